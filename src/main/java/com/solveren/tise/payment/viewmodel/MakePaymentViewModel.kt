/*
 * Drives checkout for in-app purchases: it takes the screen's launch flags, turns a chosen card, a
 * Google Pay result or a Vipps choice into a repository call, and reports each outcome as a
 * one-shot Event. postInAppPayment does most of the work: it builds a parameter map, collects the
 * Stripe call's CallState flow, and maps loading, success, failure and payment-intent status to
 * events. The fields selectedPaymentMethodId and paymentIntentId carry state between calls, so a
 * payment that needs confirmation can be posted again with the same method and intent.
 * setIntentValues should run before any pay method, because forCardSelection decides whether a
 * choice is paid for or only handed back.
 */
package com.solveren.tise.payment.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.solveren.tise.commons.notNullOrEmpty
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.payment.paymentrequestmodels.GiftCardPayment
import com.solveren.tise.domain.model.payment.paymentrequestmodels.InAppPayment
import com.solveren.tise.domain.model.payment.paymentrequestmodels.Payment
import com.solveren.tise.domain.model.payment.paymentrequestmodels.PromoPayment
import com.solveren.tise.domain.model.payment.stripe.StripeSource
import com.solveren.tise.domain.repo.PaymentRepository
import com.solveren.tise.domain.repo.StripeRepository
import com.solveren.tise.payment.data.SelectedPaymentMethod
import com.solveren.tise.utils.IconMessage
import com.solveren.tise.utils.SingleLiveEvent

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * handles placing and completing payments at a single place
 */
