/*
 * Shows a paged list of chat threads for one inbox type, first from a per-user JSON cache file and
 * then from the chat repository. getChatThreads reads the cache, empties the file and shows what
 * it held; an adapter observer then calls pullLatest once to merge newer threads at the top, and
 * with no cache it calls requestChatThreads instead. Scrolling to the last row fetches the page
 * held in nextPage, with isLoadingList holding back repeat fetches. onDestroy writes the current
 * items and nextPage back to the same file. Clicks and archive actions go out through
 * ItemClickCallback, taken from the parent fragment or the activity.
 */
package com.solveren.tise.chat.view.fragments

import android.content.Context
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.URLUtil
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.solveren.tise.R
import com.solveren.tise.adapters.AnyListAdapter
import com.solveren.tise.adapters.delegates.chat.ChatThreadsListAdapterDelegate
import com.solveren.tise.commons.notNullOrEmpty
import com.solveren.tise.components.App
import com.solveren.tise.databinding.FragmentChatThreadsListBinding
import com.solveren.tise.domain.helpers.FileHelper
import com.solveren.tise.domain.helpers.UserPrefHelper
import com.solveren.tise.domain.model.chat.ChatThread
import com.solveren.tise.domain.model.chat.InboxType
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.common.ResultsResponse
import com.solveren.tise.domain.model.common.error.ApiError
import com.solveren.tise.domain.repo.ChatRepository
import com.solveren.tise.domain.utils.deserializers.UriTypeHierarchyAdapter
import com.solveren.tise.kotlinext.isFragmentAndParentAdded
import com.solveren.tise.kotlinext.putEnum
import com.solveren.tise.utils.Commons
import com.solveren.tise.utils.UrlUtils
import com.solveren.tise.utils.binding.FragmentViewBindingDelegate
import dagger.hilt.android.AndroidEntryPoint
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

@AndroidEntryPoint(Fragment::class)
class ChatThreadsListFragment : Hilt_ChatThreadsListFragment(R.layout.fragment_chat_threads_list) {
    /**
     * Used by the item decoration below as the bottom offset of the last row only.
     */
    private val itemSpacing: Int by lazy { resources.getDimensionPixelSize(R.dimen.share_padding_6_dp) } // 6 dp

    // Helper Ivars
    private val APIRequestUrl by lazy {
        // Built once per fragment. A null or empty inbox key gives the bare threads URL; a key "k"
        // appends "?k=true". The string is also hashed into the cache file name, so each inbox
        // type keeps its own file.
        StringBuilder()
            .append(UrlUtils.hostOrigin("https://chat.app.example") + "/chat/threads")
            .append(if (inboxType.key.isNullOrEmpty()) "" else "?${inboxType.key}=true")
            .toString()
    }

    /**
     * Holds the row delegate added in onViewCreated; it must be filled before the adapter is
     * attached to the RecyclerView.
     */
    private val adapterDelegatesManager by lazy { AdapterDelegatesManager<List<Any>>() }

    /**
     * Lazy on the fragment, not the view, so the items outlive view recreation;
     * getChatThreadsIfEmpty relies on that to skip reloading.
     */
    private val adapter by lazy { AnyListAdapter(adapterDelegatesManager) }

    // Injected Ivars
    @Inject
    lateinit var chatRepository: ChatRepository

    @Inject
    lateinit var fileHelper: FileHelper

    @Inject
    lateinit var userPrefHelper: UserPrefHelper
    /**
     * Paired with the request URL in the cache file name so two users on one device never read
     * each other's cache.
     */
    private val userId by lazy { userPrefHelper.getUserId() }

    private val binding by FragmentViewBindingDelegate(FragmentChatThreadsListBinding::class.java, this)

    // State Ivars
    private var itemClickCallback: ItemClickCallback? = null

    /**
     * Read back as a string and turned into the enum with valueOf; a missing argument falls back
     * to ALL, while a string that names no constant makes valueOf throw.
     */
    private val inboxType by lazy {
        (arguments?.getString(ARG_INBOX_TYPE))?.let {
            InboxType.valueOf(it)
        } ?: InboxType.ALL
    }

    /**
     * Next-page link from the last response, either a full URL or a relative one; null or empty
     * stops paging from the scroll listener.
     */
    private var nextPage: String? = null

    /**
     * True while a list request is in flight; the scroll listener checks it so one scroll gesture
     * cannot start several page loads.
     */
    private var isLoadingList: Boolean = false

