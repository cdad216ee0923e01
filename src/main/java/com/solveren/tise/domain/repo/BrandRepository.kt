/*
 * Declares brand lookup as a Flow of CallState; both filters default to null, so getBrands() can
 * be called with no arguments.
 */
package com.solveren.tise.domain.repo

import com.solveren.tise.domain.model.ad.BrandListResponse
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.common.error.ApiError
import kotlinx.coroutines.flow.Flow

interface BrandRepository {
    fun getBrands(searchKey: String? = null, gender: String? = null): Flow<CallState<BrandListResponse, ApiError>>
}
