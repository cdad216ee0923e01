/*
 * Shows a chevron whose direction comes from rotating the view rather than swapping drawables, and
 * whose drawable is picked from a size code. curFace records the last requested direction.
 * setArrowFace compares against it, cancels any running rotation, and then either animates or
 * snaps to the new angle.
 */
package com.solveren.tise.widgets.arrowview

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import androidx.annotation.IntDef
import androidx.appcompat.widget.AppCompatImageView
import com.solveren.tise.R

/**
 * General class which manages the arrow image using a face param (up, down, etc) rather than using an image id.
 * Also manages the sizing of the image based on a sizing param rather an image id.
 */
open class ArrowView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
		defStyleAttr: Int = 0) :
		AppCompatImageView(context, attrs, defStyleAttr) {

	companion object {
		const val FACE_DOWN = 0
		const val FACE_LEFT = 1
		const val FACE_UP = 2
		const val FACE_RIGHT = 3

		const val SIZE_SMALL = 0
	}

	@Face
	protected var curFace = 0

	@Retention(AnnotationRetention.SOURCE)
	@Target(AnnotationTarget.PROPERTY, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.TYPE)
	@IntDef(value = [FACE_DOWN, FACE_LEFT, FACE_UP, FACE_RIGHT])
	annotation class Face

	@Retention(AnnotationRetention.SOURCE)
	@Target(AnnotationTarget.PROPERTY, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.TYPE)
	@IntDef(value = [SIZE_SMALL])
	annotation class ArrowSize

	private var anim: Animator? = null

	private val sizeToImageResourceMap: Map<Int, Int> by lazy {
		mapOf(
			SIZE_SMALL to R.drawable.ic_chevron_down_20
		)
	}

	init {
		val arr = context.theme.obtainStyledAttributes(attrs, R.styleable.ArrowView, 0, 0)
		try {
			setArrowFace(arr.getInt(R.styleable.ArrowView_arrowFace, FACE_DOWN), false)
			setArrowSize(arr.getInt(R.styleable.ArrowView_arrowSize, SIZE_SMALL))
		} finally {
			arr.recycle()
		}
	}

	protected fun setArrowFace(@Face face: Int, animate: Boolean = false) {
		if (face == curFace) return

		anim?.apply { if (isRunning) cancel() }

		// Each face step is a quarter turn: FACE_RIGHT (3) gives 270 degrees and FACE_UP (2) gives
		// 180.
		val rotation = (face * 90 % 360).toFloat()

		if (animate) {
			// Starts from the current rotation, so an interrupted turn continues from where it was
			// cancelled.
			anim = ObjectAnimator.ofFloat(this, "rotation", this.rotation, rotation)
			anim!!.setDuration(300)
			anim!!.start()
		} else {
			this.rotation = rotation
		}
		// Updated at once, before the animation ends, so a quick second call compares against the
		// new face.
		curFace = face
	}

	fun setArrowSize(@ArrowSize size: Int) {
		// Sizes missing from the map fall back to the same drawable.
		setImageResource(sizeToImageResourceMap[size] ?: R.drawable.ic_chevron_down_20)
	}

}
