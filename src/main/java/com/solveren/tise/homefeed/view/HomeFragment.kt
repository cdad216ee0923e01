/*
 * Shows the home feed as swipeable tabs, one section-list page per card, driven by an
 * activity-scoped HomeViewModel. The view model's LiveData supplies the card list, the selected
 * tab, a loading flag and one-off events, while each page reports back through the load callbacks.
 * Four sets keyed by card id record whether each tab is loading, refreshing, empty or failed, and
 * updateUIState turns them into the shared loading overlay, refresh spinner and empty or error
 * layout, but only for the tab on screen. setUpViewPager installs an empty adapter first, so on a
 * fresh start the first card list is swapped into that adapter instead of replacing it.
 */
package com.solveren.tise.homefeed.view

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.annotation.RawRes
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.MaterialToolbar
import com.solveren.tise.R
import com.solveren.tise.adapters.AbsFragmentPagerAdapter
import com.solveren.tise.commons.CashStoreExtras
import com.solveren.tise.components.base.BaseFragment
import com.solveren.tise.components.decorator.identifiers.OffsetDrawerIds
import com.solveren.tise.components.decorator.identifiers.ViewTypeIds
import com.solveren.tise.components.sectionslist.SectionsListFragment
import com.solveren.tise.components.sectionslist.SectionsListFragmentBuilder
import com.solveren.tise.databinding.FragmentHomeBinding
import com.solveren.tise.domain.model.cards.Card
import com.solveren.tise.domain.model.cards.Section
import com.solveren.tise.homefeed.viewmodel.HomeViewModel
import com.solveren.tise.kotlinext.delayOnLifecycle
import com.solveren.tise.utils.binding.FragmentViewBindingDelegate
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseFragment::class)
class HomeFragment : Hilt_HomeFragment(R.layout.fragment_home),
    SectionsListFragment.LoadCallbacks {
    companion object {
        const val TAG = "HomeFragment"
        fun newInstance() = HomeFragment()
    }

    private val binding by FragmentViewBindingDelegate(FragmentHomeBinding::class.java, this)
    /**
     * Scoped to the activity through requireActivity(), so the same HomeViewModel instance
     * outlives this fragment's view and is shared with anything else using the activity's
     * HomeViewModel.
     */
    private val viewModel by lazy { requireActivity().viewModels<HomeViewModel>().value }
    /**
     * A card id may sit in more than one set at once; updateUIState checks emptyStateSet before
     * errorStateSet, so empty wins over error.
     */
    private val emptyStateSet = hashSetOf<String>()
    private val loadingStateSet = hashSetOf<String>()
    private val errorStateSet = hashSetOf<String>()
    private val refreshingStateSet = hashSetOf<String>()
    /**
     * Lazy, so the same listener instance can be removed and added again in setCurrentPage.
     */
    private val onPageChangeListener by lazy {
        object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // getOrNull skips tracking and the UI update when the position has no card, but
                // onSelectedTabChanged is still reported for every selection.
                pagerAdapter?.cards?.getOrNull(position)?.id?.let { cardId ->
                    viewModel.trackClickedTabEvent(cardId)
                    updateUIState(cardId)
                }
                viewModel.onSelectedTabChanged(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                // disable swipe to refresh when the page is scrolling to
                // avoid conflict when moving horizontally
                binding.swipeRefreshLayout.isEnabled = state != ViewPager.SCROLL_STATE_DRAGGING
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpViewPager()
        viewModel.event.observe(viewLifecycleOwner) { event ->
            when (event) {
                is HomeViewModel.Event.RefreshTab ->
                    refreshTab(event.cardId, event.sections)
                is HomeViewModel.Event.Error -> {
                    // With a card id, only that tab is marked as failed; without one, the loading
                    // overlay and spinner are cleared and the error layout is shown whatever tab
                    // is on screen.
                    if (event.cardId != null) {
                        refreshingStateSet.remove(event.cardId)
                        loadingStateSet.remove(event.cardId)
                        emptyStateSet.remove(event.cardId)
                        errorStateSet.add(event.cardId)
                        updateUIState(event.cardId)
                    } else {
                        binding.layoutLoadingState.isVisible = false
                        binding.swipeRefreshLayout.isRefreshing = false
                        showErrorState()
                    }
                }
                is HomeViewModel.Event.AddLoadingStates ->
                    loadingStateSet.addAll(event.cardIds)
            }
        }

        // Setting the offscreen limit to the card count keeps every page within the retained
        // range; with 3 cards, all three pages stay created while any one is shown.
        viewModel.tabCards.observe(viewLifecycleOwner) { cards ->
            binding.viewPager.offscreenPageLimit = cards.size
            // On a fresh start the existing adapter gets the new cards, and because
            // getItemPosition returns POSITION_NONE, notifyDataSetChanged rebuilds every page.
            // With saved state, a new adapter is installed instead.
            if (pagerAdapter != null && savedInstanceState == null) {
                pagerAdapter?.cards = cards as ArrayList<Card>
                binding.viewPager.adapter?.notifyDataSetChanged()
            } else {
                binding.viewPager.adapter = HomePagerAdapter(cards as ArrayList<Card>)
            }
        }

        viewModel.selectedTab.observe(viewLifecycleOwner) { position ->
            setCurrentPage(position)
            // The pager and app bar are revealed only after the 200 delay passed to
            // delayOnLifecycle, after the page has already been set.
            binding.viewPager.delayOnLifecycle(200) {
                binding.viewPager.isVisible = true
                binding.appBarLayout.isVisible = true
            }
        }

        // Only shows the overlay; hiding it is left to updateUIState or the error event.
        viewModel.initialPageIsLoading.observe(viewLifecycleOwner) { isLoading ->
            if(isLoading) {
                binding.layoutLoadingState.isVisible = true
            }
        }

        binding.swipeRefreshLayout.setOnRefreshListener {
            // The current pager index tells the view model which tab to refresh.
            viewModel.onRefresh(binding.viewPager.currentItem)
        }
    }

    /**
     * Marks the tab as refreshing, clears its other states and pushes the new sections into that
     * page if its view exists. It does not call updateUIState itself; the states are applied on
     * the next page change or load callback for this card.
     */
    private fun refreshTab(cardId: String, sections: ArrayList<Section>) {
        val pagerAdapter = pagerAdapter ?: return
        val cards = pagerAdapter.cards
        // An unknown card id yields -1, so nothing changes.
        val index = cards.indexOfFirst { cardId == it.id }
        if (index < 0 || index >= cards.size) return
        refreshingStateSet.add(cardId)
        emptyStateSet.remove(cardId)
        errorStateSet.remove(cardId)
        loadingStateSet.remove(cardId)
        // The page is looked up by index in the base adapter's registered fragments and skipped if
        // it is missing, detached or has no view.
        pagerAdapter.registeredFragment
            .get(index)
            ?.takeIf { it.isAdded && it is SectionsListFragment && it.view != null }
            ?.let { (it as SectionsListFragment).loadSections(sections) }
    }

    /**
     * Does nothing when the pager is already on that position. Otherwise the listener is detached
     * during the programmatic move, so onPageSelected does not fire tracking or feed the selection
     * back into the view model.
     */
    private fun setCurrentPage(position: Int) {
        if(position == binding.viewPager.currentItem) return
        binding.viewPager.removeOnPageChangeListener(onPageChangeListener)
        binding.viewPager.currentItem = position
        binding.viewPager.addOnPageChangeListener(onPageChangeListener)
    }

    override fun onLoadComplete(
        section: Section,
        adapterItemsCount: Int,
        itemsAdded: Int,
        extras: Map<String, Any>?
    ) {
        // With 1 adapter item and 1 added, the callback is ignored entirely, including the feed
        // version. With 1 item and 0 added, the tab is marked empty. With 5 items and 4 added,
        // empty and error are both cleared.
        if (adapterItemsCount == 1 && itemsAdded == 1) return
        val emptyState = (adapterItemsCount == 1 && itemsAdded == 0)
        // The card id comes from the "_card_id" extra that applyDefaultParams puts on every page.
        val cardId = extras?.get("_card_id") as? String
        if(cardId != null) {
            loadingStateSet.remove(cardId)
            refreshingStateSet.remove(cardId)
            if (emptyState) {
                emptyStateSet.add(cardId)
            } else {
                emptyStateSet.remove(cardId)
                errorStateSet.remove(cardId)
            }
            updateUIState(cardId)
        }
        // Forwarded even when null or when there is no card id.
        val feedVersion = extras?.get("_feed_version") as? String
        viewModel.updateFeedVersion(feedVersion)
    }

    private fun updateUIState(cardId: String) {
        // Compares against the card at the pager's current position. Updates for other tabs only
        // change the sets and show up once that tab is selected, through onPageSelected.
        val cardIdOnScreen = pagerAdapter?.cards?.get(binding.viewPager.currentItem)?.id
        if(cardIdOnScreen != cardId) return
        binding.layoutLoadingState.isVisible = loadingStateSet.contains(cardId)
        binding.swipeRefreshLayout.isRefreshing = refreshingStateSet.contains(cardId)
        if(emptyStateSet.contains(cardId)) {
            // "for_you" and "feed" have their own empty texts; any other card falls back to the
            // general error title with "..." appended.
            val (title, subTitle) = when {
                cardId == "for_you" -> {
                    getString(R.string.empty_for_you__title) to
                            getString(R.string.empty_for_you__suggested_action_text)
                }
                cardId == "feed" -> {
                    getString(R.string.empty_followers__title) to
                            getString(R.string.empty_followers__suggested_action_text)
                }
                else -> {
                    (getString(R.string.general_error_title) + "...") to
                            getString(R.string.general_error_sub_title)
                }
            }
            showEmptyState(title, subTitle)
        } else if(errorStateSet.contains(cardId)) {
            showErrorState()
        } else {
            binding.layoutEmptyState.isVisible = false
        }
    }

    /**
     * Marks the card as failed; statusCode, errorMessage and adapterItemsCount are not used.
     */
    override fun onLoadFailed(
        section: Section,
        adapterItemsCount: Int,
        statusCode: Int,
        errorMessage: String?,
        extras: Map<String, Any>?
    ) {
        val cardId = extras?.get("_card_id") as? String
        if(cardId != null) {
            emptyStateSet.remove(cardId)
            loadingStateSet.remove(cardId)
            refreshingStateSet.remove(cardId)
            errorStateSet.add(cardId)
            updateUIState(cardId)
        }
    }

    private fun setUpViewPager() {
        binding.viewPager.adapter = HomePagerAdapter(arrayListOf())
        binding.viewPager.addOnPageChangeListener(onPageChangeListener)
        binding.tabLayout.setupWithViewPager(binding.viewPager)
    }

    /**
     * Uses the same layout as the empty state but with the error404 animation instead of the
     * default no_results.
     */
    private fun showErrorState() {
        val title = getString(R.string.general_error_title)
        val subtitle = getString(R.string.error_screen__suggested_action_text)
        showEmptyState(title, subtitle, R.raw.error404)
    }

    private fun showEmptyState(
        title: String,
        subTitle: CharSequence,
        @RawRes animRes: Int = R.raw.no_results
    ) = with(binding.layoutEmptyState) {
        setTitle(title)
        setSubtitle(subTitle)
        setLottieAnim(animRes)
        // Fades in over 350 ms only when hidden. An already visible layout just gets its text and
        // animation replaced.
        if (!this.isVisible) {
            alpha = 0f
            isVisible = true
            animate().alpha(1f).duration = 350
        }
    }

    /**
     * Inner class, so it can use this fragment's childFragmentManager. The initial count passed to
     * the base adapter comes from the starting list, while getCount follows later reassignments of
     * cards.
     */
    private inner class HomePagerAdapter(cards: ArrayList<Card>) :
        AbsFragmentPagerAdapter(childFragmentManager, cards.size) {
        var cards: ArrayList<Card> = cards

        /**
         * Every card id gets a page built from its sections, or an empty list when sections are
         * null. Known ids also set a source page and referrer, and "feed" additionally limits its
         * item view cache to 2.
         */
        override fun getItem(position: Int): Fragment {
            val card = cards[position]
            return when (card.id) {
                "discover" ->
                    SectionsListFragmentBuilder(card.sections ?: arrayListOf())
                        .setFromPage("discover")
                        .setCSReferrer(CashStoreExtras.Referrer.DISCOVER)
                        .applyDefaultParams(card.id)
                        .build()
                "feed" ->
                    SectionsListFragmentBuilder(card.sections ?: arrayListOf())
                        .setFromPage("home_feed")
                        .setCSReferrer(CashStoreExtras.Referrer.HOME)
                        .setItemViewCacheSize(2)
                        .applyDefaultParams(card.id)
                        .build()
                "for_you" ->
                    SectionsListFragmentBuilder(card.sections ?: arrayListOf())
                        .setFromPage("for_you")
                        .setCSReferrer(CashStoreExtras.Referrer.FOR_YOU)
                        .applyDefaultParams(card.id)
                        .build()
                else ->
                    SectionsListFragmentBuilder(card.sections ?: arrayListOf())
                        .applyDefaultParams(card.id)
                        .build()
            }
        }

        override fun getPageTitle(position: Int): CharSequence {
            return cards[position].title ?: ""
        }

        override fun getCount() = cards.size

        /**
         * Tells the pager that every existing page is stale, so notifyDataSetChanged recreates all
         * of them.
         */
        override fun getItemPosition(obj: Any) = POSITION_NONE

        /**
         * Tags each page with its card id so onLoadComplete and onLoadFailed can map results back
         * to a tab. It also turns off the page's own swipe refresh, leaving this fragment's
         * swipeRefreshLayout in charge.
         */
        private fun SectionsListFragmentBuilder.applyDefaultParams(
            cardId: String
        ) = addExtra("_card_id", cardId)
            .addOffsetDrawer(OffsetDrawerIds.SectionHeader.HOME, ViewTypeIds.SECTION_HEADER)
            .addOffsetDrawer(OffsetDrawerIds.Feed.NO_TOP_SPACING, ViewTypeIds.FEED)
            .addOffsetDrawer(OffsetDrawerIds.FeedUDL.NO_TOP_SPACING, ViewTypeIds.FEED_UDL_ADVERT)
            .disableSwipeRefresh()
    }

    /**
     * Returns false when there are no cards or the current page is not a SectionsListFragment;
     * otherwise it returns the page's own scrollToTop result.
     */
    override fun scrollContentTop(): Boolean {
        val currentFragment = pagerAdapter
            ?.takeIf { it.cards.isNotEmpty() }
            ?.getFragment(binding.viewPager.currentItem)
            ?: return false
        if (currentFragment !is SectionsListFragment) return false
        return currentFragment.scrollToTop()
    }

    /**
     * Returns true only when the child fragment tagged "SectionsListFragment" is attached with a
     * view and its onBackPressed returns true; otherwise back handling goes to the base class.
     */
    override fun onBackNavigationHandled(isSystemBackNavigation: Boolean): Boolean {
        childFragmentManager.findFragmentByTag("SectionsListFragment")
            ?.takeIf { it.isAdded && it is SectionsListFragment && it.view != null }
            ?.let { (it as SectionsListFragment).onBackPressed() }
            ?.takeIf { it }
            ?.let { return true }
        return super.onBackNavigationHandled(isSystemBackNavigation)
    }

    override fun getTAG() = TAG

    override fun getToolbar(): MaterialToolbar? = null

    /**
     * Read from the pager on every access, so it is null whenever the pager holds no
     * HomePagerAdapter.
     */
    private val pagerAdapter: HomePagerAdapter?
        get() = binding.viewPager.adapter as? HomePagerAdapter
}
