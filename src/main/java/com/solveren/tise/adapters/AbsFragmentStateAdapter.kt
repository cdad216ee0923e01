/*
 * Adds lookups to a ViewPager2 FragmentStateAdapter that query the fragment manager it was built
 * with, either by resumed state, by list index or by the tag the adapter gives each page.
 */
package com.solveren.tise.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

abstract class AbsFragmentStateAdapter(
        private val fragmentManager: FragmentManager,
        lifecycle: Lifecycle) : FragmentStateAdapter(fragmentManager, lifecycle) {

    // First resumed fragment known to the fragment manager
    fun getCurrentFragment(): Fragment? {
        return fragmentManager.fragments.firstOrNull { it.isResumed }
    }

    fun getFragmentInPosition(position: Int): Fragment? {
        val listFragment = fragmentManager.fragments
        // Indexes the manager's whole fragment list, so the result lines up with a page only when
        // that list holds this adapter's pages in page order; out-of-range positions give null.
        return if(position >= 0 && position < listFragment.size) listFragment[position] else null
    }

    // Looks the fragment up by the "f" + position tag
    fun getFragmentInPositionV2(position: Int): Fragment? {
        return fragmentManager.findFragmentByTag("f$position")
    }
}
