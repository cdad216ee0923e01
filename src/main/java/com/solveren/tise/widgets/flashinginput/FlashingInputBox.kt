/*
 * A card that shows one line of text and, while flagged as focused, pulses its background tint
 * between two neutral colors. When it is not focused, it holds a steady tint. changeFocus stores
 * the flag and starts or stops the animator. The window callbacks cancel the animator on detach
 * and restart it on reattach if the flag is still set. While the view is attached, a non-null anim
 * means a pulse is running.
 */
package com.solveren.tise.widgets.flashinginput

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.solveren.tise.R
import com.solveren.tise.databinding.LayoutFlashingInputBoxBinding

class FlashingInputBox : CardView {

    private val binding: LayoutFlashingInputBoxBinding

    private var hasFocus: Boolean = false

    private var anim: ValueAnimator? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val inflater = LayoutInflater.from(context)

        binding = LayoutFlashingInputBoxBinding.inflate(inflater, this)

        // background for setTint to work
        setBackgroundResource(R.drawable.bg_flashing_input)

        // Reset border by default
        resetBorderColor()
    }

    private fun startFlashing() {
        // The tint goes from neutral_20 to neutral_60 and back to neutral_20 over 1500 ms. With
        // REVERSE and INFINITE it keeps running until cancel() is called.
        anim = ValueAnimator.ofObject(
            ArgbEvaluator(),
            ContextCompat.getColor(context, R.color.neutral_20),
            ContextCompat.getColor(context, R.color.neutral_60),
            ContextCompat.getColor(context, R.color.neutral_20)
        ).also {
            it.duration = 1500
            it.addUpdateListener { valueAnimator ->
                val color = valueAnimator.animatedValue as Int
                background.setTint(color)
            }
            it.repeatMode = ValueAnimator.REVERSE
            it.repeatCount = ValueAnimator.INFINITE
            it.start()
        }
    }

    fun changeFocus(hasFocus: Boolean) {
        this.hasFocus = hasFocus

        // Start flashing when element has the focus
        if (hasFocus) {
            // Repeated true calls skip this. Otherwise a second animator would start while the
            // first kept tinting with no reference left to cancel it.
            if (anim == null) {
                startFlashing()
            }
        } else {
            anim?.cancel()
            anim = null
            // The tint the animator last set would otherwise stay.
            resetBorderColor()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (hasFocus && anim == null) {
            startFlashing()
        }
    }

    /**
     * Cancelling stops update callbacks from tinting a detached view. hasFocus is kept so that
     * onAttachedToWindow can resume the pulse.
     */
    override fun onDetachedFromWindow() {
        anim?.cancel()
        anim = null
        super.onDetachedFromWindow()
    }

    private fun resetBorderColor() {
        background.setTint(ContextCompat.getColor(context, R.color.neutral_60))
    }

    fun updateText(text: String?) {
        binding.tvText.text = text
    }
}
