/*
 * Shows the confirmation after a manual verification request, building the description from an
 * HTML string resource filled in with the email passed through the arguments. Back presses are
 * swallowed while the view exists, so the primary button, which ends the whole flow through the
 * base class callback, is the way out.
 */
package com.solveren.tise.verification.manual.view

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import com.solveren.tise.R
import com.solveren.tise.databinding.FragmentIdentityVerificationManualSuccessBinding
import com.solveren.tise.utils.binding.FragmentViewBindingDelegate
import com.solveren.tise.verification.AbsIdentityVerificationFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(AbsIdentityVerificationFragment::class)
class IdentityVerificationManualSuccessFragment :
    Hilt_IdentityVerificationManualSuccessFragment(R.layout.fragment_identity_verification_manual_success) {

    private val binding by FragmentViewBindingDelegate(FragmentIdentityVerificationManualSuccessBinding::class.java, this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnPrimary.setOnClickListener {
            callback?.onFinishFlow()
        }
        // An enabled callback with an empty body takes every back press while the view lifecycle
        // is active, so the user cannot go back to the request screen.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, true) { }
        // Inside run, this is the email string. If the argument is missing, the description keeps
        // the text from the layout.
        arguments?.getString(ARG_EMAIL)?.run {
            // Legacy HTML mode turns markup in the resource into styled text after the email is
            // put in.
            binding.tvDesc.text = HtmlCompat.fromHtml(
                getString(R.string.verify__manual__sent__body_text, this),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
        }
    }

    companion object {
        /**
         * The email is kept in the arguments bundle, so it is still there when the system
         * recreates the fragment.
         */
        fun newInstance(email: String) = IdentityVerificationManualSuccessFragment().apply {
            arguments = bundleOf(ARG_EMAIL to email)
        }

        const val TAG = "UserManualVerificationFragment"
        private const val ARG_EMAIL = "_email"
    }

    override fun getTAG() = TAG
}
