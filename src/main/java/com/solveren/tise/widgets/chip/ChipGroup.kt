/*
 * Shows ChipButton children in a horizontal row and turns their clicks into single or multi
 * selection, chosen once at construction from a styled boolean. An id-to-chip map is rebuilt after
 * every addView and every layout pass, and the rebuild also makes the group each chip's click
 * listener. User clicks and selectItem both go through onItemClicked, which updates chip states
 * and reports the selections to the listener. Because items is lateinit, calling selectItem or
 * updateErrorState before the first addView or layout throws.
 */
package com.solveren.tise.widgets.chip

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.children
import com.solveren.tise.R

class ChipGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): LinearLayout(context, attrs), View.OnClickListener
{
    private var isMultiSelectionEnabled = false

    init {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.ChipGroup,
            0, 0
        )
        try {
            // Index 4 of the ChipGroup styleable is the multi-selection flag
            this.isMultiSelectionEnabled = typedArray.getBoolean(4, false)
        } finally {
            // Recycling in finally releases the TypedArray even if reading the attribute throws.
            typedArray.recycle()
        }

        orientation = HORIZONTAL
    }

    interface OnChipClickedListener {
        fun onChipClicked(clickedChipId: String, isSelected: Boolean, allSelections: List<String?>, byUser: Boolean)
    }

    private val horizontalMargin = context.resources.getDimensionPixelSize(R.dimen._8sdp).toInt()
    var onChipClickedListener: OnChipClickedListener? = null
    private lateinit var items: HashMap<String, ChipButton>

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        items = generateItemsMap()
    }

    private fun generateItemsMap() = hashMapOf<String, ChipButton>().apply {
        children.forEach { child ->
            (child as? ChipButton)?.let {
                // When two chips share a chipId, the later child replaces the earlier one in the
                // map.
                this[it.chipId] = it
                it.setOnClickListener(this@ChipGroup)
            }
        }
    }

    override fun onClick(v: View?) {
        (v as? ChipButton)?.let { item ->
            onItemClicked(item, true)
        }
    }

    // In single mode the clicked chip always ends up SELECTED and every other chip UNSELECTED. In
    // multi mode the click toggles only that chip. Example: in multi mode with A and B selected,
    // clicking A unselects it and reports [B]. The order of allSelections follows HashMap
    // iteration, not the order of the children.
    private fun onItemClicked(clicked: ChipButton, byUser: Boolean) {
        val allSelections = mutableListOf<String>()
        items.values.forEach {
            if (it.chipId == clicked.chipId) {
                if (it.state != ChipButton.State.SELECTED) {
                    it.updateState(ChipButton.State.SELECTED)
                    allSelections.add(it.chipId)
                } else {
                    if (isMultiSelectionEnabled) {
                        it.updateState(ChipButton.State.UNSELECTED)
                    } else {
                        allSelections.add(it.chipId)
                    }
                }
            } else {
                if (!isMultiSelectionEnabled) {
                    it.updateState(ChipButton.State.UNSELECTED)
                } else if (it.state == ChipButton.State.SELECTED) {
                    allSelections.add(it.chipId)
                }
            }
        }
        // The selected flag is read after the state change, so it describes the chip's new state.
        onChipClickedListener?.onChipClicked(clicked.chipId, clicked.state == ChipButton.State.SELECTED, allSelections, byUser)
    }

    // The lookup matches chipId on the values rather than using the key, and an unknown id does
    // nothing.
    fun selectItem(chipId: String, byUser: Boolean) {
        items.filter { it.value.chipId == chipId }
            .values
            .firstOrNull()
            ?.let { onItemClicked(it, byUser) }
    }

    // Setting the error state replaces SELECTED with ERROR on every chip. Clearing it afterwards
    // therefore leaves every chip UNSELECTED.
    fun updateErrorState(error: Boolean) {
        items.values.forEach {
            val state = when {
                error -> ChipButton.State.ERROR
                it.state == ChipButton.State.SELECTED -> ChipButton.State.SELECTED
                else -> ChipButton.State.UNSELECTED
            }
            it.updateState(state)
        }
    }

    override fun addView(child: View) {
        super.addView(child, LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
        ).also {
            // The count is taken before super.addView runs, so only the first child gets no start
            // margin.
            it.marginStart = if(children.count()  == 0) 0 else horizontalMargin
        })
        items = generateItemsMap()
    }
}
