/*
 * Supplies the SMS variant of the re-authentication code check by passing both dispatchers to the
 * abstract base and answering its two request overrides with AuthRepository flows of CallState.
 * One override asks for a code by text message and the other checks the code the user typed.
 */
package com.solveren.tise.reauth.viewmodel.code

import com.solveren.tise.domain.model.auth.SMSVerification
import com.solveren.tise.domain.model.auth.VerificationCodeResult
import com.solveren.tise.domain.model.auth.VerificationResponse
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.common.error.ApiError
import com.solveren.tise.domain.repo.AuthRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow

class ReAuthSmsVerificationViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher
) :
    AbsReAuthCodeVerificationViewModel(ioDispatcher, mainDispatcher) {
    override fun getVerificationCodeRequest(): Flow<CallState<VerificationCodeResult, ApiError>> {
        return authRepository.postSMSCodeRequest()
    }

    override fun getVerifyCodeRequest(codeId: String, code: String): Flow<CallState<VerificationResponse, ApiError>> {
        // The code id from the send request maps to SMSCodeID, and the entered code maps to
        // SMSCodeSecret.
        return authRepository.postSMSVerification(SMSVerification(SMSCodeID = codeId, SMSCodeSecret = code))
    }
}
