/*
 * Collects a phone number and its country calling code, checks the number as the user types, and
 * sends an SMS code request through a view model scoped to the hosting activity. Starting values
 * come from the arguments that newInstance stores, and the country code falls back to the view
 * model's default when none was passed. A searchable dialog returns a new country code through
 * onItemSelected, which also writes it back into the arguments so a recreated view shows the
 * chosen code. LiveData from the view model drives the error bar and the progress state of the
 * next button.
 */
package com.solveren.tise.auth.view.fragments

import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import com.solveren.tise.R
import com.solveren.tise.auth.view.ChangePhoneNumberActivity
import com.solveren.tise.auth.viewmodel.PhoneVerificationViewModel
import com.solveren.tise.components.base.AbsReAuthFragment
import com.solveren.tise.databinding.FragmentPhoneNumberInputBinding
import com.solveren.tise.domain.model.auth.SMSCodeRequest
import com.solveren.tise.fragments.SearchableDialogFragment
import com.solveren.tise.kotlinext.getSafeInsetTop
import com.solveren.tise.kotlinext.hideSoftKeyboard
import com.solveren.tise.utils.IconMessage
import com.solveren.tise.utils.binding.FragmentViewBindingDelegate
import com.solveren.tise.widgets.MessageBar
import com.solveren.tise.widgets.SpaceInputFilter
import com.solveren.tise.widgets.TiseInputLayout
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(AbsReAuthFragment::class)
class PhoneNumberInputFragment : Hilt_PhoneNumberInputFragment<PhoneVerificationViewModel>(R.layout.fragment_phone_number_input), SearchableDialogFragment.OnItemSelectedListener {

    companion object {
        const val TAG = "PhoneNumberInputFragment"
        private const val ARG_NO_TITLE = "_no_title"
        private const val ARG_PHONE_NUMBER = "_phone_number"
        private const val ARG_PHONE_COUNTRY_CODE = "_country_code"

        /**
         * A null phoneNumber leaves the field empty, and a null phoneCountryCode makes the view
         * fall back to the view model's country code.
         */
        fun newInstance(
            phoneNumber: String? = null,
            phoneCountryCode: String? = null,
            noTitle: Boolean = false
        ): PhoneNumberInputFragment {
            return PhoneNumberInputFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(ARG_NO_TITLE, noTitle)
                    putString(ARG_PHONE_NUMBER, phoneNumber)
                    putString(ARG_PHONE_COUNTRY_CODE, phoneCountryCode)
                }
            }
        }
    }

    private val binding: FragmentPhoneNumberInputBinding by FragmentViewBindingDelegate(FragmentPhoneNumberInputBinding::class.java, this)

    override fun getTAG(): String = TAG

    // Shared with the hosting activity
    private val viewModel: PhoneVerificationViewModel by lazy {
        // Built lazily because requireActivity throws until the fragment is attached. Asking the
        // activity's viewModels gives the fragment the same instance the activity holds, and
        // provideViewModel hands that instance to the base class.
        requireActivity().viewModels<PhoneVerificationViewModel>().value
    }

    override fun provideViewModel(): PhoneVerificationViewModel = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Outer margins are cleared only inside ChangePhoneNumberActivity. The work is posted so
        // it runs after the root view has joined its parent and has layout params to change.
        if (activity is ChangePhoneNumberActivity) {
            binding.root.post {
                val params: ViewGroup.MarginLayoutParams? = binding.root.layoutParams as? ViewGroup.MarginLayoutParams
                if (params != null) {
                    params.setMargins(0, 0, 0, 0)
                    binding.root.requestLayout()
                }
            }
        }
        binding.run {
            lblSignUp.visibility =
                viewModel.getTitleVisibility(arguments?.getBoolean(ARG_NO_TITLE))
            phoneExt.text = arguments?.getString(ARG_PHONE_COUNTRY_CODE) ?: viewModel.getPhoneCountryCode()
            phoneExt.setOnClickListener {
                SearchableDialogFragment.newInstance(SearchableDialogFragment.SearchFor.PhoneExt, listener = this@PhoneNumberInputFragment)
                    .show(childFragmentManager, "SearchableDialogFragment")
            }

            viewModel.apiErrorEvent.observe(viewLifecycleOwner) { event -> showErrorSnack(event?.errorMessage) }
            // While a request runs, the button text is cleared so the progress bar takes its
            // place. The next label returns when the request finishes.
            viewModel.smsCodeRequestInProgress.observe(viewLifecycleOwner) { isInProgress ->
                if (isInProgress) {
                    progressBar.visibility = View.VISIBLE
                    btnNext.text = null
                } else {
                    progressBar.visibility = View.GONE
                    btnNext.text = getString(R.string.next)
                }
            }

            phoneNumber.filters = arrayOf<InputFilter>(SpaceInputFilter())
            // Validates the number once typing has paused for a second
            phoneNumber.setOnValidateListener(debouncePeriod = 1000) {
                // The result is applied on the UI thread, and the isAdded check skips it once the
                // fragment has been detached.
                activity?.runOnUiThread {
                    if (isAdded) {
                        val isValid = viewModel.isPhoneValid(binding.phoneNumber.text)
                        // The next button follows the same result.
                        if (isValid) binding.phoneNumber.status = TiseInputLayout.STATUS_VALID
                        else binding.phoneNumber.status = TiseInputLayout.STATUS_INVALID
                        binding.btnNext.isEnabled = isValid
                    }
                }
            }
            // A prefilled number switches the button label to the verify wording. The normal next
            // label is restored when a request finishes.
            arguments?.getString(ARG_PHONE_NUMBER)?.let { phoneNumber ->
                binding.phoneNumber.setText(phoneNumber)
                btnNext.text = getString(R.string.btn_verify_phone_number)
            }
            btnNext.setOnClickListener { requestSMS() }
        }
    }

    private fun requestSMS() {
        activity?.hideSoftKeyboard()
        // The leading plus sign is stripped, so "+47" is sent as "47". The number is sent as the
        // field currently holds it.
        val sms = SMSCodeRequest(binding.phoneExt.text.toString().removePrefix("+"), binding.phoneNumber.text.toString())
        viewModel.postSMSCodeRequest(sms)
    }

    private fun showErrorSnack(message: CharSequence?) {
        activity?.run {
            // A null message falls back to the generic error string. The bar sits below the top
            // safe inset over the activity's content view and shows for 5000 ms.
            MessageBar(this, this.getSafeInsetTop()).show(
                IconMessage(message ?: getString(R.string.something_went_wrong), IconMessage.Type.ERROR),
                findViewById<View>(android.R.id.content) as ViewGroup,
                5000L,
                null,
                null
            )
        }
    }

    override fun onItemSelected(searchFor: SearchableDialogFragment.SearchFor, item: String) {
        binding.phoneExt.text = item
        // Validation is run again at once because the number's validity is checked against the
        // newly chosen code. Storing the code in the arguments lets the lookup in onViewCreated
        // pick it up when the view is rebuilt.
        binding.btnNext.isEnabled = viewModel.isPhoneValid(binding.phoneNumber.text)
        arguments?.putString(ARG_PHONE_COUNTRY_CODE, item)
    }
}
