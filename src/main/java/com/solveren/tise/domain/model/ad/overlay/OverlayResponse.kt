/*
 * Bundles the color, style and raw position-string options delivered together.
 */
package com.solveren.tise.domain.model.ad.overlay

data class OverlayResponse(
    val colors: List<OverlayColor>,
    val positions: List<String>,
    val styles: List<OverlayStyle>
)
