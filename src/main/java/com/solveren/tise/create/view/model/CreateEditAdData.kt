/*
 * Converts the create/edit form state in CreateEditAdData to and from the shapes the rest of the
 * app uses: a preflight request built during editing, preview characteristics, the AdvertRequest
 * sent on save, and form state rebuilt from a loaded Advert. Images picked on the device are sent
 * by upload id, found through DraftHelper or MediaUploadResponseData. Images already on the server
 * are sent by their position in existingImageSets. Set 0 is the primary image and set 1 the first
 * item's full-screen image, so item n in mediaItems maps to set n+1; toCreateEditAdData and
 * createPreflightRequest both keep that layout. A custom brand travels as a Brand whose id is the
 * "__CustomBrandId__" marker and is split back into customBrandName in outgoing requests.
 */
package com.solveren.tise.create.view.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.webkit.URLUtil
import com.solveren.tise.background.manager.MediaUploadResponseData
import com.solveren.tise.commons.money.Money
import com.solveren.tise.commons.money.MoneyFormatter
import com.solveren.tise.commons.notNullOrEmpty
import com.solveren.tise.create.helper.DraftHelper
import com.solveren.tise.createedit.model.AdMediaItem
import com.solveren.tise.domain.model.ad.AdColor
import com.solveren.tise.domain.model.ad.Advert
import com.solveren.tise.domain.model.ad.AdvertCharacteristics
import com.solveren.tise.domain.model.ad.AdvertRequest
import com.solveren.tise.domain.model.ad.Brand
import com.solveren.tise.domain.model.ad.Category
import com.solveren.tise.domain.model.ad.DeliveryOptionsInput
import com.solveren.tise.domain.model.ad.Material
import com.solveren.tise.domain.model.ad.preflight.AdPreflightRequest
import com.solveren.tise.domain.model.ad.preflight.AdPreflightRequest.PreflightAdvert
import com.solveren.tise.domain.model.ad.preflight.AdPreflightRequest.PreflightUserSelection
import com.solveren.tise.domain.model.address.Address
import com.solveren.tise.domain.model.common.ImageSet
import com.solveren.tise.kotlinext.ExtensionUtils
import io.sentry.Sentry
import io.sentry.SentryLevel
import kotlinx.parcelize.Parcelize

fun AdColor.toCreateEditAdDataColor() = CreateEditAdData.Color(
    id = id,
    name = name,
    hex = hex
)

fun Brand.toCreateEditAdDataBrand() = CreateEditAdData.Brand(
    id = id,
    name = name,
    logo = logo
)

/**
 * The fourth Brand argument is passed as null, so nothing in that slot survives the round trip
 * through the form's Brand.
 */
fun CreateEditAdData.Brand.toBrand() = Brand(
    id = id,
    name = name,
    logo = logo,
    null,
)

/**
 * Returns null when the first item's primary image is local and either has no path or has no
 * uploaded id in draftHelper. Local images of later items that are not yet uploaded only cut the
 * media list short. Network URLs are sent as image set positions and local files as upload ids.
 */
