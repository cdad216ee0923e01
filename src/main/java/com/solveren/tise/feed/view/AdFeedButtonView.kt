/*
 * Renders one feed ad button as a layout holding an icon image and a text label, and setData may
 * rebind it. Each bind clears the previous image and first tries a bundled drawable named from the
 * icon id. Only when that leaves the image empty does it load the icon's default URL with Glide.
 * The style string then chooses between an icon-only look and a padded text button whose primary
 * or other variant sets the colours and background. Freshly built layout params then replace the
 * old ones.
 */
package com.solveren.tise.feed.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.bumptech.glide.RequestManager
import com.solveren.tise.R
import com.solveren.tise.databinding.LayoutFeedButtonBinding
import com.solveren.tise.domain.model.ad.AdFeedButton
import com.solveren.tise.utils.GlideWrapper

class AdFeedButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    /**
     * Nullable and lazy, it is created from the view's context on the first bind. When the wrapper
     * returns null, clearing and URL loading are skipped, so only bundled drawables can appear.
     */
    private val glideRequestManager: RequestManager? by lazy {
        GlideWrapper.with(context)
    }

    private val binding =
        LayoutFeedButtonBinding.inflate(LayoutInflater.from(context), this)

    fun setData(button: AdFeedButton) {
        val lp = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Drop any image or pending load left from a previous bind of this view.
        glideRequestManager?.clear(binding.imgFeedButton)
        binding.imgFeedButton.setImageDrawable(null)
        // Builds a drawable name from the icon id, so an id of "cart" looks up "ic_cart" in this
        // app's package. A null icon or id leaves resource null, and nothing is set here.
        val resource = button.icon?.id?.let {
            resources.getIdentifier(
                "ic_${it}",
                "drawable",
                context.packageName
            )
        }
        resource?.let {
            // Zero means no such drawable, so the image stays empty.
            if (it > 0) {
                binding.imgFeedButton.isVisible = true
                binding.imgFeedButton.setImageResource(it)
            }

        }

        // The image can only be empty here when no bundled drawable matched, because it was
        // cleared above. A null default URL leaves the image unchanged.
        if (binding.imgFeedButton.drawable == null) {
            // otherwise load the icon URL with Glide
            button.icon?.default?.let {
                binding.imgFeedButton.isVisible = true
                glideRequestManager?.load(it)?.into(binding.imgFeedButton)
            }
        }

        // Only the exact string "icon" takes this branch, so a null or unknown style renders as a
        // text button.
        if (button.style == "icon") {
            binding.textFeedButton.isVisible = false
            // Icon-only buttons show the image at its intrinsic size, with equal 6px margins on
            // all sides and no padding or background.
            binding.imgFeedButton.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            binding.imgFeedButton.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            lp.marginStart = resources.getDimensionPixelSize(R.dimen._6px)
            lp.marginEnd = resources.getDimensionPixelSize(R.dimen._6px)
            lp.topMargin = resources.getDimensionPixelSize(R.dimen._6px)
            lp.bottomMargin = resources.getDimensionPixelSize(R.dimen._6px)
            setBackgroundResource(R.drawable.bg_transparent)
            setPadding(0, 0, 0, 0)
        } else {
            minimumWidth = resources.getDimensionPixelSize(R.dimen._80px)
            minimumHeight = resources.getDimensionPixelSize(R.dimen._40px)
            binding.textFeedButton.isVisible = true

            binding.textFeedButton.text = button.text
            // In text buttons the icon shrinks to a fixed 20px square beside the label, and only a
            // start margin is set.
            binding.imgFeedButton.layoutParams.height = resources.getDimensionPixelSize(R.dimen._20px)
            binding.imgFeedButton.layoutParams.width = resources.getDimensionPixelSize(R.dimen._20px)
            lp.marginStart = resources.getDimensionPixelSize(R.dimen._8sdp)
            // Only "primary" gets the neutral text colour and the primary background, and every
            // other text style falls to the secondary pair.
            binding.textFeedButton.setTextColor(
                if (button.style == "primary")
                    ContextCompat.getColor(context, R.color.neutral_100)
                else ContextCompat.getColor(context, R.color.text_color_primary)
            )
            setBackgroundResource(
                if (button.style == "primary")
                    R.drawable.bg_btn_feed_primary
                else R.drawable.bg_btn_feed_secondary
            )
            setPadding(resources.getDimensionPixelSize(R.dimen._16px), 0, resources.getDimensionPixelSize(R.dimen._16px), 0)
        }

        // lp is built anew on every call, so margins from an earlier icon-style bind never carry
        // over into a text-style bind.
        layoutParams = lp
        gravity = Gravity.CENTER
    }
}
