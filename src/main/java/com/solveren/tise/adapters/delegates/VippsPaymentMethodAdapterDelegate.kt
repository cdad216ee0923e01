/*
 * Shows a single Vipps payment option as a radio row. The listeners wired in init report taps
 * through Callbacks with the holder's current bindingAdapterPosition. bind sets a fixed icon and
 * title and reflects the item's selected flag.
 */
package com.solveren.tise.adapters.delegates

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.solveren.tise.R
import com.solveren.tise.kotlinext.inflate
import com.solveren.tise.payment.data.VippsPaymentMethod
import com.solveren.tise.widgets.radio.TiseRadioButton

class VippsPaymentMethodAdapterDelegate(
    val callbacks: Callbacks
) : AdapterDelegate<List<Any>>() {

    interface Callbacks {
        fun onVippsSelected(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = VippsPaymentMethodViewHolder(parent)

    /**
     * getOrNull lets an out-of-range position return false instead of throwing.
     */
    override fun isForViewType(items: List<Any>, position: Int) =
        items.getOrNull(position) is VippsPaymentMethod

    /**
     * The holder is checked with as?, but the item is cast with as. A non-VippsPaymentMethod item
     * at this position would throw, which isForViewType guards against.
     */
    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (holder as? VippsPaymentMethodViewHolder)?.apply {
            bind(items[position] as VippsPaymentMethod)
        }
    }

    inner class VippsPaymentMethodViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        parent.inflate(R.layout.list_item_vipps_payment)
    ) {

        private val cardIcon: ImageView = itemView.findViewById(R.id.img_card_icon)
        private val radioBtnCardDetails: TiseRadioButton =
            itemView.findViewById(R.id.radio_card_details)

        init {
            // Both callbacks report SELECTED, so tapping the row when Vipps is already chosen
            // still calls onVippsSelected.
            radioBtnCardDetails.setOnStateChangedListener(object :
                TiseRadioButton.StateListener {
                override fun onStateChanged(button: TiseRadioButton, state: TiseRadioButton.State) {
                    if (state == TiseRadioButton.State.SELECTED) {
                        callbacks.onVippsSelected(bindingAdapterPosition)
                    }
                }

                override fun onStateKept(button: TiseRadioButton, state: TiseRadioButton.State) {
                    if (state == TiseRadioButton.State.SELECTED) {
                        callbacks.onVippsSelected(bindingAdapterPosition)
                    }
                }
            })
            // A tap anywhere on the row is forwarded to the radio button, so it reaches the state
            // listener above.
            itemView.setOnClickListener {
                radioBtnCardDetails.onExternalClick()
            }
        }

        fun bind(vippsPaymentMethod: VippsPaymentMethod) {

            // The icon and title are constant. The only thing read from the item is its selected
            // flag.
            cardIcon.setImageResource(R.drawable.ic_vipps)

            radioBtnCardDetails.updateTitle(itemView.context.getString(R.string.vipps))

            radioBtnCardDetails.updateState(
                if (vippsPaymentMethod.selected)
                    TiseRadioButton.State.SELECTED
                else
                    TiseRadioButton.State.UNSELECTED,
                true
            )

        }

    }
}
