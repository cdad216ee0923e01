/*
 * Shows adverts as grid cells in a sectioned RecyclerView when the style callback prefers "grid"
 * for that position. isForViewType picks this delegate, onCreateViewHolder inflates the grid
 * layout, and onBindViewHolder casts the item to Advert and passes it to GridViewHolder.bind. bind
 * resets the badges, starts an asynchronous Coil image load and fills the optional overlay. The
 * progress bar and sold badge are only set after the image request finishes, through its listener.
 */
package com.solveren.tise.adapters.delegates.advert

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.ImageLoader
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.solveren.tise.adapters.delegates.AbsSectionItemAdapterDelegate
import com.solveren.tise.commons.ApiConstants
import com.solveren.tise.commons.money.MoneyFormatter
import com.solveren.tise.databinding.ListItemFeedGridBinding
import com.solveren.tise.domain.managers.overlay.AdOverlayDataManagerV2
import com.solveren.tise.domain.model.ad.Advert
import com.solveren.tise.kotlinext.getPrintableText

/**
 * adapter for standard adverts
 */
open class AdGridAdapterDelegate(
    private val context: Context,
    spanCount: Int,
    itemStyleCallback: AbsSectionItemAdapterDelegate.ItemStyleCallback,
    private val itemClickCallback: AbsSectionItemAdapterDelegate.ItemClickCallback,
    private val adOverlayDataManagerV2: AdOverlayDataManagerV2,
    private val moneyFormatter: MoneyFormatter
) : AbsSectionItemAdapterDelegate(spanCount, itemStyleCallback) {

    /**
     * Uses the original-size cover URL, which is passed to Coil as the request data.
     */
    protected fun getImageToLoad(tise: Advert): Uri {
        return Uri.parse(tise.rawCoverImageSet.original)
    }

    /**
     * Integer division: a spanCount of 4 gives 2 spans, so two cells per row, while a spanCount of
     * 3 gives 1.
     */
    override fun getSpanSize(adapterPosition: Int, listPosition: Int): Int {
        return spanCount / 2
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = ListItemFeedGridBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )
        return GridViewHolder(binding)
    }

    /**
     * Both casts rely on isForViewType having matched this position, and any other holder or item
     * type throws ClassCastException.
     */
    override fun onBindViewHolder(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        val gridVH = holder as GridViewHolder
        gridVH.bind(items[position] as Advert)
    }

    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        // getOrNull turns an out-of-range position into false. Because of short-circuiting, the
        // style callback is only asked about positions that hold an Advert.
        return items.getOrNull(position) is Advert && "grid" == itemStyleCallback.getStyleForItemAt(position).preferred
    }

    protected fun shouldShowSoldBadge(): Boolean {
        return true
    }

    inner class GridViewHolder(val binding: ListItemFeedGridBinding) :
        RecyclerView.ViewHolder(binding.root),
        View.OnClickListener {

        init {
            itemView.setOnClickListener(this)
        }

        fun bind(ad: Advert) {
            // Holders are recycled, so the spinner and sold badge are reset before each load.
            // Without this, the previous advert's state would stay visible until the new image
            // finishes.
            binding.progressBar.visibility = View.VISIBLE
            binding.textSoldBadge.visibility = View.GONE

            // The text is set whatever hiddenReason holds, and the next line hides the view when
            // the reason is null or empty.
            binding.textHiddenReason.text = ApiConstants.API_PARAMS.AdvertHiddenReason.getPrintableText(ad.hiddenReason)
            binding.textHiddenReason.visibility = if (ad.hiddenReason.isNullOrEmpty()) View.GONE else View.VISIBLE

            val imageView: ImageView = binding.imageView
            val loader: ImageLoader = Coil.imageLoader(imageView.context)
            val request = ImageRequest.Builder(imageView.context)
                .data(getImageToLoad(ad))
                .target(imageView)
                .listener(object : ImageRequest.Listener {
                    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                        binding.progressBar.visibility = View.GONE
                        // The sold badge can appear only after a successful load. On error it
                        // stays GONE, as set at the start of bind.
                        binding.textSoldBadge.visibility =
                            if (ad.sold && shouldShowSoldBadge()) View.VISIBLE else View.GONE
                    }

                    override fun onCancel(request: ImageRequest) {}
                    override fun onError(request: ImageRequest, result: ErrorResult) {
                        binding.progressBar.visibility = View.GONE
                    }
                    override fun onStart(request: ImageRequest) {}
                })
                .build()
            // The load is asynchronous, so the listener callbacks run after bind has already
            // returned.
            loader.enqueue(request)

            // Overlay stays in layout (invisible) when the advert has none
            binding.layoutOverlay.visibility = ad.imageOverlay?.let {
                // The overlay's style, colour and position are looked up in the data manager by
                // the advert's keys. The let block then returns VISIBLE.
                binding.layoutOverlay.updateOverlay(
                    adOverlayDataManagerV2.getStyleByName(it.name),
                    adOverlayDataManagerV2.getColorById(it.color),
                    adOverlayDataManagerV2.getPositionByName(it.position),
                )
                binding.layoutOverlay.updateTexts(
                    ad.title,
                    ad.spec1,
                    moneyFormatter.formatByMoney(ad.priceInMoney),
                )
                View.VISIBLE
            } ?: View.INVISIBLE
        }

        /**
         * NO_POSITION means the holder is no longer bound to an adapter item, for example during
         * removal, so the click is dropped instead of reporting -1.
         */
        override fun onClick(view: View) {
            if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                itemClickCallback.onItemClick(bindingAdapterPosition)
            }
        }
    }
}
