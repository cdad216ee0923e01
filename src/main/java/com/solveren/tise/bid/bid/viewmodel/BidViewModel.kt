/*
 * Runs a buy or bid checkout screen for a single advert. setAdId or setAdShortId loads the advert,
 * and onAdvertFetched then hands it to setAdvert. setAdvert builds a PreflightRequest and, unless
 * the action is accept_counter_offer, starts a debounced updatePreflight. Each user choice
 * (delivery method, address, provider, location, timeslot, bid amount) writes into that shared
 * request and reruns updatePreflight, and setPreflight mirrors a returned Preflight back into the
 * request and the selection LiveData. onMakePayment checks readiness, may ask the view for a
 * Google Pay method id, then posts a charge authorisation whose intent result is routed through
 * proceedWithPaymentIntent; every result reaches the view only through the LiveData fields.
 */
package com.solveren.tise.bid.bid.viewmodel

import android.content.res.Resources
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.solveren.tise.R
import com.solveren.tise.bid.bid.datasource.TradeBuyerDataSource
import com.solveren.tise.bid.bid.helpers.BidViewDeliveryMethod
import com.solveren.tise.bid.bid.helpers.BidViewDeliveryMethodToggleItem
import com.solveren.tise.commons.money.Money
import com.solveren.tise.commons.money.MoneyFormatter
import com.solveren.tise.commons.notNullOrEmpty
import com.solveren.tise.components.AppsFlyerEventTracker
import com.solveren.tise.domain.helpers.UserPrefHelper
import com.solveren.tise.domain.model.ad.Advert
import com.solveren.tise.domain.model.address.Address
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.payment.Payment
import com.solveren.tise.domain.model.payment.Preflight
import com.solveren.tise.domain.model.payment.PreflightRequest
import com.solveren.tise.domain.model.payment.StripePaymentResponse
import com.solveren.tise.domain.repo.AdvertRepository
import com.solveren.tise.domain.repo.PaymentRepository
import com.solveren.tise.domain.repo.StripeRepository
import com.solveren.tise.payment.data.SelectedPaymentMethod
import com.solveren.tise.utils.SingleLiveEvent
import com.solveren.tise.utils.UrlUtils
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * All checkout state lives in plain mutable fields. ad is lateinit, so currency, the pickers and
 * the payment path throw if used before an advert arrives; only updatePreflight and setPreflight
 * check isInitialized and return early.
 */
