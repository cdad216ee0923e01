/*
 * Exposes the authentication endpoints of AuthApiService as cold Flows of CallState that UI code
 * can collect. Every method follows the same two-step shape: it emits
 * CallState.LoadingFromNetwork, then emits whatever BaseRepository's apiCall or apiCallWithFilter
 * returns for one service request. The flows share no state between them, and nothing is sent to
 * the network until a flow is collected. Each new collection repeats the request.
 * flowOn(ioDispatcher) moves the emitting body onto the injected dispatcher, while collectors keep
 * their own context.
 */
package com.solveren.tise.data.repo

import com.solveren.tise.data.remote.services.AuthApiService
import com.solveren.tise.domain.model.auth.FbAuthResponse
import com.solveren.tise.domain.model.auth.LoginRequest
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
import com.solveren.tise.domain.repo.AuthRepository

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * service is the only route to the network here. ioDispatcher is applied by every method through
 * flowOn, so callers choose the threading when they build the repository rather than per call.
 */
class AuthRepositoryImpl(
    private val service: AuthApiService,
    private val ioDispatcher: CoroutineDispatcher
) : BaseRepository(), AuthRepository {
    /**
     * The Facebook access token is forwarded as given, and the response type passes through
     * unchanged because no filter is applied.
     */
    override fun postLoginWithFB(accessToken: String): Flow<CallState<FbAuthResponse, ApiError>> {
        return flow {
            // Loading is emitted before the request starts, so a collector can show progress until
            // the second emission replaces it with the call's outcome.
            emit(CallState.LoadingFromNetwork())
            emit(apiCall { service.postFbLogin(accessToken) })
        }.flowOn(ioDispatcher)
    }

    /**
     * The Void result carries no body, so callers can only tell success from failure.
     */
    override fun postLogin(
        login: String,
        password: String
    ): Flow<CallState<Void, ApiError>> {
        return flow {
            emit(CallState.LoadingFromNetwork())
            emit(
                apiCall {
                    // The two plain strings are packed into a LoginRequest in parameter order, so
                    // swapping the login and password arguments would send them in the wrong
                    // fields.
                    service.postLogin(
                        LoginRequest(
                            login,
                            password
                        )
                    )
                }
            )
        }.flowOn(ioDispatcher)
    }

    override fun postAuthSMSCreateUser(newRegUser: NewRegUser): Flow<CallState<Void, ApiError>> {
        return flow {
            emit(CallState.LoadingFromNetwork())
            emit(
                apiCall {
                    // The NewRegUser object is sent as the request body exactly as the caller
                    // built it, with no checks or changes here.
                    service.postAuthSmsCreateUser(newRegUser)
                }
            )
        }.flowOn(ioDispatcher)
    }

    /**
     * A null smsCodeRequest selects the 2FA SMS endpoint. Both endpoints are reduced to the same
     * VerificationCodeResult of SMSCodeID and phoneNumber.
     */
    override fun postSMSCodeRequest(smsCodeRequest: SMSCodeRequest?): Flow<CallState<VerificationCodeResult, ApiError>> {
        return flow {
            emit(CallState.LoadingFromNetwork())
            emit(
                apiCallWithFilter(
                    call = {
                        // Without a request (or without a response to it) fall back to the 2FA SMS request
                        smsCodeRequest?.let {
                            // The explicit null check is needed because only the non-null branch
                            // can build the phone request body.
                            service.postAuthSmsRequest(smsCodeRequest)
                        } ?: service.post2FASmsRequest()
                    },
                    filter = {
                        VerificationCodeResult(
                            it.SMSCodeID,
                            it.phoneNumber
                        )
                    }
                )
            )
        }.flowOn(ioDispatcher)
    }

    override fun postSMSVerification(
        smsVerification: SMSVerification
    ): Flow<CallState<VerificationResponse, ApiError>> {
        return flow {
            emit(CallState.LoadingFromNetwork())
            emit(
                apiCall {
                    // The SMS verification payload goes to the phone verification endpoint, and
                    // its VerificationResponse reaches the caller unmapped.
                    service.postVerifyPhone(smsVerification)
                }
            )
        }.flowOn(ioDispatcher)
    }

    override fun postAuthSignUp(signUpRequest: SignUpRequest): Flow<CallState<SignUpResponse, ApiError>> {
        return flow {
            emit(CallState.LoadingFromNetwork())
            emit(
                apiCall {
                    // Sign-up returns a SignUpResponse body, unlike postLogin and
                    // postVerifyPassword, whose Void results carry nothing.
                    service.postAuthSignUp(signUpRequest)
                }
            )
        }.flowOn(ioDispatcher)
    }

    override fun postEmailCodeRequest(): Flow<CallState<VerificationCodeResult, ApiError>> {
        return flow {
            emit(CallState.LoadingFromNetwork())
            // The email code response is reduced to the same VerificationCodeResult as the SMS
            // flow. Its id fills the SMSCodeID slot and its email fills the phoneNumber slot, so
            // code-entry screens can treat both channels alike.
            emit(
                apiCallWithFilter(
                    call = {
                        service.postEmailCodeRequest()
                    },
                    filter = {
                        VerificationCodeResult(
                            it.id,
                            it.email
                        )
                    }
                )
            )
        }.flowOn(ioDispatcher)
    }

    override fun postVerifyEmail(request: VerifyEmailCodeRequest): Flow<CallState<VerificationResponse, ApiError>> {
        return flow {
            emit(CallState.LoadingFromNetwork())
            emit(
                apiCallWithFilter(
                    call = {
                        service.postVerifyEmail(request)
                    },
                    filter = {
                        VerificationResponse(false)
                    }
                )
            )
        }.flowOn(ioDispatcher)
    }

    /**
     * The password check yields only success or failure. Any details about a failure come through
     * ApiError.
     */
    override fun postVerifyPassword(request: VerifyPasswordRequest): Flow<CallState<Void, ApiError>> {
        return flow {
            emit(CallState.LoadingFromNetwork())
            emit(
                apiCall {
                    service.postVerifyPassword(request)
                }
            )
        }.flowOn(ioDispatcher)
    }
}
