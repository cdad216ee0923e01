/*
 * Shows the user's saved searches in a list whose rows come from a delegate, and that delegate
 * reports clicks, deletes, edits, ad clicks and ad-load requests back to this activity. Data flows
 * from the view model's observed results into the adapter: a full load replaces every item, while
 * update and delete results change single rows. When launched with a saved-search id, the first
 * loaded list scrolls to that search and either highlights it for two seconds or, if an advert id
 * is also given, opens that advert. Delayed work runs on a main-looper handler, and onPause drops
 * all of its pending callbacks.
 */
package com.solveren.tise.savedsearches.view

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.solveren.tise.R
import com.solveren.tise.activities.BaseAppCompatActivity
import com.solveren.tise.adapters.AnyListAdapter
import com.solveren.tise.adapters.delegates.NoStyleSectionAdapterDelegate
import com.solveren.tise.adapters.delegates.SavedSearchesListAdapterDelegate
import com.solveren.tise.advert.view.AdvertDetailsActivity
import com.solveren.tise.commons.money.MoneyFormatter
import com.solveren.tise.databinding.ActivitySavedSearchesBinding
import com.solveren.tise.domain.model.ad.Advert
import com.solveren.tise.domain.model.search.SavedSearch
import com.solveren.tise.kotlinext.fetchScreenWidth
import com.solveren.tise.kotlinext.showErrorMessageBar
import com.solveren.tise.savedsearches.viewmodel.SavedSearchesViewModel
import com.solveren.tise.search.advertsearch.view.AdvertSearchActivity
import dagger.hilt.android.AndroidEntryPoint
import java.io.Serializable
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseAppCompatActivity::class)
class SavedSearchesActivity : Hilt_SavedSearchesActivity(),
    SavedSearchesListAdapterDelegate.Callbacks, SaveSearchDialogFragment.Callback {

    private lateinit var binding: ActivitySavedSearchesBinding

    @Inject
    lateinit var moneyFormatter: MoneyFormatter

    private val viewModel: SavedSearchesViewModel by viewModels()

    /**
     * Starts true so only the first load after launch scrolls to the focused search; both
     * pull-to-refresh and the first successful scroll clear it, and nothing sets it back.
     */
    private var scrollToFocusedSavedSearch = true

    /**
     * Read once from the launching intent; a null or empty value makes highlightItem return at
     * once.
     */
    private val focusedSavedSearchId by lazy {
        intent?.getStringExtra("_saved_search_id")
    }

    private val adapter: AnyListAdapter by lazy {
        AnyListAdapter(delegatesManager)
    }

    private val delegatesManager: AdapterDelegatesManager<List<Any>> by lazy {
        AdapterDelegatesManager<List<Any>>()
    }

    /**
     * Bound to the main looper, so posted callbacks run on the UI thread.
     */
    private val handler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySavedSearchesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.savedSearches.layoutManager = LinearLayoutManager(this)
        // With no item animator, row replacements such as the highlight on and off toggle show
        // without change animations.
        binding.savedSearches.itemAnimator = null
        binding.savedSearches.addOnScrollListener(object : RecyclerView.OnScrollListener() {})

        val screenWidthPx = fetchScreenWidth(windowManager)

        delegatesManager.addDelegate(
            SavedSearchesListAdapterDelegate(this, this, screenWidthPx, moneyFormatter)
        )
        // Items the saved-search delegate does not claim are drawn as a plain section with the
        // not-found text.
        delegatesManager.setFallbackDelegate(
            NoStyleSectionAdapterDelegate(getString(R.string.item_not_found))
        )

        binding.savedSearches.adapter = adapter

        // A manual refresh turns off the scroll to the focused search and hides the empty state
        // until the new result arrives.
        binding.swipeRefreshLayout.setOnRefreshListener {
            scrollToFocusedSavedSearch = false
            binding.layoutEmptyState.visibility = View.GONE
            viewModel.getSavedSearches()
        }

        // Each update carries a row position (first) and its new item (second), and that row is
        // replaced in place.
        viewModel.updateSavedSearch.observe(this) { pair ->
            adapter.replaceItemAt(pair.first, pair.second)
        }

        viewModel.deleteSavedSearch.observe(this) { res ->
            res.data?.let { search ->
                if (adapter.removeItem(search) && adapter.itemCount == 0) {
                    binding.layoutEmptyState.visibility = View.VISIBLE
                }
            }
            res.message?.let { message -> showErrorMessageBar(message) }
        }

        // Results can carry data while still loading, so rows may update before the refresh
        // spinner is stopped once loading is false.
        viewModel.savedSearches.observe(this) { res ->
            res.data?.let { searches ->
                if (searches.isEmpty()) {
                    // An empty result still overrides the items, so rows from an earlier load are
                    // cleared.
                    adapter.overrideItems(searches)
                    binding.layoutEmptyState.visibility = View.VISIBLE
                } else {
                    binding.layoutEmptyState.visibility = View.GONE
                    highlightItem(searches)
                    adapter.overrideItems(searches)
                }
            }
            if (!res.loading) {
                binding.swipeRefreshLayout.isRefreshing = false
            }
        }

        // call at the end, as the observers above handle the results.
        viewModel.getSavedSearches()
    }

    /**
     * Finds the advert with adId among the loaded adverts of the search at position. For adverts
     * [a, b, c] with b matching, adPosition is 1, the row's ad list scrolls there and b opens.
     * With no match, indexOfFirst gives -1, takeIf turns it into null and the advert is fetched by
     * id instead.
     */
    private fun openAdIfNecessary(position: Int, adId: String) {
        // The 500 ms delay gives the scroll in highlightItem time to take effect before the view
        // holder is looked up. findViewHolderForAdapterPosition returns null for rows not yet laid
        // out, so the holder is used with ?.
        handler.postDelayed({
            runOnUiThread {
                val search = adapter.getItem(position) as? SavedSearch
                    ?: return@runOnUiThread
                val ads = search.adverts
                val adPosition = ads.indexOfFirst { ad ->
                    ad?.id == adId
                }.takeIf { index ->
                    index in 0 until ads.size
                }
                if (adPosition == null) {
                    // the ad is not among the loaded ones, so it is looked up by its id
                    lifecycleScope.launch {
                        // Runs in lifecycleScope, so it is cancelled with the activity; a null
                        // result opens nothing.
                        viewModel.getAdvert(adId)?.let { ad -> openAd(ad) }
                    }
                } else {
                    val holder = binding.savedSearches
                        .findViewHolderForAdapterPosition(position)
                        as? SavedSearchesListAdapterDelegate.SavedSearchItemViewHolder
                    holder?.ads?.scrollToPosition(adPosition)
                    // Passing false keeps this automatic opening from being reported to the view
                    // model as a user click.
                    handleAdClicked(position, adPosition, false)
                }
            }
        }, 500)
    }

    private fun highlightItem(searches: List<SavedSearch>) {
        val focusedSearchId = focusedSavedSearchId
        if (focusedSearchId.isNullOrEmpty() || !scrollToFocusedSavedSearch) {
            return
        }
        // This one-shot observer must be registered before the caller runs overrideItems, so the
        // first change it sees is the one caused by the new list. It unregisters itself on that
        // first onChanged.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                adapter.unregisterAdapterDataObserver(this)
                // Searches with the position in the same list that is handed to the adapter, so if
                // the focused search is third, position is 2 in both.
                val position = searches.indexOfFirst { savedSearch ->
                    savedSearch.search.id == focusedSavedSearchId
                }.takeIf { pos -> pos in searches.indices }
                if (scrollToFocusedSavedSearch && position != null) {
                    binding.savedSearches.scrollToPosition(position)
                    scrollToFocusedSavedSearch = false
                    // When an advert id is also given, the search is not highlighted. The return
                    // below leaves onChanged right after the ad is scheduled to open.
                    intent?.getStringExtra("_advert_id")
                        ?.takeIf { adId -> adId.isNotEmpty() }
                        ?.let { adId ->
                            openAdIfNecessary(position, adId)
                            return
                        }
                    // The highlight is set on the item itself and the row is redrawn. After 2000
                    // ms the row is redrawn unhighlighted, unless onPause removed that callback
                    // first.
                    val search = adapter.getItem(position) as? SavedSearch
                    if (search != null) {
                        search.isHighlighted = true
                        adapter.replaceItemAt(position, search)

                        handler.postDelayed({
                            runOnUiThread {
                                val currentSearch = adapter.getItem(position)
                                        as? SavedSearch
                                // Skips the clearing when the row at that position is no longer a
                                // SavedSearch or is already unhighlighted.
                                if (currentSearch == null || !currentSearch.isHighlighted) {
                                    return@runOnUiThread
                                }
                                currentSearch.isHighlighted = false
                                adapter.replaceItemAt(position, currentSearch)
                            }
                        }, 2000)
                    }
                }
            }
        })
    }

    override fun onClickSavedSearch(position: Int) {
        val savedSearch = adapter.getItem(position) as? SavedSearch ?: return
        // The view model turns the stored search into the search data whose sections open the
        // search screen.
        val searchData = viewModel.getSearchData(savedSearch.search)
        openSavedSearch(searchData)
    }

    override fun onDeleteSavedSearch(position: Int) {
        val savedSearch = adapter.getItem(position) as? SavedSearch ?: return
        // The search is deleted only after the user confirms, and the outcome arrives through the
        // deleteSavedSearch observer in onCreate.
        AlertDialog.Builder(this)
            .setMessage(R.string.confirm_delete_search)
            .setPositiveButton(R.string.yes) { dialog, _ ->
                viewModel.deleteSavedSearch(savedSearch)
                dialog.dismiss()
            }
            .setNegativeButton(R.string.no, null)
            .create()
            .show()
    }

    override fun onEditSavedSearch(position: Int) {
        val savedSearch = adapter.getItem(position) as? SavedSearch ?: return
        SaveSearchDialogFragment.newInstance(savedSearch)
            .show(supportFragmentManager, "SaveSearchDialog")
    }

    /**
     * Called back by the edit dialog, and ignored once the activity is finishing or destroyed. An
     * update patches the matching row with the update-props payload, while any other save replaces
     * the matching item with the new one.
     */
    override fun onSearchSaved(
        search: SavedSearch,
        updated: Boolean
    ) {
        if (isDestroyed || isFinishing) {
            return
        }
        if (updated) {
            adapter.updateItemPartially(search, "_update_search_props")
        } else {
            adapter.replaceItem(search, search)
        }
    }

    override fun getAds(position: Int) {
        // Rows that are not a SavedSearch are ignored; the view model gets the row position
        // together with the search.
        val search = adapter.getItem(position) as? SavedSearch ?: return
        viewModel.getAdsForSavedSearch(position, search)
    }

    override fun onAdClick(searchPosition: Int, adPosition: Int) {
        handleAdClicked(searchPosition, adPosition, true)
    }

    /**
     * Opens the advert at adPosition in the search's loaded adverts. If that index is out of range
     * (for example 5 with only three adverts), elementAtOrNull gives null and the whole saved
     * search opens instead. Only clicks made by the user are reported to the view model.
     */
    private fun handleAdClicked(searchPosition: Int, adPosition: Int, byUser: Boolean) {
        val search = adapter.getItem(searchPosition) as? SavedSearch ?: return
        val ad = search.adverts.elementAtOrNull(adPosition)
        if (ad != null) {
            openAd(ad)

            if (byUser) {
                viewModel.onAdClicked(ad)
            }
        } else {
            onClickSavedSearch(searchPosition)
        }
    }

    internal fun openAd(ad: Advert) {
        Intent(this, AdvertDetailsActivity::class.java).apply {
            // The advert details screen gets the advert itself plus a source tag naming this
            // screen.
            putExtra("_advert", ad)
            putExtra("_from_page", "saved_search")
            startActivity(this)
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)
        }
    }

    private fun openSavedSearch(data: SavedSearchesViewModel.SearchData) {
        val intent = Intent(this, AdvertSearchActivity::class.java)
        // The sections are passed as a Serializable extra, and the back-animation flag asks the
        // search screen to play its own exit animation.
        intent.putExtra("_sections", data.sections as Serializable)
        intent.putExtra(
            "_back_animation",
            true
        )
        startActivity(intent)
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)
    }

    /**
     * Finishes directly and plays the reverse of the right-to-left slide used when this screen
     * opens others.
     */
    override fun onBackPressed() {
        finish()
        @Suppress("DEPRECATION")
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right)
    }

    /**
     * Removing every pending callback cancels a delayed advert opening or highlight clearing, so
     * none runs after the user leaves this screen.
     */
    override fun onPause() {
        super.onPause()
        getUnseenCount()
        handler.removeCallbacksAndMessages(null)
    }
}
