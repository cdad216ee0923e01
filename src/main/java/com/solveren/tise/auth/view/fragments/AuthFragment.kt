/*
 * Serves the first sign-in screen: one button fires a phone-or-email event on the AuthViewModel
 * shared with the activity, and another starts a Facebook login. The Facebook path runs from the
 * custom button, to the SDK login button, to onActivityResult, to mCallbackManager, to
 * loginCallback, which passes the access token to the view model. Failures from the SDK and from
 * the view model's fbLoginErrorEvent are shown the same way, as an error MessageBar over the
 * activity's content view.
 */
package com.solveren.tise.auth.view.fragments

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import com.solveren.tise.R
import com.solveren.tise.auth.viewmodel.AuthViewModel
import com.solveren.tise.databinding.FragmentAuthBinding
import com.solveren.tise.kotlinext.getSafeInsetTop
import com.solveren.tise.utils.IconMessage
import com.solveren.tise.utils.binding.FragmentViewBindingDelegate
import com.solveren.tise.widgets.MessageBar
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class AuthFragment : Hilt_AuthFragment(R.layout.fragment_auth) {

    companion object {
        const val TAG = "AuthFragment"

        fun newInstance(): AuthFragment {
            return AuthFragment()
        }
    }

    // Shared with the hosting activity
    private val onboardViewModel: AuthViewModel by lazy {
        // Scoped to the activity, so this fragment and the activity share one instance; the lazy
        // access must happen only after the fragment is attached, or requireActivity throws.
        requireActivity().viewModels<AuthViewModel>().value
    }
    private val binding by FragmentViewBindingDelegate(FragmentAuthBinding::class.java, this)
    /**
     * Created on first use; both registerCallback and onActivityResult use this same instance, so
     * the result reaches loginCallback.
     */
    private val mCallbackManager: CallbackManager by lazy { CallbackManager.Factory.create() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.title = getString(R.string.app_name)

        // Observing with viewLifecycleOwner drops the observer when the view is destroyed; a null
        // errorMessage falls back to the generic text.
        onboardViewModel.fbLoginErrorEvent.observe(viewLifecycleOwner) {
            MessageBar(
                requireContext(),
                requireActivity().getSafeInsetTop()
            ).show(
                IconMessage(
                    it.errorMessage ?: getString(R.string.something_went_wrong),
                    IconMessage.Type.ERROR
                ),
                requireActivity().findViewById(android.R.id.content)
            )
        }

        binding.btnContinueWithPhoneOrEmail.setOnClickListener {
            onboardViewModel.continueWithPhoneOrEmailEvent.call()
        }

        binding.loginFbButton.let {
            // Binding the button to this fragment sends the login result to this fragment's
            // onActivityResult.
            it.setFragment(this)
            it.registerCallback(mCallbackManager, loginCallback)
        }

        // The styled button just clicks the SDK button, so both start the same login flow.
        binding.btnContinueWithFb.setOnClickListener {
            binding.loginFbButton.performClick()
        }
    }

    /**
     * Set when the fragment is built, so it is ready before onViewCreated registers it.
     */
    private val loginCallback: FacebookCallback<LoginResult> = object : FacebookCallback<LoginResult> {
        override fun onSuccess(result: LoginResult) {
            onboardViewModel.postLoginWithFB(result.accessToken.token)
        }

        // Cancelling shows nothing and leaves the screen as it was.
        override fun onCancel() {
        }

        override fun onError(error: FacebookException) {
            MessageBar(requireContext(), requireActivity().getSafeInsetTop()).show(
                IconMessage(error.message ?: getString(R.string.something_went_wrong), IconMessage.Type.ERROR),
                requireActivity().findViewById(android.R.id.content)
            )
        }
    }

    @Deprecated("Deprecated")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Forwarding to the callback manager is what lets loginCallback run at all.
        mCallbackManager.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }
}
