/*
 * Clickable span for terms text in StripeSourceFragment. A tap opens WebViewActivity on a fixed
 * terms page with the back animation and close button flags set. When drawn, the span is styled as
 * an underlined link in the neutral_20 colour with a medium-weight typeface.
 */
package com.solveren.tise.fragments.payment

import android.content.Intent
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import androidx.core.content.ContextCompat

import com.solveren.tise.R
import com.solveren.tise.webview.WebViewActivity

internal class TermsClickableSpan(private val fragment: StripeSourceFragment) : ClickableSpan() {

    override fun onClick(widget: View) {
        val intent = Intent(fragment.activity, WebViewActivity::class.java)
        intent.putExtra("_url", "https://marketplace.example/terms/digital-purchase")
        intent.putExtra("backAnimation", true)
        intent.putExtra("close_button_enabled", true)
        fragment.startActivity(intent)
    }

    override fun updateDrawState(ds: TextPaint) {
        // Calling super first applies the base ClickableSpan styling, and the lines below then
        // override its underline, colour and typeface.
        super.updateDrawState(ds)

        with(ds) {
            isUnderlineText = true
            color = ContextCompat.getColor(fragment.requireContext(), R.color.neutral_20)
            typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
        }
    }
}
