/*
 * Renders section headers in a settings RecyclerView built from adapter delegates over a
 * List<Any>. isForViewType claims any item that is a SubSettingsRowTypeHeader, onCreateViewHolder
 * inflates the header layout, and onBindViewHolder casts both holder and item before binding,
 * relying on the delegate manager pairing them by that same type check.
 */
package com.solveren.tise.adapters.delegates.subsettings

import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.solveren.tise.R
import com.solveren.tise.kotlinext.inflate
import com.solveren.tise.settings.view.fragments.subsettings.SubSettingsRowTypeHeader

class  SubSettingsListHeaderDelegate
    : AdapterDelegate<List<Any>>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return SubSettingsHeaderViewHolder(parent)
    }

    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        return items[position] is SubSettingsRowTypeHeader
    }

    override fun onBindViewHolder(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        val viewHolder = holder as SubSettingsHeaderViewHolder
        viewHolder.bind(items[position] as SubSettingsRowTypeHeader)
    }

    inner class SubSettingsHeaderViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(parent.inflate(R.layout.list_item_settings_header)) {
        private val tvTitle : AppCompatTextView = itemView.findViewById(R.id.tv_title)
        fun bind(data: SubSettingsRowTypeHeader) {
            // The title field holds a string resource id, which is resolved through the view's
            // context at bind time.
            tvTitle.text = tvTitle.context.getString(data.title)
        }
    }
}
