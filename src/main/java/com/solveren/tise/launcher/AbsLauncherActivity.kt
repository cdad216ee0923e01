/*
 * Runs the app's launch sequence behind the splash screen and turns each event from
 * AppLauncherFlow into a screen, dialog, permission request or location step, reporting each
 * outcome back to the flow. onCreate first sends links that belong in a browser or web view
 * elsewhere and finishes, otherwise it binds views, holds drawing, observes the flow and calls
 * initiate(). Each handler that puts something on screen first calls letToDrawUI, which releases
 * the pre-draw hold. When the flow is finalized, the content view is built and any pending
 * navigation from the launch intent or an AppsFlyer result is performed. onNewIntent handles links
 * and created-advert prompts that arrive while the activity already exists.
 */
package com.solveren.tise.launcher

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.location.Address
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewTreeObserver
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.lifecycleScope

import com.facebook.AccessToken
import com.facebook.login.LoginManager
import com.google.gson.Gson
import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.solveren.tise.R
import com.solveren.tise.auth.view.AuthActivity
import com.solveren.tise.commons.notNullOrEmpty
import com.solveren.tise.components.App
import com.solveren.tise.components.AppDataResetHandler
import com.solveren.tise.components.LocationManager
import com.solveren.tise.components.LocationRequestCallbacks
import com.solveren.tise.components.base.AbsTabActivity
import com.solveren.tise.contracts.ContractLocationPrompt
import com.solveren.tise.contracts.LocationPromptLaunchRequest
import com.solveren.tise.domain.helpers.geocode.GeocoderCallback
import com.solveren.tise.domain.helpers.geocode.GeocoderHelper
import com.solveren.tise.domain.model.ad.Advert
import com.solveren.tise.domain.model.featuretoggle.FeatureToggleResponse
import com.solveren.tise.domain.model.notification.PushPayload
import com.solveren.tise.domain.model.prompts.Prompt
import com.solveren.tise.domain.use_case.UpdateUserLocationUseCase
import com.solveren.tise.kotlinext.forceOpenBrowserIntent
import com.solveren.tise.launcher.flows.main.AppLauncherFlow
import com.solveren.tise.launcher.flows.prompt.FullScreenPromptFlow
import com.solveren.tise.navigator.IAppNavigator
import com.solveren.tise.network.WebChatCookieManager
import com.solveren.tise.network.connectivity.ConnectivityObserver
import com.solveren.tise.network.connectivity.NetworkConnectivityObserver
import com.solveren.tise.prompts.view.FullScreenPromptActivity
import com.solveren.tise.tnc.view.TnCActivity
import com.solveren.tise.utils.IconMessage
import com.solveren.tise.utils.JsonParser
import com.solveren.tise.utils.NotificationServiceHelper
import com.solveren.tise.utils.UrlUtils
import com.solveren.tise.webview.WebViewActivity
import com.solveren.tise.widgets.MessageBar

import javax.inject.Inject

import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

abstract class AbsLauncherActivity : AbsTabActivity() {
    @Inject lateinit var appLauncherFlow: AppLauncherFlow
    @Inject lateinit var connectivityObserver: NetworkConnectivityObserver
    @Inject lateinit var mixpanelAPI: MixpanelAPI
    @Inject lateinit var locationManager: LocationManager
    @Inject lateinit var geocoderHelper: GeocoderHelper
    @Inject lateinit var fullScreenPromptFlow: FullScreenPromptFlow
    @Inject lateinit var notificationServiceHelper: NotificationServiceHelper
    @Inject lateinit var appDataResetHandler: AppDataResetHandler
    @Inject lateinit var updateUserLocationUseCase: UpdateUserLocationUseCase

    /**
     * Checked by the pre-draw listener on every frame; set to true by letToDrawUI and never reset,
     * so drawing stays held only until the first step that shows UI.
     */
    private var readyToDraw = false

