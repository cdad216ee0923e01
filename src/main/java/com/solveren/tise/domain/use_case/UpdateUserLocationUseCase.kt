/*
 * Sends the given latitude, longitude and country code to the backend as a user update, without
 * waiting for or returning the result.
 */
package com.solveren.tise.domain.use_case

import com.solveren.tise.domain.model.user.UpdateUserRequest
import com.solveren.tise.domain.repo.UserRepository
import com.solveren.tise.domain.utils.qualifiers.AppCoroutineScope
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class UpdateUserLocationUseCase @Inject constructor(
    private val userRepository: UserRepository,
    @AppCoroutineScope private val appCoroutineScope: CoroutineScope
) {
    operator fun invoke(lat: Double, lon: Double, countryCode: String) {
        val request = UpdateUserRequest(
            lat = lat,
            long = lon,
            countryCode = countryCode
        )

        appCoroutineScope.launch {
            // The empty collect is what runs the flow; every emitted state is discarded, and
            // nothing reaches the caller.
            userRepository.updateUser(request).collect { }
        }
    }
}
