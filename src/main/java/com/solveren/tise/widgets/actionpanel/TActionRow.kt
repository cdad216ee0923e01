/*
 * A single action row with a title, a description, an action button and a slot for one extra view.
 * Its texts come from XML attributes in init and can be changed later through its setters.
 */
package com.solveren.tise.widgets.actionpanel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.solveren.tise.R
import com.solveren.tise.databinding.LayoutActionRowBinding

class TActionRow @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding: LayoutActionRowBinding
    init {
        binding = LayoutActionRowBinding.inflate(LayoutInflater.from(context), this)

        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.TActionRow, 0, 0)
        try {
            // A missing attribute yields null, which leaves the text empty.
            binding.textTitle.text = a.getString(R.styleable.TActionRow_rowTitle)
            binding.textDesc.text = a.getString(R.styleable.TActionRow_rowDescription)
            binding.btnAction.text = a.getString(R.styleable.TActionRow_rowButtonText)
        } finally {
            a.recycle()
        }

        val verticalPadding = context.resources.getDimensionPixelSize(R.dimen._12px)
        val horizontalPadding = context.resources.getDimensionPixelSize(R.dimen._16px)
        // Horizontal padding comes from _16px and vertical padding from _12px. It is set in init,
        // so it replaces any padding given in XML.
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
    }

    fun setTitle(text: String?) {
        binding.textTitle.text = text
    }

    fun setDescription(text: String?) {
        binding.textDesc.text = text
    }

    fun setButtonText(text: String) {
        binding.btnAction.text = text
    }

    fun setButtonStyle(style: Int) {
        binding.btnAction.style = style
    }

    fun setOnButtonClickListener(l: OnClickListener?) {
        binding.btnAction.setOnClickListener(l)
    }

    fun updateExtraView(view: View) {
        // Clearing first keeps at most one extra view, and the new one fills the width and wraps
        // its height. A view that still has another parent makes addView throw.
        binding.layoutExtraContent.removeAllViews()
        binding.layoutExtraContent.addView(
            view,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

}
