/*
 * Holds an advert's fields as a payload whose JSON keys follow the property names, except four
 * that Gson's SerializedName pins to the companion constants.
 */
package com.solveren.tise.domain.model.ad

import com.google.gson.annotations.SerializedName

/**
 * Only addressId and media are var, so those two can be reassigned after the request is built.
 */
data class AdvertRequest(
        val reference: String?,
        val price: Int,
        val title: String,
        val category: String,
        val currency: String,
        var addressId: String,
        val locationAccuracy:String,
        val spec1: String?,
        val caption: String?,
        val gender: String?,
        val productSize: String?,
        val productType: String?,
        @SerializedName(COLORS)
        val colors: List<String>?,
        @SerializedName(MATERIALS)
        val materials: List<String>?,
        @SerializedName(BRAND)
        val brand: String?,
        @SerializedName(CUSTOM_BRAND_NAME)
        val customBrandName: String?,
        val deliveryOptions: DeliveryOptionsInput?,
        val condition:String?,
        var media: List<Media>,
        val imageOverlay: Advert.ImageOverlay
) {

    /**
     * All three fields are nullable, so an entry may carry an image, a video, an imageSet number,
     * any mix of them, or none.
     */
    data class Media(
            val image: String?,
            val video: String?,
            val imageSet: Int?
    )

    companion object {
        const val COLORS = "colors"
        const val MATERIALS = "materials"
        const val BRAND = "brand"
        const val CUSTOM_BRAND_NAME = "customBrandName"
        const val DELIVERY_OPTIONS_INPUT = "deliveryOptions"
    }
}
