/*
 * Wraps the list of shipping locations returned for a shipping lookup.
 */
package com.solveren.tise.domain.model.shipping

import com.solveren.tise.domain.model.payment.Preflight

data class ShippingLocationsResponse(
    val locations: List<Preflight.Fields.Location>,
)
