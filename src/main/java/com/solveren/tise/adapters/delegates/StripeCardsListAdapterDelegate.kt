/*
 * Lists saved Stripe card sources as radio rows that can be swiped open to reveal edit and delete
 * buttons. Each holder wires its listeners once in init, and bind only rewrites the labels and
 * radio state. Row taps, edits and deletes never change the list here. They report the holder's
 * current bindingAdapterPosition through Callbacks, and the owner updates the data.
 */
package com.solveren.tise.adapters.delegates

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.solveren.tise.R
import com.solveren.tise.commons.notNullOrEmpty
import com.solveren.tise.domain.model.payment.stripe.StripeSource
import com.solveren.tise.kotlinext.inflate
import com.solveren.tise.widgets.radio.TiseRadioButton

class StripeCardsListAdapterDelegate(
    private val callbacks: Callbacks
) : AdapterDelegate<List<Any>>() {

    /**
     * Every method receives bindingAdapterPosition as it is when the event fires. That value can
     * be RecyclerView.NO_POSITION if the holder has been detached from the adapter.
     */
    interface Callbacks {

        fun onEditCard(adapterPosition: Int)
        fun onDeleteCard(adapterPosition: Int)
        fun onCardSelected(adapterPosition: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = CardItemViewHolder(parent)

    /**
     * This indexes the list directly, so position must lie within items or the call throws.
     */
    override fun isForViewType(items: List<Any>, position: Int) =
        items[position] is StripeSource

    /**
     * The hard casts assume the adapter hands back this delegate's own holder for an item that
     * isForViewType accepted.
     */
    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (holder as CardItemViewHolder).bind(items[position] as StripeSource)
    }

    inner class CardItemViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        parent.inflate(R.layout.list_item_stripe_source)
    ) {

        /**
         * The label text is read once per holder, from the parent's context.
         */
        private val expires: String = parent.context.getString(R.string.expires)
        private val cardItem: View = itemView.findViewById(R.id.card_item)
        private val radioBtnCardDetails: TiseRadioButton =
            itemView.findViewById(R.id.radio_card_details)
        private val btnEdit: Button = itemView.findViewById(R.id.btn_edit_card)
        private val btnDelete: Button = itemView.findViewById(R.id.btn_delete_card)
        val progress: ProgressBar = itemView.findViewById(R.id.source_update_progress)

        init {
            // Selection is reported from both onStateChanged and onStateKept. A tap on an already
            // selected card therefore still calls onCardSelected.
            radioBtnCardDetails.setOnStateChangedListener(object :
                TiseRadioButton.StateListener {
                override fun onStateChanged(button: TiseRadioButton, state: TiseRadioButton.State) {
                    if (state == TiseRadioButton.State.SELECTED) {
                        callbacks.onCardSelected(bindingAdapterPosition)
                    }
                }

                override fun onStateKept(button: TiseRadioButton, state: TiseRadioButton.State) {
                    if (state == TiseRadioButton.State.SELECTED) {
                        callbacks.onCardSelected(bindingAdapterPosition)
                    }
                }
            })

            // Taps anywhere on the card go through the radio button, so a row tap and a radio tap
            // reach the same listener.
            cardItem.setOnClickListener {
                radioBtnCardDetails.onExternalClick()
            }


            btnEdit.setOnClickListener {

                // The layout root must be a SwipeRevealLayout, or this cast throws on click.
                val swipeRevealLayout = itemView as SwipeRevealLayout
                // The listener is set before close(true), so onEditCard runs only after the close
                // animation ends. It then clears itself so that a later swipe close does not
                // trigger the edit again.
                swipeRevealLayout.setSwipeListener(object :
                    SwipeRevealLayout.SimpleSwipeListener() {
                    override fun onClosed(view: SwipeRevealLayout) {
                        swipeRevealLayout.setSwipeListener(null)
                        callbacks.onEditCard(bindingAdapterPosition)
                    }
                })
                swipeRevealLayout.close(true)
            }

            btnDelete.setOnClickListener {
                // This mirrors the edit flow: the row is closed first, the listener is cleared,
                // and only then is onDeleteCard called.
                val swipeRevealLayout = itemView as SwipeRevealLayout
                swipeRevealLayout.setSwipeListener(object :
                    SwipeRevealLayout.SimpleSwipeListener() {
                    override fun onClosed(view: SwipeRevealLayout) {
                        swipeRevealLayout.setSwipeListener(null)
                        callbacks.onDeleteCard(bindingAdapterPosition)
                    }
                })
                swipeRevealLayout.close(true)
            }
        }

        fun bind(stripeSource: StripeSource) {

            // When the notNullOrEmpty block runs for nickName, brandName moves into the subtitle.
            // For example, nickName "Work", brand "Visa", last4 "4242", month 8 and year 2027 give
            // the title "Work" and the subtitle "Visa - ...4242 - Expires 8/2027". Without a
            // nickname, the title is "Visa" and the subtitle is "...4242 - Expires 8/2027".
            buildString {
                notNullOrEmpty(stripeSource.nickName) {
                    append(stripeSource.brandName)
                    append(" - ")
                }
                append("...")
                append(stripeSource.last4)
                append(" - ")
                append(expires)
                append(" ")
                append(stripeSource.expMonth)
                append("/")
                append(stripeSource.expYear)
            }.let {
                radioBtnCardDetails.updateLabels(
                    stripeSource.nickName ?: stripeSource.brandName, it
                )
            }

            // The radio state is taken from stripeSource.isSelected on every bind, so a recycled
            // holder cannot keep a previous card's selection.
            radioBtnCardDetails.updateState(
                if (stripeSource.isSelected)
                    TiseRadioButton.State.SELECTED
                else
                    TiseRadioButton.State.UNSELECTED,
                true
            )

        }

    }
}
