/*
 * Claims each Section whose preferred style is the full-width carousel, gives it a whole grid row,
 * and shows it through a holder that contains its own horizontal RecyclerView. The holder sets up
 * horizontal paging once. Each bind then gives that RecyclerView a fresh CardCarouselAdapter for
 * the section's cards, a view tracker that reports each card seen to the Mixpanel tracker, and the
 * page indicator. Playback starts go on to VideoPlaybackEvents, and togglePlayback lets the owner
 * play or pause the videos on screen.
 */
package com.solveren.tise.adapters.delegates.card

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.solveren.tise.adapters.CardCarouselAdapter
import com.solveren.tise.adapters.delegates.AbsSectionItemAdapterDelegate
import com.solveren.tise.components.MixpanelTracker
import com.solveren.tise.databinding.ListItemCardFullWidthCarouselBinding
import com.solveren.tise.domain.model.cards.Card
import com.solveren.tise.domain.model.cards.Section
import com.solveren.tise.domain.model.cards.Style
import com.solveren.tise.utils.ExoPlayerReferenceTracker
import com.solveren.tise.widgets.ItemViewTracker

/**
 * Shows a "fullWidthCarousel" section as one full-width row: its cards page sideways one at a
 * time, with a page indicator below. A video card that finishes moves the carousel on to the next
 * card.
 */
class FullWidthCarouselAdapterDelegate(
    private val context: Context,
    spanCount: Int,
    private val callbacks: CardCarouselAdapter.CarouselCallbacks,
    private val mixpanelTracker: MixpanelTracker,
    private val videoPlaybackEvents: VideoPlaybackEvents,
    private val exoPlayerReferenceTracker: ExoPlayerReferenceTracker,
) : AbsSectionItemAdapterDelegate(spanCount) {

    /**
     * Told when a card's video starts playing in the carousel.
     */
    abstract class VideoPlaybackEvents {
        /**
         * Does nothing by default. It is called only when the playing position is inside the bound
         * section's card list.
         */
        open fun onPlaybackStart(card: Card) {}
    }

    /**
     * Takes every span, so the carousel sits alone in its row; with spanCount 2 it returns 2 at
     * any position.
     */
    override fun getSpanSize(adapterPosition: Int, listPosition: Int) = spanCount

    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        // getOrNull turns a position past the end into null, so the check answers false instead of
        // throwing.
        val item = items.getOrNull(position)
        return item is Section && item.style.preferred == Style.FULL_WIDTH_CAROUSEL
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        FullWidthCarouselViewHolder(
            ListItemCardFullWidthCarouselBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

    /**
     * Payloads are ignored and every bind rebuilds the carousel. Both casts hold because
     * isForViewType claims only Section items and onCreateViewHolder makes only this holder type.
     */
    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (holder as FullWidthCarouselViewHolder).bind(items[position] as Section)
    }

    inner class FullWidthCarouselViewHolder(
        private val binding: ListItemCardFullWidthCarouselBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        private var scrollListener: RecyclerView.OnScrollListener? = null

        init {
            // Done once per holder, so every later bind reuses the same horizontal layout and page
            // snapping.
            binding.cardCarousel.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            PagerSnapHelper().attachToRecyclerView(binding.cardCarousel)
        }

        fun bind(section: Section) {
            val cards = section.content.cards
            // A new adapter on each bind. The callbacks below capture this bind's cards list.
            val adapter = CardCarouselAdapter(
                context,
                cards,
                callbacks,
                object : VideoInlineViewHolder.PlaybackEventCallbacks() {
                    override fun onStartPlayback(adapterPosition: Int) {
                        // A position outside the cards reports nothing.
                        cards.getOrNull(adapterPosition)?.let { videoPlaybackEvents.onPlaybackStart(it) }
                    }

                    override fun onPlaybackEnded(adapterPosition: Int) {
                        // Reads the adapter currently set on the carousel, not the one captured at
                        // bind time, and stops if there is none.
                        val carouselAdapter = binding.cardCarousel.adapter as? CardCarouselAdapter ?: return
                        // With a single card there is no other page, so nothing scrolls.
                        if (carouselAdapter.itemCount > 1) {
                            binding.cardCarousel.smoothScrollToPosition(
                                carouselAdapter.getNextPagePosition(adapterPosition)
                            )
                        }
                    }
                },
                exoPlayerReferenceTracker
            )
            binding.cardCarousel.adapter = adapter

            // A recycled holder drops the tracker of the section it showed before.
            scrollListener?.let { binding.cardCarousel.removeOnScrollListener(it) }
            // Kept in a field so the next bind can remove exactly this listener.
            scrollListener = object : ItemViewTracker() {
                override fun onViewItem(isInSamePageSession: Boolean, adapterPosition: Int) {
                    // Positions outside the cards are not tracked.
                    cards.getOrNull(adapterPosition)?.let { mixpanelTracker.trackCardView(isInSamePageSession, it) }
                }
            }.also { binding.cardCarousel.addOnScrollListener(it) }

            binding.carouselPagerIndicator.attachToRecyclerView(binding.cardCarousel)
            // Hidden for zero or one card; two or more cards show it.
            binding.carouselPagerIndicator.visibility =
                if (cards.size > 1) View.VISIBLE else View.GONE
        }

        /**
         * Plays or pauses the video of the card on screen.
         */
        fun togglePlayback(play: Boolean) {
            // Stops quietly if the layout manager is not linear.
            val layoutManager = binding.cardCarousel.layoutManager as? LinearLayoutManager ?: return
            val first = layoutManager.findFirstVisibleItemPosition()
            val last = layoutManager.findLastVisibleItemPosition()
            // NO_POSITION means nothing is laid out yet, for example an empty carousel, so there
            // is nothing to toggle.
            if (first == RecyclerView.NO_POSITION) return
            // In mid-swipe two pages can be visible, for example 2..3, and both are toggled.
            // Holders that are not VideoInlineViewHolder are skipped.
            for (pos in first..last) {
                (binding.cardCarousel.findViewHolderForAdapterPosition(pos) as? VideoInlineViewHolder)
                    ?.togglePlayback(play)
            }
        }
    }
}
