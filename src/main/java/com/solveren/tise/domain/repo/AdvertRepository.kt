/*
 * Declares advert operations: fetching, creating, editing, liking, deleting and marking sale
 * status, plus editing constants, translations and search filters. Every method returns a Flow of
 * CallState with ApiError as the failure type, so callers handle results and errors through the
 * same stream.
 */
package com.solveren.tise.domain.repo

import com.solveren.tise.domain.model.ad.AdEditOverride
import com.solveren.tise.domain.model.ad.Advert
import com.solveren.tise.domain.model.ad.AdvertRequest
import com.solveren.tise.domain.model.ad.AdvertResults
import com.solveren.tise.domain.model.ad.AdvertTranslations
import com.solveren.tise.domain.model.ad.AdvertWrapper
import com.solveren.tise.domain.model.ad.EditingUiConstants
import com.solveren.tise.domain.model.ad.MarkAdvertResult
import com.solveren.tise.domain.model.ad.preflight.AdPreflightRequest
import com.solveren.tise.domain.model.ad.preflight.AdPreflightResponse
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.common.Reward
import com.solveren.tise.domain.model.common.error.ApiError
import com.solveren.tise.domain.model.search.filters.SearchFiltersSet
import kotlinx.coroutines.flow.Flow

interface AdvertRepository {
    /**
     * Adverts are looked up either by id or by shortId; deleteAdvert and updateAdvertByShortId
     * take a shortId, while the like, mark, override and translation methods take an id.
     */
    fun getAdById(id: String): Flow<CallState<Advert, ApiError>>
    fun postAdvert(advertRequest: AdvertRequest): Flow<CallState<AdvertWrapper, ApiError>>
    fun postAdvertPreflight(
        request: AdPreflightRequest
    ): Flow<CallState<AdPreflightResponse, ApiError>>
    fun postLike(adId: String): Flow<CallState<Reward, ApiError>>
    fun deleteLike(adId: String): Flow<CallState<Void, ApiError>>
    fun deleteAdvert(shortId: String): Flow<CallState<Void, ApiError>>
    fun getAdEditOverrides(advertId: String): Flow<CallState<AdEditOverride, ApiError>>
    /**
     * Callers supply the url itself together with a String-to-String parameter map.
     */
    fun getAdResults(url: String, params: Map<String, String>): Flow<CallState<AdvertResults, ApiError>>
    /**
     * markAdAsSold and markAdAsSale return a MarkAdvertResult, while the sold-outside variant
     * returns Void with no payload.
     */
    fun markAdAsSold(advertId: String): Flow<CallState<MarkAdvertResult, ApiError>>
    fun getAdvertTranslations(advertId: String): Flow<CallState<AdvertTranslations, ApiError>>
    fun markAdAsSale(advertId: String): Flow<CallState<MarkAdvertResult, ApiError>>
    fun markAdAsSoldOutsideTise(advertId: String): Flow<CallState<Void, ApiError>>
    /**
     * categoryId is nullable, so constants can be requested without a category.
     */
    fun getEditingUiConstants(categoryId: String?): Flow<CallState<EditingUiConstants, ApiError>>
    fun getSearchFilters(params: Map<String, String>): Flow<CallState<SearchFiltersSet, ApiError>>
    fun getAdByShortId(shortId: String): Flow<CallState<Advert, ApiError>>
    fun updateAdvertByShortId(shortId: String, advertRequest: AdvertRequest): Flow<CallState<AdvertWrapper, ApiError>>
}
