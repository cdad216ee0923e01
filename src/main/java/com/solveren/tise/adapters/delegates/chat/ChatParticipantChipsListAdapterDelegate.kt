/*
 * Shows any ChatParticipant as a chip that holds only its user's username, with no click handling.
 * Because isForViewType accepts every ChatParticipant, the username is the only field this
 * delegate reads.
 */
package com.solveren.tise.adapters.delegates.chat

import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.solveren.tise.R
import com.solveren.tise.domain.model.chat.ChatParticipant
import com.solveren.tise.kotlinext.inflate

class ChatParticipantChipsListAdapterDelegate :
    AdapterDelegate<List<Any>>() {

    /**
     * Matches on type alone. Neither the user nor the thread is checked here.
     */
    override fun isForViewType(items: List<Any>, position: Int): Boolean =
        items[position] is ChatParticipant

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ChipViewHolder(parent)

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (holder as ChipViewHolder).bind(items[position] as ChatParticipant)
    }

    inner class ChipViewHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(parent.inflate(R.layout.list_item_chat_participant_chip)) {
        val name: TextView = itemView.findViewById(R.id.participant_name)

        fun bind(participant: ChatParticipant) {
            // If the entry has no user, the text is set to null, which leaves the chip empty.
            name.text = participant.item.data.user?.username
        }
    }
}
