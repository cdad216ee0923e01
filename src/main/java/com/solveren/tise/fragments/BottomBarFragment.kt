/*
 * Draws the bottom tab bar for whichever tab activity hosts it. The host's class decides which tab
 * is highlighted. A tap either starts another tab's activity or calls the host's Callbacks. The
 * chat dot follows UnseenCountsDataManager's chat count. The profile dot follows the sum of two
 * fields, which cache the manager's notification count and IntercomHelper's count. onResume asks
 * the manager to sync, so the counts are fetched again each time the fragment resumes.
 */
package com.solveren.tise.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.solveren.tise.R
import com.solveren.tise.chat.view.ChatThreadsActivity
import com.solveren.tise.components.MixpanelTracker
import com.solveren.tise.createedit.view.CreateEditTiseActivity
import com.solveren.tise.databinding.FragmentBottomBarBinding
import com.solveren.tise.discover.view.DiscoverActivity
import com.solveren.tise.domain.helpers.intercom.IntercomHelper
import com.solveren.tise.domain.managers.UnseenCountsDataManager
import com.solveren.tise.homefeed.view.HomeActivity
import com.solveren.tise.profile.main.view.ProfileTabActivity
import com.solveren.tise.utils.binding.FragmentViewBindingDelegate
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.json.JSONObject

/**
 * The bar of tabs at the bottom of the tab screens: home, explore, create, chat and profile.
 * Tapping another tab brings that tab's screen to the front as it was left; tapping the tab that
 * is showing tells the host (scroll to top, else go back). Dots mark unread chat messages and,
 * on the profile tab, unseen notifications and support messages.
 */
@AndroidEntryPoint(Fragment::class)
class BottomBarFragment : Hilt_BottomBarFragment(R.layout.fragment_bottom_bar) {

    /**
     * Implemented by the host activity. onTabClicked casts the activity to this, and a host that
     * doesn't implement it makes a tap on the current tab do nothing.
     */
    interface Callbacks {
        fun onBottomBarClicked()
    }

    @Inject
    lateinit var unseenCountsDataManager: UnseenCountsDataManager

    @Inject
    lateinit var mixpanelTracker: MixpanelTracker

    @Inject
    lateinit var intercomHelper: IntercomHelper

    private val binding by FragmentViewBindingDelegate(FragmentBottomBarBinding::class.java, this)

    /**
     * Create has no entry because it opens CreateEditTiseActivity, which is not a tab, so it is
     * never the current tab and never highlighted.
     */
    private enum class Tab(val trackingName: String, val activityClass: Class<out Activity>) {
        HOME("Home", HomeActivity::class.java),
        EXPLORE("Explore", DiscoverActivity::class.java),
        CHAT("Chat", ChatThreadsActivity::class.java),
        PROFILE("Profile", ProfileTabActivity::class.java),
    }

    /**
     * Worked out again on each read from the host activity's class; for example, a
     * DiscoverActivity host gives EXPLORE. A host that is none of the four gives null: then no
     * icon is highlighted and every tab tap starts its activity.
     */
    private val currentTab: Tab?
        get() = Tab.values().firstOrNull { it.activityClass.isInstance(activity) }

    /**
     * Latest values from the two sources behind the profile dot. Both start at 0, so the dot stays
     * hidden until an observer delivers a count.
     */
    private var unseenNotifications = 0
    private var unseenSupportMessages = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.tabItemHome.setImageResource(R.drawable.ic_tab_home)
        binding.tabItemExplore.setImageResource(R.drawable.ic_tab_explore)
        binding.tabItemCreate.setImageResource(R.drawable.ic_tab_create)
        binding.tabChatIcon.setImageResource(R.drawable.ic_tab_chat)
        binding.tabProfileIcon.setImageResource(R.drawable.ic_tab_profile)
        // The dots take the accent colour.
        binding.unreadMessagesDot.setBackgroundResource(R.color.accent)
        binding.profileNotificationDot.setBackgroundResource(R.color.accent)

        binding.tabItemHome.setOnClickListener { onTabClicked(Tab.HOME) }
        binding.tabItemExplore.setOnClickListener { onTabClicked(Tab.EXPLORE) }
        binding.tabItemChat.setOnClickListener { onTabClicked(Tab.CHAT) }
        binding.tabItemProfile.setOnClickListener { onTabClicked(Tab.PROFILE) }
        // Create is tracked under the fixed name "Create" and always starts a new screen that
        // slides in from the bottom.
        binding.tabItemCreate.setOnClickListener {
            mixpanelTracker.trackEvent(EVENT_TAB_CLICKED, JSONObject().put("Tab", "Create"))
            startActivity(Intent(requireContext(), CreateEditTiseActivity::class.java))
            activity?.overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.nothing)
        }

        // Highlights the host's tab: the selected state and full alpha for it, UNSELECTED_ALPHA of
        // 0.5 for the others. Chat and profile change their inner icon views, while home and
        // explore change the item views themselves.
        val tab = currentTab
        listOf(
            Tab.HOME to binding.tabItemHome,
            Tab.EXPLORE to binding.tabItemExplore,
            Tab.CHAT to binding.tabChatIcon,
            Tab.PROFILE to binding.tabProfileIcon,
        ).forEach { (item, icon) ->
            icon.isSelected = item == tab
            icon.alpha = if (item == tab) 1f else UNSELECTED_ALPHA
        }

        // Observers tied to viewLifecycleOwner stop once the view is destroyed. A null count
        // counts as 0, so the dot shows only for 1 or more.
        unseenCountsDataManager.chatUnseenCount.observe(viewLifecycleOwner) { count ->
            binding.unreadMessagesDot.visibility = if ((count ?: 0) > 0) View.VISIBLE else View.GONE
        }
        unseenCountsDataManager.notificationsUnseenCount.observe(viewLifecycleOwner) { count ->
            unseenNotifications = count ?: 0
            updateProfileDot()
        }
        intercomHelper.intercomUnseenCount.observe(viewLifecycleOwner) { count ->
            unseenSupportMessages = count ?: 0
            updateProfileDot()
        }
    }

    override fun onResume() {
        super.onResume()
        unseenCountsDataManager.syncData()
    }

    /**
     * Example: 0 unseen notifications and 2 support messages sum to 2, so the dot shows. It hides
     * only when both are 0.
     */
    private fun updateProfileDot() {
        binding.profileNotificationDot.visibility =
            if (unseenNotifications + unseenSupportMessages > 0) View.VISIBLE else View.GONE
    }

    /**
     * The tap is tracked before the activity check, so it is logged even when the fragment has no
     * activity.
     */
    private fun onTabClicked(tab: Tab) {
        mixpanelTracker.trackEvent(EVENT_TAB_CLICKED, JSONObject().put("Tab", tab.trackingName))
        val activity = activity ?: return
        if (tab == currentTab) {
            (activity as? Callbacks)?.onBottomBarClicked()
            return
        }
        // Each tab keeps its own screen stack; an open tab is brought to the front unchanged.
        startActivity(Intent(activity, tab.activityClass).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT))
        // No animation either way, so switching tabs looks like an in-place change.
        activity.overridePendingTransition(R.anim.nothing, R.anim.nothing)
    }

    companion object {
        private const val EVENT_TAB_CLICKED = "Clicked Tab Bar"
        private const val UNSELECTED_ALPHA = 0.5f

        fun newInstance() = BottomBarFragment()
    }
}
