/*
 * Shows one item view per ShippingSize in a vertical list, with their radio buttons in one group.
 * updateWithData reuses the row at each index when it holds an equal size and replaces it
 * otherwise. It then trims extra rows and selects the row whose size id matches the given id. The
 * callback from setCallback is copied to existing rows and to rows created later. After
 * readyToObserve, ErrorState events for the shipping size field show or hide the error layout and
 * the group's focused state.
 */
package com.solveren.tise.createedit.view.containers.shippingsize

import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.lifecycle.LifecycleOwner
import com.solveren.tise.R
import com.solveren.tise.createedit.model.AdvertField
import com.solveren.tise.createedit.viewmodel.CreateEditTiseViewModel
import com.solveren.tise.databinding.LayoutCreateEditShippingSizesBinding
import com.solveren.tise.domain.model.shipping.ShippingTypeConstants.ShippingSize
import com.solveren.tise.widgets.LinearLayoutWithViewModel
import com.solveren.tise.widgets.radio.TiseRadioButtonGroup

class CreateEditShippingSizesContainer :
    LinearLayoutWithViewModel<CreateEditTiseViewModel> {
    private val radioGroup = TiseRadioButtonGroup()

    private var callback: Callback? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        binding = LayoutCreateEditShippingSizesBinding.inflate(LayoutInflater.from(context), this)
        orientation = LinearLayout.VERTICAL
        layoutTransition = LayoutTransition()
        layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
    }

    // Callback
    fun setCallback(callback: Callback) {
        this.callback = callback
        // Only rows that already exist are updated here; rows created afterwards get the callback
        // in generateShippingSizeItemView.
        binding.layoutSizes.children.forEach {
            val view = it as CreateEditShippingSizesItemView
            view.callback = callback
        }
    }

    // Binding data
    fun updateWithData(shippingSizes: List<ShippingSize>?, selectedShippingId: String?) {
        if (!shippingSizes.isNullOrEmpty()) {
            val sizesCount = shippingSizes.size
            for (i in 0 until sizesCount) {
                val sizeView = generateShippingSizeItemView(shippingSizes[i], i)
                radioGroup.add(sizeView.radioButton)
            }
            // remove excess size view
            val existingSizesCount = binding.layoutSizes.childCount
            // For example, with 5 existing rows and 3 sizes, removeViews(3, 2) drops the rows at
            // indexes 3 and 4.
            if (existingSizesCount > sizesCount) {
                binding.layoutSizes.removeViews(sizesCount, existingSizesCount - sizesCount)
            }
            val selectedShippingSizeView = binding.layoutSizes.children
                .map { it as CreateEditShippingSizesItemView }
                .firstOrNull { it.shippingSize.id == selectedShippingId }
            // When no row matches, including when selectedShippingId is null, null is passed as
            // the button to select.
            radioGroup.selectButton(radioButton = selectedShippingSizeView?.radioButton)
        } else {
            // A null or empty list clears every row; the radio group itself is not touched here.
            binding.layoutSizes.removeAllViews()
        }
    }

    // Container view generation
    private fun generateShippingSizeItemView(
        shippingSize: ShippingSize,
        index: Int
    ): CreateEditShippingSizesItemView {
        var sizeView: CreateEditShippingSizesItemView
        // True when a row already exists at this index.
        if (binding.layoutSizes.childCount >= index + 1) {
            sizeView = binding.layoutSizes.getChildAt(index) as CreateEditShippingSizesItemView
            // Uses equals on ShippingSize, so an equal size keeps the existing view and its state.
            if (sizeView.shippingSize != shippingSize) {
                // Different size returned, therefore we update
                binding.layoutSizes.removeView(sizeView)
            } else {
                return sizeView
            }
        }

        sizeView = CreateEditShippingSizesItemView(context)
        sizeView.updateWith(shippingSize)
        val params = getLayoutParamsForShippingSizeItemView(index)
        // Inserting at the same index puts the new row where the removed one was, so later rows
        // keep their positions.
        binding.layoutSizes.addView(sizeView, index, params)
        sizeView.callback = callback
        return sizeView
    }

    private fun getLayoutParamsForShippingSizeItemView(index: Int): LinearLayout.LayoutParams {
        val layoutParams =
            LinearLayout.LayoutParams(ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // The first row has no top margin, and each later row is spaced by the _12px dimension.
        val topMargin = if (index > 0) context.resources.getDimensionPixelSize(R.dimen._12px) else 0
        layoutParams.topMargin = topMargin
        return layoutParams
    }

    // ViewModel
    override fun readyToObserve(lifecycleOwner: LifecycleOwner) {
        // Does nothing if no view model is attached yet.
        viewModel?.event?.observe(
            lifecycleOwner,
            {
                when (it) {
                    is CreateEditTiseViewModel.Event.ErrorState -> {
                        if (it.field == AdvertField.SHIPPING_SIZE) {
                            val inputValid = radioGroup.isThereAnySelection()
                            // The error is shown only when the event asks for it and no size is
                            // selected; in every other case, including show with a selection, it
                            // is cleared.
                            if (it.show && !inputValid) {
                                radioGroup.showFocusedState()
                                binding.layoutError.visibility = View.VISIBLE
                            } else {
                                radioGroup.clearFocusedState()
                                binding.layoutError.visibility = View.GONE
                            }
                        }
                    }
                    else -> {}
                }
            }
        )
    }

    // Callback
    interface Callback {
        fun callAppLinkHandlerWith(url: String)

        fun onShowAllMeasurementsClicked(url: String)

        fun onSizeSelected(selectedShippingSizeId: String)
    }

    // UI
    private lateinit var binding: LayoutCreateEditShippingSizesBinding
}
