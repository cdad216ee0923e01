/*
 * Declares the Stripe-facing operations: lists of acceptable documents, balances, reading and
 * updating the account, managed sources, in-app purchases, charge authorization, payouts, and
 * listing, adding, updating and deleting payment methods. Every method returns a Flow of CallState
 * with ApiError. The two fully qualified ApiError references name the same type as the imported
 * one.
 */
package com.solveren.tise.domain.repo

import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.common.ResultResponse
import com.solveren.tise.domain.model.common.ResultsResponse
import com.solveren.tise.domain.model.common.error.ApiError
import com.solveren.tise.domain.model.payment.InAppPurchaseResponse
import com.solveren.tise.domain.model.payment.PaymentBalanceResponse
import com.solveren.tise.domain.model.payment.Preflight
import com.solveren.tise.domain.model.payment.StripePaymentResponse
import com.solveren.tise.domain.model.payment.StripePayout
import com.solveren.tise.domain.model.payment.stripe.AcceptableDocumentListResponse
import com.solveren.tise.domain.model.payment.stripe.StripeAccountResponse
import com.solveren.tise.domain.model.payment.stripe.StripeAccountUpdateRequest
import com.solveren.tise.domain.model.payment.stripe.StripeClientSecret
import com.solveren.tise.domain.model.payment.stripe.StripeManagedSourceResponse
import com.solveren.tise.domain.model.payment.stripe.StripeSource
import com.solveren.tise.domain.model.payment.stripe.UpdateStripePaymentMethod
import kotlinx.coroutines.flow.Flow

interface StripeRepository {

    fun getAcceptableListOfDocument(
        countryCode: String,
        purpose: String
    ): Flow<CallState<AcceptableDocumentListResponse, com.solveren.tise.domain.model.common.error.ApiError>>

    fun getPaymentBalances(): Flow<CallState<PaymentBalanceResponse, ApiError>>
    fun postStripeManagedSource(token: String): Flow<CallState<StripeManagedSourceResponse, com.solveren.tise.domain.model.common.error.ApiError>>


    fun updateStripeAccount(request: StripeAccountUpdateRequest): Flow<CallState<StripeAccountResponse, ApiError>>

    /**
     * Takes a mutable HashMap of untyped values, so nothing here checks keys or value types.
     * Callers must match whatever the implementation reads.
     */
    fun postStripeInAppPurchase(map: HashMap<String, Any>): Flow<CallState<InAppPurchaseResponse, ApiError>>

    fun getStripeAccount(): Flow<CallState<StripeAccountResponse, ApiError>>
    /**
     * Only context, adId, bidAmount and currency are required. The six trailing parameters default
     * to null, so calls should use named arguments so that values are not passed in the wrong
     * position. bidAmount and chargeableAmount are both Int, unlike the Double amount in
     * PaymentRepository.createVippsPayment.
     */
    fun postStripeChargeAuth(
        context: String,
        adId: String,
        bidAmount: Int,
        currency: String,
        paymentId: String? = null,
        paymentMethodId: String? = null,
        valueCode: String? = null,
        paymentIntentId: String? = null,
        chargeableAmount: Int? = null,
        shipping: Preflight.Shipping? = null,
    ): Flow<CallState<StripePaymentResponse, ApiError>>

    fun getStripePayouts(): Flow<CallState<ResultsResponse<StripePayout>, ApiError>>
    fun getStripePaymentMethods(): Flow<CallState<ResultsResponse<StripeSource>, ApiError>>

    fun updateStripePaymentMethod(
        id: String,
        request: UpdateStripePaymentMethod
    ): Flow<CallState<ResultResponse<StripeSource>, ApiError>>

    /**
     * Takes no arguments and wraps the StripeClientSecret in ResultResponse, just as
     * updateStripePaymentMethod wraps its StripeSource.
     */
    fun getClientSecretForNewPaymentMethod(): Flow<CallState<ResultResponse<StripeClientSecret>, ApiError>>


    /**
     * Deletion yields Void, so a caller that needs the updated list must call
     * getStripePaymentMethods again.
     */
    fun deleteStripePaymentMethod(id: String): Flow<CallState<Void, ApiError>>
}
