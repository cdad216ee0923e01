/*
 * Declares the app start-up contract: a host calls initiate, observes event for the launcher
 * steps, and reports outcomes back through the on… callbacks and retryFeatureNegotiation. The
 * interface itself fixes no order between steps; that is left to the implementation.
 */
package com.solveren.tise.launcher.flows.main

import androidx.lifecycle.LiveData
import com.solveren.tise.domain.model.featuretoggle.FeatureToggleResponse

/**
 * A base flow to use when first starting the app.
 */
interface AppLauncherFlow {
    /**
     * Launcher steps the host reacts to, delivered through event.
     */
    sealed class Event {
        object WaitUntilNetworkIsAvailable : Event()

        /**
         * Carries the alert from the feature toggle response that the host is asked to display.
         */
        data class ShowAppUpdateAlert(val alert: FeatureToggleResponse.Alert) : Event()

        object StartAuthFlow : Event()

        object StartTncPage : Event()

        object StartLocationFlow : Event()

        object RequestNotificationPermissions : Event()

        object LauncherFlowFinalized : Event()

        object StartFullScreenPromptFlow : Event()

        object SetupAfterFetchingUserProfile : Event()

        /**
         * message is nullable, so the host's dialog has to cope with having no text.
         */
        data class ShowFeatureToggleFailedErrorDialog(val message: String?) : Event()
    }

    /**
     * Because this is LiveData, an observer that subscribes late still receives the most recent
     * step.
     */
    val event: LiveData<Event>
    fun initiate()
    fun onAuthCompleted()
    fun onTncApproved()
    fun onLocationSynced()
    fun onAppUpdateCompleted()
    fun onNotificationPermissionsResulted()
    fun retryFeatureNegotiation()
    fun checkToShowFeaturesStable() : Boolean
}
