/*
 * Binds TiseList entries to grid tiles on a profile screen, as a section delegate whose span count
 * comes from AbsSectionItemAdapterDelegate. For each position the adapter asks isForViewType and
 * getSpanSize, creates an ItemViewHolder, and calls bind to fill the cover, title and follower
 * count. Taps pass the current adapter position to an ItemClickCallback, such as UDLClickListener,
 * which fetches the list again by that position.
 */
package com.solveren.tise.adapters.delegates.udl

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade
import com.solveren.tise.R
import com.solveren.tise.adapters.delegates.AbsSectionItemAdapterDelegate
import com.solveren.tise.domain.model.tiselist.TiseList
import com.solveren.tise.kotlinext.inflate
import com.solveren.tise.utils.GlideWrapper

class ProfileUDLAdapterDelegate(
    val context: Context,
    spanCount: Int,
    private val itemClickCallback: AbsSectionItemAdapterDelegate.ItemClickCallback
) :
    AbsSectionItemAdapterDelegate(spanCount) {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = ItemViewHolder(parent)

    override fun getSpanSize(adapterPosition: Int, listPosition: Int): Int {
        // Uses integer division: with spanCount 4 each tile takes 2 spans, and with spanCount 3 a
        // tile takes 1.
        return spanCount / 2
    }

    /**
     * getOrNull makes a position past the end answer false instead of throwing.
     */
    override fun isForViewType(items: List<Any>, position: Int): Boolean = items.getOrNull(position) is TiseList

    /**
     * The cast holds only because isForViewType accepted this position as a TiseList.
     */
    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (holder as ItemViewHolder).bind(items[position] as TiseList)
    }

    inner class ItemViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(parent.inflate(
        R.layout.list_item_profile_udl
    )) {

        val coverImage: ImageView = itemView.findViewById(R.id.cover_image)
        val listTitle: AppCompatTextView = itemView.findViewById(R.id.list_title)
        val listFollowerCount: AppCompatTextView = itemView.findViewById(R.id.list_subscriber_count)

        init {
            // The position is read at tap time, so it follows later inserts and removals.
            itemView.setOnClickListener {
                itemClickCallback.onItemClick(adapterPosition)
            }
        }

        fun bind(udl: TiseList) {
            displayImage(udl.coverImage?.toString(), coverImage)

            listTitle.text = udl.name

            listFollowerCount.apply {
                text = this@ProfileUDLAdapterDelegate.context.getString(R.string.list_follower_count, udl.subscriberCount)
                // Zero followers hides the count label.
                isVisible = udl.subscriberCount > 0
            }
        }


        private fun displayImage(url: String?, imageView: ImageView) {

            // Options are chained on each load, not shared. The placeholder covers loading, error
            // and a null URL, AT_MOST downsampling keeps the decoded image no larger than the
            // target, and a cross-fade plays on arrival. A null from GlideWrapper.with skips the
            // whole load.
            GlideWrapper.with(context)
                ?.load(url)
                ?.placeholder(R.drawable.bg_placeholder)
                ?.error(R.drawable.bg_placeholder)
                ?.fallback(R.drawable.bg_placeholder)
                ?.downsample(DownsampleStrategy.AT_MOST)
                ?.transition(withCrossFade())
                ?.into(imageView)
        }
    }
}
