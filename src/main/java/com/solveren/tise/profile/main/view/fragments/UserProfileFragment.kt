/*
 * Shows another user's profile, loaded by username or user id from the fragment arguments, and
 * keeps the screen in step with LiveData from UserProfileViewModel. Each profile emission fills
 * the toolbar options sheet, the header, stats, bio and tabs, then reveals the content. Follow
 * taps go through SubscriptionViewModel, and a successful follow opens UserSubscriptionActivity,
 * whose result is written back into the profile view model. mRouter is installed in onCreate, so
 * report navigation returns through a result launcher and its message can be shown. Most handlers
 * read viewModel.profileData.value when they run and do nothing while it is still null.
 */
package com.solveren.tise.profile.main.view.fragments

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.tabs.TabLayout
import com.solveren.tise.R
import com.solveren.tise.chat.view.ChatActivity
import com.solveren.tise.commons.notNullOrEmpty
import com.solveren.tise.components.sectionslist.SectionsListFragmentBuilder
import com.solveren.tise.databinding.FragmentUserProfileBinding
import com.solveren.tise.databinding.LayoutProfileOptionsBinding
import com.solveren.tise.domain.helpers.FileHelper
import com.solveren.tise.domain.helpers.UserPrefHelper
import com.solveren.tise.domain.model.chat.ChatThread
import com.solveren.tise.domain.model.report.ReportResourceType
import com.solveren.tise.domain.model.subscription.Subscription
import com.solveren.tise.domain.model.user.profile.Other
import com.solveren.tise.kotlinext.ExtensionUtils
import com.solveren.tise.navigator.route.destination.DestinationReport
import com.solveren.tise.profile.main.view.helper.ProfileTabGenerator
import com.solveren.tise.profile.main.view.helper.admin.OtherProfileAdminOptionsHelper
import com.solveren.tise.profile.main.viewmodel.AbsProfileViewModel
import com.solveren.tise.profile.main.viewmodel.UserProfileViewModel
import com.solveren.tise.profile.views.BlockUserDialogFragment
import com.solveren.tise.subscription.view.UserSubscriptionActivity
import com.solveren.tise.subscription.viewmodel.SubscriptionViewModel
import com.solveren.tise.utils.IconMessage
import com.solveren.tise.utils.ImageUtils
import com.solveren.tise.utils.UrlUtils
import com.solveren.tise.utils.binding.FragmentViewBindingDelegate
import com.solveren.tise.widgets.AvatarDecorationView
import com.solveren.tise.widgets.MessageBar
import com.solveren.tise.widgets.ProfileRatingButton
import com.solveren.tise.widgets.TiseBottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * Hilt entry point whose base is ProfileBaseFragment. It also takes the confirm callbacks of
 * BlockUserDialogFragment, which is shown on childFragmentManager.
 */
