/*
 * Runs the identity or address verification-document flow for a Stripe account. It loads the
 * acceptable document types for the purpose and country, lets the user pick one, and captures or
 * imports its front and optional back side. It then uploads each file to Stripe and sends an
 * account update that carries the returned file ids. setPurpose and setStripeAccount must run
 * before getListOfAcceptableDocuments, which returns silently without purpose or country, and
 * setDocument must run before the capture and import calls, which do nothing without a selection.
 * State is kept in selectedDocument, documentInfo and the two checkbox flags, and the UI reacts
 * only through the exposed LiveData and one-shot events.
 */
package com.solveren.tise.payment.viewmodel

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.otaliastudios.cameraview.CameraUtils
import com.stripe.android.ApiResultCallback
import com.stripe.android.Stripe
import com.stripe.android.core.model.StripeFile
import com.stripe.android.core.model.StripeFileParams
import com.stripe.android.core.model.StripeFilePurpose
import com.solveren.tise.R
import com.solveren.tise.commons.notNullOrEmpty
import com.solveren.tise.components.LocationManager
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.payment.stripe.StripeAccount
import com.solveren.tise.domain.model.payment.stripe.StripeAccountUpdateRequest
import com.solveren.tise.domain.model.payment.stripe.VerificationDocument
import com.solveren.tise.domain.repo.PaymentRepository
import com.solveren.tise.domain.repo.StripeRepository
import com.solveren.tise.payment.data.ResponseMessage
import com.solveren.tise.utils.Commons
import com.solveren.tise.utils.IconMessage
import com.solveren.tise.utils.ImageUtils
import com.solveren.tise.utils.SingleLiveEvent
import java.io.File
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The stripe client uploads the raw files, stripeRepository loads document lists and updates the
 * account, and locationManager gives a fallback country code.
 */
