/*
 * Maps overlay position keys to enum constants.
 */
package com.solveren.tise.domain.model.ad.overlay

enum class OverlayPosition(val value: String) {
    TOP_LEFT("topLeft"),
    BOTTOM_LEFT("bottomLeft"),
    TOP_CENTER("topCenter"),
    MIDDLE_CENTER("middleCenter"),
    BOTTOM_CENTER("bottomCenter");

    companion object {
        fun from(value: String): OverlayPosition {
            // Matching is exact and case-sensitive; an unknown key such as "middleLeft" falls back
            // to TOP_LEFT.
            return entries.find { it.value == value }
                ?: TOP_LEFT
        }
    }
}
