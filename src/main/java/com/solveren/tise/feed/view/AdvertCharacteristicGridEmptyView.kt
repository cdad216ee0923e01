package com.solveren.tise.feed.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * Blank cell that fills the last free column of the characteristics grid, so the row's other
 * cells keep a third of the width each instead of stretching.
 */
class AdvertCharacteristicGridEmptyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr)
