/*
 * Shows a category tree as an expandable list with sticky headers, lets the user select
 * categories, and returns the selected ids to the activity inside the SearchFilter the fragment
 * was started with. newInstance packs the gender, filter and id into the arguments. onViewCreated
 * reads them, starts the activity-scoped view model, and attaches the adapter on the first tree
 * emission. Adapter callbacks toggle groups and change selections, and each selection change
 * updates the reset button. The view-results button and back press both write the selections into
 * the filter and pass it on.
 */
package com.solveren.tise.search.filters.view.fragments

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solveren.tise.R
import com.solveren.tise.commons.notNullOrEmpty
import com.solveren.tise.databinding.FragmentSearchFiltersCategoryBinding
import com.solveren.tise.domain.model.search.filters.SearchFilter
import com.solveren.tise.kotlinext.setUpShadowVisibility
import com.solveren.tise.search.filters.data.CategoryFilterNode
import com.solveren.tise.search.filters.view.adapter.SearchFiltersCategoryExpandableRecyclerViewAdapter
import com.solveren.tise.search.filters.view.delegate.AbsAdvertSearchFiltersFragment
import com.solveren.tise.search.filters.view.delegate.AbsSearchFiltersCategoryAdapterDelegate
import com.solveren.tise.search.filters.viewmodel.SearchFiltersCategoryViewModel
import com.solveren.tise.utils.binding.FragmentViewBindingDelegate
import com.solveren.tise.widgets.stickyheader.StickyHeaderItemDecorator
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(AbsAdvertSearchFiltersFragment::class)
class SearchFiltersCategoryFilterFragment @JvmOverloads constructor(
): Hilt_SearchFiltersCategoryFilterFragment(R.layout.fragment_search_filters_category),
    AbsSearchFiltersCategoryAdapterDelegate.Callback
{
    private val binding: FragmentSearchFiltersCategoryBinding by FragmentViewBindingDelegate(FragmentSearchFiltersCategoryBinding::class.java, this)

    // The view model is scoped to the activity, so the tree and its state outlive this fragment's
    // view and are shared with other users of this view model type in that activity.
    private val viewModel: SearchFiltersCategoryViewModel by activityViewModels()

    private var decoration: StickyHeaderItemDecorator? = null

    private val categoriesListAdapter by lazy {
        SearchFiltersCategoryExpandableRecyclerViewAdapter(this)
    }

    override fun getFragmentTag(): String {
        return TAG
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the fragment is not attached, this returns without observing, initiating or setting
        // any listeners.
        val context = activity ?: return
        viewModel.categoryTreeLiveData.observe(viewLifecycleOwner) { nodeTree ->
            categoriesListAdapter.setCategoryTree(nodeTree)
            // Trees can arrive more than once. The null adapter check sets up the layout manager,
            // shadow and sticky-header decoration only for the first tree, and later trees only
            // replace the adapter data.
            if (binding.listCategories.adapter == null) {
                binding.listCategories.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                binding.listCategories.adapter = categoriesListAdapter
                binding.listCategories.setUpShadowVisibility(binding.viewUpwardShadow, null)
                decoration = StickyHeaderItemDecorator(binding.listCategories, categoriesListAdapter)
                decoration?.configure()
            }
            refreshResetAllButtonState()
        }

        val selectedGender = arguments?.getString(EXTRA_SELECTED_GENDER)
        val searchFilter = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("extra_search_filter", SearchFilter::class.java)
            } else {
                it.getParcelable<Parcelable>("extra_search_filter") as? SearchFilter
            }
        }
        // Passes the previous selection of the incoming filter, or null when there is no filter
        // argument.
        viewModel.initiate(selectedGender, searchFilter?.selected)
        binding.btnViewResults.setOnClickListener {
            resultWithSelectedData()
        }
        // Only ACTION_UP passes the touch y to the decoration. Returning true consumes every
        // event, including the down that starts the gesture.
        binding.mockHeaderLayout.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_UP -> {
                    decoration?.onHeaderClicked(event.y)
                }

                else -> {
                    // do nothing
                }
            }
            true
        }
    }

    override fun reset() {
        viewModel.resetAllClicked()
    }

    // Sets selected on the filter read from the arguments, then hands the filter to the activity
    // callback. Nothing is sent when the argument is missing or not a SearchFilter, or when
    // activityCallback() returns null.
    private fun resultWithSelectedData() {
        val selectedIds = categoriesListAdapter.getSelections()
        arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("extra_search_filter", SearchFilter::class.java)
            } else {
                it.getParcelable<Parcelable>("extra_search_filter") as? SearchFilter
            }
        }?.let { searchFilter ->
            activityCallback()?.onSearchFilterSelected(
                searchFilter.also {
                    it.selected = selectedIds
                }
            )
        }
    }

    // Sends the result and then reports the back press as handled.
    override fun onBackPressed(): Boolean {
        resultWithSelectedData()
        return true
    }

    override fun onToggleItemClicked(position: Int) {
        categoriesListAdapter.toggleGroup(position)
        binding.listCategories.scrollBy(0, 0)
    }

    override fun onSelectionClicked(position: Int) {
        categoriesListAdapter.onSelectionStateChanged(position)
        refreshResetAllButtonState()
    }

    override fun onCurrentHeaderClicked() {
        // A negative position means no sticky header is current, so the tap is ignored.
        if (categoriesListAdapter.currentStickyHeaderNodePosition >= 0) {
            categoriesListAdapter.animateArrow = true
            onToggleItemClicked(categoriesListAdapter.currentStickyHeaderNodePosition)
        }
    }

    override fun onNextHeaderClicked() {
        if (categoriesListAdapter.currentStickyHeaderNodePosition >= 0) {
            // A negative index means there is no next header, so nothing is toggled.
            categoriesListAdapter.findNextSiblingOfCurrentHeaderItem()
                .takeIf { it >= 0 }
                ?.let {
                    categoriesListAdapter.animateArrow = true
                    onToggleItemClicked(it)
                }
        }
    }

    private fun refreshResetAllButtonState() {
        activityCallback()?.updateResetBtnState(categoriesListAdapter.hasAnySelection())
    }

    companion object {
        const val TAG = "SearchFiltersCategoryFilterFragment"
        const val EXTRA_SELECTED_GENDER = "extra_selected_gender"

        fun newInstance(
            selectedGender: String?,
            searchFilter: SearchFilter,
            uniqueId: String
        ) = SearchFiltersCategoryFilterFragment().apply {
            arguments = Bundle().also {
                // The gender is stored only when notNullOrEmpty holds, otherwise onViewCreated
                // reads null.
                if (selectedGender.notNullOrEmpty()) {
                    it.putString(EXTRA_SELECTED_GENDER, selectedGender)
                }
                // This key is written again as a literal in onViewCreated and
                // resultWithSelectedData, so all three must match.
                it.putParcelable("extra_search_filter", searchFilter)
                it.putString("_filter_unique_id", uniqueId)
            }
        }
    }
}
