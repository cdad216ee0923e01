/*
 * Validates an email address as the user types, submits a change through the user repository and
 * reports progress and outcome through observable LiveData. onEmailChanged sets isEmailValid and
 * canUpdate on each edit. updateEmail launches the call in viewModelScope and maps each call state
 * it receives onto updateInProgress, canUpdate and event. On success the address is saved to user
 * preferences; on error the update controls are recomputed, and on failed re-authentication they
 * are re-enabled.
 */
package com.solveren.tise.profile.email.viewmodel

import android.util.Patterns
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.solveren.tise.R
import com.solveren.tise.commons.StringResourceProvider
import com.solveren.tise.components.base.BaseViewModel
import com.solveren.tise.domain.helpers.UserPrefHelper
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.common.error.ApiError
import com.solveren.tise.domain.model.user.UpdateEmailResponse
import com.solveren.tise.domain.repo.UserRepository
import com.solveren.tise.utils.SingleLiveEvent
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class UpdateEmailViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val userPrefHelper: UserPrefHelper,
    private val stringResourceProvider: StringResourceProvider
) : BaseViewModel() {

    /**
     * Read once on first access and cached, so a later setUserEmail does not change this value for
     * the life of this view model.
     */
    val currentEmail by lazy {
        userPrefHelper.getUserEmail()
    }
    val event by lazy { MutableLiveData<Event>() }
    val isEmailValid by lazy { MutableLiveData<Boolean>() }
    val updateInProgress by lazy { SingleLiveEvent<Boolean>() }
    val canUpdate by lazy { SingleLiveEvent<Boolean>() }

    fun onEmailChanged(text: CharSequence?) {
        // A null text is matched as an empty string, so it is never valid.
        val isValid = Patterns.EMAIL_ADDRESS.matcher(text ?: "").matches()
        val isSame = text.toString() == currentEmail
        isEmailValid.value = isValid
        canUpdate.value = isValid && !isSame
    }

    fun updateEmail(email: String) {
        viewModelScope.launch {
            executeApiCall({
                userRepository.updateEmail(email)
            }, object : FlowCollector<CallState<UpdateEmailResponse, ApiError>> {
                override suspend fun emit(value: CallState<UpdateEmailResponse, ApiError>) {
                    when (value) {
                        is CallState.LoadingFromNetwork -> {
                            updateInProgress.value = true
                            // Disabled while the request runs so the same change cannot be sent
                            // twice.
                            canUpdate.value = false
                        }
                        is CallState.Success -> {
                            updateInProgress.value = false
                            userPrefHelper.setUserEmail(email)
                            event.value = Event.Success
                        }
                        is CallState.Error -> {
                            updateInProgress.value = false
                            // Re-runs validation on the submitted address to restore canUpdate,
                            // which was cleared during loading.
                            onEmailChanged(email)
                            event.value = Event.Error(value.error?.errorMessage
                                ?: stringResourceProvider.getString(R.string.something_went_wrong))
                        }
                    }

                }
            })
        }
    }

    override fun onReAuthResulted(success: Boolean) {
        super.onReAuthResulted(success)
        // After a failed re-authentication no call state arrives to clear loading, so progress is
        // reset and updating is allowed again.
        if (!success) {
            updateInProgress.value = false
            canUpdate.value = true
        }
    }

    sealed class Event {
        object Success : Event()
        data class Error(val error: String?) : Event()
    }
}
