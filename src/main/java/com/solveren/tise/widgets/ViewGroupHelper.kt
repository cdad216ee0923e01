/*
 * Shared measuring logic for view groups that keep an aspect ratio. readFixedMode reads the
 * fixedMode attribute, which is the value measure expects as its fixedMode argument. measure turns
 * the incoming measure specs into exact width and height specs that match the ratio, and returns
 * them in a Measure.
 */
package com.solveren.tise.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View.MeasureSpec
import android.view.View.MeasureSpec.EXACTLY
import android.view.View.MeasureSpec.makeMeasureSpec
import com.solveren.tise.R

class ViewGroupHelper {
    companion object {
        const val FIXED_MODE_WIDTH = 0

        const val FIXED_MODE_HEIGHT = 1

        const val FIXED_MODE_UNSPECIFIED = -1

        /**
         * The fixedMode that an aspect ratio view group's layout gives, for its constructors.
         */
        fun readFixedMode(context: Context, attrs: AttributeSet?): Int {
            val ta = context.theme.obtainStyledAttributes(attrs, R.styleable.AspectRatioViewGroup, 0, 0)
            try {
                return ta.getInt(R.styleable.AspectRatioViewGroup_fixedMode, FIXED_MODE_UNSPECIFIED)
            } finally {
                ta.recycle()
            }
        }

        fun measure(
            aspectRatioX: Int, aspectRatioY: Int,
            widthMeasureSpec: Int, heightMeasureSpec: Int,
            fixedMode: Int = FIXED_MODE_UNSPECIFIED
        ): Measure {
            // Without a positive ratio on both axes the specs are returned unchanged, which also
            // avoids dividing by zero.
            return if (aspectRatioX > 0 && aspectRatioY > 0) {
                // If one spec is 0, the other spec supplies both sizes, so a single known
                // dimension drives the ratio.
                val modes = if (heightMeasureSpec == 0) {
                    widthMeasureSpec
                } else {
                    heightMeasureSpec
                }

                val sourceMeasureSpecs = if (widthMeasureSpec == 0) {
                    heightMeasureSpec
                } else {
                    widthMeasureSpec
                }
                val measuredHeight = MeasureSpec.getSize(modes)

                var measuredWidth = MeasureSpec.getSize(sourceMeasureSpecs)

                val aspectRatio = aspectRatioX.toDouble() / aspectRatioY

                val changedHeight: Int

                // Example with ratio 16:9 and sizes 1000 wide by 900 high: FIXED_MODE_HEIGHT gives
                // width 1600 and height 900. FIXED_MODE_WIDTH gives height 562. Unspecified mode
                // finds 1000 is not above 1600, so it keeps width 1000 with height 562.
                when (fixedMode) {
                    FIXED_MODE_HEIGHT -> {
                        measuredWidth = (measuredHeight * aspectRatio).toInt()
                        changedHeight = measuredHeight
                    }

                    FIXED_MODE_WIDTH -> changedHeight = (measuredWidth / aspectRatio).toInt()
                    else -> {
                        // Unspecified mode fits the ratio inside both sizes by shrinking whichever
                        // side is too large.
                        if (measuredWidth > measuredHeight * aspectRatio) {
                            measuredWidth = (measuredHeight * aspectRatio).toInt()
                            changedHeight = measuredHeight
                        } else {
                            changedHeight = (measuredWidth / aspectRatio).toInt()
                        }
                    }
                }

                // Both results are EXACTLY specs whatever modes came in, and toInt truncates any
                // fraction.
                Measure(
                    measuredWidth = makeMeasureSpec(measuredWidth, EXACTLY),
                    measuredHeight = makeMeasureSpec(changedHeight, EXACTLY)
                )
            } else {
                Measure(
                    measuredWidth = widthMeasureSpec,
                    measuredHeight = heightMeasureSpec
                )
            }
        }
    }

    /**
     * Both fields hold measure specs, not plain pixel sizes.
     */
    data class Measure(
        val measuredWidth: Int, val measuredHeight: Int
    )
}
