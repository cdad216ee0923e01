/*
 * Shows brand preferences in two swipeable tabs, highlighted and hidden, with the tab strip bound
 * to the pager and an optional starting tab taken from the arguments. The inner adapter builds one
 * BrandPreferenceFragment per page, and selecting a page asks the other page's fragment to clear
 * its search field. If the argument is "hidden", page 1 is selected after delayOnLifecycle(100L);
 * any other value gives page 0.
 */
package com.solveren.tise.onboard.view.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.solveren.tise.R
import com.solveren.tise.adapters.AbsFragmentPagerAdapter
import com.solveren.tise.databinding.FragmentBrandPreferenceTabbedBinding
import com.solveren.tise.kotlinext.delayOnLifecycle
import com.solveren.tise.utils.binding.FragmentViewBindingDelegate
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class BrandPreferenceTabbedFragment :
    Hilt_BrandPreferenceTabbedFragment(R.layout.fragment_brand_preference_tabbed) {
    companion object {
        const val TAG = "BrandPreferenceTabbed"
        const val ARG_FOCUSED_PREF = "focused_tab"

        /**
         * A null focusedPref leaves the bundle empty, so onViewCreated skips the tab selection and
         * the pager stays on page 0.
         */
        fun newInstance(focusedPref: String? = null) = BrandPreferenceTabbedFragment().apply {
            arguments = Bundle().apply {
                focusedPref?.let {
                    putString(ARG_FOCUSED_PREF, it)
                }
            }
        }
    }

    private val binding by FragmentViewBindingDelegate(FragmentBrandPreferenceTabbedBinding::class.java, this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val pagerAdapter = BrandPreferencePagerAdapter()
        binding.viewPager.adapter = pagerAdapter
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            // 1 - position maps 0 to 1 and 1 to 0, which holds only because the adapter has
            // exactly two pages; the safe cast skips the call when getFragment gives nothing or a
            // different type.
            override fun onPageSelected(position: Int) {
                //clear the previous search content
                (pagerAdapter.getFragment(1 - position) as? BrandPreferenceFragment)?.clearSearchField()
            }
        })
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        arguments?.getString(ARG_FOCUSED_PREF)?.let { focusedPref ->
            //have to do this slight delay
            delayOnLifecycle(100L) {
                //There are only 2 tabs
                binding.viewPager.setCurrentItem(if (focusedPref == "hidden") 1 else 0)
            }
        }
    }

    inner class BrandPreferencePagerAdapter : AbsFragmentPagerAdapter(
        childFragmentManager,
        2
    ) {
        /**
         * Position 0 gets "highlighted" and every other position gets "hidden", the same key
         * onViewCreated checks to pick page 1.
         */
        override fun getItem(position: Int): Fragment = when (position) {
            0 -> BrandPreferenceFragment.newInstance("highlighted")
            else -> BrandPreferenceFragment.newInstance("hidden")
        }

        override fun getPageTitle(position: Int): CharSequence = when (position) {
            0 -> getString(R.string.settings_preferences__brands__highlight__subtitle)
            else -> getString(R.string.settings_preferences__brands__hide__subtitle)
        }

        /**
         * POSITION_NONE makes the ViewPager treat every page as changed on notifyDataSetChanged,
         * so pages are rebuilt instead of kept.
         */
        override fun getItemPosition(`object`: Any) = POSITION_NONE
    }
}
