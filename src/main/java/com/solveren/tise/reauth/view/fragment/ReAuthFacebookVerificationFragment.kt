/*
 * Runs a Facebook re-authentication screen with a titled toolbar, a cancel button and a visible
 * view that clicks a hidden Facebook login button. A successful login result goes to the view
 * model. The view model's loading state toggles a progress overlay, and its events either tell the
 * hosting activity that verification succeeded or show an error bar. Activity callbacks happen
 * only when the host implements ReAuthActivityCallback; otherwise the safe casts give null and
 * nothing is called.
 */
package com.solveren.tise.reauth.view.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import com.solveren.tise.R
import com.solveren.tise.databinding.FragmentReAuthFbVerificationBinding
import com.solveren.tise.kotlinext.toggleSoftKeyBoard
import com.solveren.tise.reauth.view.helper.ReAuthActivityCallback
import com.solveren.tise.reauth.viewmodel.ReAuthFacebookVerificationViewModel
import com.solveren.tise.utils.IconMessage
import com.solveren.tise.utils.binding.FragmentViewBindingDelegate
import com.solveren.tise.widgets.MessageBar
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class ReAuthFacebookVerificationFragment :
    Hilt_ReAuthFacebookVerificationFragment(R.layout.fragment_re_auth_fb_verification) {

    /**
     * Lazy, so the manager is created on first use, which is the registerCallback call in
     * initFacebookButton.
     */
    private val mCallbackManager by lazy {
        CallbackManager.Factory.create()
    }

    private val binding by FragmentViewBindingDelegate(FragmentReAuthFbVerificationBinding::class.java, this)

    private val viewModel: ReAuthFacebookVerificationViewModel by viewModels()

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Hides the soft keyboard when the view appears, before any other setup.
        toggleSoftKeyBoard(false, binding.root)
        initToolbar()
        observeViewModel()
        initFacebookButton()
    }

    private fun initToolbar() {
        // If arguments or the key are missing, the title is null and is passed to setTitle as is.
        val pageTitle = arguments?.getString(EXTRA_PAGE_TITLE)
        binding.toolbar.setTitle(pageTitle)
        binding.btnCancel.setOnClickListener {
            (activity as? ReAuthActivityCallback)?.onCloseButtonClicked()
        }
    }

    private fun observeViewModel() {
        // Observers are tied to viewLifecycleOwner, so they detach when the view is destroyed and
        // are added again when onViewCreated runs on a recreated view.
        viewModel.loadingState.observe(viewLifecycleOwner) {
            binding.progressLayout.isVisible = it
        }
        viewModel.event.observe(viewLifecycleOwner) {
            when (it) {
                is ReAuthFacebookVerificationViewModel.Event.VerificationComplete -> {
                    (activity as? ReAuthActivityCallback)?.onVerificationSucceeded()
                }
                is ReAuthFacebookVerificationViewModel.Event.ShowError -> {
                    showError(it.errorMessage)
                }
            }
        }
    }

    private fun initFacebookButton() {
        binding.btnLoginFb.registerCallback(mCallbackManager, loginCallback)
        // The visible replacement view forwards clicks to the hidden Facebook login button
        binding.llFbReplacement.setOnClickListener {
            binding.btnLoginFb.performClick()
        }
    }

    private fun showError(message: String?) {
        // With no attached activity, no error is shown at all.
        activity?.let {
            // A null message falls back to the generic text, for example for a FacebookException
            // without a message.
            val errorMessage = message ?: it.getString(R.string.something_went_wrong)
            val messageBar = MessageBar(it)
            val msg = IconMessage(errorMessage, IconMessage.Type.PLAIN)
            // Shows the bar in the activity's R.id.container when that view exists, else in the
            // window's content root.
            messageBar.show(
                msg,
                it.findViewById<ViewGroup>(R.id.container) ?: it.findViewById<ViewGroup>(android.R.id.content)
            )
        }
    }

    /**
     * Only a successful login reaches the view model. Cancel shows no message and an error shows
     * one; neither changes the loading state.
     */
    private val loginCallback = object : FacebookCallback<LoginResult> {
        override fun onSuccess(result: LoginResult) {
            // The result is passed on unchanged; any loading or outcome then comes back through
            // the observed LiveData.
            viewModel.onFacebookApiResulted(result)
        }

        override fun onCancel() {
            // Nothing to do.
        }

        override fun onError(error: FacebookException) {
            showError(error.message)
        }
    }

    companion object {
        const val TAG = "ReAuthFacebookVerificationFragment"
        private const val EXTRA_PAGE_TITLE = "_extra_page_title"

        fun newInstance(title: String) = ReAuthFacebookVerificationFragment().apply {
            // Stores the title in the arguments bundle, which Android keeps across fragment
            // recreation, so initToolbar can read it back.
            arguments = bundleOf(EXTRA_PAGE_TITLE to title)
        }
    }
}
