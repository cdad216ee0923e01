/*
 * Fallback delegate that renders any item no other delegate claims as a full-width card. The card
 * shows the label passed to the constructor; the item itself is never read, so every such row
 * shows the same text.
 */
package com.solveren.tise.adapters.delegates

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsFallbackAdapterDelegate
import com.solveren.tise.R
import com.solveren.tise.kotlinext.inflate

class NoStyleSectionAdapterDelegate(
    val label: String
) : AbsFallbackAdapterDelegate<List<Any>>() {

    override fun onBindViewHolder(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        (holder as FullWidthTextViewHolder).bind()
    }


    override fun onCreateViewHolder(parent: ViewGroup) = FullWidthTextViewHolder(parent)


    /**
     * Inner so that bind can read the delegate's label.
     */
    inner class FullWidthTextViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(parent.inflate(R.layout.list_item_card_full_width_text, false)) {

        val title: TextView = itemView.findViewById<TextView>(R.id.card_title)

        fun bind() {
            title.text = label
        }
    }
}
