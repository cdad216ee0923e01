/*
 * Fetches lists for a URL from the UDL repository in the fragment's lifecycle scope and passes
 * each outcome to a Callback. Only one fetch job is kept: loadData cancels the previous one before
 * launching a new one, and onManagerDestroyed cancels it when the owner goes away. Loading states
 * are ignored, and emissions that arrive after the fragment or its parent is no longer added are
 * dropped.
 */
package com.solveren.tise.components.sectionslist.managers.dataproviders

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.tiselist.TiseList
import com.solveren.tise.domain.repo.UDLRepository
import com.solveren.tise.kotlinext.ExtensionUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class UDLSectionDataProvider(
    private val udlRepository: UDLRepository,
    private val fragment: Fragment
) {

    interface Callback {
        fun onItemsFetched(results: List<TiseList>)
        fun onFail(statusCode: Int, errorMessage: String?)
    }

    private var fetchingJob: Job? = null

    fun onManagerDestroyed() {
        fetchingJob?.cancel()
    }


    fun loadData(url: String, callback: Callback) {

        // Cancelling first stops an older URL's results from reaching the callback after a newer
        // request has started.
        fetchingJob?.cancel()

        fetchingJob = fragment.lifecycleScope.launch {
            udlRepository.getListsBy(url).collect { networkCallState ->
                if (!isActive || !ExtensionUtils.isFragmentAndParentAdded(fragment)) return@collect
                if (networkCallState is CallState.LoadingFromNetwork) return@collect

                when (networkCallState) {
                    is CallState.Success -> {
                        // A Success carrying null data calls neither callback method.
                        networkCallState.data?.let { udls ->
                            callback.onItemsFetched(udls)
                        }
                    }
                    is CallState.Error -> {
                        callback.onFail(networkCallState.statusCode, networkCallState.errorMessage)
                    }
                    else -> {}
                }
            }
        }

    }

}
