/*
 * Renders the search-indexing privacy toggle. bind sets the switch from the row's
 * disableSearchIndexing flag. A tap on the surrounding content view flips the switch and reports
 * the new checked state through onSearchIndexingStateChanged.
 */
package com.solveren.tise.adapters.delegates.subsettings

import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.solveren.tise.R
import com.solveren.tise.kotlinext.inflate
import com.solveren.tise.settings.view.fragments.subsettings.SubSettingsRowTypePrivacySearch

class SubSettingsPrivacySearchDelegate(private val callbacks: SubSettingsActionCallbacks) : AdapterDelegate<List<Any>>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return SubSettingsPrivacySearchViewHolder(parent)
    }

    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        return items[position] is SubSettingsRowTypePrivacySearch
    }

    override fun onBindViewHolder(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        val viewHolder = holder as SubSettingsPrivacySearchViewHolder
        viewHolder.bind(items[position] as SubSettingsRowTypePrivacySearch)
    }

    inner class SubSettingsPrivacySearchViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(parent.inflate(R.layout.list_item_settings_privacy_search)) {
        val switch : SwitchCompat = itemView.findViewById(R.id.sw_search)
        val vSwitchContent : View = itemView.findViewById(R.id.v_switch_content)

        /**
         * The listener is set once per holder because it needs no row data; it reads only the
         * switch's current state.
         */
        init {
            vSwitchContent.setOnClickListener {
                // The value sent is the checked state after the flip, so a checked switch sends
                // false and becomes unchecked. The switch is set only after the callback returns.
                val isSelected = !switch.isChecked
                callbacks.onSearchIndexingStateChanged(isSelected)
                switch.isChecked = isSelected
            }
        }
        fun bind(data: SubSettingsRowTypePrivacySearch) {
            switch.isChecked = data.disableSearchIndexing
        }

    }
}
