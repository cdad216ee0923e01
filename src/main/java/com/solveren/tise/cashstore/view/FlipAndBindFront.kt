/*
 * Flips the pager item's card first, then binds the product onto its front.
 */
package com.solveren.tise.cashstore.view

import com.solveren.tise.domain.model.cashstore.Product

internal suspend fun flipAndBindFront(fragment: StorePagerItemFragment, product: Product) {
    fragment.flipCard()
    fragment.bindFront(product)
}
