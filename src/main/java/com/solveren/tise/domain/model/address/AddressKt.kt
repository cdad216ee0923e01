@file:JvmName("AddressKt")

package com.solveren.tise.domain.model.address

import com.solveren.tise.commons.notNullOrEmpty

/**
 * Builds three lines: name (or userProfileName when the name is null or empty), line1, then postal
 * code and city separated by a space, e.g. "0150 Oslo".
 */
fun Address.getPrintable(userProfileName: String): String {
    return StringBuilder()
            .apply {
                // If the address name is not null or empty then use it, otherwise fallback to user
                // profile name
                if (address.name.notNullOrEmpty()) {
                    append(address.name)
                } else {
                    append(userProfileName)
                }
                appendLine()
                append(address.line1)
                appendLine()
                append("${address.postalCode} ${address.city.orEmpty()}")
            }.toString()
}
