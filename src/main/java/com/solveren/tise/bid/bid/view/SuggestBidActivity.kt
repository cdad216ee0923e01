/*
 * Screen where a user types a suggested bid amount and gets it back as a Money result. onCreate
 * reads an original price, a buyer/seller flag and an optional earlier suggestion from the intent
 * extras, and closes at once if the extras or the original price are missing. It then shows the
 * formatted original price and a role-specific description. When a distinct earlier suggestion
 * exists, it prefills the input with that amount. Pressing Done or the save button parses the
 * typed text into Money in the original currency and returns it with RESULT_OK.
 */
package com.solveren.tise.bid.bid.view

import android.animation.LayoutTransition
import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.InputFilter
import android.text.style.ForegroundColorSpan
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.solveren.tise.R
import com.solveren.tise.activities.BaseAppCompatActivity
import com.solveren.tise.commons.inputfilter.MoneyInputFilter
import com.solveren.tise.commons.money.Money
import com.solveren.tise.commons.money.MoneyFormatter
import com.solveren.tise.databinding.ActivitySuggestBidBinding
import com.solveren.tise.utils.TiseCustomHtmlTagHandler
import com.solveren.tise.widgets.CustomTypefaceSpan
import com.solveren.tise.widgets.TiseInputLayout
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Activity that lets the user set a suggested bid
 */
@AndroidEntryPoint(BaseAppCompatActivity::class)
class SuggestBidActivity : Hilt_SuggestBidActivity() {
    private lateinit var binding: ActivitySuggestBidBinding

    @Inject
    lateinit var moneyFormatter: MoneyFormatter

    /**
     * Assigned first in onCreate and read by every helper, so the helpers must only run after
     * onCreate has set it.
     */
    private lateinit var originalPriceInMoney: Money
    /**
     * Falls back to zero in the original currency when no suggestion extra is passed, which makes
     * isEditSuggestedBid false.
     */
    private lateinit var suggestedPriceInMoney: Money

    /**
     * User role that view this Activity:
     * true = Buyer
     * false = Seller
     */
    private var isBuyerFlow = true

    companion object {
        // EXTRAS
        const val EXTRA_IS_BUYER_FLOW = "extra_is_buyer_flow"
        const val EXTRA_ORIGINAL_PRICE_IN_MONEY = "extra_original_price_in_money"
        const val EXTRA_SUGGESTED_PRICE_IN_MONEY = "extra_suggested_price_in_money"

        // RESULTS
        const val RESULT_SET_BID_AMOUNT_IN_MONEY = "result_set_bid_amount_money"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySuggestBidBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // CHANGING animates size changes of children inside the content container, not just views
        // being added or removed.
        binding.layoutContent.layoutTransition =
            LayoutTransition().also { it.enableTransitionType(LayoutTransition.CHANGING) }

        // finish() returns Unit, so returning its result leaves onCreate immediately and none of
        // the later setup runs.
        val onCreateExtras = intent.extras ?: return finish()

        // API 33+ uses the typed getParcelable. Older versions cast the untyped result, so a value
        // that is not Money also ends in finish().
        originalPriceInMoney =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) onCreateExtras.getParcelable(
                EXTRA_ORIGINAL_PRICE_IN_MONEY,
                Money::class.java
            ) ?: return finish()
            else (onCreateExtras.getParcelable<Parcelable>(EXTRA_ORIGINAL_PRICE_IN_MONEY) as? Money) ?: return finish()

        // getBoolean yields false for an absent key, so a missing flag selects the seller flow
        // instead of finishing.
        isBuyerFlow = intent.extras?.getBoolean(EXTRA_IS_BUYER_FLOW) ?: return finish()

        suggestedPriceInMoney =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.extras?.getParcelable(
                EXTRA_SUGGESTED_PRICE_IN_MONEY,
                Money::class.java
            ) ?: Money(0, originalPriceInMoney.currencyCode)
            else (intent.extras?.getParcelable<Parcelable>(EXTRA_SUGGESTED_PRICE_IN_MONEY) as? Money) ?: Money(
                0,
                originalPriceInMoney.currencyCode
            )
        initToolbar()
        updateBidDescriptionText()
        updatePriceTexts()

