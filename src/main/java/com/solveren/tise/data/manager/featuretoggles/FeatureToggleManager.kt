/*
 * Declares a feature toggle lookup and sync contract; sync reports an update alert, success, or
 * failure with a no-network flag to a callback.
 */
package com.solveren.tise.data.manager.featuretoggles

import com.solveren.tise.domain.model.featuretoggle.FeatureToggleResponse

interface FeatureToggleManager {
    fun isFeatureActive(featureId: String): Boolean
    fun checkFeaturesStable(): Boolean
    fun syncFeatures(callback: Callback? = null)

    interface Callback {
        fun showAppUpdateDialog(alert: FeatureToggleResponse.Alert)
        fun featureTogglesSynced()
        fun featureTogglesNotSynced(errorMessage: String?, noNetwork: Boolean)
    }
}
