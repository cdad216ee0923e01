/*
 * Runs the screen where the user types the SMS code that verifies a phone number. newInstance puts
 * the PhoneVerification and a title flag in the arguments, and the fragment reads them back later.
 * Next is enabled only while the validator accepts the typed code. Pressing it sends the code ID
 * and the typed text to the view model, which is shared with the activity. Error events from that
 * view model show a MessageBar, and its in-progress flag swaps the button label for a progress
 * bar.
 */
package com.solveren.tise.auth.view.fragments

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import com.solveren.tise.R
import com.solveren.tise.adapters.TextWatcherAdapter
import com.solveren.tise.auth.viewmodel.PhoneVerificationViewModel
import com.solveren.tise.components.base.AbsReAuthFragment
import com.solveren.tise.databinding.FragmentVerifyPhoneBinding
import com.solveren.tise.domain.model.auth.SMSVerification
import com.solveren.tise.kotlinext.getSafeInsetTop
import com.solveren.tise.kotlinext.hideSoftKeyboard
import com.solveren.tise.utils.IconMessage
import com.solveren.tise.utils.binding.FragmentViewBindingDelegate
import com.solveren.tise.utils.validator.AuthValidatorUtil
import com.solveren.tise.widgets.MessageBar
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The annotation names AbsReAuthFragment as the real base, so the generated
 * Hilt_VerifyPhoneFragment sits between them and performs the field injection.
 */
@AndroidEntryPoint(AbsReAuthFragment::class)
class VerifyPhoneFragment :
    Hilt_VerifyPhoneFragment<PhoneVerificationViewModel>(R.layout.fragment_verify_phone) {
    companion object {
        const val TAG = "VerifyPhoneFragment"
        private const val ARG_PHONE_VERIFICATION = "_phone_verification"
        private const val ARG_NO_TITLE = "_no_title"

        fun newInstance(
            phoneVerification: PhoneVerificationViewModel.PhoneVerification,
            noTitle: Boolean = false
        ): VerifyPhoneFragment {
            // Build the fragment through this method, because verifyPhoneNumber throws when the
            // PhoneVerification argument is absent.
            return VerifyPhoneFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(ARG_NO_TITLE, noTitle)
                    putParcelable(ARG_PHONE_VERIFICATION, phoneVerification)
                }
            }
        }
    }

    /**
     * Hilt fills this in during attach, so it is ready before the text listener below can run.
     */
    @Inject
    lateinit var authValidatorUtil: AuthValidatorUtil
    private val binding by FragmentViewBindingDelegate(FragmentVerifyPhoneBinding::class.java, this)

    // Shared with the hosting activity so the verification state survives fragment changes
    private val viewModel by lazy {
        requireActivity().viewModels<PhoneVerificationViewModel>().value
    }

    override fun getTAG(): String = "VerifyPhoneFragment"

    override fun provideViewModel(): PhoneVerificationViewModel = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If arguments is null, null is passed, and the view model picks the visibility from that
        // nullable flag.
        binding.lblEnterSmsCode.visibility =
            viewModel.getTitleVisibility(arguments?.getBoolean(ARG_NO_TITLE))

        binding.smsCode.addOnTextChangedListener(object : TextWatcherAdapter() {
            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // This runs on every text change, so the button tracks the current text; removing
                // a character that makes the code invalid disables it again.
                if (authValidatorUtil.isSMSCodeValid(s)) {
                    binding.btnNext.isEnabled = true
                } else {
                    binding.btnNext.isEnabled = false
                }
            }
        })

        binding.btnNext.setOnClickListener {
            verifyPhoneNumber()
        }

        viewModel.apiErrorEvent.observe(viewLifecycleOwner) {
            showErrorSnack(it?.errorMessage)
        }

        viewModel.phoneVerificationInProgress.observe(viewLifecycleOwner) { isOTPVerificationInProgress ->
            if (isOTPVerificationInProgress) {
                binding.progressBar.visibility = View.VISIBLE
                // The label is cleared so the progress bar is the only thing visible on the
                // button; the else branch puts the label back.
                binding.btnNext.text = null
            } else {
                binding.progressBar.visibility = View.GONE
                binding.btnNext.text = getString(R.string.next)
            }
        }
    }

    private fun verifyPhoneNumber() {
        activity?.hideSoftKeyboard()

        val phoneVerification =
            arguments?.getParcelable<PhoneVerificationViewModel.PhoneVerification>(
                ARG_PHONE_VERIFICATION
            )

        // Arguments are only set in newInstance, so a fragment created any other way fails here on
        // the first tap.
        if (phoneVerification == null) {
            throw IllegalArgumentException("SMS Code ID is required to verify phone")
        } else {
            // The code ID from the earlier request is paired with the typed code, and the full
            // PhoneVerification goes along with them.
            viewModel.postVerifyPhoneRequest(
                SMSVerification(
                    phoneVerification.SMSCodeID,
                    binding.smsCode.text.toString()
                ), phoneVerification
            )
        }
    }

    private fun showErrorSnack(message: CharSequence?) {
        val messageBar =
            MessageBar(requireContext(), requireActivity().getSafeInsetTop())
        // A null message falls back to the generic error string. The bar is attached to the
        // activity's content view and stays for 5000 ms.
        messageBar.show(
            IconMessage(
                message ?: getString(R.string.something_went_wrong),
                IconMessage.Type.ERROR
            ),
            requireActivity().findViewById<View>(android.R.id.content) as ViewGroup,
            5000L,
            null,
            null
        )
    }
}
