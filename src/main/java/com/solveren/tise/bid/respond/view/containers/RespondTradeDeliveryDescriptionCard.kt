/*
 * Renders one Preflight.Description as a card with a header image, title, text, info button,
 * illustration, HTML footer and a list of detail rows. Everything is driven by updateWith: in each
 * letOr, the first branch shows the field's view with its value and the second hides it. Detail
 * rows already under layoutDetails are reused by index, missing ones are inflated, and surplus
 * ones are removed. Clicks on the info button and footer links go through the Callback held in
 * callback, which is read only at click time.
 */
package com.solveren.tise.bid.respond.view.containers

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.solveren.tise.R
import com.solveren.tise.commons.letOr
import com.solveren.tise.databinding.LayoutRespondTradeDeliveryDescriptionCardBinding
import com.solveren.tise.databinding.ListItemRespondTradeDeliveryDescriptionCardDetailBinding
import com.solveren.tise.domain.model.payment.Preflight
import com.solveren.tise.kotlinext.overrideUrlSpans
import com.solveren.tise.kotlinext.loadWith
import com.solveren.tise.utils.GlideWrapper

class RespondTradeDeliveryDescriptionCard : FrameLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Passing this as the parent attaches the inflated layout straight to this FrameLayout, so the
     * binding views are its children from construction on.
     */
    private val binding = LayoutRespondTradeDeliveryDescriptionCardBinding.inflate(LayoutInflater.from(context), this)

    /**
     * These header sizes are resolved from resources once, on first use in setHeaderImage.
     */
    private val headerIconHeight by lazy { resources.getDimensionPixelSize(R.dimen._24px) }
    private val headerIconFrameHeight by lazy { resources.getDimensionPixelSize(R.dimen._40px) }
    private val headerLogoHeight by lazy { resources.getDimensionPixelSize(R.dimen._28px) }

    /**
     * Nullable: if it is not set, the info button and footer links do nothing. It can be set
     * before or after updateWith, since the listeners read it only when clicked.
     */
    private var callback: Callback? = null

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    fun updateWith(data: Preflight.Description) {
        setHeaderImage(data)
        data.title.letOr({
            binding.textTitle.visibility = View.VISIBLE
            binding.textTitle.text = it
        }, {
            binding.textTitle.visibility = View.GONE
        })
        data.text.letOr({
            binding.textDesc.visibility = View.VISIBLE
            binding.textDesc.text = it
        }, {
            binding.textDesc.visibility = View.GONE
        })
        data.infoUrl.letOr({ url ->
            binding.btnInfo.visibility = View.VISIBLE
            binding.btnInfo.setOnClickListener { callback?.openUrl(url) }
        }, {
            binding.btnInfo.visibility = View.GONE
        })
        data.illustration.letOr({ icon ->
            binding.imageDetails.visibility = View.VISIBLE
            GlideWrapper.with(context)?.let { glide ->
                glide.load(icon.default).into(binding.imageDetails)
            }
        }, {
            binding.imageDetails.visibility = View.GONE
        })
        setFooterText(data.footerText)
        constructDetails(data.details)
        // The details container hides only when there are no detail rows and no illustration. For
        // example, an empty details list with a null illustration gives GONE, while one detail
        // with no illustration gives VISIBLE.
        if (data.details.isNullOrEmpty() && data.illustration == null) {
            binding.layoutDetailsParent.visibility = View.GONE
        } else {
            binding.layoutDetailsParent.visibility = View.VISIBLE
        }
    }

    private fun setHeaderImage(data: Preflight.Description) {
        // The logo wins over the icon as the loaded image. If both are null, the method returns
        // and keeps whatever header image, sizes and background were set before.
        val image = data.logo ?: data.icon ?: return

        if (data.logo != null) {
            binding.frameHeaderImage.layoutParams = binding.frameHeaderImage.layoutParams.apply {
                height = headerLogoHeight
                width = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            binding.imageHeader.layoutParams = binding.imageHeader.layoutParams.apply {
                height = headerLogoHeight
            }
            // reset the background
            binding.frameHeaderImage.background = null
        }
        // This runs after the logo block when both are set, so in that case the icon frame sizes
        // and circle background apply while the logo image is loaded.
        if (data.icon != null) {
            binding.frameHeaderImage.layoutParams = binding.frameHeaderImage.layoutParams.apply {
                height = headerIconFrameHeight
                width = headerIconFrameHeight
            }
            binding.imageHeader.layoutParams = binding.imageHeader.layoutParams.apply {
                height = headerIconHeight
            }
            // setup the background
            binding.frameHeaderImage.background = ContextCompat.getDrawable(context, R.drawable.bg_circle_light_accent)
        }
        // If GlideWrapper.with returns null, the header image is left unchanged.
        GlideWrapper.with(context)?.let {
            it.loadWith(image)?.into(binding.imageHeader)
        }
    }

    private fun setFooterText(text: String?) {
        text.letOr({
            binding.textFooter.visibility = View.VISIBLE
            binding.textFooter.setHtml(it)
            // Each URL span in the footer HTML is replaced by a span that routes the click to the
            // callback and draws the link underlined in the primary text color.
            binding.textFooter.overrideUrlSpans { url ->
                arrayListOf(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        callback?.openUrl(url)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        context?.let { context ->
                            ds.isUnderlineText = true
                            ds.color = ContextCompat.getColor(context, R.color.text_color_primary)
                        }
                    }
                })
            }
        }, {
            binding.textFooter.visibility = View.GONE
        })
    }

    private fun constructDetails(details: List<Preflight.Description.Detail>?) {
        if (details.isNullOrEmpty()) {
            binding.layoutDetails.removeAllViews()
            return
        }
        // Rows are matched to children by position, so row i always shows details[i] whether it
        // was reused or just inflated.
        details.forEachIndexed { i, it ->
            createDetailRow(it, i)
        }

        // remove the exceeding views
        val exceedingViewsCount = binding.layoutDetails.childCount - details.size
        if (exceedingViewsCount > 0) {
            binding.layoutDetails.removeViews(details.size, exceedingViewsCount)
        }
    }

    private fun createDetailRow(data: Preflight.Description.Detail, position: Int) {
        // An existing child is reused at this position. Otherwise a new row is inflated and
        // inserted at this position with full width and wrapped height.
        val detailRow: View = if (position < binding.layoutDetails.childCount) {
            binding.layoutDetails.getChildAt(position)
        } else {
            ListItemRespondTradeDeliveryDescriptionCardDetailBinding.inflate(LayoutInflater.from(context)).root.also {
                binding.layoutDetails.addView(it, position, ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                ))
            }
        }
        detailRow.findViewById<TextView>(R.id.text_title).text = data.title
        detailRow.findViewById<TextView>(R.id.text_desc).text = data.text
    }

    /**
     * Implemented by the host to open URLs from the info button and the footer links.
     */
    interface Callback {
        fun openUrl(url: String)
    }
}