@AndroidEntryPoint(ProfileBaseFragment::class)
class UserProfileFragment :
    Hilt_UserProfileFragment(R.layout.fragment_user_profile),
    BlockUserDialogFragment.Callback {

    /**
     * Both view models are scoped to this fragment. The subscription one only sends follow
     * requests and errors; what they lead to is pushed into viewModel.
     */
    private val viewModel: UserProfileViewModel by viewModels()
    private val subscriptionViewModel: SubscriptionViewModel by viewModels()

    /**
     * The overridden binding properties below hand these views to ProfileBaseFragment, which
     * drives the loading, error, avatar, tabs and rating UI.
     */
    private val binding by FragmentViewBindingDelegate(FragmentUserProfileBinding::class.java, this)
    override val bindingParentLayout: View get() = binding.layoutParent
    override val bindingLoadingLayout: View get() = binding.layoutProgress
    override val bindingErrorLayout: View get() = binding.layoutErrorState
    override val bindingProfileImage: AvatarDecorationView get() = binding.profilePicture
    override val bindingSectionTabLayout: TabLayout get() = binding.sectionTabLayout
    override val bindingSectionViewPager: ViewPager get() = binding.sectionViewPager
    override val bindingRatingButton: ProfileRatingButton get() = binding.btnRating

    @Inject
    lateinit var userPrefHelper: UserPrefHelper

    @Inject
    lateinit var fileHelper: FileHelper

    /**
     * Makes setupPlaceholderFragmentContainer build the placeholder sections list once. It is set
     * only when the launched coroutine reaches its end, so it stays false until then.
     */
    private var mIsPlaceholderFragmentContainerSetUp: Boolean = false

    /**
     * Replaces the default router so the report screen starts through resultReportActivityLauncher
     * and not a plain start. That way its result message can be shown here.
     */
    private val mRouter = object : BaseFragmentRouter() {
        override fun navigateReportActivity(
            callerActivity: FragmentActivity,
            intent: Intent,
            data: DestinationReport,
            animations: Pair<Int, Int>?
        ) {
            // resultReportActivityLauncher is declared later in the class. This is fine because
            // the property is only read when navigation runs, after construction.
            resultReportActivityLauncher.launch(intent)
            if (animations != null) {
                // The transition override is applied to the caller activity right after the
                // launch, as overridePendingTransition requires.
                callerActivity.overridePendingTransition(animations.first, animations.second)
            }
        }
    }

    override fun getToolbar(): MaterialToolbar = binding.toolbar
    override fun getTAG(): String = UserProfileFragment.TAG

    override fun hasBackNavigation(): Boolean = true
    /**
     * Launchers are registered in property initializers, so registration happens while the
     * fragment is constructed, which the Activity Result API requires before STARTED.
     */
    private val resultReportActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            if (activityResult.resultCode == Activity.RESULT_OK) {
                val data = activityResult.data
                if (data != null) {
                    // Nothing is shown when the result has no "result_message" extra or the
                    // fragment is detached. Otherwise the message appears as a success bar over
                    // the activity's content root.
                    data.getStringExtra("result_message")?.also { message ->
                        activity?.also { activity ->
                            MessageBar(requireContext()).show(
                                IconMessage(message, IconMessage.Type.SUCCESS),
                                activity.findViewById(android.R.id.content)
                            )
                        }
                    }
                }
            }
        }
    /**
     * The result code is not checked here, so only the returned extras decide what happens.
     */
    private val resultUserSubscriptionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            val data = activityResult.data
            // A deletion flag marks the user as not subscribed and clears the subscription.
            if (data != null && data.getBooleanExtra("_subscription_deleted", false)) {
                viewModel.userSubscriptionStateChanged(false, null)
            } else if (data != null) {
                // API 33 and later use the typed getParcelableExtra. Older releases use the
                // deprecated generic one. If no subscription parcel is present, the stored
                // subscription is left unchanged.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    data.getParcelableExtra("_current_subscription", Subscription::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    data.getParcelableExtra<Subscription>("_current_subscription")
                }?.let { subscription ->
                    viewModel.userSubscription = subscription
                }
            }
        }

    /**
     * A username takes precedence: the return inside also exits the method, so the id is never
     * read. The activity is finished only when neither extra is present, because also returns the
     * non-null id string.
     */
    private fun getProfileData() {
        arguments?.getString(EXTRA_USERNAME)
            ?.also { viewModel.initiateWithUserName(it); return }
        arguments?.getString(EXTRA_USER_ID)?.also { viewModel.initiateWithUserId(it) }
            ?: activity?.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The router is installed before loading. Loading runs once per fragment creation, not on
        // each view recreation; the retry button repeats it.
        appNavigator.replaceRouter(mRouter)
        getProfileData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers use viewLifecycleOwner, so they are dropped with the view and registered again
        // in the next onViewCreated.
        observeViewModelData()
        observeSubscriptionViewModel()

        binding.apply {
            // Retry hides the error layout at once and reloads with the same arguments.
            layoutErrorState.setOnTryAgainListener {
                layoutErrorState.visibility = View.GONE
                getProfileData()
            }
            // Tapping the avatar builds a new OtherProfileAdminOptionsHelper each time. It gets a
            // callback that reads live view model state when invoked.
            profilePicture.avatar.setOnClickListener {
                OtherProfileAdminOptionsHelper(
                    object : OtherProfileAdminOptionsHelper.Callback {
                        override val activity: FragmentActivity? get() {
                            return this@UserProfileFragment.activity
                        }

                        override val userPrefHelper: UserPrefHelper get() {
                            return this@UserProfileFragment.userPrefHelper
                        }

                        override fun viewProfilePicture() {
                            // Does nothing if the profile or its picture has not loaded.
                            viewModel.profileData.value?.profile?.picture?.let {
                                this@UserProfileFragment.viewProfilePicture(it.toString())
                            }
                        }

                        override fun switchFeaturedState() {
                            viewModel.switchUserFeaturedState()
                        }

                        override val isProfileFeatured: Boolean get() {
                            // An unknown featured state counts as not featured.
                            return viewModel.profileFeaturedState.value ?: false
                        }

                        override fun banUser() {
                            showBanUserConfirmationDialog()
                        }
                    }
                ).invoke()
            }
        }
    }

    private fun showBanUserConfirmationDialog() {
        // No dialog appears until a profile with a username has loaded.
        val username = viewModel.profileData.value?.username ?: return
        context?.also {
            AlertDialog.Builder(it)
                .setTitle(R.string.user__ban__confirmation_title)
                .setMessage(getString(R.string.user__ban__confirmation_description, username))
                .setPositiveButton(R.string.user__ban__confirmation_button) { di, _ ->
                    viewModel.banUser()
                    // The dialog is dismissed right after banUser is called, without waiting for
                    // the ban to finish.
                    di.dismiss()
                }
                .setNegativeButton(R.string.cancel, null)
                .create()
                .show()
        }
    }

    private fun observeViewModelData() {
        binding.frameBanner.setViewModel(viewModel)
        // A null emission is ignored, so the loading or error state stays. Each profile rebuilds
        // the toolbar listeners, header and tabs before the content is revealed.
        viewModel.profileData.observe(viewLifecycleOwner) { otherUserProfileData: Other? ->
            otherUserProfileData?.also {
                initToolbar(it)
                initUIWithUserData(it)
                setupViewPager()
                showMainContent()
            }
        }
        viewModel.followingButtonState.observe(viewLifecycleOwner) {
            initFollowingButton(it)
        }
        viewModel.event.observe(viewLifecycleOwner) {
            // UnBlockUser events open the block dialog here. All other events go to the base class
            // handler.
            when (it) {
                is AbsProfileViewModel.Event.UnBlockUser -> {
                    showBlockUserDialog()
                }

                else -> {
                    handleViewModelEvents(it)
                }
            }
        }
        viewModel.followerCount.observe(viewLifecycleOwner) {
            binding.followersCount.text = it.toString()
        }
        viewModel.followingCount.observe(viewLifecycleOwner) {
            binding.followingCount.text = it.toString()
        }
    }

    private fun initToolbar(data: Other) {
        binding.apply {
            // A new bottom sheet is built on every tap. It captures data from the emission that
            // last ran initToolbar.
            btnOptions.setOnClickListener {
                activity?.also { activity ->
                    val optionsDialog = TiseBottomSheetDialog(activity)
                    val optionsBinding = LayoutProfileOptionsBinding.inflate(layoutInflater)
                    with(optionsBinding) {
                        // Chat and share are hidden for hidden profiles.
                        btnChat.also { btn ->
                            btn.visibility = if (data.hidden) {
                                View.GONE
                            } else {
                                View.VISIBLE
                            }
                            btn.setOnClickListener {
                                // Each action runs from the dismiss listener, so the sheet is gone
                                // before the next screen or dialog opens. A new sheet allows only
                                // one button tap, and Cancel sets no listener, so it does nothing
                                // beyond closing.
                                optionsDialog.setOnDismissListener {
                                    // No chat starts while the view model has no chat thread.
                                    viewModel.chatThread?.also { chatThread ->
                                        startDirectChat(chatThread)
                                    }
                                }
                                optionsDialog.dismiss()
                            }
                        }

                        btnShareProfile.also { btn ->
                            btn.visibility = if (data.hidden) {
                                View.GONE
                            } else {
                                View.VISIBLE
                            }
                            btn.setOnClickListener {
                                optionsDialog.setOnDismissListener {
                                    // Shares the profile link, built from the username, as plain
                                    // text through the system chooser.
                                    val shareIntent = Intent(Intent.ACTION_SEND).apply {
                                        putExtra(
                                            Intent.EXTRA_TEXT,
                                            "https://app.example/${data.username}"
                                        )
                                        type = "text/plain"
                                    }
                                    val shareIntentChooser = Intent.createChooser(
                                        shareIntent, getString(R.string.send_to)
                                    )
                                    startActivity(shareIntentChooser)
                                }
                                optionsDialog.dismiss()
                            }
                        }

                        btnBlockUnblockUser.also { btn ->
                            btn.text = getString(
                                if (data.blocked) {
                                    R.string.block_user_action_unblock_user
                                } else {
                                    R.string.block_user_action_block_user
                                }
                            )
                            btn.setOnClickListener {
                                optionsDialog.setOnDismissListener {
                                    showBlockUserDialog()
                                }
                                optionsDialog.dismiss()
                            }
                        }

                        btnReportProfile.setOnClickListener {
                            optionsDialog.setOnDismissListener {
                                // Navigation goes through appNavigator, which reaches mRouter, so
                                // the report result comes back to resultReportActivityLauncher.
                                appNavigator.navigate(
                                    DestinationReport(
                                        data.id,
                                        ReportResourceType.USER
                                    )
                                )
                            }
                            optionsDialog.dismiss()
                        }

                        btnCancel.setOnClickListener {
                            optionsDialog.dismiss()
                        }
                    }
                    optionsDialog.setContentView(optionsBinding.root)
                    optionsDialog.show()
                }
            }
        }
    }

    private fun initUIWithUserData(data: Other) {
        // For example, username "anna" is shown as "@anna".
        binding.profileUsername.text = "@${data.username}"
        binding.profileUsername.setOnClickListener {
            showProfileOptionsMenu(data.username, data.id, binding.profileUsername)
        }
        // An empty name hides the field instead of showing blank text.
        if (data.profile.name.isNotEmpty()) {
            binding.profileName.text = data.profile.name
        } else {
            binding.profileName.visibility = View.GONE
        }
        notNullOrEmpty(data.userSince) { s: String ->
            binding.tiserSince.text = s
            binding.tiserSince.visibility = View.VISIBLE
        }
        initStatsGrid(data)
        initBio(data.profile.bio)

        // The picture may be null, so the image is passed as a nullable string. Decorations and
        // the rating button are set up from the same emission.
        showProfileImage(data.profile.picture?.toString())
        updateProfileImageDecorations(data.decorationObjects)
        initRatingButton(data.rating, data.username)
    }

    /**
     * A checked button means already following. A tap on a hidden profile shows an error. A tap
     * while following opens subscription settings. Otherwise a follow request is sent, and its
     * success is handled in observeSubscriptionViewModel.
     */
    private fun initFollowingButton(following: Boolean) {
        binding.apply {
            profileHeaderBtnFollow.isChecked = following
            lblFollowBtn.text = getString(
                if (following) R.string.profile_following
                else R.string.profile_not_following
            )
            icFollowBtnArrow.visibility = if (following) {
                View.VISIBLE
            } else {
                View.GONE
            }
            profileHeaderBtnFollow.setOnClickListener {
                if (viewModel.profileHiddenState.value == true) {
                    val blockedErrorMessage = getString(R.string.block_user_error_user_unavailable)
                    showMessage(blockedErrorMessage, IconMessage.Type.ERROR)
                } else {
                    if (profileHeaderBtnFollow.isChecked) {
                        requestSubscriptionChange()
                    } else {
                        // A follow is requested only once the profile data has loaded.
                        viewModel.profileData.value?.also {
                            subscriptionViewModel.followUser(it.id, it.username)
                        }
                    }
                }
            }
        }
    }

    private fun observeSubscriptionViewModel() {
        subscriptionViewModel.apply {
            // After a successful follow, the view model is marked subscribed with the returned
            // value. The subscription screen then opens so the user can adjust it.
            userFollowedEvent.observe(viewLifecycleOwner) {
                viewModel.userSubscriptionStateChanged(true, it)
                requestSubscriptionChange()
            }
            subscriptionErrorEvent.observe(viewLifecycleOwner) {
                showMessage(it, IconMessage.Type.ERROR)
            }
        }
    }

    private fun initBio(bio: String?) {
        // The run branch hides the bio when notNullOrEmpty yields null.
        notNullOrEmpty(bio) {
            binding.profileBio.text = it
            // The bio collapses to 4 lines with a see-more label. The callback expands it by
            // clearing ellipsize, lifting the line limit and setting the text again.
            ExtensionUtils.makeTextResizable(
                binding.profileBio,
                4,
                getString(R.string.profile_bio_see_more),
                ContextCompat.getColor(requireContext(), R.color.text_color_primary_50)
            ) {
                binding.profileBio.apply {
                    ellipsize = null
                    maxLines = Int.MAX_VALUE
                    text = it
                }
            }
        } ?: run {
            binding.profileBio.visibility = View.GONE
        }
    }

    private fun initStatsGrid(data: Other) {
        // Integer division switches to thousands once points reach 10000. For example, 12345 gives
        // 12345 / 10000 = 1, so 12.345 goes through mDecimalFormat and gets "K". 9999 gives 0, so
        // it is shown as "9999".
        binding.tvPoints.text = if (data.points / 10000 > 0) {
            "${mDecimalFormat.format(data.points.toDouble() / 1000)}K"
        } else {
            data.points.toString()
        }
        // Hidden profiles get no follower or following list. The listeners are cleared because the
        // same views are reused on each emission.
        if (data.hidden) {
            binding.followers.setOnClickListener(null)
            binding.following.setOnClickListener(null)
        } else {
            binding.followers.setOnClickListener {
                // Followers pass 1 and following passes 0 as the last argument.
                showProfilePubSubFragment(data.id, data.username, 1)
            }
            binding.following.setOnClickListener {
                showProfilePubSubFragment(
                    data.id,
                    data.username,
                    0
                )
            }
        }
    }

    private fun showBlockUserDialog() {
        // No dialog appears before the profile loads. The second argument is true when the user is
        // not yet blocked.
        val otherUserData = viewModel.profileData.value ?: return
        BlockUserDialogFragment
            .newInstance(
                otherUserData.profile.picture.toString(),
                !otherUserData.blocked
            )
            .also {
                it.show(
                    childFragmentManager, "BlockUserDialogFragment"
                )
            }
    }

    override fun generateTabInstances(): List<ProfileBaseFragment.TabInstance> {
        // Returns no tabs until the profile has loaded. Tabs are then built from the user id and
        // list count.
        val data = viewModel.profileData.value ?: return ArrayList()
        return ProfileTabGenerator.generateOtherUserProfileTabs(
            requireContext(),
            data.id,
            data.listCount
        )
    }

    private fun startDirectChat(chatThread: ChatThread) {
        activity?.also {
            Intent(it, ChatActivity::class.java).apply {
                // The chat thread travels as an Intent extra, and the chat opens with a
                // right-to-left slide.
                putExtra("_chat_thread", chatThread)
            }.also { intent ->
                it.startActivity(intent)
                it.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)
            }
        }
    }

    /**
     * Hides all three placeholders and then shows at most one. A blocked profile always gets the
     * blocked overlay. Otherwise a placeholder appears only if the profile is not hidden and the
     * current tab is flagged in mPlaceholderActive.
     */
    override fun setPlaceHolderVisuals() {
        val activity = this.activity ?: return
        val data = viewModel.profileData.value ?: return

        val blocked = data.blocked
        val hidden = data.hidden
        val username = data.username
        val placeholderActive = mPlaceholderActive
        val position = binding.sectionViewPager.currentItem
        // Positions beyond the flag list count as not flagged.
        val placeholderState = placeholderActive.getOrElse(position) { false }

        binding.apply {
            llBlockedPlaceholder.visibility = View.GONE
            layoutPlaceholder.visibility = View.GONE
            layoutOtherProfilePlaceholder.visibility = View.GONE

            if (blocked) {
                llBlockedPlaceholder.visibility = View.VISIBLE
            } else if (!hidden && placeholderState) {
                // The first two tabs show a sections list and a title with the "@username". Later
                // tabs show that tab's own placeholder.
                if (sectionViewPager.currentItem < 2) {
                    otherProfilePlaceholderTitle.text = getString(
                        R.string.placeholder_no_tise_other,
                        "@$username"
                    )
                    if (!mIsPlaceholderFragmentContainerSetUp) setupPlaceholderFragmentContainer()
                    layoutOtherProfilePlaceholder.visibility = View.VISIBLE
                } else {
                    // Sizes the placeholder to the space below the app bar, taken from the
                    // parent's current height.
                    layoutPlaceholder.layoutParams.height =
                        layoutParent.height - appBarLayout.height
                    layoutPlaceholder.visibility = View.VISIBLE

                    val tabInstance = mTabInstances[sectionViewPager.currentItem]
                    val placeholder = tabInstance.placeholder
                    // A tint color of -1 means the icon resource is used as is. Any other value is
                    // a color resource used to tint it.
                    if (placeholder.iconTintColor == -1) icPlaceholder.setImageResource(placeholder.icon)
                    else icPlaceholder.setImageDrawable(
                        ImageUtils.tint(
                            ResourcesCompat.getDrawable(resources, placeholder.icon, activity.theme),
                            ContextCompat.getColor(activity, placeholder.iconTintColor)
                        )
                    )
                    lblPlaceholder.text = placeholder.title
                }
            }
        }
        // Runs for every visible-state outcome with the current tab's flag, including when the
        // profile is blocked.
        clearSectionListBackground(placeholderState)
    }

    private fun setupPlaceholderFragmentContainer() {
        if (activity == null) return
        // Runs in the fragment's lifecycleScope, not the view's. The flag is set even when no
        // empty profile card is returned.
        lifecycleScope.launch {
            fileHelper.getEmptyProfileCard()?.also { cardData ->
                // point the first section at the featured endpoint
                cardData.sections?.also { sectionsList ->
                    if (sectionsList.isNotEmpty()) {
                        val card = sectionsList.first()
                        val cardContent = card.content
                        // Points the first section of the card at the featured endpoint on the app
                        // host. The other sections keep their URLs.
                        cardContent.url = Uri.parse(UrlUtils.hostOrigin("https://app.example") + "/api/featured")
                        sectionsList[0] = card
                    }
                    // initiate the fragment
                    val sectionsListFragment = SectionsListFragmentBuilder(sectionsList)
                        .setFromPage("profile")
                        .disableSwipeRefresh()
                        .build()
                    // commitAllowingStateLoss lets the commit run even after state has been saved,
                    // since the coroutine may finish late. The transaction may then be lost on
                    // restore.
                    childFragmentManager.beginTransaction()
                        .replace(
                            R.id.placeholder_fragment_container,
                            sectionsListFragment,
                            "SectionsListFragment"
                        )
                        .commitAllowingStateLoss()
                }
            }
            mIsPlaceholderFragmentContainerSetUp = true
        }
    }

    /**
     * Returns without doing anything when detached or before the profile loads. The current
     * subscription may be null and is sent as it is.
     */
    private fun requestSubscriptionChange() {
        if (activity == null) return
        val publisherId = viewModel.profileData.value?.id ?: return
        val publisherUsername = viewModel.profileData.value?.username ?: return
        resultUserSubscriptionLauncher
            .launch(
                Intent(activity, UserSubscriptionActivity::class.java).apply {
                    putExtra("_publisher_id", publisherId)
                    putExtra("_publisher_username", publisherUsername)
                    putExtra("_current_subscription", viewModel.userSubscription)
                }
            )
    }

    /**
     * Block and unblock both act on the loaded profile id. The view model applies the change.
     */
    override fun onBlockUserConfirmed() {
        viewModel.profileData.value?.id?.also {
            viewModel.updateBlockStateOf(it, true)
        }
    }

    override fun onUnBlockUserConfirmed() {
        viewModel.profileData.value?.id?.also {
            viewModel.updateBlockStateOf(it, false)
        }
    }

    companion object {
        const val TAG = "UserProfileFragment"
        private const val EXTRA_USERNAME = "_extra_user_name"
        private const val EXTRA_USER_ID = "_extra_user_id"
        /**
         * The focused-tab key is only written here. A null or -1 focusedTab leaves it out of the
         * arguments.
         */
        private const val EXTRA_FOCUSED_TAB = "_extra_focused_tab"

        /**
         * Each factory puts exactly one identifier in the arguments, which getProfileData reads on
         * creation.
         */
        fun newInstanceByUserId(userId: String, focusedTab: Int? = null) =
            UserProfileFragment().apply {
                arguments = Bundle().also {
                    it.putString(EXTRA_USER_ID, userId)
                    if (focusedTab != null && focusedTab != -1) it.putInt(EXTRA_FOCUSED_TAB, focusedTab)
                }
            }

        fun newInstanceByUserName(userName: String, focusedTab: Int? = null) =
            UserProfileFragment().apply {
                arguments = Bundle().also {
                    it.putString(EXTRA_USERNAME, userName)
                    if (focusedTab != null && focusedTab != -1) it.putInt(EXTRA_FOCUSED_TAB, focusedTab)
                }
            }
    }
}
