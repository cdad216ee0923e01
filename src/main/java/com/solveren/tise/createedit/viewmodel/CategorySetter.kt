/*
 * A string callback that writes each value it receives into the search params' category.
 */
package com.solveren.tise.createedit.viewmodel

import com.solveren.tise.similarsoldads.model.SimilarSoldAdsSearchParams

internal class CategorySetter(private val params: SimilarSoldAdsSearchParams) : (String) -> Unit {
  override fun invoke(it: String) {
    params.category = it
  }
}
