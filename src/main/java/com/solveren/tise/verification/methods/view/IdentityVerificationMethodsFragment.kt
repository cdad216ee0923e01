/*
 * Lets the user choose between digital verification through a provider and, when it is enabled,
 * manual verification. Observers on the view model's provider name and manual flag together set
 * the button and subtitle texts. A progress flag toggles the primary button, and events either
 * show errors or open the digital screen with a URL. Navigating and aborting both go through the
 * host callback.
 */
package com.solveren.tise.verification.methods.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.solveren.tise.R
import com.solveren.tise.commons.enableWithAlpha
import com.solveren.tise.databinding.FragmentIdentityVerificationMethodsBinding
import com.solveren.tise.utils.binding.FragmentViewBindingDelegate
import com.solveren.tise.verification.AbsIdentityVerificationFragment
import com.solveren.tise.verification.digital.view.IdentityVerificationDigitalFragment
import com.solveren.tise.verification.manual.view.IdentityVerificationManualFragment
import com.solveren.tise.verification.methods.viewmodel.IdentityVerificationMethodsViewModel
import com.solveren.tise.verification.methods.viewmodel.IdentityVerificationMethodsViewModel.Event
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt makes the generated Hilt_IdentityVerificationMethodsFragment extend
 * AbsIdentityVerificationFragment, and this class passes its layout id through that generated
 * base.
 */
@AndroidEntryPoint(AbsIdentityVerificationFragment::class)
class IdentityVerificationMethodsFragment :
    Hilt_IdentityVerificationMethodsFragment(R.layout.fragment_identity_verification_methods) {

    companion object {
        const val TAG = "UserVerificationMethodsFragment"

        fun newInstance() = IdentityVerificationMethodsFragment()
    }

    override fun getTAG(): String = TAG

    private val binding by FragmentViewBindingDelegate(FragmentIdentityVerificationMethodsBinding::class.java, this)
    /**
     * viewModels() returns a Lazy, so reading .value inside lazy creates the view model on first
     * access, which happens in observeViewModel.
     */
    private val viewModel by lazy { viewModels<IdentityVerificationMethodsViewModel>().value }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are tied to viewLifecycleOwner, so they are removed when the view is destroyed
        // and added again on the next onViewCreated.
        observeViewModel()
        binding.apply {
            btnPrimary.setOnClickListener {
                viewModel.onPrimaryMethodClicked()
            }
            btnTertiary.setOnClickListener {
                // A null flag, before the value has loaded, counts the same as false, so the click
                // aborts instead of opening manual verification.
                if (viewModel.manualVerificationEnabled.value == true) {
                    callback?.navigateTo(
                        IdentityVerificationManualFragment.newInstance(),
                        "UserManualVerificationFragment"
                    )
                } else {
                    callback?.onAbort()
                }
            }
            toolbar.setNavigationOnClickListener {
                callback?.onAbort()
            }
        }
    }

    // Texts are only updated once both the provider name and the manual verification state are known
    private fun onManualVerificationStateOrProviderNameChanged(
        providerName: String?, manualVerificationEnabled: Boolean?
    ) {
        // Example: providerName "X" with the flag still null changes nothing. When the flag then
        // arrives as false, the primary button gets the digital text with "X", the tertiary button
        // becomes Close and the subtitle shows the digital-only body.
        if (!providerName.isNullOrEmpty() && manualVerificationEnabled != null) {
            binding.apply {
                btnPrimary.text = getString(R.string.verify__button_text_digital, providerName)
                if (manualVerificationEnabled == true) {
                    btnTertiary.text =
                        getString(R.string.verify__button_text_manual, providerName)
                    tvSubTitle.text = getString(R.string.verify__body_text, providerName)
                } else {
                    btnTertiary.text = getString(R.string.close)
                    tvSubTitle.text = getString(R.string.verify__body_text__digitalOnly)
                }
            }
        }
    }

    private fun observeViewModel() {
        // Each observer pairs its new value with the other LiveData's current value, so whichever
        // value arrives last triggers the complete update.
        viewModel.providerName.observe(viewLifecycleOwner) { providerName ->
            onManualVerificationStateOrProviderNameChanged(
                providerName,
                viewModel.manualVerificationEnabled.value
            )
        }
        viewModel.manualVerificationEnabled.observe(viewLifecycleOwner) { manualVerificationEnabled ->
            onManualVerificationStateOrProviderNameChanged(
                viewModel.providerName.value,
                manualVerificationEnabled
            )
        }
        // The primary button is disabled while progressState is true and enabled again when it
        // turns false.
        viewModel.progressState.observe(viewLifecycleOwner, Observer { state ->
            binding.btnPrimary.enableWithAlpha(!state)
        })
        viewModel.event.observe(viewLifecycleOwner, Observer { event ->
            when (event) {
                is Event.ShowError -> {
                    // A null message falls back to the generic error string.
                    val message = event.message ?: getString(R.string.something_went_wrong)
                    showError(message)
                }
                is Event.NavigateDigitalVerification -> {
                    callback?.navigateTo(
                        IdentityVerificationDigitalFragment.newInstance(event.url),
                        "IdentityVerificationDigitalFragment"
                    )
                }
            }
        })
    }

}
