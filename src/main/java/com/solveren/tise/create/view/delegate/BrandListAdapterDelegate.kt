/*
 * Shows brands as rows with a circular logo and a name, and passes row taps to
 * OnBrandClickListener by adapter position. A brand with isToAdd set is an "add" entry: its name
 * goes into a format string and, when it has no logo, it shows an add icon. The selected state is
 * drawn as a foreground drawable on the logo layout. The RequestManager is supplied by the caller
 * and may be null. In that case no remote logo loads.
 */
package com.solveren.tise.create.view.delegate

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.solveren.tise.R
import com.solveren.tise.domain.model.ad.Brand
import com.solveren.tise.kotlinext.inflate
import com.solveren.tise.widgets.CircularLayout

class BrandListAdapterDelegate(
    private val glideRequestManager: RequestManager?,
    private val onBrandClickListener: OnBrandClickListener
) : AdapterDelegate<List<Any>>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return BrandViewHolder(parent)
    }

    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        return items.getOrNull(position) is Brand
    }

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (holder as BrandViewHolder).bind(items[position] as Brand)
    }

    inner class BrandViewHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(parent.inflate(R.layout.list_item_brand)) {

        /**
         * The lazy lookups run findViewById only on first access, and each result is cached for
         * the holder's lifetime.
         */
        private val logo: ImageView by lazy { itemView.findViewById(R.id.brand_logo) }
        private val brandName: TextView by lazy { itemView.findViewById(R.id.brand_name) }
        private val logoLayout: CircularLayout by lazy { itemView.findViewById(R.id.logo_layout) }

        init {
            // The position is read when the tap happens, so it stays correct after items move. It
            // does not reflect the position at bind time.
            itemView.setOnClickListener {
                onBrandClickListener.onBrandClick(bindingAdapterPosition)
            }
        }

        fun bind(brand: Brand) {
            // The foreground is replaced on every bind, so recycled rows never keep the selected
            // border from a previous brand.
            logoLayout.foreground = ContextCompat.getDrawable(
                itemView.context,
                if (brand.selected)
                    R.drawable.bg_list_item_ad_brand_selected
                else
                    R.drawable.bg_list_item_ad_brand_neutral
            )
            brandName.text = if (brand.isToAdd)
                itemView.context.getString(R.string.android__create_brand__addbrand__text, brand.name)
            else brand.name
            if (brand.logo == null) {
                // Clearing first cancels any logo request a recycled holder still has pending.
                // Without it, a late load could overwrite the placeholder set next.
                glideRequestManager?.clear(logo)
                if (brand.isToAdd) logo.setImageResource(R.drawable.ic_add_brand)
                else logo.setImageResource(R.drawable.ic_brand_logo_placeholder)
            } else {
                // Only brands that have a logo reach this branch. The cross-fade animates the
                // change from whatever the view showed before.
                glideRequestManager?.load(brand.logo)
                    ?.transition(DrawableTransitionOptions.
                    withCrossFade())
                    ?.into(logo)
            }
        }
    }

    interface OnBrandClickListener {
        fun onBrandClick(position: Int)
    }
}
