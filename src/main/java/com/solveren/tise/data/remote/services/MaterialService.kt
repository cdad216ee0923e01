package com.solveren.tise.data.remote.services

import com.solveren.tise.domain.model.ad.Material
import com.solveren.tise.domain.model.common.ResultsResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface MaterialService {

    /**
     * A null search is left out of the query, which lists all materials.
     */
    @GET("/api/materials")
    suspend fun getMaterials(@Query("search") search: String?): Response<ResultsResponse<Material>>
}