    /**
     * Result launchers are created as field initializers so they are registered before the
     * activity starts, which the Activity Result API requires.
     */
    private val resultTncLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                appLauncherFlow.onTncApproved()
            } else {
                // Declining the mandatory terms closes the launcher instead of continuing the
                // flow.
                finish()
            }
        }

    private val resultAuthLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                appLauncherFlow.onAuthCompleted()
            } else {
                // Any non-OK result, including backing out, relaunches authentication, which
                // resets app data again; the flow resumes only after a successful login.
                startAuthFlow()
            }
        }
    private val resultAppUpdateLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            // The flow continues whatever the update screen returned.
            appLauncherFlow.onAppUpdateCompleted()
        }
    internal val resultFullScreenPromptsLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Only an OK result that carries data is forwarded to the prompt flow; other
                // results are dropped silently.
                result.data?.also(fullScreenPromptFlow::onFullScreenPromptActivityResulted)
            }
        }
    private val requestPermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) {
            // Called whether or not the permission was granted, so a refusal never stalls the
            // launch.
            appLauncherFlow.onNotificationPermissionsResulted()
        }

    private val resultLocationPromptLauncher =
        registerForActivityResult(
            ContractLocationPrompt()
        ) { result ->
            if (result) {
                appLauncherFlow.onLocationSynced()
            } else {
                // A false result reopens the prompt, so this loop ends only when the prompt
                // reports a synced location.
                startLocationFix(false)
            }
        }
    /**
     * Lets FullScreenPromptFlow ask this activity to show prompts or a reward; each method checks
     * isFinishing and isDestroyed because it may be called after the activity has started closing.
     */
    private val fullScreenPromptsFlowCallback: FullScreenPromptFlow.Callback =
        object : FullScreenPromptFlow.Callback {
            override fun showFullScreenPrompts(prompts: List<Prompt>) {
                if (!isFinishing && !isDestroyed) {
                    // Prompts are passed as a JSON string under "_prompts_json", the same key
                    // openAdvertCreatedFullscreenPrompt uses.
                    resultFullScreenPromptsLauncher.launch(
                        Intent(
                            this@AbsLauncherActivity,
                            FullScreenPromptActivity::class.java
                        ).also { i ->
                            i.putExtra("_prompts_json", Gson().toJson(prompts))
                        }
                    )
                }
            }

            override fun showRewardFromPromptOrOpenDeepLink(
                rewardMessage: String?,
                deeplink: String?
            ) {
                if (!isFinishing && !isDestroyed) {
                    // The deep link branch runs only when notNullOrEmpty yields null for the
                    // message; when a message bar is shown, both callbacks passed to it call this
                    // method again with a null message, so the deep link is reached from whichever
                    // callback MessageBar invokes.
                    if (rewardMessage.notNullOrEmpty {
                            MessageBar(
                                this@AbsLauncherActivity
                            ).show(
                                IconMessage(
                                    it,
                                    IconMessage.Type.REWARD
                                ),
                                findViewById(
                                    android.R.id.content
                                ),
                                2000L,
                                {
                                    showRewardFromPromptOrOpenDeepLink(
                                        null,
                                        deeplink
                                    )
                                },
                                {
                                    showRewardFromPromptOrOpenDeepLink(
                                        null,
                                        deeplink
                                    )
                                }
                            )
                        } == null
                    ) {
                        deeplink.notNullOrEmpty {
                            appNavigator.navigate(
                                Uri.parse(it)
                            )
                        }
                    }
                }
            }
        }

    abstract fun initViewBinding()

    abstract fun readyToInitContentView()

    abstract fun provideChatView(): WebView

    abstract fun updateNetworkErrorState(show: Boolean)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Handle the splash screen transition.
        installSplashScreen()

        // Links meant for a browser or web view are handed off here, and the launcher finishes
        // before any view binding or flow work starts.
        if (isWebIntent(intent)) {
            finish()
            return
        }

        initViewBinding()

        // Keep the splash screen on-screen until the UI content is ready.
        initPreDrawListener()

        // The event observer and prompt callback are attached before initiate() so the flow has
        // receivers for its events from the start.
        observeLauncherFlow()
        fullScreenPromptFlow.register(fullScreenPromptsFlowCallback)
        appLauncherFlow.initiate()
    }

    private fun observeLauncherFlow() {
        // Each event is mapped to one handler; a feature-toggle error without its own message
        // falls back to the generic string.
        appLauncherFlow.event.observe(this) {
            when (it) {
                is AppLauncherFlow.Event.LauncherFlowFinalized -> {
                    launcherFlowFinalized()
                }
                is AppLauncherFlow.Event.RequestNotificationPermissions -> {
                    requestNotificationPermissions()
                }
                is AppLauncherFlow.Event.SetupAfterFetchingUserProfile -> {
                    setupAfterFetchingUserProfile()
                }
                is AppLauncherFlow.Event.ShowAppUpdateAlert -> {
                    showAppUpdateAlert(it.alert)
                }
                is AppLauncherFlow.Event.StartAuthFlow -> {
                    startAuthFlow()
                }
                is AppLauncherFlow.Event.StartFullScreenPromptFlow -> {
                    startFullScreenPromptFlow()
                }
                is AppLauncherFlow.Event.StartTncPage -> {
                    startTncPage()
                }
                is AppLauncherFlow.Event.WaitUntilNetworkIsAvailable -> {
                    waitUntilNetworkIsAvailable()
                }
                is AppLauncherFlow.Event.StartLocationFlow -> {
                    startLocationFlow()
                }
                is AppLauncherFlow.Event.ShowFeatureToggleFailedErrorDialog -> {
                    showFeatureToggleFailedErrorDialog(
                        it.message ?: getString(R.string.something_went_wrong)
                    )
                }
            }
        }
    }

    /**
     * Runs three independent setup steps once the user profile is available: dropping old
     * notification channels, refreshing Facebook data access and preloading the chat page.
     */
    private fun setupAfterFetchingUserProfile() {
        clearOldNotificationChannels()
        reauthorizeDataAccessForFacebook()
        warmUpChatWindow()
    }

    /**
     * The checks run in a fixed order and the first that applies stops the rest: browser-only
     * links, then links or push payloads handled by handleIntent, then the root-fragment reset and
     * created-advert prompts.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        if (intent == null) return
        val forwardedUri = intent.data

        if (forwardedUri != null && appLinkParser.shouldOpenAsWebBrowser(forwardedUri)) {
            forceOpenBrowserIntent(forwardedUri)
            return
        }

        if (handleIntent(intent)) {
            return
        }

        handleResetToShowRootFragment(intent)

        intent.extras?.also { bundle ->
            if (bundle.getBoolean("_tise_created") && bundle.containsKey("_new_tise")) {
                val advert =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        bundle.getParcelable("_new_tise", Advert::class.java)
                    } else {
                        bundle.getParcelable<Parcelable>("_new_tise") as? Advert
                    }
                // For example, extras with "_tise_created" true and an Advert holding two prompts
                // produce a two-item JSON array for the prompt screen; an empty or null prompt
                // list opens nothing.
                advert?.prompts?.also { prompts ->
                    if (prompts.isNotEmpty()) {
                        val json = Gson().toJson(prompts)
                        openAdvertCreatedFullscreenPrompt(json)
                    }
                }
            }
        }
    }

    /**
     * Returns true when the intent's URI has been handed to a browser or to WebViewActivity; the
     * caller then finishes the launcher.
     */
    private fun isWebIntent(intent: Intent): Boolean {
        val data = intent.data
        if (data != null) {
            if (appLinkParser.shouldOpenAsWebBrowser(data)) {
                forceOpenBrowserIntent(data)
                return true
            }
            if (appLinkParser.shouldOpenAsWebView(data)) {
                // Releases the draw hold before switching to the web view.
                letToDrawUI()
                val i = Intent(this, WebViewActivity::class.java)
                i.putExtra("_url", data.toString())
                i.putExtra("backAnimation", true)
                startActivity(i)
                return true
            }
        }
        return false
    }

    /**
     * Drawing is held only for a main launch; other intent actions draw at once because the
     * launcher is not waiting on the launch flow.
     */
    private fun initPreDrawListener() {
        // We don't need the splash screen to stay, if
        //   the launcher is opened from a web link !
        if (intent.action != Intent.ACTION_MAIN) return

        // Set up an OnPreDrawListener to the root view.
        val content = findViewById<View>(android.R.id.content)
        val viewTreeObserver = content.viewTreeObserver
        viewTreeObserver.addOnPreDrawListener(
            object : ViewTreeObserver.OnPreDrawListener {
                // Returning false cancels the current frame, which keeps the splash screen
                // visible; once readyToDraw is true the listener removes itself and the frame
                // proceeds.
                override fun onPreDraw(): Boolean {
                    // Check if the initial data is ready.
                    return if (readyToDraw) {
                        // The content is ready. Start drawing.
                        if (viewTreeObserver.isAlive) {
                            viewTreeObserver.removeOnPreDrawListener(this)
                        } else {
                            // The captured observer may no longer be alive, so the listener is
                            // removed through the content view's current observer.
                            findViewById<View>(android.R.id.content).viewTreeObserver
                                .removeOnPreDrawListener(this)
                        }
                        true
                    } else {
                        // The content isn't ready. Suspend.
                        false
                    }
                }
            }
        )
    }

    private fun letToDrawUI() {
        readyToDraw = true
    }

    /**
     * Drawing is released and the app marked ready before the content view is built; the launch
     * intent and any awaiting AppsFlyer result are handled after that, so navigation happens once
     * the content is in place.
     */
    private fun launcherFlowFinalized() {
        letToDrawUI()
        trackAppOpenedEvent()
        sessionDataManager.setAppReady()
        readyToInitContentView()
        handleIntent(intent)
        handleAwaitingAppsFlyerResult()
    }

    /**
     * The "App Opened" event is sent only if the session manager has no record of it, and the
     * record is set on every call, so repeated finalizations do not send it again.
     */
    private fun trackAppOpenedEvent() {
        if (!sessionDataManager.isAppOpenedEventTracked()) {
            sprigTracker.track("App Opened")
        }
        sessionDataManager.setAppOpenedEventTracked()
    }

    /**
     * Shows the network error state and waits for connectivity; on the first Available status it
     * clears the error, restarts the flow from initiate() and cancels this coroutine, which stops
     * the collection. lifecycleScope cancels it on destroy.
     */
    private fun waitUntilNetworkIsAvailable() {
        lifecycleScope.launch {
            letToDrawUI()
            updateNetworkErrorState(true)
            connectivityObserver.observe().collect {
                // The isActive check skips statuses that arrive after the coroutine has been
                // cancelled.
                if (isActive && it == ConnectivityObserver.Status.Available) {
                    updateNetworkErrorState(false)
                    appLauncherFlow.initiate()
                    cancel()
                }
            }
        }
    }

    @Suppress("SameParameterValue")
    private fun showFeatureToggleFailedErrorDialog(errorMessage: String) {
        lifecycleScope.launch {
            letToDrawUI()
            AlertDialog.Builder(this@AbsLauncherActivity).apply {
                setMessage(errorMessage)
                setPositiveButton(getString(R.string.retry)) { dialog, _ ->
                    dialog.dismiss()
                    appLauncherFlow.retryFeatureNegotiation()
                }
                setCancelable(false)
            }.create().apply {
                setCanceledOnTouchOutside(false)
                show()
            }
        }
    }

    /**
     * Builds the update dialog from the alert; dismissable is nullable and only true counts as
     * dismissable, so null gives the forced variant.
     */
    private fun showAppUpdateAlert(alert: FeatureToggleResponse.Alert) {
        letToDrawUI()
        val updateAppUri = Uri.parse(alert.updateUrl)
        AlertDialog.Builder(this)
            .setTitle(alert.title)
            .setMessage(alert.body)
            .setPositiveButton(getString(R.string.update_app)) { dialog, _ ->

                if (alert.dismissable == true) {
                    dialog.dismiss()
                }
                try {
                    resultAppUpdateLauncher.launch(
                        Intent(
                            Intent.ACTION_VIEW
                        ).also { i -> i.data = updateAppUri }
                    )
                } catch (exception: ActivityNotFoundException) {
                    MessageBar(this).show(
                        IconMessage(
                            getString(R.string.play_store_not_installed_error),
                            IconMessage.Type.ERROR
                        ),
                        findViewById(android.R.id.content),
                        5000L,
                        null,
                        {
                            finish()
                        }
                    )
                }
            }.also { b ->
                if (alert.dismissable == true) {
                    b.setNegativeButton(
                        getString(R.string.not_now)
                    ) { dialog, _ ->
                        dialog.dismiss()
                        appLauncherFlow.onAppUpdateCompleted()
                    }
                    b.setCancelable(false)
                } else {
                    b.setOnCancelListener {
                        finish()
                    }
                }
            }
            .create()
            .apply {
                setCanceledOnTouchOutside(false)
                show()
            }
    }

    /**
     * App data is reset before every authentication launch, including the relaunch after a failed
     * result.
     */
    private fun startAuthFlow() {
        letToDrawUI()

        appDataResetHandler.reset()

        resultAuthLauncher.launch(
            Intent(
                this,
                AuthActivity::class.java
            )
        )
    }

    private fun startTncPage() {
        letToDrawUI()
        resultTncLauncher.launch(
            Intent(
                this,
                TnCActivity::class.java
            ).also {
                // The "_mandatory" action is passed to TnCActivity with the request.
                it.action = "_mandatory"
            }
        )
    }

    /**
     * Tries to get a device fix first; every failure path opens the location prompt with automatic
     * location allowed, except onLocationUnavailable, which opens it with automatic location
     * turned off.
     */
    private fun startLocationFlow() {
        letToDrawUI()
        locationManager.getLocationUpdates(
            object : LocationRequestCallbacks {
                override fun onLocationRequestSuccessful(location: Location) {
                    // Updates are stopped at the first fix so only one location is geocoded.
                    locationManager.stopLocationUpdates()
                    reverseGeocodeFetchedAddress(location)
                }

                // Instead of a system resolution, the location prompt is opened and true is
                // returned.
                override fun startResolutionForResult(): Boolean {
                    startLocationFix(false)
                    return true
                }

                override fun onLocationRequestFailed() {
                    startLocationFix(false)
                }

                // The request code and permissions are ignored; the location prompt is opened
                // instead of a permission dialog.
                override fun requestLocationPermission(
                    requestCode: Int,
                    permissions: Array<out String>
                ) {
                    startLocationFix(false)
                }

                override fun shouldShowPermissionRationale(permission: String): Boolean =
                    ActivityCompat.shouldShowRequestPermissionRationale(
                        this@AbsLauncherActivity,
                        permission
                    )

                override fun onLocationUnavailable() {
                    startLocationFix(true)
                }
            },
            this,
            false
        )
    }

    /**
     * Asks Facebook to reauthorize data access when the current token's data access has expired.
     */
    private fun reauthorizeDataAccessForFacebook() {
        val accessToken = AccessToken.getCurrentAccessToken()

        if (accessToken?.isDataAccessExpired == true) {
            LoginManager.getInstance().reauthorizeDataAccess(
                this
            )
        }
    }

    private fun clearOldNotificationChannels() {
        notificationServiceHelper.clearNotificationChannelsOutOfTheList(
            resources.getStringArray(
                R.array.all_channel_ids
            )
        )
    }

    /**
     * The runtime request is made only on API 33 and above while notifications are disabled; in
     * every other case the flow is told at once that the permission step is done.
     */
    private fun requestNotificationPermissions() {
        letToDrawUI()
        if (!NotificationManagerCompat.from(this).areNotificationsEnabled() &&
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
        ) {
            requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        } else {
            appLauncherFlow.onNotificationPermissionsResulted()
        }
    }

    private fun startFullScreenPromptFlow() {
        fullScreenPromptFlow.fetchPrompts()
    }

    /**
     * Location updates are stopped before the prompt opens, and the prompt is launched only while
     * the activity is still alive.
     */
    private fun startLocationFix(noAutomaticLocation: Boolean) {
        locationManager.stopLocationUpdates()
        if (!isFinishing && !isDestroyed
        ) {
            resultLocationPromptLauncher.launch(
                LocationPromptLaunchRequest(
                    true,
                    noAutomaticLocation
                )
            )
        }
    }

    /**
     * Coordinates are copied first so the callback picks the address closest to this fix; a null
     * list or no closest address falls back to the prompt with automatic location off.
     */
    private fun reverseGeocodeFetchedAddress(location: Location) {
        val latitude = location.latitude
        val longitude = location.longitude
        geocoderHelper.reverseGeocodeAddress(
            latitude,
            longitude,
            object : GeocoderCallback {
                override fun onGeocodeResult(addresses: ArrayList<Address>?) {
                    val address = addresses?.let {
                        locationManager.getClosestAddressFromLatLng(it, latitude, longitude)
                    }

                    address?.also {
                        locationManager.saveAddress(address)
                        locationManager.saveCountryDetails(
                            address.countryCode,
                            address.countryName
                        )
                        // The user's location is updated with the chosen address's coordinates,
                        // not the raw fix, before the flow is told the location is synced.
                        updateUserLocationUseCase.invoke(
                            address.latitude,
                            address.longitude,
                            address.countryCode
                        )
                        appLauncherFlow.onLocationSynced()
                    } ?: startLocationFix(true)
                }
            }
        )
    }

    /**
     * A stored AppsFlyer result is navigated to as a stand-alone screen if the parser yields a
     * destination, then cleared even when parsing failed; an entry whose result is null is left in
     * place.
     */
    private fun handleAwaitingAppsFlyerResult() {
        sessionDataManager.getAwaitingAppsFlyerResult()?.also {
            it.result?.also { result ->
                appsFlyerLinkParser.parse(result)?.also {
                    appNavigator.navigate(
                        it,
                        IAppNavigator.PresentConfig.StandAlone()
                    )
                }
                sessionDataManager.setAwaitingAppsFlyerResult(null)
            }
        }
    }

    /**
     * Returns true only when it navigated; a destination intent wins, otherwise a push payload's
     * universal link replaces the intent's data URI, so a payload whose parse yields null leaves
     * no link to open.
     */
    private fun handleIntent(intent: Intent): Boolean {
        val data = intent.data
        if (handleDestinationIntent(intent)) {
            return true
        }

        var link = data
        intent.extras?.also { bundle ->
            val dataMap =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getParcelable(
                        "com.solveren.tise.Data",
                        PushPayload::class.java
                    )
                } else {
                    bundle.getParcelable<Parcelable>("com.solveren.tise.Data") as? PushPayload
                }
            dataMap?.also {
                link = JsonParser.parsePushPayloadForUniversalLink(it)
            }
        }
        return link?.let {
            // Navigates with no activity or fragment animation.
            appNavigator.navigate(
                it,
                activityTransition =
                R.anim.nothing to
                    R.anim.nothing,
                fragmentTransition =
                IAppNavigator.FragmentTransition.withNoAnim()
            )
            true
        } ?: false
    }

    /**
     * Opens the prompt screen with the given JSON and slides it up from the bottom.
     */
    private fun openAdvertCreatedFullscreenPrompt(promptsJson: String) {
        resultFullScreenPromptsLauncher.launch(
            Intent(
                this,
                FullScreenPromptActivity::class.java
            ).also { i ->
                i.putExtra("_prompts_json", promptsJson)
            }
        )
        overridePendingTransition(
            R.anim.enter_from_bottom,
            R.anim.nothing
        )
    }

    /**
     * Loads the web chat page ahead of time into the view supplied by the subclass, with cookies
     * set before loading.
     */
    private fun warmUpChatWindow() {
        provideChatView().also {
            WebChatCookieManager.setCookies(it)
            it.webViewClient = object : WebViewClient() {
                // Each finished page load saves the WebView state to the App instance, replacing
                // the previously saved state.
                override fun onPageFinished(view: WebView, url: String) {
                    val bundle = Bundle()
                    view.saveState(bundle)
                    (application as App).saveChatViewState(bundle)
                }
            }
            it.loadUrl(
                UrlUtils.getWebChatBaseUri(
                    packageManager,
                    packageName
                )
            )
        }
    }
}
