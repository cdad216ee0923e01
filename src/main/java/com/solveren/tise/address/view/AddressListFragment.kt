/*
 * Shows a list of addresses in a RecyclerView, sends user actions to AddressListViewModel and
 * applies the results it reports back through LiveData. onViewCreated sets up the adapter
 * delegate, wires the buttons and attaches observers, then passes the JSON argument to the view
 * model and asks it to load. Results arrive either as a resource carrying loading, data and
 * message, or as one-off events that update single rows or call the hosting activity through
 * Callbacks. In pick mode a use-address button appears and is enabled only while an address is
 * selected; the activity can also push added or edited addresses in directly.
 */
package com.solveren.tise.address.view

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.solveren.tise.R
import com.solveren.tise.adapters.AnyListAdapter
import com.solveren.tise.adapters.delegates.AddressListAdapterDelegate
import com.solveren.tise.address.viewmodel.AddressListViewModel
import com.solveren.tise.databinding.FragmentAddressListBinding
import com.solveren.tise.domain.helpers.UserPrefHelper
import com.solveren.tise.domain.model.address.Address
import com.solveren.tise.kotlinext.isVisible
import com.solveren.tise.utils.GlideWrapper
import com.solveren.tise.utils.IconMessage
import com.solveren.tise.utils.binding.FragmentViewBindingDelegate
import com.solveren.tise.widgets.MessageBar
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(Fragment::class)
class AddressListFragment : Hilt_AddressListFragment(R.layout.fragment_address_list) {

    /**
     * Hilt sets this when the fragment attaches, so it is ready by the time setupRecyclerView
     * hands it to the delegate.
     */
    @Inject
    lateinit var userPrefHelper: UserPrefHelper

    private val viewModel by viewModels<AddressListViewModel>()
    private val binding by FragmentViewBindingDelegate(FragmentAddressListBinding::class.java, this)
    /**
     * The adapter is built on this same manager, so the delegate added in setupRecyclerView
     * decides how every row is rendered.
     */
    private val delegatesManager by lazy { AdapterDelegatesManager<List<Any>>() }
    private val adapter by lazy { AnyListAdapter(delegatesManager) }
    private val glideRequestManager by lazy { GlideWrapper.with(this) }

    /**
     * Implemented by the host activity; each call site checks the activity's type first, so a host
     * without this interface silently drops these actions.
     */
    interface Callbacks {
        fun onDeleteAddress()
        fun onAddNewAddress()
        fun onEditAddress(address: Address, isDI: Boolean)
        fun onUseAddress(address: Address)
    }

