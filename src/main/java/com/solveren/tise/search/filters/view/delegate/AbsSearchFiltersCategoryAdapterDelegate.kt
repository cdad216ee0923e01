/*
 * Base RecyclerView delegate that draws one row of an expandable category tree of
 * CategoryFilterNode items. Subclasses choose the start inset and the vertical margins, which are
 * applied once when a row is created. bind sets the style, checkbox or arrow, and badge from the
 * node. Clicks go to Callback as adapter positions: leaves report a selection and branches report
 * a toggle, and the owner rebuilds the list and rebinds.
 */
package com.solveren.tise.search.filters.view.delegate

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.solveren.tise.R
import com.solveren.tise.databinding.ListItemSearchFiltersCategoryBinding
import com.solveren.tise.kotlinext.updateTypography
import com.solveren.tise.search.filters.data.CategoryFilterNode
import com.solveren.tise.widgets.expandablerecyclerview.ExpandableTreeNode

abstract class AbsSearchFiltersCategoryAdapterDelegate(val callback: Callback) : AdapterDelegate<List<ExpandableTreeNode<CategoryFilterNode>>>() {

    abstract fun getInsetMultiplier(): Int

    abstract fun getVerticalMarginForContentLayout(context: Context): Int

    override fun onBindViewHolder(items: List<ExpandableTreeNode<CategoryFilterNode>>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        (holder as SearchFiltersCategoryViewHolder).bind(items[position], payloads)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = ListItemSearchFiltersCategoryBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        val viewHolder = SearchFiltersCategoryViewHolder(binding)

        val contentLayout = binding.layoutContent

        // The start margin is the _24px dimension times getInsetMultiplier(), so a multiplier of 2
        // gives twice that dimension. Top and bottom both get the subclass margin, and the end
        // margin is kept.
        contentLayout.layoutParams = (contentLayout.layoutParams as? ConstraintLayout.LayoutParams)?.also { lp ->
            val startMargin = binding.layoutContent.context.resources.getDimensionPixelSize(R.dimen._24px) * getInsetMultiplier()
            val verticalMargin = getVerticalMarginForContentLayout(binding.layoutContent.context)
            lp.setMargins(
                startMargin,
                verticalMargin,
                lp.rightMargin,
                verticalMargin)
        }

        return viewHolder
    }

    inner class SearchFiltersCategoryViewHolder(val binding: ListItemSearchFiltersCategoryBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Set on every bind and read by the listeners created once in init, so clicks follow
         * whichever node is currently bound.
         */
        private var isLeaf: Boolean = false

        init {
            // The row and the arrow select a leaf and toggle a branch, while the checkbox always
            // reports a selection.
            itemView.setOnClickListener {
                if (isLeaf) {
                    callback.onSelectionClicked(bindingAdapterPosition)
                } else {
                    callback.onToggleItemClicked(bindingAdapterPosition)
                }
            }
            binding.imgCheckbox.setOnClickListener {
                callback.onSelectionClicked(bindingAdapterPosition)
            }
            binding.expandableArrow.setOnClickListener {
                if (isLeaf) {
                    callback.onSelectionClicked(bindingAdapterPosition)
                } else {
                    callback.onToggleItemClicked(bindingAdapterPosition)
                }
            }
        }

        fun bind(item: ExpandableTreeNode<CategoryFilterNode>, payloads: List<Any>) {
            // A node with no children counts as a leaf, which shows a checkbox instead of an
            // arrow.
            isLeaf = item.children.isEmpty()

            binding.textTitle.text = item.value.title
            // Top-level nodes get the largest style, leaves get text_16, and inner branches get
            // text_16L.
            binding.textTitle.updateTypography(when {
                item.isAtTopLevel() -> R.style.text_18L
                isLeaf -> R.style.text_16
                else -> R.style.text_16L
            })

            // The line stays visible only for a node whose depth() is 1 while it is collapsed.
            binding.vLine.isInvisible = item.depth() != 1 || item.expanded

            binding.expandableArrow.isVisible = !isLeaf
            binding.imgCheckbox.isVisible = isLeaf

            // If every option is selected and at least one is counted, the badge shows "All"
            // instead of the count text.
            binding.textBadgeCount.text = when {
                item.value.allXXXSelected && item.value.selectedCount > 0 -> itemView.context.getString(R.string.all)
                else -> item.value.badgeCountText
            }
            // The badge is hidden on leaves and whenever its text is null or empty.
            binding.textBadgeCount.isVisible = !binding.textBadgeCount.text.isNullOrEmpty() && !isLeaf

            updateArrowState(item.expanded, payloads)
            updateSelectionState(item.value.isSelected)

            binding.spaceExpandedExtra.isVisible = !isLeaf && item.expanded
        }

        private fun updateSelectionState(isSelected: Boolean) {
            binding.imgCheckbox.setImageResource(if (isSelected) {
                R.drawable.ic_checkbox_state_checked
            } else {
                R.drawable.ic_checkbox_state_unchecked
            })
        }

        private fun updateArrowState(toExpand: Boolean, payload: List<Any>) {
            // The first payload is used as setExpanded's second argument only when it is a
            // Boolean, so a full bind with no payloads passes false.
            binding.expandableArrow.setExpanded(toExpand, payload.firstOrNull() as? Boolean ?: false)
        }
    }

    interface Callback {
        fun onToggleItemClicked(position: Int)
        fun onSelectionClicked(position: Int)
        fun onCurrentHeaderClicked()
        fun onNextHeaderClicked()
    }
}
