/*
 * Shows a selectable list of saved Stripe payment methods, optionally led by Google Pay and Vipps
 * rows, and lets the user pick, rename, delete or add one before paying. getStripeSources loads
 * the methods through the use case and builds the list in the order Google Pay, Vipps, cards. It
 * marks one item as selected and hands the list to a shared AnyListAdapter, whose three delegates
 * report taps back here. Each selection handler clears the selected flags of the other rows and
 * then calls updateResult, which either closes the screen through onPaymentMethodSelected in
 * card-selection mode or marks the activity result as cancelled when nothing is selected. A new
 * card goes through add, then StripeSetupIntentHelper, then onSetupSuccess, which makes it the
 * default and reloads the list. The hosting activity must implement Callbacks to receive the
 * chosen method.
 */
package com.solveren.tise.fragments.payment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.annotation.VisibleForTesting
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.solveren.tise.components.base.BaseFragment
import com.stripe.android.Stripe
import com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncher
import com.solveren.tise.R
import com.solveren.tise.adapters.AnyListAdapter
import com.solveren.tise.adapters.delegates.GooglePayPaymentMethodAdapterDelegate
import com.solveren.tise.adapters.delegates.StripeCardsListAdapterDelegate
import com.solveren.tise.adapters.delegates.VippsPaymentMethodAdapterDelegate
import com.solveren.tise.commons.letOr
import com.solveren.tise.commons.money.MoneyFormatter
import com.solveren.tise.databinding.FragmentStripeSourceBinding
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.payment.paymentrequestmodels.BidPayment
import com.solveren.tise.domain.model.payment.paymentrequestmodels.InAppPayment
import com.solveren.tise.domain.model.payment.paymentrequestmodels.Payment
import com.solveren.tise.domain.model.payment.stripe.SourceInputParams
import com.solveren.tise.domain.model.payment.stripe.StripeSource
import com.solveren.tise.domain.model.payment.stripe.UpdateStripePaymentMethod
import com.solveren.tise.domain.repo.StripeRepository
import com.solveren.tise.domain.use_case.stripe.GetStripePaymentMethodsUseCase
import com.solveren.tise.domain.utils.qualifiers.AppCoroutineScope
import com.solveren.tise.kotlinext.delayOnLifecycle
import com.solveren.tise.kotlinext.disableTouchWindow
import com.solveren.tise.kotlinext.isFragmentAndParentAdded
import com.solveren.tise.kotlinext.setUpShadowVisibility
import com.solveren.tise.payment.data.GooglePayPaymentMethod
import com.solveren.tise.payment.data.SelectedPaymentMethod
import com.solveren.tise.payment.data.VippsPaymentMethod
import com.solveren.tise.payment.helpers.setup.StripeSetupIntentHelper
import com.solveren.tise.payment.helpers.setup.StripeSetupIntentHelperImpl
import com.solveren.tise.utils.GooglePayConfig
import com.solveren.tise.utils.IconMessage
import com.solveren.tise.utils.TiseCustomHtmlTagHandler
import com.solveren.tise.utils.binding.FragmentViewBindingDelegate
import com.solveren.tise.widgets.DividerItemDecoration
import com.solveren.tise.widgets.MessageBar
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber
import javax.inject.Inject

