/*
 * Declares sign-up, login and verification calls, each a Flow of CallState with ApiError failures.
 * Password login, SMS account creation and password verification return Void, so callers learn
 * only whether the call succeeded.
 */
package com.solveren.tise.domain.repo

import com.solveren.tise.domain.model.auth.FbAuthResponse
import com.solveren.tise.domain.model.auth.NewRegUser
import com.solveren.tise.domain.model.auth.SMSCodeRequest
import com.solveren.tise.domain.model.auth.SMSVerification
import com.solveren.tise.domain.model.auth.SignUpRequest
import com.solveren.tise.domain.model.auth.SignUpResponse
import com.solveren.tise.domain.model.auth.VerificationCodeResult
import com.solveren.tise.domain.model.auth.VerificationResponse
import com.solveren.tise.domain.model.auth.VerifyEmailCodeRequest
import com.solveren.tise.domain.model.auth.VerifyPasswordRequest
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.common.error.ApiError
import kotlinx.coroutines.flow.Flow

interface AuthRepository {
    fun postAuthSignUp(signUpRequest: SignUpRequest): Flow<CallState<SignUpResponse, ApiError>>
    fun postLoginWithFB(accessToken: String): Flow<CallState<FbAuthResponse, ApiError>>
    fun postLogin(login: String, password: String): Flow<CallState<Void, ApiError>>
    /**
     * smsCodeRequest defaults to null, so the method can be called with no argument; a default
     * declared on an interface applies to every implementation, which cannot redeclare it.
     */
    fun postSMSCodeRequest(smsCodeRequest: SMSCodeRequest? = null): Flow<CallState<VerificationCodeResult, ApiError>>
    /**
     * Takes no arguments, unlike the SMS request, yet yields the same VerificationCodeResult.
     */
    fun postEmailCodeRequest(): Flow<CallState<VerificationCodeResult, ApiError>>
    fun postSMSVerification(smsVerification: SMSVerification): Flow<CallState<VerificationResponse, ApiError>>
    fun postVerifyEmail(request: VerifyEmailCodeRequest): Flow<CallState<VerificationResponse, ApiError>>
    fun postAuthSMSCreateUser(newRegUser: NewRegUser): Flow<CallState<Void, ApiError>>
    fun postVerifyPassword(request: VerifyPasswordRequest): Flow<CallState<Void, ApiError>>
}
