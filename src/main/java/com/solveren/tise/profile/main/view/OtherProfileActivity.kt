package com.solveren.tise.profile.main.view

import android.os.Bundle
import com.solveren.tise.R
import com.solveren.tise.components.base.BaseFragmentStackActivity
import com.solveren.tise.databinding.ActivityFragmentContainerBinding
import com.solveren.tise.navigator.route.destination.DestinationProfile
import com.solveren.tise.profile.main.view.fragments.UserProfileFragment
import dagger.hilt.android.AndroidEntryPoint

/**
 * Shows another user's profile on its own. The intent carries the DestinationProfile extras
 * (user id or user name, focused tab), which the profile fragment reads as its arguments.
 */
@AndroidEntryPoint(BaseFragmentStackActivity::class)
class OtherProfileActivity : Hilt_OtherProfileActivity() {
    private lateinit var binding: ActivityFragmentContainerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFragmentContainerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        if (supportFragmentManager.findFragmentByTag(UserProfileFragment.TAG) == null) {
            replaceFragment(UserProfileFragment().apply { arguments = intent.extras })
        }
    }

    override fun exit() {
        super.exit()
        // Leaves the way it came: sideways, or through the bottom-sheet exit when asked for.
        if (intent.getBooleanExtra(DestinationProfile.EXTRA_BACK_ANIMATION, false)) {
            overridePendingTransition(R.anim.nothing, R.anim.exit_from_top)
        } else {
            overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right)
        }
    }

    override fun getFragmentContainerId(): Int = binding.fragmentContainer.id
}
