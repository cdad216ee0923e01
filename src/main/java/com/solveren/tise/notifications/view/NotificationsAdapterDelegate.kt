/*
 * Shows NotificationListItem rows in a RecyclerView through an adapter-delegates delegate and
 * sends taps to a Callbacks implementation by adapter position. onCreateViewHolder inflates the
 * row binding. onBindViewHolder casts the item and calls ViewHolder.bind, which fills the emoji,
 * avatar, content thumbnail, timestamp and unseen dot, then builds the message text. In the
 * message, a clickable span over the username opens the user, and the rest of the text forwards
 * taps to the row click. Both Glide RequestOptions are built lazily once per delegate and shared
 * by every holder it creates.
 */
package com.solveren.tise.notifications.view

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.solveren.tise.R
import com.solveren.tise.commons.notNullOrEmpty
import com.solveren.tise.databinding.ListItemNotificationBinding
import com.solveren.tise.kotlinext.delayOnLifecycle
import com.solveren.tise.kotlinext.updateTypography
import com.solveren.tise.notifications.data.NotificationListItem
import com.solveren.tise.widgets.CustomTypefaceSpan

class NotificationsAdapterDelegate(
    private val glideRequestManager: RequestManager?,
    internal val callbacks: Callbacks,
) : AdapterDelegate<List<Any>>() {

    /**
     * Placeholder, fallback and error all use the avatar placeholder, so a null URL or a failed
     * load still fills the avatar slot.
     */
    private val avatarImageOptions: RequestOptions by lazy {
        RequestOptions().placeholder(R.drawable.ic_avatar_placeholder)
            .fallback(R.drawable.ic_avatar_placeholder)
            .error(R.drawable.ic_avatar_placeholder)
    }

    /**
     * Thumbnails only get a loading placeholder; whether the view shows at all is decided by the
     * listener in bind.
     */
    private val thumbImageOptions: RequestOptions by lazy {
        RequestOptions().placeholder(R.drawable.bg_placeholder)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ViewHolder(ListItemNotificationBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    /**
     * Payloads are ignored, so a partial update rebinds the whole row; the casts rely on
     * isForViewType having matched this position.
     */
    override fun onBindViewHolder(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        (holder as ViewHolder).bind(items[position] as NotificationListItem)
    }

    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        return items[position] is NotificationListItem
    }

    inner class ViewHolder(internal val binding: ListItemNotificationBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Listeners are set once per holder and read bindingAdapterPosition at tap time, so a
         * recycled holder reports its current row; the value is RecyclerView.NO_POSITION while the
         * holder is not bound.
         */
        init {
            binding.imgLeft.setOnClickListener { callbacks.onViewUser(bindingAdapterPosition) }
            binding.imgContent.setOnClickListener { callbacks.onViewTise(bindingAdapterPosition) }
            itemView.setOnClickListener {
                callbacks.onClickItem(bindingAdapterPosition)
            }
        }

        // Makes the given text ranges forward clicks to the whole item, with a short pressed state
        internal fun applyDefaultClickEvents(
            notificationMsgSpanBuilder: SpannableStringBuilder,
            vararg indexRange: Pair<Int, Int>
        ) {
            // Each pair is a start-inclusive, end-exclusive character range in the builder.
            indexRange.forEach { (start, end) ->
                val clickableSpan = object : ClickableSpan() {
                    override fun onClick(view: View) {
                        // Setting the pressed state and then calling performClick shows press
                        // feedback and runs the same onClickItem listener as a direct tap;
                        // delayOnLifecycle clears the pressed state afterwards.
                        itemView.isPressed = true
                        itemView.performClick()
                        itemView.delayOnLifecycle(50) { itemView.isPressed = false }
                    }

                    // Left empty so these ranges keep the normal text colour with no underline,
                    // instead of the default link styling.
                    override fun updateDrawState(ds: TextPaint) {
                    }
                }
                notificationMsgSpanBuilder.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        private fun applyMsgTextSpan(notification: NotificationListItem) {
            val itemDescription = notification.content
            val spannableString = SpannableStringBuilder(itemDescription)

            notification.username.notNullOrEmpty {
                val itemDescriptionLength = itemDescription.length
                // Case-insensitive search for the first occurrence of the username; the result is
                // -1 when the name is absent.
                val listItemAuthorStartIndex = itemDescription.indexOf(it, 0, true)
                val listItemAuthorEndIndex = listItemAuthorStartIndex + it.length
                // If the name is not found, the whole message forwards taps to the row and no user
                // link is added.
                if (listItemAuthorStartIndex < 0 || listItemAuthorEndIndex < 0 ||
                    listItemAuthorStartIndex > itemDescriptionLength || listItemAuthorEndIndex > itemDescriptionLength ||
                    listItemAuthorStartIndex >= listItemAuthorEndIndex
                ) {
                    applyDefaultClickEvents(spannableString, Pair(0, itemDescriptionLength))
                    return@notNullOrEmpty
                }
                val clickableSpan = object : ClickableSpan() {
                    override fun onClick(view: View) {
                        callbacks.onViewUser(bindingAdapterPosition)
                    }

                    // super applies the link colour and underline; the underline is then removed
                    // and the colour is replaced with the accent colour.
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.isUnderlineText = false
                        ds.color = ContextCompat.getColor(itemView.context, R.color.accent)
                    }
                }
                spannableString.setSpan(
                    clickableSpan, listItemAuthorStartIndex, listItemAuthorEndIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                // The text before and after the name forwards to the row. For "Your item was liked
                // by Kim" (26 chars), the name covers 23..26 and range 0..23 gets the row click.
                applyDefaultClickEvents(
                    spannableString,
                    Pair(0, listItemAuthorStartIndex), Pair(listItemAuthorEndIndex, itemDescriptionLength)
                )
            }

            // The text style follows the seen flag, in line with the timestamp weight and the
            // unseen dot set in bind.
            binding.textContent.updateTypography(if (notification.seen) R.style.text_14 else R.style.text_14L)
            binding.textContent.text = spannableString
            // Without a LinkMovementMethod, the TextView does not dispatch taps to
            // ClickableSpan.onClick.
            binding.textContent.movementMethod = LinkMovementMethod.getInstance()
        }

        fun bind(notification: NotificationListItem) {
            // Each optional field shows its view when non-null and hides it otherwise, because a
            // recycled holder may still show the previous row's state.
            binding.textEmoji.apply {
                notification.contentTypeEmojiText?.let {
                    text = it
                    visibility = View.VISIBLE
                } ?: {
                    visibility = View.GONE
                }()
            }

            binding.imgLeft.apply {
                notification.leftImageUrl?.let {
                    glideRequestManager?.load(it)?.apply(avatarImageOptions)?.into(binding.imgLeft)
                    visibility = View.VISIBLE
                } ?: {
                    visibility = View.GONE
                }()
            }

            binding.imgContent.apply {
                notification.contentImageUrl?.let {
                    // The thumbnail stays hidden until Glide delivers the image. onResourceReady
                    // reveals it and returns false so Glide still sets the drawable. onLoadFailed
                    // also returns false, and the view stays gone.
                    visibility = View.GONE
                    glideRequestManager?.load(it.toString())?.apply(thumbImageOptions)
                        ?.transition(DrawableTransitionOptions.withCrossFade())?.listener(
                            object : RequestListener<Drawable> {
                                override fun onResourceReady(
                                    resource: Drawable,
                                    model: Any,
                                    target: Target<Drawable>,
                                    dataSource: DataSource,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    binding.imgContent.visibility = View.VISIBLE
                                    return false
                                }

                                override fun onLoadFailed(
                                    e: GlideException?,
                                    model: Any?,
                                    target: Target<Drawable>,
                                    isFirstResource: Boolean
                                ): Boolean = false
                            }
                        )?.into(binding.imgContent)
                } ?: {
                    visibility = View.GONE
                }()
            }

            binding.textTimestamp.text = getTimeStampText(notification)

            // The dot is visible only for unseen notifications.
            binding.viewUnseenDot.visibility = if (notification.seen) View.GONE else View.VISIBLE

            // Runs last and builds a new builder from the content on every bind, so spans from a
            // previously bound row do not carry over.
            applyMsgTextSpan(notification)
        }

        private fun getTimeStampText(notification: NotificationListItem): Spannable {
            val typefaceNone = Typeface.create("", Typeface.NORMAL)
            val typefaceMedium = Typeface.create("sans-serif-medium", Typeface.NORMAL)
            // Unseen notifications get a medium-weight timestamp; seen ones use the plain
            // typeface.
            val typeface = if (notification.seen) typefaceNone else typefaceMedium
            return SpannableString(notification.timestampText).apply {
                setSpan(
                    CustomTypefaceSpan("", typeface), 0, notification.timestampText.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
        }
    }

    /**
     * Implemented by the owner of the list. Each method receives the adapter position of the
     * tapped row, not the item, so the receiver looks the item up itself.
     */
    interface Callbacks {

        fun onClickItem(adapterPosition: Int)
        fun onViewUser(adapterPosition: Int)
        fun onViewTise(adapterPosition: Int)
    }
}
