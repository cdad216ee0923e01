/*
 * Declares device media-store access; failures are ContentResolverError rather than ApiError, and
 * results arrive as Flows of CallState.
 */
package com.solveren.tise.domain.repo

import android.graphics.Bitmap
import android.net.Uri
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.common.error.ContentResolverError
import com.solveren.tise.domain.model.mediastore.MediaStoreBucket
import kotlinx.coroutines.flow.Flow

interface MediaStoreRepository {
    fun getBuckets(): Flow<CallState<List<MediaStoreBucket>,  ContentResolverError>>
    /**
     * Items are typed Any, so callers must check each element's type.
     */
    fun getMediaInBucket(bucketPath: String): Flow<CallState<List<Any>, ContentResolverError>>
    fun insertMedia(bitmap: Bitmap, compressionQuality: Int = 100): Flow<CallState<Uri, ContentResolverError>>
}
