package com.solveren.tise.navigator.applink

import android.net.Uri

import com.solveren.tise.domain.helpers.UserPrefHelper
import com.solveren.tise.navigator.route.IRoute

interface IAppLinkParser {

    fun provideUserPrefHelper(): UserPrefHelper

    /**
     * Defaults are an empty title and routeToWebView true; null when the link leads nowhere in the
     * app.
     */
    fun parse(uri: Uri, titleText: String? = "", routeToWebView: Boolean = true): IRoute?

    fun shouldOpenAsWebView(uri: Uri): Boolean

    fun shouldEmitWithoutRedirect(uri: Uri): Boolean

    fun shouldOpenAsWebBrowser(uri: Uri): Boolean
}