fun CreateEditAdData.createPreflightRequest(draftHelper: DraftHelper): AdPreflightRequest? {
    val preflightMediaList =
        mutableListOf<PreflightAdvert.PreflightMedia>().apply {
            // With three items all on the network, the list is imageSet 0 for the primary image,
            // then 1, 2 and 3 for the items' imageUri, so the first item adds two entries.
            mediaItems.forEachIndexed { index, item ->
                if (index == 0) {
                    val primaryMediaRequest =
                        if (URLUtil.isNetworkUrl(item.primaryImageUri.toString())) {
                            PreflightAdvert.PreflightMedia(
                                imageSet = 0
                            )
                        } else {
                            PreflightAdvert.PreflightMedia(
                                image = draftHelper.getUploadedIdFor(
                                    item.primaryImageUri?.let { it.encodedPath } ?: return null
                                ) ?: return null,
                            )
                        }
                    this.add(primaryMediaRequest)
                }
                // A media item that is not uploaded yet ends the list
                val mediaRequest =
                    if (URLUtil.isNetworkUrl(item.imageUri.toString())) {
                        PreflightAdvert.PreflightMedia(
                            imageSet = index + 1
                        )
                    } else {
                        PreflightAdvert.PreflightMedia(
                            image = draftHelper.getUploadedIdFor(
                                item.imageUri?.let { it.encodedPath } ?: return@apply
                            ) ?: return@apply,
                        )
                    }
                this.add(mediaRequest)
            }
        }
    // Copies the mutable properties once so every read below sees the same value.
    val category = category
    val brand = brand
    // A custom brand is sent as customBrandName with brand null; any other brand is sent by id
    // with no custom name.
    val preflightAdvert = PreflightAdvert(
        category = category?.categoryId,
        title = title,
        spec1 = detail,
        caption = description,
        gender = category?.gender,
        productSize = category?.sizeId,
        countryCode = this.countryCode,
        media = preflightMediaList,
        brand = when (brand?.id) {
            "__CustomBrandId__" -> null
            else -> brand?.id
        },
        customBrandName = when (brand?.id) {
            "__CustomBrandId__" -> brand?.name
            else -> null
        },
        colors = this.colors?.map { it.id },
        materials = this.materials?.map { it.id })
    // The flags tell which attributes the user picked; the first argument of AdPreflightRequest is
    // left null.
    val preflightUserSelection = PreflightUserSelection(
        category = this.userSelection.category,
        brand = this.userSelection.brand,
        colors = this.userSelection.color,
        materials = this.userSelection.material)

    return AdPreflightRequest(
        null,
        advert = preflightAdvert,
        userSelected = preflightUserSelection
    )
}

/**
 * Builds the attributes shown in an advert preview; price is still in fractional units and
 * moneyFormatter turns it into text.
 */
fun CreateEditAdData.toAdvertCharacteristics(
    moneyFormatter: MoneyFormatter
): AdvertCharacteristics {
    // Without a currency the amount is formatted as NOK but the currency is left out of the text;
    // with one, it is included.
    fun Int.formatPrice(): String =
        moneyFormatter.formatByMoney(
            Money(this, currency ?: "NOK"),
            MoneyFormatter.FormatCurrencyOpts(includeCurrency = currency.isNullOrEmpty().not())
        )

    return AdvertCharacteristics(
        priceText = price?.formatPrice(),
        colors = colors?.map { AdColor(it.id, it.name, it.hex, false) },
        brand = brand?.toBrand(),
        size = category?.sizeLabel,
        condition = condition,
        materials = materials
    )
}

/**
 * Counts only items that report isImage, so video items are left out.
 */
fun CreateEditAdData.imageCount(): Int {
    return mediaItems.count { it.isImage() }
}

/**
 * Returns null, never throwing, when mediaItems is empty, any overlay field, price, title,
 * category id, currency, address id or location type is missing, or any media cannot be matched.
 * The media list holds the primary image first, then one entry for each item in mediaItems.
 */
