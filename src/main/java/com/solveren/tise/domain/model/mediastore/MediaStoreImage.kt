/*
 * An image result holding its Uri and the Long date that every MediaStoreResult shares.
 */
package com.solveren.tise.domain.model.mediastore

import android.net.Uri

data class MediaStoreImage (val uri: Uri, override val date: Long): MediaStoreResult
