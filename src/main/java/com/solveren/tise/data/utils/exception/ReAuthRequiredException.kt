/*
 * An IOException carrying Parcelable ReAuthData, a description plus requested type names, so the
 * data can travel through a Bundle.
 */
package com.solveren.tise.data.utils.exception

import android.os.Parcelable

import java.io.IOException

import kotlinx.parcelize.Parcelize

class ReAuthRequiredException(
    message: String,
    val reAuthData: ReAuthData
) : IOException(message) {
    @Parcelize
    data class ReAuthData(val description: String, val requestedTypes: List<String>) : Parcelable
}
