/*
 * Uploads a local file to the file-upload API as a multipart request and wraps the outcome in a
 * CallState. The suspend upload builds a file part plus a plain-text purpose part; the flow
 * variant emits a loading state, then that same upload's result, with its upstream running on the
 * injected dispatcher.
 */
package com.solveren.tise.data.repo

import com.solveren.tise.commons.Commons
import com.solveren.tise.data.remote.services.FileUploadApiService
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.common.error.ApiError
import com.solveren.tise.domain.model.fileupload.FileUploadResponse
import com.solveren.tise.domain.repo.FileUploadRepository
import java.io.File
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class FileUploadRepositoryImpl(
    private val fileUploadApiService: FileUploadApiService,
    private val ioDispatcher: CoroutineDispatcher
) : BaseRepository(), FileUploadRepository {

    override suspend fun uploadFile(
        file: File, purpose: String
    ): CallState<FileUploadResponse, ApiError> {
        // The media type comes from Commons.getMimeType; toMediaType throws if that string is not
        // a valid media type.
        val requestBody = file.asRequestBody(
            Commons.getMimeType(file).toMediaType()
        )

        // The part is sent under form field "file", carrying the file's own name.
        val multipartBody = MultipartBody.Part.createFormData(
            "file", file.name, requestBody
        )

        // apiCall, inherited from BaseRepository, turns the service response into the returned
        // CallState.
        return apiCall {
            fileUploadApiService.uploadFile(
                multipartBody, purpose.toRequestBody("text/plain".toMediaType())
            )
        }
    }

    override fun uploadFileUsingFlow(
        file: File, purpose: String
    ): Flow<CallState<FileUploadResponse, ApiError>> = flow {
        // Collectors get LoadingFromNetwork before the upload starts, then exactly one result
        // state.
        emit(CallState.LoadingFromNetwork())
        emit(uploadFile(file, purpose))
    }.flowOn(ioDispatcher)
}
