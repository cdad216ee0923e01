/*
 * Exposes the user-account, profile, social and notification operations of a remote user API as
 * Kotlin flows. Each method builds a cold flow that first emits a loading state and then emits the
 * CallState produced by a BaseRepository helper. apiCall passes the whole response through.
 * apiCallWithFilter also takes a mapper that picks the wanted value out of the response wrapper.
 * Some requests go straight to the injected service, while others go through helper functions or
 * call objects that are given the service or this repository. Most flows move their upstream work
 * onto the injected dispatcher with flowOn, but the identity-verification and follower methods do
 * not.
 */
package com.solveren.tise.data.repo

import com.solveren.tise.data.remote.model.identity.StartIdentityVerificationResponse
import com.solveren.tise.data.remote.services.UserApiService
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.common.ResultResponse
import com.solveren.tise.domain.model.common.ResultsResponse
import com.solveren.tise.domain.model.common.error.ApiError
import com.solveren.tise.domain.model.identity.IdentityVerificationMethod
import com.solveren.tise.domain.model.notification.Notification
import com.solveren.tise.domain.model.unseen.UnseenCounts
import com.solveren.tise.domain.model.user.NotificationSettingRequest
import com.solveren.tise.domain.model.user.OtherUsersResponse
import com.solveren.tise.domain.model.user.UpdateEmailResponse
import com.solveren.tise.domain.model.user.UpdateUserRequest
import com.solveren.tise.domain.model.user.UpdateUsernameResponse
import com.solveren.tise.domain.model.user.User
import com.solveren.tise.domain.model.user.UserStreak
import com.solveren.tise.domain.model.user.VacationMode
import com.solveren.tise.domain.model.user.profile.MeUser
import com.solveren.tise.domain.model.user.profile.Other
import com.solveren.tise.domain.model.user.signal.PostUserSignalRequest
import com.solveren.tise.domain.repo.UserRepository

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Holds no mutable state and caches nothing, so collecting a returned flow twice sends the request
 * twice. The service is internal rather than private, so code in the same module that is handed
 * this repository, as the call objects below are, can reach it.
 */
