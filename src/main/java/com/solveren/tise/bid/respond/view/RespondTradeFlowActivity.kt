/*
 * Runs a multi-step flow for responding to a trade payment. It takes a Payment and a buyer id from
 * the launching intent and hands them to RespondTradeFlowViewModel. After that, the activity only
 * reacts to the view model. Its events swap fragments into the container, show an error bar or a
 * blocking dialog, or close the activity with RESULT_OK. Two boolean LiveData streams drive the
 * progress bar and touch blocking. Observers are registered before the view model is initiated.
 */
package com.solveren.tise.bid.respond.view

import android.app.Activity
import android.app.AlertDialog
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.viewModels
import com.solveren.tise.R
import com.solveren.tise.bid.respond.view.fragments.RespondTradeDeliveryFragment
import com.solveren.tise.bid.respond.view.fragments.RespondTradePayoutInfoFragment
import com.solveren.tise.bid.respond.view.fragments.RespondTradePriceDetailsFragment
import com.solveren.tise.bid.respond.viewmodel.RespondTradeFlowViewModel
import com.solveren.tise.components.base.BaseFragmentStackActivity
import com.solveren.tise.databinding.ActivityRespondTradeFlowBinding
import com.solveren.tise.domain.model.payment.Payment
import com.solveren.tise.kotlinext.disableTouchWindow
import com.solveren.tise.kotlinext.showErrorMessageBar
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt generates Hilt_RespondTradeFlowActivity on top of BaseFragmentStackActivity, so this class
 * inherits the fragment stack helpers through it.
 */
@AndroidEntryPoint(BaseFragmentStackActivity::class)
class RespondTradeFlowActivity : Hilt_RespondTradeFlowActivity() {
    private lateinit var binding: ActivityRespondTradeFlowBinding
    private val viewModel: RespondTradeFlowViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRespondTradeFlowBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // From API 33 the typed overload is used; older versions read an untyped Parcelable and
        // safe-cast it, so a value of the wrong type becomes null rather than throwing.
        val payment = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("_payment", Payment::class.java)
        } else {
            intent.getParcelableExtra<Parcelable>("_payment") as? Payment
        }
        // A missing payment, advert id or buyer id finishes the activity before any observer is
        // attached or initiate is called.
        if (payment == null) {
            finish()
            return
        }
        val id = payment.advert?.id ?: run { finish() ; return }
        val buyerId = intent.getStringExtra("_buyer_id") ?: run {
            finish()
            return
        }

        observeViewModel()
        viewModel.initiate(id, payment, buyerId)
    }

    /**
     * Reads the lateinit binding, so it must not be called before onCreate has inflated the
     * layout.
     */
    override fun getFragmentContainerId(): Int {
        return binding.fragmentContainer.id
    }

    private fun observeViewModel() {
        viewModel.event.observe(this@RespondTradeFlowActivity) {
            when (it) {
                is RespondTradeFlowViewModel.Event.Error -> {
                    // Falls back to a generic message when the error carries no uiText.
                    val msg = it.uiText?.asString(this@RespondTradeFlowActivity)
                        ?: getString(R.string.something_went_wrong)
                    showErrorMessageBar(msg)
                }
                is RespondTradeFlowViewModel.Event.StripeAccountNotFound -> {
                    showStripeAccountMissingDialog()
                }
                is RespondTradeFlowViewModel.Event.NavigatePayoutInfo -> replaceFragment(RespondTradePayoutInfoFragment.newInstance(), false, false)
                is RespondTradeFlowViewModel.Event.NavigatePriceDetails -> replaceFragment(RespondTradePriceDetailsFragment.newInstance(), false, true)
                is RespondTradeFlowViewModel.Event.ResultWithPaymentRejected -> {
                    // Rejection and acceptance both set RESULT_OK without a data intent, so the
                    // result code alone does not tell the caller which outcome happened.
                    setResult(Activity.RESULT_OK)
                    finish()
                }
                is RespondTradeFlowViewModel.Event.NavigateDelivery -> replaceFragment(RespondTradeDeliveryFragment.newInstance(), true, true)
                is RespondTradeFlowViewModel.Event.ResultWithPaymentAccepted -> {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
        }
        viewModel.progressState.observe(this@RespondTradeFlowActivity) {
            binding.progressBar.visibility = if (it) View.VISIBLE else View.GONE
        }
        viewModel.acceptCounterPaymentApiLoading.observe(this) {
            // Passes the accept-call loading flag to disableTouchWindow, so it is cleared again
            // when the flag turns false.
            disableTouchWindow(it)
        }
    }

    private fun showStripeAccountMissingDialog() {
        // The dialog cannot be cancelled, so the OK button is the only way to dismiss it, and
        // dismissing it always calls onBackArrowPressed.
        AlertDialog.Builder(this)
            .setMessage(R.string.stripe_account_missing)
            .setPositiveButton(R.string.ok) { dialog, _ ->
                dialog.dismiss()
            }
            .setCancelable(false)
            .setOnDismissListener { onBackArrowPressed() }
            .create()
            .show()
    }

    override fun finish() {
        super.finish()
        // Applies on every finish path, including the early exits in onCreate.
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right)
    }

}
