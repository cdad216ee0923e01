/*
 * Runs the app's launch sequence as a chain of steps, where each step either emits an event for
 * the UI or waits for the UI to call back. A fresh launch syncs feature toggles and then checks
 * the login state. For a logged-in user it fetches and stores the profile and syncs config data,
 * then moves through location and notification permission steps before finalizing. Every step
 * reports through updateEvent, which sets the value on mainDispatcher from the shared coroutine
 * scope. The chain only moves on when the UI calls the matching on... methods (auth, terms,
 * location, permissions, app update).
 */
package com.solveren.tise.launcher.flows.main

import androidx.lifecycle.LiveData

import com.squareup.otto.Bus
import com.solveren.tise.components.MixpanelTracker
import com.solveren.tise.data.manager.featuretoggles.FeatureToggleManager
import com.solveren.tise.domain.analytics.sprig.SprigTracker
import com.solveren.tise.domain.helpers.UserPrefHelper
import com.solveren.tise.domain.helpers.intercom.IntercomHelper
import com.solveren.tise.domain.managers.config.ConfigDataManager
import com.solveren.tise.domain.managers.session.SessionDataManager
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.featuretoggle.FeatureToggleResponse
import com.solveren.tise.domain.model.user.profile.MeUser
import com.solveren.tise.domain.repo.UserRepository
import com.solveren.tise.domain.use_case.CheckPaymentStatusUseCase
import com.solveren.tise.domain.use_case.FetchPushTokenUseCase
import com.solveren.tise.domain.utils.qualifiers.AppCoroutineScope
import com.solveren.tise.utils.SingleLiveEvent

import io.sentry.Sentry
import io.sentry.protocol.User

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