class MakePaymentViewModel @Inject constructor(
    private val paymentRepository: PaymentRepository,
    private val stripeRepository: StripeRepository,
    private val mainDispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * When true, onPayWithGooglePay and onPayWithSource only report the chosen method back through
     * an event and never start a payment.
     */
    var forCardSelection = false
        private set

    /**
     * Assigned only in setIntentValues; nothing in this class reads it.
     */
    var hasVippsPayment = false
        private set

    var hasGooglePayPayment = false
        private set

    /**
     * Assigned only in setIntentValues; nothing in this class reads it.
     */
    var preSelectedPaymentMethod: SelectedPaymentMethod? = null
        private set
    /**
     * Changed only through updateGooglePayAvailability.
     */
    var isGooglePayAvailable = false
        private set

    /**
     * Last card or Google Pay method id, kept so onStripeRequiresConfirmation can post again with
     * it; while it is still null, that call does nothing.
     */
    private var selectedPaymentMethodId: String? = null

    /**
     * Created lazily and exposed only as read-only LiveData through event.
     */
    private val _event: SingleLiveEvent<Event> by lazy { SingleLiveEvent() }
    val event: LiveData<Event> get() = _event
    /**
     * Empty means no intent is known yet; once a failed response returns an intent, its id is kept
     * and sent with every later post from this instance.
     */
    private var paymentIntentId = ""


    /**
     * Copies the screen's launch flags in one step; the pay methods read forCardSelection
     * afterwards.
     */
    fun setIntentValues(
        forCardSelection: Boolean,
        hasVippsPayment: Boolean,
        hasGooglePayPayment: Boolean,
        preSelectedPaymentMethod: SelectedPaymentMethod?
    ) {
        this.forCardSelection = forCardSelection
        this.hasVippsPayment = hasVippsPayment
        this.hasGooglePayPayment = hasGooglePayPayment
        this.preSelectedPaymentMethod = preSelectedPaymentMethod
    }


    fun updateGooglePayAvailability(isAvailable: Boolean) {
        this.isGooglePayAvailable = isAvailable
    }


    /**
     * result of successful payment using Google Pay
     */
    fun onGooglePayResulted(payment: InAppPayment, paymentMethodId: String) {
        // The id is stored before posting so that a later confirmation retry reuses the same
        // method.
        selectedPaymentMethodId = paymentMethodId
        postInAppPayment(payment, paymentMethodId)
    }


    /**
     * Posts the payment again with the stored method id; paymentIntentId is set by then, so the
     * server receives the intent to continue.
     */
    fun onStripeRequiresConfirmation(inAppPayment: InAppPayment) {
        selectedPaymentMethodId?.let {
            postInAppPayment(inAppPayment,it)
        }
    }


    /**
     * posts an in-app purchase paid with the given payment method
     */
    fun postInAppPayment(payment: InAppPayment, sourceId: String) {

        // Keys are sent as given; paymentIntentId is added below only when one is known.
        val params = HashMap<String, Any>()
        params["productId"] = payment.product_id
        params["amount"] = payment.amount
        params["currency"] = payment.currency
        params["advertId"] = payment.ad_id
        params["paymentMethodId"] = sourceId
        // On the first attempt the map has no intent id; after a response that returned an intent,
        // it does.
        if (paymentIntentId.isNotEmpty()) {
            params["paymentIntentId"] = paymentIntentId
        }

        // Each CallState the flow emits is handled in turn, so one call can give a progress event
        // followed by a result event.
        viewModelScope.launch {
            stripeRepository.postStripeInAppPurchase(params).collect { state ->
                if (state is CallState.LoadingFromNetwork) {
                    updateEvent(Event.ProgressEvent(loading = true))
                } else if (state is CallState.Success) {
                    // A Success with no data ends handling of that emission without sending any
                    // event.
                    val response = state.data ?: return@collect
                    if (response.success) {
                        // Gift card purchases skip the message bar and return the new gift card id
                        // in the result.
                        if(payment is GiftCardPayment) {
                            updateEvent(Event.ActivityResultEventPayment(MessageBarResultData.ActivityResultData(true, response.data?.giftCardId)))
                            return@collect
                        }
                        // Promo payments never get the success bar, even when the server sends a
                        // message; like payments with no message, they receive the message inside
                        // the result data.
                        if (response.message.notNullOrEmpty() && payment !is PromoPayment) {
                            updateEvent(
                                Event.MessageBarEvent(
                                    response.message,
                                    IconMessage.Type.SUCCESS,
                                    4000L,
                                    MessageBarResultData.ActivityResultData(true)
                                )
                            )
                        } else {
                            // Reached when the message is null or empty, or when the payment is a
                            // PromoPayment.
                            updateEvent(Event.ActivityResultEventPayment(MessageBarResultData.ActivityResultData(true, null, response.message)))
                        }
                    } else {
                        // When the response is not a success, the returned payment intent, if any,
                        // decides what happens next.
                        val intent = response.paymentIntent
                        if (intent != null) {
                            // Kept so the next postInAppPayment call sends this intent id.
                            paymentIntentId = intent.id
                            when (intent.status) {
                                "requires_action" -> {
                                    // requires_action case: with a message, a warning bar carries
                                    // the client secret so the screen can confirm after showing
                                    // it; without a message, the confirm event is sent directly.
                                    if (response.message.notNullOrEmpty()) {
                                        updateEvent(
                                            Event.MessageBarEvent(
                                                response.message,
                                                IconMessage.Type.WARNING,
                                                3000L,
                                                MessageBarResultData.ConfirmPaymentIntentData(
                                                    intent.clientSecret
                                                )
                                            )
                                        )
                                    } else {
                                        updateEvent(
                                            Event.ConfirmPaymentIntentEvent(
                                                MessageBarResultData.ConfirmPaymentIntentData(
                                                    intent.clientSecret
                                                )
                                            )
                                        )
                                    }
                                }
                                "requires_capture" -> {
                                    // requires_capture case: posts the same payment and source
                                    // again at once, now with the stored intent id, and repeats
                                    // each time the server answers with this status.
                                    postInAppPayment(payment,sourceId)
                                }

                                else -> {
                                    // Any other intent status clears progress, then shows the
                                    // server message as an error.
                                    updateEvent(Event.ProgressEvent(loading = false))
                                    updateEvent(
                                        Event.MessageBarEvent(
                                            response.message,
                                            IconMessage.Type.ERROR,
                                            3000L
                                        )
                                    )
                                }
                            }
                        } else {
                            // A failure with no intent takes the same error path.
                            updateEvent(Event.ProgressEvent(loading = false))
                            updateEvent(
                                Event.MessageBarEvent(
                                    response.message,
                                    IconMessage.Type.ERROR,
                                    3000L
                                )
                            )
                        }
                    }
                } else if (state is CallState.Error) {
                    // The bar message is null when state.error is null.
                    updateEvent(Event.ProgressEvent(loading = false))
                    updateEvent(
                        Event.MessageBarEvent(
                            state.error?.errorMessage,
                            IconMessage.Type.ERROR,
                            3000L
                        )
                    )
                }
            }
        }
    }


    /**
     * Confirms a Vipps payment with the token; every progress event is marked isVippsPayment so
     * the screen can tell it apart.
     */
    fun confirmVippsPayment(token: String) {
        viewModelScope.launch {
            paymentRepository.confirmVippsPayment(token).collect { state ->
                if (state is CallState.LoadingFromNetwork) {
                    updateEvent(Event.ProgressEvent(loading = true, isVippsPayment = true))
                } else if (state is CallState.Success) {
                    updateEvent(Event.ProgressEvent(loading = false, isVippsPayment = true))
                    // The result event goes out only when both data and its message are non-null;
                    // otherwise only the progress is cleared.
                    state.data?.let {
                        it.message?.let {
                            updateEvent(
                                Event.ActivityResultEventPayment(
                                    MessageBarResultData.ActivityResultData(
                                        true,
                                        null,
                                        it
                                    )
                                )
                            )
                        }
                    }
                } else if (state is CallState.Error) {
                    updateEvent(Event.ProgressEvent(loading = false, isVippsPayment = true))
                    updateEvent(
                        Event.MessageBarEvent(
                            state.error?.errorMessage,
                            IconMessage.Type.ERROR,
                            2000L
                        )
                    )
                }
            }
        }
    }

    /**
     * Starts a Vipps payment with the same product, amount, currency and advert fields as a card
     * payment; a successful response with a verificationUrl tells the screen to open it.
     */
    fun onPayWithVipps(payment: InAppPayment) {
        viewModelScope.launch {
            paymentRepository.createVippsPayment(
                payment.product_id,
                payment.amount,
                payment.currency,
                payment.ad_id
            ).collect { state ->
                if (state is CallState.LoadingFromNetwork) {
                    updateEvent(Event.ProgressEvent(loading = true, isVippsPayment = true))
                } else if (state is CallState.Success) {
                    updateEvent(Event.ProgressEvent(loading = false, isVippsPayment = true))
                    state.data?.let {
                        val url = it.verificationUrl
                        // With no URL, a success only clears the progress.
                        if (url != null) {
                            updateEvent(Event.VerifyVippsPayment(url))
                        }
                    }
                } else if (state is CallState.Error) {
                    updateEvent(Event.ProgressEvent(loading = false, isVippsPayment = true))
                    updateEvent(
                        Event.MessageBarEvent(
                            state.error?.errorMessage,
                            IconMessage.Type.ERROR,
                            2000L
                        )
                    )
                }
            }
        }
    }

    /**
     * In selection mode, the selection event is sent even when payment is null; otherwise a null
     * payment is ignored. The screen runs Google Pay and reports back through onGooglePayResulted.
     */
    fun onPayWithGooglePay(payment: Payment?) {
        if (forCardSelection) {
            return updateEvent(Event.ActivityResultEventGooglePaySelection)
        }
        if (payment == null) return
        updateEvent(Event.InitiatePaymentWithGooglePay(payment))
    }


    /**
     * The card id is recorded even in selection mode; in payment mode, only InAppPayment values
     * are posted, and any other payment type causes no event.
     */
    fun onPayWithSource(payment: Payment?, source: StripeSource) {

        selectedPaymentMethodId = source.cardId

        if (forCardSelection) {
            updateEvent(Event.ActivityResultEventSourceSelection(source))
            return
        }

        if (payment is InAppPayment) {
            postInAppPayment(payment, source.cardId)
        }
    }


    /**
     * Each event is set in its own coroutine on mainDispatcher, since LiveData's value setter must
     * run on the main thread.
     */
    private fun updateEvent(event: Event) {
        viewModelScope.launch {
            withContext(mainDispatcher) {
                _event.value = event
            }
        }
    }

    /**
     * Each subclass is one instruction to the screen: show progress or a bar, finish with a
     * result, start Google Pay, confirm an intent, or open Vipps verification.
     */
    sealed class Event {
        data class ProgressEvent(val loading: Boolean, val isVippsPayment: Boolean = false) : Event()
        /**
         * resultData, when present, is the follow-up attached to the bar: a finished-payment
         * result or a client secret to confirm.
         */
        data class MessageBarEvent(
            val msg: String?,
            val type: IconMessage.Type,
            val duration: Long,
            val resultData: MessageBarResultData? = null
        ) : Event()

        data class ActivityResultEventPayment(val resultData: MessageBarResultData.ActivityResultData) : Event()
        data class ActivityResultEventSourceSelection(val source: StripeSource) : Event()
        object ActivityResultEventGooglePaySelection : Event()
        data class InitiatePaymentWithGooglePay(val payment: Payment) : Event()
        data class ConfirmPaymentIntentEvent(val data: MessageBarResultData.ConfirmPaymentIntentData) : Event()
        data class VerifyVippsPayment(val verificationUrl: String) : Event()
    }

    sealed class MessageBarResultData {
        /**
         * Every construction here passes true for paymentSuccessful; giftCardId is filled only for
         * gift cards, and message only for Vipps results and the success path without a bar.
         */
        data class ActivityResultData(
            val paymentSuccessful: Boolean,
            val giftCardId: String? = null,
            val message: String? = null,
        ) : MessageBarResultData()

        /**
         * Holds the payment intent's client secret, which the screen needs to confirm the intent.
         */
        data class ConfirmPaymentIntentData(val clientSecret: String) :
            MessageBarResultData()
    }
}
