/*
 * Screen in a trade-response flow where the user picks delivery details: address, shipping
 * provider, handoff location and handoff time. The shared flow view model supplies preflight and
 * advert data, which are forwarded into the screen's own view model. That view model sends back
 * field state as LiveData and one-off events. Events open pickers, and each picker result goes
 * back to the flow view model while the matching field shows a spinner until fresh field data
 * arrives. The primary button goes through the screen view model, which emits OnPrimaryAction, and
 * that is then forwarded to the flow view model.
 */
package com.solveren.tise.bid.respond.view.fragments

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.google.android.material.appbar.MaterialToolbar
import com.solveren.tise.R
import com.solveren.tise.bid.respond.view.containers.DeliveryInstructionsView
import com.solveren.tise.bid.respond.view.containers.RespondTradeDeliveryDescriptionCard
import com.solveren.tise.bid.respond.viewmodel.RespondTradeDeliveryViewModel
import com.solveren.tise.bid.respond.viewmodel.RespondTradeFlowViewModel
import com.solveren.tise.components.base.BaseFragment
import com.solveren.tise.contracts.ContractPickAddress
import com.solveren.tise.contracts.ContractShippingLocationPicker
import com.solveren.tise.contracts.ContractTimeslotPicker
import com.solveren.tise.contracts.ShippingLocationPickerLauncherRequest
import com.solveren.tise.contracts.TimeslotPickerLauncherRequest
import com.solveren.tise.databinding.FragmentRespondTradeDeliveryBinding
import com.solveren.tise.domain.model.payment.Preflight
import com.solveren.tise.kotlinext.ExtensionUtils
import com.solveren.tise.shipping.view.ShippingProviderPickerActivity
import com.solveren.tise.utils.binding.FragmentViewBindingDelegate
import com.solveren.tise.widgets.TiseInfoIconActionLayout
import com.solveren.tise.widgets.TiseStatusLayout
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt builds the generated superclass on top of BaseFragment and inflates the given layout; the
 * two Callback interfaces let the instructions view and description card call back into this
 * fragment.
 */
