/*
 * Shows each Attribute.Value as a gender option with an optional icon and a title, and reports
 * taps through the callback held by BaseAttributeListAdapterDelegate. Both the icon container and
 * the title carry the item's selected flag. The icon is loaded through the base class's
 * glideRequestManager.
 */
package com.solveren.tise.create.view.delegate

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.target.Target
import com.solveren.tise.R
import com.solveren.tise.domain.model.ad.Attribute
import com.solveren.tise.kotlinext.inflate

class AttributeGenderListAdapterDelegate(
    context: Context, callback: BaseAttributeListAdapterDelegate.OnItemSelectedCallback
) : BaseAttributeListAdapterDelegate(context, callback) {

    override fun isForViewType(items: List<Any>, position: Int): Boolean = items.getOrNull(position) is Attribute.Value

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = ViewHolder(parent)

    override fun onBindViewHolder(
        items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>
    ) {
        (holder as ViewHolder).bind(items[position] as Attribute.Value)
    }

    inner class ViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        parent.inflate(R.layout.list_item_attribute_gender)
    ), View.OnClickListener {

        val icon: ImageView = itemView.findViewById(R.id.ic_attribute_value)
        val title: TextView = itemView.findViewById(R.id.attribute_value_name)
        val rlIcon: RelativeLayout = itemView.findViewById(R.id.rl_icon)

        init {
            itemView.setOnClickListener(this)
        }

        fun bind(value: Attribute.Value) {
            rlIcon.isSelected = value.selected
            // A null icon hides the image view. Otherwise the view is made visible and the icon's
            // toString() is loaded, so recycled rows never keep the previous item's visibility.
            value.icon?.let {
                icon.visibility = View.VISIBLE
                // Target.SIZE_ORIGINAL asks Glide for the image at its own size. If
                // glideRequestManager is null, no request is made.
                glideRequestManager?.load(it.toString())?.override(Target.SIZE_ORIGINAL)?.into(icon)
            } ?: run { icon.visibility = View.GONE }
            title.text = value.title
            title.isSelected = value.selected
        }

        override fun onClick(view: View) {
            // The position comes from bindingAdapterPosition when the click happens and is
            // RecyclerView.NO_POSITION for a holder that is not bound.
            callback.onItemSelected(bindingAdapterPosition)
        }
    }
}
