/*
 * Shows an empty-state screen with an optional looping Lottie animation, a title, an optional
 * subtitle and an optional action button. XML attributes set these at inflation, and setters
 * change them afterwards. Playback follows the view's own visibility through the setVisibility
 * override, unless hideAnimation is set, which hides the animation card and pauses it. The two
 * setLottieAnim overloads share animRes and animIcon so they can skip reloading the same source,
 * and each one clears the marker the other uses.
 */
package com.solveren.tise.widgets.uistate

import android.content.Context
import android.text.method.MovementMethod
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.RawRes
import com.solveren.tise.R
import com.solveren.tise.databinding.LayoutEmptyStateBinding
import com.solveren.tise.domain.model.common.Icon
import com.solveren.tise.kotlinext.setAnimationWith

class EmptyStateLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val binding: LayoutEmptyStateBinding

    /**
     * Setting it to true pauses and hides the card. Setting it to false shows the card and
     * restarts it only if the card was not already visible, so repeated false assignments leave
     * playback alone.
     */
    var hideAnimation: Boolean = false
        set(value) {
            field = value

            when {
                value -> {
                    binding.lottieAnimView.pauseAnimation()
                    binding.cardAnimWrapper.visibility = GONE
                }
                binding.cardAnimWrapper.visibility != VISIBLE -> {
                    binding.cardAnimWrapper.visibility = VISIBLE
                    binding.lottieAnimView.playAnimation()
                }
            }
        }
    private var animIcon: Icon? = null
    /**
     * The value -1 means no raw resource is loaded, either before the first load or while an Icon
     * is shown, so the next setLottieAnim(Int) call always reloads.
     */
    private var animRes: Int = -1

    init {
        binding = LayoutEmptyStateBinding.inflate(LayoutInflater.from(context), this)

        var title: String? = null
        var subTitle: String? = null
        var actionText: String? = null
        var hideAnimation = false
        var addVerticalPaddings = false

        context.theme.obtainStyledAttributes(attrs, R.styleable.EmptyStateLayout, 0, 0).apply {
            try {
                title = getString(R.styleable.EmptyStateLayout_emptyTitle)
                subTitle = getString(R.styleable.EmptyStateLayout_emptySubtitle)
                actionText = getString(R.styleable.EmptyStateLayout_emptyActionText)
                hideAnimation =
                    getBoolean(R.styleable.EmptyStateLayout_emptyHideAnimation, false)
                addVerticalPaddings = getBoolean(
                    R.styleable.EmptyStateLayout_emptyVerticalPaddings,
                    false
                )

                // Falls back to the no_results raw animation when the attribute is absent.
                setLottieAnim(
                    getResourceId(
                        R.styleable.EmptyStateLayout_emptyLottieAnim,
                        R.raw.no_results
                    )
                )
            } finally {
                recycle()
            }
        }

        // This goes through the property setter rather than the field, so a true value pauses and
        // hides the card that setLottieAnim may have just started.
        this.hideAnimation = hideAnimation
        setTitle(title)
        setSubtitle(subTitle)
        setActionText(actionText)

        orientation = VERTICAL
        gravity = Gravity.CENTER

        val sidePaddings = resources.getDimensionPixelSize(R.dimen._20px)
        val verticalPaddings =
            if (addVerticalPaddings) resources.getDimensionPixelSize(R.dimen._16px) else 0

        // Side padding is always applied, and vertical padding is zero unless
        // emptyVerticalPaddings is true.
        setPadding(sidePaddings, verticalPaddings, sidePaddings, verticalPaddings)

        // Because the layout is clickable, it handles taps itself, so they do not pass through to
        // views behind it.
        isClickable = true
        isFocusable = true
    }

    fun setLottieAnim(@RawRes animRes: Int) {
        if (this.animRes == animRes)
            return

        this.animRes = animRes
        animIcon = null
        binding.lottieAnimView.setAnimation(animRes)

        if (visibility == VISIBLE)
            binding.lottieAnimView.playAnimation()
    }

    /**
     * A null icon hands off to the resource overload. An icon equal to the current one is ignored,
     * and resetting animRes makes a later resource call reload.
     */
    fun setLottieAnim(icon: Icon?, @RawRes fallback: Int) {
        if (icon == null) {
            setLottieAnim(fallback)
            return
        } else if (animIcon == icon)
            return

        animIcon = icon
        animRes = -1
        binding.lottieAnimView.setAnimationWith(icon, fallback)

        if (visibility == VISIBLE)
            binding.lottieAnimView.playAnimation()
    }

    fun setTitle(title: CharSequence?) {
        binding.textTitle.text = title
    }

    fun setSubtitle(subtitle: CharSequence?, movementMethod: MovementMethod? = null) {
        if (movementMethod != null)
            binding.textSubtitle.movementMethod = movementMethod

        binding.textSubtitle.text = subtitle
        // An empty or null subtitle sets the view to GONE, so it takes no space.
        binding.textSubtitle.visibility = if (subtitle.isNullOrEmpty()) GONE else VISIBLE
    }

    fun setActionText(actionText: String?) {
        binding.btnAction.visibility = if (actionText.isNullOrEmpty()) GONE else VISIBLE
        binding.btnAction.text = actionText
    }

    fun setOnActionClickListener(onClickListener: View.OnClickListener?) {
        binding.btnAction.setOnClickListener(onClickListener)
    }

    fun setActionBtnStyle(style: Int) {
        binding.btnAction.style = style
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)

        // While hideAnimation is set, visibility changes leave playback alone, so the hidden card
        // stays paused.
        if (hideAnimation)
            return

        when (visibility) {
            VISIBLE -> if (!binding.lottieAnimView.isAnimating)
                binding.lottieAnimView.playAnimation()
            else -> binding.lottieAnimView.cancelAnimation()
        }
    }
}
