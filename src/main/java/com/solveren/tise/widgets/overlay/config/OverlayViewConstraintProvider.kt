/*
 * Positions an overlay's detail, title and price text views and its logo inside a caller-supplied
 * ConstraintSet, according to an OverlayPosition. apply connects the three text views for the
 * chosen position, then sets all of them to wrap_content, and finally hands the same set to
 * applyLogo. The provider only adds constraints to the set: nothing here clears connections
 * already in it, and nothing applies the set to a layout. For the bottom positions the text stacks
 * upward from the price; for the other positions it hangs down from the title, and the logo takes
 * the opposite vertical edge.
 */
package com.solveren.tise.widgets.overlay.config

import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.ConstraintSet.TOP
import androidx.constraintlayout.widget.ConstraintSet.WRAP_CONTENT

import com.solveren.tise.R
import com.solveren.tise.domain.model.ad.overlay.OverlayPosition

class OverlayViewConstraintProvider {

    /**
     * When a view is connected to both the parent's start and end, its horizontal bias chooses
     * where the wrapped view sits between them: 0.0 pushes it flush to the start, and 0.5 centres
     * it.
     */
    fun apply(set: ConstraintSet, position: OverlayPosition) {
        when (position) {
            // Chain from the bottom up: price sits in the bottom-start corner, title sits on top
            // of price, and detail sits on top of title, with both left-aligned.
            OverlayPosition.BOTTOM_LEFT -> {
                set.apply {
                    connect(R.id.text_detail, BOTTOM, R.id.text_title, TOP)
                    connect(R.id.text_detail, START, PARENT_ID, START)
                    connect(R.id.text_detail, END, PARENT_ID, END)
                    setHorizontalBias(R.id.text_detail, 0.0F)

                    connect(R.id.text_title, BOTTOM, R.id.text_price, TOP)
                    connect(R.id.text_title, START, PARENT_ID, START)
                    connect(R.id.text_title, END, PARENT_ID, END)
                    setHorizontalBias(R.id.text_title, 0.0F)

                    connect(R.id.text_price, BOTTOM, PARENT_ID, BOTTOM)
                    connect(R.id.text_price, START, PARENT_ID, START)
                }
            }
            // Title is pinned to the parent top and detail hangs below it. Price is not part of
            // that chain and goes alone to the bottom-end corner.
            OverlayPosition.TOP_LEFT -> {
                set.apply {
                    connect(R.id.text_detail, START, PARENT_ID, START)
                    connect(R.id.text_detail, END, PARENT_ID, END)
                    connect(R.id.text_detail, TOP, R.id.text_title, BOTTOM)
                    setHorizontalBias(R.id.text_detail, 0.0F)

                    connect(R.id.text_title, TOP, PARENT_ID, TOP)
                    connect(R.id.text_title, START, PARENT_ID, START)
                    connect(R.id.text_title, END, PARENT_ID, END)
                    setHorizontalBias(R.id.text_title, 0.0F)

                    connect(R.id.text_price, BOTTOM, PARENT_ID, BOTTOM)
                    connect(R.id.text_price, END, PARENT_ID, END)
                }
            }
            // Same chain as TOP_LEFT, except that bias 0.5 centres the title and detail
            // horizontally.
            OverlayPosition.TOP_CENTER -> {
                set.apply {
                    connect(R.id.text_detail, START, PARENT_ID, START)
                    connect(R.id.text_detail, END, PARENT_ID, END)
                    connect(R.id.text_detail, TOP, R.id.text_title, BOTTOM)
                    setHorizontalBias(R.id.text_detail, 0.5F)

                    connect(R.id.text_title, TOP, PARENT_ID, TOP)
                    connect(R.id.text_title, START, PARENT_ID, START)
                    connect(R.id.text_title, END, PARENT_ID, END)
                    setHorizontalBias(R.id.text_title, 0.5F)

                    connect(R.id.text_price, BOTTOM, PARENT_ID, BOTTOM)
                    connect(R.id.text_price, END, PARENT_ID, END)
                }
            }
            // Title is connected to both the top and the bottom of the parent, so it is centred
            // vertically at the default vertical bias of 0.5. Detail follows directly below it.
            OverlayPosition.MIDDLE_CENTER -> {
                set.apply {
                    connect(R.id.text_detail, START, PARENT_ID, START)
                    connect(R.id.text_detail, END, PARENT_ID, END)
                    connect(R.id.text_detail, TOP, R.id.text_title, BOTTOM)
                    setHorizontalBias(R.id.text_detail, 0.5F)

                    connect(R.id.text_title, TOP, PARENT_ID, TOP)
                    connect(R.id.text_title, BOTTOM, PARENT_ID, BOTTOM)
                    connect(R.id.text_title, START, PARENT_ID, START)
                    connect(R.id.text_title, END, PARENT_ID, END)
                    setHorizontalBias(R.id.text_title, 0.5F)

                    connect(R.id.text_price, BOTTOM, PARENT_ID, BOTTOM)
                    connect(R.id.text_price, END, PARENT_ID, END)
                }
            }
            // Price is connected to both the start and the end of the parent, so it is centred
            // horizontally at the bottom, and the title and detail stack above it.
            OverlayPosition.BOTTOM_CENTER -> {
                set.apply {
                    connect(R.id.text_detail, START, PARENT_ID, START)
                    connect(R.id.text_detail, END, PARENT_ID, END)
                    connect(R.id.text_detail, BOTTOM, R.id.text_title, TOP)
                    setHorizontalBias(R.id.text_detail, 0.5F)

                    connect(R.id.text_title, BOTTOM, R.id.text_price, TOP)
                    connect(R.id.text_title, START, PARENT_ID, START)
                    connect(R.id.text_title, END, PARENT_ID, END)
                    setHorizontalBias(R.id.text_title, 0.5F)

                    connect(R.id.text_price, BOTTOM, PARENT_ID, BOTTOM)
                    connect(R.id.text_price, END, PARENT_ID, END)
                    connect(R.id.text_price, START, PARENT_ID, START)
                }
            }
        }

        // Wrap_content makes each view size to its text, so the start/end pairs and biases place
        // the view instead of stretching it.
        set.constrainWidth(R.id.text_price, WRAP_CONTENT)
        set.constrainHeight(R.id.text_price, WRAP_CONTENT)
        set.constrainWidth(R.id.text_title, WRAP_CONTENT)
        set.constrainHeight(R.id.text_title, WRAP_CONTENT)
        set.constrainWidth(R.id.text_detail, WRAP_CONTENT)
        set.constrainHeight(R.id.text_detail, WRAP_CONTENT)

        applyLogo(set, position)
    }

