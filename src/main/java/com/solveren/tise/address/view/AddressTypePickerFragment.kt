/*
 * Shows a bottom-sheet-styled dialog listing address types that the view model loads. In
 * onViewCreated the list adapter's delegate is registered before the adapter is attached, and the
 * view model's address-type stream is observed before the load is started. A tap on a row is
 * passed back through the delegate's callback and forwarded to the host activity through
 * AddressTypeSelectedCallback. The dialog then dismisses itself.
 */
package com.solveren.tise.address.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.solveren.tise.R
import com.solveren.tise.adapters.AnyListAdapter
import com.solveren.tise.adapters.delegates.AddressTypeListAdapterDelegate
import com.solveren.tise.address.viewmodel.AddressTypeViewModel
import com.solveren.tise.databinding.FragmentAddressTypePickerBinding
import com.solveren.tise.domain.model.address.AddressType
import com.solveren.tise.utils.GlideWrapper
import com.solveren.tise.utils.IconMessage
import com.solveren.tise.utils.binding.DialogFragmentViewBindingDelegate
import com.solveren.tise.widgets.MessageBar
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(DialogFragment::class)
class AddressTypePickerFragment: Hilt_AddressTypePickerFragment(), AddressTypeListAdapterDelegate.Callbacks {
    /**
     * Resolving the delegate inside lazy creates the fragment-scoped view model on first access,
     * in onViewCreated.
     */
    private val viewModel by lazy { viewModels<AddressTypeViewModel>().value }

    private val binding by DialogFragmentViewBindingDelegate(FragmentAddressTypePickerBinding::class.java)

    private val delegatesManager   by            lazy { AdapterDelegatesManager<List<Any>>() }
    /**
     * The adapter and the delegate registered in onViewCreated share this one manager, so both see
     * the same delegate list.
     */
    private val adapter            by            lazy { AnyListAdapter(delegatesManager) }

    /**
     * Rows that are not an AddressType are ignored. If the activity does not implement the
     * callback, the choice is dropped but the dialog still dismisses.
     */
    override fun onClickAddressType(adapterPosition: Int) {
        val item = adapter.getItem(adapterPosition)

        if (item is AddressType) {
            val callback = activity as? AddressTypeSelectedCallback
            callback?.onAddressTypeSelected(item)
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set here because it must be in place before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_address_type_picker, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val glideWrapper = GlideWrapper.with(this)

        binding.addressTypes.layoutManager   = LinearLayoutManager(context)
        delegatesManager.addDelegate(AddressTypeListAdapterDelegate(glideWrapper, this))
        binding.addressTypes.adapter         = adapter

        // Each emission is handled in three separate steps. The loading flag toggles the spinner,
        // any data replaces the whole list, and any message shows an error bar.
        viewModel.addressTypes.observe(viewLifecycleOwner) { resource ->
            // progress bar
            binding.progressBar.visibility = if (resource.loading) View.VISIBLE else View.GONE

            // data
            resource.data?.let { adapter.overrideItems(it) }

            // error
            resource.message?.let {
                // The bar is shown only while the fragment is attached to an activity, and it is
                // anchored to that activity's content root.
                activity?.let { activity ->
                    MessageBar(activity).let { messageBar ->
                        messageBar.show(
                            IconMessage(it, IconMessage.Type.ERROR),
                            activity.findViewById(android.R.id.content)
                        )
                    }
                }
            }
        }

        // The load starts only after the observer is registered, so its emissions are observed.
        viewModel.getAddressTypes()
    }
    companion object {
        const val TAG = "AddressTypePickerFragment"

        fun newInstance() = AddressTypePickerFragment()
    }

    interface AddressTypeSelectedCallback {
        fun onAddressTypeSelected(addressType: AddressType)
    }
}