        binding.tilBid.editText.requestFocus()
        binding.tilBid.setExtraText(
            text = moneyFormatter.getDisplayableCurrency(originalPriceInMoney.currencyCode)
        )
        binding.tilBid.filters = arrayOf<InputFilter>(MoneyInputFilter())
        // This message only becomes visible when saveBid marks the field STATUS_INVALID.
        binding.tilBid.setErrorText(getString(R.string.suggest_bid__missing_bid_validation))
        binding.tilBid.setOnValidateListener(0L) {}
        // The when is written inverted, with the constant as subject and actionId as the branch.
        // Returning true consumes the Done action, while other actions fall through to default
        // handling.
        binding.tilBid.setOnEditorActionListener { _, actionId, _ ->
            return@setOnEditorActionListener when (EditorInfo.IME_ACTION_DONE) {
                actionId -> {
                    saveBid()
                    true
                }
                else -> false
            }
        }
        binding.btnSave.setOnClickListener { saveBid() }

        if (isEditSuggestedBid()) {
            binding.tilBid.setText(
                moneyFormatter.formatByMoney(
                    money = suggestedPriceInMoney,
                    opts = MoneyFormatter.FormatCurrencyOpts(includeCurrency = false)
                ).replace("\\s".toRegex(), "")
            )
            // Places the cursor after the prefilled amount.
            binding.tilBid.text?.length?.let { binding.tilBid.setSelection(it) }
        }
    }

    /**
     * Check if the user is editing
     * their existing suggested bid
     */
    private fun isEditSuggestedBid(): Boolean {
        // Edit mode needs a positive suggestion that differs from the original. The zero fallback,
        // or a suggestion equal to the asking price, counts as a new bid, with the "make bid"
        // title and an empty input.
        return suggestedPriceInMoney.getFractionalValue() > 0L
                && suggestedPriceInMoney.getFractionalValue() != originalPriceInMoney.getFractionalValue()
    }

    private fun initToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.title = if (isEditSuggestedBid()) getString(R.string.purchase_view__edit_bid_modal__title)
        else getString(R.string.purchase_view__make_bid_modal__title)
    }

    /**
     * Overridden so every exit, including the early finishes in onCreate, plays the slide-out
     * animation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right)
    }

    private fun saveBid() {
        val bidTextValue = binding.tilBid.text.toString()

        // An empty field stays open and shows the error text set in onCreate.
        if (bidTextValue.isEmpty()) {
            binding.tilBid.setStatus(TiseInputLayout.STATUS_INVALID)
            return
        }

        try {
            val money = Money(bidTextValue.toDouble(), originalPriceInMoney.currencyCode)
            val resultIntent = Intent()
            resultIntent.putExtra(RESULT_SET_BID_AMOUNT_IN_MONEY, money)
            setResult(RESULT_OK, resultIntent)
            finish()
        } catch (e: NumberFormatException) {
            binding.tilBid.setStatus(TiseInputLayout.STATUS_INVALID)
        }
    }

    /**
     * The body string is chosen by role and parsed in legacy HTML mode. Custom tags in it are
     * styled by the handler below.
     */
    private fun updateBidDescriptionText() {
        binding.textBidDescription.text = HtmlCompat.fromHtml(
            getString(
                if (isBuyerFlow) { R.string.suggest_bid__buyer__body }
                else { R.string.suggest_bid__seller__body }
            ),
            HtmlCompat.FROM_HTML_MODE_LEGACY, null,
            object : TiseCustomHtmlTagHandler() {
                // index and tag are ignored, so every handled tag gets the same neutral_20 colour
                // and medium sans-serif typeface. New span instances are created on each call.
                override fun getSpans(index: Int, tag: String): List<Any> {
                    return mutableListOf(
                        ForegroundColorSpan(ContextCompat.getColor(this@SuggestBidActivity, R.color.neutral_20)),
                        CustomTypefaceSpan("", Typeface.create("sans-serif-medium", Typeface.NORMAL))
                    )
                }
            }
        )
    }

    private fun updatePriceTexts() {
        // Uses the formatter's default options, unlike the prefill, which excludes the currency.
        val formatted = moneyFormatter.formatByMoney(originalPriceInMoney)
        binding.textPriceValue.text = formatted
    }
}
