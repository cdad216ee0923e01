/*
 * Shows a store's receipts as a scrolling list paired with a horizontal product pager inside a
 * bottom sheet. Both are filled from the same ReceiptsViewModel products stream in the same order,
 * so list row n and pager page n are the same item. Tapping a row opens that page and expands the
 * sheet, and when list scrolling stops the pager follows the middle visible row. More data is
 * requested when the list nears its end or the pager comes within five pages of its last one.
 * Swipe-to-refresh clears both adapters before reloading so their indices stay aligned.
 */
package com.solveren.tise.cashstore.view

import android.animation.ArgbEvaluator
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.solveren.tise.R
import com.solveren.tise.adapters.AnyListAdapter
import com.solveren.tise.cashstore.viewmodel.ReceiptsViewModel
import com.solveren.tise.databinding.FragmentStoreReceiptsBinding
import com.solveren.tise.kotlinext.setSystemUIColor
import com.solveren.tise.utils.Commons
import com.solveren.tise.utils.EndlessRecyclerViewScrollListener
import com.solveren.tise.utils.GlideWrapper
import com.solveren.tise.utils.IconMessage
import com.solveren.tise.utils.binding.FragmentViewBindingDelegate
import com.solveren.tise.widgets.MessageBar
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class StoreReceiptsFragment : Hilt_StoreReceiptsFragment(R.layout.fragment_store_receipts) {

    companion object {
        const val TAG = "StoreReceiptsFragment"
        fun newInstance(): StoreReceiptsFragment {
            return StoreReceiptsFragment()
        }
    }

    /**
     * Assigned in onViewCreated; the isInitialized checks let the public methods be called before
     * the view exists, but getBottomSheetState reads it unguarded and needs onViewCreated to have
     * run.
     */
    protected lateinit var bottomSheet: BottomSheetBehavior<View>

    /**
     * Lazy and held by the fragment, so it outlives a recreated view; this is why the delegate is
     * added with replacement allowed.
     */
    private val delegatesManager: AdapterDelegatesManager<List<Any>> by lazy { AdapterDelegatesManager() }
    val adapter: AnyListAdapter by lazy { AnyListAdapter(delegatesManager) }
    var isLoading = false

    /**
     * Rebuilt on every onViewCreated, so the pager always starts empty alongside the cleared list.
     */
    lateinit var pagerAdapter: CashStoreActivity.ProductPagerAdapter
    val binding: FragmentStoreReceiptsBinding by FragmentViewBindingDelegate(
        bindingClass = FragmentStoreReceiptsBinding::class.java,
        fragment = this
    )

    val viewModel: ReceiptsViewModel by viewModels()

    @SuppressLint("ResourceType")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? AppCompatActivity)?.apply {
            setSupportActionBar(binding.toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }

        // The view can be recreated while this fragment survives; the list restarts empty like
        // the pager, and the row delegate takes the place of the previous one.
        adapter.clear()
        delegatesManager.addDelegate(0, true, ReceiptsListAdapterDelegate(GlideWrapper.with(this),
            object : ReceiptsListAdapterDelegate.Callback {
                // The row position is used directly as a page index, which holds only because both
                // adapters receive the same items in the same order.
                override fun onItemClicked(adapterPosition: Int) {
                    binding.productPager.setCurrentItem(adapterPosition, false)
                    if (::bottomSheet.isInitialized) {
                        bottomSheet.state = BottomSheetBehavior.STATE_EXPANDED
                    }
                }
            }))
        val linearLayoutManager = LinearLayoutManager(context)
        binding.purchaseHistory.layoutManager = linearLayoutManager
        binding.purchaseHistory.adapter = adapter
        binding.purchaseHistory.addOnScrollListener(object :
            EndlessRecyclerViewScrollListener(linearLayoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int) {
                if (!isLoading) {
                    viewModel.getProducts(false)
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val first = linearLayoutManager.findFirstVisibleItemPosition()
                    val last = linearLayoutManager.findLastVisibleItemPosition()

                    // The layout manager reports -1 when no row is laid out, so both ends are
                    // range-checked before use.
                    if (first >= 0 && first < adapter.itemCount && last >= 0 && last < adapter.itemCount) {
                        // Integer midpoint of the visible rows, e.g. first 4 and last 9 give 13 /
                        // 2 = 6.
                        val position = (first + last) / 2
                        if (::pagerAdapter.isInitialized && position >= 0
                            && position < pagerAdapter.count
                        ) {
                            // The callback can fire after the fragment is detached, when touching
                            // the binding is no longer valid.
                            if (!isAdded) return
                            binding.productPager.setCurrentItem(position, false)
                        }
                    }
                }
            }
        })
        bottomSheet = BottomSheetBehavior.from(binding.productPagerBottomSheet)
        bottomSheet.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            // Both colors are resolved once when the callback is created, so onSlide only
            // interpolates.
            val systemUIStartColor =
                Commons.getResolvedAttr(requireContext(), R.attr.colorPrimaryDark).data
            val systemUITargetColor = ContextCompat.getColor(requireContext(), R.color.deep_black)
            override fun onStateChanged(bottomSheetView: View, newState: Int) {
                // Every drag start is answered by requesting the expanded state; collapsing is
                // left to collapseBottomSheet.
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    if (::bottomSheet.isInitialized) {
                        bottomSheet.state = BottomSheetBehavior.STATE_EXPANDED
                    }
                }
            }

            override fun onSlide(bottomSheet: View, ratio: Float) {
                // Blends per ARGB channel by slide offset, e.g. 0 gives the start color, 1 deep
                // black, 0.5 the halfway mix.
                val color = ArgbEvaluator().evaluate(
                    ratio, systemUIStartColor, systemUITargetColor
                ) as Int
                this@StoreReceiptsFragment.requireActivity().window.setSystemUIColor(color, false)
            }
        })

        // Keeps ten pages on each side of the current one alive instead of recreating them while
        // paging.
        binding.productPager.offscreenPageLimit = 10
        binding.productPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Prefetches near the end, e.g. with 20 pages, selecting page 16 leaves 4 < 5 and
                // triggers a load.
                if (pagerAdapter.count - position < 5) {
                    viewModel.getProducts(true)
                }
            }
        })
        binding.productPager.clipToPadding = false
        val borderWidth = resources.getDimensionPixelSize(R.dimen._12sdp)
        // With clipToPadding off, the side padding lets neighbouring pages show at the edges; the
        // margin is a quarter of it, e.g. 48 px padding gives a 12 px gap.
        binding.productPager.setPadding(borderWidth, 0, borderWidth, borderWidth)
        binding.productPager.pageMargin = (borderWidth/4)
        pagerAdapter = CashStoreActivity.ProductPagerAdapter(childFragmentManager)
        binding.productPager.adapter = pagerAdapter

        binding.btnClosePager.setOnClickListener { collapseBottomSheet() }


        binding.swipeRefreshLayout.setOnRefreshListener {
            adapter.clear()
            pagerAdapter.clear()
            viewModel.refresh()
        }
        // Each emission is appended to both adapters in one step and also ends any refresh
        // spinner.
        viewModel.products.observe(viewLifecycleOwner){
            binding.swipeRefreshLayout.isRefreshing = false
            adapter.addItems(it)
            pagerAdapter.addItems(it)
        }

        viewModel.showLoader.observe(viewLifecycleOwner) {
            // A null value counts as hidden.
            binding.progressBar.isVisible = it == true
        }

        viewModel.error.observe(viewLifecycleOwner) {
            // Errors arriving while the fragment has no activity are dropped, since the bar needs
            // the activity's content view.
            val activityRef = activity ?: return@observe
            MessageBar(activityRef).show(
                IconMessage(
                    message = it.errorMessage
                        ?: getString(R.string.something_went_wrong), IconMessage.Type.ERROR
                ),
                activityRef.findViewById<ViewGroup>(android.R.id.content)
            )
        }



        // Initial load, issued after the observers are attached so the result reaches both
        // adapters.
        viewModel.getProducts(true)
    }

    fun getBottomSheetState(): Int = bottomSheet.state

    fun collapseBottomSheet() {
        if (::bottomSheet.isInitialized) {
            bottomSheet.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    /**
     * Returns true only when it collapsed an expanded sheet, letting a caller treat the back press
     * as consumed.
     */
    fun onBackPressed(): Boolean {
        if (::bottomSheet.isInitialized && BottomSheetBehavior.STATE_EXPANDED == bottomSheet.state) {
            collapseBottomSheet()
            return true
        }
        return false
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow, enabled at view creation, is routed to the activity's back
        // handling.
        if (item.itemId == android.R.id.home) {
            (activity as AppCompatActivity?)?.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
