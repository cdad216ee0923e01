/*
 * A clickable settings row card that fills its icon, title, description and divider from XML
 * attributes, and exposes a toggle for a notification dot.
 */
package com.solveren.tise.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.solveren.tise.R
import com.solveren.tise.databinding.LayoutSettingsCardBinding

class SettingsCardView : ConstraintLayout {

    private val binding: LayoutSettingsCardBinding
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        background = ContextCompat.getDrawable(getContext(), R.drawable.bg_settings_card)
        isClickable = true
        binding = LayoutSettingsCardBinding.inflate(LayoutInflater.from(context), this)
        val ta = context.obtainStyledAttributes(attrs, R.styleable.SettingsCardView)

        try {
            // A missing icon attribute yields 0, which is passed straight to setImageResource.
            val id = ta.getResourceId(R.styleable.SettingsCardView_iconDrawable, 0)
            binding.ivIcon.setImageResource(id)
            // Title and description change only when their attributes exist.
            ta.getString(R.styleable.SettingsCardView_title)?.apply { binding.tvTitle.text = this }
            ta.getString(R.styleable.SettingsCardView_desc)?.apply { binding.tvDesc.text = this }
            // The divider shows by default. Hiding it uses INVISIBLE, so it still takes space.
            val isShowDivider = ta.getBoolean(R.styleable.SettingsCardView_showDivider, true)
            binding.vLine.visibility = if (!isShowDivider) View.INVISIBLE else View.VISIBLE
        } finally {
            ta.recycle()
        }
    }


    fun updateVisibleStateOfNotificationDot(isVisible: Boolean) {
        // INVISIBLE keeps the dot's space, so neighbouring views do not shift when it toggles.
        binding.notificationDot.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
    }

}
