package com.solveren.tise.create.view.model

import android.net.Uri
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
import com.solveren.tise.domain.model.ad.preflight.AdPreflightRequest
import com.solveren.tise.domain.model.ad.preflight.AdPreflightRequest.PreflightAdvert
import com.solveren.tise.domain.model.ad.preflight.AdPreflightRequest.PreflightUserSelection
import com.solveren.tise.domain.model.address.Address
import com.solveren.tise.kotlinext.ExtensionUtils
import io.sentry.Sentry
import io.sentry.SentryLevel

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

fun CreateEditAdData.Brand.toBrand() = Brand(
    id = id,
    name = name,
    logo = logo,
    null,
)

/**
 * Returns null when the first item's primary image is a local file without an upload id. For later
 * items, the first one without an upload id ends the media list early instead of failing the
 * request.
 */
fun CreateEditAdData.createPreflightRequest(draftHelper: DraftHelper): AdPreflightRequest? {
    val preflightMediaList =
        mutableListOf<PreflightAdvert.PreflightMedia>().apply {
            // Item 0 contributes two entries: its primary image with orderId 0, then its own image
            // with orderId 1. A network URL is already stored, so it is referenced by position
            // (index + 1) rather than by upload id.
            mediaItems.forEachIndexed { index, item ->
                if (index == 0) {
                    val primaryMediaRequest =
                        if (URLUtil.isNetworkUrl(item.primaryImageUri.toString())) {
                            PreflightAdvert.PreflightMedia(
                                orderId = 0
                            )
                        } else {
                            PreflightAdvert.PreflightMedia(
                                uploadedMediaId = draftHelper.getUploadedIdFor(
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
                            orderId = index + 1
                        )
                    } else {
                        PreflightAdvert.PreflightMedia(
                            uploadedMediaId = draftHelper.getUploadedIdFor(
                                item.imageUri?.let { it.encodedPath } ?: return@apply
                            ) ?: return@apply,
                        )
                    }
                this.add(mediaRequest)
            }
        }
    val category = category
    val brand = brand
    // "__CustomBrandId__" marks a brand typed in by the user. It is sent as customBrand with a
    // null brandId, and the two fields never both hold a value.
    val preflightAdvert = PreflightAdvert(
        categoryId = category?.categoryId,
        title = title,
        spec1 = detail,
        caption = description,
        gender = category?.gender,
        categorySizeId = category?.sizeId,
        countryCode = this.countryCode,
        media = preflightMediaList,
        brandId = when (brand?.id) {
            "__CustomBrandId__" -> null
            else -> brand?.id
        },
        customBrand = when (brand?.id) {
            "__CustomBrandId__" -> brand?.name
            else -> null
        },
        rawColorIds = this.colors?.map { it.id },
        rawMaterialIds = this.materials?.map { it.id })
    val preflightUserSelection = PreflightUserSelection(
        category = this.userSelection.category,
        brand = this.userSelection.brand,
        color = this.userSelection.color,
        material = this.userSelection.material)

    return AdPreflightRequest(
        null,
        preflightAdvert = preflightAdvert,
        preflightUserSelection = preflightUserSelection
    )
}

fun CreateEditAdData.toAdvertCharacteristics(
    moneyFormatter: MoneyFormatter
): AdvertCharacteristics {
    // "NOK" only fills the Money currency. The symbol is shown only when currency is non-null and
    // non-empty.
    fun Int.formatPrice(): String =
        moneyFormatter.formatByMoney(
            Money(this, currency ?: "NOK"),
            MoneyFormatter.FormatCurrencyOpts(showCurrency = currency.isNullOrEmpty().not())
        )

    return AdvertCharacteristics(
        price = price?.formatPrice(),
        colors = colors?.map { AdColor(it.id, it.name, it.hex, false) },
        brand = brand?.toBrand(),
        size = category?.sizeLabel,
        condition = condition,
        materials = materials
    )
}

fun CreateEditAdData.imageCount(): Int {
    return mediaItems.count { it.isImage() }
}

fun CreateEditAdData.toAdvertRequest(
    mediaUploadResponseData: List<MediaUploadResponseData>,
    reference: String?
): AdvertRequest? {

    // mediaItems.first() does not throw here because getPrimaryMedia runs only after the empty
    // check below.
    fun getPrimaryMedia(): AdvertRequest.Media? {
        val uploadId = ExtensionUtils.getUploadId(mediaUploadResponseData, mediaItems.first().primaryImageUri)

        val isEditFlow = existingImageSets.isNotEmpty()
        // indexOfFirst yields -1 when no existing set matches, and takeIf turns that into null.
        val mediaIndex: Int? = existingImageSets
            .indexOfFirst { mediaItems.first().primaryImageUri.toString() == it.original }
            .takeIf { it >= 0 && it < existingImageSets.size }

        when {
            // A fresh upload takes precedence over an existing image set at the same URI.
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

    // One unresolved item makes the whole list null. Each item is looked up first among existing
    // image sets and then among upload responses.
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

    // Guards the first() calls inside getPrimaryMedia.
    if (mediaItems.isEmpty()) return null

    // Every overlay field is required. A missing one produces no request rather than a partial
    // overlay.
    val overlayPosition = this.overlayPosition ?: return null
    val overlayName = this.overlayName ?: return null
    val overlayColor = this.overlayColor ?: return null

    val mediaList = mutableListOf<AdvertRequest.Media>()

    // The primary media goes first, followed by one entry for every item, including item 0.
    mediaList.add(getPrimaryMedia() ?: return null)
    val medias = getMedias() ?: return null
    mediaList.addAll(medias)

    // Shipping is included only when shippingSizesEnable is exactly true. Null or false omits it.
    val shipping = when (locationShippingData?.shippingSizesEnable) {
        true -> DeliveryOptionsInput.Shipping(
            null,
            sizeId = selectedShippingSizeId,
        )
        else -> null
    }

    val meet = locationShippingData?.selectedDeliveryOptions?.meet?.let {
        DeliveryOptionsInput.Meet(
            pickUpRequired = it.pickupRequired,
        )
    }

    val deliveryOptionsInput = DeliveryOptionsInput(
        shipping = shipping,
        meet = meet,
    )

    // Any missing price, title, category, currency, address or location type returns null.
    return AdvertRequest(
        id = reference,
        price = price ?: return null,
        title = title ?: return null,
        category_id = category?.categoryId ?: return null,
        currency = currency ?: return null,
        address_id = locationShippingData?.selectedAddress?.id ?: return null,
        location_privacy = locationShippingData?.locationType ?: return null,
        spec1 = detail,
        caption = description,
        gender = category?.gender,
        category_size_id = category?.sizeId,
        null,
        raw_color_ids = colors?.map { it.id },
        brand_id = brand?.id.takeIf { it != "__CustomBrandId__" },
        raw_material_ids = materials?.map { it.id },
        custom_brand = brand?.id.takeIf { it == "__CustomBrandId__" }?.let { brand?.name },
        condition = condition,
        media = mediaList,
        delivery_options = deliveryOptionsInput,
        imageOverlay = Advert.ImageOverlay(
            name = overlayName,
            position = overlayPosition,
            color = overlayColor
        )
    )
}

/**
 * sizeId is "sizeSet:productSize" only when both are non-empty; for example, sizeSet "12" and
 * productSize "40" give "12:40".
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
            0 -> {
                val primaryImageUri = Uri.parse(item.original)
                val imageUri = Uri.parse(item.original)
                // Reads the second image set, so this branch needs allImageSets to hold at least
                // two entries.
                val fullScreenImageUri = Uri.parse(allImageSets[1].original)
                AdMediaItem(
                    primaryImageUri = primaryImageUri,
                    imageUri = fullScreenImageUri,
                    fullscreenImageUri = imageUri,

                )
            }
            // The second image set is already part of the primary item
            1 -> null
            else -> {
                // Entries with a video become mediaType 1 items that keep the still image in
                // imageUri.
                if (!item.video.notNullOrEmpty()) {
                    AdMediaItem(
                        primaryImageUri = Uri.parse(item.original),
                        imageUri = Uri.parse(item.original),
                    )
                } else {
                    AdMediaItem(
                        videoUri = Uri.parse(item.video),
                        fullscreenVideoUri = Uri.parse(item.video),
                        imageUri = Uri.parse(item.original),
                        mediaType = 1
                    )
                }
            }
        }
    } as ArrayList<AdMediaItem>,
    description = caption,
    condition = condition,
    brand = when {
        // A non-empty custom brand name wins over a catalogue brand and is re-tagged with the
        // custom-brand marker.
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
