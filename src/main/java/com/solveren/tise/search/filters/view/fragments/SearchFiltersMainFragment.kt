/*
 * Shows the filters of one filter set as a RecyclerView list and sends each edit to a view model
 * shared with the host activity. The fragment's own view model supplies the filter list and the
 * text of the results button. The activity view model takes filter changes, resets, preference and
 * location updates, and emits FilterUpdated events that rebind single rows. Row delegates call
 * back into this fragment by adapter position, and the item at that position is used only if it is
 * a SearchFilter. onViewCreated registers the delegates and observers before it calls
 * viewModel.init, and it asks the host to go back if filtersUniqueId is null.
 */
package com.solveren.tise.search.filters.view.fragments

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.solveren.tise.R
import com.solveren.tise.adapters.AnyListAdapter
import com.solveren.tise.contracts.ContractLocationPrompt
import com.solveren.tise.contracts.ContractUpdatePreferences
import com.solveren.tise.contracts.LocationPromptLaunchRequest
import com.solveren.tise.databinding.FragmentSearchFiltersMainBinding
import com.solveren.tise.domain.analytics.sprig.SprigTracker
import com.solveren.tise.domain.model.search.filters.SearchFilter
import com.solveren.tise.kotlinext.ExtensionUtils
import com.solveren.tise.search.filters.view.delegate.AbsAdvertSearchFiltersFragment
import com.solveren.tise.search.filters.view.delegate.SearchFilterAdapterDelegate
import com.solveren.tise.search.filters.view.delegate.SearchFilterRangeStyleAdapterDelegate
import com.solveren.tise.search.filters.view.delegate.SearchFiltersChipStyleAdapterDelegate
import com.solveren.tise.search.filters.viewmodel.AdvertSearchFiltersViewModel
import com.solveren.tise.search.filters.viewmodel.SearchFiltersMainViewModel
import com.solveren.tise.utils.GlideWrapper
import com.solveren.tise.utils.binding.FragmentViewBindingDelegate
import com.solveren.tise.widgets.DividerItemDecoration
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Hilt generates Hilt_SearchFiltersMainFragment as the injected base class, extending
 * AbsAdvertSearchFiltersFragment, so every delegate callback and the reset and tag overrides meet
 * that base class's contract.
 */
