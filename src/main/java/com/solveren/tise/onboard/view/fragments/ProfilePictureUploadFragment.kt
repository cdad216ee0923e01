/*
 * Lets the user choose a profile picture: tapping the upload button or its layout requests camera
 * and read-media permissions, and once they are granted a dialog offers camera capture or a
 * gallery pick. Each result is handed to the activity-scoped OnboardViewModel. The view model also
 * reports processing progress and holds the cropped image URI that setPhoto displays. The capture
 * URI is stored in the view model before the camera opens, because the camera result returns only
 * a success flag. When isSettingsPreferences is set, any existing picture is shown and the prompt
 * is hidden.
 */
package com.solveren.tise.onboard.view.fragments

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.solveren.tise.R
import com.solveren.tise.components.permission.MultiplePermissionRequest
import com.solveren.tise.components.permission.Permission
import com.solveren.tise.components.permission.PermissionManagerFragment
import com.solveren.tise.databinding.FragmentProfilePictureUploadBinding
import com.solveren.tise.onboard.viewmodel.OnboardViewModel
import com.solveren.tise.utils.GlideWrapper
import com.solveren.tise.utils.binding.FragmentViewBindingDelegate
import dagger.hilt.android.AndroidEntryPoint
import java.io.IOException

@AndroidEntryPoint(PermissionManagerFragment::class)
class ProfilePictureUploadFragment : Hilt_ProfilePictureUploadFragment(R.layout.fragment_profile_picture_upload) {

    private val binding by FragmentViewBindingDelegate(FragmentProfilePictureUploadBinding::class.java, this)

    // Shared with the hosting activity
    private val viewModel: OnboardViewModel by lazy {
        // requireActivity() throws if the fragment is detached, so the first access must happen
        // while attached, as in onViewCreated or the result callbacks.
        requireActivity().viewModels<OnboardViewModel>().value
    }

    /**
     * The placeholder shows while loading, and the avatar drawable replaces failed loads and null
     * models.
     */
    private val imageOptions: RequestOptions by lazy {
        RequestOptions()
            .placeholder(R.drawable.bg_placeholder)
            .error(R.drawable.ic_avatar_placeholder)
            .fallback(R.drawable.ic_avatar_placeholder)
    }

    /**
     * Registered during field initialization, because result launchers must be registered before
     * the fragment reaches STARTED.
     */
    private val resultTakePictureLauncher: ActivityResultLauncher<Uri> =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { success ->
            if (success) {
                // The camera has written to the URI stored through setCapturedImageUri, so only
                // the context is passed here.
                viewModel.onImageCaptured(requireContext())
            }
        }

    private val resultPickPhotoLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Cancelling the chooser gives a null data intent, and that null is passed on
            // unchanged.
            viewModel.onImagePicked(requireContext(), it.data?.data)
        }

    private fun dispatchTakePictureIntent() {
        // Returns quietly when detached, so the requireContext() calls below cannot throw.
        context ?: return

        try {
            // A null file ends the capture without any message to the user.
            val photoFile = viewModel.getImageFile(requireContext()) ?: return

            val photoURI = FileProvider.getUriForFile(
                requireContext(),
                "com.solveren.tise.provider",
                photoFile
            )
            // Must happen before launch, because the success callback only learns whether the
            // capture worked.
            viewModel.setCapturedImageUri(photoURI)
            resultTakePictureLauncher.launch(photoURI)
        } catch (e: IOException) {
            e.printStackTrace()
            AlertDialog.Builder(requireContext())
                .setTitle(android.R.string.dialog_alert_title)
                .setMessage(e.localizedMessage)
                .setPositiveButton(android.R.string.ok, null)
                .show()
        }
    }

    private fun pickPhoto() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        val chooser = Intent.createChooser(intent, resources.getString(R.string.fragment_camera_select_photo_tool))
        resultPickPhotoLauncher.launch(chooser)
    }

    // Option indices follow R.array.send_image_options: 0 = camera, 1 = gallery
    private fun openCameraOrGallery(option: Int) {
        // Any index other than 0 or 1 does nothing.
        when (option) {
            0 -> dispatchTakePictureIntent()
            1 -> pickPhoto()
        }
    }

    companion object {
        fun newInstance() = ProfilePictureUploadFragment()
        const val TAG = "ProfilePictureUploadFragment"
    }

    override fun onPermissionsGranted() {
        // The permission result can arrive after the fragment has been removed, and the dialog
        // needs a context.
        if (isAdded)
            showImageSourceOptionsDialog()
    }

    private fun showImageSourceOptionsDialog() {
        context ?: return

        val builder = AlertDialog.Builder(requireContext())

        // The tapped row's index becomes the option, so the array order decides camera or gallery.
        builder.setItems(R.array.send_image_options) { dialog, which ->
            openCameraOrGallery(which)
            dialog.dismiss()
        }
        val dialog = builder.create()
        dialog.show()
    }

    /**
     * Touches the binding, so it is valid only while the view exists. The text and colour change
     * mark the upload as successful.
     */
    fun setPhoto(uri: Uri) {
        GlideWrapper.with(this)
            ?.load(uri)
            ?.apply(imageOptions)
            ?.into(binding.profilePicture)
        binding.profilePicture.isVisible = true
        binding.btnUploadPhoto.text = getString(R.string.onboarding_profilepicture__photo_success_desc)
        binding.btnUploadPhoto.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_color_primary))
    }


    private fun requestPermissions() {
        // Camera and read-media permissions are requested in one batch, with the same message
        // resource in both slots.
        val permissionsToRequest = MultiplePermissionRequest.Builder()
            .addPermission(
                Permission(
                    Manifest.permission.CAMERA,
                    R.string.permission_camera_storage_chat,
                    R.string.permission_camera_storage_chat
                )
            )
            .addReadMediaPermissions(
                R.string.permission_camera_storage_chat,
                R.string.permission_camera_storage_chat
            )
            .build()

        permissionManager.requestPermissions(permissionsToRequest)
    }

    /**
     * Cancelling leaves the screen unchanged and shows no dialog.
     */
    override fun onPermissionsCancelled() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (viewModel.isSettingsPreferences) {
            binding.promptProfilePicture.isGone =  true
            viewModel.getOldProfilePicture()?.let {
                GlideWrapper.with(this)
                    ?.load(it)
                    ?.apply(imageOptions)
                    ?.transition(DrawableTransitionOptions.withCrossFade())
                    ?.into(binding.profilePicture)
                binding.profilePicture.isVisible = true
                binding.profilePicturePromptDescription.isGone = true
            }
        }

        binding.btnUploadPhoto.setOnClickListener { requestPermissions() }

        binding.uploadPhotoLayout.setOnClickListener { requestPermissions() }

        // Observing with viewLifecycleOwner detaches the observer when the view is destroyed,
        // which keeps binding access valid.
        viewModel.isImageProcessingInProgress.observe(viewLifecycleOwner) {
            binding.imageProcessingProgress.isVisible = it
        }

        // Shows an already-cropped image again when the view is recreated.
        viewModel.getCroppedImageUri()?.let { setPhoto(it) }
    }
}
