/*
 * Declares sharing a gift card to an email address; success carries no payload.
 */
package com.solveren.tise.domain.repo

import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.common.error.ApiError
import kotlinx.coroutines.flow.Flow

interface GiftCardRepository {
    fun shareGiftCardByEmail(id: String, email: String): Flow<CallState<Void, ApiError>>
}
