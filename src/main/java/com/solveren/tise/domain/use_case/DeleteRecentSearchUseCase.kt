/*
 * Deletes recent searches by id by launching work on the injected coroutine scope, then reports
 * each outcome to an optional callback on the main dispatcher. Ids are handled one after another,
 * and each one's repository call-state flow is collected fully before the next id starts.
 */
package com.solveren.tise.domain.use_case

import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.repo.SearchRepository
import com.solveren.tise.domain.utils.qualifiers.AppCoroutineScope
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class DeleteRecentSearchUseCase @Inject constructor(
    private val searchRepository: SearchRepository,
    @AppCoroutineScope private val coroutineScope: CoroutineScope,
    private val mainDispatcher: CoroutineDispatcher,
) {

    sealed class Result {
        object Success : Result()

        data class Error(val message: String?) : Result()
    }

    /**
     * The callback fires once for each Success or Error state emitted for each id, so three ids
     * give at least three calls if each reports an outcome, and other states are ignored. The
     * function returns at once, before any deletion runs.
     */
    operator fun invoke(ids: List<String>, callback: ((Result) -> Unit)? = null) {
        coroutineScope.launch {
            ids.forEach { id ->
                searchRepository.deleteSearch(id).collect { callState ->
                    withContext(mainDispatcher) {
                        if (callState is CallState.Success) {
                            callback?.invoke(Result.Success)
                            Timber.d("Recent search deleted successfully")
                        } else if (callState is CallState.Error) {
                            callback?.invoke(Result.Error(callState.errorMessage))
                            Timber.d("Error deleting recent search: ${callState.errorMessage}")
                        }
                    }
                }
            }
        }
    }
}
