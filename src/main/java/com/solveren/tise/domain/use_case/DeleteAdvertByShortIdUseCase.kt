/*
 * Deletes an advert by its short id through the advert repository and reports the outcome to a
 * callback on the main dispatcher. The request runs in the app-wide scope, so it outlives the
 * caller. Each success or error state of the delete flow is mapped to a Result, and other states
 * produce no callback.
 */
package com.solveren.tise.domain.use_case

import com.solveren.tise.domain.helpers.UserPrefHelper
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.repo.AdvertRepository
import com.solveren.tise.domain.utils.qualifiers.AppCoroutineScope
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DeleteAdvertByShortIdUseCase @Inject constructor(
    private val advertRepository: AdvertRepository,
    @AppCoroutineScope private val coroutineScope: CoroutineScope,
    private val mainDispatcher: CoroutineDispatcher,
    private val userPrefHelper: UserPrefHelper
) {

    /**
     * Outcome handed to the callback; Error carries the repository's message, which may be null.
     */
    sealed class Result {
        object Success : Result()
        data class Error(val message: String?) : Result()
    }

    operator fun invoke(
        advertShortId: String,
        callback: (Result) -> Unit
    ) {
        coroutineScope.launch {
            advertRepository.deleteAdvert(
                shortId = advertShortId
            ).collect { callState ->
                when (callState) {
                    is CallState.Success -> {
                        // This runs before the callback, so the callback sees the preference
                        // already updated.
                        userPrefHelper.userDeletedAdvert()
                        withContext(mainDispatcher) {
                            callback(Result.Success)
                        }
                    }

                    is CallState.Error -> {
                        withContext(mainDispatcher) {
                            callback(Result.Error(callState.errorMessage))
                        }
                    }

                    else -> {

                    }
                }
            }
        }
    }
}
