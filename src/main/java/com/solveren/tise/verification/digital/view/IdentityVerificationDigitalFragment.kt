/*
 * Hosts the web-based identity check in a WebView and turns its result redirect into app
 * navigation. newInstance stores the start URL in the fragment arguments, and onViewCreated reads
 * it back and sets up the WebView. A custom WebViewClient sends each navigation request through
 * handleUrlLoading. When the page redirects to the result path, the status query decides the next
 * step: on success the user is marked verified and the success screen opens, otherwise the error
 * screen opens.
 */
package com.solveren.tise.verification.digital.view

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.solveren.tise.R
import com.solveren.tise.databinding.FragmentIdentityVerificationDigitalBinding
import com.solveren.tise.domain.helpers.UserPrefHelper
import com.solveren.tise.utils.binding.FragmentViewBindingDelegate
import com.solveren.tise.verification.AbsIdentityVerificationFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(AbsIdentityVerificationFragment::class)
class IdentityVerificationDigitalFragment :
    Hilt_IdentityVerificationDigitalFragment(R.layout.fragment_identity_verification_digital) {

    companion object {
        const val TAG = "IdentityVerificationDigitalFragment"
        private const val EXTRA_URL = "_extra_url"

        // Result redirect of the web verification flow
        private const val IDENTITY_RESULT_PATH = "/settings/identity/verify"
        private const val IDENTITY_STATUS = "status"
        private const val IDENTITY_SUCCESS = "success"
        private const val IDENTITY_ERROR = "error"

        /**
         * The URL goes into the arguments Bundle rather than a field, so it is still there when
         * the system recreates the fragment.
         */
        fun newInstance(url: String): IdentityVerificationDigitalFragment {
            return IdentityVerificationDigitalFragment().apply {
                val bundle = Bundle()
                bundle.putString(EXTRA_URL, url)
                this.arguments = bundle
            }
        }
    }

    @Inject
    lateinit var userPrefHelper: UserPrefHelper

    private val binding by FragmentViewBindingDelegate(
        FragmentIdentityVerificationDigitalBinding::class.java,
        this
    )

    override fun getTAG(): String = TAG

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val url = arguments?.getString(EXTRA_URL)
        // Without a URL there is nothing to load, so the user is sent back at once and the WebView
        // is never set up.
        if (url == null) {
            callback?.onBackNavigation()
        } else {
            binding.toolbar.setNavigationOnClickListener { callback?.onBackNavigation() }
            initWebView(url)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView(url: String) {
        // Set before loadUrl so that redirects during the first load already reach
        // handleUrlLoading.
        binding.webview.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                return handleUrlLoading(request?.url)
            }
        }

        // WebView settings
        val settings = binding.webview.settings
        settings.javaScriptEnabled = true // Enable JavaScript
        settings.loadWithOverviewMode = true // Load content in overview mode
        settings.useWideViewPort = true // Use wide view port
        settings.domStorageEnabled = true // Enable DOM storage


        // Load the URL
        binding.webview.loadUrl(url)
    }

    private fun handleUrlLoading(url: Uri?): Boolean {
        // Only an exact path match counts, and host and scheme are not checked. A null URL gives a
        // null path, which falls through to return false.
        val isIdentityAction = url?.path == IDENTITY_RESULT_PATH
        if (isIdentityAction) {
            val status = url?.getQueryParameter(IDENTITY_STATUS)
            // The comparison ignores case and tolerates null. status=SUCCESS leads to success,
            // while status=error, any other value, or a missing parameter (null) leads to the
            // error screen.
            if (status.equals(IDENTITY_SUCCESS, true)) {
                userPrefHelper.updateUserAsVerified()
                callback?.navigateTo(
                    IdentityVerificationDigitalSuccessFragment.newInstance(),
                    IdentityVerificationDigitalSuccessFragment.TAG
                )
            } else {
                callback?.navigateTo(
                    IdentityVerificationDigitalErrorFragment.newInstance(),
                    IdentityVerificationDigitalErrorFragment.TAG
                )
            }
            // Returning true stops the WebView from loading the result page because the app shows
            // its own screen instead. Returning false lets the WebView load every other URL
            // normally.
            return true
        }
        return false
    }
}
