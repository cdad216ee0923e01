/*
 * Shows external adverts as "grid-2" cells, but only when the advert's external data has non-empty
 * overlay text. The call path runs isForViewType, then onCreateViewHolder, then onBindViewHolder,
 * then bind. bind fills the username, overlay text and link label, and loads the cover and avatar
 * with Glide using the shared RequestOptions. Clicks on the cell and on the link button both
 * report the same position.
 */
package com.solveren.tise.adapters.delegates.advert

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.solveren.tise.R
import com.solveren.tise.adapters.delegates.AbsSectionItemAdapterDelegate
import com.solveren.tise.databinding.ListItemFeedGrid2ExternalBinding
import com.solveren.tise.domain.model.ad.Advert
import com.solveren.tise.utils.GlideWrapper

/**
 * Adapter for external advert with custom design
 */
class ExternalAdGrid2AdapterDelegate constructor(
    context: Context,
    spanCount: Int,
    itemStyleCallbacks: AbsSectionItemAdapterDelegate.ItemStyleCallback,
    private val itemClickCallback: AbsSectionItemAdapterDelegate.ItemClickCallback
) : AbsSectionItemAdapterDelegate(spanCount, itemStyleCallbacks) {

    /**
     * This field is nullable, and when it is null every Glide load in bind is skipped through the
     * safe calls, so the images stay unset.
     */
    private val glideRequestManager: RequestManager? = GlideWrapper.with(context)
    /**
     * Built once per delegate and reused by every bind. The same placeholder drawable shows while
     * loading, on error and when the model is null.
     */
    private val imageOptions = RequestOptions()
        .placeholder(R.drawable.bg_placeholder_tise)
        .error(R.drawable.bg_placeholder_tise)
        .fallback(R.drawable.bg_placeholder_tise)
    private val imageOptionsAvatar = RequestOptions()
        .placeholder(R.drawable.ic_avatar_placeholder)
        .error(R.drawable.ic_avatar_placeholder)
        .fallback(R.drawable.ic_avatar_placeholder)

    /**
     * Half the span count with integer division, so a spanCount of 4 gives 2 spans per cell.
     */
    override fun getSpanSize(adapterPosition: Int, listPosition: Int): Int {
        return spanCount / 2
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = ListItemFeedGrid2ExternalBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ExternalGrid2ViewHolder(binding)
    }

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        val vh = holder as ExternalGrid2ViewHolder
        vh.bind((items[position] as Advert))
    }

    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        val item = items.getOrNull(position)
        // All three checks must hold, so an Advert with no external data or with empty overlay
        // text is left for another delegate.
        return item is Advert
                && "grid-2" == itemStyleCallback.getStyleForItemAt(position).preferred
                && item.external?.overlayText.isNullOrEmpty().not()
    }

    inner class ExternalGrid2ViewHolder constructor(private val binding: ListItemFeedGrid2ExternalBinding)
        : RecyclerView.ViewHolder(binding.root) {

        init {
            // bindingAdapterPosition is passed on unchecked and can be RecyclerView.NO_POSITION
            // (-1) while the item is being removed.
            itemView.setOnClickListener {
                itemClickCallback.onItemClick(bindingAdapterPosition)
            }
            binding.btnExternalLink.setOnClickListener {
                itemClickCallback.onItemClick(bindingAdapterPosition)
            }
        }

        fun bind(advert: Advert) {
            binding.textUsername.text = advert.user.username
            binding.textOverlay.text = advert.external?.overlayText
            binding.btnExternalLink.text = advert.external?.urlLabel

            // The external grid image id wins when it is non-empty. Otherwise the medium cover is
            // used, falling back to the original. For example, a null external makes the id null,
            // so the cover set is used instead.
            val coverImage = if (advert.external?.gridViewImage?.id.isNullOrEmpty().not()) {
                advert.external?.gridViewImage?.id
            } else {
                advert.rawCoverImageSet.medium ?: advert.rawCoverImageSet.original
            }

            // into() on the same ImageView replaces any earlier Glide request for it, so a
            // recycled cell does not end up with the previous advert's image.
            glideRequestManager?.load(coverImage)
                ?.transition(DrawableTransitionOptions.withCrossFade())
                ?.apply(imageOptions)
                ?.into(binding.imgGridView)

            // A null picture URL shows the avatar placeholder through the fallback option.
            glideRequestManager?.load(advert.user.picture)
                ?.apply(imageOptionsAvatar)
                ?.into(binding.imgUser)
        }
    }
}
