/*
 * A padded, rounded row with a title and an optional description, both settable from XML
 * attributes or at runtime.
 */
package com.solveren.tise.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.solveren.tise.R
import com.solveren.tise.databinding.LayoutRowButtonBinding

class RowButton : ConstraintLayout {

    private val binding: LayoutRowButtonBinding
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defstyle: Int) : super(context, attrs, defstyle) {
        binding = LayoutRowButtonBinding.inflate(LayoutInflater.from(context), this)
        val ta = context.obtainStyledAttributes(attrs, R.styleable.RowButton)
        try {
            // The title is set only when the attribute exists, so otherwise the inflated layout's
            // own text stays.
            ta.getString(R.styleable.RowButton_rbTitle)?.apply { updateTitle(this) }
            // A missing description is passed on as null, which hides the description view.
            updateDescription(ta.getString(R.styleable.RowButton_rbDesc))
        } finally {
            ta.recycle()
        }
        val padding = resources.getDimensionPixelSize(R.dimen._16px)
        setPadding(padding, padding, padding, padding)
        background = ContextCompat.getDrawable(context,R.drawable.bg_btn_neutral95_corner_16)
    }

    fun updateTitle(text:String) {
        binding.tvTitle.text = text
    }
    fun updateDescription(text:String?) {
        binding.tvDesc.apply {
            this.text = text
            // GONE removes the view from layout, so a row without a description collapses to the
            // title alone.
            visibility = if (text.isNullOrEmpty()) GONE else VISIBLE
        }
    }
}
