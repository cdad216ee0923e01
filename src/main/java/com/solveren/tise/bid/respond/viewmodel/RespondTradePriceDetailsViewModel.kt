/*
 * Builds the price breakdown a seller sees when answering a buyer's bid, as formatted text in
 * LiveData for the screen to observe. The advert, the payment and the preflight result each arrive
 * through their own callback, store their piece and call one shared recompute, so they may come in
 * any order. The recompute does nothing until both the asking price and the buyer's bid are known.
 * Preflight amounts borrow the advert's currency, so a preflight that arrives before the advert is
 * dropped.
 */
package com.solveren.tise.bid.respond.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.solveren.tise.R
import com.solveren.tise.commons.letOr
import com.solveren.tise.commons.money.Money
import com.solveren.tise.commons.money.MoneyFormatter
import com.solveren.tise.domain.model.UiText
import com.solveren.tise.domain.model.ad.Advert
import com.solveren.tise.domain.model.payment.Payment
import com.solveren.tise.domain.model.payment.Preflight
import javax.inject.Inject

class RespondTradePriceDetailsViewModel @Inject constructor(
  private val moneyFormatter: MoneyFormatter,
) : ViewModel() {

  /**
   * Total from the preflight result, shown as the net amount the seller receives.
   */
  private var youReceiveTotalAmount: Money? = null
  private var sellerProtectionFee: Money? = null
  /**
   * Also supplies the currency code for the preflight amounts.
   */
  var itemOriginalPrice: Money? = null
    private set
  private var buyerBidPrice: Money? = null
  /**
   * Holds the seller's counter-price; when set and different from the buyer's bid, it replaces the
   * bid as the final amount.
   */
  var sellerSuggestPrice: Money? = null
    private set

  private val _itemTitle: MutableLiveData<UiText> by lazy { MutableLiveData() }
  val itemTitle: LiveData<UiText> get() = _itemTitle
  private val _finalAmount: MutableLiveData<UiText> by lazy { MutableLiveData() }
  val finalAmount: LiveData<UiText> get() = _finalAmount
  private val _additionalInfo1Title: MutableLiveData<UiText?> by lazy { MutableLiveData() }
  val additionalInfo1Title: LiveData<UiText?> get() = _additionalInfo1Title
  private val _additionalInfo1Amount: MutableLiveData<UiText?> by lazy { MutableLiveData() }
  val additionalInfo1Amount: LiveData<UiText?> get() = _additionalInfo1Amount
  private val _additionalInfo2Title: MutableLiveData<UiText?> by lazy { MutableLiveData() }
  val additionalInfo2Title: LiveData<UiText?> get() = _additionalInfo2Title
  private val _additionalInfo2Amount: MutableLiveData<UiText?> by lazy { MutableLiveData() }
  val additionalInfo2Amount: LiveData<UiText?> get() = _additionalInfo2Amount
  private val _sellerProtectionAmount: MutableLiveData<UiText?> by lazy { MutableLiveData() }
  val sellerProtectionAmount: LiveData<UiText?> get() = _sellerProtectionAmount
  private val _netReceivableAmount: MutableLiveData<UiText?> by lazy { MutableLiveData() }
  val netReceivableAmount: LiveData<UiText?> get() = _netReceivableAmount
  private val _suggestBidButtonText: MutableLiveData<UiText?> by lazy { MutableLiveData() }
  val suggestBidButtonText: LiveData<UiText?> get() = _suggestBidButtonText

  /**
   * Only stores the price; the screen values change on the next call of onPreflightResulted,
   * onPaymentDataReceived or onAdvertResulted.
   */
  fun onSellerSuggestedNewBid(newBid: Money) {
    sellerSuggestPrice = newBid
  }

  fun onPreflightResulted(preflight: Preflight) {
    // Without an advert price there is no currency, so the whole preflight is ignored and not kept
    // for later. A null fee becomes 0, which later hides the seller protection row.
    this.itemOriginalPrice?.currencyCode?.let { currencyCode ->
      this.sellerProtectionFee = Money(
        preflight.amounts.fee ?: 0,
        currencyCode,
      )
      this.youReceiveTotalAmount = Money(
        preflight.amounts.total,
        currencyCode,
      )
      updatePriceLiveDataValues()
    }
  }

  fun onPaymentDataReceived(payment: Payment) {
    // The bid uses the payment's own currency, not the advert's.
    this.buyerBidPrice = Money(payment.offer.amountItem, payment.currency)
    updatePriceLiveDataValues()
  }

  fun onAdvertResulted(advert: Advert) {
    this.itemOriginalPrice =
      Money(advert.price, advert.currency)
    this._itemTitle.value = UiText.DynamicString(advert.title)
    updatePriceLiveDataValues()
  }

  private fun updatePriceLiveDataValues() {
    // Returning here leaves every LiveData with its previous value.
    val itemPrice = this.itemOriginalPrice ?: return
    val bidPrice = this.buyerBidPrice ?: return
    val suggestedPrice = this.sellerSuggestPrice
    // The seller's suggestion wins over the bid, e.g. bid 80 and suggestion 90 give a final amount
    // of 90.
    val finalPrice = suggestedPrice ?: bidPrice

    _finalAmount.value = UiText.DynamicString(getAmountTextWithCurrency(finalPrice))

    // A suggestion equal to the bid counts as no suggestion. For example, asking 100, bid 80 and
    // suggestion 90 reach the last branch, which shows the bid of 80 and the asking price of 100.
    if (suggestedPrice != null && suggestedPrice != bidPrice) {
      // Seller has suggested a new price
      if (bidPrice == itemPrice) {
        // Bidded price is same as item price
        // Show Asking Price only
        _additionalInfo1Title.value = UiText.StringResource(R.string.global__asking_price)
        _additionalInfo1Amount.value = UiText.DynamicString(getAmountTextWithCurrency(itemPrice))
        _additionalInfo2Title.value = null
        _additionalInfo2Amount.value = null
      } else if (suggestedPrice == itemPrice) {
        // Bidded price is not the same as asking price, but seller suggested price is same as item price
        // Show Buyer's Bid only
        _additionalInfo1Title.value =
          UiText.StringResource(R.string.trade_seller__price_details__buyers_bid_label)
        _additionalInfo1Amount.value = UiText.DynamicString(getAmountTextWithCurrency(bidPrice))
        _additionalInfo2Title.value = null
        _additionalInfo2Amount.value = null
      } else {
        // Bidded price is not same as item price, and suggested price also not the same as item price
        // Show Buyer's Bid and Asking Price
        _additionalInfo1Title.value =
          UiText.StringResource(R.string.trade_seller__price_details__buyers_bid_label)
        _additionalInfo1Amount.value = UiText.DynamicString(getAmountTextWithCurrency(bidPrice))
        _additionalInfo2Title.value =
          UiText.StringResource(R.string.global__asking_price)
        _additionalInfo2Amount.value = UiText.DynamicString(getAmountTextWithCurrency(itemPrice))
      }
    } else {
      // Suggest Price was not initiated / Suggested same price as the bidded one
      // Hide the second additional info
      _additionalInfo2Title.value = null
      _additionalInfo2Amount.value = null
      if (bidPrice == itemPrice) {
        // Bidded price is same as item price
        _additionalInfo1Title.value = null
        _additionalInfo1Amount.value = null
      } else {
        // Bidded price is not same as asking price
        // Show Asking Price only
        _additionalInfo1Title.value =
          UiText.StringResource(R.string.global__asking_price)
        _additionalInfo1Amount.value = UiText.DynamicString(getAmountTextWithCurrency(itemPrice))
      }
    }
    sellerProtectionFee.letOr({
      // A zero fee clears the row; any other fee is shown with a leading minus, since it is taken
      // off the seller's amount.
      _sellerProtectionAmount.value = if (it.getFractionalValue() == 0L) {
        null
      } else {
        UiText.DynamicString("-${getAmountTextWithCurrency(it)}")
      }
    }, {
      _sellerProtectionAmount.value = null
    })
    // If no total has arrived, the earlier value is left in place rather than cleared.
    youReceiveTotalAmount?.let {
      _netReceivableAmount.value = UiText.DynamicString(getAmountTextWithCurrency(it))
    }
    // If seller-suggested price is missing, not higher than 0 or same as Buyer's bid,
    // show the make-bid text instead
    _suggestBidButtonText.value =
      UiText.StringResource(
        if (suggestedPrice != null && suggestedPrice.getFractionalValue() > 0L && suggestedPrice != buyerBidPrice) {
          R.string.purchase_view__item_summary__edit_bid
        } else {
          R.string.purchase_view__item_summary__make_bid
        }
      )
  }

  /**
   * Formats from the amount in fractional units together with its currency code.
   */
  private fun getAmountTextWithCurrency(money: Money): String =
    moneyFormatter.formatByFractionalUnit(money.getFractionalValue(), money.currencyCode)
}
