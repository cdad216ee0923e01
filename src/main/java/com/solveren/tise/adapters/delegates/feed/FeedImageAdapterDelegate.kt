/*
 * Binds feed images that have no video: the original image URL is loaded with Coil, a sold badge
 * is toggled, and a video icon pulses. Taps and double taps are reported through Callbacks, using
 * the holder's adapter position as the image index. The pulse is a loop in which fadeOut and
 * fadeIn start each other from their end listeners. The animator that currently owns the icon is
 * stored as a view tag under R.id.video_icon, and stopFade clears that tag to end the loop.
 */
package com.solveren.tise.adapters.delegates.feed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import coil.Coil
import coil.request.ImageRequest

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.solveren.tise.OnViewTapListener
import com.solveren.tise.R
import com.solveren.tise.domain.model.ad.FeedMedia
import com.solveren.tise.kotlinext.inflate

open class FeedImageAdapterDelegate(val callbacks: Callbacks) :
        AdapterDelegate<List<Any>>() {

    /**
     * These fields hold the most recently created animators and are shared by every holder of this
     * delegate. The loop itself is steered by the per-view tag, not by these fields.
     */
    private var objectAnimatorFadeOut: ObjectAnimator? = null
    private var objectAnimatorFadeIn: ObjectAnimator? = null

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
            ImageViewHolder(parent)

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (holder as ImageViewHolder).bind(items[position] as FeedMedia)
    }

    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        val feedMedia = items[position]
        return feedMedia is FeedMedia && feedMedia.imageSet.video == null
    }

    private fun fadeIn(view: View?) {
        // Alpha rises from 0 to 0.8 over 1000 ms, so one full pulse with fadeOut takes 2 seconds.
        objectAnimatorFadeIn = ObjectAnimator.ofFloat(view, "alpha", 0f, 0.8f)
        objectAnimatorFadeIn?.run {
            duration = 1000
            view?.setTag(R.id.video_icon, this)
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // The next fade starts only if this exact animator still owns the tag, so a
                    // cleared or replaced tag ends the chain.
                    if (view?.getTag(R.id.video_icon) === animation) fadeOut(view)
                }
            })
            start()
        }
    }

    private fun fadeOut(view: View?) {
        objectAnimatorFadeOut = ObjectAnimator.ofFloat(view, "alpha", 0.8f, 0.0f)
        objectAnimatorFadeOut?.run {
            duration = 1000
            view?.setTag(R.id.video_icon, this)
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    if (view?.getTag(R.id.video_icon) === animation) fadeIn(view)
                }
            })
            start()
        }
    }

    private fun stopFade(view: View) {
        // The tag must be cleared before cancel, because cancel fires onAnimationEnd. If the tag
        // were still set, that listener would find its own animator and start the next fade.
        val running = view.getTag(R.id.video_icon) as? Animator
        view.setTag(R.id.video_icon, null)
        running?.cancel()
    }

    interface Callbacks {
        fun onClickImage(imageView: ImageView, imageIndex: Int)

        fun onDoubleTapImage(imageView: ImageView, imageIndex: Int)
    }

    open inner class ImageViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(parent.inflate(R.layout.list_item_feed_image)) {

        protected val imageView: ImageView = itemView.findViewById(R.id.imageView)
        private val soldBadge: View = itemView.findViewById(R.id.sold_badge)
        private val videoIcon: AppCompatImageView = itemView.findViewById(R.id.video_icon)

        init {
            imageView.setOnTouchListener(object : OnViewTapListener(parent.context) {

                override fun onDoubleTap(view: View, e: MotionEvent) {
                    // adapterPosition is read at tap time, so the index reflects where the holder
                    // sits when the tap happens, not where it sat when it was bound.
                    callbacks.onDoubleTapImage(imageView, adapterPosition)
                }

                override fun onSingleTap(view: View, e: MotionEvent) {
                    callbacks.onClickImage(imageView, adapterPosition)
                }
            })
            // A subclass init runs after this one, so a subclass can replace this scale type.
            imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        }

        open fun bind(feedMedia: FeedMedia) {
            val imageUrl = feedMedia.imageSet.original
            soldBadge.visibility = if (feedMedia.showSoldBadge) View.VISIBLE else View.GONE

            Coil.imageLoader(imageView.context).enqueue(
                ImageRequest.Builder(imageView.context)
                    .data(imageUrl)
                    .target(imageView)
                    .build()
            )

            if (feedMedia.showVideoIcon) {
                videoIcon.visibility = View.VISIBLE
                // Stops any loop left over from an earlier bind of this recycled view, so only one
                // animator drives the icon's alpha. The new loop then starts by fading out from
                // 0.8.
                stopFade(videoIcon)
                fadeOut(videoIcon)
            } else {
                videoIcon.visibility = View.GONE
                // Stops this icon's fades once the icon is hidden.
                stopFade(videoIcon)
            }
        }
    }
}
