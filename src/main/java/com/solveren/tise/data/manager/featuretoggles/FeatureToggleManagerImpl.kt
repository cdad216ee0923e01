/*
 * Fetches feature toggles through the repository, keeps them in an in-memory map keyed by id, and
 * stores the returned feature set id in preferences. syncFeatures queues the caller's callback and
 * starts a request only when none is running. A Success or Error state replaces the cache, then
 * notifies every queued callback on the main dispatcher, which also releases the busy flag.
 * Lookups and the stability check read the same cache under its lock.
 */
package com.solveren.tise.data.manager.featuretoggles

import android.content.SharedPreferences

import com.solveren.tise.commons.exceptions.NoInternetConnectionException
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.featuretoggle.FeatureToggleResponse
import com.solveren.tise.domain.repo.MiscellaneousRepository
import com.solveren.tise.domain.utils.qualifiers.AppCoroutineScope
import com.solveren.tise.domain.utils.qualifiers.ConstantsPreferences

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FeatureToggleManagerImpl(
    private val miscellaneousRepository: MiscellaneousRepository,
    @AppCoroutineScope private val coroutineScope: CoroutineScope,
    private val mainDispatcher: CoroutineDispatcher,
    @ConstantsPreferences private val constantsPreferences: SharedPreferences
) : FeatureToggleManager {
    companion object {
        private const val STATUS_CURRENT = "current"
        private const val STATUS_STALE = "stale"
        private const val STATUS_ERROR = "error"

        private const val VARIANT_OFF = "off"
        private const val VARIANT_ON = "on"
        private const val VARIANT_ERROR = "error"
    }

    /**
     * True while a request is in flight. syncFeatures sets it, and only iterateCallbacks clears it
     * after callbacks run, so it stays set until a Success or Error state arrives.
     */
    private var apiInUse = false
    /**
     * Callbacks waiting on the current request. Callers of syncFeatures add to it, and it is
     * drained on the main dispatcher.
     */
    private val callbacks = ArrayList<FeatureToggleManager.Callback>()
    /**
     * Every read and write of this cache synchronizes on the map itself.
     */
    private val features = HashMap<String, FeatureToggleResponse.FeatureToggle>()

    override fun syncFeatures(callback: FeatureToggleManager.Callback?) {
        // The callback is queued before the busy check, so a caller arriving mid-request still
        // receives the running request's outcome.
        callback?.let { callbacks.add(it) }

        // Only one request runs at a time; queued callbacks are notified when it finishes
        if (apiInUse) return

        apiInUse = true

        coroutineScope.launch {
            miscellaneousRepository.negotiateFeatureToggles(Features.features)
                .collect { callState ->
                    when (callState) {
                        is CallState.Success -> {
                            val data = callState.data
                            updateFeatureSetId(data?.featureSetId)

                            // The cache is replaced, not merged: toggles missing from the response
                            // disappear. A null response body leaves the cache empty yet still
                            // counts as synced.
                            synchronized(features) {
                                features.clear()
                                data?.featureToggles?.let {
                                    for (featureToggle in it) {
                                        features[featureToggle.id] = featureToggle
                                    }
                                }
                            }

                            // let yields the non-null Unit from notifyAppUpdate, so the elvis
                            // branch runs only when there is no alert. An alert replaces the
                            // synced notification.
                            data?.alert?.let { notifyAppUpdate(it) } ?: notifyFeatureTogglesSynced()
                        }

                        is CallState.Error -> {
                            // On failure both the stored feature set id and the cache are dropped,
                            // so isFeatureActive then returns false for every id.
                            updateFeatureSetId(null)
                            synchronized(features) { features.clear() }

                            notifyFeatureTogglesNotSynced(
                                callState.errorMessage,
                                callState.exception is NoInternetConnectionException
                            )
                        }

                        else -> {}
                    }
                }
        }
    }

    // Invokes each pending callback on the main dispatcher and removes it afterwards, then
    // clears the busy flag on the same dispatcher
    private suspend fun iterateCallbacks(call: (callback: FeatureToggleManager.Callback) -> Unit) =
        withContext(mainDispatcher) {
            val iterator = callbacks.iterator()

            // Each callback is removed right after it is invoked, leaving the queue empty for the
            // next request.
            while (iterator.hasNext()) {
                call(iterator.next())
                iterator.remove()
            }

            apiInUse = false
        }

    private suspend fun notifyAppUpdate(alert: FeatureToggleResponse.Alert) {
        iterateCallbacks { it.showAppUpdateDialog(alert) }
    }

    private suspend fun notifyFeatureTogglesSynced() {
        iterateCallbacks { it.featureTogglesSynced() }
    }

    private suspend fun notifyFeatureTogglesNotSynced(errorMessage: String?, noNetwork: Boolean) {
        iterateCallbacks { it.featureTogglesNotSynced(errorMessage, noNetwork) }
    }

    /**
     * An unknown id, or any variant other than on, yields false.
     */
    override fun isFeatureActive(featureId: String): Boolean =
        synchronized(features) { features[featureId]?.variant == VARIANT_ON }

    override fun checkFeaturesStable(): Boolean {
        synchronized(features) {
            for (feature in features.values) {
                // One toggle with an error variant, or an error or stale status, makes the whole
                // set unstable. An empty cache returns true.
                if (feature.variant == VARIANT_ERROR || feature.status == STATUS_ERROR || feature.status == STATUS_STALE) {
                    return false
                }
            }
        }
        return true
    }

    private fun updateFeatureSetId(featureSetId: String?) {
        // A null id removes the stored key rather than writing null. apply commits the edit
        // asynchronously.
        if (featureSetId != null) {
            constantsPreferences
                .edit()
                .putString("preference_feature_set_id", featureSetId)
                .apply()
        } else {
            constantsPreferences
                .edit()
                .remove("preference_feature_set_id")
                .apply()
        }
    }
}
