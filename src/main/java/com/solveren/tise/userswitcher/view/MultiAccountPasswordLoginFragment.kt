/*
 * Lets a user sign in to another account with email-or-phone and password. Each field gets a
 * validator, registered with a 1000L argument, that asks the view model whether its text is valid.
 * It then marks that field valid or invalid and recomputes the sign-in button's enabled state from
 * both fields. Clicking sign in closes the keyboard before calling postLogin. The view model's
 * events then drive the button's loading state, an error bar on the host activity, and a success
 * call to a host that implements Callback.
 */
package com.solveren.tise.userswitcher.view

import android.os.Bundle
import android.text.InputFilter
import android.view.View
import androidx.fragment.app.viewModels
import com.google.android.material.appbar.MaterialToolbar
import com.solveren.tise.R
import com.solveren.tise.activities.BaseAppCompatActivity
import com.solveren.tise.components.base.AbsReAuthFragment
import com.solveren.tise.databinding.FragmentMultiAccountPasswordLoginBinding
import com.solveren.tise.kotlinext.executeAfterCloseKeyboard
import com.solveren.tise.kotlinext.showErrorMessageBar
import com.solveren.tise.userswitcher.viewmodel.MultiAccountPasswordLoginViewModel
import com.solveren.tise.utils.binding.FragmentViewBindingDelegate
import com.solveren.tise.widgets.SpaceInputFilter
import com.solveren.tise.widgets.TiseInputLayout
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt generates Hilt_MultiAccountPasswordLoginFragment as a subclass of AbsReAuthFragment, and
 * this class extends that generated base so injection works.
 */
@AndroidEntryPoint(AbsReAuthFragment::class)
class MultiAccountPasswordLoginFragment :
    Hilt_MultiAccountPasswordLoginFragment<MultiAccountPasswordLoginViewModel>(
        R.layout.fragment_multi_account_password_login
    ) {

    private val binding by FragmentViewBindingDelegate(
        FragmentMultiAccountPasswordLoginBinding::class.java, this
    )
    /**
     * Scoped to this fragment; provideViewModel hands this same instance to the base class.
     */
    private val viewModel by viewModels<MultiAccountPasswordLoginViewModel>()
    override fun getTAG(): String = Companion.TAG

    companion object {
        const val TAG = "MultiAccountPasswordLogin"

        fun newInstance(): MultiAccountPasswordLoginFragment {
            return MultiAccountPasswordLoginFragment()
        }
    }

    override fun provideViewModel(): MultiAccountPasswordLoginViewModel {
        return viewModel
    }

    override fun getToolbar(): MaterialToolbar {
        return binding.toolbar
    }

    override fun hasBackNavigation(): Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupInputField(binding.inputEmailOrPhone) {
            viewModel.isPhoneOrEmailValid(binding.inputEmailOrPhone.text)
        }
        binding.inputEmailOrPhone.filters = arrayOf<InputFilter>(SpaceInputFilter())

        setupInputField(binding.inputPassword) {
            viewModel.isPasswordValid(binding.inputPassword.text)
        }

        binding.btnSignIn.setOnClickListener {
            // The field texts are read when the block runs, after the keyboard closes, not at
            // click time.
            executeAfterCloseKeyboard {
                viewModel.postLogin(binding.inputEmailOrPhone.text, binding.inputPassword.text)
            }
        }

        // Observing with viewLifecycleOwner ties the handler to the view's lifetime, so it stops
        // before the binding is gone.
        viewModel.event.observe(viewLifecycleOwner) { event ->
            when (event) {
                is MultiAccountPasswordLoginViewModel.Event.ToggleLoading -> {
                    binding.btnSignIn.toggleLoading(event.show)
                }

                is MultiAccountPasswordLoginViewModel.Event.Error -> {
                    (activity as? BaseAppCompatActivity)?.showErrorMessageBar(event.message)
                }

                is MultiAccountPasswordLoginViewModel.Event.UserLoggedIn -> {
                    (activity as? Callback)?.onUserLoggedIn()
                }

                else -> {}
            }
        }
    }

    private fun setupInputField(inputView: TiseInputLayout, isValid: (CharSequence) -> Boolean) {
        inputView.visibility = View.VISIBLE
        inputView.setOnValidateListener(1000L) {
            // If the fragment is detached, activity is null and the update is skipped;
            // runOnUiThread keeps view changes on the main thread.
            activity?.runOnUiThread { updateInputField(inputView, isValid(inputView.text)) }
        }
    }

    private fun updateInputField(inputView: TiseInputLayout, isValidInput: Boolean) {
        // Both fields are re-checked on every validation, whichever field fired, so the button
        // never reflects a stale value of the other field.
        binding.btnSignIn.isEnabled = viewModel.isFormValid(
            binding.inputEmailOrPhone.text, binding.inputPassword.text
        )

        // Only the field whose validator fired gets its status changed.
        if (isValidInput) inputView.setStatus(TiseInputLayout.STATUS_VALID)
        else inputView.setStatus(TiseInputLayout.STATUS_INVALID)
    }

    interface Callback {
        fun onUserLoggedIn()
    }
}
