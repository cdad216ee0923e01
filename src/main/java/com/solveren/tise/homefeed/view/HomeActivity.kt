/*
 * Hosts the home screen: it inflates a view binding, adds the home and bottom-bar fragments unless
 * they already exist, and shows an emoji message bar with the user's streak once per session flag.
 * It also fades in a no-internet error layout and hands binding views to the base activity's
 * hooks. initViewBinding must run before the other overrides, since they read the binding.
 */
package com.solveren.tise.homefeed.view

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.viewModels
import com.solveren.tise.R
import com.solveren.tise.databinding.ActivityHomeBinding
import com.solveren.tise.domain.model.user.UserStreak
import com.solveren.tise.fragments.BottomBarFragment
import com.solveren.tise.homefeed.viewmodel.HomeViewModel
import com.solveren.tise.kotlinext.showErrorMessageBar
import com.solveren.tise.launcher.AbsLauncherActivity
import com.solveren.tise.utils.EmojiMessage
import com.solveren.tise.utils.EmojiUtils
import com.solveren.tise.widgets.MessageBar
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(AbsLauncherActivity::class)
class HomeActivity : Hilt_HomeActivity() {
    /**
     * Assigned only in initViewBinding. provideChatView, updateNetworkErrorState and
     * getFragmentContainerId read it and would throw if called earlier.
     */
    private lateinit var binding: ActivityHomeBinding

    private val viewModel: HomeViewModel by viewModels()

    override fun initViewBinding() {
        binding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun readyToInitContentView() {
        // The tag lookups keep fragments that were restored after recreation, such as a rotation,
        // from being added a second time.
        if (supportFragmentManager.findFragmentByTag("HomeFragment") == null) {
            replaceFragment(HomeFragment.newInstance())
        }
        if (supportFragmentManager.findFragmentByTag("BottomBarFragment") == null) {
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.fragment_bottom_bar, BottomBarFragment.newInstance(),
                    "BottomBarFragment"
                )
                .commit()
        }


        // Let's show a message to remember to check feature toggles before releasing a new version
        if (appLauncherFlow.checkToShowFeaturesStable()) {
            // The bar stays for 5000 ms.
            showErrorMessageBar(
                "Feature toggles are not stable! Check out before releasing a new version.",
                5000L
            )
        }

        initiateUserStreak()

    }

    private fun initiateUserStreak() {
        // The observer is attached before getUserStreak so the result reaches it. The first
        // emission sets the shown flag, so later calls skip both the observer and the request.
        if (!sessionDataManager.isUserStreakShowed()) {
            viewModel.userStreak.observe(this) { userStreak ->
                sessionDataManager.setUserStreakShowed()
                showUserStreakDialog(userStreak)
            }
            viewModel.getUserStreak()
        }
    }

    private fun showUserStreakDialog(userStreak: UserStreak) {
        val text = userStreak.text
        if (text != null) {
            // Requires streak to be non-null whenever text is present, because the !! throws
            // otherwise.
            val emoji = EmojiUtils.getEmojiUnicodeForStreak(userStreak.streak!!.toInt())
            // The bar is attached to the window's content root and shown for 3000 ms.
            MessageBar(this).show(
                EmojiMessage(
                    text,
                    emoji
                ),
                findViewById<ViewGroup>(android.R.id.content),
                3000L,
                null,
                null
            )
        }
    }

    override fun provideChatView(): WebView = binding.chatView

    override fun updateNetworkErrorState(show: Boolean) {
        if (show) {
            binding.layoutErrorState.apply {
                setTitle(getString(R.string.no_internet_connection_title))
                setSubtitle(getString(R.string.no_internet_connection_subtitle))

                setLottieAnim(R.raw.error404)
                // Starting from alpha 0 makes the 350 ms animation a fade-in instead of a sudden
                // appearance.
                alpha = 0.0f
                visibility = View.VISIBLE
                animate().alpha(1.0f).duration = 350
            }
        } else {
            // Hiding is immediate, with no fade.
            binding.layoutErrorState.visibility = View.GONE
        }
    }

    override fun getFragmentContainerId(): Int {
        return binding.fragmentContainer.id
    }
}
