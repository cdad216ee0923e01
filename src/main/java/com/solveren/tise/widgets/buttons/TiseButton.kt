/*
 * A compound button that inflates a layout holding a background view, an icon, a label and a
 * progress indicator, and restyles them from its size, style and enabled flag. Size drives
 * heights, text appearance, icon and indicator sizes and margins; style picks the background
 * drawable and colours. Setting size, style, icon or text reapplies the affected parts at once,
 * and the init block reads XML attributes and then calls init() to apply everything again in a
 * fixed order. Loading state swaps the label and icon for the indicator and blocks clicks, while
 * enabled state, listeners and performClick go to the inner btn view.
 */
package com.solveren.tise.widgets.buttons

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.Dimension
import androidx.annotation.IntDef
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.MarginLayoutParamsCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import com.solveren.tise.R
import com.solveren.tise.databinding.LayoutTiseButtonBinding
import kotlin.annotation.AnnotationTarget.CLASS
import kotlin.annotation.AnnotationTarget.PROPERTY
import kotlin.annotation.AnnotationTarget.TYPE
import kotlin.annotation.AnnotationTarget.VALUE_PARAMETER

class TiseButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    @Retention(AnnotationRetention.SOURCE)
    @Target(
        CLASS,
        TYPE,
        VALUE_PARAMETER,
        PROPERTY
    )
    @IntDef(
        value = [
            ButtonSize.LARGE,
            ButtonSize.MEDIUM,
            ButtonSize.SMALL
        ]
    )
    /**
     * Source-retained constants for lint only; size stores whatever int getInt returns, so a value
     * outside 0–2 falls to the else branches (sized like SMALL) and finds no background in the
     * size maps.
     */
    annotation class ButtonSize {
        companion object {
            /**
             * Button with Large size
             */
            const val LARGE = 0

            /**
             * Button with Medium size
             */
            const val MEDIUM = 1

            /**
             * Button with Small size
             */
            const val SMALL = 2
        }
    }

    @Retention(AnnotationRetention.SOURCE)
    @Target(
        CLASS,
        TYPE,
        VALUE_PARAMETER,
        PROPERTY
    )
    @IntDef(
        value = [
            ButtonStyle.PRIMARY,
            ButtonStyle.TERTIARY,
            ButtonStyle.SECONDARY,
            ButtonStyle.SECONDARY_ON_IMAGE,
        ]
    )
    annotation class ButtonStyle {
        companion object {
            /**
             * Numbering differs from declaration order (SECONDARY is 1, TERTIARY is 2); any style
             * other than PRIMARY, SECONDARY and SECONDARY_ON_IMAGE is drawn the tertiary way, with
             * the theme's selectableItemBackground and accent colours.
             */
            const val PRIMARY = 0
            const val TERTIARY = 2
            const val SECONDARY = 1
            const val SECONDARY_ON_IMAGE = 3
        }
    }

    /**
     * Keyed by size; a lookup with an unknown size yields null, and updateStyle then keeps
     * whatever background was set before.
     */
    private val sizeToPrimaryStyleBgMap by lazy {
        hashMapOf(
            ButtonSize.LARGE to R.drawable.bg_btn_primary_corner_16,
            ButtonSize.MEDIUM to R.drawable.bg_btn_primary_corner_12,
            ButtonSize.SMALL to R.drawable.bg_btn_primary_corner_8
        )
    }

    private val sizeToSecondaryStyleBgMap by lazy {
        hashMapOf(
            ButtonSize.LARGE to R.drawable.bg_btn_secondary_corner_16,
            ButtonSize.MEDIUM to R.drawable.bg_btn_secondary_corner_12,
            ButtonSize.SMALL to R.drawable.bg_btn_secondary_corner_8
        )
    }

    private val sizeToSecondaryOnImageStyleBgMap by lazy {
        hashMapOf(
            ButtonSize.LARGE to R.drawable.bg_btn_secondary_on_image_corner_16,
            ButtonSize.MEDIUM to R.drawable.bg_btn_secondary_on_image_corner_12,
            ButtonSize.SMALL to R.drawable.bg_btn_secondary_on_image_corner_8
        )
    }

    /**
     * Holds this view's enabled state; setEnabled and isEnabled use it instead of the superclass
     * state, which setEnabled never changes.
     */
    private var enabled = true
    /**
     * Inflates with this as parent, so the layout's children attach to this ConstraintLayout; it
     * must stay declared above the init block because the setters called there use binding.
     */
    private val binding: LayoutTiseButtonBinding = LayoutTiseButtonBinding.inflate(
        LayoutInflater.from(context), this
    )

    /**
     * Only resizes and respaces; the size-keyed background is chosen in updateStyle, which this
     * setter does not call.
     */
    @ButtonSize
    var size: Int = ButtonSize.LARGE
        set(value) {
            field = value
            updateSize()
            updateSpacing()
        }

    @ButtonStyle
    var style: Int = ButtonStyle.PRIMARY
        set(value) {
            field = value
            updateStyle()
            updateIcon()
            updateSpacing()
        }

    var icon: Drawable? = null
        set(value) {
            field = value
            updateIcon()
        }

    var isLoading: Boolean = false
        private set

    var text: String? = null
        set(value) {
            field = value
            binding.textView.text = value
        }

    init {
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.TiseButton,
            0, 0
        ).apply {
            try {
                size = getInt(R.styleable.TiseButton_btnSize, ButtonSize.LARGE)
                style = getInt(R.styleable.TiseButton_btnStyle, ButtonStyle.PRIMARY)
                icon = getDrawable(R.styleable.TiseButton_icon)
                // Assigned to the field directly, so the enabled look is applied only when init()
                // runs updateState.
                enabled = getBoolean(R.styleable.TiseButton_android_enabled, true)
                isLoading = getBoolean(R.styleable.TiseButton_isLoading, false)
                text = getString(R.styleable.TiseButton_android_text)
                // The setters above already ran their updates one by one; init() applies all parts
                // again now that every attribute is known.
                init()
            } finally {
                // Recycling in finally returns the TypedArray even if a read throws.
                recycle()
            }
        }
    }

    /**
     * Example: a disabled TERTIARY button gives neutral_40, an enabled one accent; PRIMARY is
     * neutral_99 whether enabled or not.
     */
    @ColorInt
    @SuppressLint("SwitchIntDef")
    private fun getContentColor(): Int = ContextCompat.getColor(
        context, when (style) {
            ButtonStyle.SECONDARY -> if (enabled) R.color.neutral_20 else R.color.neutral_40
            ButtonStyle.SECONDARY_ON_IMAGE -> if (enabled) R.color.neutral_20 else R.color.neutral_40
            ButtonStyle.PRIMARY -> R.color.neutral_99
            else -> if (enabled) R.color.accent else R.color.neutral_40
        }
    )

    /**
     * updateState must follow updateStyle because both recolour through updateColors and only
     * updateState also sets btn.isEnabled; text = text pushes the stored value back into the label
     * through the setter.
     */
    private fun init() {
        // updateSpacing is repeated here so spacing reflects the final size and style once all
        // attributes are read.
        updateSize()
        updateIcon()
        updateStyle()
        updateSpacing()
        updateState()
        toggleLoading(isLoading)
        text = text
    }

    /**
     * The icon's start margin and the label's end margin take the same value; goneStartMargin
     * keeps that start gap on the label when the icon is GONE.
     */
    private fun updateSpacing() {
        val spacing = getHorizontalMargin()

        MarginLayoutParamsCompat.setMarginStart(
            binding.imgIcon.layoutParams as ViewGroup.MarginLayoutParams, spacing
        )

        MarginLayoutParamsCompat.setMarginEnd(
            binding.textView.layoutParams as ViewGroup.MarginLayoutParams, spacing
        )

        (binding.textView.layoutParams as? ConstraintLayout.LayoutParams)?.goneStartMargin = spacing
    }

    /**
     * Height goes on the label, not on btn, so the label sets the button's height.
     */
    private fun updateSize() {
        binding.textView.layoutParams.height = getBtnHeight()
        TextViewCompat.setTextAppearance(binding.textView, getBtnTextAppearance())

        val iconSize = getIconSize()

        binding.imgIcon.layoutParams.apply {
            width = iconSize
            height = iconSize
        }

        binding.progressIndicator.setIndicatorSize(getProgressIndicatorSize())
    }

    private fun updateStyle() {
        // Example: MEDIUM with SECONDARY gives bg_btn_secondary_corner_12.
        val backgroundResourceId = when (style) {
            ButtonStyle.PRIMARY -> sizeToPrimaryStyleBgMap[size]
            ButtonStyle.SECONDARY -> sizeToSecondaryStyleBgMap[size]
            ButtonStyle.SECONDARY_ON_IMAGE -> sizeToSecondaryOnImageStyleBgMap[size]
            else -> TypedValue().run {
                // The theme resolves selectableItemBackground into this TypedValue, and its
                // resourceId becomes the background.
                context.theme.resolveAttribute(android.R.attr.selectableItemBackground, this, true)
                resourceId
            }
        }

        if (backgroundResourceId != null) {
            binding.btn.setBackgroundResource(backgroundResourceId)
        }

        updateColors()
    }

    /**
     * The indicator colour is chosen apart from the content colour: PRIMARY gets neutral_100 for
     * the indicator but neutral_99 for text and icon.
     */
    private fun updateColors() {
        binding.textView.setTextColor(getContentColor())
        binding.imgIcon.setColorFilter(getContentColor(), PorterDuff.Mode.SRC_IN)
        binding.progressIndicator.setIndicatorColor(
            ContextCompat.getColor(
                context, when (style) {
                    ButtonStyle.PRIMARY -> R.color.neutral_100
                    ButtonStyle.SECONDARY -> R.color.neutral_20
                    ButtonStyle.SECONDARY_ON_IMAGE -> R.color.neutral_20
                    else -> R.color.accent
                }.toInt()
            )
        )
    }

    /**
     * The icon is shown only when a drawable is set, so clearing it hides the view and spacing
     * falls back to goneStartMargin.
     */
    private fun updateIcon() {
        binding.imgIcon.setImageDrawable(icon)
        binding.imgIcon.isVisible = icon != null
    }

    private fun updateState() {
        binding.btn.isEnabled = enabled
        updateColors()
    }

    @StyleRes
    private fun getBtnTextAppearance(): Int = when (size) {
        ButtonSize.LARGE -> R.style.text_16L
        ButtonSize.MEDIUM -> R.style.text_14L
        else -> R.style.text_12L
    }

    @Dimension
    private fun getBtnHeight(): Int =
        when (size) {
            ButtonSize.LARGE -> R.dimen._52px
            ButtonSize.MEDIUM -> R.dimen._40px
            else -> R.dimen._32px
        }.let(resources::getDimensionPixelSize)

    @Dimension
    private fun getProgressIndicatorSize(): Int =
        (if (size == ButtonSize.LARGE) {
            R.dimen._20px
        } else {
            R.dimen._16px
        }).let(resources::getDimensionPixelSize)

    @Dimension
    private fun getHorizontalMargin() =
        if (style == ButtonStyle.TERTIARY) {
            0
        } else when (size) {
            ButtonSize.LARGE -> R.dimen._20px
            ButtonSize.MEDIUM -> R.dimen._16px
            else -> R.dimen._12px
        }.let(resources::getDimensionPixelSize)

    @Dimension
    private fun getIconSize() =
        (if (size == ButtonSize.LARGE) {
            R.dimen._24px
        } else {
            R.dimen._20px
        }).let(resources::getDimensionPixelSize)

    /**
     * Turning off clickability on btn blocks taps while loading, without changing the enabled
     * look.
     */
    fun toggleLoading(show: Boolean) {
        binding.btn.isClickable = !show
        isLoading = show
        binding.progressIndicator.isVisible = show

        if (show) {
            // Keep the icon's space while loading so the button width doesn't change
            binding.imgIcon.visibility = if (icon != null) View.INVISIBLE else View.GONE
            // Invisible rather than gone, so the label still takes its width and height while the
            // indicator shows.
            binding.textView.isInvisible = true
        } else {
            binding.imgIcon.isVisible = icon != null
            binding.textView.isVisible = true
        }
    }

    /**
     * Only recolours and sets btn.isEnabled; the loading state and clickability are left as they
     * are.
     */
    override fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
        updateState()
    }

    override fun isEnabled(): Boolean = enabled

    /**
     * Setting a click listener makes a View clickable, so clickability is turned off again when a
     * loading state is active.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        binding.btn.setOnClickListener(l)
        if (isLoading) binding.btn.isClickable = false
    }

    /**
     * Programmatic clicks reach the listener stored on btn, since setOnClickListener never gives
     * one to this view.
     */
    override fun performClick(): Boolean = binding.btn.performClick()
}
