/*
 * Sign-in screen that collects a phone number or email, a phone extension and a password, then
 * hands them to the view model's postLogin. The view model comes from the hosting activity, so its
 * state and LiveData events are shared with the activity. Fragment arguments can prefill the
 * extension, and a phone number argument also shows a "phone number in use" message. Observers
 * then mirror view-model events into the fields, the progress bar and error bars. Each input is
 * revalidated after a delay, and the Continue button stays enabled only while both fields pass
 * their checks.
 */
package com.solveren.tise.auth.view.fragments

import android.net.Uri
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.view.isVisible
import com.solveren.tise.R
import com.solveren.tise.auth.viewmodel.SignInViewModel
import com.solveren.tise.components.base.AbsReAuthFragment
import com.solveren.tise.databinding.FragmentSignInBinding
import com.solveren.tise.fragments.SearchableDialogFragment
import com.solveren.tise.kotlinext.executeAfterCloseKeyboard
import com.solveren.tise.kotlinext.getSafeInsetTop
import com.solveren.tise.kotlinext.startExternalIntent
import com.solveren.tise.utils.IconMessage
import com.solveren.tise.utils.binding.FragmentViewBindingDelegate
import com.solveren.tise.widgets.MessageBar
import com.solveren.tise.widgets.SpaceInputFilter
import com.solveren.tise.widgets.TiseInputLayout
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt's generated Hilt_SignInFragment extends AbsReAuthFragment, which is why the class extends
 * the generated type instead.
 */
