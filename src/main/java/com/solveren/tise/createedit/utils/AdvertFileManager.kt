/*
 * Groups the file work done while creating or editing an advert: saving a bitmap as a picture,
 * deleting a media file, resetting the advert's media items and clearing the image cache. Every
 * operation runs against the injected application context, and most pass it to ImageUtils or to
 * the items themselves.
 */
package com.solveren.tise.createedit.utils

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import com.solveren.tise.createedit.model.AdMediaItem
import com.solveren.tise.domain.utils.qualifiers.ApplicationContext
import com.solveren.tise.utils.ImageUtils
import java.io.File
import javax.inject.Inject

class AdvertFileManager @Inject constructor(
    @ApplicationContext private val context: Context
) {

    fun savePicture(bitmap: Bitmap?, dir: File, prefix: String = "IMG_"): Uri? {
        return ImageUtils.savePicture(context, bitmap, dir, true, prefix)
    }
    /**
     * A null path does nothing; the media scanner is told about the file only when the delete
     * succeeded, so its index can drop the removed entry.
     */
    fun deleteMedia(filePath: String?) {
        if (filePath != null) {
            val file = File(filePath)
            if (file.delete()) {
                val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                val contentUri = Uri.fromFile(file)
                mediaScanIntent.data = contentUri
                context.sendBroadcast(mediaScanIntent)
            }
        }
    }

    fun clearAdvertMedia(mediaItems: List<AdMediaItem>) {
        mediaItems.forEach { item -> item.reset(context) }
    }

    fun clearImageCache() {
        ImageUtils.clearImageCache(context.cacheDir, context)
    }
}
