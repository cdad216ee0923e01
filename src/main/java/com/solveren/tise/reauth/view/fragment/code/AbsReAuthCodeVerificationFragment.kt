/*
 * Hosts a re-authentication code-entry screen whose logic lives in a view model that subclasses
 * supply through provideViewModel. Typed digits go into a hidden text field, are mirrored into the
 * visible code input container, and a finished code comes back through onInputReady to the view
 * model. The view model's event, loading and button-state streams drive the screen's visibility,
 * its error bar, a progress overlay and the resend button. On success or cancel, control passes to
 * the host activity, but only if it implements ReAuthActivityCallback.
 */
package com.solveren.tise.reauth.view.fragment.code

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.solveren.tise.R
import com.solveren.tise.databinding.FragmentReAuthCodeVerificationBinding
import com.solveren.tise.kotlinext.ExtensionUtils
import com.solveren.tise.reauth.view.helper.ReAuthActivityCallback
import com.solveren.tise.reauth.viewmodel.code.AbsReAuthCodeVerificationViewModel
import com.solveren.tise.utils.IconMessage
import com.solveren.tise.utils.binding.FragmentViewBindingDelegate
import com.solveren.tise.widgets.MessageBar
import com.solveren.tise.widgets.twofa.TwoFAInputsContainer

abstract class AbsReAuthCodeVerificationFragment : Fragment(R.layout.fragment_re_auth_code_verification),
    TwoFAInputsContainer.Callback {

    /**
     * The binding is tied to this fragment through the delegate and should only be read while the
     * fragment's view exists.
     */
    protected val binding: FragmentReAuthCodeVerificationBinding by FragmentViewBindingDelegate(
        FragmentReAuthCodeVerificationBinding::class.java,
        this
    )

    /**
     * This is called afresh at every use, so subclasses should return the same view model instance
     * each time.
     */
    abstract fun provideViewModel(): AbsReAuthCodeVerificationViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is started before its streams are observed at the end of this method.
        provideViewModel().initiate()
        // The keyboard is requested once at once and again after the delayed focus in
        // initiateHiddenInputField.
        ExtensionUtils.toggleSoftKeyBoard(this, true, binding.inputFieldHidden)
        initToolbar()
        initCodeInputFields()
        initiateHiddenInputField()
        initBottomActions()
        observeViewModel()
    }

    private fun initiateHiddenInputField() {
        // Disabling long-click and text selection keeps selection and paste actions off the hidden
        // field.
        binding.inputFieldHidden.isLongClickable = false
        binding.inputFieldHidden.setTextIsSelectable(false)
        // Consume all editor actions so the keyboard action key does nothing
        binding.inputFieldHidden.setOnEditorActionListener { _, _, _ -> true }
        // Focus the hidden field and show the keyboard once the view has settled
        ExtensionUtils.delayOnLifecycle(this, 500L) {
            binding.inputFieldHidden.isFocusableInTouchMode = true
            binding.inputFieldHidden.requestFocus()
            ExtensionUtils.toggleSoftKeyBoard(this@AbsReAuthCodeVerificationFragment, true, binding.inputFieldHidden)
        }
        // Mirror the hidden field's text into the visible code inputs
        ExtensionUtils.onTextChanged(binding.inputFieldHidden) {
            // The container receives the field's whole current text on each change, not only the
            // newest character.
            binding.inputContainer.onTextChanged(binding.inputFieldHidden.text.toString())
        }
    }

    open fun observeViewModel() {
        provideViewModel().event.observe(viewLifecycleOwner) { event ->
            when (event) {
                is AbsReAuthCodeVerificationViewModel.Event.ShowContent -> showContentView()
                is AbsReAuthCodeVerificationViewModel.Event.ShowError -> showError(event.errorMessage)
                is AbsReAuthCodeVerificationViewModel.Event.VerificationComplete -> resultWithSuccess()
            }
        }
        provideViewModel().loadingState.observe(viewLifecycleOwner) { showLoading ->
            binding.progressLayout.visibility = if (showLoading) View.VISIBLE else View.GONE
        }
        provideViewModel().actionButtonState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is AbsReAuthCodeVerificationViewModel.ActionButtonState.Enabled -> {
                    // The Enabled state restores the accent colour and a click handler that asks
                    // the view model for a new code.
                    binding.btnBottomAction.run {
                        text = getString(R.string.fa__new_code__button_text_active)
                        setTextColor(ContextCompat.getColor(requireContext(), R.color.accent))
                        isEnabled = true
                        setOnClickListener {
                            provideViewModel().onReRequestCodeClicked()
                        }
                    }
                }

                is AbsReAuthCodeVerificationViewModel.ActionButtonState.InCountDown -> {
                    binding.btnBottomAction.run {
                        // The remaining seconds fill the string's placeholder, so a remainingSec
                        // of 30 is passed as "30".
                        text = getString(R.string.fa__new_code__button_text_counting, state.remainingSec.toString())
                        setTextColor(ContextCompat.getColor(requireContext(), R.color.neutral_40))
                        isEnabled = false
                        // The empty listener replaces the resend handler set earlier, so clicks
                        // during the countdown do nothing.
                        setOnClickListener {
                        }
                    }
                }
            }
        }
    }

    private fun showContentView(){
        // A root that is already fully opaque is left alone, and otherwise it fades to full
        // opacity over 300 ms.
        if (binding.root.alpha == 1f) return
        binding.root.animate().apply {
            duration = 300
            alpha(1f)
            start()
        }
    }

    private fun resultWithSuccess() {
        // Success is reported only after the keyboard has closed.
        ExtensionUtils.executeAfterCloseKeyboard(this) {
            ((activity) as? ReAuthActivityCallback)?.onVerificationSucceeded()
        }
    }

    private fun showError(message: String?) {
        activity?.let {
            // A null message falls back to the generic error string.
            val errorMessage = message ?: it.getString(R.string.something_went_wrong)
            // The bar is placed in the activity's R.id.container view, or in the window content
            // root when no such view exists.
            MessageBar(it).show(
                IconMessage(
                    errorMessage,
                    IconMessage.Type.PLAIN,
                ), (it.findViewById<ViewGroup>(R.id.container) ?: it.findViewById<ViewGroup>(android.R.id.content))
            )
        }
    }

    private fun initToolbar() {
        // If the argument is missing, the title is null.
        val inputPageTitle = arguments?.getString(EXTRA_PAGE_TITLE)
        binding.toolbar.title = inputPageTitle
        binding.btnCancel.setOnClickListener {
            ((activity) as? ReAuthActivityCallback)?.onCloseButtonClicked()
        }
    }

    private fun initCodeInputFields() {
        binding.inputContainer.callback = this
    }

    private fun initBottomActions() {
        // This handler holds only until the first button state arrives, because each state
        // replaces the click listener.
        binding.btnBottomAction.setOnClickListener {
            provideViewModel().onReRequestCodeClicked()
        }
    }

    override fun onInputReady(input: String) {
        provideViewModel().onCodeApplied(input)
    }

    companion object {
        /**
         * This is the arguments key read by initToolbar for the toolbar title.
         */
        const val EXTRA_PAGE_TITLE = "_extra_page_title"
    }
}
