/*
 * Shows Attribute.Header items as a title with an optional description; these rows take no clicks.
 */
package com.solveren.tise.create.view.delegate

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.solveren.tise.R
import com.solveren.tise.domain.model.ad.Attribute
import com.solveren.tise.kotlinext.inflate

class AttributeHeaderListAdapterDelegate : AdapterDelegate<List<Any>>() {

    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        // getOrNull makes an out-of-range position answer false instead of throwing.
        return items.getOrNull(position) is Attribute.Header
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = ViewHolder(parent)

    override fun onBindViewHolder(
        items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>
    ) {
        (holder as ViewHolder).bind(items[position] as Attribute.Header)
    }

    inner class ViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        parent.inflate(R.layout.list_item_attribute_header)
    ) {

        val title: TextView = itemView.findViewById(R.id.tv_title)
        val desc: TextView = itemView.findViewById(R.id.tv_desc)

        fun bind(header: Attribute.Header) {
            // header.title is a string resource id, resolved with the row's context.
            title.text = itemView.context.getString(header.title)
            // subTitle is an optional resource id. When it is null the description is hidden, and
            // the next bind that has one shows it again, so recycled rows always match their item.
            header.subTitle?.let {
                desc.visibility = View.VISIBLE
                desc.text = itemView.context.getString(it)
            } ?: run { desc.visibility = View.GONE }
        }
    }
}
