/*
 * Lets the user enter a gift card amount, checks it through a view model shared with the host
 * activity, and starts a payment screen. Each text change is cleaned up in afterTextChanged and
 * passed to the view model, whose giftCardValueValid LiveData turns the Next button on or off.
 * Pressing Next sends the parsed amount to the view model. A NavigateToPayment event then launches
 * MakePaymentActivity through an activity-result launcher. Its result is shown as an error bar or
 * handed to the host activity through PurchaseCallback, which onAttach casts the activity to.
 */
package com.solveren.tise.giftcard.view.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.solveren.tise.R
import com.solveren.tise.adapters.TextWatcherAdapter
import com.solveren.tise.commons.notNullOrEmpty
import com.solveren.tise.databinding.FragmentPurchaseGiftCardBinding
import com.solveren.tise.giftcard.viewmodel.PurchaseGiftCardViewModel
import com.solveren.tise.payment.view.MakePaymentActivity
import com.solveren.tise.utils.Commons
import com.solveren.tise.utils.IconMessage
import com.solveren.tise.utils.binding.FragmentViewBindingDelegate
import com.solveren.tise.widgets.MessageBar
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber

@AndroidEntryPoint(Fragment::class)
class PurchaseGiftCardFragment : Hilt_PurchaseGiftCardFragment(R.layout.fragment_purchase_gift_card) {
    /**
     * Set in onAttach, and stays null if the host activity does not implement PurchaseCallback, so
     * a successful purchase then reaches no one.
     */
    private var callback: PurchaseCallback? = null

    /**
     * Scoped to the activity by ownerProducer, so other fragments in the same activity share this
     * instance and its state.
     */
    private val viewModel: PurchaseGiftCardViewModel by viewModels(
        ownerProducer = { requireActivity() }
    )

    private val binding by FragmentViewBindingDelegate(FragmentPurchaseGiftCardBinding::class.java, this)

    override fun onAttach(context: Context) {
        super.onAttach(context)

        try {
            // A failed cast is only logged, and the fragment goes on without a callback.
            callback = activity as PurchaseCallback
        } catch (e: ClassCastException) {
            activity?.let { Timber.e("${it::class.java.simpleName} must implement ${PurchaseCallback::class.java.simpleName}") }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.title = getString(R.string.title_choose_amount)

        binding.lblCurrency.text = viewModel.currencySymbol
        // Redirects container focus to the inner field, so the requestFocus call below focuses the
        // amount input, and the field's own listener then opens the keyboard.
        binding.layoutInput.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                binding.inputGiftCardValue.requestFocus()
            }
        }
        binding.layoutInput.requestFocus()

        binding.inputGiftCardValue.setOnFocusChangeListener { view, hasFocus ->
            toggleSoftKeyBoard(hasFocus, view)
        }

        showDefaultAmountHint()

        binding.btnNext.setOnClickListener {
            // Empty text, non-numeric text or a number too large for Int is sent as 0.
            var giftCardValue = 0
            try {
                giftCardValue = binding.inputGiftCardValue.text.toString().toInt()
            } catch (e: NumberFormatException) {
            }

            viewModel.onNextClicked(giftCardValue)
        }

        binding.inputGiftCardValue.addTextChangedListener(
            object : TextWatcherAdapter() {
                override fun afterTextChanged(s: Editable?) {
                    // Clears non-positive or unparsable input and strips leading zeros before reporting the value
                    s?.toString().notNullOrEmpty {
                        try {
                            val value = it.toInt()

                            // Calling setText runs this listener again. For example, "0" or "-5"
                            // is cleared, and "007" parses to 7, whose text differs, so the field
                            // becomes "7" and the next pass reports 7.
                            if (value <= 0) {
                                binding.inputGiftCardValue.setText(null)
                            } else if (value.toString() != it) {
                                binding.inputGiftCardValue.setText(value.toString())
                            } else {
                                viewModel.onGiftCardValueChanged(value)
                            }
                        } catch (e: NumberFormatException) {
                            // Text that is not a number, such as "99999999999", which overflows
                            // Int, is cleared, and the pass that follows reports 0.
                            binding.inputGiftCardValue.setText(null)
                        }
                    } ?: viewModel.onGiftCardValueChanged(0)
                }
            }
        )

        viewModel.event.observe(viewLifecycleOwner) {
            when (it) {
                is PurchaseGiftCardViewModel.Event.ShowError -> {
                    val message = it.message ?: getString(R.string.something_went_wrong)
                    showErrorSnack(message)
                }
                is PurchaseGiftCardViewModel.Event.NavigateToPayment -> {
                    (this@PurchaseGiftCardFragment)
                        .also { fragment ->
                            val intent = Intent(fragment.context, MakePaymentActivity::class.java)
                            // The event's data must be Parcelable for this cast to succeed.
                            intent.putExtra("_payment", it.data as Parcelable)
                            intent.putExtra("_show_google_pay", true)
                            fragment.resultPaymentSourceLauncher.launch(intent)
                        }
                }
            }
        }

        viewModel.giftCardValueValid.observe(viewLifecycleOwner) {
            binding.btnNext.isEnabled = it
        }
    }

    private fun showDefaultAmountHint() {
        // The hint's range comes from the view model's min and max, each formatted with its
        // currency.
        val minAmountString = Commons.getFormattedCurrencyAmountString(viewModel.currency, viewModel.minAmount.toString())
        val maxAmountString = Commons.getFormattedCurrencyAmountString(viewModel.currency, viewModel.maxAmount.toString())

        binding.lblAmountHint.text =
            getString(R.string.gift_card_purchase_amount_hint_param, minAmountString, maxAmountString)
    }

    private fun showErrorSnack(message: CharSequence) {
        activity?.let { activity ->
            val messageBar = MessageBar(activity)
            val message = IconMessage(message, IconMessage.Type.ERROR)
            val parent = activity.findViewById<ViewGroup>(android.R.id.content)
            messageBar.show(message, parent, 5000, null, null)
        }
    }

    /**
     * Shows the keyboard implicitly when the field gains focus and hides it by the field's window
     * token when focus is lost.
     */
    private fun toggleSoftKeyBoard(show: Boolean, view: View) {
        activity?.let {
            val imm = it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            if (show) {
                imm?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
            } else {
                imm?.hideSoftInputFromWindow(view.windowToken, 0)
            }
        }
    }

    /**
     * Registered as a property initializer, because the Activity Result API requires registration
     * before the fragment is created.
     */
    private val resultPaymentSourceLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            // Only an explicit false success flag counts as failure. With null data the check is
            // not false, so control goes to the else branch, finds no id and does nothing. Results
            // other than RESULT_OK, such as a cancel, are ignored.
            if (it.data?.getBooleanExtra("_payment_success", false) == false) {
                val message = it.data?.getStringExtra("_payment_message") ?: getString(R.string.something_went_wrong)
                showErrorSnack(message)
            } else {
                it.data?.getStringExtra("_gift_card_id")?.let { giftCardId ->
                    callback?.onPurchaseSuccess(giftCardId)
                }
            }
        }
    }

    /**
     * Implemented by the host activity, which receives the new gift card id.
     */
    interface PurchaseCallback {
        fun onPurchaseSuccess(giftCardId: String)
    }

    companion object {
        fun newInstance(): PurchaseGiftCardFragment {
            return PurchaseGiftCardFragment()
        }

        const val TAG = "PurchaseGiftCardFragment"
    }
}
