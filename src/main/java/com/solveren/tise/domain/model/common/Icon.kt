/*
 * Describes an icon with default and dark variants, an id and a type, all optional.
 */
package com.solveren.tise.domain.model.common

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable implementation for this class.
 */
@Parcelize
data class Icon(
    val default: String? = null,
    val dark: String? = null,
    val id: String? = null,
    val type: String? = null
) : Parcelable
