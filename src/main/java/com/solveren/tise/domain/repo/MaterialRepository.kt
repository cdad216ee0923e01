/*
 * Declares material lookup returning a ResultsResponse of Material; searchKey defaults to null, so
 * getMaterials() may be called without arguments.
 */
package com.solveren.tise.domain.repo

import com.solveren.tise.domain.model.ad.Material
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.common.ResultsResponse
import com.solveren.tise.domain.model.common.error.ApiError
import kotlinx.coroutines.flow.Flow

interface MaterialRepository {
    fun getMaterials(searchKey: String? = null): Flow<CallState<ResultsResponse<Material>, ApiError>>
}
