/*
 * Extends the feed image delegate for FeedMediaWithOverlay items without video. It reuses the base
 * holder's image, badge and video-icon binding and adds an overlay over a center-cropped image.
 * AdOverlayDataManagerV2 resolves the overlay's style, colour and position from the item's overlay
 * fields. The overlay texts are the title, spec1 and the price formatted by MoneyFormatter.
 */
package com.solveren.tise.adapters.delegates.feed

import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.solveren.tise.R
import com.solveren.tise.commons.money.MoneyFormatter
import com.solveren.tise.domain.managers.overlay.AdOverlayDataManagerV2
import com.solveren.tise.domain.model.ad.FeedMediaWithOverlay
import com.solveren.tise.widgets.overlay.OverlayView

class FeedImageWithOverlayAdapterDelegate(
    private val adOverlayDataManagerV2: AdOverlayDataManagerV2,
    private val moneyFormatter: MoneyFormatter,
    callbacks: FeedImageAdapterDelegate.Callbacks
) : FeedImageAdapterDelegate(callbacks) {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ImageViewWithOverlaysHolder(parent)

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (holder as ImageViewWithOverlaysHolder).bind(items[position] as FeedMediaWithOverlay)
    }

    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        val feedMediaWithOverlay = items[position]
        return feedMediaWithOverlay is FeedMediaWithOverlay && feedMediaWithOverlay.feedMedia.imageSet.video == null
    }

    inner class ImageViewWithOverlaysHolder(parent: ViewGroup) :
        ImageViewHolder(parent) {

        /**
         * Looked up lazily because layout_overlay exists only after the stub below has been
         * inflated.
         */
        private val overlaysView: OverlayView by lazy {
            itemView.findViewById<OverlayView>(com.solveren.tise.R.id.layout_overlay)
        }

        init {
            // Making a ViewStub visible inflates its layout in the stub's place, which puts the
            // overlay view into itemView.
            itemView.findViewById<ViewStub>(R.id.view_stub_overlays).visibility = View.VISIBLE
            // The base init has already set FIT_CENTER; this runs after it, so overlay images are
            // cropped to fill the view instead.
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        }

        fun bind(data: FeedMediaWithOverlay) {
            // The base bind loads the image and sets the sold badge and the video-icon pulse
            // before the overlay is drawn.
            super.bind(data.feedMedia)

            val overlay = data.overlay
            overlaysView.updateOverlay(
                adOverlayDataManagerV2.getStyleByName(overlay.name),
                adOverlayDataManagerV2.getColorById(overlay.color),
                adOverlayDataManagerV2.getPositionByName(overlay.position)
            )

            overlaysView.updateTexts(
                data.title,
                data.spec1,
                moneyFormatter.formatByMoney(data.priceInMoney)
            )
        }
    }
}