@AndroidEntryPoint(BaseFragment::class)
class StripeSourceFragment :
    Hilt_StripeSourceFragment(R.layout.fragment_stripe_source),
    StripeSetupIntentHelper.Callback {
    /**
     * Set to true only after a load succeeds. When the view is created again on the same fragment
     * instance, onViewCreated skips the network load and only refreshes the empty state and the
     * result.
     */
    private var fetchedSources = false
    /**
     * Read from the arguments at the end of onViewCreated. When true, updateResult closes the
     * screen right after a selection instead of waiting for the pay button.
     */
    private var forCardSelection = false
    /**
     * Becomes true only for an InAppPayment argument whose ARG_SHOW_VIPPS flag is set.
     * getStripeSources adds a Vipps row when it is true.
     */
    private var shouldShowVippsAsPaymentMethod = false
    /**
     * Filled in by the Google Pay ready callback before the first load starts, so the Google Pay
     * row appears only when the launcher reports that it is ready.
     */
    private var isGooglePayAvailable = false
    /**
     * When its type is GooglePay, a load selects the Google Pay row instead of the default card.
     * Any user selection or delete clears it, so later loads fall back to the default card.
     */
    private var preSelectedPaymentMethod: SelectedPaymentMethod? = null

    /**
     * Created in onCreate. The setter is open so tests can swap in another helper.
     */
    @get:VisibleForTesting
    @set:VisibleForTesting
    internal lateinit var stripeSetupIntentHelper: StripeSetupIntentHelper

    @Inject
    lateinit var stripe: Stripe

    @Inject
    lateinit var moneyFormatter: MoneyFormatter

    /**
     * Used only by postDefaultStripeSource. Every other request in this class runs in
     * lifecycleScope.
     */
    @AppCoroutineScope
    @Inject
    lateinit var appCoroutineScope: CoroutineScope

    @Inject
    lateinit var getStripePaymentMethodsUseCase: GetStripePaymentMethodsUseCase

    @Inject
    lateinit var stripeRepository: StripeRepository

    private val binding by FragmentViewBindingDelegate(FragmentStripeSourceBinding::class.java, this)
    /**
     * Set in onAttach only when the activity implements Callbacks. Otherwise it stays null and
     * every callbacks?. call does nothing.
     */
    private var callbacks: Callbacks? = null
    /**
     * Filled with the card, Vipps and Google Pay delegates in onViewCreated. Each delegate reports
     * taps on its own item type back into this fragment.
     */
    private val delegatesManager by lazy { AdapterDelegatesManager<List<Any>>() }
    internal val adapter: AnyListAdapter by lazy { AnyListAdapter(delegatesManager) }
    /**
     * Saved by add so that onSetupSuccess can attach the nickname to the new payment method once
     * the asynchronous setup finishes.
     */
    private var nickName: String? = null
    /**
     * Kept so that each load can unregister the previous observer before it registers a new one.
     */
    private var sourcesDataObserver: RecyclerView.AdapterDataObserver? = null

    companion object {
        const val TAG = "StripeSourceFragment"
        private const val ARG_PAYMENT = "_payment"
        private const val ARG_SHOW_VIPPS = "_show_vipps"
        private const val ARG_SHOW_GOOGLE_PAY = "_show_google_pay"
        private const val ARG_FOR_CARD_SELECT = "_for_card_select"
        private const val ARG_PRE_SELECTED_PAYMENT_METHOD = "_pre_selected_payment_method"
        /**
         * Wait that updateResult passes to delayOnLifecycle before it calls
         * onPaymentMethodSelected in card-selection mode.
         */
        private const val DELAY_CLOSING_MODAL = 300L

        /**
         * showGooglePay has no default, so every caller must state it. A null payment hides the
         * pay button group, which leaves card-selection mode as the only way to report a choice.
         */
        fun newInstance(
            payment: Payment? = null,
            showVipps: Boolean = false,
            forCardSelection: Boolean = false,
            showGooglePay: Boolean,
            preSelectedPaymentMethod: SelectedPaymentMethod? = null,
        ) = StripeSourceFragment().apply {
            arguments =
                Bundle().apply {
                    putParcelable(ARG_PAYMENT, payment)
                    putBoolean(ARG_SHOW_VIPPS, showVipps)
                    putBoolean(ARG_FOR_CARD_SELECT, forCardSelection)
                    putBoolean(ARG_SHOW_GOOGLE_PAY, showGooglePay)
                    putParcelable(ARG_PRE_SELECTED_PAYMENT_METHOD, preSelectedPaymentMethod)
                }
        }
    }

    /**
     * Implemented by the host activity. Each method receives one kind of user choice, or the
     * Google Pay readiness result.
     */
    interface Callbacks {
        fun onPayWithSource(stripeSource: StripeSource)

        fun onPayWithGooglePay()

        fun onAddNewCard()

        fun onPayWithVipps(inAppPayment: InAppPayment)

        fun updateGooglePayAvailability(isAvailable: Boolean)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws when the activity does not implement Callbacks. The error is only
        // logged, so the screen still opens but its callbacks become no-ops.
        try {
            callbacks = (activity as Callbacks)
        } catch (e: ClassCastException) {
            Timber.e(
                requireActivity()::class.simpleName + " must implement " + Callbacks::class.simpleName,
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The helper must be built before initiate is called. It reports back through this
        // fragment's StripeSetupIntentHelper.Callback methods.
        stripeSetupIntentHelper =
            StripeSetupIntentHelperImpl(
                this,
                stripe,
                requireActivity().applicationContext,
            )
        stripeSetupIntentHelper.initiate()

        preSelectedPaymentMethod =
            arguments?.let {
                // API 33 and above uses the typed getParcelable. Older versions use the untyped
                // call with a safe cast, so a value of another type becomes null.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelable(
                        ARG_PRE_SELECTED_PAYMENT_METHOD,
                        SelectedPaymentMethod::class.java,
                    )
                } else {
                    @Suppress("DEPRECATION")
                    it.getParcelable<Parcelable>(ARG_PRE_SELECTED_PAYMENT_METHOD) as? SelectedPaymentMethod
                }
            }
    }

    /**
     * Called by the host while a payment runs. It is skipped when the fragment is not added, so
     * late calls never touch the binding.
     */
    fun updatePaymentProgressState(inProgress: Boolean) {
        if (isAdded) {
            binding.btnPay.toggleLoading(inProgress)
        }
    }

    /**
     * The toolbar shows a close icon as its back arrow.
     */
    override fun getToolbar(): MaterialToolbar = binding.toolbar

    override fun getTAG() = TAG

    override fun hasBackNavigation() = true

    override fun getCustomBackArrowIcon(): Int? {
        return R.drawable.ic_close_24
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Both the add button and the empty-state action send the user to the host's add-card
        // flow.
        binding.btnAddCard.setOnClickListener { callbacks?.onAddNewCard() }
        binding.emptyStateLayout.setOnActionClickListener { callbacks?.onAddNewCard() }

        // The three delegates are registered before the adapter is attached, so every item type in
        // the list has a delegate.
        binding.cardsList.layoutManager =
            LinearLayoutManager(
                context,
                LinearLayoutManager.VERTICAL,
                false,
            )
        delegatesManager.addDelegate(
            StripeCardsListAdapterDelegate(
                object : StripeCardsListAdapterDelegate.Callbacks {
                    // Removes the selected flag from the other rows, makes the tapped card the
                    // default and marks it selected, then reports the selection.
                    override fun onCardSelected(adapterPosition: Int) {
                        clearPreSelectionAfterUserAction()

                        val stripeSource =
                            (adapter.getItem(adapterPosition)) as? StripeSource ?: return@onCardSelected

                        // The Vipps and Google Pay rows are always cleared. Other cards are
                        // cleared only when their index differs from the tapped position.
                        adapter.items?.forEachIndexed { index, item ->
                            if (item is VippsPaymentMethod && item.selected) {
                                item.selected = false
                                adapter.updateItem(item)
                            }
                            if (item is GooglePayPaymentMethod && item.selected) {
                                item.selected = false
                                adapter.updateItem(item)
                            }

                            if (index != adapterPosition && item is StripeSource && item.isSelected) {
                                item.isSelected = false
                                adapter.updateItem(item)
                            }
                        }

                        // The default flag changes locally right away. postDefaultStripeSource
                        // resets it only if the server request returns an error.
                        if (!stripeSource.isDefault) {
                            postDefaultStripeSource(stripeSource)
                            stripeSource.isDefault = true
                        }

                        // Any card still marked selected is cleared before the tapped card is
                        // marked, then both rows are redrawn.
                        if (!stripeSource.isSelected) {
                            (adapter.items?.firstOrNull { it is StripeSource && it.isSelected } as? StripeSource)?.let {
                                it.isSelected = false
                                adapter.updateItem(it)
                            }
                            stripeSource.isSelected = true
                            adapter.updateItem(stripeSource)
                        }

                        // true tells updateResult that the user chose something, which closes the
                        // screen in card-selection mode.
                        updateResult(true)
                    }

                    // Opens a nickname dialog prefilled with the card's current nickname, with the
                    // cursor placed after it.
                    override fun onEditCard(adapterPosition: Int) {
                        val stripeSource =
                            (adapter.getItem(adapterPosition)) as? StripeSource ?: return@onEditCard

                        var editTextView: EditText
                        val dialog =
                            AlertDialog
                                .Builder(requireContext())
                                .setTitle(R.string.nickname)
                                .also {
                                    val layout =
                                        LayoutInflater.from(context).inflate(
                                            R.layout.layout_dialog_input,
                                            null,
                                        )
                                    layout.findViewById<TextView>(R.id.subtitle).setText(R.string.give_card_nickname)
                                    editTextView = layout.findViewById<EditText>(R.id.input_box)
                                        .apply {
                                            stripeSource.nickName?.let { nickName ->
                                                setText(nickName)
                                                setSelection(nickName.length)
                                            }
                                        }
                                    // The positive button gets a null listener here and its real
                                    // listener in setOnShowListener. This keeps the dialog open
                                    // when Save is pressed with empty text.
                                    it.setView(layout)
                                }.setPositiveButton(R.string.save, null)
                                .setNegativeButton(
                                    R.string.cancel,
                                    (
                                        { dialogNickName, _ ->
                                            dialogNickName.dismiss()
                                        }
                                    ),
                                ).create()
                                .also { dialog ->
                                    dialog.setOnShowListener { dialogNickName ->
                                        (dialogNickName as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                                            val text = editTextView.getText()
                                            // Empty input is ignored. Otherwise the nickname is
                                            // set on the item before the request runs, and the
                                            // dialog closes without waiting for the result.
                                            if (text != null && text.isNotEmpty()) {
                                                stripeSource.nickName = text.toString()
                                                putSourceUpdate(stripeSource)

                                                dialogNickName.dismiss()
                                            }
                                        }
                                    }
                                }
                        // The dialog can only be closed through Save with non-empty text or
                        // through Cancel.
                        dialog.setCancelable(false)
                        dialog.setCanceledOnTouchOutside(false)
                        dialog.show()
                    }

                    // Deletes right away. A position that no longer holds a StripeSource is
                    // ignored.
                    override fun onDeleteCard(adapterPosition: Int) {
                        val stripeSource =
                            (adapter.getItem(adapterPosition)) as? StripeSource ?: return

                        deleteSource(stripeSource)
                    }
                },
            ),
        )
        delegatesManager.addDelegate(
            VippsPaymentMethodAdapterDelegate(
                object : VippsPaymentMethodAdapterDelegate.Callbacks {
                    // Marks the Vipps row selected and clears every selected card and the Google
                    // Pay row. The pre-selection is cleared only after the tapped item is
                    // confirmed to be Vipps.
                    override fun onVippsSelected(position: Int) {
                        val vippsPaymentMethod = (adapter.getItem(position)) as? VippsPaymentMethod ?: return
                        clearPreSelectionAfterUserAction()

                        if (!vippsPaymentMethod.selected) {
                            vippsPaymentMethod.selected = true
                            adapter.updateItem(vippsPaymentMethod)
                        }
                        adapter.items?.forEach { item ->
                            if (item is StripeSource && item.isSelected) {
                                item.isSelected = false
                                adapter.updateItem(item)
                            }
                            if (item is GooglePayPaymentMethod && item.selected) {
                                item.selected = false
                                adapter.updateItem(item)
                            }
                        }

                        updateResult(true)
                    }
                },
            ),
        )
        delegatesManager.addDelegate(
            GooglePayPaymentMethodAdapterDelegate(
                object : GooglePayPaymentMethodAdapterDelegate.Callbacks {
                    // Works like the Vipps handler: it selects the Google Pay row and clears every
                    // selected card and the Vipps row.
                    override fun onGooglePaySelected(position: Int) {
                        val googlePayPaymentMethod =
                            (adapter.getItem(position)) as? GooglePayPaymentMethod ?: return
                        clearPreSelectionAfterUserAction()

                        if (!googlePayPaymentMethod.selected) {
                            googlePayPaymentMethod.selected = true
                            adapter.updateItem(googlePayPaymentMethod)
                        }
                        adapter.items?.forEach { item ->
                            if (item is StripeSource && item.isSelected) {
                                item.isSelected = false
                                adapter.updateItem(item)
                            }
                            if (item is VippsPaymentMethod && item.selected) {
                                item.selected = false
                                adapter.updateItem(item)
                            }
                        }

                        updateResult(true)
                    }
                },
            ),
        )
        binding.cardsList.adapter = adapter
        // With no item animator, rows redraw in place when updateItem flips their selected state.
        binding.cardsList.itemAnimator = null
        // The same pixel offset is passed twice to the divider decoration.
        val edgesOffset = resources.getDimensionPixelSize(R.dimen._20px)
        binding.cardsList.addItemDecoration(
            DividerItemDecoration(
                LinearLayoutManager.VERTICAL,
                edgesOffset,
                edgesOffset,
                ContextCompat.getDrawable(requireContext(), R.drawable.bg_list_divider),
                true,
            ),
        )
        setUpShadowVisibility(binding.cardsList, binding.viewUpwardShadow, binding.viewDownwardShadow)

        // A fetch that already happened is not repeated. Only the empty state and the activity
        // result are refreshed from the items the adapter already holds.
        if (fetchedSources) {
            showEmptyState()
            updateResult()
        } else {
            val showGooglePay = arguments?.getBoolean(ARG_SHOW_GOOGLE_PAY, false) ?: false
            if (showGooglePay) {
                // When Google Pay is requested, loading waits for the launcher's readiness answer.
                // That way isGooglePayAvailable is known before the list is built. The result
                // callback does nothing.
                initGooglePay(readyCallback = { isAvailable ->
                    isGooglePayAvailable = isAvailable
                    callbacks?.updateGooglePayAvailability(isAvailable)
                    getStripeSources()
                }) { }
            } else {
                getStripeSources()
            }
        }

        (
            arguments?.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelable(ARG_PAYMENT, Payment::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    it.getParcelable<Parcelable>(ARG_PAYMENT) as? Payment
                }
            }
        )?.let {
            // Example: a BidPayment whose type is "_bid" gets the bid string followed by the
            // formatted total. Any other BidPayment gets the pay string instead.
            binding.btnPay.text = when (it) {
                is BidPayment -> {
                    val amount = moneyFormatter.formatByMainUnit(it.totalPayable, it.currency)
                    if (it.type == "_bid") {
                        getString(R.string.bid) + " " + amount
                    } else {
                        getString(R.string.pay) + " " + amount
                    }
                }

                is InAppPayment ->   {
                    // Vipps is offered only with an InAppPayment, which also supplies its own
                    // button title through ui_title.
                    shouldShowVippsAsPaymentMethod = arguments?.getBoolean(ARG_SHOW_VIPPS, false) ?: false
                    binding.btnPay.text = it.ui_title
                    it.ui_title
                }

                else -> ""
            }

            // The pay button group and the terms text are shown only when a payment argument
            // exists.
            binding.groupPurchaseBtn.visibility = View.VISIBLE
            applyPurchaseTermsSpannable()
            // Tapping pay with no selected row shows an error instead of calling the host.
            binding.btnPay.setOnClickListener {
                if (!anyPaymentMethodSelected()) {
                    showError(getString(R.string.purchase_view__select_payment__select_payment_method_error))
                    return@setOnClickListener
                }
                onPaymentMethodSelected()
            }
        }
            ?: run {
                // Without a payment argument there is no pay button, so a choice reaches the host
                // only through updateResult in card-selection mode.
                binding.groupPurchaseBtn.visibility = View.GONE
            }
        // Read at the end of onViewCreated. updateResult checks it on every call.
        forCardSelection = arguments?.getBoolean(ARG_FOR_CARD_SELECT, false) ?: false
    }

    /**
     * newCardAdded is handed to the data observer, so after a card is added the next adapter
     * change calls updateResult(true).
     */
    @VisibleForTesting
    internal fun getStripeSources(newCardAdded: Boolean = false) {
        // The callback runs once per state. Loading shows the spinner, an error shows a message,
        // and success rebuilds the whole list. Every state is dropped once the fragment or its
        // parent is no longer added.
        getStripePaymentMethodsUseCase.invoke(
            coroutineScope = lifecycleScope,
            callback = { hasError, isLoading, paymentMethods, errorMessage ->
                if (!isFragmentAndParentAdded()) return@invoke

                if (isLoading) {
                    setUIVisuals(true)
                    return@invoke
                }
                setUIVisuals(false)
                if (hasError) {
                    showError(errorMessage ?: getString(R.string.something_went_wrong))
                    return@invoke
                }
                val selectItems = mutableListOf<Any>()
                if (isGooglePayAvailable) {
                    selectItems.add(GooglePayPaymentMethod())
                }
                if (shouldShowVippsAsPaymentMethod) {
                    selectItems.add(VippsPaymentMethod())
                }
                if (!paymentMethods.isNullOrEmpty()) {
                    selectItems.addAll(paymentMethods)
                }

                if (preSelectedPaymentMethod?.type == SelectedPaymentMethod.Type.GooglePay) {
                    val googlePayItem = selectItems.firstOrNull { it is GooglePayPaymentMethod } as? GooglePayPaymentMethod
                    googlePayItem?.selected = true
                } else {
                    (selectItems.firstOrNull { it is StripeSource && it.isDefault } as? StripeSource)?.letOr(
                        { it.isSelected = true },
                        { (selectItems.firstOrNull { it is StripeSource } as? StripeSource)?.isSelected = true },
                    )
                }
                sourcesDataObserver?.let { adapter.unregisterAdapterDataObserver(it) }
                sourcesDataObserver =
                    object : RecyclerView.AdapterDataObserver() {
                        // Each call to getStripeSources replaces the previous observer, so only
                        // the newCardAdded value of the latest load applies to adapter changes.
                        override fun onChanged() {
                            showEmptyState()
                            updateResult(newCardAdded)
                        }
                    }
                adapter.registerAdapterDataObserver(sourcesDataObserver!!)
                adapter.overrideItems(selectItems)
                if (selectItems.isEmpty()) {
                    binding.btnAddCard.performClick()
                } else {
                    binding.emptyStateLayout.isVisible = false
                    binding.btnAddCard.isVisible = true
                }

                fetchedSources = true
            },
        )
    }

    /**
     * Called on every user selection and on delete, so later loads use the default card rule
     * instead.
     */
    private fun clearPreSelectionAfterUserAction() {
        preSelectedPaymentMethod = null
    }

    /**
     * In card-selection mode it either closes after DELAY_CLOSING_MODAL or does nothing. Otherwise
     * it sets a cancelled result with "_no_source_selected" only when no row is selected, and
     * leaves the result unchanged when one is.
     */
    @VisibleForTesting
    internal fun updateResult(paymentMethodSelected: Boolean = false) {
        if (forCardSelection) {
            if (paymentMethodSelected) {
                delayOnLifecycle(DELAY_CLOSING_MODAL) {
                    onPaymentMethodSelected()
                }
            }
            return
        }

        val anySelected = adapter.items?.any { item ->
            when (item) {
                is StripeSource -> item.isSelected
                is GooglePayPaymentMethod -> item.selected
                is VippsPaymentMethod -> item.selected
                else -> false
            }
        } ?: false

        if (!anySelected) {
            activity?.let {
                it.setResult(Activity.RESULT_CANCELED, Intent().apply { putExtra("_no_source_selected", true) })
            }
        }
    }

    /**
     * Sends the item's current nickname to the server. The row shows a spinner for each state
     * other than Success and Error, and is redrawn on success.
     */
    private fun putSourceUpdate(stripeSource: StripeSource) {
        lifecycleScope.launch {
            stripeRepository
                .updateStripePaymentMethod(
                    stripeSource.cardId,
                    UpdateStripePaymentMethod(
                        nickname = stripeSource.nickName
                    ),
                ).collect { callState ->
                    when (callState) {
                        is CallState.Success -> {
                            showProgressForItem(stripeSource, false)
                            adapter.updateItem(stripeSource)
                        }

                        is CallState.Error -> {
                            showProgressForItem(stripeSource, false)
                            showError(null)
                        }

                        else -> showProgressForItem(stripeSource, true)
                    }
                }
        }
    }

    /**
     * On success the item is removed by equality and no other row is selected in its place, so
     * deleting the selected card leaves nothing selected.
     */
    private fun deleteSource(stripeSource: StripeSource) {
        clearPreSelectionAfterUserAction()

        lifecycleScope.launch {
            stripeRepository.deleteStripePaymentMethod(stripeSource.cardId)
                .collect { callState ->
                    when (callState) {
                        is CallState.Success -> {
                            showProgressForItem(stripeSource, false)
                            adapter.overrideItems(adapter.items.orEmpty().filter { it != stripeSource })
                            showEmptyState()
                        }

                        is CallState.Error -> {
                            showProgressForItem(stripeSource, false)
                            showError(null)
                        }

                        else -> showProgressForItem(stripeSource, true)
                    }
                }
        }
    }

    /**
     * Runs outside lifecycleScope and reports nothing to the user. An error only resets the local
     * isDefault flag, without redrawing the row.
     */
    private fun postDefaultStripeSource(stripeSource: StripeSource) {
        appCoroutineScope.launch {
            stripeRepository.updateStripePaymentMethod(
                stripeSource.cardId,
                UpdateStripePaymentMethod(
                    default = true
                ),
            ).collect { callState ->
                if (callState is CallState.Error) {
                    stripeSource.isDefault = false
                }
            }
        }
    }

    /**
     * The row spinner changes only when that row's view holder is bound, since
     * findViewHolderForAdapterPosition returns null for rows off screen. Touch blocking on the
     * activity window applies either way.
     */
    @VisibleForTesting
    internal fun showProgressForItem(
        stripeSource: StripeSource,
        show: Boolean,
    ) {
        adapter.items?.indexOf(stripeSource)?.let {
            (
                binding.cardsList.findViewHolderForAdapterPosition(
                    it,
                ) as? StripeCardsListAdapterDelegate.CardItemViewHolder
            )?.progress?.isVisible = show
            activity?.disableTouchWindow(show)
        }
    }

    /**
     * Does nothing when the fragment is not added. While in progress it hides the empty state and
     * shows a disabled add button.
     */
    @VisibleForTesting
    internal fun setUIVisuals(inProgress: Boolean) {
        if (!isAdded) return
        binding.btnAddCard.isEnabled = !inProgress
        binding.progressWheel.isVisible = inProgress
        if (inProgress) {
            binding.emptyStateLayout.isVisible = false
            binding.btnAddCard.isVisible = true
        }
    }

    /**
     * With zero items it shows the empty state in place of the add button. Otherwise it only shows
     * the add button and leaves the empty state as it is.
     */
    @VisibleForTesting
    internal fun showEmptyState() {
        binding.apply {
            if (adapter.itemCount == 0) {
                emptyStateLayout.isVisible = true
                btnAddCard.isVisible = false
            } else {
                btnAddCard.isVisible = true
            }
        }
    }

    /**
     * Fetches a client secret for a new payment method and confirms it through the helper. The
     * result comes back in onSetupSuccess or onSetupReturnedWithError.
     */
    fun add(sourceInputParams: SourceInputParams) {
        nickName = sourceInputParams.nickName
        lifecycleScope.launch {
            stripeRepository
                .getClientSecretForNewPaymentMethod()
                .collect { callState ->
                    when (callState) {
                        is CallState.Success ->
                            stripeSetupIntentHelper.confirmPaymentIntent(
                                sourceInputParams.paymentMethodCreateParams,
                                callState.data.result.clientSecret,
                            )

                        is CallState.Error -> showError(null)

                        else -> setUIVisuals(true)
                    }
                }
        }
    }

    /**
     * A null message falls back to the generic error string. The bar attaches to the activity's
     * content view, and any loading spinner is hidden first.
     */
    @VisibleForTesting
    internal fun showError(message: String?) {
        activity?.let {
            setUIVisuals(false)
            if (isAdded) {
                val messageBar = MessageBar(requireContext())
                messageBar.show(
                    IconMessage(message ?: getString(R.string.something_went_wrong), IconMessage.Type.ERROR),
                    it.findViewById(android.R.id.content),
                )
            }
        }
    }

    /**
     * Used by the pay button. Only the selected flags of the three known row types count, so an
     * empty or missing list gives false.
     */
    fun anyPaymentMethodSelected(): Boolean = adapter.items?.any { item ->
        when (item) {
            is StripeSource -> item.isSelected
            is GooglePayPaymentMethod -> item.selected
            is VippsPaymentMethod -> item.selected
            else -> false
        }
    } ?: false

    /**
     * Checks cards, then Google Pay, then Vipps, and calls the matching callback for each selected
     * row found. Vipps is reported only when the payment argument is an InAppPayment.
     */
    private fun onPaymentMethodSelected() {
        adapter.items?.firstOrNull {
            it is StripeSource && it.isSelected
        }?.let {
            callbacks?.onPayWithSource(it as StripeSource)
        }
        adapter.items?.firstOrNull {
            it is GooglePayPaymentMethod && it.selected
        }?.let {
            callbacks?.onPayWithGooglePay()
        }
        adapter.items?.firstOrNull {
            it is VippsPaymentMethod && it.selected
        }?.let {
            val payment =
                arguments?.let { args ->
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        args.getParcelable(ARG_PAYMENT, Payment::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        args.getParcelable<Parcelable>(ARG_PAYMENT) as? Payment
                    }
                }

            if (payment is InAppPayment) {
                callbacks?.onPayWithVipps(payment)
            }
        }
    }

    /**
     * The new method is made the default and given the saved nickname, or null when that nickname
     * is empty. Success reloads the list with newCardAdded set to true. A null id shows the
     * generic error.
     */
    override fun onSetupSuccess(paymentMethodId: String?) {
        if (paymentMethodId != null) {
            lifecycleScope.launch {
                stripeRepository
                    .updateStripePaymentMethod(
                        paymentMethodId,
                        UpdateStripePaymentMethod(
                            default = true,
                            if (!nickName.isNullOrEmpty()) nickName else null,
                        ),
                    ).collect { callState ->
                        when (callState) {
                            is CallState.Success -> getStripeSources(true)

                            is CallState.Error -> showError(null)

                            else -> setUIVisuals(true)
                        }
                    }
            }
        } else {
            if (isAdded) {
                setUIVisuals(false)
                showError(null)
            }
        }
    }

    /**
     * Ends any spinner and shows the helper's message, or the generic one when it is null.
     */
    override fun onSetupReturnedWithError(message: String?) {
        if (isAdded) {
            setUIVisuals(false)
            showError(message)
        }
    }

    /**
     * Gives the setup helper the host activity to launch its confirmation from.
     */
    override fun getActivityInstance(): ComponentActivity = requireActivity()

    /**
     * Returns null when the fragment has no activity, in which case readyCallback is never
     * invoked. Otherwise it builds a launcher on the activity that forwards both callbacks.
     */
    private fun initGooglePay(
        readyCallback: (Boolean) -> Unit,
        resultCallback: (GooglePayPaymentMethodLauncher.Result) -> Unit,
    ): GooglePayPaymentMethodLauncher? {
        return (activity ?: return null).run {
            GooglePayPaymentMethodLauncher(
                this,
                GooglePayPaymentMethodLauncher.Config(
                    environment = GooglePayConfig.ENVIRONMENT,
                    merchantCountryCode = "NO",
                    merchantName = "Example Store",
                ),
                readyCallback = { readyCallback(it) },
                resultCallback = { resultCallback(it) },
            )
        }
    }

    /**
     * LinkMovementMethod is needed for the ClickableSpan in the terms text to receive taps.
     */
    private fun applyPurchaseTermsSpannable() {
        binding.textPurchaseTerms.movementMethod = LinkMovementMethod.getInstance()
        binding.textPurchaseTerms.text =
            HtmlCompat.fromHtml(
                resources.getString(R.string.agree_purchase_terms),
                HtmlCompat.FROM_HTML_MODE_LEGACY,
                null,
                object : TiseCustomHtmlTagHandler() {
                    // Each tag the handler passes here gets one ClickableSpan, which redraws its
                    // text in text_highlight_blue.
                    override fun getSpans(
                        index: Int,
                        tag: String,
                    ): List<Any> = arrayListOf(
                        object : ClickableSpan() {
                            override fun onClick(widget: View) {
                            }

                            override fun updateDrawState(ds: TextPaint) {
                                super.updateDrawState(ds)
                                ds.color = ContextCompat.getColor(requireContext(), R.color.text_highlight_blue)
                            }
                        },
                    )
                },
            )
    }
}
