/*
 * Declares the Retrofit calls for adverts: preflight, creation, lookup, editing, deletion, sold
 * state, likes, translations and editing-UI constants. Paths of the form /api/adverts/{advertId}
 * take the full advert id, while /api/adverts/a/{advertShortId} takes the short id, so callers
 * must pass the matching kind of id. Two GET calls take a whole @Url instead of a fixed path, so
 * the caller builds the complete address.
 */
package com.solveren.tise.data.remote.services

import com.solveren.tise.data.remote.model.EditingUiConstantsResponse
import com.solveren.tise.domain.model.ad.AdEditOverride
import com.solveren.tise.domain.model.ad.AdvertRequest
import com.solveren.tise.domain.model.ad.AdvertTranslations
import com.solveren.tise.domain.model.ad.AdvertWrapper
import com.solveren.tise.domain.model.ad.MarkAdvertResult
import com.solveren.tise.domain.model.ad.preflight.AdPreflightRequest
import com.solveren.tise.domain.model.ad.preflight.AdPreflightResponse
import com.solveren.tise.domain.model.common.ResultResponse
import com.solveren.tise.domain.model.common.Reward
import com.solveren.tise.domain.model.search.filters.SearchFiltersSet
import com.solveren.tise.domain.utils.qualifiers.AppendNullValues
import java.util.HashMap
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Network interface for ad-related operations
 */
interface AdvertService {

    // Adverts
    @POST("/api/adverts/preflight")
    suspend fun postAdvertPreflight(@Body request: AdPreflightRequest): Response<AdPreflightResponse>

    /**
     * Creates an advert from AdvertRequest; the response wraps the result in AdvertWrapper.
     */
    @POST("/api/adverts")
    suspend fun postAdvert(@Body advertRequest: AdvertRequest): Response<AdvertWrapper>

    @GET("/api/adverts/{advertId}")
    suspend fun getAdById(@Path("advertId") advertId: String): Response<AdvertWrapper>

    @GET("/api/adverts/a/{advertShortId}")
    suspend fun getAdByShortId(@Path("advertShortId") shortId: String): Response<AdvertWrapper>

    /**
     * Fetches the edit overrides for an advert, keyed by the full advert id rather than the short
     * one.
     */
    @GET("/api/adverts/{advertId}/edit-overrides")
    suspend fun getAdEditOverrides(@Path("advertId") advertId: String): Response<AdEditOverride>

    @GET
    suspend fun getSearchFilters(@Url url: String): Response<ResultResponse<SearchFiltersSet>>

    /**
     * The body comes back as a raw String, so the caller parses the results itself.
     */
    @GET
    suspend fun getAdResults(@Url url: String): Response<String>

    /**
     * Updates by short id and returns the updated advert in AdvertWrapper.
     */
    @PUT("/api/adverts/a/{advertShortId}")
    suspend fun putAdvertByShortId(
        @Path("advertShortId") advertShortId: String,
        @AppendNullValues @Body advertRequest: AdvertRequest
    ): Response<AdvertWrapper>

    @DELETE("/api/adverts/a/{advertShortId}")
    suspend fun deleteAdvertByShortId(@Path("advertShortId") advertId: String): Response<Void>

    /**
     * Sold and unsold both address the advert by short id and return a MarkAdvertResult. The
     * Kotlin parameter is named advertId even though it fills advertShortId.
     */
    @PUT("/api/adverts/a/{advertShortId}/sold")
    suspend fun markAsSold(@Path("advertShortId") advertId: String): Response<MarkAdvertResult>

    @PUT("/api/adverts/a/{advertShortId}/unsold")
    suspend fun markAsSale(@Path("advertShortId") advertId: String): Response<MarkAdvertResult>

    /**
     * Unlike markAsSold, this call uses the full advert id path and returns no body.
     */
    @PUT("/api/adverts/{advertId}/sold-outside-tise")
    suspend fun markAsSoldOutSideTise(@Path("advertId") advertId: String): Response<Void>

    // Likes
    @POST("/api/like")
    suspend fun postLike(@Body data: HashMap<String, String>): Response<Reward>

    /**
     * A like is added through postLike, whose JSON body is a free-form string map. Removal instead
     * puts the advert id in the path.
     */
    @DELETE("/api/like/{advertId}")
    suspend fun deleteLike(@Path("advertId") adId: String): Response<Void>

    /**
     * Returns the advert's translations wrapped in ResultResponse, keyed by the full advert id.
     */
    @GET("/api/adverts/{advertId}/translations")
    suspend fun getAdvertTranslations(@Path("advertId") adId: String): Response<ResultResponse<AdvertTranslations>>

    @GET("/api/adverts/constants/editing-ui")
    suspend fun getEditingUiConstants(@Query("category") categoryId: String? = null): Response<EditingUiConstantsResponse>
}
