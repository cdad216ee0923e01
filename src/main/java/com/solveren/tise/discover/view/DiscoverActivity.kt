/*
 * Hosts the discover screen: it puts a DiscoverFragment in the main container and a bottom
 * navigation bar under it, each only when no fragment with the matching tag exists yet, so
 * restored instances are reused after recreation. The fragment reports taps on its search overlay
 * through DiscoverFragment.Callbacks. onSearchClick answers by swapping in a SearchFragment, with
 * a shared-element transform on the search widget. Intents are passed to the inherited destination
 * handling at creation and again through onNewIntent.
 */
package com.solveren.tise.discover.view

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.transition.Transition
import androidx.transition.TransitionInflater
import com.solveren.tise.R
import com.solveren.tise.components.base.AbsTabActivity
import com.solveren.tise.databinding.ActivityFragmentContainerBinding
import com.solveren.tise.fragments.BottomBarFragment
import com.solveren.tise.search.topsearch.view.SearchFragment
import com.solveren.tise.widgets.TiseSearchView
import dagger.hilt.android.AndroidEntryPoint
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent

@AndroidEntryPoint(AbsTabActivity::class)
class DiscoverActivity : Hilt_DiscoverActivity(), DiscoverFragment.Callbacks {
    /**
     * The up button closes the activity with finishAfterTransition, so a running activity
     * transition plays in reverse; other items go to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finishAfterTransition()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        intent?.let { handleDestinationIntent(it) }
        // Reset-to-root handling runs only for intents that arrive here, not for the launch intent
        // in onCreate.
        intent?.let { handleResetToShowRootFragment(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityFragmentContainerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // After recreation the fragment manager has already restored the DiscoverFragment, so a
        // new one is created only on first launch.
        val currentFragment = supportFragmentManager.findFragmentByTag(DiscoverFragment.TAG)
        if (currentFragment == null) {
            replaceFragment(DiscoverFragment.newInstance())
        }

        if (supportFragmentManager.findFragmentByTag("BottomBarFragment") == null) {
            // Add the bottom navigation bar ONLY when there is no fragment with
            // the tag of BottomBarFragment
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_bottom_bar, BottomBarFragment.newInstance(), "BottomBarFragment")
                .commit()
        }

        intent?.let { handleDestinationIntent(it) }
        // Hide the bottom bar while the soft keyboard is open
        KeyboardVisibilityEvent.setEventListener(this) { isOpen ->
            binding.fragmentBottomBar.visibility = if (isOpen) View.GONE else View.VISIBLE
        }
    }

    override fun onSearchClick() {
        val transform: Transition? = TransitionInflater.from(this)
            .inflateTransition(R.transition.change_search_transform)
        val fragmentManager = supportFragmentManager

        // Returns early when the discover fragment is missing or has no view, because the search
        // widget being animated lives in that view.
        val discoverFragment = (fragmentManager.findFragmentByTag(DiscoverFragment.TAG) as? DiscoverFragment)
            ?.takeIf { it.isAdded && it.view != null } ?: return
        val searchView = discoverFragment.view?.findViewById<TiseSearchView>(R.id.searchViewWidget) ?: return
        // The same transform is the search fragment's enter transition and this fragment's return
        // transition, so popping the back stack entry animates the widget back.
        discoverFragment.sharedElementReturnTransition = transform

        val searchFragment = SearchFragment.newInstance().apply {
            sharedElementEnterTransition = transform
        }
        fragmentManager.beginTransaction()
            .addSharedElement(searchView, getString(R.string.search))
            .replace(getFragmentContainerId(), searchFragment, searchFragment.tag)
            .addToBackStack("SearchFragment")
            .commit()
    }

    override fun getFragmentContainerId() = R.id.fragment_container
}
