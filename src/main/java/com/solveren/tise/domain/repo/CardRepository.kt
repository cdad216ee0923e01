/*
 * Declares a single card lookup by id, returning a Flow of CallState with CardResponse or
 * ApiError.
 */
package com.solveren.tise.domain.repo

import com.solveren.tise.domain.model.cards.CardResponse
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.common.error.ApiError
import kotlinx.coroutines.flow.Flow

interface CardRepository {
    fun getCard(id: String): Flow<CallState<CardResponse, ApiError>>
}
