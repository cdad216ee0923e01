/*
 * Reads the advert field out of an AdvertWrapper, with no other processing.
 */
package com.solveren.tise.data.repo

import com.solveren.tise.domain.model.ad.AdvertWrapper

private fun getAdByShortIdAdvert(it: AdvertWrapper) = it.advert
