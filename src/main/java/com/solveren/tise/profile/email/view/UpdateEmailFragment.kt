/*
 * Lets the user edit and submit an email address from a fragment built on a re-authentication
 * base, keeping all state in an activity-scoped view model. Each text edit goes to the view model,
 * whose validity, progress and can-update streams drive the field icon, spinner and button. The
 * button submits the field's current text. Results come back as one event stream: success and back
 * navigation are passed to the host activity through Callback, and errors appear in a message bar.
 */
package com.solveren.tise.profile.email.view

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isVisible
import com.solveren.tise.R
import com.solveren.tise.components.base.AbsReAuthFragment
import com.solveren.tise.databinding.FragmentUpdateEmailBinding
import com.solveren.tise.kotlinext.hideSoftKeyboard
import com.solveren.tise.kotlinext.onTextChanged
import com.solveren.tise.profile.email.viewmodel.UpdateEmailViewModel
import com.solveren.tise.profile.email.viewmodel.UpdateEmailViewModel.Event
import com.solveren.tise.utils.IconMessage
import com.solveren.tise.utils.binding.FragmentViewBindingDelegate
import com.solveren.tise.widgets.MessageBar
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(AbsReAuthFragment::class)
class UpdateEmailFragment : Hilt_UpdateEmailFragment<UpdateEmailViewModel>(R.layout.fragment_update_email) {

    private val binding: FragmentUpdateEmailBinding by FragmentViewBindingDelegate(FragmentUpdateEmailBinding::class.java, this)

    // Scoped to the host activity
    private val viewModel: UpdateEmailViewModel by lazy {
        // Scoping to the activity keeps this view model's state when the fragment is recreated,
        // and shares it with anything in the same activity that asks for the same type.
        requireActivity().viewModels<UpdateEmailViewModel>().value
    }

    override fun getTAG(): String = "UpdateEmailFragment"

    companion object {
        const val TAG = "UpdateEmailFragment"
        fun newInstance(): UpdateEmailFragment {
            return UpdateEmailFragment()
        }
    }

    override fun provideViewModel(): UpdateEmailViewModel {
        return viewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tying observers to viewLifecycleOwner stops callbacks once the view is destroyed, so
        // binding is never read after that.
        viewModel.event.observe(viewLifecycleOwner) {
            when (it) {
                is Event.Success -> {
                    resultWithSuccess()
                }
                is Event.Error -> {
                    // A null error message falls back to a generic string resource.
                    val error = it.error ?: getString(R.string.something_went_wrong)
                    showError(error)
                }
            }
        }
        viewModel.isEmailValid
            .observe(viewLifecycleOwner) { setEmailValid(it) }
        viewModel.updateInProgress
            .observe(viewLifecycleOwner) { binding.progressBar.isVisible = it }
        viewModel.canUpdate
            .observe(viewLifecycleOwner) { binding.btnUpdate.isEnabled = it }

        binding.email.onTextChanged {
            viewModel.onEmailChanged(binding.email.text)
        }
        binding.email.setText(viewModel.currentEmail)

        binding.btnUpdate.setOnClickListener {
            hideSoftKeyboard()
            viewModel.updateEmail(binding.email.text.toString())
        }

        binding.toolbar.apply {
            setNavigationIcon(R.drawable.ic_arrow_back)
            // The safe cast means the click does nothing if the host activity does not implement
            // Callback.
            setNavigationOnClickListener {
                (activity as? Callback)?.onBackArrowPressed()
            }
        }
    }

    private fun setEmailValid(valid: Boolean) {
        val drawable = if (valid) R.drawable.ic_approved else R.drawable.ic_input_error
        // The icon goes in the end (right) slot, and zero in the other three slots leaves them
        // without a drawable.
        binding.email.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawable, 0)
    }

    private fun showError(message: String) {
        activity?.let {
            // The bar is anchored to the activity's content root. The call is skipped if the
            // fragment is detached and activity is null.
            MessageBar(it).show(IconMessage(message, IconMessage.Type.ERROR), it.findViewById(android.R.id.content))
        }
    }

    private fun resultWithSuccess() {
        (activity as? Callback)?.emailUpdatedSuccessfully()
    }

    /**
     * The host activity implements this to receive results, but nothing enforces it.
     */
    interface Callback {
        fun emailUpdatedSuccessfully()
        fun onBackArrowPressed()
    }
}
