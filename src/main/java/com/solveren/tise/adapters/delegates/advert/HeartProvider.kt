/*
 * Supplies the heart button image from the item view through an id lookup on each call.
 */
package com.solveren.tise.adapters.delegates.advert

import android.view.View
import android.widget.ImageView
import com.solveren.tise.R

internal class HeartProvider(private val itemView: View) : () -> ImageView {
    override fun invoke() = itemView.findViewById<ImageView>(R.id.btn_heart)
}
