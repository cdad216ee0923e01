/*
 * MessageBar shows short-lived message bars inside an anchor ViewGroup, one at a time. A request
 * that arrives while a bar is up is added to the tail of a queue, and requests are shown in
 * arrival order. show inflates the bar, fills it for the message kind and starts an auto-removal
 * timer. It also attaches click and swipe-dismiss handlers. Each way a bar can end (timer, click
 * or swipe) calls dispatchPendingMessage, which clears dispatchInProgress and shows the head of
 * the queue. Each bar has a local dismissed flag, shared by its three end paths, so that its
 * callbacks run once.
 */
package com.solveren.tise.widgets

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.RingtoneManager
import android.transition.Fade
import android.transition.Slide
import android.transition.TransitionManager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.RequestManager
import com.google.android.material.behavior.SwipeDismissBehavior
import com.solveren.tise.R
import com.solveren.tise.commons.Commons
import com.solveren.tise.kotlinext.delayOnLifecycle
import com.solveren.tise.utils.EmojiMessage
import com.solveren.tise.utils.GlideWrapper
import com.solveren.tise.utils.IconMessage
import com.solveren.tise.utils.ImageMessage
import com.solveren.tise.utils.Message
import java.util.ArrayDeque

class MessageBar {
    /**
     * Holds the arguments of a show call that had to wait. callBack carries the onTimeout
     * argument.
     */
    private data class DispatchRequest(
        val message: Message, val anchor: ViewGroup?, val cancelAfterMillis: Long,
        val onClick: (() -> Unit)?, val callBack: (() -> Unit)?, val onDismiss: (() -> Unit)? = null)

    private val context: Context
    private val glideRequestManager: RequestManager?
    private var dispatchInProgress = false
    private val dispatchQueue = ArrayDeque<DispatchRequest>()
    private val safeAreaInsetTop: Int

    private fun dispatchPendingMessage() {
        // Cleared before show is called, so the popped request is displayed instead of going
        // straight back into the queue.
        dispatchInProgress = false
        if (dispatchQueue.isNotEmpty()) {
            val dispatch = dispatchQueue.pop()
            show(
                dispatch.message,
                dispatch.anchor,
                dispatch.cancelAfterMillis,
                dispatch.onClick,
                dispatch.callBack,
                dispatch.onDismiss
            )
        }
    }

    /**
     * Drops only waiting requests. The bar on screen and dispatchInProgress are left as they are,
     * so the current bar still ends normally.
     */
    fun emptyQueue() {
        dispatchQueue.clear()
    }

    @JvmOverloads
    constructor(context: Context, safeInsetTop: Int = 0) {
        this.context = context
        this.safeAreaInsetTop = safeInsetTop

        glideRequestManager = GlideWrapper.with(context)
    }

    companion object {
        /**
         * Integer division gives whole seconds per ten characters, clamped to 2000..5000 ms. For
         * example, 35 characters gives 3 * 1000 = 3000, 5 characters gives 0 and becomes 2000, and
         * 80 characters gives 8000 and becomes 5000.
         */
        fun getDefaultCancelTimeMillis(text: CharSequence): Long {
            // ~1 sec/10 characters
            return ((text.length / 10) * 1000).toLong()
                .coerceAtLeast(2000).coerceAtMost(5000)
        }
    }

    fun show(message: Message, anchor: ViewGroup?) {
        show(message, anchor, getDefaultCancelTimeMillis(message.text), null, null)
    }

