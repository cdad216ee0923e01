/*
 * Shows Uri items whose preferred style is "banner" as full-width web views that ignore touch. It
 * inherits its span size, binding and JavaScript setup from the inline delegate, and changes only
 * the view holder and the style it matches.
 */
package com.solveren.tise.adapters.delegates.web

import android.net.Uri
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solveren.tise.adapters.delegates.AbsSectionItemAdapterDelegate

class WebBannerAdapterDelegate(
    spanCount: Int,
    itemStyleCallback: AbsSectionItemAdapterDelegate.ItemStyleCallback,
) : WebInlineAdapterDelegate(spanCount, itemStyleCallback) {
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return WebBannerViewHolder(parent)
    }

    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        // The style is looked up only once the item is known to be a Uri. Because "banner" and
        // "inline" are different strings, a Uri item is claimed by at most one of the two
        // delegates.
        return items.getOrNull(position) is Uri && "banner" == itemStyleCallback.getStyleForItemAt(position).preferred
    }

    inner class WebBannerViewHolder(parent: ViewGroup): WebInlineViewHolder(parent) {

        init {
            // Consume every touch so the banner cannot be interacted with
            webView.setOnTouchListener { _, _ -> true }
        }

    }
}
