/*
 * Shows the manual identity verification screen, with the user's email from the view model, a
 * button that starts verification and a button that opens the email update screen. The view model
 * answers through one-off events, which either show an error or open the success screen with the
 * address the email was sent to, and through a progress flag that blocks the primary button. Data
 * is reloaded on every resume. All navigation goes through the base class's nullable callback, so
 * taps do nothing while it is null.
 */
package com.solveren.tise.verification.manual.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.solveren.tise.R
import com.solveren.tise.commons.enableWithAlpha
import com.solveren.tise.databinding.FragmentIdentityVerificationManualBinding
import com.solveren.tise.profile.email.view.UpdateEmailFragment
import com.solveren.tise.utils.binding.FragmentViewBindingDelegate
import com.solveren.tise.verification.AbsIdentityVerificationFragment
import com.solveren.tise.verification.manual.viewmodel.IdentityVerificationManualViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(AbsIdentityVerificationFragment::class)
class IdentityVerificationManualFragment : Hilt_IdentityVerificationManualFragment(R.layout.fragment_identity_verification_manual) {

    private val viewModel by viewModels<IdentityVerificationManualViewModel>()
    private val binding by FragmentViewBindingDelegate(FragmentIdentityVerificationManualBinding::class.java, this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()

        binding.toolbar.setNavigationOnClickListener {
            callback?.onBackNavigation()
        }
        // Observers are tied to the view's lifecycle, so they stop when the view is destroyed and
        // are added again when it is recreated.
        viewModel.userEmail.observe(viewLifecycleOwner) { email ->
            binding.tvEmail.text = email
        }
        binding.btnPrimary.setOnClickListener {
            viewModel.startManualVerification()
        }
        binding.btnTertiary.setOnClickListener {
            callback?.navigateTo(UpdateEmailFragment.newInstance(), "UpdateEmailFragment")
        }
    }

    private fun observeViewModel() {
        // Each event is handled only as it arrives, so the screen switch or error is not part of
        // the screen's lasting state.
        viewModel.event.observe(viewLifecycleOwner) {
            when (it) {
                is IdentityVerificationManualViewModel.Event.ShowError -> showError(it.message ?: getString(R.string.something_went_wrong))
                is IdentityVerificationManualViewModel.Event.NavigateSuccessScreen -> {
                    // The email carried by the event is passed to the success screen, which puts
                    // it in the confirmation text.
                    callback?.navigateTo(
                        IdentityVerificationManualSuccessFragment.newInstance(it.sentEmail),
                        IdentityVerificationManualSuccessFragment.TAG
                    )
                }
            }
        }
        viewModel.progressState.observe(viewLifecycleOwner) {
            // Block the primary button while a request is in progress
            binding.btnPrimary.enableWithAlpha(!it)
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including the first, so the email and related data are
        // fetched again whenever the screen comes back to the front.
        viewModel.onRefreshData()
    }

    companion object {
        fun newInstance() = IdentityVerificationManualFragment()
        const val TAG = "UserManualVerificationFragment"
    }

    override fun getTAG() = TAG
}
