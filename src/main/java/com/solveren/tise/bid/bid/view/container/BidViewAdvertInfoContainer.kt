/*
 * Shows a buyer's bag as a vertical list of items, up to three price rows and an action panel, all
 * driven by LiveData on a TradeBuyerBagContainerViewModel. The constructor inflates the layout,
 * registers the bag item delegate with this view as its listener, attaches the adapter and a
 * top-spacing decoration, and forwards suggest-bid clicks. Once readyToObserve runs, each bag item
 * emission replaces the adapter's contents and each price row updates its own pair of text views
 * before recomputing the separator. Suggest-bid and advert clicks reach the Listener given to
 * setActionListener and are dropped while none is set.
 */
package com.solveren.tise.bid.bid.view.container

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.solveren.tise.R
import com.solveren.tise.adapters.AnyListAdapter
import com.solveren.tise.bid.bid.view.delegate.TradeBuyerBagItemDelegate
import com.solveren.tise.bid.bid.viewmodel.TradeBuyerBagContainerViewModel
import com.solveren.tise.databinding.LayoutBidViewAdvertInfoBinding
import com.solveren.tise.widgets.ConstraintLayoutWithViewModel

class BidViewAdvertInfoContainer :
    ConstraintLayoutWithViewModel<TradeBuyerBagContainerViewModel>,
    TradeBuyerBagItemDelegate.Listener {

    constructor(context: Context) : this(context, null)

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        // The binding is declared later without an initializer, so it must be assigned here before
        // any view in it is touched.
        binding =
            LayoutBidViewAdvertInfoBinding.inflate(LayoutInflater.from(context), this)
        // The delegate has to be registered before the adapter below is first accessed, since that
        // access creates the adapter around this same manager.
        delegatesManager.addDelegate(TradeBuyerBagItemDelegate(this))
        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(CustomSpacesDecoration())
        binding.actionRowSuggestBid.setOnButtonClickListener {
            listener?.onSuggestBidButtonClicked()
        }
    }

    private val adapter: AnyListAdapter by lazy {
        AnyListAdapter(delegatesManager)
    }

    /**
     * Internal visibility lets other code in the module register extra delegates on the same
     * manager the adapter uses.
     */
    internal val delegatesManager: AdapterDelegatesManager<List<Any>> by lazy {
        AdapterDelegatesManager<List<Any>>()
    }

    private val binding: LayoutBidViewAdvertInfoBinding
    /**
     * Stays null until setActionListener is called, and the safe calls then skip the click.
     */
    private var listener: Listener? = null

    fun setActionListener(listener: Listener) {
        this.listener = listener
    }

    interface Listener {
        fun onSuggestBidButtonClicked()
        fun onAdvertClicked(advertId: String)
    }

    override fun readyToObserve(lifecycleOwner: LifecycleOwner) {
        // Nothing is observed when no view model is attached.
        viewModel?.run {
            bagItemsLD.observe(
                lifecycleOwner,
                { items ->
                    adapter.overrideItems(items)
                }
            )
            priceMainRow.observe(lifecycleOwner, {
                updatePriceFieldsWithData(
                    binding.textPriceMainTitle,
                    binding.textPriceMainValue,
                    it
                )
            })
            priceExtra1Row.observe(lifecycleOwner, {
                updatePriceFieldsWithData(
                    binding.textPriceExtraTitle1,
                    binding.textPriceExtraValue1,
                    it
                )
            })
            priceExtra2Row.observe(lifecycleOwner, {
                updatePriceFieldsWithData(
                    binding.textPriceExtraTitle2,
                    binding.textPriceExtraValue2,
                    it
                )
            })
            actionPanelLD.observe(lifecycleOwner, {
                binding.actionPanel.isVisible = it.isVisible
            })
        }
    }

    override fun onAdvertClicked(advertId: String) {
        listener?.onAdvertClicked(advertId)
    }

    /**
     * A null pair hides both views; otherwise both are shown, so ("Total", null) shows the title
     * with an empty value.
     */
    private fun updatePriceFieldsWithData(
        titleView: TextView,
        valueView: TextView,
        data: Pair<String, String?>?
    ) {
        if (data == null) {
            titleView.isVisible = false
            valueView.isVisible = false
        } else {
            titleView.isVisible = true
            valueView.isVisible = true
            titleView.text = data.first
            valueView.text = data.second
        }
        // Runs after every single row update so the separator reflects all three rows, not just
        // the one that changed.
        updatePriceLineSeparatorState()
    }

    // The dashed separator is shown while at least one price row has data.
    private fun updatePriceLineSeparatorState() {
        // Reads the current values straight from the view model rather than this call's argument.
        binding.lineDashTotal.isVisible =
            viewModel?.priceMainRow?.value != null ||
                viewModel?.priceExtra1Row?.value != null ||
                viewModel?.priceExtra2Row?.value != null
    }

    override fun onRemoveItem(advertId: String, adapterPosition: Int) {
    }

    /**
     * Inner so it can reach the container's context for resources.
     */
    inner class CustomSpacesDecoration : RecyclerView.ItemDecoration() {

        private val margin: Int by lazy {
            context.resources.getDimensionPixelSize(R.dimen._8px)
        }

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Only the first item gets the top margin: positions 0, 1 and 2 get margin, 0 and 0,
            // and a view without a layout position also gets 0.
            val position = parent.getChildLayoutPosition(view)
            if (position == 0) {
                outRect.top = margin
            } else {
                outRect.top = 0
            }
        }
    }
}
