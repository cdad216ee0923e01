/*
 * Shows each TnC.Consent with its title, description and a switch set from its approved flag, and
 * reports switch taps through the callback. A tap anywhere on the row is forwarded to the switch,
 * so both paths end in the one listener, which passes the adapter position and the new checked
 * state.
 */
package com.solveren.tise.adapters.delegates

import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.solveren.tise.R
import com.solveren.tise.domain.model.tnc.TnC
import com.solveren.tise.kotlinext.inflate

class ConsentsListAdapterDelegate(private val callback: Callback) : AdapterDelegate<List<Any>>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ConsentItemViewHolder(parent)
    }

    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        return items[position] is TnC.Consent
    }

    override fun onBindViewHolder(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        val consent = items[position] as TnC.Consent

        (holder as ConsentItemViewHolder).bind(consent)
    }

    inner class ConsentItemViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(parent.inflate(R.layout.list_item_tnc_consent, false)) {
        private val title: TextView = itemView.findViewById(R.id.consent_title)
        private val description: TextView = itemView.findViewById(R.id.consent_description)
        private val toggle: SwitchCompat = itemView.findViewById(R.id.consent_toggle)

        init {
            itemView.setOnClickListener {
                // performClick toggles the switch and runs its click listener, just as a direct
                // tap would.
                toggle.performClick()
            }

            toggle.setOnClickListener {
                // isChecked is already toggled when this runs, so the new value is reported.
                callback.onUpdateConsentApproval(adapterPosition, toggle.isChecked)
            }
        }

        fun bind(consent: TnC.Consent) {
            title.text = consent.title
            description.text = consent.description

            // Setting isChecked in code does not invoke the click listener, so binding never
            // reports a change.
            toggle.isChecked = consent.approved
        }
    }

    interface Callback {
        fun onUpdateConsentApproval(adapterPosition: Int, approved: kotlin.Boolean)
    }
}
