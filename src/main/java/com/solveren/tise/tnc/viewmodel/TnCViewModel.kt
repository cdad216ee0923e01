/*
 * Loads terms and conditions from a repository into LiveData and reports consent and approval
 * results to the UI as events. getTnCLiveData collects the repository's terms flow in
 * viewModelScope and keeps only successful, non-null data. putConsent and putTncApproval each
 * collect their own call and map Success or Error to an Event posted on _event; other call states
 * post nothing. Every collection runs in viewModelScope and is cancelled with it.
 */
package com.solveren.tise.tnc.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.common.error.ApiError
import com.solveren.tise.domain.model.tnc.TnC
import com.solveren.tise.domain.repo.TnCRepository
import com.solveren.tise.utils.SingleLiveEvent
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class TnCViewModel @Inject constructor(
    private val tnCRepository: TnCRepository
) : ViewModel() {

    internal val tncLiveData = MutableLiveData<TnC>();
    /**
     * Holds the running terms collection so getTnCLiveData can tell whether one is already active.
     */
    private var tncJob: Job? = null

    /**
     * Created on first use; event exposes it only as read-only LiveData.
     */
    private val _event: SingleLiveEvent<Event> by lazy { SingleLiveEvent() }
    val event: LiveData<Event> get() = _event

    sealed class Event {
        object ConsentSuccess : Event()
        /**
         * Carries the submitted consent with the message, so the receiver knows which consent
         * failed.
         */
        data class ConsentError(val msg: String? = null, val consent: TnC.Consent) : Event()

        object ApprovalSuccess : Event()
        data class ApprovalError(val msg: String? = null) : Event()


    }

    fun getTnCLiveData(): LiveData<TnC> {
        // A collection starts only while no terms are stored and none is running, so an activity
        // recreated with this view model gets the stored or coming terms once, not again.
        if (tncLiveData.value == null && tncJob?.isActive != true) tncJob = viewModelScope.launch {
            tnCRepository.getTnc().collect { callState ->
                if (callState is CallState.Success && callState.data != null) {
                    run {
                        tncLiveData.value = callState.data
                    }
                }
            }
        }

        // Returned at once, possibly before the repository has emitted anything.
        return tncLiveData
    }

    fun putConsent(consent: TnC.Consent) {
        viewModelScope.launch {
            // Each call starts a new collection, so repeated calls can post several events.
            tnCRepository.putTncConsent(consent).collect { callState ->
                if (callState is CallState.Success) {
                    _event.value = Event.ConsentSuccess
                } else if (callState is CallState.Error) {
                    _event.value = Event.ConsentError(msg = callState.errorMessage, consent)
                }
            }
        }
    }

    fun putTncApproval() {
        viewModelScope.launch {
            tnCRepository.putTncApproval().collect { callState ->
                if (callState is CallState.Success) {
                    _event.value = Event.ApprovalSuccess
                } else if (callState is CallState.Error) {
                    _event.value = Event.ApprovalError(msg = callState.errorMessage)
                }
            }
        }
    }

}
