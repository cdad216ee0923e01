/*
 * Finds the meet text view in the item view each time it is invoked.
 */
package com.solveren.tise.adapters.delegates.advert

import android.view.View
import android.widget.TextView
import com.solveren.tise.R

internal class MeetTextProvider(private val itemView: View) : () -> TextView {
    override fun invoke() = itemView.findViewById<TextView>(R.id.text_meet)
}
