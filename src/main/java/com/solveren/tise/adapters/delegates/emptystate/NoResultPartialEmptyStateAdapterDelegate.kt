/*
 * Shows a full-width partial no-results card for Section items whose item style is
 * "no-result-partial". The view holder fills in a title, a description built from the subtitle and
 * the callback's address line, and an animation view. Custom HTML tags in the description become
 * clickable links, and each link reports its tag name back through the callback.
 */
package com.solveren.tise.adapters.delegates.emptystate

import android.content.Context
import android.graphics.Typeface
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView

import com.solveren.tise.R
import com.solveren.tise.adapters.delegates.AbsSectionItemAdapterDelegate
import com.solveren.tise.adapters.delegates.card.DividerItemAdapterDelegate
import com.solveren.tise.databinding.ListItemNoResultPartialEmptyStateBinding
import com.solveren.tise.domain.model.cards.Section
import com.solveren.tise.kotlinext.setAnimationWith
import com.solveren.tise.utils.TiseCustomHtmlTagHandler

import java.util.IllegalFormatException

class NoResultPartialEmptyStateAdapterDelegate(
    private val context: Context,
    spanCount: Int,
    itemStyleCallback: AbsSectionItemAdapterDelegate.ItemStyleCallback,
    private val callback: DividerItemAdapterDelegate.Callback
) : AbsSectionItemAdapterDelegate(spanCount, itemStyleCallback) {

    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        val itemAtPosition = items.getOrNull(position)

        // getOrNull makes a position past the end of the list return false instead of throwing.
        // The style is looked up by the same position as the list.
        return itemAtPosition is Section && itemStyleCallback.getStyleForItemAt(position).preferred == "no-result-partial"
    }

    /**
     * Taking the whole span count makes the card fill a full grid row.
     */
    override fun getSpanSize(adapterPosition: Int, listPosition: Int): Int = spanCount

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ViewHolder(ListItemNoResultPartialEmptyStateBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        // A non-Section item or a missing position leaves the holder unbound instead of failing.
        val data = (items.getOrNull(position) as? Section) ?: return

        (holder as? ViewHolder)?.bind(data)
    }

    inner class ViewHolder(
        private val binding: ListItemNoResultPartialEmptyStateBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(section: Section) = with(binding) {
            textTitle.text = section.content.title
            // The subtitle may hold a format placeholder for the user's address; keep it as is if it doesn't fit
            val description = section.content.subtitle?.let { subtitle ->
                try {
                    // Example: with the subtitle "Nothing near %s" and the address line "Main St",
                    // the result is "Nothing near Main St". A subtitle with no placeholder comes
                    // back unchanged, because extra arguments are ignored. A subtitle like "50%
                    // off" throws an unknown-conversion error and is kept raw.
                    String.format(subtitle, callback.getLocationDataProvider().getAddressLine0(""))
                } catch (e: IllegalFormatException) {
                    subtitle
                }
            }.orEmpty()
            // LinkMovementMethod routes taps on the text to the ClickableSpan objects below;
            // without it the links are drawn but never fire.
            textDescription.movementMethod = LinkMovementMethod.getInstance()
            // A null subtitle arrives here as an empty string. The handler is built with the
            // custom tag names ul-your-location and ul-filters.
            textDescription.text = HtmlCompat.fromHtml(
                description,
                HtmlCompat.FROM_HTML_MODE_LEGACY,
                null,
                object : TiseCustomHtmlTagHandler("ul-your-location", "ul-filters") {
                    // Each handled tag gets one ClickableSpan. Its click passes the raw tag name
                    // to callback.onCustomTagClick, which decides what the tag does.
                    override fun getSpans(index: Int, tag: String): List<Any> = arrayListOf(
                        object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                callback.onCustomTagClick(tag)
                            }

                            override fun updateDrawState(ds: TextPaint) {
                                // The default link styling runs first, so the underline, the
                                // neutral_20 colour and the medium typeface set below override it.
                                super.updateDrawState(ds)

                                ds.isUnderlineText = true
                                ds.color = ContextCompat.getColor(
                                    itemView.context,
                                    R.color.neutral_20
                                )
                                ds.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
                            }
                        }
                    )
                }
            )

            // The section's icon is passed together with R.raw.no_results_location as the fallback
            // resource.
            lottieAnimView.setAnimationWith(
                resource = section.content.icon,
                fallback = R.raw.no_results_location
            )
        }
    }
}
