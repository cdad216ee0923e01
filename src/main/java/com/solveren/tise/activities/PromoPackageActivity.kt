/*
 * Shows an advert's promotion page in a WebView and connects the page's JavaScript messages to
 * native payment, in-app notifications and membership purchase. onCreate reads the advert's short
 * id from the launch extras, turns on JavaScript, registers three bridge objects and loads the
 * promote URL with cookies and headers. A "direct_charge" message stores the PromoPayment and
 * opens MakePaymentActivity, and its result sets paymentSuccessful and message and calls back into
 * the page. When the page navigates to /native/pop, the client packs those same fields into a JSON
 * result for the caller and closes the screen.
 */
package com.solveren.tise.activities

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.google.gson.Gson
import com.solveren.tise.R
import com.solveren.tise.commons.notNullOrEmpty
import com.solveren.tise.components.AppsFlyerEventTracker
import com.solveren.tise.databinding.ActivityPromoPackageBinding
import com.solveren.tise.domain.model.ad.Advert
import com.solveren.tise.domain.model.payment.paymentrequestmodels.PromoPayment
import com.solveren.tise.network.WebChatCookieManager
import com.solveren.tise.payment.view.MakePaymentActivity
import com.solveren.tise.utils.Commons
import com.solveren.tise.utils.IconMessage
import com.solveren.tise.utils.UrlUtils
import com.solveren.tise.widgets.MessageBar
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.json.JSONObject

@AndroidEntryPoint(BaseAppCompatActivity::class)
class PromoPackageActivity : Hilt_PromoPackageActivity() {
    private lateinit var binding: ActivityPromoPackageBinding

    /**
     * Set by the direct_charge bridge call and read again when the payment result comes back, to
     * report the purchase amount and currency.
     */
    private var promoPayment: PromoPayment? = null
    /**
     * The payment result launcher and handleUrlLoading share message and paymentSuccessful, so the
     * payment outcome carries over into the result returned on /native/pop.
     */
    private var message: String? = null
    private var paymentSuccessful = false

    @Inject
    lateinit var afEventTracker: AppsFlyerEventTracker

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        binding = ActivityPromoPackageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // A parcelled Advert takes priority and the plain short-id extra is only a fallback; if
        // neither is present the screen closes before the WebView is configured.
        val advert = intent.extras?.getParcelable<Advert>("_tise")
        val adShortId = advert?.shortId ?: intent.extras?.getString("_ad_short_id")
        if (adShortId == null) {
            finish()
            return
        }

        val webViewSettings = binding.promoPackageWebView.settings
        webViewSettings.run {
            javaScriptEnabled = true
            loadWithOverviewMode = true
            useWideViewPort = true
        }

