package com.solveren.tise.profile.main.view

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import com.solveren.tise.R
import com.solveren.tise.components.base.AbsTabActivity
import com.solveren.tise.databinding.ActivityFragmentContainerBinding
import com.solveren.tise.fragments.BottomBarFragment
import com.solveren.tise.navigator.route.destination.DestinationProfile
import com.solveren.tise.profile.main.view.fragments.OwnProfileFragment
import com.solveren.tise.settings.view.helper.profilephoto.ProfilePhotoUpdater
import com.solveren.tise.utils.IconMessage
import com.solveren.tise.widgets.MessageBar
import dagger.hilt.android.AndroidEntryPoint

/**
 * The profile tab: the signed-in user's own profile, with the bottom bar below it.
 */
@AndroidEntryPoint(AbsTabActivity::class)
class ProfileTabActivity : Hilt_ProfileTabActivity(), ProfilePhotoUpdater.Callback {
    private lateinit var binding: ActivityFragmentContainerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFragmentContainerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Fragments restored after recreation are kept rather than added again.
        if (supportFragmentManager.findFragmentByTag(OwnProfileFragment.TAG) == null) {
            replaceFragment(OwnProfileFragment.newInstance(getFocusedTab(intent)))
        }
        if (supportFragmentManager.findFragmentByTag("BottomBarFragment") == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_bottom_bar, BottomBarFragment.newInstance(), "BottomBarFragment")
                .commit()
        }

        intent?.let { handleDestinationIntent(it) }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent ?: return
        setIntent(intent)
        handleDestinationIntent(intent)
        handleResetToShowRootFragment(intent)
        // A tab asked for when the profile is already open is focused on the shown profile.
        getFocusedTab(intent)?.let { tab ->
            (supportFragmentManager.findFragmentByTag(OwnProfileFragment.TAG) as? OwnProfileFragment)
                ?.takeIf { it.isAdded && it.view != null }
                ?.changeFocusedTab(tab)
        }
    }

    private fun getFocusedTab(intent: Intent?): Int? =
        intent?.takeIf { it.hasExtra(DestinationProfile.EXTRA_FOCUSED_TAB) }
            ?.getIntExtra(DestinationProfile.EXTRA_FOCUSED_TAB, -1)

    override fun getFragmentContainerId(): Int = binding.fragmentContainer.id

    override fun getActivityInstance(): ComponentActivity = this

    /** The own profile's photo updater (injected into OwnProfileFragment) reports here. */
    override fun onProfilePhotoUpdateResult(success: Boolean, url: String?) {
        if (success) {
            (supportFragmentManager.findFragmentByTag(OwnProfileFragment.TAG) as? OwnProfileFragment)?.showProfileImage(url)
        }
        MessageBar(this).show(
            IconMessage(getString(if (success) R.string.profile_picture_updated else R.string.something_went_wrong),
                if (success) IconMessage.Type.SUCCESS else IconMessage.Type.ERROR),
            findViewById(android.R.id.content))
    }
}
