package com.solveren.tise.components.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solveren.tise.data.utils.exception.ReAuthRequiredException
import com.solveren.tise.data.utils.interceptors.privileged.ReAuthInterceptor
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.common.error.BaseApiError
import com.solveren.tise.utils.SingleLiveEvent
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.launch

abstract class BaseViewModel : ViewModel() {

    @Inject lateinit var reAuthInterceptor: ReAuthInterceptor
    /**
     * Holds only one pending retry; a later re-auth error replaces an earlier one that was never
     * re-run.
     */
    private var reCallRef: (suspend () -> Unit)? = null

    private val _reAuthRequestLiveData: SingleLiveEvent<ReAuthRequiredException.ReAuthData> by lazy {
        SingleLiveEvent()
    }
    val reAuthRequestLiveData: LiveData<ReAuthRequiredException.ReAuthData>
        get() = _reAuthRequestLiveData


    /**
     * Wraps the api call to handle the special ReAuthRequiredException.
     * It intercepts the exception and does NOT let it propagate to the caller's collector.
     * All other states are just passed through.
     */
    suspend fun <T, M: BaseApiError> executeApiCall(
        apiCall: () -> Flow<CallState<T, M>>,
        collector: FlowCollector<CallState<T, M>>
    ) {
        apiCall().flatMapMerge { callState ->
            // We create a new "safe" flow to transform the error state.
            kotlinx.coroutines.flow.flow {
                // Only an Error that carries ReAuthRequiredException is held back; Loading,
                // Success and other errors reach the collector unchanged.
                if (callState is CallState.Error && callState.exception is ReAuthRequiredException) {
                    // It's the re-auth exception. Handle it internally.
                    reCallRef = {
                        reCallRef = null
                        // When we re-call, we use this exact same executeApiCall method
                        executeApiCall(apiCall, collector)
                    }
                    // LiveData.setValue must run on the main thread, so the caller's collecting
                    // context has to be the main dispatcher.
                    _reAuthRequestLiveData.value = (callState.exception as ReAuthRequiredException).reAuthData
                    // IMPORTANT: We emit NOTHING. The error is swallowed.
                } else {
                    // It's not a re-auth error, so just pass it along.
                    emit(callState)
                }
            }
        }.collect(collector)
    }

    open fun onReAuthResulted(success: Boolean) {
        if (success) {
            // The retry runs in viewModelScope and is cancelled if the ViewModel is cleared.
            viewModelScope.launch {
                // Re-run the call that was interrupted by the re-auth request.
                reCallRef?.invoke()
            }
        } else {
            // On failure the pending call is dropped, so its collector receives no further state.
            reAuthInterceptor.reset()
            reCallRef = null
        }
    }
}
