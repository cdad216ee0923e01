/*
 * Arranges a ChipGroup above an error text in a vertical column and passes only new selections on
 * to its own listener. A chip becoming selected hides the error and reports the chip id, while
 * deselections and the byUser flag are dropped. A programmatic selection runs through the same
 * chip listener, so it notifies the listener too.
 */
package com.solveren.tise.widgets.condition

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import com.solveren.tise.databinding.LayoutConditionGroupBinding
import com.solveren.tise.widgets.chip.ChipGroup

class ConditionGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): LinearLayoutCompat(context, attrs, defStyleAttr)
{
    interface OnConditionSelectedListener {
        fun onConditionSelected(condition: String)
    }

    /**
     * The layout is inflated into this view, which serves as the parent.
     */
    private val binding: LayoutConditionGroupBinding = LayoutConditionGroupBinding.inflate(
        LayoutInflater.from(context),
        this
    )
    private var onConditionSelectedListener: OnConditionSelectedListener? = null

    init {
        orientation = VERTICAL

        with(binding.chipGroup) {
            onChipClickedListener = object : ChipGroup.OnChipClickedListener {
                override fun onChipClicked(
                    clickedChipId: String,
                    isSelected: Boolean,
                    allSelections: List<String?>,
                    byUser: Boolean
                ) {
                    if (isSelected) {
                        binding.tvError.visibility = View.GONE
                        onConditionSelectedListener?.onConditionSelected(clickedChipId)
                    }
                }
            }
        }
    }

    fun setOnConditionSelectedListener(onConditionSelectedListener: OnConditionSelectedListener?) {
        this.onConditionSelectedListener = onConditionSelectedListener
    }

    /**
     * A null type leaves the chips unchanged. A non-null type is marked as not made by the user.
     */
    fun selectConditionType(conditionType: String?) {
        conditionType?.let {
            binding.chipGroup.selectItem(it, false)
        }
    }

    /**
     * The error text is shown only while the error is set.
     */
    fun updateErrorState(error: Boolean) {
        binding.chipGroup.updateErrorState(error)
        binding.tvError.visibility = if (error) View.VISIBLE else View.GONE
    }
}
