/*
 * Fetches users for a URL and query parameters from the user repository in the fragment's
 * lifecycle scope, and reports results or errors through a Callback. The single fetchingJob field
 * is shared by loadData, which replaces any running fetch, and onManagerDestroyed, which cancels
 * it. Collection continues for as long as the flow emits, but loading states and emissions after
 * the fragment or its parent is no longer added are skipped.
 */
package com.solveren.tise.components.sectionslist.managers.dataproviders

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.user.User
import com.solveren.tise.domain.repo.UserRepository
import com.solveren.tise.kotlinext.ExtensionUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class UserSectionDataProvider(
    private val userRepository: UserRepository,
    private val fragment: Fragment
) {

    interface Callback {
        fun onItemsFetched(results: List<User>)
        fun onFail(statusCode: Int, errorMessage: String?)
    }

    private var fetchingJob: Job? = null

    fun onManagerDestroyed() {
        fetchingJob?.cancel()
    }


    fun loadData(url: String, params: Map<String, String>, callback: Callback) {

        fetchingJob?.cancel()

        fetchingJob = fragment.lifecycleScope.launch {
            userRepository.getUsersBy(url, params).collect { networkCallState ->
                if (!isActive || !ExtensionUtils.isFragmentAndParentAdded(fragment)) return@collect
                // Skipping loading emissions means only Success and Error reach the callback; any
                // other state falls through to the empty else branch.
                if (networkCallState is CallState.LoadingFromNetwork) return@collect

                when (networkCallState) {
                    is CallState.Success -> {
                        networkCallState.data?.let { users ->
                            callback.onItemsFetched(users)
                        }
                    }
                    is CallState.Error -> {
                        // The error message can be null and is passed on unchanged with the status
                        // code.
                        callback.onFail(networkCallState.statusCode, networkCallState.errorMessage)
                    }
                    else -> {}
                }
            }
        }

    }

}
