/*
 * Shows saved-search adverts as fixed-width tiles in a RecyclerView, where a null entry is drawn
 * as a "see all" tile. The owner replaces the whole list through overrideItems, which triggers a
 * full rebind. Each holder then fills a title, a joined spec line and a Glide-loaded cover image.
 * Clicks reach Callbacks only as an adapter position, so the receiver maps that position back to
 * its own data.
 */
package com.solveren.tise.savedsearches.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.solveren.tise.R
import com.solveren.tise.commons.notNullOrEmpty
import com.solveren.tise.commons.money.MoneyFormatter
import com.solveren.tise.domain.model.ad.Advert
import com.solveren.tise.kotlinext.inflate
import com.solveren.tise.utils.GlideWrapper

class SavedSearchAdsListAdapter(
        private val context: Context,
        private val requestedWidth: Int,
        private val callbacks: Callbacks,
        private val moneyFormatter: MoneyFormatter
) : RecyclerView.Adapter<SavedSearchAdsListAdapter.ViewHolder>() {

    /**
     * Entries are nullable because a null entry stands for the "see all" tile rather than an
     * advert.
     */
    private val items = mutableListOf<Advert?>()
    private val middot by lazy { context.getString(R.string.middot) }
    private val glideRequestManager = GlideWrapper.with(context)

    /**
     * The same rounded placeholder is used while loading, on a failed load and when the image
     * model is null.
     */
    private val imageOptions by lazy {
        RequestOptions()
                .placeholder(R.drawable.bg_placeholder_tise_rounded_10dp)
                .error(R.drawable.bg_placeholder_tise_rounded_10dp)
                .fallback(R.drawable.bg_placeholder_tise_rounded_10dp)
    }

    interface Callbacks {
        fun onItemClick(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SavedSearchAdsListAdapter.ViewHolder {
        return ViewHolder(parent)
    }

    override fun onBindViewHolder(holder: SavedSearchAdsListAdapter.ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The owned list is cleared and refilled, so later changes to the caller's list are not
     * reflected. Every row is then rebound, with no per-item diffing.
     */
    fun overrideItems(items: List<Advert?>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    inner class ViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(parent.inflate(R.layout.list_item_saved_search_ad)) {

        private val imageView: ImageView = itemView.findViewById(R.id.ad_cover_image)
        private val title: TextView = itemView.findViewById(R.id.ad_title)
        private val spec: TextView = itemView.findViewById(R.id.ad_spec)
        private val layoutAd: View = itemView.findViewById(R.id.layout_saved_search_ad)
        private val textSeeAll: View = itemView.findViewById(R.id.text_see_all)
        private val imageSeeAll: View = itemView.findViewById(R.id.ic_see_all)

        init {
            // The width is set once per holder in init, before its first layout, so every tile
            // gets requestedWidth.
            layoutAd.layoutParams.width = requestedWidth
            imageView.requestLayout()
            // The position is read when the click happens rather than captured at bind time, so it
            // stays correct after items move.
            itemView.setOnClickListener { _ -> callbacks.onItemClick(bindingAdapterPosition) }
        }

        // A null item is shown as the "see all" tile
        fun bind(ad: Advert?) {
            if (ad != null) {
                title.text = ad.title
                spec.text = getSpec(ad)
                // The medium image is preferred, with the original as a fallback. If both are
                // null, Glide shows the fallback drawable.
                val bestImage = ad.rawCoverImageSet.medium ?: ad.rawCoverImageSet.original
                glideRequestManager?.load(bestImage)?.apply(imageOptions)?.transition(DrawableTransitionOptions.withCrossFade())?.into(imageView)
                // Both branches set every visibility because recycled holders alternate between
                // advert and "see all" rows.
                textSeeAll.visibility = View.GONE
                imageSeeAll.visibility = View.GONE
                title.visibility = View.VISIBLE
                spec.visibility = View.VISIBLE
                imageView.visibility = View.VISIBLE
            } else {
                textSeeAll.visibility = View.VISIBLE
                imageSeeAll.visibility = View.VISIBLE
                // INVISIBLE rather than GONE keeps the tile's size the same as an advert tile.
                title.visibility = View.INVISIBLE
                spec.visibility = View.INVISIBLE
                imageView.visibility = View.INVISIBLE
            }
        }

        private fun getSpec(ad: Advert): String {
            // spec1 and productSize go through notNullOrEmpty before being added, and the
            // formatted price always comes last. For example, a size and a price with no spec1
            // give "size middot price", with spaces around the middot.
            return buildList {
                ad.spec1.notNullOrEmpty { add(it) }
                ad.productSize.notNullOrEmpty { add(it) }
                add(moneyFormatter.formatByMoney(ad.priceInMoney))
            }.joinToString(" $middot ")
        }
    }
}
