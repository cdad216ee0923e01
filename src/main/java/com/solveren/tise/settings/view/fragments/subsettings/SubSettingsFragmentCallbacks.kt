/*
 * Base fragment for settings sub-pages that turns a clicked row's SubSettingsActionType into
 * navigation. Most actions are forwarded to the hosting activity through
 * SettingsCallback.Navigator. Five actions (profile picture, brands, sizes, categories, gender)
 * instead launch an activity-result contract with a string key, and a true result triggers the
 * subclass's refresh. Subclasses supply the layout id and refresh, and they inherit the click
 * handling by being SubSettingsActionCallbacks.
 */
package com.solveren.tise.settings.view.fragments.subsettings

import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.solveren.tise.R
import com.solveren.tise.adapters.delegates.subsettings.SubSettingsActionCallbacks
import com.solveren.tise.contracts.ContractUpdatePreferences
import com.solveren.tise.settings.view.helper.SettingsCallback

abstract class SubSettingsFragmentCallbacks(@LayoutRes contentLayoutId: Int) : Fragment(contentLayoutId),
    SubSettingsActionCallbacks {

    abstract fun refresh()

    /**
     * This is registered in the property initializer, so it runs during construction.
     * registerForActivityResult must be called before the fragment is created, and calling it once
     * the fragment is started throws. The callback receives the contract's Boolean output and
     * reloads only on true, so a selection that returns false leaves the page as it is.
     */
    private val resultUpdatePreferences: ActivityResultLauncher<String> =
        registerForActivityResult(ContractUpdatePreferences()) {
            if (it) refresh()
        }

    /**
     * Each branch uses a safe cast, so if the host activity does not implement
     * SettingsCallback.Navigator the click does nothing and raises no error. Notifications is the
     * only action that opens another sub-page: it passes SubSettingsType.Notifications back to the
     * navigator instead of calling a dedicated navigate method.
     */
    override fun subSettingsRowClicked(subSettingsActionType: SubSettingsActionType) {
        when (subSettingsActionType) {
            SubSettingsActionType.Notifications -> (activity as? SettingsCallback.Navigator)?.onSubSettingSelected(SubSettingsType.Notifications)
            SubSettingsActionType.Username -> (activity as? SettingsCallback.Navigator)?.navigateUpdateUserName()
            SubSettingsActionType.FirstLastName -> (activity as? SettingsCallback.Navigator)?.navigateUpdateName()
            // Profile picture goes through the same result launcher as the preference rows below,
            // so a true result calls refresh here too.
            SubSettingsActionType.ProfilePicture -> navigateToPreferenceSelection("profile_picture")
            SubSettingsActionType.Bio -> (activity as? SettingsCallback.Navigator)?.navigateToBio()
            SubSettingsActionType.Email -> (activity as? SettingsCallback.Navigator)?.navigateToEmail()
            SubSettingsActionType.VacationMode -> (activity as? SettingsCallback.Navigator)?.navigateToVacationMode()
            SubSettingsActionType.PhoneNumber -> (activity as? SettingsCallback.Navigator)?.navigateToPhoneNumber()
            SubSettingsActionType.ChangePassword -> (activity as? SettingsCallback.Navigator)?.navigateToChangePassword()
            SubSettingsActionType.MemberShip -> (activity as? SettingsCallback.Navigator)?.navigateToMembership()
            SubSettingsActionType.InviteFriends -> (activity as? SettingsCallback.Navigator)?.showInviteFriendsDialog()
            SubSettingsActionType.Payouts -> (activity as? SettingsCallback.Navigator)?.navigatePayouts()
            SubSettingsActionType.DeleteMyAccount -> (activity as? SettingsCallback.Navigator)?.navigateDeleteMyAccount()
            SubSettingsActionType.PaymentCards -> (activity as? SettingsCallback.Navigator)?.navigateToPaymentCards()
            SubSettingsActionType.MyPayoutInfo -> (activity as? SettingsCallback.Navigator)?.navigateToPayoutStatus()
            SubSettingsActionType.AboutUs -> (activity as? SettingsCallback.Navigator)?.navigateToAboutUs()
            SubSettingsActionType.RateUs -> (activity as? SettingsCallback.Navigator)?.navigateToRateUs()
            SubSettingsActionType.Contributors -> (activity as? SettingsCallback.Navigator)?.navigateToContributors()
            SubSettingsActionType.TermsAndPrivacy -> (activity as? SettingsCallback.Navigator)?.navigateToTaC()
            SubSettingsActionType.MyAddresses -> (activity as? SettingsCallback.Navigator)?.navigateToAddresses()
            SubSettingsActionType.Brands -> navigateToPreferenceSelection("brand")
            SubSettingsActionType.Sizes -> navigateToPreferenceSelection("size")
            SubSettingsActionType.Categories -> navigateToPreferenceSelection("category")
            SubSettingsActionType.Gender -> navigateToPreferenceSelection("gender")
            SubSettingsActionType.BlockedUsers -> (activity as? SettingsCallback.Navigator)?.navigateToBlockedUsers()
        }
    }

    /**
     * The launch comes first and the transition override second, because overridePendingTransition
     * applies to the activity start just requested. The type string is the contract's input. If
     * activity is null, the animation override is skipped.
     */
    private fun navigateToPreferenceSelection(type: String) {
        resultUpdatePreferences.launch(type)
        activity?.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)
    }
}
