/*
 * Keeps a position-to-fragment map alongside a FragmentStatePagerAdapter with a fixed page count,
 * so callers can reach the live fragment of a page. instantiateItem records each fragment the
 * pager creates, and destroyItem drops it before the superclass tears it down, so lookups only
 * return fragments the pager still holds. Under the resume-only-current behavior, just the visible
 * page is resumed.
 */
package com.solveren.tise.adapters

import android.os.Parcelable
import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

abstract class AbsFragmentPagerAdapter(fm: FragmentManager, private val numPages: Int) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    @PublishedApi
    internal val registeredFragment = SparseArray<Fragment>()

    // Returns the fragment only if it is added, of the requested type and has a view
    inline fun <reified T> getFragment(position: Int): T? {
        val fragment = registeredFragment[position] ?: return null
        if (fragment.isAdded) {
            if (fragment is T && fragment.view != null) {
                return fragment
            }
        }
        return null
    }

    fun getFragment(position: Int): Fragment? {
        val fragment = registeredFragment[position]
        return if (fragment != null) {
            if (fragment.isAdded) {
                fragment
            } else null

        } else null
    }

    override fun getCount(): Int {
        return numPages
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position)
        if (fragment is Fragment) {
            registeredFragment.put(position, fragment)
        }
        return fragment
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // Removed before super.destroyItem so no lookup can return a fragment that is being torn
        // down.
        registeredFragment.remove(position)
        super.destroyItem(container, position, `object`)
    }

    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {
        try {
            super.restoreState(state, loader)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

}