class UserRepositoryImpl constructor(
    internal val userApiService: UserApiService,
    private val ioDispatcher: CoroutineDispatcher
) : BaseRepository(), UserRepository {

    /**
     * The mapper unwraps ResultResponse, so collectors receive the Other profile itself rather
     * than the envelope; compare getUsernameAvailable, which emits the whole response object.
     */
    override fun getUserById(userId: String): Flow<CallState<Other, ApiError>> = flow {
        // Emitted before the request starts so a collector can show progress; every flow in this
        // class emits this state first.
        emit(CallState.LoadingFromNetwork())
        val response =
            apiCallWithFilter(
                { userApiService.getUserById(userId) },
                { response: ResultResponse<Other> -> response.result }
            )
        // The second and last emission, carrying either the mapped value or an ApiError, as
        // decided by apiCallWithFilter.
        emit(response)
    }.flowOn(ioDispatcher)

    /**
     * Same shape as getUserById, keyed by username instead of id.
     */
    override fun getUserByUsername(username: String): Flow<CallState<Other, ApiError>> = flow {
        emit(CallState.LoadingFromNetwork())
        val response =
            apiCallWithFilter(
                { userApiService.getUserByUsername(username) },
                { response: ResultResponse<Other> -> response.result }
            )
        emit(response)
    }.flowOn(ioDispatcher)

    override fun updateUsername(username: String): Flow<CallState<UpdateUsernameResponse, ApiError>> =
        flow {
            emit(CallState.LoadingFromNetwork())
            // UpdateUsernameCall is constructed with this repository and then invoked through its
            // invoke operator. The qualified this is needed because a plain this inside these
            // lambdas would not refer to the repository.
            val response =
                apiCall { UpdateUsernameCall(this@UserRepositoryImpl, username)() }
            emit(response)
        }.flowOn(ioDispatcher)

    override fun updateEmail(email: String): Flow<CallState<UpdateEmailResponse, ApiError>> =
        flow {
            emit(CallState.LoadingFromNetwork())
            val response =
                apiCall { updateEmailCall(userApiService, email) }
            emit(response)
        }.flowOn(ioDispatcher)

    /**
     * Emits the whole ResultResponse<String> without unwrapping, so callers read the result field
     * themselves.
     */
    override fun getUsernameAvailable(username: String): Flow<CallState<ResultResponse<String>, ApiError>> =
        flow {
            emit(CallState.LoadingFromNetwork())
            val response = apiCall {
                userApiService.getUsernameAvailable(username)
            }
            emit(response)
        }.flowOn(ioDispatcher)

    override fun getEmailAvailable(email: String): Flow<CallState<ResultResponse<String>, ApiError>> =
        flow {
            emit(CallState.LoadingFromNetwork())
            val response = apiCall {
                userApiService.getEmailAvailable(email)
            }
            emit(response)
        }.flowOn(ioDispatcher)

    /**
     * Void as the value type means a successful state carries nothing to read; callers only tell
     * success from error.
     */
    override fun updateUser(updateUserRequest: UpdateUserRequest): Flow<CallState<Void, ApiError>> =
        flow {
            emit(CallState.LoadingFromNetwork())
            val response = apiCall {
                userApiService.updateUser(updateUserRequest)
            }
            emit(response)
        }.flowOn(ioDispatcher)

    /**
     * Unwraps MeUser from ResultResponse the same way getUserById unwraps Other.
     */
    override fun getSelfProfile(): Flow<CallState<MeUser, ApiError>> = flow {
        emit(CallState.LoadingFromNetwork())
        val response = apiCallWithFilter(
            { userApiService.getSelfProfile() },
            { response: ResultResponse<MeUser> -> response.result }
        )
        emit(response)
    }.flowOn(ioDispatcher)

    /**
     * Both type and data are handed with the service to updateNotificationSettingCall; nothing in
     * this method checks type against a fixed set of values.
     */
    override fun updateNotificationSetting(
        type: String,
        data: NotificationSettingRequest,
    ): Flow<CallState<Void, ApiError>> =
        flow {
            emit(CallState.LoadingFromNetwork())
            val response = apiCall {
                updateNotificationSettingCall(userApiService, type, data)
            }
            emit(response)
        }.flowOn(ioDispatcher)


    /**
     * Both passwords go to the helper exactly as given; this method does no matching or length
     * check of its own.
     */
    override fun updatePassword(
        password: String,
        confirmPassword: String,
    ): Flow<CallState<Void, ApiError>> =
        flow {
            emit(CallState.LoadingFromNetwork())
            val response = apiCall {
                updatePasswordCall(userApiService, password, confirmPassword)
            }
            emit(response)
        }.flowOn(ioDispatcher)


    override fun updateSearchIndexingState(state: Boolean): Flow<CallState<Void, ApiError>> = flow {
        emit(CallState.LoadingFromNetwork())
        val result =
            apiCall { updateSearchIndexingStateCall(userApiService, state) }
        emit(result)
    }.flowOn(ioDispatcher)


    /**
     * Only the remote call is made here; this method touches no locally stored session data.
     */
    override fun logoutUser(): Flow<CallState<Void, ApiError>> =
        flow {
            emit(CallState.LoadingFromNetwork())
            val response = apiCall {
                logoutUserCall(userApiService)
            }
            emit(response)
        }.flowOn(ioDispatcher)


    /**
     * blockUser and unBlockUser send the same userId to opposite endpoints, and neither emits a
     * value on success.
     */
    override fun blockUser(userId: String): Flow<CallState<Void, ApiError>> =
        flow {
            emit(CallState.LoadingFromNetwork())
            val response = apiCall {
                userApiService.blockUser(userId)
            }
            emit(response)
        }.flowOn(ioDispatcher)

    override fun unBlockUser(userId: String): Flow<CallState<Void, ApiError>> =
        flow {
            emit(CallState.LoadingFromNetwork())
            val response = apiCall {
                userApiService.unBlockUser(userId)
            }
            emit(response)
        }.flowOn(ioDispatcher)

    override fun getBlockedUsers(): Flow<CallState<OtherUsersResponse, ApiError>> =
        flow {
            emit(CallState.LoadingFromNetwork())
            val response = apiCall {
                userApiService.getBlockedUsers()
            }
            emit(response)
        }.flowOn(ioDispatcher)


    override fun postUserSignals(request: PostUserSignalRequest): Flow<CallState<Void, ApiError>> =
        flow {
            emit(CallState.LoadingFromNetwork())
            val response = apiCall {
                userApiService.postUserSignals(request)
            }
            emit(response)
        }.flowOn(ioDispatcher)


    override fun getVacationMode(): Flow<CallState<VacationMode, ApiError>> = flow {
        emit(CallState.LoadingFromNetwork())
        val response = apiCall { userApiService.getVacationMode() }
        emit(response)
    }.flowOn(ioDispatcher)


    /**
     * The message is sent unchanged, also when activate is false.
     */
    override fun updateVacationMode(
        activate: Boolean,
        message: String,
    ): Flow<CallState<VacationMode, ApiError>> = flow {
        emit(CallState.LoadingFromNetwork())
        // UpdateVacationModeCall follows the same construct-then-invoke pattern as
        // UpdateUsernameCall, receiving activate and message as given.
        val response = apiCall { UpdateVacationModeCall(this@UserRepositoryImpl, activate, message)() }
        emit(response)
    }.flowOn(ioDispatcher)


    override fun getNotifications(): Flow<CallState<ResultsResponse<Notification>, ApiError>> =
        flow {
            emit(CallState.LoadingFromNetwork())
            val response = apiCall { userApiService.getNotifications() }
            emit(response)
        }.flowOn(ioDispatcher)


    /**
     * Takes a complete url rather than query parameters, so which page is loaded depends entirely
     * on the url the caller passes in.
     */
    override fun getNextNotifications(nextUrl: String): Flow<CallState<ResultsResponse<Notification>, ApiError>> =
        flow {
            emit(CallState.LoadingFromNetwork())
            val response = apiCall { userApiService.getNextNotifications(nextUrl) }
            emit(response)
        }.flowOn(ioDispatcher)


    /**
     * The list of strings is forwarded whole; an empty list is still sent, because nothing here
     * skips the request.
     */
    override fun postNotificationsAsSeen(notifications: List<String>): Flow<CallState<Void, ApiError>> =
        flow {
            emit(CallState.LoadingFromNetwork())
            val response = apiCall {
                postNotificationsAsSeenCall(userApiService, notifications)
            }
            emit(response)
        }.flowOn(ioDispatcher)

    override fun getUserStreak(): Flow<CallState<UserStreak, ApiError>> = flow {
        emit(CallState.LoadingFromNetwork())
        val response = apiCall { userApiService.getUserStreak() }
        emit(response)
    }.flowOn(ioDispatcher)

    /**
     * The mapper keeps only results from the list response, so any other field of that response is
     * not passed on to collectors.
     */
    override fun getUsersBy(
        url: String,
        params: Map<String, String>,
    ): Flow<CallState<List<User>, ApiError>> = flow {
        emit(CallState.LoadingFromNetwork())
        val response = apiCallWithFilter(
            { userApiService.getUsersBy(url, params) }, { it.results }
        )
        emit(response)
    }.flowOn(ioDispatcher)

    /**
     * No flowOn is applied, so, unlike most methods here, the request runs in the coroutine
     * context of whoever collects the flow.
     */
    override fun getIdentityVerificationMethods(
        countryCode: String,
    ): Flow<CallState<List<IdentityVerificationMethod>, ApiError>> = flow {
        emit(CallState.LoadingFromNetwork())
        val response = apiCallWithFilter(
            { userApiService.getIdentityVerificationMethods(countryCode) },
            { it.results }
        )
        emit(response)
    }

    /**
     * The emitted value is the provider's authentication url, which the caller opens.
     */
    override fun startIdentityVerification(providerId: String): Flow<CallState<String, ApiError>> =
        flow {
            emit(CallState.LoadingFromNetwork())
            // startIdentityVerificationUrl turns the
            // ResultResponse<StartIdentityVerificationResponse> into the String the flow emits.
            val response = apiCallWithFilter(
                { startIdentityVerificationCall(userApiService, providerId) },
                { response: ResultResponse<StartIdentityVerificationResponse> -> startIdentityVerificationUrl(response) }
            )
            emit(response)
        }

    /**
     * Also has no flowOn, as do the two follower methods after it, so all three run in the
     * collector's context.
     */
    override fun getFollowersOfUser(userId: String): Flow<CallState<ResultsResponse<User>, ApiError>> =
        flow {
            emit(CallState.LoadingFromNetwork())
            val response =
                apiCall { userApiService.getFollowersOfUser(userId) }
            emit(response)
        }

    override fun getFollowingUsersOfUser(userId: String): Flow<CallState<ResultsResponse<User>, ApiError>> =
        flow {
            emit(CallState.LoadingFromNetwork())
            val response =
                apiCall { userApiService.getFollowingUsersOfUser(userId) }
            emit(response)
        }

    /**
     * Accepts a full url for either list, so one call serves pages of both followers and
     * following.
     */
    override fun getFollowersOrFollowingByNextUrl(url: String): Flow<CallState<ResultsResponse<User>, ApiError>> =
        flow {
            emit(CallState.LoadingFromNetwork())
            val response = apiCall { userApiService.getFollowersOrFollowingByNextUrl(url) }
            emit(response)
        }

    /**
     * params is passed to fetchUserUnseenCountsResponse, which is called without the service
     * argument the other helpers take; the flow then emits the UnseenCounts state that apiCall
     * builds from its result.
     */
    override fun getUserUnseenCounts(params: List<String>): Flow<CallState<UnseenCounts, ApiError>> =
        flow {
            emit(CallState.LoadingFromNetwork())
            val result = apiCall {
                fetchUserUnseenCountsResponse(params)
            }
            emit(result)
        }.flowOn(ioDispatcher)
}
