/*
 * Base for tab-hosting activities that reads navigation instructions from incoming intents and
 * reacts to bottom-bar taps. A parcelable IDestination extra is routed through appNavigator with
 * custom animations. A boolean extra resets the stack to its root fragment. A repeat tab tap first
 * tries to scroll the visible fragment to the top before popping back.
 */
package com.solveren.tise.components.base

import android.content.Intent
import android.os.Build
import com.solveren.tise.R
import com.solveren.tise.fragments.BottomBarFragment
import com.solveren.tise.navigator.IAppNavigator
import com.solveren.tise.navigator.route.destination.IDestination

abstract class AbsTabActivity : BaseFragmentStackActivity(), BaseFragment.NavigationCallbacks,
    BottomBarFragment.Callbacks {

    fun handleDestinationIntent(intent: Intent): Boolean {
        // API 33 added the typed getParcelableExtra; older versions use the deprecated untyped
        // call and a safe cast, which yields null if the extra is missing or is not an
        // IDestination.
        val destination: IDestination? =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra(EXTRA_DESTINATION, IDestination::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra<android.os.Parcelable>(EXTRA_DESTINATION) as? IDestination
            }
        // Returning true tells the caller that the intent was consumed.
        return if (destination != null) {
            appNavigator.navigate(
                destination = destination,
                fragmentTransition = IAppNavigator.FragmentTransition(
                    Pair(R.anim.nothing, R.anim.nothing),
                    Pair(R.anim.enter_from_left, R.anim.exit_to_right),
                )
            )
            true
        } else {
            false
        }
    }

    fun handleResetToShowRootFragment(intent: Intent) {
        if (intent.getBooleanExtra(EXTRA_RESET_TO_SHOW_ROOT_FRAGMENT, false)) {
            resetToRootFragment()
        }
    }

    /**
     * When a tab is clicked, we scroll its content to top,
     * if that fails and there are fragments in backstack, we navigate back.
     */
    override fun onBottomBarClicked() {
        if (!scrollContentTopForVisibleFragment() &&
            supportFragmentManager.backStackEntryCount > 1
        ) {
            onBackNavigation(false)
        }
    }

    companion object {
        const val EXTRA_DESTINATION = "extra_destination"
        const val EXTRA_RESET_TO_SHOW_ROOT_FRAGMENT = "extra_reset_to_show_root_fragment"
    }
}
