/*
 * Hosts the chat inbox as a tabbed pager with a thread list, a purchases list and a sales list,
 * plus a web chat view that is loaded in the background. In onCreate it swaps in its own router,
 * so that opening a chat, a new chat or the archive sends the result back here. Results come back
 * as activity results or fragment results and feed onChatThreadResulted or pullLatest. Push
 * messages and view-model events go through the same tab lookups, which return a fragment only
 * while it is added and has a view, so an update to an absent tab is skipped.
 */
package com.solveren.tise.chat.view.fragments

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import com.google.android.material.appbar.MaterialToolbar
import com.solveren.tise.R
import com.solveren.tise.adapters.AbsFragmentPagerAdapter
import com.solveren.tise.bid.BidTimelineFragment
import com.solveren.tise.chat.viewmodel.ChatViewModel
import com.solveren.tise.components.App
import com.solveren.tise.components.base.AbsTabActivity
import com.solveren.tise.components.base.BaseFragment
import com.solveren.tise.databinding.FragmentChatThreadsTabbedBinding
import com.solveren.tise.domain.model.chat.ChatThread
import com.solveren.tise.domain.model.chat.InboxType
import com.solveren.tise.domain.model.notification.PushPayload
import com.solveren.tise.domain.model.payment.Payment
import com.solveren.tise.navigator.IAppNavigator
import com.solveren.tise.navigator.route.destination.DestinationArchivedChatThreads
import com.solveren.tise.navigator.route.destination.DestinationChat
import com.solveren.tise.navigator.route.destination.DestinationChatNew
import com.solveren.tise.navigator.router.IRouter
import com.solveren.tise.network.WebChatCookieManager
import com.solveren.tise.payment.view.payment_chat.PaymentsListFragment
import com.solveren.tise.payment.viewmodel.PaymentViewModel
import com.solveren.tise.utils.IconMessage
import com.solveren.tise.utils.JsonParser
import com.solveren.tise.utils.UrlUtils
import com.solveren.tise.utils.binding.FragmentViewBindingDelegate
import com.solveren.tise.widgets.MessageBar
import dagger.hilt.android.AndroidEntryPoint

/**
 * Serves as the click callback for both list kinds, so every row tap from the child tabs turns
 * into navigation or a dialog here.
 */
