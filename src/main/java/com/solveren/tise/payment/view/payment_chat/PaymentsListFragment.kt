/*
 * Shows a paged, pull-to-refresh list of payments for one trade type, driven by PaymentViewModel.
 * newInstance stores the trade type in the arguments. onViewCreated passes it to the view model,
 * registers the list delegate and the paging scroll listener, subscribes to view-model events, and
 * only then asks for the first load. The observers turn those events into UI changes: clearing or
 * appending rows, toggling the empty state, showing errors, and opening either a chat through the
 * callback set in onAttach or the bid timeline dialog. Hosts can push a changed payment to the top
 * with updateListItem.
 */
package com.solveren.tise.payment.view.payment_chat

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.solveren.tise.R
import com.solveren.tise.adapters.AnyListAdapter
import com.solveren.tise.bid.BidTimelineFragment
import com.solveren.tise.commons.money.MoneyFormatter
import com.solveren.tise.databinding.FragmentPaymentsListBinding
import com.solveren.tise.domain.model.payment.Payment
import com.solveren.tise.kotlinext.ExtensionUtils
import com.solveren.tise.payment.viewmodel.PaymentViewModel
import com.solveren.tise.utils.EndlessRecyclerViewScrollListener
import com.solveren.tise.utils.IconMessage
import com.solveren.tise.utils.binding.FragmentViewBindingDelegate
import com.solveren.tise.widgets.MessageBar
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber

/**
 * Hilt generates the superclass, which injects moneyFormatter before onViewCreated hands it to the
 * list delegate.
 */
