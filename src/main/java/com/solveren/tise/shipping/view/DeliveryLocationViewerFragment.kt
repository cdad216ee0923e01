/*
 * Shows shipping locations in a bottom-sheet dialog, with a search field and a map view for each
 * location. onCreateDialog builds the sheet. onViewCreated then passes the argument values to
 * ShippingLocationViewModel, sets up the list adapter and the search callbacks, and observes the
 * view model's events and location lists. Last, it passes the initial locations to the view model.
 */
package com.solveren.tise.shipping.view

import android.animation.LayoutTransition
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.solveren.tise.R
import com.solveren.tise.adapters.AnyListAdapter
import com.solveren.tise.databinding.FragmentDeliveryLocationViewerBinding
import com.solveren.tise.domain.model.miscellaneous.LatLng
import com.solveren.tise.domain.model.payment.Preflight
import com.solveren.tise.map.MapActivity
import com.solveren.tise.shipping.view.delegate.ShippingLocationViewAdapterDelegate
import com.solveren.tise.shipping.viewmodel.ShippingLocationViewModel
import com.solveren.tise.utils.binding.DialogFragmentViewBindingDelegate
import com.solveren.tise.widgets.TiseBottomSheetDialog
import com.solveren.tise.widgets.TiseSearchView
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(DialogFragment::class)
class DeliveryLocationViewerFragment : Hilt_DeliveryLocationViewerFragment(R.layout.fragment_delivery_location_viewer) {
    companion object {
        const val TAG = "DeliveryLocationViewer"
    }

    private val binding by DialogFragmentViewBindingDelegate(FragmentDeliveryLocationViewerBinding::class.java)
    private lateinit var dialog: TiseBottomSheetDialog
    private val viewModel: ShippingLocationViewModel by viewModels()
    /**
     * The label's visibility follows nullness. Null hides the label but keeps its old text, and a
     * non-null message replaces the text and shows it.
     */
    private  fun showErrorMessage(error: String?){
        binding.lblError.isVisible = error != null
        error?.let {
            binding.lblError.text = it
        }
    }
    /**
     * The dialog is kept in a field so the toolbar's navigation click can dismiss it. Taps outside
     * the sheet do not cancel it.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        dialog = TiseBottomSheetDialog(requireContext(), R.style.AppBottomSheetDialogTheme)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setBehaviorParams(TiseBottomSheetDialog.BottomSheetBehaviorParams(true, false))
        return dialog
    }

    /**
     * The adapter is built from this manager, so the delegate added in onViewCreated applies to
     * the adapter set on the list.
     */
    private val delegatesManager by lazy {
        AdapterDelegatesManager<List<Any>>()
    }
    private val adapter by lazy {
        AnyListAdapter(delegatesManager)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing shipping type id or context throws IllegalArgumentException and fails view
        // creation. The address id is optional and is set only when present.
        viewModel.setShippingTypeId(arguments?.getString("_shipping_type_id")?:throw IllegalArgumentException("No shippingTypeId provided"))
        viewModel.setContext(arguments?.getString("_context")?:throw IllegalArgumentException("No context provided"))
        arguments?.getString("_address_id")?.let(viewModel::setAddressId)
        // Animates layout changes inside layoutParent.
        binding.layoutParent.layoutTransition = LayoutTransition()
        delegatesManager.addDelegate(ShippingLocationViewAdapterDelegate(callback = object: ShippingLocationViewAdapterDelegate.Callback{
            // Positions whose item is not a Preflight.Fields.Location are ignored by the safe
            // cast.
            override fun onSeeMap(adapterPosition: Int) {
                (adapter.getItem(adapterPosition) as? Preflight.Fields.Location)?.let { location ->
                    val i = Intent(requireContext(), MapActivity::class.java)
                    // Null coordinates fall back to 0.0. For example, latitude null and longitude
                    // 10.5 give LatLng(0.0, 10.5).
                    i.putExtra("_latlng", LatLng(location.latitude?:0.0, location.longitude?:0.0))
                    i.putExtra("_title", location.name)
                    startActivity(i)
                    requireActivity().overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)
                }
            }

        }))
        binding.deliveryPoints.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.deliveryPoints.adapter = adapter
        // Only Error and ShowProgressBar change the UI here. FinishWithResult and
        // ToggleNextBtnEnabled are ignored.
        viewModel.event.observe(viewLifecycleOwner){ event ->
            when(event){
                is ShippingLocationViewModel.Event.Error -> {
                    showErrorMessage(event.message)
                }
                is ShippingLocationViewModel.Event.FinishWithResult -> {}
                is ShippingLocationViewModel.Event.ShowProgressBar -> {
                    binding.locationSearchView.showProgress(event.show)
                }
                is ShippingLocationViewModel.Event.ToggleNextBtnEnabled -> {}
            }
        }
        // Each new list clears any shown error and fully replaces the adapter's items.
        viewModel.shippingLocations.observe(viewLifecycleOwner){
            showErrorMessage(null)
            adapter.clear()
            adapter.addItems(it)
        }
        binding.locationSearchView.setCallbacks(object : TiseSearchView.Callbacks {
            override fun onExpandSearchView() {
            }

            override fun onCollapseSearchView() {
                // Collapsing with a non-empty query reloads the full list through onSearch("").
                // Collapsing with an empty query does nothing.
                if((binding.locationSearchView.queryText?.length ?: 0) > 0){
                    onSearch("")
                }
            }
            override fun onSearch(search: CharSequence) {
                // Blank input, such as "   ", reloads the available locations instead of
                // searching.
                if(search.isNotBlank())
                    viewModel.onSearchInputEdit(search)
                else
                    viewModel.fetchAvailableShippingLocations()
            }
        })
        // The JSON argument is optional and may be passed as null.
        viewModel.setInitialLocations(arguments?.getString("_locations_json"))
        binding.toolbar.setNavigationOnClickListener {
            dialog.dismiss()
        }
    }
}
