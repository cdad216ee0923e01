/*
 * Returns the shipping ViewFlipper held in the item view, found by its id whenever invoked.
 */
package com.solveren.tise.adapters.delegates.advert

import android.view.View
import android.widget.ViewFlipper
import com.solveren.tise.R

internal class ShippingViewFlipperProvider(private val itemView: View) : () -> ViewFlipper {
    override fun invoke() = itemView.findViewById<ViewFlipper>(R.id.view_flipper_shipping)
}
