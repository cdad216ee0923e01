/*
 * Shows a searchable, paged list of chat participants and reports taps on them to the parent
 * fragment or the host activity. The first load runs in onViewCreated from the arguments; later
 * calls to search() wait searchDelay on a Timer, then run getChatParticipants on the UI thread.
 * Scrolling to the end follows the `next` cursor. Both paths send rows through addItemsToAdapter,
 * which drops excluded names and marks selected ones. The first page of the empty-query result is
 * cached, so clearing the query refills the list without a network call.
 */
package com.solveren.tise.chat.view.fragments

import android.content.Context
import android.os.Bundle
import android.view.View
import android.webkit.URLUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.solveren.tise.R
import com.solveren.tise.adapters.AnyListAdapter
import com.solveren.tise.adapters.delegates.chat.ChatGroupListAdapterDelegate
import com.solveren.tise.adapters.delegates.chat.ChatParticipantsListAdapterDelegate
import com.solveren.tise.commons.notNullOrEmpty
import com.solveren.tise.databinding.FragmentChatParticipantsListBinding
import com.solveren.tise.domain.helpers.UserPrefHelper
import com.solveren.tise.domain.model.chat.ChatParticipant
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.search.ResultSection
import com.solveren.tise.domain.repo.SearchRepository
import com.solveren.tise.kotlinext.ExtensionUtils
import com.solveren.tise.utils.UrlUtils
import com.solveren.tise.utils.binding.FragmentViewBindingDelegate
import dagger.hilt.android.AndroidEntryPoint
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint(Fragment::class)
class ChatParticipantsListFragment : Hilt_ChatParticipantsListFragment(R.layout.fragment_chat_participants_list) {
    companion object {
        const val TAG = "ChatParticipantsListFragment"
        private const val ARG_QUERY = "_query"
        private const val ARG_SELECTED = "_selected"
        private const val ARG_EXCLUDED = "_excluded"
        private const val ARG_SEARCH_USERS_ONLY = "_search_users_only"

        fun newInstance(
            userOnlySearch: Boolean = false,
            query: String = "",
            selected: ArrayList<String>? = null,
            excluded: ArrayList<String>? = null
        ) = ChatParticipantsListFragment().apply {
            // Selected and excluded lists are stored only when given. onViewCreated reads a
            // missing list as null and skips it.
            arguments = Bundle().apply {
                putString(ARG_QUERY, query)
                selected?.let { putStringArrayList(ARG_SELECTED, selected) }
                excluded?.let { putStringArrayList(ARG_EXCLUDED, excluded) }
                putBoolean(ARG_SEARCH_USERS_ONLY, userOnlySearch)
            }
        }
    }

    @Inject
    lateinit var searchRepository: SearchRepository

    @Inject
    lateinit var userPrefHelper: UserPrefHelper

    private var callback: ItemClickCallback? = null
    /**
     * Debounce delay in milliseconds between the last search() call and the network request.
     */
    private val searchDelay = 1000L
    private val binding by FragmentViewBindingDelegate(FragmentChatParticipantsListBinding::class.java, this)
    /**
     * Lazy, so the country code is read on the first fetch, after injection has happened.
     */
    private val countryCode by lazy { userPrefHelper.getCountryCode() }
    private var searchUsersOnly = false

    /**
     * Holds the first page of the empty-query result and its cursor. It is filled once, in
     * getChatParticipants, and search("") reads it back.
     */
    private val emptyQueryResult: SearchResult by lazy {
        return@lazy SearchResult(arrayListOf(), null)
    }

    /**
     * Names that start marked as selected. Rows are matched against them by item title, while
     * toggling adds and removes the user's username.
     */
    private val selectedParticipantNames: ArrayList<String> by lazy {
        return@lazy ArrayList<String>()
    }

    private val excludedParticipantNames: ArrayList<String> by lazy {
        return@lazy ArrayList<String>()
    }

    /**
     * Paging cursor, either a full URL or a path. While it is null, the scroll listener loads
     * nothing more.
     */
    private var next: String? = null
    /**
     * Blocks a second page request while one is in flight. search() clears it so paging can start
     * again after a new query.
     */
    private var isLoadingList = false
    private var searchJob: Job? = null
    private var pageJob: Job? = null
    private val adapter: AnyListAdapter by lazy { AnyListAdapter(delegatesManager) }

    private val delegatesManager: AdapterDelegatesManager<List<Any>> by lazy {
        AdapterDelegatesManager()
    }

