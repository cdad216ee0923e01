/*
 * A RecyclerView adapter for a carousel of cards that shows an image holder or an inline video
 * holder per card, chosen by whether the card has a video. Video holders follow the view
 * lifecycle: the player is set up when a holder is attached, paused when detached and released
 * when recycled. A single currentVolume is shared by all video holders; muting in one holder
 * updates it, and it is applied to each holder as it attaches unless that card disables audio.
 * Taps on a video are passed to CarouselCallbacks with the holder so the receiver can reach its
 * player.
 */
package com.solveren.tise.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.solveren.tise.R
import com.solveren.tise.adapters.delegates.card.VideoInlineViewHolder
import com.solveren.tise.domain.model.cards.Card
import com.solveren.tise.utils.ExoPlayerReferenceTracker
import com.solveren.tise.utils.GlideWrapper

class CardCarouselAdapter(
    val context: Context,
    val cards: MutableList<Card>,
    val callbacks: CarouselCallbacks?,
    private val playbackEventCallbacks: VideoInlineViewHolder.PlaybackEventCallbacks,
    private val exoPlayerReferenceTracker: ExoPlayerReferenceTracker
) : BaseHorizontalListAdapter<Card, RecyclerView.ViewHolder>(cards, callbacks) {

    interface CarouselCallbacks : BaseHorizontalListAdapter.Callback<Card> {
        fun onVideoItemClick(card: Card, viewHolder: VideoInlineViewHolder)
    }

    companion object {
        const val VIEW_TYPE_IMAGE = 0
        const val VIEW_TYPE_VIDEO = 1
    }

    /**
     * Starts at 0, so videos play muted until a holder's toggleMute changes it.
     */
    @Suppress("SpellCheckingInspection")
    private var currentVolume: Float = 0f

    /**
     * Wraps to the start after the last card: with 3 cards, position 1 gives 2 and position 2
     * gives 0.
     */
    fun getNextPagePosition(position: Int): Int {
        return if (position >= itemCount - 1) {
            0
        } else {
            position + 1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_IMAGE) {
            ImageViewHolder(parent)
        } else {
            VideoViewHolder(parent, playbackEventCallbacks, exoPlayerReferenceTracker)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // An out-of-range position leaves the holder unbound instead of throwing.
        val card = items.getOrNull(position) ?: return
        if (holder.itemViewType == VIEW_TYPE_IMAGE) {
            (holder as ImageViewHolder).bind(card)
        } else {
            (holder as VideoViewHolder).bind(card)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // A missing card counts as an image, so an out-of-range position still gets a valid view
        // type.
        return cards.getOrNull(position)?.let {
            if (it.video != null) {
                VIEW_TYPE_VIDEO
            } else {
                VIEW_TYPE_IMAGE
            }
        } ?: VIEW_TYPE_IMAGE
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        if (holder is VideoViewHolder) {
            // The player is created on attach rather than on bind, so only holders on screen hold
            // a player.
            holder.initExoPlayer()

            val position = holder.bindingAdapterPosition
            val card = cards.getOrNull(position)
            // A card that disables audio is always silent, whatever the shared volume is; other
            // cards take the last volume set by toggleMute.
            val volume = if (card?.video?.disableAudio == true) {
                0f
            } else {
                currentVolume
            }
            holder.updateVolume(volume)
            holder.setVolumeIcon()
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        if (holder is VideoViewHolder) {
            // Detaching only pauses; the player is kept until onViewRecycled releases it.
            holder.togglePlayback(false)
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is VideoViewHolder) holder.releaseExoPlayer()
        super.onViewRecycled(holder)
    }

    inner class ImageViewHolder(parent: ViewGroup) : ViewHolder(parent, R.layout.list_item_card_full_width_carousel_image) {
        val imageView by lazy { itemView.findViewById<ImageView>(R.id.card_image) }
        private val textVisibilityStatus: TextView by lazy { itemView.findViewById(R.id.text_visibility_status) }

        override fun bind(item: Card) {
            GlideWrapper.with(imageView.context)?.load(item.imageUrl.toString())
                ?.downsample(DownsampleStrategy.AT_MOST)
                ?.transition(DrawableTransitionOptions.withCrossFade())
                ?.into(imageView)

            // The label shows only for a status equal to "Draft" ignoring case, for example
            // "draft"; any other status, including null, hides it.
            if (item.visibilityStatus.equals("Draft", true)) {
                textVisibilityStatus.text = item.visibilityStatus
                textVisibilityStatus.visibility = View.VISIBLE
            } else {
                textVisibilityStatus.text = null
                textVisibilityStatus.visibility = View.GONE
            }
        }
    }

    inner class VideoViewHolder(parent: ViewGroup,
                                playbackEventCallbacks: VideoInlineViewHolder.PlaybackEventCallbacks,
                                exoPlayerReferenceTracker: ExoPlayerReferenceTracker
    ) : VideoInlineViewHolder(context, parent, R.layout.list_item_card_full_width_carousel_video, null, playbackEventCallbacks, exoPlayerReferenceTracker) {
        override fun toggleMute() {
            super.toggleMute()
            // Stores the new volume so video holders attached later start at the same level.
            currentVolume = getVolume()
        }

        init {
            // bindingAdapterPosition is -1 while the holder is not bound to a position, and
            // getOrNull then returns null, so such taps are ignored.
            itemView.setOnClickListener { cards.getOrNull(bindingAdapterPosition)?.let { callbacks?.onVideoItemClick(it, this@VideoViewHolder) } }
        }

        override fun bind(card: Card) {
            GlideWrapper.with(imageView.context)?.load(card.imageUrl.toString())
                ?.downsample(DownsampleStrategy.AT_MOST)
                ?.transition(DrawableTransitionOptions.withCrossFade())
                ?.into(imageView)

            card.video?.let {
                // The mute button is hidden when the card disables audio, since
                // onViewAttachedToWindow keeps such cards at volume 0.
                audioToggleBtn.isVisible = !it.disableAudio
                // A video with no URL keeps whatever URI the holder had before.
                it.url?.let { videoUri -> setVideoUri(videoUri) }
            }

            handleCardVisibilityStatus(card)
        }
    }
}
