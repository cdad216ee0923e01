/*
 * Payment endpoints: a preflight check, reading payments, starting and confirming Vipps payments,
 * gift card values, and answers to bids and items. The Vipps and payment-source bodies are plain
 * maps, so their keys are not checked at compile time and must match what the server reads.
 */
package com.solveren.tise.data.remote.services

import com.solveren.tise.domain.model.bid.AcceptCounterPaymentRequest
import com.solveren.tise.domain.model.payment.ConfirmVippsPaymentResponse
import com.solveren.tise.domain.model.payment.CreateVippsPaymentResponse
import com.solveren.tise.domain.model.payment.GiftCardValueResponse
import com.solveren.tise.domain.model.payment.PaymentResponse
import com.solveren.tise.domain.model.payment.PaymentsResponse
import com.solveren.tise.domain.model.payment.PreflightRequest
import com.solveren.tise.domain.model.payment.PreflightResponse
import com.solveren.tise.domain.model.payment.RejectPaymentData
import com.solveren.tise.domain.utils.qualifiers.AppendNullValues
import java.util.HashMap
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface PaymentApiService {

    /**
     * Sends the whole PreflightRequest as JSON and reads back a PreflightResponse.
     */
    @POST("/api/payments/preflight")
    suspend fun postPaymentPreflight(@Body preflightRequest: PreflightRequest): Response<PreflightResponse>

    /**
     * Reads a single payment by id. The list form, getPayments, takes a full url instead.
     */
    @GET("/api/payments/{id}")
    suspend fun getPayment(@Path("id") paymentId: String): Response<PaymentResponse>

    /**
     * An absolute url bypasses the base URL, while a relative one resolves against it.
     */
    @GET
    suspend fun getPayments(@Url url: String): Response<PaymentsResponse>

    /**
     * The body holds the "token" returned from Vipps.
     */
    @POST("/api/vipps/confirm")
    suspend fun confirmVippsPayment(
        @Body body: HashMap<String, String>,
    ): Response<ConfirmVippsPaymentResponse>

    /**
     * The body holds productId, amount, currency and advertId.
     */
    @POST("/api/vipps/initiate")
    suspend fun createVippsPayment(
        @Body body: HashMap<String, @JvmSuppressWildcards Any>,
    ): Response<CreateVippsPaymentResponse>

    /**
     * The body holds the card id under "paymentSource".
     */
    @PUT("/api/user/membership/payment-source")
    suspend fun putUpdateMembershipPaymentSource(
        @Body body: HashMap<String, String>,
    ): Response<Void>

    /**
     * The code travels URL-encoded in the query string, not in a body.
     */
    @GET("/api/giftcards/balances/value-code")
    suspend fun getGiftCardValue(@Query("code") code: String): Response<GiftCardValueResponse>

    /**
     * Sends no body, because rejecting a bid needs only the payment id.
     */
    @PUT("/api/payments/{id}/reject-bid")
    suspend fun putRejectBid(@Path("id") paymentId: String): Response<Void>

    /**
     * Unlike putRejectBid, rejecting an item also sends RejectPaymentData as the body.
     */
    @PUT("/api/payments/{id}/reject-item")
    suspend fun putRejectItem(
        @Path("id") paymentId: String,
        @Body data: RejectPaymentData,
    ): Response<Void>

    @PUT("/api/payments/{id}/accept-or-counter-bid")
    suspend fun putAcceptCounterPayment(
        @Path("id") paymentId: String,
        @AppendNullValues @Body body: AcceptCounterPaymentRequest,
    ): Response<Void>
}
