/*
 * Delegate that draws a plain SearchFilter row with an icon, label and badge, plus an optional
 * "use my sizes" switch and link. Filters of type "range" or "chip", and items that are not
 * filters, are left to other delegates. The holder keeps the bound filter, so the switch listener
 * can write usePrefs back onto it before reporting the change through Callbacks.
 */
package com.solveren.tise.search.filters.view.delegate

import android.content.Context
import android.graphics.Typeface
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.solveren.tise.R
import com.solveren.tise.commons.setOnClickListenerWithDoubleTapBlocker
import com.solveren.tise.databinding.ListItemSearchFilterBinding
import com.solveren.tise.domain.model.search.filters.SearchFilter
import com.solveren.tise.kotlinext.setTextOrHide
import com.solveren.tise.search.filters.view.FilterUpdatedCallback
import com.solveren.tise.utils.GlideWrapper
import com.solveren.tise.utils.TiseCustomHtmlTagHandler

class SearchFilterAdapterDelegate(
    private val context: Context,
    private val callbacks: Callbacks
) : AdapterDelegate<List<Any>>() {

    /**
     * When this is null, bind skips loading the icon.
     */
    private val glideRequestManager: RequestManager? = GlideWrapper.with(context)

    /**
     * Payloads are ignored, so every bind redraws the whole row. A position that does not hold a
     * SearchFilter, or a holder of another type, is skipped.
     */
    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (items.getOrNull(position) as? SearchFilter).let { filter ->
            filter?.let {
                (holder as? SearchFilterViewHolder)?.bind(it)
            }
        }
    }

    /**
     * An item qualifies only if it is a SearchFilter whose type is neither "range" nor "chip". For
     * example, a filter of type "chip" returns false, and so does a plain String.
     */
    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        return (items.getOrNull(position) as? SearchFilter)?.run {
            type != "range" && type != "chip"
        } ?: false
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = ListItemSearchFilterBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return SearchFilterViewHolder(binding)
    }

    inner class SearchFilterViewHolder(private val binding: ListItemSearchFilterBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * This is the last bound filter, which onCheckedChangeListener reads and mutates.
         */
        var filter: SearchFilter? = null

        init {
            // Taps are reported by adapter position, and the callback looks up the filter itself.
            binding.btnOpenFilter.setOnClickListenerWithDoubleTapBlocker({
                callbacks.onFilterClick(bindingAdapterPosition)
            })
        }

        fun bind(filter: SearchFilter) {
            this.filter = filter

            glideRequestManager?.load(filter.icon.default)?.into(binding.imgIcon)

            binding.textBadgeCount.setTextOrHide(filter.badgeCountText)
            binding.textTitle.text = filter.label

            // The listener is removed before isChecked is set, so restoring a recycled row's state
            // does not report a change. Rows without preferences keep no listener.
            binding.switchUsePrefs.setOnCheckedChangeListener(null)
            val hasPreferences = callbacks.hasPreferences(filter)

            if (hasPreferences) {
                // Show prefs link if the filter has preferences
                binding.textUsePrefs.movementMethod = LinkMovementMethod.getInstance()
                binding.textUsePrefs.text = HtmlCompat.fromHtml(
                    context.getString(R.string.filters_main__use_my_sizes_alt),
                    HtmlCompat.FROM_HTML_MODE_LEGACY,
                    null,
                    // Custom HtmlTagHandler
                    object : TiseCustomHtmlTagHandler("ul-size-preferences") {

                        override fun getSpans(index: Int, tag: String): List<Any> {
                            return arrayListOf(object : ClickableSpan() {
                                override fun onClick(view: View) {
                                    callbacks.openPrefs("size")
                                }

                                // The link is drawn in the accent colour with a medium sans-serif
                                // face and no underline.
                                override fun updateDrawState(textPaint: TextPaint) {
                                    super.updateDrawState(textPaint)
                                    textPaint.isUnderlineText = false
                                    textPaint.color = ContextCompat.getColor(
                                        this@SearchFilterViewHolder.itemView.context,
                                        R.color.accent
                                    )
                                    textPaint.typeface = Typeface.create(
                                        "sans-serif-medium",
                                        Typeface.NORMAL
                                    )
                                }
                            })
                        }

                    })
                // This reflects the stored flag, and only then is the listener attached again.
                binding.switchUsePrefs.isChecked = filter.usePrefs
                binding.switchUsePrefs.setOnCheckedChangeListener(onCheckedChangeListener)

            }
            binding.layoutUsePrefs.isVisible = hasPreferences
        }

        private val onCheckedChangeListener = object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                // Nothing happens before the first bind. Otherwise the flag is stored on the
                // shared SearchFilter object and then reported with the current adapter position.
                val filter = filter ?: return
                filter.usePrefs = isChecked
                callbacks.onUseMyPrefsCheckChanged(bindingAdapterPosition, isChecked)
            }
        }
    }

    /**
     * hasPreferences decides whether the switch and link are shown, and onUseMyPrefsCheckChanged
     * runs after the filter's usePrefs has already been updated.
     */
    interface Callbacks : FilterUpdatedCallback {
        fun onFilterClick(position: Int)
        fun hasPreferences(filter: SearchFilter): Boolean
        fun onUseMyPrefsCheckChanged(position: Int, isChecked: Boolean)
    }

}
