/*
 * Shows a SearchFilter of type "range" as a list row with a two-thumb RangeSlider whose values are
 * indexes into the filter's options. Binding turns the stored selection ids back into indexes,
 * writes the matching ids into filter.selected at slots 0 and 1, and sets the slider's values and
 * bounds. While the user drags, the lower or upper slot and its label change in place. When the
 * touch ends, the callback gets the row's adapter position. The SearchFilter instance itself is
 * mutated, so whoever handles the callback reads the new selection from that same object.
 */
package com.solveren.tise.search.filters.view.delegate

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.slider.RangeSlider
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.solveren.tise.R
import com.solveren.tise.databinding.ListItemSearchFilterRangeStyleBinding
import com.solveren.tise.domain.model.search.filters.SearchFilter
import com.solveren.tise.search.filters.view.FilterUpdatedCallback
import com.solveren.tise.utils.GlideWrapper
import com.solveren.tise.widgets.CustomTypefaceSpan

class SearchFilterRangeStyleAdapterDelegate(
    private val context: Context,
    val callbacks: FilterUpdatedCallback
) : AdapterDelegate<List<Any>>() {

    private val glideRequestManager = GlideWrapper.with(context)

    /**
     * Claims only SearchFilter items whose type is "range"; a position outside the list gives null
     * and so false.
     */
    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        val item = items.getOrNull(position)
        return item is SearchFilter && item.type == "range"
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = ListItemSearchFilterRangeStyleBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return SearchFilterRangeStyleViewHolder(binding)
    }

    override fun onBindViewHolder(
        items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payload: MutableList<Any>
    ) {
        (items.getOrNull(position) as? SearchFilter)?.let {
            (holder as? SearchFilterRangeStyleViewHolder)?.bind(it)
        }
    }

    inner class SearchFilterRangeStyleViewHolder(
        private val binding: ListItemSearchFilterRangeStyleBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        private lateinit var filter: SearchFilter

        init {
            // Changes set in code, such as bind assigning values, arrive with fromUser false and
            // are ignored. Thumb 0 drives the lower slot and thumb 1 the upper slot. The float
            // value is truncated to an option index.
            binding.multiSlider.addOnChangeListener { slider, value, fromUser ->
                if (fromUser) {
                    when (slider.activeThumbIndex) {
                        0 -> updateLowerValue(value.toInt())
                        1 -> updateUpperValue(value.toInt())
                    }
                }
            }

            // The thumb label is the option label at the thumb's index, or empty when options are
            // null or the index has no option.
            binding.multiSlider.setLabelFormatter {
                filter.options?.getOrNull(it.toInt())?.label ?: ""
            }

            binding.multiSlider.addOnSliderTouchListener(object : RangeSlider.OnSliderTouchListener {
                override fun onStartTrackingTouch(slider: RangeSlider) {}

                // Reports once per drag instead of on every value change during it.
                override fun onStopTrackingTouch(slider: RangeSlider) {
                    callbacks.onFilterUpdated(bindingAdapterPosition)
                }
            })
        }

        fun bind(filter: SearchFilter) {
            this.filter = filter

            glideRequestManager?.load(filter.icon.default)?.into(binding.imgIcon)

            val lowerValueIndex = getLowerValueIndex()
            val upperValueIndex = getUpperValueIndex()

            // Running both updates before setting the slider fills selected with resolved ids:
            // with no selection and 5 options, it becomes [id of option 0, id of option 4].
            updateLowerValue(lowerValueIndex)
            updateUpperValue(upperValueIndex)
            binding.textTitle.text = filter.label
            binding.multiSlider.values = arrayListOf(lowerValueIndex.toFloat(), upperValueIndex.toFloat())
            binding.multiSlider.valueFrom = 0f
            // For 5 options the slider spans 0 to 4, one step per option.
            binding.multiSlider.valueTo = getMaxValue().toFloat()
        }

        private fun updateUpperValue(value: Int) {
            if (!::filter.isInitialized) return

            // An existing ArrayList is edited in place; any other value, including null, is
            // replaced by a new list.
            val selected = filter.selected as? ArrayList<String> ?: arrayListOf()

            filter.options?.getOrNull(value)?.let {
                // With fewer than two ids, the id is appended, so it reaches slot 1 only when slot
                // 0 is already filled. In bind, updateLowerValue runs first and fills slot 0.
                if (selected.size >= 2) {
                    selected[1] = it.id
                } else {
                    selected.add(it.id)
                }

                binding.textUpperValue.text = context.getString(R.string.filters_main__price_max)
                    .getSpannedText(it.label)
            }

            // Runs even when the index matched no option, so selected is still normalised to a
            // list.
            filter.selected = selected
        }

        private fun updateLowerValue(value: Int) {
            if (!::filter.isInitialized) return

            val selected = filter.selected as? ArrayList<String> ?: arrayListOf()

            filter.options?.getOrNull(value)?.let {
                // An empty list gets the id appended as slot 0; otherwise slot 0 is overwritten
                // and any upper id at slot 1 is kept.
                if (selected.isNotEmpty()) {
                    selected[0] = it.id
                } else {
                    selected.add(it.id)
                }

                binding.textLowerValue.text = context.getString(R.string.filters_main__price_min)
                    .getSpannedText(it.label)
            }

            filter.selected = selected
        }

        // Prefix is shrunk, the label after it is shown in a medium typeface.
        private fun String.getSpannedText(label: String): Spannable {
            val text = "$this $label"
            val spannedText = SpannableString(text)
            spannedText.setSpan(
                RelativeSizeSpan(0.875f),
                0,
                length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            val typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)

            // Inside this extension, length is the prefix's length. For a prefix "Min" and label
            // "100", the size span covers 0..3 and the typeface span covers 4..7, skipping the
            // space.
            spannedText.setSpan(CustomTypefaceSpan("", typeface), length + 1, text.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            return spannedText
        }

        /**
         * Finds the option whose id is at slot 1. When the slot is missing or the id is not found
         * (indexOfFirst gives -1, which fails takeIf), it falls back to the last index from
         * getMaxValue.
         */
        private fun getUpperValueIndex(): Int {
            return (filter.selected?.getOrNull(1))?.let {
                filter.options?.indexOfFirst { option -> option.id == it }
                    ?.takeIf { index -> index in 0 until (filter.options?.size ?: 0) }
            } ?: getMaxValue()
        }

        /**
         * Same lookup for slot 0, falling back to the first option, index 0.
         */
        private fun getLowerValueIndex(): Int {
            return (filter.selected?.getOrNull(0))?.let {
                filter.options?.indexOfFirst { option -> option.id == it }
                    ?.takeIf { index -> index in 0 until (filter.options?.size ?: 0) }
            } ?: 0
        }

        /**
         * Returns the last option index, but never below 1. Zero or one option gives 1, so with a
         * single option index 1 matches nothing and updateUpperValue leaves the upper slot unset.
         */
        private fun getMaxValue(): Int = (filter.options?.size?.minus(1) ?: 0).coerceAtLeast(1)
    }
}
