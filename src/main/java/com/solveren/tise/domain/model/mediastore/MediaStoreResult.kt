/*
 * Sealed parent of the image and video results. A when expression over it can be exhaustive, and
 * code can sort either kind by date.
 */
package com.solveren.tise.domain.model.mediastore

sealed interface MediaStoreResult {
    val date: Long
}
