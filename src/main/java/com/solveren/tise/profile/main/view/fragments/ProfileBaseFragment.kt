/*
 * Builds the shared part of a profile screen: a ViewPager of SectionsListFragment pages, one per
 * TabInstance returned by the subclass's generateTabInstances, linked to a TabLayout with custom
 * tab views and a sort-filter popup. The tab list, pager adapter and per-tab placeholder flags are
 * resettable lazies registered with one lazyManager, so they share one reset point. Load callbacks
 * from the pages update the placeholder flags, and every route into requestToUpdatePlaceHolders is
 * debounced into one setPlaceHolderVisuals call. Subclasses supply the binding views, and their
 * views must exist before setupViewPager, because it attaches the adapter and then configures the
 * tabs.
 */
package com.solveren.tise.profile.main.view.fragments

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.tabs.TabLayout
import com.solveren.tise.R
import com.solveren.tise.activities.MediaViewActivity
import com.solveren.tise.adapters.AbsFragmentPagerAdapter
import com.solveren.tise.components.AppDataResetHandler
import com.solveren.tise.components.MixpanelTracker
import com.solveren.tise.components.base.BaseFragment
import com.solveren.tise.components.base.BaseFragmentStackActivity
import com.solveren.tise.components.decorator.identifiers.OffsetDrawerIds
import com.solveren.tise.components.decorator.identifiers.ViewTypeIds
import com.solveren.tise.components.sectionslist.SectionsListFragment
import com.solveren.tise.components.sectionslist.SectionsListFragmentBuilder
import com.solveren.tise.domain.model.cards.Card
import com.solveren.tise.domain.model.cards.Section
import com.solveren.tise.domain.model.common.ImageSet
import com.solveren.tise.domain.model.user.Decoration
import com.solveren.tise.domain.model.user.profile.Rating
import com.solveren.tise.fragments.ProfilePubSubFragment
import com.solveren.tise.kotlinext.copyToClipboard
import com.solveren.tise.kotlinext.delayOnLifecycle
import com.solveren.tise.kotlinext.resetablelazy.resettableLazy
import com.solveren.tise.kotlinext.resetablelazy.resettableManager
import com.solveren.tise.navigator.route.destination.DestinationMembershipCenter
import com.solveren.tise.profile.main.view.helper.ProfileAdFilterOptionsDialog
import com.solveren.tise.profile.main.viewmodel.AbsProfileViewModel
import com.solveren.tise.settings.view.SettingsActivity
import com.solveren.tise.utils.GlideWrapper
import com.solveren.tise.utils.IconMessage
import com.solveren.tise.utils.UrlUtils
import com.solveren.tise.webview.WebViewActivity
import com.solveren.tise.widgets.AvatarDecorationView
import com.solveren.tise.widgets.MessageBar
import com.solveren.tise.widgets.ProfileRatingButton
import java.math.RoundingMode
import java.text.DecimalFormat
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive

