/*
 * Scales a floating tips button down to nothing when the scroll view nears the bottom of its
 * content, and back to full size when it moves away. Constructing the handler registers it as a
 * scroll listener on the scroll view's view tree observer. onDestroy removes that listener and
 * must be called when the views go away. The showing flag makes each direction a no-op when the
 * button is already in that state, so scroll events do not restart the animation.
 */
package com.solveren.tise.createedit.view.containers

import android.view.ViewTreeObserver
import android.view.animation.ScaleAnimation
import android.widget.ScrollView
import com.google.android.material.floatingactionbutton.FloatingActionButton

class FloatingTipsButtonHandler(
    private val tipsButton: FloatingActionButton,
    private val mScrollView: ScrollView
) : ViewTreeObserver.OnScrollChangedListener {

    companion object {
        /**
         * Pixels of content left below the visible area; under this the button is hidden.
         */
        private const val VISIBILITY_THRESHOLD = 40
        private const val ANIMATION_DURATION = 300L
        /**
         * These are used as scale factors, from 0 (collapsed) to 1 (full size), not as alpha.
         */
        private const val ALPHA_MIN = 0f
        private const val ALPHA_MAX = 1f
        private const val PIVOT_VALUE = 0.5f
    }

    init {
        mScrollView.viewTreeObserver.addOnScrollChangedListener(this)
    }

    /**
     * Starts true, so the button is treated as already shown and the first animateIn does nothing.
     */
    private var showing = true

    override fun onScrollChanged() {
        // Content height left below the viewport, measured from the last child. For example, with
        // the child bottom at 2000, height 1000 and scrollY 970, this is 30, which is under 40, so
        // the button animates out.
        val visibleBottomHeight =
            mScrollView.getChildAt(mScrollView.childCount - 1).bottom - (mScrollView.height + mScrollView.scrollY)
        if (visibleBottomHeight < VISIBILITY_THRESHOLD) {
            animateOut()
        } else {
            animateIn()
        }
    }

    private fun animateIn() {
        if (showing) {
            return
        }
        showing = true
        val anim =
            ScaleAnimation(
                ALPHA_MIN,
                ALPHA_MAX,
                ALPHA_MIN,
                ALPHA_MAX,
                ScaleAnimation.RELATIVE_TO_SELF,
                PIVOT_VALUE,
                ScaleAnimation.RELATIVE_TO_SELF,
                PIVOT_VALUE
            )
        anim.apply {
            duration = ANIMATION_DURATION
            // fillAfter keeps the end scale after the animation ends, so a scaled-out button stays
            // at zero size until animateIn runs.
            fillAfter = true
        }
        tipsButton.startAnimation(anim)
    }

    private fun animateOut() {
        if (!showing) {
            return
        }
        showing = false
        val anim =
            ScaleAnimation(
                ALPHA_MAX,
                ALPHA_MIN,
                ALPHA_MAX,
                ALPHA_MIN,
                ScaleAnimation.RELATIVE_TO_SELF,
                PIVOT_VALUE,
                ScaleAnimation.RELATIVE_TO_SELF,
                PIVOT_VALUE
            )
        anim.apply {
            duration = ANIMATION_DURATION
            fillAfter = true
        }
        tipsButton.startAnimation(anim)
    }


    fun onDestroy() {
        mScrollView.viewTreeObserver.removeOnScrollChangedListener(this)
    }
}
