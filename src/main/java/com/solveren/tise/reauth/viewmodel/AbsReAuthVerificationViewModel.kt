/*
 * Base view model that gives verification screens a shared, delayed loading flag. Subclasses call
 * updateLoadingState(true) when work starts and updateLoadingState(false) when it ends. A show
 * request starts a delayed job, and a hide cancels that job and clears the flag at once.
 */
package com.solveren.tise.reauth.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.solveren.tise.kotlinext.delayOnViewModel
import kotlinx.coroutines.Job

abstract class AbsReAuthVerificationViewModel : ViewModel() {

    companion object {
        private const val LOADING_STATE_SHOW_DELAY = 750L
    }

    private var loadingStateJob: Job? = null

    private val _loadingState by lazy { MutableLiveData(false) }

    val loadingState: LiveData<Boolean>
        get() = _loadingState

    // The loading state is only shown once the delay has passed without being hidden again
    fun updateLoadingState(show: Boolean) {
        if (show) {
            // A show request while a delay is still pending is ignored, so repeated true calls do
            // not restart the 750 ms wait.
            if (loadingStateJob == null || loadingStateJob?.isActive == false) {
                loadingStateJob = delayOnViewModel(LOADING_STATE_SHOW_DELAY) {
                    _loadingState.value = true
                }
            }
        } else {
            // Cancelling first keeps a pending job from setting true after the hide; a call
            // finishing at 300 ms never shows loading.
            loadingStateJob?.cancel()
            _loadingState.value = false
        }
    }

}
