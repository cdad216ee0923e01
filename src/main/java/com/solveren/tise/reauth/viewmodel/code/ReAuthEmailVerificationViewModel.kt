/*
 * Supplies the email variant of the re-authentication code check by passing both dispatchers to
 * the abstract base and answering its two request overrides with AuthRepository flows of
 * CallState. One override asks for a code to be sent and the other checks the code the user typed.
 */
package com.solveren.tise.reauth.viewmodel.code

import com.solveren.tise.domain.model.auth.VerificationCodeResult
import com.solveren.tise.domain.model.auth.VerificationResponse
import com.solveren.tise.domain.model.auth.VerifyEmailCodeRequest
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.common.error.ApiError
import com.solveren.tise.domain.repo.AuthRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow

class ReAuthEmailVerificationViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher
) :
    AbsReAuthCodeVerificationViewModel(ioDispatcher, mainDispatcher) {

    override fun getVerificationCodeRequest(): Flow<CallState<VerificationCodeResult, ApiError>> {
        return authRepository.postEmailCodeRequest()
    }

    override fun getVerifyCodeRequest(codeId: String, code: String): Flow<CallState<VerificationResponse, ApiError>> {
        // The code id returned by the earlier send request goes in as id, and the typed code goes
        // in as secret.
        return authRepository.postVerifyEmail(VerifyEmailCodeRequest(id = codeId, secret = code))
    }
}
