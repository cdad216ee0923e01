/*
 * A full-area overlay holding one centred ProgressBar. Its size style, indeterminate mode and
 * background colour come from XML attributes.
 */
package com.solveren.tise.widgets

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.annotation.IntDef
import com.solveren.tise.R

class ProgressLayout : FrameLayout {

    constructor(context: Context) : this(context,null)
    constructor(context: Context, attrs: AttributeSet?) : this(context,attrs,0)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int
    ) : super(context, attrs, defStyle) {
        val ta = context.obtainStyledAttributes(attrs,R.styleable.ProgressLayout)
        try {
            // Absent attributes default to MEDIUM and to determinate mode.
            val progressStyle = ta.getInt(R.styleable.ProgressLayout_progress_style, ProgressStyle.MEDIUM)
            // Maps the style constant to a platform theme attribute. Any value other than SMALL or
            // LARGE, including unknown ones, falls back to the default progressBarStyle.
            val style:Int =  when(progressStyle) {
                ProgressStyle.SMALL -> {
                    android.R.attr.progressBarStyleSmall
                }
                ProgressStyle.LARGE -> {
                    android.R.attr.progressBarStyleLarge
                }
                else -> {
                    android.R.attr.progressBarStyle
                }
            }
            val indeterminate = ta.getBoolean(R.styleable.ProgressLayout_indeterminate,false)
            // android:background is read as a colour, transparent when absent.
            initFrameLayout(
                ta.getColor(R.styleable.ProgressLayout_android_background, Color.TRANSPARENT)
            )
            initProgressBar(style, indeterminate)
        }finally {
            ta.recycle()
        }

    }

    private fun initFrameLayout(bgColor:Int) {
        setBackgroundColor(bgColor)
        // Being clickable, the overlay consumes the touches it receives, so taps do not reach
        // views stacked beneath it.
        isClickable = true
    }

    private fun initProgressBar(progressBarStyle:Int, indeterminate:Boolean) {
        // The style is passed as the defStyleAttr argument. Inside apply, addView resolves to this
        // layout, which adds the bar centred at its own wrap-content size.
        ProgressBar(context,null,progressBarStyle).apply {
            isIndeterminate = indeterminate
            val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            params.gravity = Gravity.CENTER
            addView(this,params)
        }
    }

    /**
     * Restricts the progress_style values to the three constants below, checked only at source
     * level.
     */
    @IntDef(ProgressStyle.SMALL, ProgressStyle.MEDIUM, ProgressStyle.LARGE)
    @Retention(AnnotationRetention.SOURCE)
    @Target(
        AnnotationTarget.CLASS,
        AnnotationTarget.TYPE,
        AnnotationTarget.VALUE_PARAMETER,
        AnnotationTarget.PROPERTY
    )
    annotation class ProgressStyle {
        companion object {
            const val SMALL = 0
            const val MEDIUM = 1
            const val LARGE = 2
        }
    }
}
