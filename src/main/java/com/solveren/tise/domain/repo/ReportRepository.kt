/*
 * Declares one operation that submits ReportData. Because the result is Void, callers see only
 * success or the ApiError that arose.
 */
package com.solveren.tise.domain.repo

import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.common.error.ApiError
import com.solveren.tise.domain.model.report.ReportData
import kotlinx.coroutines.flow.Flow

interface ReportRepository {

    fun reportSpam(
        data: ReportData
    ): Flow<CallState<Void, ApiError>>


}
