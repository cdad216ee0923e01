/*
 * Lets the seller say whether they met the buyer or shipped the item, as one step of a review flow
 * shown in a bottom sheet. The choice is read from and written to a view model shared through the
 * activity, so it survives this fragment being recreated. Selecting an option sets the matching
 * flag and, after a short delay, calls onViewReviewUser on the same view model.
 */
package com.solveren.tise.review.view

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.solveren.tise.R
import com.solveren.tise.components.base.BaseFragmentInBottomSheetFlow
import com.solveren.tise.databinding.FragmentShippingSelectionBinding
import com.solveren.tise.kotlinext.delayOnLifecycle
import com.solveren.tise.review.viewmodel.ReviewUserFlowViewModel
import com.solveren.tise.utils.binding.FragmentViewBindingDelegate
import com.solveren.tise.widgets.radio.TiseRadioButton
import com.solveren.tise.widgets.radio.TiseRadioButtonGroup
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt's Gradle plugin generates Hilt_ShippingSelectionFragment, which extends
 * BaseFragmentInBottomSheetFlow and adds the injection hooks.
 */
@AndroidEntryPoint(BaseFragmentInBottomSheetFlow::class)
class ShippingSelectionFragment: Hilt_ShippingSelectionFragment(R.layout.fragment_shipping_selection) {

    companion object {
        const val TAG = "ShippingSelectionFragment"

        fun newInstance() = ShippingSelectionFragment()
    }

    private val binding by FragmentViewBindingDelegate(FragmentShippingSelectionBinding::class.java, this)

    // Shared with the other review steps through the hosting activity's view model store
    internal val viewModel: ReviewUserFlowViewModel by lazy {
        requireActivity().viewModels<ReviewUserFlowViewModel>().value
    }

    private val radioGroup by lazy { TiseRadioButtonGroup() }

    override fun getTitle(): CharSequence? {
        return null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The lazy group outlives the fragment's view, so buttons from an earlier view are removed
        // before the new ones are added.
        radioGroup.removeAllButtons()
        radioGroup.add(binding.radioBtnMetTheBuyer)
        radioGroup.add(binding.radioBtnShipped)

        // If both flags are true, met-the-buyer is checked first and is the one selected.
        if(viewModel.hasMetTheBuyer){
            radioGroup.selectButton(binding.radioBtnMetTheBuyer)
        }else if(viewModel.itemWasShipped){
            radioGroup.selectButton(binding.radioBtnShipped)
        }

        radioGroup.setOnSelectionChangedListener(object : TiseRadioButtonGroup.OnSelectionChangedListener {
            override fun onSelectionChanged(radioButton: TiseRadioButton) {
                // Any button other than met-the-buyer is treated as shipped.
                if(radioButton.id == R.id.radio_btn_met_the_buyer){
                    viewModel.hasMetTheBuyer = true
                }else{
                    viewModel.itemWasShipped = true
                }
                // The 300 ms wait leaves the new selection on screen before onViewReviewUser is
                // called.
                delayOnLifecycle(300L) {
                    viewModel.onViewReviewUser()
                }
            }
        })
    }

}
