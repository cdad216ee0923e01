/*
 * Captures a username; invoking the call wraps it in an UpdateUsernameRequest and sends it through
 * the repository's userApiService.
 */
package com.solveren.tise.data.repo

import com.solveren.tise.domain.model.user.UpdateUsernameRequest
import com.solveren.tise.domain.model.user.UpdateUsernameResponse
import retrofit2.Response

internal class UpdateUsernameCall(
    private val repository: UserRepositoryImpl,
    private val username: String,
) {
    /**
     * Returns the Retrofit response as is, without mapping errors.
     */
    suspend operator fun invoke(): Response<UpdateUsernameResponse?> {
        return repository.userApiService.putUpdateUsername(
            UpdateUsernameRequest(username)
        )
    }
}
