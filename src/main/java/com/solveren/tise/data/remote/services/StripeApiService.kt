package com.solveren.tise.data.remote.services

import com.solveren.tise.domain.model.common.ResultResponse
import com.solveren.tise.domain.model.common.ResultsResponse
import com.solveren.tise.domain.model.payment.InAppPurchaseResponse
import com.solveren.tise.domain.model.payment.PaymentBalanceResponse
import com.solveren.tise.domain.model.payment.StripePaymentRequest
import com.solveren.tise.domain.model.payment.StripePaymentResponse
import com.solveren.tise.domain.model.payment.StripePayout
import com.solveren.tise.domain.model.payment.stripe.AcceptableDocumentListResponse
import com.solveren.tise.domain.model.payment.stripe.StripeAccountResponse
import com.solveren.tise.domain.model.payment.stripe.StripeAccountUpdateRequest
import com.solveren.tise.domain.model.payment.stripe.StripeClientSecret
import com.solveren.tise.domain.model.payment.stripe.StripeManagedSourceResponse
import com.solveren.tise.domain.model.payment.stripe.StripeSource
import com.solveren.tise.domain.model.payment.stripe.UpdateStripePaymentMethod

import java.util.HashMap

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Stripe related endpoints of the backend
 */
interface StripeApiService {

    /**
     * Get account
     */
    @GET("/api/stripe/account")
    suspend fun getStripeAccount(): Response<StripeAccountResponse?>

    /**
     * Update account
     */
    @Headers("Content-Type: application/json")
    @PUT("/api/stripe/account")
    suspend fun putStripeAccount(
        @Body request: StripeAccountUpdateRequest,
    ): Response<StripeAccountResponse?>

    /**
     * Create a managed source for the account
     */
    @Headers("Content-Type: application/json")
    @POST("/api/stripe/account/source")
    suspend fun postStripeManagedSource(
        @Body map: HashMap<String, String>
    ): Response<StripeManagedSourceResponse?>

    /**
     * Get user payment methods
     */
    @GET("/api/stripe/payment-methods")
    suspend fun getStripePaymentMethods(): Response<ResultsResponse<StripeSource>?>

    /**
     * Update user payment method
     */
    @PUT("/api/stripe/payment-methods/{id}")
    suspend fun updateStripePaymentMethod(
        @Path("id") id: String,
        @Body request: UpdateStripePaymentMethod,
    ): Response<ResultResponse<StripeSource>?>

    /**
     * Get payout information
     */
    @GET("/api/stripe/payouts")
    suspend fun getStripePayouts(): Response<ResultsResponse<StripePayout>?>

    /**
     * Get payment balances
     */
    @GET("/api/stripe/balances")
    suspend fun getPaymentBalances(): Response<PaymentBalanceResponse?>

    /**
     * Get a client secret for adding a new payment method
     */
    @POST("/api/stripe/payment-methods")
    suspend fun getClientSecretForNewPaymentMethod(): Response<ResultResponse<StripeClientSecret>?>

    /**
     * Delete a payment method
     */
    @DELETE("/api/stripe/payment-methods/{id}")
    suspend fun deleteStripePaymentMethod(
        @Path("id") id: String,
    ): Response<Void?>

    /**
     * Get a list of acceptable documents.
     *
     * @param countryCode, the countryCode for the criteria used to acquire
     * acceptable document list
     * @param purpose, the type of verification documents
     */
    @GET("/api/stripe/constants/verification-documents/{countryCode}")
    suspend fun getAcceptableDocumentList(
        @Path("countryCode") countryCode: String,
        @Query("purpose") purpose: String,
    ): Response<AcceptableDocumentListResponse?>

    /**
     * Create a charge authorization
     */
    @POST("/api/stripe/charge/auth")
    suspend fun postStripeChargeAuth(
        @Body request: StripePaymentRequest
    ): Response<StripePaymentResponse?>

    /**
     * Create an in-app purchase
     */
    @POST("/api/stripe/charge/in-app-purchase")
    suspend fun postStripeInAppPurchase(
        @Body map: HashMap<String, Any>
    ): Response<InAppPurchaseResponse?>
}
