/*
 * Drives sending an advert from a create or edit form: it checks the mandatory fields, waits on
 * saveFileManager, uploads media, then posts or updates the advert and reports the outcome through
 * LiveData. Subclasses supply the form data, error display, field focus, edit mode and an optional
 * short id. Control runs onSendAdvert, then isFormValid, checkIfMediaItemsUploaded, uploadMedia,
 * and executeAdvertRequest on upload success. The retry flag and both LiveData fields are shared
 * by these steps, and every error exit goes through showAdCreateError, which also logs to Sentry.
 */
package com.solveren.tise.createedit.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.solveren.tise.R
import com.solveren.tise.background.manager.MediaUploadManager
import com.solveren.tise.background.manager.MediaUploadRequestData
import com.solveren.tise.background.manager.MediaUploadResponseData
import com.solveren.tise.commons.notNullOrEmpty
import com.solveren.tise.commons.StringResourceProvider
import com.solveren.tise.components.MixpanelTracker
import com.solveren.tise.create.helper.DraftHelper
import com.solveren.tise.create.view.model.CreateEditAdData
import com.solveren.tise.create.view.model.imageCount
import com.solveren.tise.create.view.model.toAdvertRequest
import com.solveren.tise.createedit.model.AdvertField
import com.solveren.tise.createedit.utils.AdvertFileManager
import com.solveren.tise.domain.helpers.UserPrefHelper
import com.solveren.tise.domain.managers.preflight.AdPreflightApiManager
import com.solveren.tise.domain.managers.savefile.SaveFileManager
import com.solveren.tise.domain.model.ad.Advert
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.repo.AdvertRepository
import com.solveren.tise.domain.utils.Resource

import io.sentry.Sentry
import io.sentry.SentryLevel

import kotlinx.coroutines.launch

/**
 * Base for the create and edit screens; subclasses must implement showErrorState, getAdData and
 * focusField.
 */
