/*
 * Renders notification preference rows that carry a switch. bind stores the row's
 * MeUser.NotificationPreference in the holder and sets the switch state, title and description
 * from it. A click listener attached once in init reads that stored preference, so it always acts
 * on the row most recently bound.
 */
package com.solveren.tise.adapters.delegates.subsettings

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.solveren.tise.R
import com.solveren.tise.domain.model.user.profile.MeUser
import com.solveren.tise.kotlinext.convertValue
import com.solveren.tise.kotlinext.inflate
import com.solveren.tise.kotlinext.isEnabled
import com.solveren.tise.settings.view.fragments.subsettings.SubSettingsRowTypeNotificationPreference

class SubSettingsNotificationDelegate(private val callbacks: SubSettingsActionCallbacks) : AdapterDelegate<List<Any>>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return SubSettingsNotificationViewHolder(parent)
    }

    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        return items[position] is SubSettingsRowTypeNotificationPreference
    }

    override fun onBindViewHolder(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        val viewHolder = holder as SubSettingsNotificationViewHolder
        viewHolder.bind(items[position] as SubSettingsRowTypeNotificationPreference)
    }

    inner class SubSettingsNotificationViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(parent.inflate(R.layout.list_item_settings_notification)) {

        /**
         * This is null until the first bind, or when the row carries no preference; in either case
         * the click handler does nothing.
         */
        private var preferenceData: MeUser.NotificationPreference? = null
        val vContent : View = itemView.findViewById(R.id.v_content)
        val switch : SwitchCompat = itemView.findViewById(R.id.sw_search)
        val title : TextView = itemView.findViewById(R.id.tv_title)
        val desc : TextView = itemView.findViewById(R.id.tv_desc)

        init {
            vContent.setOnClickListener {
                preferenceData?.let { data ->
                    val isSelected = !switch.isChecked
                    // The new state is reported with the preference name and the value converted
                    // from the flipped boolean. The switch and the stored currentValue are then
                    // updated to match, so a later rebind of the same object shows the new state.
                    callbacks.onNotificationStateChanged(data.name, data.convertValue( isSelected))
                    switch.isChecked = isSelected
                    data.currentValue = data.convertValue(isSelected)
                }
            }
        }
        fun bind(data: SubSettingsRowTypeNotificationPreference) {
            preferenceData = data.notificationPreferences
            // If notificationPreferences is null, the views keep whatever a previous bind left in
            // them.
            preferenceData?.let { notificationPref ->
                switch.isChecked = notificationPref.isEnabled()
                title.text = notificationPref.localizedTitle
                desc.text = notificationPref.localizedDescription
            }
        }
    }

}
