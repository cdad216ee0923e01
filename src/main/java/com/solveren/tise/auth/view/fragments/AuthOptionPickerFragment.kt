/*
 * Offers a choice between signing up and signing in, and reports which was picked by firing the
 * matching event on the AuthViewModel shared with the hosting activity. The fragment does not
 * navigate itself; it is up to whatever observes those events to react.
 */
package com.solveren.tise.auth.view.fragments

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import com.solveren.tise.R
import com.solveren.tise.auth.viewmodel.AuthViewModel
import com.solveren.tise.databinding.FragmentAuthOptionPickerBinding
import com.solveren.tise.utils.binding.FragmentViewBindingDelegate
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class AuthOptionPickerFragment : Hilt_AuthOptionPickerFragment(R.layout.fragment_auth_option_picker) {

    companion object {
        const val TAG = "AuthOptionPickerFragment"

        /**
         * Takes no arguments, so every instance starts with the same state.
         */
        fun newInstance(): AuthOptionPickerFragment {
            return AuthOptionPickerFragment()
        }
    }

    // Shared with the hosting activity
    private val onboardViewModel: AuthViewModel by lazy {
        // Read lazily through the activity, so it must first be accessed only after the fragment
        // is attached.
        requireActivity().viewModels<AuthViewModel>().value
    }
    private val binding by FragmentViewBindingDelegate(FragmentAuthOptionPickerBinding::class.java, this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Replaces the activity title while this screen is showing.
        activity?.title = getString(R.string.title_continue_with_phone)

        binding.btnSignUp.setOnClickListener {
            onboardViewModel.continueSignUpEvent.call()
        }

        binding.btnSignIn.setOnClickListener {
            onboardViewModel.continueSignInEvent.call()
        }

    }
}
