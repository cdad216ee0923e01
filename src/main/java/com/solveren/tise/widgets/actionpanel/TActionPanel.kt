/*
 * Hosts a vertical list of TActionRow views inside an inflated layout, and keeps every other child
 * in the ConstraintLayout itself. Each addView overload checks the child type first: rows go into
 * layoutList, and any other view goes to super. The divider, its padding and the fixed background
 * are set once in init, and getActionRowById finds rows again by view id.
 */
package com.solveren.tise.widgets.actionpanel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import com.solveren.tise.R
import com.solveren.tise.databinding.LayoutActionPanelBinding

class TActionPanel @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding: LayoutActionPanelBinding

    init {
        // Inflating into this calls addView for the layout's own children before binding is
        // assigned; each overload tests the type first, so those non-row views reach super without
        // reading binding.
        binding = LayoutActionPanelBinding.inflate(LayoutInflater.from(context), this)

        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.TActionPanel, 0, 0)
        try {
            // Dividers are drawn only between rows, and only when the attribute supplies a
            // drawable.
            a.getDrawable(R.styleable.TActionPanel_panelDivider)?.let { divider ->
                binding.layoutList.dividerDrawable = divider
                binding.layoutList.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
            }

            val dividerPadding =
                a.getDimensionPixelSize(R.styleable.TActionPanel_panelDividerPadding, 0)
            binding.layoutList.dividerPadding = dividerPadding
        } finally {
            a.recycle()
        }

        // This is set after the attributes are read, so it replaces any background given in XML.
        background = ContextCompat.getDrawable(context, R.drawable.bg_action_panel)
    }

    override fun addView(child: View, width: Int, height: Int) {
        if (child is TActionRow) {
            binding.layoutList.addView(child, width, height)
        } else {
            super.addView(child, width, height)
        }
    }

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        if (child is TActionRow) {
            binding.layoutList.addView(child, index, params)
        } else {
            super.addView(child, index, params)
        }
    }

    override fun addView(child: View, index: Int) {
        if (child is TActionRow) {
            binding.layoutList.addView(child, index)
        } else {
            super.addView(child, index)
        }
    }

    override fun addView(child: View, params: ViewGroup.LayoutParams) {
        if (child is TActionRow) {
            binding.layoutList.addView(child, params)
        } else {
            super.addView(child, params)
        }
    }

    override fun addView(child: View) {
        if (child is TActionRow) {
            binding.layoutList.addView(child)
        } else {
            super.addView(child)
        }
    }

    fun getActionRowById(id: Int): TActionRow? {
        // Searches only the direct children of layoutList. It returns null when no child has the
        // id or when the first match is not a TActionRow.
        return binding.layoutList.children.firstOrNull { it.id == id } as? TActionRow
    }

}
