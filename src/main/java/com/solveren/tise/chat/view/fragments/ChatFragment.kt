/*
 * Hosts a chat web page in a WebView and connects it to native screens in both directions. The
 * page calls postMessage on ChatEventsHandler, which is registered under CHAT_HANDLER_TAG only
 * while the fragment is started, and each event is dispatched by its "name" field. The native side
 * answers by running window functions on the page through evaluateJavascript. Link taps go through
 * ChatWebViewClient to AppNavigator, and mRouter sends some destinations to this fragment's result
 * launchers so their results can refresh the page. chatWindowReady holds back thread pushes until
 * the page reports "ready", and refreshThread clears it again before a reload.
 */
package com.solveren.tise.chat.view.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.URLUtil
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.solveren.tise.R
import com.solveren.tise.bid.respond.view.RespondTradeFlowActivity
import com.solveren.tise.components.App
import com.solveren.tise.contracts.ContractMediaPicker
import com.solveren.tise.contracts.MediaPickerLaunchRequest
import com.solveren.tise.databinding.FragmentChatBinding
import com.solveren.tise.domain.model.chat.ChatMessage
import com.solveren.tise.domain.model.chat.ChatThread
import com.solveren.tise.domain.model.payment.Payment
import com.solveren.tise.domain.model.payment.stripe.StripeAccount
import com.solveren.tise.domain.model.report.ReportResourceType
import com.solveren.tise.kotlinext.ExtensionUtils
import com.solveren.tise.navigator.AppNavigator
import com.solveren.tise.navigator.applink.IAppLinkParser
import com.solveren.tise.navigator.route.destination.DestinationBid
import com.solveren.tise.navigator.route.destination.DestinationIdentityVerification
import com.solveren.tise.navigator.route.destination.DestinationPayoutStatusInfo
import com.solveren.tise.navigator.route.destination.DestinationReviewUserFlow
import com.solveren.tise.navigator.router.DefaultRouter
import com.solveren.tise.network.WebChatCookieManager
import com.solveren.tise.report.view.ReportActivity
import com.solveren.tise.utils.IconMessage
import com.solveren.tise.utils.UrlUtils
import com.solveren.tise.utils.binding.FragmentViewBindingDelegate
import com.solveren.tise.widgets.MessageBar
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.joda.time.DateTime
import org.json.JSONObject

@AndroidEntryPoint(Fragment::class)
class ChatFragment : Hilt_ChatFragment(R.layout.fragment_chat) {

    /**
     * Implemented by the parent fragment or the activity and resolved in onAttach; it receives the
     * same ChatThread instance this fragment has just changed in place after a "threadSeen" or
     * "newMessage" event.
     */
    interface Callback {
        fun onChatThreadUpdated(chatThread: ChatThread)
    }

    /**
     * Supplies the payment that trade actions and reporting need; when getPayment returns null,
     * the page's action is dropped without feedback.
     */
    interface PaymentCallback {
        fun onReFetchPayment()

        fun getPayment(): Payment?
    }

    /**
     * Overrides four navigations so that those activities start through this fragment's launchers
     * instead of the default router's, which routes their results back to the callbacks below.
     */
    private val mRouter = object : DefaultRouter() {
        override fun navigatePayoutStatusInfoActivity(
            callerActivity: FragmentActivity,
            intent: Intent,
            data: DestinationPayoutStatusInfo,
            animations: Pair<Int, Int>?,
        ) {
            // callerActivity is not used; the launcher registered on this fragment starts the
            // activity, and the transition is then applied to the host activity.
            resultPayoutStatusLauncher.launch(intent)
            animations?.let { activity?.overridePendingTransition(it.first, it.second) }
        }

        override fun navigateIdentityVerificationActivity(
            callerActivity: FragmentActivity,
            intent: Intent,
            data: DestinationIdentityVerification,
            animations: Pair<Int, Int>?,
        ) {
            // Unlike the other three overrides, this one applies no transition animations.
            resultIdentityVerificationLauncher.launch(intent)
        }

        override fun navigateBidActivity(
            callerActivity: FragmentActivity,
            intent: Intent,
            data: DestinationBid,
            animations: Pair<Int, Int>?,
        ) {
            resultBidLauncher.launch(intent)
            animations?.let { activity?.overridePendingTransition(it.first, it.second) }
        }

        override fun navigateReviewUserFlowActivity(
            callerActivity: FragmentActivity,
            intent: Intent,
            data: DestinationReviewUserFlow,
            animations: Pair<Int, Int>?,
        ) {
            resultReviewUserLauncher.launch(intent)
            animations?.let { activity?.overridePendingTransition(it.first, it.second) }
        }
    }

