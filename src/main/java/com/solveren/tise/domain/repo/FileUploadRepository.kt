/*
 * Declares file upload in two forms: a Flow of CallState for collecting, and a suspend call
 * returning one CallState directly.
 */
package com.solveren.tise.domain.repo

import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.common.error.ApiError
import com.solveren.tise.domain.model.fileupload.FileUploadResponse
import java.io.File
import kotlinx.coroutines.flow.Flow

interface FileUploadRepository {
    fun uploadFileUsingFlow(file: File, purpose: String): Flow<CallState<FileUploadResponse, ApiError>>
    suspend fun uploadFile(file: File, purpose: String): CallState<FileUploadResponse, ApiError>
}
