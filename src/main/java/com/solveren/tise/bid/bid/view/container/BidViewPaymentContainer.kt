/*
 * Shows the payment section of a bid screen: the ad title and price, buyer protection and shipping
 * fees, gift card deduction and balance, subtotal, total, and the chosen payment method. The
 * constructor inflates the layout and wires clicks to a listener that the host supplies through
 * setActionListener. readyToObserve then binds the view model's LiveData streams to the views, so
 * viewModel must already be set when it runs, or no observers are registered. User actions that
 * need navigation, such as opening info pages, card selection or scrolling, are passed to the
 * listener rather than handled here.
 */
package com.solveren.tise.bid.bid.view.container

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.lifecycle.LifecycleOwner
import com.solveren.tise.R
import com.solveren.tise.bid.bid.viewmodel.BidViewModel
import com.solveren.tise.commons.Constants
import com.solveren.tise.databinding.LayoutBidViewPaymentBinding
import com.solveren.tise.payment.data.SelectedPaymentMethod
import com.solveren.tise.utils.TiseCustomHtmlTagHandler
import com.solveren.tise.widgets.ConstraintLayoutWithViewModel

class BidViewPaymentContainer : ConstraintLayoutWithViewModel<BidViewModel> {

    internal val binding: LayoutBidViewPaymentBinding
    /**
     * Every click and event path calls this with a safe call, so any action that happens before a
     * listener is set is dropped without effect.
     */
    internal var listener: BidViewPaymentContainerListener? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        // Passing this as the root attaches the inflated views directly under this
        // ConstraintLayout.
        binding = LayoutBidViewPaymentBinding.inflate(LayoutInflater.from(context), this)

        binding.btnPaymentInfo.setOnClickListener {
            listener?.openTisePaymentInfoPage()
        }

        binding.layoutSelectPayment.setOnClickListener { listener?.openPaymentCardSelection() }

        // The swap is one-way: nothing in this class hides the input again or brings the link
        // back.
        binding.layoutAddGiftCardText.setOnClickListener {
            binding.layoutAddGiftCardText.visibility = View.GONE
            binding.containerGiftCardInput.visibility = View.VISIBLE
        }

