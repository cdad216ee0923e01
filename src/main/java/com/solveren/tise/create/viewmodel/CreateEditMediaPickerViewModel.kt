/*
 * Backs a media picker screen that lists device media and keeps the user's picks. Once permissions
 * are granted, it loads media buckets and chooses one. It puts that bucket's media into a
 * pagination helper and builds rows from it: an Add Photo entry, then camera captures, then pages
 * of gallery items, published through recyclerViewData. Selection lives in an insertion-ordered
 * map keyed by URI, which drives order numbers, per-type limits, focus and uiState. One-shot
 * Events ask the view to refresh rows, show banners or return results. It observes the save file
 * manager from construction until onCleared, writes saved URIs back into selected items, and emits
 * the result only after the manager reports it is stable.
 */
package com.solveren.tise.create.viewmodel

import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solveren.tise.R
import com.solveren.tise.create.helper.CreateEditMediaPickerPaginationHelper
import com.solveren.tise.create.view.mediapicker.CreateEditMediaPickerActivity.Companion.UI_STATE_CONTENT
import com.solveren.tise.create.view.mediapicker.CreateEditMediaPickerActivity.Companion.UI_STATE_CONTENT_COVER_PHOTO
import com.solveren.tise.create.view.mediapicker.CreateEditMediaPickerActivity.Companion.UI_STATE_CONTENT_PHOTO
import com.solveren.tise.create.view.mediapicker.CreateEditMediaPickerActivity.Companion.UI_STATE_CONTENT_VIDEO
import com.solveren.tise.create.view.mediapicker.CreateEditMediaPickerActivity.Companion.UI_STATE_NO_PERMISSION
import com.solveren.tise.create.view.model.CreateEditMediaPickerBaseListItem
import com.solveren.tise.create.view.model.CreateEditMediaPickerListItemAddPhoto
import com.solveren.tise.create.view.model.CreateEditMediaPickerListItemPhoto
import com.solveren.tise.create.view.model.CreateEditMediaPickerListItemVideo
import com.solveren.tise.createedit.model.AdMediaItem
import com.solveren.tise.domain.helpers.UserPrefHelper
import com.solveren.tise.domain.managers.savefile.SaveFileManager
import com.solveren.tise.domain.managers.savefile.SaveFileObserver
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.common.error.ContentResolverError
import com.solveren.tise.domain.model.mediastore.MediaStoreBucket
import com.solveren.tise.domain.model.mediastore.MediaStoreImage
import com.solveren.tise.domain.model.mediastore.MediaStoreVideo
import com.solveren.tise.domain.repo.MediaStoreRepository
import com.solveren.tise.domain.utils.qualifiers.ConstantsPreferences
import com.solveren.tise.domain.utils.toSentryHint
import com.solveren.tise.utils.SingleLiveEvent
import io.sentry.Sentry
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * mainDispatcher is used only by sendEvent, to post events from a launched coroutine.
 */
