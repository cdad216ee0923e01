/*
 * Shows each ChatThread.Participant as a row with a username, an optional display name and an
 * avatar loaded through Glide. The delegate creates one RequestManager and one set of
 * RequestOptions, and every holder it builds shares them. The rows have no click handling.
 */
package com.solveren.tise.adapters.delegates.chat

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.solveren.tise.R
import com.solveren.tise.domain.model.chat.ChatThread
import com.solveren.tise.kotlinext.inflate
import com.solveren.tise.utils.GlideWrapper

import de.hdodenhof.circleimageview.CircleImageView

class ChatGroupParticipantsListAdapterDelegate(context: Context) :
    AdapterDelegate<List<Any>>() {
    /**
     * This is nullable. When it is null, the safe calls in bind skip loading the avatar.
     */
    private val glideRequestManager: RequestManager? = GlideWrapper.with(context)
    /**
     * Uses the same placeholder drawable while loading, when loading fails and when the model is
     * null.
     */
    private val imageOptions: RequestOptions = RequestOptions()
        .placeholder(R.drawable.ic_avatar_placeholder)
        .error(R.drawable.ic_avatar_placeholder)
        .fallback(R.drawable.ic_avatar_placeholder)

    override fun isForViewType(items: List<Any>, position: Int): Boolean =
        items[position].let {
            // Accepts every ChatThread.Participant without looking at its fields.
            return (it is ChatThread.Participant)
        }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ParticipantViewHolder(parent)

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (holder as ParticipantViewHolder).bind(items[position] as ChatThread.Participant)
    }

    inner class ParticipantViewHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(parent.inflate(R.layout.list_item_chat_group_participant)) {
        private val username: TextView = itemView.findViewById(R.id.participant_username)
        private val displayName: TextView = itemView.findViewById(R.id.participant_display_name)
        private val avatar: CircleImageView = itemView.findViewById(R.id.participant_avatar)

        fun bind(participant: ChatThread.Participant) {
            participant.user.let {
                username.text = it.username
                displayName.text = it.name
                // The display name is hidden with GONE when it is null or empty, so the row takes
                // no space for it.
                displayName.visibility = if (displayName.text.isNullOrEmpty().not()) View.VISIBLE else View.GONE
                // A null picture gives a null model, and Glide then shows the fallback drawable. A
                // crossfade plays when the image arrives.
                glideRequestManager?.load(it.picture?.toString())
                    ?.apply(imageOptions)
                    ?.transition(DrawableTransitionOptions.withCrossFade())
                    ?.into(avatar)
            }
        }
    }
}
