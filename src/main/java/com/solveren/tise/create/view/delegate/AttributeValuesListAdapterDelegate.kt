/*
 * Renders selectable attribute values as rows with an optional icon and a title, and sends taps
 * back through the callback from the base class. Selection is shown through the isSelected flag on
 * both the row and the title. The icon is shown only when a load request was actually started.
 */
package com.solveren.tise.create.view.delegate

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.target.Target
import com.solveren.tise.R
import com.solveren.tise.commons.setOnClickListenerWithDoubleTapBlocker
import com.solveren.tise.domain.model.ad.Attribute
import com.solveren.tise.kotlinext.inflate

class AttributeValuesListAdapterDelegate(
    context: Context,
    callback: OnItemSelectedCallback,
) : BaseAttributeListAdapterDelegate(context, callback) {

    override fun isForViewType(items: List<Any>, position: Int): Boolean =
        items.getOrNull(position) is Attribute.Value

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ViewHolder(parent)

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>,
    ) {
        (holder as ViewHolder).bind(items[position] as Attribute.Value)
    }

    inner class ViewHolder(
        parent: ViewGroup,
    ) : RecyclerView.ViewHolder(
        parent.inflate(R.layout.list_item_attribute_value)
    ), View.OnClickListener {

        val icon: ImageView = itemView.findViewById(R.id.ic_attribute_value)
        val title: TextView = itemView.findViewById(R.id.attribute_value_name)

        init {
            // The holder registers itself as the click handler through this helper, so onClick
            // below receives the taps.
            itemView.setOnClickListenerWithDoubleTapBlocker(this)
        }

        fun bind(value: Attribute.Value) {
            // Setting this on every bind clears the selection a recycled row may carry over from
            // an earlier value.
            itemView.isSelected = value.selected
            // target is null either when the value has no icon or when glideRequestManager is
            // null. In both cases the icon is hidden below. With an icon URI and a manager
            // present, the icon is shown and loaded at its original size.
            val target = value.icon?.let { iconUri ->
                icon.isVisible = true
                glideRequestManager?.load(iconUri.toString())
                    ?.override(Target.SIZE_ORIGINAL)
                    ?.into(icon)
            }
            if (target == null) {
                icon.isVisible = false
            }
            title.text = value.title
            title.isSelected = value.selected
        }

        override fun onClick(view: View) {
            // The callback gets the adapter position and not the value, so the receiver must look
            // the item up in its own list.
            callback.onItemSelected(bindingAdapterPosition)
        }
    }
}
