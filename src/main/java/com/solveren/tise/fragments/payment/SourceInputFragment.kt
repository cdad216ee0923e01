/*
 * Collects card details and an optional nickname, then passes them to the host activity through
 * Callbacks when the add button is pressed. onAttach binds the activity as the callback target. A
 * local flag, updated by the card form's validity callback, decides whether a press submits or
 * shows the error text. The base fragment gets the toolbar and back icon through the overrides.
 */
package com.solveren.tise.fragments.payment

import android.content.Context
import android.os.Bundle
import android.view.View
import com.google.android.material.appbar.MaterialToolbar
import com.solveren.tise.R
import com.solveren.tise.components.base.BaseFragment
import com.solveren.tise.databinding.FragmentSourceInputBinding
import com.solveren.tise.domain.model.payment.stripe.SourceInputParams
import com.solveren.tise.utils.binding.FragmentViewBindingDelegate
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber

@AndroidEntryPoint(BaseFragment::class)
class SourceInputFragment : Hilt_SourceInputFragment(R.layout.fragment_source_input) {

    interface Callbacks {
        fun onCardInputDone(sourceInputParams: SourceInputParams)
    }

    private var callbacks: Callbacks? = null

    private val binding by FragmentViewBindingDelegate(FragmentSourceInputBinding::class.java, this)


    companion object {
        const val TAG = "SourceInputFragment"
    }

    /**
     * A failed cast is only logged and leaves callbacks null, so later presses of the add button
     * show the error instead of submitting.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            callbacks = activity as Callbacks
        } catch (e: ClassCastException) {
            Timber.tag(getTAG()).e("${requireActivity()::class.simpleName} " +
                    "must implement ${Callbacks::class.simpleName}")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.ccInputForm.postalCodeEnabled = false

        // This is a local captured by both listeners, so it starts false on every view creation
        // and is never kept across recreation.
        var isCardValid = false

        binding.ccInputForm.setCardValidCallback { isValid, invalidFields ->
            isCardValid = isValid
            showError(false)
        }

        binding.btnAddCard.setOnClickListener {
            if (isCardValid) {
                val paymentMethodCreateParams = binding.ccInputForm.paymentMethodCreateParams
                // Copying to a local lets the null check smart-cast the mutable property.
                val callbacks = callbacks
                if (paymentMethodCreateParams != null && callbacks != null) {
                    callbacks.onCardInputDone(SourceInputParams(
                        paymentMethodCreateParams = paymentMethodCreateParams,
                        cardHolderName = null,
                        nickName = binding.inputNickname.text.toString()
                    ))
                } else showError(true)
            } else showError(true)
        }
    }

    private fun showError(visible: Boolean) {
        binding.textCardError.visibility =
            if (visible) View.VISIBLE else View.GONE
    }

    override fun getTAG() = TAG

    override fun getToolbar(): MaterialToolbar = binding.toolbar

    override fun hasBackNavigation() = true

    /**
     * A null activity also yields null. For example, a back stack count of 1 gives the close icon,
     * while a count of 2 gives null.
     */
    override fun getCustomBackArrowIcon() = activity?.supportFragmentManager?.backStackEntryCount?.let {
        if (it == 1) {
            R.drawable.ic_close_24
        } else null
    }
}