    /**
     * Removes the first row whose id matches and does nothing when none does. Every item is cast
     * to ChatThread, so the adapter must hold only threads. If the list becomes empty, the
     * placeholder matching the inbox type is shown.
     */
    fun removeThread(threadId: String) {
        val thread = adapter.getItems()
            ?.find {
                (it as ChatThread).id == threadId
            }
        thread?.let {
            adapter.removeItem(it)
            if (adapter.getItems().isNullOrEmpty()) {
                if (inboxType == InboxType.ARCHIVED) {
                    setPlaceholder(
                        R.drawable.ic_chat_inbox_archive,
                        R.string.placeholder_empty_archived_chat
                    )
                } else {
                    setPlaceholder(
                        R.drawable.ic_chat_inbox_empty,
                        R.string.placeholder_no_chat
                    )
                }
                binding.chatThreadsPlaceholder.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Asks for threads newer than the first row's updated_at, the newest thread since the list is
     * kept newest-first; refreshAll passes null to ask for everything. An empty adapter also
     * yields null.
     */
    fun pullLatest(refreshAll: Boolean = false) {
        val latestThreadDate = if (!refreshAll) {
            adapter.getItems()?.firstOrNull()?.let {
                (it as ChatThread).updated_at
            }
        } else {
            null
        }
        lifecycleScope.launch {
            chatRepository.getChatThreads(inboxType, latestThreadDate)
                .collect { result ->
                    if (!isActive || !isFragmentAndParentAdded()) return@collect
                    when (result) {
                        is CallState.Success -> {
                            binding.swipeRefreshLayout.isRefreshing = false
                            isLoadingList = false
                            val data: ResultsResponse<ChatThread>? = result.data
                            data?.results.notNullOrEmpty { threads ->
                                binding.chatThreadsPlaceholder.visibility = View.GONE
                                // A response with a next link is treated as a full first page: the
                                // list is replaced and paging restarts from that link.
                                if (data?.next != null) {
                                    nextPage = data.next
                                    adapter.clear()
                                    adapter.addItems(threads)
                                } else {
                                    // Otherwise each returned thread is placed at its index in the
                                    // response. For example, response [B, C] with B already at row
                                    // 3 and C new moves B to row 0 and inserts C at row 1; rows
                                    // below keep their order.
                                    threads.forEachIndexed { index, chatThread ->
                                        val oldThread = adapter.getItems()?.find {
                                            (it as ChatThread).id == chatThread.id
                                        }
                                        oldThread?.let {
                                            adapter.replaceAndMoveItem(it, chatThread, index)
                                        } ?: run {
                                            adapter.addItem(chatThread, index)
                                        }
                                    }
                                    // Brings the moved or inserted threads at the top into view.
                                    binding.chatThreads.scrollToPosition(0)
                                }
                            }
                        }
                        is CallState.Error -> {
                            binding.swipeRefreshLayout.isRefreshing = false
                            isLoadingList = false
                        }
                        is CallState.LoadingFromNetwork -> {
                            isLoadingList = true
                        }
                    }
                }
        }
    }

    /**
     * Skips the load when rows survive from an earlier view of the same fragment instance.
     */
    private fun getChatThreadsIfEmpty() {
        if (adapter.getItems().isNullOrEmpty()) {
            getChatThreads()
        }
    }

    /**
     * url is the page to fetch; it is only used when the cache holds no threads.
     */
    private fun getChatThreads(url: String? = null) {
        lifecycleScope.launch {
            // Must match the name onDestroy writes, or the cache would never be found.
            val md5FileName = Commons.md5(APIRequestUrl, userId) + ".json"
            val cachedChatThreads = fileHelper.getCachedChatThreads(md5FileName)
            val results = cachedChatThreads?.results
            if (!results.isNullOrEmpty()) {
                // Once the cached threads are shown, pull the latest ones
                adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                    // Unregisters itself on the first insert so pullLatest runs exactly once,
                    // after onLoadItems has added the cached rows and the newest cached updated_at
                    // is available.
                    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                        adapter.unregisterAdapterDataObserver(this)
                        pullLatest()
                    }
                })

                //  clear the earlier cache json file
                try {
                    // MODE_PRIVATE replaces the file, so the cache is used once and stays empty
                    // until onDestroy writes it again; later page loads therefore go to the
                    // network.
                    val outputStream = requireContext().openFileOutput(md5FileName, Context.MODE_PRIVATE)
                    outputStream.write("".encodeToByteArray())
                    outputStream.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }

                // Non-null here because results was read from it and is not empty.
                onLoadItems(results, cachedChatThreads!!.next)
            } else {
                requestChatThreads(url)
            }
        }
    }

