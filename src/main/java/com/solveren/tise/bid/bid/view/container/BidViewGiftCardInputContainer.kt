/*
 * Shows a gift card code field with an add button and reflects the BidViewModel's gift card state
 * on them. Pressing add hides the soft keyboard and passes the typed text to addGiftCardWithCode.
 * Once readyToObserve runs, Loading puts the button into its loading state, Error stops loading
 * and marks the field with a message, and any other state only stops loading. Nothing clears the
 * error text on later states, so it stays until the input layout itself changes it.
 */
package com.solveren.tise.bid.bid.view.container

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.lifecycle.LifecycleOwner
import com.solveren.tise.R
import com.solveren.tise.bid.bid.viewmodel.BidViewModel
import com.solveren.tise.databinding.LayoutBidViewGiftCardInputBinding
import com.solveren.tise.kotlinext.ExtensionUtils
import com.solveren.tise.widgets.ConstraintLayoutWithViewModel
import com.solveren.tise.widgets.TiseInputLayout

class BidViewGiftCardInputContainer : ConstraintLayoutWithViewModel<BidViewModel> {

    constructor(context: Context) : this(context, null)

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        binding =
            LayoutBidViewGiftCardInputBinding.inflate(
                LayoutInflater.from(context),
                this
            )
        binding.btnAdd.setOnClickListener {
            ExtensionUtils.hideSoftKeyboard(it)
            // With no view model attached the click only hides the keyboard.
            viewModel?.addGiftCardWithCode(binding.tilCode.text.toString())
        }
        binding.tilCode.setOnValidateListener(debouncePeriod = 0L) {
        }
    }

    private val binding: LayoutBidViewGiftCardInputBinding

    override fun readyToObserve(lifecycleOwner: LifecycleOwner) {
        viewModel?.run {
            giftCardState.observe(lifecycleOwner, {
                when (it) {
                    is BidViewModel.GiftCardState.Loading -> {
                        binding.btnAdd.toggleLoading(true)
                    }
                    is BidViewModel.GiftCardState.Error -> {
                        binding.btnAdd.toggleLoading(false)
                        // Falls back to a generic message when the error carries none.
                        binding.tilCode.setErrorText(it.message ?: resources.getString(R.string.something_went_wrong))
                        // Status 2 marks the input as erroneous
                        binding.tilCode.status = TiseInputLayout.STATUS_INVALID
                    }
                    else -> {
                        // Covers every state besides Loading and Error and leaves any earlier
                        // error on the field.
                        binding.btnAdd.toggleLoading(false)
                    }
                }
            })
        }
    }

}
