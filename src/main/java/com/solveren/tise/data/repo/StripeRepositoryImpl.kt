/*
 * Exposes payment operations (saved payment methods, charges, the connected account, documents,
 * payouts, balances and in-app purchases) as cold Kotlin flows. Every method builds the same
 * two-step flow: it first emits a LoadingFromNetwork state, then emits the CallState that apiCall
 * produces around one service or helper call. flowOn moves the whole upstream block onto
 * ioDispatcher, so the network call runs there while the collector keeps its own context. Because
 * each flow is cold, nothing is requested until it is collected, and collecting the same flow
 * twice repeats the request.
 */
package com.solveren.tise.data.repo

import com.solveren.tise.data.remote.services.StripeApiService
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
import com.solveren.tise.domain.repo.StripeRepository

import java.util.HashMap

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Both dependencies come in through the constructor, so a caller can supply its own service and
 * dispatcher instead of a fixed I/O dispatcher.
 */
class StripeRepositoryImpl(
    internal val stripeApiService: StripeApiService,
    val ioDispatcher: CoroutineDispatcher
) : BaseRepository(),
    StripeRepository {
    companion object {
        private const val TOKEN = "token"
    }

    /**
     * The loading state goes out before the call, so a collector sees it first; only the second
     * emission carries data or an ApiError.
     */
    override fun getStripePaymentMethods(): Flow<CallState<ResultsResponse<StripeSource>, ApiError>> =
        flow {
            emit(CallState.LoadingFromNetwork())
            emit(apiCall { stripeApiService.getStripePaymentMethods() })
        }.flowOn(ioDispatcher)

    override fun getClientSecretForNewPaymentMethod(): Flow<CallState<ResultResponse<StripeClientSecret>, ApiError>> =
        flow {
            emit(CallState.LoadingFromNetwork())
            emit(apiCall { stripeApiService.getClientSecretForNewPaymentMethod() })
        }.flowOn(ioDispatcher)

    override fun updateStripePaymentMethod(
        id: String,
        request: UpdateStripePaymentMethod
    ): Flow<CallState<ResultResponse<StripeSource>, ApiError>> = flow {
        emit(CallState.LoadingFromNetwork())
        emit(apiCall { stripeApiService.updateStripePaymentMethod(id, request) })
    }.flowOn(ioDispatcher)

    /**
     * On success the result type is Void, so a collector can tell success from failure only by the
     * CallState variant, not by any payload.
     */
    override fun deleteStripePaymentMethod(id: String): Flow<CallState<Void, ApiError>> = flow {
        emit(CallState.LoadingFromNetwork())
        emit(apiCall { stripeApiService.deleteStripePaymentMethod(id) })
    }.flowOn(ioDispatcher)

    /**
     * Unlike most methods here, this goes through postStripeManagedSourceResponse, which receives
     * the service and the raw token string unchanged.
     */
    override fun postStripeManagedSource(token: String): Flow<CallState<StripeManagedSourceResponse, ApiError>> =
        flow {
            emit(CallState.LoadingFromNetwork())
            emit(apiCall { postStripeManagedSourceResponse(stripeApiService, token) })
        }.flowOn(ioDispatcher)

    /**
     * None of the nullable parameters are checked here; whatever combination the caller supplies
     * is forwarded as-is.
     */
    override fun postStripeChargeAuth(
        context: String,
        adId: String,
        bidAmount: Int,
        currency: String,
        paymentId: String?,
        paymentMethodId: String?,
        valueCode: String?,
        paymentIntentId: String?,
        chargeableAmount: Int?,
        shipping: Preflight.Shipping?
    ): Flow<CallState<StripePaymentResponse, ApiError>> = flow {
        emit(CallState.LoadingFromNetwork())
        emit(apiCall {
            // Arguments are passed by position in the request's field order. Several
            // neighbours share a type (context, adId and currency are String; paymentId,
            // paymentMethodId, valueCode and paymentIntentId are String?). Swapping any of them
            // still compiles but sends values under the wrong fields.
            postStripeChargeAuthResponse(
                context, adId, bidAmount, currency, paymentId,
                paymentMethodId, valueCode, paymentIntentId, chargeableAmount, shipping
            )
        })
    }.flowOn(ioDispatcher)

    override fun getStripeAccount(): Flow<CallState<StripeAccountResponse, ApiError>> = flow {
        emit(CallState.LoadingFromNetwork())
        emit(apiCall { stripeApiService.getStripeAccount() })
    }.flowOn(ioDispatcher)

    /**
     * This routes through updateStripeAccountResponse with the service, so the request object
     * reaches the network only through that helper.
     */
    override fun updateStripeAccount(request: StripeAccountUpdateRequest): Flow<CallState<StripeAccountResponse, ApiError>> =
        flow {
            emit(CallState.LoadingFromNetwork())
            emit(apiCall { updateStripeAccountResponse(stripeApiService, request) })
        }.flowOn(ioDispatcher)

    /**
     * countryCode and purpose are forwarded unchanged, with no format check before the request.
     */
    override fun getAcceptableListOfDocument(
        countryCode: String,
        purpose: String
    ): Flow<CallState<AcceptableDocumentListResponse, ApiError>> =
        flow {
            emit(CallState.LoadingFromNetwork())
            emit(apiCall { getAcceptableListOfDocumentResponse(countryCode, purpose) })
        }.flowOn(ioDispatcher)

    override fun getStripePayouts(): Flow<CallState<ResultsResponse<StripePayout>, ApiError>> =
        flow {
            emit(CallState.LoadingFromNetwork())
            emit(apiCall { stripeApiService.getStripePayouts() })
        }.flowOn(ioDispatcher)

    /**
     * Balances and payouts are separate requests, so a screen that needs both collects two flows
     * and receives two loading states.
     */
    override fun getPaymentBalances(): Flow<CallState<PaymentBalanceResponse, ApiError>> =
        flow {
            emit(CallState.LoadingFromNetwork())
            emit(apiCall { stripeApiService.getPaymentBalances() })
        }.flowOn(ioDispatcher)

    /**
     * The map is passed to the service as the named map argument without being inspected, so its
     * keys and value types must already match what the endpoint expects.
     */
    override fun postStripeInAppPurchase(map: HashMap<String, Any>): Flow<CallState<InAppPurchaseResponse, ApiError>> =
        flow {
            emit(CallState.LoadingFromNetwork())
            emit(apiCall { stripeApiService.postStripeInAppPurchase(map = map) })
        }.flowOn(ioDispatcher)


}
