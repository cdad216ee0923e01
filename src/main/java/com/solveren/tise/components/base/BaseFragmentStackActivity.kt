/*
 * Keeps a stack of BaseFragments in one container and lets the top fragment intercept back actions
 * before the stack is popped. The toolbar arrow arrives through onBackArrowPressed and the system
 * back through onBackPressed. Both reach onBackNavigation, differing only in the flag passed on.
 */
package com.solveren.tise.components.base

import com.solveren.tise.R
import com.solveren.tise.activities.BaseAppCompatActivity
import com.solveren.tise.kotlinext.getFragmentOnTop
import com.solveren.tise.navigator.IAppNavigator

/**
 *
 * Generic component used to display a stack of fragments.
 *
 * It implements [BaseFragment.NavigationCallbacks] interface in order to
 * control the backstack
 *
 * For the activities sub-classing this, override [getFragmentContainerId]
 *
 */
abstract class BaseFragmentStackActivity: BaseAppCompatActivity(), BaseFragment.NavigationCallbacks {
    abstract fun getFragmentContainerId(): Int

    override fun onBackArrowPressed() {
        onBackNavigation(false)
    }

    /**
     * The fragment in the container gets the first say. If it returns true, nothing else happens.
     * Otherwise, with two or more back stack entries the top one is popped. With one or zero
     * entries the activity exits instead, so the root entry is never popped. For example, with a
     * count of 1 the activity calls exit() rather than leaving the container empty.
     */
    protected fun onBackNavigation(isSystemBackNavigation: Boolean) {
        if ((supportFragmentManager.findFragmentById(getFragmentContainerId()) as? BaseFragment)?.let {
                it.onBackNavigationHandled(isSystemBackNavigation)
            } == true) {
            return
        }
        if (supportFragmentManager.backStackEntryCount > 1) {
            super.onBackPressed()
        } else {
            exit()
        }
    }

    /**
     * Open hook for the last back step; it finishes the activity by default.
     */
    protected open fun exit() {
        finish()
    }

    override fun onBackPressed() {
        onBackNavigation(true)
    }

    /**
     * add keeps the previous fragment in the container beneath the new one. The tag names both the
     * fragment and its back stack entry.
     */
    fun addFragment(fragment: BaseFragment, animate: Boolean = false) {
        supportFragmentManager
            .beginTransaction()
            .apply {
                if (animate) {
                    // The arguments are enter, exit, pop-enter and pop-exit, so popping plays the
                    // mirrored slide.
                    setCustomAnimations(
                        R.anim.enter_from_right,
                        R.anim.exit_to_left,
                        R.anim.enter_from_left,
                        R.anim.exit_to_right
                    )
                }
            }
            .add(getFragmentContainerId(), fragment, fragment.getTAG())
            .addToBackStack(fragment.getTAG())
            .commit()
    }

    /**
     * With shouldAddToBackStack false, the replaced fragment is not restored on back, and the
     * entry count stays unchanged.
     */
    fun replaceFragment(
        fragment: BaseFragment,
        animate: Boolean = false,
        shouldAddToBackStack: Boolean = true
    ) {
        supportFragmentManager
            .beginTransaction()
            .apply {
                if (animate) {
                    setCustomAnimations(
                        R.anim.enter_from_right,
                        R.anim.exit_to_left,
                        R.anim.enter_from_left,
                        R.anim.exit_to_right
                    )
                }
            }
            .replace(getFragmentContainerId(), fragment, fragment.getTAG())
            .apply {
                if (shouldAddToBackStack) {
                    addToBackStack(fragment.getTAG())
                }
            }
            .commit()
    }

    fun replaceFragment(
        fragment: BaseFragment,
        fragmentTransition: IAppNavigator.FragmentTransition,
        shouldAddToBackStack: Boolean = true
    ) {
        supportFragmentManager
            .beginTransaction()
            .apply {
                // Each pair supplies the enter and exit animations, first for the forward move and
                // then for the pop.
                setCustomAnimations(
                    fragmentTransition.start.first,
                    fragmentTransition.start.second,
                    fragmentTransition.back.first,
                    fragmentTransition.back.second,
                )
            }
            .replace(getFragmentContainerId(), fragment, fragment.getTAG())
            .apply {
                if (shouldAddToBackStack) {
                    addToBackStack(fragment.getTAG())
                }
            }
            .commit()
    }

    protected fun resetToRootFragment() {
        // popBackStackImmediate runs synchronously, so the count is current on each pass. It stops
        // with one entry left, and does nothing at one or zero.
        while (supportFragmentManager.backStackEntryCount > 1) {
            supportFragmentManager.popBackStackImmediate()
        }
    }

    /**
     * Asks the visible fragment on top of the stack to scroll its content to the top.
     *
     * @return true if the fragment scrolled its content to top, otherwise false.
     */
    protected fun scrollContentTopForVisibleFragment() : Boolean {
        val fragmentOnTop = supportFragmentManager.getFragmentOnTop()
        if (fragmentOnTop != null && fragmentOnTop.isAdded && fragmentOnTop.isVisible) {
            // A top fragment that is not a BaseFragment counts as not scrolled.
            return (fragmentOnTop as? BaseFragment)?.let { it.scrollContentTop() } ?: false
        }
        return false
    }

}
