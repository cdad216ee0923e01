/*
 * Describes a target for starting a new chat, with an optional action, an existing thread, a
 * chosen participant, names to exclude and a message. Each non-null argument is copied into the
 * Bundle under a literal key. The target always validates and may be kept in the stack.
 */
package com.solveren.tise.navigator.route.destination

import android.os.Bundle
import com.solveren.tise.domain.model.chat.ChatMessage
import com.solveren.tise.domain.model.chat.ChatThread
import com.solveren.tise.domain.model.common.MinimalUser
import kotlinx.parcelize.Parcelize

@Parcelize
class DestinationChatNew(private val action: String? = null,
                         private val chatThread: ChatThread? = null,
                         private val selectedParticipant: MinimalUser? = null,
                         private val excludedParticipants: ArrayList<String>? = null,
                         private val chatMessage: ChatMessage? = null) : IDestination {

    /**
     * Every argument is optional, so an instance with all defaults is valid and bundles nothing.
     */
    override fun validate(): Boolean = true

    override fun bundle(): Bundle {
        val bundle = Bundle()

        if (action != null) {
            bundle.putString("_action", action)
        }

        if (chatThread != null) {
            bundle.putParcelable("_chat_thread", chatThread)
        }

        if (selectedParticipant != null) {
            bundle.putParcelable("_selected_participant", selectedParticipant)
        }

        // The list is stored with putStringArrayList under a key that names it as participant
        // names.
        if (excludedParticipants != null) {
            bundle.putStringArrayList("_excluded_participant_names", excludedParticipants)
        }

        if (chatMessage != null) {
            bundle.putParcelable("_message", chatMessage)
        }

        return bundle
    }

    override fun isPresentableInStack(): Boolean = true

}
