/*
 * Opens a tapped list's profile screen and later merges that screen's result back into the parent
 * list. onItemClick navigates to DestinationProfileUDL and saves the tapped TiseList in the
 * parent's bundle. When onActivityResult receives REQUEST_UDL with data, it reads that saved copy
 * and either deletes it from the parent or replaces it with the returned version. It also writes
 * the outcome into parent.resultIntent.
 */
package com.solveren.tise.adapters.delegates.udl

import android.content.Context
import android.content.Intent

import com.solveren.tise.adapters.delegates.AbsSectionItemAdapterDelegate
import com.solveren.tise.adapters.delegates.ListParentDelegate
import com.solveren.tise.domain.model.tiselist.TiseList
import com.solveren.tise.navigator.route.destination.DestinationProfileUDL

class UDLClickListener(private val mContext: Context, private val parent: ListParentDelegate) :
    AbsSectionItemAdapterDelegate.ItemClickCallback {

    companion object {
        /**
         * Request code matched in onActivityResult; any other code is ignored.
         */
        const val REQUEST_UDL = 8224
        /**
         * Bundle key that holds the tapped list between navigation and the result.
         */
        const val EXTRA_OLD_UDL = "_old_udl"

    }

    /**
     * This depends on onItemClick having stored the tapped list in parent.getBundle(). Without that
     * entry, the result is ignored.
     */
    fun onActivityResult(requestCode: Int, data: Intent?) {
        if (data != null) {
            when (requestCode) {
                REQUEST_UDL -> {
                    val updatedUDL = data.getParcelableExtra<TiseList>("_udl")
                    val oldUdl = parent.getBundle()?.getParcelable<TiseList>(EXTRA_OLD_UDL)
                    // A missing flag counts as not deleted.
                    val isDeleted = data.getBooleanExtra("_udl_deleted", false)
                    oldUdl?.let { old ->
                        parent.resultIntent?.putExtra("_udl_deleted", isDeleted)
                        // Deletion is checked first, so a result flagged as deleted removes the
                        // old list even if an updated one was also returned. If neither applies,
                        // only the false deleted flag is written.
                        when {
                            isDeleted -> {
                                parent.resultIntent?.putExtra("_udl", old)
                                parent.delete(old)
                            }

                            updatedUDL != null -> {
                                parent.resultIntent?.putExtra("_udl", updatedUDL)
                                parent.replace(old, updatedUDL)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onItemClick(adapterPosition: Int) {
        // If the item at this position is not a TiseList, nothing happens: no navigation and
        // nothing saved.
        val udl = parent[adapterPosition] as? TiseList ?: return

        parent.appNavigator().navigate(
            DestinationProfileUDL(udl)
        )

        // Saved after navigate is called. A null bundle leaves nothing for onActivityResult to
        // match.
        parent.getBundle()?.putParcelable(EXTRA_OLD_UDL, udl)
    }
}
