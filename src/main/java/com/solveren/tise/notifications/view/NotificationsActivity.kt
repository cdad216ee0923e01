package com.solveren.tise.notifications.view

import android.os.Bundle
import com.solveren.tise.R
import com.solveren.tise.components.base.BaseFragmentStackActivity
import com.solveren.tise.databinding.ActivityFragmentContainerBinding
import dagger.hilt.android.AndroidEntryPoint

/**
 * Shows the notifications list on its own, outside the tab stacks.
 */
@AndroidEntryPoint(BaseFragmentStackActivity::class)
class NotificationsActivity : Hilt_NotificationsActivity() {
    private lateinit var binding: ActivityFragmentContainerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFragmentContainerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A fragment restored after recreation is kept instead of stacking a second one.
        if (supportFragmentManager.findFragmentByTag(NotificationsFragment.TAG) == null) {
            replaceFragment(NotificationsFragment().apply { arguments = intent.extras })
        }
    }

    override fun exit() {
        super.exit()
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right)
    }

    override fun getFragmentContainerId(): Int = binding.fragmentContainer.id
}