class AppLauncherFlowImpl(
    private val sessionDataManager: SessionDataManager,
    private val featureToggleManager: FeatureToggleManager,
    private val userPrefHelper: UserPrefHelper,
    @AppCoroutineScope private val coroutineScope: CoroutineScope,
    private val mainDispatcher: CoroutineDispatcher,
    private val userRepository: UserRepository,
    private val configDataManager: ConfigDataManager,
    private val mixpanelTracker: MixpanelTracker,
    private val fetchPushTokenUseCase: FetchPushTokenUseCase,
    private val checkPaymentStatusUseCase: CheckPaymentStatusUseCase,
    private val eventBus: Bus,
    private val intercomHelper: IntercomHelper,
    private val sprigTracker: SprigTracker
) : AppLauncherFlow {
    /**
     * Holds the events; only updateEvent writes it, and it is created on first use by either
     * updateEvent or the event getter.
     */
    private val _event: SingleLiveEvent<AppLauncherFlow.Event> by lazy { SingleLiveEvent() }
    override val event: LiveData<AppLauncherFlow.Event>
        get() = _event

    override fun checkToShowFeaturesStable() = false

    /**
     * When the session is already ready, every step is skipped and the flow finalizes at once.
     * Otherwise it starts again from the toggle sync, which is also what happens after auth
     * completes.
     */
    override fun initiate() {
        if (sessionDataManager.isAppReady()) {
            updateEvent(AppLauncherFlow.Event.LauncherFlowFinalized)
        } else {
            syncFeatureToggles()
        }
    }

    /**
     * Meant to follow the network wait or toggle error events, and runs the whole toggle sync
     * again.
     */
    override fun retryFeatureNegotiation() {
        syncFeatureToggles()
    }

    override fun onLocationSynced() {
        Timber.d("User location synced")
        // Marking the session first lets any later syncUserLocation call in this session skip the
        // location flow.
        sessionDataManager.setLocationSyncedForTheSession()
        updateEvent(AppLauncherFlow.Event.RequestNotificationPermissions)
    }

    /**
     * Resumes at the same location step that a successful config sync reaches.
     */
    override fun onTncApproved() {
        Timber.d("Tnc approved by the user")
        syncUserLocation()
    }

    override fun onAuthCompleted() {
        // Starts the push token fetch, then restarts the chain so the login state and profile are
        // checked again for the new user.
        fetchPushTokenUseCase.invoke()
        initiate()
    }

    override fun onAppUpdateCompleted() {
        // Resumes at the login check without running the toggle sync again.
        checkUserLoginStatus()
    }

    override fun onNotificationPermissionsResulted() {
        Timber.d("Notification permission flow completed")
        // Three steps run in order: the flow is finalized, the full-screen prompt flow is started,
        // and the payment status check begins.
        updateEvent(AppLauncherFlow.Event.LauncherFlowFinalized)
        updateEvent(AppLauncherFlow.Event.StartFullScreenPromptFlow)
        checkPaymentStatus()
    }

    private fun syncFeatureToggles() {
        Timber.d("Syncing feature toggles")
        // There are three outcomes: an update alert, a successful sync that goes on to the login
        // check, or a failure. A failure waits for the network when offline, and otherwise shows
        // an error dialog whose message may be null.
        featureToggleManager.syncFeatures(object : FeatureToggleManager.Callback {
            override fun showAppUpdateDialog(alert: FeatureToggleResponse.Alert) {
                updateEvent(AppLauncherFlow.Event.ShowAppUpdateAlert(alert))
            }

            override fun featureTogglesSynced() {
                checkUserLoginStatus()
            }

            override fun featureTogglesNotSynced(errorMessage: String?, noNetwork: Boolean) {
                if (noNetwork) {
                    updateEvent(AppLauncherFlow.Event.WaitUntilNetworkIsAvailable)
                } else {
                    updateEvent(AppLauncherFlow.Event.ShowFeatureToggleFailedErrorDialog(errorMessage))
                }
            }
        })
    }

    private fun checkUserLoginStatus() {
        // This trusts the stored login flag. A stale login is caught later, when the profile fetch
        // returns 401 or 403.
        if (userPrefHelper.isLoggedIn) {
            fetchSelfProfile()
        } else {
            updateEvent(AppLauncherFlow.Event.StartAuthFlow)
        }
    }

    /**
     * Each non-auth error starts a new, undelayed fetch with triedTimes + 1. The first call uses
     * 0, and the call with triedTimes 10 gives up, so there are 11 attempts in total before the
     * auth flow starts. States other than success and error are ignored.
     */
    private fun fetchSelfProfile(triedTimes: Int = 0) {
        Timber.d("Fetching user profile")
        coroutineScope.launch {
            userRepository.getSelfProfile().collect {
                when (it) {
                    is CallState.Success -> {
                        val response = it.data
                        if (response != null) {
                            // Profile setup runs on the main dispatcher. The config sync then
                            // starts back on the collecting coroutine.
                            withContext(mainDispatcher) {
                                setupAfterFetchingUserProfile(response)
                            }
                            beginConfigDataTasks()
                        } else {
                            // A successful response with no body is treated the same as being
                            // logged out.
                            updateEvent(AppLauncherFlow.Event.StartAuthFlow)
                        }
                    }
                    is CallState.Error -> {
                        when (it.statusCode) {
                            // Unauthorized / forbidden: no retry
                            401, 403 -> {
                                updateEvent(AppLauncherFlow.Event.StartAuthFlow)
                            }
                            else -> {
                                if (triedTimes < 10) {
                                    fetchSelfProfile(triedTimes + 1)
                                } else {
                                    updateEvent(AppLauncherFlow.Event.StartAuthFlow)
                                }
                            }
                        }
                    }
                    else -> {
                        //ignore
                    }
                }
            }
        }
    }

    /**
     * Saves the profile and identifies the user to Mixpanel, Sprig, Sentry (id and username only)
     * and Intercom, then tells the UI.
     */
    private fun setupAfterFetchingUserProfile(response: MeUser) {
        userPrefHelper.save(response)
        mixpanelTracker.setUpUser(response)
        sprigTracker.initUser(response)
        val user = User().apply {
            id = response.id
            username = response.username
        }
        Sentry.setUser(user)
        intercomHelper.loginWithUser()

        updateEvent(AppLauncherFlow.Event.SetupAfterFetchingUserProfile)
    }

    private fun syncUserLocation() {
        Timber.d("Checking user location state")
        // When location was already synced this session, this goes straight on to the notification
        // step.
        if (sessionDataManager.isLocationSyncedForTheSession()) {
            onLocationSynced()
        } else {
            updateEvent(AppLauncherFlow.Event.StartLocationFlow)
        }
    }

    private fun beginConfigDataTasks() {
        // On success the chain goes on to location. An auth error sends the user back to auth, and
        // the terms result waits for onTncApproved.
        configDataManager.sync(object : ConfigDataManager.Callback {
            // Any other value only logs and emits no event, so the launcher flow stops here.
            override fun onConfigDataResulted(result: Int) {
                when (result) {
                    ConfigDataManager.CONFIG_DATA_RESULT_SUCCESS -> {
                        Timber.d("ConfigDataManager resulted with success")
                        syncUserLocation()
                    }
                    ConfigDataManager.CONFIG_DATA_RESULT_AUTH_ERROR -> {
                        Timber.d("ConfigDataManager resulted with auth error")
                        updateEvent(AppLauncherFlow.Event.StartAuthFlow)
                    }
                    ConfigDataManager.CONFIG_DATA_RESULT_REQUIRES_TNC -> {
                        Timber.d("ConfigDataManager resulted with auth tnc required")
                        updateEvent(AppLauncherFlow.Event.StartTncPage)
                    }
                    else -> {
                        Timber.d("ConfigDataManager resulted with error")
                    }
                }
            }
        })
    }

    private fun checkPaymentStatus() {
        Timber.d("Checking payment status")
        // A null result posts nothing. A non-null result goes to the Otto bus, and nothing else in
        // this flow waits for it.
        checkPaymentStatusUseCase.invoke {
            it?.let {
                eventBus.post(it)
            }
        }
    }

    private fun updateEvent(event: AppLauncherFlow.Event) {
        // Setting a LiveData value is only allowed on the main thread, so this hops to
        // mainDispatcher. Launching first lets callers on any thread use it, including the toggle
        // and config callbacks and the profile coroutine.
        coroutineScope.launch {
            withContext(mainDispatcher) {
                _event.value = event
            }
        }
    }
}
