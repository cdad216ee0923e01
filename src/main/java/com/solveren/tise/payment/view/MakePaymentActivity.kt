/*
 * Runs a bottom-sheet payment screen that either lets the user pick a saved payment method or pays
 * a given payment with a Stripe card, Vipps or Google Pay. onCreate copies the intent extras into
 * the view model, builds the Google Pay launcher, subscribes to view model events, starts the
 * Stripe helper and picks the first fragment. Fragments report user actions through callbacks that
 * the activity forwards to the view model. The view model answers with events for progress,
 * messages, Stripe confirmation, Vipps launch and results. The result paths set the activity
 * result and then hide the sheet, whose hide callback finishes the activity.
 */
package com.solveren.tise.payment.view

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import com.solveren.tise.components.base.BaseFragmentStackActivity
import com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncher
import com.solveren.tise.R
import com.solveren.tise.commons.notNullOrEmpty
import com.solveren.tise.components.base.BaseFragment
import com.solveren.tise.databinding.ActivityStripePaymentBinding
import com.solveren.tise.domain.model.payment.paymentrequestmodels.GiftCardPayment
import com.solveren.tise.domain.model.payment.paymentrequestmodels.InAppPayment
import com.solveren.tise.domain.model.payment.paymentrequestmodels.Payment
import com.solveren.tise.domain.model.payment.stripe.SourceInputParams
import com.solveren.tise.domain.model.payment.stripe.StripeSource
import com.solveren.tise.fragments.payment.SourceInputFragment
import com.solveren.tise.fragments.payment.StripeSourceFragment
import com.solveren.tise.kotlinext.ExtensionUtils
import com.solveren.tise.payment.data.SelectedPaymentMethod
import com.solveren.tise.payment.data.toSelectedPaymentMethod
import com.solveren.tise.payment.helpers.payment.StripePaymentIntentHelper
import com.solveren.tise.payment.viewmodel.MakePaymentViewModel
import com.solveren.tise.utils.Commons
import com.solveren.tise.utils.GooglePayConfig
import com.solveren.tise.utils.IconMessage
import com.solveren.tise.widgets.BottomSheetWrapper
import com.solveren.tise.widgets.MessageBar
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Hilt generates Hilt_MakePaymentActivity on top of BaseFragmentStackActivity, so the injected
 * field below is filled during super.onCreate, before the rest of onCreate uses it.
 */
