/*
 * Renders each Reviewee in a mixed list as a row with a radio button and an avatar, for an adapter
 * built from adapter delegates. isForViewType claims only positions that hold a Reviewee, and
 * onBindViewHolder pushes the username, name, selection and picture into the holder. A tap on the
 * row or the radio button reports only the row's position through Callback; changing the selection
 * is left to the callback's receiver.
 */
package com.solveren.tise.review.view

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.solveren.tise.R
import com.solveren.tise.domain.model.review.Reviewee
import com.solveren.tise.kotlinext.inflate
import com.solveren.tise.utils.GlideWrapper
import com.solveren.tise.widgets.radio.TiseRadioButton
import de.hdodenhof.circleimageview.CircleImageView

class RevieweeListAdapterDelegate(internal val callback: Callback) : AdapterDelegate<List<Any>>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return RevieweeViewHolder(parent)
    }

    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        return items[position] is Reviewee
    }

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        val reviewee = items[position] as Reviewee
        (holder as RevieweeViewHolder).bind(reviewee)
    }

    interface Callback {
        fun onToggleReviewee(adapterPosition: Int)
    }

    inner class RevieweeViewHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(parent.inflate(R.layout.list_item_reviewee)) {

        private val avatar: CircleImageView = itemView.findViewById(R.id.reviewee_avatar)

        private val radioBtn: TiseRadioButton = itemView.findViewById(R.id.radio_button)

        init {
            // Forwards taps anywhere on the row to the radio button, so both paths reach the same
            // state listener.
            itemView.setOnClickListener { radioBtn.performClick() }

            radioBtn.setOnStateChangedListener(object : TiseRadioButton.StateListener {
                // A tap that leaves the state unchanged does not notify the callback.
                override fun onStateKept(button: TiseRadioButton, state: TiseRadioButton.State) {}

                override fun onStateChanged(button: TiseRadioButton, state: TiseRadioButton.State) {
                    // bindingAdapterPosition is RecyclerView.NO_POSITION (-1) if the holder is not
                    // currently bound to an adapter position.
                    callback.onToggleReviewee(bindingAdapterPosition)
                }
            })
        }

        fun bind(reviewee: Reviewee) {
            radioBtn.updateTitle(reviewee.username)
            radioBtn.updateSubTitle(reviewee.name)
            // State is set from reviewee.selected on every bind, so a recycled holder does not
            // keep the previous row's selection.
            radioBtn.updateState(
                if (reviewee.selected) TiseRadioButton.State.SELECTED else TiseRadioButton.State.UNSELECTED,
                true
            )
            displayImage(reviewee.picture, avatar)
        }

        private fun displayImage(url: String?, imageView: ImageView) {
            // Shows the placeholder while loading, on failure, and when the url is null.
            GlideWrapper.with(imageView.context)?.load(url)
                ?.placeholder(R.drawable.ic_avatar_placeholder)
                ?.error(R.drawable.ic_avatar_placeholder)
                ?.fallback(R.drawable.ic_avatar_placeholder)
                ?.into(imageView)
        }
    }
}
