/*
 * Shows a list of trade platforms in a bottom sheet, using a view model shared with the hosting
 * activity. It asks for the data in onCreate, and each emitted list replaces the adapter's items.
 * When a row is tapped, the view model decides whether to proceed. If it does, touch input is
 * blocked, and after 300 ms the list dims, a progress view appears and the view model is notified.
 * A later finished event, whether success or error, undoes all three.
 */
package com.solveren.tise.review.view

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.solveren.tise.R
import com.solveren.tise.adapters.AnyListAdapter
import com.solveren.tise.components.base.BaseFragmentInBottomSheetFlow
import com.solveren.tise.databinding.FragmentOtherTradePlatformsListBinding
import com.solveren.tise.domain.model.review.TradePlatform
import com.solveren.tise.kotlinext.ExtensionUtils
import com.solveren.tise.review.viewmodel.ReviewUserFlowViewModel
import com.solveren.tise.utils.binding.FragmentViewBindingDelegate
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseFragmentInBottomSheetFlow::class)
class OtherTradePlatformsListFragment :
    Hilt_OtherTradePlatformsListFragment(R.layout.fragment_other_trade_platforms_list),
    TradePlatformListAdapterDelegate.Callback {

    override fun getTitle(): CharSequence? = null

    private val binding: FragmentOtherTradePlatformsListBinding by FragmentViewBindingDelegate(
        FragmentOtherTradePlatformsListBinding::class.java,
        this
    )
    /**
     * Scoped to the activity so the state is shared across the flow; lazy because
     * requireActivity() throws before the fragment is attached.
     */
    private val viewModel by lazy { requireActivity().viewModels<ReviewUserFlowViewModel>().value }

    private val delegatesManager by lazy { AdapterDelegatesManager<List<Any>>() }
    private val adapter by lazy { AnyListAdapter(delegatesManager) }

    private fun updateShadowVisibility() {
        // canScrollVertically(-1) is true only when the list is scrolled away from its top, so the
        // shadow appears only once content has moved under it.
        binding.shadow.isVisible = binding.platformList.canScrollVertically(-1)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate rather than onViewCreated so the load runs once per fragment
        // instance, not again each time the view is recreated.
        viewModel.loadOtherTradePlatforms()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // View.setOnScrollChangeListener exists only from API 23, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            binding.platformList.setOnScrollChangeListener { _, _, _, _, _ ->
                updateShadowVisibility()
            }
        }

        // Passing this fragment as the callback routes row taps to onPlatformSelected.
        delegatesManager.addDelegate(TradePlatformListAdapterDelegate(this))

        binding.platformList.layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.VERTICAL,
            false
        )

        binding.platformList.adapter = adapter
        binding.platformList.itemAnimator = null

        ExtensionUtils.setUpShadowVisibility(binding.platformList, null, binding.shadow)

        // overrideItems replaces the whole list on every emission.
        viewModel.otherTradePlatforms.observe(viewLifecycleOwner) {
            adapter.overrideItems(it)
        }
        // Only the two finished events matter here; they restore the state set in
        // onPlatformSelected.
        viewModel.event.observe(viewLifecycleOwner) {
            when (it) {
                is ReviewUserFlowViewModel.Event.FinishedWithError, is ReviewUserFlowViewModel.Event.FinishedWithSuccess -> {
                    // Enable all the views now
                    binding.platformList.alpha = 1F
                    binding.progressSoldOutSide.visibility = View.GONE
                    activity?.let { activity -> ExtensionUtils.disableTouchWindow(activity, false) }
                }
                else -> {
                    // NOOP
                }
            }
        }
    }

    override fun onPlatformSelected(position: Int) {
        // Items are typed Any, so a row that is not a TradePlatform is ignored.
        val realPlatform = adapter.getItem(position) as? TradePlatform ?: return
        // A false result means the selection was rejected, and the UI is left as it is.
        if (viewModel.onPlatformSelected(position, realPlatform)) {
            activity?.let { activity -> ExtensionUtils.disableTouchWindow(activity, true) }

            // After a short delay, show progress and dim the list while the selection is handled.
            ExtensionUtils.delayOnLifecycle(
                lifecycleOwner = this,
                waitMs = 300,
            ) {
                binding.progressSoldOutSide.visibility = View.VISIBLE
                binding.platformList.alpha = 0.5F
                // The view model is told the selection is done only after the busy state is on
                // screen.
                viewModel.onOtherPlatformSelectionDone()
            }
        }
    }

    companion object {
        const val TAG = "OtherTradePlatformsListFragment"
        fun newInstance(): OtherTradePlatformsListFragment {
            return OtherTradePlatformsListFragment()
        }
    }
}
