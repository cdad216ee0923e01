/*
 * A layout that shows title, detail and price texts and a logo, styled by an OverlayStyle,
 * OverlayColor and OverlayPosition. The size comes from XML once, and the constructor then applies
 * the font sizes, padding, margin and logo that depend on it. updateOverlay applies style, then
 * color, then position. Each step skips its work when the value equals the stored one, and the
 * style step also resets the position to the style's default. The text setters re-render their
 * TextView at once. Until a style exists, they write the raw text.
 */
package com.solveren.tise.widgets.overlay

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.setPadding
import com.solveren.tise.R
import com.solveren.tise.databinding.LayoutOverlayBinding
import com.solveren.tise.domain.model.ad.overlay.OverlayColor
import com.solveren.tise.domain.model.ad.overlay.OverlayPosition
import com.solveren.tise.domain.model.ad.overlay.OverlayStyle
import com.solveren.tise.widgets.overlay.config.OverlaySize
import com.solveren.tise.widgets.overlay.config.OverlayViewConstraintProvider
import com.solveren.tise.widgets.overlay.config.OverlayViewStyleProvider

class OverlayView : ConstraintLayout {
    private val binding: LayoutOverlayBinding
    private lateinit var overlayStyle: OverlayStyle
    private lateinit var overlayPosition: OverlayPosition
    private lateinit var overlayColor: OverlayColor

    var titleText: String? = null
        set(value) {
            field = value
            updateTitleText()
        }

    var detailText: String? = null
        set(value) {
            field = value
            updateDetailText()
        }

    var priceText: String? = null
        set(value) {
            field = value
            updatePriceText()
        }

    internal var overlaySize: OverlaySize = OverlaySize.MEDIUM

    private val overlayViewStyleProvider by lazy {
        // Because of the lambda, the provider reads overlaySize each time it calls it, not a copy
        // taken when it was created.
        OverlayViewStyleProvider({ overlaySize }, context)
    }

    private val overlayViewConstraintProvider by lazy {
        OverlayViewConstraintProvider()
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val inflater = LayoutInflater.from(context)

        binding = LayoutOverlayBinding.inflate(inflater, this)

        val array = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.OverlayView,
            0,
            0
        )

        // The finally block recycles the TypedArray even if OverlaySize.from throws.
        try {
            // -1 is the fallback when the attribute is absent from the XML.
            overlaySize = OverlaySize.from(array.getInt(R.styleable.OverlayView_overlaySize, -1))
        } finally {
            array.recycle()
        }

        // Allow children to draw outside the bounds of this view
        clipChildren = false
        clipToPadding = false

