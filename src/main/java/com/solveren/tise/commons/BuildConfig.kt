package com.solveren.tise.commons

/**
 * Build-time settings of the app that the generated com.solveren.tise.BuildConfig does not hold.
 */
object BuildConfig {
    /**
     * Origins (scheme and authority, no trailing slash) of the marketplace's own sites. Links to
     * them open in the app and web pages from them get the app's headers.
     */
    @JvmField
    val TISE_URLS: List<String> = listOf(
        "https://marketplace.example",
        "https://www.marketplace.example",
        "https://shop.example",
        "https://app.example",
        "https://solveren.com"
    )
}
