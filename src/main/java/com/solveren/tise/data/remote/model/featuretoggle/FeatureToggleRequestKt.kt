/*
 * Turns a map of toggle ids to support values into a FeatureToggleRequest with one entry per key,
 * in the map's iteration order.
 */
package com.solveren.tise.data.remote.model.featuretoggle

fun HashMap<String, String>.toFeatureToggleRequest(): FeatureToggleRequest {
    return FeatureToggleRequest(
        featureToggles = this.map { (key, value) ->
            FeatureToggleRequest.FeatureToggle(
                id = key,
                support = value
            )
        }
    )
}
