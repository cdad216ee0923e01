/*
 * Shows a bottom-sheet list of shipping providers that the user toggles, and returns the chosen
 * provider to the caller as an activity result. onCreate reads the launch extras, hands the
 * provider field JSON to the view model before asking it for the title and the providers,
 * registers the list delegate and fills the adapter. Row toggles flip the item's listItemSelected
 * flag in place and report it to the view model. The view model's OptionPicked events enable the
 * done button, and its Exit event sets RESULT_OK with the result extra and hides the sheet.
 */
package com.solveren.tise.shipping.view

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.solveren.tise.R
import com.solveren.tise.activities.BaseAppCompatActivity
import com.solveren.tise.adapters.AnyListAdapter
import com.solveren.tise.commons.money.MoneyFormatter
import com.solveren.tise.databinding.ActivityShippingProviderPickerBinding
import com.solveren.tise.domain.model.payment.Preflight
import com.solveren.tise.shipping.view.delegate.ShippingProviderListAdapterDelegate
import com.solveren.tise.shipping.viewmodel.ShippingProviderPickerViewModel
import com.solveren.tise.utils.IconMessage
import com.solveren.tise.widgets.BottomSheetWrapper
import com.solveren.tise.widgets.DividerItemDecoration
import com.solveren.tise.widgets.MessageBar
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(BaseAppCompatActivity::class)
class ShippingProviderPickerActivity :
    Hilt_ShippingProviderPickerActivity(),
    ShippingProviderListAdapterDelegate.OnShippingProviderClickListener {

    @Inject
    lateinit var moneyFormatter: MoneyFormatter

    /**
     * A touch outside is routed through onHideBottomSheet, so it finishes the activity exactly as
     * hiding the sheet does.
     */
    private val bottomSheetWrapper by lazy {
        BottomSheetWrapper(object : BottomSheetWrapper.Callback() {
            override fun onHideBottomSheet() {
                finish()
            }

            override fun onTouchOutside() {
                onHideBottomSheet()
            }
        })
    }

    private lateinit var binding: ActivityShippingProviderPickerBinding

    private val viewModel: ShippingProviderPickerViewModel by viewModels()

    private val delegatesManager by lazy { AdapterDelegatesManager<List<Any>>() }

    private val adapter by lazy {
        AnyListAdapter(delegatesManager)
    }

    /**
     * The same margin is passed twice below, giving the divider equal insets on both sides.
     */
    private val dividerHorizontalMargin by lazy { resources.getDimensionPixelSize(R.dimen._16px) }

    private val itemDecoration by lazy {
        DividerItemDecoration(
            RecyclerView.VERTICAL,
            dividerHorizontalMargin,
            dividerHorizontalMargin,
            ContextCompat.getDrawable(
                this,
                R.drawable.bg_list_divider
            ),
            true
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityShippingProviderPickerBinding.inflate(layoutInflater)
        // The inflated layout is wrapped in the bottom sheet before becoming the content view.
        setContentView(bottomSheetWrapper.wrapInBottomSheet(this, binding.root))

        // If the caller omits this extra, nothing is passed to the view model.
        intent.getStringExtra(EXTRA_SHIPPING_PROVIDER_FIELD_JSON)?.let {
            viewModel.setShippingProviderField(it)
        }

        binding.toolbar.title = viewModel.getTitle()

        viewModel.error.observe(this) {
            showErrorMessage(it)
        }

        viewModel.event.observe(this) { event ->
            when (event) {
                is ShippingProviderPickerViewModel.Event.OptionPicked -> {
                    binding.btnDone.isEnabled = event.picked
                }
                is ShippingProviderPickerViewModel.Event.Exit -> {
                    // The result is set before the sheet is hidden, so it is already in place when
                    // the hide callback finishes the activity.
                    setResult(RESULT_OK, Intent().apply {
                        putExtra(RESULT_SELECTED_SHIPPING_PROVIDER, event.result)
                    })
                    bottomSheetWrapper.hideBottomSheet()
                }
            }
        }
        // Defaults to false when the caller omits the extra.
        val shouldShowPrice = intent.getBooleanExtra(EXTRA_SHOULD_SHOW_PRICE, false)
        delegatesManager.addDelegate(
            ShippingProviderListAdapterDelegate(
                this,
                shouldShowPrice,
                moneyFormatter,
            )
        )

        val layoutManager = LinearLayoutManager(
            this,
            RecyclerView.VERTICAL,
            false
        )
        binding.shippingProviderList.layoutManager = layoutManager
        // RecyclerView only allows stable ids to be changed while the adapter has no observers, so
        // this must come before the adapter is attached.
        adapter.setHasStableIds(true)
        binding.shippingProviderList.adapter = adapter
        // With no animator, the row replaced on each toggle is redrawn without a change animation.
        binding.shippingProviderList.itemAnimator = null
        binding.shippingProviderList.addItemDecoration(itemDecoration)

        val selectedShippingTypeId = intent.getStringExtra(EXTRA_SELECTED_SHIPPING_TYPE_ID)
        val shippingProviders = viewModel.getShippingProviders(selectedShippingTypeId)
        adapter.addItems(shippingProviders)

        binding.btnDone.setOnClickListener {
            viewModel.onDone()
        }
    }

    /**
     * Back is routed through the sheet instead of the default finish, so the sheet's callback does
     * the finishing.
     */
    override fun onBackPressed() {
        bottomSheetWrapper.hideBottomSheet()
    }

    private fun showErrorMessage(message: String?) {
        // A null error message is ignored, and no bar is shown.
        message ?: return
        val messageBar = MessageBar(this)

        messageBar.show(
            IconMessage(message, IconMessage.Type.ERROR),
            findViewById(android.R.id.content)
        )
    }

    companion object {
        const val EXTRA_SHIPPING_PROVIDER_FIELD_JSON = "_shipping_provider_field_json"
        const val EXTRA_SHOULD_SHOW_PRICE = "_should_show_price"
        const val RESULT_SELECTED_SHIPPING_PROVIDER = "_selected_shipping_provider"
        const val EXTRA_SELECTED_SHIPPING_TYPE_ID = "_selected_shipping_type_id"
    }

    /**
     * Positions holding anything other than a ShippingProvider are ignored. The item is mutated in
     * place and then put back at the same position so the adapter rebinds it. For example,
     * toggling an unselected row at position 2 sets its flag to true and reports (provider, 2,
     * true) to the view model.
     */
    override fun onToggleSelectShippingProvider(position: Int) {
        val shippingProvider = adapter.getItem(position) as? Preflight.Fields.ShippingProvider ?: return

        shippingProvider.listItemSelected = !shippingProvider.listItemSelected
        adapter.replaceItemAt(position, shippingProvider)

        viewModel.onToggleShippingProvider(shippingProvider, position, shippingProvider.listItemSelected)
    }
}
