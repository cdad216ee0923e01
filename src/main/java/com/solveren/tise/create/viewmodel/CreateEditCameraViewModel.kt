/*
 * Drives a camera capture screen. The UI state starts at NoPermission, moves to Camera when
 * permissions are granted, and moves to Captured when a photo URI arrives. A cycling crop-shape
 * value is copied into the one shared AdMediaItem at capture time. Later matrix changes and the
 * saved file's URI are written into that same item, so the Captured state holds a reference that
 * these calls keep updating. The view model registers as a save-file observer when it is built and
 * unregisters in onCleared.
 */
package com.solveren.tise.create.viewmodel

import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.solveren.tise.createedit.model.AdMediaItem
import com.solveren.tise.domain.managers.savefile.SaveFileManager
import com.solveren.tise.domain.managers.savefile.SaveFileObserver

import javax.inject.Inject

class CreateEditCameraViewModel @Inject constructor(
    private val saveFileManager: SaveFileManager,
) : ViewModel(), SaveFileObserver {

    private val _uiState = MutableLiveData<UiState>(UiState.NoPermission)
    val uiState: LiveData<UiState> = _uiState

    private val _cropShape = MutableLiveData<Int>(0)
    val cropShape: LiveData<Int> = _cropShape

    /**
     * One item is reused for every capture, so each new capture overwrites its raw URI and crop
     * shape.
     */
    private val capturedImage = AdMediaItem()
    var isForCoverImage = true

    init {
        saveFileManager.registerObserver(this)
    }

    fun onPermissionsGranted() {
        _uiState.value = UiState.Camera
    }

    fun onPermissionsCancelled() {
        _uiState.value = UiState.NoPermission
    }

    fun onNewImageCaptured(uri: Uri) {
        capturedImage.rawImageUri = uri
        // The crop shape in effect at capture time is frozen into the item, and later frame-size
        // clicks don't change it.
        capturedImage.cropShape = _cropShape.value ?: 0
        _uiState.value = UiState.Captured(capturedImage)
    }

    fun onChangeFrameSizeClicked() {
        // Cycles through the three available crop shapes
        val newCropShape = _cropShape.value?.run { (this + 1) % 3 } ?: 0
        // For example, shape 2 gives (2 + 1) % 3 = 0, wrapping back to the first shape, and a null
        // value also resets to 0.
        _cropShape.value = newCropShape
    }

    fun onMatrixChanged(newMatrix: Matrix) {
        capturedImage.setMatrix(newMatrix)
    }

    fun saveFocusedImage(bitmap: Bitmap) {
        // Nothing is saved until a capture has set rawImageUri, which is passed to the save
        // manager along with the bitmap.
        capturedImage.rawImageUri?.let {
            saveFileManager.saveImage(bitmap, it)
        }
    }

    override fun onAdvertPrimaryImageSaved(primaryImageUri: Uri) {

    }

    override fun onFileSaved(identifiableUri: Uri, savedUri: Uri) {
        // The saved file's URI is kept on the shared item, separately from rawImageUri.
        capturedImage.imageUri = savedUri
    }

    override fun onSaveFileError(
        jobType: SaveFileManager.SaveFileJobType,
        identifiableUri: Uri?,
        message: String?
    ) {

    }

    fun changeCropShapeTo(shape: Int): Boolean {
        var isModified = false
        // The return value is true only when the value actually changes. Asking for the current
        // shape returns false and leaves the LiveData untouched, so observers are not notified.
        if (_cropShape.value == null || _cropShape.value != shape) {
            isModified = true
            _cropShape.value = shape
        }
        return isModified
    }

    sealed class UiState {
        object NoPermission : UiState()
        object Camera : UiState()
        data class Captured(val data: AdMediaItem) : UiState()
    }


    override fun onCleared() {
        // Unregistering here stops the manager from calling back into a cleared view model.
        saveFileManager.unregisterObserver(this)
        super.onCleared()
    }

}
