/*
 * Adds click-driven flipping and a setExpanded call on top of ArrowView, and starts in the down
 * position.
 */
package com.solveren.tise.widgets.arrowview

import android.content.Context
import android.util.AttributeSet
import com.solveren.tise.R

/**
 * Arrow view that can be switched between facing down (collapsed) and up (expanded),
 * optionally toggling on click.
 */
class ExpandableArrowView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
		defStyleAttr: Int = 0) :
		ArrowView(context, attrs, defStyleAttr) {
    init {
		val arr = context.theme.obtainStyledAttributes(attrs, R.styleable.ExpandableArrowView, 0, 0)
		try {
			val canExpand = arr.getBoolean(R.styleable.ExpandableArrowView_canExpand, false)
			if (canExpand) {
				// Adding 2 modulo 4 flips the face: down (0) becomes up (2), and up (2) returns to
				// down (0).
				setOnClickListener { setArrowFace((curFace + 2) % 4, true) }
			}
		} finally {
			arr.recycle()
		}
		// Runs after ArrowView's init, so an arrowFace attribute such as FACE_UP is reset to down
		// here.
		setArrowFace(FACE_DOWN)
	}

	fun setExpanded(expanded: Boolean, animate: Boolean) {
		if (expanded) {
			setArrowFace(FACE_UP, animate)
		} else {
			setArrowFace(FACE_DOWN, animate)
		}
	}

	override fun setOnClickListener(l: OnClickListener?) {
		// Setting any listener, even null, makes the view clickable and focusable.
		isClickable = true
		isFocusable = true
		super.setOnClickListener(l)
	}

}