    /**
     * One collector handles both sources: a non-empty url fetches that page, anything else fetches
     * the first page for the inbox type.
     */
    private fun requestChatThreads(url: String? = null) {
        lifecycleScope.launch {
            val flowCollector = FlowCollector<CallState<ResultsResponse<ChatThread>, ApiError>> { result ->
                if (!isActive || !isFragmentAndParentAdded()) return@FlowCollector
                when (result) {
                    is CallState.Success -> {
                        isLoadingList = false
                        binding.inboxLoadProgress.visibility = View.GONE
                        // A null body becomes an empty list and a null next link, so onLoadItems
                        // still decides on the placeholder and paging stops.
                        val (content, next) = result.data.run { Pair(this?.results ?: arrayListOf(), this?.next) }

                        onLoadItems(content, next)
                    }
                    is CallState.Error -> {
                        binding.inboxLoadProgress.visibility = View.GONE
                        // Clearing nextPage stops further page loads after a failure; the error
                        // placeholder only shows when there are no rows to keep.
                        nextPage = null
                        if (adapter.getItems().isNullOrEmpty()) {
                            setPlaceholder(R.drawable.ic_chat_inbox_empty, R.string.placeholder_chat_error)
                            binding.chatThreadsPlaceholder.visibility = View.VISIBLE
                        } else {
                            binding.chatThreadsPlaceholder.visibility = View.GONE
                        }
                    }
                    is CallState.LoadingFromNetwork -> {
                        isLoadingList = true
                        binding.inboxLoadProgress.visibility = View.VISIBLE
                    }
                }
            }
            if (!url.isNullOrEmpty()) {
                chatRepository.getChatThreadsByUrl(url).collect(flowCollector)
            } else {
                chatRepository.getChatThreads(inboxType, null).collect(flowCollector)
            }
        }
    }

    /**
     * textSecondary of -1 hides the second line; every call in this class leaves it at that
     * default.
     */
    private fun setPlaceholder(
        @DrawableRes icon: Int,
        @StringRes textPrimary: Int,
        @StringRes textSecondary: Int = -1
    ) {
        binding.icChatPlaceholder.setImageResource(icon)
        binding.chatPlaceholderTextPrimary.text = getString(textPrimary)
        if (textSecondary == -1) {
            binding.chatPlaceholderTextSecondary.visibility = View.GONE
        } else {
            binding.chatPlaceholderTextSecondary.apply {
                visibility = View.VISIBLE
                text = getString(textSecondary)
            }
        }
    }

    /**
     * Appends to the existing rows rather than replacing them, so successive pages build up one
     * list. nextPageUrl is stored as its string form, and null stops paging.
     */
    internal fun onLoadItems(list: List<ChatThread>, nextPageUrl: Any?) {
        nextPage = nextPageUrl?.toString()
        adapter.addItems(list)
        if (adapter.getItems().isNullOrEmpty()) {
            if (inboxType == InboxType.ARCHIVED) {
                setPlaceholder(
                    R.drawable.ic_chat_inbox_archive,
                    R.string.placeholder_empty_archived_chat
                )
            } else {
                setPlaceholder(
                    R.drawable.ic_chat_inbox_empty,
                    R.string.placeholder_no_chat
                )
            }
            binding.chatThreadsPlaceholder.visibility = View.VISIBLE
        } else {
            binding.chatThreadsPlaceholder.visibility = View.GONE
        }
    }

