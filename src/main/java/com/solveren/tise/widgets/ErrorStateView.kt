/*
 * Centred vertical layout that inflates an error-state view and lets callers attach a click
 * handler to its try-again button.
 */
package com.solveren.tise.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.solveren.tise.databinding.LayoutErrorStateViewBinding

class ErrorStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * The binding adds its views directly into this layout at construction.
     */
    private val binding = LayoutErrorStateViewBinding.inflate(LayoutInflater.from(context), this)

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : this(context, attrs, 0)

    /**
     * The button holds one listener, so a later call replaces the earlier one.
     */
    fun setOnTryAgainListener(onTryAgainListener: View.OnClickListener) {
        binding.btnTryAgain.setOnClickListener(onTryAgainListener)
    }

    init {
        gravity = Gravity.CENTER
        orientation = VERTICAL
    }
}
