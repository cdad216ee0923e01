/*
 * Receives save outcomes: a saved file mapped from its source Uri, a saved primary image, or a
 * typed error.
 */
package com.solveren.tise.domain.managers.savefile

import android.net.Uri

import com.solveren.tise.domain.managers.savefile.SaveFileManager.SaveFileJobType

interface SaveFileObserver {
    fun onFileSaved(identifiableUri: Uri, savedUri: Uri)
    fun onSaveFileError(jobType: SaveFileJobType, identifiableUri: Uri?, message: String?)
    fun onAdvertPrimaryImageSaved(primaryImageUri: Uri)
}
