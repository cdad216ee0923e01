/*
 * Shows a Section whose style is "divider" as a full-width row. The row holds an HTML description
 * with clickable custom tags and a Lottie animation. The subtitle is filled with an address line
 * from the Callback's LocationDataProvider, and taps on the custom tags go back through the same
 * Callback. The attach and detach hooks start and pause the animation, so it plays only while the
 * row is on screen.
 */
package com.solveren.tise.adapters.delegates.card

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
import com.solveren.tise.databinding.ListItemSectionDividerBinding
import com.solveren.tise.domain.LocationDataProvider
import com.solveren.tise.domain.model.cards.Section
import com.solveren.tise.kotlinext.setAnimationWith
import com.solveren.tise.utils.TiseCustomHtmlTagHandler

import java.util.IllegalFormatException

class DividerItemAdapterDelegate(
    val context: Context,
    spanCount: Int,
    itemStyleCallback: AbsSectionItemAdapterDelegate.ItemStyleCallback,
    val callback: Callback,
) : AbsSectionItemAdapterDelegate(
    spanCount = spanCount,
    itemStyleCallback = itemStyleCallback
) {
    /**
     * The divider takes every span, so it fills a whole row of the grid.
     */
    override fun getSpanSize(adapterPosition: Int, listPosition: Int): Int = spanCount

    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        // Both checks must pass: the item is a Section and its preferred style is "divider". Any
        // other style is left to other delegates.
        return (items.getOrNull(position) is Section) &&
                itemStyleCallback.getStyleForItemAt(position).preferred == "divider"
    }

    override fun onCreateViewHolder(
        parent: ViewGroup
    ): RecyclerView.ViewHolder = DividerItemViewHolder(
        binding = ListItemSectionDividerBinding.inflate(
            /* inflater = */ LayoutInflater.from(context),
            /* parent = */ parent,
            /* attachToParent = */ false,
        )
    )

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // A position that is out of range or not a Section binds nothing, and the holder keeps its
        // old content.
        val divider = items.getOrNull(position) as? Section ?: return
        when (holder) {
            is DividerItemViewHolder -> holder.bind(divider)
            else -> {}
        }
    }

    /**
     * Playback follows the window: it starts on attach and pauses on detach, so rows scrolled off
     * screen do not keep animating.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        (holder as? DividerItemViewHolder)?.toggleAnimPlayback(true)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        (holder as? DividerItemViewHolder)?.toggleAnimPlayback(false)
    }

    /**
     * onCustomTagClick, called by the clickable spans below, comes from SectionLinkCallbacks.
     */
    interface Callback : SectionLinkCallbacks {
        fun getLocationDataProvider(): LocationDataProvider
    }

    inner class DividerItemViewHolder(
        private val binding: ListItemSectionDividerBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(section: Section) {
            // The subtitle is used as a format string with one argument. For example, "Items near
            // %s" becomes "Items near " followed by the address line. A bad specifier throws
            // IllegalFormatException and the raw subtitle is shown. A null subtitle gives an empty
            // description.
            val description = section.content.subtitle?.let {
                try {
                    String.format(
                        /* format = */ it,
                        /* ...args = */ callback.getLocationDataProvider().getAddressLine0("")
                    )
                } catch (e: IllegalFormatException) {
                    // Fall back to the unformatted subtitle
                    it
                }
            } ?: ""
            // Without LinkMovementMethod the TextView does not route touches to ClickableSpan, so
            // the tag links would not respond.
            binding.textDescription.movementMethod = LinkMovementMethod.getInstance()
            binding.textDescription.text = HtmlCompat.fromHtml(
                /* source = */ description,
                /* flags = */ HtmlCompat.FROM_HTML_MODE_LEGACY,
                /* imageGetter = */ null,
                /* tagHandler = */ object : TiseCustomHtmlTagHandler(
                    *arrayOf("ul-your-location", "ul-filters")
                ) {
                    override fun getSpans(index: Int, tag: String): List<Any> {
                        return arrayListOf(
                            object : ClickableSpan() {
                                override fun onClick(widget: View) {
                                    callback.onCustomTagClick(tag)
                                }

                                override fun updateDrawState(ds: TextPaint) {
                                    // The link style is set after super: underline, the neutral_20
                                    // color and a medium sans-serif face, replacing the default
                                    // link color.
                                    super.updateDrawState(ds)
                                    ds.isUnderlineText = true
                                    ds.color = ContextCompat.getColor(
                                        /* context = */ itemView.context,
                                        /* id = */ R.color.neutral_20
                                    )
                                    ds.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
                                }
                            }
                        )
                    }
                },
            )
            // The animation loads from the section's icon URL, with the local no_results_location
            // raw resource as the fallback.
            binding.lottieAnimView.setAnimationWith(
                /* url = */ section.content.icon,
                /* fallbackLocalAssetRawResource = */ R.raw.no_results_location,
            )
        }

        fun toggleAnimPlayback(play: Boolean) {
            // This is called only from the attach and detach hooks above, with true and false.
            if (play) {
                binding.lottieAnimView.playAnimation()
            } else {
                binding.lottieAnimView.pauseAnimation()
            }
        }
    }
}
