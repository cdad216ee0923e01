/*
 * Runs an advert preflight request through the repository on an app-wide coroutine scope and
 * publishes each outcome to registered observers. sync stores the request, stamps it with the last
 * known reference, cancels any running job and starts a new collection of the repository flow.
 * Success updates referenceId, loading keeps the previous data, and errors reset the state to an
 * empty success. State writes and observer callbacks run on the main dispatcher, and a newly
 * registered observer at once receives the current state.
 */
package com.solveren.tise.domain.managers.preflight

import android.util.Log

import com.solveren.tise.domain.model.ad.preflight.AdPreflightRequest
import com.solveren.tise.domain.model.ad.preflight.AdPreflightResponse
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.repo.AdvertRepository
import com.solveren.tise.domain.utils.Resource
import com.solveren.tise.domain.utils.qualifiers.AppCoroutineScope

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AdPreflightApiManagerImpl(
    @AppCoroutineScope val coroutineScope: CoroutineScope,
    private val advertRepository: AdvertRepository,
    val mainDispatcher: CoroutineDispatcher,
) : AdPreflightApiManager() {

    private var mRequest: AdPreflightRequest = AdPreflightRequest.createEmpty()

    override var referenceId: String? = null
        private set

    private var childJob: Job? = null

    var state: Resource<AdPreflightResponse?> = Resource.success(null)

    override fun reset() {
        childJob?.cancel()
        mRequest = AdPreflightRequest.createEmpty()
        state = Resource.success(null)
        referenceId = null
    }

    override fun sync(request: AdPreflightRequest?) {
        if (request != null) { mRequest = request }

        // Each request carries the reference from the latest successful response; after reset or
        // before any success it is null.
        mRequest.reference = referenceId

        // Only one collection may run, otherwise an older job could still emit and overwrite state
        // with stale results.
        childJob?.let {
            if (it.isActive) { it.cancel() }
        }
        executePreflight()
    }

    private fun executePreflight() {
        childJob = coroutineScope.launch {
            advertRepository.postAdvertPreflight(mRequest).collect {
                // Skips emissions that arrive after the job was cancelled by a newer sync or by
                // reset.
                if (isActive) {
                    when (it) {
                        is CallState.Success -> it.data?.let { data ->
                            referenceId = data.result?.reference
                            notifyStateChange(Resource.success(data))
                        }
                        is CallState.LoadingFromNetwork -> {
                            notifyStateChange(Resource.loading(state.data))
                        }
                        is CallState.Error -> {
                            // Errors are reported as an empty success, so observers leave the
                            // loading state but get no data.
                            notifyStateChange(Resource.success(null))
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    internal suspend fun notifyStateChange(newState: Resource<AdPreflightResponse?>) {
        withContext(mainDispatcher) {
            state = newState
            // Walks backwards so an observer that unregisters itself inside its callback does not
            // make the loop skip another entry.
            for (i in mObservers.size - 1 downTo 0) {
                mObservers[i].preflightApiStateChanged(state)
            }
        }

    }

    override fun registerObserver(observer: AdPreflightObserver?) {
        super.registerObserver(observer)
        observer?.preflightApiStateChanged(state)
    }

    override fun unregisterObserver(observer: AdPreflightObserver?) {
        // The base Observable throws IllegalStateException for an observer that is not registered;
        // here that is only logged.
        try {
            super.unregisterObserver(observer)
        } catch (exception: java.lang.IllegalStateException) {
            Log.e(TAG, "unregisterObserver: $exception")
        }
    }

    companion object {
        private const val TAG = "AdPreflightApiManager"
    }

}
