/*
 * An address type with a display name and icon URI, parsed by a Moshi-generated adapter and
 * Parcelable.
 */
package com.solveren.tise.domain.model.address

import android.net.Uri
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class AddressType(val type: String, val name: String, val icon: Uri) : Parcelable
