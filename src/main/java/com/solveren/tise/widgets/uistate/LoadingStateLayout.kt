/*
 * Fills a FrameLayout with a Lottie loading animation and ties its playback to the view's
 * visibility: VISIBLE plays it and any other state cancels it. The raw resource comes from the
 * loadingLottieAnim attribute and defaults to loading_state.
 */
package com.solveren.tise.widgets.uistate

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.RawRes
import com.solveren.tise.R
import com.solveren.tise.databinding.LayoutLoadingStateBinding

class LoadingStateLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding: LayoutLoadingStateBinding

    init {
        binding = LayoutLoadingStateBinding.inflate(LayoutInflater.from(context), this)

        context.theme.obtainStyledAttributes(attrs, R.styleable.LoadingStateLayout, 0, 0).apply {
            try {
                // This runs during inflation, so playback starts right away if the view is already
                // visible.
                setLottieAnim(
                    getResourceId(
                        R.styleable.LoadingStateLayout_loadingLottieAnim,
                        R.raw.loading_state
                    )
                )
            } finally {
                recycle()
            }
        }
    }

    fun setLottieAnim(@RawRes animRes: Int) {
        binding.lottieAnimView.setAnimation(animRes)

        if (visibility == VISIBLE)
            binding.lottieAnimView.playAnimation()
    }

    override fun setVisibility(visibility: Int) {
        when (visibility) {
            // playAnimation is called on every VISIBLE assignment, even if the animation is
            // already running, and playback changes before the superclass records the new
            // visibility.
            VISIBLE -> binding.lottieAnimView.playAnimation()
            else -> binding.lottieAnimView.cancelAnimation()
        }
        super.setVisibility(visibility)
    }
}
