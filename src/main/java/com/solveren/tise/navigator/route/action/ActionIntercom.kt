/*
 * Route action that opens Intercom, at its Home space by default.
 */
package com.solveren.tise.navigator.route.action

import io.intercom.android.sdk.IntercomSpace

class ActionIntercom(
    val space: IntercomSpace = IntercomSpace.Home
) : IAction
