/*
 * The width and height specs go through ViewGroupHelper.measure with a 1:1 ratio and the stored
 * fixedMode. The result's measuredWidth and measuredHeight are then handed to GridLayout as the
 * specs it measures its children in.
 */
package com.solveren.tise.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.gridlayout.widget.GridLayout

/**
 * GridLayout that is as tall as it is wide (1:1, see ViewGroupHelper), unless fixedMode says which
 * side leads.
 */
open class SquareGridLayout : GridLayout {

    private var fixedMode = ViewGroupHelper.FIXED_MODE_UNSPECIFIED

    constructor(context: Context) : super(context)
    /**
     * Only the constructors given attributes read fixedMode; a view built from code alone keeps
     * FIXED_MODE_UNSPECIFIED.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        fixedMode = ViewGroupHelper.readFixedMode(context, attrs)
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        fixedMode = ViewGroupHelper.readFixedMode(context, attrs)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val measured = ViewGroupHelper.measure(1, 1, widthMeasureSpec, heightMeasureSpec, fixedMode)
        super.onMeasure(measured.measuredWidth, measured.measuredHeight)
    }
}
