/*
 * Declares random images, terms-approval checks and feature-toggle negotiation as Flows of
 * CallState with ApiError failures.
 */
package com.solveren.tise.domain.repo

import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.common.error.ApiError
import com.solveren.tise.domain.model.featuretoggle.FeatureToggleResponse
import com.solveren.tise.domain.model.miscellaneous.RandomImage
import java.util.HashMap
import kotlinx.coroutines.flow.Flow

interface MiscellaneousRepository {
    fun getRandomImages(): Flow<CallState<List<RandomImage>, ApiError>>
    fun checkTermsApproval(): Flow<CallState<Boolean, ApiError>>
    /**
     * java.util.HashMap is what Kotlin's HashMap aliases on the JVM, so a map built with hashMapOf
     * can be passed directly.
     */
    fun negotiateFeatureToggles(features: HashMap<String, String>): Flow<CallState<FeatureToggleResponse, ApiError>>
}
