/*
 * Runs the screen for one chat thread. It gets the thread from the fragment arguments, or has
 * ChatViewModel load it by advert id, advert short id or thread id. It then sets up the toolbar,
 * the child ChatFragment, the avatar, the advert thumbnail and the bid status strip. Payment comes
 * from the arguments or from PaymentViewModel, and each change to the thread or the payment
 * redraws the same bid status strip. chatResult keeps the latest thread and payment as extras, and
 * on back navigation it goes back either as the activity result or as a fragment result. A
 * replacement router sends report screens through this fragment's own launcher, so their result
 * message appears here as a MessageBar.
 */
package com.solveren.tise.chat.view.fragments

import android.animation.LayoutTransition
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Build.VERSION
import android.os.Build.VERSION_CODES
import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.appbar.MaterialToolbar
import com.solveren.tise.R
import com.solveren.tise.bid.BidTimelineFragment
import com.solveren.tise.chat.view.ChatActivity
import com.solveren.tise.chat.view.ChatGroupInfoActivity
import com.solveren.tise.chat.viewmodel.ChatThreadViewModel
import com.solveren.tise.chat.viewmodel.ChatViewModel
import com.solveren.tise.commons.Constants
import com.solveren.tise.components.base.BaseFragment
import com.solveren.tise.databinding.FragmentChatThreadBinding
import com.solveren.tise.domain.helpers.UserPrefHelper
import com.solveren.tise.domain.model.chat.ChatMessage
import com.solveren.tise.domain.model.chat.ChatThread
import com.solveren.tise.domain.model.notification.PushPayload
import com.solveren.tise.domain.model.payment.Payment
import com.solveren.tise.domain.model.report.ReportResourceType
import com.solveren.tise.domain.model.user.profile.Other
import com.solveren.tise.domain.model.user.profile.Profile
import com.solveren.tise.navigator.IAppNavigator
import com.solveren.tise.navigator.route.destination.DestinationProfile
import com.solveren.tise.navigator.route.destination.DestinationReport
import com.solveren.tise.navigator.route.destination.DestinationSettings
import com.solveren.tise.navigator.route.destination.DestinationWeb
import com.solveren.tise.navigator.router.IRouter
import com.solveren.tise.payment.viewmodel.PaymentViewModel
import com.solveren.tise.utils.GlideWrapper
import com.solveren.tise.utils.IconMessage
import com.solveren.tise.utils.JsonParser
import com.solveren.tise.utils.NotificationServiceHelper
import com.solveren.tise.utils.binding.FragmentViewBindingDelegate
import com.solveren.tise.widgets.MessageBar
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(BaseFragment::class)
class ChatThreadFragment : Hilt_ChatThreadFragment(R.layout.fragment_chat_thread), ChatFragment.Callback,
    ChatFragment.PaymentCallback {

    private val binding by FragmentViewBindingDelegate(FragmentChatThreadBinding::class.java, this)
    private val chatViewModel by viewModels<ChatViewModel>()
    private val paymentViewModel by viewModels<PaymentViewModel>()
    private val chatThreadViewModel by viewModels<ChatThreadViewModel>()

    /**
     * Overrides only report navigation. The report activity is started through
     * resultReportActivityLauncher instead of directly, which is how its "result_message" gets
     * back to this fragment. It is installed in onCreate.
     */
    private val mRouter: IRouter = object : BaseFragmentRouter() {
        override fun navigateReportActivity(
            callerActivity: FragmentActivity,
            intent: Intent,
            data: DestinationReport,
            animations: Pair<Int, Int>?
        ) {
            resultReportActivityLauncher.launch(intent)
            // Applies the transition pair from the navigate call right after launching, e.g.
            // enter_from_bottom and exit_from_top when reporting from the menu.
            animations?.let { callerActivity.overridePendingTransition(it.first, it.second) }
        }
    }

    /**
     * Null until initContentView runs. It is also replaced by the group info result and by
     * onChatThreadUpdated. The menu, report, bid status and payment refetch all read it.
     */
    private var chatThread: ChatThread? = null
    /**
     * Filled from the "_payment" argument or from the PaymentViewModel observer. When non-null it
     * decides how the bid status strip looks.
     */
    private var payment: Payment? = null

    @Inject lateinit var notificationServiceHelper: NotificationServiceHelper
    @Inject lateinit var userPrefHelper: UserPrefHelper

    /**
     * Read once on first use and cached for the fragment's lifetime. Falls back to an empty string
     * when no value is stored.
     */
    private val username: String by lazy { userPrefHelper.getUsername() ?: "" }
    private val userId: String by lazy { userPrefHelper.getUserId() ?: "" }

    /**
     * Every image load below uses safe calls on this, so no image is requested when the wrapper
     * returns null.
     */
    private val glideRequestManager: RequestManager? by lazy { GlideWrapper.with(this) }
    /**
     * The same placeholder is shown while loading, when loading fails, and when the model passed
     * to load is null.
     */
    private val thumbImageOptions: RequestOptions =
        RequestOptions().placeholder(R.drawable.bg_placeholder)
            .error(R.drawable.bg_placeholder)
            .fallback(R.drawable.bg_placeholder)
    private val avatarImageOptions: RequestOptions =
        RequestOptions().placeholder(R.drawable.ic_avatar_placeholder)
            .error(R.drawable.ic_avatar_placeholder)
            .fallback(R.drawable.ic_avatar_placeholder)

    /**
     * One Intent that collects "_chat_thread", "_payment" and "_has_left_group" over the
     * fragment's life. Later puts overwrite earlier values. It is returned on back navigation or
     * when the user leaves a group.
     */
    private val chatResult: Intent by lazy { Intent() }

    /**
     * Registered in a field initializer because registerForActivityResult must be called before
     * the fragment is started.
     */
    private val resultChatGroupInfoLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Only a RESULT_OK result that carries a ChatThread extra changes anything. Other
                // results are ignored.
                result.data?.let { intent: Intent ->
                    val chatThread = if (VERSION.SDK_INT >= VERSION_CODES.TIRAMISU) {
                        intent.getParcelableExtra("_chat_thread", ChatThread::class.java)
                    } else {
                        intent.getParcelableExtra<Parcelable>("_chat_thread") as? ChatThread
                    }
                    if (chatThread != null) {
                        chatResult.putExtra("_chat_thread", chatThread)

                        val hasLeftGroup = intent.getBooleanExtra("_has_left_group", false)
                        chatResult.putExtra("_has_left_group", hasLeftGroup)
                        // After leaving the group, the host activity finishes with chatResult as
                        // RESULT_OK, so its caller gets the thread and the left flag together.
                        if (hasLeftGroup) {
                            //exit
                            activity?.setResult(Activity.RESULT_OK, chatResult)
                            activity?.finish()
                        } else {
                            // Keeps the stored thread and the title in sync. The child is updated
                            // only if it is still added, and it then reloads its latest messages
                            // with the new thread.
                            this.chatThread = chatThread
                            binding.tvTitle.text = chatThread.title

                            // Ensure ChatFragment receives updated chat thread and fetches last messages
                            (childFragmentManager.findFragmentByTag("ChatFragment") as? ChatFragment)
                                ?.let { fragment: ChatFragment ->
                                    if (fragment.isAdded) {
                                        fragment.updateThread(chatThread)
                                        fragment.fetchLastMessages()
                                    }
                                }
                        }
                    }
                }
            }
        }

    internal val resultReportActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                // A success bar is shown only when the report screen returned a "result_message"
                // string. The bar is attached to the activity's content view.
                result.data?.let { intent: Intent ->
                    intent.getStringExtra("result_message")?.let { message: String ->
                        activity?.let { activity: Activity ->
                            MessageBar(requireContext()).show(
                                IconMessage(message, IconMessage.Type.SUCCESS),
                                activity.findViewById<ViewGroup>(android.R.id.content)
                            )
                        }
                    }
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Swapping the router here means report clicks from the menu go through mRouter.
        appNavigator.replaceRouter(mRouter)
    }

    /**
     * Builds a clickable TextView from the banner and replaces whatever the banner layout held, so
     * only one banner shows at a time. Both colour strings go through Color.parseColor, so they
     * must be in a format it accepts.
     */
    private fun showBanner(banner: Profile.Banner) {
        val textBanner = TextView(context).apply {
            val padding = resources.getDimensionPixelSize(R.dimen._12sdp)
            setPadding(padding, padding, padding, padding)
            gravity = Gravity.CENTER
            text = banner.text
            isClickable = true
            isFocusable = true
            // Size in pixels is 14 times the density, e.g. 28px at density 2.0. Using density
            // instead of a scaled size means the user's font scale is not applied.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, 14 * resources.displayMetrics.density)
            setTextColor(Color.parseColor(banner.fontColor))
            setBackgroundColor(Color.parseColor(banner.backgroundColor))
            typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
            // A universal link takes priority. Without one, a VACATION banner opens settings at
            // "_vacation_mode", and any other banner does nothing on click.
            setOnClickListener {
                val universalLink = banner.universalLink
                if (universalLink != null) {
                    appNavigator.navigate(universalLink)
                } else if (banner.type == Profile.Banner.Type.VACATION) {
                    appNavigator.navigate(DestinationSettings("_vacation_mode"))
                }
            }
        }
        binding.bannerLayout.removeAllViews()
        // Animates the banner as it is added.
        binding.bannerLayout.layoutTransition.enableTransitionType(LayoutTransition.APPEARING)
        binding.bannerLayout.addView(
            textBanner,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
    }

    private fun setUserInfo(otherUserData: Other) {
        // Shows the last-active text when present and hides the subtitle row otherwise.
        otherUserData.lastActive?.let {
            binding.tvSubtitle.text = it
            binding.tvSubtitle.visibility = View.VISIBLE
        } ?: run {
            binding.tvSubtitle.visibility = View.GONE
        }

        // A hidden user who is not blocked gets a locally built generic "unavailable" banner with
        // no link. In every other case the profile's own banner is shown, if it has one.
        if (otherUserData.hidden && !otherUserData.blocked) {
            showBanner(
                Profile.Banner(
                    getString(R.string.chat_banner_user_unavailable),
                    "#EAEAEA",
                    "#262626",
                    null,
                    Profile.Banner.Type.GENERIC
                )
            )
        } else {
            otherUserData.profile.banner?.let { banner ->
                showBanner(banner)
            }
        }
    }

    /**
     * A known payment always wins. Without one, only the advert owner, whose id matches userId,
     * sees the no-bid prompt, and other users see no change. The isAdded guard matters because
     * LiveData observers and initContentView call this.
     */
    private fun updateBidStatusView() {
        if (!isAdded) return

        payment?.let {
            updateBidStatusViewWithPayment(it)
        } ?: chatThread?.let {
            if (it.advert?.user?.id == userId) {
                showNoBidStatusView()
            }
        }
    }

    private fun updateBidStatusViewWithPayment(payment: Payment) {
        //bid timeline
        binding.layoutBidLastStatus.visibility = View.VISIBLE
        // Raises the toolbar by 1sdp once the strip below it is visible.
        binding.toolbar.elevation = binding.root.resources.getDimensionPixelSize(R.dimen._1sdp).toFloat()
        // The listener is set again on each update, so the timeline dialog always opens with the
        // payment passed in this call.
        binding.layoutBidLastStatus.setOnClickListener {
            BidTimelineFragment
                .newInstance(payment)
                .show(childFragmentManager, "BidTimeline")
        }
        glideRequestManager
            ?.load(payment.lastStatus.icon.default)
            ?.apply(thumbImageOptions)
            ?.into(binding.icBidLastStatus)
        glideRequestManager
            ?.load(payment.lastStatus.iconBadge.default)
            ?.apply(thumbImageOptions)
            ?.into(binding.icBidLastStatusBadge)
        // The progress bar gets a value only when progress is non-null, and it is hidden
        // otherwise.
        binding.bidProgress.also {
            payment.progress?.let { progress: Int ->
                binding.bidProgress.progress = progress
            }
            it.isVisible = payment.progress != null
        }
        binding.bidLastStatusTitle.text = payment.lastStatus.title
        // The subtitle is shown only when it is neither null nor blank.
        if (payment.lastStatus.subtitle.isNullOrBlank().not()) {
            binding.bidLastStatusSubtitle.text = payment.lastStatus.subtitle
            binding.bidLastStatusSubtitle.isVisible = true
        } else {
            binding.bidLastStatusSubtitle.isVisible = false
        }
    }

    /**
     * Uses the same strip as the payment view, but with fixed texts and icon, and a click that
     * opens the payment blog page. The badge icon is not loaded here.
     */
    private fun showNoBidStatusView() {
        if (!isAdded) return

        binding.layoutBidLastStatus.visibility = View.VISIBLE
        binding.toolbar.elevation = binding.root.resources.getDimensionPixelSize(R.dimen._1sdp).toFloat()
        binding.layoutBidLastStatus.setOnClickListener {
            navigateToTisePaymentBlog()
        }
        glideRequestManager
            ?.load(R.drawable.ic_chat_status_no_bid_50)
            ?.apply(thumbImageOptions)
            ?.into(binding.icBidLastStatus)
        binding.bidProgress.isVisible = false
        binding.bidLastStatusTitle.text = getString(R.string.chat_banner__no_bid__title)
        binding.bidLastStatusSubtitle.isVisible = true
        binding.bidLastStatusSubtitle.text = getString(R.string.chat_banner__no_bid__subtitle)
    }

    /**
     * Runs on every initContentView, so the menu reflects the current thread. The info item shows
     * only for threads of type "group".
     */
    private fun prepareOptionsMenu() {
        binding.toolbar.apply {
            invalidateMenu()
            inflateMenu(R.menu.chat_thread_menu)
            menu?.let {
                it.findItem(R.id.menu_info).isVisible = "group" == chatThread?.type

                it.findItem(R.id.menu_report).apply {
                    // Change color title
                    val s = SpannableString(this.title)
                    // Colours the whole report title with the accent colour by spanning from 0 to
                    // its length.
                    s.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.accent)),
                        0,
                        s.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    this.title = s
                }
            }
            // Returns true for the two handled items and false for any other, so unhandled clicks
            // are passed on.
            setOnMenuItemClickListener { menuItem: MenuItem ->
                when (menuItem.itemId) {
                    R.id.menu_info -> {
                        onGroupInfoClicked()
                        true
                    }
                    R.id.menu_report -> {
                        onReportChatThreadClicked()
                        true
                    }
                    else -> false
                }
            }
        }
    }

    /**
     * The main setup for a thread. The thread is stored first because prepareOptionsMenu,
     * onReFetchPayment and updateBidStatusView all read this.chatThread. The child is replaced
     * under the tag "ChatFragment", which the lookups elsewhere depend on. commitAllowingStateLoss
     * lets this run from a LiveData callback even after state is saved.
     */
    private fun initContentView(chatThread: ChatThread) {
        if (!isAdded) return

        this.chatThread = chatThread

        childFragmentManager
            .beginTransaction()
            .replace(
                R.id.child_fragment_container,
                ChatFragment.newInstance(chatThread, arguments?.let {
                    if (VERSION.SDK_INT >= VERSION_CODES.TIRAMISU) {
                        it.getParcelable("_message", ChatMessage::class.java)
                    } else {
                        it.getParcelable<Parcelable>("_message") as? ChatMessage
                    }
                }),
                "ChatFragment"
            )
            .commitAllowingStateLoss()

        prepareOptionsMenu()

        // The "_payment" argument is used when present. Otherwise, or when there are no arguments,
        // a refetch starts, and its result arrives later through the paymentViewModel.payment
        // observer.
        arguments?.let {
            val mPayment = (if (VERSION.SDK_INT >= VERSION_CODES.TIRAMISU) {
                it.getParcelable("_payment", Payment::class.java)
            } else {
                it.getParcelable<Parcelable>("_payment") as? Payment
            })?.also { mPayment ->
                payment = mPayment
                updateBidStatusView()
            }
            if (mPayment == null) {
                onReFetchPayment()
            }
        } ?: onReFetchPayment()
        // This also covers the case where no payment is known yet, so the advert owner sees the
        // no-bid prompt right away.
        updateBidStatusView()

        // The toolbar's own title is cleared because the title is shown in tvTitle.
        binding.toolbar.title = ""
        binding.tvTitle.text = chatThread.title

        // Group threads show no avatar or subtitle. In one-to-one threads the avatar is shown only
        // when some participant has a username different from the current user's.
        if ("group" == chatThread.type) {
            binding.chatThreadAvatar.isVisible = false
            binding.tvSubtitle.isVisible = false
        } else {
            binding.chatThreadAvatar.isVisible =
                chatThread.let { thread ->
                    // The other participant is the first one that is not the current user
                    thread.participants.find { it.user.username != username }?.let { participant ->
                        glideRequestManager
                            ?.load(participant.user.picture?.toString())
                            ?.apply(avatarImageOptions)
                            ?.into(binding.chatThreadAvatar.avatar)
                        // The result arrives in otherUserLD, whose observer calls setUserInfo to
                        // fill the subtitle and banner.
                        chatThreadViewModel.fetchUserInfoBy(participant.user.username)
                        binding.chatThreadAvatar.setOnClickListener {
                            navigateToUserProfile(participant.user.id)
                        }
                        true
                    }
                } ?: run {
                    false
                }
        }
        // The thumbnail shows only when the thread has an advert. A click opens a web address
        // built from the advert's short_id.
        binding.chatThreadThumb.isVisible = chatThread.advert?.let { advert ->
            glideRequestManager
                ?.load(advert.image_without_filter?.toString())
                ?.apply(thumbImageOptions)
                ?.into(binding.chatThreadThumb)
            binding.chatThreadThumb.setOnClickListener {
                appNavigator.navigate(Uri.parse("https://shop.example/t/${advert.short_id}"))
            }
            true
        } ?: false

        // Removes pending push notifications for this thread, since it is now on screen.
        notificationServiceHelper.removePushNotificationForThread(chatThread.id)
    }

    /**
     * Returns true only when the push was handled here: its universal link path is
     * chat/thread/<current thread id> and an added ChatFragment refreshed its messages. For
     * example, a path of /chat/thread/abc with thread id abc gives the segments "chat", "thread",
     * "abc", which match.
     */
    fun onReceivePushMsg(pushPayload: PushPayload): Boolean {
        JsonParser.parsePushPayloadForUniversalLink(pushPayload)?.let { uri ->
            if (uri.pathSegments.getOrNull(0) == "chat" &&
                uri.pathSegments.getOrNull(1) == "thread" &&
                uri.lastPathSegment == chatThread?.id
            ) {
                childFragmentManager.findFragmentByTag("ChatFragment")
                    ?.let { fragment ->
                        if (fragment.isAdded) {
                            (fragment as? ChatFragment)?.let {
                                it.fetchLastMessages()
                                return true
                            }
                        }
                    }
            }
        }
        return false
    }

    /**
     * Needs a context. The current thread, possibly null, is passed to the group info screen. Its
     * result is handled by resultChatGroupInfoLauncher.
     */
    private fun onGroupInfoClicked() {
        val appContext = context ?: return
        resultChatGroupInfoLauncher.launch(
            Intent(appContext, ChatGroupInfoActivity::class.java)
                .apply {
                    putExtra("_chat_thread", chatThread)
                },
            ActivityOptionsCompat.makeCustomAnimation(
                appContext,
                R.anim.enter_from_right,
                R.anim.exit_to_left
            )
        )
    }

    /**
     * Does nothing until both the thread and its id are known. The navigation is routed through
     * mRouter to resultReportActivityLauncher.
     */
    private fun onReportChatThreadClicked() {
        chatThread?.also {
            it.id?.let { id: String ->
                appNavigator.navigate(
                    destination = DestinationReport(id, ReportResourceType.CHAT_THREAD),
                    activityTransition = Pair(
                        R.anim.enter_from_bottom,
                        R.anim.exit_from_top
                    )
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each thread event records the thread in chatResult and rebuilds the whole content. The
        // observers are tied to viewLifecycleOwner, so they stop when the view is destroyed.
        chatViewModel.chatThreadEvent.observe(viewLifecycleOwner) { mChatThread ->
            chatResult.putExtra("_chat_thread", mChatThread)
            initContentView(mChatThread)
        }

        paymentViewModel.payment.observe(viewLifecycleOwner) { mPayment ->
            chatResult.putExtra("_payment", mPayment)
            payment = mPayment
            updateBidStatusView()
        }
        // Payment errors are observed but ignored, so the strip keeps its previous state.
        paymentViewModel.error.observe(viewLifecycleOwner) {
            // do nothing
        }

        chatThreadViewModel.otherUserLD.observe(viewLifecycleOwner) { other ->
            setUserInfo(other)
        }

        initiateWith()
    }

    /**
     * Checks the arguments in a fixed order: thread object, advert id, advert short id, then
     * thread id. The first one present wins. For example, a Builder given both threadId and
     * advertId loads by advert id. With no arguments, or none of these, the host activity
     * finishes.
     */
    private fun initiateWith() {
        val fragmentArgs = arguments ?: run {
            activity?.finish()
            return
        }

        // Check if there is a thread object
        val chatThread = if (VERSION.SDK_INT >= VERSION_CODES.TIRAMISU) {
            fragmentArgs.getParcelable("_chat_thread", ChatThread::class.java)
        } else {
            fragmentArgs.getParcelable<Parcelable>("_chat_thread") as? ChatThread
        }
        chatThread?.let {
            // Thread object exists. Set up the content with it
            initContentView(it)
            return
        }

        // Check if there is an advert id
        fragmentArgs.getString("_ad_id")?.let { adId: String ->
            // Advert id exists, but no thread object exists
            // Load a thread with the advert id
            chatViewModel.getChatThreadByAdId(adId)
            return
        }

        // Check if there is an advert short id
        fragmentArgs.getString("_ad_short_id")?.let { adShortId: String ->
            // Advert short id exists, but no thread object exists
            // Load a thread with the advert short id
            chatViewModel.getChatThreadByAdShortId(adShortId)
            return
        }

        // Check if there is a thread id
        fragmentArgs.getString("_thread_id")?.let { threadId: String ->
            // Thread id exists, but no thread object exists
            // Load a thread with the thread id
            chatViewModel.getChatThread(threadId)
            return
        }

        // No thread object, advert id, advert short id or thread id
        activity?.finish()
    }

    override fun getTAG(): String = TAG

    override fun getToolbar(): MaterialToolbar = binding.toolbar

    override fun hasBackNavigation(): Boolean = true

    /**
     * A ChatActivity host receives chatResult as RESULT_OK. Any other host receives the extras as
     * a fragment result under FR_CHAT_THREAD, and nothing is sent when there are no extras. Always
     * returns false.
     */
    override fun onBackNavigationHandled(isSystemBackNavigation: Boolean): Boolean {
        if (activity is ChatActivity) {
            activity?.setResult(Activity.RESULT_OK, chatResult)
        } else {
            chatResult.extras?.let { setFragmentResult(FR_CHAT_THREAD, it) }
        }
        return false
    }

    /**
     * Called by ChatFragment to keep the stored thread and chatResult current. The title and menu
     * are not redrawn here.
     */
    override fun onChatThreadUpdated(chatThread: ChatThread) {
        this.chatThread = chatThread
        chatResult.putExtra("_chat_thread", chatThread)
    }

    /**
     * Requests a payment only when both the advert id and paymentParams are known. Otherwise it
     * does nothing. The result is delivered through the paymentViewModel.payment observer.
     */
    override fun onReFetchPayment() {
        val adId = chatThread?.advert?.id
        if (adId != null) {
            val paymentParams = chatThread?.paymentParams
            if (paymentParams != null) {
                paymentViewModel.getUpdatedPayment(adId, paymentParams)
            }
        }
    }

    /**
     * Lets ChatFragment read the current payment, which is null until one is known.
     */
    override fun getPayment(): Payment? = payment

    private fun navigateToUserProfile(id: String) {
        appNavigator.navigate(
            destination = DestinationProfile(id, fromChat = true),
        )
    }

    private fun navigateToTisePaymentBlog() {
        appNavigator.navigate(
            destination = DestinationWeb(Constants.URL_TISE_PAYMENT_BLOG, true, closeButtonEnabled = true),
            presentConfig = IAppNavigator.PresentConfig.StandAlone(),
            activityTransition = Pair(R.anim.enter_from_bottom, R.anim.nothing)
        )
    }

    /**
     * Collects fragment arguments under the keys that initiateWith and initContentView read. The
     * Bundle is created on first use.
     */
    class Builder {
        private val args: Bundle by lazy { Bundle() }

        fun advertId(id: String): Builder {
            args.putString("_ad_id", id)
            return this
        }

        fun advertShortId(shortId: String): Builder {
            args.putString("_ad_short_id", shortId)
            return this
        }

        fun threadId(id: String): Builder {
            args.putString("_thread_id", id)
            return this
        }

        fun chatThread(thread: ChatThread): Builder {
            args.putParcelable("_chat_thread", thread)
            return this
        }

        fun payment(payment: Payment): Builder {
            args.putParcelable("_payment", payment)
            return this
        }

        fun chatMessage(message: ChatMessage): Builder {
            args.putParcelable("_message", message)
            return this
        }

        /**
         * Lets callers check whether anything was set. A fragment built with empty arguments
         * finishes its activity in initiateWith.
         */
        fun isEmpty(): Boolean {
            return args.isEmpty
        }

        fun build(): ChatThreadFragment =
            ChatThreadFragment().apply {
                arguments = args
            }
    }

    companion object {
        /**
         * Key under which onBackNavigationHandled publishes chatResult's extras when the host is
         * not ChatActivity.
         */
        const val FR_CHAT_THREAD = "fr_chat_thread"
        const val TAG = "ChatThreadFragment"
    }
}
