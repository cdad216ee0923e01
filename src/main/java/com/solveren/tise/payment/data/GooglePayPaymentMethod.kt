/*
 * Records whether Google Pay is the chosen payment option, false by default.
 */
package com.solveren.tise.payment.data

data class GooglePayPaymentMethod(var selected: Boolean = false)
