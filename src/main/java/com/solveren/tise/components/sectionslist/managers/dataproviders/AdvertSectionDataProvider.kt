/*
 * Fetches advert results for a URL and its parameters and hands them to a Callback, one request at
 * a time. Each loadData cancels the previous job before launching a new one in the fragment's
 * lifecycle scope, and onManagerDestroyed cancels the current one. Collected states are dropped
 * while loading from the network, once the job is cancelled, or once the fragment or its parent is
 * no longer added.
 */
package com.solveren.tise.components.sectionslist.managers.dataproviders

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.solveren.tise.domain.model.ad.AdvertResults
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.common.error.ApiError
import com.solveren.tise.domain.repo.AdvertRepository
import com.solveren.tise.kotlinext.isFragmentAndParentAdded

import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class AdvertSectionDataProvider(private val advertRepository: AdvertRepository, internal val fragment: Fragment) {

    interface Callback {
        fun onItemsFetched(advertResults: AdvertResults, queryParams: String?)
        fun onFail(statusCode: Int, errorMessage: String?)
    }

    private var fetchingJob: Job? = null

    fun onManagerDestroyed() {
        fetchingJob?.cancel()
    }

    fun loadData(url: String, params: Map<String, String>, callback: Callback) {
        // Cancelling first keeps a stale response from reaching the callback after a newer request
        // has started.
        fetchingJob?.cancel()

        fetchingJob = fragment.lifecycleScope.launch {
            advertRepository.getAdResults(url, params)
                .collect { state ->
                    if (isActive &&
                        fragment.isFragmentAndParentAdded() &&
                        state !is CallState.LoadingFromNetwork
                    ) {
                        // States other than Success and Error trigger no callback.
                        when (state) {
                            is CallState.Success -> {
                                // A Success with null data is ignored, so the callback gets
                                // neither a result nor a failure.
                                state.data?.let {
                                    callback.onItemsFetched(it, state.request?.queryParams)
                                }
                            }
                            is CallState.Error -> {
                                callback.onFail(state.statusCode, state.errorMessage)
                            }
                            else -> {}
                        }
                    }
                }
        }

    }

}