    /**
     * A java.util.Timer cannot be scheduled again once cancelled, so search() makes a fresh one
     * after each cancel.
     */
    private var mSearchTimer = Timer()
    private var lastQuery = ""

    interface ItemClickCallback {
        fun onClickParticipant(participant: ChatParticipant)
    }

    private inner class QueryQueueTask(val query: String) : TimerTask() {
        /**
         * Runs on the Timer's own thread. It checks isAdded and then posts the fetch to the UI
         * thread, because the fetch touches views and lifecycleScope.
         */
        override fun run() {
            if (isAdded) {
                activity?.runOnUiThread {
                    getChatParticipants(query = query)
                }
            }
        }
    }

    /**
     * Builds the request from the query and the mode. For example, with searchUsersOnly false,
     * query "" and no selections, it sends search=null and context="chat". With query "an", it
     * sends search="an" and context=null. A users-only search always sends context=null.
     */
    private fun getChatParticipants(query: String = "") {
        val delimiters = if (searchUsersOnly) null else "chat"
        val fetchSpec = if (query.isNotEmpty()) query else null
        val includedThreads = if (query.isEmpty() && selectedParticipantNames.isEmpty()) delimiters else null

        // Stored so that search() can cancel this collection before it starts another.
        searchJob = lifecycleScope.launch {
            searchRepository.getUserSearchResults(search = fetchSpec, countryCode = countryCode, context = includedThreads)
                .collect { state ->
                    if (isActive && ExtensionUtils.isFragmentAndParentAdded(this@ChatParticipantsListFragment)) {
                        when (state) {
                            is CallState.Success -> {
                                binding.searchProgress.visibility = View.GONE
                                // Only the first section of the response is shown.
                                state.data?.sections.notNullOrEmpty { sections ->
                                    val section = sections[0]
                                    addItemsToAdapter(section)
                                    // Caches only the first empty-query response. Later
                                    // empty-query fetches leave the cache alone.
                                    if (query.isEmpty() && emptyQueryResult.items.isEmpty()) {
                                        emptyQueryResult.items.addAll(section.items)
                                        emptyQueryResult.next = state.data?.next
                                    }
                                }
                                // Updated on every success, even when no section came back, so a
                                // null `next` stops paging.
                                this@ChatParticipantsListFragment.next = state.data?.next
                            }
                            is CallState.Error -> {
                                binding.searchProgress.visibility = View.GONE
                            }
                            is CallState.LoadingFromNetwork -> {
                                binding.searchProgress.visibility = View.VISIBLE
                            }
                            else -> {}
                        }
                    }
                }
        }
    }

    /**
     * Maps each result item to a ChatParticipant, or drops it if its title is in the excluded
     * list, and appends the survivors. For example, with excluded ["bob"], selected ["ann"] and
     * titles bob and ann, one row is added: ann, marked selected.
     */
    private fun addItemsToAdapter(resultSection: ResultSection) {
        resultSection.items.map {
            val selected = selectedParticipantNames.any { name ->
                it.title == name
            }
            val excluded = excludedParticipantNames.any { name ->
                it.title == name
            }

            return@map if (!excluded) {
                ChatParticipant(selected, it)
            } else {
                null
            }
        }.filterNotNull().also { adapter.addItems(it) }
    }

