package com.solveren.tise.data.remote.services

import com.solveren.tise.data.remote.model.identity.StartIdentityVerificationRequest
import com.solveren.tise.data.remote.model.identity.StartIdentityVerificationResponse
import com.solveren.tise.data.remote.model.user.PostNotificationsSeenRequest
import com.solveren.tise.data.remote.model.user.UpdateVacationModeRequest
import com.solveren.tise.domain.model.common.ResultResponse
import com.solveren.tise.domain.model.common.ResultsResponse
import com.solveren.tise.domain.model.identity.IdentityVerificationMethod
import com.solveren.tise.domain.model.notification.Notification
import com.solveren.tise.domain.model.unseen.UnseenCounts
import com.solveren.tise.domain.model.user.NotificationSettingRequest
import com.solveren.tise.domain.model.user.OtherUsersResponse
import com.solveren.tise.domain.model.user.UpdateEmailRequest
import com.solveren.tise.domain.model.user.UpdateEmailResponse
import com.solveren.tise.domain.model.user.UpdatePasswordRequest
import com.solveren.tise.domain.model.user.UpdateSearchIndexingStateRequest
import com.solveren.tise.domain.model.user.UpdateUserRequest
import com.solveren.tise.domain.model.user.UpdateUsernameRequest
import com.solveren.tise.domain.model.user.UpdateUsernameResponse
import com.solveren.tise.domain.model.user.User
import com.solveren.tise.domain.model.user.UserStreak
import com.solveren.tise.domain.model.user.VacationMode
import com.solveren.tise.domain.model.user.profile.MeUser
import com.solveren.tise.domain.model.user.profile.Other
import com.solveren.tise.domain.model.user.signal.PostUserSignalRequest

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface UserApiService {

    /**
     * Logout user from the application
     */

    @POST("/api/logout")
    suspend fun postLogout(): Response<Void?>


    /**
     * Get logged user's data
     */

    @GET("/api/user")
    suspend fun getSelfProfile(): Response<ResultResponse<MeUser>?>


    /**
     * Update requested user data
     */

    @PUT("/api/user")
    suspend fun updateUser(
        @Body updateUserRequest: UpdateUserRequest,
    ): Response<Void?>

    /**
     * Update search data indexing
     */

    @PUT("/api/user")
    suspend fun updateSearchIndexingState(
        @Body data: UpdateSearchIndexingStateRequest
    ): Response<Void?>

    /**
     * Update user email address
     */

    @PUT("/api/user/email")
    suspend fun putUpdateEmail(
        @Body updateEmailRequest: UpdateEmailRequest,
    ): Response<UpdateEmailResponse?>

    /**
     * Update user password
     *
     * @param updatePasswordRequest, request with the password data
     *
     */
    @PUT("/api/user/password")
    suspend fun updatePassword(
        @Body updatePasswordRequest: UpdatePasswordRequest
    ): Response<Void?>

    /**
     * Update username of the user
     *
     * @param updateUsernameRequest, request with the new username
     *
     */
    @PUT("/api/user/username")
    suspend fun putUpdateUsername(
        @Body updateUsernameRequest: UpdateUsernameRequest,
    ): Response<UpdateUsernameResponse?>

    /**
     * Get user's streaks data
     */

    @GET("/api/user/streak")
    suspend fun getUserStreak(): Response<UserStreak?>

    /**
     * Post user signals
     * @param request Json body
     * @see PostUserSignalRequest
     */

    @POST("/api/user/signals")
    suspend fun postUserSignals(
        @Body request: PostUserSignalRequest,
    ): Response<Void?>

    /**
     * Get user's vacation mode and its data
     */
    @GET("/api/user/vacation")
    suspend fun getVacationMode(): Response<VacationMode?>

    /**
     * Update user's vacation mode data
     */
    @PUT("/api/user/vacation")
    suspend fun putUpdateVacationMode(
        @Body updateVacationModeRequest: UpdateVacationModeRequest
    ): Response<VacationMode?>

    /**
     * Get unseen activity counts for the account
     * by @params
     */
    @GET("/api/user/unseen/count")
    suspend fun getUserUnseenCounts(
        @Query(value = "include[]", encoded = true) params: List<String>
    ): Response<UnseenCounts?>

    /**
     * Get notifications of logged user
     */
    @GET("/api/notifications")
    suspend fun getNotifications(): Response<ResultsResponse<Notification>?>

    /**
     * Get notifications of logged user by nextUrl
     */
    @GET
    suspend fun getNextNotifications(
        @Url nextUrl: String,
    ): Response<ResultsResponse<Notification>?>

    /**
     * Mark your notifications as seen
     */
    @POST("/api/notifications/seen")
    suspend fun postNotificationsAsSeen(
        @Body request: PostNotificationsSeenRequest,
    ): Response<Void?>

    /**
     * Get a users list with the specified params
     * @param url Base Url
     * @param params hashmap of query params
     */
    @GET
    suspend fun getUsersBy(
        @Url url: String,
        /** Hashmap with the query params of this request */
        @QueryMap params: Map<String, String>
    ): Response<ResultsResponse<User>?>


    /**
     * Get a user
     *
     * @param username, username of the user
     *
     */
    @GET("/api/users/{username}")
    suspend fun getUserByUsername(
        @Path("username") username: String,
    ): Response<ResultResponse<Other>?>

    /**
     * Get a user by user id
     *
     * @param userId, userId of the user
     */
    @GET("/api/users/{userId}")
    suspend fun getUserById(
        @Path("userId") userId: String,
    ): Response<ResultResponse<Other>?>


    /**
     * Gets the identity verification methods needed by the user
     */
    @GET("/api/identity-verification/methods/{countryCode}")
    suspend fun getIdentityVerificationMethods(
        @Path("countryCode") countryCode: String
    ): Response<ResultsResponse<IdentityVerificationMethod>?>

    /**
     * Starts identity verification process
     */
    @POST("/api/identity-verification")
    suspend fun startIdentityVerification(
        @Body request: StartIdentityVerificationRequest
    ): Response<ResultResponse<StartIdentityVerificationResponse>?>


    /**
     * Returns followers of a user specified by user id
     */
    @GET("/api/user/{userId}/followers")
    suspend fun getFollowersOfUser(
        @Path("userId") userId: String,
    ): Response<ResultsResponse<User>?>

    /**
     * Returns followers/following of a user by paginated url
     */
    @GET
    suspend fun getFollowersOrFollowingByNextUrl(
        @Url url: String,
    ): Response<ResultsResponse<User>?>



    /**
     * Returns following users of a user specified by user id
     */
    @GET("/api/user/{userId}/following")
    suspend fun getFollowingUsersOfUser(
        @Path("userId") userId: String,
    ): Response<ResultsResponse<User>?>



    /**
     * Check if a username is available to get registered
     *
     * @param username, username of the user
     *
     */
    @GET("/api/is-username-available/{username}")
    suspend fun getUsernameAvailable(
        @Path("username") username: String,
    ): Response<ResultResponse<String>?>

    /**
     * Check if an email is available to get registered
     *
     * @param email, email of the user
     *
     */
    @GET("/api/is-email-available/{email}")
    suspend fun getEmailAvailable(
        @Path("email") email: String
    ): Response<ResultResponse<String>?>

    /**
     * Get list of blocked users
     *
     */
    @GET("/api/user/blocks")
    suspend fun getBlockedUsers(): Response<OtherUsersResponse?>

    /**
     * Block a user
     *
     * @param userId, userId of the user
     *
     */
    @PUT("/api/user/blocks/{userId}")
    suspend fun blockUser(
        @Path("userId") userId: String
    ): Response<Void?>

    /**
     * Unblock a user
     *
     * @param userId, userId of the user
     *
     */
    @DELETE("/api/user/blocks/{userId}")
    suspend fun unBlockUser(
        @Path("userId") userId: String
    ): Response<Void?>

    /**
     * Update the notification setting of the given type
     */
    @PUT("/api/user/notification-settings/{type}")
    suspend fun updateNotificationSetting(
        @Path("type") type: String,
        @Body data: NotificationSettingRequest,
    ) : Response<Void?>
}
