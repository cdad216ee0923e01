/*
 * An activity shown inside a bottom sheet lets the user take one photo and returns it to the
 * caller as an activity result. onCreate passes the cover flag to the view model, subscribes to
 * its state and crop shape, then wires the buttons and the camera. onResume asks for camera
 * permission on every resume, and the permission callbacks go to the view model, whose UiState
 * decides whether the camera is shown and opened or hidden and closed. A taken picture is decoded,
 * saved to the cache directory through AdvertFileManager and handed to the view model. A Captured
 * state then sets RESULT_OK with the item and hides the sheet, which finishes the activity.
 */
package com.solveren.tise.create.view.mediapicker

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.Bundle
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.activity.viewModels
import com.bumptech.glide.RequestManager
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.controls.Flash
import com.otaliastudios.cameraview.gesture.Gesture
import com.otaliastudios.cameraview.gesture.GestureAction
import com.otaliastudios.cameraview.size.SizeSelectors
import com.solveren.tise.R
import com.solveren.tise.components.permission.MultiplePermissionRequest
import com.solveren.tise.components.permission.Permission
import com.solveren.tise.components.permission.PermissionManagerActivity
import com.solveren.tise.create.viewmodel.CreateEditCameraViewModel
import com.solveren.tise.createedit.model.AdMediaItem
import com.solveren.tise.createedit.utils.AdvertFileManager
import com.solveren.tise.databinding.ActivityCreateEditCameraBinding
import com.solveren.tise.kotlinext.ExtensionUtils
import com.solveren.tise.utils.GlideWrapper
import com.solveren.tise.utils.IconMessage
import com.solveren.tise.utils.ImageUtils
import com.solveren.tise.widgets.BottomSheetWrapper
import com.solveren.tise.widgets.MessageBar
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(PermissionManagerActivity::class)
class CreateEditCameraActivity : Hilt_CreateEditCameraActivity() {

    companion object {
        /**
         * Boolean extra read in onCreate, false when absent; when true, the resize-frame button
         * stays hidden in the camera state.
         */
        const val EXTRA_IS_COVER = "extra_is_cover"

        /**
         * Key under which resultWithData puts the captured AdMediaItem into the result intent.
         */
        const val EXTRA_CAPTURED_ITEM = "extra_captured_item"
    }

    @Inject
    lateinit var advertFileManager: AdvertFileManager

    private val viewModel: CreateEditCameraViewModel by viewModels()

    private val glideWrapper: RequestManager? by lazy {
        GlideWrapper.with(this)
    }

    private lateinit var binding: ActivityCreateEditCameraBinding

