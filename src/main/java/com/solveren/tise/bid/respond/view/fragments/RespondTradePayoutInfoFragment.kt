/*
 * Lets the user add payout details during the respond-trade flow and passes the outcome to the
 * shared view model. Tapping the payout info view logs an analytics event, then opens
 * PayoutStatusInfoActivity for a result. When that activity returns, any StripeAccount in its
 * result extras, or null, goes to the activity-scoped view model.
 */
package com.solveren.tise.bid.respond.view.fragments

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import com.google.android.material.appbar.MaterialToolbar
import com.solveren.tise.R
import com.solveren.tise.bid.respond.viewmodel.RespondTradeFlowViewModel
import com.solveren.tise.components.MixpanelTracker
import com.solveren.tise.components.base.BaseFragment
import com.solveren.tise.databinding.FragmentRespondTradePayoutInfoBinding
import com.solveren.tise.domain.model.payment.stripe.StripeAccount
import com.solveren.tise.payment.view.PayoutStatusInfoActivity
import com.solveren.tise.utils.binding.FragmentViewBindingDelegate
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(BaseFragment::class)
class RespondTradePayoutInfoFragment :
    Hilt_RespondTradePayoutInfoFragment(R.layout.fragment_respond_trade_payout_info) {

    @Inject
    lateinit var mixpanelTracker: MixpanelTracker // Hilt will inject this

    private val binding by FragmentViewBindingDelegate(FragmentRespondTradePayoutInfoBinding::class.java, this)
    /**
     * Scoped to the host activity, so the Stripe account update outlives this fragment and is
     * visible to other fragments of that activity.
     */
    private val viewModel: RespondTradeFlowViewModel by activityViewModels()

    // Result launcher to receive StripeAccount from PayoutStatusInfoActivity
    private val resultPayoutStatusLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        val stripeAccount = result.data?.let { data ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // API 33 and newer use the type-checked overload.
                data.getParcelableExtra("stripe_account", StripeAccount::class.java)
            } else {
                // Older APIs use the untyped call, and the as? cast turns a value of another type
                // into null.
                @Suppress("DEPRECATION")
                data.getParcelableExtra("stripe_account") as? StripeAccount
            }
        }
        // This also runs for cancelled results or results without data, so the view model must
        // accept null.
        viewModel.onStripeAccountUpdated(stripeAccount)
    }

    companion object {
        const val TAG = "RespondTradePayoutInfoFragment"
        fun newInstance() = RespondTradePayoutInfoFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.tiiaPayoutInfo.setOnClickListener {
            mixpanelTracker.trackEvent("Clicked On Add Payout Information From Bid")
            // If the fragment is detached there is no context for the intent, so the click does
            // nothing.
            val act = activity ?: return@setOnClickListener
            val intent = Intent(act, PayoutStatusInfoActivity::class.java).apply {
                // The action string is the only thing sent with the intent; no extras are added.
                action = "_finish_if_payout_info_set"
            }
            resultPayoutStatusLauncher.launch(intent)
        }
    }

    override fun getToolbar(): MaterialToolbar = binding.toolbar
    override fun getTAG(): String = TAG
    override fun hasBackNavigation(): Boolean = true
}
