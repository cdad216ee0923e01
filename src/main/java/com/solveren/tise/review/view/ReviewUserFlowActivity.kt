/*
 * Runs a bottom-sheet flow for reviewing users tied to an advert, with the screens and the outcome
 * driven by ReviewUserFlowViewModel. onCreate reads an advert or its short id, plus a chat message
 * id and an opened-by-user flag, from the launching intent and passes them to the view model. It
 * then observes the view model's events, swapping fragments for navigation steps. For terminal
 * events it writes an Activity.RESULT_OK result intent and hides the sheet. All flow state lives
 * in the shared view model, which the hosted fragments can reach through the activity scope.
 */
package com.solveren.tise.review.view

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import com.solveren.tise.R
import com.solveren.tise.components.base.BaseBottomSheetFlowActivity
import com.solveren.tise.domain.model.ad.Advert
import com.solveren.tise.review.viewmodel.ReviewUserFlowViewModel
import com.solveren.tise.utils.IconMessage
import com.solveren.tise.widgets.MessageBar
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseBottomSheetFlowActivity::class)
class ReviewUserFlowActivity : Hilt_ReviewUserFlowActivity() {

    /**
     * Scoped to this activity, so fragments that request it with activityViewModels share this
     * same instance.
     */
    private val viewModel: ReviewUserFlowViewModel by viewModels()

    /**
     * Extra keys of the result intent that the launching screen reads; every finish path sets
     * RESULT_OK, and the outcome is told apart by which of these keys is present.
     */
    companion object {
        /**
         * result intent fields(only [RESULT_CHOOSE_LATER] OR [RESULT_ERROR_MESSAGE] would be available)
         */
        const val RESULT_SUCCESS = "_success"
        const val RESULT_CHOOSE_LATER = "_chose_later"
        const val RESULT_ERROR_MESSAGE = "_error_message"
        const val RESULT_SUCCESS_MESSAGE = "_success_message"
        const val RESULT_SOLD_OUTSIDE = "_sold_outside"
    }

    /**
     * The sheet wraps its content height instead of filling the screen.
     */
    override fun getShouldTakeFullHeight(): Boolean {
        return false
    }

    override fun shouldShowPayoutStatus() = false

    override fun isBackPressedCallbackEnabledOnFragmentChanged(): Boolean {
        return true
    }

    override fun getHideBackgroundIfNoFragmentIsAttached(): Boolean {
        return true
    }

    /**
     * Shows the message bar inside the layout's container view rather than the whole window.
     */
    private fun showError(message: IconMessage) =
        MessageBar(this).show(message, findViewById<ViewGroup>(R.id.container))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //in case the ad id is null, close the page, else load the page
        val advert: Advert? = intent?.let { currentIntent ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                // From API 33 the typed overload is used; older versions use the untyped call with
                // a safe cast, so an extra of another type yields null instead of throwing.
                currentIntent.getParcelableExtra("_ad", Advert::class.java)
            else currentIntent.getParcelableExtra<Parcelable>("_ad") as? Advert
        }
        // The elvis chain falls back to the short id only when the let result is null, for example
        // when no advert was passed. When neither an advert nor a short id is present, the
        // activity finishes and returns before any observer is registered.
        advert?.let { viewModel.setAd(it) }
            ?: intent?.getStringExtra("_ad_short_id")?.let { viewModel.setAdShortId(it) }
            ?: run {
                finish()
                return
            }

        //the chat id containing the sent review
        viewModel.setChatMessageId(intent?.getStringExtra("_message_id"))

        // Passes null when the intent is null and false when the extra is absent.
        viewModel.setViewOpenedByUser(intent?.getBooleanExtra("_flow_opened_by_user", false))

        // A tap on the content root that no child consumes counts as choosing to review later.
        findViewById<View>(android.R.id.content).setOnClickListener {
            //chose later
            viewModel.onChooseLater()
        }

        viewModel.event.observe(this) { event ->
            when (event) {
                is ReviewUserFlowViewModel.Event.RevieweeList -> {
                    navigateToFragment(RevieweeListFragment.newInstance(), "RevieweeListFragment")
                }
                is ReviewUserFlowViewModel.Event.ShippingSelection -> {
                    navigateToFragment(ShippingSelectionFragment.newInstance(), "ShippingSelectionFragment")
                }
                is ReviewUserFlowViewModel.Event.ReviewUser -> {
                    navigateToFragment(ReviewUserFragment.newInstance(), "ReviewUserFragment")
                }
                is ReviewUserFlowViewModel.Event.OtherPlatformSelection -> {
                    navigateToFragment(OtherTradePlatformsListFragment.newInstance(), "OtherTradePlatformsListFragment")
                }
                is ReviewUserFlowViewModel.Event.TradePlatformInput -> {
                    navigateToFragment(TradePlatformInputFragment.newInstance(), "TradePlatformInput")
                }
                is ReviewUserFlowViewModel.Event.FinishedWithSuccess -> {
                    // When reviewSuccess is null, the result is RESULT_OK with an empty intent, so
                    // the caller sees none of the result keys.
                    Intent().apply {
                        event.reviewSuccess?.let { reviewSuccess ->
                            //just send data about success operation
                            putExtra(RESULT_SUCCESS, true)
                            putExtra(RESULT_SUCCESS_MESSAGE, reviewSuccess.successMessage)
                            putExtra("_message_id", reviewSuccess.chatMessageId)
                        }
                    }.also { intent -> setResult(Activity.RESULT_OK, intent) }
                    // Hides the sheet after setResult so the result is already set when the flow
                    // closes.
                    bottomSheetWrapper.hideBottomSheet()
                }
                is ReviewUserFlowViewModel.Event.FinishedWithError -> {
                    Intent().apply {
                        putExtra(RESULT_ERROR_MESSAGE, event.error)
                    }.also { intent -> setResult(Activity.RESULT_OK, intent) }
                    bottomSheetWrapper.hideBottomSheet()
                }
                is ReviewUserFlowViewModel.Event.FinishedWithChooseLater -> {
                    Intent().apply {
                        putExtra(RESULT_CHOOSE_LATER, true)
                    }.also { intent -> setResult(Activity.RESULT_OK, intent) }
                    bottomSheetWrapper.hideBottomSheet()
                }
                is ReviewUserFlowViewModel.Event.FinishedWithSoldOutSide -> {
                    // Sets RESULT_SUCCESS as well, so callers that only check for success also
                    // treat an outside sale as a completed flow.
                    Intent().apply {
                        putExtra(RESULT_SOLD_OUTSIDE, true)
                        putExtra(RESULT_SUCCESS, true)
                    }.also { intent -> setResult(Activity.RESULT_OK, intent) }
                    bottomSheetWrapper.hideBottomSheet()
                }
                is ReviewUserFlowViewModel.Event.MessageBar -> {
                    showError(event.message)
                }
            }
        }

        // Binds the loading spinner's visibility straight from the view model's value.
        viewModel.loadingProgressVisibility.observe(this) { visibility ->
            binding.loadProgress.visibility = visibility
        }
    }

    /**
     * Notifies the view model before the base class stops.
     */
    override fun onStop() {
        viewModel.onActivityStopped()
        super.onStop()
    }
}
