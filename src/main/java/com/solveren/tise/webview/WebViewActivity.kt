/*
 * Displays a web page in an in-app WebView, taking the full URL from the launch intent and
 * finishing at once if the intent has none. onCreate swaps in a local router, sets up the WebView
 * clients and settings, then calls loadUrl. Later web destinations reach the same loadUrl through
 * that router. Each link the page follows goes to the app navigator. Cookies read when a page
 * finishes are saved per host in private preferences and set again before the next load to that
 * host. Back steps through WebView history before it closes the screen.
 */
package com.solveren.tise.webview

import android.content.Intent
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import com.solveren.tise.R
import com.solveren.tise.activities.BaseAppCompatActivity
import com.solveren.tise.commons.BuildConfig
import com.solveren.tise.databinding.ActivityWebViewBinding
import com.solveren.tise.navigator.route.destination.DestinationWeb
import com.solveren.tise.navigator.router.IRouter
import com.solveren.tise.utils.Commons

import dagger.hilt.android.AndroidEntryPoint

import kotlin.Pair

@AndroidEntryPoint(BaseAppCompatActivity::class)
class WebViewActivity : Hilt_WebViewActivity() {

    /**
     * Installed in onCreate, so a web destination routed while this screen is current reloads this
     * WebView from the given intent and updates the close button, instead of opening a new screen;
     * intents without the URL extra are ignored.
     */
    private val mRouter: IRouter = object : BaseAppCompatActivity.BaseActivityRouter() {
        override fun navigateToWebActivity(
            callerActivity: FragmentActivity,
            intent: Intent,
            data: DestinationWeb,
            animations: Pair<Int, Int>?
        ) {
            intent.extras?.let { extras ->
                extras.getString(EXTRA_FULL_URL)?.let { url ->
                    binding.btnClose.visibility = if (intent.extras?.getBoolean(CLOSE_BUTTON_ENABLED, false) == true) View.VISIBLE else View.GONE
                    loadUrl(url)
                }
            }
        }
    }

    /**
     * Relative links fail URLUtil.isValidUrl and get the site base prefixed; for example "/item/5"
     * becomes the base followed by "/item/5". The navigator's result is returned unchanged, and
     * true stops the WebView from loading the link itself.
     */
    private fun handleUrlLoading(uri: String): Boolean {
        return appNavigator.navigate(
            Uri.parse(if (!URLUtil.isValidUrl(uri)) "https://www.marketplace.example$uri" else uri), null, false
        )
    }

