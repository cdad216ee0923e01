/*
 * Declares two callbacks: one for the close button, one for successful verification.
 */
package com.solveren.tise.reauth.view.helper

interface ReAuthActivityCallback {
    fun onCloseButtonClicked()
    fun onVerificationSucceeded()
}
