/*
 * Wraps payment endpoints of PaymentApiService in cold Flows of CallState values for callers of
 * PaymentRepository. Each method emits a LoadingFromNetwork state, runs the service call through
 * the inherited apiCall helper, then emits the CallState that apiCall returns, so one collection
 * yields two emissions. Nothing runs until the flow is collected, and each new collection repeats
 * the request. flowOn moves the builder's work onto the injected ioDispatcher, while the collector
 * keeps its own context.
 */
package com.solveren.tise.data.repo

import com.solveren.tise.data.remote.services.PaymentApiService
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
import com.solveren.tise.domain.repo.PaymentRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class PaymentRepositoryImpl @Inject constructor(
    private val paymentApiService: PaymentApiService,
    val ioDispatcher: CoroutineDispatcher,
) : BaseRepository(), PaymentRepository {
    /**
     * Loading comes first so a collector can show progress before the preflight request suspends.
     * The apiCall result follows as the second emission.
     */
    override fun postPaymentPreflight(preflightRequest: PreflightRequest): Flow<CallState<PreflightResponse, ApiError>> = flow {
        emit(CallState.LoadingFromNetwork())
        val state = apiCall { paymentApiService.postPaymentPreflight(preflightRequest) }
        emit(state)
    }.flowOn(ioDispatcher)

    override fun getPayment(paymentID: String): Flow<CallState<PaymentResponse, ApiError>> = flow {
        emit(CallState.LoadingFromNetwork())
        val state = apiCall { paymentApiService.getPayment(paymentID) }
        emit(state)
    }.flowOn(ioDispatcher)

    /**
     * Takes a complete url instead of an id and passes it to the service unchanged.
     */
    override fun getPayments(url: String): Flow<CallState<PaymentsResponse, ApiError>> = flow {
        emit(CallState.LoadingFromNetwork())
        val state = apiCall { paymentApiService.getPayments(url) }
        emit(state)
    }.flowOn(ioDispatcher)

    override fun confirmVippsPayment(token: String): Flow<CallState<ConfirmVippsPaymentResponse, ApiError>> = flow {
        emit(CallState.LoadingFromNetwork())
        // The token goes out as a one-entry map body keyed by TOKEN, so the request body holds
        // only that field.
        val state = apiCall { paymentApiService.confirmVippsPayment(hashMapOf(TOKEN to token)) }
        emit(state)
    }.flowOn(ioDispatcher)

    override fun createVippsPayment(productId: String, amount: Double, currency: String, adId: String): Flow<CallState<CreateVippsPaymentResponse, ApiError>> =
        flow {
            emit(CallState.LoadingFromNetwork())
            val state = apiCall {
                // The map mixes String and Double values, so its type is inferred as
                // HashMap<String, Any>. The adId parameter is sent under the key "advertId".
                paymentApiService.createVippsPayment(
                    hashMapOf(
                        "productId" to productId,
                        "amount" to amount,
                        "currency" to currency,
                        "advertId" to adId
                    )
                )
            }
            emit(state)
        }.flowOn(ioDispatcher)

    override fun putUpdateMembershipPaymentSource(cardId: String): Flow<CallState<Void, ApiError>> = flow {
        // Unlike the other methods, the loading emission sits in the block passed to apiCall. It
        // happens only when apiCall invokes that block, and just before the service request.
        val state = apiCall {
            // Loading state is emitted from inside the API call block here
            emit(CallState.LoadingFromNetwork())
            paymentApiService.putUpdateMembershipPaymentSource(hashMapOf("paymentSource" to cardId))
        }
        emit(state)
    }.flowOn(ioDispatcher)

    override fun getGiftCardValue(code: String): Flow<CallState<GiftCardValueResponse, ApiError>> =
        flow {
            emit(CallState.LoadingFromNetwork())
            val state = apiCall { paymentApiService.getGiftCardValue(code) }
            emit(state)
        }.flowOn(ioDispatcher)

    /**
     * With Void as the data type, a collector tells success from failure by the state alone, not
     * by a response body.
     */
    override fun putRejectBid(paymentId: String): Flow<CallState<Void, ApiError>> =
        flow {
            emit(CallState.LoadingFromNetwork())
            val state = apiCall { paymentApiService.putRejectBid(paymentId) }
            emit(state)
        }.flowOn(ioDispatcher)


    override fun putRejectItem(paymentId: String, data: RejectPaymentData): Flow<CallState<Void, ApiError>> =
        flow {
            emit(CallState.LoadingFromNetwork())
            val state = apiCall { paymentApiService.putRejectItem(paymentId, data) }
            emit(state)
        }.flowOn(ioDispatcher)

    override fun putAcceptCounterPayment(paymentId: String, body: AcceptCounterPaymentRequest): Flow<CallState<Void, ApiError>> =
        flow {
            emit(CallState.LoadingFromNetwork())
            val state = apiCall { paymentApiService.putAcceptCounterPayment(paymentId, body) }
            emit(state)
        }.flowOn(ioDispatcher)

    /**
     * TOKEN names the body key used by confirmVippsPayment. The other request maps spell their
     * keys inline.
     */
    companion object {
        private const val TOKEN = "token"
    }
}
