/*
 * Shows three five-column grids of size items (shoes, tops and bottoms) and keeps them in step
 * with a view model shared with the activity. Once the shoes grid has a measured width, one cell
 * width is derived from it and all three lists are configured. Each list has its own delegate
 * manager and adapter. Size bundles from the view model replace the list contents, and toggle
 * events set the selected flag on items in place. Taps on items are passed back to the view model
 * together with their SizeFor.
 */
package com.solveren.tise.onboard.view.fragments

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.activity.ComponentActivity
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.solveren.tise.R
import com.solveren.tise.adapters.AnyListAdapter
import com.solveren.tise.databinding.FragmentSizePreferenceBinding
import com.solveren.tise.onboard.data.model.SizeFor
import com.solveren.tise.onboard.data.model.SizeItem
import com.solveren.tise.onboard.view.delegates.SizePreferenceListItemDelegate
import com.solveren.tise.onboard.viewmodel.OnboardViewModel
import com.solveren.tise.utils.binding.FragmentViewBindingDelegate
import com.solveren.tise.widgets.GridSpacingItemDecoration
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class SizePreferenceFragment : Hilt_SizePreferenceFragment(R.layout.fragment_size_preference) {


    private val binding by FragmentViewBindingDelegate(FragmentSizePreferenceBinding::class.java, this)

    // Shared with the hosting activity
    private val viewModel: OnboardViewModel by lazy {
        // requireActivity throws if the fragment is not attached, so this must first be read at or
        // after onViewCreated. Because it uses the activity's store, other screens using that
        // store get the same instance.
        val activity: ComponentActivity = requireActivity()
        ViewModelLazy(
            OnboardViewModel::class,
            { activity.viewModelStore },
            { activity.defaultViewModelProviderFactory },
            { activity.defaultViewModelCreationExtras }
        ).value
    }

    /**
     * Each list needs its own manager because setUpList adds a delegate that captures that list's
     * adapter and SizeFor.
     */
    private val topsDelegatesManager by lazy { AdapterDelegatesManager<List<Any>>() }
    private val shoesDelegatesManager by lazy { AdapterDelegatesManager<List<Any>>() }
    private val bottomsDelegatesManager by lazy { AdapterDelegatesManager<List<Any>>() }


    private val topsSizesAdapter by lazy { AnyListAdapter(topsDelegatesManager) }
    private val shoesSizesAdapter by lazy { AnyListAdapter(shoesDelegatesManager) }
    private val bottomsSizesAdapter by lazy { AnyListAdapter(bottomsDelegatesManager) }

    /**
     * Drives the cell-width maths, the GridLayoutManager column count and the spacing decoration,
     * so all three stay consistent.
     */
    private val spanCount = 5

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (viewModel.isSettingsPreferences) {
            binding.lblPromptSize.visibility = View.GONE
        }

        // Item size depends on the measured list width, so the lists are set up after the first layout
        binding.shoesSizes.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Global layout can fire before the list is measured, so the listener is removed
                // only once the width is positive. That makes setup run exactly once.
                if (binding.shoesSizes.width > 0) {
                    binding.shoesSizes.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val spacing = resources.getDimensionPixelSize(R.dimen._8sdp)

                    // Example: a width of 1000 px with 16 px spacing leaves 1000 - 4*16 = 936 px,
                    // giving an itemWidth of 187 because integer division truncates.
                    val availableWidth =
                        binding.shoesSizes.width - ((spanCount - 1) * spacing)

                    val itemWidth = availableWidth / spanCount


                    // All three grids take the cell size and decoration width from the shoes list.
                    setUpList(
                        SizeFor.SHOES,
                        binding.shoesSizes,
                        shoesDelegatesManager,
                        shoesSizesAdapter,
                        itemWidth,
                        spacing,
                        binding.shoesSizes.width
                    )

                    setUpList(
                        SizeFor.TOPS,
                        binding.topsSizes,
                        topsDelegatesManager,
                        topsSizesAdapter,
                        itemWidth,
                        spacing,
                        binding.shoesSizes.width
                    )


                    setUpList(
                        SizeFor.BOTTOMS,
                        binding.bottomsSizes,
                        bottomsDelegatesManager,
                        bottomsSizesAdapter,
                        itemWidth,
                        spacing,
                        binding.shoesSizes.width
                    )
                }
            }
        })


        // The adapters are lazy, so a bundle arriving before the first layout still fills them.
        // They are attached to their lists later, in setUpList.
        viewModel.sizeBundle.observe(viewLifecycleOwner) { sb ->

            topsSizesAdapter.overrideItems(sb.topsSizes)
            bottomsSizesAdapter.overrideItems(sb.bottomsSizes)
            shoesSizesAdapter.overrideItems(sb.shoesSizes)


        }

        viewModel.isSizeFetchInProgress.observe(viewLifecycleOwner) {
            binding.dataFetchProgress.isVisible = it
        }

        // Values of SizeFor other than these three are ignored.
        viewModel.toggleSizeSelectionEvent.observe(viewLifecycleOwner) { event ->
            when (event.sizeFor) {
                SizeFor.SHOES -> toggleSizeItemsSelection(
                    shoesSizesAdapter,
                    event.sizes,
                    event.selected
                )

                SizeFor.BOTTOMS -> toggleSizeItemsSelection(
                    bottomsSizesAdapter,
                    event.sizes,
                    event.selected
                )

                SizeFor.TOPS -> toggleSizeItemsSelection(
                    topsSizesAdapter,
                    event.sizes,
                    event.selected
                )

                else -> {

                }
            }
        }

    }


    /**
     * Mutates the SizeItem objects themselves and then re-inserts each one at its own position
     * field. The update lands on the right row only if that field matches the item's index in the
     * adapter.
     */
    private fun toggleSizeItemsSelection(adapter: AnyListAdapter, items: List<SizeItem>, selected: Boolean) {
        items.forEach {
            it.selected = selected
            adapter.replaceItemAt(it.position, it)
        }
    }


    private fun setUpList(
        sizeFor: SizeFor,
        recyclerView: RecyclerView,
        delegatesManager: AdapterDelegatesManager<List<Any>>,
        adapter: AnyListAdapter,
        itemSize: Int,
        itemSpacing: Int,
        width: Int,
    ) {

        delegatesManager.addDelegate(
            SizePreferenceListItemDelegate(
                itemSize,
                object : SizePreferenceListItemDelegate.OnSizeCheckedChangeListener {
                    override fun onSizeCheckedChange(position: Int) {
                        // Rows that are not SizeItem are ignored, so no toggle reaches the view
                        // model for them.
                        val sizeItem = adapter.getItem(position) as? SizeItem ?: return
                        viewModel.onToggleSizeSelection(sizeFor, sizeItem)
                    }
                })
        )

        recyclerView.layoutManager = GridLayoutManager(
            recyclerView.context,
            spanCount
        )

        recyclerView.adapter = adapter
        // The decoration spreads the fixed spacing across the full measured width with no outer
        // horizontal margin. This matches the spacing subtracted when itemWidth was computed.
        recyclerView.addItemDecoration(
            GridSpacingItemDecoration.Builder(width)
                .withSpanCount(spanCount)
                .withFixedItemSpacing(itemSpacing)
                .withHorizontalMargin(0)
                .build()
        )

        // Scrolling is handed to the enclosing layout instead of each grid.
        recyclerView.isNestedScrollingEnabled = false

        // This runs once per list, so each setup requests the sizes three times.
        viewModel.getSizes()
    }


    companion object {

        const val TAG = "SizePreferenceFragment"

        fun newInstance() = SizePreferenceFragment()
    }

}