fun CreateEditAdData.toAdvertRequest(
    mediaUploadResponseData: List<MediaUploadResponseData>,
    reference: String?
): AdvertRequest? {

    // An upload id for the first item's primary image wins. Otherwise the image is matched by URI
    // against an existing set's original URL and sent by that index. If neither is found, a
    // warning goes to Sentry and null is returned.
    fun getPrimaryMedia(): AdvertRequest.Media? {
        val uploadId = ExtensionUtils.getUploadId(mediaUploadResponseData, mediaItems.first().primaryImageUri)

        val isEditFlow = existingImageSets.isNotEmpty()
        // indexOfFirst gives -1 when nothing matches, which the takeIf turns into null.
        val mediaIndex: Int? = existingImageSets
            .indexOfFirst { mediaItems.first().primaryImageUri.toString() == it.original }
            .takeIf { it >= 0 && it < existingImageSets.size }

        when {
            uploadId != null -> return AdvertRequest.Media(
                uploadId, null, null
            )
            mediaIndex == null -> {
                Sentry.captureMessage(
                    "Primary image not found when creating Ad req. IsEditFlow: $isEditFlow",
                       SentryLevel.WARNING
                )
                return null
            }
            else -> return AdvertRequest.Media(
                null, null, mediaIndex
            )
        }
    }

    // Each item is looked up first in existingImageSets and then in the upload responses. The
    // first item that matches neither logs a warning, and the return inside run leaves getMedias
    // with null for the whole list.
    fun getMedias(): List<AdvertRequest.Media>? {
        val existingMediaList =
            mediaItems.mapIndexed { index, mediaItem ->
                ExtensionUtils.getAdvertRequestMedia(existingImageSets, mediaItem)
                    ?: ExtensionUtils.getAdvertRequestMediaMediaUploadResponseData(mediaUploadResponseData, mediaItem)
                    ?: run {
                        Sentry.captureMessage(
                            "Media(pos: $index, type: ${mediaItem.mediaType}" +
                                ")  not found when creating Ad req. IsEditFlow: ${existingImageSets.isNotEmpty()}",
                            SentryLevel.WARNING
                        )
                        return null
                    }
            }

        return existingMediaList
    }

    if (mediaItems.isEmpty()) return null

    // All three overlay fields must be set, or no request is built.
    val overlayPosition = this.overlayPosition ?: return null
    val overlayName = this.overlayName ?: return null
    val overlayColor = this.overlayColor ?: return null

    val mediaList = mutableListOf<AdvertRequest.Media>()

    // The primary image is resolved before the item list, so a missing primary returns null
    // without running getMedias.
    mediaList.add(getPrimaryMedia() ?: return null)
    val medias = getMedias() ?: return null
    mediaList.addAll(medias)

    // Shipping is sent only when shippingSizesEnable is true; false or a missing value leaves it
    // null.
    val shipping = when (locationShippingData?.shippingSizesEnable) {
        true -> DeliveryOptionsInput.Shipping(
            null,
            sizeCategory = selectedShippingSizeId,
        )
        else -> null
    }

    // Meet is included only when the selected delivery options have it, and it carries just
    // pickupRequired.
    val meet = locationShippingData?.selectedDeliveryOptions?.meet?.let {
        DeliveryOptionsInput.Meet(
            pickupRequired = it.pickupRequired,
        )
    }

    val deliveryOptionsInput = DeliveryOptionsInput(
        shipping = shipping,
        meet = meet,
    )

    // brand and customBrandName exclude each other. The marker id yields brand null and
    // customBrandName set to the brand's name, while any other id is sent as brand with
    // customBrandName null.
    return AdvertRequest(
        reference = reference,
        price = price ?: return null,
        title = title ?: return null,
        category = category?.categoryId ?: return null,
        currency = currency ?: return null,
        addressId = locationShippingData?.selectedAddress?.id ?: return null,
        locationAccuracy = locationShippingData?.locationType ?: return null,
        spec1 = detail,
        caption = description,
        gender = category?.gender,
        productSize = category?.sizeId,
        null,
        colors = colors?.map { it.id },
        brand = brand?.id.takeIf { it != "__CustomBrandId__" },
        materials = materials?.map { it.id },
        customBrandName = brand?.id.takeIf { it == "__CustomBrandId__" }?.let { brand?.name },
        condition = condition,
        media = mediaList,
        deliveryOptions = deliveryOptionsInput,
        imageOverlay = Advert.ImageOverlay(
            name = overlayName,
            position = overlayPosition,
            color = overlayColor
        )
    )
}

/**
 * Rebuilds form state from a loaded advert for editing. sizeId becomes "sizeSet:productSize" only
 * when both parts are non-empty, so set "shoes" and size "42" give "shoes:42". userSelection marks
 * an attribute as picked whenever the advert already has it. locationType falls back to
 * "approximate" when accuracy is null.
 */