@AndroidEntryPoint(Fragment::class)
class PaymentsListFragment :
    Hilt_PaymentsListFragment(R.layout.fragment_payments_list),
    PaymentsListAdapterDelegate.OnPaymentClickListener {

    private val binding: FragmentPaymentsListBinding by FragmentViewBindingDelegate(
        FragmentPaymentsListBinding::class.java,
        this
    )
    /**
     * viewModels() scopes the view model to this fragment, so its state outlives view recreation.
     */
    internal val viewModel: PaymentViewModel by viewModels()
    private val delegatesManager: AdapterDelegatesManager<List<Any>> by lazy { AdapterDelegatesManager() }
    /**
     * The adapter is built on the shared delegates manager, so a delegate added to the manager in
     * onViewCreated renders this adapter's rows.
     */
    private val paymentsListAdapter: AnyListAdapter by lazy { AnyListAdapter(delegatesManager) }
    /**
     * Set in onAttach, and left null when neither the parent fragment nor the activity implements
     * the interface; open-chat events are then ignored.
     */
    private var itemClickCallback: ItemClickCallback? = null

    @Inject
    lateinit var moneyFormatter: MoneyFormatter

    companion object {

        private const val ARG_TRADE_TYPE = "_trade_type"
        private const val TAG = "PaymentsListFragment"

        /**
         * The trade type is kept in the arguments so it survives when the system recreates the
         * fragment.
         */
        fun newInstance(tradeType: String): PaymentsListFragment {
            return PaymentsListFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_TRADE_TYPE, tradeType)
                }
            }
        }

    }

    interface ItemClickCallback {
        fun onClickPaymentThread(payment: Payment)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This must run before getPayments so the first load uses the trade type. It is null when
        // no arguments were set.
        viewModel.setTradeType(arguments?.getString(ARG_TRADE_TYPE))

        delegatesManager.addDelegate(
            PaymentsListAdapterDelegate(
                requireContext(),
                this,
                moneyFormatter
            )
        )
        val linearLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        setupScrollListener(linearLayoutManager)
        binding.paymentsList.layoutManager = linearLayoutManager
        binding.paymentsList.adapter = paymentsListAdapter
        setObservers()
        binding.swipeRefreshLayout.setOnRefreshListener { viewModel.refresh() }

        viewModel.getPayments()
    }

    private fun setupScrollListener(linearLayoutManager: LinearLayoutManager) {
        val scrollListener: EndlessRecyclerViewScrollListener = object :
            EndlessRecyclerViewScrollListener(linearLayoutManager) {
            // The page and count values are not used; the view model is asked for the next page.
            override fun onLoadMore(page: Int, totalItemsCount: Int) {
                viewModel.getPaymentsNextPage()
            }
        }

        binding.paymentsList.removeOnScrollListener(scrollListener)
        binding.paymentsList.addOnScrollListener(scrollListener)
    }

    private fun setObservers() {
        with(viewModel) {
            // Stops the spinner started by a swipe refresh.
            hideSwipeRefreshEvent.observe(viewLifecycleOwner) {
                binding.swipeRefreshLayout.isRefreshing = false
            }
            // The error bar attaches to the activity's content view and is skipped when the
            // fragment has no activity.
            error.observe(viewLifecycleOwner) {
                activity?.let { activity ->
                    MessageBar(activity).show(
                        IconMessage(
                            it,
                            IconMessage.Type.ERROR
                        ),
                        activity.findViewById<View>(android.R.id.content) as ViewGroup
                    )
                }
            }
            hideEmptyStateEvent.observe(viewLifecycleOwner) {
                binding.paymentsEmptyState.visibility = View.GONE
            }
            showEmptyStateEvent.observe(viewLifecycleOwner) { state ->
                binding.apply {
                    paymentsEmptyPlaceholderTextPrimary.text = state.primaryText
                    paymentsEmptyPlaceholderTextSecondary.text = state.secondaryText
                    paymentsPlaceholderImage.setImageResource(state.placeholderImage)
                    paymentsEmptyState.visibility = View.VISIBLE
                }
            }
            clearListEvent.observe(viewLifecycleOwner) {
                paymentsListAdapter.clear()
            }
            // Rows are appended rather than replaced, so the list only starts over after
            // clearListEvent has emptied it.
            payments.observe(viewLifecycleOwner) {
                paymentsListAdapter.addItems(it)
            }
            openChatEvent.observe(viewLifecycleOwner) {
                itemClickCallback?.onClickPaymentThread(it)
            }
            // The details open as a dialog on the activity's fragment manager, not on this
            // fragment's child manager.
            openPaymentDetailsEvent.observe(viewLifecycleOwner) {
                BidTimelineFragment.newInstance(it)
                    .show(requireActivity().supportFragmentManager, "BidTimeline")
            }
        }
    }

    fun updateListItem(payment: Payment) {
        // Looks for an entry equal to the incoming payment; the cast expects every row to be a
        // Payment. If one is found, it is passed with the new payment to replaceAndMoveItem with
        // target 0. Otherwise the payment is inserted at 0.
        paymentsListAdapter.items?.find { (it as Payment) == payment }?.let {
            paymentsListAdapter.replaceAndMoveItem(it, payment, 0)
        } ?: run {
            paymentsListAdapter.addItem(payment, 0)
        }
        // Scrolls to the top so the updated row is visible.
        binding.paymentsList.scrollToPosition(0)
    }

    override fun onPaymentClick(position: Int) {
        // The safe cast passes null to the view model when the row at that position is not a
        // Payment.
        viewModel.onPaymentClick(paymentsListAdapter.getItem(position) as? Payment)
    }

    override fun onPaymentLongClick(position: Int, view: View) {
    }

    // Handles the copy actions of a payment's context menu.
    private fun onPaymentMenuItemClick(context: Context, payment: Payment, item: MenuItem): Boolean {
        // Returning true marks the item as handled; false leaves it to other menu handlers.
        return when (item.itemId) {
            R.id.copy_payment_id -> {
                ExtensionUtils.copyToClipboard(
                    context,
                    payment.id,
                    "Payment ID",
                    getString(R.string.payment_id_copied)
                )
                true
            }
            R.id.copy_buyer_id -> {
                // With a null buyer, toString on the null id copies the text "null".
                ExtensionUtils.copyToClipboard(
                    context,
                    payment.buyer?.id.toString(),
                    "Buyer ID",
                    getString(R.string.buyer_id_copied)
                )
                true
            }
            R.id.copy_seller_id -> {
                ExtensionUtils.copyToClipboard(
                    context,
                    payment.seller?.id.toString(),
                    "Seller ID",
                    getString(R.string.seller_id_copied)
                )
                true
            }
            else -> false
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The parent fragment takes precedence over the activity. The hard cast on the
            // activity throws ClassCastException when it lacks the interface; the catch below logs
            // it and leaves the callback null.
            itemClickCallback =
                parentFragment as? ItemClickCallback ?: (activity as ItemClickCallback)
        } catch (e: ClassCastException) {
            e.printStackTrace()
            Timber.tag(TAG).e("Activity should implement ${ItemClickCallback::class.java.simpleName}")
        }
    }

}
