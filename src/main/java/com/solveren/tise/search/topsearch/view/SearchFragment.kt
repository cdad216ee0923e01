/*
 * Hosts a tabbed search screen: a ViewPager of SearchResultFragment pages kept in step with a
 * segmented toggle group, plus a recent-searches child fragment shown while the query is empty.
 * Text typed into the search view goes only to the page currently shown. Swiping or tapping a
 * button makes the newly selected page load results for the current query if it has none yet. The
 * keyboard's search action opens advert search with sections from the view model and saves the
 * query; the view model's saved signal then refreshes the recent-searches fragment.
 */
package com.solveren.tise.search.topsearch.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.google.android.material.appbar.MaterialToolbar
import com.solveren.tise.R
import com.solveren.tise.adapters.OnPageChangeListenerAdapter
import com.solveren.tise.commons.StringResourceProvider
import com.solveren.tise.components.base.BaseFragment
import com.solveren.tise.databinding.FragmentSearchBinding
import com.solveren.tise.domain.model.cards.Section
import com.solveren.tise.domain.model.search.ResultSection
import com.solveren.tise.domain.model.search.SearchType
import com.solveren.tise.kotlinext.delayOnLifecycle
import com.solveren.tise.kotlinext.isFragmentAndParentAdded
import com.solveren.tise.navigator.route.destination.DestinationAdvertSearch
import com.solveren.tise.search.topsearch.data.SearchPageData
import com.solveren.tise.search.topsearch.viewmodel.SearchViewModel
import com.solveren.tise.utils.binding.FragmentViewBindingDelegate
import com.solveren.tise.widgets.TiseSearchView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent

@AndroidEntryPoint(BaseFragment::class)
class SearchFragment : Hilt_SearchFragment(R.layout.fragment_search), SearchResultFragment.Callback {

    companion object {
        const val TAG = "SearchFragment"

        fun newInstance() = SearchFragment()
    }

    private val viewModel by viewModels<SearchViewModel>()
    private val binding by FragmentViewBindingDelegate(FragmentSearchBinding::class.java, this)

    /**
     * Index i is the button for pager page i; onPageSelected and the toggle listener convert
     * between the two through this position.
     */
    private val segmentedButtonIds: Array<Int> by lazy {
        arrayOf(
            R.id.btn_top,
            R.id.btn_brands,
            R.id.btn_people,
            R.id.btn_lists
        )
    }

    /**
     * Held on the fragment rather than the view, so the end of onViewCreated can hide the recent
     * container again when the view is recreated after a non-empty search.
     */
    private var isRecentSearchVisible: Boolean = true

    /**
     * Lazy, so the view model is first read when onCreate builds the adapter.
     */
    private val pageList: List<SearchPageData> by lazy {
        viewModel.getTopSearchPageList()
    }

    private lateinit var searchResultsPagerAdapter: SearchResultsPagerAdapter

    @Inject
    lateinit var stringResourceProvider: StringResourceProvider

    override fun getTAG(): String = TAG

