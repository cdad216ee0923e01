/*
 * Shows the success screen at the end of the digital identity check. Back presses are swallowed
 * while the view exists, and the Lottie animation starts after delayOnLifecycle(300). The single
 * button passes control to the host callback to finish the flow.
 */
package com.solveren.tise.verification.digital.view

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import com.solveren.tise.R
import com.solveren.tise.databinding.FragmentIdentityVerificationDigitalSuccessBinding
import com.solveren.tise.kotlinext.delayOnLifecycle
import com.solveren.tise.utils.binding.FragmentViewBindingDelegate
import com.solveren.tise.verification.AbsIdentityVerificationFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(AbsIdentityVerificationFragment::class)
class IdentityVerificationDigitalSuccessFragment :
    Hilt_IdentityVerificationDigitalSuccessFragment(R.layout.fragment_identity_verification_digital_success) {
    companion object {
        const val TAG = "IdentityVerificationDigitalSuccessFragment"

        fun newInstance(): IdentityVerificationDigitalSuccessFragment {
            return IdentityVerificationDigitalSuccessFragment()
        }
    }

    private val binding by FragmentViewBindingDelegate(
        FragmentIdentityVerificationDigitalSuccessBinding::class.java,
        this
    )

    override fun getTAG(): String = TAG

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Block back navigation
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner) {}

        // Start animation
        delayOnLifecycle(300) {
            binding.lottieCheck.playAnimation()
        }

        binding.btnPrimary.setOnClickListener {
            // With no callback attached, the tap does nothing.
            callback?.onFinishFlow()
        }
    }

}
