/*
 * Header data for a list section; isEmpty is true only when the title and description are null or
 * empty and the link is null.
 */
package com.solveren.tise.adapters.delegates

import android.net.Uri

data class SectionHeader (
    val title: String?,
    val descriptionText: String?,
    val seeAllUniversalLink: Uri?
) {
    fun isEmpty(): Boolean {
        return title.isNullOrEmpty() && descriptionText.isNullOrEmpty() && seeAllUniversalLink == null
    }
}
