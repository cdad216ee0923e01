/*
 * Backs a social-share screen. It turns incoming intent data into one-shot events and keeps the
 * image frame either story (9:16) or regular (4:5), fitting that ratio inside measured bounds. It
 * fetches a list of random images once and cycles through it, and it saves bitmaps to MediaStore
 * or exposes them through a FileProvider URI. The UI observes two streams: activeRandomImage for
 * the picked image, and event, which carries every Event through updateEvent. getSize returns null
 * until setInitialBound has supplied non-zero bounds.
 */
package com.solveren.tise.profile.viewmodel

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.Size
import androidx.annotation.StringRes
import androidx.core.content.FileProvider
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solveren.tise.R
import com.solveren.tise.domain.helpers.UserPrefHelper
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.miscellaneous.RandomImage
import com.solveren.tise.domain.repo.MediaStoreRepository
import com.solveren.tise.domain.repo.MiscellaneousRepository
import com.solveren.tise.domain.utils.Resource
import com.solveren.tise.utils.ImageUtils
import com.solveren.tise.utils.SingleLiveEvent
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SocialShareViewModel @Inject constructor(
    private val userPrefHelper: UserPrefHelper,
    private val miscellaneousRepository: MiscellaneousRepository,
    private val mainDispatcher: CoroutineDispatcher,
    private val mediaStoreRepository: MediaStoreRepository,
    private val cacheDir: File
) : ViewModel() {

    companion object {
        const val IMAGE_STORY_SIZE_ASPECT_X = 9
        const val IMAGE_STORY_SIZE_ASPECT_Y = 16
        const val IMAGE_REGULAR_SIZE_ASPECT_X = 4
        const val IMAGE_REGULAR_SIZE_ASPECT_Y = 5
    }

    /**
     * -1 means no random image has been shown yet; a successful fetch sets it to 0.
     */
    private var curRandomImagePos = -1
    /**
     * Readable from outside but changed only by onToggleImageSize; it starts in the regular 4:5
     * mode.
     */
    var isStorySize: Boolean = false
        private set

    /**
     * Stays 0x0 until setInitialBound runs; getSize treats any zero dimension as unknown bounds.
     */
    private var imageSize: Size = Size(0, 0)

    private val randomImages: ArrayList<RandomImage> = ArrayList()

    private val _activeRandomImage: MutableLiveData<Resource<RandomImage>> by lazy {
        MutableLiveData()
    }
    val activeRandomImage: LiveData<Resource<RandomImage>> get() = _activeRandomImage

    private val _event: SingleLiveEvent<Event> by lazy {
        SingleLiveEvent()
    }
    val event: LiveData<Event> get() = _event

    /**
     * A null or false flag emits nothing; a missing stored username becomes an empty string.
     */
    fun setFollowMe(followMe: Boolean?) {
        if (followMe == true) {
            val username: String = userPrefHelper.getUsername() ?: ""
            updateEvent(Event.ContextFollowMe(username = username))
        }
    }

    fun setImageUri(imageUri: Uri?) {
        if (imageUri != null) updateEvent(Event.ContextGenericShare(imageUri = imageUri))
    }

    /**
     * Emits ToggleImageSize with the current ratio without flipping isStorySize, so the UI can set
     * up its initial frame.
     */
    fun setInitialBound(width: Int, height: Int) {
        imageSize = Size(width, height)

        val aspectRatio: Pair<Int, Int> = getActiveAspectRatio()
        updateEvent(Event.ToggleImageSize(aspectX = aspectRatio.first, aspectY = aspectRatio.second, isStorySize = isStorySize))
    }

    fun getActiveAspectRatio(): Pair<Int, Int> {
        return if (isStorySize) IMAGE_STORY_SIZE_ASPECT_X to IMAGE_STORY_SIZE_ASPECT_Y
        else IMAGE_REGULAR_SIZE_ASPECT_X to IMAGE_REGULAR_SIZE_ASPECT_Y
    }

    /**
     * Takes the largest frame of the active ratio that fits the bounds. Width is tried first, and
     * height limits it if the result is too tall. Example: regular mode in 1080x1200 gives height
     * 1080/0.8=1350, which exceeds 1200, so the result is 960x1200. Story mode in 1080x2400 gives
     * 1080x1920.
     */
    fun getSize(): Size? {
        if (imageSize.width == 0 || imageSize.height == 0) return null
        else {
            // These float literals repeat the companion constants, so change both together.
            val aspectRatio: Float = if (isStorySize) 9.0F / 16.0F else 4.0F / 5.0F
            var width: Int = imageSize.width
            var height: Int = (width / aspectRatio).toInt()
            if (height > imageSize.height) {
                height = imageSize.height
                width = (height * aspectRatio).toInt()
            }

            return Size(width, height)
        }
    }

    /** Get shareable image uri **/
    fun getShareableImageUri(context: Context, bitmap: Bitmap): Uri? {
        // Not high quality, so the picture is compressed (JPEG quality 80).
        val saveUri: Uri? = ImageUtils.savePicture(context, bitmap, cacheDir, false)

        // A failed save or a URI without a path yields null. FileProvider.getUriForFile throws for
        // files outside its configured roots, and that exception also becomes null.
        return if (saveUri?.encodedPath == null) null
        else {
            try {
                val localFile = File(saveUri.encodedPath!!)
                FileProvider.getUriForFile(context, "com.solveren.tise.provider", localFile)
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * Each state from insertMedia is handled on mainDispatcher. A success without a URI is
     * reported the same way as an error, and loading states are ignored.
     */
    fun saveImageToGallery(bitmap: Bitmap, onComplete: (Uri) -> Unit) {
        viewModelScope.launch {
            mediaStoreRepository.insertMedia(bitmap = bitmap).collect { state ->
                withContext(mainDispatcher) {
                    when (state) {
                        is CallState.Success -> {
                            val imageUri: Uri? = state.data
                            if (imageUri != null) {
                                onComplete(imageUri)
                            } else {
                                updateEvent(Event.Error(messageRes = R.string.error_occurred_processing_image))
                            }
                        }
                        is CallState.Error -> {
                            updateEvent(Event.Error(messageRes = R.string.error_occurred_processing_image))
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * ImageSaved is emitted only after the insert reports a non-null URI.
     */
    fun onSaveImage(bitmap: Bitmap) {
        saveImageToGallery(bitmap = bitmap) {
            updateEvent(Event.ImageSaved)
        }
    }

    /**
     * The first call fetches the list; later calls advance through it circularly. Example: with 3
     * images and position 2, the next click shows index (2+1)%3=0. If the fetch returns an empty
     * list, nothing follows the loading state, and the next click fetches again.
     */
    fun onRandomImageClick() {
        if (randomImages.isEmpty()) {
            viewModelScope.launch {
                miscellaneousRepository.getRandomImages().collect { state ->
                    when (state) {
                        is CallState.LoadingFromNetwork -> _activeRandomImage.value = Resource.loading()
                        is CallState.Success -> {
                            // Clearing first keeps the list equal to the latest Success emission
                            // instead of appending duplicates.
                            randomImages.clear()
                            randomImages.addAll(state.data ?: emptyList())

                            if (randomImages.isNotEmpty()) {
                                curRandomImagePos = 0
                                _activeRandomImage.value = Resource.success(data = randomImages.first())
                            }
                        }
                        is CallState.Error -> _activeRandomImage.value = Resource.error(state.errorMessage)
                        else -> {}
                    }
                }
            }
        } else {
            curRandomImagePos = (curRandomImagePos.coerceAtLeast(0) + 1) % randomImages.size
            _activeRandomImage.value = Resource.success(randomImages[curRandomImagePos])
        }
    }

    /**
     * Emits the same event shape as setInitialBound, so the UI handles both through one path.
     */
    fun onToggleImageSize() {
        isStorySize = !isStorySize

        val aspectRatio: Pair<Int, Int> = if (isStorySize) IMAGE_STORY_SIZE_ASPECT_X to IMAGE_STORY_SIZE_ASPECT_Y
        else IMAGE_REGULAR_SIZE_ASPECT_X to IMAGE_REGULAR_SIZE_ASPECT_Y

        updateEvent(Event.ToggleImageSize(aspectX = aspectRatio.first, aspectY = aspectRatio.second, isStorySize = isStorySize))
    }

    /**
     * Events are set inside a launched coroutine on mainDispatcher, so they arrive asynchronously
     * rather than during the calling method.
     */
    private fun updateEvent(event: Event) {
        viewModelScope.launch {
            withContext(mainDispatcher) {
                _event.value = event
            }
        }
    }

    /**
     * These are the one-shot actions the screen reacts to. Error carries a string resource id, not
     * text.
     */
    sealed class Event {
        data class ContextFollowMe(val username: String): Event()
        data class ContextGenericShare(val imageUri: Uri): Event()
        data class ToggleImageSize(val aspectX: Int, val aspectY: Int, val isStorySize: Boolean): Event()
        object ImageSaved : Event()
        data class Error(@StringRes val messageRes: Int) : Event()
    }
}