@AndroidEntryPoint(BaseFragmentStackActivity::class)
class MakePaymentActivity : Hilt_MakePaymentActivity(), StripeSourceFragment.Callbacks,
    SourceInputFragment.Callbacks, StripePaymentIntentHelper.Callback {

    /**
     * Assigned in onCreate before setContentView; any use before that throws an
     * uninitialized-property exception.
     */
    private lateinit var binding: ActivityStripePaymentBinding

    /**
     * Built in initGooglePay during onCreate; present() is reached only later, from a view model
     * event.
     */
    private lateinit var googlePayLauncher: GooglePayPaymentMethodLauncher
    /**
     * initiate() is called in onCreate before any confirmPaymentIntent call, and its outcomes come
     * back through the StripePaymentIntentHelper.Callback methods overridden here.
     */
    @Inject
    lateinit var stripePaymentIntentHelper: StripePaymentIntentHelper

    /**
     * Scoped to this activity, so the flags set from the intent outlive configuration changes
     * while the intent is read again.
     */
    private val viewModel: MakePaymentViewModel by viewModels()

    /**
     * Read once, on first access, from the "_payment" extra; it stays null when there are no
     * extras, no such key, or, on the pre-33 path, a value that is not a Payment.
     */
    private val payment: Payment? by lazy {
        intent.extras?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("_payment", Payment::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable("_payment") as? Payment
            }
        }
    }

    /**
     * Acts only in card-selection mode. A missing fragment counts as nothing selected because of
     * the "!= true" test, and then the caller gets RESULT_CANCELED with the no-source flag. If a
     * method is selected, the result already set is left alone.
     */
    internal fun setResultForSelection() {
        if (!viewModel.forCardSelection)
            return
        val stripeSourceFragment =
            supportFragmentManager.findFragmentByTag("StripeSourceFragment") as? StripeSourceFragment
        if (stripeSourceFragment?.anyPaymentMethodSelected() != true)
            setResult(RESULT_CANCELED, Intent().putExtra(RESULT_NO_SOURCE_SELECTED, true))
    }

    /**
     * Touching outside or dragging the sheet only records the selection result; finishing happens
     * in onHideBottomSheet, so both paths end in finish() once the sheet is hidden.
     */
    private val bottomSheetWrapper by lazy {
        BottomSheetWrapper(object : BottomSheetWrapper.Callback() {
            override fun onTouchOutside() {
                setResultForSelection()
            }

            override fun onHideBottomSheet() {
                finish()
            }

            override fun onHideByDragging() {
                setResultForSelection()
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStripePaymentBinding.inflate(layoutInflater)
        setContentView(bottomSheetWrapper.wrapInBottomSheet(this, binding.root))
        // Missing boolean extras default to false, so a bare intent means paying mode with no
        // Vipps or Google Pay.
        intent?.let {
            val forCardSelection = it.getBooleanExtra("_for_selecting_card", false)
            val showVipps = it.getBooleanExtra("_show_vipps", false)
            val showGooglePay = it.getBooleanExtra("_show_google_pay", false)

            val preSelectedPaymentMethod = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelableExtra("_pre_selected_payment_method", SelectedPaymentMethod::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelableExtra("_pre_selected_payment_method") as? SelectedPaymentMethod
            }

            viewModel.setIntentValues(forCardSelection, showVipps, showGooglePay, preSelectedPaymentMethod)
        }
        // The order matters: setIntentValues must run before initiateWithFragment, which reads the
        // view model flags. Observing events before the helper starts lets helper-driven events
        // reach the screen.
        initGooglePay()
        observeViewModelEvents()
        stripePaymentIntentHelper.initiate()
        initiateWithFragment()
    }

    private fun initGooglePay() {
        // Country and merchant name are fixed; the environment comes from GooglePayConfig.
        val googlePayConfig = GooglePayPaymentMethodLauncher.Config(
            environment = GooglePayConfig.ENVIRONMENT,
            merchantCountryCode = "NO",
            merchantName = "TISE",
        )

        // readyCallback passes availability to the view model. On Completed, a method id is used
        // only when the payment is an InAppPayment. Canceled does nothing, and Failed shows the
        // error text or a generic fallback.
        googlePayLauncher = GooglePayPaymentMethodLauncher(
            this,
            googlePayConfig,
            readyCallback = {
                updateGooglePayAvailability(it)
            },
            resultCallback = { result ->
                when (result) {
                    is GooglePayPaymentMethodLauncher.Result.Completed -> {
                        result.paymentMethod.id?.let { paymentMethodId ->
                            (payment as? InAppPayment)?.let {
                                viewModel.onGooglePayResulted(it, paymentMethodId)
                            }

                        }
                    }

                    GooglePayPaymentMethodLauncher.Result.Canceled -> {
                        // User canceled the operation
                    }

                    is GooglePayPaymentMethodLauncher.Result.Failed -> {
                        // Operation failed; inspect `result.error` for the exception
                        MessageBar(this).show(
                            message = IconMessage(
                                message = result.error.message ?: getString(R.string.something_went_wrong),
                                type = IconMessage.Type.ERROR
                            ),
                            anchor = findViewById(android.R.id.content)
                        )
                    }
                }
            }
        )
    }
    /**
     * Stores availability in the view model; onPayWithGooglePay checks that flag before starting a
     * payment.
     */
    override fun updateGooglePayAvailability(isAvailable: Boolean) {
        viewModel.updateGooglePayAvailability(isAvailable)
    }

    private fun initiatePaymentWithGooglePay(payment: Payment) {
        // A payment that is not an InAppPayment is dropped silently, so the sheet opens only for
        // in-app purchases.
        val inAppPayment = payment as? InAppPayment ?: return
        googlePayLauncher.present(
            inAppPayment.currency,
            inAppPayment.amount.toInt()
        )
    }

    private fun observeViewModelEvents() {
        // Observed with the activity as lifecycle owner, so events are delivered only while the
        // activity is at least started.
        viewModel.event.observe(this) {
            when (it) {
                is MakePaymentViewModel.Event.ProgressEvent -> handleProgressEvent(it)
                is MakePaymentViewModel.Event.MessageBarEvent -> handleMessageBarEvent(it)
                is MakePaymentViewModel.Event.ActivityResultEventPayment -> handleActivityResultData(it.resultData)
                is MakePaymentViewModel.Event.ActivityResultEventSourceSelection -> {
                    handleActivityResultEventSourceSelection(it.source)
                }
                is MakePaymentViewModel.Event.ConfirmPaymentIntentEvent -> confirmPaymentIntent(it.data.clientSecret)
                is MakePaymentViewModel.Event.VerifyVippsPayment -> verifyVippsPayment(it.verificationUrl)
                is MakePaymentViewModel.Event.InitiatePaymentWithGooglePay-> initiatePaymentWithGooglePay(it.payment)
                is MakePaymentViewModel.Event.ActivityResultEventGooglePaySelection -> handleActivityResultEventGooglePaySelection()
            }
        }
    }

    /**
     * Picks the first screen. With a payment, it shows StripeSourceFragment for paying. Without
     * one in selection mode, it shows StripeSourceFragment with a null payment. Otherwise it shows
     * SourceInputFragment to add a card. Each branch assigns a fragment, so the final let always
     * replaces.
     */
    private fun initiateWithFragment() {
        var fragment: BaseFragment? = null

        payment?.let {
            fragment = StripeSourceFragment.newInstance(
                payment = it,
                showVipps = viewModel.hasVippsPayment,
                forCardSelection = viewModel.forCardSelection,
                showGooglePay = viewModel.hasGooglePayPayment,
                preSelectedPaymentMethod = viewModel.preSelectedPaymentMethod
            )
        }

        if (fragment == null) {
            fragment = if (viewModel.forCardSelection) {
                StripeSourceFragment.newInstance(
                    payment = null,
                    forCardSelection = viewModel.forCardSelection,
                    showVipps = viewModel.hasVippsPayment,
                    showGooglePay = viewModel.hasGooglePayPayment,
                    preSelectedPaymentMethod = viewModel.preSelectedPaymentMethod
                )
            } else {
                SourceInputFragment()
            }
        }

        fragment?.let {
            replaceFragment(it)
        }
    }

    /**
     * Handles deep links delivered to the running activity. The path "…/verify-payment?source=X"
     * posts a gift-card payment with source X. A five-segment path whose segments 3 and 4 are
     * "vipps-callback" and "native" confirms Vipps with its "token" query value.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        //check if its a deep link for verifying payment
        val callBack = intent?.data?.lastPathSegment ?: return
        if (callBack == VERIFY_PAYMENT) {
            val source = intent.data?.getQueryParameter("source")
            // A delegated property cannot be smart-cast, hence the explicit cast after the
            // is-check. Non-gift-card payments ignore the verification link.
            if (source != null && payment is GiftCardPayment)
                viewModel.postInAppPayment(payment as GiftCardPayment, source)
            return
        }
        intent.let { it ->
            val appLinkData = it.data
            // Exactly five segments are required; other lengths are ignored before indexes 3 and 4
            // are read.
            if (appLinkData != null && appLinkData.pathSegments.size == 5) {
                val path = appLinkData.pathSegments
                if (path[3] == VIPPS_CALLBACK && path[4] == NATIVE) {
                    val token = appLinkData.getQueryParameter("token")
                    token?.let {
                        viewModel.confirmVippsPayment(it)
                    }
                }
            }
        }
    }

    /**
     * Progress updates are dropped unless the fragment is attached and has a view, which avoids
     * touching a destroyed view.
     */
    private fun handleProgressEvent(event: MakePaymentViewModel.Event.ProgressEvent) {
        (supportFragmentManager.findFragmentByTag("StripeSourceFragment") as? StripeSourceFragment)
            ?.takeIf { it.isAdded && it.view != null }?.updatePaymentProgressState(event.loading)
    }

    private fun handleMessageBarEvent(event: MakePaymentViewModel.Event.MessageBarEvent) {
        var msg = event.msg.orEmpty()
        // Only error messages get the generic fallback; an empty non-error message is shown empty.
        if (msg.isEmpty() && event.type == IconMessage.Type.ERROR) {
            msg = getString(R.string.something_went_wrong)
        }
        // The follow-up action runs when the bar times out, so a success message is visible before
        // the result is sent or the payment intent is confirmed.
        showMessageBar(msg, event.type, event.duration, onTimeout = {
            when (val data = event.resultData) {
                is MakePaymentViewModel.MessageBarResultData.ActivityResultData -> handleActivityResultData(data)
                is MakePaymentViewModel.MessageBarResultData.ConfirmPaymentIntentData -> {
                    confirmPaymentIntent(data.clientSecret)
                }

                else -> {}
            }
        })
    }

    /**
     * Builds the payment result. The success flag is always set, while the message and gift card
     * id are added only when present. Hiding the sheet then leads to finish() through the wrapper
     * callback.
     */
    internal fun handleActivityResultData(
        data: MakePaymentViewModel.MessageBarResultData.ActivityResultData,
    ) {
        val resultData = Intent()
        resultData.putExtra(RESULT_PAYMENT_SUCCESS, data.paymentSuccessful)
        notNullOrEmpty(data.message) {
            resultData.putExtra(RESULT_PAYMENT_MESSAGE, it)
        }
        data.giftCardId?.let {
            resultData.putExtra(RESULT_GIFT_CARD_ID, it)
        }
        setResult(RESULT_OK, resultData)
        bottomSheetWrapper.hideBottomSheet()
    }

    private fun handleActivityResultEventSourceSelection(source: StripeSource) {
        // The source is converted to a SelectedPaymentMethod so that callers receive the same
        // parcelable type as for Google Pay selection.
        val selectedPaymentMethod = source.toSelectedPaymentMethod()
        val resultData = Intent()
        resultData.putExtra(RESULT_SELECTED_PAYMENT_METHOD, selectedPaymentMethod)
        setResult(RESULT_OK, resultData)
        bottomSheetWrapper.hideBottomSheet()
    }

    private fun handleActivityResultEventGooglePaySelection() {
        // Google Pay has no stored payment method, so the id is null and the type alone marks the
        // choice.
        val selectedPaymentMethod = SelectedPaymentMethod(
            paymentMethodId = null,
            formattedDetails = "Google Pay",
            type = SelectedPaymentMethod.Type.GooglePay
        )
        val resultData = Intent()
        resultData.putExtra(RESULT_SELECTED_PAYMENT_METHOD, selectedPaymentMethod)
        setResult(RESULT_OK, resultData)
        bottomSheetWrapper.hideBottomSheet()
    }

    internal fun confirmPaymentIntent(clientSecret: String) {
        // Delegates to the helper; success or failure comes back through
        // onStripeRequiresConfirmation or onStripeReturnedWithError.
        stripePaymentIntentHelper.confirmPaymentIntent(clientSecret)
    }

    /**
     * Opens the verification URL aimed at the Vipps package. If no activity can handle the intent,
     * an error shows for 2 seconds instead of throwing ActivityNotFoundException.
     */
    private fun verifyVippsPayment(verificationUrl: String) {
        val uri: Uri = Uri.parse(verificationUrl)
        val vippsIntent = Intent(Intent.ACTION_VIEW, uri)
        val vippsPackageName = getString(R.string.vipps_package_name)
        Commons.filterByPackageName(this, vippsIntent, vippsPackageName)

        if (vippsIntent.resolveActivity(packageManager) != null) startActivity(vippsIntent)
        else showMessageBar(
            getString(R.string.something_went_wrong),
            IconMessage.Type.ERROR,
            2_000
        )
    }

    private fun showMessageBar(
        message: CharSequence,
        type: IconMessage.Type,
        cancelAfterMillis: Long? = null,
        onTimeout: (() -> Unit)? = null,
    ) {
        MessageBar(context = this).show(
            message = IconMessage(
                message = message,
                type = type,
            ),
            anchor = findViewById(android.R.id.content),
            cancelAfterMillis = cancelAfterMillis ?: 4_000,
            onTimeout = onTimeout,
        )
    }

    override fun onCardInputDone(sourceInputParams: SourceInputParams) {
        // Ignores callbacks that arrive while the activity is closing.
        if (isDestroyed or isFinishing) return

        // In paying-free, non-selection mode the new card is the result itself. Otherwise the
        // screen goes back to the source list and hands it the card, if that fragment is attached.
        if (!viewModel.forCardSelection && payment == null) {
            val resultData = Intent()
            resultData.putExtra(RESULT_NEW_SOURCE, sourceInputParams)
            setResult(RESULT_OK, resultData)
            bottomSheetWrapper.hideBottomSheet()
            return
        } else {
            onBackNavigation(true)
            (supportFragmentManager.findFragmentByTag("StripeSourceFragment") as? StripeSourceFragment)
                ?.takeIf { it.isAdded && it.view != null }?.add(sourceInputParams)
        }
    }

    override fun onAddNewCard() {
        // Shown in place of the source list; onCardInputDone later navigates back to it.
        replaceFragment(SourceInputFragment())
    }

    override fun onPayWithSource(source: StripeSource) {
        // The payment may be null, for example in selection mode; the view model receives it
        // as-is.
        viewModel.onPayWithSource(payment, source)
    }

    override fun onPayWithVipps(payment: InAppPayment) {
        // Without Vipps installed, the store listing opens instead and no payment starts.
        if (!isVippsInstalled()) {
            launchGooglePlay()
            return
        }
        viewModel.onPayWithVipps(payment)
    }

    override fun onPayWithGooglePay() {
        // Taps are ignored until the launcher's ready callback has reported availability.
        if(viewModel.isGooglePayAvailable) {
            viewModel.onPayWithGooglePay(payment = payment)
        }
    }

    /**
     * Passes the market URI for the Vipps package and a block that opens the Play Store web page
     * for the same package.
     */
    private fun launchGooglePlay() {
        val packageName = getString(R.string.vipps_package_name)
        ExtensionUtils.startExternalIntent(
            this,
            Uri.parse("market://details?id=${packageName}")
        ) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=${packageName}")
                )
            )
        }
    }

    /**
     * getApplicationInfo throws NameNotFoundException when the package is absent, which maps to
     * false.
     */
    private fun isVippsInstalled(): Boolean {
        return try {
            packageManager.getApplicationInfo(getString(R.string.vipps_package_name), 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    override fun onStripeRequiresConfirmation() {
        // Only in-app payments go on to confirmation; other payment types stop here.
        val payment = payment as? InAppPayment ?: return
        viewModel.onStripeRequiresConfirmation(payment)
    }

    /**
     * Clears the progress state first, then shows the helper's message, or the Stripe fallback
     * text, for 3 seconds.
     */
    override fun onStripeReturnedWithError(message: String?) {
        handleProgressEvent(MakePaymentViewModel.Event.ProgressEvent(false))
        val msg = message ?: getString(R.string.stripe_something_went_wrong)
        handleMessageBarEvent(MakePaymentViewModel.Event.MessageBarEvent(msg, IconMessage.Type.ERROR, 3_000))
    }

    override fun shouldShowPayoutStatus() = false

    /**
     * Closing through the base class hides the sheet, which in turn finishes the activity.
     */
    override fun exit() = bottomSheetWrapper.hideBottomSheet()

    override fun getActivityInstance() = this

    override fun getFragmentContainerId() = R.id.fragment_container

    /**
     * The RESULT_ keys name extras in the returned intent. The other three constants match
     * deep-link path segments in onNewIntent.
     */
    companion object {
        private const val VIPPS_CALLBACK = "vipps-callback"
        private const val VERIFY_PAYMENT = "verify-payment"
        private const val NATIVE = "native"
        const val RESULT_PAYMENT_SUCCESS = "_payment_success"
        const val RESULT_PAYMENT_MESSAGE = "_payment_message"
        const val RESULT_GIFT_CARD_ID = "_gift_card_id"
        const val RESULT_NEW_SOURCE = "_new_source"
        const val RESULT_NO_SOURCE_SELECTED = "_no_source_selected"
        const val RESULT_SELECTED_PAYMENT_METHOD = "_selected_payment_method"
    }

}
