/*
 * Shows each Attribute.Value as a size option with only a title, and reports taps through the
 * callback held by BaseAttributeListAdapterDelegate.
 */
package com.solveren.tise.create.view.delegate

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solveren.tise.R
import com.solveren.tise.domain.model.ad.Attribute
import com.solveren.tise.kotlinext.inflate

class AttributeSizeListAdapterDelegate(
    context: Context, callback: BaseAttributeListAdapterDelegate.OnItemSelectedCallback
) : BaseAttributeListAdapterDelegate(context, callback) {

    override fun isForViewType(items: List<Any>, position: Int): Boolean = items.getOrNull(position) is Attribute.Value

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = ViewHolder(parent)

    /**
     * The casts rely on the delegate manager handing back only holders from onCreateViewHolder,
     * for items that isForViewType accepted.
     */
    override fun onBindViewHolder(
        items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>
    ) {
        (holder as ViewHolder).bind(items[position] as Attribute.Value)
    }

    inner class ViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        parent.inflate(R.layout.list_item_attribute_size)
    ), View.OnClickListener {

        val title: TextView = itemView.findViewById(R.id.attribute_value_name)

        init {
            itemView.setOnClickListener(this)
        }

        fun bind(value: Attribute.Value) {
            // The selected flag is set on both the row and the title, so state-based backgrounds
            // and text colors on each can follow it.
            itemView.isSelected = value.selected
            title.isSelected = value.selected
            title.text = value.title
        }

        override fun onClick(view: View) {
            // The position is read from bindingAdapterPosition when the click happens and is
            // RecyclerView.NO_POSITION when the holder is not bound.
            callback.onItemSelected(bindingAdapterPosition)
        }
    }
}
