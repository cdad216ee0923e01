package com.solveren.tise.profile.main.view.helper

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.lifecycle.LifecycleOwner
import com.solveren.tise.databinding.LayoutBannerVisibilityStatusBinding
import com.solveren.tise.domain.model.user.profile.Profile
import com.solveren.tise.profile.main.viewmodel.AbsProfileViewModel
import com.solveren.tise.widgets.FrameLayoutWithViewModel

/**
 * Shows the profile's banner (banned, blocked, on vacation, or a generic notice) in the colours
 * the banner gives. A tap on a blocked-user banner asks to unblock; any other tap goes to the
 * banner's link or, for vacation, to the vacation screen. No banner leaves the container empty.
 */
class ProfileBannerContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayoutWithViewModel<AbsProfileViewModel<*>>(context, attrs, defStyleAttr) {

    override fun readyToObserve(lifecycleOwner: LifecycleOwner) {
        viewModel?.bannerData?.observe(lifecycleOwner) { banner: Profile.Banner? ->
            removeAllViews()
            banner?.let { addView(createBannerView(it).root) }
        }
    }

    private fun createBannerView(banner: Profile.Banner): LayoutBannerVisibilityStatusBinding {
        val bannerBinding = LayoutBannerVisibilityStatusBinding.inflate(LayoutInflater.from(context), this, false)
        bannerBinding.textVisibilityStatus.text = banner.text
        // Colours come from the server as "#RRGGBB" strings; an unreadable one keeps the default.
        parseColor(banner.backgroundColor)?.let { bannerBinding.textVisibilityStatus.setBackgroundColor(it) }
        parseColor(banner.fontColor)?.let { bannerBinding.textVisibilityStatus.setTextColor(it) }
        bannerBinding.textVisibilityStatus.setOnClickListener {
            if (banner.type == Profile.Banner.Type.BLOCKED) {
                viewModel?.onUnBlockUserClickedInBanner()
            } else {
                viewModel?.handleBannerClickedAction(banner)
            }
        }
        return bannerBinding
    }

    private fun parseColor(color: String): Int? = try {
        Color.parseColor(color)
    } catch (e: IllegalArgumentException) {
        null
    }
}
