/*
 * One-shot layout listener: on the first global layout it unregisters itself, then gives the
 * sections list a DefaultItemAnimator.
 */
package com.solveren.tise.components.sectionslist

import android.view.ViewTreeObserver
import androidx.recyclerview.widget.DefaultItemAnimator

class SectionsListGlobalLayoutListener(
    private val fragment: SectionsListFragment
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val viewTreeObserver = fragment.binding.sectionsList.viewTreeObserver

        // Removed first so that later layout passes do not run this again.
        viewTreeObserver.removeOnGlobalLayoutListener(this)
        fragment.binding.sectionsList.itemAnimator = DefaultItemAnimator()
    }
}
