/*
 * A string callback that writes each value it receives into the search params' gender.
 */
package com.solveren.tise.createedit.viewmodel

import com.solveren.tise.similarsoldads.model.SimilarSoldAdsSearchParams

internal class GenderSetter(private val params: SimilarSoldAdsSearchParams) : (String) -> Unit {
  override fun invoke(gender: String) {
    params.gender = gender
  }
}
