/*
 * Shows the price input field, sends typed prices to the view model and reacts to view-model
 * events by clearing, filling or flagging the field. Typed text is parsed after a debounce, and
 * empty or non-numeric text becomes a null price. The currency label and the "view similar items"
 * subtitle link run through callbacks that the host sets. readyToObserve must be called after the
 * view model is attached, because it subscribes to adCurrency and event only if the view model is
 * not null.
 */
package com.solveren.tise.createedit.view.containers

import android.animation.LayoutTransition
import android.content.Context
import android.text.InputFilter
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import com.solveren.tise.R
import com.solveren.tise.commons.ifNullThen
import com.solveren.tise.createedit.model.AdvertField
import com.solveren.tise.createedit.viewmodel.CreateEditTiseViewModel
import com.solveren.tise.databinding.LayoutCreateEditPriceBinding
import com.solveren.tise.utils.TiseCustomHtmlTagHandler
import com.solveren.tise.widgets.LinearLayoutWithViewModel
import com.solveren.tise.widgets.TiseInputLayout

class CreateEditPriceContainer @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
) : LinearLayoutWithViewModel<CreateEditTiseViewModel>(context, attrs, defStyleAttr) {

    private val binding: LayoutCreateEditPriceBinding

    init {
        binding = LayoutCreateEditPriceBinding.inflate(LayoutInflater.from(context), this)

        orientation = VERTICAL

        layoutTransition = LayoutTransition().apply {
            enableTransitionType(LayoutTransition.CHANGING)
        }

        initView()
    }

    /**
     * Runs from init. The callback properties declared lower in the class are initialized only
     * after init finishes, so they are still null at this point.
     */
    private fun initView() = with(binding) {

        tilPrice.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                viewModel?.setFocusedField(AdvertField.PRICE)
            }
        }

        // The onChanged lambda reports each edit as a change to PRICE. The trailing lambda parses
        // the text and receives PRICE_DEBOUNCE as its debounce value.
        tilPrice.setOnValidateListener(PRICE_DEBOUNCE, onChanged = {
            viewModel?.onFieldBeingChanged(AdvertField.PRICE)
        }) {
            // Empty or invalid input results in a null price
            val price = try {
                // For example, "250" gives 250, while "" or "12a" throws NumberFormatException and
                // gives null.
                tilPrice.text.toString().toInt()
            } catch (ex: NumberFormatException) {
                null
            }
            viewModel?.onPriceChanged(price)
        }

        // Nine characters allow at most 999999999, which is below Int.MAX_VALUE (2147483647), so a
        // digits-only entry cannot overflow toInt.
        tilPrice.filters = arrayOf(InputFilter.LengthFilter(9))
        // Starts with no currency text. Because of the initialization order, the click listener
        // passed here is null. Both are set again when adCurrency emits in readyToObserve.
        tilPrice.setExtraText(null, onCurrencyClickListener)
    }

    /**
     * Called only for the ShowPriceSubtitle event. The subtitle is never hidden again in this
     * class.
     */
    private fun showPriceSubtitle() = with(binding) {
        priceSubtitle.isVisible = true
        // ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
        priceSubtitle.movementMethod = LinkMovementMethod.getInstance()
        priceSubtitle.text = HtmlCompat.fromHtml(
                resources.getString(R.string.create_main__price__subtitle),
                HtmlCompat.FROM_HTML_MODE_LEGACY,
                null,
                object : TiseCustomHtmlTagHandler() {

                    // Each tag passed to this handler gets the same clickable span, which opens
                    // similar items.
                    override fun getSpans(index: Int, tag: String) =
                            arrayListOf<Any>(object : ClickableSpan() {

                                override fun onClick(view: View) {
                                    onViewSimilarItemsListener?.invoke()
                                }

                                override fun updateDrawState(state: TextPaint) {
                                    super.updateDrawState(state)
                                    // Styles the link in the accent color without an underline.
                                    state.isUnderlineText = false
                                    state.color = ContextCompat.getColor(context, R.color.accent)
                                }
                            })
                })
    }

    // region Public callback setters

    private var onCurrencyClickListener: (() -> Unit)? = null

    fun setOnCurrencyClickListener(callback: () -> Unit) {
        onCurrencyClickListener = callback
    }

    private var onViewSimilarItemsListener: (() -> Unit)? = null

    fun setOnViewSimilarItemsListener(callback: () -> Unit) {
        onViewSimilarItemsListener = callback
    }

    // endregion

    override fun readyToObserve(lifecycleOwner: LifecycleOwner) {
        // Returns without subscribing if no view model is attached yet.
        viewModel?.run {
            adCurrency.observe(lifecycleOwner) { curCurrency ->
                binding.tilPrice.setExtraText(curCurrency, onCurrencyClickListener)
            }

            event.observe(lifecycleOwner) { event ->
                when (event) {

                    CreateEditTiseViewModel.Event.ClearPriceField -> {
                        binding.tilPrice.setText(null)
                    }

                    CreateEditTiseViewModel.Event.ShowPriceSubtitle -> {
                        showPriceSubtitle()
                    }

                    is CreateEditTiseViewModel.Event.ErrorState -> {
                        // Only errors for PRICE that have show set to true are applied. An
                        // ErrorState with show set to false leaves the field's current status
                        // unchanged.
                        if (event.field == AdvertField.PRICE && event.show) {
                            binding.tilPrice.status = TiseInputLayout.STATUS_INVALID
                            // A missing errorRes gives empty error text, while the status is still
                            // set to invalid.
                            binding.tilPrice.setErrorText(ifNullThen(event.errorRes?.let(context::getString), ""))
                        }
                    }

                    is CreateEditTiseViewModel.Event.UpdatePrice -> binding.tilPrice.setText(event.price.toString())
                    else -> {}
                }
            }
        }
    }

    companion object {

        /**
         * Passed as the debounce argument to setOnValidateListener.
         */
        const val PRICE_DEBOUNCE = 1_000L
    }
}
