/*
 * Lets the user pick sizes for one search filter and sends the chosen result back to the hosting
 * activity. On view creation it reads a SearchFilter from the arguments and passes it, with
 * filtersUniqueId, to the view model. The view model's LiveData then drives the size-set list, the
 * reset button state and the preferences toggle section. Row selections, toggle changes and
 * preference edits go back to the view model. Done and back both return getResultData() through
 * activityCallback. The fragment should be built with newInstance, because if the filter or the
 * unique id is missing it asks the host to go back and the view model is never initialised.
 */
package com.solveren.tise.search.filters.view.fragments

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.solveren.tise.R
import com.solveren.tise.adapters.AnyListAdapter
import com.solveren.tise.contracts.ContractUpdatePreferences
import com.solveren.tise.databinding.FragmentSearchFiltersSizeBinding
import com.solveren.tise.domain.model.search.filters.SearchFilter
import com.solveren.tise.kotlinext.delayOnLifecycle
import com.solveren.tise.kotlinext.setUpShadowVisibility
import com.solveren.tise.kotlinext.updateShadowVisibility
import com.solveren.tise.search.filters.view.PreferencesToggleLayout
import com.solveren.tise.search.filters.view.delegate.AbsAdvertSearchFiltersFragment
import com.solveren.tise.search.filters.view.delegate.SearchFilterSizeSetAdapterDelegate
import com.solveren.tise.search.filters.viewmodel.SearchFiltersSizeViewModel
import com.solveren.tise.utils.binding.FragmentViewBindingDelegate
import com.solveren.tise.widgets.DividerItemDecoration
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt generates Hilt_SearchFiltersSizeFragment as a subclass of the given base class, which is
 * why the class extends it and not AbsAdvertSearchFiltersFragment directly.
 */
@AndroidEntryPoint(AbsAdvertSearchFiltersFragment::class)
class SearchFiltersSizeFragment : Hilt_SearchFiltersSizeFragment(R.layout.fragment_search_filters_size) {

    private val binding by FragmentViewBindingDelegate(FragmentSearchFiltersSizeBinding::class.java, this)
    private val viewModel: SearchFiltersSizeViewModel by viewModels()

    /**
     * Lazy and owned by the fragment rather than the view, so the same manager instance backs the
     * adapter for the fragment's whole life.
     */
    private val delegatesManager: AdapterDelegatesManager<List<Any>> by lazy {
        AdapterDelegatesManager()
    }
    private val adapter: AnyListAdapter by lazy {
        AnyListAdapter(delegatesManager)
    }

    /**
     * The same inset is used on both sides of each divider in itemDecoration.
     */
    private val dividerHorizontalMargin: Int by lazy {
        resources.getDimensionPixelSize(R.dimen._20px)
    }
    /**
     * Lazy because requireContext() only works once the fragment is attached, so this is first
     * built inside onViewCreated.
     */
    private val itemDecoration: DividerItemDecoration by lazy {
        DividerItemDecoration(
            RecyclerView.VERTICAL,
            dividerHorizontalMargin,
            dividerHorizontalMargin,
            ContextCompat.getDrawable(requireContext(), R.drawable.bg_list_divider),
            false
        )
    }