@AndroidEntryPoint(AbsAdvertSearchFiltersFragment::class)
class SearchFiltersMainFragment : Hilt_SearchFiltersMainFragment(R.layout.fragment_search_filters_main),
        SearchFilterAdapterDelegate.Callbacks,
        SearchFiltersChipStyleAdapterDelegate.ChipStyleFilterCallbacks {

    @Inject
    lateinit var sprigTracker: SprigTracker

    private val binding: FragmentSearchFiltersMainBinding by FragmentViewBindingDelegate(
        FragmentSearchFiltersMainBinding::class.java,
        this
    )

    private val viewModel: SearchFiltersMainViewModel by viewModels()
    /**
     * Scoped to the activity, so this state is shared with the activity and its other fragments
     * rather than lost with this fragment's view.
     */
    private val activityViewModel: AdvertSearchFiltersViewModel by activityViewModels()

    /**
     * Result launchers are registered as field initialisers because the Activity Result API
     * requires registration before the fragment is started; a false result means no preferences
     * were saved and nothing is reloaded.
     */
    private val resultGenderPreferences = registerForActivityResult(ContractUpdatePreferences()) { containsPreferences ->
        if (containsPreferences) {
            activityViewModel.onGenderPreferencesChanged()
        }
    }

    private val resultSizePreferences =
        registerForActivityResult(ContractUpdatePreferences()) { containsPreferences ->
            if (containsPreferences) {
                // Uses the first list item whose type is "size" as the filter to refresh; if the
                // list holds none, the result is dropped.
                val oldSearchFilter = adapter.items?.firstOrNull { it is SearchFilter && it.type == "size" } as? SearchFilter
                        ?: return@registerForActivityResult
                activityViewModel.onSizePreferencesUpdated(oldSearchFilter)
            }
        }

    private val resultLocation = registerForActivityResult(ContractLocationPrompt()) {  isLocationUpdated  ->
        if (isLocationUpdated) {
            activityViewModel.onUserLocationChanged()
        }

    }

    /**
     * Lazy so the manager and adapter exist once per fragment instance, with delegates added to
     * the manager in onViewCreated.
     */
    private val delegatesManager by lazy {
        AdapterDelegatesManager<List<Any>>()
    }

    private val adapter by lazy {
        AnyListAdapter(delegatesManager)
    }

    private val dividerHorizontalMargin by lazy {
        resources.getDimensionPixelSize(R.dimen._20px)
    }

    /**
     * Lazy because requireContext and resources need an attached fragment; the decoration is first
     * read in onViewCreated.
     */
    private val itemDecoration by lazy {
        DividerItemDecoration(
            RecyclerView.VERTICAL,
            dividerHorizontalMargin,
            dividerHorizontalMargin,
            ContextCompat.getDrawable(requireContext(), R.drawable.bg_list_divider),
            true
        )
    }

    companion object {
        const val TAG = "SearchFiltersFragment"


        /**
         * Creates a fragment instance and sets its arguments
         *
         * @param uniqueId The unique id of the filters set to show.
         */
        fun newInstance(uniqueId: String): SearchFiltersMainFragment =
                SearchFiltersMainFragment()
                    .apply {
                        // Stores the id under "_filter_unique_id" in the fragment arguments, so it
                        // survives fragment recreation.
                        arguments = Bundle().apply {
                            putString("_filter_unique_id", uniqueId)
                        }
                    }
    }

    interface Callbacks {
        fun onViewResults()
    }

    /**
     * Returns null when the host activity does not implement Callbacks, in which case tapping the
     * results button only records the tracking event.
     */
    private fun mainActivityCallback(): Callbacks? {
        return activity as? Callbacks
    }

    private fun setObservers() {
        // The list and button text change only when the resource carries data, so a loading
        // resource without data keeps the previous rows visible. The blocking overlay and the
        // button spinner follow the loading flag every time.
        viewModel.searchFiltersSource.observe(viewLifecycleOwner) { resource ->
            resource.data?.also { searchFiltersSourceResource ->
                adapter.overrideItems(searchFiltersSourceResource.filters)

                // Update view results button text
                val viewResultsFilterBtnText = searchFiltersSourceResource.resultButtonText
                        ?: getString(R.string.filters_main__modal_view_results)

                binding.btnViewResults.text = viewResultsFilterBtnText
            }

            binding.viewNotTouchable.isVisible = resource.loading
            binding.btnViewResults.toggleLoading(resource.loading)
        }

        activityViewModel.resettable.observe(viewLifecycleOwner) { isResettable ->
            activityCallback()?.updateResetBtnState(isResettable)
        }

        activityViewModel.event.observe(viewLifecycleOwner) { event ->
            when (event) {
                is AdvertSearchFiltersViewModel.Event.FilterUpdated -> {
                    // Finds the row by the filter object from the event; NO_POSITION, for a filter
                    // not in this list, is skipped so no invalid index reaches notifyItemChanged.
                    val position = adapter.getItemPosition(event.searchFilter)
                    if (position != RecyclerView.NO_POSITION) {
                        adapter.notifyItemChanged(position)
                    }
                }
                else -> {}
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Register one adapter delegate per filter style.
        delegatesManager.addDelegate(
                SearchFiltersChipStyleAdapterDelegate(
                        // Glide requests are tied to this fragment's lifecycle.
                        GlideWrapper.with(this@SearchFiltersMainFragment),
                        this@SearchFiltersMainFragment
                )
        )

        delegatesManager.addDelegate(
                SearchFilterRangeStyleAdapterDelegate(
                        requireContext(),
                        this@SearchFiltersMainFragment
                )
        )

        delegatesManager.addDelegate(
                SearchFilterAdapterDelegate(
                        requireContext(),
                        this@SearchFiltersMainFragment
                )
        )

        binding.listFilters.apply {
            layoutManager = LinearLayoutManager(requireContext())
            binding.listFilters.addItemDecoration(itemDecoration)
            binding.listFilters.adapter = this@SearchFiltersMainFragment.adapter
            // With the item animator removed, notifyItemChanged rebinds a row in place without the
            // default change animation.
            binding.listFilters.itemAnimator = null
        }

        ExtensionUtils.setUpShadowVisibility(binding.listFilters, binding.viewUpwardShadow, binding.viewDownwardShadow)

        binding.btnViewResults.setOnClickListener {
            sprigTracker.track("Applied filters")
            mainActivityCallback()?.onViewResults()
        }

        // Observers are attached before the id check, so they are in place even when the fragment
        // then navigates back.
        setObservers()

        val filtersUniqueId = this.filtersUniqueId
        if (filtersUniqueId == null) {
            activityCallback()?.goBackIfPossible()
            return
        }

        viewModel.init(filtersUniqueId)
    }

    override fun reset() {
        activityViewModel.resetFilters()
    }

    /**
     * Passes the row's filter to the shared view model, then asks it to recompute whether a reset
     * is possible. The outcome reaches the activity through the resettable observer.
     */
    override fun onFilterUpdated(adapterPosition: Int) {
        val oldSearchFilter = adapter.getItem(adapterPosition) as? SearchFilter ?: return

        // Propagate the updated filter to the shared activity view model.
        activityViewModel.setUpdatedFilter(oldSearchFilter, true)

        activityViewModel.checkIfResettable()
    }


    override fun onUseMyPrefsCheckChanged(position: Int, checked: Boolean) {
        val oldSearchFilter = adapter.getItem(position) as? SearchFilter ?: return
        activityViewModel.onUseMyPrefsCheckedChange(
                filter = oldSearchFilter,
                checked = checked
        )
        // Rebinds the row so it shows the new checked state at once.
        adapter.notifyItemChanged(position)
    }

    override fun onFilterClick(position: Int) {
        val oldSearchFilter = adapter.getItem(position) as? SearchFilter ?: return
        activityViewModel.onFilterClick(oldSearchFilter)
    }

    /**
     * True only if all three hold: the activity view model has preferences for this filter id, the
     * type is "size", and at least one option id is "bottoms", "tops" or "shoes". Null options
     * give false.
     */
    override fun hasPreferences(filter: SearchFilter): Boolean {
        return activityViewModel.hasPreferences(filter.id) &&
                filter.type == "size"
                && filter.options?.any { option ->
            option.id in listOf("bottoms", "tops", "shoes")
        } ?: false
    }

    /**
     * Only "gender" and "size" launch a screen; any other type returns early, so no transition
     * animation runs.
     */
    override fun openPrefs(prefType: String) {
        when (prefType) {
            "gender" -> resultGenderPreferences.launch("gender")
            "size"   -> resultSizePreferences.launch("size")
            else -> return
        }
        activity?.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)
    }

    override fun openLocationPrompt() {
        // Opens the location prompt as optional and leaves automatic location detection allowed;
        // resultLocation tells the activity view model when the location changed.
        resultLocation.launch(
            LocationPromptLaunchRequest(
                mandatory = false,
                noAutomaticLocation = false
            )
        )
        activity?.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)
    }

    override fun getFragmentTag(): String = TAG

    /**
     * Tells the caller that this fragment does not consume the back press.
     */
    override fun onBackPressed(): Boolean {
        return false
    }
}
