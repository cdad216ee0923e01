/*
 * Starts a Glide load for an Icon, preferring a bundled drawable mapped from its id.
 */
package com.solveren.tise.kotlinext

import android.graphics.drawable.Drawable

import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.solveren.tise.domain.model.common.Icon

fun RequestManager.loadWith(resource: Icon?): RequestBuilder<Drawable> {

    val idResource = resource?.getDrawableResourceById()

    // A null icon or an unmapped id falls back to the icon's default, which is null when the icon
    // is.
    return idResource?.let { load(it) } ?: load(resource?.default)
}
