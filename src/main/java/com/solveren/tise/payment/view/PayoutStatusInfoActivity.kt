/*
 * Shows the payout and verification status of a Stripe account, and opens screens that edit payout
 * info or upload verification documents. PayoutInfoViewModel holds the account and publishes
 * LiveData that onCreate binds to the status rows, document buttons, progress bar and message bar.
 * onCreate ends by calling getStripeAccount to load that account. Two result launchers take
 * accounts returned by the child screens, pass them to the view model and also store them as this
 * activity's result under RESULT_STRIPE_ACCOUNT, so the caller receives the latest account. The
 * "_finish_if_payout_info_set" intent action makes the screen close once a returned account is
 * pending or ready.
 */
package com.solveren.tise.payment.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.solveren.tise.R
import com.solveren.tise.activities.BaseAppCompatActivity
import com.solveren.tise.databinding.ActivityPayoutStatusInfoBinding
import com.solveren.tise.domain.model.payment.stripe.StripeAccount
import com.solveren.tise.payment.view.uploadDocument.DocumentUploadFlowActivity
import com.solveren.tise.payment.viewmodel.PayoutInfoViewModel
import com.solveren.tise.utils.IconMessage
import com.solveren.tise.widgets.MessageBar
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseAppCompatActivity::class)
class PayoutStatusInfoActivity : Hilt_PayoutStatusInfoActivity()  {
    private lateinit var binding: ActivityPayoutStatusInfoBinding
    private val viewModel: PayoutInfoViewModel by viewModels()
    /**
     * Handles the return from PayoutInfoActivity. Only RESULT_OK is handled; a cancelled result
     * leaves the screen and its result unchanged.
     */
    private val resultUpdatePayoutInfoLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            val data = result.data
            // The child sends the account back under "_stripe_account", the same key
            // openPayoutInfo uses to send it there.
            val stripeAccountResult = data?.getParcelableExtra<StripeAccount?>("_stripe_account")
            if (stripeAccountResult != null) {
                val resultIntent = Intent()
                resultIntent.putExtra(RESULT_STRIPE_ACCOUNT, stripeAccountResult)
                // The result is set before any finish() below, so a caller that asked for
                // auto-close still gets the new account.
                setResult(RESULT_OK, resultIntent)

                // Close this screen once payout info is set, if the caller asked for it
                val action = intent?.action
                if (action == "_finish_if_payout_info_set" &&
                    viewModel.isAccountInPendingOrReadyState(stripeAccountResult)) {
                    // finish() only schedules the close; the view model update below still runs.
                    finish()
                }
                viewModel.setStripeAccount(stripeAccountResult)
            } else if (data != null) {
                // When data comes back without an account, only the bank-updated flag is passed
                // on, with false if the extra is absent.
                val isBankUpdated = data.getBooleanExtra("_bank_updated", false)
                viewModel.setBankUpdated(isBankUpdated)
            }
            // The success message is read whichever branch ran above, and a bar is shown only if
            // the child supplied one.
            val successMessage = data?.getStringExtra("_success_message")
            if (successMessage != null) {
                showMessageBar(successMessage, IconMessage.Type.SUCCESS)
            }
        }
    }
    /**
     * Handles the return from DocumentUploadFlowActivity like the payout launcher, but it reads no
     * bank flag or message. When no account is returned it asks the view model to load the account
     * again.
     */
    private val resultUploadDocumentLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            val data = result.data
            val stripeAccountResult = data?.getParcelableExtra<StripeAccount?>("_stripe_account")
            if (stripeAccountResult != null) {
                val resultIntent = Intent()
                resultIntent.putExtra(RESULT_STRIPE_ACCOUNT, stripeAccountResult)
                setResult(RESULT_OK, resultIntent)

                val action = intent?.action
                if (action == "_finish_if_payout_info_set" &&
                    viewModel.isAccountInPendingOrReadyState(stripeAccountResult)) {
                    finish()
                }
                viewModel.setStripeAccount(stripeAccountResult)
            } else {
                viewModel.getStripeAccount()
            }
        }
    }
    private fun openPayoutInfo() {
        val intent = Intent(this, PayoutInfoActivity::class.java)
        // This value is null if getStripeAccount has not yet delivered an account, and the extra
        // is then null.
        intent.putExtra("_stripe_account", viewModel.stripeAccount.value)
        resultUpdatePayoutInfoLauncher.launch(intent)
        // The slide-in animation here is the reverse of the one in onBackPressed.
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPayoutStatusInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)

        binding.layoutPayoutInfo.setOnClickListener {
            openPayoutInfo()
        }
        binding.icArrowPayoutInfo.setOnClickListener {
            openPayoutInfo()
        }
        binding.btnUploadIdentityDocument.setOnClickListener {
            viewModel.onUploadIdentityDocument()
        }
        binding.btnUploadAddressDocument.setOnClickListener {
            viewModel.onUploadAddressDocument()
        }

        // Each account emission replaces the activity result, so leaving the screen returns the
        // most recent account.
        viewModel.stripeAccount.observe(this) { stripeAccount ->
            val resultIntent = Intent()
            resultIntent.putExtra(RESULT_STRIPE_ACCOUNT, stripeAccount)
            setResult(RESULT_OK, resultIntent)
        }
        viewModel.progressVisibility.observe(this) {
            binding.progressBar.setVisibility(if (it) View.VISIBLE else View.GONE)
        }
        // Each upload event from the view model opens the upload flow with that event's account
        // and document purpose.
        viewModel.documentUploadEvent.observe(this) { event ->
            val intent = Intent(this, DocumentUploadFlowActivity::class.java)
            intent.putExtra("_stripe_account", event.account)
            intent.putExtra("_purpose", event.purpose)
            resultUploadDocumentLauncher.launch(intent)
        }
        viewModel.payoutInfoButtonAttr.observe(this) {
            binding.payoutInfo.text = it.text
            binding.payoutInfo.setCompoundDrawablesWithIntrinsicBounds(0, 0, it.icon, 0)
        }
        viewModel.payoutStatus.observe(this) {
            binding.payoutStatus.text = it.text
            binding.icPayoutStatus.setImageResource(it.icon)
            binding.layoutStatus.setBackgroundResource(it.background)
        }
        // The hide observers only set views to GONE. The show and verificationStatus observers set
        // them to VISIBLE again, so the final visibility depends on which LiveData emitted last.
        viewModel.hideVerificationSection.observe(this) {
            binding.lblVerification.visibility = View.GONE
            binding.btnUploadAddressDocument.visibility = View.GONE
            binding.metaInfoAddressDocument.visibility = View.GONE
            binding.btnUploadIdentityDocument.visibility = View.GONE
            binding.metaInfoIdentityDocument.visibility = View.GONE
        }
        viewModel.hideVerificationStatus.observe(this) {
            binding.layoutVerificationStatus.visibility = View.GONE
        }
        viewModel.hideIdentityDocumentUploadButton.observe(this) {
            binding.btnUploadIdentityDocument.visibility = View.GONE
            binding.metaInfoIdentityDocument.visibility = View.GONE
        }
        viewModel.hideAddressDocumentUploadButton.observe(this) {
            binding.btnUploadAddressDocument.visibility = View.GONE
            binding.metaInfoAddressDocument.visibility = View.GONE
        }
        viewModel.verificationStatus.observe(this) {
            binding.verificationStatus.text = it.text
            binding.icVerificationStatus.setImageResource(it.icon)
            binding.layoutVerificationStatus.setBackgroundResource(it.background)
            binding.lblVerification.visibility = View.VISIBLE
            binding.layoutVerificationStatus.visibility = View.VISIBLE
        }
        // The emitted value is a drawable resource id, placed at the start of the button.
        viewModel.showIdentityDocumentUploadButton.observe(this) { icon ->
            binding.btnUploadIdentityDocument.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0)
            binding.lblVerification.visibility = View.VISIBLE
            binding.btnUploadIdentityDocument.visibility = View.VISIBLE
            binding.metaInfoIdentityDocument.visibility = View.VISIBLE
        }
        viewModel.showAddressDocumentUploadButton.observe(this) { icon ->
            binding.btnUploadAddressDocument.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0)
            binding.lblVerification.visibility = View.VISIBLE
            binding.btnUploadAddressDocument.visibility = View.VISIBLE
            binding.metaInfoAddressDocument.visibility = View.VISIBLE
        }
        viewModel.responseMessage.observe(this) {
            showMessageBar(it.message, it.type)
        }

        // The load starts only after every observer is registered, so none of the first emissions
        // is missed.
        viewModel.getStripeAccount()
    }
    private fun showMessageBar(message: String, type: IconMessage.Type) {
        // The bar is attached to the content root, and it stays up for a time that MessageBar
        // derives from the message.
        MessageBar(this).show(
            IconMessage(message, type),
            findViewById<ViewGroup>(android.R.id.content),
            MessageBar.getDefaultCancelTimeMillis(message)
        )
    }
    /**
     * The screen closes directly through finish(), so whatever result was set last is what the
     * caller receives.
     */
    override fun onBackPressed() {
        finish()
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right)
    }

    companion object {
        /**
         * The caller reads the account under this key. It differs from the "_stripe_account" key
         * used with the child screens.
         */
        const val RESULT_STRIPE_ACCOUNT: String = "stripe_account"
    }
}
