/*
 * Request body listing feature toggles, each pairing an id with its support value.
 */
package com.solveren.tise.data.remote.model.featuretoggle

data class FeatureToggleRequest(
    val featureToggles: List<FeatureToggle>
) {
    data class FeatureToggle(
        val id: String,
        val support: String
    )
}
