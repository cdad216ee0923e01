/*
 * Shows the gift card intro screen, sets the host's title and passes buy button taps to the host
 * activity through ActionCallback. The host is cast once on attach, and a host that doesn't
 * implement the interface leaves taps doing nothing.
 */
package com.solveren.tise.giftcard.view.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.solveren.tise.R
import com.solveren.tise.databinding.FragmentGiftCardInfoBinding
import com.solveren.tise.utils.binding.FragmentViewBindingDelegate
import timber.log.Timber

class GiftCardInfoFragment : Fragment(R.layout.fragment_gift_card_info) {

    companion object {
        const val TAG = "GiftCardInfoFragment"
        fun newInstance() = GiftCardInfoFragment()
    }

    interface ActionCallback {
        fun onBuyClick()
    }

    private var callback: ActionCallback? = null
    private val binding by FragmentViewBindingDelegate(FragmentGiftCardInfoBinding::class.java, this)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A host lacking ActionCallback throws here; the error is logged and callback stays
            // null.
            callback = activity as ActionCallback
        } catch (e: ClassCastException) {
            activity?.let {
                Timber.e("${it.javaClass.simpleName} must implement ${ActionCallback::class.java.simpleName}")
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.setTitle(getString(R.string.title_tise_gift_card))
        // The safe call makes the button a no-op when the cast failed.
        binding.btnBuy.setOnClickListener {
            callback?.onBuyClick()
        }
    }
}
