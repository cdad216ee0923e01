/*
 * Runs the advert search screen: a search field, filter and sort access, a save-search button and
 * a child SectionsListFragment that shows the results. The view model drives the screen through
 * its event stream. ShowLoading shows the skeleton, and OnFiltersUpdated either reloads the
 * existing child list or attaches a new one, then updates the badge, query text and hint. Filter
 * and location screens open through activity-result launchers, and the router installed in
 * onCreate sends navigation to those screens into the same launchers, so their results come back
 * here. Load callbacks from the child list then hide the skeleton and choose between results, an
 * empty state and an error state.
 */
package com.solveren.tise.search.advertsearch.view

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.solveren.tise.R
import com.solveren.tise.activities.BaseAppCompatActivity
import com.solveren.tise.adapters.delegates.SectionHeader
import com.solveren.tise.commons.notNullOrEmpty
import com.solveren.tise.components.base.BaseFragment
import com.solveren.tise.components.decorator.identifiers.OffsetDrawerIds
import com.solveren.tise.components.decorator.identifiers.ViewTypeIds
import com.solveren.tise.components.sectionslist.SectionsListFragment
import com.solveren.tise.components.sectionslist.SectionsListFragmentBuilder
import com.solveren.tise.contracts.ContractLocationPrompt
import com.solveren.tise.contracts.LocationPromptLaunchRequest
import com.solveren.tise.databinding.FragmentAdvertSearchBinding
import com.solveren.tise.domain.model.ad.Advert
import com.solveren.tise.domain.model.cards.Section
import com.solveren.tise.domain.model.search.SavedSearch
import com.solveren.tise.domain.model.search.filters.SearchFiltersSet
import com.solveren.tise.domain.utils.Resource
import com.solveren.tise.kotlinext.delayOnLifecycle
import com.solveren.tise.kotlinext.hideSoftKeyboard
import com.solveren.tise.kotlinext.isFragmentAndParentAdded
import com.solveren.tise.kotlinext.showErrorMessageBar
import com.solveren.tise.navigator.route.destination.DestinationLocationPrompt
import com.solveren.tise.navigator.route.destination.DestinationSearchFilters
import com.solveren.tise.navigator.router.DefaultRouter
import com.solveren.tise.navigator.router.IRouter
import com.solveren.tise.savedsearches.view.SaveSearchDialogFragment
import com.solveren.tise.search.advertsearch.viewmodel.AdvertSearchViewModel
import com.solveren.tise.search.filters.data.FilterState
import com.solveren.tise.search.filters.view.AdvertSearchFiltersActivity
import com.solveren.tise.search.filters.view.FiltersAccessLayout
import com.solveren.tise.search.filters.view.fragments.SortingOptionsFragment
import com.solveren.tise.utils.binding.FragmentViewBindingDelegate
import com.solveren.tise.widgets.TiseSearchView
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseFragment::class)
class AdvertSearchFragment :
    Hilt_AdvertSearchFragment(R.layout.fragment_advert_search),
    SectionsListFragment.LoadCallbacks,
    SectionsListFragment.FiltersAccessCallbacks,
    SectionsListFragment.LinkCallbacks,
    TiseSearchView.Callbacks,
    SaveSearchDialogFragment.Callback,
    SortingOptionsFragment.Callbacks {

    override fun getToolbar(): MaterialToolbar = binding.toolbar

    private val viewModel: AdvertSearchViewModel by viewModels()
    private val binding: FragmentAdvertSearchBinding by
        FragmentViewBindingDelegate(FragmentAdvertSearchBinding::class.java, this)

    /**
     * A cancelled result is ignored, but an OK result whose "_filter_state" extra is missing or of
     * another type still reaches the view model, as null.
     */
    private val resultSearchFilters = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { activityResult ->
        if (activityResult.resultCode == Activity.RESULT_OK) {
            val filterState = activityResult.data?.let { data ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    data.getParcelableExtra("_filter_state", FilterState::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    data.getParcelableExtra<Parcelable>("_filter_state") as? FilterState
                }
            }
            viewModel.onResultFilters(filterState)
        }
    }
    /**
     * Only a positive location result starts a new search, and the skeleton is shown first so
     * loading is visible before the view model answers.
     */
    private val resultLocation = registerForActivityResult(ContractLocationPrompt()) { isResult ->
        if (isResult) {
            onStartFetchResult()
            performSearch()
        }
    }

    // Location prompt and filters are opened through this fragment's result launchers.
    private val mRouter: IRouter = object : DefaultRouter() {
        // The prepared intent and animations are ignored; the prompt is launched through
        // resultLocation so its answer lands in the callback above.
        override fun navigateLocationPromptActivity(
            callerActivity: FragmentActivity,
            intent: Intent,
            data: DestinationLocationPrompt,
            animations: Pair<Int, Int>?
        ) {
            requestLocationPrompt()
        }

        // This builds its own intent in requestFilters instead of using the given one, so the
        // filter state and unique id are always attached and the result returns to
        // resultSearchFilters.
        override fun navigateSearchFiltersActivity(
            callerActivity: FragmentActivity,
            intent: Intent,
            data: DestinationSearchFilters,
            animations: Pair<Int, Int>?
        ) {
            requestFilters()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The router is swapped before any view exists, so navigation requested from this screen,
        // including universal links, goes through mRouter.
        appNavigator.replaceRouter(mRouter)
        // The view model reads the bundle built by newInstance.
        viewModel.syncArguments(arguments)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.title = ""
        binding.cardSearchView.setCallbacks(this)
        with(binding.btnFiltersAccess) {
            setCallbacks(object : FiltersAccessLayout.Callbacks {
                override fun onShowFilters() {
                    requestFilters()
                }

                override fun onShowSortOptions() {
                    SortingOptionsFragment.newInstance(viewModel.searchFiltersUniqueId)
                        .show(childFragmentManager, "SortingOptionsFragment")
                }
            })
        }
        binding.btnSaveSearch.setOnClickListener { startSavingSearch() }
        binding.swipeRefreshLayout.setOnRefreshListener { performSearch() }
        with(viewModel) {
            // ShowLoading is skipped while the swipe refresh spinner is already showing, so the
            // skeleton is not drawn on top of a pull-to-refresh.
            event.observe(viewLifecycleOwner, { event ->
                if (event is AdvertSearchViewModel.Event.ShowLoading) {
                    if (!binding.swipeRefreshLayout.isRefreshing) onStartFetchResult()
                } else if (event is AdvertSearchViewModel.Event.OnFiltersUpdated) {
                    this@AdvertSearchFragment.onFiltersUpdated(event.filtersSet)
                }
            })
            canSaveSearch.observe(viewLifecycleOwner) { viewCanSaveSearch ->
                binding.btnSaveSearch.isVisible = viewCanSaveSearch
            }
            hideSaveSearchTip.observe(viewLifecycleOwner) {
                setTipVisible(false)
            }
        }
        // This sets the tip's starting state; later changes come from setPlaceholderVisuals,
        // onStartFetchResult and hideSaveSearchTip.
        setTipVisible(viewModel.showSaveSearchTip)
    }

    override fun toggleFiltersAccessState(expand: Boolean) {
        binding.btnFiltersAccess.toggleState(expand)
    }

    /**
     * Returns true when the back press is consumed here. System back first lets the search view
     * collapse. Toolbar back asks the child list first; if the list does not consume it, the
     * activity result is set to OK with the list's resultData and false is returned so the caller
     * can go on. Without an attached list, false is returned and no result is set.
     */
    override fun onBackNavigationHandled(isSystemBackNavigation: Boolean): Boolean {
        if (isSystemBackNavigation) {
            if (binding.cardSearchView.onBackPressed()) return true
        } else {
            val sectionsFragment = getSectionsListFragment() ?: return false
            if (sectionsFragment.onBackPressed()) return true
            activity?.setResult(Activity.RESULT_OK, sectionsFragment.resultData)
        }
        return false
    }

    /**
     * The early return keeps view bindings from being touched once this fragment or its parent is
     * detached. The skeleton and refresh spinner are cleared only when the child list is not
     * loading or no list is attached.
     */
    private fun setPlaceholderVisuals(error: Boolean = false) {
        if (!isFragmentAndParentAdded()) return
        if (getSectionsListFragment()?.isListLoading() != true) {
            binding.loadingSkeleton.visibility = View.GONE
            binding.swipeRefreshLayout.isRefreshing = false
        }
        // The `!= false` makes a missing child list count as empty, so the empty or error state
        // can appear before any list is attached.
        val isSectionsEmpty = getSectionsListFragment()?.isEmpty { it is SectionHeader } != false
        // On error the error state replaces content only when the list is empty, and the early
        // return leaves the tip as it is, so results already shown stay visible.
        if (error) {

            if (isSectionsEmpty) {
                binding.emptyStateLayout.apply {
                    setLottieAnim(R.raw.error404)
                    setTitle(getString(R.string.general_error_title))
                    setSubtitle(getString(R.string.error_screen__suggested_action_text))
                    visibility = View.VISIBLE
                }
            }
            return

        } else if (isSectionsEmpty) {
            with(binding.emptyStateLayout) {
                setLottieAnim(R.raw.no_results)
                setTitle(getString(R.string.errormessage_title))
                setSubtitle(getString(R.string.Errormesssage_bodytext))
                visibility = View.VISIBLE
            }
            binding.emptyStateLayout.visibility = View.VISIBLE
        } else {
            binding.emptyStateLayout.visibility = View.GONE
        }
        // With no child list, `== true` is false, so the tip then follows the view model's
        // showSaveSearchTip flag.
        if (getSectionsListFragment()?.isEmpty { it !is Advert } == true) {
            setTipVisible(false)
        } else {
            setTipVisible(viewModel.showSaveSearchTip)
        }
    }

    private fun startSavingSearch() {
        // A null query from the view model means there is nothing to save, so the tap does
        // nothing. The keyboard is hidden before the dialog opens.
        val savedSearch = viewModel.getSavedSearchQuery(binding.cardSearchView.queryText) ?: return
        hideSoftKeyboard()
        SaveSearchDialogFragment.newInstance(viewModel.suggestedNameForSavingSearch, savedSearch)
            .show(childFragmentManager, "SaveSearchDialog")
    }

    override fun onSearchSaved(search: SavedSearch, updated: Boolean) {}

    override fun onLoadComplete(
        section: Section,
        adapterItemsCount: Int,
        itemsAdded: Int,
        extras: Map<String, Any>?
    ) {
        setPlaceholderVisuals(false)
    }

    private fun attachSectionsList(sections: List<Section>) {
        // The tag must match the one getSectionsListFragment looks up. commitAllowingStateLoss
        // lets this run after state is saved, at the cost of losing the transaction if state is
        // restored. Swipe refresh is disabled in the child because this fragment's own
        // swipeRefreshLayout handles pull-to-refresh.
        childFragmentManager.beginTransaction()
            .replace(
                R.id.sectionsListFragment,
                SectionsListFragmentBuilder(ArrayList(sections))
                    .setFromPage(arguments?.getString("_page_name", ""))
                    .addOffsetDrawer(OffsetDrawerIds.SectionHeader.ADVERT_SEARCH, ViewTypeIds.SECTION_HEADER)
                    .disableSwipeRefresh()
                    .build(),
                "SectionsListFragment"
            )
            .commitAllowingStateLoss()
    }

    /**
     * A non-empty message marks the update as failed. On success, an attached list is reloaded in
     * place; otherwise a new one is attached.
     */
    private fun onFiltersUpdated(filtersSet: Resource<SearchFiltersSet?>) {
        if (filtersSet.message.isNullOrEmpty()) {
            val searchProperties = filtersSet.data?.searchProperties
            filtersSet.data?.let {
                binding.btnFiltersAccess.setBadgeCount(it.selectedAmount)
                val sectionsList = getSectionsListFragment()
                if (sectionsList != null) {
                    sectionsList.loadSections(it.sections, false)
                } else {
                    attachSectionsList(it.sections)
                }
                binding.btnSaveSearch.isVisible = it.canSave
            }
            searchProperties?.text.notNullOrEmpty { queryText ->
                binding.cardSearchView.setCallbacks(null)
                binding.cardSearchView.queryText = queryText
                binding.cardSearchView.queryText?.run {
                    viewModel.searchFiltersApiManager.setQueryText(toString())
                }
                binding.cardSearchView.setCallbacks(this)
            }
            binding.cardSearchView.hint =
                searchProperties?.hint ?: getString(R.string.search)
        } else {
            filtersSet.message?.notNullOrEmpty {
                (activity as? BaseAppCompatActivity)?.showErrorMessageBar(it)
            }
            // The error placeholder comes 500 ms later, tied to the lifecycle, so it is skipped if
            // the view goes away first.
            delayOnLifecycle(
                durationInMillis = 500,
            ) { setPlaceholderVisuals(true) }
        }
    }

    override fun onLoadFailed(
        section: Section,
        adapterItemsCount: Int,
        statusCode: Int,
        errorMessage: String?,
        extras: Map<String, Any>?
    ) {
        // The error state is chosen before the message bar shows; without an error message a
        // generic string is used.
        setPlaceholderVisuals(true)
        (activity as? BaseAppCompatActivity)?.showErrorMessageBar(
            errorMessage ?: getString(R.string.something_went_wrong)
        )
    }

    private fun setTipVisible(visible: Boolean) {
        // The app bar's visibility serves as the tip's current state, so repeat calls with the
        // same value do nothing.
        if (visible == (binding.appBarLayout.visibility == View.VISIBLE)) return
        if (visible) {
            binding.saveSearchTip.setTipText(viewModel.saveSearchTip)
            binding.appBarLayout.visibility = View.VISIBLE
            (binding.swipeRefreshLayout.layoutParams as? CoordinatorLayout.LayoutParams)?.apply {
                // ScrollingViewBehavior lays the refresh layout out below the app bar and scrolls
                // it with the bar. When the tip is hidden the behavior is removed so content takes
                // the full height. requestLayout makes the change take effect.
                behavior = AppBarLayout.ScrollingViewBehavior()
                binding.swipeRefreshLayout.requestLayout()
            }
        } else {
            binding.saveSearchTip.setTipText(null)
            binding.appBarLayout.visibility = View.GONE
            (binding.swipeRefreshLayout.layoutParams as? CoordinatorLayout.LayoutParams)?.apply {
                behavior = null
                binding.swipeRefreshLayout.requestLayout()
            }
        }
    }

    override fun onSortingOptionSelected(sortId: String) {
        viewModel.searchFiltersApiManager.setSortBy(sortId)
    }

    override fun onExpandSearchView() {}

    /**
     * Collapsing with a non-empty query runs an empty search to clear the text search; a null or
     * empty query changes nothing.
     */
    override fun onCollapseSearchView() {
        binding.cardSearchView.queryText?.let {
            if (it.isNotEmpty()) onSearch("")
        }
    }

    private fun onStartFetchResult() {
        setTipVisible(false)
        if (binding.loadingSkeleton.visibility != View.VISIBLE) {
            binding.loadingSkeleton.visibility = View.VISIBLE
        }
    }

    /**
     * This searches right away with the current text and is used by refresh and after location
     * results, while typing goes through the debounced path in onSearch.
     */
    private fun performSearch() {
        viewModel.search(binding.cardSearchView.queryText)
    }

    override fun onSearch(charSequence: CharSequence) {
        onStartFetchResult()
        viewModel.debounceSearch(charSequence)
    }

    /**
     * Custom tags from the child list open the matching screen; unknown tags are ignored.
     */
    override fun navigateByCustomTag(tag: String) {
        if (tag == "ul-your-location") {
            requestLocationPrompt()
        } else if (tag == "ul-filters") {
            requestFilters()
        }
    }

    override fun openUniversalLink(url: String) {
        appNavigator.navigate(Uri.parse(url))
    }

    private fun requestLocationPrompt() {
        resultLocation.launch(LocationPromptLaunchRequest(false, false))
        // The transition override comes right after launch so it applies to the activity just
        // started.
        activity?.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)
    }

    private fun requestFilters() {
        val intent = Intent(context, AdvertSearchFiltersActivity::class.java).apply {
            putExtra("_filter_state", viewModel.filterState)
            putExtra("_filter_unique_id", viewModel.searchFiltersUniqueId)
        }
        resultSearchFilters.launch(intent)
    }

    /**
     * Returns null unless the tagged fragment is a SectionsListFragment that is added and has a
     * view, so callers never reach a list without a view.
     */
    private fun getSectionsListFragment(): SectionsListFragment? {
        return childFragmentManager.findFragmentByTag("SectionsListFragment").let {
            if (it is SectionsListFragment) {
                if (it.isAdded && it.view != null) it else null
            } else null
        }
    }

    override fun scrollContentTop(): Boolean {
        // Reports false when no list is attached, so the caller knows nothing scrolled.
        return getSectionsListFragment()?.scrollToTop() ?: return false
    }

    override fun getTAG(): String = "AdvertSearchFragment"

    override fun hasBackNavigation(): Boolean = true

    companion object {
        /**
         * Only non-null arguments go into the bundle, and the tip only when it is non-empty, so
         * readers of the bundle must handle missing keys; "_page_name" is read again when the
         * child list is attached.
         */
        fun newInstance(
            sections: ArrayList<Section>?,
            fromPage: String?,
            backAnim: Boolean?,
            tips: String?
        ) = AdvertSearchFragment().apply {
            val bundle = Bundle()
            sections?.let { bundle.putParcelableArrayList("_sections", sections) }
            fromPage?.let { bundle.putString("_page_name", it) }
            backAnim?.let { bundle.putBoolean("_back_animation", it) }
            tips?.notNullOrEmpty {
                bundle.putString("_extra_save_search_tip", it)
            }
            arguments = bundle
        }
    }
}
