/*
 * Draws a filled shape with rounded corners and a shadow. Callers change the shared Spec inside
 * update, which then copies its shadow values onto the paint's shadow layer and its corner size
 * onto the corner radius.
 */
package com.solveren.tise.components.shadow

import android.graphics.Color
import android.graphics.drawable.PaintDrawable

class TiseShadowDrawable(
    val spec: Spec
) : PaintDrawable() {

    fun update(syncSpec: Spec.() -> Unit) {
        spec.syncSpec()
        paint.setShadowLayer(
            spec.shadowRadius,
            spec.shadowX,
            spec.shadowY,
            spec.shadowColor
        )

        setCornerRadius(spec.cornerSize)
    }


    data class Spec(
        var shadowColor: Int = Color.BLACK,
        var shadowRadius: Float = 0f,
        var shadowX: Float = 0f,
        var shadowY: Float = 0f,
        var cornerSize: Float = 0f,
        var minHorizontalPadding: Float = 0f,
        var minVerticalPadding: Float = 0f
    )
}