@AndroidEntryPoint(BaseFragment::class)
class ChatThreadsTabbedFragment :
    Hilt_ChatThreadsTabbedFragment(R.layout.fragment_chat_threads_tabbed),
    ChatThreadsListFragment.ItemClickCallback,
    PaymentsListFragment.ItemClickCallback
{
    private val binding by FragmentViewBindingDelegate(FragmentChatThreadsTabbedBinding::class.java, this)

    // Resolved on first use, which happens in onViewCreated or in later callbacks, so the view
    // model is never created during construction.
    private val chatViewModel by lazy { viewModels<ChatViewModel>().value }
    private val paymentViewModel by lazy { viewModels<PaymentViewModel>().value }

    // Titles set the tab count: the adapter size and the offscreen limit both come from the length
    // of this array.
    private val tabTitles by lazy {
        resources.getStringArray(R.array.chat_thread_tab_titles)
    }

    private inner class ThreadsPagerAdapter :
        AbsFragmentPagerAdapter(childFragmentManager, tabTitles.size)
    {
        /**
         * Indices must match the registeredFragment lookups below: 0 is the thread list, 1 is
         * purchases, and 2 or any higher index is sales.
         */
        override fun getItem(position: Int): Fragment {
            return when (position) {
                0 -> ChatThreadsListFragment.newInstance(InboxType.ALL, TAG_THREADS_LIST_ALL)
                1 -> PaymentsListFragment.newInstance("_purchases")
                else -> PaymentsListFragment.newInstance("_sales")
            }
        }

        override fun getPageTitle(position: Int): CharSequence {
            return tabTitles[position]
        }
    }

    // Activity-based routes launch through the result launchers below. Fragment-based routes defer
    // to the base router and then listen for that screen's fragment result.
    private val mRouter: IRouter = object : BaseFragmentRouter() {
        override fun navigateChatActivity(callerActivity: FragmentActivity, intent: Intent, data: DestinationChat, animations: Pair<Int, Int>?) {
            // Launching through the launcher instead of the intent directly is what routes
            // RESULT_OK extras back into onChatThreadResulted; the transition override applies to
            // this launch.
            resultChatActivityLauncher.launch(intent)
            animations?.let {
                activity?.overridePendingTransition(it.first, it.second)
            }
        }

        override fun navigateNewChatActivity(callerActivity: FragmentActivity, intent: Intent, data: DestinationChatNew, animations: Pair<Int, Int>?) {
            resultNewChatLauncher.launch(intent)
            animations?.let {
                activity?.overridePendingTransition(it.first, it.second)
            }
        }

        override fun navigateArchivedChatThreadsActivity(callerActivity: FragmentActivity, intent: Intent, data: DestinationArchivedChatThreads, animations: Pair<Int, Int>?) {
            resultArchiveThreadLauncher.launch(intent)
            animations?.let {
                activity?.overridePendingTransition(it.first, it.second)
            }
        }

        override fun navigateArchivedChatThreadsFragment(callerActivity: AbsTabActivity, bundle: Bundle, data: DestinationArchivedChatThreads, animations: IAppNavigator.FragmentTransition) {
            super.navigateArchivedChatThreadsFragment(callerActivity, bundle, data, animations)

            // Chat and archive screens share the "fr_chat_thread" key, so registering again for
            // that key replaces the earlier listener rather than stacking a second one.
            setFragmentResultListener("fr_chat_thread") { _, rBundle ->
                onChatThreadResulted(rBundle)
            }
        }

        override fun navigateNewChatFragment(callerActivity: AbsTabActivity, bundle: Bundle, data: DestinationChatNew, animations: IAppNavigator.FragmentTransition) {
            super.navigateNewChatFragment(callerActivity, bundle, data, animations)

            // A new chat only triggers a refresh; the returned bundle is ignored.
            setFragmentResultListener("fr_new_chat") { _, _ ->
                getChatThreadsListFragment()?.pullLatest()
            }
        }

        override fun navigateChatFragment(callerActivity: AbsTabActivity, bundle: Bundle, data: DestinationChat, animations: IAppNavigator.FragmentTransition) {
            super.navigateChatFragment(callerActivity, bundle, data, animations)

            setFragmentResultListener("fr_chat_thread") { _, rBundle ->
                onChatThreadResulted(rBundle)
            }
        }
    }

    // Registered as property initializers so that every launcher exists before the fragment is
    // created, as the Activity Result API requires.
    internal val resultChatActivityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // A RESULT_OK with no intent or no extras is dropped silently.
            val extras = result.data?.extras ?: return@registerForActivityResult
            onChatThreadResulted(extras)
        }
    }

    internal val resultNewChatLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            getChatThreadsListFragment()?.pullLatest()
        }
    }

    internal val resultArchiveThreadLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // The archive return is the only refresh that passes true to pullLatest.
            getChatThreadsListFragment()?.pullLatest(true)
        }
    }

    // The bundle may hold a thread, a payment, both or neither. Each part is handled on its own,
    // and a missing or mistyped entry is skipped.
    internal fun onChatThreadResulted(bundle: Bundle) {
        // From API 33 the typed getParcelable is used; older versions read an untyped Parcelable
        // and cast it safely, so an entry of another type yields null.
        val chatThread = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable("_chat_thread", ChatThread::class.java)
        } else {
            bundle.getParcelable<Parcelable>("_chat_thread") as? ChatThread
        }

        chatThread?.let { ct ->
            val hasLeftGroup = bundle.getBoolean("_has_left_group", false)

            // The thread is removed before the refresh, so leaving a group drops the row locally
            // even if the pulled data still lists it.
            if (hasLeftGroup) {
                getChatThreadsListFragment()?.removeThread(ct.id)
            }

            getChatThreadsListFragment()?.pullLatest()
        }

        val payment = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable("_payment", Payment::class.java)
        } else {
            bundle.getParcelable<Parcelable>("_payment") as? Payment
        }

        payment?.let { p ->
            getPaymentsListFragment(p)?.updateListItem(p)
        }
    }

    private fun getPagerAdapter(): ThreadsPagerAdapter? {
        return binding.inboxViewPager.adapter as? ThreadsPagerAdapter
    }

    // Returns null when no adapter is set, page 0 was never instantiated, or the page is detached
    // or has no view, so callers' ?. calls do nothing then.
    internal fun getChatThreadsListFragment(): ChatThreadsListFragment? {
        return getPagerAdapter()?.let {
            val fragment = it.registeredFragment.get(0)

            if (fragment?.isAdded == true && fragment is ChatThreadsListFragment && fragment.view != null) {
                fragment
            } else {
                null
            }
        }
    }

    private fun getPaymentsListFragment(payment: Payment): PaymentsListFragment? {
        return getPagerAdapter()?.let {
            // A role of "buyer" selects the purchases tab at index 1, and any other role selects
            // the sales tab at index 2.
            val fragment = when (payment.role) {
                "buyer" -> it.registeredFragment.get(1)
                else -> it.registeredFragment.get(2)
            }

            if (fragment?.isAdded == true && fragment is PaymentsListFragment && fragment.view != null) {
                fragment
            } else {
                null
            }
        }
    }

    // Acts only on universal links whose first path segment is "chat". A null uri fails that
    // check. For example, /chat/thread/abc refreshes the list and fetches thread "abc", whose
    // result reaches the chatThreadEvent observer, while /chat/other only refreshes.
    fun onReceivePushMsg(pushPayload: PushPayload) {
        val uri = JsonParser.parsePushPayloadForUniversalLink(pushPayload)

        if (uri?.pathSegments?.getOrNull(0) == "chat") {
            getChatThreadsListFragment()?.pullLatest()

            if (uri.pathSegments.getOrNull(1) == "thread") {
                uri.lastPathSegment?.let { chatThreadId ->
                    chatViewModel.getChatThread(chatThreadId)
                }
            }
        }
    }

    override fun getToolbar(): MaterialToolbar {
        return binding.toolbar
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before any navigation from this screen so that navigate calls use mRouter and
        // its result wiring.
        appNavigator.replaceRouter(mRouter)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.title = getString(R.string.chat)

        // A fetched thread triggers a payment refresh only if it has both an advert id and payment
        // params; otherwise the event is ignored.
        chatViewModel.chatThreadEvent.observe(viewLifecycleOwner) { chatThread ->
            chatThread.advert?.id?.let { advertId ->
                val payload = chatThread.paymentParams ?: return@observe

                paymentViewModel.getUpdatedPayment(advertId, payload)
            }
        }

        // Each updated payment patches the row in the buyer or seller tab, chosen by its role.
        paymentViewModel.payment.observe(viewLifecycleOwner) { payment ->
            getPaymentsListFragment(payment)?.updateListItem(payment)
        }

        chatViewModel.event.observe(viewLifecycleOwner) { event ->
            when (event) {
                is ChatViewModel.Event.RemoveThread -> {
                    getChatThreadsListFragment()?.removeThread(event.thread.id)
                }
                is ChatViewModel.Event.Error -> {
                    // A null message falls back to the generic error text, and the bar is attached
                    // to the activity's content root.
                    MessageBar(requireActivity()).show(
                        IconMessage(event.message ?: getString(R.string.something_went_wrong), IconMessage.Type.ERROR),
                        requireActivity().findViewById(android.R.id.content)
                    )
                }
            }
        }

        binding.btnSendMessage.setOnClickListener {
            appNavigator.navigate(DestinationChatNew())
        }

        binding.btnArchive.setOnClickListener {
            appNavigator.navigate(DestinationArchivedChatThreads())
        }

        // A new adapter is attached when the pager has none or when state is being restored;
        // otherwise the existing adapter is only told to refresh its pages.
        if (getPagerAdapter() == null || savedInstanceState != null) {
            binding.inboxViewPager.adapter = ThreadsPagerAdapter()
            // Keeps every tab alive; with three titles the limit is 2, so the index lookups above
            // can find views for tabs that are off screen.
            binding.inboxViewPager.offscreenPageLimit = tabTitles.size - 1

            binding.chatTabLayout.setupWithViewPager(binding.inboxViewPager)
        } else {
            getPagerAdapter()?.notifyDataSetChanged()
        }

        val app = activity?.application as? App

        // Skipped when the application is not App or when App already holds a saved web chat
        // state. Cookies are set before the load so the first request carries them.
        if (app != null && app.chatViewState == null) {
            WebChatCookieManager.setCookies(binding.chatView)
            binding.chatView.webViewClient = object : WebViewClient() {
                // Each finished page saves the WebView state into App, and once that state is
                // held, later view creations skip this load.
                override fun onPageFinished(view: WebView, url: String) {
                    val viewState = Bundle()
                    view.saveState(viewState)
                    app.saveChatViewState(viewState)
                }
            }
            binding.chatView.loadUrl(UrlUtils.getWebChatBaseUri(app.packageManager, app.packageName))
        }
    }

    override fun onClickChatThread(chatThread: ChatThread) {
        appNavigator.navigate(DestinationChat(chatThreadData = chatThread))
    }

    // A payment linked to a thread opens that chat with the payment attached; otherwise a bid
    // timeline dialog is shown in the child fragment manager.
    override fun onClickPaymentThread(payment: Payment) {
        if (payment.chatThreadId != null) {
            appNavigator.navigate(DestinationChat(threadId = payment.chatThreadId, extraPayment = payment))
        } else {
            BidTimelineFragment.newInstance(payment).show(childFragmentManager, "BidTimeline")
        }
    }

    override fun onArchiveChatThread(chatThread: ChatThread) {
        // The list changes only if the view model emits RemoveThread, which the event observer in
        // onViewCreated applies.
        chatViewModel.archiveChatThread(chatThread)
    }

    companion object {
        /**
         * Tag given to the thread list created for the first tab.
         */
        private const val TAG_THREADS_LIST_ALL = "InboxAll"
        const val TAG = "ChatThreadsTabbed"

        fun newInstance() = ChatThreadsTabbedFragment()
    }

    override fun getTAG(): String = Companion.TAG
}
