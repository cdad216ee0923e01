/*
 * Wraps a single advert in an object with one field.
 */
package com.solveren.tise.domain.model.ad

data class AdvertWrapper(
    val advert: Advert
)