class UploadDocumentViewModel @Inject constructor(
    internal val app: Application,
    private val locationManager: LocationManager,
    private val paymentRepository: PaymentRepository,
    private val stripeRepository: StripeRepository,
    private val stripe: Stripe
) : ViewModel() {

    /**
     * Stays null until setDocument, so the take, upload-screen and back-side steps return early
     * before a document type is chosen.
     */
    var selectedDocument: VerificationDocument? = null
        private set

    /**
     * Supplies the names shown in the subtitle and the personal details built by infoToVerify.
     */
    internal var stripeAccount: StripeAccount? = null
    /**
     * An exact value of "identity" makes updateStripeAccount fill request.document, and any other
     * value fills additionalDocument; getUploadData and infoToVerify compare ignoring case.
     */
    private var purpose: String? = null
    /**
     * Set only by setStripeAccount, and needed for the network lookup in
     * getListOfAcceptableDocuments.
     */
    private var countryCode: String? = null

    /**
     * Holds the Stripe file ids for the front and back; a null side means that side still has to
     * be uploaded, which lets a retried upload skip files that already succeeded.
     */
    internal var documentInfo = StripeAccountUpdateRequest.DocumentInfo()
    /**
     * Both flags must be true before the submit button can be enabled.
     */
    private var documentInfoOptionFirstChecked = false
    private var documentInfoOptionSecondChecked = false

    /**
     * One-shot request whose value is true when the back side should be picked.
     */
    private val _pickDocumentLaunchRequest: SingleLiveEvent<Boolean> by lazy {
        SingleLiveEvent()
    }

    val pickDocumentLaunchRequest: LiveData<Boolean> get() = _pickDocumentLaunchRequest

    val responseMessage: MutableLiveData<ResponseMessage> by lazy {
        MutableLiveData<ResponseMessage>()
    }

    /**
     * A null value means no front side is currently captured; updateSubmitButtonState and
     * decideIfDismissButtonRequired both test for it.
     */
    val documentFrontUri: MutableLiveData<DocumentSpec> by lazy {
        MutableLiveData<DocumentSpec>()
    }

    val documentBackUri: MutableLiveData<DocumentSpec> by lazy {
        MutableLiveData<DocumentSpec>()
    }

    val showDocumentListLoadingProgressBar: SingleLiveEvent<Void> by lazy {
        SingleLiveEvent()
    }

    val hideDocumentListLoadingProgressBar: SingleLiveEvent<Void> by lazy {
        SingleLiveEvent()
    }

    val showUploadProgress: SingleLiveEvent<Void> by lazy {
        SingleLiveEvent()
    }

    val hideUploadProgress: SingleLiveEvent<Void> by lazy {
        SingleLiveEvent()
    }

    val showProcessImageProgress: SingleLiveEvent<Void> by lazy {
        SingleLiveEvent()
    }

    val hideProcessImageProgress: SingleLiveEvent<Void> by lazy {
        SingleLiveEvent()
    }

    val title: MutableLiveData<String> by lazy { MutableLiveData() }
    val subtitle: MutableLiveData<String> by lazy { MutableLiveData() }
    val canProceedToUploadScreen: MutableLiveData<Boolean> by lazy {
        MutableLiveData()
    }

    val documentList: MutableLiveData<List<VerificationDocument>> by lazy {
        MutableLiveData<List<VerificationDocument>>()
    }

    /**
     * Carries the document name for the picker title and whether the back side is wanted.
     */
    val pickDocumentEvent: MutableLiveData<PickDocument> by lazy {
        MutableLiveData<PickDocument>()
    }

    val uploadDocumentEvent: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }

    val showTakeDocumentBackSide: SingleLiveEvent<Void> by lazy {
        SingleLiveEvent()
    }

    val hideTakeDocumentBackSide: SingleLiveEvent<Void> by lazy {
        SingleLiveEvent()
    }

    val uploadData: MutableLiveData<UploadData> by lazy {
        MutableLiveData<UploadData>()
    }

    val showDismissButton: SingleLiveEvent<Void> by lazy {
        SingleLiveEvent()
    }

    val hideDismissButton: SingleLiveEvent<Void> by lazy {
        SingleLiveEvent()
    }

    val dismissPickerEvent: SingleLiveEvent<Void> by lazy {
        SingleLiveEvent()
    }

    val uploadSubmitButtonIsEnabled: SingleLiveEvent<Boolean> by lazy {
        SingleLiveEvent()
    }

    val uploadSuccessEvent: SingleLiveEvent<StripeAccount> by lazy {
        SingleLiveEvent()
    }

    val closeFlowWithSuccessEvent: SingleLiveEvent<Void> by lazy {
        SingleLiveEvent()
    }

    val documentInfoCheckBoxState: MutableLiveData<DocumentInfoCheckBox> by lazy {
        MutableLiveData<DocumentInfoCheckBox>()
    }

    /**
     * rawUri points to the file that is uploaded and later deleted by path; thumbnail is either
     * the same image or a drawable placeholder for non-image formats.
     */
    data class DocumentSpec(val rawUri: Uri, val thumbnail: Uri)
    data class PickDocument(val title: String, val isBack: Boolean)
    /**
     * Snapshot that getUploadData publishes so the upload screen can redraw both sides and the
     * details the user must confirm.
     */
    data class UploadData(
        val documentFrontSide: DocumentSpec?,
        val documentBackSide: DocumentSpec?,
        val titleInfoToVerify: String,
        val infoToVerify: String?,
    )

    fun setPurpose(purpose: String) {
        this.purpose = purpose
    }

    /**
     * Captured files are deleted before the close event fires, so no temporary images are left
     * behind.
     */
    fun closeFlow() {
        deleteDocumentFront()
        deleteDocumentBack()
        closeFlowWithSuccessEvent.call()
    }

    fun setStripeAccount(account: StripeAccount) {
        stripeAccount = account
        // The account address country wins, and the device location is used only when the address
        // or its country is null.
        countryCode = account.legalEntity.address?.country ?: locationManager.getCountryCode()
    }

    fun setDocument(document: VerificationDocument) {
        selectedDocument = document
        canProceedToUploadScreen.value = true
    }

    fun launchUploadDocumentScreen() {
        // If nothing is selected, the elvis return leaves uploadDocumentEvent unchanged.
        uploadDocumentEvent.value = selectedDocument?.name ?: return
    }

    fun takeDocumentFront() {
        val document = selectedDocument ?: return
        // The picker is requested first and the old front file is deleted next, so a new capture
        // always replaces the previous one.
        pickDocumentEvent.value = PickDocument(document.name, false)
        deleteDocumentFront()
        decideIfDismissButtonRequired()
    }

    fun takeDocumentBack() {
        val document = selectedDocument ?: return
        // Documents without a back side ignore the request entirely.
        if (!document.backRequired) return
        pickDocumentEvent.value = PickDocument(document.name, true)
        deleteDocumentBack()
        decideIfDismissButtonRequired()
    }

    /**
     * Stores the new file for one side and clears that side's uploaded file id, so the next
     * uploadDocument sends the new file instead of reusing the old id.
     */
    fun onDocumentTaken(documentUri: Uri, thumbnail: Uri, isBack: Boolean) {
        if (isBack) {
            documentBackUri.value = DocumentSpec(documentUri, thumbnail)
            documentInfo.back = null
        } else {
            documentFrontUri.value = DocumentSpec(documentUri, thumbnail)
            documentInfo.front = null
        }
        showDismissButton.call()
        dismissPickerEvent.call()
        // Re-emits the current checkbox flags so the screen restores their state after returning
        // from the picker.
        documentInfoCheckBoxState.value = DocumentInfoCheckBox(
            firstIsChecked = documentInfoOptionFirstChecked,
            secondIsChecked = documentInfoOptionSecondChecked
        )
        updateSubmitButtonState()
    }

    /**
     * Deletes the file behind the current front spec by its path, then clears the LiveData so the
     * side counts as missing.
     */
    private fun deleteDocumentFront() {
        // Delete previously taken pictures
        documentFrontUri.value?.let {
            ImageUtils.deleteMedia(app, it.rawUri.path)
        }
        documentFrontUri.value = null
    }

    private fun deleteDocumentBack() {
        // Delete previously taken pictures
        documentBackUri.value?.let {
            ImageUtils.deleteMedia(app, it.rawUri.path)
        }
        documentBackUri.value = null
    }

    fun dismissDocuments() {
        deleteDocumentFront()
        deleteDocumentBack()
        hideDismissButton.call()
        updateSubmitButtonState()
    }

    fun onToggleFirstOptionChecked(isChecked: Boolean) {
        documentInfoOptionFirstChecked = isChecked
        updateSubmitButtonState()
    }

    fun onToggleSecondOptionChecked(isChecked: Boolean) {
        documentInfoOptionSecondChecked = isChecked
        updateSubmitButtonState()
    }

    private fun updateSubmitButtonState() {
        // A null selection is treated as not needing a back side.
        val backRequired = selectedDocument?.backRequired ?: false
        // Example: both boxes checked, front present, and backRequired true with no back gives
        // false; the same state with backRequired false gives true, because the back side is then
        // ignored.
        uploadSubmitButtonIsEnabled.value =
            documentInfoOptionFirstChecked
                    && documentInfoOptionSecondChecked
                    && documentFrontUri.value != null
                    && (backRequired && documentBackUri.value != null || !backRequired)
    }

    /**
     * uploadSuccess runs only when Stripe returns a non-null file id; on error the progress is
     * hidden and the message is shown, so the chain of uploads stops there.
     */
    private fun uploadFileToStripe(targetFile: File, uploadSuccess: (fileId: String) -> Unit) {
        stripe.createFile(
            StripeFileParams(targetFile, StripeFilePurpose.IdentityDocument),
            callback = object : ApiResultCallback<StripeFile> {
                override fun onSuccess(result: StripeFile) {
                    result.id?.let { uploadSuccess(it) }
                }

                override fun onError(e: Exception) {
                    hideUploadProgress.call()
                    responseMessage.value = ResponseMessage(e.message.orEmpty(), IconMessage.Type.ERROR)
                }
            }
        )
    }

    /**
     * Sends whichever file ids documentInfo currently holds, as the primary document or the
     * additional one depending on purpose.
     */
    internal fun updateStripeAccount() {
        val request = StripeAccountUpdateRequest()
        if ("identity" == purpose) {
            request.document = documentInfo
        } else {
            request.additionalDocument = documentInfo
        }
        viewModelScope.launch {
            // Only Success and Error change the UI; loading and other states are ignored, and both
            // handled branches hide the upload progress.
            stripeRepository.updateStripeAccount(request).collect { state ->
                when (state) {
                    is CallState.Success -> {
                        hideUploadProgress.call()
                        uploadSuccessEvent.value = state.data.account
                    }
                    is CallState.Error -> {
                        hideUploadProgress.call()
                        responseMessage.value =
                            ResponseMessage(state.error?.errorMessage.orEmpty(), IconMessage.Type.ERROR)
                    }
                    else -> Unit
                }
            }
        }
    }

    /**
     * Needs a front file, otherwise it returns before any progress is shown. Example: if the front
     * upload succeeds but the back upload fails, documentInfo.front keeps its id, and a retry
     * skips the front and uploads only the back. With ignoreStripeCall true, no file is uploaded
     * and the stored ids are sent as they are.
     */
    fun uploadDocument(ignoreStripeCall: Boolean = false) {
        // The raw uri is a file uri made by this class, so its path can be opened directly as a
        // File.
        val frontPath = documentFrontUri.value?.rawUri?.encodedPath
        val frontFile = frontPath?.let { File(it) } ?: return
        val backPath = documentBackUri.value?.rawUri?.encodedPath
        val backFile = backPath?.let { File(it) }

        showUploadProgress.call()
        if (ignoreStripeCall) {
            updateStripeAccount()
        } else {
            // Upload files. No need to upload twice
            if (documentInfo.front == null) {
                uploadFileToStripe(frontFile) { fileId ->
                    documentInfo.front = fileId
                    if (backFile != null) {
                        // The back upload is nested inside the front callback, so the account
                        // update runs only after both ids are set.
                        uploadFileToStripe(backFile) { backFileId ->
                            documentInfo.back = backFileId
                            updateStripeAccount()
                        }
                    } else {
                        // Clears any old back id so an update without a back file never sends a
                        // stale one.
                        documentInfo.back = null
                        updateStripeAccount()
                    }
                }
            } else {
                if (backFile != null) {
                    // A back id that is already set means that file was uploaded in an earlier
                    // attempt.
                    if (documentInfo.back == null) {
                        uploadFileToStripe(backFile) { fileId ->
                            documentInfo.back = fileId
                            updateStripeAccount()
                        }
                    } else {
                        updateStripeAccount()
                    }
                } else {
                    updateStripeAccount()
                }
            }
        }
    }

    /**
     * The dismiss button is shown while at least one side is captured.
     */
    private fun decideIfDismissButtonRequired() {
        if (documentBackUri.value == null && documentFrontUri.value == null) {
            hideDismissButton.call()
        } else {
            showDismissButton.call()
        }
    }

    /**
     * The meta text comes from the purpose, and the selected document decides whether the
     * back-side control is shown.
     */
    fun getUploadData() {
        val uploadDocumentInfo: String = if ("identity".equals(purpose, ignoreCase = true)) {
            app.getString(R.string.upload_meta_info_identity)
        } else {
            app.getString(R.string.upload_meta_info_address)
        }
        uploadData.value = UploadData(
            documentFrontUri.value, documentBackUri.value, uploadDocumentInfo,
            infoToVerify
        )
        decideIfDismissButtonRequired()
        // Without a selection, the back-side visibility and checkbox state are left as they were.
        val document = selectedDocument ?: return
        if (document.backRequired) {
            showTakeDocumentBackSide.call()
        } else {
            hideTakeDocumentBackSide.call()
        }
        documentInfoCheckBoxState.value = DocumentInfoCheckBox(
            firstIsChecked = documentInfoOptionFirstChecked,
            secondIsChecked = documentInfoOptionSecondChecked
        )
    }

    /**
     * Returns null when the account, first name or address is missing. Example for purpose address
     * with first name "A", last name "B", line1 "L", postal code "P", city "C" and country "NO":
     * the result is "A B\nL\nP C\n" followed by the country's display name in the default locale.
     * For other purposes, the date of birth text follows the name.
     */
    private val infoToVerify: String?
        get() {
            val legalEntity = stripeAccount?.legalEntity ?: return null
            val firstName = legalEntity.firstName ?: return null
            val lastName = legalEntity.lastName
            val address = legalEntity.address ?: return null

            val infoBuilder = StringBuilder()
            if (notNullOrEmpty(firstName)) {
                infoBuilder.append(firstName)
            }

            if (notNullOrEmpty(lastName)) {
                if (infoBuilder.isNotEmpty()) infoBuilder.append(' ')
                infoBuilder.append(lastName)
            }
            if ("address".equals(purpose, ignoreCase = true)) {
                if (notNullOrEmpty(address.line1)) {
                    if (infoBuilder.isNotEmpty()) infoBuilder.append('\n')
                    infoBuilder.append(address.line1)
                }
                // This line break is added even when no postal code or city follows it.
                if (infoBuilder.isNotEmpty()) infoBuilder.append('\n')
                if (notNullOrEmpty(address.postalCode)) {
                    infoBuilder.append(address.postalCode).append(' ')
                }
                if (notNullOrEmpty(address.city)) {
                    infoBuilder.append(address.city)
                }
                if (notNullOrEmpty(address.country)) {
                    if (infoBuilder.isNotEmpty()) infoBuilder.append('\n')
                    // Locale with an empty language and the country code gives the localized
                    // country name instead of the raw code.
                    infoBuilder.append(Locale("", address.country ?: "").displayCountry)
                }
            } else {
                val dateOfBirth = legalEntity.dobAsText
                if (notNullOrEmpty(dateOfBirth)) {
                    if (infoBuilder.isNotEmpty()) infoBuilder.append('\n')
                    infoBuilder.append(dateOfBirth)
                }
            }
            return if (infoBuilder.isEmpty()) null else infoBuilder.toString()
        }

    /**
     * Fills the title and the hinted subtitle with the account holder's names, using empty strings
     * when they are missing. The proceed flag is true only if some document in the list is already
     * marked selected.
     */
    internal fun setupDocumentList(list: List<VerificationDocument>) {
        val firstName: String = stripeAccount?.legalEntity?.firstName ?: ""
        val lastName: String = stripeAccount?.legalEntity?.lastName ?: ""
        if ("identity".equals(purpose, ignoreCase = true)) {
            title.value = app.getString(R.string.proof_of_identity_document)
            subtitle.value = app.getString(
                R.string.hint_proof_of_identity_document,
                firstName, lastName
            )
        } else {
            title.value = app.getString(R.string.proof_of_address_document)
            subtitle.value = app.getString(
                R.string.hint_proof_of_address_document,
                firstName, lastName
            )
        }
        documentList.value = list
        canProceedToUploadScreen.value = list.any { it.selected }
    }

    fun getListOfAcceptableDocuments() {
        val cacheList = documentList.value
        // A cached non-empty list is reused without a network call; an empty list triggers a new
        // fetch.
        if (cacheList != null && cacheList.isNotEmpty()) {
            setupDocumentList(cacheList)
        } else {
            // Without purpose or country code, nothing is fetched and no progress is shown.
            val purpose = this.purpose ?: return
            val countryCode = this.countryCode ?: return
            viewModelScope.launch {
                stripeRepository.getAcceptableListOfDocument(countryCode, purpose).collect { state ->
                    when (state) {
                        is CallState.LoadingFromNetwork -> showDocumentListLoadingProgressBar.call()
                        is CallState.Success -> {
                            hideDocumentListLoadingProgressBar.call()
                            setupDocumentList(state.data.verificationDocuments)
                        }
                        is CallState.Error -> {
                            hideDocumentListLoadingProgressBar.call()
                            responseMessage.value =
                                ResponseMessage(state.error?.errorMessage.orEmpty(), IconMessage.Type.ERROR)
                        }
                        else -> Unit
                    }
                }
            }
        }
    }

    fun pickDocument(isBack: Boolean) {
        _pickDocumentLaunchRequest.value = isBack
    }

    /**
     * Maps MIME types to extensions so they can be compared with allowedFileTypes; both bitmap
     * MIME variants map to "bmp".
     */
    private val mimeTypeToFileFormat: Map<String, String> by lazy {
        mapOf(
            "application/pdf" to "pdf",
            "image/bmp" to "bmp",
            "image/x-windows-bmp" to "bmp",
            "image/gif" to "gif",
            "image/jpeg" to "jpg",
            "image/png" to "png",
            "image/tiff" to "tif",
        )
    }

    /**
     * Validates the picked file's type against the selected document, then normalizes it into an
     * app-owned cache file before handing it to onDocumentTaken.
     */
    fun extractDocumentFromIntent(data: Intent?, isBack: Boolean) {
        val selectedImageUri: Uri? = data?.data
        selectedImageUri?.let { uri ->
            val mimeType = app.contentResolver.getType(uri)

            var verifiedExtension = ""
            var fileTypeSupported = false
            // Each allowed type is compared with the extension derived from the MIME type, so an
            // unknown or null MIME type never matches and the file is rejected.
            selectedDocument?.allowedFileTypes?.forEach { fileType ->
                val encounteredExtension = mimeTypeToFileFormat[mimeType]
                if (encounteredExtension?.equals(fileType, ignoreCase = true) == true) {
                    verifiedExtension = fileType
                    fileTypeSupported = true
                }
            }

            if (fileTypeSupported) {
                // JPEG and PNG files are decoded and saved again, so the saved image serves as
                // both the raw file and the thumbnail; other accepted formats are copied as they
                // are.
                if (verifiedExtension.equals("png", ignoreCase = true) || verifiedExtension.equals(
                        "jpg",
                        ignoreCase = true
                    )
                ) {
                    showProcessImageProgress.call()
                    val byteArray = Commons.readFileBytes(app.contentResolver, uri)
                    // On a failed decode, the progress is hidden and an error is shown instead of
                    // storing a document.
                    CameraUtils.decodeBitmap(byteArray) { bitmap ->
                        if (bitmap != null) {
                            val imageUri = ImageUtils.savePicture(app, bitmap, app.cacheDir)
                            hideProcessImageProgress.call()
                            onDocumentTaken(imageUri, imageUri, isBack)
                        } else {
                            hideProcessImageProgress.call()
                            responseMessage.value = ResponseMessage(
                                app.getString(R.string.error_occurred_processing_image),
                                IconMessage.Type.ERROR
                            )
                        }
                    }
                } else {
                    // Copying into the app cache gives a file path that uploadDocument can open
                    // and that the delete methods can remove later.
                    val cloned = Uri.fromFile(
                        ImageUtils.copyOverFileToAppCacheDir(app, uri, purpose)
                    )
                    // Non-image files have no preview, so a bundled drawable resource is used as
                    // the thumbnail.
                    val placeholderThumbnail =
                        Uri.parse("android.resource://" + app.packageName + "/drawable/ic_pdf")
                    onDocumentTaken(cloned, placeholderThumbnail, isBack)
                }
            } else {
                // The allowed types are shown through List.toString, for example "[pdf, jpg]".
                responseMessage.value = ResponseMessage(
                    app.getString(
                        R.string.error_file_format_not_supported,
                        selectedDocument?.allowedFileTypes?.toString() ?: ""
                    ), IconMessage.Type.ERROR
                )
            }
        }
    }

    /**
     * Snapshot of both confirmation checkboxes, emitted so the view can restore them after
     * recreation or picker return.
     */
    data class DocumentInfoCheckBox(val firstIsChecked: Boolean, val secondIsChecked: Boolean)
}
