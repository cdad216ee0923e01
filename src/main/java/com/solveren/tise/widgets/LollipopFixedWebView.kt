package com.solveren.tise.widgets

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.util.AttributeSet
import android.webkit.WebView

/**
 * WebView that, on Android 5.0 and 5.1, is created with a fresh configuration context: inflating
 * a WebView there with an AppCompat context fails to find the WebView's own resources.
 */
class LollipopFixedWebView : WebView {

    constructor(context: Context) : super(fixedContext(context))
    constructor(context: Context, attrs: AttributeSet?) : super(fixedContext(context), attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(fixedContext(context), attrs, defStyleAttr)

    companion object {
        private fun fixedContext(context: Context): Context =
            if (Build.VERSION.SDK_INT in Build.VERSION_CODES.LOLLIPOP..Build.VERSION_CODES.LOLLIPOP_MR1) {
                context.createConfigurationContext(Configuration())
            } else {
                context
            }
    }
}