        // This must run after overlaySize is read from XML, because the provider's sizes depend on
        // it.
        applyInitialAttributes()
    }

    fun updateTexts(
        title: String?,
        detail: String?,
        price: String?
    ) {
        this.titleText = title
        this.detailText = detail
        this.priceText = price
    }

    fun updateOverlay(
        style: OverlayStyle,
        color: OverlayColor,
        position: OverlayPosition

    ) {
        // Style must come first. A changed style resets the position to its default, and the
        // updateOverlayPosition call below then puts back the position the caller passed.
        updateOverlayStyle(style)
        // The price background depends on the position passed in, so it is decided again even when
        // the color equals the stored one.
        updateOverlayColor(color, position)
        updateOverlayPosition(position)
    }

    private fun updateTitleText() {
        // Without a style, the uppercase rule is unknown. The text is set as given, and visibility
        // is left unchanged.
        if (!::overlayStyle.isInitialized) {
            binding.textTitle.text = titleText
            return
        }
        with(binding.textTitle) {
            // For example, "Sale" is shown as "SALE" when uppercaseString is set. A null title
            // stays null.
            text = if (overlayStyle.title.uppercaseString) titleText?.uppercase() else titleText
            // Both null and "" hide the view, so it takes no space in the layout.
            visibility = if (titleText.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    private fun updateDetailText() {
        if (!::overlayStyle.isInitialized) {
            binding.textDetail.text = detailText
            return
        }
        with(binding.textDetail) {
            text = if (overlayStyle.detail.uppercaseString) detailText?.uppercase() else detailText
            visibility = if (detailText.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    private fun updatePriceText() {
        if (!::overlayStyle.isInitialized) {
            binding.textPrice.text = priceText
            return
        }
        with(binding.textPrice) {
            text = if (overlayStyle.price.uppercaseString) priceText?.uppercase() else priceText
            visibility = if (priceText.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    private fun updateOverlayStyle(style: OverlayStyle) {
        // The equality check avoids reloading three typefaces from assets when the same style is
        // applied again.
        if (::overlayStyle.isInitialized && overlayStyle == style) {
            return
        }

        overlayStyle = style

        updateFontStyle(binding.textTitle, style.title)
        updateFontStyle(binding.textDetail, style.detail)
        updateFontStyle(binding.textPrice, style.price)

        // The stored position takes the style's default here, so syncConstraints runs for it even
        // if updateOverlay's explicit position then replaces it.
        updateOverlayPosition(OverlayPosition.from(style.defaultPosition))

        // Trigger update as overlay style may have changed uppercase
        updateTitleText()
        updateDetailText()
        updatePriceText()
    }

    private fun updateOverlayPosition(position: OverlayPosition) {
        // An unchanged position skips rebuilding and applying the constraint set.
        if (::overlayPosition.isInitialized && overlayPosition == position) {
            return
        }

        overlayPosition = position

        syncConstraints()
    }

    private fun updateOverlayColor(color: OverlayColor, overlayPosition: OverlayPosition) {
        if (::overlayColor.isInitialized && overlayColor == color) {
            // The color is unchanged, but the position may differ. Only the price's background
            // rule depends on position, so only the price is restyled.
            updateTextColor(binding.textPrice, color, shouldForceClearBackgroundForPriceField(overlayPosition))
            return
        }

        overlayColor = color

        updateTextColor(binding.textTitle, color, false)
        updateTextColor(binding.textDetail, color, false)
        updateTextColor(binding.textPrice, color, shouldForceClearBackgroundForPriceField(overlayPosition))
    }

    /**
     * If true, the price field background won't be set (transparent)
     */
    private fun shouldForceClearBackgroundForPriceField(overlayPosition: OverlayPosition): Boolean {
        // BOTTOM_LEFT or BOTTOM_CENTER gives false, so the price may keep its color background.
        // Any other position gives true, so the price is transparent with white text.
        return when (overlayPosition) {
            OverlayPosition.BOTTOM_LEFT, OverlayPosition.BOTTOM_CENTER -> false
            else -> true
        }
    }

    private fun applyInitialAttributes() {
        setPadding(overlayViewStyleProvider.getMargin())

        // Fixed font size
        overlayViewStyleProvider.updateTitleFontSize(binding.textTitle)
        overlayViewStyleProvider.updateDetailFontSize(binding.textDetail)
        overlayViewStyleProvider.updatePriceFontSize(binding.textPrice)

        // Fixed padding
        overlayViewStyleProvider.applyTextViewPadding(binding.textTitle)
        overlayViewStyleProvider.applyTextViewPadding(binding.textDetail)
        overlayViewStyleProvider.applyTextViewPadding(binding.textPrice)

        binding.ivLogo.setImageResource(overlayViewStyleProvider.getLogoResource())
    }

    /**
     * This view is differently positioned depending on [OverlayPosition]. So we need to reposition inner views
     */
    private fun syncConstraints() {
        // Nothing is applied before the first position is set.
        if (!::overlayPosition.isInitialized) {
            return
        }

        // A fresh set holds only what the provider fills in for the current position. It is then
        // applied to this layout.
        val set = ConstraintSet()
        overlayViewConstraintProvider.apply(set, overlayPosition)

        set.applyTo(this)

        invalidate()
    }

    private fun updateFontStyle(textView: TextView, textComponent: OverlayStyle.TextComponent) {
        // The font field is used as a path inside the app's assets. This runs only when the style
        // actually changes.
        val typeface = Typeface.createFromAsset(resources.assets, textComponent.font)
        textView.typeface = typeface
    }

    private fun updateTextColor(textView: TextView, overlayColor: OverlayColor, forceClearBackground: Boolean) {
        // A background is drawn only when the caller does not force it clear and the color defines
        // one. For example, a price at BOTTOM_LEFT with a background color gets it, while the same
        // color at another position does not.
        val hasBackground = !forceClearBackground && overlayColor.backgroundColor() != null

        // Add shadow if needed
        if (!hasBackground && overlayColor.shadow) {
            textView.letterSpacing = 0.05f
            // The shadow radius scales with the text. A 36 px text gives a 6 px radius, and the
            // color is black at alpha 153 of 255.
            val radius = textView.textSize.div(6)
            textView.setShadowLayer(radius, 0.0f, 0.0f, Color.argb(153, 0, 0, 0))
        } else {
            textView.letterSpacing = 0.0f
            // A zero radius with color 0 removes any shadow left by a previous color.
            textView.setShadowLayer(0.0f, 0.0f, 0.0f, 0)
        }

        // Set foreground color
        textView.setTextColor(if (hasBackground) overlayColor.foregroundColor() else Color.WHITE)

        // Set background color. Color will be transparent (0) if not existing
        textView.setBackgroundColor(if (hasBackground) overlayColor.backgroundColor() ?: 0 else 0)
    }
}
