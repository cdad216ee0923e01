/*
 * Pulls the advert translations out of a result response's result field.
 */
package com.solveren.tise.data.repo

import com.solveren.tise.domain.model.ad.AdvertTranslations
import com.solveren.tise.domain.model.common.ResultResponse

private fun translationsOf(it: ResultResponse<AdvertTranslations>) = it.result
