/*
 * Shows the archived inbox by hosting a ChatThreadsListFragment for InboxType.ARCHIVED and
 * reacting to ChatViewModel events. This fragment acts as the list's ItemClickCallback: a tap
 * opens ChatActivity, and the archive action asks the view model to unarchive the thread. When the
 * view model emits RemoveThread, the row is dropped from the child list and the change is reported
 * to whatever hosts this fragment. It also loads the web chat page into chatView when the app
 * holds no saved chat view state, and stores the WebView state in the app once a page finishes.
 */
package com.solveren.tise.chat.view.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.commit
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import com.google.android.material.appbar.MaterialToolbar
import com.solveren.tise.R
import com.solveren.tise.chat.view.ArchivedChatThreadsActivity
import com.solveren.tise.chat.view.ChatActivity
import com.solveren.tise.chat.viewmodel.ChatViewModel
import com.solveren.tise.components.App
import com.solveren.tise.components.base.BaseFragment
import com.solveren.tise.databinding.FragmentArchivedChatThreadsBinding
import com.solveren.tise.domain.model.chat.ChatThread
import com.solveren.tise.domain.model.chat.InboxType
import com.solveren.tise.network.WebChatCookieManager
import com.solveren.tise.utils.IconMessage
import com.solveren.tise.utils.UrlUtils
import com.solveren.tise.utils.binding.FragmentViewBindingDelegate
import com.solveren.tise.widgets.MessageBar
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseFragment::class)
class ArchivedChatThreadsFragment :
    Hilt_ArchivedChatThreadsFragment(R.layout.fragment_archived_chat_threads),
    ChatThreadsListFragment.ItemClickCallback {

    private val binding by FragmentViewBindingDelegate(FragmentArchivedChatThreadsBinding::class.java, this)

    private val chatViewModel: ChatViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Looking up the tag first stops a second list fragment being added when the view is
        // recreated and the child fragment manager has already restored the first one.
        if (childFragmentManager.findFragmentByTag("ChatThreadsListFragment") == null) {
            childFragmentManager.commit {
                replace(
                    R.id.fragment_container,
                    ChatThreadsListFragment.newInstance(
                        InboxType.ARCHIVED,
                        "InboxArchive",
                    ),
                    "ChatThreadsListFragment",
                )
            }
        }

        initChatWeb()

        chatViewModel.event.observe(viewLifecycleOwner) {
            when (it) {
                is ChatViewModel.Event.RemoveThread -> {
                    // removeThread is called only while the list fragment is attached and has a
                    // view. Otherwise the removal is skipped, but the result below is still
                    // reported.
                    val fragment = childFragmentManager.findFragmentByTag("ChatThreadsListFragment")
                    (fragment as? ChatThreadsListFragment)
                        ?.takeIf { fragmentContainer -> fragmentContainer.isAdded && fragmentContainer.view != null }
                        ?.removeThread(it.thread.id)

                    // The change is reported according to the host: ArchivedChatThreadsActivity
                    // gets RESULT_OK, and any other host gets an empty "fr_chat_thread" fragment
                    // result.
                    if (activity is ArchivedChatThreadsActivity) {
                        activity?.setResult(Activity.RESULT_OK)
                    } else {
                        setFragmentResult("fr_chat_thread", Bundle())
                    }
                }
                is ChatViewModel.Event.Error -> {
                    showError(it.message)
                }
            }
        }
    }

    private fun showError(message: String?) {
        // When the fragment is detached, nothing is shown. A null message falls back to the
        // generic error string.
        val activity = activity ?: return
        MessageBar(activity).show(
            IconMessage(
                message ?: getString(R.string.something_went_wrong),
                IconMessage.Type.ERROR
            ),
            activity.findViewById(android.R.id.content)
        )
    }

    private fun initChatWeb() {
        activity?.let { a ->
            (a.application as App).let { app ->
                if (app.chatViewState == null) {
                    WebChatCookieManager.setCookies(binding.chatView)
                    binding.chatView.webViewClient = object : WebViewClient() {
                        // Each finished page load overwrites the state saved in the app with the
                        // WebView's latest state.
                        override fun onPageFinished(view: WebView, url: String) {
                            val bundle = Bundle()
                            view.saveState(bundle)
                            app.saveChatViewState(bundle)
                        }
                    }
                    binding.chatView.loadUrl(UrlUtils.getWebChatBaseUri(a.packageManager, a.packageName))
                }
            }
        }
    }

    override fun onClickChatThread(chatThread: ChatThread) {
        activity?.apply {
            val intent = Intent(this, ChatActivity::class.java).apply {
                putExtra("_chat_thread", chatThread)
            }
            startActivity(intent)
            // Opening a thread also sets the host activity's result to OK, the same signal the
            // activity host gets when a thread is removed.
            setResult(Activity.RESULT_OK)
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)
        }
    }

    override fun onArchiveChatThread(chatThread: ChatThread) {
        // The list is not changed here. The row goes away only when the view model later emits
        // RemoveThread, and a failure arrives as an Error event instead.
        chatViewModel.unArchiveChatThread(chatThread)
    }

    override fun getToolbar(): MaterialToolbar = binding.toolbar

    override fun getTAG(): String = TAG

    override fun hasBackNavigation() = true

    companion object {
        const val TAG = "ArchivedChatThreadsFragment"
    }
}
