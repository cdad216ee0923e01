/*
 * Runs the profile-photo flow from a bottom sheet: either show the stored picture in a media
 * viewer, or pick an image, edit it, upload it, set the uploaded file id on the user and re-fetch
 * the profile. Two activity-result launchers are registered when the object is built, so the
 * picker result feeds the editor and the editor result feeds the upload. Each network step
 * launches in the injected scope, collects a flow of CallState and switches to mainDispatcher
 * before touching the callback or preferences. The failure paths report false through
 * onProfilePhotoUpdateResult, and only the final profile fetch reports true with a URL.
 */
package com.solveren.tise.settings.view.helper.profilephoto

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import com.solveren.tise.R
import com.solveren.tise.activities.MediaViewActivity
import com.solveren.tise.contracts.ContractMediaPicker
import com.solveren.tise.contracts.ContractPhotoEditor
import com.solveren.tise.contracts.MediaPickerLaunchRequest
import com.solveren.tise.databinding.DialogActionProfilePictureBinding
import com.solveren.tise.domain.helpers.UserPrefHelper
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.common.ImageSet
import com.solveren.tise.domain.model.user.FileData
import com.solveren.tise.domain.model.user.UpdateUserRequest
import com.solveren.tise.domain.repo.FileUploadRepository
import com.solveren.tise.domain.repo.UserRepository
import com.solveren.tise.domain.utils.qualifiers.AppCoroutineScope
import com.solveren.tise.utils.Commons
import com.solveren.tise.widgets.TiseBottomSheetDialog
import java.io.File
import java.io.Serializable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ProfilePhotoUpdaterImpl(
    val callback: ProfilePhotoUpdater.Callback,
    val userRepository: UserRepository,
    val fileUploadRepository: FileUploadRepository,
    val userPrefHelper: UserPrefHelper,
    @AppCoroutineScope private val coroutineScope: CoroutineScope,
    private val mainDispatcher: CoroutineDispatcher,
) : ProfilePhotoUpdater {

    /**
     * Registered in a property initializer, so this happens at construction; AndroidX requires the
     * activity to register before it is started. A null or empty list from a cancelled picker ends
     * the flow, and only the first picked item goes to the editor.
     */
    private val resultChooseProfilePicture: ActivityResultLauncher<MediaPickerLaunchRequest> =
        callback.getActivityInstance().registerForActivityResult(ContractMediaPicker()) { list ->
            if (!list.isNullOrEmpty()) {
                openPhotoEditor(list.first())
            }
        }

    /**
     * A null URI from the editor ends the flow without any callback.
     */
    private val resultPhotoEditor: ActivityResultLauncher<ContractPhotoEditor.EditRequest> =
        callback.getActivityInstance().registerForActivityResult(ContractPhotoEditor()) { uri ->
            uri?.let {
                uploadPhoto(it)
            }
        }

    override fun initiate() {
        val dialog = TiseBottomSheetDialog(callback.getActivityInstance())
        val binding =
            DialogActionProfilePictureBinding.inflate(callback.getActivityInstance().layoutInflater, null, false)

        // One listener serves all three buttons, and the dismiss listener is replaced on each
        // click, so only the last tapped id is acted on.
        val buttonActionListener = View.OnClickListener { view ->
            val id = view.id
            // Run the chosen action only once the sheet has been dismissed.
            dialog.setOnDismissListener {
                // Cancel has no branch here, so for that button closing the sheet is the only
                // effect.
                when (id) {
                    R.id.btn_view -> viewProfilePicture()
                    R.id.btn_update -> chooseProfilePicture()
                }
            }
            dialog.dismiss()
        }

        binding.btnCancel.setOnClickListener(buttonActionListener)
        binding.btnView.setOnClickListener(buttonActionListener)
        binding.btnUpdate.setOnClickListener(buttonActionListener)

        dialog.setContentView(binding.root)
        dialog.show()
    }

    private fun viewProfilePicture() {
        val image = userPrefHelper.getProfilePicture()
        // With no stored picture, nothing opens.
        if (image != null) {
            val imageSets = ArrayList<ImageSet>().apply {
                this.add(ImageSet(image))
            }

            val intent = Intent(callback.getActivityInstance(), MediaViewActivity::class.java)
            // The viewer receives a one-element list; ArrayList is Serializable, which this extra
            // requires.
            intent.putExtra("_image_sets", imageSets as Serializable)
            callback.getActivityInstance().startActivity(intent)

            callback.getActivityInstance().overridePendingTransition(
                R.anim.fade_in,
                R.anim.fade_out
            )
        }
    }

    private fun chooseProfilePicture() {
        val phoneVerified = userPrefHelper.isPhoneVerified()
        val emailVerified = userPrefHelper.isEmailVerified()
        // The picker opens if either phone or email is verified; only when both are unverified
        // does the alert show instead.
        if (!phoneVerified && !emailVerified) {
            // Ask the user to verify the account first.
            AlertDialog.Builder(callback.getActivityInstance())
                .setTitle(R.string.title_verify_account)
                .setMessage(R.string.message_verify_alert)
                .setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
                .show()
            return
        }
        resultChooseProfilePicture.launch(MediaPickerLaunchRequest())
    }

    private fun openPhotoEditor(uri: Uri) {
        resultPhotoEditor.launch(ContractPhotoEditor.EditRequest(uri))
    }

    private fun uploadPhoto(uri: Uri) {
        // With no path on the URI, failure is reported before any network call.
        val fileData = getFileDataFromUri(uri)
        if (fileData == null) {
            callback.onProfilePhotoUpdateResult(false)
            return
        }
        coroutineScope.launch {
            // Every emitted state is handled on the main dispatcher. Only a Success that carries a
            // file id moves on to updateUser; states other than Success and Error are ignored.
            fileUploadRepository.uploadFileUsingFlow(fileData.file, "profilePicture")
                .collect { state ->
                    withContext(mainDispatcher) {
                        when (state) {
                            is CallState.Success -> {
                                state.data?.file?.id?.let {
                                    updateUser(it)
                                } ?: run {
                                    callback.onProfilePhotoUpdateResult(false)
                                }
                            }
                            is CallState.Error -> {
                                callback.onProfilePhotoUpdateResult(false)
                            }
                            else -> {}
                        }
                    }
                }
        } ?: run {
            callback.onProfilePhotoUpdateResult(false)
        }
    }

    private fun getFileDataFromUri(uri: Uri): FileData? {
        // The encoded path is used as is, without decoding, as the file path, and the file's
        // existence is not checked.
        val f = uri.encodedPath?.let { File(it) }
        return f?.let {
            val mimetype = Commons.getMimeType(f)
            FileData(f, mimetype)
        }
    }

    /**
     * Success here does not report to the caller yet; it triggers a profile re-fetch so the caller
     * receives the server's picture URL.
     */
    private fun updateUser(fileId: String) {
        coroutineScope.launch {
            val updateRequest = UpdateUserRequest(profilePicture = fileId)
            userRepository.updateUser(updateRequest).collect { state ->
                withContext(mainDispatcher) {
                    when (state) {
                        is CallState.Success -> {
                            updatePhoto()
                        }
                        is CallState.Error -> {
                            callback.onProfilePhotoUpdateResult(false)
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    private fun updatePhoto() {
        coroutineScope.launch {
            userRepository.getSelfProfile().collect { state ->
                withContext(mainDispatcher) {
                    when (state) {
                        is CallState.Success -> {
                            // A profile without a picture gives an empty URL but is still reported
                            // as success.
                            val url = state.data?.profile?.picture?.toString() ?: ""
                            // The caller is notified first, then the cached URL and the whole
                            // fetched profile are saved.
                            callback.onProfilePhotoUpdateResult(true, url = url)
                            cacheProfilePhoto(url)
                            state.data?.let { userPrefHelper.save(it) }
                        }
                        is CallState.Error -> {
                            // Reached only after the user update succeeded, yet the cached picture
                            // URL is still overwritten with an empty string.
                            callback.onProfilePhotoUpdateResult(false, url = "")
                            cacheProfilePhoto("")
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    private fun cacheProfilePhoto(url: String) {
        userPrefHelper.setProfilePicture(url)
    }
}
