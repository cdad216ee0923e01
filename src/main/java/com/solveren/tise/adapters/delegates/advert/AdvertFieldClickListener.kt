/*
 * Forwards brand clicks from the characteristics grid to the holder's callbacks, passing the
 * holder's adapter position as read at click time.
 */
package com.solveren.tise.adapters.delegates.advert

import com.solveren.tise.feed.view.AdvertCharacteristicsGridLayout

class AdvertFieldClickListener(private val holder: FeedItemViewHolder) :
    AdvertCharacteristicsGridLayout.OnAdvertFieldClickListener {
    override fun onBrandClicked() {
        holder.callbacks.onClickBrand(holder.bindingAdapterPosition)
    }
}