    /**
     * The logo is always anchored to the start side. It goes top-start when the text sits at the
     * bottom (BOTTOM_LEFT, BOTTOM_CENTER) and bottom-start otherwise. For the top and middle
     * positions it therefore shares the bottom edge with the price, which sits at bottom-end.
     */
    private fun applyLogo(set: ConstraintSet, position: OverlayPosition) {
        when (position) {
            OverlayPosition.BOTTOM_LEFT -> {
                set.apply {
                    connect(R.id.iv_logo, TOP, PARENT_ID, TOP)
                    connect(R.id.iv_logo, START, PARENT_ID, START)
                }
            }
            OverlayPosition.TOP_LEFT -> {
                set.apply {
                    connect(R.id.iv_logo, BOTTOM, PARENT_ID, BOTTOM)
                    connect(R.id.iv_logo, START, PARENT_ID, START)
                }
            }
            OverlayPosition.TOP_CENTER -> {
                set.apply {
                    connect(R.id.iv_logo, BOTTOM, PARENT_ID, BOTTOM)
                    connect(R.id.iv_logo, START, PARENT_ID, START)
                }
            }
            OverlayPosition.MIDDLE_CENTER -> {
                set.apply {
                    connect(R.id.iv_logo, BOTTOM, PARENT_ID, BOTTOM)
                    connect(R.id.iv_logo, START, PARENT_ID, START)
                }
            }
            OverlayPosition.BOTTOM_CENTER -> {
                set.apply {
                    connect(R.id.iv_logo, TOP, PARENT_ID, TOP)
                    connect(R.id.iv_logo, START, PARENT_ID, START)
                }
            }
        }
        set.constrainWidth(R.id.iv_logo, WRAP_CONTENT)
        set.constrainHeight(R.id.iv_logo, WRAP_CONTENT)
    }
}