class BidViewModel @Inject constructor(
    internal val appsFlyerEventTracker: AppsFlyerEventTracker,
    internal val resources: Resources,
    private val paymentRepository: PaymentRepository,
    private val gson: Gson,
    private val stripeRepository: StripeRepository,
    private val adRepository: AdvertRepository,
    internal val moneyFormatter: MoneyFormatter,
    internal val tradeBuyerDataSource: TradeBuyerDataSource,
    val userPrefHelper: UserPrefHelper
) : ViewModel() {

    /**
     * Null until setAdvert, updatePreflight or setPreflight creates it. Setters write through ?.
     * so before then their value is dropped, and the following updatePreflight builds a fresh
     * request without it.
     */
    internal var preflightRequest: PreflightRequest? = null
    internal var payment: Payment? = null
    /**
     * Bid in the currency's fractional unit. setAdvert starts it at ad.price and
     * onBiddingAmountChanged replaces it; it is sent as bidAmount on the charge authorisation.
     */
    internal var bidAmountInFractionalUnit: Int = 0
    /**
     * Its total feeds the subtotal text, the payable total and chargeableAmount, so until these
     * amounts are replaced all three work from 0.
     */
    internal var paymentAmounts = Preflight.Amounts(0, 0, 0, 0)
    /**
     * Non-null means a gift card is applied. Its balance is capped at paymentAmounts.total
     * wherever the payable amount is computed.
     */
    internal var selectedGiftCard: SelectedGiftCard? = null

    /**
     * Taken from the last intent in proceedWithPaymentIntent and sent with every later charge
     * authorisation, so a retry refers to the same intent.
     */
    private var paymentIntentId: String? = null
    /**
     * Null makes isReadyToPay false. For Google Pay, paymentMethodId stays empty until
     * onGooglePayMethodIdFetched fills it.
     */
    internal var selectedPaymentMethod: SelectedPaymentMethod? = null
    /**
     * Last preflight result. It is the source of the picker options, of the completeness check and
     * of the shipping sent with the charge.
     */
    var preflight: Preflight? = null
    /**
     * Handle of the pending debounced preflight call; updatePreflight cancels it before starting a
     * new one.
     */
    private var preflightJob: Job? = null

    // 1 = shipping, 2 = meet, 3 = pick up
    private var selectedDeliveryMethod: Int = BidViewDeliveryMethod.SHIPPING

    /**
     * Only setAdvert assigns it.
     */
    lateinit var ad: Advert
        private set

    val currency: String
        get() = ad.currency

    val dataSource
        get() = tradeBuyerDataSource

    val isGiftCardInUse get() = selectedGiftCard != null
    /**
     * True for both MEET and PICK_UP. It skips the preflight completeness check and the
     * missing-provider error, and sends null shipping with the charge.
     */
    val isMeetOptionSelected get() = selectedDeliveryMethod != BidViewDeliveryMethod.SHIPPING

    fun setAction(action: String) {
        tradeBuyerDataSource.updateAction(action)
    }

    fun getSubTotalFormattedText(): String {
        return moneyFormatter.formatByFractionalUnit(paymentAmounts.total, currency)
    }

    /**
     * The amount is written into the request before updatePreflight, so the delayed call carries
     * the new bid. The text and payable total are then refreshed from the new value.
     */
    fun onBiddingAmountChanged(newSuggestedBidAmount: Money) {
        bidAmountInFractionalUnit = newSuggestedBidAmount.getFractionalValue().toInt()
        preflightRequest?.amountItem = bidAmountInFractionalUnit

        updatePreflight()

        tradeBuyerDataSource.onBuyerPlacedBid(newSuggestedBidAmount)

        updateBidAmountFormattedText()
        updateTotalPayable()
    }

    /**
     * Shows the loading bar, then collects the lookup: Success goes to onAdvertFetched and Error
     * posts its message. Other states are ignored, and the loading bar is not reset here.
     */
    fun setAdId(adId: String) {
        showViewLoadingProgressBar.postValue(true)
        viewModelScope.launch {
            adRepository.getAdById(adId).collect {
                when (it) {
                    is CallState.Success -> {
                        onAdvertFetched(it.data!!)
                    }

                    is CallState.Error -> {
                        error.postValue(it.errorMessage)
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Same flow as setAdId, but looks the advert up by short id.
     */
    fun setAdShortId(shortId: String) {
        showViewLoadingProgressBar.postValue(true)
        viewModelScope.launch {
            adRepository.getAdByShortId(shortId).collect {
                when (it) {
                    is CallState.Success -> {
                        onAdvertFetched(it.data!!)
                    }

                    is CallState.Error -> {
                        error.postValue(it.errorMessage)
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * The stored methods are handed to DefaultPaymentSourceCollector together with this view
     * model.
     */
    fun getDefaultPaymentSource() {
        viewModelScope.launch {
            stripeRepository.getStripePaymentMethods().collect(DefaultPaymentSourceCollector(this@BidViewModel))
        }
    }

    /**
     * On back press the stored address is left alone and preflight reruns with no field progress.
     * Otherwise the id, which may be null, replaces the current one, the address error is cleared
     * and progress shows on the address field.
     */
    fun setAddressId(addressId: String?, isOnBackPressed: Boolean = false) {
        if (!isOnBackPressed) {
            preflightRequest?.addressId = addressId
            event.value = Event.ClearErrorField(Field.ADDRESS)
            updatePreflight(Field.ADDRESS)
        } else {
            updatePreflight()
        }
    }

    /**
     * Keeps only the provider id; the selected provider object shown in the view is set later by
     * updateFields from the preflight response.
     */
    fun setShippingProvider(shippingType: Preflight.Fields.ShippingProvider) {
        preflightRequest?.shippingTypeId = shippingType.id
        event.value = Event.ClearErrorField(Field.SHIPPING_PROVIDER)
        updatePreflight(Field.SHIPPING_PROVIDER)
    }

    /**
     * Same store, clear-error and rerun pattern as setShippingProvider, for the pick-up location.
     */
    fun setLocationId(locationId: String) {
        preflightRequest?.locationId = locationId
        event.value = Event.ClearErrorField(Field.LOCATION)
        updatePreflight(Field.LOCATION)
    }

    /**
     * Same pattern for the timeslot; onTimeslotPicker reads this id back as the preselected slot.
     */
    fun setTimeslotId(timeslotId: String) {
        preflightRequest?.timeslotId = timeslotId
        event.value = Event.ClearErrorField(Field.TIMESLOT)
        updatePreflight(Field.TIMESLOT)
    }

    /**
     * A null method is accepted and still clears the payment error. onMakePayment reports the
     * error again on the next attempt.
     */
    fun setSelectedPaymentMethod(selectedPaymentMethod: SelectedPaymentMethod?) {
        this.selectedPaymentMethod = selectedPaymentMethod
        selectedPaymentMethodLD.postValue(selectedPaymentMethod)

        event.value = Event.ClearErrorField(Field.PAYMENT)
    }

    /**
     * The gift card lookup result goes to GiftCardCodeCollector along with the entered code.
     */
    fun addGiftCardWithCode(valueCode: String) {
        viewModelScope.launch {
            paymentRepository.getGiftCardValue(valueCode).collect(GiftCardCodeCollector(this@BidViewModel, valueCode))
        }
    }

    /**
     * The list is a new ArrayList but holds the same Address objects, so setting selected also
     * marks them in preflight's own options. The flag is true when the ad's country code equals
     * NO, ignoring case.
     */
    fun onAddressPicker() {
        val addressOptions = ArrayList<Address>().apply {
            addAll(preflight?.fields?.address?.options ?: emptyList())
        }
        addressOptions.forEach {
            if (it.id == preflight?.shipping?.addressId) {
                it.selected = true
            }
        }
        val isCountryNO = ad.countryCode.equals("NO", ignoreCase = true)
        event.postValue(Event.PickAddress(addressOptions, isCountryNO, preflight?.shipping?.addressId))
    }

    /**
     * Posts nothing unless the current shipping has both a type and an address and the preflight
     * has a location field. The current location option is marked selected in place.
     */
    fun onShippingLocationPicker() {
        val shippingTypeId = preflight?.shipping?.shippingTypeId ?: return
        val addressId = preflight?.shipping?.addressId ?: return
        val locationField = preflight?.fields?.location ?: return

        locationField.options?.find { it.id == preflight?.shipping?.locationId }?.selected = true
        event.postValue(
            Event.PickShippingLocation(
                context = dataSource.paymentContext,
                shippingTypeId = shippingTypeId,
                addressId = addressId,
                locationField = locationField
            )
        )
    }

    /**
     * The ?: return inside the argument exits before posting when the timeslot field has no
     * options.
     */
    fun onTimeslotPicker() {
        val timeslot = preflight?.fields?.timeslot ?: return

        event.postValue(
            Event.PickTimeslot(
                timeslotsJson = gson.toJson(timeslot.options ?: return),
                title = timeslot.placeholder,
                description = timeslot.description,
                selectedTimeSlotId = preflightRequest?.timeslotId
            )
        )
    }

    /**
     * If Gson throws JsonIOException the trace is printed and no picker event is posted.
     */
    fun onShippingProviderPicker() {
        val shippingProvider = preflight?.fields?.shippingProvider ?: return
        try {
            event.postValue(
                Event.PickShippingProvider(
                    shippingProviderFieldJson = gson.toJson(shippingProvider),
                    selectedShippingTypeId = preflight?.shipping?.shippingTypeId
                )
            )
        } catch (e: JsonIOException) {
            e.printStackTrace()
        }
    }

    /**
     * Rerun with no progress field, because the toggle is not a tracked Field.
     */
    fun onFallbackLocationToggleStateChange(isChecked: Boolean) {
        preflightRequest?.fallbackLocationEnabled = isChecked
        updatePreflight()
    }

    /**
     * Only MEET and PICK_UP hide the optional fields and set a description; every type reruns
     * preflight, so the request's deliveryMethod string is recomputed.
     */
    fun onDeliveryMethodSelected(type: Int) {
        selectedDeliveryMethod = type

        if (isMeetOptionSelected) {
            _optionalFieldsHidden.value = true

            // Example: a PICK_UP type gets the pick-up text, and MEET gets the meet text.
            val hintRes = if (type == BidViewDeliveryMethod.PICK_UP) {
                R.string.purchase_view__delivery__pick_up_text
            } else {
                R.string.purchase_view__delivery__meet_text
            }
            meetDescription.value = MeetDescription(hintRes, ad.location)
        }

        updatePreflight(progressFor = Field.DELIVERY_METHOD)
    }

    /**
     * Builds the help page URI with the ad's country code as the last path segment.
     */
    fun getBidInfoUri(): Uri {
        return Uri.parse("https://marketplace.example/faq/safepayment/v2/create-bid/${ad.countryCode}")
    }

    /**
     * Confirmation runs the normal payment path again, which now passes along the stored
     * paymentIntentId.
     */
    fun onStripeRequiresConfirmation() {
        onMakePayment()
    }

    fun onStripeReturnedWithError(message: String?) {
        onPaymentError(message)
    }

    /**
     * Looks only in the data source's advert list, which onAdvertFetched sets to the current
     * advert; returns null for any other id.
     */
    fun getAdvertById(advertId: String): Advert? {
        return tradeBuyerDataSource.adverts.firstOrNull { it.id == advertId }
    }

    fun onMakeEditBidButtonClicked() {
        uiState.value = UIState.ShowMakeEditBid(ad.price, bidAmountInFractionalUnit, currency)
    }

    /**
     * If no method is selected the id is dropped and onMakePayment reports the payment error.
     * Otherwise the id is now non-empty, so onMakePayment skips the Google Pay request and goes
     * straight to the charge.
     */
    fun onGooglePayMethodIdFetched(paymentMethodId: String) {
        selectedPaymentMethod?.paymentMethodId = paymentMethodId
        onMakePayment()
    }

    /**
     * When not ready, every failing check posts its own error with setValue, which dispatches each
     * one in turn to active observers, and the method returns without charging.
     */
    fun onMakePayment() {
        val canMakePayment = isReadyToPay()
        if (!canMakePayment) {
            if (selectedPaymentMethod == null) {
                event.value = Event.SetErrorField(
                    field = Field.PAYMENT,
                    resources.getString(R.string.purchase_view__select_payment__select_payment_method_error)
                )
            }

            // These checks read the selection LiveData fed by updateFields, not the ids in
            // preflightRequest.
            if (selectedAddress.value == null) {
                event.value = Event.SetErrorField(
                    field = Field.ADDRESS,
                    resources.getString(R.string.purchase_view__delivery__select_delivery_address_error)
                )
            }

            if (selectedShippingProvider.value == null && !isMeetOptionSelected) {
                event.value = Event.SetErrorField(
                    field = Field.SHIPPING_PROVIDER,
                    resources.getString(R.string.purchase_view__delivery__select_shipping_provider_error)
                )
            }

            if (selectedLocation.value == null) {
                event.value = Event.SetErrorField(
                    field = Field.LOCATION,
                    resources.getString(R.string.purchase_view__delivery__select_pick_up_point_error)
                )
            }

            // A status description from the server is not turned into a field error; the view is
            // only asked to shake the status.
            if (preflight?.statusDescription != null) {
                event.value = Event.ShakePreflightStatus
            }

            return
        }

        // Shadows the field so the null check holds for the rest of the method.
        val selectedPaymentMethod = selectedPaymentMethod ?: return
        val totalPayableIncludingGiftCardUse = calculateTotalPayableIncludingGiftCardUseInFractional()

        // Google Pay is asked for a method id only when something is left to pay. Example: total
        // 20000 with a 5000 gift card leaves 15000, so the request is sent. With a 25000 card
        // nothing is left and the charge proceeds with no method id.
        if (selectedPaymentMethod.type == SelectedPaymentMethod.Type.GooglePay
            && totalPayableIncludingGiftCardUse > 0
            && selectedPaymentMethod.paymentMethodId.isNullOrEmpty()
        ) {
            event.value = Event.InitiateGooglePayPayment(totalPayableIncludingGiftCardUse, currency)
            return
        }

        viewModelScope.launch {
            // chargeableAmount is the total before the gift card; the card is sent as its code.
            // The collector gets both this view model and the launching coroutine scope.
            stripeRepository.postStripeChargeAuth(
                context = tradeBuyerDataSource.paymentContext,
                adId = ad.id,
                bidAmount = bidAmountInFractionalUnit,
                currency = ad.currency,
                paymentId = preflightRequest?.paymentId,
                paymentMethodId = this@BidViewModel.selectedPaymentMethod?.paymentMethodId,
                valueCode = selectedGiftCard?.code,
                paymentIntentId = paymentIntentId,
                chargeableAmount = paymentAmounts.total,
                shipping = if (isMeetOptionSelected) {
                    null
                } else {
                    preflight?.shipping
                }
            ).collect(PaymentCollector(this@BidViewModel, this))
        }
    }

    /**
     * Example: total 20000 and balance 5000 give usable 5000 and a result of 15000. A balance of
     * 30000 is capped at 20000, giving 0, so the result is never below 0 when the total is not
     * negative.
     */
    private fun calculateTotalPayableIncludingGiftCardUseInFractional(): Int {
        var totalPayableIncludingGiftCardUseInFractional = paymentAmounts.total
        selectedGiftCard?.let {
            val giftCardUsableValue = it.balanceInFractionalUnit.coerceAtMost(paymentAmounts.total)
            totalPayableIncludingGiftCardUseInFractional = paymentAmounts.total - giftCardUsableValue
        }

        return totalPayableIncludingGiftCardUseInFractional
    }

    /**
     * Same arithmetic as calculateTotalPayableIncludingGiftCardUseInFractional, plus the gift card
     * split. Example: balance 30000 and total 20000 post used 20000 and left 10000. All writes use
     * postValue.
     */
    internal fun updateTotalPayable() {
        var totalPayableIncludingGiftCardUseInFractional = paymentAmounts.total

        selectedGiftCard?.let {
            val giftCardUsableValue = it.balanceInFractionalUnit.coerceAtMost(paymentAmounts.total)
            totalPayableIncludingGiftCardUseInFractional = paymentAmounts.total - giftCardUsableValue

            _giftCardState.postValue(
                GiftCardState.InUse(
                    usedValueFormatted = moneyFormatter.formatByFractionalUnit(giftCardUsableValue, currency),
                    leftValueFormatted = moneyFormatter.formatByFractionalUnit(it.balanceInFractionalUnit - giftCardUsableValue, currency)
                )
            )
        }

        totalPayableFormattedTextLD.postValue(
            moneyFormatter.formatByFractionalUnit(totalPayableIncludingGiftCardUseInFractional, currency)
        )
    }

    private fun updateBidAmountFormattedText() {
        // Null when the bid equals the asking price, so no separate bid amount is shown; otherwise
        // the bid is formatted in the ad's currency.
        _formattedBiddingPriceLiveData.value = if (bidAmountInFractionalUnit != ad.price) {
            moneyFormatter.formatByFractionalUnit(bidAmountInFractionalUnit, currency)
        } else {
            null
        }
    }

    /**
     * Each selection is looked up by id in the preflight options. A missing id or no match posts
     * null, which clears that selection in the view.
     */
    private fun updateFields(shipping: Preflight.Shipping) {
        val shippingProviderOption = preflight?.fields?.shippingProvider?.options?.find {
            it.id == shipping.shippingTypeId
        }
        selectedShippingProvider.postValue(shippingProviderOption)
        // Runs after the postValue just above but before the main thread applies it, so it reads
        // the provider that was selected before this response.
        showErrorIfShippingProviderIsNotSupported(shipping)

        val addressOption = preflight?.fields?.address?.options?.find {
            it.id == shipping.addressId
        }
        selectedAddress.postValue(addressOption)
        event.value = Event.ClearErrorField(Field.ADDRESS)

        val locationOption = preflight?.fields?.location?.options?.find {
            it.id == shipping.locationId
        }
        selectedLocation.postValue(locationOption)
        event.value = Event.ClearErrorField(Field.LOCATION)

        val timeslotOption = preflight?.fields?.timeslot?.options?.find {
            it.id == shipping.timeslotId
        }
        selectedTimeslot.postValue(timeslotOption)
        event.value = Event.ClearErrorField(Field.TIMESLOT)

        fallbackLocationState.postValue(shipping.fallbackLocationEnabled == true)
    }

    /**
     * When the server returns no shipping type, this checks whether the provider shown so far is
     * marked "not_supported", to explain why it was cleared. Otherwise the provider error is
     * cleared.
     */
    private fun showErrorIfShippingProviderIsNotSupported(shipping: Preflight.Shipping) {
        if (shipping.shippingTypeId == null) {
            val providerSupport = preflight?.fields?.shippingProvider?.options?.find {
                it.id == selectedShippingProvider.value?.id
            }?.support

            if (providerSupport == "not_supported") {
                event.value = Event.SetErrorField(
                    field = Field.SHIPPING_PROVIDER,
                    resources.getString(R.string.purchase_view__delivery__select_shipping_provider_error2)
                )
            } else {
                event.value = Event.ClearErrorField(Field.SHIPPING_PROVIDER)
            }
        } else {
            event.value = Event.ClearErrorField(Field.SHIPPING_PROVIDER)
        }
    }

    /**
     * Does nothing before an advert is set. The request is created only if missing, then its
     * shipping ids are overwritten from the response, becoming null when the response has no
     * shipping, so later edits start from the server's choice. The amount is left unchanged.
     */
    internal fun setPreflight(preflight: Preflight) {
        if (!this::ad.isInitialized) return

        this.preflight = preflight
        preflightRequest = preflightRequest ?: PreflightRequest(
            adId = ad.id,
            context = dataSource.paymentContext,
            currency = ad.currency,
            deliveryMethod = if (selectedDeliveryMethod == BidViewDeliveryMethod.SHIPPING) {
                "shipping"
            } else {
                "meet"
            }
        )
        preflightRequest!!.apply {
            shippingTypeId = preflight.shipping?.shippingTypeId
            addressId = preflight.shipping?.addressId
            locationId = preflight.shipping?.locationId
            timeslotId = preflight.shipping?.timeslotId
            fallbackLocationEnabled = preflight.shipping?.fallbackLocationEnabled
        }
        instructions.value = preflight.instructions

        // With no shipping block the previous selections and errors stay as they are.
        val shipping = preflight.shipping
        if (shipping != null) {
            updateFields(shipping)
        }
    }

    /**
     * Debounce: each call cancels the pending job, shows progress for the given field and waits
     * 300 ms before posting. Example: three setters called within 300 ms send one request. delay
     * is cancellable, and the isActive check guards the post as well.
     */
    internal fun updatePreflight(progressFor: Field? = null) {
        if (!this::ad.isInitialized) return

        // A request built here has no amountItem. setAdvert normally creates one first with the ad
        // price.
        val preflightRequest = preflightRequest ?: PreflightRequest(
            adId = ad.id,
            context = dataSource.paymentContext,
            currency = ad.currency,
            deliveryMethod = "shipping"
        )
        preflightRequest.deliveryMethod = if (selectedDeliveryMethod == BidViewDeliveryMethod.SHIPPING) {
            "shipping"
        } else {
            "meet"
        }
        // Stored before launching so setters that run during the delay mutate this same instance,
        // and their changes go out with the delayed post.
        this@BidViewModel.preflightRequest = preflightRequest

        // cancel previous job if running
        if (preflightJob?.isActive == true) {
            preflightJob?.cancel()
        }

        preflightJob = viewModelScope.launch {
            uiState.value = UIState.ToggleProgress(progressFor, inProgress = true)

            delay(300L)
            if (isActive) {
                paymentRepository.postPaymentPreflight(preflightRequest).collect(UpdatePreflightCollector<Any>(this@BidViewModel, progressFor))
            }
        }
    }

    /*Helpers for data transformation*/
    internal fun constructPaymentFeeAmountsData(amounts: Preflight.Amounts): PaymentFeeAmounts {
        // Null amounts are formatted as 0 while the raw fields stay null, so the view can tell a
        // missing fee from a zero fee.
        val feeAmounts: Int? = amounts.fee
        val formattedFeeAmountsText = moneyFormatter.formatByFractionalUnit(feeAmounts ?: 0, currency)

        val shippingAmounts: Int? = amounts.shipping
        val formattedShippingAmountsText = moneyFormatter.formatByFractionalUnit(shippingAmounts ?: 0, currency)

        val originalShippingAmounts: Int? = amounts.originalShipping
        val formattedOriginalShippingAmountsText =
            moneyFormatter.formatByFractionalUnit(originalShippingAmounts ?: 0, currency)

        return PaymentFeeAmounts(
            feeInFractionalUnit = amounts.fee,
            formattedFeeText = formattedFeeAmountsText,
            shippingFeeInFractionalUnit = amounts.shipping,
            formattedShippingFeeText = formattedShippingAmountsText,
            originalShippingFeeInFractionalUnit = amounts.originalShipping,
            formattedOriginalShippingFeeText = formattedOriginalShippingAmountsText
        )
    }

    /**
     * With a payment, the toggle is cleared and the method comes from the counter offer's shipping
     * type, or else the offer's. A non-empty type means SHIPPING; otherwise it is PICK_UP when the
     * ad requires pick-up, else MEET. onDeliveryMethodSelected then reruns preflight.
     */
    internal fun updateDeliveryMethod(payment: Payment? = null) {
        if (payment != null) {
            _deliveryMethodToggle.value = null

            val shippingType = payment.counterOffer?.shippingType ?: payment.offer.shippingType
            selectedDeliveryMethod = if (notNullOrEmpty(shippingType)) {
                BidViewDeliveryMethod.SHIPPING
            } else {
                if (ad.deliveryOptions.meet?.pickupRequired == true) {
                    BidViewDeliveryMethod.PICK_UP
                } else {
                    BidViewDeliveryMethod.MEET
                }
            }

            onDeliveryMethodSelected(selectedDeliveryMethod)
        } else {
            // Build the shipping and meet toggle options
            val shippingItem = BidViewDeliveryMethodToggleItem(
                type = BidViewDeliveryMethod.SHIPPING,
                enabled = ad.deliveryOptions.shipping != null,
                selected = ad.deliveryOptions.shipping != null
            )
            // The second toggle item always exists: it is a disabled MEET when the ad has no meet
            // option. It is selected only when shipping is not offered. Example: no shipping and
            // pickupRequired true give PICK_UP enabled and selected. This branch does not rerun
            // preflight.
            val pickUpItem = ad.deliveryOptions.meet?.let { meetOption ->
                if (meetOption.pickupRequired) {
                    BidViewDeliveryMethodToggleItem(
                        type = BidViewDeliveryMethod.PICK_UP,
                        enabled = true,
                        selected = !shippingItem.enabled
                    )
                } else {
                    BidViewDeliveryMethodToggleItem(
                        type = BidViewDeliveryMethod.MEET,
                        enabled = true,
                        selected = !shippingItem.enabled
                    )
                }
            } ?: BidViewDeliveryMethodToggleItem(
                type = BidViewDeliveryMethod.MEET,
                enabled = false,
                selected = false
            )

            _deliveryMethodToggle.value = Pair(shippingItem, pickUpItem)
            selectedDeliveryMethod = if (!shippingItem.selected) {
                pickUpItem.type
            } else {
                BidViewDeliveryMethod.SHIPPING
            }
        }
    }

    /**
     * Asks for pending and ongoing payments of this advert; the result goes to
     * LastPaymentCollector.
     */
    private fun fetchLastPayment() {
        viewModelScope.launch {
            paymentRepository.getPayments(
                url = UrlUtils.hostOrigin("https://marketplace.example") + "/api/payments?advert=${ad.id}&phase=pending&phase=ongoing"
            ).collect(LastPaymentCollector(this@BidViewModel))
        }
    }

    /**
     * Meet options skip preflight completeness, and a preflight that is null counts as incomplete.
     * A bid of 0 passes the amount check.
     */
    private fun isReadyToPay(): Boolean {
        val isOneStepReady = isMeetOptionSelected || (preflight?.complete ?: false)
        return isOneStepReady && selectedPaymentMethod != null && bidAmountInFractionalUnit >= 0
    }

    /**
     * ad must be assigned first, since everything below reads it. Preference is shipping, then
     * required pick-up, then meet. Any earlier request is replaced by a new one priced at the
     * asking price.
     */
    private fun setAdvert(advert: Advert) {
        ad = advert
        selectedDeliveryMethod = when {
            ad.deliveryOptions.shipping != null -> BidViewDeliveryMethod.SHIPPING
            ad.deliveryOptions.meet?.pickupRequired == true -> BidViewDeliveryMethod.PICK_UP
            else -> BidViewDeliveryMethod.MEET
        }
        preflightRequest = PreflightRequest(
            adId = ad.id,
            context = dataSource.paymentContext,
            currency = ad.currency,
            amountItem = ad.price,
            deliveryMethod = if (ad.deliveryOptions.shipping != null) "shipping" else "meet"
        )
        bidAmountInFractionalUnit = ad.price

        // Formatted from the bid, which was just set to ad.price, so this shows the asking price.
        _formattedAskingPriceLiveData.value = moneyFormatter.formatByFractionalUnit(bidAmountInFractionalUnit, currency)
        updateTitle()

        // accept_counter_offer only fetches the last payment, leaving content visibility and
        // preflight to whatever handles that result. Every other action shows the content, starts
        // preflight with DEFAULT progress and builds the delivery toggle.
        when {
            tradeBuyerDataSource.action == "accept_counter_offer" -> {
                fetchLastPayment()
            }

            tradeBuyerDataSource.action == "buy_now" -> {
                _contentViewVisible.value = true
                updatePreflight(Field.DEFAULT)
                updateDeliveryMethod()
            }

            else -> {
                _contentViewVisible.value = true
                updatePreflight(Field.DEFAULT)
                updateDeliveryMethod()
            }
        }
    }

    /**
     * Counter-offer acceptance gets its own title; every other action uses the buy title.
     */
    private fun updateTitle() {
        val titleRes = if (tradeBuyerDataSource.action == "accept_counter_offer") {
            R.string.accept_counter_offer
        } else {
            R.string.buy
        }
        _titleLiveData.postValue(titleRes)
    }

    /**
     * The data source list is replaced before setAdvert, so getAdvertById finds this advert.
     * InitContentView is sent last, after the request and delivery state exist.
     */
    internal fun onAdvertFetched(advert: Advert) {
        tradeBuyerDataSource.onAdvertsChanged(arrayListOf(advert))

        _advertLiveData.value = advert
        setAdvert(advert)
        uiState.value = UIState.InitContentView(advert)
    }

    /**
     * Always hides the payment progress. showError false only stops progress; a null message falls
     * back to the generic error string.
     */
    internal fun onPaymentError(errorMessage: String? = null, showError: Boolean = true) {
        showPaymentProgressBar.postValue(false)
        if (showError) {
            error.postValue(errorMessage ?: resources.getString(R.string.something_went_wrong))
        }
    }

    /**
     * The id is stored first so any following onMakePayment sends it. requires_action asks the
     * view to confirm with the client secret. requires_capture runs the payment path again and
     * shows a non-empty message as a banner. Any other status shows the message as a banner, or
     * the generic error when there is none.
     */
    internal fun proceedWithPaymentIntent(paymentIntent: StripePaymentResponse.PaymentIntent, message: String?) {
        paymentIntentId = paymentIntent.id

        when (paymentIntent.status) {
            "requires_action" -> {
                event.postValue(
                    Event.ConfirmPaymentIntent(
                        clientSecret = paymentIntent.clientSecret,
                        message = message
                    )
                )
            }

            "requires_capture" -> {
                onMakePayment()
                if (notNullOrEmpty(message)) {
                    onPaymentError(showError = false)
                    uiState.postValue(UIState.PaymentInfoBannerVisibleWithMessage(message))
                }
            }

            else -> {
                if (notNullOrEmpty(message)) {
                    onPaymentError(showError = false)
                    uiState.postValue(UIState.PaymentInfoBannerVisibleWithMessage(message))
                } else {
                    onPaymentError()
                }
            }
        }
    }

    /* View related helper properties and functions*/
    internal val _giftCardState: MutableLiveData<GiftCardState> by lazy {
        MutableLiveData<GiftCardState>()
    }

    val giftCardState: LiveData<GiftCardState>
        get() = _giftCardState
    
    internal val _formattedAskingPriceLiveData: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }

    val formattedAskingPriceLiveData: LiveData<String>
        get() = _formattedAskingPriceLiveData
    
    private val _formattedBiddingPriceLiveData: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }

    val formattedBiddingPriceLiveData: LiveData<String>
        get() = _formattedBiddingPriceLiveData
    
    private val _advertLiveData: MutableLiveData<Advert> by lazy {
        MutableLiveData<Advert>()
    }

    val advertLiveData: LiveData<Advert>
        get() = _advertLiveData
    
    internal val _bottomActionPrefsLiveData: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }

    val bottomActionPrefsLiveData: LiveData<String>
        get() = _bottomActionPrefsLiveData
    
    private val _titleLiveData: MutableLiveData<Int> by lazy {
        MutableLiveData<Int>()
    }

    val titleLiveData: LiveData<Int>
        get() = _titleLiveData
    
    internal val _paymentFeesLD: MutableLiveData<PaymentFeeAmounts> by lazy {
        MutableLiveData<PaymentFeeAmounts>()
    }

    val paymentFeesLD: LiveData<PaymentFeeAmounts>
        get() = _paymentFeesLD
    
    internal val _contentViewVisible: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    val contentViewVisible: LiveData<Boolean>
        get() = _contentViewVisible
    
    private val _optionalFieldsHidden: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    val optionalFieldsHidden: LiveData<Boolean>
        get() = _optionalFieldsHidden
    
    /**
     * Mutable and public, so the view both observes and can set it.
     */
    val uiState: MutableLiveData<UIState> by lazy {
        MutableLiveData<UIState>()
    }

    val error: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }

    val showViewLoadingProgressBar: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    val showPaymentProgressBar: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    val preflightLD: MutableLiveData<Preflight> by lazy {
        MutableLiveData<Preflight>()
    }

    val totalPayableFormattedTextLD: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }

    val selectedPaymentMethodLD: SingleLiveEvent<SelectedPaymentMethod> by lazy {
        SingleLiveEvent<SelectedPaymentMethod>()
    }

    val selectedAddress: MutableLiveData<Address> by lazy {
        MutableLiveData<Address>()
    }

    val selectedShippingProvider: MutableLiveData<Preflight.Fields.ShippingProvider> by lazy {
        MutableLiveData<Preflight.Fields.ShippingProvider>()
    }

    val selectedLocation: MutableLiveData<Preflight.Fields.Location> by lazy {
        MutableLiveData<Preflight.Fields.Location>()
    }

    val selectedTimeslot: MutableLiveData<Preflight.Fields.Timeslot> by lazy {
        MutableLiveData<Preflight.Fields.Timeslot>()
    }

    val fallbackLocationState: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    val instructions: MutableLiveData<List<Preflight.Instruction>> by lazy {
        MutableLiveData<List<Preflight.Instruction>>()
    }

    /**
     * Set with setValue on the main-thread paths and postValue in others. Several postValue calls
     * made before the main thread runs deliver only the last one.
     */
    val event: MutableLiveData<Event> by lazy {
        MutableLiveData<Event>()
    }

    val meetDescription: MutableLiveData<MeetDescription> by lazy {
        MutableLiveData<MeetDescription>()
    }

    private val _deliveryMethodToggle: MutableLiveData<Pair<BidViewDeliveryMethodToggleItem, BidViewDeliveryMethodToggleItem>> by lazy {
        MutableLiveData<Pair<BidViewDeliveryMethodToggleItem, BidViewDeliveryMethodToggleItem>>()
    }
    val deliveryMethodToggle: MutableLiveData<Pair<BidViewDeliveryMethodToggleItem, BidViewDeliveryMethodToggleItem>>
        get() = _deliveryMethodToggle

    /**
     * Gift card code and its remaining balance, both in the currency's fractional unit.
     */
    data class SelectedGiftCard(
        var code: String,
        var balanceInFractionalUnit: Int
    )

    /**
     * Keys used both to target field errors and to say which control shows preflight progress; a
     * null progressFor means no specific control.
     */
    enum class Field {
        ADDRESS,
        LOCATION,
        TIMESLOT,
        DELIVERY_METHOD,
        SHIPPING_PROVIDER,
        PAYMENT,
        DEFAULT // Not an actual field
    }

    /**
     * Screen-level states set through uiState, either directly or with postValue.
     */
    sealed class UIState {
        data class InitContentView(val advert: Advert) : UIState()
        data class PaymentInfoBannerVisibleWithMessage(val message: String?) : UIState()
        /**
         * progressFor is the field that started the preflight run; inProgress true turns its
         * spinner on.
         */
        data class ToggleProgress(val progressFor: Field? = null, val inProgress: Boolean) : UIState()
        data class ShowMakeEditBid(val adPriceInFractionalUnit: Int, val bidAmountInFractionalUnit: Int, val currency: String) : UIState()
    }

    /**
     * One-off requests to the view: open pickers, confirm payments, and set or clear field errors.
     */
    sealed class Event {
        data class PickShippingProvider(
            val shippingProviderFieldJson: String,
            val selectedShippingTypeId: String?
        ) : Event()

        /**
         * isDI carries the country-code result computed in onAddressPicker.
         */
        data class PickAddress(
            val addresses: List<Address>,
            val isDI: Boolean,
            val preselectedAddressId: String?
        ) : Event()

        data class PickTimeslot(
            val timeslotsJson: String,
            val title: String?,
            val description: String?,
            val selectedTimeSlotId: String?
        ) : Event()

        /**
         * Sent for a requires_action intent; message is passed through from the payment response.
         */
        data class ConfirmPaymentIntent(val clientSecret: String, val message: String?) : Event()

        data class PickShippingLocation(
            val context: String,
            val shippingTypeId: String,
            val addressId: String,
            val locationField: Preflight.Field<Preflight.Fields.Location>
        ) : Event()

        data class FinishFlow(val adId: String) : Event()
        data class SetErrorField(val field: Field, val message: String) : Event()
        data class ClearErrorField(val field: Field) : Event()
        object ShakePreflightStatus : Event()
        /**
         * amount is the payable total after the gift card, in fractional units and always greater
         * than 0 when sent.
         */
        data class InitiateGooglePayPayment(val amount: Int, val currency: String) : Event()
    }

    sealed class GiftCardState {
        object Loading : GiftCardState()
        data class Error(val message: String?) : GiftCardState()
        /**
         * Formatted amounts taken from the gift card and left on it after this payment.
         */
        data class InUse(val usedValueFormatted: String, val leftValueFormatted: String) : GiftCardState()
    }

    /**
     * Raw fee values stay nullable, and each formatted text shows 0 for a null value.
     */
    data class PaymentFeeAmounts(
        val feeInFractionalUnit: Int?,
        val formattedFeeText: String,
        val shippingFeeInFractionalUnit: Int?,
        val formattedShippingFeeText: String,
        val originalShippingFeeInFractionalUnit: Int?,
        val formattedOriginalShippingFeeText: String
    )

    /**
     * textRes is the pick-up or meet hint chosen in onDeliveryMethodSelected.
     */
    data class MeetDescription(
        val textRes: Int,
        val advertLocation: Advert.Location
    )
}
