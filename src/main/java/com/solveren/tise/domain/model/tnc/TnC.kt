package com.solveren.tise.domain.model.tnc

import android.net.Uri

/**
 * Terms and conditions to approve, read from the "terms" object of the response (see
 * TnCDeserializer). A required consent must be approved before the terms can be; an optional one
 * never blocks.
 */
data class TnC(
    val title: String,
    val subtitle: String?,
    val consents: List<Consent>,
    val links: List<Link>?,
) {
    /**
     * approved changes in place when the user flips the consent's toggle.
     */
    data class Consent(
        val id: String,
        val title: String,
        val description: String?,
        var approved: Boolean,
        val optional: Boolean,
    )

    data class Link(
        val title: String,
        val url: Uri,
    )
}
