/*
 * Renders chat thread rows in a RecyclerView whose list can mix item types, and it handles only
 * the positions that hold a ChatThread. Each row is a swipe-reveal layout. A tap reports the
 * position to Callback.onItemClick. A long press opens the row to show an archive button. Pressing
 * that button closes the row and reports onArchiveChat only after the close finishes. Binding
 * styles unread threads bold and fully opaque, and it shows either a listing thumbnail with one
 * avatar (purchase threads) or a stacked avatar view (direct and group threads), using a Glide
 * manager and option sets shared by every row.
 */
package com.solveren.tise.adapters.delegates.chat

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.solveren.tise.R
import com.solveren.tise.domain.model.chat.ChatThread
import com.solveren.tise.kotlinext.inflate
import com.solveren.tise.utils.GlideWrapper
import com.solveren.tise.widgets.AvatarStackView

class ChatThreadsListAdapterDelegate constructor(
    context: Context,
    val callback: Callback) : AdapterDelegate<List<Any>>() {

    /**
     * Nullable: if GlideWrapper yields null, the safe calls in bind skip every image load, so
     * recycled rows keep whatever images they showed before.
     */
    private val glideRequestManager: RequestManager? = GlideWrapper.with(context)
    /**
     * Placeholder, error and fallback all use the same drawable, so loading, failure and a null
     * model look identical.
     */
    private val thumbImageOptions: RequestOptions = RequestOptions()
        .placeholder(R.drawable.bg_placeholder)
        .error(R.drawable.bg_placeholder)
        .fallback(R.drawable.bg_placeholder)
    /**
     * Same single-drawable scheme as the thumbnail, but with the avatar placeholder.
     */
    private val avatarImageOptions: RequestOptions = RequestOptions()
        .placeholder(R.drawable.ic_avatar_placeholder)
        .error(R.drawable.ic_avatar_placeholder)
        .fallback(R.drawable.ic_avatar_placeholder)

    @Override
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ChatThreadViewHolder(parent)
    }

    @Override
    override fun onBindViewHolder(items: List<Any>,
                                  position: Int,
                                  holder: RecyclerView.ViewHolder,
                                  payloads: MutableList<Any>) {
        // isForViewType routes only ChatThread positions here, so the cast matches. Payloads are
        // ignored, which means every rebind redraws the whole row.
        val chatThread: ChatThread = items[position] as ChatThread
        chatThread.let {
            (holder as ChatThreadViewHolder).bind(chatThread)
        }
    }

    @Override
    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        return items[position] is ChatThread
    }

    /**
     * Inner so it can reach callback and the shared Glide fields. The inflated root must be a
     * SwipeRevealLayout, because init casts itemView to it.
     */
    inner class ChatThreadViewHolder constructor(parent: ViewGroup)
        : RecyclerView.ViewHolder(parent.inflate(R.layout.list_item_chat_thread)) {

        private val title: TextView = itemView.findViewById(R.id.chat_thread_title)
        private val lastMessage: TextView = itemView.findViewById(R.id.chat_thread_last_message)
        private val lastUpdated: TextView = itemView.findViewById(R.id.chat_thread_last_updated)
        private val thumb: ImageView = itemView.findViewById(R.id.chat_thread_thumb)
        private val avatar: ImageView = itemView.findViewById(R.id.chat_thread_avatar)
        private val avatarStackView: AvatarStackView = itemView.findViewById(R.id.avatar_stackView)
        private val btnArchiveChat: Button = itemView.findViewById(R.id.btn_archive_chat)
        private val chatThread: View = itemView.findViewById(R.id.chat_thread)


        init {
            // bindingAdapterPosition is read when the click happens, not when the row binds, so it
            // follows later moves of the item.
            chatThread.setOnClickListener {
                callback.onItemClick(bindingAdapterPosition)
            }
            // Returning true consumes the long press so no click fires after it.
            chatThread.setOnLongClickListener {

                (itemView as SwipeRevealLayout).open(true)
                return@setOnLongClickListener true
            }

            val slideListener = object : SwipeRevealLayout.SimpleSwipeListener() {
                override fun onSlide(view: SwipeRevealLayout, slideOffset: Float) {
                    // Stops the parent RecyclerView from treating a sideways drag on the row as
                    // its own scroll.
                    itemView.parent.requestDisallowInterceptTouchEvent(true)
                }
            }
            (itemView as SwipeRevealLayout).setSwipeListener(slideListener)

            // Swaps in a one-shot listener and then closes the row. onClosed restores
            // slideListener before reporting, so later drags still block the parent and each press
            // reports the archive once.
            btnArchiveChat.setOnClickListener {
                // Archive only once the swipe layout has finished closing
                (itemView as SwipeRevealLayout).setSwipeListener(object : SwipeRevealLayout.SimpleSwipeListener() {
                    override fun onClosed(view: SwipeRevealLayout?) {
                        (itemView as SwipeRevealLayout).setSwipeListener(slideListener)
                        callback.onArchiveChat(bindingAdapterPosition)
                    }
                })

                (itemView as SwipeRevealLayout).close(true)

            }
        }


        fun bind(chatThread: ChatThread) {
            // Prefer the first participant that isn't the current user
            val otherParticipant = chatThread.participants
                .firstOrNull { !it.is_me }
                ?: chatThread.participants.firstOrNull()

            // Empty string when there is no participant or no picture. Only the purchase branch
            // uses it.
            var picture = otherParticipant?.user?.picture?.toString() ?: ""


            title.apply {
                text = chatThread.title
                setTypeface(null, if (chatThread.has_unread_messages) Typeface.BOLD else Typeface.NORMAL)
            }
            lastMessage.apply {
                text = chatThread.message_preview
                // Read threads drop to half opacity. Every branch sets both alpha and typeface, so
                // a recycled row never keeps the previous thread's styling.
                alpha = if (chatThread.has_unread_messages) 1.0f else 0.5f
            }
            lastUpdated.apply {
                text = chatThread.getLastUpdateTime()
                alpha = if (chatThread.has_unread_messages) 1.0f else 0.5f
                setTypeface(null, if (chatThread.has_unread_messages) Typeface.BOLD else Typeface.NORMAL)
            }
            btnArchiveChat.apply {
                // The label names the action the button will perform: unarchive for archived
                // threads, archive otherwise.
                text = if (chatThread.is_archived) itemView.context.getString(R.string.unarchive) else itemView.context.getString(R.string.archive)
            }

            // Any other type string changes no visibility or image, leaving those views as the
            // holder's previous bind left them.
            when (chatThread.type) {
                "purchase" -> {
                    thumb.visibility = View.VISIBLE
                    avatar.visibility = View.VISIBLE
                    avatarStackView.visibility = View.INVISIBLE

                    glideRequestManager
                        ?.load(chatThread.advert?.image_without_filter?.toString())
                        ?.transition(DrawableTransitionOptions.withCrossFade())
                        ?.apply(thumbImageOptions)
                        ?.into(thumb)

                    // Uses the first participant who isn't the current user, or the first
                    // participant overall if every participant is the current user.
                    glideRequestManager
                        ?.load(picture)
                        ?.apply(avatarImageOptions)
                        ?.into(avatar)
                }
                "direct", "group" -> {
                    thumb.visibility = View.INVISIBLE
                    avatar.visibility = View.INVISIBLE
                    avatarStackView.visibility = View.VISIBLE

                    // Unlike the purchase avatar, the current user is excluded with no fallback,
                    // so a thread with only self-participants passes an empty list.
                    val pictures = chatThread.participants
                        .filter { !it.is_me }
                        .map { it.user.picture }


                    avatarStackView.load(pictures)

                }
            }
        }
    }

    /**
     * Both methods receive the adapter position read at the moment the event fires.
     */
    interface Callback {

        fun onItemClick(adapterPosition: Int)

        fun onArchiveChat(adapterPosition: Int)
    }
}
