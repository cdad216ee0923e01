/*
 * Holds one update-user request and, when invoked, sends it through the repository's
 * userApiService, returning the raw Retrofit response.
 */
package com.solveren.tise.data.repo

import com.solveren.tise.domain.model.user.UpdateUserRequest
import retrofit2.Response

internal class UpdateUserCall(
    private val repository: UserRepositoryImpl,
    private val updateUserRequest: UpdateUserRequest,
) {
    suspend operator fun invoke(): Response<Void?> {
        return repository.userApiService.updateUser(updateUserRequest)
    }
}
