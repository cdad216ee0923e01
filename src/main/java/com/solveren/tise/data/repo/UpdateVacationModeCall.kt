/*
 * Holds a vacation-mode flag and message; invoking the call packs both into one request and sends
 * it through the repository's userApiService.
 */
package com.solveren.tise.data.repo

import com.solveren.tise.data.remote.model.user.UpdateVacationModeRequest
import com.solveren.tise.domain.model.user.VacationMode
import retrofit2.Response

internal class UpdateVacationModeCall(
    private val repository: UserRepositoryImpl,
    private val activate: Boolean,
    private val message: String,
) {
    /**
     * The body type is nullable, and no unwrapping happens here.
     */
    suspend operator fun invoke(): Response<VacationMode?> {
        return repository.userApiService.putUpdateVacationMode(UpdateVacationModeRequest(activate, message))
    }
}