        // Without LinkMovementMethod the ClickableSpan below would be drawn but would never
        // receive taps.
        binding.textBuyerProtectionInfo.movementMethod = LinkMovementMethod.getInstance()
        binding.textBuyerProtectionInfo.text = HtmlCompat.fromHtml(
                resources.getString(R.string.tisepayment__buyer_protection_custom_tag),
                HtmlCompat.FROM_HTML_MODE_LEGACY,
                null,
                object : TiseCustomHtmlTagHandler() {
                    // Index and tag are ignored, so every custom tag in the string gets a new span
                    // with the same click and style behaviour.
                    override fun getSpans(index: Int, tag: String): List<Any> {
                        return arrayListOf(object : ClickableSpan() {
                            override fun onClick(view: View) {
                                // Falls back to "NO" when the view model, the helper or the code
                                // is null. For example, "SE" opens URL_TISE_SAFE_PAYMENT + "SE".
                                val countryCode = viewModel?.userPrefHelper?.countryCode
                                    ?: "NO"

                                listener?.openUrl(Constants.URL_TISE_SAFE_PAYMENT+countryCode)
                            }

                            override fun updateDrawState(ds: TextPaint) {
                                // Super applies the default link styling first, and the lines
                                // below then override its underline, colour and typeface.
                                super.updateDrawState(ds)
                                ds.isUnderlineText = true
                                ds.color = ContextCompat.getColor(context, R.color.text_color_primary)
                                ds.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
                            }
                        })
                    }
                }
        )


    }

    override fun readyToObserve(lifecycleOwner: LifecycleOwner) {
        binding.containerGiftCardInput.setViewModel(viewModel)

        viewModel?.let { viewModel ->
            viewModel.advertLiveData.observe(lifecycleOwner) { advert ->
                binding.textValueAdTitle.text = advert.title
            }

            // Each price observer reads the other stream's current value, so whichever emits last
            // renders using both. The asking price becomes "" when it has not arrived yet.
            viewModel.formattedAskingPriceLiveData.observe(lifecycleOwner) { formattedAskingPrice ->
                updatePrices(formattedAskingPrice, viewModel.formattedBiddingPriceLiveData.value)
            }

            viewModel.formattedBiddingPriceLiveData.observe(lifecycleOwner) { formattedBiddingPrice ->
                val formattedAskingPrice = viewModel.formattedAskingPriceLiveData.value ?: ""
                updatePrices(formattedAskingPrice, formattedBiddingPrice)
            }

            // The elvis binds tighter than the comparison, so a null fee counts as 0 and hides the
            // row. Shipping is refreshed on every fee emission too.
            viewModel.paymentFeesLD.observe(lifecycleOwner) { feeInfo ->

                // Buyer protection fee is only shown when there is a fee to pay
                if (feeInfo.feeInFractionalUnit ?: 0 > 0 ) {
                    binding.textValueBuyerProtection.text = feeInfo.formattedFeeText
                    binding.textLabelBuyerProtection.visibility = View.VISIBLE
                    binding.textValueBuyerProtection.visibility = View.VISIBLE
                } else  {
                    binding.textLabelBuyerProtection.visibility = View.GONE
                    binding.textValueBuyerProtection.visibility = View.GONE
                }

                setShippingFee(feeInfo)
            }

            viewModel.totalPayableFormattedTextLD.observe(lifecycleOwner) { totalPricePayable ->
                showTotal(totalPricePayable)

                // Subtotal rows appear only when a gift card is used; setGiftCardValue also shows
                // them.
                if (viewModel.isGiftCardInUse) {
                    showSubtotal()
                }
            }

            // A null selection clears the info and restores the generic card icon. Only GooglePay
            // has its own icon, and every other type uses the card icon.
            viewModel.selectedPaymentMethodLD.observe(lifecycleOwner) { selectedPaymentMethod ->
                if (selectedPaymentMethod != null) {
                    binding.layoutSelectPayment.setInfo(selectedPaymentMethod.formattedDetails)
                    when (selectedPaymentMethod.type) {
                        SelectedPaymentMethod.Type.GooglePay -> {
                            binding.layoutSelectPayment.setIconImage(R.drawable.ic_google_pay)
                        }
                        else -> {
                            binding.layoutSelectPayment.setIconImage(R.drawable.ic_payment_card_24)
                        }
                    }
                } else {
                    binding.layoutSelectPayment.setInfo(null)
                    binding.layoutSelectPayment.setIconImage(R.drawable.ic_payment_card_24)
                }
            }

            viewModel.giftCardState.observe(lifecycleOwner) {
                // Only InUse updates the views; any other state leaves the gift card rows as they
                // were, without hiding them.
                when (it) {
                    is BidViewModel.GiftCardState.InUse -> {
                        setGiftCardValue(it.usedValueFormatted, it.leftValueFormatted)
                    }
                    else -> {}
                }
            }

            viewModel.event.observe(lifecycleOwner) {
                // Only events for the PAYMENT field are handled here. Setting an error also asks
                // the host to scroll the selector into view.
                when (it) {
                    is BidViewModel.Event.SetErrorField -> {
                        if (it.field == BidViewModel.Field.PAYMENT) {
                            binding.layoutSelectPayment.setErrorState(it.message)
                            listener?.scrollToLayout(binding.layoutSelectPayment)
                        }
                    }

                    is BidViewModel.Event.ClearErrorField -> {
                        if (it.field == BidViewModel.Field.PAYMENT) {
                            binding.layoutSelectPayment.clearErrorState()
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    private fun setShippingFee(feeInfo: BidViewModel.PaymentFeeAmounts) {
        // When the meet option is chosen, both shipping rows are hidden whatever the fee info
        // says.
        if (viewModel?.isMeetOptionSelected == true) {
            binding.textValueShipping.visibility = View.GONE
            binding.textLabelShipping.visibility = View.GONE

            return
        }
        if (feeInfo.originalShippingFeeInFractionalUnit ?: 0 > 0) {
            // Original fee is shown struck through before the discounted fee
            val feeText = feeInfo.formattedOriginalShippingFeeText + "  " +
                    feeInfo.formattedShippingFeeText
            binding.textValueShipping.text = SpannableString(feeText)
            // The strike range covers only the original fee. For example, "99 kr" and "49 kr" give
            // "99 kr  49 kr" with characters 0 to 5 struck.
            binding.textValueShipping.setStrike(
                0,
                feeInfo.formattedOriginalShippingFeeText.length
            )
            binding.textValueShipping.setStrikeEnabled(true)
        } else if (feeInfo.shippingFeeInFractionalUnit != null) {
            // This is a known fee with no discount, so the strike from an earlier discounted
            // emission is turned off.
            binding.textValueShipping.setStrikeEnabled(false)
            binding.textValueShipping.text = feeInfo.formattedShippingFeeText
        } else {
            // No shipping fee is known yet, so the row shows the provider-selection prompt instead
            // of an amount.
            binding.textValueShipping.setStrikeEnabled(false)
            binding.textValueShipping.text =
                    context.getString(R.string.purchase_view__payment__select_provider)
        }

        binding.textValueShipping.visibility = View.VISIBLE
        binding.textLabelShipping.visibility = View.VISIBLE
    }

    private fun showTotal(formattedTotalPrice: String) {
        binding.textValueTotal.text = formattedTotalPrice
        // Only the label is checked, because the value and the dash line are always shown together
        // with it.
        if (binding.textLabelTotal.visibility != View.VISIBLE) {
            binding.textLabelTotal.visibility = View.VISIBLE
            binding.textValueTotal.visibility = View.VISIBLE
            binding.lineDashTotal.visibility = View.VISIBLE
        }
    }

    private fun showSubtotal() {
        binding.textValueSubTotal.apply {
            // The text is read from the view model at call time and becomes null if no view model
            // is set.
            text = viewModel?.getSubTotalFormattedText()
        }
        binding.textLabelSubTotal.visibility = View.VISIBLE
        binding.textValueSubTotal.visibility = View.VISIBLE
        binding.lineDashSubTotal.visibility = View.VISIBLE
    }

    private fun setGiftCardValue(usedValueFormatted: String, leftValueFormatted: String) {
        binding.textValueGiftCard.apply {
            // The minus prefix marks the amount as a deduction. For example, a used value of "100
            // kr" shows as "-100 kr".
            text = "-"
            append(usedValueFormatted)

            visibility = View.VISIBLE
        }
        binding.textLabelGiftCard.visibility = View.VISIBLE

        binding.textValueGiftCardBalance.apply {
            text = leftValueFormatted
            visibility = View.VISIBLE
        }
        binding.textLabelGiftCardBalance.visibility = View.VISIBLE

        // Showing a gift card always brings up the subtotal as well.
        showSubtotal()
    }

    private fun updatePrices(askingPriceFormattedText: String, biddingPriceFormattedText: String?) {
        binding.textValueAdPrice.apply {
            // For example, an asking price of "500 kr" with a bid of "450 kr" shows "450 kr",
            // while a null or empty bid leaves "500 kr".
            text = askingPriceFormattedText

            // Bidding price replaces the asking price when available
            if (biddingPriceFormattedText?.isNotEmpty() == true) {
                text = biddingPriceFormattedText
            }
        }
    }

    /**
     * Has the same effect as assigning the internal listener field directly; it replaces any
     * earlier listener.
     */
    fun setActionListener(listener: BidViewPaymentContainerListener) {
        this.listener = listener
    }


    /**
     * The host implements these callbacks; scrollToLayout receives the payment selector when a
     * PAYMENT error is set.
     */
    interface BidViewPaymentContainerListener {
        fun openTisePaymentInfoPage()
        fun openPaymentCardSelection()
        fun scrollToLayout(layout: View)
        fun openUrl(url: String)
    }
}
