/*
 * Shows chat participants that carry a user as selectable rows. Each row has an HTML-formatted
 * title and subtitle, an avatar loaded with Glide and a checkbox. A tap on the row or on the
 * checkbox goes through the checkbox's click listener, which reports the adapter position to
 * Callback.onToggleParticipant. Each bind sets the checkbox from participant.selected, so a toggle
 * survives rebinding only if that flag changes.
 */
package com.solveren.tise.adapters.delegates.chat

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.solveren.tise.R
import com.solveren.tise.domain.model.chat.ChatParticipant
import com.solveren.tise.kotlinext.inflate
import com.solveren.tise.utils.GlideWrapper

import de.hdodenhof.circleimageview.CircleImageView

class ChatParticipantsListAdapterDelegate(context: Context,
                                          private val callback: Callback
) :
    AdapterDelegate<List<Any>>() {
    /**
     * This is nullable. When it is null, bind skips loading the avatar.
     */
    private val glideRequestManager: RequestManager? = GlideWrapper.with(context)
    /**
     * Uses one placeholder drawable for loading, for errors and for null models.
     */
    private val imageOptions: RequestOptions = RequestOptions()
        .placeholder(R.drawable.ic_avatar_placeholder)
        .error(R.drawable.ic_avatar_placeholder)
        .fallback(R.drawable.ic_avatar_placeholder)

    /**
     * Receives the position of the row whose checkbox was clicked.
     */
    interface Callback {
        fun onToggleParticipant(adapterPosition: Int)
    }

    override fun isForViewType(items: List<Any>, position: Int): Boolean =
        items[position].let {
            // Entries whose user is null are not claimed here and fall through to another
            // delegate.
            return (it is ChatParticipant && it.item.data.user != null)
        }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ParticipantViewHolder(parent)

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (holder as ParticipantViewHolder).bind(items[position] as ChatParticipant)
    }

    inner class ParticipantViewHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(parent.inflate(R.layout.list_item_chat_participant)) {
        private val username: TextView = itemView.findViewById(R.id.participant_username)
        private val displayName: TextView = itemView.findViewById(R.id.participant_display_name)
        private val avatar: CircleImageView = itemView.findViewById(R.id.participant_avatar)
        private val checkBox: CheckBox = itemView.findViewById(R.id.participant_checkBox)

        init {
            itemView.setOnClickListener {
                // Passes a row tap to the checkbox, which toggles the box and fires its listener.
                // The callback is therefore called once for both kinds of tap.
                checkBox.performClick()
            }
            checkBox.setOnClickListener {
                callback.onToggleParticipant(adapterPosition)
            }
        }

        fun bind(participant: ChatParticipant) {
            // Title and subtitle are parsed as HTML in legacy mode, so tags such as <b> show up as
            // styling, not as text.
            username.text = HtmlCompat.fromHtml(participant.item.title, HtmlCompat.FROM_HTML_MODE_LEGACY)
            displayName.text = HtmlCompat.fromHtml(participant.item.subtitle, HtmlCompat.FROM_HTML_MODE_LEGACY)
            // The check runs on the parsed text. A subtitle like "<b></b>" turns into empty text,
            // so it is hidden.
            displayName.visibility = if (displayName.text.isNullOrEmpty().not()) View.VISIBLE else View.GONE
            // The picture goes to Glide as it is. A null value shows the fallback placeholder.
            glideRequestManager?.load(participant.item.data.user?.picture)?.apply(imageOptions)
                ?.into(avatar)
            // Resets the box from the model, which replaces any state left over from a recycled
            // row.
            checkBox.isChecked = participant.selected
        }
    }
}
