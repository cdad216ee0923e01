/*
 * Shows a Section styled "no-result-full" as a full-width empty-state block with a title, an HTML
 * subtitle, a Lottie animation and one action button. The holder fills the layout through view
 * binding. Taps on custom subtitle tags and on the action button are passed to the
 * SectionLinkCallbacks given to the constructor and are not handled here. As in the other
 * delegates, items or holders of the wrong type are skipped without binding.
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
import com.solveren.tise.commons.notNullOrEmpty
import com.solveren.tise.databinding.ListItemNoResultFullEmptyStateBinding
import com.solveren.tise.domain.model.cards.Section
import com.solveren.tise.utils.TiseCustomHtmlTagHandler

class NoResultFullEmptyStateAdapterDelegate(
    private val context: Context,
    spanCount: Int,
    itemStyleCallback: AbsSectionItemAdapterDelegate.ItemStyleCallback,
    private val universalLinkCallbacks: AbsSectionItemAdapterDelegate.SectionLinkCallbacks
) : AbsSectionItemAdapterDelegate(spanCount, itemStyleCallback) {

    override fun isForViewType(items: List<Any>, position: Int): Boolean =
        items.getOrNull(position) is Section && "no-result-full" == itemStyleCallback.getStyleForItemAt(
            position
        ).preferred

    override fun getSpanSize(adapterPosition: Int, listPosition: Int): Int = spanCount

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the holder's view itself.
        with(LayoutInflater.from(context)) {
            return ViewHolder(ListItemNoResultFullEmptyStateBinding.inflate(this, parent, false))
        }
    }

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        val item = items.getOrNull(position) as? Section ?: return
        (holder as? ViewHolder)?.bind(item)
    }

    inner class ViewHolder(private val binding: ListItemNoResultFullEmptyStateBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: Section) {
            binding.emptyStateLayout.setTitle(item.content.title)

            // Custom tags in the subtitle become clickable links
            val tagHandler =
                object : TiseCustomHtmlTagHandler(*arrayOf("ul-your-location", "ul-filters")) {
                    // Each call creates a new ClickableSpan that captures the tag name, so a click
                    // reports which tag was tapped, for example "ul-filters".
                    override fun getSpans(
                        index: Int,
                        tag: String
                    ): List<Any> = arrayListOf(
                        object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                universalLinkCallbacks.onCustomTagClick(tag)
                            }

                            // Link text is drawn underlined, in the neutral colour taken from the
                            // holder's context, with a medium sans-serif face.
                            override fun updateDrawState(ds: TextPaint) {
                                super.updateDrawState(ds)
                                ds.isUnderlineText = true
                                ds.color = ContextCompat.getColor(itemView.context, R.color.neutral_20)
                                ds.typeface =
                                    Typeface.create("sans-serif-medium", Typeface.NORMAL)
                            }
                        })
                }

            // A null subtitle is parsed as an empty string. LinkMovementMethod is passed so the
            // ClickableSpans receive touch events.
            binding.emptyStateLayout.setSubtitle(
                HtmlCompat.fromHtml(
                    item.content.subtitle ?: "",
                    HtmlCompat.FROM_HTML_MODE_LEGACY,
                    null,
                    tagHandler
                ),
                LinkMovementMethod.getInstance()
            )

            binding.emptyStateLayout.setLottieAnim(
                item.content.icon,
                R.raw.no_results
            )

            // Only the first action button is used. A null or empty list leaves primaryBtn null,
            // so the action text is null too.
            val primaryBtn = item.content.actionButtons?.firstOrNull()

            binding.emptyStateLayout.setActionText(primaryBtn?.text)
            // A style of "primary" maps to 0. Any other style, or a missing button, maps to 1.
            binding.emptyStateLayout.setActionBtnStyle(if ("primary" == primaryBtn?.style) 0 else 1)

            // The listener is set even when there is no button. The link goes through
            // notNullOrEmpty before it reaches onUniversalLinkClick, and it is null when
            // primaryBtn is null.
            binding.emptyStateLayout.setOnActionClickListener {
                primaryBtn?.universalLink.notNullOrEmpty { link ->
                    universalLinkCallbacks.onUniversalLinkClick(link)
                }
            }
        }
    }
}
