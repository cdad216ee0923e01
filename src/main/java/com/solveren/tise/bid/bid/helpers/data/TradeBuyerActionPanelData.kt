/*
 * Immutable value type carrying only a single visibility flag.
 */
package com.solveren.tise.bid.bid.helpers.data

data class TradeBuyerActionPanelData(val isVisible: Boolean)
