/*
 * Reports spam through ReportApiService as a Flow that emits a loading state and then the
 * CallState from apiCall, with the request run on ioDispatcher via flowOn.
 */
package com.solveren.tise.data.repo

import com.solveren.tise.data.remote.services.ReportApiService
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.common.error.ApiError
import com.solveren.tise.domain.model.report.ReportData
import com.solveren.tise.domain.repo.ReportRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class ReportRepositoryImpl(
    internal val apiService: ReportApiService,
    val ioDispatcher: CoroutineDispatcher
) : BaseRepository(), ReportRepository {
    override fun reportSpam(data: ReportData): Flow<CallState<Void, ApiError>> = flow {
        // The loading state reaches collectors before the request starts, so they can show
        // progress until the result is emitted.
        emit(CallState.LoadingFromNetwork())
        val response = apiCall { apiService.reportSpam(data) }
        emit(response)
    }.flowOn(ioDispatcher)
}
