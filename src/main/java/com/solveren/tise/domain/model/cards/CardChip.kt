/*
 * Pairs a card with a showImage flag and holds no other logic.
 */
package com.solveren.tise.domain.model.cards

data class CardChip(val card: Card, val showImage: Boolean)