fun Advert.toCreateEditAdData(
    userAddresses: List<Address>,
    categoryObj: Category?,
) = CreateEditAdData(
    title = title,
    detail = spec1,
    category = CreateEditAdData.Category(
        categoryId = category,
        gender = gender,
        sizeId = categoryObj?.sizeSet?.takeIf { !it.isNullOrEmpty() && !productSize.isNullOrEmpty() }?.let {
            "$it:$productSize"
        }
    ),
    mediaItems = allImageSets.mapIndexedNotNull { index, item ->
        when (index) {
            // The first item uses set 0 as its primary image and as rawImageUri, and set 1 as its
            // full-screen imageUri.
            0 -> {
                val primaryImageUri = Uri.parse(item.original)
                val imageUri = Uri.parse(item.original)
                val fullScreenImageUri = Uri.parse(allImageSets[1].original)
                AdMediaItem(
                    primaryImageUri = primaryImageUri,
                    imageUri = fullScreenImageUri,
                    rawImageUri = imageUri,

                )
            }
            // The second image set is already part of the primary item
            1 -> null
            else -> {
                // Sets from index 2 on become one item each; the notNullOrEmpty check on
                // item.video decides whether it is built as an image item or a video item.
                if (!item.video.notNullOrEmpty()) {
                    AdMediaItem(
                        primaryImageUri = Uri.parse(item.original),
                        imageUri = Uri.parse(item.original),
                    )
                } else {
                    AdMediaItem(
                        videoUri = Uri.parse(item.video),
                        rawVideoUri = Uri.parse(item.video),
                        imageUri = Uri.parse(item.original),
                        mediaType = AdMediaItem.TYPE_VIDEO
                    )
                }
            }
        }
    } as ArrayList<AdMediaItem>,
    description = caption,
    condition = condition,
    brand = when {
        // A non-empty customBrandName wins over brand and is stored under the marker id, so
        // outgoing requests can split it back out.
        !customBrandName.isNullOrEmpty() -> CreateEditAdData.Brand(
            id = "__CustomBrandId__",
            name = customBrandName.toString(),
            logo = null
        )
        else -> brand?.toCreateEditAdDataBrand()
    },
    colors = colors?.map { it.toCreateEditAdDataColor() },
    materials = materials,
    countryCode = countryCode,
    currency = currency,
    userSelection = CreateEditAdData.UserSelection(
        brand != null || customBrandName.notNullOrEmpty(),
        !colors.isNullOrEmpty(),
        category.notNullOrEmpty(),
        !materials.isNullOrEmpty()
    ),
    locationShippingData = CreateEditLocationShippingData(
        selectedAddress = userAddresses.find { it.id == addressId },
        selectedDeliveryOptions = deliveryOptions,
        locationType = location.accuracy ?: "approximate"
    ),
    price = price,
    existingImageSets = allImageSets,
    overlayName = legacyImageOverlay?.name,
    overlayPosition = legacyImageOverlay?.position,
    overlayColor = legacyImageOverlay?.color,
    selectedShippingSizeId = deliveryOptions.shipping?.sizeCategory
)

/**
 * Everything the create/edit screens know about the advert being made or edited. It is kept as a
 * draft (as JSON) and handed between screens (as a Parcelable). price is in fractional units, so
 * 100 is 1 in the currency.
 */
