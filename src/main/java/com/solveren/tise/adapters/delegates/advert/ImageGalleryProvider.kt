/*
 * Returns the image gallery RecyclerView nested in the item view, found by its id whenever
 * invoked.
 */
package com.solveren.tise.adapters.delegates.advert

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.solveren.tise.R

internal class ImageGalleryProvider(private val itemView: View) : () -> RecyclerView {
    override fun invoke() = itemView.findViewById<RecyclerView>(R.id.image_gallery)
}