@AndroidEntryPoint(AbsReAuthFragment::class)
class SignInFragment : Hilt_SignInFragment<SignInViewModel>(R.layout.fragment_sign_in),
        SearchableDialogFragment.OnItemSelectedListener {

    companion object {
        const val TAG = "PhoneLoginFragment"

        /**
         * Keys read back in onViewCreated to prefill the form.
         */
        const val ARG_PHONE_COUNTRY_CODE = "phone_country_code"
        const val ARG_PHONE_NUMBER = "phone_number"

        /**
         * Defaults to an empty Bundle, so fragments built here always have non-null arguments.
         */
        fun newInstance(args: Bundle = Bundle()): SignInFragment {
            val fragment = SignInFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getTAG(): String {
        return TAG
    }

    private val binding: FragmentSignInBinding by FragmentViewBindingDelegate(FragmentSignInBinding::class.java, this)

    // The view model is shared with the hosting activity
    private val viewModel: SignInViewModel by lazy { requireActivity().viewModels<SignInViewModel>().value }

    /**
     * Called by the extension picker opened from the phoneExt click listener; the chosen item
     * replaces the extension text.
     */
    override fun onItemSelected(searchFor: SearchableDialogFragment.SearchFor, item: String) {
        binding.phoneExt.setText(item)
    }

    /**
     * Gives the base class the same activity-scoped instance this fragment uses.
     */
    override fun provideViewModel(): SignInViewModel {
        return viewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.setTitle(getString(R.string.title_login_with_phone_number))

        // A code without a leading plus gets one, so "45" becomes "+45" while "+45" is kept as is.
        arguments?.let { args ->
            args.getString(ARG_PHONE_COUNTRY_CODE)?.let { codeRaw->
                val code = if(!codeRaw.startsWith("+")) "+$codeRaw" else codeRaw
                // An invalid extension skips the whole prefill, including any phone number
                // argument.
                if (viewModel.checkIfValidPhoneExt(code)) {
                    binding.phoneExt.setText(code)

                    arguments?.let { args ->
                        args.getString(ARG_PHONE_NUMBER)?.let {
                            val messageBar = MessageBar(requireContext())
                            messageBar.show(
                                IconMessage(
                                    getString(R.string.phone_number_in_use),
                                    IconMessage.Type.PLAIN
                                ),
                                requireActivity().findViewById(android.R.id.content)
                            )
                            // The passed number goes to the view model unchanged, and focus then
                            // moves to the password field.
                            viewModel.checkPhoneValid(it)
                            binding.password.requestFocus()
                        }
                    }
                }
            }

        }

        // Moves the cursor to the end of the text just set.
        viewModel.phoneChangedEvent.observe(viewLifecycleOwner) {
            binding.phoneOrEmail.setText(it.number)
            binding.phoneOrEmail.setSelection(binding.phoneOrEmail.text.toString().length)
        }

        // The extension field and blankView are shown or hidden together by isValid; a null cc
        // leaves the current extension text unchanged.
        viewModel.phoneCCChangedEvent.observe(viewLifecycleOwner) {
            binding.phoneExt.isVisible = it.isValid
            binding.blankView.isVisible = it.isValid
            it.cc?.let { cc ->
                binding.phoneExt.setText(cc)
            }
        }

        viewModel.signInErrorEvent.observe(viewLifecycleOwner) { errorMsg ->
            showMessageBar(errorMsg)
        }

        // While a sign-in runs, the button label is cleared so only the progress bar shows, and it
        // is restored afterwards.
        viewModel.signInInProgress.observe(viewLifecycleOwner) { inProgress ->
            if (inProgress) {
                binding.progressBar.isVisible = true
                binding.btnContinue.text = null
            } else {
                binding.progressBar.isVisible = false
                binding.btnContinue.text = getString(R.string.btn_continue)
            }
        }

        // The picker is attached to childFragmentManager, and its result comes back through
        // onItemSelected.
        binding.phoneExt.setOnClickListener {
            SearchableDialogFragment.newInstance(
                    SearchableDialogFragment.SearchFor.PhoneExt,
                    listener = this
            )
                    .show(childFragmentManager, "SearchableDialogFragment")
        }

        binding.btnContinue.setOnClickListener {
            // The raw field texts are read only once the keyboard has closed.
            executeAfterCloseKeyboard {
                viewModel.postLogin(binding.phoneOrEmail.text, binding.phoneExt.text, binding.password.text)
            }
        }

        setupInputField(binding.password, viewModel::isPasswordValid)

        // SpaceInputFilter is set on this field only, before its validation is wired.
        binding.phoneOrEmail.filters = arrayOf<InputFilter>(SpaceInputFilter())
        setupInputField(binding.phoneOrEmail, viewModel::isPhoneOrEmailValid)

        binding.btnForgotPassword.setOnClickListener {
            context?.let {
                it.startExternalIntent(Uri.parse("https://marketplace.example/forgot"))
            }
        }
    }

    /**
     * A null message falls back to the generic error text; the bar is attached to the activity's
     * content view.
     */
    private fun showMessageBar(message: CharSequence?) {
        val activity = activity ?: return
        val messageBar = MessageBar(activity, activity.getSafeInsetTop())

        val iconMsg = IconMessage(message ?: getString(R.string.something_went_wrong), IconMessage.Type.ERROR)
        messageBar.show(iconMsg, activity.findViewById<View>(android.R.id.content) as ViewGroup, 5000, null, null)
    }

    private fun setupInputField(inputView: TiseInputLayout, isValid: (CharSequence) -> Boolean) {
        inputView.visibility = View.VISIBLE
        // The validation callback is posted to the UI thread, and it returns early when the
        // fragment is detached or its view is gone, because binding would be unusable then.
        inputView.setOnValidateListener(1000) {
            activity?.runOnUiThread {
                if (!isAdded || view == null) return@runOnUiThread
                updateInputField(inputView, isValid(inputView.text))
            }
        }
    }

    private fun updateInputField(inputView: TiseInputLayout, isValidInput: Boolean) {
        // Both fields are rechecked on every update, so the button tracks the pair whichever field
        // changed; setStatus only marks the field passed in.
        binding.btnContinue.isEnabled = viewModel.isPhoneOrEmailValid(binding.phoneOrEmail.text) && viewModel.isPasswordValid(binding.password.text)
        if(isValidInput)
            inputView.setStatus(TiseInputLayout.STATUS_VALID)
        else
            inputView.setStatus(TiseInputLayout.STATUS_INVALID)

    }
}
