/*
 * Drives a seller's response to a buyer's counter-offer: reject it, or accept it once the payout
 * account, the advert and a delivery price check ("preflight") are in place. initiate must run
 * first: it stores the ids and payment, builds the shared preflightRequest, then fetches the
 * Stripe account. Only an account with status verification_pending or ready moves on to loading
 * the advert and running an immediate preflight. Each later change of price, address, shipping
 * provider, timeslot or handoff location edits that same request and reruns a debounced preflight.
 * Accepting is allowed only after the latest preflight succeeded and reports complete; results
 * reach the UI through one-shot Event values and LiveData.
 */
package com.solveren.tise.bid.respond.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solveren.tise.commons.money.Money
import com.solveren.tise.components.AppsFlyerEventTracker
import com.solveren.tise.domain.model.UiText
import com.solveren.tise.domain.model.ad.Advert
import com.solveren.tise.domain.model.address.Address
import com.solveren.tise.domain.model.bid.AcceptCounterPaymentRequest
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.payment.Payment
import com.solveren.tise.domain.model.payment.Preflight
import com.solveren.tise.domain.model.payment.PreflightRequest
import com.solveren.tise.domain.model.payment.stripe.StripeAccount
import com.solveren.tise.domain.repo.AdvertRepository
import com.solveren.tise.domain.repo.PaymentRepository
import com.solveren.tise.domain.repo.StripeRepository
import com.solveren.tise.utils.SingleLiveEvent
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