    fun show(
        message: Message, anchor: ViewGroup?,
        cancelAfterMillis: Long = getDefaultCancelTimeMillis(message.text), onClick: (() -> Unit)? = null,
        onTimeout: (() -> Unit)? = null, onDismiss: (() -> Unit)? = null
    ) {
        // While a bar is showing, the request is stored with all its callbacks and nothing is
        // drawn until the current bar ends.
        if (dispatchInProgress) {
            dispatchQueue.add(DispatchRequest(message, anchor, cancelAfterMillis, onClick, onTimeout, onDismiss))
            return
        } else {
            dispatchInProgress = true
        }

        // Starting the transition before addView makes the bar slide in from the top.
        TransitionManager.beginDelayedTransition(anchor, Slide(Gravity.TOP))

        val view = LayoutInflater
            .from(context)
            .inflate(R.layout.layout_message_bar, anchor, false)

        // The params come from the anchor because inflate was given it as the parent without
        // attaching. The top margin pushes the bar below the top inset passed to the constructor.
        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams

        layoutParams.topMargin = safeAreaInsetTop
        anchor?.addView(view)

        // Shared by the timer, the click listener and the swipe listener, so whichever ends the
        // bar first stops the timer from also running onTimeout or advancing the queue.
        var dismissed = false
        view.delayOnLifecycle(cancelAfterMillis) {
            if (dismissed) {
                // A swiped bar's container is still in the anchor; its callbacks have already run.
                anchor?.removeView(view)
                return@delayOnLifecycle
            }
            dismissed = true
            TransitionManager.beginDelayedTransition(anchor, Slide(Gravity.TOP))
            anchor?.removeView(view)
            onTimeout?.invoke()
            dispatchPendingMessage()
        }

        val textView = view.findViewById<TextView>(R.id.message_text)
        textView.text = message.text

        val cardview = view.findViewById<CardView>(R.id.message_card)

        if (message is IconMessage) {
            val iconView = view.findViewById<ImageView>(R.id.message_icon)
            iconView.setImageResource(message.iconDrawableRes)
            if (message.iconBackgroundDrawableRes != null) {
                iconView.setBackgroundResource(message.iconBackgroundDrawableRes!!)
            }
            if (message.iconTintRes != null) {
                iconView.setColorFilter(ContextCompat.getColor(context, message.iconTintRes!!))
            }
            if (message.paddingRes != null) {
                context.resources.getDimensionPixelSize(message.paddingRes!!).let {
                    iconView.setPadding(it, it, it, it)
                }
            }
            if (message.textColor != null) {
                textView.setTextColor(ContextCompat.getColor(context, message.textColor!!))
            }
            cardview.setCardBackgroundColor(ContextCompat.getColor(context, message.backgroundColorRes))
            iconView.visibility = VISIBLE
        } else if (message is ImageMessage) {
            // The image shape decides which of the layout's two image views is used and which
            // placeholder Glide shows while loading.
            val imageView = view.findViewById<ImageView>(when (message.imageShape) {
                ImageMessage.Shape.SQUARE -> R.id.ad_thumb
                ImageMessage.Shape.ROUND -> R.id.user_avatar
            })
            glideRequestManager?.load(message.imageUrl.toString())
                ?.let {
                    when (message.imageShape) {
                        ImageMessage.Shape.SQUARE -> it.placeholder(ColorDrawable(Color.WHITE))
                        ImageMessage.Shape.ROUND -> it.placeholder(R.drawable.ic_avatar_placeholder)
                    }
                }
                ?.into(imageView)
            imageView.visibility = VISIBLE
        } else if (message is EmojiMessage) {
            val emojiView = view.findViewById<TextView>(R.id.message_emoji)
            emojiView.text = Commons.getEmojiByUnicode(message.emojiUnicode)
            emojiView.visibility = VISIBLE
        } else {
            // With no icon, image or emoji, the text is no longer placed after the leading view
            // and is centred in the card.
            val rl = textView.layoutParams as RelativeLayout.LayoutParams
            rl.removeRule(RelativeLayout.END_OF)
            textView.gravity = Gravity.CENTER
        }

        // Clicking ends the bar with a fade instead of the slide, then runs onClick and moves on
        // to the next queued message.
        if (onClick != null) {
            cardview.isClickable = true
            cardview.setOnClickListener {
                dismissed = true
                TransitionManager.beginDelayedTransition(anchor, Fade(Fade.MODE_OUT))
                anchor?.removeView(view)
                onClick.invoke()
                dispatchPendingMessage()
            }
        }
        
        // Dragging the card in any direction dismisses it. The cast below requires the card's
        // parent in the layout to be a CoordinatorLayout.
        val behavior = SwipeDismissBehavior<View>()
        behavior.setListener(object : SwipeDismissBehavior.OnDismissListener {
            override fun onDismiss(view: View) {
                // A swipe dismissal also advances the queue. Without an onDismiss, onTimeout ends the bar.
                dismissed = true
                (onDismiss ?: onTimeout)?.invoke()
                dispatchPendingMessage()
            }

            override fun onDragStateChanged(state: Int) {

            }
        })
        behavior.setSwipeDirection(SwipeDismissBehavior.SWIPE_DIRECTION_ANY)

        ((cardview.layoutParams) as CoordinatorLayout.LayoutParams).behavior = behavior

        // A sound plays only when the message has a soundUri. The ringtone is resolved with the
        // application context.
        message.soundUri?.let {
            RingtoneManager.getRingtone(context.applicationContext, it).play()
        }
    }
}
