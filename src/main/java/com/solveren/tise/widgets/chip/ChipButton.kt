/*
 * Shows a chip with an optional title, description and icon, styled by one of three selection
 * states. Both constructor paths build a ChipButtonData, either from XML attributes or from the
 * caller, and pass it to initViewWith. That method sets texts and visibility, loads the icon,
 * adjusts padding and finally calls updateState. updateState only restyles the background, text
 * colours, icon tint and strikethrough, so callers can change state without rebuilding content.
 * initViewWith can be called again on the same view, because the original text paddings are cached
 * on the first call and can be restored.
 */
package com.solveren.tise.widgets.chip

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.solveren.tise.R
import com.solveren.tise.commons.notNullOrEmpty
import com.solveren.tise.databinding.LayoutChipButtonBinding
import com.solveren.tise.utils.GlideWrapper
import com.solveren.tise.widgets.chip.ChipButton.State.ERROR
import com.solveren.tise.widgets.chip.ChipButton.State.SELECTED
import com.solveren.tise.widgets.chip.ChipButton.State.UNSELECTED

class ChipButton : ConstraintLayout {

    /**
     * These dimensions are resolved on first use, which happens in initViewWith during
     * construction.
     */
    private val vertPadding: Int by lazy { context.resources.getDimensionPixelSize(R.dimen._10px) }
    private val horPadding: Int by lazy { context.resources.getDimensionPixelSize(R.dimen._16px) }
    private val textLeftPadding: Int by lazy { context.resources.getDimensionPixelSize(R.dimen._4px) }
    /**
     * Left padding of the title as inflated from the layout, captured on the first initViewWith
     * call before it is overridden; null until then.
     */
    private var titleBaseLeftPadding: Int? = null
    private var descBaseLeftPadding: Int? = null

    private val glideRequestManager = GlideWrapper.with(context)
    private val binding: LayoutChipButtonBinding

    lateinit var chipId : String
        private set

    /**
     * Applied to the title only while the state is SELECTED. The data constructor leaves it false,
     * and setStrikeThrough can change it afterwards.
     */
    var isStrikeThrough : Boolean = false
        private set

    var state: State = State.UNSELECTED
        private set

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Builds the chip from prepared data; data.id must be set or initViewWith throws.
     */
    constructor(context: Context, data: ChipButtonData) : super(context) {
        binding = LayoutChipButtonBinding.inflate(LayoutInflater.from(context), this)
        initViewWith(data)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = LayoutChipButtonBinding.inflate(LayoutInflater.from(context), this)
        val data = ChipButtonData.Builder()
        val a = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.ChipButton, 0, 0
        )

        try {
            a.getString(R.styleable.ChipButton_chipId)?.let {
                data.id(it)
            }
            a.getString(R.styleable.ChipButton_chipTitle)?.let {
                data.title(it)
            }
            a.getString(R.styleable.ChipButton_chipDesc)?.let {
                data.description(it)
            }
            a.getDrawable(R.styleable.ChipButton_chipIcon)?.let {
                data.iconDrawable(it)
            }
            // Read before initViewWith so that the first updateState already sees the flag.
            isStrikeThrough = a.getBoolean(R.styleable.ChipButton_isStrikeThrough, false)
        } finally {
            a.recycle()
        }
        initViewWith(data.build())
    }

    fun initViewWith(data: ChipButtonData, state: State = UNSELECTED) {
        // A chip without an id is rejected, so an XML chip that lacks the chipId attribute throws
        // during inflation.
        chipId = data.id ?: throw IllegalArgumentException("chipId should be provided")
        data.title?.let {
            binding.tvTitle.apply {
                text = it
                isVisible = true
            }
        } ?: run {
            binding.tvTitle.isVisible = false
        }

        data.description?.let {
            binding.tvDesc.apply {
                text = it
                isVisible = true
            }
        } ?: run {
            binding.tvDesc.isVisible = false
        }

        // The icon is shown when a drawable is given or the URL check passes. If both are present,
        // the drawable is set first and then a load from the URL is requested into the same view.
        binding.ivChip.isVisible = data.iconUrl.notNullOrEmpty() || data.iconDrawable != null

        data.iconDrawable?.let {
            binding.ivChip.setImageDrawable(it)
        }

        data.iconUrl?.let {
            // If the wrapper gives no request manager, no load is requested.
            glideRequestManager?.load(it)?.into(binding.ivChip)
        }

        // Replaces any padding set on the chip itself, on every call.
        setPadding(horPadding, vertPadding, horPadding, vertPadding)
        // Example: the layout gives the title 0 left padding. A first call with an icon caches 0
        // and then sets textLeftPadding, and a later call without an icon restores 0.
        val titleBaseLeft = titleBaseLeftPadding ?: binding.tvTitle.paddingLeft.also { titleBaseLeftPadding = it }
        val descBaseLeft = descBaseLeftPadding ?: binding.tvDesc.paddingLeft.also { descBaseLeftPadding = it }
        // Text gets the small gap only when it sits next to a visible icon.
        if (binding.ivChip.isVisible && (binding.tvTitle.isVisible || binding.tvDesc.isVisible)) {
            binding.tvDesc.setPadding(textLeftPadding, binding.tvDesc.paddingTop, binding.tvDesc.paddingRight, binding.tvDesc.paddingBottom)
            binding.tvTitle.setPadding(textLeftPadding, binding.tvTitle.paddingTop, binding.tvTitle.paddingRight, binding.tvTitle.paddingBottom)
        }else {
            binding.tvDesc.setPadding(descBaseLeft, binding.tvDesc.paddingTop, binding.tvDesc.paddingRight, binding.tvDesc.paddingBottom)
            binding.tvTitle.setPadding(titleBaseLeft, binding.tvTitle.paddingTop, binding.tvTitle.paddingRight, binding.tvTitle.paddingBottom)
        }
        updateState(state)
    }

    fun updateState(state: ChipButton.State){
        this.state = state
        when(state){
            UNSELECTED -> {
                background = ContextCompat.getDrawable(context, R.drawable.bg_chip_item)
                binding.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.neutral_30))
                binding.tvTitle.setStrikeEnabled(false)
                binding.tvDesc.setTextColor(ContextCompat.getColor(context, R.color.neutral_40))
                binding.ivChip.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.neutral_30))
            }
            // ERROR differs from UNSELECTED only in its background drawable.
            ERROR -> {
                background = ContextCompat.getDrawable(context, R.drawable.bg_chip_error)
                binding.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.neutral_30))
                binding.tvTitle.setStrikeEnabled(false)
                binding.tvDesc.setTextColor(ContextCompat.getColor(context, R.color.neutral_40))
                binding.ivChip.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.neutral_30))
            }
            SELECTED -> {
                background = ContextCompat.getDrawable(context, R.drawable.bg_chip_selected)
                binding.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.neutral_100))
                // Strikethrough can only show in SELECTED; the other states switch it off.
                binding.tvTitle.setStrikeEnabled(isStrikeThrough)
                binding.tvDesc.setTextColor(ContextCompat.getColor(context, R.color.light_red))
                binding.ivChip.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.neutral_100))
            }
        }
    }

    fun setStrikeThrough(value: Boolean) {
        isStrikeThrough = value
        // Reapplies the current state, so the change shows at once if the chip is selected.
        updateState(state)
    }

    enum class State{
        UNSELECTED,
        ERROR,
        SELECTED
    }
}
