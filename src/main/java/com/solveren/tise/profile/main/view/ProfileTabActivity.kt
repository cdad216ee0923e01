package com.solveren.tise.profile.main.view

import android.content.Intent
import android.os.Bundle
import com.solveren.tise.R
import com.solveren.tise.components.base.AbsTabActivity
import com.solveren.tise.databinding.ActivityFragmentContainerBinding
import com.solveren.tise.fragments.BottomBarFragment
import com.solveren.tise.navigator.route.destination.DestinationProfile
import com.solveren.tise.profile.main.view.fragments.OwnProfileFragment
import dagger.hilt.android.AndroidEntryPoint

/**
 * The profile tab: the signed-in user's own profile, with the bottom bar below it.
 */
@AndroidEntryPoint(AbsTabActivity::class)
class ProfileTabActivity : Hilt_ProfileTabActivity() {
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
}
