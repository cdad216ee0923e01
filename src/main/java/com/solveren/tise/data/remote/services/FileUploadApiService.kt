package com.solveren.tise.data.remote.services

import com.solveren.tise.domain.model.fileupload.FileUploadResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface FileUploadApiService {

    /**
     * Multipart upload: the file part carries its own form name ("file"); purpose is sent as the
     * "purpose" form field.
     */
    @Multipart
    @POST("/api/files")
    suspend fun uploadFile(
        @Part file: MultipartBody.Part,
        @Part("purpose") purpose: RequestBody,
    ): Response<FileUploadResponse>
}
