/*
 * Shows cash store products in a RecyclerView with two row layouts, picked per item from its
 * displayStyle. Normal rows show company logo and name, a product type label with a dot while the
 * product is unseen, the title, a members badge, a purchase button and an optional ribbon. Banner
 * rows reuse that binding, swap in the banner image and add a video that plays in a loop after its
 * play button is tapped. The adapter owns the product list; every mutation method also sends the
 * matching RecyclerView notification. The player is released when a banner row leaves the window,
 * and row taps go to the optional listener.
 */
package com.solveren.tise.cashstore.view

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.solveren.tise.R
import com.solveren.tise.domain.model.cashstore.Product
import com.solveren.tise.kotlinext.formatWithThousandSeparator
import com.solveren.tise.utils.Commons
import com.solveren.tise.utils.GlideWrapper

/**
 * The constructor copies products into its own list. A null listener means row taps do nothing.
 */
class ProductsListAdapter(
    private val mContext: Context,
    products: List<Product>,
    private val mInteractListener: OnItemInteractListener?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * getItemViewType returns the banner type only when displayStyle equals "banner"; any
         * other value, null included, gives the normal type.
         */
        const val VIEW_TYPE_PRODUCT_NORMAL_STYLE = 1
        const val VIEW_TYPE_PRODUCT_BANNER_STYLE = 2
    }

    private val mItems = mutableListOf<Product>()

    /**
     * Returns the backing list itself, typed read-only, so later changes made through the adapter
     * show up in it.
     */
    fun getItems(): List<Product> = mItems

    init {
        if (products.isNotEmpty()) {
            mItems.addAll(products)
        }
    }

    /**
     * Matches by Product equality, unlike updateItem, which matches by id. The whole list is
     * rebound only when an item was actually removed.
     */
    fun removeItem(product: Product) {
        if (mItems.remove(product)) {
            notifyDataSetChanged()
        }
    }

    fun updateItem(
        oldItem: Product,
        newItem: Product
    ) {
        // Looks up oldItem by id, so newItem replaces the row even if its other fields differ.
        // Nothing happens when no row has that id.
        val itemPosition = getItemPosition(oldItem)
        if (itemPosition != -1) {
            mItems[itemPosition] = newItem
            notifyItemChanged(itemPosition)
        }
    }

    /**
     * Linear scan that returns the first row with the same id, or -1 when none matches.
     */
    private fun getItemPosition(product: Product): Int {
        for (i in 0 until mItems.size) {
            if (product.id == mItems[i].id) {
                return i
            }
        }

        return -1
    }

    fun addItems(products: List<Product>?) {
        if (products.isNullOrEmpty()) {
            return
        }

        val currentItemCount = mItems.size
        // Appends at the end. For example, with 5 rows and 3 new products, it inserts positions 5
        // to 7, so only those rows are bound.
        mItems.addAll(currentItemCount, products)
        notifyItemRangeInserted(currentItemCount, products.size)
    }

    fun clear() {
        mItems.clear()
        notifyDataSetChanged()
    }

    /**
     * Marks the product as seen, which removes the unseen dot from its product type label
     */
    fun markProductSeen(
        product: Product,
        position: Int = -1,
        shouldUpdateUI: Boolean = false
    ) {
        var pos = position
        // Only -1 triggers a lookup by id. A position the caller passes is used without checking
        // that the row there holds this product.
        if (position == -1) {
            pos = getItemPosition(product)
        }
        if (pos < 0) {
            return
        }

        // The product object is marked seen even when pos is past the end, in which case the list
        // is left unchanged.
        product.isSeen = true

        if (pos in mItems.indices) {
            mItems[pos] = product
            // With shouldUpdateUI false, the list changes but the row keeps its dot until it is
            // next bound.
            if (shouldUpdateUI) {
                notifyItemChanged(pos)
            }
        }
    }

    // region Override recyclerview methods
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Types other than the banner type, including any unknown type, get the normal layout.
        return if (VIEW_TYPE_PRODUCT_BANNER_STYLE == viewType) {
            val view = LayoutInflater.from(mContext).inflate(
                R.layout.list_item_cash_store_banner,
                parent,
                false
            )
            ProductBannerViewHolder(view)
        } else {
            val view = LayoutInflater.from(mContext).inflate(
                R.layout.list_item_cash_store_normal,
                parent,
                false
            )
            ProductViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val product = mItems[position]
        when (holder.itemViewType) {
            VIEW_TYPE_PRODUCT_NORMAL_STYLE -> {
                (holder as ProductViewHolder).bind(product)
            }
            VIEW_TYPE_PRODUCT_BANNER_STYLE -> {
                (holder as ProductBannerViewHolder).bind(product)
            }
        }
    }

    override fun getItemCount(): Int {
        return mItems.size
    }

    override fun getItemViewType(position: Int): Int {
        return if ("banner" == mItems[position].displayStyle) {
            VIEW_TYPE_PRODUCT_BANNER_STYLE
        } else {
            VIEW_TYPE_PRODUCT_NORMAL_STYLE
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        // Stops and frees the video when a banner row scrolls off, so a player never outlives its
        // visible row.
        if (holder is ProductBannerViewHolder) {
            holder.releaseExoPlayer()
        }
    }

    // endregion

    // region ViewHolder

    open inner class ProductViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val companyLogo: AppCompatImageView = itemView.findViewById(R.id.company_logo)
        private val companyName: AppCompatTextView = itemView.findViewById(R.id.company_name)
        private val productType: AppCompatTextView = itemView.findViewById(R.id.product_type_label)
        /**
         * Protected so the banner holder can load its own image into the same view.
         */
        protected val coverImage: AppCompatImageView = itemView.findViewById(R.id.cover_image)
        private val productTitle: AppCompatTextView = itemView.findViewById(R.id.product_title)
        private val tiseMemberIcon: AppCompatImageView = itemView.findViewById(R.id.tise_member_badge)
        private val btnPurchase: AppCompatButton = itemView.findViewById(R.id.btn_purchase)
        private val ribbon: TextView = itemView.findViewById(R.id.text_ribbon)

        init {
            itemView.setOnClickListener {
                // The position is read at click time rather than captured at bind, so moved rows
                // report the right item. A click on a row pending removal, which gives
                // NO_POSITION, is ignored.
                val position = bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    mInteractListener?.onClickProduct(mItems[position])
                }
            }
        }

        open fun displayImage(
            url: String?,
            imageView: ImageView
        ) {
            // GlideWrapper.with can return null, and the ?. chain then skips loading. The image
            // fades in with a cross-fade.
            GlideWrapper.with(imageView.context)?.load(url)?.transition(DrawableTransitionOptions.withCrossFade())?.into(
                imageView
            )
        }

        open fun bindCoverImage(product: Product) {
            // Clearing first keeps a recycled row from showing the previous product's image while
            // loading or when there is no image.
            coverImage.setImageDrawable(null)
            if (product.coverImageUri != null) {
                displayImage(product.coverImageUri.toString(), coverImage)
            }
        }

        private fun bindPurchaseButton(product: Product) {
            // Owned products get the grey style. Rewards show the received text with the price;
            // other owned products show the bought text.
            if (product.isOwned) {
                val purchaseButtonText = if (product.isReward) {
                    val formatPrice = product.price.formatWithThousandSeparator()
                    mContext.getString(R.string.cs_received_tc, formatPrice)
                } else {
                    mContext.getString(R.string.bought)
                }
                btnPurchase.text = purchaseButtonText
                btnPurchase.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_cash_store_60))
                btnPurchase.setBackgroundResource(R.drawable.bg_btn_cs_bought_corner_10dp)
            } else {
                // Reward is checked before sold out, so a sold-out reward still says receive but
                // is grey. A sold-out non-reward says sold out; otherwise the button shows the buy
                // text with the price.
                val purchaseButtonText = if (product.isReward) {
                    val formatPrice = product.price.formatWithThousandSeparator()
                    mContext.getString(R.string.cs_receive_tc, formatPrice)
                } else if (product.isSoldOut) {
                    mContext.resources.getString(R.string.sold_out)
                } else {
                    val formatPrice = product.price.formatWithThousandSeparator()
                    mContext.getString(R.string.cs_buy, formatPrice)
                }

                btnPurchase.text = purchaseButtonText
                if (product.isSoldOut) {
                    btnPurchase.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_cash_store_60))
                    btnPurchase.setBackgroundResource(R.drawable.bg_btn_cs_bought_corner_10dp)
                } else {
                    btnPurchase.setTextColor(ContextCompat.getColor(mContext, R.color.neutral_100))
                    btnPurchase.setBackgroundResource(R.drawable.bg_btn_accent_corner_10dp)
                }
            }

            // Only ownership disables the button. A sold-out product that isn't owned stays
            // enabled and clickable.
            btnPurchase.isEnabled = !product.isOwned
        }

        open fun bind(product: Product) {
            // Cover image
            bindCoverImage(product)

            // Company logo
            companyLogo.setImageDrawable(null)
            displayImage(product.company.logoUri.toString(), companyLogo)

            // Company name
            companyName.text = product.company.name

            // Product type
            val productTypeLabel = if (product.isSeen) {
                product.productTypeLabel
            } else {
                // The trailing character is only a placeholder that the image span draws over. For
                // a label of length L, the span covers [L+1, L+2): for "Gift", that is index 5,
                // the character after the space.
                SpannableString("${product.productTypeLabel} ?").apply {
                    val accentDotImageSpan = Commons.getResizedImageSpanFromResource(mContext,
                                                                                     R.drawable.ic_accent_dot,
                                                                                     R.dimen._6sdp,
                                                                                     R.dimen._6sdp,
                                                                                     -1)
                    setSpan(accentDotImageSpan, product.productTypeLabel.length + 1, product.productTypeLabel.length + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            }
            productType.text = productTypeLabel

            // Product title
            productTitle.text = product.title

            // Product tise member badge
            tiseMemberIcon.visibility = if (product.isMembersOnly) View.VISIBLE else View.GONE

            // Purchase button
            bindPurchaseButton(product)

            // Ribbon text
            bindRibbonText(product.ribbonText)
        }

        private fun bindRibbonText(ribbonText: String?) {
            // Null or empty text hides the ribbon. Showing it again is explicit for the same
            // recycling reason.
            if (ribbonText.isNullOrEmpty()) {
                ribbon.visibility = View.GONE
            } else {
                ribbon.visibility = View.VISIBLE
                ribbon.text = ribbonText
            }

        }
    }

    /**
     * Overrides the cover image source, and adds a tap-to-play video on top of the base binding.
     */
    inner class ProductBannerViewHolder(itemView: View) : ProductViewHolder(itemView) {
        private val videoPlayerView: StyledPlayerView = itemView.findViewById(R.id.player)
        internal val progressBar: ProgressBar = itemView.findViewById(R.id.progressBar)
        private val btnPlay: ImageView = itemView.findViewById(R.id.ic_play_video)
        /**
         * Non-null only between a play tap and the next release.
         */
        var exoPlayer: ExoPlayer? = null

        init {
            videoPlayerView.apply {
                // With the controller off, playback is started only through btnPlay.
                controllerAutoShow = false
                useController = false
            }
        }

        override fun bindCoverImage(product: Product) {
            coverImage.setImageDrawable(null)
            if (product.bannerImageUri != null) {
                displayImage(product.bannerImageUri.toString(), coverImage)
            }
        }

        private fun initExoPlayer(product: Product) {
            // Builds a new player on each tap. REPEAT_MODE_ALL loops the video, and the listener
            // shows the progress bar only while buffering.
            val player = ExoPlayer.Builder(itemView.context).build().apply {
                repeatMode = Player.REPEAT_MODE_ALL
                addListener(object : Player.Listener {
                    override fun onPlaybackStateChanged(@Player.State playbackState: Int) {
                        progressBar.isVisible = (playbackState == Player.STATE_BUFFERING)
                    }
                })
            }
            exoPlayer = player

            val uri = product.coverVideoUri
            if (uri != null) {
                // playWhenReady is set before prepare, so playback starts as soon as enough data
                // is buffered.
                exoPlayer?.playWhenReady = true
                val dataSourceFactory: DataSource.Factory = DefaultDataSource.Factory(mContext)
                val mediaSource: MediaSource = ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri))
                exoPlayer?.setMediaSource(mediaSource)
                exoPlayer?.prepare()
            }

            // Attaching the player and swapping the play button for the player view happens even
            // when no media was set.
            videoPlayerView.player = player

            btnPlay.isVisible = false
            videoPlayerView.isVisible = true
        }

        fun releaseExoPlayer() {
            // The position check keeps mItems from being indexed once the holder is unbound. The
            // play button is restored only if that product has a video.
            if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                val model = mItems[bindingAdapterPosition]
                if (model.coverVideoUri != null) {
                    btnPlay.isVisible = true
                }
            }
            videoPlayerView.isVisible = false
            progressBar.isVisible = false
            // Release frees the player, and nulling it lets the next tap build a new one.
            exoPlayer?.release()
            exoPlayer = null
        }

        override fun bind(product: Product) {
            super.bind(product)
            // Resets the video views because a recycled holder may still be showing a previous
            // product's player. The click listener captures this product, so a tap plays the video
            // bound here.
            videoPlayerView.isVisible = false
            progressBar.isVisible = false
            if (product.coverVideoUri != null) {
                btnPlay.setOnClickListener {
                    initExoPlayer(product)
                }
                btnPlay.isVisible = true
            } else {
                btnPlay.isVisible = false
            }
        }
    }

    // endregion

    // region OnItemInteractListener
    interface OnItemInteractListener {
        /**
         * Receives the product at the tapped row's current position.
         */
        fun onClickProduct(storeProduct: Product)
    }

    // endregion
}
