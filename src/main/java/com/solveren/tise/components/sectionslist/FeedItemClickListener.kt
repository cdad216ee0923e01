/*
 * Adapts the shared feed action listener to the sections list fragment, resolving each adapter
 * position through the fragment's adapter, recycler view and section managers. Likes and
 * translation toggles go to the fragment's view model, and subscription changes go to its
 * subscribe and unsubscribe methods. Navigator, dialogs and trackers are read from the fragment or
 * its activity on each access rather than stored. Clicks on adverts in grid-styled advert sections
 * record a user signal before the base click handling runs.
 */
package com.solveren.tise.components.sectionslist

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.facebook.share.widget.MessageDialog
import com.facebook.share.widget.ShareDialog
import com.solveren.tise.adapters.delegates.ListParentDelegate
import com.solveren.tise.adapters.delegates.advert.FeedActionListener
import com.solveren.tise.adapters.delegates.advert.FeedItemViewHolder
import com.solveren.tise.components.AppsFlyerEventTracker
import com.solveren.tise.components.MixpanelTracker
import com.solveren.tise.components.sectionslist.managers.AdvertSectionAdapterManager
import com.solveren.tise.domain.helpers.UserPrefHelper
import com.solveren.tise.domain.model.ad.Advert
import com.solveren.tise.domain.model.cards.Section
import com.solveren.tise.navigator.IAppNavigator

class FeedItemClickListener(
    private val fragment: SectionsListFragment,
    context: Context,
    o: ListParentDelegate,
    userPrefHelper: UserPrefHelper,
) : FeedActionListener(context, o, userPrefHelper) {
    override fun appNavigator(): IAppNavigator {
        return fragment.appNavigator
    }

    /**
     * Null when the fragment has no arguments or the "_page_name" key is absent.
     */
    override val fromPageName: String?
        get() = fragment.arguments?.getString("_page_name")

    /**
     * The source comes from the section manager that owns the adapter position, and it is null if
     * the manager, content or source is missing.
     */
    override fun getSignalSource(position: Int): String? {
        return fragment.findSectionManager(position)?.section?.content?.source
    }

    override fun getSection(position: Int): Section? {
        return fragment.findSectionManager(position)?.section
    }

    override fun changeGalleryItemPosition(
        position: Int,
        newGalleryItemPosition: Int,
        seekDurationMillis: Long?,
    ) {
        // A view holder exists only for positions currently laid out, so off-screen or non-feed
        // rows are skipped without error.
        val itemViewHolder =
            fragment.binding.sectionsList.findViewHolderForAdapterPosition(position) as? FeedItemViewHolder
                ?: return
        itemViewHolder.setCurrentPositionInGallery(
            newGalleryItemPosition,
            seekDurationMillis,
        )
    }

    override fun onToggleLike(position: Int): Advert? {
        // Positions holding anything other than an advert return null without reaching the view
        // model.
        val item = fragment.adapter.getItem(position) as? Advert ?: return null
        return fragment.viewModel.toggleLike(item)
    }

    override fun onToggleUserSubscription(
        subscribed: Boolean,
        userId: String,
        userName: String,
        eventName: String?,
    ) {
        if (subscribed) {
            fragment.subscribeUser(userId, userName, eventName)
        } else {
            fragment.unSubscribeUser(userId, userName, eventName)
        }
    }

    override fun yieldSupportFragmentManager(): FragmentManager {
        return fragment.requireActivity().supportFragmentManager
    }

    /**
     * Uses the activity's content view, and requireActivity throws if the fragment is detached.
     */
    override val viewRoot: ViewGroup
        get() = fragment.requireActivity().findViewById<View>(android.R.id.content) as ViewGroup

    /**
     * Each access builds a new dialog bound to the fragment, and the message dialog below does the
     * same.
     */
    override val fbShareDialog: ShareDialog
        get() = ShareDialog(fragment)

    override val fbMessageDialog: MessageDialog
        get() = MessageDialog(fragment)

    override val mixpanelTracker: MixpanelTracker
        get() = fragment.mixpanelTracker

    override val appsFlyerEventTracker: AppsFlyerEventTracker
        get() = fragment.appsFlyerEventTracker

    override fun onItemClick(position: Int) {
        val manager = fragment.findSectionManager(position)
        // Clicks on adverts shown in grid sections are tracked as user signals
        if (manager is AdvertSectionAdapterManager
            && manager.section.type == "adverts"
            && manager.section.style.preferred in listOf("grid", "grid-2")
        ) {
            (fragment.adapter.getItem(position) as? Advert)?.let {
                val signalSource = getSignalSource(position)
                val preferred = fragment.getStyleForItemAt(position)
                // Shadows the adapter position with the item's index inside its section, one less
                // than the manager's list position and never negative: a list position of 3 gives
                // 2, and a list position of 0 gives 0.
                val position = (manager.getListPosition(position) - 1).coerceAtLeast(0)
                fragment.advertTracker.trackAdClickedUserSignal(it, signalSource, preferred, position)
            }
        }
        // Base click handling runs for every click, whether or not a signal was tracked.
        super.onItemClick(position)
    }

    override fun onTranslateToggle(position: Int) {
        // Non-advert items are ignored.
        val item = fragment.adapter.getItem(position) as? Advert ?: return
        fragment.viewModel.onTranslateToggled(item)
    }
}
