/*
 * Shows each SavedSearch in a mixed item list as a card with its name, summary, action buttons and
 * a horizontal row of ads. isForViewType claims SavedSearch items, and onCreateViewHolder builds a
 * holder whose buttons and ad taps report the holder's bindingAdapterPosition through Callbacks.
 * onBindViewHolder does a full bind when there are no payloads. With payloads, it refreshes only
 * the name and summary. A full bind asks the host to load ads through getAds until the search
 * reports adFetched, then shows either the ads or an empty state.
 */
package com.solveren.tise.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.solveren.tise.R
import com.solveren.tise.commons.money.MoneyFormatter
import com.solveren.tise.domain.model.search.SavedSearch
import com.solveren.tise.kotlinext.inflate
import com.solveren.tise.savedsearches.view.SavedSearchAdsListAdapter

class SavedSearchesListAdapterDelegate(
    private val context: Context,
    private val itemClickCallbacks: Callbacks,
    screenWidth: Int,
    private val moneyFormatter: MoneyFormatter,
) : AdapterDelegate<List<Any>>() {

    /**
     * Half of the screen width left after a 40sdp margin, so two ads fit side by side. For
     * example, with a 1080px screen and an 80px margin: (1080 - 80) / 2 = 500px.
     */
    private val adItemWidth = (screenWidth - context.resources.getDimensionPixelSize(R.dimen._40sdp)) / 2
    /**
     * One ad width plus 48sdp. With a 500px width and 96px for 48sdp, this gives 596px, the height
     * used for the empty state.
     */
    private val requestedHeight = adItemWidth + context.resources.getDimensionPixelSize(R.dimen._48sdp)

    /**
     * Every position passed here is the holder's bindingAdapterPosition, read when the event
     * happens. It indexes the adapter's item list, not the SavedSearch list alone.
     */
    interface Callbacks {
        fun onDeleteSavedSearch(position: Int)
        fun onEditSavedSearch(position: Int)
        fun onClickSavedSearch(position: Int)
        fun onAdClick(searchPosition: Int, adPosition: Int)
        fun getAds(position: Int)
    }

    companion object {
        /**
         * When onBindViewHolder receives this payload, only the name and summary are rebound, and
         * the ads row is left as it is.
         */
        const val PAYLOAD_UPDATE_SEARCH_PROPS = "_update_search_props"
    }

    inner class SavedSearchItemViewHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(parent.inflate(R.layout.list_item_saved_search)) {
        private val name: TextView = itemView.findViewById(R.id.saved_search_name)
        private val summary: TextView = itemView.findViewById(R.id.saved_search_summary)
        private val btnDelete: ImageView = itemView.findViewById(R.id.ic_delete_saved_search)
        private val btnEdit: ImageView = itemView.findViewById(R.id.ic_edit_saved_search)
        private val emptyState: ViewGroup = itemView.findViewById(R.id.empty_state)

        private val btnSeeAll: View = itemView.findViewById(R.id.btn_see_all)
        val ads: RecyclerView = itemView.findViewById(R.id.ads)
        private val loading: View = itemView.findViewById(R.id.progress_bar)

        /**
         * Turns a tap on an ad, given as its index inside this row, into onAdClick together with
         * the outer search's position.
         */
        private val onItemClickListener = object : SavedSearchAdsListAdapter.Callbacks {
            override fun onItemClick(position: Int) {
                itemClickCallbacks.onAdClick(bindingAdapterPosition, position)
            }
        }

        init {
            btnSeeAll.setOnClickListener { itemClickCallbacks.onClickSavedSearch(bindingAdapterPosition) }
            btnDelete.setOnClickListener { itemClickCallbacks.onDeleteSavedSearch(bindingAdapterPosition) }
            btnEdit.setOnClickListener { itemClickCallbacks.onEditSavedSearch(bindingAdapterPosition) }
            // Each holder builds its own ads adapter once, and later binds only refill it through
            // overrideItems.
            ads.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // Item animations are turned off for the ads row.
            ads.itemAnimator = null
            ads.adapter = SavedSearchAdsListAdapter(
                context, adItemWidth,
                onItemClickListener,
                moneyFormatter
            )
            // The resize is posted, so it runs on a later main-thread pass after construction
            // rather than inside the constructor.
            itemView.post {
                // Size the empty state to the height of the ads row.
                emptyState.layoutParams.height = requestedHeight
                emptyState.requestLayout()
            }
        }

        /**
         * Shared by the full bind and by the PAYLOAD_UPDATE_SEARCH_PROPS path, so it must only
         * touch the text views.
         */
        fun setSearchProps(savedSearch: SavedSearch) {
            name.text = savedSearch.search.name
            summary.text = savedSearch.search.description
        }

        /**
         * Picks one of three states. If ads are not fetched, the spinner shows and ads are
         * requested. If ads are fetched but the list is empty, the empty state shows. Otherwise
         * the ads are shown. Hidden views use INVISIBLE rather than GONE, so they keep their space
         * in the layout.
         */
        fun bind(savedSearch: SavedSearch) {
            setSearchProps(savedSearch)
            if (savedSearch.adFetched) {
                loading.visibility = View.GONE
                if (savedSearch.adverts.isEmpty()) {
                    emptyState.visibility = View.VISIBLE
                    ads.visibility = View.INVISIBLE
                } else {
                    emptyState.visibility = View.INVISIBLE
                    ads.visibility = View.VISIBLE
                    (ads.adapter as? SavedSearchAdsListAdapter)?.overrideItems(savedSearch.adverts)
                }
            } else {
                // Runs on every full bind while adFetched is false, so a rebind before the fetch
                // completes calls getAds again.
                itemClickCallbacks.getAds(bindingAdapterPosition)
                emptyState.visibility = View.INVISIBLE
                ads.visibility = View.INVISIBLE
                loading.visibility = View.VISIBLE
            }
            if (savedSearch.isHighlighted) {
                itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.button_stroke_grey))
            } else {
                // The background is cleared explicitly, because a recycled holder may still carry
                // the highlight colour.
                itemView.background = null
            }
        }
    }

    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        return items[position] is SavedSearch
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return SavedSearchItemViewHolder(parent)
    }

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val search = items[position] as SavedSearch
        val savedSearchHolder = holder as SavedSearchItemViewHolder
        // Payloads other than PAYLOAD_UPDATE_SEARCH_PROPS are ignored, so an update that carries
        // only other payloads changes nothing on screen.
        if (payloads.isEmpty()) {
            savedSearchHolder.bind(search)
        } else {
            payloads.forEach {
                if (it == PAYLOAD_UPDATE_SEARCH_PROPS) {
                    savedSearchHolder.setSearchProps(search)
                }
            }
        }
    }
}
