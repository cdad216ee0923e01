/*
 * Declares the Retrofit calls for email and SMS codes, sign-up, password and Facebook login, and
 * SMS-based user creation. Some endpoints are shared by two methods with different shapes.
 * /api/auth/password/login is posted with either a LoginRequest or a VerifyPasswordRequest body,
 * and /api/auth/sms/request with or without an SMSCodeRequest body. All calls are POSTs that
 * return Retrofit's Response, so HTTP failures show up in the status code, not as exceptions.
 */
package com.solveren.tise.data.remote.services

import com.solveren.tise.domain.model.auth.EmailCodeResponse
import com.solveren.tise.domain.model.auth.FbAuthResponse
import com.solveren.tise.domain.model.auth.LoginRequest
import com.solveren.tise.domain.model.auth.NewRegUser
import com.solveren.tise.domain.model.auth.SMSCode
import com.solveren.tise.domain.model.auth.SMSCodeRequest
import com.solveren.tise.domain.model.auth.SMSVerification
import com.solveren.tise.domain.model.auth.SignUpRequest
import com.solveren.tise.domain.model.auth.SignUpResponse
import com.solveren.tise.domain.model.auth.VerificationResponse
import com.solveren.tise.domain.model.auth.VerifyEmailCodeRequest
import com.solveren.tise.domain.model.auth.VerifyPasswordRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

interface AuthApiService {

    @POST("/api/auth/email-code/request")
    suspend fun postEmailCodeRequest(
    ): Response<EmailCodeResponse>

    /**
     * Sends the code in VerifyEmailCodeRequest; the Void response means only the status code
     * reports whether verification passed.
     */
    @POST("/api/auth/email-code/verify")
    suspend fun postVerifyEmail(
        @Body request: VerifyEmailCodeRequest,
    ): Response<Void>

    @POST("/api/auth/sms/request")
    suspend fun postAuthSmsRequest(
        @Body smsCodeRequest: SMSCodeRequest,
    ): Response<SMSCode>

    @POST("/api/auth/signup")
    suspend fun postAuthSignUp(
        @Body signUpRequest: SignUpRequest,
    ): Response<SignUpResponse>

    @POST("/api/auth/verify/sms")
    suspend fun postVerifyPhone(
        @Body smsVerification: SMSVerification,
    ): Response<VerificationResponse>

    /**
     * postLogin and postVerifyPassword post to the same URL and differ only in the body type.
     * Neither reads a response body.
     */
    @POST("/api/auth/password/login")
    suspend fun postLogin(@Body loginRequest: LoginRequest): Response<Void>

    @POST("/api/auth/password/login")
    suspend fun postVerifyPassword(
        @Body request: VerifyPasswordRequest,
    ): Response<Void>

    @POST("/api/auth/sms/user")
    suspend fun postAuthSmsCreateUser(
        @Body newRegUser: NewRegUser
    ): Response<Void>

    /**
     * The access token travels as a query parameter, not in a body, so it is part of the request
     * URL.
     */
    @POST("/api/auth/facebook")
    suspend fun postFbLogin(
        @Query("access_token") accessToken: String
    ): Response<FbAuthResponse>

    /**
     * Posts to the same endpoint as postAuthSmsRequest, but with no body at all.
     */
    @POST("/api/auth/sms/request")
    suspend fun post2FASmsRequest(): Response<SMSCode>
}