    /**
     * Errors and loading states are ignored, so the thread stays unread in the list if the call
     * fails.
     */
    private fun markThreadAsRead(chatThread: ChatThread) {
        lifecycleScope.launch {
            chatRepository.markChatThreadAsRead(chatThread.id).collect { result ->
                when (result) {
                    is CallState.Success -> {
                        // The flag is changed on the same object held by the adapter, and
                        // replacing the item with itself makes the row redraw.
                        chatThread.has_unread_messages = false
                        if (isActive && isFragmentAndParentAdded()) {
                            adapter.replaceItem(chatThread, chatThread)
                        }
                        (activity?.application as? App)?.unseenCountsDataManager?.syncData()
                    }
                    else -> {
                    }
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The parent fragment is preferred; otherwise the activity must implement the
            // callback, and if the cast fails the exception is caught and the callback stays null,
            // so clicks and archive actions do nothing.
            itemClickCallback = parentFragment as? ItemClickCallback ?: activity as ItemClickCallback
        } catch (e: ClassCastException) {
            e.printStackTrace()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.chatThreads.layoutManager = LinearLayoutManager(context)
        binding.chatThreads.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Only downward scrolls with no load in flight can trigger paging, and only once
                // the last row is visible.
                if (dy > 0 && !isLoadingList) {
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    if (layoutManager.findLastVisibleItemPosition() == layoutManager.itemCount - 1) {
                        nextPage?.let { nextPageUrl ->
                            if (nextPageUrl.isNotEmpty()) {
                                // Set before the asynchronous call so scroll events arriving
                                // meanwhile do not start a second load.
                                isLoadingList = true
                                // A link that URLUtil does not accept as a full URL, such as a
                                // path, gets the host origin prefixed.
                                getChatThreads(
                                    if (!URLUtil.isValidUrl(nextPageUrl)) {
                                        UrlUtils.hostOrigin("https://chat.app.example") + nextPageUrl
                                    } else {
                                        nextPageUrl
                                    }
                                )
                            }
                        }
                    }
                }
            }
        })
        binding.chatThreads.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val itemPosition = parent.getChildAdapterPosition(view)
                parent.adapter?.let { listAdapter ->
                    if (itemPosition == listAdapter.itemCount - 1) {
                        outRect.bottom = itemSpacing
                    }
                }
            }
        })
        adapterDelegatesManager.addDelegate(
            ChatThreadsListAdapterDelegate(
                requireContext(),
                object : ChatThreadsListAdapterDelegate.Callback {
                    override fun onItemClick(adapterPosition: Int) {
                        (adapter.getItem(adapterPosition) as? ChatThread)?.let { thread ->
                            if (thread.has_unread_messages) {
                                markThreadAsRead(thread)
                            }

                            itemClickCallback?.onClickChatThread(thread)
                        }
                    }

                    override fun onArchiveChat(adapterPosition: Int) {
                        (adapter.getItem(adapterPosition) as? ChatThread)?.let {
                            itemClickCallback?.onArchiveChatThread(it)
                        }
                    }
                }
            )
        )
        binding.chatThreads.adapter = adapter
        // Swipe refresh only merges newer threads at the top; it never reloads the whole list.
        binding.swipeRefreshLayout.setOnRefreshListener {
            pullLatest()
        }
        getChatThreadsIfEmpty()
    }

    /**
     * Runs when the fragment itself is destroyed. With no rows nothing is written, leaving the
     * emptied cache so the next start loads from the network.
     */
    override fun onDestroy() {
        if (adapter.getItems().isNullOrEmpty()) {
            super.onDestroy()
            return
        }

        try {
            val type = object : TypeToken<List<ChatThread>>() {}.type
            // The Uri adapter lets Gson serialize the Uri fields of ChatThread.
            val gson = GsonBuilder().registerTypeAdapter(Uri::class.java, UriTypeHierarchyAdapter()).create()
            val jsonStr = gson.toJson(adapter.items, type)

            // Same shape the cache is read back in, a results array plus a next link; org.json
            // drops the next key when nextPage is null.
            val jsonOuter = JSONObject()
                .put("results", JSONArray(jsonStr))
                .put("next", nextPage)
            val textToSave = jsonOuter.toString().encodeToByteArray()

            val md5FileName = Commons.md5(APIRequestUrl, userId) + ".json"
            val outputStream = requireContext().openFileOutput(md5FileName, Context.MODE_PRIVATE)
            outputStream.write(textToSave)
            outputStream.close()
        } catch (e: JSONException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            // In finally so the superclass call still runs when writing the cache fails.
            super.onDestroy()
        }
    }

    /**
     * Implemented by the parent fragment or the activity, whichever onAttach finds first.
     */
    interface ItemClickCallback {
        fun onClickChatThread(chatThread: ChatThread)

        fun onArchiveChatThread(chatThread: ChatThread)
    }

    companion object {
        private const val ARG_INBOX_TYPE = "_inbox_type"
        private const val ARG_TRACKING_NAME = "_tracking_name"

        const val TAG = "ChatThreadsListFragment"

        /**
         * Builds the argument bundle that the inboxType property reads back on first use.
         */
        fun newInstance(inboxType: InboxType, trackingName: String): ChatThreadsListFragment {
            val args = Bundle()
            args.putEnum(ARG_INBOX_TYPE, inboxType)
            args.putString(ARG_TRACKING_NAME, trackingName)
            val fragment = ChatThreadsListFragment().apply {
                arguments = args
            }
            return fragment
        }
    }
}
