/*
 * A ConstraintLayout row that shows one shipping size as a radio option, with an illustration,
 * provider text, a measurements link, item examples split into two columns and optional HTML extra
 * information. `updateWith` fills the row and stores the size. The radio button reports its state
 * back to this view, which shows or hides the detail section and passes the selected size id to
 * `callback`. `updateWith` must run before the button can become SELECTED, because
 * `onStateChanged` reads the lateinit `shippingSize`.
 */
package com.solveren.tise.createedit.view.containers.shippingsize

import android.animation.LayoutTransition
import android.content.Context
import android.graphics.Typeface
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.solveren.tise.R
import com.solveren.tise.commons.notNullOrEmpty
import com.solveren.tise.databinding.LayoutCreateEditShippingSizesItemBinding
import com.solveren.tise.domain.model.shipping.ShippingTypeConstants
import com.solveren.tise.utils.TiseCustomHtmlTagHandler
import com.solveren.tise.widgets.CustomTypefaceSpan
import com.solveren.tise.widgets.radio.TiseRadioButton

class CreateEditShippingSizesItemView : ConstraintLayout, TiseRadioButton.StateListener {

    companion object {
        private const val SHIPPING_SIZE_ICON_ID_LARGE_PACKAGE = "large_package"
        private const val SHIPPING_SIZE_ICON_ID_MEDIUM_PACKAGE = "medium_package"
        private const val SHIPPING_SIZE_ICON_ID_SMALL_PACKAGE = "small_package"
    }

    /**
     * The layout is inflated with this view as its parent. It is created as a field so that the
     * `init` block below can already use the binding.
     */
    private val binding = LayoutCreateEditShippingSizesItemBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    /**
     * Set only by `updateWith`. Reading it earlier throws `UninitializedPropertyAccessException`.
     */
    lateinit var shippingSize: ShippingTypeConstants.ShippingSize
        private set

    val radioButton: TiseRadioButton
        get() = binding.radioButton

    /**
     * While null, selections and measurement-link clicks are not reported to anyone.
     */
    var callback: CreateEditShippingSizesContainer.Callback? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        // The CHANGING transition animates the row's size change when the detail section is shown
        // or hidden.
        layoutTransition = LayoutTransition().apply {
            enableTransitionType(LayoutTransition.CHANGING)
        }
        binding.radioButton.setOnStateChangedListener(this)
        // Tapping the illustration is forwarded to the radio button, so it acts like tapping the
        // button itself.
        binding.imgIllustration.setOnClickListener {
            binding.radioButton.onExternalClick()
        }
    }

    fun updateWith(shippingSize: ShippingTypeConstants.ShippingSize) {
        this.shippingSize = shippingSize
        binding.radioButton.updateLabels(shippingSize.title, shippingSize.subTitle)
        binding.textSubContentTitle.text = shippingSize.details.shippingProviders.title
        binding.textSubContentDesc.text = shippingSize.details.shippingProviders.text
        binding.btnShowAllMeasurements.text = shippingSize.details.measurementsLink.text
        // Each `updateWith` call replaces this listener, so the URL comes from the most recently
        // shown size.
        binding.btnShowAllMeasurements.setOnClickListener {
            callback?.onShowAllMeasurementsClicked(shippingSize.details.measurementsLink.url)
        }
        binding.textSubContentExampleTitle.text = shippingSize.details.itemExamples.title
        updateExamplesView(shippingSize.details.itemExamples.texts)
        updateIcon(shippingSize.iconId)
        updateAdditionalInfo(shippingSize.details.additionalText)
    }

    private fun updateAdditionalInfo(additionalInfo: String?) {
        // A null or empty value hides the view entirely; otherwise it is rendered and made
        // visible.
        if (additionalInfo.isNullOrEmpty()) {
            binding.textAdditionalInformation.visibility = View.GONE
        } else {
            binding.textAdditionalInformation.text = HtmlCompat.fromHtml(
                additionalInfo,
                HtmlCompat.FROM_HTML_MODE_LEGACY,
                null,
                object : TiseCustomHtmlTagHandler() {
                    // Every tag that reaches this handler gets the same two spans: the primary
                    // text colour and a medium sans-serif typeface.
                    override fun getSpans(index: Int, tag: String): MutableList<Any> {
                        return mutableListOf(
                            ForegroundColorSpan(
                                ContextCompat.getColor(context, R.color.text_color_primary)
                            ),
                            CustomTypefaceSpan("", Typeface.create("sans-serif-medium", Typeface.NORMAL))
                        )
                    }
                }
            )
            binding.textAdditionalInformation.visibility = View.VISIBLE
        }
    }

    private fun updateIcon(iconId: String) {
        val resId = when (iconId) {
            SHIPPING_SIZE_ICON_ID_SMALL_PACKAGE -> R.drawable.ic_instabox_small_package
            SHIPPING_SIZE_ICON_ID_MEDIUM_PACKAGE -> R.drawable.ic_instabox_medium_package
            SHIPPING_SIZE_ICON_ID_LARGE_PACKAGE -> R.drawable.ic_instabox_large_package
            else -> null
        }
        // An unrecognised icon id leaves whatever image the view already had.
        resId?.let(binding.imgIllustration::setImageResource)
    }

    private fun updateExamplesView(descriptions: List<String>) {
        val column1Builder = StringBuilder()
        val column2Builder = StringBuilder()

        // Entries alternate between the two columns by index, even indexes on the left. For
        // example, ["A","B","C"] gives a left column of "• A<br>• C" and a right column of "• B".
        descriptions.size.also { size ->
            for (index in 0 until size) {
                val builder = if (index % 2 == 0) {
                    column1Builder
                } else {
                    column2Builder
                }
                // `<br>` is added only between entries, so neither column ends with an extra line
                // break.
                if (builder.notNullOrEmpty()) {
                    builder.append("<br>")
                }
                builder.append("\u2022 ").append(descriptions[index])
            }
        }
        binding.textSubContentExampleLeft.text = HtmlCompat.fromHtml(
            column1Builder.toString(),
            HtmlCompat.FROM_HTML_MODE_LEGACY,
        )
        binding.textSubContentExampleRight.text = HtmlCompat.fromHtml(
            column2Builder.toString(),
            HtmlCompat.FROM_HTML_MODE_LEGACY,
        )
    }

    /**
     * Only SELECTED expands the details and notifies the callback. Every other state just
     * collapses the details.
     */
    override fun onStateChanged(button: TiseRadioButton, state: TiseRadioButton.State) {
        when (state) {
            TiseRadioButton.State.SELECTED -> {
                binding.vSubContent.visibility = View.VISIBLE
                callback?.onSizeSelected(shippingSize.id)
            }

            else -> {
                binding.vSubContent.visibility = View.GONE
            }
        }
    }

    /**
     * Re-reporting an unchanged state needs no action here.
     */
    override fun onStateKept(button: TiseRadioButton, state: TiseRadioButton.State) = Unit
}
