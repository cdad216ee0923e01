/*
 * Holds one membership plan that Gson fills from the JSON keys in the @SerializedName annotations,
 * with nested products and discounts, and makes it a Parcelable. Cancellation, expiry and discount
 * label are derived from the products list on each access, so list order decides which product
 * counts. Each class's writeToParcel and its Parcel constructor must handle fields in the same
 * order and format. Lists are written as a count followed by that many records.
 */
package com.solveren.tise.domain.model.membership

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Domain model representing a membership plan.
 */
data class Membership(
    @SerializedName("isCurrentlyActiveForUser")
    val isActive: Boolean,
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("callToActionLabel")
    val callToActionLabel: String,
    @SerializedName("callToActionSubtitleLabel")
    val callToActionSubtitleLabel: String,
    @SerializedName("features")
    val features: List<Feature>,
    @SerializedName("price_text")
    val priceTexts: List<String>,
    @SerializedName("products")
    val products: List<Product>
) : Parcelable {

    /**
     * True if any product is both active and has a cancelledAt value. A cancelled product that is
     * no longer active does not count, and an empty products list gives false.
     */
    val isCancelled: Boolean
        get() = products.any { it.isActive && it.cancelledAt != null }

    /**
     * Takes the first active product that has an expiry. With products [inactive with expiry,
     * active without, active with X], the result is X. Returns null when none match.
     */
    fun expiresAt(): String? =
        products.firstOrNull { it.isActive && it.expiresAt != null }?.expiresAt

    /**
     * Discount label of the first product.
     * Returns null if there is no label or it is empty.
     */
    val discountLabel: String?
        get() = products.firstOrNull()?.discount?.label?.takeIf { it.isNotEmpty() }

    /**
     * Reads fields in exactly the order writeToParcel writes them. The non-null assertions throw
     * if a required string was written as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        ArrayList<Feature>().apply {
            // The count written by writeToParcel says how many Feature records follow. Reading a
            // different number would shift every later field.
            val featuresSize = parcel.readInt()
            repeat(featuresSize) {
                add(Feature.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.createStringArrayList()!!,
        ArrayList<Product>().apply {
            val productsSize = parcel.readInt()
            repeat(productsSize) {
                add(Product.createFromParcel(parcel))
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isActive) 1 else 0)
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(callToActionLabel)
        parcel.writeString(callToActionSubtitleLabel)
        parcel.writeInt(features.size)
        features.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeStringList(priceTexts)
        parcel.writeInt(products.size)
        products.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int = 0

    data class Product(
        @SerializedName("isCurrentlyActiveForUser")
        val isActive: Boolean,
        @SerializedName("subtitle")
        val subtitle: String,
        @SerializedName("product_id")
        val productId: String,
        @SerializedName("title")
        val title: String,
        @SerializedName("priceAmount")
        val priceAmount: Int,
        @SerializedName("currencyCode")
        val currencyCode: String,
        @SerializedName("cancelledAt")
        val cancelledAt: String?,
        @SerializedName("expiresAt")
        val expiresAt: String?,
        @SerializedName("discount")
        val discount: Discount?,
        @SerializedName("buyButtonText")
        val buyButtonText: String
    ) : Parcelable {
        /**
         * Mirrors Product.writeToParcel field for field. Only cancelledAt and expiresAt are read
         * without an assertion, because they may be null.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt() != 0,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() != 0) Discount.createFromParcel(parcel) else null,
            parcel.readString()!!
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(if (isActive) 1 else 0)
            parcel.writeString(subtitle)
            parcel.writeString(productId)
            parcel.writeString(title)
            parcel.writeInt(priceAmount)
            parcel.writeString(currencyCode)
            parcel.writeString(cancelledAt)
            parcel.writeString(expiresAt)
            // A 1 or 0 marker comes before the discount so the reader knows whether a Discount
            // record follows. A null discount writes only the 0.
            if (discount != null) {
                parcel.writeInt(1)
                discount.writeToParcel(parcel, flags)
            } else {
                parcel.writeInt(0)
            }
            parcel.writeString(buyButtonText)
        }

        override fun describeContents(): Int = 0
        
        /**
         * Membership's Parcel constructor calls createFromParcel here directly for each product.
         */
        companion object CREATOR : Parcelable.Creator<Product> {
            override fun createFromParcel(parcel: Parcel): Product = Product(parcel)
            override fun newArray(size: Int): Array<Product?> = arrayOfNulls(size)
        }
    }

    data class Discount(
        @SerializedName("label")
        val label: String?
    ) : Parcelable {
        /**
         * The label may be null, and writeString and readString carry the null through.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(label)
        }

        override fun describeContents(): Int = 0
        
        companion object CREATOR : Parcelable.Creator<Discount> {
            override fun createFromParcel(parcel: Parcel): Discount = Discount(parcel)
            override fun newArray(size: Int): Array<Discount?> = arrayOfNulls(size)
        }
    }

    /**
     * Rebuilds a Membership through its Parcel constructor, and newArray returns an all-null
     * array.
     */
    companion object CREATOR : Parcelable.Creator<Membership> {
        override fun createFromParcel(parcel: Parcel): Membership = Membership(parcel)
        override fun newArray(size: Int): Array<Membership?> = arrayOfNulls(size)
    }
}