class CreateEditMediaPickerViewModel @Inject constructor(
    private val mediaStoreRepository: MediaStoreRepository,
    val mainDispatcher: CoroutineDispatcher,
    private val userPrefHelper: UserPrefHelper,
    private val saveFileManager: SaveFileManager,
    @ConstantsPreferences private val constPreferences: SharedPreferences,
): ViewModel(), SaveFileObserver {
    companion object {
        /**
         * Image caps enforced in canSelectNew: 4 when userPrefHelper.isMember() is false, 8 when
         * it is true; videos are capped separately at one.
         */
        private const val MAX_SELECTABLE_IMAGES = 4
        private const val MAX_SELECTABLE_IMAGES_FOR_MEMBER = 8
    }

    /**
     * Stays null until the first bucket's media arrives, and fetchNextDataFromCache yields no rows
     * while it is null.
     */
    private var paginationHelper: CreateEditMediaPickerPaginationHelper? = null
    /**
     * Kept so that picking another bucket cancels the previous collection, and its late emissions
     * cannot replace the new bucket's rows.
     */
    private var bucketMediaJob: Job? = null
    /**
     * Appended to on every successful emission from getBuckets and never cleared here.
     */
    val buckets = ArrayList<MediaStoreBucket>()

    /**
     * Newest capture first, since onNewMediaItemFromCamera inserts at index 0; these rows sit
     * right after the Add Photo entry.
     */
    private val mediaItemsFromCamera = ArrayList<AdMediaItem>()
    private val mediaItemsFromPrevious = ArrayList<AdMediaItem>()
    /**
     * Insertion order matters: getSelectionForItem numbers images by it, and
     * resetImageCropOptionsForCover treats the first value as the cover.
     */
    private val selectedMediaItemsMap = LinkedHashMap<Uri, AdMediaItem>()

    /**
     * Holds 0, 1 or 2, cycled by onChangeCropShapeClicked and set by changeCropShapeTo.
     */
    private var cropShape = 0

    init {
        // Paired with unregisterObserver in onCleared, so save callbacks stop once the ViewModel
        // is cleared.
        saveFileManager.registerObserver(this)
    }

    sealed class Event {
        data class NotifyItemsChanged(val positions: HashSet<Int>) : Event()
        object NotifyDataChanged : Event()
        object ResultPicker : Event()
        data class DisplayBannerWith(val textResource: Int, val onClick: (() -> Unit)? = null) : Event()
        object ShowMembershipPurchase : Event()
        data class ResultWithData(val mediaItems: List<AdMediaItem>) : Event()
        data class CropShapeChanged(val shape: Int, val byUser: Boolean) : Event()
    }

    /**
     * Most events are assigned directly on the calling thread, but list-change and result events
     * go through sendEvent.
     */
    private val _event: SingleLiveEvent<Event> by lazy { SingleLiveEvent() }
    val event: LiveData<Event> get() = _event

    /**
     * Starts as no permission, and onNewMediaItemFromCamera reads this value to decide whether a
     * list is on screen.
     */
    private val _uiState = MutableLiveData<Int>(UI_STATE_NO_PERMISSION)
    val uiState: LiveData<Int> get() = _uiState

    private val _selectedBucket = MutableLiveData<MediaStoreBucket>()
    val selectedBucket: LiveData<MediaStoreBucket> get() = _selectedBucket

    /**
     * Mixes the Add Photo object with list item rows, which is why readers filter or type-check
     * each entry.
     */
    private val _recyclerViewData = MutableLiveData<List<Any>>()
    val recyclerViewData: LiveData<List<Any>> get() = _recyclerViewData

    private val _focusedItem = MutableLiveData<CreateEditMediaPickerBaseListItem>()
    val focusedItem: LiveData<CreateEditMediaPickerBaseListItem> get() = _focusedItem

    /**
     * Given as the banner click action only to non-members in showMaxSelectionBanner.
     */
    private val onTiseMembershipOnBannerClicked: () -> Unit = {
        _event.value = Event.ShowMembershipPurchase
    }

    /**
     * Appends to the previous items, then re-keys all of them into the selection map; an item
     * whose key is already present replaces the stored value in place.
     */
    fun setPreSelectedMediaItems(mMediaItemsFromPrevious: MutableList<AdMediaItem>? = null) {
        mMediaItemsFromPrevious?.let { mediaItemsFromPrevious.addAll(it) }
        addPreSelectedItemsToSelectionMap()
    }

    private fun fetchBuckets() {
        viewModelScope.launch {
            mediaStoreRepository.getBuckets().collect { state ->
                when (state) {
                    is CallState.Success -> {
                        state.data?.let { buckets.addAll(it) }
                        if (buckets.isNotEmpty()) {
                            // Prefers a bucket whose path is "Camera", else the first; with
                            // buckets [Downloads, Camera] index 1 is chosen.
                            val selected = (buckets.indexOfFirst { it.bucketPath == "Camera" }).let { if (it < 0) 0 else it }
                            onBucketSelected(buckets[selected])
                        } else {
                            // With no buckets, the list is still rebuilt so the Add Photo entry
                            // and camera captures appear.
                            reGenerateTheListData()
                        }
                    }
                    is CallState.Error -> {
                        // When the error has no exception, a Throwable is built from its message
                        // or a fixed text so Sentry always gets something to capture.
                        Sentry.captureException(state.exception ?: Throwable(state.errorMessage ?: "No buckets found"), "Error loading media buckets".toSentryHint())
                        reGenerateTheListData()
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Publishes the bucket first so the view can show it while its media loads.
     */
    fun onBucketSelected(bucket: MediaStoreBucket) {
        _selectedBucket.value = bucket
        fetchBucketMedia(bucket)
    }

    /**
     * The next page starts at the count of CreateEditMediaPickerBaseListItem rows minus camera
     * captures, floored at 0; for example, 32 such rows with 2 captures give a start index of 30
     * in the helper's data.
     */
    fun onListScrolledToEnd() {
        val mAdapterData = ((_recyclerViewData.value ?: ArrayList<Any>()) as ArrayList<Any>).also { data ->
            data.addAll(
                fetchNextDataFromCache(
                    ((_recyclerViewData.value?.filterIsInstance<CreateEditMediaPickerBaseListItem>()?.size ?: 0) - mediaItemsFromCamera.size).coerceAtLeast(0)
                )
            )
        }
        // Reassigning the value, even with the same list object, notifies observers.
        _recyclerViewData.value = mAdapterData
    }

    /**
     * Turns one page from the pagination helper into rows; entries that are neither
     * MediaStoreImage nor MediaStoreVideo are skipped.
     */
    private fun fetchNextDataFromCache(startIndex: Int): List<Any> {
        val mAdapterData = ArrayList<Any>()

        paginationHelper?.getNextPage(startIndex)?.let { nextPage ->
            for (item in nextPage) {
                if (item is MediaStoreImage) {
                    // Image rows take their matrix and crop shape from a matching selected item,
                    // so edits survive a rebuild or re-page; otherwise the crop shape defaults to
                    // square.
                    val selectionData = selectedMediaItemsMap[item.uri]

                    mAdapterData.add(
                        CreateEditMediaPickerListItemPhoto(
                            false,
                            AdMediaItem(
                                imageUri = item.uri,
                                mediaType = AdMediaItem.TYPE_IMAGE,
                                matrixValues = selectionData?.matrixValues,
                                cropShape = selectionData?.cropShape ?: AdMediaItem.CROP_SHAPE_SQUARE
                            )
                        )
                    )
                } else if (item is MediaStoreVideo) {
                    // Video rows use the media-store URI as both the raw and the processed video
                    // URI.
                    mAdapterData.add(
                        CreateEditMediaPickerListItemVideo(
                            false,
                            item.duration,
                            AdMediaItem(
                                rawVideoUri = item.uri,
                                videoUri = item.uri,
                                mediaType = AdMediaItem.TYPE_VIDEO
                            )
                        )
                    )
                }
            }
        }

        return mAdapterData
    }

    fun selectedMediaItemCount(): Int {
        return selectedMediaItemsMap.size
    }

    /**
     * A fresh list of the selected items in selection order.
     */
    fun getSelectedMediaItems(): ArrayList<AdMediaItem> {
        return ArrayList(selectedMediaItemsMap.values)
    }

    /**
     * Returns 0 when not selected and 1 for any selected video; images get their 1-based rank
     * among selected images. With the map [imgA, video, imgB], imgB gets 2 because the video is
     * not counted.
     */
    fun getSelectionForItem(uri: Uri?): Int {
        if (uri == null || !selectedMediaItemsMap.containsKey(uri)) return 0

        val item = selectedMediaItemsMap[uri]
        if (item?.isVideo() == true) return 1

        // order of this image among the selected images
        var order = 0
        for ((k, v) in selectedMediaItemsMap) {
            if (k == uri) break
            if (v.isImage()) order++
        }
        return order + 1
    }

    /**
     * An unfocused selected row just takes focus. A focused selected row is unselected. Any
     * unselected row is selected and focused when canSelectNew allows it, and otherwise a limit
     * banner is shown.
     */
    fun onMediaItemClicked(adapterPosition: Int) {
        val data = recyclerViewData.value ?: return
        // Rows that are not CreateEditMediaPickerBaseListItem, such as plain entries, are ignored.
        val item = data[adapterPosition] as? CreateEditMediaPickerBaseListItem ?: return
        // 0 = image, 1 = video
        val selectionType = if (item is CreateEditMediaPickerListItemPhoto) 0 else 1

        if (!item.isFocused) {
            if (getSelectionForItem(item.uri) > 0) {
                // Clearing first keeps a single focused row, since focusItemInListAdapter does not
                // clear others.
                unFocusItemInListAdapter()
                focusItemInListAdapter(adapterPosition)
            } else {
                // can select this?
                if (canSelectNew(selectionType)) {
                    selectItemInListAdapter(adapterPosition)
                    unFocusItemInListAdapter()
                    focusItemInListAdapter(adapterPosition)
                } else {
                    // max selected number reached
                    showMaxSelectionBanner(selectionType)
                }
            }
        } else {
            if (getSelectionForItem(item.uri) > 0) {
                unSelectItemInListAdapter(adapterPosition)
            } else {
                // can select this?
                if (canSelectNew(selectionType)) {
                    selectItemInListAdapter(adapterPosition)
                    unFocusItemInListAdapter()
                    focusItemInListAdapter(adapterPosition)
                } else {
                    // max selected number reached
                    showMaxSelectionBanner(selectionType)
                }
            }
        }
    }

    fun onNewMediaItemFromCamera(adMediaItem: AdMediaItem) {
        // Captures without a raw image URI are dropped, because that URI is the selection key.
        val rawUri = adMediaItem.rawImageUri ?: return
        // Kept in the capture list even when the limit prevents auto-selection.
        mediaItemsFromCamera.add(0, adMediaItem)

        // auto select
        if (canSelectNew(0)) {
            selectedMediaItemsMap[rawUri] = adMediaItem
        }

        // check state
        if (_uiState.value != UI_STATE_NO_PERMISSION) {
            reGenerateTheListData()
        } else {
            _event.value = Event.ResultPicker
        }
    }

    private fun showMaxSelectionBanner(selectionType: Int) {
        // The first true branch wins: the video message, then the member limit message, then the
        // member offer with its click action.
        val event = when (true) {
            (selectionType == 1) -> Event.DisplayBannerWith(R.string.create_addphotos__banner__onevideo)
            userPrefHelper.isMember() -> Event.DisplayBannerWith(R.string.create_addphotos__banner__photolimit)
            else -> Event.DisplayBannerWith(R.string.create_addphotos__banner__tisemember, onTiseMembershipOnBannerClicked)
        }

        _event.value = event
    }

    private fun addPreSelectedItemsToSelectionMap() {
        for (item in mediaItemsFromPrevious) {
            // Raw URIs are preferred so keys match those used when the item was first picked or
            // captured; items with no usable URI are skipped.
            val selectionUri = (if (item.isVideo()) {
                item.rawVideoUri ?: item.videoUri
            } else {
                item.rawImageUri ?: item.imageUri
            }) ?: continue

            selectedMediaItemsMap[selectionUri] = item
        }
    }

    private fun fetchBucketMedia(bucket: MediaStoreBucket) {
        // Cancels the previous bucket's collection before starting a new one.
        bucketMediaJob?.cancel()
        bucketMediaJob = viewModelScope.launch {
            mediaStoreRepository.getMediaInBucket(bucket.bucketPath).collect { state ->
                when (state) {
                    is CallState.Success -> {
                        // Null data is treated as an empty bucket.
                        val newMediaItems = state.data ?: arrayListOf()
                        onNewMediaItemsFetched(newMediaItems)
                    }
                    is CallState.Error -> {
                        // An error still rebuilds the list, leaving the Add Photo entry and camera
                        // captures.
                        onNewMediaItemsFetched(ArrayList())
                    }
                    else -> {}
                }
            }
        }
    }

    internal fun onNewMediaItemsFetched(newMediaItems: List<Any>) {
        // A new helper restarts pagination, so the rebuilt list holds only the first page.
        paginationHelper = CreateEditMediaPickerPaginationHelper(newMediaItems)
        reGenerateTheListData()
    }

    /**
     * Rebuilds every row from scratch, so earlier focus flags are lost. It then focuses the
     * selected row with the highest order, or shows the unfocused content state.
     */
    internal fun reGenerateTheListData() {
        val mAdapterData = ArrayList<Any>()

        // add the first item; Add Photo trigger
        mAdapterData.add(CreateEditMediaPickerListItemAddPhoto)

        // check captured images
        for (mediaItem in mediaItemsFromCamera) {
            mAdapterData.add(
                CreateEditMediaPickerListItemPhoto(
                    false,
                    mediaItem
                )
            )
        }

        mAdapterData.addAll(fetchNextDataFromCache(0))

        _recyclerViewData.value = mAdapterData

        // More than one entry means there is something besides the Add Photo entry.
        if (mAdapterData.size > 1) {
            // check if already in selectedList
            var idx = -1
            var highestOrder = 0
            // The strict comparison keeps the first row on ties; with visible images ranked 1, 2
            // and 3, the row ranked 3 is focused, while a lone selected video ranks 1.
            for ((i, item) in mAdapterData.withIndex()) {
                if (item !is CreateEditMediaPickerBaseListItem) continue

                val order = getSelectionForItem(item.uri)
                if (order > highestOrder) {
                    idx = i
                    highestOrder = order
                }
            }

            if (highestOrder > 0) {
                focusItemInListAdapter(idx)
            } else {
                // UI_STATE_CONTENT is the list with nothing focused. It is also used when the list
                // holds only the Add Photo entry.
                _uiState.value = UI_STATE_CONTENT
            }
        } else {
            _uiState.value = UI_STATE_CONTENT
        }
    }

    /**
     * Sets the flag and notifies that row, then updates uiState before publishing the focused
     * item.
     */
    private fun focusItemInListAdapter(position: Int) {
        val data = _recyclerViewData.value ?: return

        if (position !in data.indices) return

        val item = data[position]
        if (item !is CreateEditMediaPickerBaseListItem) return

        item.isFocused = true
        sendEvent(Event.NotifyItemsChanged(hashSetOf(position)))

        updateUiStateAfterFocusedItemChanged(item)
        _focusedItem.value = item
    }

    /**
     * Videos get the video state, images ranked above 1 get the photo state, and rank 1 or
     * unselected images get the cover photo state.
     */
    private fun updateUiStateAfterFocusedItemChanged(item: CreateEditMediaPickerBaseListItem) {
        when (true) {
            (item is CreateEditMediaPickerListItemVideo) -> {
                _uiState.value = UI_STATE_CONTENT_VIDEO
            }
            (getSelectionForItem(item.uri) > 1) -> {
                _uiState.value = UI_STATE_CONTENT_PHOTO
            }
            else  -> {
                _uiState.value = UI_STATE_CONTENT_COVER_PHOTO
            }
        }
    }

    private fun unFocusItemInListAdapter() {
        val data = _recyclerViewData.value ?: return

        // Stops at the first focused row found, relying on at most one being focused.
        for ((i, item) in data.withIndex()) {
            if (item is CreateEditMediaPickerBaseListItem && item.isFocused) {
                item.isFocused = false
                sendEvent(Event.NotifyItemsChanged(hashSetOf(i)))

                break
            }
        }
    }

    /**
     * Only the selection map and that single row change; focus is handled by the caller.
     */
    private fun selectItemInListAdapter(position: Int) {
        val data = _recyclerViewData.value ?: return

        if (position !in data.indices) return

        val item = data[position]
        when (item) {
            is CreateEditMediaPickerListItemPhoto -> {
                item.uri?.let {
                    selectedMediaItemsMap[it] = item.mediaItem
                    sendEvent(Event.NotifyItemsChanged(hashSetOf(position)))
                }
            }
            is CreateEditMediaPickerListItemVideo -> {
                item.uri?.let {
                    selectedMediaItemsMap[it] = item.mediaItem
                    sendEvent(Event.NotifyItemsChanged(hashSetOf(position)))
                }
            }
        }
    }

    /**
     * Removing an item shifts the ranks of later images, so the whole list is refreshed instead of
     * one row.
     */
    private fun unSelectItemInListAdapter(position: Int) {
        val data = _recyclerViewData.value ?: return

        if (position !in data.indices) return

        val item = data[position]
        when (item) {
            is CreateEditMediaPickerListItemPhoto -> {
                item.uri?.let {
                    selectedMediaItemsMap.remove(it)
                    // After a photo is removed, the first remaining item may be a new cover and
                    // gets reset.
                    resetImageCropOptionsForCover()
                    sendEvent(Event.NotifyDataChanged)
                }
            }
            is CreateEditMediaPickerListItemVideo -> {
                item.uri?.let {
                    selectedMediaItemsMap.remove(it)
                    sendEvent(Event.NotifyDataChanged)
                }
            }
        }
    }

    /**
     * Only the first selected item in insertion order is touched, and only if it is an image; its
     * crop shape becomes square.
     */
    private fun resetImageCropOptionsForCover() {
        if (selectedMediaItemsMap.isNotEmpty()) {
            val item = selectedMediaItemsMap.values.firstOrNull()
            if (item?.isImage() == true) {
                item.cropShape = AdMediaItem.CROP_SHAPE_SQUARE
            }
        }
    }

    /**
     * Launched in viewModelScope and switched to mainDispatcher, so these events may arrive after
     * values set directly on _event.
     */
    private fun sendEvent(event: Event) {
        viewModelScope.launch {
            withContext(mainDispatcher) {
                _event.value = event
            }
        }
    }

    private fun canSelectNew(type: Int): Boolean {
        // Type 1 is a video: allowed only while no video is selected.
        if (type == 1) {
            return !isVideoItemSelected()
        }

        // Counts only images, so a selected video uses no image slot.
        val selectedMedia = selectedMediaItemsMap.filter { it.value.mediaType == AdMediaItem.TYPE_IMAGE }.size

        // can select up to 8 images if user is TM, else only 4
        return if (userPrefHelper.isMember() && selectedMedia < MAX_SELECTABLE_IMAGES_FOR_MEMBER) {
            true
        } else {
            (!userPrefHelper.isMember()) && (selectedMedia < MAX_SELECTABLE_IMAGES)
        }
    }

    private fun isVideoItemSelected(): Boolean {
        return selectedMediaItemsMap.values.any { it.isVideo() }
    }

    // permissions callbacks
    fun onPermissionsGranted() {
        // Shows content first, then loads buckets; every call starts a new fetch.
        _uiState.value = UI_STATE_CONTENT
        fetchBuckets()
    }

    fun onPermissionsCancelled() {
        // UI_STATE_NO_PERMISSION marks the list as not shown, which onNewMediaItemFromCamera
        // relies on.
        _uiState.value = UI_STATE_NO_PERMISSION
    }

    /**
     * Save the new Matrix to the image item
     * @param matrix the Matrix of the displayed image
     */
    fun onMatrixChanged(matrix: Matrix) {
        // Applies only when the focused row is a selected photo; an unselected focused image is
        // left unchanged.
        getFocusedImageItemInSelectedList()?.setMatrix(matrix)
    }

    /**
     * Programmatic change, so the event is marked not by user and no item is updated; returns
     * false when the shape is unchanged.
     */
    fun changeCropShapeTo(shape: Int): Boolean {
        var wasUpdated = false
        if (cropShape != shape) {
            cropShape = shape
            _event.value = Event.CropShapeChanged(cropShape, false)
            wasUpdated = true
        }

        return wasUpdated
    }

    /**
     * User clicked on Crop option
     * Need to update the view it is symbolising + the current shape saver (cropShape)
     */
    fun onChangeCropShapeClicked() {
        // Cycles 0, 1, 2, then back to 0; from 2 the next shape is 0.
        cropShape = (cropShape + 1) % 3

        _event.value = Event.CropShapeChanged(cropShape, true)
        // Sync the crop shape with the current selected item
        getFocusedImageItemInSelectedList()?.cropShape = cropShape
    }

    private fun getFocusedImageItemInSelectedList(): AdMediaItem? {
        // Returns the item stored in the selection map rather than the row's own copy, so edits
        // reach the final result.
        return (_focusedItem.value as? CreateEditMediaPickerListItemPhoto)?.uri?.let { selectedMediaItemsMap[it] }
    }

    fun saveFocusedImage(bitmap: Bitmap) {
        (_focusedItem.value as? CreateEditMediaPickerListItemPhoto)?.uri?.let {
            // The focused row's URI is the identifier that comes back as identifiableUri in
            // onFileSaved.
            saveFileManager.saveImage(bitmap, it)
        }
    }

    fun shouldExpandPhotoTips(): Boolean {
        // The first call returns true and stores the flag; every later call returns false.
        val shownExpanded = constPreferences.getBoolean("has_shown_expanded_photo_tips", false)
        if (!shownExpanded) {
            constPreferences.edit().putBoolean("has_shown_expanded_photo_tips", true).apply()
        }
        return !shownExpanded
    }

    override fun onCleared() {
        super.onCleared()

        saveFileManager.unregisterObserver(this)
    }

    /*
        Save file manager callbacks
     */
    override fun onFileSaved(identifiableUri: Uri, savedUri: Uri) {
        // Only selected items are updated; a raw image URI that is already set is kept, otherwise
        // it takes the saved URI.
        selectedMediaItemsMap[identifiableUri]?.also {
            it.imageUri = savedUri
            if (it.rawImageUri == null) it.rawImageUri = savedUri
        }
    }

    fun onDoneClicked() {
        // Waits until the save file manager reports it is stable. If any selected image still
        // lacks an imageUri, no result is sent.
        saveFileManager.checkIfStable {
            val hasMissingImage = selectedMediaItemsMap.values.any { it.mediaType == AdMediaItem.TYPE_IMAGE && it.imageUri == null }
            if (!hasMissingImage) {
                sendEvent(Event.ResultWithData(getSelectedMediaItems()))
            }
        }
    }

    /**
     * Required by SaveFileObserver and deliberately empty.
     */
    override fun onAdvertPrimaryImageSaved(primaryImageUri: Uri) {
        // Do nothing
    }

    /**
     * Save errors are not surfaced here; an image left without an imageUri blocks the result in
     * onDoneClicked.
     */
    override fun onSaveFileError(
        jobType: SaveFileManager.SaveFileJobType,
        identifiableUri: Uri?,
        message: String?
    ) {
        // Do nothing
    }
}
