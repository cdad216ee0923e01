/*
 * Shows the search results for one SearchType tab in a RecyclerView fed by SearchResultViewModel's
 * LiveData, with an optional header that links to a full text search. Queries come in through
 * search(), which skips repeated queries, updates the header, records lastQuery and asks the view
 * model for results. The observer in onViewCreated then shimmers, clears, refills the adapter and
 * shows messages. Clicks and swipes come back through the delegate and adapter callbacks: they
 * track the event, navigate, and report to a Callback taken in onAttach from the parent fragment
 * or activity. In the recent-searches tab, items can be swiped away and the header clears them
 * all.
 */
package com.solveren.tise.search.topsearch.view

import android.content.Context
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import androidx.core.text.HtmlCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.snackbar.Snackbar
import com.solveren.tise.R
import com.solveren.tise.adapters.AnyListAdapter
import com.solveren.tise.adapters.SwipeToDeleteAdapter
import com.solveren.tise.adapters.delegates.AbsSectionItemAdapterDelegate
import com.solveren.tise.adapters.delegates.NoStyleSectionAdapterDelegate
import com.solveren.tise.adapters.delegates.search.CircleStyledSearchResultAdapterDelegate
import com.solveren.tise.adapters.delegates.search.RoundedCornersStyledSearchResultAdapterDelegate
import com.solveren.tise.adapters.delegates.search.SearchSectionTitleAdapterDelegate
import com.solveren.tise.commons.notNullOrEmpty
import com.solveren.tise.components.MixpanelTracker
import com.solveren.tise.components.base.BaseFragment
import com.solveren.tise.databinding.FragmentSearchResultBinding
import com.solveren.tise.domain.model.search.ResultSection
import com.solveren.tise.domain.model.search.SearchResultSectionHeader
import com.solveren.tise.domain.model.search.SearchType
import com.solveren.tise.navigator.route.destination.DestinationAdvertSearch
import com.solveren.tise.navigator.route.destination.DestinationCard
import com.solveren.tise.navigator.route.destination.IDestination
import com.solveren.tise.navigator.router.DefaultRouter
import com.solveren.tise.search.topsearch.viewmodel.SearchResultViewModel
import com.solveren.tise.utils.binding.FragmentViewBindingDelegate
import com.solveren.tise.widgets.TiseSnackbarHelper
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The generated Hilt_SearchResultFragment base extends BaseFragment and injects mixpanelTracker
 * before onCreate.
 */