    override fun getToolbar(): MaterialToolbar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Built in onCreate instead of onViewCreated, so the same adapter and child fragment
        // manager are reused each time the view is recreated.
        searchResultsPagerAdapter = SearchResultsPagerAdapter(
            childFragmentManager,
            pageList,
            stringResourceProvider
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.searchResultsViewPager.adapter = searchResultsPagerAdapter
        // One less than the page count keeps every page attached; with four pages the limit is 3.
        binding.searchResultsViewPager.offscreenPageLimit = pageList.size - 1

        val onPageChangeListener = object : OnPageChangeListenerAdapter() {

            // Checking the button re-enters the toggle listener, which asks the pager for the page
            // it is already showing.
            override fun onPageSelected(position: Int) {
                binding.toggleGroup.check(segmentedButtonIds[position])

                searchResultsPagerAdapter
                    .getFragment<SearchResultFragment>(position)
                    ?.let { fragment ->
                        fragment.getSearchResultsIfEmpty(
                            binding.searchViewWidget.queryText?.toString().orEmpty()
                        )
                    }
            }
        }

        binding.searchResultsViewPager.addOnPageChangeListener(onPageChangeListener)
        // Posting defers the call until the pager has been laid out; the added check skips it if
        // the fragment was removed before the runnable ran.
        binding.searchResultsViewPager.post {
            // manually invoke onPageSelected because its not invoked for the first item upon view creation
            if (isFragmentAndParentAdded()) onPageChangeListener.onPageSelected(
                binding.searchResultsViewPager.currentItem)
        }

        binding.searchViewWidget.setCallbacks(object : TiseSearchView.Callbacks {

            override fun onExpandSearchView() = Unit

            override fun onCollapseSearchView() {
                // Collapsing the search view is handled as back navigation.
                activity?.onBackPressedDispatcher?.onBackPressed()
            }

            override fun onSearch(charSequence: CharSequence) {
                // An empty query shows recent searches in place of the result pages, and the flag
                // remembers the choice for a recreated view.
                if (charSequence.isEmpty()) {
                    binding.fragmentRecentSearchContainer.visibility = View.VISIBLE
                    isRecentSearchVisible = true
                } else {
                    binding.fragmentRecentSearchContainer.visibility = View.GONE
                    isRecentSearchVisible = false

                    // Call search on the fragment currently being viewed to the user
                    searchResultsPagerAdapter.getFragment<SearchResultFragment>(
                        binding.searchResultsViewPager.currentItem
                    )?.search(charSequence.toString())
                }
            }

        })

        binding.searchViewWidget.setOnEditorSearchActionListener {
            // Sections are built from the current query before it is saved, and saving later fires
            // isSearchSaved.
            openAdvertSearch(
                viewModel.getSections(binding.searchViewWidget.queryText)
            )
            viewModel.saveAsRecentSearch(binding.searchViewWidget.queryText?.toString())
        }

        binding.toggleGroup.addOnButtonCheckedListener { _, checkedId, isChecked ->
            if (isChecked) {
                binding.searchResultsViewPager.setCurrentItem(
                    segmentedButtonIds.indexOf(checkedId)
                )
            }
        }

        // The screen opens on the top tab.
        binding.toggleGroup.check(R.id.btn_top)

        // After recreation the child fragment manager restores the recent fragment under this tag,
        // so a new one is added only when no added instance exists, which avoids stacking two in
        // the container.
        val recentSearchFragment = (childFragmentManager.findFragmentByTag(SearchType.RECENT_SEARCHES.name)
                as? SearchResultFragment)?.takeIf { it.isAdded }
        if (recentSearchFragment == null) {
            childFragmentManager.beginTransaction().apply {
                replace(
                    R.id.fragment_recent_search_container,
                    SearchResultFragment.newInstance(SearchType.RECENT_SEARCHES),
                    SearchType.RECENT_SEARCHES.name
                )
            }.commit()
        }

        // Tied to viewLifecycleOwner so the listener ends with the view.
        KeyboardVisibilityEvent.setEventListener(requireActivity(), viewLifecycleOwner) { isOpen ->
            // clear the focus once the keyboard has been hidden
            if (!isOpen && isResumed) {
                activity?.currentFocus?.clearFocus()
            }
        }

        viewModel.isSearchSaved.observe(viewLifecycleOwner) { saved ->
            if (saved) {
                refreshRecentSearches()
            }
        }

        if (!isRecentSearchVisible) binding.fragmentRecentSearchContainer.visibility = View.GONE
    }

    private fun showKeyboard() {
        // Expands the search view 100 ms later so the keyboard opens once the view is in place.
        delayOnLifecycle(durationInMillis = 100L) {
            binding.searchViewWidget.expand(true)
        }
    }

    private fun openAdvertSearch(
        sections: ArrayList<Section>,
    ) {
        appNavigator.navigate(
            DestinationAdvertSearch(
                sections = sections,
            )
        )
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the search view is expanded again after returning to this
        // screen.
        showKeyboard()
    }

    override fun onViewResultsForSearchType(type: SearchType) {
        // Hard-coded positions follow segmentedButtonIds order: BRAND is 1 (btn_brands), USER is
        // 2, LIST is 3; any other type leaves the page unchanged.
        when (type) {
            SearchType.BRAND -> binding.searchResultsViewPager.setCurrentItem(1)
            SearchType.USER -> binding.searchResultsViewPager.setCurrentItem(2)
            SearchType.LIST -> binding.searchResultsViewPager.setCurrentItem(3)
            else -> Unit
        }
    }

    override fun getSnackbarAnchor(): View = binding.contentLayout

    /**
     * Refreshes only when the recent fragment is added and has a view, so a detached or viewless
     * instance is left alone.
     */
    private fun refreshRecentSearches() {
        childFragmentManager.findFragmentByTag(SearchType.RECENT_SEARCHES.name).let {
            it as? SearchResultFragment
        }?.takeIf { it.isAdded && it.view != null }?.refresh()
    }

    /**
     * Child pages report chosen items here, and both overloads pass straight to the view model.
     */
    override fun saveAsRecentSearch(item: ResultSection.Item) {
        viewModel.saveAsRecentSearch(item)
    }

    override fun saveAsRecentSearch(query: String?) {
        viewModel.saveAsRecentSearch(query)
    }

}
