/*
 * Contract for ad overlay data: accept a fresh JSON payload, then resolve styles, colours and
 * positions by name or id.
 */
package com.solveren.tise.domain.managers.overlay

import com.solveren.tise.domain.model.ad.overlay.OverlayColor
import com.solveren.tise.domain.model.ad.overlay.OverlayPosition
import com.solveren.tise.domain.model.ad.overlay.OverlayStyle

interface AdOverlayDataManagerV2 {

    fun onOverlayDataUpdated(data: String)

    /**
     * Returns a non-null style; the implementation above substitutes a default when no name
     * matches.
     */
    fun getStyleByName(name: String): OverlayStyle

    fun getColorById(id: String): OverlayColor

    fun getPositionByName(name: String): OverlayPosition
}
