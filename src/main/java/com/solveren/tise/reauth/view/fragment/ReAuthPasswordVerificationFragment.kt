/*
 * Shows a password re-entry screen for re-authentication and passes the result to a host activity
 * that may implement ReAuthActivityCallback. Typed text goes to the view model when the field's
 * validate listener fires and again when save is tapped. The view model answers through three
 * LiveData streams observed with the view lifecycle: loading shows the progress overlay,
 * actionButtonState enables the save button, and events either show an error bar or tell the host
 * that verification succeeded. The toolbar title comes from the arguments set by newInstance.
 * While the keyboard is open, a keyboard listener lifts the save button above it.
 */
package com.solveren.tise.reauth.view.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.solveren.tise.R
import com.solveren.tise.databinding.FragmentReAuthPasswordVerificationBinding
import com.solveren.tise.kotlinext.delayOnLifecycle
import com.solveren.tise.kotlinext.toggleSoftKeyBoard
import com.solveren.tise.reauth.view.helper.ReAuthActivityCallback
import com.solveren.tise.reauth.viewmodel.ReAuthPasswordVerificationViewModel
import com.solveren.tise.utils.IconMessage
import com.solveren.tise.utils.binding.FragmentViewBindingDelegate
import com.solveren.tise.widgets.MessageBar
import dagger.hilt.android.AndroidEntryPoint
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent

@AndroidEntryPoint(Fragment::class)
class ReAuthPasswordVerificationFragment :
    Hilt_ReAuthPasswordVerificationFragment(R.layout.fragment_re_auth_password_verification) {

    private val binding by FragmentViewBindingDelegate(
        FragmentReAuthPasswordVerificationBinding::class.java,
        this
    )

    /**
     * The view model is created on first access, which happens in observeViewModel during
     * onViewCreated; the inner viewModels() delegate scopes it to this fragment.
     */
    private val viewModel: ReAuthPasswordVerificationViewModel by lazy {
        val vm: ReAuthPasswordVerificationViewModel by viewModels()
        vm
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        observeViewModel()
        initPasswordField()
        registerKeyboardEventListener()

        // Focusing the password field and opening the keyboard are deferred by 500 ms through
        // delayOnLifecycle rather than run straight away.
        delayOnLifecycle(500L) {
            binding.tilPassword.editText.apply {
                isFocusableInTouchMode = true
                requestFocus()
                toggleSoftKeyBoard(true, this)
            }
        }

        binding.btnSave.setOnClickListener {
            // Sends the field's current text; taps only register while actionButtonState last
            // emitted true.
            viewModel.validatePassword(binding.tilPassword.text.toString())
        }
    }

    /**
     * Gets the updated keyboard height value.
     */
    private fun getKeyboardHeight(): Int {
        val insets = ViewCompat.getRootWindowInsets(requireActivity().window.decorView)
        // When no root insets are available, for example before the decor view is attached, this
        // falls back to the same 16px margin used when the keyboard is closed.
        return insets?.getInsets(WindowInsetsCompat.Type.ime())?.bottom
            ?: resources.getDimensionPixelSize(R.dimen._16px)

    }

    private fun registerKeyboardEventListener() {
        // The listener is registered on the activity and unregistered when this fragment's view is
        // destroyed; isAdded guards the binding and resources access. While the keyboard is open,
        // the save button's bottom margin is raised to the keyboard height, and it returns to 16px
        // when the keyboard closes.
        KeyboardVisibilityEvent.setEventListener(requireActivity(), viewLifecycleOwner) { isOpen ->
            if (isAdded) {
                val mlp = binding.btnSave.layoutParams as ViewGroup.MarginLayoutParams
                mlp.bottomMargin =
                    if (isOpen) getKeyboardHeight() else resources.getDimensionPixelSize(R.dimen._16px)
                binding.btnSave.layoutParams = mlp
            }
        }
    }

    private fun initToolbar() {
        // A missing arguments bundle or title key yields null, leaving the toolbar without a
        // title.
        val toolbarTitle: String? = arguments?.getString(EXTRA_PAGE_TITLE)
        binding.toolbar.title = toolbarTitle
        // The safe cast means a host activity without ReAuthActivityCallback ignores the cancel
        // tap.
        binding.btnCancel.setOnClickListener {
            (activity as? ReAuthActivityCallback)?.onCloseButtonClicked()
        }
    }

    private fun observeViewModel() {
        viewModel.loadingState.observe(viewLifecycleOwner) {
            binding.progressLayout.isVisible = it
        }
        // VerificationComplete does nothing unless the host activity implements
        // ReAuthActivityCallback.
        viewModel.event.observe(viewLifecycleOwner) { event ->
            when (event) {
                is ReAuthPasswordVerificationViewModel.Event.ShowError -> showError(event.errorMessage)
                is ReAuthPasswordVerificationViewModel.Event.VerificationComplete -> {
                    (activity as? ReAuthActivityCallback)?.onVerificationSucceeded()
                }
            }
        }
        viewModel.actionButtonState.observe(viewLifecycleOwner) {
            binding.btnSave.isEnabled = it
        }
    }

    private fun initPasswordField() {
        // Each time the listener fires with its 1000L argument, the view model re-evaluates the
        // current password text, which can change actionButtonState.
        binding.tilPassword.setOnValidateListener(1000L) {
            viewModel.onPasswordInputChanged(binding.tilPassword.text.toString())
        }
    }

    private fun showError(message: String?) {
        // When the fragment is detached, activity is null and no message appears; a null message
        // falls back to the generic error string.
        activity?.let { context ->
            MessageBar(context).show(
                IconMessage(
                    message ?: context.getString(R.string.something_went_wrong),
                    IconMessage.Type.PLAIN
                ),
                context.findViewById<ViewGroup>(R.id.container)
                    ?: context.findViewById(android.R.id.content)
            )
        }
    }

    companion object {
        const val TAG = "ReAuthPasswordVerificationFragment"

        private const val EXTRA_PAGE_TITLE = "_extra_page_title"

        /**
         * The title travels in the arguments bundle, which is kept when the system recreates the
         * fragment; a constructor parameter would be lost.
         */
        fun newInstance(title: String): ReAuthPasswordVerificationFragment {
            return ReAuthPasswordVerificationFragment().apply {
                arguments = Bundle().apply {
                    putString(EXTRA_PAGE_TITLE, title)
                }
            }
        }
    }
}
