/*
 * Decides what happens when an action is taken on another user's profile. If the stored front-end
 * permissions include "profile_view_picture", it opens a bottom sheet of admin actions; otherwise
 * it asks the callback to show the profile picture directly. Each action button appears only when
 * its own permission is present. Choosing an action first registers a dismiss listener and then
 * dismisses the sheet, so the callback runs only after the sheet has closed. The callback supplies
 * the permission source, the host activity and the featured flag, and it receives every chosen
 * action.
 */
package com.solveren.tise.profile.main.view.helper.admin

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.widget.Button

import androidx.fragment.app.FragmentActivity

import com.solveren.tise.R
import com.solveren.tise.domain.helpers.UserPrefHelper
import com.solveren.tise.widgets.TiseBottomSheetDialog

class OtherProfileAdminOptionsHelper(private val callback: Callback) {

    operator fun invoke() {
        // The picture permission decides whether the menu opens at all. A user who holds only
        // "ban_user" or "profile_make_featured_seller" skips the menu and goes straight to the
        // picture.
        if (frontEndPermissions.contains("profile_view_picture")) {
            showAdminOptions()
        } else {
            callback.viewProfilePicture()
        }
    }

    /**
     * This is re-read from the preferences helper on every access. showAdminOptions copies it into
     * a local, so one dialog build works from a single snapshot.
     */
    private val frontEndPermissions: Set<String>
        get() = callback.userPrefHelper.getFrontEndPermissions()

    @SuppressLint("SetTextI18n")
    private fun showAdminOptions() {
        // Without an activity there is no context to inflate or show the dialog in, so the call
        // does nothing.
        val context = callback.activity ?: return
        val frontEndPermissions = frontEndPermissions

        val adminOptionsDialog = TiseBottomSheetDialog(context)

        // The view is inflated with no parent and without attaching, because setContentView below
        // gives it its parent.
        val dialogView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_profile_actions_other, null, false)

        dialogView.findViewById<Button>(R.id.btn_switch_featured_state).let { switchFeaturedStateButton ->
            if (frontEndPermissions.contains("profile_make_featured_seller")) {

                switchFeaturedStateButton.setOnClickListener {
                    // The listener is attached only when the button is clicked. This keeps Cancel
                    // or any other dismissal from triggering the action.
                    adminOptionsDialog.setOnDismissListener {
                        callback.switchFeaturedState()
                    }
                    adminOptionsDialog.dismiss()
                }

                // The label reflects the flag when the dialog is built: true gives "Remove
                // featured seller", false gives "Make featured seller".
                if (callback.isProfileFeatured) {
                    switchFeaturedStateButton.text = "Remove featured seller"
                } else {
                    switchFeaturedStateButton.text =  "Make featured seller"
                }
                switchFeaturedStateButton.visibility = View.VISIBLE
            } else {
                switchFeaturedStateButton.visibility = View.GONE
            }
        }

        dialogView.findViewById<View>(R.id.btn_show_image).let { showImageButton ->
            if (frontEndPermissions.contains("profile_view_picture")) {
                showImageButton.setOnClickListener {
                    adminOptionsDialog.setOnDismissListener {
                        callback.viewProfilePicture()
                    }
                    adminOptionsDialog.dismiss()
                }
                showImageButton.visibility = View.VISIBLE
            } else {
                showImageButton.visibility = View.GONE
            }
        }

        dialogView.findViewById<View>(R.id.btn_ban_user).let { banUserButton ->
            if (frontEndPermissions.contains("ban_user")) {
                banUserButton.setOnClickListener {
                    adminOptionsDialog.setOnDismissListener {
                        callback.banUser()
                    }
                    adminOptionsDialog.dismiss()
                }
                banUserButton.visibility = View.VISIBLE
            } else {
                banUserButton.visibility = View.GONE
            }
        }

        // Cancel sets no dismiss listener, so closing the sheet this way runs no callback.
        dialogView.findViewById<View>(R.id.btn_cancel).setOnClickListener {
            adminOptionsDialog.dismiss()
        }

        adminOptionsDialog.setContentView(dialogView)
        adminOptionsDialog.show()
    }

    /**
     * This is implemented by the host. It provides the permissions, the activity and the featured
     * state, and it performs each action after the sheet closes.
     */
    interface Callback {

        val userPrefHelper: UserPrefHelper
        val activity: FragmentActivity?
        val isProfileFeatured: Boolean

        fun viewProfilePicture()
        fun switchFeaturedState()
        fun banUser()
    }

}
