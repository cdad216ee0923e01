/*
 * Vertical, horizontally centred layout that shows an icon above a text and fills both from the
 * circularIcon and circularText XML attributes. Size changes of its children are animated through
 * a layout transition with the CHANGING type enabled.
 */
package com.solveren.tise.widgets

import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import com.solveren.tise.R
import com.solveren.tise.databinding.LayoutCircularIconTextBinding

class CircularIconTextLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    /**
     * The two-argument binding inflate adds the views straight into this layout. Property
     * initialisers run before the init block, so the binding already exists when the attributes
     * are applied.
     */
    private val binding = LayoutCircularIconTextBinding.inflate(LayoutInflater.from(context), this)

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : this(context, attrs, 0)

    init {
        orientation = VERTICAL
        layoutTransition = LayoutTransition()
            .apply {
                enableTransitionType(LayoutTransition.CHANGING)
            }
        gravity = Gravity.CENTER_HORIZONTAL

        context.theme.obtainStyledAttributes(attrs, R.styleable.CircularIconTextLayout, 0, 0).apply {
            try {
                // A missing attribute leaves whatever the inflated layout already shows.
                getDrawable(R.styleable.CircularIconTextLayout_circularIcon)?.let {
                    binding.iconView.setImageDrawable(it)
                }
                getString(R.styleable.CircularIconTextLayout_circularText)?.let {
                    binding.textView.text = it
                }
            } finally {
                recycle()
            }
        }
    }
}
