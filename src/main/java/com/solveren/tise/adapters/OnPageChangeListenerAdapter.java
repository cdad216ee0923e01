package com.solveren.tise.adapters;

import androidx.viewpager.widget.ViewPager;

/**
 * A {@link ViewPager.OnPageChangeListener} whose callbacks do nothing, so subclasses override only
 * those they need.
 */
public abstract class OnPageChangeListenerAdapter implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
