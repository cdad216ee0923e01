/*
 * Wraps three media store data source calls as cold flows for callers of the repository interface.
 * Every flow emits a loading state first, then the single state that contentResolverCall returns
 * around the data source call, with the work moved to the injected dispatcher.
 */
package com.solveren.tise.data.repo

import android.graphics.Bitmap
import android.net.Uri
import com.solveren.tise.data.datasource.MediaStoreDataSource
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.common.error.ContentResolverError
import com.solveren.tise.domain.model.mediastore.MediaStoreBucket
import com.solveren.tise.domain.repo.MediaStoreRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class MediaStoreRepositoryImpl(
    private val mediaStoreDataSource: MediaStoreDataSource,
    private val ioDispatcher: CoroutineDispatcher,
) : BaseRepository(),
    MediaStoreRepository {
    /**
     * Nothing runs until the flow is collected; flowOn makes both emits and fetchBuckets run on
     * ioDispatcher, so the query stays off the collector's thread.
     */
    override fun getBuckets(): Flow<CallState<List<MediaStoreBucket>, ContentResolverError>> =
        flow {
            emit(CallState.LoadingFromNetwork())
            val response =
                contentResolverCall {
                    mediaStoreDataSource.fetchBuckets()
                }
            emit(response)
        }.flowOn(ioDispatcher)

    /**
     * bucketPath is passed through unchanged, and each new collection repeats the query.
     */
    override fun getMediaInBucket(bucketPath: String): Flow<CallState<List<Any>, ContentResolverError>> =
        flow {
            emit(CallState.LoadingFromNetwork())
            val response =
                contentResolverCall {
                    mediaStoreDataSource.fetchMediaInBucket(bucketPath)
                }
            emit(response)
        }.flowOn(ioDispatcher)

    /**
     * compressionQuality reaches the data source as given, with no range check here.
     */
    override fun insertMedia(
        bitmap: Bitmap,
        compressionQuality: Int,
    ): Flow<CallState<Uri, ContentResolverError>> =
        flow {
            emit(CallState.LoadingFromNetwork())
            val response =
                contentResolverCall {
                    mediaStoreDataSource.insertMedia(bitmap, compressionQuality)
                }
            emit(response)
        }.flowOn(ioDispatcher)
}
