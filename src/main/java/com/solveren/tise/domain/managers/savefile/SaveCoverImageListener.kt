/*
 * Supplies a cover bitmap on request and receives a completion callback.
 */
package com.solveren.tise.domain.managers.savefile

import android.graphics.Bitmap

interface SaveCoverImageListener {
    fun onSaved()
    fun getCoverImageBitmap(): Bitmap
}