    private lateinit var binding: ActivityWebViewBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        intent.extras?.let { extras ->
            if (extras.containsKey(EXTRA_FULL_URL)) {
                // The router is replaced before the first load, so navigations started from the
                // page can come back into loadUrl on this screen.
                appNavigator.replaceRouter(mRouter)
                binding.btnClose.visibility = if (extras.getBoolean(CLOSE_BUTTON_ENABLED, false)) View.VISIBLE else View.GONE
                binding.btnClose.setOnClickListener { onBackPressed() }

                // A null URL becomes the empty string, which fails the validity check in loadUrl
                // and finishes the screen.
                val url = extras.getString(EXTRA_FULL_URL) ?: ""
                binding.webView.webViewClient = object : WebViewClient() {
                    override fun shouldOverrideUrlLoading(
                        view: WebView?,
                        request: WebResourceRequest?
                    ): Boolean {
                        request?.url?.toString()?.let {
                            return handleUrlLoading(it)
                        }
                        // Requests with no URL return false, so the WebView loads them normally.
                        return false
                    }
                    override fun onPageFinished(view: WebView?, url: String?) {
                        CookieManager.getInstance().getCookie(url)?.let {
                            // Stored under the page's host, and it replaces any earlier value for
                            // that host.
                            persistCookie(Uri.parse(url).host, it)
                        }
                    }
                }
                binding.webView.webChromeClient = object : WebChromeClient() {
                    override fun onProgressChanged(view: WebView, newProgress: Int) {
                        binding.webProgressBar.progress = newProgress
                        // Nothing here makes the bar visible again, so it stays hidden for later
                        // loads.
                        if (newProgress >= 100) binding.webProgressBar.visibility = View.GONE
                    }
                }
                binding.webView.settings.apply {
                    javaScriptEnabled = true
                    loadWithOverviewMode = true
                    useWideViewPort = true
                    domStorageEnabled = true
                }
                CookieManager.getInstance().setAcceptCookie(true)
                styleProgressbar()
                loadUrl(url)
            } else {
                finish()
            }
        } ?: finish()
    }

    fun loadUrl(url: String) {
        if (!URLUtil.isValidUrl(url)) {
            finish()
            return
        }
        val uri = Uri.parse(url)
        // Only the app's own hosts get the extra header map; other sites get no extra headers.
        val headers = if (uri.isTiseUrl()) Commons.getTiseHeaderMap(this) else mapOf()
        val finalUri = Uri.parse(url.substringBefore('#') + uri.getQueryParams() + (uri.encodedFragment?.let { "#$it" } ?: ""))
        getCookie(finalUri.host)?.let {
            // The saved cookie string is split on ";", and blank pieces are dropped; each
            // remaining piece is trimmed and set one by one, because CookieManager takes one
            // cookie per call.
            it.split(";").filter { cookie -> cookie.isNotBlank() }.forEach { cookie ->
                CookieManager.getInstance().setCookie(url, cookie.trim())
            }
        }
        binding.webView.loadUrl(finalUri.toString(), headers)
    }

    private fun styleProgressbar() {
        // BlendModeColorFilter exists only from API 29, so older versions use the PorterDuff
        // overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            binding.webProgressBar.progressDrawable.colorFilter = BlendModeColorFilter(ContextCompat.getColor(this, R.color.accent), BlendMode.SRC_IN)
        } else {
            binding.webProgressBar.progressDrawable.setColorFilter(ContextCompat.getColor(this, R.color.accent), PorterDuff.Mode.SRC_IN)
        }
        binding.webProgressBar.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent))
    }

    private fun Uri.isTiseUrl(): Boolean {
        return BuildConfig.TISE_URLS.contains("${scheme ?: "https"}://${authority}")
    }

    private fun Uri.getQueryParams(): String {
        return if (isTiseUrl()) {
            // Starts with "?" when the URI has no query yet, otherwise with "&". The staging host
            // also gets an extra flag appended.
            val queryParamsSigned = if (queryParameterNames.isEmpty()) "?" else "&"
            queryParamsSigned + Commons.getTiseWebQueryParams(this@WebViewActivity) + (if (host.equals(other = "staging.marketplace.example", ignoreCase = true)) "&show_tise_dev" else "")
        } else ""
    }

    private fun persistCookie(domain: String?, value: String) {
        // A null host stores nothing.
        domain ?: return
        getSharedPreferences("com.solveren.tise.COOKIES", MODE_PRIVATE).edit().putString(domain, value).apply()
    }

    private fun getCookie(domain: String?): String? {
        // A null host has no saved cookie.
        domain ?: return null
        return getSharedPreferences("com.solveren.tise.COOKIES", MODE_PRIVATE).getString(domain, null)
    }

    @Suppress("Deprecation")
    override fun onBackPressed() {
        with(binding.webView) {
            // Web history is used up first, and only then does the activity itself close.
            if (canGoBack()) {
                goBack()
                return
            }
        }
        super.onBackPressed()
        val sidewaysAnimation = intent.getBooleanExtra(SIDEWAYS_BACK_ANIMATION, false)
        // The sideways flag wins when both flags are set. The transition is set after
        // super.onBackPressed so that it applies to the closing of this screen.
        if (sidewaysAnimation) {
            overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right)
        } else if (intent.getBooleanExtra(BACK_ANIMATION, false)) {
            overridePendingTransition(R.anim.nothing, R.anim.exit_from_top)
        }
    }

    override fun shouldShowPayoutStatus(): Boolean {
        return false
    }

    companion object {
        const val BACK_ANIMATION = "backAnimation"
        const val SIDEWAYS_BACK_ANIMATION = "sideways_back_animation"
        const val CLOSE_BUTTON_ENABLED = "close_button_enabled"
        const val EXTRA_FULL_URL = "_url"
    }
}
