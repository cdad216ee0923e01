/*
 * Enumerates cash store entry points, each mapped to its string value r.
 */
package com.solveren.tise.commons

object CashStoreExtras {
    enum class Referrer(val r: String) {
        DISCOVER("discover"),
        HOME("home_feed"),
        UL("universal_link"),
        CS("cash_store"),
        FOR_YOU("for_you"),
    }
}
