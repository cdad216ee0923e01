/*
 * Checks a whole-unit gift card amount against a range set by the currency and, if it is in range,
 * builds a GiftCardPayment and emits a navigation event. The currency comes from the stored
 * country code and sets the bounds, the payment title and the payment currency. The view reports
 * each input change through onGiftCardValueChanged to update giftCardValueValid, then calls
 * onNextClicked, which checks the amount again before building the payment.
 */
package com.solveren.tise.giftcard.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.solveren.tise.R
import com.solveren.tise.commons.StringResourceProvider
import com.solveren.tise.commons.money.MoneyFormatter
import com.solveren.tise.domain.helpers.UserPrefHelper
import com.solveren.tise.domain.model.payment.paymentrequestmodels.GiftCardPayment
import com.solveren.tise.utils.Commons
import com.solveren.tise.utils.SingleLiveEvent
import java.util.Locale
import javax.inject.Inject

class PurchaseGiftCardViewModel @Inject constructor(
        private val userPrefHelper: UserPrefHelper,
        private val stringResourceProvider: StringResourceProvider,
        private val moneyFormatter: MoneyFormatter
) : ViewModel() {
    /**
     * Computed once on first access, so a country code changed later is not picked up while this
     * ViewModel lives.
     */
    val currency: String by lazy {
        val country = userPrefHelper.countryCode
        Commons.getCurrency(Locale("EN", country))
    }

    val currencySymbol: String by lazy {
        Commons.getCurrencySymbol(currency)
    }

    // Currencies with small unit values get a tenfold range
    val minAmount: Int by lazy {
        if (Commons.isSmallCurrency(currency))
            100
        else
            10
    }

    val maxAmount: Int by lazy {
        if (Commons.isSmallCurrency(currency))
            5000
        else
            500
    }

    private val _event by lazy { SingleLiveEvent<Event>() }
    val event: LiveData<Event>
        get() {
            return _event
        }

    /**
     * Starts false, so the amount counts as invalid until the first value is reported.
     */
    private val _giftCardValueValid by lazy { MutableLiveData<Boolean>(false) }
    val giftCardValueValid: LiveData<Boolean>
        get() {
            return _giftCardValueValid
        }

    /**
     * Both bounds are inclusive: with bounds 10 and 500, the values 10 and 500 pass, while 9 and
     * 501 fail.
     */
    private fun isGiftCardAmountValid(amount: Int): Boolean {
        return maxAmount >= amount && minAmount <= amount
    }

    fun onGiftCardValueChanged(value: Int) {
        _giftCardValueValid.value = isGiftCardAmountValid(value)
    }

    fun onNextClicked(value: Int) {
        // Checked again here rather than relying on the view's state, so an out-of-range value
        // emits no event.
        if (isGiftCardAmountValid(value)) {
            continueWithPayment(value)
        }
    }

    private fun continueWithPayment(value: Int) {
        // Converts whole units to fractional units: 25 becomes 2500.0, and both the formatted
        // title and the payment receive that number.
        val sendAmountInNormalForm: Double = value * 100.0
        val paymentTitle = "${stringResourceProvider.getString(R.string.purchase_view__action_button__buy)} ${stringResourceProvider.getString(R.string.middot)} ${moneyFormatter.formatByFractionalUnit(sendAmountInNormalForm, currency)}"
        val data = GiftCardPayment(
                sendAmountInNormalForm,
                "giftcard#$value",
                paymentTitle,
                "",
                currency
        )
        _event.value = Event.NavigateToPayment(data)
    }

    sealed class Event {
        data class ShowError(val message: String? = null) : Event()
        data class NavigateToPayment(val data: GiftCardPayment) : Event()
    }
}
