/*
 * Pairs a message's text with the icon type used to show it.
 */
package com.solveren.tise.payment.data

import com.solveren.tise.utils.IconMessage

data class ResponseMessage(val message: String, val type: IconMessage.Type)
