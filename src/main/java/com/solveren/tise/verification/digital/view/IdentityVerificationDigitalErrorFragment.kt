/*
 * Shows the error screen at the end of the digital identity check and keeps the user there until
 * they pick an action. Back presses are swallowed, the Lottie animation starts after
 * delayOnLifecycle(300), and the two buttons hand control to the host callback, either to restart
 * the flow or to abort it.
 */
package com.solveren.tise.verification.digital.view

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import com.solveren.tise.R
import com.solveren.tise.databinding.FragmentIdentityVerificationDigitalErrorBinding
import com.solveren.tise.kotlinext.delayOnLifecycle
import com.solveren.tise.utils.binding.FragmentViewBindingDelegate
import com.solveren.tise.verification.AbsIdentityVerificationFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(AbsIdentityVerificationFragment::class)
class IdentityVerificationDigitalErrorFragment :
    Hilt_IdentityVerificationDigitalErrorFragment(R.layout.fragment_identity_verification_digital_error) {
    companion object {
        const val TAG = "IdentityVerificationDigitalErrorFragment"

        fun newInstance(): IdentityVerificationDigitalErrorFragment {
            return IdentityVerificationDigitalErrorFragment()
        }
    }

    private val binding by FragmentViewBindingDelegate(
        FragmentIdentityVerificationDigitalErrorBinding::class.java,
        this
    )

    override fun getTAG(): String = TAG

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Block back navigation
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner) {}

        // Start animation
        delayOnLifecycle(300) {
            binding.lottieAnim.playAnimation()
        }

        // Restart and abort are only forwarded to the callback. With no callback attached, either
        // tap does nothing.
        binding.btnPrimary.setOnClickListener {
            callback?.onRestartFlow()
        }

        binding.btnTertiary.setOnClickListener {
            callback?.onAbort()
        }
    }
}
