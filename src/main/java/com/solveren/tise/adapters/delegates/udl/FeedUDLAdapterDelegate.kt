/*
 * Binds TiseList entries from a mixed item list to feed rows in a delegate-based RecyclerView
 * adapter. isForViewType claims TiseList positions, onCreateViewHolder builds an ItemViewHolder,
 * and onBindViewHolder casts the item and passes it to bind. bind fills the cover, title, added
 * marker and follower count. Row taps report only the adapter position to the Callback, which must
 * look the item up itself.
 */
package com.solveren.tise.adapters.delegates.udl

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.request.RequestOptions
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.solveren.tise.R
import com.solveren.tise.domain.model.tiselist.TiseList
import com.solveren.tise.kotlinext.inflate
import com.solveren.tise.utils.GlideWrapper

class FeedUDLAdapterDelegate(
    val context: Context,
    private val userId: String,
    private val itemClickCallback: Callback
) : AdapterDelegate<List<Any>>() {

    /**
     * Built once per delegate and applied to every cover load, so loading, failed and null URLs
     * all show the same placeholder.
     */
    private val imageOptions: RequestOptions = RequestOptions().placeholder(R.drawable.bg_placeholder)
        .error(R.drawable.bg_placeholder)
        .fallback(R.drawable.bg_placeholder)

    interface Callback {
        fun onItemClick(adapterPosition: Int)
    }

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (holder as ItemViewHolder).bind(items[position] as TiseList)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = ItemViewHolder(parent)

    /**
     * Indexes directly, so a position outside items throws instead of answering false.
     */
    override fun isForViewType(items: List<Any>, position: Int): Boolean = items[position] is TiseList

    inner class ItemViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(parent.inflate(R.layout.list_item_udl)) {

        private val coverImage: ImageView = itemView.findViewById(R.id.list_cover)
        private val listTitle: AppCompatTextView = itemView.findViewById(R.id.list_title)
        private val added: ImageView = itemView.findViewById(R.id.ic_added_to_list)
        private val listFollowerCount: AppCompatTextView = itemView.findViewById(R.id.list_subscriber_count)

        init {
            // Square cover sized relative to the parent's width
            coverImage.layoutParams.apply {
                // A parent measured at 1000 px gives a 400 by 400 cover. The size is read once,
                // when the holder is created, so a parent that has not been measured yet gives 0
                // by 0.
                height = (parent.measuredWidth * 0.40f).toInt()
                width = (parent.measuredWidth * 0.40f).toInt()
            }
            itemView.setOnClickListener {
                // adapterPosition is read when the row is tapped, not at bind, so the callback
                // gets the row's current position after inserts or removals.
                itemClickCallback.onItemClick(adapterPosition)
            }
        }

        fun bind(tiseList: TiseList) {

            displayImage(tiseList.coverImage?.toString(), coverImage)
            listTitle.text = tiseList.name
            // The marker shows only when userId appears in the list's adIds.
            added.isVisible = tiseList.adIds.contains(userId)

            listFollowerCount.apply {
                text = this@FeedUDLAdapterDelegate.context.getString(R.string.list_follower_count, tiseList.subscriberCount)
                // A zero count hides the label, although its text is still set.
                isVisible = tiseList.subscriberCount > 0
            }
        }

        private fun displayImage(url: String?, imageView: ImageView) {
            // If GlideWrapper.with returns null, the safe-call chain stops and no load starts.
            GlideWrapper.with(context)
                ?.load(url)
                ?.apply(imageOptions)
                ?.into(imageView)
        }

    }
}