@AndroidEntryPoint(BaseFragment::class)
class SearchResultFragment :
    Hilt_SearchResultFragment(R.layout.fragment_search_result),
    AbsSectionItemAdapterDelegate.ItemClickCallback,
    SwipeToDeleteAdapter.Callbacks {

    /**
     * Valid only while the view exists, so search() and setHeader() must not run before
     * onViewCreated or after the view is destroyed.
     */
    private val binding by FragmentViewBindingDelegate(FragmentSearchResultBinding::class.java, this)

    private val viewModel by viewModels<SearchResultViewModel>()

    /**
     * Search type to page name map.
     */
    private val searchTypeToPageNameMap: Map<SearchType, String> by lazy {
        createSearchTypeToPageNameMap()
    }

    /**
     * Result type to search type category map.
     */
    private val resultTypeToSearchTypeMap: Map<String, SearchType> by lazy {
        // Keys are ResultSection type strings; a header whose type is missing here does nothing
        // when clicked.
        createResultTypeToSearchTypeMap()
    }

    /**
     * Item type to search type category map.
     */
    private val itemTypeToSearchTypeMap: Map<String, String> by lazy {
        createItemTypeToSearchTypeMap()
    }

    /**
     * Installed in onCreate, so destinations opened through appNavigator from this fragment carry
     * these extra arguments.
     */
    private val mRouter = object : DefaultRouter() {
        override fun additionalArgumentsForDestination(destination: IDestination): Bundle {
            val args = super.additionalArgumentsForDestination(destination)

            when (destination) {
                is DestinationCard -> {
                    args.putString("_page_name", "Search")
                }
                is DestinationAdvertSearch -> {
                    // The save-search tooltip is passed only when an advert search is opened from
                    // the recent-searches tab.
                    if (searchType == SearchType.RECENT_SEARCHES) {
                        args.putString(
                            "_extra_save_search_tip",
                            getString(R.string.search__save_search__tooltip)
                        )
                    }
                }
            }

            return args
        }
    }

    @Inject
    lateinit var mixpanelTracker: MixpanelTracker

    /**
     * Stored by newInstance; a missing argument falls back to TOP, while an unknown name makes
     * valueOf throw IllegalArgumentException.
     */
    private val searchType: SearchType by lazy {
        arguments?.getString(ARG_SEARCH_TYPE)?.let { SearchType.valueOf(it) } ?: SearchType.TOP
    }

    private val adapter by lazy {
        // The lazy choice is made on first access and kept for the fragment's lifetime. If it is
        // first read before the fragment is added, even RECENT_SEARCHES gets the plain
        // AnyListAdapter without swipe-to-delete.
        if (searchType == SearchType.RECENT_SEARCHES && isAdded) {
            SwipeToDeleteAdapter(
                requireContext(),
                delegatesManager,
                this
            )
        } else {
            AnyListAdapter(delegatesManager)
        }
    }

    /**
     * Shared by the adapter and findDelegate; it starts empty and gets its delegates in
     * onViewCreated, before the adapter is attached to the list.
     */
    private val delegatesManager by lazy {
        createDelegatesManager()
    }

    private var callback: Callback? = null

    /**
     * Starts empty; it drives duplicate skipping in search(), the header link and the no-results
     * text.
     */
    private var lastQuery: String = ""

    private var next: String? = null

    /**
     * Set by getSnackbar for each swipe deletion, so that clearRecentSearches can dismiss an undo
     * snackbar that is still showing.
     */
    private var activeSnackbar: Snackbar? = null

    /**
     * Starts empty; the delegates are added in onViewCreated.
     */
    private fun createDelegatesManager() = AdapterDelegatesManager<List<Any>>()

    /** The tab a search type is tracked under. */
    private fun createSearchTypeToPageNameMap() = mapOf(
        SearchType.TOP to "Top",
        SearchType.USER to "Users",
        SearchType.LIST to "Lists",
        SearchType.BRAND to "Brands",
        SearchType.RECENT_SEARCHES to "Recent searches"
    )

    /** The search type whose full results a section header opens. */
    private fun createResultTypeToSearchTypeMap() = mapOf(
        ResultSection.TYPE_USERS to SearchType.USER,
        ResultSection.TYPE_LISTS to SearchType.LIST,
        ResultSection.TYPE_BRANDS to SearchType.BRAND,
        ResultSection.TYPE_RECENT_SEARCHES to SearchType.RECENT_SEARCHES
    )

    /** The category a clicked result is tracked as, by the result's item type. */
    private fun createItemTypeToSearchTypeMap() = mapOf(
        "user" to "User",
        "list" to "List",
        "brand" to "Brand",
        "category" to "Category",
        "search" to "Search"
    )

    /**
     * Maps a position to its view type and then to its delegate; returns null when the adapter has
     * no items or the delegate is not an AbsSectionItemAdapterDelegate.
     */
    private fun findDelegate(adapterPosition: Int): AbsSectionItemAdapterDelegate? {

        val itemType = adapter.items?.let {
            delegatesManager.getItemViewType(it, adapterPosition)
        }

        val delegate = itemType?.let {
            delegatesManager.getDelegateForViewType(it)
        }

        return if (delegate is AbsSectionItemAdapterDelegate) {
            delegate
        } else {
            null
        }
    }

    /**
     * The page name is the current tab's label, so the same phrase is tracked differently per tab.
     */
    private fun trackSearchEvent(phrase: String, category: String) {

        mixpanelTracker.trackSearchedFor(
            category,
            phrase,
            searchTypeToPageNameMap[searchType]
        )
    }

    /**
     * Bolds the last styledText.length + 2 characters, which assumes the formatted text ends with
     * the query plus two wrapping characters. For example, with a text of length 18 that ends in a
     * 5-letter query inside two quote marks, the span covers 11 to 18. A fullText shorter than
     * styledText.length + 2 gives a negative start, and setSpan throws.
     */
    private fun getBoldStyledText(fullText: String, styledText: String): CharSequence {
        val boldSpan = StyleSpan(Typeface.BOLD)
        return SpannableStringBuilder(fullText)
            .apply {
                setSpan(
                    boldSpan,
                    this.length - styledText.length - 2,
                    this.length,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
            }
    }

    /**
     * A null or blank query shows the "all new" texts; otherwise the formatted title bolds the
     * query.
     */
    private fun setHeader(query: String?) {
        if (query.isNullOrBlank()) {
            binding.searchTitle.text = getString(R.string.all_new_tises)
            binding.searchSubtitle.text = getString(R.string.showing_all_new_tises)
        } else {
            binding.searchTitle.text = getBoldStyledText(getString(R.string.search_for, query), query)
            binding.searchSubtitle.text = getString(R.string.amongst_all_tises)
        }
    }

    /**
     * Turns null into an empty query and skips debouncing; it still goes through search's
     * duplicate check, so it does nothing when the blank query already has items.
     */
    fun getSearchResultsIfEmpty(query: String?) {
        search(query ?: "", debounce = false)
    }

    fun search(query: String, debounce: Boolean = true) {

        // An identical non-blank query is always skipped. An identical blank query is skipped only
        // if the list already has items, so the first "" call with an empty adapter still loads.
        if ((query == lastQuery && query.isBlank() && !adapter.items.isNullOrEmpty()) ||
            (query == lastQuery && !query.isBlank())) {
            return
        }
        // Other tabs hide the header here; the observer shows it again only to report no results.
        if (SearchType.TOP == searchType) {
            setHeader(query)
        } else {
            binding.searchHeader.visibility = View.GONE
        }
        // Recorded before the request, so the header click and the no-results text both use this
        // query.
        lastQuery = query
        viewModel.getResults(query, debounce)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The parent fragment takes precedence over the activity; if neither implements Callback,
        // every callback?. call below is skipped.
        callback = parentFragment as? Callback ?: activity as? Callback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        appNavigator.replaceRouter(mRouter)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The header is clickable only in the TOP and RECENT_SEARCHES tabs; other tabs use it only
        // for the no-results message.
        if (SearchType.TOP == searchType || SearchType.RECENT_SEARCHES == searchType) {
            binding.searchHeader.visibility = View.VISIBLE
            binding.searchHeader.setOnClickListener {
                // Build a search link for the last query.
                val uri = Uri.parse("https://solveren.com")
                    .buildUpon()
                    .path("search")
                    .appendQueryParameter("search", lastQuery)
                    .build()

                appNavigator.navigate(uri)

                // A blank lastQuery means the header opened all new items, so it is tracked under
                // that category instead of text search.
                trackSearchEvent(lastQuery, if (lastQuery.isBlank()) "All new tises" else "Text search")

                if (searchType == SearchType.TOP) {
                    // Only TOP saves the query, so opening the header from recent searches does
                    // not add it again.
                    callback?.saveAsRecentSearch(lastQuery)
                }
            }

            // The recent-searches tab always shows the "all new" texts, whatever the last query
            // was.
            if (SearchType.TOP == searchType) {
                setHeader(lastQuery)
            } else {
                setHeader(null)
            }
        } else {
            binding.searchHeader.isClickable = false
        }

        binding.searchResults.isNestedScrollingEnabled =
            SearchType.TOP == searchType || searchType == SearchType.RECENT_SEARCHES

        binding.searchResults.layoutManager = LinearLayoutManager(
            context,
            RecyclerView.VERTICAL,
            false
        )

        binding.searchResults.addOnScrollListener(object : RecyclerView.OnScrollListener() {})

        // The fallback delegate renders any item that no other delegate claims, showing the
        // item-not-found text.
        delegatesManager.run {
            addDelegate(SearchSectionTitleAdapterDelegate(this@SearchResultFragment))
            addDelegate(
                RoundedCornersStyledSearchResultAdapterDelegate(
                    requireContext(),
                    this@SearchResultFragment
                )
            )
            addDelegate(CircleStyledSearchResultAdapterDelegate(this@SearchResultFragment))
            setFallbackDelegate(NoStyleSectionAdapterDelegate(requireContext().getString(R.string.item_not_found)))
        }

        binding.searchResults.adapter = adapter

        // Must be set before any getResults call below so the view model loads the right kind of
        // results.
        viewModel.searchType = searchType

        viewModel.searchResultsResource.observe(viewLifecycleOwner) { result ->

            binding.shimmerLayout.visibility = if (result.loading) View.VISIBLE else View.GONE

            // Clearing on loading hides stale rows behind the shimmer until data arrives.
            if (result.loading) {
                adapter.clear()
            }

            result.data?.let {
                adapter.overrideItems(it)
                // An empty result turns the header into a no-results notice for tabs other than
                // TOP and RECENT_SEARCHES, with the lastQuery shown in bold.
                if (it.isEmpty()) {
                    if (searchType != SearchType.TOP && searchType != SearchType.RECENT_SEARCHES) {
                        binding.searchIcon.visibility = View.GONE
                        binding.icArrow.visibility = View.GONE
                        binding.searchTitle.text =
                            getBoldStyledText(getString(R.string.no_results_for, lastQuery), lastQuery)
                        binding.searchSubtitle.text = getString(R.string.try_something_else)
                        binding.searchHeader.visibility = View.VISIBLE
                    }
                }
                // Runs after every data delivery, so the recent-searches empty text follows the
                // list's contents.
                updateEmptyState()
            }

            result.message.notNullOrEmpty { message ->
                TiseSnackbarHelper.make(binding.root, message, Snackbar.LENGTH_LONG).show()
            }
        }

        // Recent searches load at once without a query, and each deletion event rechecks whether
        // only the header is left.
        if (searchType == SearchType.RECENT_SEARCHES) {
            viewModel.getResults(debounce = false)
            viewModel.event.observe(viewLifecycleOwner) { event ->
                if (event is SearchResultViewModel.Event.OnSearchDeleted) {
                    updateEmptyState()
                }
            }
        }
    }

    fun refresh() {
        // Reloads without a query, so lastQuery and the header stay unchanged.
        viewModel.getResults(debounce = false)
    }

    private fun clearRecentSearches() {
        // Keeps only the header at index 0; with 5 items this removes 4 starting at 1, before the
        // view model deletes them.
        adapter.removeItems(1, adapter.itemCount - 1)
        viewModel.deleteAllRecentSearches()

        if (activeSnackbar?.isShown == true) {
            activeSnackbar?.dismiss()
        }
    }

    override fun onItemClick(adapterPosition: Int) {
        when (val item = adapter.getItem(adapterPosition)) {
            is ResultSection.Item -> {
                // Titles may hold HTML, so tracking gets the plain text while navigate receives
                // the raw title.
                val phrase = HtmlCompat.fromHtml(item.title, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
                // An item type with no mapping is tracked with an empty category.
                val category = itemTypeToSearchTypeMap[item.type]

                trackSearchEvent(phrase, category ?: "")

                item.universalLink?.let {
                    appNavigator.navigate(it, item.title)
                }

                // Every clicked item is saved as a recent search and reported to the view model,
                // including clicks inside the recent-searches tab.
                callback?.saveAsRecentSearch(item)

                viewModel.trackClickedRecentSearch(item)
            }
            is SearchResultSectionHeader -> {
                // In the recent-searches tab, the section header acts as the clear-all button.
                if (searchType == SearchType.RECENT_SEARCHES) {
                    clearRecentSearches()
                } else {
                    val type = item.type
                    // A header with no type, or with a type missing from the map, is ignored.
                    if (type.isNullOrBlank()) {
                        return
                    }

                    val area = resultTypeToSearchTypeMap[item.type]

                    area?.let {
                        callback?.onViewResultsForSearchType(it)
                    }
                }
            }
        }
    }

    override fun getSnackbar(position: Int): Snackbar? {
        // Only result items get an undo snackbar, and only when the callback supplies an anchor
        // view; otherwise this returns null.
        return (adapter.getItem(position) as? ResultSection.Item)?.let {
            callback?.getSnackbarAnchor()?.let { view ->
                activeSnackbar =
                    TiseSnackbarHelper.make(
                        view,
                        getString(R.string.search__recent_search__deleted, it.title),
                        Snackbar.LENGTH_LONG
                    )
                activeSnackbar
            }
        }
    }

    override fun canSwipe(position: Int): Boolean {
        // Only items flagged deletable can be swiped; headers and other rows return false.
        return (adapter.getItem(position) as? ResultSection.Item)?.deletable?.let { it } ?: false
    }

    override fun postDeleteEvent(deletedItems: List<Any>) {
        viewModel.deleteSearches(deletedItems)
    }

    private fun updateEmptyState() {
        // An item count of 1 means only the header is left. Then its button is hidden through a
        // partial update, the bottom padding is removed and the no-recent-searches text is shown.
        // When items return, the 80px padding is restored only if that text was visible.
        if (searchType == SearchType.RECENT_SEARCHES) {
            if (adapter.itemCount == 1) {
                val header = adapter.getItem(0) as? SearchResultSectionHeader ?: return
                header.btnText = null
                adapter.updateItemPartially(header, "_button_visibility")
                binding.searchResults.setPadding(0, 0, 0, 0)
                binding.textNoRecentSearch.visibility = View.VISIBLE
            } else {
                if (binding.textNoRecentSearch.visibility == View.VISIBLE) {
                    binding.searchResults.setPadding(
                        0,
                        0,
                        0,
                        resources.getDimensionPixelSize(R.dimen._80px)
                    )
                    binding.textNoRecentSearch.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Implemented by the parent fragment or host activity and looked up in onAttach.
     */
    interface Callback {

        /**
         * A null anchor means swipe deletions get no snackbar.
         */
        fun getSnackbarAnchor(): View?

        fun onViewResultsForSearchType(searchType: SearchType)

        /**
         * Saves a clicked result; the String overload below saves a typed query from the header
         * link.
         */
        fun saveAsRecentSearch(item: ResultSection.Item)

        fun saveAsRecentSearch(query: String?)
    }

    override fun getToolbar(): MaterialToolbar? = null
    /**
     * Uses the enum name, so each tab's fragment has a distinct tag.
     */
    override fun getTAG(): String = searchType.name

    /**
     * Forwards the pause only when this tab's adapter is a SwipeToDeleteAdapter.
     */
    override fun onPause() {
        (adapter as? SwipeToDeleteAdapter)?.onPause()
        super.onPause()
    }

    companion object {
        private const val ARG_SEARCH_TYPE = "_search_type"

        /**
         * Stores the type as a string that the searchType property turns back with valueOf, so the
         * two round-trip as long as toString returns the enum name.
         */
        fun newInstance(searchType: SearchType): SearchResultFragment {

            val args = Bundle().apply {
                putString(ARG_SEARCH_TYPE, searchType.toString())
            }

            return SearchResultFragment().also {
                it.arguments = args
            }
        }
    }
}
