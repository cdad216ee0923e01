/*
 * Loads the identity verification methods for the device's country as soon as the view model is
 * built. It then exposes the chosen provider name, whether manual verification is offered, a
 * loading flag and one-off events as LiveData. Both repository calls follow the same pattern: a
 * network-loading state shows progress, success or error hides it, and errors become ShowError
 * events. onPrimaryMethodClicked depends on that first load, because it only acts once a
 * non-manual method has set providerId, and its success emits the URL for digital verification.
 */
package com.solveren.tise.verification.methods.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solveren.tise.components.LocationManager
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.identity.IdentityVerificationMethod
import com.solveren.tise.domain.repo.UserRepository
import com.solveren.tise.utils.SingleLiveEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class IdentityVerificationMethodsViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val locationManager: LocationManager
) : ViewModel() {

    private val _progressState by lazy { MutableLiveData<Boolean>() }
    private val _event by lazy { SingleLiveEvent<Event>() }

    private val _providerName by lazy { MutableLiveData<String>() }
    private val _manualVerificationEnabled by lazy { MutableLiveData<Boolean>() }

    /**
     * Set only from the fetched method list, and it stays null until a method whose id is not
     * manual arrives.
     */
    var providerId: String? = null
        private set

    val progressState: LiveData<Boolean>
        get() = _progressState

    val event: LiveData<Event>
        get() = _event

    val providerName: LiveData<String>
        get() = _providerName

    val manualVerificationEnabled: LiveData<Boolean>
        get() = _manualVerificationEnabled

    init {
        // Runs during construction, so the load starts before any observer is attached, and the
        // LiveData fields hold the latest values for when the screen subscribes.
        fetchVerificationMethods()
    }

    fun onPrimaryMethodClicked() {
        // A click before the methods load, or when only manual is offered, finds providerId null
        // and does nothing.
        providerId?.let { providerId ->
            viewModelScope.launch {
                userRepository.startIdentityVerification(providerId).collect { state ->
                    when (state) {
                        is CallState.LoadingFromNetwork -> {
                            _progressState.value = true
                        }
                        is CallState.Success -> {
                            _progressState.value = false
                            // A success with null data only hides the progress indicator and emits
                            // no navigation.
                            state.data?.let { url ->
                                _event.value = Event.NavigateDigitalVerification(url)
                            }
                        }
                        is CallState.Error -> {
                            _progressState.value = false
                            _event.value = Event.ShowError(state.errorMessage)
                        }
                    }
                }
            }
        }
    }

    private fun fetchVerificationMethods() {
        val countryCode = locationManager.getCountryCode()
        viewModelScope.launch {
            userRepository.getIdentityVerificationMethods(countryCode).collect { state ->
                when (state) {
                    is CallState.LoadingFromNetwork -> {
                        _progressState.value = true
                    }
                    is CallState.Success -> {
                        _progressState.value = false
                        state.data?.let { methods ->
                            onVerificationMethodsFetched(methods)
                        }
                    }
                    is CallState.Error -> {
                        _progressState.value = false
                        _event.value = Event.ShowError(state.errorMessage)
                    }
                }
            }
        }
    }

    private fun onVerificationMethodsFetched(methods: List<IdentityVerificationMethod>) {
        var manualEnabled = false
        // Each non-manual method overwrites the provider, so the last one wins: for [A, manual, B]
        // providerId ends as B and manual is enabled, while an empty list only sets manual to
        // false.
        for (method in methods) {
            if (method.id == "manual") {
                manualEnabled = true
            } else {
                _providerName.value = method.name
                providerId = method.id
            }
        }
        _manualVerificationEnabled.value = manualEnabled
    }


    sealed class Event {
        data class ShowError(var message: String?) : Event()
        data class NavigateDigitalVerification(var url: String) : Event()
    }
}
