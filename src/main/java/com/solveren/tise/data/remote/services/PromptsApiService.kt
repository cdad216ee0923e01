/*
 * Prompts for the user: fetch those for a placement, run a prompt's action through a url the
 * prompt supplies, or dismiss one. Every action and dismiss call returns a RewardResponse.
 */
package com.solveren.tise.data.remote.services

import com.solveren.tise.domain.model.common.ResultsResponse
import com.solveren.tise.domain.model.prompts.Prompt
import com.solveren.tise.domain.model.response.RewardResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface PromptsApiService {

    /**
     * Null arguments are left out of the query.
     */
    @GET("/api/prompts")
    suspend fun getPrompts(
        @Query("placement") placement: String?,
        @Query("action") action: String?,
        @Query("location_permission_status") locationPermissionStatus: String?,
        @Query("notification_permission_status") notificationPermissionStatus: String?,
    ): Response<ResultsResponse<Prompt>>

    /**
     * The url comes from the prompt's action; an absolute url bypasses the base URL.
     */
    @POST
    suspend fun postPromptAction(@Url url: String): Response<RewardResponse>

    /**
     * GET twin of postPromptAction, for actions meant to be fetched rather than posted. The url
     * rules are the same.
     */
    @GET
    suspend fun getPromptAction(@Url url: String): Response<RewardResponse>

    /**
     * Dismissal is a bodiless PUT keyed only by promptId.
     */
    @PUT("/api/prompts/{promptId}/dismiss")
    suspend fun putDismissPrompt(@Path("promptId") promptId: String): Response<RewardResponse>
}