@AndroidEntryPoint(BaseFragment::class)
class RespondTradeDeliveryFragment : Hilt_RespondTradeDeliveryFragment(
    R.layout.fragment_respond_trade_delivery,
), DeliveryInstructionsView.Callback, RespondTradeDeliveryDescriptionCard.Callback {

    companion object {
        const val TAG = "RespondTradeDeliveryFragment"

        /**
         * Takes no arguments, because all data reaches the screen through the activity-scoped flow
         * view model.
         */
        fun newInstance() = RespondTradeDeliveryFragment()
    }

    private val binding by FragmentViewBindingDelegate(FragmentRespondTradeDeliveryBinding::class.java, this)

    /**
     * TAG, hasBackNavigation and getToolbar are hooks the base fragment reads to set up its tag,
     * back arrow and toolbar.
     */
    override fun getTAG() = TAG

    override fun hasBackNavigation() = true

    override fun getToolbar(): MaterialToolbar = binding.toolbar

    /**
     * The first view model is scoped to this fragment and holds the screen state; the second is
     * shared with the host activity and holds the flow's data and API calls.
     */
    private val viewModel by viewModels<RespondTradeDeliveryViewModel>()
    private val activityViewModel by activityViewModels<RespondTradeFlowViewModel>()

    /**
     * Lazy because resources can only be read once the fragment is attached; this margin is used
     * when includeHorizontalMargins is false.
     */
    private val instructionsHorizontalMargin by lazy {
        resources.getDimensionPixelSize(R.dimen._16px)
    }

    /**
     * The wider margin, chosen when InstructionsData.includeHorizontalMargins is true.
     */
    private val instructionsAdditionalHorizontalMargin by lazy {
        resources.getDimensionPixelSize(R.dimen._32px)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        updateAgreementText()

        observeActivityViewModel()
        observeViewModel()

        binding.btnClose.setOnClickListener {
            // Close finishes the whole host activity rather than popping just this screen.
            activity?.finish()
        }

        binding.btnPrimary.setOnClickListener {
            // The click does not act directly; the view model decides and answers with an
            // OnPrimaryAction event if it should proceed.
            viewModel.onPrimaryActionClicked()
        }

        binding.layoutDescriptionCard.setCallback(this)
    }

    private fun observeActivityViewModel() {
        activityViewModel.apply {
            // Forwarding preflight and advert lets the screen view model rebuild its field, label
            // and status LiveData from the flow's latest data.
            preflight.observe(viewLifecycleOwner) {
                viewModel.onPreflightResulted(it)
            }

            advert.observe(viewLifecycleOwner) {
                viewModel.onAdvertResulted(it)
            }

            acceptCounterPaymentApiLoading.observe(viewLifecycleOwner) {
                // The button's spinner follows the flow view model's accept-counter-payment
                // loading flag, not the screen view model.
                binding.btnPrimary.toggleLoading(it)
            }
        }
    }

    private fun observeViewModel() {
        viewModel.apply {
            // If the fragment is no longer attached to an activity, the event is dropped, since
            // every branch needs the activity either as a Context or for an Intent.
            event.observe(viewLifecycleOwner) { event ->
                val activity = activity ?: return@observe

                when (event) {
                    is RespondTradeDeliveryViewModel.Event.ShowAddressPicker -> resultPickAddress.launch(
                        ContractPickAddress.PickRequest(
                            event.addressesJson,
                            event.isDI,
                            event.title?.asString(activity)
                        )
                    )

                    is RespondTradeDeliveryViewModel.Event.ShowShippingProviderPicker -> {
                        // The provider picker is started with a plain Intent, so the extra keys
                        // here, and "_selected_shipping_provider" in the result handler, form the
                        // contract with that activity; prices are turned off by passing false.
                        resultShippingProviderPickerLauncher.launch(
                            Intent(
                                activity,
                                ShippingProviderPickerActivity::class.java
                            ).putExtra(
                                "_shipping_provider_field_json",
                                event.providersJson
                            ).putExtra(
                                "_selected_shipping_type_id",
                                event.selectedProviderId
                            ).putExtra(
                                "_should_show_price",
                                false,
                            )
                        )
                    }

                    is RespondTradeDeliveryViewModel.Event.ShowDeliveryLocationPicker -> {
                        resultShippingLocationPickerLauncher.launch(event.requestData)
                    }

                    is RespondTradeDeliveryViewModel.Event.ShowTimeSlotPicker -> {
                        resultTimeslotPicker.launch(event.requestData)
                    }

                    is RespondTradeDeliveryViewModel.Event.OnPrimaryAction -> {
                        // The flow view model performs the actual submission, and its loading
                        // state drives the button spinner observed above.
                        activityViewModel.onPrimaryAction()
                    }
                }
            }
            // Each field is re-rendered on every emission, and its click listener is re-attached
            // each time; a null value hides the field.
            addressFieldLD.observe(viewLifecycleOwner) {
                binding.tiialAddress.updateSelectionField(it) { viewModel.onSelectAddressClicked() }
            }
            shippingProviderFieldLD.observe(viewLifecycleOwner) {
                binding.tiialShippingProvider.updateSelectionField(it) { viewModel.onSelectShippingProviderClicked() }
            }
            descriptionCardLD.observe(viewLifecycleOwner) {
                updateDescriptionCard(it)
            }
            statusLD.observe(viewLifecycleOwner) {
                updateStatusLayout(it)
            }
            deliveryLocationFieldLD.observe(viewLifecycleOwner) {
                binding.tiialDeliveryLocation.updateSelectionField(it) { viewModel.onSelectLocationClicked() }
            }
            handoffTimeFieldLD.observe(viewLifecycleOwner) {
                binding.tiialHandoffTime.updateSelectionField(it) { viewModel.onSelectTimeSlotClicked() }
            }
            instructionsLD.observe(viewLifecycleOwner) {
                updateInstructionsView(it)
            }
            // A null text resolves to null and leaves the button empty; nothing happens if the
            // fragment is detached.
            primaryButtonText.observe(viewLifecycleOwner) { t ->
                context?.let { binding.btnPrimary.text = t?.asString(it) }
            }
            handoffDetailsVisibility.observe(viewLifecycleOwner) { isVisible ->
                binding.textHandoffTitle.isVisible = isVisible == true
                binding.textHandoffSubtitle.isVisible = isVisible == true
            }
            labelsLD.observe(viewLifecycleOwner){
                binding.textShippingTitle.hideOrUpdateTextView(it?.shippingTitle)
                binding.textShippingSubtitle.hideOrUpdateTextView(it?.shippingText)
                binding.textHandoffTitle.hideOrUpdateTextView(it?.handoffTitle)
                binding.textHandoffSubtitle.hideOrUpdateTextView(it?.handoffText)
            }
        }
    }

    /**
     * Null and empty text are handled the same way, e.g. null becomes "", so the view is hidden
     * and setText(null) clears it.
     */
    private fun TextView.hideOrUpdateTextView(text: String?) {
        val strText = text ?: ""
        isVisible = strText.isNotEmpty()
        setText(text)
    }

    /**
     * A null description only hides the card, so the card keeps its previous content.
     */
    private fun updateDescriptionCard(data: Preflight.Description?) = binding.layoutDescriptionCard.run {
        if (data != null) {
            updateWith(data)
        }
        isVisible = data != null
    }

    /**
     * The URL listener is rebuilt on every non-null emission and sends links to openUrl.
     */
    private fun updateStatusLayout(data: RespondTradeDeliveryViewModel.StatusData?) = binding.layoutStatus.run {
        if (data != null) {
            setStatus(data.status)
            setText(data.text)
            setOnUrlClickListener(object : TiseStatusLayout.OnUrlClickListener {
                override fun onUrlClick(url: String) = openUrl(url)
            })
        }

        isVisible = data != null
    }

    private fun TiseInfoIconActionLayout.updateSelectionField(
        data: RespondTradeDeliveryViewModel.FieldData?,
        clickListener: View.OnClickListener,
    ) {
        // When the fragment is detached, the function returns before changing visibility, so the
        // field keeps its last state.
        val context = this@RespondTradeDeliveryFragment.context ?: return

        if (data != null) {
            // Clearing progress here ends the spinner that the picker result handlers start,
            // because new field data means the selection has been processed.
            setProgress(false)
            setIcon(data.icon)
            setHint(data.hint.asString(context) ?: "")
            setTitle(data.title.asString(context) ?: "")
            setInfo(data.info)

            if (data.isErrorState) {
                // If the error state has no message of its own, a generic "select something"
                // string is shown.
                val errorMessage = data.errorMessage?.asString(context) ?: getString(R.string.global__you_have_to_select_something_to_continue)
                setErrorState(errorMessage)
            } else {
                clearErrorState()
            }

            setOnClickListener(clickListener)

            if (data.scrollToContent) {
                // Brings the field into view inside the scroll view, for example to show a field
                // that is in an error state.
                ExtensionUtils.scrollToView(binding.scrollView, this)
            }
        }

        isVisible = data != null
    }

    private fun updateInstructionsView(data: RespondTradeDeliveryViewModel.InstructionsData?) {
        binding.layoutInstructions.apply {
            // updateWith is called even with null instructions, and the callback is set again on
            // every emission.
            updateWith(data?.instructions)
            setCallback(this@RespondTradeDeliveryFragment)
        }

        if (data != null) {
            // Example: includeHorizontalMargins true gives the _32px margin, false gives the _16px
            // one, applied equally to start and end.
            val marginHorizontal =
                if (data.includeHorizontalMargins) instructionsAdditionalHorizontalMargin
                else {
                    instructionsHorizontalMargin
                }
            binding.layoutInstructions.apply {
                val currentStartMargin = (layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0

                // Only re-apply layout params when the horizontal margins actually change
                if (currentStartMargin != marginHorizontal) {
                    (layoutParams as ViewGroup.MarginLayoutParams).apply {
                        marginStart = marginHorizontal
                        marginEnd = marginHorizontal
                    }.also {
                        // Assigning layoutParams back is what makes the view request a new layout
                        // with the changed margins.
                        layoutParams = it
                    }
                }

            }

        }
    }

    /**
     * Launchers are registered as property initializers, so they exist before the fragment is
     * created, as the Activity Result API requires. A null result, from a cancelled picker, leaves
     * the field unchanged.
     */
    private val resultPickAddress: ActivityResultLauncher<ContractPickAddress.PickRequest> =
        registerForActivityResult(ContractPickAddress()) { result ->
            if (result != null) {
                // The spinner stays on until the address field LiveData emits again.
                binding.tiialAddress.setProgress(true)
                activityViewModel.onNewAddressSelected(result)
            }
        }

    private val resultShippingProviderPickerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data

                if (data != null) {
                    // From API 33 the typed getParcelableExtra is used. Older versions read an
                    // untyped Parcelable and safe-cast it, so an extra of the wrong type becomes
                    // null and is ignored.
                    val provider = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        data.getParcelableExtra(
                            "_selected_shipping_provider",
                            Preflight.Fields.ShippingProvider::class.java
                        )
                    } else {
                        data.getParcelableExtra<Parcelable>(
                            "_selected_shipping_provider"
                        ) as? Preflight.Fields.ShippingProvider
                    }

                    if (provider != null) {
                        binding.tiialShippingProvider.setProgress(true)
                        activityViewModel.onNewShippingProviderSelected(provider)
                    }
                }
            }
        }

    private val resultTimeslotPicker: ActivityResultLauncher<TimeslotPickerLauncherRequest> =
        registerForActivityResult(ContractTimeslotPicker()) { result ->
            if (result != null) {
                // The spinner shows until the handoff time field is re-emitted.
                binding.tiialHandoffTime.setProgress(true)
                activityViewModel.onTimeSlotSelected(result)
            }
        }

    private val resultShippingLocationPickerLauncher: ActivityResultLauncher<ShippingLocationPickerLauncherRequest> =
        registerForActivityResult(ContractShippingLocationPicker()) { result ->
            if (result != null) {
                // The spinner shows until the delivery location field is re-emitted.
                binding.tiialDeliveryLocation.setProgress(true)
                activityViewModel.onHandoffLocationSelected(result)
            }
        }

    /**
     * Renders the terms string as HTML, then replaces its URL spans with clickable spans that open
     * links through openUrl.
     */
    private fun updateAgreementText() = binding.textAgreement.run {
        setHtml(getString(R.string.tisepayment__terms_and_conditions))
        ExtensionUtils.overrideUrlSpans(this, getSpanReplacement = {
            arrayListOf(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    openUrl(it)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    this@RespondTradeDeliveryFragment.context?.let {
                        // Links are drawn underlined in neutral_20; the styling is skipped if the
                        // fragment has no context at draw time.
                        ds.isUnderlineText = true
                        ds.color = ContextCompat.getColor(it, R.color.neutral_20)
                    }
                }
            })
        })
    }

    /**
     * Shared by the agreement links and the status layout. Links go through the app navigator and
     * slide in from the bottom while the current screen does not animate.
     */
    override fun openUrl(url: String) {
        appNavigator.navigate(
            uri = Uri.parse(url),
            activityTransition = R.anim.enter_from_bottom to R.anim.nothing,
        )
    }
}
