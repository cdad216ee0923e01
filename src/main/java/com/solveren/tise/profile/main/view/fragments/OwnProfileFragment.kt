/*
 * Shows the signed-in user's own profile screen: header, bio, stats, unseen-count badges, profile
 * tabs and dialogs. onCreate asks OwnProfileViewModel to load data, passing the notification and
 * location permission status of the host activity. onViewCreated wires the toolbar and observers.
 * Each profileData emission rebuilds the header, the view pager and the focused tab, then reveals
 * the content. Several edits (bio, per-tab empty-state popups) are read from or saved to
 * UserPrefHelper. Screens it opens either send results back through registered launchers or are
 * fire-and-forget intents with custom transitions.
 */
package com.solveren.tise.profile.main.view.fragments

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.RelativeSizeSpan
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import com.solveren.tise.R
import com.solveren.tise.cashstore.view.CashStoreActivity
import com.solveren.tise.databinding.FragmentOwnProfileBinding
import com.solveren.tise.databinding.LayoutDialogFindFriendsBinding
import com.solveren.tise.databinding.LayoutDialogProfileStreakBinding
import com.solveren.tise.domain.helpers.UserPrefHelper
import com.solveren.tise.domain.helpers.intercom.IntercomHelper
import com.solveren.tise.domain.managers.UnseenCountsDataManager
import com.solveren.tise.domain.model.miscellaneous.ShareableContent
import com.solveren.tise.domain.model.user.profile.MeUser
import com.solveren.tise.fragments.MembershipPurchaseFragment
import com.solveren.tise.fragments.ShareDialogFragment
import com.solveren.tise.kotlinext.fetchScreenWidth
import com.solveren.tise.kotlinext.getLocationPermissionsStatus
import com.solveren.tise.kotlinext.getNotificationPermissionsStatus
import com.solveren.tise.navigator.IAppNavigator
import com.solveren.tise.navigator.route.destination.DestinationNotifications
import com.solveren.tise.profile.main.view.helper.ProfileTabGenerator
import com.solveren.tise.profile.main.view.helper.admin.OwnProfileAdminOptionsHelper
import com.solveren.tise.profile.main.viewmodel.OwnProfileViewModel
import com.solveren.tise.profile.views.SocialPlatformShareActivity
import com.solveren.tise.profile.views.UpdateBioActivity
import com.solveren.tise.savedsearches.view.SavedSearchesActivity
import com.solveren.tise.settings.view.SettingsActivity
import com.solveren.tise.settings.view.helper.profilephoto.ProfilePhotoUpdater
import com.solveren.tise.userswitcher.view.SwitchUserActivity
import com.solveren.tise.utils.Commons
import com.solveren.tise.utils.EmojiUtils
import com.solveren.tise.utils.IconMessage
import com.solveren.tise.utils.ImageUtils
import com.solveren.tise.utils.binding.FragmentViewBindingDelegate
import com.solveren.tise.widgets.ProfileEmptyStateLayout
import com.solveren.tise.widgets.TiseBottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.math.roundToInt
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult

@AndroidEntryPoint(ProfileBaseFragment::class)
class OwnProfileFragment : Hilt_OwnProfileFragment(R.layout.fragment_own_profile) {

    private val binding by FragmentViewBindingDelegate(FragmentOwnProfileBinding::class.java, this)
    /**
     * Lazily resolved so the first access, from onCreate through initContent, creates the
     * fragment-scoped view model.
     */
    internal val viewModel: OwnProfileViewModel by lazy { viewModels<OwnProfileViewModel>().value }

    @Inject
    lateinit var userPrefHelper: UserPrefHelper

    @Inject
    lateinit var intercomHelper: IntercomHelper

    @Inject
    lateinit var profilePhotoUpdater: ProfilePhotoUpdater

    @Inject
    lateinit var unseenCountsDataManager: UnseenCountsDataManager

    /**
     * Fixed string identical to the companion TAG.
     */
    override fun getTAG(): String = "OwnProfileFragment"

