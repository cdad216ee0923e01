/*
 * Maps Icon ids to bundled drawable and raw resource ids through two fixed tables, returning null
 * for unlisted ids so callers can fall back.
 */
package com.solveren.tise.kotlinext

import com.solveren.tise.R
import com.solveren.tise.domain.model.common.Icon

/**
 * Keys must match Icon.id exactly, including case, so adding an icon needs both a key here and the
 * drawable resource.
 */
private val drawableResources: HashMap<String, Int> = hashMapOf(
    "Pin_24" to R.drawable.ic_pin_24,
    "Shipping_24" to R.drawable.ic_shipping_24,
    "PickUp_24" to R.drawable.ic_pickup_24,
    "Calendar_24" to R.drawable.ic_calendar_24,
    "Meet_24" to R.drawable.ic_meet_24,
    "Instabox_full" to R.drawable.ic_instabox_full_light,
    "Dao_full_light" to R.drawable.ic_dao_full_light,
    "HeltHjem_full_light" to R.drawable.ic_helthjem_full_light,
    "Matkahuolto_full_light" to R.drawable.ic_matkahuolto_full_light,
    "PostNord_full_light" to R.drawable.ic_postnord_full_light,
    "Posten_full_light" to R.drawable.ic_posten_full_light,
    "Instabox_sq" to R.drawable.ic_instabox_sq,
    "Dao_sq_light" to R.drawable.ic_dao_sq_light,
    "HeltHjem_sq_light" to R.drawable.ic_helthjem_sq_light,
    "Matkahuolto_sq_light" to R.drawable.ic_matkahuolto_sq_light,
    "PostNord_sq_light" to R.drawable.ic_postnord_sq_light,
    "Posten_sq_light" to R.drawable.ic_posten_sq_light
)

/**
 * Raw resources, read by setAnimationWith for Lottie animations.
 */
private val rawResources: HashMap<String, Int> = hashMapOf(
    "NoResults" to R.raw.no_results,
    "NoResultsLocation" to R.raw.no_results_location
)

/**
 * For example, "Pin_24" yields R.drawable.ic_pin_24, while "pin_24" yields null.
 */
fun Icon.getDrawableResourceById(): Int? = drawableResources[this.id]

/**
 * Reads only the raw table, so a drawable key such as "Pin_24" yields null here.
 */
fun Icon.getRawResourceById(): Int? = rawResources[this.id]
