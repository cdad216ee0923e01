/*
 * Shows Uri list items whose preferred style is "inline" as web pages inside a RecyclerView row.
 * Creating a holder inflates the layout and turns on JavaScript. Binding casts the item to Uri and
 * loads it, adding headers from Commons only for listed origins. onBackPressed lets a host send
 * back presses into a holder's page history before handling them itself.
 */
package com.solveren.tise.adapters.delegates.web

import android.net.Uri
import android.view.ViewGroup
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import com.solveren.tise.R
import com.solveren.tise.adapters.delegates.AbsSectionItemAdapterDelegate
import com.solveren.tise.commons.BuildConfig
import com.solveren.tise.kotlinext.inflate
import com.solveren.tise.utils.Commons

open class WebInlineAdapterDelegate(
    spanCount: Int,
    itemStyleCallback: AbsSectionItemAdapterDelegate.ItemStyleCallback,
) : AbsSectionItemAdapterDelegate(spanCount, itemStyleCallback) {
    /**
     * Returns true only when the page had history and stepped back one entry; false means the
     * caller handles back itself. A holder that is not a WebInlineViewHolder throws
     * ClassCastException.
     */
    fun onBackPressed(holder: RecyclerView.ViewHolder): Boolean {
        with((holder as WebInlineViewHolder).webView) {
            if(canGoBack()) {
                goBack()
                return true
            }
        }
        return false
    }

    override fun getSpanSize(adapterPosition: Int, listPosition: Int): Int {
        // Takes the full row: with spanCount 3, each web item spans all 3 columns.
        return spanCount
    }

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // The cast holds because isForViewType accepts only Uri items at this position.
        val item = items[position] as Uri
        (holder as WebInlineViewHolder).bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return WebInlineViewHolder(parent)
    }

    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        return items.getOrNull(position) is Uri && "inline" == itemStyleCallback.getStyleForItemAt(position).preferred
    }

    open inner class WebInlineViewHolder(parent: ViewGroup): RecyclerView.ViewHolder(parent.inflate(R.layout.list_item_web_inline)) {
        val webView: WebView = itemView.findViewById(R.id.webView)

        init {
            webView.settings.javaScriptEnabled = true
        }

        fun bind(url: Uri) {
            // Tise headers are attached only when the origin is one of TISE_URLS
           val headers = if ((url.scheme ?: "https") + "://" + url.authority in BuildConfig.TISE_URLS) {
                Commons.getTiseHeaderMap(itemView.context)
            } else {
                emptyMap()
            }

            // With an empty map, loadUrl sends no extra headers.
            webView.loadUrl(url.toString(), headers)
        }
    }
}