        binding.promoPackageWebView.run {
            webViewClient = PromoPackageWebViewClient()
            addJavascriptInterface(PaymentEventsHandler(), "PaymentHandler")
            addJavascriptInterface(NotificationHandler(), "NotificationHandler")
            addJavascriptInterface(MembershipEventHandler(), "MemberHandler")
        }
        WebChatCookieManager.setCookies(binding.promoPackageWebView)
        val headers = Commons.getTiseHeaderMap(this)
        // The placeholder host is replaced with whatever UrlUtils.hostOrigin returns for it, then
        // the short id fills the path; a short id of abc gives /t/abc/promote on that host.
        val url = TISE_AD_PROMO_PACKAGE_URL.replace("https://shop.example", UrlUtils.hostOrigin("https://shop.example"))
            .replace("{advertShortId}", adShortId)
        binding.promoPackageWebView.loadUrl(url, headers)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right)
    }

    override fun onNewMembership() {
        // Lets the page react to the new membership before the base class handles it.
        binding.promoPackageWebView.evaluateJavascript("window.didPurchaseMembership()", null)

        super.onNewMembership()
    }


    /**
     * Registered in a field initializer because the Activity Result API needs launchers registered
     * before the activity reaches STARTED.
     */
    private val resultPaymentSourceLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // A cancelled result, or one with no data, changes nothing and sends nothing to the page.
        if (it.resultCode == RESULT_OK) {
            it.data?.let { returned ->
                paymentSuccessful = returned.getBooleanExtra("_payment_success", false)
                if (paymentSuccessful) {
                    promoPayment?.let { promoPayment ->
                        afEventTracker.trackPromotionPurchase(
                            promoPayment.amount.div(100).toInt(),
                            promoPayment.currency
                        )
                    }
                    // A message from MakePaymentActivity replaces the default text; a null or
                    // empty one falls back to the string resource.
                    message = it.data?.getStringExtra("_payment_message")
                    if (message.isNullOrEmpty()) {
                        message = getString(R.string.payment_successful)
                    }
                    binding.promoPackageWebView
                        .evaluateJavascript("window.greatSuccess()", null)
                } else {
                    message = it.data?.getStringExtra("_payment_message")
                    if (message.isNullOrEmpty()) {
                        message = getString(R.string.payment_failed)
                    }
                    binding.promoPackageWebView
                        .evaluateJavascript("window.paymentDidFail()", null)
                }
            }
        }
    }

    inner class PromoPackageWebViewClient : WebViewClient() {
        /**
         * Both overloads go to handleUrlLoading; the String form serves WebView versions that call
         * the older API.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            return handleUrlLoading(request?.url)
        }

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            return handleUrlLoading(url?.let { Uri.parse(it) })
        }

        // The page asks to close; the notification is handed back to the caller as the result
        private fun handleUrlLoading(url: Uri?): Boolean {
            if (url?.path == "/native/pop") {
                val data = JSONObject()
                // When notification_type is present, "success" in any letter case marks the
                // payment successful and any other value marks it failed; otherwise the value from
                // the payment result stays.
                url.getQueryParameter("notification_type").notNullOrEmpty {
                    paymentSuccessful = it.equals("success", true)
                }
                // A message already set by the payment result wins; the title from the URL (which
                // getQueryParameter has already decoded) is only a fallback, and an absent title
                // leaves an empty string.
                if (message.isNullOrEmpty()) {
                    message = url.getQueryParameter("notification_title") ?: ""
                }
                data.put("title", message)
                // For example, notification_type=success gives {"title":..., "type":"success"}.
                data.put("type", if (paymentSuccessful) "success" else "error")
                val returningIntent = Intent()
                returningIntent.putExtra(RESULT_NOTIFICATION, data.toString())
                setResult(RESULT_OK, returningIntent)

                // If onBackPressed throws a NullPointerException, finish() still closes the screen
                // with the result already set.
                try {
                    onBackPressed()
                } catch (_: NullPointerException) {
                    finish()
                }

                // Returning true stops the WebView from loading the /native/pop URL itself.
                return true
            }

            // Every other URL loads normally inside the WebView.
            return false
        }
    }

    private inner class PaymentEventsHandler {
        @JavascriptInterface
        fun postMessage(message: String) {
            // Malformed JSON, or a missing name or data field, makes JSONObject throw
            // JSONException.
            val receivedMessage = JSONObject(message)
            if (receivedMessage.getString("name") == "direct_charge") {
                val rawContent = receivedMessage.getString("data")
                val payment = Gson().fromJson(rawContent, PromoPayment::class.java)
                promoPayment = payment
                val intent = Intent(
                    this@PromoPackageActivity,
                    MakePaymentActivity::class.java
                ).apply {
                    putExtra("_payment", payment)
                    // The Vipps option is shown only when the currency is NOK, in any letter case,
                    // while Google Pay is always offered.
                    putExtra("_show_vipps", payment.currency.equals("nok", true))
                    putExtra("_show_google_pay", true)
                }
                resultPaymentSourceLauncher.launch(intent)
            }
        }
    }

    private inner class NotificationHandler {

        @JavascriptInterface
        fun postMessage(message: String) {
            val receivedMessage = JSONObject(message)
            if (receivedMessage.getString("name") == "notification") {
                val data = receivedMessage.getJSONObject("data")
                val title = data.getString("title")
                // Bridge methods run on a WebView background thread, so the MessageBar is posted
                // to the UI thread.
                binding.promoPackageWebView.post {
                    MessageBar(this@PromoPackageActivity).show(
                        message = IconMessage(title, when (data.getString("type")) {
                            "success" -> IconMessage.Type.SUCCESS
                            "error" -> IconMessage.Type.ERROR
                            else -> IconMessage.Type.PLAIN
                        }),
                        anchor = findViewById(android.R.id.content)
                    )
                }
            }
        }
    }

    private inner class MembershipEventHandler {
        @JavascriptInterface
        fun postMessage(message: String) {
            val receivedMessage = JSONObject(message)
            if (receivedMessage.getString("name") == "purchase_membership") {
                startMembershipPurchase()
            }
        }
    }

    companion object {
        /**
         * The extra key under which callers read the JSON title and type that handleUrlLoading
         * sets as the result.
         */
        const val RESULT_NOTIFICATION = "_notification"
        private const val TISE_AD_PROMO_PACKAGE_URL = "https://shop.example/t/{advertShortId}/promote"
    }
}