    fun search(query: String, forceRefresh: Boolean = false) {
        // A repeat of the current query does nothing unless forceRefresh is set.
        if ((query == lastQuery) && !forceRefresh) {
            return
        }

        lastQuery = query

        // Stops the pending debounce, the running search and any page load, so results from the
        // old query cannot be appended to the new list.
        mSearchTimer.cancel()
        searchJob?.cancel()
        pageJob?.cancel()
        isLoadingList = false
        if (adapter.itemCount > 0) {
            adapter.clear()
        }
        // When the query is cleared and the cache is filled, the cached page and its cursor are
        // restored at once, with no timer and no request.
        if (lastQuery.isEmpty() && emptyQueryResult.items.isNotEmpty()) {
            binding.searchProgress.visibility = View.GONE
            addItemsToAdapter(ResultSection("", "users", emptyQueryResult.items))
            this@ChatParticipantsListFragment.next = emptyQueryResult.next
            return
        }

        // Show progress bar
        binding.searchProgress.visibility = View.VISIBLE

        // The new query is fetched searchDelay ms after its last call, because every earlier
        // schedule was cancelled above.
        mSearchTimer = Timer()
        mSearchTimer.schedule(QueryQueueTask(query), searchDelay)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // Takes the parent fragment first, and the activity otherwise. If neither implements
            // the interface, the cast fails, the error is logged and callback stays null, so taps
            // are silently ignored.
            callback = if (parentFragment is ItemClickCallback) {
                parentFragment as ItemClickCallback
            } else {
                activity as ItemClickCallback
            }
        } catch (e: ClassCastException) {
            Timber.e("${requireActivity()::class.simpleName} should implement ${ItemClickCallback::class.simpleName}")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.participants.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.participants.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Pages only on downward scrolls, and only while a cursor exists.
                if (dy > 0) {
                    next?.let { fetchSpec ->
                        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                        // Triggers when the last adapter item is visible. For example, with
                        // itemCount 20 and last visible position 19, 19 + 1 >= 20 starts a load.
                        if (!isLoadingList && (layoutManager.findLastVisibleItemPosition() + 1) >= layoutManager.itemCount) {
                            isLoadingList = true
                            pageJob = lifecycleScope.launch {
                                // A cursor that is not a full URL is treated as a path and
                                // prefixed with the host origin.
                                val url: String = if (URLUtil.isValidUrl(fetchSpec)) {
                                    fetchSpec
                                } else {
                                    UrlUtils.hostOrigin("https://marketplace.example") + fetchSpec
                                }

                                searchRepository.getUserSearchResultsByUrl(url).collect { state ->
                                    when (state) {
                                        is CallState.Success -> {
                                            // The flag is cleared before the attached check, so
                                            // paging is not left blocked after the view goes away.
                                            isLoadingList = false
                                            if (isActive && ExtensionUtils.isFragmentAndParentAdded(this@ChatParticipantsListFragment)) {
                                                state.data?.sections.notNullOrEmpty { sections ->
                                                    val section = sections[0]
                                                    addItemsToAdapter(section)
                                                }
                                                next = state.data?.next
                                            }
                                        }
                                        is CallState.Error -> {
                                            isLoadingList = false
                                        }
                                        is CallState.LoadingFromNetwork -> {
                                        }
                                        else -> {}
                                    }
                                }
                            }
                        }
                    }
                }
            }
        })

        delegatesManager.run {
            addDelegate(ChatParticipantsListAdapterDelegate(requireContext(), object : ChatParticipantsListAdapterDelegate.Callback {
                override fun onToggleParticipant(adapterPosition: Int) {
                    adapter.getItem(adapterPosition).let { item ->
                        if (item is ChatParticipant) {
                            // The row's selection is flipped in place. The name list changes only
                            // when the item has a username, but the callback fires either way.
                            item.selected = !item.selected
                            item.item.data.user?.username?.let { name ->
                                if (item.selected) {
                                    selectedParticipantNames.add(name)
                                } else {
                                    selectedParticipantNames.remove(name)
                                }
                            }
                            callback?.onClickParticipant(item)
                        }
                    }
                }
            }))

            addDelegate(ChatGroupListAdapterDelegate(object : ChatGroupListAdapterDelegate.Callback {
                // Group rows are forwarded to the callback without toggling any selection.
                override fun onSelectThread(adapterPosition: Int) {
                    adapter.getItem(adapterPosition).let { item ->
                        if (item is ChatParticipant) {
                            callback?.onClickParticipant(item)
                        }
                    }
                }
            }))
        }
        binding.participants.adapter = adapter

        searchUsersOnly = arguments?.getBoolean(ARG_SEARCH_USERS_ONLY) ?: false
        // The argument query becomes lastQuery before the first fetch, so a later search() with
        // the same text returns early.
        lastQuery = arguments?.getString(ARG_QUERY) ?: ""
        // Names already present are skipped, so rerunning onViewCreated does not duplicate
        // selections.
        arguments?.getStringArrayList(ARG_SELECTED)?.let { selected ->
            selectedParticipantNames.addAll(selected.filterNot { it in selectedParticipantNames })
        }
        arguments?.getStringArrayList(ARG_EXCLUDED)?.let { excluded ->
            excludedParticipantNames.addAll(excluded)
        }

        // Get participants
        getChatParticipants(query = lastQuery)
    }

    /**
     * Mutable, so the lazily created empty cache can be filled after the first response arrives.
     */
    internal data class SearchResult(val items: ArrayList<ResultSection.Item>, var next: String?)
}
