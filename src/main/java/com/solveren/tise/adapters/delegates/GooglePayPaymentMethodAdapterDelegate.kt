/*
 * Shows a GooglePayPaymentMethod as one selectable row with the Google Pay icon, the title and a
 * TiseRadioButton whose state mirrors the item's selected flag. Row taps are passed to the radio
 * button. Its state listener reports the binding position to the callbacks whenever the button is
 * SELECTED, whether it just changed to that state or kept it. The row reuses the
 * list_item_vipps_payment layout.
 */
package com.solveren.tise.adapters.delegates

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.solveren.tise.R
import com.solveren.tise.kotlinext.inflate
import com.solveren.tise.payment.data.GooglePayPaymentMethod
import com.solveren.tise.widgets.radio.TiseRadioButton

class GooglePayPaymentMethodAdapterDelegate(
    val callbacks: Callbacks
) : AdapterDelegate<List<Any>>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return GooglePayPaymentMethodViewHolder(parent)
    }

    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        // getOrNull yields null for a position out of range, so this returns false instead of
        // throwing.
        return items.getOrNull(position) is GooglePayPaymentMethod
    }

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        // A holder of any other type is left unbound instead of failing the cast.
        val viewHolder = holder as? GooglePayPaymentMethodViewHolder ?: return
        val googlePayPaymentMethod = items[position] as GooglePayPaymentMethod

        viewHolder.bind(googlePayPaymentMethod)
    }

    inner class GooglePayPaymentMethodViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        parent.inflate(R.layout.list_item_vipps_payment, false)
    ) {
        private val cardIcon: ImageView = itemView.findViewById(R.id.img_card_icon)
        private val radioBtnCardDetails: TiseRadioButton = itemView.findViewById(R.id.radio_card_details)

        init {
            radioBtnCardDetails.setOnStateChangedListener(object : TiseRadioButton.StateListener {
                override fun onStateChanged(button: TiseRadioButton, state: TiseRadioButton.State) {
                    if (state == TiseRadioButton.State.SELECTED) {
                        // bindingAdapterPosition is read when the event fires, giving the position
                        // in the adapter that bound this holder.
                        callbacks.onGooglePaySelected(bindingAdapterPosition)
                    }
                }

                // Selecting a row that is already selected still reports, so the callback hears
                // the choice again.
                override fun onStateKept(button: TiseRadioButton, state: TiseRadioButton.State) {
                    if (state == TiseRadioButton.State.SELECTED) {
                        callbacks.onGooglePaySelected(bindingAdapterPosition)
                    }
                }
            })

            itemView.setOnClickListener {
                // Row taps go through the radio button's onExternalClick instead of being handled
                // here.
                radioBtnCardDetails.onExternalClick()
            }
        }

        fun bind(googlePayPaymentMethod: GooglePayPaymentMethod) {
            // The icon and title are fixed, and only the selection state comes from the item.
            cardIcon.setImageResource(R.drawable.ic_google_pay)
            radioBtnCardDetails.updateTitle(itemView.context.getString(R.string.google_pay))
            radioBtnCardDetails.updateState(
                if (googlePayPaymentMethod.selected) {
                    TiseRadioButton.State.SELECTED
                } else {
                    TiseRadioButton.State.UNSELECTED
                }, true
            )
        }
    }

    /**
     * Receives the position of the Google Pay row each time it ends up selected.
     */
    interface Callbacks {
        fun onGooglePaySelected(position: Int)
    }
}