    @Inject
    lateinit var appLinkParser: IAppLinkParser

    /**
     * Lazy because requireActivity throws before attach; handleUrlLoading checks isAdded before
     * its first use.
     */
    private val appNavigator by lazy { AppNavigator(requireActivity(), appLinkParser, mRouter) }

    private val binding by FragmentViewBindingDelegate(FragmentChatBinding::class.java, this)

    /**
     * Stays null when neither the parent fragment nor the activity implements Callback, and every
     * notification is then skipped.
     */
    private var callback: Callback? = null

    private var paymentCallback: PaymentCallback? = null

    /**
     * Read from arguments when the view is created and replaced through updateThread; its id
     * decides whether setThread does anything.
     */
    private var chatThread: ChatThread? = null

    /**
     * Holds the WebView's file-chooser callback from onShowFileChooser until the media picker
     * returns its result.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    /**
     * Set when the page posts "ready". setThread pushes to the page only while this is true,
     * otherwise the "ready" handler sends the thread later.
     */
    private var chatWindowReady = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A parent fragment wins over the activity; if the cast yields null, the elvis falls
        // through to the activity.
        callback = parentFragment as? Callback ?: activity as? Callback
        paymentCallback = parentFragment as? PaymentCallback ?: activity as? PaymentCallback
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read again on each view creation, so a thread stored by updateThread is what comes back
        // after recreation. API 33+ uses the typed getParcelable, older versions cast the untyped
        // result.
        chatThread = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                it.getParcelable("_chat_thread", ChatThread::class.java)
            else
                it.getParcelable("_chat_thread") as? ChatThread
        }
        binding.chatView.apply {
            settings.javaScriptEnabled = true
            webViewClient = ChatWebViewClient()
            webChromeClient = ChatWebChromeClient()
            (activity?.application as? App)?.chatViewState?.run {
                if (restoreState(this) != null) return
            }
            activity?.let {
                // Cookies are set before loadUrl so the first page request already carries them.
                WebChatCookieManager.setCookies(this)
                loadUrl(
                    UrlUtils.getWebChatBaseUri(it.packageManager, it.packageName)
                )
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Added here and removed in onStop, so the page can reach ChatEventsHandler only while the
        // fragment is started.
        binding.chatView.addJavascriptInterface(ChatEventsHandler(), CHAT_HANDLER_TAG)
    }

    override fun onStop() {
        binding.chatView.removeJavascriptInterface(CHAT_HANDLER_TAG)
        super.onStop()
    }

    private val resultMediaPickerLauncher = registerForActivityResult(ContractMediaPicker()) {
        // A null picker result becomes an empty array, so the WebView always gets a value. If no
        // callback is stored, an error bar is shown instead.
        filePathCallback?.onReceiveValue(it.orEmpty().toTypedArray()) ?: activity?.run {
            MessageBar(this).show(
                IconMessage(
                    getString(R.string.something_went_wrong),
                    IconMessage.Type.ERROR
                ), findViewById(android.R.id.content)
            )
        }
    }

    private val resultPayoutStatusLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val data = result.data
            // Only an OK result that carries a "stripe_account" extra is handled; anything else is
            // ignored.
            if (result.resultCode == Activity.RESULT_OK && data?.hasExtra("stripe_account") == true) {
                val stripeAccount: StripeAccount? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    data.getParcelableExtra("stripe_account", StripeAccount::class.java)
                } else {
                    data.getParcelableExtra("stripe_account") as? StripeAccount
                }

                // A null account or status makes the code null, which is in neither string, so no
                // bar appears. A status code of "ready" shows the success bar.
                if (stripeAccount?.status?.code in arrayOf("verification_pending", "ready")) {
                    activity?.run {
                        // The page is told payout details are complete on tap and on dismiss. Only
                        // the dismiss path checks isAdded before touching the binding.
                        MessageBar(this).show(
                            message = IconMessage(
                                message = getString(
                                    R.string.chat__payout_required_info__added_success
                                ),
                                type = IconMessage.Type.SUCCESS
                            ),
                            anchor = findViewById(android.R.id.content),
                            onClick = {
                                binding.chatView.evaluateJavascript(
                                    "window.payoutDetailsComplete()",
                                    null
                                )
                            },
                            onDismiss = {
                                if (isAdded)
                                    binding.chatView.evaluateJavascript(
                                        "window.payoutDetailsComplete()",
                                        null
                                    )
                            }
                        )
                    }
                }
            }
        }

    private val resultIdentityVerificationLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            // Refresh thread after identity verification
            if (result.resultCode == Activity.RESULT_OK) {
                // Reloads the whole page instead of pushing data, so the thread is set again when
                // the new page reports ready.
                refreshThread()
            }
        }

    private val resultBidLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        arguments?.getString(ARG_MESSAGE_ID)?.let {
            binding.chatView.evaluateJavascript("window.updateMessage(\"$it\")", null)
        } ?: binding.chatView.evaluateJavascript("window.fetchLatestMessages()", null)
    }

    private val resultReviewUserLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Order on success: payment refetch, then the message update from the returned
            // "_message_id", then an optional success bar with the returned text.
            paymentCallback?.onReFetchPayment()

            val data = result.data
            data?.getStringExtra(ARG_MESSAGE_ID)?.let {
                binding.chatView.evaluateJavascript("window.updateMessage(\"$it\")", null)
            }
            data?.getStringExtra("_success_message")?.let {
                activity?.run {
                    MessageBar(this).show(
                        message = IconMessage(
                            message = it,
                            type = IconMessage.Type.SUCCESS
                        ),
                        anchor = findViewById(android.R.id.content)
                    )
                }
            }
        }
    }

    private val resultTradeRespondLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK)
            // Tells the page the respond-bid action finished; a cancelled result leaves the page
            // unchanged.
            binding.chatView.evaluateJavascript("window.completeAction(\"$CHAT_ACTION_SELLER_RESPOND_BID\")", null)
    }

    private val resultReportActivityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK)
            // Tells the page the buyer-reject action finished, once the report screen returns OK.
            binding.chatView.evaluateJavascript("window.completeAction(\"$CHAT_ACTION_BUYER_REJECT_ITEM\")", null)
    }

    /**
     * The chat action string becomes the Intent action, so RespondTradeFlowActivity receives which
     * action the page asked for along with the message, buyer and payment.
     */
    private fun performAction(action: String, messageId: String, buyerId: String, payment: Payment) {
        val intent = Intent(activity, RespondTradeFlowActivity::class.java)
        intent.putExtra(ARG_MESSAGE_ID, messageId)
        intent.putExtra("_buyer_id", buyerId)
        intent.putExtra("_payment", payment)
        intent.action = action
        resultTradeRespondLauncher.launch(intent)
        activity?.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)
    }

    /**
     * The report targets the payment as a PAYMENT_ITEM resource; its result is handled by
     * resultReportActivityLauncher.
     */
    private fun startReporting(paymentId: String) {
        val intent = Intent(context, ReportActivity::class.java)
        intent.putExtra("resourceId", paymentId)
        intent.putExtra("resourceType", ReportResourceType.PAYMENT_ITEM.toString())
        resultReportActivityLauncher.launch(intent)
        activity?.overridePendingTransition(R.anim.enter_from_bottom, R.anim.nothing)
    }

    /**
     * Stores the thread in the field and in arguments so that onViewCreated rereads it after
     * recreation; it does not talk to the page. With null arguments only the field changes.
     */
    fun updateThread(chatThread: ChatThread) {
        this.chatThread = chatThread
        arguments?.putParcelable("_chat_thread", chatThread)
    }

    /**
     * The same id returns early even if other fields of the thread differ.
     */
    fun setThread(chatThread: ChatThread) {
        if (chatThread.id == this.chatThread?.id)
            return
        updateThread(chatThread)
        if (chatWindowReady) {
            // The thread JSON is inserted as a JavaScript object literal and turned back into a
            // string by JSON.stringify before it reaches setThread.
            binding.chatView.evaluateJavascript("window.setThread(\"${chatThread.id}\", JSON.stringify(${chatThread.toJson()}))", null)
        }
    }

    /**
     * Also called for the pending "_message" on "ready". With no attachment, the type argument is
     * the text "null" and the last argument is JSON.stringify(null).
     */
    fun send(chatMessage: ChatMessage) {
        // The message text is quoted as a JS string literal so quotes and line breaks cannot break the script
        binding.chatView.evaluateJavascript("window.setAttachment(${JSONObject.quote(chatMessage.text)}, \"${chatMessage.attachment?.attachmentType}\", JSON.stringify(${chatMessage.attachment?.json}))", null)
    }

    fun fetchLastMessages() {
        binding.chatView.evaluateJavascript("window.fetchLatestMessages()", null)
    }

    private fun handleUrlLoading(urlString: String) {
        // Valid absolute URLs are kept as they are, and anything else is treated as a path and put
        // after a fixed host: "/item/42" becomes that host plus "/item/42".
        val url = Uri.parse(if (URLUtil.isValidUrl(urlString)) urlString else "https://app.example${urlString}")
        // Checked before appNavigator is touched, because its lazy creation needs the activity.
        if (!isAdded) return
        appNavigator.navigate(uri = url)
    }

    /**
     * Does nothing without an activity; otherwise the page is loaded from scratch like in
     * onViewCreated, but without setting cookies again.
     */
    private fun refreshThread() {
        activity?.run {
            chatWindowReady = false
            binding.chatView.loadUrl(
                UrlUtils.getWebChatBaseUri(packageManager, packageName)
            )
        }
    }

    /**
     * The WebView calls these methods on a background thread, not the main thread, so work that
     * touches views or shared state is posted to the WebView.
     */
    private inner class ChatEventsHandler {
        @JavascriptInterface
        fun postMessage(str: String) {
            if (!isAdded) // Fragment not added
                return

            // A malformed string or a missing "name" throws a JSONException here.
            val json = JSONObject(str)
            when (json.getString("name")) {
                "ready" -> {
                    // Set right away on the calling thread; the posted block then pushes the
                    // current thread and any pending message from the arguments.
                    chatWindowReady = true
                    binding.chatView.post {
                        if (!isAdded) // Fragment not added
                            return@post

                        chatThread?.let {
                            binding.chatView.evaluateJavascript(
                                "window.setThread(\"${it.id}\", JSON.stringify(${it.toJson()}))",
                                null
                            )
                        }
                        // "_message" stays in the arguments, so each later "ready", for example
                        // after refreshThread, sends it again.
                        arguments?.run {
                            val chatMessage = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                                getParcelable("_message", ChatMessage::class.java)
                            else
                                getParcelable("_message") as? ChatMessage
                            if (chatMessage != null)
                                send(chatMessage)
                        }
                    }
                }
                "threadSeen" -> binding.chatView.post {
                    chatThread?.let {
                        // Changes the shared thread object in place and then notifies the callback
                        // with that object.
                        it.has_unread_messages = false
                        callback?.onChatThreadUpdated(it)
                    }
                }
                "newMessage" -> binding.chatView.post {
                    chatThread?.let {
                        // The preview comes from data.preview_text, and updated_at becomes the
                        // device's current time as an ISO string from DateTime.toString.
                        it.message_preview = json.getJSONObject("data").getString("preview_text")
                        it.updated_at = DateTime.now().toString()
                        callback?.onChatThreadUpdated(it)
                    }
                }
                "action" -> binding.chatView.post { if (isAdded) json.getJSONObject("data").run {
                    val action = optString("action")
                    val messageId = optString("messageId")
                    // Only "buyer_reject_item" opens reporting; every other action string opens
                    // RespondTradeFlowActivity, and both need a payment from paymentCallback.
                    if (action == CHAT_ACTION_BUYER_REJECT_ITEM) {
                        paymentCallback?.getPayment()?.let {
                            startReporting(it.id)
                        }
                    } else {
                        val buyerId = optString("buyerId")
                        paymentCallback?.getPayment()?.let {
                            performAction(action, messageId, buyerId, it)
                        }
                    }
                } }
                "refetchPayment" -> paymentCallback?.onReFetchPayment()
                "copied" -> {
                    binding.chatView.post {
                        if (!isAdded) // Fragment not added
                            return@post
                        val message = json.getJSONObject("data").getString("message")
                        // Copies the message with a fixed clip label and passes the "copied" text
                        // to the helper.
                        ExtensionUtils.copyToClipboard(context, message, "Example-Chat", getString(R.string.copied_text))
                    }
                }
                "checkUnreadCount", "checkInbox" -> { /* ignored */
                }
            }
        }
    }

    private inner class ChatWebViewClient : WebViewClient() {
        /**
         * Each non-null URL is handled natively and returns true, so the WebView never follows a
         * link itself; a null request or URL returns false and the WebView loads it.
         */
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest?): Boolean =
            request?.url?.toString()?.run { handleUrlLoading(this); true } ?: false

        /**
         * Older API entry point, with the same handling as the override above.
         */
        @Deprecated("Deprecated in Java")
        override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean =
            url?.run { handleUrlLoading(this); true } ?: false
    }

    private inner class ChatWebChromeClient : WebChromeClient() {
        override fun onShowFileChooser(
            webView: WebView,
            filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: FileChooserParams?,
        ): Boolean {
            // A null callback returns false and no picker opens. Otherwise the callback is stored,
            // and true means a value will come later through resultMediaPickerLauncher.
            return when (filePathCallback) {
                null -> false
                else -> {
                    this@ChatFragment.filePathCallback = filePathCallback
                    resultMediaPickerLauncher.launch(MediaPickerLaunchRequest(allowMultiple = true))
                    true
                }
            }
        }
    }

    companion object {

        /**
         * Shared key: read from the arguments in resultBidLauncher, sent to
         * RespondTradeFlowActivity and read from the review result.
         */
        private const val ARG_MESSAGE_ID = "_message_id"

        /**
         * Action names that the page sends in "action" events and receives back through
         * window.completeAction.
         */
        private const val CHAT_ACTION_SELLER_RESPOND_BID = "respond_bid"
        private const val CHAT_ACTION_BUYER_REJECT_ITEM = "buyer_reject_item"

        /**
         * Name under which the interface object is exposed to the page's JavaScript.
         */
        private const val CHAT_HANDLER_TAG = "ChatHandler"

        const val TAG = "ChatFragment"

        /**
         * Both arguments are optional. A null thread leaves no "_chat_thread" key, so chatThread
         * starts as null until setThread or updateThread supplies one.
         */
        fun newInstance(chatThread: ChatThread? = null, chatMessage: ChatMessage? = null) =
            ChatFragment().apply {
                val args = Bundle().apply {
                    chatThread?.let { putParcelable("_chat_thread", it) }
                    chatMessage?.let { putParcelable("_message", it) }
                }
                arguments = args
            }
    }
}
