/*
 * Builds the admin action sheet for the user's own profile. If no front-end permission is stored
 * at all, it starts the profile photo updater instead. The featured-state, show-image and
 * user-switcher buttons are each shown only with their own permission. The onboarding, member
 * offer and membership dialog buttons have no permission check. Most actions follow the pattern of
 * setting a dismiss listener and then dismissing, so the callback or dialog runs after the sheet
 * is gone.
 */
package com.solveren.tise.profile.main.view.helper.admin

import android.content.Intent
import android.view.LayoutInflater
import android.view.View

import androidx.fragment.app.FragmentActivity

import com.solveren.tise.R
import com.solveren.tise.domain.helpers.UserPrefHelper
import com.solveren.tise.fragments.MembershipPurchaseSuccessFragment
import com.solveren.tise.onboard.view.OnboardActivity
import com.solveren.tise.widgets.TiseBottomSheetDialog

class OwnProfileAdminOptionsHelper(private val callback: Callback) {

    operator fun invoke() {
        // Any non-empty permission set opens the menu, even one containing none of the permissions
        // checked below. In that case only the unchecked buttons remain visible.
        if (frontEndPermissions.isNotEmpty()) {
            showAdminOptions()
        } else {
            callback.initiateProfilePhotoUpdater()
        }
    }

    private val frontEndPermissions: Set<String>
        get() = callback.userPrefHelper.getFrontEndPermissions()

    private fun showAdminOptions() {
        val context = callback.activity ?: return
        val frontEndPermissions = frontEndPermissions

        val adminOptionsDialog = TiseBottomSheetDialog(context)

        val dialogView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_profile_actions, null, false)
        // The label is left unchanged here, and this Callback has no featured flag, unlike the
        // helper for other profiles.
        dialogView.findViewById<View>(R.id.btn_switch_featured_state).let { switchFeaturedStateButton ->
            if (frontEndPermissions.contains("profile_make_featured_seller")) {

                switchFeaturedStateButton.setOnClickListener {
                    adminOptionsDialog.setOnDismissListener {
                        callback.switchFeaturedState()
                    }
                    adminOptionsDialog.dismiss()
                }

                switchFeaturedStateButton.visibility = View.VISIBLE
            } else {
                switchFeaturedStateButton.visibility = View.GONE
            }
        }

        // The onboarding screen starts immediately while the sheet stays open. Its visibility is
        // never changed.
        dialogView.findViewById<View>(R.id.btn_test_onboarding).setOnClickListener {
            val intent = Intent(context, OnboardActivity::class.java)
            context.startActivity(intent)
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

        dialogView.findViewById<View>(R.id.btn_switch_user).let { switchUserButton ->
            if (frontEndPermissions.contains("profile_user_switcher")) {
                switchUserButton.setOnClickListener {
                    adminOptionsDialog.setOnDismissListener {
                        callback.showUserSwitcher()
                    }
                    adminOptionsDialog.dismiss()
                }
                switchUserButton.visibility = View.VISIBLE
            } else {
                switchUserButton.visibility = View.GONE
            }
        }


        // This listener is registered whatever permissions are held.
        dialogView.findViewById<View>(R.id.btn_member_offer).setOnClickListener {
            adminOptionsDialog.setOnDismissListener {
                callback.startMembershipPurchase()
            }
            adminOptionsDialog.dismiss()
        }
        dialogView.findViewById<View>(R.id.btn_membership_dialog).setOnClickListener {
            adminOptionsDialog.setOnDismissListener {
                // The success fragment is shown through the activity's support fragment manager,
                // and only after the sheet has dismissed.
                MembershipPurchaseSuccessFragment
                    .newInstance()
                    .show(context.supportFragmentManager, "MembershipPurchaseSuccessFragment")
            }
            adminOptionsDialog.dismiss()
        }

        dialogView.findViewById<View>(R.id.btn_cancel).setOnClickListener {
            adminOptionsDialog.dismiss()
        }

        adminOptionsDialog.setContentView(dialogView)
        adminOptionsDialog.show()
    }

    /**
     * This is implemented by the host. It supplies the permission source and the activity, and it
     * performs each action chosen from the sheet.
     */
    interface Callback {

        val userPrefHelper: UserPrefHelper
        val activity: FragmentActivity?

        fun initiateProfilePhotoUpdater()
        fun viewProfilePicture()
        fun switchFeaturedState()
        fun showUserSwitcher()
        fun startMembershipPurchase()


    }

}
