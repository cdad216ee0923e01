/*
 * Declares user-related operations: notifications and their seen state, followers, profiles,
 * account updates, availability checks, blocking, vacation mode, identity verification, unseen
 * counts and streaks. Every method returns a Flow of CallState with ApiError, and several updates
 * yield Void, so they carry no payload on success. Some reads come in pairs: a first call and one
 * that takes a next URL, with the same result type so the same handling applies to both.
 */
package com.solveren.tise.domain.repo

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
import kotlinx.coroutines.flow.Flow

interface UserRepository {

    fun getNotifications(): Flow<CallState<ResultsResponse<Notification>, ApiError>>


    /**
     * Takes a URL instead of other arguments and returns the same type as getNotifications, so
     * results from both calls are handled the same way.
     */
    fun getNextNotifications(
        nextUrl: String
    ): Flow<CallState<ResultsResponse<Notification>, ApiError>>

    fun getFollowersOfUser(
        userId: String
    ): Flow<CallState<ResultsResponse<User>, ApiError>>

    fun getFollowingUsersOfUser(
        userId: String
    ): Flow<CallState<ResultsResponse<User>, ApiError>>

    /**
     * One URL-based call serves both getFollowersOfUser and getFollowingUsersOfUser, since both
     * return ResultsResponse<User>. The URL alone decides which list continues.
     */
    fun getFollowersOrFollowingByNextUrl(url: String): Flow<CallState<ResultsResponse<User>, ApiError>>


    fun postNotificationsAsSeen(
        notifications: List<String>
    ): Flow<CallState<Void, ApiError>>

    /**
     * Returns Other, the same type as getUserByUsername, while getSelfProfile returns MeUser
     * instead.
     */
    fun getUserById(
        userId: String
    ): Flow<CallState<Other, ApiError>>

    fun getSelfProfile(): Flow<CallState<MeUser, ApiError>>


    fun getUserByUsername(
        username: String
    ): Flow<CallState<Other, ApiError>>




    /**
     * Success yields Void, unlike updateEmail and updateUsername, which return typed responses. A
     * caller that needs the new state must fetch it again, for example with getSelfProfile.
     */
    fun updateUser(
        updateUserRequest: UpdateUserRequest
    ): Flow<CallState<Void, ApiError>>

    fun updateEmail(
        email: String
    ): Flow<CallState<UpdateEmailResponse, ApiError>>

    fun updateUsername(
        username: String
    ): Flow<CallState<UpdateUsernameResponse, ApiError>>

    /**
     * Takes the wanted value explicitly rather than toggling the current one.
     */
    fun updateSearchIndexingState(state: Boolean): Flow<CallState<Void, ApiError>>

    /**
     * Both values are passed as given, and nothing at this level checks that they match.
     */
    fun updatePassword(password: String, confirmPassword: String): Flow<CallState<Void, ApiError>>


    fun updateNotificationSetting(
        type: String,
        data: NotificationSettingRequest
    ): Flow<CallState<Void, ApiError>>


    // logs outs a server based user
    fun logoutUser(): Flow<CallState<Void, ApiError>>

    // Blocks a given user.
    fun blockUser(userId: String): Flow<CallState<Void, ApiError>>

    // Unblocks a given user.
    fun unBlockUser(userId: String): Flow<CallState<Void, ApiError>>

    // Get a list of user's blocked users
    fun getBlockedUsers(): Flow<CallState<OtherUsersResponse, ApiError>>


    // Get a list of available users with a certain criteria
    fun getUsersBy(url: String, params: Map<String, String> = HashMap()): Flow<CallState<List<User>, ApiError>>

    /**
     * Availability comes wrapped as ResultResponse<String>, not as a Boolean. getUsernameAvailable
     * below has the same shape.
     */
    fun getEmailAvailable(email: String): Flow<CallState<ResultResponse<String>, ApiError>>

    fun getUsernameAvailable(username: String): Flow<CallState<ResultResponse<String>, ApiError>>

    // Posts the user's signals
    fun postUserSignals(request: PostUserSignalRequest): Flow<CallState<Void, ApiError>>

    fun getVacationMode(): Flow<CallState<VacationMode, ApiError>>

    /**
     * Both arguments are required, so message must be supplied even when activate is false.
     */
    fun updateVacationMode(activate: Boolean, message: String): Flow<CallState<VacationMode, ApiError>>

    // Returns a list of available verification methods
    fun getIdentityVerificationMethods(
        countryCode: String
    ): Flow<CallState<List<IdentityVerificationMethod>, ApiError>>

    // Inits an identity verification process
    fun startIdentityVerification(providerId: String): Flow<CallState<String, ApiError>>

    /**
     * Takes a plain list of strings rather than typed keys, so the type system cannot catch a
     * misspelled entry.
     */
    fun getUserUnseenCounts(params: List<String>): Flow<CallState<UnseenCounts, ApiError>>

    fun getUserStreak(): Flow<CallState<UserStreak, ApiError>>
}
