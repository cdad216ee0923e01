/*
 * Base activity for the app's screens that turns events from the application-wide bus into
 * on-screen behaviour: in-app push banners, push-open navigation, AppsFlyer deep links, survey
 * prompts and a payout-status alert banner. Bus listeners are registered in onResume and
 * unregistered in onPause, so events reach an activity only while it is in front. A push that
 * arrives while no banner can be shown is appended to a JSON array kept in user preferences and
 * replayed as a banner on a later resume. Payloads whose banner is still pending sit in an
 * in-memory deque, which is written back to preferences before leaving through back or
 * startActivity. setContentView can wrap the caller's view in a layout holding the alert banner,
 * and membership purchase callbacks lead to the membership centre, which is opened for a result.
 */
package com.solveren.tise.activities

import android.animation.ArgbEvaluator
import android.animation.LayoutTransition
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import android.provider.Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS
import android.util.TypedValue
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.AttrRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.appsflyer.deeplink.DeepLinkResult
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.squareup.otto.Subscribe
import com.solveren.tise.R
import com.solveren.tise.components.App
import com.solveren.tise.components.InAppPushHandler
import com.solveren.tise.components.notification.TisePushReceiver
import com.solveren.tise.databinding.ActivityBaseBinding
import com.solveren.tise.domain.analytics.sprig.SprigBusEvent
import com.solveren.tise.domain.analytics.sprig.SprigTracker
import com.solveren.tise.domain.helpers.UserPrefHelper
import com.solveren.tise.domain.managers.session.SessionDataManager
import com.solveren.tise.domain.model.appsflyer.AppsFlyerDeepLinkResult
import com.solveren.tise.domain.model.miscellaneous.PushOpenEvent
import com.solveren.tise.domain.model.miscellaneous.PushReceiveEvent
import com.solveren.tise.domain.model.notification.PushPayload
import com.solveren.tise.domain.use_case.GetUserMembershipUseCase
import com.solveren.tise.fragments.MembershipPurchaseFragment
import com.solveren.tise.fragments.MembershipPurchaseSuccessFragment
import com.solveren.tise.fragments.RateAppDialog
import com.solveren.tise.kotlinext.ExtensionUtils
import com.solveren.tise.launcher.AbsLauncherActivity
import com.solveren.tise.navigator.AppNavigator
import com.solveren.tise.navigator.IAppNavigator
import com.solveren.tise.navigator.applink.IAppLinkParser
import com.solveren.tise.navigator.appsflyer.IAppsFlyerLinkParser
import com.solveren.tise.navigator.route.destination.DestinationMembershipCenter
import com.solveren.tise.navigator.router.DefaultRouter
import com.solveren.tise.payment.view.PayoutStatusInfoActivity
import com.solveren.tise.utils.IconMessage
import com.solveren.tise.utils.JsonParser
import com.solveren.tise.widgets.MessageBar
import java.util.ArrayDeque
import javax.inject.Inject
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