data class CreateEditAdData(
    var title: String? = null,
    var detail: String? = null,
    var category: CreateEditAdData.Category? = null,
    var mediaItems: ArrayList<AdMediaItem> = arrayListOf(),
    var description: String? = null,
    var condition: String? = null,
    var brand: CreateEditAdData.Brand? = null,
    var colors: List<CreateEditAdData.Color>? = null,
    var materials: List<Material>? = null,
    var countryCode: String? = null,
    var currency: String? = null,
    var userSelection: CreateEditAdData.UserSelection = CreateEditAdData.UserSelection(),
    var locationShippingData: CreateEditLocationShippingData? = null,
    var price: Int? = null,
    var existingImageSets: List<ImageSet> = emptyList(),
    var overlayName: String? = null,
    var overlayPosition: String? = null,
    var overlayColor: String? = null,
    var selectedShippingSizeId: String? = null,
) : Parcelable {

    /**
     * The price as the user typed it, in whole units.
     */
    val userVisiblePrice: Int?
        get() = price?.let { it / 100 }

    /**
     * sizeId is "sizeSet:productSize"; the size shown to the user is its productSize part.
     */
    @Parcelize
    data class Category(
        val categoryId: String,
        val gender: String?,
        val sizeId: String?,
    ) : Parcelable {
        /**
         * substringAfter returns the whole string when there is no ':', so "shoes:42" and "42"
         * both give "42", while "shoes:" gives null.
         */
        val sizeLabel: String?
            get() = sizeId?.substringAfter(':')?.takeIf { it.isNotEmpty() }
    }

    @Parcelize
    data class Brand(val id: String, val name: String, val logo: String?) : Parcelable

    @Parcelize
    data class Color(val id: String, val name: String, val hex: String?) : Parcelable

    /**
     * Which attributes the user picked, rather than left as suggested.
     */
    @Parcelize
    data class UserSelection(
        var brand: Boolean = false,
        var color: Boolean = false,
        var category: Boolean = false,
        var material: Boolean = false,
    ) : Parcelable

    // No file descriptors are written, so the content flags are 0.
    override fun describeContents(): Int = 0

    /**
     * Fields are written in declaration order, each with writeValue; createFromParcel reads them
     * back in the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue tags each value with its type, so null fields and nested Parcelables come
        // back as written.
        parcel.writeValue(title)
        parcel.writeValue(detail)
        parcel.writeValue(category)
        parcel.writeValue(mediaItems)
        parcel.writeValue(description)
        parcel.writeValue(condition)
        parcel.writeValue(brand)
        parcel.writeValue(colors)
        parcel.writeValue(materials)
        parcel.writeValue(countryCode)
        parcel.writeValue(currency)
        parcel.writeValue(userSelection)
        parcel.writeValue(locationShippingData)
        parcel.writeValue(price)
        parcel.writeValue(existingImageSets)
        parcel.writeValue(overlayName)
        parcel.writeValue(overlayPosition)
        parcel.writeValue(overlayColor)
        parcel.writeValue(selectedShippingSizeId)
    }

    // Named CREATOR so Android finds it through the CREATOR field that the Parcelable contract
    // requires.
    companion object CREATOR : Parcelable.Creator<CreateEditAdData> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): CreateEditAdData {
            // readValue needs a class loader to rebuild nested Parcelable types such as Category
            // and UserSelection.
            val loader = CreateEditAdData::class.java.classLoader
            // read does no type check of its own. The order of calls below must match
            // writeToParcel, or values land in the wrong fields or fail when cast.
            fun <T> read(): T = parcel.readValue(loader) as T
            // mediaItems is copied into a new ArrayList because the field's type is ArrayList
            // while read is asked only for a List.
            return CreateEditAdData(
                title = read(),
                detail = read(),
                category = read(),
                mediaItems = ArrayList(read<List<AdMediaItem>>()),
                description = read(),
                condition = read(),
                brand = read(),
                colors = read(),
                materials = read(),
                countryCode = read(),
                currency = read(),
                userSelection = read(),
                locationShippingData = read(),
                price = read(),
                existingImageSets = read(),
                overlayName = read(),
                overlayPosition = read(),
                overlayColor = read(),
                selectedShippingSizeId = read(),
            )
        }

        override fun newArray(size: Int): Array<CreateEditAdData?> = arrayOfNulls(size)
    }
}
