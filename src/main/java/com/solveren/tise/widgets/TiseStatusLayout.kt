/*
 * A horizontal status banner that inflates an icon and a text view and picks the icon, background
 * and text colour from one of four status levels. It renders HTML text and forwards link clicks to
 * an optional listener. XML attributes set the initial status and text during construction, and
 * updateWithBanner maps a preflight banner level onto the same status constants before replacing
 * the text.
 */
package com.solveren.tise.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater

import androidx.annotation.IntDef
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat

import com.solveren.tise.R
import com.solveren.tise.databinding.LayoutTiseStatusBinding
import com.solveren.tise.domain.model.ad.preflight.AdPreflightResponse
import com.solveren.tise.kotlinext.ExtensionUtils

class TiseStatusLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    private val binding: LayoutTiseStatusBinding

    private var mOnUrlClickListener: OnUrlClickListener? = null

    init {

        binding = LayoutTiseStatusBinding.inflate(LayoutInflater.from(context), this)

        // The typed array is recycled in finally even if a setter throws; a missing status
        // attribute reads as 0, which is STATUS_INFO.
        var ta = context.theme.obtainStyledAttributes(
            attrs, R.styleable.TiseStatusLayout, 0, 0
        )

        try {
            setStatus(ta.getInt(R.styleable.TiseStatusLayout_status, 0))
            setText(ta.getString(R.styleable.TiseStatusLayout_android_text))
        } finally {
            ta.recycle()
        }

        orientation = HORIZONTAL
        context.resources.getDimensionPixelOffset(R.dimen._8sdp).let {
            setPadding(it, 0, it, 0)
        }
        gravity = Gravity.CENTER
    }

    fun setStatus(@StatusType status: Int) {
        // STATUS_INFO and any unknown value fall to the else branch and show the info icon; info
        // and success share one background.
        val (icon, background) = when (status) {
            STATUS_SUCCESS -> R.drawable.ic_status_success to R.drawable.bg_status_info_or_success
            STATUS_WARNING -> R.drawable.ic_status_warning to R.drawable.bg_status_warning
            STATUS_ERROR -> R.drawable.ic_status_error to R.drawable.bg_status_error
            else -> R.drawable.ic_status_info to R.drawable.bg_status_info_or_success
        }

        // Only the error status switches the text to neutral_100, and every other status uses the
        // primary text colour.
        binding.statusText.setTextColor(ContextCompat.getColor(context, if (status == STATUS_ERROR) R.color.neutral_100 else R.color.text_color_primary))
        setBackgroundResource(background)
        binding.statusIcon.setImageResource(icon)
    }

    /**
     * Null text is shown as an empty string. The callback reads mOnUrlClickListener each time it
     * runs, so a listener set after setText is still used, and with no listener a click does
     * nothing.
     */
    fun setText(text: String?) {
        binding.statusText.setHtml(text.orEmpty())
        ExtensionUtils.linkifyText(binding.statusText) { link ->
            mOnUrlClickListener?.onUrlClick(link)
        }
    }

    fun setOnUrlClickListener(onUrlClickListener: OnUrlClickListener) {
        mOnUrlClickListener = onUrlClickListener
    }

    /**
     * The when covers exactly three banner levels, so a banner never produces STATUS_SUCCESS.
     */
    fun updateWithBanner(banner: AdPreflightResponse.AdPreflightResult.Banner) {
        setStatus(
            when (banner.level) {
                AdPreflightResponse.AdPreflightResult.Banner.Level.INFO -> STATUS_INFO
                AdPreflightResponse.AdPreflightResult.Banner.Level.WARNING -> STATUS_WARNING
                AdPreflightResponse.AdPreflightResult.Banner.Level.ERROR -> STATUS_ERROR
            }
        )
        setText(banner.message)
    }

    interface OnUrlClickListener {
        fun onUrlClick(url: String)
    }

    /**
     * Source-only IntDef that lets lint check that setStatus receives one of the four companion
     * constants.
     */
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(STATUS_INFO, STATUS_SUCCESS, STATUS_WARNING, STATUS_ERROR)
    annotation class StatusType

    companion object {
        const val STATUS_INFO = 0
        const val STATUS_SUCCESS = 1
        const val STATUS_WARNING = 2
        const val STATUS_ERROR = 3
    }
}
