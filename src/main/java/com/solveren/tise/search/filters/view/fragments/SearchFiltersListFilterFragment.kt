/*
 * Shows the options of one search filter in a list, or in a four-column grid for the "color" type,
 * and reports the chosen options back to the host activity. onCreate reads the filter from the
 * arguments and seeds a view model shared with the activity; onViewCreated then reads the filter
 * type from that view model, so the seeding has to happen first. Row taps go to the view model by
 * position and redraw only that row. Both the Done button and back press send the view model's
 * result data to the activity callback.
 */
package com.solveren.tise.search.filters.view.fragments

import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.solveren.tise.R
import com.solveren.tise.adapters.AnyListAdapter
import com.solveren.tise.databinding.FragmentSearchFiltersListBinding
import com.solveren.tise.domain.model.search.filters.SearchFilter
import com.solveren.tise.kotlinext.setUpShadowVisibility
import com.solveren.tise.search.filters.view.delegate.AbsAdvertSearchFiltersFragment
import com.solveren.tise.search.filters.view.delegate.SearchFiltersColorFilterDelegate
import com.solveren.tise.search.filters.view.delegate.SearchFiltersListFilterDelegate
import com.solveren.tise.search.filters.view.delegate.SearchFiltersListFilterListener
import com.solveren.tise.search.filters.viewmodel.SearchFiltersListFilterViewModel
import com.solveren.tise.utils.binding.FragmentViewBindingDelegate

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(AbsAdvertSearchFiltersFragment::class)
class SearchFiltersListFilterFragment :
    Hilt_SearchFiltersListFilterFragment(R.layout.fragment_search_filters_list),
    SearchFiltersListFilterListener {
    private val binding by FragmentViewBindingDelegate(FragmentSearchFiltersListBinding::class.java, this)

    // Shared with the host activity
    private val viewModel by lazy {
        // Uses the activity's view model store, so the activity and this fragment share one
        // instance; lazy so requireActivity is first called from onCreate, after attach.
        requireActivity().viewModels<SearchFiltersListFilterViewModel>().value
    }
    private val adapter by lazy {
        // delegatesManager is declared below, but both are lazy, so it is built on first use here;
        // its delegates are only added in initListAdapter.
        AnyListAdapter(delegatesManager)
    }
    private val delegatesManager by lazy {
        AdapterDelegatesManager<List<Any>>()
    }
    private val listItemSpacing by lazy {
        // Base gap between items in pixels; the decorations below use twice this value for the
        // bottom gap.
        resources.getDimensionPixelSize(R.dimen._8px)
    }

    override fun getFragmentTag(): String = TAG

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let { bundle ->
            val bundleSearchFilter: SearchFilter? =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getParcelable("extra_search_filter", SearchFilter::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getParcelable("extra_search_filter") as? SearchFilter
                }

            bundleSearchFilter?.let {
                viewModel.initialSetOfSearchFilters(it)
                // Returns from onCreate, so goBackIfPossible below runs only when there are no
                // arguments or no filter.
                return
            }
        }
        // No filter was passed in, so there is nothing to show
        activityCallback()?.goBackIfPossible()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnDone.setOnClickListener {
            resultWithSelectedData()
        }
        // The type comes from the filter set in onCreate.
        initListAdapter(viewModel.getSearchFilterType())

        viewModel.listFilterLiveData.observe(viewLifecycleOwner) {
            adapter.overrideItems(it)
        }
        viewModel.resetButtonEnabled.observe(viewLifecycleOwner) {
            activityCallback()?.updateResetBtnState(it)
        }
        // Called after both observers are attached.
        viewModel.initiate()
    }

    private fun initListAdapter(type: String?) {
        with(delegatesManager) {
            addDelegate(SearchFiltersColorFilterDelegate(this@SearchFiltersListFilterFragment))
            addDelegate(SearchFiltersListFilterDelegate(this@SearchFiltersListFilterFragment))
        }

        // Without an activity the layout manager and adapter are never set.
        val activity = activity ?: return
        if (type == "color") {
            binding.recyclerView.layoutManager = GridLayoutManager(activity, 4)
            binding.recyclerView.addItemDecoration(GridListItemDecoration())
        } else {
            binding.recyclerView.layoutManager = LinearLayoutManager(activity)
            binding.recyclerView.addItemDecoration(LinearListItemDecoration())
        }
        binding.recyclerView.adapter = adapter
        // With no animator, notifyItemChanged redraws the row in place without a change animation.
        binding.recyclerView.itemAnimator = null

        binding.recyclerView
            .setUpShadowVisibility(binding.viewUpwardShadow, binding.viewDownwardShadow)
    }

    /**
     * Returns the selected data to the activity callback
     */
    private fun resultWithSelectedData() {
        activityCallback()?.onSearchFilterSelected(viewModel.getResultData())
    }

    /**
     * position is the adapter position of the tapped row. The view model updates its state, then
     * only that row is rebound.
     */
    override fun onSearchFilterSelected(position: Int) {
        viewModel.onSearchFilterSelected(position)
        adapter.notifyItemChanged(position)
    }

    override fun reset() {
        viewModel.onResetClicked()
        // A reset can change any row, so every row is rebound.
        adapter.notifyDataSetChanged()
    }

    override fun onBackPressed(): Boolean {
        activityCallback()?.onSearchFilterSelected(viewModel.getResultData())
        // Back press sends the same result as Done.
        return true
    }

    companion object {
        /**
         * Matches the literal key read in onCreate.
         */
        private const val EXTRA_SEARCH_FILTER = "extra_search_filter"

        const val TAG = "SearchFiltersListFilterFragment"

        fun newInstance(searchFilter: SearchFilter, uniqueId: String): SearchFiltersListFilterFragment {
            return SearchFiltersListFilterFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(EXTRA_SEARCH_FILTER, searchFilter)
                    putString("_filter_unique_id", uniqueId)
                }
            }
        }
    }

    inner class GridListItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // With a spacing of 8, each cell gets 8 on the left and 8 on the right, so
            // neighbouring cells are 16 apart. Each cell also gets 16 below it and nothing above.
            outRect.bottom = listItemSpacing * 2
            outRect.left = listItemSpacing
            outRect.right = listItemSpacing
            outRect.top = 0
        }
    }

    inner class LinearListItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Uses the same offsets as the grid, so every row has side insets of one spacing and a
            // bottom gap of two.
            outRect.bottom = listItemSpacing * 2
            outRect.right = listItemSpacing
            outRect.top = 0
            outRect.left = listItemSpacing
        }
    }
}
