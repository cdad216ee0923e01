/*
 * Runs a buyer's bid and checkout screen for a single advert. It reads an action and an advert id
 * or short id from the launching intent and passes them to BidViewModel, then draws whatever state
 * and one-shot events that view model sends back through LiveData observers. Three container views
 * are bound to view models, and their listener callbacks turn taps into navigation or view-model
 * calls. Each picker screen is started through an activity-result launcher, and its callback
 * writes the chosen value back into the view model. Payment confirmation goes through the injected
 * StripePaymentIntentHelper, whose callbacks this activity implements, and Google Pay goes through
 * a launcher built in onCreate.
 */
package com.solveren.tise.bid.bid.view

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.text.HtmlCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.solveren.tise.activities.BaseAppCompatActivity
import com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncher
import com.solveren.tise.R
import com.solveren.tise.address.view.FloatingAddressActivity
import com.solveren.tise.advert.view.AdvertDetailsActivity
import com.solveren.tise.bid.bid.view.container.BidViewAdvertInfoContainer
import com.solveren.tise.bid.bid.view.container.BidViewDeliveryContainer
import com.solveren.tise.bid.bid.view.container.BidViewPaymentContainer
import com.solveren.tise.bid.bid.viewmodel.BidViewModel
import com.solveren.tise.bid.bid.viewmodel.TradeBuyerBagContainerViewModel
import com.solveren.tise.chat.view.ChatActivity
import com.solveren.tise.commons.money.Money
import com.solveren.tise.commons.notNullOrEmpty
import com.solveren.tise.commons.setOnClickListenerWithDoubleTapBlocker
import com.solveren.tise.contracts.ContractShippingLocationPicker
import com.solveren.tise.contracts.ContractTimeslotPicker
import com.solveren.tise.contracts.ShippingLocationPickerLauncherRequest
import com.solveren.tise.contracts.TimeslotPickerLauncherRequest
import com.solveren.tise.databinding.ActivityBidBinding
import com.solveren.tise.domain.model.ad.Advert
import com.solveren.tise.domain.model.address.Address
import com.solveren.tise.domain.model.payment.Preflight
import com.solveren.tise.kotlinext.hideSoftKeyboard
import com.solveren.tise.kotlinext.scrollToView
import com.solveren.tise.navigator.route.destination.DestinationMap
import com.solveren.tise.navigator.route.destination.DestinationProfile
import com.solveren.tise.payment.data.SelectedPaymentMethod
import com.solveren.tise.payment.helpers.payment.StripePaymentIntentHelper
import com.solveren.tise.payment.view.MakePaymentActivity
import com.solveren.tise.shipping.view.ShippingProviderPickerActivity
import com.solveren.tise.utils.GlideWrapper
import com.solveren.tise.utils.GooglePayConfig
import com.solveren.tise.utils.IconMessage
import com.solveren.tise.utils.TiseCustomHtmlTagHandler
import com.solveren.tise.webview.WebViewActivity
import com.solveren.tise.widgets.MessageBar
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.lifecycle.withCreationCallback
import javax.inject.Inject
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener

/**
 * Hilt generates Hilt_BidActivity as a subclass of BaseAppCompatActivity, so injection of
 * stripePaymentIntentHelper has finished by the time onCreate returns from super.onCreate.
 */
@AndroidEntryPoint(BaseAppCompatActivity::class)
class BidActivity : Hilt_BidActivity(), StripePaymentIntentHelper.Callback {
    
    /**
     * Lazy, so the dimension is only read the first time the soft keyboard opens; it is the number
     * of pixels the scroll view moves down each time that happens.
     */
    private val keyboardOffsetValue: Int by lazy {
        resources.getDimensionPixelSize(com.solveren.tise.R.dimen._40px)
    }
    
    private lateinit var binding: ActivityBidBinding
    
    @Inject
    lateinit var stripePaymentIntentHelper: StripePaymentIntentHelper
    