internal class RespondTradeFlowViewModel @Inject constructor(
        private val stripeRepository: StripeRepository,
        private val advertRepository: AdvertRepository,
        internal val paymentRepository: PaymentRepository,
        private val appsFlyerEventTracker: AppsFlyerEventTracker
): ViewModel() {

    companion object {
        /**
         * Delay in milliseconds before a debounced preflight, so rapid successive selections
         * collapse into one network call.
         */
        private const val DEBOUNCE_PREFLIGHT = 500L
    }

    // Fields

    private var advertId: String? = null
    private var buyerUserId: String? = null
    /**
     * Only one preflight coroutine lives at a time; starting a new one cancels this job so a stale
     * result cannot overwrite a newer one.
     */
    private var preflightJob: Job? = null
    /**
     * True only after the most recent preflight succeeded; it is reset at the start of every
     * fetch, so onPrimaryAction refuses to accept while a recalculation is pending or after one
     * failed.
     */
    private var preflightCurrent: Boolean = false

    /**
     * Shared by every preflight and by the accept call; reading it before initiate throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var preflightRequest: PreflightRequest

    // View data

    private val _event: SingleLiveEvent<Event> by lazy { SingleLiveEvent<Event>() }
    val event: LiveData<Event> get() = _event

    private val _progressState: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    /**
     * Set by the rejection, Stripe account and advert calls; preflight calls never change it.
     */
    val progressState: LiveData<Boolean> get() = _progressState

    private val _preflight: MutableLiveData<Preflight> by lazy { MutableLiveData<Preflight>() }
    val preflight: LiveData<Preflight> get() = _preflight

    private val _advert: MutableLiveData<Advert> by lazy { MutableLiveData<Advert>() }
    val advert: LiveData<Advert> get() = _advert

    private val _payment: MutableLiveData<Payment> by lazy { MutableLiveData<Payment>() }
    val payment: LiveData<Payment> get() = _payment

    private val _acceptCounterPaymentApiLoading: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    /**
     * Kept apart from progressState so the accept button's loading state does not mix with screen
     * loading.
     */
    val acceptCounterPaymentApiLoading: LiveData<Boolean> get() = _acceptCounterPaymentApiLoading

    // Setup and fetch data

    @Suppress("MemberVisibilityCanBePrivate")
    fun initiate(advertId: String, payment: Payment, buyerUserId: String) {
        this.advertId = advertId
        this.buyerUserId = buyerUserId
        this._payment.value = payment

        // Delivery method follows the offer: a non-null shippingType gives "shipping", otherwise
        // "meet"; the item amount starts as the offer's amount.
        preflightRequest = PreflightRequest(
          context = "accept_bid",
          currency = payment.currency,
          amountItem = payment.offer.amountItem,
          paymentId = payment.id,
          deliveryMethod = if (payment.offer.shippingType != null) "shipping" else "meet"
        )

        // Nothing else loads until the account check in onUserStripeAccountFetched passes.
        fetchUserStripeAccount()
    }

    fun getSellerProtectionUrl(): String {
        return "https://marketplace.example/faq/payment/seller-protection/${_advert.value?.countryCode ?: ""}"
    }

    fun onSellerSuggestedNewBid(newBid: Money) {
        // The new amount is used by later preflights and by the accept request, so the price shown
        // and the price accepted stay the same.
        this.preflightRequest.amountItem = newBid.getFractionalValue().toInt()
        fetchPreflight()
    }

    fun onStripeAccountUpdated(account: StripeAccount?) {
        // A changed account goes through the same status gate as the first fetch.
        onUserStripeAccountFetched(account)
    }

    fun rejectBid() {
        // Does nothing when no payment has been set through initiate.
        val paymentId = _payment.value?.id ?: return

        viewModelScope.launch {
            paymentRepository.putRejectBid(paymentId).collect {
                when (it) {
                    is CallState.Success -> {
                        _progressState.value = false
                        _event.value = Event.ResultWithPaymentRejected
                    }
                    is CallState.Error -> {
                        _progressState.value = false
                        _event.value = Event.Error(UiText.DynamicString(it.errorMessage))
                    }
                    is CallState.LoadingFromNetwork -> {
                        _progressState.value = true
                    }
                }
            }
        }
    }

    private fun fetchUserStripeAccount() {
        viewModelScope.launch {
            stripeRepository.getStripeAccount().collect {
                when(it) {
                    is CallState.Success -> {
                        // A success without data gives a null account, which fails the status
                        // check and leads to payout info.
                        onUserStripeAccountFetched(it.data?.account)
                    }
                    is CallState.Error -> {
                        _progressState.value = false
                        _event.value = Event.StripeAccountNotFound
                    }
                    is CallState.LoadingFromNetwork -> {
                        _progressState.value = true
                    }
                }
            }
        }
    }

    internal fun onUserStripeAccountFetched(account: StripeAccount?) {
        // contains on a null code returns false, so a null account or status is sent to payout
        // setup just like any other status.
        if (listOf("verification_pending", "ready").contains(account?.status?.code).not()) {
            _progressState.value = false
            _event.value = Event.NavigatePayoutInfo
            return
        }

        // Both requests launch together; the preflight skips the debounce so the first price
        // appears without delay.
        fetchAdvert()
        fetchPreflight(shouldDebounce = false)
    }

    private fun fetchAdvert() {
        // Without an advert id, the screen never receives NavigatePriceDetails.
        val advertId = this.advertId ?: return
        viewModelScope.launch {
            advertRepository.getAdById(advertId).collect {
                when (it) {
                    is CallState.Success -> {
                        _progressState.value = false
                        onAdvertFetched(it.data)
                    }
                    is CallState.Error -> {
                        _progressState.value = false
                        _event.value = Event.Error(UiText.DynamicString(it.errorMessage))
                    }
                    is CallState.LoadingFromNetwork -> {
                        _progressState.value = true
                    }
                }
            }
        }
    }

    internal fun onAdvertFetched(advert: Advert?) {
        // A null advert yields an Error without text.
        if (advert == null) {
            _event.value = Event.Error()
            return
        }

        this._advert.value = advert
        // Price details open only after the advert is stored, so getSellerProtectionUrl can use
        // its country code.
        _event.value = Event.NavigatePriceDetails
    }

    private fun fetchPreflight(shouldDebounce: Boolean = true) {
        // Cleared before cancelling so the accept check fails from the moment any input changes
        // until the new result arrives.
        preflightCurrent = false
        preflightJob?.cancel()
        preflightJob = viewModelScope.launch {
            if (shouldDebounce) {
                delay(DEBOUNCE_PREFLIGHT) // debounce
            }

            // A job that was cancelled before reaching the network call stops here.
            if (!isActive) {
                return@launch
            }

            paymentRepository.postPaymentPreflight(preflightRequest).collect {
                when (it) {
                    is CallState.Success -> {
                        // Shipping choices from the server overwrite the request, turning into
                        // null when the result lacks them, so the next preflight sends back what
                        // the server settled on.
                        preflightRequest.shippingTypeId = it.data?.result?.shipping?.shippingTypeId
                        preflightRequest.timeslotId     = it.data?.result?.shipping?.timeslotId
                        preflightRequest.addressId      = it.data?.result?.shipping?.addressId
                        preflightRequest.locationId     = it.data?.result?.shipping?.locationId

                        _preflight.value = it.data?.result
                        preflightCurrent = true
                    }

                    is CallState.Error -> {
                        _event.value = Event.Error(UiText.DynamicString(it.errorMessage))
                    }

                    else -> {}
                }
            }
        }
    }

    // User's actions

    fun onPriceDetailsContinueButtonClicked() {
        _event.value = Event.NavigateDelivery
    }

    fun onNewAddressSelected(address: Address) {
        preflightRequest.addressId = address.id
        fetchPreflight()
    }

    fun onNewShippingProviderSelected(shippingProvider: Preflight.Fields.ShippingProvider) {
        preflightRequest.shippingTypeId = shippingProvider.id
        fetchPreflight()
    }

    fun onTimeSlotSelected(timeslot: Preflight.Fields.Timeslot) {
        preflightRequest.timeslotId = timeslot.id
        fetchPreflight()
    }

    fun onHandoffLocationSelected(location: Preflight.Fields.Location) {
        preflightRequest.locationId = location.id
        fetchPreflight()
    }

    fun onPrimaryAction() {
        // Requires both a finished, successful preflight and a complete result; anything else
        // shows a generic error.
        if (preflightCurrent && _preflight.value?.complete == true) {
            executeAcceptCounterPaymentRequest()
        } else {
            _event.value = Event.Error()
        }
    }

    private fun executeAcceptCounterPaymentRequest() {
        val paymentId = _payment.value?.id ?: run {
            _event.value = Event.Error()
            return
        }

        // Shipping is sent only when a shipping type is set; with none, the request carries null
        // shipping.
        val shipping = preflightRequest.shippingTypeId?.let {
            AcceptCounterPaymentRequest.Shipping(
                shippingTypeId = it,
                addressId = preflightRequest.addressId,
                locationId = preflightRequest.locationId,
                timeslotId = preflightRequest.timeslotId
            )
        }
        viewModelScope.launch {
            // Uses the request's amount at click time, which may differ from the original offer
            // after onSellerSuggestedNewBid.
            paymentRepository.putAcceptCounterPayment(
                paymentId,
                AcceptCounterPaymentRequest(
                    shipping,
                    preflightRequest.amountItem
                )
            ).collect {
                when (it) {
                    is CallState.LoadingFromNetwork -> {
                        _acceptCounterPaymentApiLoading.value = true
                    }

                    is CallState.Error -> {
                        _acceptCounterPaymentApiLoading.value = false
                        _event.value = Event.Error(UiText.DynamicString(it.errorMessage))
                    }

                    is CallState.Success -> {
                        // Tracking runs before the success event so it is recorded even if the
                        // screen closes on that event.
                        trackAcceptCounterOfferSuccessEvent(preflightRequest.amountItem)
                        _acceptCounterPaymentApiLoading.value = false
                        _event.value = Event.ResultWithPaymentAccepted
                    }
                }
            }
        }
    }

    /**
     * Integer division drops the remainder, so 1999 reports 19.
     */
    internal fun trackAcceptCounterOfferSuccessEvent(bidAmountInFractionalUnit: Int) {
        // fractional units in the api are the money in cents, so we do /100
        val amount = bidAmountInFractionalUnit / 100
        appsFlyerEventTracker.trackBidAcceptEvent(amount)
    }

    sealed class Event {
        /**
         * A null uiText marks a generic error without a server message.
         */
        data class Error(val uiText: UiText? = null): Event()

        /**
         * Sent when the account request itself fails, unlike NavigatePayoutInfo, which covers an
         * account whose status is unusable.
         */
        object StripeAccountNotFound: Event()

        // global

        object NavigatePayoutInfo: Event()
        object NavigatePriceDetails: Event()
        object ResultWithPaymentRejected: Event()
        object NavigateDelivery: Event()
        object ResultWithPaymentAccepted: Event()
    }
}