    companion object {
        const val TAG = "AddressListFragment"
        private const val ARG_ADDRESS_LIST_JSON = "_address_list_json"
        private const val ARG_TO_PICK = "_to_pick"

        /**
         * Both values go into the arguments bundle, so they are still there after the fragment is
         * recreated; the JSON may be null.
         */
        fun newInstance(
            addressListJson: String?,
            toPick: Boolean
        ): AddressListFragment {
            val bundle = bundleOf(
                ARG_ADDRESS_LIST_JSON to addressListJson,
                ARG_TO_PICK to toPick
            )

            return AddressListFragment().apply {
                arguments = bundle
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupRecyclerView()

        binding.btnNewAddress.setOnClickListener {
            viewModel.onAddNewAddress()
        }

        // With no arguments the comparison is null == true, which is false, so the fragment
        // defaults to plain list mode.
        val toPick = arguments?.getBoolean(ARG_TO_PICK, false) == true
        if (toPick) {
            binding.btnUseAddress.visibility = View.VISIBLE

            binding.btnUseAddress.setOnClickListener {
                // A tap with nothing selected does nothing.
                val selectedAddress = viewModel.getSelectedAddress() ?: return@setOnClickListener
                val listener = activity as? Callbacks
                listener?.onUseAddress(selectedAddress)
            }
            // Registered only in pick mode, since the button stays hidden otherwise.
            viewModel.isAnyAddressSelected.observe(viewLifecycleOwner){
                binding.btnUseAddress.isEnabled = it
            }
        }

        // Observers are attached first, then the JSON input is given to the view model, and only
        // then is loading requested.
        setObservers()

        viewModel.setAddressListJson(arguments?.getString(ARG_ADDRESS_LIST_JSON))
        viewModel.getAddresses()
    }

    private fun setupRecyclerView() {
        delegatesManager.addDelegate(
            AddressListAdapterDelegate(
                glideRequestManager,
                object : AddressListAdapterDelegate.Callbacks {
                    override fun onClickAddress(adapterPosition: Int) {
                        // Row positions are turned back into items; if the item there is not an
                        // Address, the tap is ignored.
                        val address = adapter.getItem(adapterPosition) as? Address ?: return
                        viewModel.makePrimaryShippingAddress(address)
                    }

                    override fun onEditAddress(adapterPosition: Int) {
                        val address = adapter.getItem(adapterPosition) as? Address ?: return
                        viewModel.onEditAddress(address)
                    }

                    override fun onDeleteAddress(adapterPosition: Int) {
                        val address = adapter.getItem(adapterPosition) as? Address ?: return
                        viewModel.deleteAddress(address)
                    }

                    // Reads the same flag as onViewCreated, so checkboxes appear exactly when the
                    // use-address button does.
                    override fun showCheckbox(): Boolean {
                        return arguments?.getBoolean(ARG_TO_PICK, false) ?: false
                    }
                },
                userPrefHelper
            )
        )

        binding.addressList.layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // With no animator, item changes and removals redraw at once without animation.
        binding.addressList.itemAnimator = null
        binding.addressList.adapter = adapter
        // The shadow is shown only while the list is scrolled away from the top
        binding.addressList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // The check runs both on state changes and on every scroll step, so the shadow tracks
            // the position during a fling and after it settles.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (recyclerView.canScrollVertically(-1)) {
                    binding.shadow.visibility = View.VISIBLE
                } else {
                    binding.shadow.visibility = View.GONE
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (recyclerView.canScrollVertically(-1)) {
                    binding.shadow.visibility = View.VISIBLE
                } else {
                    binding.shadow.visibility = View.GONE
                }
            }
        })
    }

    private fun setObservers() {
        // A single emission can set progress, replace the whole list and show an error together;
        // null data leaves the current rows in place.
        viewModel.addresses.observe(viewLifecycleOwner) { resources ->
            binding.fetchProgress.visibility = if (resources.loading) View.VISIBLE else View.GONE
            resources.data?.let { items ->
                adapter.overrideItems(items)
            }
            resources.message?.let(::showError)
        }

        viewModel.event.observe(viewLifecycleOwner) { event ->
            when (event) {
                is AddressListViewModel.Event.DeleteAddress -> {
                    // The row's progress follows the event's loading flag; the row is removed only
                    // once the event reports it deleted.
                    toggleProgressOnItem(event.address, event.loading)
                    if (event.deleted) {
                        adapter.removeItem(event.address)
                        // When the removed address was the selected one, the activity is told so
                        // it can react to losing its choice.
                        if (event.address.selected) {
                            if (activity is Callbacks) {
                                (activity as Callbacks).onDeleteAddress()
                            }
                        }
                    }
                    event.error?.let(::showError)
                }
                is AddressListViewModel.Event.ReplaceAddress -> {
                    adapter.replaceItem(event.oldAddress, event.newAddress)
                }
                is AddressListViewModel.Event.MakePrimaryAddress -> {
                    // Only progress and errors are handled here; the list itself is not changed by
                    // this event.
                    toggleProgressOnItem(event.address, event.loading)
                    event.error?.let(::showError)
                }
                is AddressListViewModel.Event.AddAddress -> {
                    if (activity is Callbacks) {
                        (activity as Callbacks).onAddNewAddress()
                    }
                }
                is AddressListViewModel.Event.UpdateAddress -> {
                    (activity as? AddressListFragment.Callbacks)?.onEditAddress(
                        event.address,
                        event.isDI
                    )
                }
            }
        }
    }

    private fun showError(message: String) {
        // The message bar is placed on the activity's content view; when the fragment has no
        // activity, nothing is shown.
        val rootView = activity?.findViewById<ViewGroup>(android.R.id.content)
        activity?.let {
            MessageBar(it).show(
                IconMessage(message, IconMessage.Type.ERROR),
                rootView
            )
        }
    }

    private fun toggleProgressOnItem(address: Address, loading: Boolean) {
        // A holder is found only for a row that is currently laid out, so rows scrolled off screen
        // get no progress indicator.
        val holder = binding.addressList
            .findViewHolderForAdapterPosition(adapter.getItemPosition(address))
        (holder as? AddressListAdapterDelegate.AddressItemViewHolder)?.showProgress(loading)
        // This only disables the button; it is enabled again only when isAnyAddressSelected emits
        // true.
        if (binding.btnUseAddress.isVisible() && loading) {
            binding.btnUseAddress.isEnabled = false
        }
    }

    /**
     * The new address is appended and the list scrolls to it: with three items after the add, it
     * scrolls to position 2.
     */
    fun addAddress(address: Address) {
        adapter.addItem(address)
        binding.addressList.scrollToPosition(adapter.itemCount - 1)
    }

    fun updateAddress(oldAddress: Address?, updatedAddress: Address) {
        // With no old address, nothing changes and the updated address is not added.
        oldAddress ?: return
        adapter.replaceItem(oldAddress, updatedAddress)
    }
}
