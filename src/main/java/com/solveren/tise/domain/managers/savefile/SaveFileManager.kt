/*
 * Declares saving of trimmed videos, images and an advert's primary image, each tracked as a job
 * of one of three types that can be cancelled by type and optionally source Uri; results reach
 * observers registered through Observable.
 */
package com.solveren.tise.domain.managers.savefile

import android.database.Observable
import android.graphics.Bitmap
import android.net.Uri

abstract class SaveFileManager : Observable<SaveFileObserver>() {

    enum class SaveFileJobType {
        PRIMARY_IMAGE, IMAGE, VIDEO
    }

    abstract fun checkIfStable(onResult: () -> Unit)

    abstract fun saveVideo(videoUri: Uri, startMS: Int, endMS: Int)

    abstract fun saveImage(bitmap: Bitmap, identifiableUri: Uri)

    abstract fun saveAdvertPrimaryImage(bitmap: Bitmap)

    abstract fun saveCoverImage(identifiableUri: Uri, callback: SaveCoverImageListener)

    /**
     * Cancels job of specified type
     */
    abstract fun cancelJob(type: SaveFileJobType, identifiableUri: Uri? = null)

    abstract fun clear()

}
