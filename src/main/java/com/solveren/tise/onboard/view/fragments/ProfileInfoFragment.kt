/*
 * Builds the onboarding profile form by showing only the input fields that the shared view model
 * reports as still needed. For each needed field it reveals the matching input and sets the
 * field's helper message. It attaches a validator that passes the current text to the view model's
 * change handler, and observes that field's status LiveData to mark the input as in progress,
 * valid or invalid. Observers are bound to the view lifecycle, so setup runs in onViewCreated.
 */
package com.solveren.tise.onboard.view.fragments

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import com.solveren.tise.R
import com.solveren.tise.commons.notNullOrEmpty
import com.solveren.tise.databinding.FragmentProfileInfoBinding
import com.solveren.tise.onboard.viewmodel.OnboardViewModel
import com.solveren.tise.utils.binding.FragmentViewBindingDelegate
import com.solveren.tise.widgets.TiseInputLayout
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class ProfileInfoFragment : Hilt_ProfileInfoFragment(R.layout.fragment_profile_info) {

    private val binding: FragmentProfileInfoBinding by FragmentViewBindingDelegate(
        FragmentProfileInfoBinding::class.java, this
    )

    // Shared with the hosting activity
    private val viewModel: OnboardViewModel by lazy {
        // Resolved on first use, which is in onViewCreated; requireActivity throws if the fragment
        // is not attached at that point.
        requireActivity().viewModels<OnboardViewModel>().value
    }
    companion object{
        const val TAG = "UserInformationFragment"
        fun newInstance(): ProfileInfoFragment {
            return ProfileInfoFragment()
        }
    }

    /**
     * inProgress takes priority over validity, so a status with inProgress true and valid true
     * shows as in progress; a null valid falls through to invalid.
     */
    private fun setStatus(inputView: TiseInputLayout, fieldStatus: LiveData<OnboardViewModel.FieldStatus>) {
        fieldStatus.observe(viewLifecycleOwner) {
            if (it.inProgress)
                inputView.setStatus(TiseInputLayout.STATUS_IN_PROGRESS)
            else if (it.valid == true)
                inputView.setStatus(TiseInputLayout.STATUS_VALID)
            else {
                inputView.setStatus(TiseInputLayout.STATUS_INVALID)
                // Error text is pushed only when notNullOrEmpty accepts it; otherwise only the
                // invalid status is set.
                if (notNullOrEmpty(it.error))
                    inputView.setErrorText(it.error)
            }
        }
    }

    private fun setInputField(
        inputView: TiseInputLayout, helperText: String?,
        fieldStatus: LiveData<OnboardViewModel.FieldStatus>, validator: () -> Unit
    ) {
        inputView.setVisibility(View.VISIBLE)
        helperText?.let { inputView.setHelperText(it) }
        // The validator runs on the UI thread through the host activity; if the fragment has no
        // activity at that moment, the call is skipped.
        inputView.setOnValidateListener(1000, onValidate = {
            activity?.runOnUiThread(validator)
        })
        setStatus(inputView, fieldStatus)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Field names not matched below are ignored, and inputs for fields not in the list are
        // left as the layout defines them.
        for (userInfoField in viewModel.getUserInfoFieldsNeeded()) {
            when (userInfoField.field) {
                "firstName"-> setInputField(
                    binding.firstName, userInfoField.message,
                    viewModel.firstNameStatus
                ) { viewModel.onFirstNameChanged(binding.firstName.text) }
                "lastName" -> setInputField(
                    binding.lastName, userInfoField.message,
                    viewModel.lastNameStatus
                ) { viewModel.onLastNameChanged(binding.lastName.text) }
                "username" -> setInputField(
                    binding.username, userInfoField.message,
                    viewModel.usernameStatus
                ) {
                    setStatus(binding.username, viewModel.usernameStatus)
                    viewModel.onUsernameChanged(binding.username.text)
                }
                "email" -> setInputField(
                    binding.email, userInfoField.message,
                    viewModel.emailStatus
                ) {
                    setStatus(binding.email, viewModel.emailStatus)
                    viewModel.onEmailChanged(binding.email.text)
                }
                "password" -> {
                    binding.password.editText.setTypeface(Typeface.SANS_SERIF)
                    setInputField(
                        binding.password, userInfoField.message,
                        viewModel.passwordStatus
                    ) { viewModel.onPasswordChanged(binding.password.text) }
                }
            }
        }
    }
}
