/*
 * String constants naming the purpose attached to a file upload.
 */
package com.solveren.tise.domain.model.fileupload

object FileUploadPurpose {
    const val ADVERT_VIDEO = "advertVideo"
    const val ADVERT_PRIMARY_IMAGE = "advertPrimaryImage"
    const val ADVERT_IMAGE = "advertImage"
    const val PROFILE_PICTURE = "profilePicture"
}