abstract class BaseAppCompatActivity : AppCompatActivity(),
    MembershipPurchaseFragment.Callback, MembershipPurchaseSuccessFragment.Callback {
    @Inject
    lateinit var appLinkParser: IAppLinkParser

    @Inject
    lateinit var appsFlyerLinkParser: IAppsFlyerLinkParser

    /**
     * Built on first access with BaseActivityRouter, so membership-centre destinations go through
     * the result launcher; appLinkParser must already be injected by then, or the lateinit access
     * throws.
     */
    val appNavigator: IAppNavigator by lazy {
        AppNavigator(this, appLinkParser, BaseActivityRouter())
    }

    @Inject
    lateinit var userPrefHelper: UserPrefHelper

    @Inject
    lateinit var sprigTracker: SprigTracker

    @Inject
    lateinit var getUserMembershipUseCase: GetUserMembershipUseCase

    @Inject
    lateinit var sessionDataManager: SessionDataManager

    /**
     * Each listener is created lazily and then kept, so onPause unregisters the exact object that
     * onResume registered.
     */
    private val pushEventListener: PushEventListener by lazy { PushEventListener() }
    private val pushOpenEventListener: PushOpenEventListener by lazy { PushOpenEventListener() }
    private val appsFlyerLinkListener: AppsFlyerLinkListener by lazy { AppsFlyerLinkListener() }
    private val sprigSurveyListener: SprigSurveyListener by lazy { SprigSurveyListener() }
    private val payoutStatusListener: PayoutStatusListener by lazy { PayoutStatusListener() }

    /**
     * FIFO of payloads handed to the banner handler but not yet resolved: each dispatch adds one
     * at the back and each banner callback polls one from the front.
     */
    private val queuedPendingPushPayload: ArrayDeque<PushPayload> by lazy {
        ArrayDeque<PushPayload>()
    }

    /**
     * True between onResume and onPause; onReceivePushMsg uses it to choose between showing a
     * banner and storing the payload.
     */
    protected var activityIsVisible: Boolean = false

    /**
     * Initialised only when setContentView wraps the content, so showPayoutStatus checks
     * isInitialized before using it.
     */
    private lateinit var binding: ActivityBaseBinding

    private val inAppPushHandler: InAppPushHandler by lazy {
        // The handler reaches navigation through this override, which returns the activity's
        // lazily built navigator.
        object : InAppPushHandler(this) {
            override fun getAppNavigator(): IAppNavigator {
                return this@BaseAppCompatActivity.appNavigator
            }
        }
    }

    /**
     * Builds an intent with the force-system-notification action and the payload as an extra, then
     * passes it straight to a new TisePushReceiver, so the payload is posted as a system
     * notification instead of a banner.
     */
    private fun forceSystemNotification(payload: PushPayload) {
        Intent().apply {
            action = "com.solveren.tise.ACTION_FORCE_SYSTEM_NOTIFICATION"
            putExtra("com.solveren.tise.Data", payload)
        }.also {
            TisePushReceiver().onReceive(this, it)
        }
    }

    /**
     * A field initialiser runs during construction, which satisfies the Activity Result API rule
     * that launchers are registered before the activity is started.
     */
    private val resultMembershipCenterLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) {
        onMembershipCenterActivityResult(it)
    }

    /**
     * Expects a stored value shaped like {"pending_push_messages": [ ... ]}, where each element is
     * a Gson-serialised PushPayload string; every element is queued and dispatched in order. An
     * empty string returns at once.
     */
    private fun showPendingInAppPushMsg(pendingPushMsg: String) {
        if (pendingPushMsg.isEmpty()) return
        try {
            val jsonObject = JSONObject(pendingPushMsg)
            val jsonArr = jsonObject.getJSONArray("pending_push_messages")

            var stringResult: String
            var payload: PushPayload
            for (i in 0 until jsonArr.length()) {
                stringResult = jsonArr.getString(i)

                // Each array element is itself JSON text, so it is decoded a second time with
                // Gson.
                payload = Gson().fromJson(stringResult, object : TypeToken<PushPayload>() {}.type)

                queuedPendingPushPayload.add(payload)
                inAppPushHandler.dispatchInAppMessage(
                    payload,
                    findViewById(android.R.id.content),
                    {
                        queuedPendingPushPayload.pollFirst()
                    },
                    {
                        queuedPendingPushPayload.pollFirst()?.let {
                            forceSystemNotification(it)
                        }
                    },
                )
            }

            // Cleared only after every entry has been dispatched; a JSONException raised earlier
            // skips this line and leaves the stored value as it was.
            userPrefHelper.pendingPushMessage = ""
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Appends one payload to the stored array and starts a new object when the stored value is
     * null or blank. For example, a stored array holding A plus payload B gives an array of A and
     * B, with B stored as a JSON string to match getString on replay.
     */
    private fun storeDeferredPushMsg(payload: PushPayload) {
        val pendingPushMsg = userPrefHelper.pendingPushMessage
        try {
            var jsonObject = JSONObject()
            var jsonArr = JSONArray()

            if (!pendingPushMsg.isNullOrBlank()) {
                jsonObject = JSONObject(pendingPushMsg)
                jsonArr = jsonObject.getJSONArray("pending_push_messages")
            }

            jsonArr.put(Gson().toJson(payload))

            jsonObject.put("pending_push_messages", jsonArr)

            userPrefHelper.pendingPushMessage = jsonObject.toString()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Moves every in-memory payload into preferences so that a later resume replays it; an empty
     * queue leaves preferences untouched.
     */
    private fun storeQueuedPendingPushMsg() {
        if (queuedPendingPushPayload.isNotEmpty()) {
            val pendingPushMsg = userPrefHelper.pendingPushMessage
            try {
                var jsonObject = JSONObject()
                var jsonArr = JSONArray()

                if (!pendingPushMsg.isNullOrBlank()) {
                    jsonObject = JSONObject(pendingPushMsg)
                    jsonArr = jsonObject.getJSONArray("pending_push_messages")
                }

                // Taking from the front keeps arrival order in the stored array, so the replay
                // order matches the order in which the payloads came in.
                while (queuedPendingPushPayload.isNotEmpty()) {
                    jsonArr.put(Gson().toJson(queuedPendingPushPayload.removeFirst()))
                }

                jsonObject.put("pending_push_messages", jsonArr)

                userPrefHelper.pendingPushMessage = jsonObject.toString()
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    // region ACTIVITY METHODS
    protected fun obtainStyledAttrValue(@AttrRes attr: Int): TypedValue {
        val value = TypedValue()
        theme.resolveAttribute(attr, value, true)
        return value
    }

    /**
     * On API 30 and later the insets controller sets light or dark icons for both the status bar
     * and the navigation bar. Below that, legacy systemUiVisibility flags are built: the light
     * status flag from API 23 only when lightStatusBar is true, and from API 27 a light navigation
     * flag always, with the navigation colour reset to the theme value.
     */
    protected fun changeStatusBarColor(colorToStatus: Int, lightStatusBar: Boolean = true, animate: Boolean = true) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
            windowInsetsController.isAppearanceLightStatusBars = lightStatusBar
            windowInsetsController.isAppearanceLightNavigationBars = lightStatusBar
        } else {
            var flags =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && lightStatusBar) {
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                } else {
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                flags = flags or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                window.navigationBarColor =
                    obtainStyledAttrValue(android.R.attr.navigationBarColor).data
            }
            window.decorView.systemUiVisibility = flags
        }

        // Animates from the current status bar colour to the target over the system short
        // animation time; ArgbEvaluator interpolates each colour channel separately.
        if (animate) {
            val statusBarColor = window.statusBarColor
            val animTime = resources.getInteger(android.R.integer.config_shortAnimTime)
            ValueAnimator.ofObject(ArgbEvaluator(), statusBarColor, colorToStatus).apply {
                duration = animTime.toLong()
                addUpdateListener { valueAnimator ->
                    window.statusBarColor = valueAnimator.animatedValue as Int
                }
            }.start()
        } else {
            window.statusBarColor = colorToStatus
        }
    }

    /**
     * Returns nothing; it only asks the application's unseen-count data manager to sync.
     */
    protected fun getUnseenCount() {
        val tiseApplication = applicationContext as App
        tiseApplication.unseenCountsDataManager.syncData()
    }

    /**
     * True once a view has been placed in the content frame; onResume checks it before showing the
     * payout status.
     */
    protected fun hasContentView(): Boolean {
        return findViewById<ViewGroup>(android.R.id.content).childCount > 0
    }

    /**
     * When the activity is visible and allows banners, the payload is queued, shown and followed
     * by an unseen-count sync; otherwise it is stored for replay on a later resume.
     */
    protected open fun onReceivePushMsg(payload: PushPayload) {
        if (activityIsVisible && shouldShowInAppPushBanner()) {
            queuedPendingPushPayload.add(payload)
            inAppPushHandler.dispatchInAppMessage(
                payload,
                findViewById(android.R.id.content),
                {
                    queuedPendingPushPayload.pollFirst()
                },
                {
                    queuedPendingPushPayload.pollFirst()?.let {
                        forceSystemNotification(it)
                    }
                },
            )

            getUnseenCount()
        } else {
            storeDeferredPushMsg(payload)
        }
    }

    protected open fun onOpenPushMsg(payload: PushPayload) {
        // Navigates only when the payload yields a universal-link result; a null result leaves the
        // push-open event without effect.
        val parseResult = JsonParser.parsePushPayloadForUniversalLink(payload)
        if (parseResult != null) {
            appNavigator.navigate(parseResult)
        }
    }

    protected fun startMembershipPurchase() {
        MembershipPurchaseFragment.newInstance().show(supportFragmentManager, "MembershipPurchaseFragment")
    }

    /**
     * Launching through the result launcher routes the returned result to
     * onMembershipCenterActivityResult; the slide animation is applied right after the launch.
     */
    protected fun startMembershipCentre() {
        val intent = Intent(this, MembershipCentreActivity::class.java)
        resultMembershipCenterLauncher.launch(intent)
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Portrait is requested on every API level except 26, and it is set before super.onCreate.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        super.onCreate(savedInstanceState)
    }

    protected fun openAppRatingDialog(shouldCheckIfRatedBefore: Boolean) {
        // When asked to check, an app that has already been rated gets no dialog; a destroyed or
        // finishing activity gets none either.
        if (shouldCheckIfRatedBefore && userPrefHelper.getHasRatedApp()) return
        if (isDestroyed || isFinishing) return
        // commitAllowingStateLoss lets the dialog be added even after the activity state has been
        // saved.
        supportFragmentManager.beginTransaction()
            .add(RateAppDialog.newInstance(), "RateAppDialog")
            .commitAllowingStateLoss()
    }

    /**
     * The inset is added to the first content child's existing top padding rather than replacing
     * it, so each call raises the padding further.
     */
    protected open fun applySafeInsetTop(safeInsetTop: Int) {
        val rootView = findViewById<ViewGroup>(android.R.id.content)
        val root = rootView.getChildAt(0)
        root.setPadding(root.paddingLeft, root.paddingTop + safeInsetTop, root.paddingRight, root.paddingBottom)
    }

    // endregion

    // region OVERRIDDEN ACTIVITY METHODS
    override fun setContentView(view: View?) {
        // When the payout status is enabled, the base layout with the banner is inflated and the
        // caller's view is placed inside contentParent at match_parent. This is the only place
        // binding is set; otherwise the view is used directly.
        if (shouldShowPayoutStatus()) {
            binding = ActivityBaseBinding.inflate(layoutInflater)
            super.setContentView(binding.root)
            binding.contentParent.addView(view, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        } else {
            super.setContentView(view)
        }

        // Only on API 28 and later with short-edges cutout mode, and never for launcher
        // activities, the content is pushed below the cutout's safe inset.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && window.attributes.layoutInDisplayCutoutMode == WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES) {
            if (this !is AbsLauncherActivity) ExtensionUtils.getDisplayCutout(this)?.let { cutout -> applySafeInsetTop(cutout.safeInsetTop) }
        }
    }

    override fun onResume() {
        super.onResume()
        activityIsVisible = true

        val tiseApplication = application as App
        // An IllegalArgumentException from the bus is swallowed, and any registrations after the
        // one that threw are skipped.
        try {
            tiseApplication.eventBus.register(pushEventListener)
            tiseApplication.eventBus.register(pushOpenEventListener)
            tiseApplication.eventBus.register(payoutStatusListener)
            tiseApplication.eventBus.register(appsFlyerLinkListener)
            tiseApplication.eventBus.register(sprigSurveyListener)
        } catch (exception: IllegalArgumentException) {
        }

        // Replays the stored disabled reason; a null or empty value hides the banner instead.
        if (hasContentView() && shouldShowPayoutStatus()) showPayoutStatus(userPrefHelper.pendingPayoutStatus)

        // Stored push messages are replayed only by activities that allow banners.
        if (shouldShowInAppPushBanner()) {
            userPrefHelper.pendingPushMessage?.let {
                showPendingInAppPushMsg(it)
            }
        }
    }

    override fun onPause() {
        // Listeners are unregistered before super.onPause, so bus events stop reaching this
        // activity while it is leaving the foreground.
        try {
            val tiseApplication = application as App
            tiseApplication.eventBus.unregister(pushEventListener)
            tiseApplication.eventBus.unregister(pushOpenEventListener)
            tiseApplication.eventBus.unregister(payoutStatusListener)
            tiseApplication.eventBus.unregister(appsFlyerLinkListener)
            tiseApplication.eventBus.unregister(sprigSurveyListener)
        } catch (exception: IllegalArgumentException) {
            exception.printStackTrace()
        }
        super.onPause()
        activityIsVisible = false
    }

    override fun onBackPressed() {
        // Flushes pending banners to preferences so they are replayed on the next resume.
        storeQueuedPendingPushMsg()
        super.onBackPressed()
    }

    override fun startActivity(intent: Intent?) {
        // Every navigation through startActivity first saves the pending banners, including the
        // call in openTiseAppSettings.
        storeQueuedPendingPushMsg()
        super.startActivity(intent)
    }

    override fun onNewMembership() {
        // Refresh user with latest membership data
        getUserMembershipUseCase(lifecycleScope) { membership, error ->
            membership?.let {
                showMembershipConfirmation()
            }
        }
    }

    /**
     * Routes membership-centre destinations through startMembershipCentre so that their result
     * comes back to this activity; open so subclasses can extend the router.
     */
    open inner class BaseActivityRouter : DefaultRouter() {
        override fun navigateMembershipActivity(
            callerActivity: FragmentActivity,
            intent: Intent,
            data: DestinationMembershipCenter,
            animations: Pair<Int, Int>?,
        ) {
            startMembershipCentre()
        }
    }

    protected open fun showMembershipConfirmation() {
        MembershipPurchaseSuccessFragment.newInstance().show(supportFragmentManager, "MembershipPurchaseSuccessFragment")
    }

    override fun onViewMembershipCentre() {
        startMembershipCentre()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home button behaves like back, so it also flushes queued pushes.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    protected open fun onMembershipCenterActivityResult(result: ActivityResult) {
        // A message bar appears only when the result carries the _result_message extra. The result
        // code picks its style: RESULT_OK shows success, RESULT_CANCELED shows error, and any
        // other code shows plain.
        result.data?.getStringExtra("_result_message")?.let {
            val messageType = when (result.resultCode) {
                RESULT_OK -> IconMessage.Type.SUCCESS
                RESULT_CANCELED -> IconMessage.Type.ERROR
                else -> IconMessage.Type.PLAIN
            }

            MessageBar(this).show(
                IconMessage(
                    message = it,
                    type = messageType,
                ),
                findViewById<ViewGroup>(android.R.id.content),
            )
        }
    }

    /**
     * Subclasses override this to opt out; pushes are then always stored instead of shown.
     */
    protected open fun shouldShowInAppPushBanner() = true

    /**
     * Subclasses override this to opt out; setContentView then skips the banner layout and binding
     * stays uninitialised.
     */
    protected open fun shouldShowPayoutStatus() = true

    /**
     * Opens this app's details settings page; if no activity handles that intent, it falls back to
     * the general application-management screen.
     */
    fun openTiseAppSettings() {
        try {
            val intent = Intent()
            intent.action = ACTION_APPLICATION_DETAILS_SETTINGS
            intent.data = Uri.fromParts("package", packageName, null)
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            val intent = Intent()
            intent.action = ACTION_MANAGE_APPLICATIONS_SETTINGS
            startActivity(intent)
        }
    }
    // endregion

    companion object {
        /**
         * Maps disabled-reason keys to message strings. The null key maps to the unknown-error
         * string, but showPayoutStatus never looks up null, and unknown keys fall back to that
         * same string through the elvis operator.
         */
        val STRIPE_ERROR_TO_LOCALIZED_MSG_MAP = mapOf(
            "external_account" to R.string.bank_details_needed,
            "legal_entity.dob.day" to R.string.dob_needed,
            "legal_entity.dob.month" to R.string.dob_needed,
            "legal_entity.dob.year" to R.string.dob_needed,
            "legal_entity.first_name" to R.string.name_needed,
            "legal_entity.last_name" to R.string.name_needed,
            "tos_acceptance.date" to R.string.tos_acceptance_needed,
            "tos_acceptance.ip" to R.string.tos_acceptance_needed,
            "rejected.fraud" to R.string.rejected_marked_for_fraud,
            "rejected.terms_of_service" to R.string.rejected_tos,
            "rejected.listed" to R.string.rejected_listed,
            "rejected.other" to R.string.rejected_other,
            "fields_needed" to R.string.fields_needed,
            "listed" to R.string.listed,
            "other" to R.string.rejected_other,
            "legal_entity.address.city" to R.string.address_needed,
            "legal_entity.address.line1" to R.string.address_needed,
            "legal_entity.address.postal_code" to R.string.address_needed,
            "legal_entity.verification.document" to R.string.identity_verification_needed,
            "legal_entity.verification.additional_document" to R.string.identity_verification_needed_additional_document,
            null to R.string.account_disabled_unknown_error,
        )
    }

    // region EVENT BUS LISTENERS
    private inner class PushEventListener {
        /**
         * Forwards to the open method, so a subclass override of onReceivePushMsg also handles bus
         * events.
         */
        @Subscribe
        fun onReceivePushMsg(event: PushReceiveEvent) {
            this@BaseAppCompatActivity.onReceivePushMsg(event.pushPayload)
        }
    }

    private inner class PushOpenEventListener {
        @Subscribe
        fun onOpenPushMsg(event: PushOpenEvent) {
            this@BaseAppCompatActivity.onOpenPushMsg(event.pushPayload)
        }
    }

    /**
     * Otto matches subscribers by parameter type, so any String posted on the bus arrives here as
     * a disabled reason.
     */
    private inner class PayoutStatusListener {
        @Subscribe
        fun onReceivePayoutStatus(disabledReason: String) {
            if (shouldShowPayoutStatus()) {
                showPayoutStatus(disabledReason)
            }
        }
    }

    private inner class AppsFlyerLinkListener {
        /**
         * AppsFlyer's deep links are opened right away once the app is ready;
         * otherwise they are handed to the session data manager until it is.
         */
        @Subscribe
        fun onReceiveDeepLink(event: DeepLinkResult) {
            if (sessionDataManager.isAppReady()) {
                // The link opens as a standalone presentation; a null parse result means nothing
                // is navigated.
                appsFlyerLinkParser.parse(event)?.let { appNavigator.navigate(it, IAppNavigator.PresentConfig.StandAlone()) }
            } else {
                // The wrapped result is kept by the session manager, which takes over the link
                // until the app is ready.
                sessionDataManager.setAwaitingAppsFlyerResult(AppsFlyerDeepLinkResult(event))
            }
        }
    }

    private inner class SprigSurveyListener {
        @Subscribe
        fun onReceivePushMsg(event: SprigBusEvent) {
            // Any SprigBusEvent, whatever its content, asks the tracker to present a survey on
            // this activity.
            sprigTracker.presentSurvey(this@BaseAppCompatActivity)
        }
    }

    // endregion

    // region PAYOUT STATUS

    /* This is called under 3 circumstances:
     - When the activity resumes, this function loads the disabled reason from shared preferences. If the disabled reason is null, then nothing breaks.
     - When the event bus delivers the reason that the user's account was disabled, this function is called.
     - When the banner is clicked, this function is called with a null argument to hide the banner; once the transition ends,
       the shared pref value is reset and the payout status info is opened.*/
    protected fun showPayoutStatus(
        disabledReason: String?,
        transitionListener: LayoutTransition.TransitionListener? = null,
    ) {
        // Returns when the banner layout was never inflated; the banner itself is nullable in the
        // binding, so a layout without it also returns.
        if (!::binding.isInitialized) return
        val alertBanner = binding.alertBanner ?: return
        // The listener is attached before the visibility change below, so it observes the layout
        // transition that change starts.
        transitionListener?.let { binding.contentParent.layoutTransition.addTransitionListener(it) }
        if (disabledReason.isNullOrEmpty()) {
            alertBanner.visibility = View.GONE
            // The hide path restores the theme's colorPrimaryDark with light bars and animation.
            changeStatusBarColor(obtainStyledAttrValue(android.R.attr.colorPrimaryDark).data)
        } else {
            // Persisted so the banner appears again after the next resume until the user clicks
            // it.
            userPrefHelper.pendingPayoutStatus = disabledReason
            // For example, "rejected.fraud" yields rejected_marked_for_fraud, while an unlisted
            // key such as "foo" yields account_disabled_unknown_error. The text joins
            // account_disabled, a space, the message, ". " and press_here.
            val msgResID = STRIPE_ERROR_TO_LOCALIZED_MSG_MAP[disabledReason] ?: R.string.account_disabled_unknown_error
            alertBanner.visibility = View.VISIBLE
            alertBanner.text = getString(R.string.account_disabled) + " " + getString(msgResID) + ". " + getString(R.string.press_here)
            alertBanner.setOnClickListener {
                // Clicking hides the banner and passes a one-shot listener: when the transition
                // ends it removes itself, clears the stored reason so the next resume hides the
                // banner, and opens PayoutStatusInfoActivity.
                showPayoutStatus(
                    null,
                    object : LayoutTransition.TransitionListener {
                        override fun startTransition(transition: LayoutTransition?, container: ViewGroup?, view: View?, transitionType: Int) {}

                        override fun endTransition(transition: LayoutTransition?, container: ViewGroup?, view: View?, transitionType: Int) {
                            binding.contentParent.layoutTransition.removeTransitionListener(this)
                            userPrefHelper.pendingPayoutStatus = ""
                            val intent = Intent(this@BaseAppCompatActivity, PayoutStatusInfoActivity::class.java)
                            startActivity(intent)
                            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)
                        }
                    },
                )
            }
            // The status bar takes the banner colour with dark icons (lightStatusBar false) and
            // changes without animation.
            changeStatusBarColor(ContextCompat.getColor(this, R.color.pinterest_main), false, false)
        }
    }
    // endregion
}
