/*
 * Hosts the account-switching flow in one fragment container. It opens on the user list and, when
 * that list asks to add a user, shows the password login fragment. After a login it goes back to
 * the list and tells it to reload, so the new account appears.
 */
package com.solveren.tise.userswitcher.view

import android.os.Bundle
import com.solveren.tise.components.base.BaseFragmentStackActivity
import com.solveren.tise.databinding.ActivityFragmentContainerBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseFragmentStackActivity::class)
class SwitchUserActivity : Hilt_SwitchUserActivity(),
    MultiAccountUsersListFragment.Callback,
    MultiAccountPasswordLoginFragment.Callback {

    private lateinit var binding: ActivityFragmentContainerBinding

    override fun getFragmentContainerId(): Int {
        return binding.fragmentContainer.id
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be set before replaceFragment runs, because getFragmentContainerId
        // reads it.
        binding = ActivityFragmentContainerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        replaceFragment(MultiAccountUsersListFragment.newInstance())
    }

    override fun onAddUser() {
        replaceFragment(MultiAccountPasswordLoginFragment.newInstance(), true)
    }

    override fun onUserLoggedIn() {
        // Goes back from the login screen first, then finds the list fragment by its TAG.
        onBackNavigation(true)
        val multiAccountFragment =
            supportFragmentManager.findFragmentByTag(MultiAccountUsersListFragment.TAG)
            as? MultiAccountUsersListFragment

        // onUserAdded is only called on a list fragment that is attached and has a view, so its
        // reload has a live screen to update.
        if (multiAccountFragment != null && multiAccountFragment.isAdded && multiAccountFragment.view != null) {
            multiAccountFragment.onUserAdded()
        }
    }
}