    /**
     * Overrides that hand the base profile fragment the views from this fragment's own binding.
     * hasBackNavigation returns false, so no back affordance is requested.
     */
    override fun getToolbar() = binding.toolbar
    override val bindingParentLayout: View get() = binding.layoutParent
    override val bindingProfileImage get() = binding.profilePicture
    override val bindingRatingButton get() = binding.btnRating
    override val bindingLoadingLayout: View get() = binding.layoutProgress
    override val bindingErrorLayout: View get() = binding.layoutErrorState
    override val bindingSectionTabLayout get() = binding.sectionTabLayout
    override val bindingSectionViewPager get() = binding.sectionViewPager
    override fun hasBackNavigation() = false

    // Preference keys used to keep track of which empty state popup has been shown
    private val emptyProfilePopupKeys by lazy {
        // Order matters: setupEmptyProfile picks a key by view pager page index, so index 0 pairs
        // with the first tab, and so on. Pages beyond the last key get no popup.
        arrayOf(
            "has_shown_popup_profile_grid",
            "has_shown_popup_profile_feed",
            "has_shown_popup_profile_liked",
            "has_shown_popup_profile_list"
        )
    }

    //region Activity Results
    private val resultUpdateBioActivity = registerForActivityResult(StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            initBio()
            showMessage(getString(R.string.bio_updated), IconMessage.Type.SUCCESS)
        }
    }
    //endregion

    //region Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initContent()
    }

    /**
     * Starts loading only while attached to an activity, since both permission checks need it.
     * Returns whether the load was started. onCreate and the error-state retry both call it, and
     * both ignore the result.
     */
    private fun initContent(): Boolean {
        activity?.let {
            viewModel.initiate(it.getNotificationPermissionsStatus(), it.getLocationPermissionsStatus())
            return true
        }

        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initToolbar()
        // observe unseen counters
        observeUnseenCounts()
        // observe view model data
        observeViewModelData()
        // init error state view
        binding.layoutErrorState.setOnTryAgainListener {
            // The error layout is hidden before retrying; the profileData observer reveals the
            // content again once data arrives.
            binding.layoutErrorState.visibility = View.GONE
            initContent()
        }
        binding.profilePicture.avatar.setOnClickListener {
            // Anonymous callback that lends the helper this fragment's activity, preferences,
            // photo updater and view-model actions. Its getters read live values, so a detached
            // fragment yields a null activity. invoke() runs the helper immediately on each avatar
            // tap.
            OwnProfileAdminOptionsHelper(object : OwnProfileAdminOptionsHelper.Callback {
                override val activity: FragmentActivity? get() = this@OwnProfileFragment.activity
                override val userPrefHelper: UserPrefHelper get() = this@OwnProfileFragment.userPrefHelper
                override fun initiateProfilePhotoUpdater() = profilePhotoUpdater.initiate()
                override fun switchFeaturedState() = viewModel.switchUserFeaturedState()
                override fun viewProfilePicture() {
                    // Does nothing while profile data or its picture is still null.
                    viewModel.profileData.value?.profile?.picture?.toString()?.let { this@OwnProfileFragment.viewProfilePicture(it) }
                }
                override fun showUserSwitcher() {
                    startActivity(Intent(activity, SwitchUserActivity::class.java))
                }

                override fun startMembershipPurchase() {
                    // Bails out when detached, since the sheet needs the activity's fragment
                    // manager.
                    val activity = activity ?: return
                    MembershipPurchaseFragment.newInstance()
                        .show(activity.supportFragmentManager, "MembershipPurchaseFragment")
                }
            }).invoke()
        }
    }

    private fun observeUnseenCounts() {
        // Each badge caps its label at "99+": for example, 150 shows "99+" and 7 shows "7". The
        // notification badge uses INVISIBLE, so it keeps its layout space when hidden. The store
        // and saved-search badges use GONE, so they collapse.
        unseenCountsDataManager.notificationsUnseenCount.observe(viewLifecycleOwner) { notification ->
            if (notification > 0) {
                binding.notificationCounter.text = if(notification > 99) "99+" else notification.toString()
                binding.notificationCounter.visibility = View.VISIBLE
            } else {
                binding.notificationCounter.visibility = View.INVISIBLE
            }
        }

        unseenCountsDataManager.cashStoreUnseenCount.observe(viewLifecycleOwner) { store ->
            if (store > 0) {
                binding.unseenProductsCounter.text = if(store > 99) "99+" else store.toString()
                binding.unseenProductsCounter.visibility = View.VISIBLE
            } else {
                binding.unseenProductsCounter.visibility = View.GONE
            }
        }

        unseenCountsDataManager.savedSearchesUnseenCount.observe(viewLifecycleOwner) { savedSearch ->
            if (savedSearch > 0) {
                binding.savedSearchCounter.text = if(savedSearch > 99) "99+" else savedSearch.toString()
                binding.savedSearchCounter.visibility = View.VISIBLE
            } else {
                binding.savedSearchCounter.visibility = View.GONE
            }
        }
    }

    private fun observeViewModelData() {
        // Prompt and banner frames get the view model directly, so they follow its state
        // independently of the observers below.
        binding.framePrompts.setViewModel(viewModel)
        binding.frameBanner.setViewModel(viewModel)

        // Runs on every emission, not just the first, so the header, tabs and focused tab are
        // rebuilt each time the profile changes.
        viewModel.profileData.observe(viewLifecycleOwner) {
            initUIWithUserData(it)
            setupViewPager()
            changeFocusedTabIfNeeded()
            showMainContent()
        }
        viewModel.event.observe(viewLifecycleOwner, ::handleViewModelEvents)

        // Separate live counts that can update the numbers after initStatsGrid first set them from
        // the profile snapshot.
        viewModel.followerCount.observe(viewLifecycleOwner) {
            binding.followersCount.text = it.toString()
        }
        viewModel.followingCount.observe(viewLifecycleOwner) {
            binding.followingCount.text = it.toString()
        }

        intercomHelper.intercomUnseenCount.observe(viewLifecycleOwner) {
            binding.settingsNotificationDot.visibility = if (it > 0) View.VISIBLE else View.GONE
        }
    }
    //endregion

    private fun initToolbar() {
        binding.btnNotification.setOnClickListener {
            activity?.let {
                // The activity is only checked for attachment; navigation goes through
                // appNavigator as a standalone presentation.
                appNavigator.navigate(DestinationNotifications(), IAppNavigator.PresentConfig.StandAlone())
            }
        }
        binding.rlSettings.setOnClickListener {
            activity?.let {
                // Settings opens through a result launcher, unlike saved searches below, which is
                // a plain startActivity with no result.
                resultSettingsActivity.launch(Intent(it, SettingsActivity::class.java))
                it.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)
            }
        }
        binding.btnSavedSearch.setOnClickListener {
            activity?.let {
                it.startActivity(Intent(it, SavedSearchesActivity::class.java))
                it.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)
            }
        }
    }

    private fun initUIWithUserData(data: MeUser){
        // The click listener captures this snapshot's username and id; a later emission replaces
        // it with fresh values.
        binding.profileUsername.text = "@${data.username}"
        binding.profileUsername.setOnClickListener {
            showProfileOptionsMenu(data.username, data.id, binding.profileUsername)
        }

        // An empty name hides the field instead of showing blank text.
        if (data.profile.name.isNotEmpty()) binding.profileName.text = data.profile.name
        else binding.profileName.visibility = View.GONE

        initBio()

        initStatsGrid(data)

        showProfileImage(data.profile.picture?.toString())
        updateProfileImageDecorations(data.decorationObjects)
        initRatingButton(data.rating, data.username)

        binding.layoutTiseCash.setOnClickListener {
            activity?.let {
                it.startActivity(Intent(it, CashStoreActivity::class.java))
                it.overridePendingTransition(R.anim.enter_from_bottom, R.anim.fade_out)
            }
        }

        binding.profileBtnFindFriends.setOnClickListener {
            openFindFriendsDialog(data.username)
        }
    }

    //region Other UI methods
    private fun initBio() {
        // The bio comes from user preferences rather than from MeUser, so it reflects what
        // UpdateBioActivity leaves there.
        val bio = userPrefHelper.profileBio
        binding.profileBio.text = bio
        binding.profileBio.hint = getString(R.string.enter_bio)
        binding.profileBio.isFocusable = true
        binding.profileBio.isClickable = true
        binding.profileBio.setOnClickListener {
            activity?.let {
                resultUpdateBioActivity.launch(Intent(it, UpdateBioActivity::class.java))
                it.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)
            }
        }
    }

    private fun initStatsGrid(data: MeUser) {
        with(binding.tvStreak) {
            val spannableBuilder = SpannableStringBuilder()

            // The emoji is appended before the number, so the 1.2x span covers only the emoji. It
            // applies only above 100; a streak of exactly 100 shows no emoji.
            if (data.streak > 100) {
                // fire emoji
                spannableBuilder.append(Commons.getEmojiByUnicode(0x1F525))
                spannableBuilder.setSpan(RelativeSizeSpan(1.2f), 0, spannableBuilder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            // Integer division makes the K form start at 10000. For example, 12345 gives 12345 /
            // 1000.0 = 12.345, passed to mDecimalFormat and suffixed with K. A streak of 9999
            // prints as "9999".
            spannableBuilder.append(if (data.streak / 10000 > 0) "${mDecimalFormat.format((data.streak.toDouble() / 1000))}K" else data.streak.toString())

            text = spannableBuilder
        }
        binding.llStreak.setOnClickListener {
            showStreakDialog(data.streak)
        }

        binding.followersCount.text = data.followerCount.toString()
        binding.followingCount.text = data.followingCount.toString()
        // 1 = followers list, 0 = following list
        binding.followers.setOnClickListener {
            showProfilePubSubFragment(data.id, data.username, 1)
        }
        binding.following.setOnClickListener {
            showProfilePubSubFragment(data.id, data.username, 0)
        }
    }

    private fun showStreakDialog(streak: Int) {
        // Returns without showing anything if the fragment is detached.
        val activity = activity ?: return
        val dialogBinding = LayoutDialogProfileStreakBinding.inflate(layoutInflater)
        // The emoji is chosen from the streak value through EmojiUtils; the title appends the raw,
        // unabbreviated streak.
        dialogBinding.streakEmoji.text = Commons.getEmojiByUnicode((EmojiUtils.getEmojiUnicodeForStreak(streak)))
        dialogBinding.streakTitle.text = "${getString(R.string.streak_popup_title)}: $streak"

        val dialog = AlertDialog.Builder(activity)
            .setView(dialogBinding.root)
            .create()
        with(dialogBinding){
            btnFinished.setOnClickListener {
                dialog.dismiss()
            }
        }

        dialog.show()
        // Window tweaks are applied after show(). window can be null, in which case they are
        // skipped.
        dialog.window?.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND) //removes dim
            setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(activity, android.R.color.transparent)))
            // first parameter = width and second parameter = height
            setLayout((binding.layoutParent.width * 0.75).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    private fun openFindFriendsDialog(username: String){
        val activity = activity ?: return
        val dialog = TiseBottomSheetDialog(activity)
        val dialogBinding = LayoutDialogFindFriendsBinding.inflate(layoutInflater)

        // The follow-up screen is started from a dismiss listener and then the sheet is dismissed,
        // so the next screen opens only after the sheet closes. The "_follow_me" extra is set to
        // true for the share activity.
        dialogBinding.btnGetInstaFollowers.setOnClickListener {
            dialog.setOnDismissListener {
                val intent = Intent(activity, SocialPlatformShareActivity::class.java)
                intent.putExtra("_follow_me", true)
                startActivity(intent)
            }
            dialog.dismiss()
        }

        dialogBinding.btnInviteFriends.setOnClickListener {
            dialog.setOnDismissListener {
                // Builds the invite link from the username and reuses it both inside the body text
                // and as the shared URL.
                val inviteFriends = "https://app.example/invite/$username"
                // recycling symbol emoji
                val body = getString(R.string.body_invite_friends, Commons.getEmojiByUnicode(0x267B), inviteFriends)
                val shareableContent = ShareableContent.Builder()
                    .withTitle(getString(R.string.title_invite_friends))
                    .withText(body)
                    .withUrl(inviteFriends)
                    .build()
                ShareDialogFragment.newInstance(shareableContent)
                    .show(activity.supportFragmentManager, "ShareDialogFragment")
            }
            dialog.dismiss()
        }

        // Plain close: no dismiss listener is set on this path, so nothing follows.
        dialogBinding.btnDone.setOnClickListener {
            dialog.dismiss()
        }

        dialog.setContentView(dialogBinding.root)
        dialog.show()
    }

    private fun changeFocusedTabIfNeeded(){
        // -1 means no tab requested. It is used both when no arguments exist and when newInstance
        // never stored a tab.
        changeFocusedTab(arguments?.getInt(EXTRA_FOCUSED_TAB, -1) ?: -1)
    }

    override fun generateTabInstances(): List<ProfileBaseFragment.TabInstance> {
        // Before the first profile load there is no id to build tabs for, so an empty list is
        // returned.
        val data = viewModel.profileData.value ?: return ArrayList()
        return ProfileTabGenerator.generateSelfProfileTabs(requireContext(), data.id)
    }

    override fun setPlaceHolderVisuals() {
        val ctx = activity ?: return
        val placeHolderActive = mPlaceholderActive
        val currentPosition = binding.sectionViewPager.currentItem
        // Positions outside the placeholder flags, including -1 and indexes past the end, count as
        // inactive. This avoids an index error during transitions.
        val activePlaceHolder = if (currentPosition >= 0 && currentPosition <= placeHolderActive.lastIndex) placeHolderActive[currentPosition] else false

        // The placeholder is hidden first, so it stays hidden unless the current page's flag is
        // true.
        binding.layoutPlaceholder.visibility = View.GONE
        if (activePlaceHolder){
            // Fills the space below the app bar, for example a 1800 px parent and a 600 px app bar
            // give 1200.
            binding.layoutPlaceholder.layoutParams.height = binding.layoutParent.height - binding.appBarLayout.height
            binding.layoutPlaceholder.visibility = View.VISIBLE
            val placeholder = mTabInstances[binding.sectionViewPager.currentItem].placeholder
            // A tint of -1 means the icon is used as-is; any other value is treated as a color
            // resource and tinted.
            if (placeholder.iconTintColor == -1) {
                binding.icPlaceholder.setImageResource(placeholder.icon)
            } else {
                binding.icPlaceholder.setImageDrawable(ImageUtils.tint(
                    ResourcesCompat.getDrawable(resources, placeholder.icon, ctx.theme),
                    ContextCompat.getColor(ctx, placeholder.iconTintColor)
                ))
            }
            binding.lblPlaceholder.setText(placeholder.title)

            // Setup the layout for the welcome popup
            setupEmptyProfile(binding.sectionViewPager.currentItem)
        }
        clearSectionListBackground(activePlaceHolder)
    }

    private fun setupEmptyProfile(pageIndex: Int) {
        // Pages without a key (index 4 or more, or negative) never show a popup.
        val key = emptyProfilePopupKeys.getOrNull(pageIndex) ?: return

        // The stored flag records that the popup was dismissed before; once set, this page returns
        // early on later visits.
        if (userPrefHelper.isEmptyProfilePopupEnabled(key)) {
            return
        }

        val activity = this.activity
        if (activity != null) {
            // Sized to 85% of the screen width, for example 1080 px gives 918. When detached, the
            // existing width is left unchanged.
            val width = fetchScreenWidth(activity.windowManager) * 0.85
            val params = binding.emptyProfile.layoutParams
            params.width = width.roundToInt()
            binding.emptyProfile.layoutParams = params
        }

        binding.emptyProfile.initWithPageIndex(pageIndex)
        binding.emptyProfile.setOnDismissListener(object : ProfileEmptyStateLayout.OnDismissListener {
            override fun onDismissed() {
                // Only dismissal stores the flag, so a popup that is shown but not dismissed
                // appears again on the next visit.
                userPrefHelper.setEmptyProfilePopupEnabled(key, true)
            }
        })
        binding.emptyProfile.show()
    }
    //endregion

    companion object {
        private const val EXTRA_FOCUSED_TAB = "_extra_focused_tab"
        const val TAG = "OwnProfileFragment"

        fun newInstance(focusedTab: Int? = null): OwnProfileFragment {
            val fragment = OwnProfileFragment()
            val args = Bundle()
            // A null or -1 tab is not stored, which lets changeFocusedTabIfNeeded fall back to its
            // -1 default.
            if (focusedTab != null && focusedTab != -1) args.putInt(EXTRA_FOCUSED_TAB, focusedTab)
            fragment.arguments = args
            return fragment
        }
    }
}
