/*
 * A settings-style row view that shows a label, an optional info line, left and right icons, a
 * progress spinner and an error message. The constructor inflates its layout into itself, applies
 * styled attributes, then adds a CHANGING layout transition unless an attribute turns it off. The
 * label shows the hint while info is empty and the title once info is present, so setTitle,
 * setHint and setInfo all check the stored info. The error methods swap the background and toggle
 * the error views, and setProgress reads isInErrorState to decide whether the error icon comes
 * back.
 */
package com.solveren.tise.widgets

import android.animation.LayoutTransition
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.RequestManager
import com.solveren.tise.R
import com.solveren.tise.commons.notNullOrEmpty
import com.solveren.tise.databinding.LayoutTiseInfoIconActionBinding
import com.solveren.tise.domain.model.common.Icon
import com.solveren.tise.kotlinext.loadWith
import com.solveren.tise.kotlinext.updateTypography
import com.solveren.tise.utils.GlideWrapper

class TiseInfoIconActionLayout : ConstraintLayout {

    private val binding: LayoutTiseInfoIconActionBinding
    private val glideRequestManager: RequestManager?
    private var title: String? = null
    private var hint: String? = null
    private var info: String? = null
    /**
     * Set by setErrorState and cleared by clearErrorState; setProgress(false) reads it to bring
     * the error icon back.
     */
    var isInErrorState = false
        private set
    /**
     * Starts as the default row background, or the infoBackground attribute if one is given.
     * clearErrorState puts this drawable back.
     */
    private var bgDrawable: Drawable? =
        ContextCompat.getDrawable(context, R.drawable.bg_settings_row_state_single)
    /**
     * Read only after the attributes have been parsed, to decide whether the layout transition is
     * installed.
     */
    private var disableLayoutTransition = false

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // In the layout editor there is no Glide manager, so the setIcon overloads do nothing
        // there.
        glideRequestManager = if (isInEditMode) null else GlideWrapper.with(getContext())
        val inflater = LayoutInflater.from(context)
        // Because this view is passed as the parent, the bound layout's views are added straight
        // into this ConstraintLayout.
        binding = LayoutTiseInfoIconActionBinding.inflate(inflater, this)
        val array = context.theme.obtainStyledAttributes(attrs, R.styleable.TiseInfoIconActionLayout, 0, 0)
        try {
            val maxLines: Int = array.getInt(R.styleable.TiseInfoIconActionLayout_infoMaxLines, 1)
            binding.tvInfo.setMaxLines(maxLines)
            // Title and hint are set while info is still null, so only the hint reaches the label.
            // setInfo below then picks the final label text.
            array.getString(R.styleable.TiseInfoIconActionLayout_infoTitle)?.also {
                setTitle(it)
            }
            array.getString(R.styleable.TiseInfoIconActionLayout_infoHint)?.also {
                setHint(it)
            }
            setInfo(array.getString(R.styleable.TiseInfoIconActionLayout_infoText))
            val titleColor: Int = array.getInt(
                R.styleable.TiseInfoIconActionLayout_infoTitleColor,
                ContextCompat.getColor(context, R.color.text_grey)
            )
            binding.tvTitle.setTextColor(titleColor)
            val infoColor: Int = array.getInt(
                R.styleable.TiseInfoIconActionLayout_infoTextColor,
                ContextCompat.getColor(context, R.color.text_color_primary)
            )
            binding.tvInfo.setTextColor(infoColor)
            array.getDrawable(R.styleable.TiseInfoIconActionLayout_infoIcon)?.also { drawable ->
                binding.ivIcon.setImageDrawable(drawable)
            }
            array.getDrawable(R.styleable.TiseInfoIconActionLayout_infoRightIcon)?.also { drawable ->
                binding.ivRight.setImageDrawable(drawable)
            }
            array.getDrawable(R.styleable.TiseInfoIconActionLayout_infoBackground)?.also { drawable ->
                bgDrawable = drawable
                binding.vMainContent.setBackground(drawable)
            }
            // This becomes extra spacing in pixels with a multiplier of 1, and it applies only to
            // the title.
            val lineSpacing: Int = array.getDimensionPixelSize(R.styleable.TiseInfoIconActionLayout_infoLineSpacing, 0)
            binding.tvTitle.setLineSpacing(lineSpacing.toFloat(), 1f)
            val imageSize: Int = array.getDimensionPixelSize(R.styleable.TiseInfoIconActionLayout_infoIconSize, 0)
            // A size of 0 means the attribute was not given, so the icon keeps the size set in the
            // layout.
            if (imageSize > 0) {
                binding.ivIcon.getLayoutParams().height = imageSize
                binding.ivIcon.getLayoutParams().width = imageSize
            }
            disableLayoutTransition = array
                .getBoolean(R.styleable.TiseInfoIconActionLayout_infoDisableLayoutTransition, false)
        } finally {
            // The recycle call is in finally, so the TypedArray is released even if reading an
            // attribute throws.
            array.recycle()
        }