abstract class ProfileBaseFragment(contentLayoutId: Int) : BaseFragment(contentLayoutId),
    SectionsListFragment.Callbacks, SectionsListFragment.LoadCallbacks {
    /**
     * Describes one pager tab: its tab icon, the section its page loads, and what the subclass
     * shows while the page is empty.
     */
    data class TabInstance(
        @DrawableRes
        val icon: Int,
        val section: Section,
        val placeholder: Placeholder
    ) {
        /**
         * Captured once, when the instance is built, by re-parsing the section's current URL.
         * onRefreshContent copies it back into the section for tabs 0 and 1, so a refresh starts
         * from this URL again.
         */
        var initialUrl = section.content.url.toString().toUri()

        data class Placeholder(
            @DrawableRes
            val icon: Int,
            @ColorInt
            val iconTintColor: Int = Color.WHITE,
            val title: CharSequence
        )
    }

    /**
     * The page count is fixed at mTabInstances.size when the adapter is created. Each page is
     * built on demand from the TabInstance at the same position.
     */
    private inner class SectionsPagerAdapter : AbsFragmentPagerAdapter(childFragmentManager, mTabInstances.size) {
        override fun getItem(position: Int): Fragment {
            val instance = mTabInstances[position]
            return SectionsListFragmentBuilder(arrayListOf(instance.section))
                .setFromPage("profile")
                .addOffsetDrawer(OffsetDrawerIds.SectionHeader.PROFILE, ViewTypeIds.SECTION_HEADER)
                .apply {
                    // Pages whose section prefers the "feed" style get an item view cache of 2.
                    // Other styles keep the builder's own setting.
                    if (instance.section.style.preferred == "feed") {
                        setItemViewCacheSize(2)
                    }
                }
                .build()
        }

        override fun restoreState(state: Parcelable?, loader: ClassLoader?) {
            // Skip restoring the saved pager state
        }
    }

    @Inject
    lateinit var appDataResetHandler: AppDataResetHandler

    @Inject
    lateinit var mixpanelTracker: MixpanelTracker

    /**
     * Gives at most one decimal and drops a trailing zero, for example 3.0 gives "3" and 3.46
     * gives "3.5".
     */
    protected val mDecimalFormat by lazy { DecimalFormat("#.#") }

    /**
     * Always shows one decimal and rounds toward positive infinity, for example 4.21 gives "4.3"
     * and 4 gives "4.0". A rating therefore never shows lower than its value.
     */
    private val mRatingDecimalFormat by lazy {
        DecimalFormat("0.0").apply {
            roundingMode = RoundingMode.CEILING
        }
    }

    /**
     * Glide shows bg_placeholder while loading, and the avatar placeholder when the load fails or
     * the URL is null.
     */
    private val mImageSharedOptions by lazy {
        RequestOptions()
            .placeholder(R.drawable.bg_placeholder)
            .error(R.drawable.ic_avatar_placeholder)
            .fallback(R.drawable.ic_avatar_placeholder)
    }

    private val lazyManager = resettableManager()

    protected val mTabInstances: List<TabInstance> by resettableLazy(lazyManager) {
        generateTabInstances()
    }

    private val mSectionsPagerAdapter: SectionsPagerAdapter by resettableLazy(lazyManager) { SectionsPagerAdapter() }

    /**
     * Holds one flag per tab position, all false at first. onLoadComplete and onLoadFailed write
     * to it by tab index, and setPlaceHolderVisuals in the subclass reads it.
     */
    protected val mPlaceholderActive: ArrayList<Boolean> by resettableLazy(lazyManager) { arrayListOf(false, false, false, false) }

    /**
     * Overrides only membership navigation. It starts the activity through
     * resultMembershipCenterLauncher instead of a plain start, then applies the optional
     * enter/exit animation pair to the host activity.
     */
    private val mRouter = object : BaseFragmentRouter() {
        override fun navigateMembershipActivity(
            callerActivity: FragmentActivity,
            intent: Intent,
            data: DestinationMembershipCenter,
            animations: Pair<Int, Int>?
        ) {
            resultMembershipCenterLauncher.launch(intent)
            animations?.let { activity?.overridePendingTransition(it.first, it.second) }
        }
    }

    protected val resultSettingsActivity = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { activityResult ->
        // Show the updated profile picture returned from SettingsActivity
        if (activityResult.resultCode == Activity.RESULT_OK) {
            // A result is used only with RESULT_OK and non-null data. API 33 and later use the
            // typed getParcelableExtra, and older versions cast the untyped result, so a non-Uri
            // extra becomes null.
            activityResult.data?.let { data ->
                val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    data.getParcelableExtra("_updated_profile_picture_uri", Uri::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    data.getParcelableExtra<Parcelable>("_updated_profile_picture_uri") as? Uri
                }
                // A missing or null Uri leaves the current avatar unchanged.
                uri?.run { showProfileImage(toString()) }
            }
        }
    }

    abstract val bindingSectionTabLayout: TabLayout

    abstract val bindingSectionViewPager: ViewPager

    abstract val bindingProfileImage: AvatarDecorationView

    abstract val bindingRatingButton: ProfileRatingButton

    abstract val bindingLoadingLayout: View

    abstract val bindingParentLayout: View

    abstract val bindingErrorLayout: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Installed in onCreate so that navigation started from this fragment uses mRouter's
        // membership handling.
        appNavigator.replaceRouter(mRouter)
    }

    /**
     * Every step is a safe call, so nothing loads when GlideWrapper.with returns null.
     */
    fun showProfileImage(url: String?) {
        GlideWrapper.with(this)
            ?.load(url)
            ?.apply(mImageSharedOptions)
            ?.into(bindingProfileImage.avatar)
    }

    abstract fun generateTabInstances(): List<TabInstance>

    /**
     * Does nothing when detached. The bar is anchored to the activity's content root, not to this
     * fragment's view.
     */
    protected fun showMessage(message: String, type: IconMessage.Type) {
        val activity = activity ?: return
        MessageBar(activity).show(IconMessage(message, type), activity.findViewById(android.R.id.content))
    }

    protected fun showProfileOptionsMenu(username: String, userId: String, anchor: View) {
    }

    /**
     * Returns true when it copies the user ID or username, and false for any other item so the
     * caller can pass it on.
     */
    private fun handleOptionsMenuItem(userId: String, username: String, item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.copy_user_id -> {
                activity.copyToClipboard(
                    userId,
                    "User ID",
                    getString(R.string.user_id_copied)
                )
                true
            }

            R.id.copy_username -> {
                activity.copyToClipboard(
                    username,
                    "Username",
                    getString(R.string.username_copied)
                )
                true
            }

            else -> false
        }
    }

    protected fun showProfilePubSubFragment(userId: String, userName: String, @ProfilePubSubFragment.FragType type: Int) {
        showFragment(ProfilePubSubFragment.newInstance(type, userId, userName))
    }

    /**
     * Pushes the fragment onto the host's stack with addFragment(fragment, true). If the host is
     * not a BaseFragmentStackActivity, nothing happens.
     */
    private fun showFragment(fragment: BaseFragment) {
        (activity as? BaseFragmentStackActivity)?.addFragment(fragment, true)
    }

    protected fun updateProfileImageDecorations(decorations: List<Decoration>) {
        bindingProfileImage.decorations = decorations
        // A click resolves the decoration at the tapped position and navigates to its
        // universalLink. Decorations without a link do nothing.
        bindingProfileImage.onDecorationClickListener = { position ->
            bindingProfileImage.findDecorAt(position)?.let { decor ->
                decor.universalLink?.run(appNavigator::navigate)
            }
        }
    }

    /**
     * The button shows only when ratingData is non-null and showInProfile is true. A null average
     * shows the no_rating string, and a click opens the user's reviews page in WebViewActivity.
     */
    protected fun initRatingButton(ratingData: Rating?, userName: String) {
        if(ratingData != null && ratingData.showInProfile) {
            bindingRatingButton.visibility = View.VISIBLE
            bindingRatingButton.setData(
                ratingData.averageValue?.run(mRatingDecimalFormat::format) ?: getString(R.string.no_rating),
                ratingData.reviewCount
            )
            bindingRatingButton.setOnClickListener {
                activity?.let {
                    val intent = Intent(it, WebViewActivity::class.java).apply {
                        putExtra("_url", "https://marketplace.example/$userName/m/reviews")
                    }
                    it.startActivity(intent)
                }
            }
        } else {
            bindingRatingButton.visibility = View.GONE
        }
    }

    protected fun setupViewPager() {
        // The adapter must be set before setupWithViewPager, so the TabLayout creates one tab per
        // page. setupTabLayout then reads those tabs through getTabAt.
        bindingSectionViewPager.adapter = mSectionsPagerAdapter
        val onPageChangeListener = object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                val firstPageUri: Uri = mTabInstances[position].section.content.url
                val firstPageUrl = firstPageUri.toString()
                // A liked-ads view is tracked only when the page's URL is exactly the first page
                // of the likes endpoint on the host origin. Any other query, such as a changed
                // sort or index, does not match.
                if (firstPageUrl == UrlUtils.hostOrigin("https://marketplace.example") + "/api/user/likes?firstIndex=0") {
                    mixpanelTracker.trackViewedLikedAds()
                }

                requestToUpdatePlaceHolders()
            }
        }
        bindingSectionViewPager.addOnPageChangeListener(onPageChangeListener)
        // Selecting the initial page fires no onPageSelected event, so it is called by hand 300 ms
        // later for the current item.
        delayOnLifecycle(300L) { onPageChangeListener.onPageSelected(bindingSectionViewPager.currentItem) }

        // Keeps every other page alive next to the current one, for example 3 for 4 tabs. Pages
        // stay in registeredFragment, which the filter and refresh lookups rely on.
        bindingSectionViewPager.offscreenPageLimit = mTabInstances.size - 1
        bindingSectionTabLayout.setupWithViewPager(bindingSectionViewPager)
        setupTabLayout()
    }

    private fun setupTabLayout() {
        // Sets the plain icons first, then the loop replaces each tab's content with a custom view
        // that carries the icon and a filter arrow. Only tab 0 starts with a visible arrow.
        mTabInstances.forEachIndexed { index, tabInstance -> bindingSectionTabLayout.getTabAt(index)?.setIcon(tabInstance.icon) }

        val tabLayoutInflater = LayoutInflater.from(requireContext())
        for (i in mTabInstances.indices) {
            val tabLayout = tabLayoutInflater.inflate(R.layout.layout_profile_tab, bindingSectionTabLayout, false)
            val tabAt = bindingSectionTabLayout.getTabAt(i)
            tabAt?.customView = tabLayout
            tabLayout.findViewById<AppCompatImageView>(R.id.icon).setImageResource(mTabInstances[i].icon)
            tabLayout.findViewById<View>(R.id.arrow).visibility = if (i == 0) View.VISIBLE else View.INVISIBLE
        }

        // The first tabsHavingFilter tabs offer the sort popup: 3 on OwnProfileFragment and 2
        // elsewhere. The arrow shows on a selected tab only when its index is below this count.
        val tabsHavingFilter = if (this is OwnProfileFragment) 3 else 2
        bindingSectionTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                tab.customView?.run {
                    findViewById<AppCompatImageView>(R.id.icon).isSelected = true
                    findViewById<View>(R.id.arrow).visibility =
                        if (bindingSectionTabLayout.selectedTabPosition < tabsHavingFilter) View.VISIBLE else View.INVISIBLE
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.customView?.run {
                    findViewById<AppCompatImageView>(R.id.icon).isSelected = false
                    findViewById<View>(R.id.arrow).visibility = View.INVISIBLE
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        // The TabLayout's first child is treated as the strip of tab views, so indexOfChild(view)
        // gives the tab position. The popup opens only when the tapped tab is already the selected
        // one.
        val tab = bindingSectionTabLayout.getChildAt(0) as? LinearLayout
        tab?.run {
            val listener = View.OnClickListener { view ->
                if (indexOfChild(view) == bindingSectionTabLayout.selectedTabPosition) {
                    showAdFilterOptionsPopup(view)
                }
            }
            for (i in 0 until tabsHavingFilter) {
                getChildAt(i)?.setOnClickListener(listener)
            }
        }
    }

    private fun showAdFilterOptionsPopup(anchor: View) {
        val activity = activity ?: return
        val rootView = activity.findViewById<ViewGroup>(android.R.id.content)
        val selectedTabIndex = bindingSectionTabLayout.selectedTabPosition
        // The current sort is read from the selected tab section's "sort" query parameter, which
        // is null when the URL has none.
        val selectedSortOrder = mTabInstances[selectedTabIndex].section.content.url.getQueryParameter("sort")
        ProfileAdFilterOptionsDialog.show(requireContext(), rootView, anchor, selectedSortOrder, object : ProfileAdFilterOptionsDialog.Listener {
            override fun onSortOrderSelected(sortOrder: String) {
                when (selectedTabIndex) {
                    // Tabs 0 and 1 share one sort, so choosing from either reloads both. Any other
                    // selected tab reloads only section 2.
                    0, 1 -> (0..1).forEach { setAdFilter(it, sortOrder) }
                    else -> setAdFilter(2, sortOrder)
                }
            }

            override fun onDismiss() {
                // Lays out the anchor tab again once the popup closes.
                anchor.requestLayout()
            }

            // Pages that are not yet created, not added, or have no view are skipped, so the sort
            // is applied only to live lists.
            private fun setAdFilter(sectionIndex: Int, sortOrder: String) {
                (mSectionsPagerAdapter.registeredFragment[sectionIndex] as? SectionsListFragment)
                    ?.takeIf { fragment -> fragment.isAdded && fragment.view != null }
                    ?.reloadAdvertSections(mapOf<String, Any>("sort" to sortOrder))
            }
        })
    }

    fun changeFocusedTab(tabIndex: Int) {
        // Indexes outside the tab list are ignored.
        if (tabIndex < 0 || tabIndex >= mTabInstances.size) return
        bindingSectionViewPager.currentItem = tabIndex
    }

    protected fun showMainContent() {
        // Does nothing when detached. The content becomes fully visible at once while the loading
        // layer fades over 300 ms.
        if (!isAdded) return

        bindingParentLayout.visibility = View.VISIBLE
        bindingParentLayout.alpha = ALPHA_MAX
        val loadingLayout = bindingLoadingLayout
        // The end action sets the loading layer to GONE, so once the fade ends it no longer takes
        // space or touches.
        loadingLayout.animate()
            .setDuration(SHOW_CONTENT_ANIM_DURATION)
            .alpha(ALPHA_MIN)
            .withEndAction { loadingLayout.visibility = View.GONE }
            .start()
    }

    override fun onClickBrowseHexagon(card: Card) {}

    /**
     * Reloads only the visible page, and only when its fragment is added and has a view.
     */
    override fun onRefreshContent() {
        val position = bindingSectionViewPager.currentItem
        (mSectionsPagerAdapter.registeredFragment[position] as? SectionsListFragment)
            ?.takeIf { fragment -> fragment.isAdded && fragment.view != null }
            ?.run {
                if (position == 0 || position == 1) {
                    // For tabs 0 and 1 the section URL goes back to initialUrl, so any change made
                    // to it since the TabInstance was built is undone before loading.
                    mTabInstances[position].section.content.url = mTabInstances[position].initialUrl
                }
                loadSections(listOf(mTabInstances[position].section))
            }
    }

    override fun onSectionsEmptied(resultData: Intent) {
        requestToUpdatePlaceHolders()
    }

    abstract fun setPlaceHolderVisuals()

    /**
     * indexOfFirst matches by Section equality and returns -1 when nothing matches, which the
     * range check skips.
     */
    override fun onLoadComplete(section: Section, adapterItemsCount: Int, itemsAdded: Int, extras: Map<String, Any>?) {
        val tabIndex = mTabInstances.indexOfFirst { it.section == section }

        if (tabIndex in mTabInstances.indices) {
            // A placeholder is needed when the list holds exactly one item and this load added
            // none. For example, count 1 with 0 added gives true, and count 6 with 5 added gives
            // false.
            mPlaceholderActive[tabIndex] = adapterItemsCount == 1 && itemsAdded == 0
        }

        requestToUpdatePlaceHolders()
    }

    override fun onLoadFailed(section: Section, adapterItemsCount: Int, statusCode: Int, errorMessage: String?, extras: Map<String, Any>?) {
        val tabIndex = mTabInstances.indexOfFirst { it.section == section }

        if (tabIndex in mTabInstances.indices) {
            // On failure, only the item count matters: a count of 1 turns the placeholder on
            // whatever was loaded before.
            mPlaceholderActive[tabIndex] = adapterItemsCount == 1
        }

        requestToUpdatePlaceHolders()
    }

    private var updatePlaceHoldersJob: Job? = null

    /**
     * Debounces redraws. Each call cancels the pending job and starts a new 300 ms delay, so a
     * burst of calls within 300 ms ends in one setPlaceHolderVisuals. The isActive check skips the
     * redraw if the job was cancelled as the delay ended.
     */
    internal fun requestToUpdatePlaceHolders() {
        updatePlaceHoldersJob?.cancel()
        updatePlaceHoldersJob = delayOnLifecycle(300L) {
            if (isActive) setPlaceHolderVisuals()
        }
    }

    /**
     * Applies only to the page currently shown, and only when its fragment is added and has a
     * view.
     */
    protected fun clearSectionListBackground(clear: Boolean) {
        val position = bindingSectionViewPager.currentItem
        (mSectionsPagerAdapter.registeredFragment[position] as? SectionsListFragment)
            ?.takeIf { fragment -> fragment.isAdded && fragment.view != null }
            ?.clearListBackground(clear)
    }

    /**
     * Maps view model events to UI actions. A ShowError without a message falls back to the
     * generic something_went_wrong string, and LogUserOut runs only while attached to an activity.
     */
    protected fun handleViewModelEvents(event: AbsProfileViewModel.Event) {
        when (event) {
            is AbsProfileViewModel.Event.ShowRewardMessage -> showMessage(event.message, IconMessage.Type.REWARD)
            is AbsProfileViewModel.Event.ShowError -> showMessage(event.message ?: getString(R.string.something_went_wrong), IconMessage.Type.ERROR)
            is AbsProfileViewModel.Event.ShowProfileFetchError -> bindingErrorLayout.visibility = View.VISIBLE
            is AbsProfileViewModel.Event.LogUserOut -> activity?.run(appDataResetHandler::resetWithUiState)
            is AbsProfileViewModel.Event.HandleDeepLink -> appNavigator.navigate(event.deeplink)
            is AbsProfileViewModel.Event.NavigateVacationActivity -> {
                // Returns from the whole method when detached. Settings opens on the vacation mode
                // preference through resultSettingsActivity, so a profile picture changed there is
                // shown on return.
                val activity = activity ?: return
                val intent = Intent(activity, SettingsActivity::class.java).apply { putExtra("_open_pref", "_vacation_mode") }
                resultSettingsActivity.launch(intent)
                activity.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)
            }
            // UnBlockUser is handled by UserProfileFragment before it calls this.
            else -> {}
        }
    }

    /**
     * Opens the picture full screen as a one-item image set with a fade transition. It does
     * nothing when detached.
     */
    protected fun viewProfilePicture(url: String) {
        val activity = activity ?: return

        val intent = Intent(activity, MediaViewActivity::class.java).apply {
            putExtra("_image_sets", arrayListOf(ImageSet(url)))
        }
        startActivity(intent)
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    companion object {
        /**
         * The alpha bounds and fade duration used by showMainContent.
         */
        private const val ALPHA_MAX = 1F
        private const val ALPHA_MIN = 0F
        private const val SHOW_CONTENT_ANIM_DURATION = 300L
    }
}
