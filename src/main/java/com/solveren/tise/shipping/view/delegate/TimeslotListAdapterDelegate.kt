/*
 * Shows each TimeSlotData item as a radio-button row, labelled from its time slot and checked from
 * its selected flag. A tap anywhere on the row is passed to the radio button. Only a change to
 * SELECTED is reported, with the row's adapter position, to the optional listener; deselection is
 * never reported. With no listener, a tap can still change the button, but nothing is told.
 */
package com.solveren.tise.shipping.view.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.solveren.tise.databinding.ListItemTimeslotBinding
import com.solveren.tise.shipping.data.TimeSlotData
import com.solveren.tise.widgets.radio.TiseRadioButton

/**
 * The listener defaults to null, and every call to it goes through a safe call.
 */
class TimeslotListAdapterDelegate(
    val listener: OnTimeslotSelectedListener? = null
) : AdapterDelegate<List<Any>>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        ListItemTimeslotBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ).run {
            return TimeslotViewHolder(this)
        }
    }

    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        // Indexes directly, so unlike getOrNull an out-of-range position throws here.
        return items[position] is TimeSlotData
    }

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        if (holder is TimeslotViewHolder) {
            // The hard cast relies on isForViewType having matched this position; any other item
            // type would throw ClassCastException.
            val item = items[position] as TimeSlotData
            holder.bind(item)
        }
    }

    inner class TimeslotViewHolder(binding: ListItemTimeslotBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private val radioButton: TiseRadioButton = binding.radioButton

        init {
            // Set up once in init, so recycled holders never stack click or state listeners.
            itemView.setOnClickListener {
                radioButton.onExternalClick()
            }
            radioButton.setOnStateChangedListener(object : TiseRadioButton.StateListener {
                override fun onStateChanged(button: TiseRadioButton, state: TiseRadioButton.State) {
                    // Only selection is reported, so the listener must clear the other slots and
                    // rebind them itself.
                    if (state == TiseRadioButton.State.SELECTED) {
                        listener?.onTimeslotSelected(bindingAdapterPosition)
                    }
                }

                override fun onStateKept(button: TiseRadioButton, state: TiseRadioButton.State) {
                }
            })
        }

        fun bind(timeslot: TimeSlotData) {
            radioButton.updateLabels(timeslot.timeSlot.label, null)
            val state = if (timeslot.selected)
                TiseRadioButton.State.SELECTED
            else
                TiseRadioButton.State.UNSELECTED
            // The state is applied from the model on every bind, so a recycled row never keeps the
            // previous slot's selection.
            radioButton.updateState(state, true)
        }
    }

    interface OnTimeslotSelectedListener {
        fun onTimeslotSelected(position: Int)
    }

}