    /**
     * Both hiding the sheet and touching outside it finish the activity, so any dismissal of the
     * sheet closes the screen.
     */
    private val bottomSheetWrapper: BottomSheetWrapper by lazy {
        BottomSheetWrapper(object : BottomSheetWrapper.Callback() {
            override fun onHideBottomSheet() {
                finish()
            }

            override fun onTouchOutside() {
                onHideBottomSheet()
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityCreateEditCameraBinding.inflate(layoutInflater)
        setContentView(bottomSheetWrapper.wrapInBottomSheet(this, binding.root))

        val isTakingCoverImage = intent.getBooleanExtra(EXTRA_IS_COVER, false)

        // Set before observers and views are wired, because switchToCameraState reads this flag to
        // decide whether the resize button is shown.
        viewModel.isForCoverImage = isTakingCoverImage

        observeViewModel()
        initViews()
    }

    private fun initViews() {
        val screenWidth = ExtensionUtils.fetchScreenWidth(windowManager)
        binding.cPhotoView.initViewWith(glideWrapper, photoViewCallback, screenWidth)

        binding.btnAppSettings.setOnClickListener {
            openTiseAppSettings()
        }

        binding.btnCancel.setOnClickListener { finish() }
        binding.btnCapture.setOnClickListener {
            // Guards against starting a second capture while one is still running; if cameraView
            // is null, the check is false and the safe call below does nothing.
            val isTakingPicture = binding.cPhotoView.cameraView?.isTakingPicture == true
            if (!isTakingPicture) {
                binding.cPhotoView.cameraView?.takePicture()
            }
        }
        binding.btnSwitchCamera.setOnClickListener {
            binding.cPhotoView.cameraView?.toggleFacing()
        }
        binding.btnFlash.setOnCheckedChangeListener { _, isChecked ->
            binding.cPhotoView.cameraView?.flash = if (isChecked) {
                Flash.ON
            } else {
                Flash.OFF
            }
        }
        binding.btnResizeFrame.setOnClickListener {
            viewModel.onChangeFrameSizeClicked()
        }

        // CompoundButton notifies its listener only when the value changes, so this reaches the
        // camera only if the button was checked.
        binding.btnFlash.isChecked = false
        initCamera()
    }

    private fun initCamera() {
        binding.cPhotoView.cameraView?.mapGesture(Gesture.PINCH, GestureAction.ZOOM)
        binding.cPhotoView.cameraView?.mapGesture(Gesture.TAP, GestureAction.AUTO_FOCUS)
        val display = ExtensionUtils.getDefaultDisplay(this)
        val (width, height) = ImageUtils.getDisplayDimension(display)
        val widthSelector = SizeSelectors.maxWidth(width)
        val heightSelector = SizeSelectors.maxHeight(height)
        // Only picture sizes within both limits qualify, e.g. a 1080 by 2340 display allows sizes
        // at most 1080 wide and 2340 tall.
        val desiredSize = SizeSelectors.and(widthSelector, heightSelector) // Cap at screen size.
        binding.cPhotoView.cameraView?.setPictureSize(desiredSize)
        binding.cPhotoView.cameraView?.addCameraListener(object : CameraListener() {
            override fun onPictureTaken(result: PictureResult) {
                super.onPictureTaken(result)
                // toBitmap delivers null when decoding fails; that case and a null from
                // savePicture both drop the picture without telling the user.
                result.toBitmap { bitmap ->
                    if (bitmap == null) return@toBitmap
                    val cacheDir = cacheDir
                    val cachedPhoto = advertFileManager.savePicture(bitmap, cacheDir) ?: return@toBitmap
                    viewModel.onNewImageCaptured(cachedPhoto)
                }
            }
        })
    }

    /**
     * Observe viewModel for changes.
     */
    private fun observeViewModel() {
        viewModel.uiState.observe(this) { state ->
            when (state) {
                is CreateEditCameraViewModel.UiState.NoPermission -> {
                    switchToNoPermissionState()
                }
                is CreateEditCameraViewModel.UiState.Camera -> {
                    switchToCameraState()
                }
                is CreateEditCameraViewModel.UiState.Captured -> {
                    // Reaching Captured ends the screen, because resultWithData hides the sheet
                    // and the sheet callback calls finish.
                    resultWithData(state.data)
                }
            }
        }

        // Every crop shape the view model publishes is pushed to the photo view.
        viewModel.cropShape.observe(this) { shape ->
            binding.cPhotoView.onCropShapeChanged(shape, true)
        }
    }

    private fun resultWithData(data: AdMediaItem) {
        val intent = Intent()
        intent.putExtra(EXTRA_CAPTURED_ITEM, data)
        // The result must be set before hiding the sheet, since hiding leads to finish and a
        // result set after finish would not be delivered.
        setResult(Activity.RESULT_OK, intent)

        bottomSheetWrapper.hideBottomSheet()
    }

    private fun requestPermissions() {
        val permissions = MultiplePermissionRequest.Builder()
                .addPermission(
                        Permission(
                                Manifest.permission.CAMERA,
                                R.string.permission_camera_storage,
                                R.string.permission_camera_storage)
                )
                .build()

        // permissionManager comes from PermissionManagerActivity; the outcome arrives in
        // onPermissionsGranted or onPermissionsCancelled below, which move the view model to a new
        // state.
        permissionManager.requestPermissions(permissions)
    }

    private fun switchToNoPermissionState() {
        binding.ivPlaceholder.visibility = VISIBLE
        binding.cPhotoView.cameraView?.visibility = GONE
        binding.cPhotoView.photoView.visibility = GONE
        binding.llNoPermission.visibility = VISIBLE
        binding.fCameraUtils.visibility = GONE
        binding.btnResizeFrame.visibility = GONE

        // Releases the camera whenever permission is missing, so it is not left open behind the
        // placeholder.
        closeCamera()
    }

    private fun switchToCameraState() {
        binding.ivPlaceholder.visibility = GONE
        binding.cPhotoView.cameraView?.visibility = VISIBLE
        binding.cPhotoView.photoView.visibility = GONE
        binding.llNoPermission.visibility = GONE
        binding.fCameraUtils.visibility = VISIBLE
        binding.btnResizeFrame.visibility = if (viewModel.isForCoverImage) { GONE } else { VISIBLE }

        openCamera()
    }

    private fun openCamera() {
        // The isOpened check lets both onResume and the Camera state call this without opening
        // twice; if open throws, its message is shown in a message bar instead of crashing.
        if (binding.cPhotoView.cameraView?.isOpened == true) return
        try {
            binding.cPhotoView.cameraView?.open()
        } catch (e: Exception) {
            val messageBar = MessageBar(this)
            messageBar.show(IconMessage(e.message.toString(), IconMessage.Type.ERROR), findViewById(android.R.id.content))
        }
    }

    private fun closeCamera() {
        if (binding.cPhotoView.cameraView?.isOpened == true) {
            binding.cPhotoView.cameraView?.close()
        }
    }

    override fun onPermissionsGranted() {
        viewModel.onPermissionsGranted()
    }

    override fun onPermissionsCancelled() {
        viewModel.onPermissionsCancelled()
    }

    override fun onPause() {
        super.onPause()
        closeCamera()
    }

    override fun onResume() {
        super.onResume()
        // Asking on every resume means a permission revoked in system settings is noticed when the
        // user comes back.
        requestPermissions()

        // The camera is closed in onPause, so it is reopened here only if the state is already
        // Camera; otherwise the state observer opens it once permission is granted.
        if (viewModel.uiState.value == CreateEditCameraViewModel.UiState.Camera) {
            openCamera()
        }
    }

    override fun finish() {
        super.finish()

        // Called after super.finish so that every exit path, including cancel and sheet dismissal,
        // uses the same exit animation.
        overridePendingTransition(R.anim.nothing, R.anim.exit_from_top)
    }

    private val photoViewCallback: CreateEditPhotoView.Callback = object: CreateEditPhotoView.Callback {
        // Returns null because this screen starts with no existing media item and only works with
        // new captures.
        override fun getCurrentItem(): AdMediaItem? {
            return null
        }

        override fun notifyMatrixChanged(matrix: Matrix) {
            viewModel.onMatrixChanged(matrix)
        }

        override fun saveFocusedImage(bitmap: Bitmap) {
            viewModel.saveFocusedImage(bitmap)
        }

        override fun changeCropShapeTo(shape: Int): Boolean {
            return viewModel.changeCropShapeTo(shape)
        }
    }
}
