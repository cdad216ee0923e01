/*
 * Posts a report built as ReportData. The reply has no body, only a status code.
 */
package com.solveren.tise.data.remote.services

import com.solveren.tise.domain.model.report.ReportData
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface ReportApiService {

    @POST("/api/report")
    suspend fun reportSpam(@Body data: ReportData): Response<Void>
}
