/*
 * Shows the user's own lists in a horizontal RecyclerView so that one advert, passed in through
 * newInstance, can be toggled in or out of each list, and saves the changed lists when Done is
 * pressed. getLists streams the lists from UDLRepository into tiseLists and the adapter, with
 * three placeholder items shown while loading. Item clicks mark lists as changed through
 * FeedUDLAdapterDelegate.Callback. Done counts the changed lists into updateCount and starts one
 * updateList coroutine per list, and the save that brings the count to zero refreshes the stored
 * ad short ids and reports to the host's Callback. The search view filters tiseLists by name.
 */
package com.solveren.tise.fragments.udl

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.solveren.tise.R
import com.solveren.tise.adapters.AnyListAdapter
import com.solveren.tise.adapters.delegates.NoStyleSectionAdapterDelegate
import com.solveren.tise.adapters.delegates.udl.FeedUDLAdapterDelegate
import com.solveren.tise.components.AppsFlyerEventTracker
import com.solveren.tise.databinding.FragmentAddToUdlBinding
import com.solveren.tise.domain.helpers.UserPrefHelper
import com.solveren.tise.domain.model.ad.Advert
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.tiselist.TiseList
import com.solveren.tise.domain.repo.UDLRepository
import com.solveren.tise.kotlinext.isFragmentAndParentAdded
import com.solveren.tise.utils.IconMessage
import com.solveren.tise.utils.binding.FragmentViewBindingDelegate
import com.solveren.tise.widgets.MessageBar
import com.solveren.tise.widgets.TiseSearchView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint(Fragment::class)
class AddToUDLFragment : Hilt_AddToUDLFragment(R.layout.fragment_add_to_udl), FeedUDLAdapterDelegate.Callback {
    /**
     * Set from the fragment arguments in onViewCreated, so any use before that point throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var ad: Advert
    private var searchQuery: CharSequence? = null
    /**
     * Filled in onAttach only when the host activity implements Callback; otherwise it stays null
     * and onListUpdated is skipped.
     */
    internal var callback: Callback? = null
    private val spacing: Int by lazy {
        resources.getDimensionPixelOffset(R.dimen.multi_span_item_space_12dp)
    }

    @Inject
    lateinit var afEventTracker: AppsFlyerEventTracker
    @Inject
    lateinit var udlRepository: UDLRepository
    @Inject
    lateinit var userPrefHelper: UserPrefHelper
    /**
     * Kept on the fragment rather than the view, so together with listHeight it survives view
     * recreation and lets onViewCreated skip a second fetch.
     */
    internal var fetchedUDL = false
    internal var listHeight = 0

    internal val tiseLists by lazy { ArrayList<TiseList>() }
    /**
     * Three empty placeholders shown while the real lists load, so the RecyclerView has something
     * to lay out and measure.
     */
    internal val dummyTiseLists by lazy { arrayListOf(TiseList(), TiseList(), TiseList()) }
    internal var isAddingToList = false
    /**
     * Number of list saves still pending; Done sets it and each successful save decrements it.
     */
    internal var updateCount = 0

    /**
     * Lazily created on the fragment, so it and its items outlive a destroyed view and are
     * reattached in onViewCreated.
     */
    internal val adapter by lazy {
        AnyListAdapter(delegatesManager)
    }

    private val delegatesManager by lazy {
        AdapterDelegatesManager<List<Any>>()
    }

    private var searchViewState: Int = 1

    private val binding by FragmentViewBindingDelegate(FragmentAddToUdlBinding::class.java, this)

    private fun getLists() {
        lifecycleScope.launch {
            udlRepository.getSelfLists().collect { state ->
                if (!isActive || !isFragmentAndParentAdded()) return@collect
                when(state) {
                    is CallState.LoadingFromNetwork -> {
                        binding.progressBar.visibility = View.VISIBLE
                        adapter.overrideItems(dummyTiseLists)
                        // Posted so the measurement runs after the placeholders are laid out, and
                        // the measured height is then fixed as the list's height so it does not
                        // resize when real items replace the placeholders.
                        binding.userDefinedLists.post {
                            listHeight = binding.userDefinedLists.measuredHeight
                            binding.userDefinedLists.layoutParams.height = listHeight
                        }
                    }
                    is CallState.Success -> {
                        fetchedUDL = true
                        binding.progressBar.visibility = View.GONE
                        // Appends rather than replaces, and a null data payload adds nothing,
                        // which leads to the empty placeholder below.
                        state.data?.let { tiseLists.addAll(it) }
                        if (tiseLists.isNotEmpty()) {
                            adapter.overrideItems(tiseLists)
                        } else {
                            adapter.clear()
                            binding.placeholderNoLists.visibility = View.VISIBLE
                        }
                    }
                    is CallState.Error -> {
                        binding.progressBar.visibility = View.GONE
                    }
                    else -> {}
                }
            }
        }
    }

