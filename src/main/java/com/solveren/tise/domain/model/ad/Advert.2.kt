package com.solveren.tise.domain.model.ad

import com.solveren.tise.commons.money.MoneyFormatter
import com.solveren.tise.commons.putList
import com.solveren.tise.domain.model.user.signal.PostUserSignalRequest
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.ISODateTimeFormat
import org.json.JSONObject

/**
 * A non-empty customBrandName wins over brand and is wrapped in a Brand with a fixed placeholder
 * id. Null or "" keeps brand.
 */
fun Advert.toAdvertCharacteristics(moneyFormatter: MoneyFormatter): AdvertCharacteristics {
    return AdvertCharacteristics(
        priceInUserCurrency = moneyFormatter.formatByMoney(priceInMoney),
        colors = colors,
        brand = if (customBrandName.isNullOrEmpty()) brand else Brand("__CustomBrandId__", customBrandName, null, null),
        productSize = productSize,
        condition = condition,
        materials = materials
    )
}

/**
 * Whole seconds since dateInMillis. Integer division truncates, so 2,999 ms gives 2.
 */
fun Advert.calculateLifeTime(): Long = (System.currentTimeMillis() - dateInMillis) / 1000L
fun Advert.createPostUserSignalRequest(signalType: String, source: String? = null): PostUserSignalRequest {
    val userSignal = this.toUserSignal(signalType, source)
    return PostUserSignalRequest(
        userSignals = arrayListOf(userSignal)
    )
}

/**
 * An empty productSize is sent as null, not as a one-item list holding "".
 */
fun Advert.toUserSignal(signalType: String, source: String? = null): PostUserSignalRequest.UserSignal {
    return PostUserSignalRequest.UserSignal(
        signalType = signalType,
        source = source,
        reason = placement?.reason,
        advert = PostUserSignalRequest.UserSignal.Advert(
            advertId = id,
            productSizes = productSize?.takeIf { it.isNotEmpty() }?.let { listOf(it) },
            colorIds = colors?.map { it.id },
            category = category,
            brandId = brand?.id,
            gender = gender,
            price = price,
            countryCode = countryCode,
        )
    )
}

fun Advert.toMixpanelJson(source: String): JSONObject {
    val props = JSONObject()

    props.put("Ad ID", id)
    props.put("Title", title)
    props.put("Description", caption)
    props.put("Size", productSize)
    props.put("Category", category)
    props.put("Price", priceInMainUnit)
    props.put("Currency", currency)
    props.put("Sold", sold)
    // Here the catalogue brand name wins, and customBrandName is only the fallback.
    props.put("Brand", brand?.name ?: customBrandName)
    props.putList("Color", colors?.map { it.id } ?: emptyList())
    props.put("Source", source)
    props.put("Condition", condition)
    props.putList("Material", materials?.map { it.id } ?: emptyList())
    // Created is printed in UTC in ISO 8601 form, whatever the device time zone.
    props.put("Created", ISODateTimeFormat.dateTime().print(DateTime(dateInMillis).toDateTime(DateTimeZone.UTC)))

    // Metadata is added last, so a key matching a fixed one such as "Source" overwrites it.
    trackingMetadata?.entries?.forEach { (key, value) ->
        props.put(key, value)
    }

    return props
}
