/*
 * Shows a card with a title, an HTML subtitle and either a switch or an add button. Host code gets
 * taps through Callbacks, which also serves as the switch's OnCheckedChangeListener. setCallbacks
 * attaches that listener. setChecked detaches it while the value is set from code, so the change
 * is not reported back. setToggleEnabled chooses which of the two controls is shown.
 */
package com.solveren.tise.search.filters.view

import android.content.Context
import android.graphics.Typeface
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.solveren.tise.R
import com.solveren.tise.databinding.LayoutPreferencesToggleBinding
import com.solveren.tise.utils.TiseCustomHtmlTagHandler

class PreferencesToggleLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Passing this as parent attaches the inflated children directly to this layout.
     */
    private val binding = LayoutPreferencesToggleBinding.inflate(LayoutInflater.from(context), this)

    internal var callbacks: Callbacks? = null

    init {
        binding.btnAdd.setOnClickListener {
            callbacks?.onAddClick()
        }
        setBackgroundResource(R.drawable.bg_corner_15)
        backgroundTintList = ContextCompat.getColorStateList(context, R.color.neutral_95)

        // Start, top and bottom get the same padding, and the end side gets none.
        val padding = resources.getDimensionPixelSize(R.dimen._12px)
        setPadding(padding, padding, 0, padding)
    }

    fun setTitle(title: String) {
        binding.textTitle.text = title
    }

    fun setSubtitle(subtitle: String) {
        // Without LinkMovementMethod the ClickableSpan below would never receive taps.
        binding.textSubtitle.movementMethod = LinkMovementMethod.getInstance()
        binding.textSubtitle.setText(
            HtmlCompat.fromHtml(subtitle, HtmlCompat.FROM_HTML_MODE_LEGACY, null, object : TiseCustomHtmlTagHandler(
                *arrayOf("ul-size-preferences", "ul-brand-preferences")
            ) {
                // Every call returns a new list holding one ClickableSpan that reports taps to
                // onPrefsClick; index and tag are ignored, so both tag names behave the same.
                override fun getSpans(index: Int, tag: String): List<Any> {
                    return ArrayList<Any>().apply {
                        this.add(object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                callbacks?.onPrefsClick()
                            }

                            // Link text is drawn without underline, in the accent color and in
                            // medium sans-serif.
                            override fun updateDrawState(ds: TextPaint) {
                                super.updateDrawState(ds)
                                ds.isUnderlineText = false
                                ds.color = ContextCompat.getColor(context, R.color.accent)
                                ds.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
                            }
                        })
                    }
                }
            })
        )
    }

    fun setChecked(checked: Boolean) {
        // The listener is removed so that a programmatic change fires no onCheckedChanged. It is
        // then reattached with the current callbacks, which may still be null.
        binding.switchUsePrefs.setOnCheckedChangeListener(null)
        binding.switchUsePrefs.isChecked = checked
        binding.switchUsePrefs.setOnCheckedChangeListener(callbacks)
    }

    fun setToggleEnabled(toggleEnabled: Boolean) {
        // Exactly one of the switch and the add button is visible.
        if (toggleEnabled) {
            binding.switchUsePrefs.visibility = View.VISIBLE
            binding.btnAdd.visibility = View.GONE
        } else {
            binding.switchUsePrefs.visibility = View.GONE
            binding.btnAdd.visibility = View.VISIBLE
        }
    }

    fun setCallbacks(callbacks: Callbacks) {
        this.callbacks = callbacks
        // The switch listener is attached at once, so user toggles are reported even before any
        // setChecked call.
        binding.switchUsePrefs.setOnCheckedChangeListener(callbacks)
    }

    interface Callbacks : CompoundButton.OnCheckedChangeListener {
        fun onAddClick()
        fun onPrefsClick()
    }
}