    /**
     * The launcher has to be registered while the fragment is being constructed, so it is a field
     * initialiser and not set up in onViewCreated. Sizes are reloaded only when the contract
     * reports true.
     */
    private val resultSizePreferences = registerForActivityResult(ContractUpdatePreferences()) { updated ->
        if (updated) {
            viewModel.onUpdatePreferences()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // prefs
        with(binding.layoutPrefToggle) {
            setCallbacks(object : PreferencesToggleLayout.Callbacks {
                override fun onAddClick() {
                    // The add and prefs buttons both open the same preferences screen with the
                    // "size" input. The transition override gives that launch a slide-in
                    // animation.
                    resultSizePreferences.launch("size")
                    activity?.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)
                }

                override fun onPrefsClick() {
                    resultSizePreferences.launch("size")
                    activity?.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)
                }

                override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                    viewModel.toggleUsePrefs(isChecked)
                }
            })
        }

        // init list
        delegatesManager.addDelegate(SearchFilterSizeSetAdapterDelegate(object : SearchFilterSizeSetAdapterDelegate.Callbacks {
            override fun onSizeSelected(sizeId: String, selected: Boolean) {
                viewModel.onSizeSelected(sizeId, selected)
            }

            override fun onExpanded(position: Int, expanded: Boolean) {
                // Waiting 200 ms lets the list lay out the expanded or collapsed set before the
                // shadows are measured against the new scroll extent.
                delayOnLifecycle(200L) {
                    updateShadowVisibility(binding.listSizeSet, binding.viewUpwardShadow, binding.viewDownwardShadow)
                }
            }
        }))

        binding.listSizeSet.setLayoutManager(LinearLayoutManager(context, RecyclerView.VERTICAL, false))
        binding.listSizeSet.adapter = adapter
        // With no item animator, rows replaced by overrideItems change at once instead of fading.
        binding.listSizeSet.itemAnimator = null
        binding.listSizeSet.addItemDecoration(itemDecoration)
        // This ties the upward and downward shadow views to the list's scroll position. The expand
        // callback above recomputes them after the size of a row changes.
        setUpShadowVisibility(binding.listSizeSet, binding.viewUpwardShadow, binding.viewDownwardShadow)

        // btn
        binding.btnDone.setOnClickListener { resultWithSelectedSizes() }

        // data
        viewModel.sizeSetLiveData.observe(viewLifecycleOwner) { sizeSets ->
            adapter.overrideItems(sizeSets)
        }

        viewModel.resettable.observe(viewLifecycleOwner) { resettable ->
            activityCallback()?.updateResetBtnState(resettable)
        }

        viewModel.hasPreferenceToggleSection.observe(viewLifecycleOwner) { available ->
            binding.layoutPrefToggle.visibility = if (available) View.VISIBLE else View.GONE
        }

        // A null state means there is no usable preference value. The same title and subtitle are
        // still shown, but the toggle is disabled and its checked state is left as it was.
        viewModel.usePrefsToggleState.observe(viewLifecycleOwner) { state ->
            if (state != null) {
                binding.layoutPrefToggle.setTitle(getString(R.string.filters_sizes__use_my_sizes_title))
                binding.layoutPrefToggle.setSubtitle(getString(R.string.filters_sizes__tise_updates_consent_body_alt))
                binding.layoutPrefToggle.setToggleEnabled(true)
                binding.layoutPrefToggle.setChecked(state)
            } else {
                binding.layoutPrefToggle.setTitle(getString(R.string.filters_sizes__use_my_sizes_title))
                binding.layoutPrefToggle.setSubtitle(getString(R.string.filters_sizes__tise_updates_consent_body_alt))
                binding.layoutPrefToggle.setToggleEnabled(false)
            }
        }

        // init
        if (arguments != null) {
            // On API 33 and newer the typed getParcelable is used. Older versions fall back to the
            // untyped call, and the safe cast turns a wrong type into null.
            val filter = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requireArguments().getParcelable("extra_search_filter", SearchFilter::class.java)
            } else {
                requireArguments().getParcelable<Parcelable>("extra_search_filter") as? SearchFilter
            }
            if (filter != null) {
                // Without a unique id the fragment asks to go back and returns early, so init
                // never runs with a partial key.
                val filterUid = filtersUniqueId ?: run {
                    activityCallback()?.goBackIfPossible()
                    return
                }
                viewModel.init(filter, filterUid)
            } else {
                activityCallback()?.goBackIfPossible()
            }
        } else {
            activityCallback()?.goBackIfPossible()
        }
    }

    /**
     * Called by the host to clear the selected sizes through the view model.
     */
    override fun reset() {
        viewModel.onResetSizes()
    }

    private fun resultWithSelectedSizes() {
        activityCallback()?.onSearchFilterSelected(viewModel.getResultData())
    }

    /**
     * Back keeps the current selection, returning it the same way Done does, and true marks the
     * event as consumed.
     */
    override fun onBackPressed(): Boolean {
        resultWithSelectedSizes()
        return true
    }

    override fun getFragmentTag(): String = TAG

    companion object {
        const val TAG = "SearchFiltersSize"

        /**
         * The "extra_search_filter" key must match the one read in onViewCreated, or the fragment
         * will go back straight away.
         */
        fun newInstance(searchFilter: SearchFilter, uniqueId: String): SearchFiltersSizeFragment {
            return SearchFiltersSizeFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("extra_search_filter", searchFilter)
                    putString("_filter_unique_id", uniqueId)
                }
            }
        }
    }
}
