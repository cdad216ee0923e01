/*
 * Shows a form for entering a postal address, either to add a new one or to edit one passed in
 * through the fragment arguments. Each text field and the country picked from a searchable dialog
 * are forwarded to AddressInputViewModel. The view model's LiveData values flow back to prefill
 * the fields, enable the submit button, show errors in a MessageBar and deliver results. The host
 * activity receives the created or updated address through Callbacks, captured in onAttach. In
 * onViewCreated the old address reaches the view model before the views are set up and the
 * observers attached, and init runs last.
 */
package com.solveren.tise.address.view

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.solveren.tise.R
import com.solveren.tise.address.viewmodel.AddressInputViewModel
import com.solveren.tise.databinding.FragmentAddressInputBinding
import com.solveren.tise.domain.model.address.Address
import com.solveren.tise.fragments.SearchableDialogFragment
import com.solveren.tise.kotlinext.hideSoftKeyboard
import com.solveren.tise.kotlinext.onTextChanged
import com.solveren.tise.utils.IconMessage
import com.solveren.tise.utils.binding.FragmentViewBindingDelegate
import com.solveren.tise.widgets.MessageBar
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class AddressInputFragment : Hilt_AddressInputFragment(R.layout.fragment_address_input) {

    /**
     * Implemented by the host activity. oldAddress is the address read from the arguments, so it
     * is null when newInstance got no address.
     */
    interface Callbacks {
        fun onAddressCreated(userAddress: Address)
        fun onAddressUpdated(oldAddress: Address?, newAddress: Address)
    }

    private var callbacks: Callbacks? = null

    private val binding by FragmentViewBindingDelegate(FragmentAddressInputBinding::class.java, this)
    private val viewModel by viewModels<AddressInputViewModel>()

    /**
     * The country field has no text-change hook, so this dialog listener both writes the chosen
     * item into the field and passes it to the view model.
     */
    private val countryCodeSelectionListener =
        object : SearchableDialogFragment.OnItemSelectedListener {
            override fun onItemSelected(searchFor: SearchableDialogFragment.SearchFor, item: String) {
                binding.country.setText(item)
                viewModel.onCountrySelected(item)
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Null when newInstance was called without an address. setOldAddress must run before
        // initViews, which asks the view model whether an address is being updated to pick the
        // button label.
        val oldAddress = arguments?.getParcelable<Address>(ARG_ADDRESS)
        viewModel.setOldAddress(oldAddress)
        initViews()

        viewModel.prefilledAddressData.observe(viewLifecycleOwner) {
            binding.name.setText(it.name)
            binding.addressLine1.setText(it.line1)
            binding.addressLine2.setText(it.line2)
            binding.city.setText(it.city)
            binding.postalCode.setText(it.postalCode)
            binding.country.setText(it.countryCode)
        }

        // toggleUIVisuals also writes btnSubmit.isEnabled, so the button follows whichever of the
        // two emitted last.
        viewModel.fieldsValid.observe(viewLifecycleOwner) {
            binding.btnSubmit.isEnabled = it
        }

        viewModel.error.observe(viewLifecycleOwner) {
            showError(it)
        }

        // Each event may carry a loading flag, an error message and a resulting address. The flag
        // drives the button and progress bar, and a non-null address is handed to the host.
        viewModel.addAddressEvent.observe(viewLifecycleOwner) {
            toggleUIVisuals(it.loading)
            it.message?.let { message -> showError(message) }
            it.data?.let { address -> callbacks?.onAddressCreated(address) }
        }

        viewModel.updateAddressEvent.observe(viewLifecycleOwner) {
            toggleUIVisuals(it.loading)
            it.message?.let { message -> showError(message) }
            it.data?.let { newAddress ->
                callbacks?.onAddressUpdated(oldAddress, newAddress)
            }
        }

        viewModel.updateWarningVisibility.observe(viewLifecycleOwner) {
            binding.vUpdateWarning.cardView.isVisible = it
        }

        // Called after every observer is registered, so the observers are already in place for
        // anything it posts.
        viewModel.init()
    }

    private fun initViews() {
        binding.btnSubmit.text =
            getString(
                if (viewModel.isUpdatingAddress()) R.string.update else R.string.add_new_address
            )
        binding.addressLine1.onTextChanged { viewModel.onLine1Changed(it) }
        binding.addressLine2.onTextChanged { viewModel.onLine2Changed(it) }
        binding.city.onTextChanged { viewModel.onCityChanged(it) }
        binding.postalCode.onTextChanged { viewModel.onPostalCodeChanged(it) }
        binding.name.onTextChanged { viewModel.onNameChanged(it) }
        binding.layoutCountry.setOnClickListener {
            SearchableDialogFragment.newInstance(
                SearchableDialogFragment.SearchFor.Country,
                listener = countryCodeSelectionListener
            ).show(childFragmentManager, "SearchableDialogFragment")
        }
        // The soft keyboard is hidden before submitting, so it does not cover the progress bar or
        // the message bar.
        binding.btnSubmit.setOnClickListener {
            activity?.hideSoftKeyboard()
            viewModel.onSubmit()
        }
    }

    private fun toggleUIVisuals(inProgress: Boolean) {
        // The binding is only touched while the fragment is attached to its activity.
        if (isAdded) {
            binding.btnSubmit.isEnabled = !inProgress
            binding.addressAddProgress.isVisible = inProgress
        }
    }

    /**
     * The MessageBar is placed in the activity's content view. If the fragment has no activity,
     * nothing is shown.
     */
    private fun showError(message: String) {
        activity?.let {
            MessageBar(it).show(
                IconMessage(message, IconMessage.Type.ERROR),
                it.findViewById<ViewGroup>(android.R.id.content)
            )
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A failed cast is only logged. callbacks stays null, and the ?. calls then skip
        // delivering results.
        try {
            callbacks = activity as Callbacks
        } catch (e: ClassCastException) {
            Log.e("UserAddressInput", "${requireActivity().javaClass.simpleName} should implement ${Callbacks::class.java.simpleName}")
        }
    }

    companion object {
        private const val ARG_ADDRESS = "_address"
        const val TAG = "AddressInputFragment"
        /**
         * With a null address the bundle has no ARG_ADDRESS entry, so onViewCreated reads a null
         * old address.
         */
        fun newInstance(userAddress: Address? = null): AddressInputFragment {
            return AddressInputFragment().apply {
                arguments = Bundle().apply {
                    userAddress?.let {
                        putParcelable(ARG_ADDRESS, it)
                    }
                }
            }
        }
    }
}
