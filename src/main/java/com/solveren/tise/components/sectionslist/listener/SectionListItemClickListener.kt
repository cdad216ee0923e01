/*
 * Routes clicks on section list items. A click is resolved from an adapter position to a Card and
 * then either passed to handleCardClick or used to drive inline video playback on the matching
 * view holder. The card-level overload takes a lambda that supplies the view holder, so the lookup
 * only runs once the video branch is reached.
 */
package com.solveren.tise.components.sectionslist.listener

import androidx.recyclerview.widget.RecyclerView

import com.solveren.tise.adapters.AnyListAdapter
import com.solveren.tise.adapters.delegates.AbsSectionItemAdapterDelegate
import com.solveren.tise.adapters.delegates.card.VideoInlineViewHolder
import com.solveren.tise.domain.model.cards.Card

class SectionListItemClickListener(
    private val adapter: AnyListAdapter,
    private val recyclerView: RecyclerView,
    private val handleCardClick: (card: Card) -> Unit,
    private val openFullScreenVideo: (card: Card) -> Unit
): AbsSectionItemAdapterDelegate.ItemClickCallback {

    override fun onItemClick(adapterPosition: Int) {
        val item = adapter.getItem(adapterPosition)
        // Items that are not Cards are ignored, so the click does nothing.
        val card = if (item is Card) item else null

        card?.also { cardObj ->
            onItemClick(cardObj){
                val viewHolder = recyclerView.findViewHolderForAdapterPosition(adapterPosition)
                return@onItemClick viewHolder as? VideoInlineViewHolder
            }
        }
    }

    fun onItemClick(
        card: Card,
        getVideoViewHolder: () -> VideoInlineViewHolder?
    ){
        // A card with a universal link or a non-empty sections list always goes to
        // handleCardClick; only cards with neither reach the video handling.
        if (
            (card.universalLink == null && card.sections.isNullOrEmpty()).not()
        ) {
            handleCardClick(card)
            return
        }

        // With no video, or no VideoInlineViewHolder bound at that position, the click has no
        // effect.
        card.video?.also { video ->
            val videoViewHolder = getVideoViewHolder()
            if (videoViewHolder != null) {
                // The checks run in priority order: fullscreen opens the player after pausing
                // inline, a playing clip toggles mute unless audio is disabled, and otherwise
                // playback starts.
                if (video.allowFullscreen) {
                    videoViewHolder.togglePlayback(false)
                    openFullScreenVideo(card)
                }
                else if (videoViewHolder.isPlaying()) {
                    if (!video.disableAudio) {
                        videoViewHolder.toggleMute()
                    }
                } else {
                    video.url?.also {
                        videoViewHolder.setVideoUri(it)
                        videoViewHolder.togglePlayback(true)
                    }
                    // autoPlay is set even when url is null and playback was not started.
                    video.autoPlay = true
                }
            }
        }
    }
}
