/*
 * Shows a vertical list of delivery instruction rows, each with a title, an HTML description and
 * an icon, with a divider drawable between rows. updateWith binds the list by position: it rebinds
 * rows already present, inflates rows only when the list is longer, and removes the rest. A null
 * or empty list clears the view and hides it. Link taps in the descriptions go to the Callback.
 */
package com.solveren.tise.bid.respond.view.containers

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.solveren.tise.R
import com.solveren.tise.databinding.ListItemDeliveryInstructionRowBinding
import com.solveren.tise.domain.model.payment.Preflight
import com.solveren.tise.kotlinext.linkifyText
import com.solveren.tise.kotlinext.loadWith
import com.solveren.tise.kotlinext.overrideUrlSpans
import com.solveren.tise.utils.GlideWrapper
import org.sufficientlysecure.htmltextview.HtmlTextView

class DeliveryInstructionsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        dividerDrawable =
            ContextCompat.getDrawable(context, R.drawable.bg_bid_instruction_divider)
        showDividers = SHOW_DIVIDER_MIDDLE
        orientation = VERTICAL
    }

    /**
     * Null until setCallback is called, and link taps do nothing while it is null.
     */
    private var callback: Callback? = null

    fun setCallback(callback: Callback) {
        this.callback = callback
    }


    /**
     * Example: three rows shown and two instructions passed rebinds rows 0 and 1, gives
     * removeCount 1, and removes the third row.
     */
    fun updateWith(instructions: List<Preflight.Instruction>?) {
        if (instructions.isNullOrEmpty()) {
            removeAllViews()
            visibility = GONE
        } else {
            visibility = VISIBLE

            for ((index, item) in instructions.withIndex()) {
                createInstructionRow(item, index)
            }

            // Drop rows left over from a previous, longer list
            val removeCount = childCount - instructions.size
            if (removeCount > 0) {
                removeViews(instructions.size, removeCount)
            }
        }


    }

    /**
     * Rebinds the child at position if it exists, otherwise inflates a row and inserts it there.
     * updateWith calls this with ascending indexes from 0, so position never exceeds childCount.
     */
    private fun createInstructionRow(
        data: Preflight.Instruction,
        position: Int
    ) {

        val view: View = if (position < childCount) {
            getChildAt(position)
        } else {
            val binding =
                ListItemDeliveryInstructionRowBinding.inflate(LayoutInflater.from(context))
            addView(
                binding.root,
                position,
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            )
            binding.root
        }

        view.findViewById<TextView>(R.id.text_title).text = data.title
        view.findViewById<HtmlTextView>(R.id.text_desc).apply {
            setHtml(data.text)

            // These spans take the place of the HTML's URL spans, so a tap reaches the callback
            // and links draw underlined in neutral_40.
            fun createClickableSpan(url: String) = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    callback?.openUrl(url)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    context ?: return
                    with(ds) {
                        isUnderlineText = true
                        color = ContextCompat.getColor(context, R.color.neutral_40)
                    }
                }
            }

            overrideUrlSpans { url ->
                arrayListOf(createClickableSpan(url))
            }

            linkifyText { url ->
                callback?.openUrl(url)
            }

        }

        // If GlideWrapper.with or loadWith returns null, no icon loads and a reused row keeps its
        // previous image.
        GlideWrapper.with(this)?.run {

            loadWith(data.icon)
                ?.into(view.findViewById(R.id.image_row))
        }
    }


    interface Callback {
        fun openUrl(url: String)
    }

}
