/*
 * Renders feed media items that carry a video as video rows and ties playback to whether a row is
 * on screen. A row is claimed only when the item is FeedMedia with a non-null video. Binding hands
 * the video URI to the FeedVideoViewHolder base and sets a sold badge. Attaching resumes an
 * existing player or creates one, and detaching pauses it, so playback follows the window
 * lifecycle rather than binding.
 */
package com.solveren.tise.adapters.delegates.feed

import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.core.net.toUri
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.solveren.tise.R
import com.solveren.tise.adapters.delegates.advert.FeedVideoViewHolder
import com.solveren.tise.domain.model.ad.FeedMedia
import com.solveren.tise.utils.ExoPlayerReferenceTracker

class FeedVideoAdapterDelegate(
    val callback: FeedVideoViewHolder.Callback,
    private val exoPlayerReferenceTracker: ExoPlayerReferenceTracker,
    ) : AdapterDelegate<List<Any>>() {
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return VideoViewHolder(
            parent = parent,
            layoutRes = R.layout.list_item_feed_video,
            callback = callback,
            exoPlayerReferenceTracker = exoPlayerReferenceTracker
        )
    }

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (holder as VideoViewHolder).bind(items[position] as FeedMedia)
    }

    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        val item = items.getOrNull(position)
        // getOrNull makes an out-of-range position return false instead of throwing, and a
        // FeedMedia without a video is left for another delegate to claim.
        return item is FeedMedia && item.imageSet.video != null
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        // Resume playback if a player is already attached, otherwise create one
        (holder as VideoViewHolder).apply {
            if (playerView.player != null) {
                togglePlayback(true)
            } else {
                initExoPlayer()
            }
        }
    }

    /**
     * Detaching only pauses, and the player stays on playerView, which is what lets the next
     * attach take the resume branch.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        (holder as VideoViewHolder).togglePlayback(false)
    }

    inner class VideoViewHolder(
        parent: ViewGroup,
        @LayoutRes layoutRes: Int,
        callback: FeedVideoViewHolder.Callback,
        exoPlayerReferenceTracker: ExoPlayerReferenceTracker
    ) : FeedVideoViewHolder(parent, layoutRes, callback, exoPlayerReferenceTracker) {

        fun bind(feedMedia: FeedMedia) {
            // Set on every bind so that a recycled row never keeps the badge from a previous item.
            soldBadge.isVisible = feedMedia.showSoldBadge
            super.bind(feedMedia.imageSet.video?.toUri())
        }

        /**
         * Looked up once on first access and reused across rebinds of this holder.
         */
        private val soldBadge: View by lazy { itemView.findViewById(R.id.sold_badge) }
    }
}
