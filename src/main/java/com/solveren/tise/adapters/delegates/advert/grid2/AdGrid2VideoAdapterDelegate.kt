/*
 * Shows grid-2 adverts that have a videoUri, playing the video muted inside the cell. Each holder
 * owns one FeedVideoViewHelper. Players follow window attachment: attaching a holder creates a
 * player, and detaching it releases the player. bind hands the URI to the helper. If bind runs
 * before attach, the helper keeps the URI and starts it once initExoPlayer creates the player.
 */
package com.solveren.tise.adapters.delegates.advert.grid2

import android.content.Context
import android.view.ViewGroup
import android.view.ViewStub
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.solveren.tise.R
import com.solveren.tise.adapters.delegates.AbsSectionItemAdapterDelegate
import com.solveren.tise.commons.money.MoneyFormatter
import com.solveren.tise.domain.model.ad.Advert
import com.solveren.tise.utils.ExoPlayerReferenceTracker

class AdGrid2VideoAdapterDelegate(
    context: Context,
    spanCount: Int,
    itemStyleCallbacks: AbsSectionItemAdapterDelegate.ItemStyleCallback,
    private val itemClickCallback: AbsSectionItemAdapterDelegate.ItemClickCallback,
    private val exoPlayerReferenceTracker: ExoPlayerReferenceTracker,
    moneyFormatter: MoneyFormatter
) : AbsAdGrid2AdapterDelegate(
    context,
    spanCount,
    itemStyleCallbacks,
    itemClickCallback,
    moneyFormatter
) {
    override fun onCreateViewHolder(parent: ViewGroup) =
        Grid2VideoViewHolder(parent, R.layout.list_item_feed_grid2, exoPlayerReferenceTracker)

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        val viewHolder: Grid2VideoViewHolder = holder as Grid2VideoViewHolder
        val item = items[position] as Advert
        viewHolder.bind(item)
    }

    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        val advert = items.getOrNull(position)
        if (advert is Advert) {
            val style = itemStyleCallback.getStyleForItemAt(position)

            // Mirror of AdGrid2AdapterDelegate: only adverts with a video are taken.
            return "grid-2" == style.preferred && advert.videoUri != null
        }

        return false
    }

    /**
     * A holder can be attached again without a new bind, so initExoPlayer replays the URI kept
     * from the last bind.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        val viewHolder = holder as Grid2VideoViewHolder
        viewHolder.feedVideoViewHelper.initExoPlayer()
    }

    /**
     * Releasing on detach means only attached cells hold a player. The helper keeps the URI for
     * the next attach.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        val viewHolder = holder as Grid2VideoViewHolder
        viewHolder.feedVideoViewHelper.releaseExoPlayer()
    }

    inner class Grid2VideoViewHolder(
        parent: ViewGroup,
        layoutResId: Int,
        exoPlayerReferenceTracker: ExoPlayerReferenceTracker
    ) : BaseGrid2ViewHolder(parent, layoutResId) {
        private val videoView by lazy { itemView.findViewById<StyledPlayerView>(R.id.videoView) }
        val feedVideoViewHelper: FeedVideoViewHelper

        init {
            // bindingAdapterPosition is read when the click happens, so it gives the item's
            // current position rather than its position at creation.
            itemView.setOnClickListener {
                itemClickCallback.onItemClick(bindingAdapterPosition)
            }

            // This must come before the helper is built, because passing videoView forces its lazy
            // lookup. The stub has to be inflated by then.
            itemView.findViewById<ViewStub>(R.id.view_stub_video).isVisible = true

            feedVideoViewHelper = FeedVideoViewHelper(
                videoView,
                exoPlayerReferenceTracker
            )
        }

        override fun bind(ad: Advert) {
            super.bind(ad)
            // isForViewType only picks adverts with a non-null videoUri, so this normally starts
            // playback or stores the URI until attach.
            feedVideoViewHelper.setVideoUri(ad.videoUri)
        }
    }
}
