/*
 * Thin wrappers that build a Material Snackbar by passing their arguments straight to
 * Snackbar.make, with one overload also taking an explicit Context.
 */
package com.solveren.tise.widgets

import android.content.Context
import android.view.View

import com.google.android.material.snackbar.Snackbar

object TiseSnackbarHelper {

    fun make(
        view: View,
        text: CharSequence,
        duration: Int
    ): Snackbar = Snackbar.make(view, text, duration)

    fun make(
        context: Context,
        view: View,
        text: CharSequence,
        duration: Int
    ): Snackbar = Snackbar.make(context, view, text, duration)
}
