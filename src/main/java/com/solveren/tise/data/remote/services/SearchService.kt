package com.solveren.tise.data.remote.services

import com.solveren.tise.data.remote.model.SectionResultsResponse
import com.solveren.tise.domain.model.search.ResultSection
import com.solveren.tise.domain.model.search.SaveSearchResultRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Search across adverts, brands, users and lists, and the user's recent search results. Null
 * query arguments are left out.
 */
interface SearchService {

    @GET("/api/search")
    suspend fun getTopSearchResults(@Query("search") search: String?): Response<SectionResultsResponse>

    @GET("/api/search/brands")
    suspend fun getBrandSearchResults(
        @Query("search") search: String?,
        @Query("countryCode") countryCode: String,
    ): Response<SectionResultsResponse>

    @GET("/api/search/lists")
    suspend fun getListSearchResults(
        @Query("search") search: String?,
        @Query("countryCode") countryCode: String,
    ): Response<SectionResultsResponse>

    @GET("/api/search/users")
    suspend fun getUserSearchResults(
        @Query("search") search: String?,
        @Query("countryCode") countryCode: String,
        @Query("context") context: String?,
    ): Response<SectionResultsResponse>

    /**
     * Follows a "next" url of an earlier user search.
     */
    @GET
    suspend fun getUserSearchResultsByUrl(@Url url: String): Response<SectionResultsResponse>

    @POST("/api/search-result")
    suspend fun postSearchResult(@Body request: SaveSearchResultRequest): Response<ResultSection.Item>

    /**
     * The id "all" deletes every recent search result.
     */
    @DELETE("/api/search-result/{id}")
    suspend fun deleteSearch(@Path("id") id: String): Response<Void>
}
