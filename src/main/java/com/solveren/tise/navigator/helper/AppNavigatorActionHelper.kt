/*
 * Carries out route actions that are not screens in the stack: opening Intercom at a chosen space,
 * or handing a URL to an external intent.
 */
package com.solveren.tise.navigator.helper

import android.content.Context
import android.net.Uri

import com.solveren.tise.kotlinext.startExternalIntent
import com.solveren.tise.navigator.route.action.ActionIntercom
import com.solveren.tise.navigator.route.action.ActionWebBrowser
import com.solveren.tise.navigator.route.action.IAction

import io.intercom.android.sdk.Intercom

class AppNavigatorActionHelper(private val context: Context) {

    fun handleAction(action: IAction) {
        // Other IAction types fall through the when and do nothing.
        when (action) {
            is ActionIntercom -> Intercom.client().present(action.space)
            is ActionWebBrowser -> Uri.parse(action.url).let { context.startExternalIntent(it) }
        }
    }
}
