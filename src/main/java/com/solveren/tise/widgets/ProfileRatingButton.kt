/*
 * A horizontal, centred pill with fixed background and side padding that shows a rating followed
 * by an optional count.
 */
package com.solveren.tise.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.solveren.tise.R
import com.solveren.tise.databinding.LayoutProfileRatingButtonBinding

class ProfileRatingButton : LinearLayout {

    private val binding: LayoutProfileRatingButtonBinding

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context,attrs: AttributeSet?,defStyleAttr:Int) : super(context, attrs, defStyleAttr) {
        // Passing this as the parent attaches the inflated views directly to this layout.
        binding = LayoutProfileRatingButtonBinding.inflate(LayoutInflater.from(context), this)
        this.orientation = HORIZONTAL
        background = ContextCompat.getDrawable(context, R.drawable.bg_btn_location_fix_manual)
        gravity = Gravity.CENTER
        val horizontalPadding =
            resources.getDimensionPixelSize(R.dimen._16px)
        setPadding(horizontalPadding, 0, horizontalPadding, 0)
    }

    fun setData(rating:String,ratingCount:Int) {
        binding.textRating.apply {
            text = rating
            // For setData("4.8", 12), the text reads "4.8 (12)". A count of 0 leaves just "4.8".
            if (ratingCount != 0) {
                append(" ($ratingCount)")
            }
        }
    }

}
