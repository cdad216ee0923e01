/*
 * One-shot adapter observer for the first insertion of items. It scrolls to its section's pending
 * snap position and restores any RecyclerView layout state saved in the fragment arguments. It
 * then unregisters itself.
 */
package com.solveren.tise.components.sectionslist

import android.os.Build
import android.os.Parcelable
import androidx.recyclerview.widget.RecyclerView
import com.solveren.tise.components.sectionslist.managers.AbsSectionItemAdapterManager

class SectionsListItemsLoadedObserver(
    private val sectionManager: AbsSectionItemAdapterManager,
    private val fragment: SectionsListFragment
) : RecyclerView.AdapterDataObserver() {

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        // Only positions above zero are used, so a snap to position 0 is skipped. After scrolling,
        // the value is set to -1 so the snap happens only once.
        sectionManager.section.content.snapsToAdapterPosition.takeIf { it > 0 }?.let { adapterPosition ->
            fragment.binding.sectionsList.scrollToPosition(adapterPosition)
            sectionManager.section.content.snapsToAdapterPosition = -1
        }

        fragment.arguments?.apply {
            // API 33 and later use the typed getParcelable, while older versions use the untyped
            // form.
            val recyclerViewState = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getParcelable(
                    SectionsListFragmentConstants.Args.RECYCLERVIEW_STATE,
                    Parcelable::class.java
                )
            } else {
                getParcelable<Parcelable>(SectionsListFragmentConstants.Args.RECYCLERVIEW_STATE)
            }

            recyclerViewState?.let { state ->
                fragment.binding.sectionsList.layoutManager?.onRestoreInstanceState(state)
                // The saved state is overwritten with null so no later insertion restores it
                // again.
                fragment.arguments?.putParcelable(
                    SectionsListFragmentConstants.Args.RECYCLERVIEW_STATE,
                    null
                )
            }
        }

        // Unregisters after the first insertion, whatever its range, so the steps above run once
        // per registration.
        fragment.adapter.unregisterAdapterDataObserver(this)
    }
}
