/*
 * White rounded card that shows a tip title with a collapsible HTML body and toggles when tapped
 * anywhere. The expanded flag, the body's visibility and the expand button's rotation are kept in
 * step. Taps go through toggleExpand, which animates the button and reports the new state.
 * setIsExpanded jumps straight to a state without animation or callback.
 */
package com.solveren.tise.widgets

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.cardview.widget.CardView
import androidx.core.view.isVisible
import com.solveren.tise.R
import com.solveren.tise.databinding.LayoutExpandableTipBinding

class ExpandableTipLayout(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : CardView(context, attrs, defStyleAttr) {

    private val binding =
        LayoutExpandableTipBinding.inflate(LayoutInflater.from(context), this, true)

    interface OnToggleStateChangedListener {
        fun onStateChanged(isExpanded: Boolean)
    }

    /**
     * Button angle in degrees, kept at 0 when collapsed and at 180 when expanded, so that the next
     * animation starts from the current rotation.
     */
    private var rotationAngle = 0f
    private var isExpanded = false

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : this(context, attrs, 0)

    private var onToggleStateChangedListener: OnToggleStateChangedListener? = null

    fun setOnToggleStateChangedListener(onToggleStateChangedListener: OnToggleStateChangedListener) {
        this.onToggleStateChangedListener = onToggleStateChangedListener
    }

    fun setTipTitle(title: CharSequence?) {
        binding.tipTitle.text = title
    }

    fun setTipsHtml(tipsHtml: String) {
        binding.tipEntries.setHtml(tipsHtml)
    }

    /**
     * This sets the state with no animation and no listener callback. rotationAngle and the
     * button rotation are set to match the state.
     */
    fun setIsExpanded(isExpanded: Boolean) {
        this.isExpanded = isExpanded
        binding.tipEntries.isVisible = isExpanded
        rotationAngle = if (isExpanded) 180f else 0f
        binding.btnExpand.rotation = rotationAngle
    }

    private fun toggleExpand() {
        // Animates a further half turn from the current angle, for example from 180 to 360. The
        // stored angle is then wrapped, so 360 becomes 0 and the next animation runs from 0 to
        // 180.
        val animator = ObjectAnimator.ofFloat(binding.btnExpand, "rotation", rotationAngle, rotationAngle + 180)
        animator.duration = 500 // Set the duration of the animation (in milliseconds)
        animator.start()
        rotationAngle = (rotationAngle + 180) % 360

        isExpanded = !isExpanded
        binding.tipEntries.isVisible = isExpanded

        onToggleStateChangedListener?.onStateChanged(isExpanded)
    }

    init {
        context.theme.obtainStyledAttributes(attrs, R.styleable.ExpandableTipLayout, 0, 0).apply {
            try {
                // Index 0: tips html, index 1: tip title
                getString(0)?.let { setTipsHtml(it) }
                getString(1)?.let { setTipTitle(it) }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                recycle()
            }
        }

        setCardBackgroundColor(Color.WHITE)
        cardElevation = context.resources.getDimension(R.dimen._2sdp)
        radius = context.resources.getDimension(R.dimen._12sdp)

        // Making the whole card clickable lets a tap anywhere on it expand or collapse the tip.
        isClickable = true
        isFocusable = true

        setOnClickListener { toggleExpand() }
    }
}
