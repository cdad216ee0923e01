/*
 * Fetches the signed-in user's own profile, caches each successful result through the preference
 * helper and reports the status code, user and error message to a caller-supplied callback on the
 * main dispatcher. The repository flow is collected inside the given scope, which defaults to the
 * injected app-wide scope, so the callback can fire once per emitted state.
 */
package com.solveren.tise.domain.use_case

import com.solveren.tise.domain.helpers.UserPrefHelper
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.user.profile.MeUser
import com.solveren.tise.domain.repo.UserRepository
import com.solveren.tise.domain.utils.qualifiers.AppCoroutineScope
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GetSelfUserUseCase
@Inject
constructor(
    private val userRepository: UserRepository,
    @AppCoroutineScope private val appCoroutineScope: CoroutineScope,
    private val mainDispatcher: CoroutineDispatcher,
    private val userPrefHelper: UserPrefHelper
) {

    operator fun invoke(
        coroutineScope: CoroutineScope = appCoroutineScope,
        callback: (statusCode: Int, user: MeUser?, errorMessage: String?) -> Unit
    ) {
        coroutineScope.launch {
            userRepository.getSelfProfile().collect {
                if (it is CallState.Success) {
                    withContext(mainDispatcher) {
                        val data = it.data
                        // A Success whose data is null is neither saved nor reported, so the
                        // caller hears nothing for that emission.
                        if (data != null) {
                            userPrefHelper.save(data)
                            callback.invoke(it.statusCode, data, null)
                        }
                    }
                }
                // Errors pass a null user with the status code and message; states that are
                // neither Success nor Error are skipped.
                if (it is CallState.Error) {
                    withContext(mainDispatcher) {
                        callback.invoke(it.statusCode, null, it.errorMessage)
                    }
                }
            }
        }
    }

}
