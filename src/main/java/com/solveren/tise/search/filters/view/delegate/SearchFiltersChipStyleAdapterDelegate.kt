/*
 * Renders search filters of type "chip" as a row with an icon, a title, a group of chip buttons
 * and an optional HTML description. The delegate claims matching list items and inflates the row,
 * and the holder's bind rebuilds the chips from the filter's options and re-applies its stored
 * selections. A tap by the user writes the new selection back into the same SearchFilter object
 * and reports the row's adapter position through onFilterUpdated. The description comes from the
 * selected option's subheading, parsed as HTML, with two custom tags turned into accent-coloured
 * clickable links.
 */
package com.solveren.tise.search.filters.view.delegate

import android.graphics.Typeface
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.solveren.tise.R
import com.solveren.tise.commons.notNullOrEmpty
import com.solveren.tise.databinding.ListItemSearchFilterChipBinding
import com.solveren.tise.domain.model.search.filters.SearchFilter
import com.solveren.tise.domain.model.search.filters.SearchFilterOption
import com.solveren.tise.search.filters.view.FilterUpdatedCallback
import com.solveren.tise.utils.TiseCustomHtmlTagHandler
import com.solveren.tise.widgets.chip.ChipButton
import com.solveren.tise.widgets.chip.ChipButtonData
import com.solveren.tise.widgets.chip.ChipGroup

class SearchFiltersChipStyleAdapterDelegate(
    private val glideRequestManager: RequestManager?,
    private val chipStyleFilterListener: ChipStyleFilterCallbacks
) : AdapterDelegate<List<Any>>() {

    /**
     * Adds the location prompt callback to the filter update callback; links in the description
     * call back into this listener.
     */
    interface ChipStyleFilterCallbacks : FilterUpdatedCallback {
        fun openLocationPrompt()
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ChipStyleViewHolder(
            ListItemSearchFilterChipBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        val item = items.getOrNull(position)
        // getOrNull returns null for an out-of-range position, so such positions are never
        // claimed.
        return item is SearchFilter && item.type == "chip"
    }

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any?>
    ) {
        val viewHolder = holder as ChipStyleViewHolder
        viewHolder.bind(items[position] as SearchFilter)
    }

    inner class ChipStyleViewHolder(binding: ListItemSearchFilterChipBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private val chipGroup: ChipGroup = binding.chipGroup
        private val rowIcon: ImageView = binding.imgRowIcon
        private val rowTitle: TextView = binding.textRowTitle
        private val rowDescription: TextView = binding.textRowDescription

        lateinit var searchFilter: SearchFilter

        init {
            // Calls from bind pass byUser = false, so re-applying saved selections never writes
            // back or fires onFilterUpdated. bind must have run before any tap, since searchFilter
            // is lateinit.
            chipGroup.onChipClickedListener = object : ChipGroup.OnChipClickedListener {
                override fun onChipClicked(
                    clickedChipId: String,
                    isSelected: Boolean,
                    allSelections: List<String?>,
                    byUser: Boolean
                ) {
                    if (isSelected && byUser) {
                        updateSubheadingBySelectedChipId(clickedChipId)
                        // A location filter keeps two entries: index 0 is carried over, or "unset"
                        // when missing, and index 1 is the clicked chip. For example, ["a", "b"]
                        // becomes ["a", "c"] when chip "c" is tapped, and null becomes ["unset",
                        // "c"].
                        if (searchFilter.id == "location") {
                            searchFilter.selected =
                                arrayListOf(searchFilter.selected?.getOrNull(0) ?: "unset", clickedChipId)
                        } else {
                            // Every other filter keeps only the tapped chip.
                            searchFilter.selected = arrayListOf(clickedChipId)
                        }
                        // Passes the holder's current adapter position, not the position it was
                        // bound at.
                        chipStyleFilterListener.onFilterUpdated(bindingAdapterPosition)
                    }
                }
            }
        }

        fun bind(searchFilter: SearchFilter) {
            this.searchFilter = searchFilter
            glideRequestManager?.load(searchFilter.icon.default)?.into(rowIcon)
            rowTitle.text = searchFilter.label

            // When options is null the group is not cleared, so a recycled holder keeps the chips
            // from its previous filter.
            searchFilter.options?.let { options ->
                chipGroup.removeAllViews()
                options.forEach { option ->
                    chipGroup.addView(createChipWith(option))
                }
            }

            // Starts hidden. Each selection re-applied below may show or hide it, so the last
            // selection processed decides the final visibility.
            rowDescription.visibility = View.GONE
            searchFilter.selected?.let { selections ->
                if (searchFilter.id == "location") {
                    // Only index 1 is a chip id for location, matching the layout written by the
                    // click listener.
                    selections.getOrNull(1)?.let { preSelected ->
                        chipGroup.selectItem(preSelected, byUser = false)
                        updateSubheadingBySelectedChipId(preSelected)
                    }
                } else {
                    selections.forEach { preSelected ->
                        chipGroup.selectItem(preSelected, byUser = false)
                        updateSubheadingBySelectedChipId(preSelected)
                    }
                }
            }
        }

        /**
         * Finds the option whose id matches the chip and shows its subheading as HTML. The elvis
         * branch hides the row when the notNullOrEmpty call evaluates to null.
         */
        private fun updateSubheadingBySelectedChipId(chipId: String) {
            val chipOption = searchFilter.options?.firstOrNull { it.id == chipId }
            chipOption?.subheading.notNullOrEmpty {
                rowDescription.visibility = View.VISIBLE
                // The movement method is needed for the ClickableSpans below to receive taps.
                rowDescription.movementMethod = LinkMovementMethod.getInstance()
                rowDescription.text = HtmlCompat.fromHtml(
                    it,
                    HtmlCompat.FROM_HTML_MODE_LEGACY,
                    null,
                    object : TiseCustomHtmlTagHandler(*arrayOf("ul-gender-preferences", "ul-your-location")) {
                        // Every custom tag gets a span whose click action depends on the tag name.
                        // A tag other than the two listed does nothing when clicked.
                        override fun getSpans(index: Int, tag: String): MutableList<out Any> {
                            return mutableListOf(object : ClickableSpan() {
                                override fun onClick(widget: android.view.View) {
                                    when (tag) {
                                        "ul-gender-preferences" -> chipStyleFilterListener.openPrefs("gender")
                                        "ul-your-location" -> chipStyleFilterListener.openLocationPrompt()
                                    }
                                }

                                // Styles the link in the accent colour and a medium sans-serif
                                // face, without an underline.
                                override fun updateDrawState(ds: TextPaint) {
                                    super.updateDrawState(ds)
                                    ds.isUnderlineText = false
                                    ds.color = ContextCompat.getColor(itemView.context, R.color.accent)
                                    ds.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
                                }
                            })
                        }
                    }
                )
            } ?: run {
                rowDescription.visibility = View.GONE
            }
        }

        /**
         * Builds one chip from an option, using the option id as the chip id that selections and
         * clicks refer to.
         */
        private fun createChipWith(option: SearchFilterOption): ChipButton {
            return ChipButton(
                chipGroup.context,
                ChipButtonData.Builder(
                    option.id,
                    option.label,
                    null,
                    iconUrl = option.icon?.default
                ).build()
            )
        }
    }
}
