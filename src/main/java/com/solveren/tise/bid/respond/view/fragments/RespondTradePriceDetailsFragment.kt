package com.solveren.tise.bid.respond.view.fragments

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.google.android.material.appbar.MaterialToolbar
import com.solveren.tise.R
import com.solveren.tise.bid.bid.view.SuggestBidActivity
import com.solveren.tise.bid.respond.viewmodel.RespondTradeFlowViewModel
import com.solveren.tise.bid.respond.viewmodel.RespondTradePriceDetailsViewModel
import com.solveren.tise.commons.money.Money
import com.solveren.tise.components.base.BaseFragment
import com.solveren.tise.databinding.FragmentRespondTradePriceDetailsBinding
import com.solveren.tise.kotlinext.setUiText
import com.solveren.tise.utils.GlideWrapper
import com.solveren.tise.utils.binding.FragmentViewBindingDelegate
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseFragment::class)
class RespondTradePriceDetailsFragment :
  Hilt_RespondTradePriceDetailsFragment(R.layout.fragment_respond_trade_price_details) {

  private val binding by FragmentViewBindingDelegate(FragmentRespondTradePriceDetailsBinding::class.java, this)
  private val viewModel by viewModels<RespondTradePriceDetailsViewModel>()
  private val activityViewModel by activityViewModels<RespondTradeFlowViewModel>()

  /**
   * registerForActivityResult must be called before the fragment is created, so the launcher is
   * set up as a property initializer rather than in a click handler.
   */
  private val resultSuggestEditBidLauncher =
    registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
      // A cancelled result, a missing intent, or an extra that is not a Money all give null, and
      // the callback then does nothing.
      val suggestedBid: Money? = if (it.resultCode == Activity.RESULT_OK) {
        it.data?.let { data ->
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From API 33 the type-checked overload is used. Older versions cast the result with
            // as?, so any other Parcelable becomes null instead of throwing.
            data.getParcelableExtra("result_set_bid_amount_money", Money::class.java)
          } else {
            @Suppress("DEPRECATION")
            data.getParcelableExtra<Parcelable>("result_set_bid_amount_money") as? Money
          }
        }
      } else {
        null
      }

      // Both view models get the new bid, so the price rows and the overall flow stay in step.
      if (suggestedBid != null) {
        viewModel.onSellerSuggestedNewBid(suggestedBid)
        activityViewModel.onSellerSuggestedNewBid(suggestedBid)
      }
    }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    observeViewModel()
    observeActivityViewModel()

    binding.actionRowBid.setOnButtonClickListener {
      // Without an original price, the click does nothing and the suggest screen never opens.
      val itemOriginalPrice = viewModel.itemOriginalPrice ?: return@setOnButtonClickListener
      navigateToSuggestEditBid(itemOriginalPrice, viewModel.sellerSuggestPrice)
    }
    binding.actionRowDecline.setOnButtonClickListener { showRejectPaymentDialog() }

    binding.btnContinue.setOnClickListener { activityViewModel.onPriceDetailsContinueButtonClicked() }
    binding.imageSellerProtection.setOnClickListener { openUrl(activityViewModel.getSellerProtectionUrl()) }
  }

  override fun getToolbar(): MaterialToolbar = binding.toolbar

  private fun observeActivityViewModel() {
    // Data from the activity view model is forwarded to this fragment's view model. Observing with
    // viewLifecycleOwner stops the updates once the view is destroyed.
    activityViewModel.preflight.observe(viewLifecycleOwner) { preflight ->
      viewModel.onPreflightResulted(preflight)
    }

    activityViewModel.advert.observe(viewLifecycleOwner) { advert ->
      viewModel.onAdvertResulted(advert)
      displayAdvertImage(advert.rawCoverImageSet.original)
    }

    activityViewModel.payment.observe(viewLifecycleOwner) { payment ->
      viewModel.onPaymentDataReceived(payment)
    }
  }

  private fun observeViewModel() {
    viewModel.itemTitle.observe(viewLifecycleOwner) { uiText -> binding.textItemTitle.setUiText(uiText) }
    viewModel.finalAmount.observe(viewLifecycleOwner) { uiText -> binding.textItemAmount.setUiText(uiText) }
    // A null title hides the whole row. The amount observer below never changes visibility.
    viewModel.additionalInfo1Title.observe(viewLifecycleOwner) { uiText ->
      if (uiText == null) {
        binding.layoutAdditional1.isVisible = false
      } else {
        binding.layoutAdditional1.isVisible = true
        binding.textTitleAdditional1.setUiText(uiText)
      }
    }
    viewModel.additionalInfo1Amount.observe(viewLifecycleOwner) { uiText ->
      binding.textAmountAdditional1.setUiText(uiText)
    }
    viewModel.additionalInfo2Title.observe(viewLifecycleOwner) { uiText ->
      if (uiText == null) {
        binding.layoutAdditional2.isVisible = false
      } else {
        binding.layoutAdditional2.isVisible = true
        binding.textTitleAdditional2.setUiText(uiText)
      }
    }
    viewModel.additionalInfo2Amount.observe(viewLifecycleOwner) { uiText ->
      binding.textAmountAdditional2.setUiText(uiText)
    }
    // The seller protection row is shown only when an amount is present.
    viewModel.sellerProtectionAmount.observe(viewLifecycleOwner) { uiText ->
      binding.layoutSellerProtection.isVisible = uiText != null
      binding.textAmountSellerProtection.setUiText(uiText)
    }
    viewModel.netReceivableAmount.observe(viewLifecycleOwner) { uiText -> binding.textAmountYouReceive.setUiText(uiText) }

    // If the text resolves to null, the default make-bid label is used.
    viewModel.suggestBidButtonText.observe(viewLifecycleOwner) { uiText ->
      binding.actionRowBid.setButtonText(
        uiText?.asString(requireContext())
          ?: getString(R.string.purchase_view__item_summary__make_bid)
      )
    }
  }

  private fun displayAdvertImage(url: String?) {
    // If the fragment is detached there is no activity, and the image load is skipped.
    activity?.let { safeActivity ->
      GlideWrapper.with(safeActivity)
        ?.load(url)
        ?.placeholder(ColorDrawable(Color.WHITE))
        ?.error(ColorDrawable(Color.WHITE))
        ?.fallback(ColorDrawable(Color.WHITE))
        ?.into(binding.imageAdvert)
    }
  }

  private fun navigateToSuggestEditBid(
    originalPrice: Money,
    suggestedPrice: Money?
  ) {
    activity?.let { safeActivity ->
      val intent = Intent(safeActivity, SuggestBidActivity::class.java)
      intent.putExtra("extra_original_price_in_money", originalPrice)
      suggestedPrice?.let {
        // A suggestion is passed only when its fractional value is above zero. A zero amount
        // leaves the suggest screen without a prefilled price.
        if (it.getFractionalValue() > 0L) {
          intent.putExtra("extra_suggested_price_in_money", it)
        }
      }

      intent.putExtra("extra_is_buyer_flow", true)
      resultSuggestEditBidLauncher.launch(intent)
      // This is called right after launch, so the enter and exit animations apply to the activity
      // that was just started.
      safeActivity.overridePendingTransition(
        R.anim.enter_from_right,
        R.anim.exit_to_left
      )
    }
  }

  private fun showRejectPaymentDialog() {
    val dialog = AlertDialog.Builder(requireContext())
      .setTitle(getString(R.string.trade_seller__decline_offer_dialog_title))
      .setMessage(getString(R.string.trade_seller__decline_offer_dialog_subtext))
      .setNegativeButton(getString(R.string.global__not_now)) { dialogInterface, _ ->
        dialogInterface.dismiss()
      }
      .setPositiveButton(
        getString(R.string.trade_seller__decline_offer_dialog__decline_btn_text)
      ) { _, _ ->
        activityViewModel.rejectBid()
      }
      .create()
    dialog.show()
  }

  private fun openUrl(url: String?) {
    appNavigator.navigate(
      uri = Uri.parse(url),
      activityTransition = Pair(
        R.anim.enter_from_bottom,
        R.anim.nothing
      )
    )
  }

  override fun getTAG(): String = TAG

  override fun hasBackNavigation(): Boolean = true

  companion object {
    const val TAG = "RespondTradePriceDetailsFragment"
    fun newInstance(): RespondTradePriceDetailsFragment =
      RespondTradePriceDetailsFragment()
  }
}
