/*
 * Takes the advert out of an AdvertWrapper by reading its advert field.
 */
package com.solveren.tise.data.repo

import com.solveren.tise.domain.model.ad.AdvertWrapper

private fun getAdByIdAdvert(it: AdvertWrapper) = it.advert
