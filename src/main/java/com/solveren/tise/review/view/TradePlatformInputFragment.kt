/*
 * Lets the user type a trade platform name as one step of a bottom-sheet review flow, forwarding
 * each text change to the activity-scoped ReviewUserFlowViewModel. The next button's enabled state
 * follows the view model's platformSelectionDoneBtnEnabled. Tapping it locks the screen until the
 * view model emits a finished event, success or error, which unlocks it.
 */
package com.solveren.tise.review.view

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.solveren.tise.R
import com.solveren.tise.adapters.TextWatcherAdapter
import com.solveren.tise.components.base.BaseFragmentInBottomSheetFlow
import com.solveren.tise.databinding.FragmentTradePlatformInputBinding
import com.solveren.tise.kotlinext.disableTouchWindow
import com.solveren.tise.review.viewmodel.ReviewUserFlowViewModel
import com.solveren.tise.utils.binding.FragmentViewBindingDelegate
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseFragmentInBottomSheetFlow::class)
class TradePlatformInputFragment :
  Hilt_TradePlatformInputFragment(R.layout.fragment_trade_platform_input) {

  companion object {

    const val TAG = "TradePlatformInput"

    fun newInstance() = TradePlatformInputFragment()
  }

  private val binding by FragmentViewBindingDelegate(FragmentTradePlatformInputBinding::class.java, this)

  // Shared with the hosting activity so the whole review flow uses one view model
  private val viewModel by lazy { requireActivity().viewModels<ReviewUserFlowViewModel>().value }

  /**
   * Returns no title for this step of the flow.
   */
  override fun getTitle(): CharSequence? {
    return null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding.inputTradePlatform.addOnTextChangedListener(object : TextWatcherAdapter() {
      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        viewModel.onTradePlatformInputChanged(s)
      }
    })

    viewModel.platformSelectionDoneBtnEnabled.observe(viewLifecycleOwner) {
      binding.btnNext.isEnabled = it
    }

    viewModel.event.observe(viewLifecycleOwner) {
      when (it) {
        is ReviewUserFlowViewModel.Event.FinishedWithError,
        is ReviewUserFlowViewModel.Event.FinishedWithSuccess -> {
          // Both outcomes undo the three lock steps from the click handler, so after an error the
          // user can edit the name and tap again.
          binding.btnNext.isEnabled = true
          binding.progressSoldOutSide.visibility = View.GONE
          activity?.disableTouchWindow(false)
        }
        else -> {}
      }
    }

    binding.btnNext.setOnClickListener {
      // The button is disabled, the progress shown and window touches blocked before the call, so
      // repeated taps cannot start a second submission while the first is pending.
      binding.btnNext.isEnabled = false
      binding.progressSoldOutSide.visibility = View.VISIBLE
      activity?.disableTouchWindow(true)
      viewModel.onOtherPlatformSelectionDone()
    }
  }
}