    private fun updateList(tiseList: TiseList) {
        // Decides which one of addAdvert and removeAdvert receives the ad's short id, based on
        // whether this list's adIds already contain it; the other argument is null.
        val shouldRemoveAdId = tiseList.adIds.contains(ad.shortId)
        lifecycleScope.launch {
            udlRepository.updateList(
                id = tiseList.id,
                addAdvert = if (shouldRemoveAdId) ad.shortId else null,
                removeAdvert = if (!shouldRemoveAdId) ad.shortId else null
            )
                .collect { state ->
                    if (!isActive || !isFragmentAndParentAdded()) return@collect
                    when (state) {
                        is CallState.LoadingFromNetwork -> {
                            // Blocks onItemClick while a save is in flight and lets the delegate
                            // redraw the item in its busy state.
                            isAddingToList = true
                            adapter.updateItem(tiseList)
                        }
                        is CallState.Success -> {
                            trackAddedToListEvent()
                            isAddingToList = false
                            adapter.updateItem(tiseList)
                            // Only the save that brings the count to zero runs this block; for
                            // example, with three changed lists the third success makes it zero.
                            // An Error does not decrement, so a failed save keeps onListUpdated
                            // from being called.
                            if (--updateCount == 0) {
                                // update the saved ids of ads kept in custom lists
                                val adShortIds = HashSet<String>()
                                // Copies the stored ids into a mutable set, so that the stored
                                // value is only replaced by the assignment below.
                                adShortIds.addAll(userPrefHelper.adShortIdsInCustomList.toList())
                                // Items are cast to TiseList on the assumption that the adapter
                                // only holds lists; a null item list counts as the ad not being in
                                // any list.
                                val adInLists = adapter.items?.any {
                                    (it as TiseList).adIds.contains(ad.shortId)
                                } ?: false
                                // Adds the id when some list now holds the ad, and removes it when
                                // no list does.
                                if (adInLists && !adShortIds.any { it == ad.shortId }) {
                                    adShortIds.add(ad.shortId)
                                } else if (adapter.items?.none {
                                        (it as TiseList).adIds.contains(ad.shortId)
                                    } == true) {
                                    adShortIds.remove(ad.shortId)
                                }
                                userPrefHelper.adShortIdsInCustomList = adShortIds

                                callback?.onListUpdated(
                                    message = context?.getString(R.string.changes_saved).orEmpty()
                                )
                            }
                        }
                        is CallState.Error -> {
                            isAddingToList = false
                            adapter.updateItem(tiseList)
                            // Shows the repository's message, or a generic one if it is null,
                            // anchored to the activity's content view.
                            activity?.let {
                                MessageBar(it).show(
                                    message = IconMessage(
                                        message = state.errorMessage ?: getString(R.string.something_went_wrong),
                                        type = IconMessage.Type.ERROR
                                    ),
                                    anchor = it.findViewById(android.R.id.content)
                                )
                            }
                        }
                        else -> {}
                    }
                }
        }
    }

    internal fun trackAddedToListEvent() {
        afEventTracker.trackAddedTiseToList()
    }

