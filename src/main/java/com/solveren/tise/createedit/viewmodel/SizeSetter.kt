/*
 * A string callback that writes each value it receives into the search params' size.
 */
package com.solveren.tise.createedit.viewmodel

import com.solveren.tise.similarsoldads.model.SimilarSoldAdsSearchParams

internal class SizeSetter(private val params: SimilarSoldAdsSearchParams) : (String) -> Unit {
  override fun invoke(size: String) {
    params.size = size
  }
}
