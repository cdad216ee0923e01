/*
 * Declares cash-store calls for products, cash data and purchases, each a Flow of CallState with
 * ApiError failures.
 */
package com.solveren.tise.domain.repo

import com.solveren.tise.domain.model.cashstore.ProductListResponse
import com.solveren.tise.domain.model.cashstore.ProductResponse
import com.solveren.tise.domain.model.cashstore.PurchaseResponse
import com.solveren.tise.domain.model.cashstore.QuizAnswer
import com.solveren.tise.domain.model.cashstore.TiseCashResponse
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.common.error.ApiError
import kotlinx.coroutines.flow.Flow

interface CashStoreRepository {
    fun getProduct(productId: String): Flow<CallState<ProductResponse, ApiError>>
    /**
     * Takes a url instead of a product id or filter arguments.
     */
    fun getProducts(url: String): Flow<CallState<ProductListResponse, ApiError>>
    fun markProductAsSeen(productId: String): Flow<CallState<Void, ApiError>>
    fun getTiseCash(): Flow<CallState<TiseCashResponse, ApiError>>
    /**
     * productId is a Long here but a String in getProduct and markProductAsSeen; consent and poll
     * option are nullable, while quizAnswers is required and may be an empty list.
     */
    fun purchase(productId: Long, didConsentToTerms: Boolean?, pollOptionId: Long?, quizAnswers: List<QuizAnswer>): Flow<CallState<PurchaseResponse, ApiError>>
}
