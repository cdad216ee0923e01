/*
 * Shows one labelled advert characteristic, a string-resource label next to a text value, with a
 * 12px start padding applied once at construction. setData can be called again on the same view,
 * and it enables link taps only for spannable text.
 */
package com.solveren.tise.feed.view

import android.content.Context
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.solveren.tise.R
import com.solveren.tise.databinding.LayoutAdvertCharacteristicGridItemBinding

class AdvertCharacteristicGridItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding =
        LayoutAdvertCharacteristicGridItemBinding.inflate(
            LayoutInflater.from(context),
            this
        )

    init {
        setPadding(
            context.resources.getDimensionPixelSize(R.dimen._12px), 0, 0, 0
        )
    }

    fun setData(@StringRes labelRes: Int, text: CharSequence) {
        binding.tvLabel.setText(labelRes)
        binding.tvText.text = text
        // LinkMovementMethod lets clickable spans in Spannable text react to taps. Resetting it to
        // null for plain text stops the handler from an earlier spannable bind from lingering.
        if (text is Spannable) {
            binding.tvText.movementMethod = LinkMovementMethod.getInstance()
        } else {
            binding.tvText.movementMethod = null
        }
    }
}
