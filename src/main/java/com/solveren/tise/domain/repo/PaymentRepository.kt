/*
 * Declares the payment operations the domain layer depends on: reading one payment or a set by
 * URL, answering counter bids, rejecting bids or items, gift card value lookups, a preflight step,
 * and Vipps creation and confirmation. Every method returns a Flow of CallState, so callers
 * collect either the typed result or an ApiError rather than getting a value directly. Operations
 * typed with Void carry no usable success value, because Void cannot be instantiated.
 */
package com.solveren.tise.domain.repo

import com.solveren.tise.domain.model.bid.AcceptCounterPaymentRequest
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.common.error.ApiError
import com.solveren.tise.domain.model.payment.ConfirmVippsPaymentResponse
import com.solveren.tise.domain.model.payment.CreateVippsPaymentResponse
import com.solveren.tise.domain.model.payment.GiftCardValueResponse
import com.solveren.tise.domain.model.payment.PaymentResponse
import com.solveren.tise.domain.model.payment.PaymentsResponse
import com.solveren.tise.domain.model.payment.PreflightRequest
import com.solveren.tise.domain.model.payment.PreflightResponse
import com.solveren.tise.domain.model.payment.RejectPaymentData
import kotlinx.coroutines.flow.Flow

interface PaymentRepository {

    fun getPayment(paymentID: String): Flow<CallState<PaymentResponse, ApiError>>
    /**
     * Takes a full URL rather than separate parameters, so any filtering must already be written
     * into the string by the caller.
     */
    fun getPayments(url: String): Flow<CallState<PaymentsResponse, ApiError>>

    fun putAcceptCounterPayment(
        paymentId: String,
        body: AcceptCounterPaymentRequest
    ): Flow<CallState<Void, ApiError>>

    fun putRejectBid(paymentId: String): Flow<CallState<Void, ApiError>>

    fun putUpdateMembershipPaymentSource(cardId: String): Flow<CallState<Void, ApiError>>

    fun putRejectItem(
        paymentId: String,
        data: RejectPaymentData
    ): Flow<CallState<Void, ApiError>>


    fun getGiftCardValue(code: String): Flow<CallState<GiftCardValueResponse, ApiError>>

    fun postPaymentPreflight(preflightRequest: PreflightRequest): Flow<CallState<PreflightResponse, ApiError>>
    /**
     * amount is a Double here, while StripeRepository takes Int amounts, so values cannot move
     * between the two without conversion.
     */
    fun createVippsPayment(
        productId: String,
        amount: Double,
        currency: String,
        adId: String,
    ): Flow<CallState<CreateVippsPaymentResponse, ApiError>>

    fun confirmVippsPayment(token: String): Flow<CallState<ConfirmVippsPaymentResponse, ApiError>>

    /**
     * These are complete key=value fragments rather than bare values, so they are appended as they
     * are and must not be placed after another key.
     */
    object PaymentParam {
        const val BUYER_ONLY = "role=buyer"
        const val SELLER_ONLY = "role=seller"
    }
}
