/*
 * Exposes one nullable identifier string through a read-only property.
 */
package com.solveren.tise.commons

interface AndroidIdProvider {
    val id: String?
}
