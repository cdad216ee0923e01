package com.solveren.tise.navigator.route.action

/**
 * Opens the url outside the app, in the device's browser.
 */
class ActionWebBrowser(
    val url: String
) : IAction