        if (!disableLayoutTransition) {
            val transition = LayoutTransition()
            // CHANGING animates bound changes inside this view, such as the info line appearing or
            // disappearing.
            transition.enableTransitionType(LayoutTransition.CHANGING)
            layoutTransition = transition
        }
    }

    fun setTitle(title: String) {
        this.title = title
        // With no info yet, the title is only stored, and setInfo shows it later.
        if (!info.isNullOrEmpty()) {
            binding.tvTitle.setText(title)
        }
    }

    fun setHint(hint: String) {
        this.hint = hint
        // The hint replaces the label only while there is no info to show.
        if (info.isNullOrEmpty()) {
            binding.tvTitle.setText(hint)
        }
    }

    fun setInfo(info: String?) {
        // In edit mode this returns before storing anything, so info stays null and the label
        // keeps the hint.
        if (isInEditMode) return

        this.info = info
        // With non-empty info, the title sits in 12 style above the visible info line. Otherwise
        // the hint fills the row in 16 style and the info line is removed from the layout.
        info.notNullOrEmpty {
            binding.tvTitle.setText(title)
            binding.tvInfo.setText(it)
            binding.tvInfo.visibility = VISIBLE
            binding.tvTitle.updateTypography(R.style.text_12)
        } ?: run {
            binding.tvTitle.setText(hint)
            binding.tvInfo.setText(null)
            binding.tvInfo.visibility = GONE
            binding.tvTitle.updateTypography(R.style.text_16)
        }
    }

    fun setIcon(icon: Icon?) {
        glideRequestManager?.loadWith(icon)?.into(binding.ivIcon)
    }

    fun setIcon(url: String?) {
        glideRequestManager?.load(url)?.into(binding.ivIcon)
    }

    fun setIconImage(imageResource: Int) {
        binding.ivIcon.setImageResource(imageResource)
    }

    fun setProgress(show: Boolean) {
        // While progress is shown, both the right icon and the error icon are hidden.
        if (show) {
            binding.progress.visibility = VISIBLE
            binding.ivRight.visibility = GONE
            binding.errorIcon.visibility = GONE
        } else {
            binding.progress.visibility = GONE
            binding.ivRight.visibility = VISIBLE
            if (isInErrorState) {
                binding.errorIcon.visibility = VISIBLE
            }
        }
    }

    fun setErrorState(message: String) {
        binding.vMainContent.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_tise_layout_error))
        binding.errorIcon.visibility = VISIBLE
        binding.errorText.text = message
        binding.errorText.visibility = VISIBLE
        // Clearing info switches the label back to the hint in 16 style before the error flag is
        // set.
        setInfo(null)
        binding.ivRight.visibility = GONE
        isInErrorState = true
    }

    fun clearErrorState() {
        // Only the background and the error views are restored; the info cleared by setErrorState
        // stays empty.
        binding.vMainContent.setBackground(bgDrawable)
        binding.errorIcon.visibility = GONE
        binding.errorText.visibility = GONE
        binding.ivRight.visibility = VISIBLE
        isInErrorState = false
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        // The listener goes on the inner content view instead of this layout.
        binding.vMainContent.setOnClickListener(listener)
    }
}
