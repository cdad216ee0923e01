/*
 * Declares lookups for categories, size sets, lists and constants, each a Flow of CallState with
 * ApiError failures.
 */
package com.solveren.tise.domain.repo

import com.solveren.tise.domain.model.ad.Category
import com.solveren.tise.domain.model.ad.SizeSet
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.common.error.ApiError
import com.solveren.tise.domain.model.tiselist.TiseList
import kotlinx.coroutines.flow.Flow

interface CommonsRepository {
    fun getCategories(search: String? = null, levels: List<String>? = null, gender: String? = null): Flow<CallState<List<Category>, ApiError>>
    fun getSizeSets(): Flow<CallState<List<SizeSet>, ApiError>>
    fun getTiseLists(): Flow<CallState<List<TiseList>, ApiError>>
    /**
     * Yields the constants for a country as a plain String rather than a typed model.
     */
    fun getTiseConstants(countryCode: String): Flow<CallState<String, ApiError>>
}
