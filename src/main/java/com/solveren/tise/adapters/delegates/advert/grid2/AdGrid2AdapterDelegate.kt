/*
 * Shows grid-2 adverts that have no video as a grid cell with one still image. isForViewType takes
 * an item only when it is an Advert, the style callback gives "grid-2" for its position, and its
 * videoUri is null. AdGrid2VideoAdapterDelegate takes the same style only when videoUri is set, so
 * each grid-2 advert goes to one of the two. onCreateViewHolder uses the shared grid2 layout and
 * the holder shows the image stub. onBindViewHolder passes the advert to the holder, which picks
 * an image path and queues a Coil load.
 */
package com.solveren.tise.adapters.delegates.advert.grid2

import android.content.Context
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import com.solveren.tise.R
import com.solveren.tise.adapters.delegates.AbsSectionItemAdapterDelegate
import com.solveren.tise.commons.money.MoneyFormatter
import com.solveren.tise.domain.model.ad.Advert

class AdGrid2AdapterDelegate(
    context: Context,
    spanCount: Int,
    itemStyleCallbacks: AbsSectionItemAdapterDelegate.ItemStyleCallback,
    itemClickCallback: AbsSectionItemAdapterDelegate.ItemClickCallback,
    moneyFormatter: MoneyFormatter
) : AbsAdGrid2AdapterDelegate(
    context,
    spanCount,
    itemStyleCallbacks,
    itemClickCallback,
    moneyFormatter
) {
    override fun onCreateViewHolder(parent: ViewGroup) = Grid2ViewHolder(parent, R.layout.list_item_feed_grid2)

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        // The cast works because the adapter only binds holders that this delegate created for
        // items where isForViewType matched.
        val viewHolder: Grid2ViewHolder = holder as Grid2ViewHolder
        val item = items[position] as Advert
        viewHolder.bind(item)
    }

    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        // getOrNull turns an out-of-range position into null, so the check returns false instead
        // of throwing.
        val advert = items.getOrNull(position)
        if (advert is Advert) {
            val style = itemStyleCallback.getStyleForItemAt(position)

            // The videoUri test sends video adverts of the same style to the video delegate.
            return "grid-2" == style.preferred && advert.videoUri == null
        }

        return false
    }

    inner class Grid2ViewHolder(
        parent: ViewGroup,
        layoutResId: Int
    ) : BaseGrid2ViewHolder(parent, layoutResId) {
        private val imageView by lazy { itemView.findViewById<ImageView>(R.id.imageView) }

        init {
            // Making the ViewStub visible inflates its layout. imageView is looked up lazily, so
            // that lookup happens at the first bind, after this.
            itemView.findViewById<ViewStub>(R.id.view_stub_image).isVisible = true
        }

        override fun bind(ad: Advert) {
            super.bind(ad)

            // The external grid image id wins when it is neither null nor empty. Otherwise the
            // medium cover is used, then the original. For example, an empty id with medium null
            // falls back to original.
            val imagePath =
                if (ad.external?.gridViewImage?.id.isNullOrEmpty().not())
                    ad.external?.gridViewImage?.id
                else
                    ad.rawCoverImageSet.let { it.medium ?: it.original }


            // The request targets imageView and is queued on Coil's shared loader, so the image
            // arrives asynchronously after bind returns.
            val imageLoader = Coil.imageLoader(imageView.context)
            val request = ImageRequest.Builder(imageView.context)
                .data(imagePath)
                .target(imageView)
                .build()
            imageLoader.enqueue(request)
        }
    }
}
