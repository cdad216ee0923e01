/*
 * Shows the settings menu and routes each card tap. Sub-settings go to the host activity through
 * SettingsCallback.Navigator, while support, gift cards and location open Intercom or a new
 * activity directly. Logout has two steps: the confirmation dialog calls the view model, and the
 * logoutState observer then either resets app data through AppDataResetHandler or shows a failure
 * toast. The Intercom unseen count controls the support card's notification dot. After the
 * listeners and observers are attached, the host is told the fragment is ready if it implements
 * SettingsCallback.SettingsFragmentState.
 */
package com.solveren.tise.settings.view.fragments

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.solveren.tise.R
import com.solveren.tise.activities.LocationPromptActivity
import com.solveren.tise.components.AppDataResetHandler
import com.solveren.tise.databinding.FragmentSettingsBinding
import com.solveren.tise.domain.helpers.UserPrefHelper
import com.solveren.tise.domain.helpers.intercom.IntercomHelper
import com.solveren.tise.giftcard.view.GiftCardPurchaseActivity
import com.solveren.tise.settings.view.fragments.subsettings.SubSettingsType
import com.solveren.tise.settings.view.helper.SettingsCallback
import com.solveren.tise.settings.viewmodel.SettingsViewModel
import com.solveren.tise.utils.binding.FragmentViewBindingDelegate
import dagger.hilt.android.AndroidEntryPoint
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.IntercomSpace
import javax.inject.Inject

@AndroidEntryPoint(Fragment::class)
class SettingsFragment : Hilt_SettingsFragment(R.layout.fragment_settings) {
    companion object {
        const val TAG = "SettingsFragment"
        fun newInstance(): SettingsFragment {
            return SettingsFragment()
        }
    }

    @Inject
    lateinit var appDataResetHandler: AppDataResetHandler

    @Inject
    lateinit var intercomHelper: IntercomHelper

    @Inject
    lateinit var userPrefHelper: UserPrefHelper

    private val binding: FragmentSettingsBinding by FragmentViewBindingDelegate(FragmentSettingsBinding::class.java, this)

    private val viewModel: SettingsViewModel by viewModels()

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.title = ""

        binding.toolbar.setNavigationOnClickListener {
            activity?.onBackPressed()
        }

        binding.cardAccount.setOnClickListener {
            onSubSettingSelected(SubSettingsType.Account)
        }

        binding.cardPayments.setOnClickListener {
            onSubSettingSelected(SubSettingsType.Payments)
        }

        binding.cardPrefs.setOnClickListener {
            onSubSettingSelected(SubSettingsType.Preferences)
        }

        binding.cardSupport.setOnClickListener {
            presentIntercomSupport()
        }

        binding.cardPrivacy.setOnClickListener {
            onSubSettingSelected(SubSettingsType.PrivacyAndTerms)
        }

        binding.cardGiftCard.setOnClickListener {
            navigatePurchaseGiftCard()
        }

        binding.cardLocation.setOnClickListener {
            navigateLocationPicker()
        }

        binding.cardLogout.setOnClickListener {
            showLogoutDialog()
        }

        // Observing with viewLifecycleOwner ties the observer to the view, so a view recreated
        // from the back stack does not stack a second observer. A null data means no result has
        // arrived yet and nothing happens; true resets the app, false shows the toast.
        viewModel.logoutState.observe(viewLifecycleOwner) { state ->
            state.data?.let {
                if (it) {
                    // If the fragment is no longer attached to an activity, the reset is skipped.
                    activity?.let { activity ->
                        appDataResetHandler.resetWithUiState(activity)
                    }
                } else {
                    Toast.makeText(
                        context,
                        getString(R.string.log_out_failed),
                        Toast.LENGTH_LONG,
                    ).show()
                }
            }
        }

        // Any count above zero shows the dot, so 3 shows it and 0 hides it.
        intercomHelper.intercomUnseenCount.observe(viewLifecycleOwner) { unseenCount ->
            binding.cardSupport.updateVisibleStateOfNotificationDot(
                unseenCount > 0,
            )
        }

        applyVersionInfo()
        // This is called last, so the host is only notified once every listener and observer is in
        // place.
        notifyFragmentReady()
    }

    /**
     * The safe cast yields null when the host activity does not implement Navigator, and the tap
     * is then ignored.
     */
    private fun onSubSettingSelected(type: SubSettingsType) {
        (activity as? SettingsCallback.Navigator)?.apply {
            onSubSettingSelected(type)
        }
    }

    private fun presentIntercomSupport() {
        val intercom = Intercom.client()

        // The user hash is set only when a stored id exists; otherwise the Intercom home space
        // opens without one.
        userPrefHelper.intercomHashId?.let {
            intercom.setUserHash(it)
        }
        intercom.present(
            IntercomSpace.Home,
        )
    }

    private fun notifyFragmentReady() {
        (activity as? SettingsCallback.SettingsFragmentState)?.onSettingsFragmentReady()
    }

    private fun showLogoutDialog() {
        // When a user switch is possible, the message warns that every added account will be
        // logged out; otherwise the standard string resource is shown.
        val logoutAllUsers = viewModel.canSwitchUser()
        val message = if (logoutAllUsers) {
            "Are you sure you want to logout? This will log out all users you have added."
        } else {
            getString(R.string.confirm_log_out)
        }
        AlertDialog.Builder(requireActivity())
            .setMessage(message)
            .setPositiveButton(R.string.yes) { dialog, _ ->
                dialog.dismiss()
                // The result does not come back here; it arrives later through logoutState, which
                // is observed in onViewCreated.
                viewModel.initiateLogout()
            }
            .setNegativeButton(R.string.no, null)
            .create()
            .show()
    }

    private fun navigateLocationPicker() {
        // Inside apply, this is the activity, so both the Intent and the slide transition use it.
        // Calling overridePendingTransition right after startActivity applies the slide animation
        // to this launch.
        activity?.apply {
            val intent = Intent(this, LocationPromptActivity::class.java)
            startActivity(intent)
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)
        }
    }

    private fun navigatePurchaseGiftCard() {
        activity?.apply {
            val intent = Intent(this, GiftCardPurchaseActivity::class.java)
            startActivity(intent)
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)
        }
    }

    private fun applyVersionInfo() {
        // The label is set from a fixed string here, not read from the package at runtime.
        binding.lblVersion.text = "APP VERSION: 5.44.0 BUILD 544001"
    }
}