    /**
     * One activity-scoped instance is shared by the payment container, the delivery container and
     * every observer in onCreate.
     */
    internal val activityViewModel: BidViewModel by viewModels()
    
    /**
     * Built through a Hilt assisted factory that receives activityViewModel.dataSource, so both
     * view models read the same data. Creation is lazy and first happens in
     * attachViewModelToContainers, which runs after setAction.
     */
    private val buyerBagContainerViewModel: TradeBuyerBagContainerViewModel by viewModels(
        extrasProducer = {
            defaultViewModelCreationExtras.withCreationCallback<TradeBuyerBagContainerViewModel.Factory> { factory ->
                factory.create(
                    activityViewModel.dataSource
                )
            }
        },
    )
    
    /**
     * Receives the payment method chosen in MakePaymentActivity, which openPaymentCardSelection
     * starts.
     */
    private val resultPaymentSourceLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { result ->
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                result.data?.let { intent ->
                    val selectedPaymentMethod: SelectedPaymentMethod? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        intent.getParcelableExtra(
                            "_selected_payment_method",
                            SelectedPaymentMethod::class.java,
                        )
                    } else {
                        @Suppress("DEPRECATION")
                        intent.getParcelableExtra("_selected_payment_method") as? SelectedPaymentMethod
                    }
                    selectedPaymentMethod?.let { method ->
                        with(activityViewModel) {
                            setSelectedPaymentMethod(method)
                        }
                    }
                }
            }
            
            Activity.RESULT_CANCELED -> {
                // Only a cancel whose result data sets the no-source-selected flag clears the
                // selected payment method. A plain back press returns no data and keeps the current selection.
                result.data?.let { intent ->
                    if (intent.getBooleanExtra(
                        "_no_source_selected",
                        false,
                    )) {
                        activityViewModel.setSelectedPaymentMethod(null)
                    }
                }
            }
        }
    }
    
    /**
     * A null timeslot means the picker closed without a choice, and the view model is left
     * untouched.
     */
    private val resultTimeslotPickerLauncher = registerForActivityResult(
        ContractTimeslotPicker(),
    ) { timeslot ->
        timeslot?.let {
            with(activityViewModel) {
                setTimeslotId(it.id)
            }
        }
    }
    
    /**
     * Same pattern as the timeslot picker: only a non-null location updates the view model, by its
     * id.
     */
    private val resultShippingLocationPickerLauncher = registerForActivityResult(
        ContractShippingLocationPicker(),
    ) { location ->
        location?.let {
            with(activityViewModel) {
                setLocationId(it.id)
            }
        }
    }
    
    /**
     * Any result other than RESULT_OK, or a result with no data, leaves the current shipping
     * provider in place.
     */
    private val resultShippingProviderPickerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { result ->
        if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult
        val data = result.data ?: return@registerForActivityResult
        
        val shippingProviderField = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            data.getParcelableExtra(
                "_selected_shipping_provider",
                Preflight.Fields.ShippingProvider::class.java,
            )
        } else {
            @Suppress("DEPRECATION")
            data.getParcelableExtra(
                "_selected_shipping_provider",
            ) as? Preflight.Fields.ShippingProvider
        }
        
        shippingProviderField?.let(activityViewModel::setShippingProvider)
    }
    
    /**
     * Receives the new bid amount from SuggestBidActivity, which navigateToMakeEditBid starts, as
     * a Money extra; a missing or wrongly typed extra is ignored.
     */
    private val resultMakeEditBidLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            result.data?.let { data ->
                val bidAmount = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    data.getParcelableExtra(
                        "result_set_bid_amount_money",
                        Money::class.java,
                    )
                } else {
                    @Suppress("DEPRECATION")
                    data.getParcelableExtra("result_set_bid_amount_money") as? Money
                }
                bidAmount?.let(activityViewModel::onBiddingAmountChanged)
            }
        }
    }
    
    /**
     * One placeholder drawable covers loading, load failure and a null URL, so the avatar is never
     * blank.
     */
    private val imageOptionsAvatar: RequestOptions by lazy {
        RequestOptions()
            .placeholder(com.solveren.tise.R.drawable.ic_avatar_placeholder)
            .error(com.solveren.tise.R.drawable.ic_avatar_placeholder)
            .fallback(com.solveren.tise.R.drawable.ic_avatar_placeholder)
    }
    
    /**
     * Only RESULT_OK and RESULT_CANCELED are handled; any other result code is ignored.
     */
    private val resultPickAddressLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { activityResult ->
        if (activityResult.resultCode == RESULT_OK) {
            val address: Address? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                activityResult.data?.getParcelableExtra(
                    "_result_address",
                    Address::class.java,
                )
            } else {
                @Suppress("DEPRECATION")
                activityResult.data?.getParcelableExtra(
                    "_result_address",
                ) as? Address
            }
            // A returned address wins and returns early. Otherwise, the deleted flag clears the
            // address. Cancelling the picker passes `isOnBackPressed = true`, which keeps the
            // address and reruns the preflight.
            if (address != null) {
                with(activityViewModel) {
                    setAddressId(addressId = address.id)
                }
                return@registerForActivityResult
            }
            if (activityResult.data?.getBooleanExtra("_result_address_deleted", false) == true) {
                with(activityViewModel) {
                    setAddressId(addressId = null)
                }
            }
        } else if (activityResult.resultCode == RESULT_CANCELED) {
            with(activityViewModel) {
                setAddressId(addressId = null, isOnBackPressed = true)
            }
        }
    }
    
    /**
     * A null message is dropped without any UI. Each call creates a new MessageBar anchored to the
     * content root and passes the click and timeout callbacks through unchanged.
     */
    private fun showMessage(
        message: String?,
        type: IconMessage.Type,
        onTimeoutCallback: (() -> Unit)? = null,
        onClickCallback: (() -> Unit)? = null,
    ) {
        message ?: return
        
        with(MessageBar(this)) {
            show(
                message = IconMessage(message = message, type = type),
                anchor = findViewById(android.R.id.content),
                onClick = onClickCallback,
                onTimeout = onTimeoutCallback,
            )
        }
    }
    
    /**
     * Shared by the delivery container's listener and the terms-and-conditions link, so all of
     * them open links the same way through appNavigator.
     */
    internal fun openUrl(uri: Uri) {
        appNavigator.navigate(uri, null, true)
    }
    
    /**
     * Runs on every InitContentView emission, so the toolbar, avatar and all listeners are set
     * again each time; the setters replace earlier listeners rather than adding to them.
     */
    private fun initContentView(ad: Advert) {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Clears the title shown before titleLiveData delivers the real string resource.
        supportActionBar?.title = ""

        displayImage(
            url = ad.user.picture,
            imageView = binding.userAvatar.avatar,
            imageOptions = imageOptionsAvatar,
        )
        binding.userAvatar.setDecorations(decorations = ad.userDecorations)
        binding.userAvatar.avatar.setOnClickListener {
            appNavigator.navigate(
                DestinationProfile(
                    userId = ad.userId,
                ),
            )
        }

        // The double-tap blocker keeps a quick second tap from starting a second payment. The
        // keyboard is hidden first, so it is not over the payment flow.
        binding.btnInvisible.setOnClickListenerWithDoubleTapBlocker({
            hideSoftKeyboard()
            activityViewModel.onMakePayment()
        })
        // Forwards the payment container's actions to navigation and the scroll view.
        binding.containerPaymentInfo.setActionListener(object : BidViewPaymentContainer.BidViewPaymentContainerListener {
            override fun openTisePaymentInfoPage() {
                appNavigator.navigate(activityViewModel.getBidInfoUri(), null, true)
            }
            
            override fun openPaymentCardSelection() {
                // The pre-selected extra is added only when a method is already chosen; otherwise
                // MakePaymentActivity opens with no selection.
                resultPaymentSourceLauncher.launch(
                    Intent(this@BidActivity, MakePaymentActivity::class.java).apply {
                        putExtra("_for_selecting_card", true)
                        putExtra("_show_google_pay", true)
                        activityViewModel.selectedPaymentMethodLD.value?.let {
                            putExtra("_pre_selected_payment_method", it)
                        }
                    },
                )
                // Called right after launch so the picker slides in from the bottom and this
                // screen does not animate out.
                overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.nothing)
            }
            
            override fun scrollToLayout(layout: View) {
                with(binding) {
                    scrollView.scrollToView(view = layout)
                }
            }
            
            // Opens the URL in WebViewActivity with a close button, not through appNavigator as
            // the other openUrl does.
            override fun openUrl(url: String) {
                val intent = Intent(this@BidActivity, WebViewActivity::class.java).apply {
                    putExtra("_url", url)
                    putExtra("close_button_enabled", true)
                    putExtra("backAnimation", true)
                }
                startActivity(intent)
                overridePendingTransition(R.anim.enter_from_bottom, R.anim.nothing)
            }
        })
        binding.containerDelivery.setActionListener(object : BidViewDeliveryContainer.BidViewDeliveryContainerListener {
            override fun openUrl(uri: Uri) {
                this@BidActivity.openUrl(uri)
            }
            
            override fun scrollToLayout(layout: View) {
                with(binding) {
                    scrollView.scrollToView(view = layout)
                }
            }
            
            override fun navigateToMap(destinationMap: DestinationMap) {
                appNavigator.navigate(destinationMap)
            }
        })
        // A click on an advert whose id the view model cannot resolve is ignored.
        binding.containerAdvertInfo.setActionListener(object : BidViewAdvertInfoContainer.Listener {
            override fun onSuggestBidButtonClicked() {
                activityViewModel.onMakeEditBidButtonClicked()
            }
            
            override fun onAdvertClicked(advertId: String) {
                val ad: Advert = activityViewModel.getAdvertById(advertId) ?: return
                navigateToAdDetail(ad)
            }
        })
        // Calls performClick on ACTION_UP so the touch handling stays accessible. Returning false
        // lets the scroll view keep handling the gesture and scroll normally.
        binding.scrollView.setOnTouchListener { view, event ->
            when (event.action) {
                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL,
                -> when (event.action) {
                    MotionEvent.ACTION_UP -> view.performClick()
                    else -> Unit
                }
            }
            false
        }

        // Without LinkMovementMethod, taps on the ClickableSpan below would not reach its onClick.
        binding.textTermsAndCondition.movementMethod = LinkMovementMethod.getInstance()
        binding.textTermsAndCondition.text = HtmlCompat.fromHtml(
            getString(R.string.tisepayment__terms_and_conditions_custom_tag),
            Html.FROM_HTML_MODE_LEGACY,
            null,
            object : TiseCustomHtmlTagHandler() {
                // Ignores index and tag and returns a single ClickableSpan, so every custom tag in
                // the string opens the same payment terms page.
                override fun getSpans(index: Int, tag: String): List<Any> {
                    return arrayListOf(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            openUrl(uri = "https://shop.example/terms/payment".toUri())
                        }

                        // Overrides the default link colour with the primary text colour and a
                        // medium sans-serif face while keeping the underline.
                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.isUnderlineText = true
                            ds.color = ContextCompat.getColor(this@BidActivity, R.color.text_color_primary)
                            ds.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
                        }
                    })
                }
            },
        )
       
    }
    
    /**
     * If ChatActivity started this screen for a result, callingActivity names it, and the chat
     * simply receives RESULT_OK. Otherwise callingActivity is null or another class, so a new
     * ChatActivity is opened for the advert and this screen finishes.
     */
    private fun deliverResult(adId: String) {
        if (callingActivity?.className == ChatActivity::class.java.name) {
            setResult(RESULT_OK)
            finish()
        } else {
            val intent = Intent(this, ChatActivity::class.java).apply {
                putExtra("_ad_id", adId)
            }
            startActivity(intent)
            finish()
            overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right)
        }
    }

    /**
     * The advert info container gets the buyer-bag view model; payment and delivery share the
     * activity view model.
     */
    private fun attachViewModelToContainers() {
        binding.containerAdvertInfo.setViewModel(buyerBagContainerViewModel)
        binding.containerPaymentInfo.setViewModel(activityViewModel)
        binding.containerDelivery.setViewModel(activityViewModel)
    }
    
    /**
     * The order matters here. The binding must exist before any observer touches views, setAction
     * runs before the containers create the buyer-bag view model, and the Google Pay launcher is
     * built here in onCreate, before the activity starts and before any event can call present on
     * it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBidBinding.inflate(layoutInflater)
        setContentView(binding.root)
        
        // An intent without an action cannot configure the view model, so the screen closes
        // straight away.
        val action = intent?.action ?: run {
            finish()
            return
        }
        activityViewModel.setAction(action = action)
        attachViewModelToContainers()

        stripePaymentIntentHelper.initiate()
        initGooglePay()
        
        // Prefers the full advert id, then the short id; when neither extra is present the
        // activity finishes and onCreate returns before any observer is registered.
        intent.getStringExtra("_ad_id")?.let { adId ->
            activityViewModel.setAdId(adId = adId)
        } ?: intent.getStringExtra("_ad_short_id")?.let { adShortId ->
            activityViewModel.setAdShortId(shortId = adShortId)
        } ?: finish().also { return }
        // Dispatches screen-level states; states not listed here are ignored by this activity.
        with(activityViewModel.uiState) {
            observe(this@BidActivity) { uiState ->
                when (uiState) {
                    is BidViewModel.UIState.PaymentInfoBannerVisibleWithMessage -> showMessage(uiState.message, IconMessage.Type.WARNING)
                    is BidViewModel.UIState.InitContentView -> initContentView(uiState.advert)
                    is BidViewModel.UIState.ShowMakeEditBid -> navigateToMakeEditBid(
                        uiState.adPriceInFractionalUnit,
                        uiState.bidAmountInFractionalUnit,
                        uiState.currency
                    )
                    else -> Unit
                }
            }
        }
        // Any emission hides the loading overlay, whatever value it carries.
        with(activityViewModel.contentViewVisible) {
            observe(this@BidActivity) {
                with(binding) {
                    overlay.isGone = true
                }
            }
        }
        // Null or empty error messages are ignored; anything else is shown as an error bar.
        with(activityViewModel.error) {
            observe(this@BidActivity) { message ->
                notNullOrEmpty(message) {
                    showMessage(message.toString(), IconMessage.Type.ERROR)
                }
            }
        }
        with(activityViewModel.showViewLoadingProgressBar) {
            observe(this@BidActivity) { visible ->
                with(binding) {
                    viewLoadingProgress.isVisible = visible
                }
            }
        }
        // The bid button is disabled while the payment progress bar is visible, which blocks a
        // second submission during a payment.
        with(activityViewModel.showPaymentProgressBar) {
            observe(this@BidActivity) { show ->
                with(binding) {
                    paymentFinishProgress.isVisible = show
                    btnBid.isEnabled = !show
                }
            }
        }
        // The emitted value is a string resource id, resolved here.
        with(activityViewModel.titleLiveData) {
            observe(this@BidActivity) { title ->
                supportActionBar?.title = getString(title)
            }
        }
        with(activityViewModel.bottomActionPrefsLiveData) {
            observe(this@BidActivity) { prefs ->
                with(binding) {
                    btnBid.text = prefs
                }
            }
        }
        // One-shot events that start the payment, open pickers or end the flow.
        with(activityViewModel.event) {
            observe(this@BidActivity) { event ->
                when (event) {
                    is BidViewModel.Event.ConfirmPaymentIntent -> {
                        // When the event carries a message, confirmation waits until the user taps
                        // the bar or it times out. Both paths share one callback, which checks
                        // that the activity is still alive before confirming.
                        if (event.message.notNullOrEmpty()) {
                            val callback: () -> Unit = {
                                if (!isDestroyed && !isFinishing) {
                                    stripePaymentIntentHelper.confirmPaymentIntent(clientSecret = event.clientSecret)
                                }
                            }
                            showMessage(
                                message = event.message,
                                type = IconMessage.Type.WARNING,
                                onClickCallback = callback,
                                onTimeoutCallback = callback,
                            )
                        } else {
                            stripePaymentIntentHelper.confirmPaymentIntent(clientSecret = event.clientSecret)
                        }
                    }
                    is BidViewModel.Event.PickAddress -> {
                        resultPickAddressLauncher.launch(
                            Intent(this@BidActivity, FloatingAddressActivity::class.java).apply {
                                // The address list goes to the picker as a JSON string built with
                                // Gson, together with the flag read from event.isDI.
                                putExtra("_address_list_json", Gson().toJson(event.addresses))
                                putExtra("_is_di", event.isDI)
                            }
                        )
                    }
                    is BidViewModel.Event.PickShippingLocation -> resultShippingLocationPickerLauncher.launch(
                        ShippingLocationPickerLauncherRequest(
                            event.locationField,
                            event.context,
                            event.shippingTypeId,
                            event.addressId,
                        ),
                    )
                    is BidViewModel.Event.PickTimeslot -> resultTimeslotPickerLauncher.launch(
                        TimeslotPickerLauncherRequest(
                            event.timeslotsJson,
                            event.title,
                            event.description,
                            event.selectedTimeSlotId,
                        ),
                    )
                    is BidViewModel.Event.FinishFlow -> deliverResult(event.adId)
                    is BidViewModel.Event.PickShippingProvider -> {
                        // The provider field travels as JSON, and the picker is asked to show
                        // prices; the answer comes back through
                        // resultShippingProviderPickerLauncher.
                        val intent = Intent(this@BidActivity, ShippingProviderPickerActivity::class.java).apply {
                            putExtra("_shipping_provider_field_json", event.shippingProviderFieldJson)
                            putExtra("_selected_shipping_type_id", event.selectedShippingTypeId)
                            putExtra("_should_show_price", true)
                        }
                        resultShippingProviderPickerLauncher.launch(intent)
                    }
                    is BidViewModel.Event.InitiateGooglePayPayment -> {
                        initiateGooglePayPayment(event.amount, event.currency)
                    }
                    else -> Unit
                }
            }
        }
        // Requested only after all observers are in place, so the loaded default payment source
        // reaches the UI.
        activityViewModel.getDefaultPaymentSource()
        binding.containerScroll.setOnClickListener {
            hideSoftKeyboard()
        }
        // When the keyboard opens, the scroll view waits 100 ms and then scrolls down by
        // keyboardOffsetValue pixels; closing the keyboard does nothing.
        KeyboardVisibilityEvent.setEventListener(
            this,
            object : KeyboardVisibilityEventListener {
                override fun onVisibilityChanged(isOpen: Boolean) {
                    if (isOpen) {
                        with(binding.scrollView) {
                            postDelayed(
                                {
                                    smoothScrollBy(0, keyboardOffsetValue)
                                },
                                100L,
                            )
                        }
                    }
                }
            },
        )
    }

    /**
     * Passes the amount and currency straight to the launcher; googlePayLauncher must already have
     * been set by initGooglePay.
     */
    private fun initiateGooglePayPayment(amount: Int, currency: String) {
        googlePayLauncher.present(currency, amount)
    }

    /**
     * Set only in initGooglePay during onCreate; reading it earlier would throw.
     */
    private lateinit var googlePayLauncher: GooglePayPaymentMethodLauncher
    
    /**
     * A completed result with a payment method id goes to the view model, and a completed result
     * without an id shows a generic error. A cancel is ignored, and a failure shows the error's
     * own message, or the generic one when that message is null.
     */
    private fun initGooglePay() {
        val config = GooglePayPaymentMethodLauncher.Config(
            environment = GooglePayConfig.ENVIRONMENT,
            merchantCountryCode = "NO",
            merchantName = "MARKETPLACE",
        )
        googlePayLauncher = GooglePayPaymentMethodLauncher(
            this,
            config = config,
            readyCallback = { /* No need here */ },
            resultCallback = { result ->
                when (result) {
                    is GooglePayPaymentMethodLauncher.Result.Completed -> result.paymentMethod.id?.let { id -> activityViewModel.onGooglePayMethodIdFetched(id) }
                        ?: showMessage(getString(R.string.something_went_wrong), IconMessage.Type.ERROR)
                    is GooglePayPaymentMethodLauncher.Result.Canceled -> Unit
                    is GooglePayPaymentMethodLauncher.Result.Failed -> {
                        val errorMessage: String = result.error.message ?: getString(R.string.something_went_wrong)
                        showMessage(message = errorMessage, type = IconMessage.Type.ERROR)
                    }
                }
            },
        )
    }
    
    /**
     * Swaps in the left-to-right exit animation after the default back handling.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right)
    }
    
    /**
     * Gives the payment helper this activity as its host.
     */
    override fun getActivityInstance(): BidActivity = this
    
    /**
     * Forwards the helper's confirmation request to the view model, which decides the next step.
     */
    override fun onStripeRequiresConfirmation() {
        activityViewModel.onStripeRequiresConfirmation()
    }
    
    /**
     * The message may be null; the view model handles that case.
     */
    override fun onStripeReturnedWithError(message: String?) {
        activityViewModel.onStripeReturnedWithError(message = message)
    }
    
    /**
     * Each step is a safe call, so if GlideWrapper.with returns null the image is silently left
     * unloaded.
     */
    private fun displayImage(
        url: String,
        imageView: ImageView,
        imageOptions: RequestOptions,
    ) {
        GlideWrapper.with(context = imageView.context)?.load(url)?.apply(imageOptions)?.into(imageView)
    }
    
    /**
     * Hands the whole Advert to AdvertDetailsActivity as an extra instead of an id.
     */
    private fun navigateToAdDetail(ad: Advert) {
        val intent = Intent(this, AdvertDetailsActivity::class.java)
        intent.putExtra("_advert", ad)
        this.startActivity(intent)
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)
    }
    
    /**
     * Both amounts are wrapped in Money with the same currency. For example, a price of 50000 and
     * a bid of 40000 in "EUR" become two Money extras sharing that currency, and the edited amount
     * comes back as "result_set_bid_amount_money" through resultMakeEditBidLauncher.
     */
    private fun navigateToMakeEditBid(
        advertPriceInFractionalUnit: Int,
        bidAmountInFractionalUnit: Int,
        currency: String,
    ) {
        val intent = Intent(this, SuggestBidActivity::class.java).apply {
            putExtra(
                "extra_original_price_in_money",
                Money(advertPriceInFractionalUnit, currency),
            )
            putExtra(
                "extra_suggested_price_in_money",
                Money(bidAmountInFractionalUnit, currency),
            )
            // Tells SuggestBidActivity that the buyer is making or editing this bid.
            putExtra("extra_is_buyer_flow", true)
        }
        
        resultMakeEditBidLauncher.launch(intent)
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)
    }
}
