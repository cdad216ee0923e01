/*
 * Maps a stored integer to an overlay size, falling back to SMALL for any value other than 0 or 1.
 */
package com.solveren.tise.widgets.overlay.config

enum class OverlaySize (val value: Int) {
    SMALL(0),
    MEDIUM(1);

    companion object {
        fun from(value: Int): OverlaySize {
            return values().find { it.value == value } ?: SMALL
        }
    }
}
