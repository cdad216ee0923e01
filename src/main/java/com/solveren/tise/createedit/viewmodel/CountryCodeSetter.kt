/*
 * A string callback that writes each value it receives into the search params' country code.
 */
package com.solveren.tise.createedit.viewmodel

import com.solveren.tise.similarsoldads.model.SimilarSoldAdsSearchParams

internal class CountryCodeSetter(private val params: SimilarSoldAdsSearchParams) : (String) -> Unit {
  override fun invoke(cc: String) {
    params.countryCode = cc
  }
}