    fun onBackPressed(): Boolean {
        return binding.searchView.onBackPressed()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            callback = activity as Callback
        } catch (ignored: ClassCastException) {
            // A host without Callback is only logged, not treated as an error.
            Timber.d("${requireActivity()::class.simpleName} should implement ${Callback::class.simpleName}")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Android 13 and newer use the typed getParcelable overload, and older releases cast the
        // untyped result. A missing or wrong-typed argument fails fast here.
        ad = arguments?.run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getParcelable(ARG_AD, Advert::class.java)
            } else {
                getParcelable<Parcelable>(ARG_AD) as? Advert
            }
        } ?: throw IllegalArgumentException("Expecting an ${Advert::class.simpleName} object")

        binding.userDefinedLists.apply {
            layoutManager = LinearLayoutManager(
                context, LinearLayoutManager.HORIZONTAL, false
            )

            addItemDecoration(CustomSpacesDecoration())
        }

        // item view type
        delegatesManager.apply {
            addDelegate(FeedUDLAdapterDelegate(requireContext(), ad.shortId, this@AddToUDLFragment))

            setFallbackDelegate(NoStyleSectionAdapterDelegate(getString(R.string.item_not_found)))
        }

        // RecyclerView.Adapter throws if stable ids are changed while observers are registered,
        // which happens when the retained adapter is reattached to a recreated view.
        if (!adapter.hasObservers()) {
            adapter.setHasStableIds(false)
        }
        binding.userDefinedLists.adapter = adapter

        // get UDLs
        if (!(fetchedUDL && listHeight > 0)) {
            getLists()
        } else {
            binding.userDefinedLists.layoutParams.height = listHeight
            if (tiseLists.isEmpty()) {
                binding.placeholderNoLists.visibility = View.VISIBLE
            }
        }
        binding.searchView.apply {
            queryText = searchQuery
            state = searchViewState
            setCallbacks(object : TiseSearchView.CallbacksAdapter() {
                // Rebuilds the adapter from tiseLists on each search with a case-insensitive name
                // match; an empty query shows every list.
                override fun onSearch(query: CharSequence) {
                    adapter.clear()
                    if (query.isNotEmpty()) {
                        adapter.addItems(
                            tiseLists.filter {
                                it.name.contains(query, true)
                            }
                        )
                    } else {
                        adapter.addItems(tiseLists)
                    }
                }

                override fun onCollapseSearchView() {
                    // Restores the full list only if a non-empty query had filtered it.
                    if (binding.searchView.queryText?.isNotEmpty() == true) {
                        adapter.clear()
                        adapter.addItems(tiseLists)
                    }
                }
            })
        }

        binding.btnDone.setOnClickListener {
            // A list counts as changed when its isUpdated flag is set, which onItemClick causes
            // through updateAd.
            updateCount = adapter.items?.count { (it as TiseList).isUpdated } ?: 0
            if (updateCount == 0) {
                // With nothing changed, the activity closes with RESULT_CANCELED and no request is
                // sent.
                activity?.setResult(Activity.RESULT_CANCELED)
                activity?.onBackPressed()
            } else {
                // Each changed list gets its own coroutine, so the saves run at the same time and
                // finish in any order, which is why updateCount is used to find the last one.
                adapter.items?.forEach {
                    if ((it as TiseList).isUpdated) {
                        updateList(it)
                    }
                }
            }
        }
    }

    /*interface FeedUDLAdapterDelegate.Callback*/
    override fun onItemClick(adapterPosition: Int) {
        // Clicks are ignored while any save is loading, so a list cannot be toggled again
        // mid-request.
        if (!isAddingToList) {
            (adapter.getItem(adapterPosition) as? TiseList)?.let {
                it.updateAd(ad.shortId)
                adapter.updateItem(it)
            }
        }
    }

    /*interface Callback*/
    interface Callback {
        fun onListUpdated(message: String)
    }

    /**
     * Gives each item left spacing and only the last item right spacing; with three items,
     * position 2 gets spacing on both sides, so the gaps are even and both ends are padded.
     */
    private inner class CustomSpacesDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val adapterPosition = parent.getChildAdapterPosition(view)
            // A missing adapter counts as zero items, so no position matches the last one and no
            // item gets right spacing.
            val itemCount = parent.adapter?.itemCount ?: 0
            outRect.left = spacing
            outRect.right = if (adapterPosition == itemCount - 1) spacing else 0
        }
    }

    companion object {
        const val TAG = "AddToUDLFragment"
        private const val ARG_AD = "_ad"

        /**
         * The advert travels as a Parcelable under ARG_AD, which onViewCreated reads back.
         */
        fun newInstance(ad: Advert): AddToUDLFragment {
            return AddToUDLFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_AD, ad)
                }
            }
        }
    }
}
