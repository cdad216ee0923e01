/*
 * Binds a purchased store product to a receipt row showing its title, its company name, a one-line
 * summary of type, purchase date, id and price, and a cover image and company logo. Images load
 * through the Glide RequestManager passed in, and row clicks go to a Callback with the adapter
 * position.
 */
package com.solveren.tise.cashstore.view

import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.solveren.tise.R
import com.solveren.tise.domain.model.cashstore.Product
import com.solveren.tise.kotlinext.inflate
import com.solveren.tise.widgets.AspectRatioImageView
import de.hdodenhof.circleimageview.CircleImageView
import org.joda.time.format.DateTimeFormat

class ReceiptsListAdapterDelegate(
        private val glideRequestManager: RequestManager?,
        private val callback: Callback
) : AdapterDelegate<List<Any>>() {

    /**
     * Formats the purchase time as a two-digit day, a two-digit month and a four-digit year
     * separated by dots.
     */
    private val dateTimeFormatter = DateTimeFormat.forPattern("dd.MM.yyyy")

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
            ReceiptViewHolder(
                    parent
            )

    override fun  isForViewType(items: List<Any>, position: Int): Boolean =
            items[position] is Product

    override fun onBindViewHolder(
            items: List<Any>,
            position: Int,
            holder: RecyclerView.ViewHolder,
            payloads: List<Any?>) {
        (holder as ReceiptViewHolder).bind(items[position] as Product)
    }

    interface Callback {
        fun onItemClicked(adapterPosition: Int)
    }

    inner class ReceiptViewHolder(
            val parent: ViewGroup
    ) : RecyclerView.ViewHolder(
                    parent.inflate(
                            R.layout.list_item_store_receipt
                    )
            ) {

                private val title: AppCompatTextView = itemView.findViewById(R.id.product_title)
                private val companyName: AppCompatTextView = itemView.findViewById(R.id.company_name)
                private val productInfo: AppCompatTextView = itemView.findViewById(R.id.product_info)
                private val coverImage: AspectRatioImageView = itemView.findViewById(R.id.cover_image)
                private val companyLogo: CircleImageView = itemView.findViewById(R.id.company_logo)

                init {
                    itemView.setOnClickListener {

                        // The position may be RecyclerView.NO_POSITION during removal or layout;
                        // the callback receives it unchanged.
                        callback.onItemClicked(adapterPosition)
                    }
                }

                fun bind(product: Product) {
                    title.text = product.title
                    companyName.text = product.company.name

                    val purchase = product.purchase

                    // Only products with a purchase get the summary line. Without one, the line is
                    // cleared so a recycled row does not keep the previous product's text.
                    // Example: label L, id 42 and price 100 give "L <dot> <date> <dot> ID42 <dot>
                    // <diamond> 100", with the two string resources as separators.
                    if (purchase != null) {
                        val middleDot =  parent.resources.getString(R.string.fa_middle_dot)
                        val diamond = parent.resources.getString(R.string.fa_diamond)

                        productInfo.text = "${product.productTypeLabel} $middleDot ${dateTimeFormatter
                            .print(purchase.purchasedAt)} $middleDot ID${product.id} $middleDot $diamond ${product.price}"
                    } else productInfo.text = null

                    // The row may be recycled from another product, so pending Glide loads into
                    // these views are cancelled and the old images removed before new loads start.
                    // Otherwise an earlier product's image could remain or arrive late.
                    glideRequestManager?.clear(coverImage)
                    glideRequestManager?.clear(companyLogo)
                    coverImage.setImageDrawable(null)
                    companyLogo.setImageDrawable(null)

                    // A product or company without a URI keeps a blank image, and a null
                    // RequestManager leaves both views blank.
                    product.coverImageUri?.let { displayImage(it.toString(), coverImage) }
                    product.company.logoUri?.let { displayImage(it.toString(), companyLogo) }
                }

                private fun displayImage(url: String, imageView: ImageView) {
                    glideRequestManager
                            ?.load(url)
                            ?.transition(DrawableTransitionOptions.withCrossFade())
                            ?.into(imageView)
                }
            }
}
