/*
 * Shows chat entries whose thread is a group as a clickable row with a title, a subtitle and a
 * stack of the other members' avatars. isForViewType picks out those entries, onCreateViewHolder
 * builds a GroupViewHolder, and onBindViewHolder passes the entry to bind. A tap on a row sends
 * its adapter position to the Callback passed to the constructor.
 */
package com.solveren.tise.adapters.delegates.chat

import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.solveren.tise.R
import com.solveren.tise.domain.model.chat.ChatParticipant
import com.solveren.tise.kotlinext.inflate
import com.solveren.tise.widgets.AvatarStackView

class ChatGroupListAdapterDelegate(private val callback: Callback) :
    AdapterDelegate<List<Any>>() {

    interface Callback {
        fun onSelectThread(adapterPosition: Int)
    }

    /**
     * Claims an item only if it is a ChatParticipant whose thread type is "group". A null thread
     * makes the comparison false, so the item is left for another delegate.
     */
    override fun isForViewType(items: List<Any>, position: Int): Boolean =
        items[position].let {
            return (it is ChatParticipant && it.item.data.thread?.type == "group")
        }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        GroupViewHolder(parent)

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (holder as GroupViewHolder).bind(items[position] as ChatParticipant)
    }

    inner class GroupViewHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(parent.inflate(R.layout.list_item_chat_group)) {
        private val groupName: TextView = itemView.findViewById(R.id.group_name)
        private val participantNames: TextView = itemView.findViewById(R.id.group_participants)
        private val avatarStackView: AvatarStackView = itemView.findViewById(R.id.participant_avatar)

        init {
            itemView.setOnClickListener {
                // The position is read when the tap happens, not when the holder is built, so it
                // follows the holder as it is reused for other rows.
                callback.onSelectThread(adapterPosition)
            }
        }

        fun bind(participant: ChatParticipant) {
            groupName.text = participant.item.title
            participantNames.text = participant.item.subtitle
            participant.item.data.thread?.let {
                // Drops participants flagged is_me, so the stack shows only the others. For a
                // thread with me, A and B, it loads two pictures, A's and B's, in list order.
                avatarStackView.load(
                    it.participants.filterNot { itt -> itt.is_me }
                        .map { itt -> itt.user.picture }
                )
            }
        }
    }
}
