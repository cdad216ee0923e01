/*
 * Shows a Card that carries a video inline at full width, extending FullWidthAdapterDelegate's
 * matching with the label and text styles. Holders are built with the inline video layout, the
 * playback callbacks and the ExoPlayer tracker, and are bound to their Card. The player follows
 * the window: attaching a view calls initExoPlayer, and detaching passes false to togglePlayback.
 */
package com.solveren.tise.adapters.delegates.card

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solveren.tise.R
import com.solveren.tise.adapters.delegates.AbsSectionItemAdapterDelegate
import com.solveren.tise.domain.model.cards.Card
import com.solveren.tise.utils.ExoPlayerReferenceTracker

open class VideoInlineAdapterDelegate(
  context: Context,
  spanCount: Int,
  itemStyleCallback: AbsSectionItemAdapterDelegate.ItemStyleCallback,
  itemClickCallback: AbsSectionItemAdapterDelegate.ItemClickCallback,
  private val playbackEventCallbacks: VideoInlineViewHolder.PlaybackEventCallbacks,
  private val exoPlayerReferenceTracker: ExoPlayerReferenceTracker
) : FullWidthAdapterDelegate(context, spanCount, itemStyleCallback, itemClickCallback) {
  override fun isForViewType(items: List<Any>, position: Int): Boolean {
    val item = items.getOrNull(position)
    val style = itemStyleCallback.getStyleForItemAt(position)

    // A video card qualifies if the parent delegate claims it or if its style is fullWidthLabel or
    // fullWidthText; items that are not Cards, and Cards without a video, are left to other
    // delegates.
    return (super.isForViewType(items, position) || "fullWidthLabel" == style.preferred || "fullWidthText" == style.preferred) && item is Card && item.video != null
  }

  override fun onCreateViewHolder(parent: ViewGroup) = VideoInlineViewHolder(
    context,
    parent,
    R.layout.list_item_card_video_inline,
    itemClickCallback,
    playbackEventCallbacks,
  exoPlayerReferenceTracker)

  override fun onBindViewHolder(
    items: List<Any>,
    position: Int,
    holder: RecyclerView.ViewHolder,
    payloads: MutableList<Any>
  ) {

    (holder as VideoInlineViewHolder).bind(items[position] as Card)
  }

  /**
   * This runs on every attach rather than once at creation, so a holder that is reattached after
   * scrolling goes through player setup again.
   */
  override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
    (holder as VideoInlineViewHolder).initExoPlayer()
  }

  override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
    (holder as VideoInlineViewHolder).togglePlayback(false)
  }
}
