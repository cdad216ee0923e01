/*
 * A white card with rounded corners that shows a tip icon and tip text inflated from
 * layout_tise_tip. Construction first applies the optional XML text, icon and elevation
 * attributes. setTipIcon and setTipText let callers replace the icon or text later.
 */
package com.solveren.tise.widgets

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView

import com.solveren.tise.R

class TiseTipLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    private lateinit var mTipTextView: AppCompatTextView

    private lateinit var mTipIconImageView: AppCompatImageView

    init {
        inflate(context, R.layout.layout_tise_tip, this)
        mTipTextView = findViewById(R.id.tip_text)
        mTipIconImageView = findViewById(R.id.tip_icon)
        val ta = context.theme.obtainStyledAttributes(attrs, R.styleable.TiseTipLayout, 0, 0)
        try {
            ta.getString(R.styleable.TiseTipLayout_tiseTipText)?.let { setTipText(it) }
            // A drawable attribute is applied directly; when it is absent, the ?: branch falls
            // back to the ic_tise_tip resource.
            ta.getDrawable(R.styleable.TiseTipLayout_tiseTipIcon)?.also {
                mTipIconImageView.setImageDrawable(it)
            } ?: setTipIcon(R.drawable.ic_tise_tip)
            // Elevation falls back to the _2sdp dimension when the attribute is not given.
            cardElevation = ta.getDimension(
                R.styleable.TiseTipLayout_tiseTipCardElevation, context.resources.getDimension(R.dimen._2sdp)
            )
        } finally {
            ta.recycle()
        }

        // These are set after the attributes are read, so the background colour and corner radius
        // cannot be changed from XML.
        setCardBackgroundColor(Color.WHITE)
        radius = context.resources.getDimension(R.dimen._12sdp)
    }

    fun setTipIcon(iconRes: Int) {
        mTipIconImageView.setImageResource(iconRes)
    }

    fun setTipText(tipText: String?) {
        mTipTextView.text = tipText
    }

}
