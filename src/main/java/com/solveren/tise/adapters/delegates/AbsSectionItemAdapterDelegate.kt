/*
 * Base for section list delegates. Each subclass reports how many grid spans an item occupies out
 * of spanCount. Each one also holds a style lookup that, unless one is passed in, returns
 * "no_style" for both fields of every item.
 */
package com.solveren.tise.adapters.delegates

import android.net.Uri
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.solveren.tise.domain.model.cards.Style

abstract class AbsSectionItemAdapterDelegate (val spanCount: Int, val itemStyleCallback: ItemStyleCallback = object : ItemStyleCallback {
    override fun getStyleForItemAt(adapterPosition: Int) = Style("no_style", "no_style")
}) : AdapterDelegate<List<Any>>() {

    abstract fun getSpanSize(adapterPosition: Int, listPosition: Int) : Int

    interface SectionHeaderCallbacks {
        fun onSeeAll(adapterPosition : Int)

        fun onLinkClick(link: Uri)
    }

    interface SectionLinkCallbacks {
        fun onUniversalLinkClick(url: String)

        fun onCustomTagClick(tag: String)
    }

    fun interface ItemClickCallback {
        fun onItemClick(adapterPosition: Int)
    }

    fun interface ItemStyleCallback {
        fun getStyleForItemAt(adapterPosition: Int): Style
    }
}
