/*
 * Serves as the list parent for feed items in the sections list fragment, giving them access to
 * the fragment's adapter, views, arguments, trackers and shared result intent. Item updates,
 * replacements and deletions are applied directly to the fragment's adapter. Advert deletion and
 * advert blocking ask for confirmation in a dialog first. A confirmed deletion calls the delete
 * use case and applies its result only while the fragment is still added and visible.
 */
package com.solveren.tise.components.sectionslist

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.solveren.tise.R
import com.solveren.tise.adapters.delegates.ListParentDelegate
import com.solveren.tise.components.AppsFlyerEventTracker
import com.solveren.tise.components.MixpanelTracker
import com.solveren.tise.domain.model.ad.Advert
import com.solveren.tise.domain.use_case.DeleteAdvertByShortIdUseCase
import com.solveren.tise.navigator.IAppNavigator

class SectionsListParentDelegate(
    private val fragment: SectionsListFragment,
) : ListParentDelegate() {
    /**
     * This is the fragment's own result intent, so extras written here, such as "ad_deleted",
     * reach whatever reads the fragment's result.
     */
    override val resultIntent: Intent
        get() = fragment.resultData

    override fun appNavigator(): IAppNavigator {
        return fragment.appNavigator
    }

    /**
     * Null when the fragment is detached, because the missing activity makes the nullable cast
     * yield null.
     */
    override fun getViewRoot(): ViewGroup? =
        fragment.activity?.findViewById<View>(android.R.id.content) as ViewGroup?

    override val window: Window?
        get() = fragment.activity?.window

    override fun getBundle(): Bundle? = fragment.arguments

    /**
     * Returns the raw adapter item of any type, and callers cast it as needed.
     */
    override operator fun get(position: Int): Any? {
        return fragment.adapter.getItem(position)
    }

    override fun delete(item: Any) {
        fragment.deleteItem(item)
    }

    override fun update(item: Any, overridePayload: Boolean) {
        // The item animator is cleared before the update, and the global layout listener is
        // removed before being added again, so repeated updates keep a single registration.
        fragment.binding.sectionsList.itemAnimator = null
        fragment.binding.sectionsList.viewTreeObserver.removeOnGlobalLayoutListener(fragment.sectionsListGlobalLayoutListener)
        fragment.binding.sectionsList.viewTreeObserver.addOnGlobalLayoutListener(fragment.sectionsListGlobalLayoutListener)
        fragment.adapter.updateItem(item, overridePayload)
    }

    override fun updatePartially(item: Any, payload: Any?) {
        // Prepares the list the same way as update, then passes the payload so only part of the
        // item is rebound.
        fragment.binding.sectionsList.itemAnimator = null
        fragment.binding.sectionsList.viewTreeObserver.removeOnGlobalLayoutListener(fragment.sectionsListGlobalLayoutListener)
        fragment.binding.sectionsList.viewTreeObserver.addOnGlobalLayoutListener(fragment.sectionsListGlobalLayoutListener)
        fragment.adapter.updateItemPartially(item, payload)
    }

    override fun replace(old: Any, newItem: Any) {
        fragment.adapter.replaceItem(old, newItem)
    }

    override fun refresh() {
        // Reuses the swipe-to-refresh handler, so a programmatic refresh follows the same path as
        // a user pull.
        fragment.swipeRefreshListener.onRefresh()
    }

    override fun getMixpanelTracker(): MixpanelTracker {
        return fragment.mixpanelTracker
    }

    override fun getAppsFlyerEventTracker(): AppsFlyerEventTracker {
        return fragment.appsFlyerEventTracker
    }

    override fun onDeleteAdvert(advert: Advert) {
        val alertDialogBuilder: AlertDialog.Builder = AlertDialog.Builder(fragment.context)
        alertDialogBuilder.setTitle(alertDialogBuilder.context.getString(R.string.warning))
        alertDialogBuilder.setMessage(alertDialogBuilder.context.getString(R.string.edit_tise_delete_warning))
        // Deletion starts only when Yes is pressed, and No dismisses the dialog with no further
        // action.
        alertDialogBuilder.setPositiveButton(alertDialogBuilder.context.getString(R.string.yes)) { dialog, which ->
            fragment.deleteAdvertByShortIdUseCase(advert.shortId) { result ->
                if (fragment.isAdded && fragment.isVisible) {
                    // Results that arrive after the fragment is removed or hidden are dropped,
                    // which avoids touching views that are no longer shown.
                    when (result) {
                        is DeleteAdvertByShortIdUseCase.Result.Success -> {
                            // The flag is set before the item is removed, so the result intent
                            // records the deletion together with the list change.
                            fragment.resultData.putExtra("ad_deleted", true)
                            fragment.deleteItem(advert)
                        }
                        is DeleteAdvertByShortIdUseCase.Result.Error -> {
                            fragment.showMessageBar(result.message)
                        }
                    }
                }
            }
        }
        alertDialogBuilder.setNegativeButton(alertDialogBuilder.context.getString(R.string.no), null)
        val alertDialog = alertDialogBuilder.create()
        alertDialog.show()
    }

    override fun blockAdvert(advert: Advert) {
        val alertDialogBuilder: AlertDialog.Builder = AlertDialog.Builder(fragment.context)
        alertDialogBuilder.setTitle(alertDialogBuilder.context.getString(R.string.warning))
        alertDialogBuilder.setMessage(alertDialogBuilder.context.getString(R.string.confirmation_dialog_message_block_ad_result_block_user))
        // Blocking here waits for confirmation, while blockUser below sends the same request
        // immediately.
        alertDialogBuilder.setPositiveButton(alertDialogBuilder.context.getString(R.string.yes)) { dialog, which ->
            fragment.requestBlockUser(advert)
        }
        alertDialogBuilder.setNegativeButton(alertDialogBuilder.context.getString(R.string.no), null)
        val alertDialog = alertDialogBuilder.create()
        alertDialog.show()
    }

    override fun blockUser(advert: Advert) {
        // No confirmation dialog is shown on this path.
        fragment.requestBlockUser(advert)
    }
}
