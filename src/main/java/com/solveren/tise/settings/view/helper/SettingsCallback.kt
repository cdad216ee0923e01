/*
 * Declares two callback contracts for the settings screens: one reports that the settings fragment
 * is ready, the other lists the navigation and dialog actions a settings view can ask its host to
 * perform. The outer interface has no members of its own.
 */
package com.solveren.tise.settings.view.helper

import com.solveren.tise.settings.view.fragments.subsettings.SubSettingsType

interface SettingsCallback {

    interface SettingsFragmentState {
        fun onSettingsFragmentReady()
    }

    interface Navigator {
        fun navigateToAboutUs()
        fun navigateToRateUs()
        fun navigateToTaC()
        fun navigateToPayoutStatus()
        fun navigateUpdateUserName()
        fun navigateUpdateName()
        fun navigateToEmail()
        fun navigateToPhoneNumber()
        fun navigateToAddresses()
        fun navigateToBio()
        fun navigateToPaymentCards()
        fun navigatePayouts()
        fun navigateToBlockedUsers()
        fun navigateToVacationMode()
        fun navigateToChangePassword()
        fun showUpdateProfilePhotoBottomSheet()
        fun navigateDeleteMyAccount()
        fun navigateToMembership()
        fun showInviteFriendsDialog()
        /**
         * Unlike the other methods, this one takes a SubSettingsType argument instead of having
         * one method per screen.
         */
        fun onSubSettingSelected(settingType: SubSettingsType)
        fun navigateToContributors()
    }

}
