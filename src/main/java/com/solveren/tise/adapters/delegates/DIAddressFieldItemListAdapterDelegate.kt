/*
 * Renders DIAddressField suggestions as single text rows, and styles
 * StreetCollectionResponse.StreetResponse rows. In those rows the leading street name is coloured
 * and the first case-insensitive match of the search key is bold. A row click reports its adapter
 * position to the optional callback. The callback's searchKey is read at each bind, so a row shows
 * a new key only after it is rebound.
 */
package com.solveren.tise.adapters.delegates

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.solveren.tise.R
import com.solveren.tise.domain.model.address.diaddress.DIAddressField
import com.solveren.tise.domain.model.address.diaddress.StreetCollectionResponse
import com.solveren.tise.kotlinext.inflate

/**
 * With no callback, clicks do nothing and no search match is bolded.
 */
class DIAddressFieldItemListAdapterDelegate(
    private val callback: ClickCallback? = null
) : AdapterDelegate<List<Any>>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return DIAddressFieldViewHolder(parent)
    }

    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        return items[position] is DIAddressField
    }

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        val viewHolder = holder as DIAddressFieldViewHolder
        val diAddressField = items[position] as DIAddressField
        viewHolder.bind(diAddressField)
    }

    inner class DIAddressFieldViewHolder(parent: ViewGroup)
        : RecyclerView.ViewHolder(parent.inflate(R.layout.list_item_di_address_field, false)) {

        val title: AppCompatTextView = itemView.findViewById(R.id.title)

        init {
            itemView.setOnClickListener {
                callback?.onFieldItemClick(adapterPosition)
            }
        }

        fun bind(suggestion: DIAddressField) {
            // toString supplies the whole row text, which the spans below index into.
            val completeTitle = suggestion.toString()
            if (suggestion is StreetCollectionResponse.StreetResponse) {
                // The whole row gets the faded colour, and the span below recolours only its
                // leading part.
                title.setTextColor(ContextCompat.getColor(itemView.context, R.color.text_color_primary_50))
                val spannableString = SpannableString(completeTitle)
                spannableString.setSpan(
                    StyleSpan(Typeface.NORMAL), 0, completeTitle.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                // The colour covers streetName.length + 1 characters. For example, "Storgata" (8
                // characters) colours indices 0 to 8, which is the name plus the character after
                // it.
                spannableString.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.text_color_primary
                        )
                    ),
                    0,
                    suggestion.streetName.length + 1,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )

                // A null callback or null key becomes empty, which skips the bold step.
                val searchKey = callback?.searchKey ?: ""
                if (searchKey.isNotEmpty()) {
                    // Only the first match is found. For example, key "gat" in "Storgata 1" starts
                    // at 4, so indices 4 to 6 are bolded.
                    val startPos = completeTitle.indexOf(searchKey, ignoreCase = true)
                    if (startPos >= 0 && (startPos + searchKey.length) <= completeTitle.length) {
                        spannableString.setSpan(
                            StyleSpan(Typeface.BOLD),
                            startPos,
                            startPos + searchKey.length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    }
                }
                title.text = spannableString
            } else {
                // Other field types show plain text with no spans.
                title.text = completeTitle
            }
        }
    }

    /**
     * Supplies both the click handler and the search key used for highlighting.
     */
    interface ClickCallback {
        val searchKey: String?
        fun onFieldItemClick(position: Int)
    }
}