abstract class AbsCreateEditViewModel(
    private val advertRepository: AdvertRepository,
    private val fileUploadManager: MediaUploadManager,
    val saveFileManager: SaveFileManager,
    val mixpanelTracker: MixpanelTracker,
    val draftHelper: DraftHelper,
    val userPrefHelper: UserPrefHelper,
    val advertFileManager: AdvertFileManager,
    val adPreflightApiManager: AdPreflightApiManager,
    val stringResourceProvider: StringResourceProvider
): ViewModel() {

    /**
     * When true, a successful send skips userCreatedNewAdvert and the draft clear in
     * extrasAfterSuccess, and invalid forms are not tracked in Mixpanel.
     */
    open fun isEditFlow(): Boolean = false

    /**
     * Called by isFormValid with isError true and the resource id from getErrorForField for each
     * field that fails its validator.
     */
    abstract fun showErrorState(
        uiField: AdvertField,
        isError: Boolean,
        errorString: Int
    )

    /**
     * Read many times per send, by validators, media list building and request building, so it
     * should return the current form state on each call.
     */
    abstract fun getAdData(): CreateEditAdData

    /**
     * A non-null value makes executeAdvertRequest call updateAdvertByShortId instead of
     * postAdvert.
     */
    open fun getAdShortId() : String? = null

    abstract fun focusField(field: AdvertField)

    // allows a single automatic retry when a media upload fails
    private var shouldRetryUpload = false

    /**
     * Has no initial value; emits loading when a send starts, then error or success.
     */
    private val _adCreateEvent: MutableLiveData<Resource<Advert>> by lazy {
        MutableLiveData()
    }

    /**
     * Starts false, becomes true before the upload begins, and returns to false on success or on
     * any exit through showAdCreateError.
     */
    internal val mProgressState: MutableLiveData<Boolean> by lazy {
        MutableLiveData(false)
    }

    val adCreateEvent: LiveData<Resource<Advert>> get() = _adCreateEvent

    val progressState: LiveData<Boolean> get() = mProgressState

    fun onSendAdvert() {

        if (isFormValid()) {
            // Re-armed on every send, so each send gets its own single retry.
            shouldRetryUpload = true
            _adCreateEvent.value = Resource.loading()
            checkIfMediaItemsUploaded()
        }
    }

    private fun checkIfMediaItemsUploaded() {
        mProgressState.value = true

        saveFileManager.checkIfStable {
            uploadMedia()
        }
    }

    private fun uploadMedia() {
        // A null list means getMediaUploadRequestData has already shown an error, so nothing is
        // uploaded.
        val uploadMediaData = getMediaUploadRequestData() ?: return
        fileUploadManager.uploadMultipleFiles(
            uploadMediaData, {
                executeAdvertRequest(it)
            }, {
                // On the first failure the flag is cleared and the request list is rebuilt and
                // uploaded again; a second failure reports a video error if any failed item has
                // purpose advertVideo, otherwise a photo error.
                if (shouldRetryUpload) {
                    shouldRetryUpload = false
                    uploadMedia()
                } else {
                    val message = if (it.any { data -> data.purpose == "advertVideo" }) {
                        stringResourceProvider.getString(R.string.fileupload__video__error)
                    } else {
                        stringResourceProvider.getString(R.string.fileupload__photos__error)
                    }
                    showAdCreateError(message)
                }
            }
        )
    }

    /**
     * Shared error exit: hides progress, emits the message as an error Resource and sends it to
     * Sentry as a warning.
     */
    private fun showAdCreateError(errorMessage: String) {
        mProgressState.value = false
        _adCreateEvent.value = Resource.error(errorMessage)
        Sentry.captureMessage(errorMessage, SentryLevel.WARNING)
    }

    private fun executeAdvertRequest(fileUploadData: List<MediaUploadResponseData>) {
        viewModelScope.launch {
            // A null request is treated as a generic failure; the preflight referenceId is
            // attached to the request.
            val adRequestData = getAdData().toAdvertRequest(fileUploadData, adPreflightApiManager.referenceId)
            if (adRequestData == null) {
                showAdCreateError(stringResourceProvider.somethingWentWrong)
                return@launch
            }
            val adCreateRequest = getAdShortId()?.let { advertRepository.updateAdvertByShortId(it, adRequestData) } ?: advertRepository.postAdvert(adRequestData)

            // Only Success and Error are handled; any other CallState leaves progress and the
            // event unchanged.
            adCreateRequest.collect {
                when (it) {
                    is CallState.Success -> {
                        // The draft and image cache are cleared and success is emitted even when
                        // the response has no advert, but extrasAfterSuccess runs only when one is
                        // present.
                        if (it.data?.advert != null) {
                            extrasAfterSuccess()
                        }
                        draftHelper.clearDraft()
                        advertFileManager.clearImageCache()
                        mProgressState.value = false
                        _adCreateEvent.value = Resource.success(it.data?.advert)
                    }
                    is CallState.Error -> {
                        showAdCreateError(it.errorMessage ?: stringResourceProvider.getString(R.string.something_went_wrong))
                    }
                    else -> {}
                }
            }
        }
    }

    private fun extrasAfterSuccess() {
        if (!isEditFlow()) {
            userPrefHelper.userCreatedNewAdvert()
            draftHelper.clearDraft()
        }
    }

    /**
     * Every mandatory field is checked, not just the first failing one, so all errors show at
     * once. Example: with title and location empty, both are flagged, TITLE is focused because it
     * comes first in getMandatoryFields, and both property names are tracked.
     */
    fun isFormValid(): Boolean {
        var isValid = true
        var focusField: AdvertField? = null
        val missingFields = mutableListOf<String>()

        getMandatoryFields().forEach { key ->
            getFieldToValidatorMap()[key]?.let {
                if (!it.invoke()) {
                    showErrorState(key, true, getErrorForField(key))
                    if (focusField == null) {
                        focusField = key
                    }
                    // Fields without a propertyName are still flagged but are left out of the
                    // tracked list.
                    key.propertyName?.let { name -> missingFields.add(name) }
                    isValid = false
                }
            }
        }

        if (!isValid) {
            focusField?.let { fieldToFocus ->
                focusField(fieldToFocus)
            }
            trackMissingFields(missingFields)
        }

        return isValid
    }

    private fun trackMissingFields(fields: List<String>) {
        if (!isEditFlow()) {
            mixpanelTracker.trackCreateAdvertMissingRequiredFields(fields)
        }
    }

    private fun getErrorForField(field: AdvertField) : Int {
        // PRICE has no case of its own and falls to the generic error, as do TITLE and
        // SHIPPING_SIZE.
        return when(field) {
            AdvertField.MEDIA -> R.string.create_main__photosandvideos__error
            AdvertField.TITLE -> R.string.create_main__input_field_generic_error
            AdvertField.CATEGORY -> R.string.Create__main__category__error
            AdvertField.CONDITION -> R.string.create_main__condition__error
            AdvertField.LOCATION -> R.string.create_main__location__error
            AdvertField.SHIPPING_SIZE -> R.string.create_main__input_field_generic_error
            else -> R.string.create_main__input_field_generic_error
        }
    }

    private fun getMandatoryFields() : List<AdvertField> {
        // The list order decides which failing field gets focus; SHIPPING_SIZE is appended last,
        // and only when shipping sizes are enabled.
        return mutableListOf(AdvertField.TITLE, AdvertField.CATEGORY, AdvertField.MEDIA, AdvertField.CONDITION, AdvertField.PRICE,AdvertField.LOCATION).apply {
            if (getAdData().locationShippingData?.shippingSizesEnable == true) {
                add(AdvertField.SHIPPING_SIZE)
            }
        }
    }

    private fun getMediaUploadRequestData(): List<MediaUploadRequestData>? {
        val mediaUploadRequestDataList: MutableList<MediaUploadRequestData> = arrayListOf()


        // The first item yields an extra primaryImageUri entry with offset true, and its imageUri
        // entry also uses the primary purpose. Example: a photo then a video gives four entries:
        // primary with offset, primary, image and video. Items with a null identifiableUri add
        // nothing.
        getAdData().mediaItems.forEachIndexed { index, mediaItemData ->
            if (index == 0) {
                if (mediaItemData.primaryImageUri != null) {
                    mediaItemData.identifiableUri?.let { uri ->
                        mediaUploadRequestDataList.add(
                            MediaUploadRequestData(
                                identifiableUri = uri,
                                uri = mediaItemData.primaryImageUri!!,
                                purpose = "advertPrimaryImage",
                                offset = true
                            )
                        )
                    }
                } else {
                    // Any missing URI shows an error and returns null, which drops the entries
                    // gathered so far.
                    showAdCreateError(stringResourceProvider.getString(R.string.fileupload__photos__saving__error))
                    return null
                }
            }

            if (mediaItemData.imageUri != null) {
                mediaItemData.identifiableUri?.let { uri ->
                    mediaUploadRequestDataList.add(
                        MediaUploadRequestData(
                            identifiableUri = uri,
                            uri = mediaItemData.imageUri!!,
                            purpose = if (index == 0) "advertPrimaryImage" else "advertImage"
                        )
                    )
                }
            } else {
                showAdCreateError(stringResourceProvider.getString(R.string.fileupload__photos__saving__error))
                return null
            }

            if (mediaItemData.isVideo()) {
                if (mediaItemData.videoUri != null) {
                    mediaItemData.identifiableUri?.let { uri ->
                        mediaUploadRequestDataList.add(
                            MediaUploadRequestData(
                                identifiableUri = uri,
                                uri = mediaItemData.videoUri!!,
                                purpose = "advertVideo"
                            )
                        )
                    }
                } else {
                    showAdCreateError(stringResourceProvider.getString(R.string.fileupload__video__saving__error))
                    return null
                }
            }
        }

        return mediaUploadRequestDataList
    }

    private fun getFieldToValidatorMap(): HashMap<AdvertField, () -> Boolean> {
        // Rebuilt on each call from the current ad data, so the SHIPPING_SIZE validator matches
        // the same condition as getMandatoryFields.
        return hashMapOf<AdvertField, () -> Boolean>(
            AdvertField.TITLE to this::isTitleValid,
            AdvertField.CATEGORY to this::isCategoryValid,
            AdvertField.MEDIA to this::isMediaDataValid,
            AdvertField.CONDITION to this::isConditionValid,
            AdvertField.PRICE to this::isPriceValid,
            AdvertField.LOCATION to this::isLocationValid
        ).apply {
            if (getAdData().locationShippingData?.shippingSizesEnable == true) {
                this[AdvertField.SHIPPING_SIZE] = this@AbsCreateEditViewModel::isShippingSizeValid
            }
        }
    }

    /**
     * Media counts as valid only when imageCount is above zero.
     */
    protected fun isMediaDataValid() = getAdData().imageCount() > 0
    protected fun isTitleValid() = getAdData().title.notNullOrEmpty()
    protected fun isPriceValid() = getAdData().price != null
    protected fun isCurrencyValid() = getAdData().currency.notNullOrEmpty()
    private fun isConditionValid() = getAdData().condition != null
    private fun isCategoryValid() = getAdData().category != null
    /**
     * Missing shipping data counts as an invalid location.
     */
    private fun isLocationValid(): Boolean = getAdData().locationShippingData?.isValid() == true
    private fun isShippingSizeValid(): Boolean = getAdData().selectedShippingSizeId.notNullOrEmpty()
}
