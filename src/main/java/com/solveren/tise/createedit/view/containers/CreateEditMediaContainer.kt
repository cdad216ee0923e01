/*
 * Runs the media step of an advert editor: a row of draggable thumbnails for photos and a video, a
 * square preview of the focused item, and the text overlays drawn on the cover photo. Clicking,
 * dragging, removing or setting items goes through updateFocusedMedia. It stores the new
 * activeImageIndex, animates the frame to the item's crop shape and loads the image with Coil. The
 * activeImageIndex observer then switches the edit controls or starts the ExoPlayer preview. Zoom,
 * crop and overlay changes all end in saveImageFile, which writes the edited frame through the
 * view model's saveFileManager. Four readiness flags block thumbnail clicks while that work is
 * pending.
 */
package com.solveren.tise.createedit.view.containers

import android.animation.LayoutTransition
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Typeface
import android.media.MediaMetadataRetriever
import android.os.Handler
import android.os.Looper
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.webkit.URLUtil
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.text.HtmlCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import coil.EventListener
import coil.ImageLoader
import coil.load
import coil.request.ImageRequest
import coil.request.SuccessResult

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.github.chrisbanes.photoview.OnMatrixChangedListener
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.ClippingMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.solveren.tise.R
import com.solveren.tise.adapters.AnyListAdapter
import com.solveren.tise.commons.notNullOrEmpty
import com.solveren.tise.commons.setDataSourceByNetworkCheck
import com.solveren.tise.createedit.model.AdMediaItem
import com.solveren.tise.createedit.model.AdvertField
import com.solveren.tise.createedit.model.MediaItemUIDimens
import com.solveren.tise.createedit.view.MediaThumbListAdapter
import com.solveren.tise.createedit.view.VideoThumbnailListAdapterDelegate
import com.solveren.tise.createedit.viewmodel.CreateEditTiseViewModel
import com.solveren.tise.createedit.viewmodel.CreateEditTiseViewModel.Event.ClearVideoStuff
import com.solveren.tise.createedit.viewmodel.CreateEditTiseViewModel.Event.ErrorState
import com.solveren.tise.createedit.viewmodel.CreateEditTiseViewModel.Event.SwitchToPrimaryImage
import com.solveren.tise.createedit.viewmodel.CreateEditTiseViewModel.Event.UpdateMediaItems
import com.solveren.tise.createedit.viewmodel.CreateEditTiseViewModel.Event.UpdateOverlayDetails
import com.solveren.tise.createedit.viewmodel.CreateEditTiseViewModel.Event.UpdateOverlayPriceText
import com.solveren.tise.createedit.viewmodel.CreateEditTiseViewModel.Event.UpdateOverlayTitle
import com.solveren.tise.databinding.LayoutCreateEditMediaBinding
import com.solveren.tise.databinding.LayoutCreateEditTipBinding
import com.solveren.tise.domain.helpers.VideoThumbnailsGenerator
import com.solveren.tise.domain.managers.AdOverlayDataManager
import com.solveren.tise.domain.managers.savefile.SaveCoverImageListener
import com.solveren.tise.domain.managers.savefile.SaveFileManager
import com.solveren.tise.domain.model.ad.overalys.Overlay
import com.solveren.tise.domain.model.ad.overalys.OverlaySet
import com.solveren.tise.domain.model.videothumbnail.VideoThumbnail
import com.solveren.tise.kotlinext.getBitmap
import com.solveren.tise.utils.OnStartDragListener
import com.solveren.tise.utils.ResizeAnimation
import com.solveren.tise.utils.SimpleItemTouchHelperCallback
import com.solveren.tise.utils.TiseCustomHtmlTagHandler
import com.solveren.tise.widgets.LinearLayoutWithViewModel
import com.solveren.tise.widgets.TiseTipLayout
import com.solveren.tise.widgets.videotrimmer.VideoTrimmerLayoutCallback

import java.util.Arrays

import kotlin.jvm.internal.Ref
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.roundToInt

import timber.log.Timber

/**
 * Acts as the thumbnail adapter's click and move listener, starts drags for it, and receives the
 * trimmer's range changes, so all list and trim callbacks land back in this class.
 */
class CreateEditMediaContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutWithViewModel<CreateEditTiseViewModel>(context, attrs, defStyleAttr), MediaThumbListAdapter.OnClickListener,
    MediaThumbListAdapter.ItemMovedCallback, OnStartDragListener, VideoTrimmerLayoutCallback {

    /**
     * Built by initPlayer and set to null by releasePlayer, so it is non-null only while a video
     * item is focused and previewing.
     */
    private var mExoPlayer: ExoPlayer? = null
    /**
     * Full-length source for the current local video, built in updateVideoUI; clippingMediaSource
     * wraps it with the trimmed range and is preferred by initPlayer when present.
     */
    private var videoMediaSource: MediaSource? = null
    private var clippingMediaSource: MediaSource? = null
    /**
     * Set once the thumbnail list has been built on first layout; together with
     * wasMediaListReadyNotified it lets the ready listener run at most once, whether it is
     * registered before or after that layout.
     */
    private var isMediaListReady: Boolean = false
    private var wasMediaListReadyNotified = false
    private var onMediaListReadyListener: (() -> Unit)? = null
    internal var onPhotoGuideClickedListener: (() -> Unit)? = null
    private var tipsLayout: TiseTipLayout? = null
    /**
     * Crop shape the frame is currently animated to (0 square, 1 narrow, 2 short);
     * updateImageFrame compares against it to skip a needless resize.
     */
    private var activeCropShape: Int = 0

    /**
     * Thumbnail clicks are accepted only when no cover save, primary save or overlay layout is
     * pending and the one-second settle window after setMediaItems has passed.
     */
    override fun isItemClickable(): Boolean {
        return isCoverImageReady && isPrimaryImageReady && isOverlaysReady
                && isMediaContainerReadyAfterSet
    }

    /**
     * Backs the horizontal strip of video frame thumbnails; its only delegate is added in
     * setupVideoThumbnailsListView once the width is known.
     */
    internal val delegatesManager by lazy { AdapterDelegatesManager<List<Any>>() }
    internal val thumbnailsAdapter by lazy { AnyListAdapter(delegatesManager) }
    /**
     * Position of the focused item in mediaListAdapter; -1 after clearMediaItems or while
     * setMediaItems rebuilds the list, null before anything is set.
     */
    private val activeImageIndex by lazy { MutableLiveData<Int>() }
    /**
     * Observed with observeForever in initView because the view has no lifecycle owner then;
     * onDetachedFromWindow removes it.
     */
    private val activeImageIndexObserver = Observer<Int> { updateEditorOptionsVisibility(it) }
    /**
     * One retriever is reused for every picked video to read its duration, and is released on
     * detach.
     */
    private val mediaMetadataRetriever = MediaMetadataRetriever()

    private var isCoverImageReady = true
    var isOverlaysReady = true
    var isPrimaryImageReady = true
    var isMediaContainerReadyAfterSet = true
    /**
     * Number of frame thumbnails to request for a video; 10 only until
     * setupVideoThumbnailsListView computes it from the real width.
     */
    private var thumbnailsCount: Int = 10

    /**
     * Passing this as parent attaches the inflated layout directly to this LinearLayout.
     */
    val binding = LayoutCreateEditMediaBinding.inflate(LayoutInflater.from(context), this)
    lateinit var mediaListAdapter: MediaThumbListAdapter
    private var itemTouchHelper: ItemTouchHelper? = null
    private lateinit var itemTouchCallback: SimpleItemTouchHelperCallback
    /**
     * Start position of the drag in progress, -1 when none; onItemReleased compares it with the
     * drop position.
     */
    private var positionOfItemBeingDragged = -1
    /**
     * Non-cover position touched by the last move, re-saved by onItemReleased and reset to -1
     * there.
     */
    private var lastMovedNonCoverPosition = -1
    internal val onMatrixChangeListener: OnMatrixChangedListener

    /**
     * Used only to reload network images for re-saving in reSaveAndUploadImageInBackground.
     */
    private val glideRequestManager: RequestManager? by lazy { Glide.with(this) }
    /**
     * The runnables are kept as single instances because removeCallbacks only cancels a pending
     * post of the same object, which is what makes the debounces work.
     */
    private val savePrimaryImageRunnable by lazy { Runnable { savePrimaryImage() } }
    private val saveImageRunnable by lazy { Runnable { saveImage() } }
    private val mediaContainerReadyDebounce by lazy { Runnable { isMediaContainerReadyAfterSet = true } }
    /**
     * One main-thread handler carries both save debounces and the settle timer of setMediaItems.
     */
    private var saveImageDebounceHandler = Handler(Looper.getMainLooper())

    /**
     * Both observers are built once from factories given this container, registered in
     * readyToObserve and unregistered in onDetachedFromWindow.
     */
    private val saveFileObserver by lazy { SaveFileObserverFactory(this)() }

    private val thumbnailsObserver by lazy { ThumbnailsObserverFactory(this)() }

    init {
        orientation = VERTICAL
        // Animating CHANGING transitions makes size changes of children, such as the preview
        // appearing or hiding, animate instead of jumping.
        layoutTransition = LayoutTransition().apply { enableTransitionType(LayoutTransition.CHANGING) }
        // tipsLayout stays null until showTip inflates the stub; this listener captures the
        // inflated view.
        binding.viewstubAddPhotosTips.setOnInflateListener { _, inflated ->
            tipsLayout = LayoutCreateEditTipBinding.bind(inflated).root
        }
        // Fires on each zoom or pan of the preview: the current supplementary matrix is stored in
        // the focused item, and saveImageFile(index, true, true) schedules the saves for that
        // position.
        onMatrixChangeListener = OnMatrixChangedListener {
            val matrix = Matrix()
            binding.imageView.attacher.getSuppMatrix(matrix)
            val index = activeImageIndex.value ?: return@OnMatrixChangedListener
            mediaListAdapter.getItem(index)?.run {
                setMatrix(matrix)
                mediaListAdapter.replaceItemAt(index, this, false)
                saveImageFile(index, true, true)
            }
        }
        initView()
    }

    private fun initView() {
        // Layout-dependent setup waits until the container has a non-zero width, then removes the
        // listener so the list and sizes are set up only once.
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (width > 0) {
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                    setupMediaListView(width)

                    // The preview is a square inset by _16sdp on each side; for a 1080 px width
                    // and _16sdp of 48 px it is 984 px.
                    val actualMediaSize = width - (context.resources.getDimensionPixelSize(R.dimen._16sdp) * 2)
                    // Wrapper and layout start at the same square; only the wrapper is later
                    // resized by updateImageFrame to show crop shapes.
                    binding.imageWrapper.layoutParams.apply {
                        this.width = actualMediaSize
                        height = actualMediaSize
                    }
                    binding.imageLayout.layoutParams.apply {
                        this.width = actualMediaSize
                        height = actualMediaSize
                    }
                    setupVideoThumbnailsListView(actualMediaSize)
                }
            }
        })

        // Images fill the square by centre crop, and PhotoView's single-finger dragging is turned
        // off.
        binding.imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        binding.imageView.setSingleTouchDragEnabled(false)
        binding.imageView.setOnMatrixChangeListener(onMatrixChangeListener)
        // From here on every change of activeImageIndex reruns updateEditorOptionsVisibility.
        activeImageIndex.observeForever(activeImageIndexObserver)
        initEditorOptions()
        binding.playerView.setControllerAutoShow(true)
        binding.playerView.setControllerHideOnTouch(true)
        binding.playerView.useController = true
        initDescriptionText()
    }

    /**
     * The description is HTML whose custom tag the handler turns into a ClickableSpan;
     * LinkMovementMethod is what lets that span receive taps, which go to
     * onPhotoGuideClickedListener.
     */
    private fun initDescriptionText() {
        binding.tvDescription.isVisible = true
        binding.tvDescription.movementMethod = LinkMovementMethod.getInstance()
        binding.tvDescription.text = HtmlCompat.fromHtml(
            resources.getString(R.string.create_main_photo_guide_description),
            HtmlCompat.FROM_HTML_MODE_LEGACY,
            null,
            object : TiseCustomHtmlTagHandler() {
                override fun getSpans(inlineTag: Int, tag: String): List<Any> = arrayListOf(
                    object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            onPhotoGuideClickedListener?.invoke()
                        }
                    }
                )
            }
        )
    }

    /**
     * Fits whole thumbnails into the strip and stretches them to fill it. Example: innerWidth 905
     * and thumbWidth 70 give 12 thumbs, each 905 / 12 = 75 px wide (integer division), and
     * thumbnailsCount = ceil(905 / 75) = 13. The count is used when updateVideoUI requests
     * thumbnails.
     */
    private fun setupVideoThumbnailsListView(parentWidth: Int) {
        val innerWidth = parentWidth - context.resources.getDimensionPixelSize(R.dimen._28sdp)

        val thumbWidth = context.resources.getDimensionPixelSize(R.dimen._24sdp)

        val width = innerWidth / (innerWidth / thumbWidth)
        val count = innerWidth * 1.0
        thumbnailsCount = ceil(count / width).toInt()

        delegatesManager.addDelegate(VideoThumbnailListAdapterDelegate(width))
        binding.videoThumbs.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.videoThumbs.adapter = thumbnailsAdapter
    }

    private fun initEditorOptions() {
        // The button cycles the shape 0 → 1 → 2 → 0; it does nothing on the cover, which is kept
        // square.
        binding.btnResizeFrame.setOnClickListener {
            if (activeImageIndex.value == 0) return@setOnClickListener
            updateImageFrame((activeCropShape + 1) % 3)
        }
        // These buttons only ask the view model for changes; a new overlay set comes back through
        // currentOverlaySet and updateOverlay.
        binding.btnReset.setOnClickListener { viewModel?.onResetOverlay() }
        binding.btnChangePosition.setOnClickListener { viewModel?.onChangeOverlayPosition() }
        binding.btnChangeColor.setOnClickListener { viewModel?.onChangeOverlayColor() }
        binding.btnChangeFont.setOnClickListener { viewModel?.onChangeOverlayFont() }
        binding.promptMembershipPurchase.setOnClickListener { viewModel?.onRequireMembership() }
    }

    /**
     * Shape 0 is square, 1 is 75 % wide and 2 is 75 % high. Example: a 984 px frame with shape 1
     * becomes 738 × 984. If the shape is unchanged, the callback runs at once. Otherwise it runs
     * after the 300 ms resize, which, if the item's own shape differs, stores the shape, clears
     * the matrix and saves. The index is
     * captured before the animation starts.
     */
    private fun updateImageFrame(
        cropShape: Int,
        onCropShapeUpdated: ((index: Int) -> Unit)? = null
    ) {
        // Without a focused index nothing is resized or reported.
        val index = activeImageIndex.value ?: return
        if (activeCropShape == cropShape) {
            onCropShapeUpdated?.invoke(index)
            return
        }
        activeCropShape = cropShape
        // Posting waits for a layout pass so imageLayout.width is measured before the target size
        // is derived from it.
        binding.imageLayout.post {
            val size = binding.imageLayout.width
            val pair = when (cropShape) {
                0 -> size to binding.imageLayout.width
                1 -> (size * .75f).toInt() to binding.imageLayout.width
                else -> binding.imageLayout.width to (size * .75f).toInt()
            }
            val (newWidth, newHeight) = pair
            ResizeAnimation(binding.imageWrapper, newWidth, newHeight).apply {
                duration = 300
                setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {}
                    override fun onAnimationEnd(animation: Animation?) {
                        mediaListAdapter.getItem(index)!!.apply {
                            if (this.cropShape != cropShape) {
                                this.cropShape = cropShape
                                matrixValues = null
                                mediaListAdapter.replaceItemAt(index, this, false)
                                saveImageFile(index, true, isOverlaysReady)
                            }
                        }
                        // Runs after any item update, so when called from updateFocusedMedia the
                        // image loads into a frame that already has its final size.
                        onCropShapeUpdated?.invoke(index)
                    }

                    override fun onAnimationRepeat(animation: Animation?) {}
                })
                binding.imageWrapper.startAnimation(this)
            }
        }
    }

    /**
     * Reruns on each focus change. The player is always released first and rebuilt only for a
     * video, so moving focus away stops playback. Cover images get the cover options and overlays,
     * other images get the frame options, and videos get the player.
     */
    private fun updateEditorOptionsVisibility(index: Int) {
        if (!::mediaListAdapter.isInitialized) return
        val item = mediaListAdapter.getItem(index) ?: return
        binding.playerView.isVisible = false
        releasePlayer()
        binding.layoutCoverPhotoEditOptions.isVisible = index == 0 && item.isImage()
        binding.layoutOtherPhotoEditOptions.apply {
            when {
                item.isVideo() -> {
                    binding.playerView.isVisible = true
                    initPlayer()
                    this.isVisible = false
                }
                index == 0 -> this.isVisible = false
                else -> this.isVisible = true
            }
        }
        // Video editing controls stay hidden only for a video whose URI is a network URL;
        // onSelectedVideoRangeChanged also ignores such videos.
        binding.layoutVideoEdit.isVisible =
            (!item.isVideo() || !URLUtil.isNetworkUrl(item.identifiableUri.toString()))
        binding.overlayView.isInvisible = !(index == 0 && item.isImage())
        // The membership prompt can appear only on the cover image and only when the view model
        // reports that the overlay needs membership.
        binding.promptMembershipPurchase.isVisible = (index == 0 && item.isImage() &&
                viewModel?.requiresMembershipForOverlay() == true)
    }

    /**
     * Fits four thumbnails and seven _8sdp gaps across the width. Example: width 1080 and _8sdp of
     * 24 px give containerWidth 912, mediaWidth 228, mediaHeight 248, overlayPlaceholderSize (912
     * − 248) / 3 = 221 and selectionViewSize (248 − 221) / 2 = 13.
     */
    private fun setupMediaListView(width: Int) {
        val containerWidth = width - (context.resources.getDimensionPixelSize(R.dimen._8sdp) * 7)
        val mediaWidth = containerWidth / 4
        val mediaHeight = (mediaWidth * 1.09f).toInt()
        val overlayPlaceholderSize = (containerWidth - mediaHeight) / 3
        val selectionViewSize = (mediaHeight - overlayPlaceholderSize) / 2
        val uiDimens = MediaItemUIDimens(mediaWidth, mediaHeight, overlayPlaceholderSize, selectionViewSize)
        mediaListAdapter = MediaThumbListAdapter(context, emptyList(), uiDimens, this, this)

        binding.mediaThumbsList.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = mediaListAdapter
            // With no item animator, the frequent state and drag updates redraw items in place.
            itemAnimator = null
        }
        itemTouchCallback = SimpleItemTouchHelperCallback(mediaListAdapter)
        itemTouchHelper = ItemTouchHelper(itemTouchCallback)
        itemTouchHelper?.attachToRecyclerView(binding.mediaThumbsList)
        // The flag is set before clearMediaItems fills the default slots, so a listener registered
        // later sees the list as ready.
        isMediaListReady = true
        clearMediaItems()
        onMediaListReadyListener?.let {
            it.invoke()
            wasMediaListReadyNotified = true
        }
    }

    /**
     * An empty list shows three empty photo slots followed by one empty video slot.
     */
    private fun getDefaultMediaItems(): MutableList<AdMediaItem> {
        val items = mutableListOf<AdMediaItem>()
        repeat(3) {
            items.add(AdMediaItem())
        }
        items.add(AdMediaItem(mediaType = AdMediaItem.TYPE_VIDEO))
        return items
    }

    /**
     * Tapping an empty slot asks the view model to pick media instead of focusing it. Refocusing
     * the same index is skipped unless the callbacks request a reset. Otherwise the index is
     * stored, thumbnail states are updated on the next frame, the frame is resized to the item's
     * crop shape, and only then is the image loaded.
     */
    private fun updateFocusedMedia(adapterPosition: Int, callbacks: UpdateMediaItemCallbacks? = null) {
        if (!::mediaListAdapter.isInitialized) return
        mediaListAdapter.getItem(adapterPosition)?.let {
            if (it.identifiableUri == null) {
                viewModel?.onPickMedia(it)
                return
            }
            val oldValue = activeImageIndex.value
            if (oldValue == adapterPosition && callbacks?.shouldResetItem() != true) return

            activeImageIndex.value = adapterPosition
            post {
                mediaListAdapter.items.forEachIndexed { pos, item ->
                    if (pos == adapterPosition) {
                        item.state = AdMediaItem.STATE_ACTIVE
                        mediaListAdapter.replaceItemAt(pos, item)
                    } else {
                        if (item.state != AdMediaItem.STATE_NOT_ACTIVE) {
                            item.state = AdMediaItem.STATE_NOT_ACTIVE
                            mediaListAdapter.replaceItemAt(pos, item)
                        }
                    }
                }
            }

            // The matrix listener writes into whatever index is active, which is already the new
            // one. Detaching it while the drawable is swapped keeps the reset matrix from
            // overwriting the new item's stored zoom. loadImage reattaches it after the load
            // succeeds.
            binding.imageView.setOnMatrixChangeListener(null)
            binding.imageView.setImageDrawable(null)
            updateImageFrame(it.cropShape) { _ ->
                showImage(it, callbacks)
            }
        }
    }

    override fun onClickMediaThumb(adapterPosition: Int) = updateFocusedMedia(adapterPosition)

    /**
     * Each flag defaults to false; callers override only the steps that the load should trigger
     * once the image is shown.
     */
    internal abstract class UpdateMediaItemCallbacks {
        open fun shouldUpdateOverlay(): Boolean = false
        open fun shouldSavePrimaryImage(): Boolean = false
        open fun shouldSaveCoverImage(): Boolean = false
        open fun shouldResetItem(): Boolean = false
    }

    /**
     * A loader is built for each call so its listener can capture this item and callbacks.
     * Hardware bitmaps are disallowed because they cannot be drawn onto a software Canvas.
     */
    private fun loadImage(
        item: AdMediaItem,
        callbacks: UpdateMediaItemCallbacks?
    ) {
        val imageLoader = ImageLoader.Builder(context)
            .allowHardware(false)
            .placeholder(R.drawable.bg_placeholder)
            .error(R.drawable.bg_placeholder)
            .allowRgb565(true)
            .eventListener(object : EventListener {
                // The stored matrix is applied before the listener is reattached, so restoring a
                // zoom is not recorded and saved as a new edit.
                override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                    item.matrixValues?.let { values ->
                        binding.imageView.setSuppMatrix(Matrix().apply { setValues(values) })
                    }
                    binding.imageView.setOnMatrixChangeListener(onMatrixChangeListener)
                    if (callbacks == null) return
                    if (callbacks.shouldUpdateOverlay()) {
                        // With no overlay set yet (a new advert), the defaults are applied.
                        viewModel?.currentOverlaySet?.value?.let { updateOverlay(it) } ?: viewModel?.onResetOverlay()
                    }
                    // Saves target whichever index is active when the load finishes.
                    val index = activeImageIndex.value ?: return
                    if (callbacks.shouldSavePrimaryImage() || callbacks.shouldSaveCoverImage()) {
                        saveImageFile(index, callbacks.shouldSavePrimaryImage(), callbacks.shouldSaveCoverImage())
                    }
                }
            })
            .build()
        // Requesting the view's own size is why showImage delays the load until the preview has
        // been laid out.
        binding.imageView.load(item.rawImageUri, imageLoader) {
            size(binding.imageView.width, binding.imageView.height)
        }
    }

    private fun showImage(
        item: AdMediaItem,
        callbacks: UpdateMediaItemCallbacks?
    ) {
        // While mediaLayout is hidden the image view has no size yet; posting after making it
        // visible lets it be measured first.
        if (binding.mediaLayout.isVisible == false) {
            binding.mediaLayout.isVisible = true
            binding.imageView.post { loadImage(item, callbacks) }
        } else loadImage(item, callbacks)
    }

    /**
     * The primary image is captured from imageWrapper, the cropped frame, after a post so pending
     * layout is applied first.
     */
    internal fun savePrimaryImage() {
        binding.imageWrapper.post {
            viewModel?.saveFileManager?.saveAdvertPrimaryImage(binding.imageWrapper.getBitmap())
        }

    }

    /**
     * Clears isPrimaryImageReady, which blocks thumbnail clicks until the flag is set true again.
     * A burst of changes within 50 ms of each other produces a single save 50 ms after the last
     * one.
     */
    private fun savePrimaryImageWithDebounce() {
        isPrimaryImageReady = false
        saveImageDebounceHandler.removeCallbacks(savePrimaryImageRunnable)
        saveImageDebounceHandler.postDelayed(savePrimaryImageRunnable, DEBOUNCE_PERIOD_SAVE_IMAGE)
    }

    /**
     * Skipped when nothing is focused, the item has no identifiable URI, or the frame is hidden or
     * unmeasured. The frame bitmap is saved under the item's identifiableUri.
     */
    internal fun saveImage() {
        if (!::mediaListAdapter.isInitialized) return
        val index = activeImageIndex.value ?: return
        val item = mediaListAdapter.getItem(index) ?: return
        val uri = item.identifiableUri ?: return
        if (!binding.imageLayout.isVisible || binding.imageLayout.width <= 0) return
        viewModel?.saveFileManager?.saveImage(binding.imageWrapper.getBitmap(), uri)
    }

    private fun saveImageWithDebounce() {
        saveImageDebounceHandler.removeCallbacks(saveImageRunnable)
        saveImageDebounceHandler.postDelayed(saveImageRunnable, DEBOUNCE_PERIOD_SAVE_IMAGE)
    }

    /**
     * Runs only for the cover at index 0. The bitmap of imageLayout is requested through the
     * listener rather than passed in, and isCoverImageReady stays false until onSaved reports
     * completion.
     */
    private fun saveCoverImage() {
        if (!::mediaListAdapter.isInitialized) return
        val index = activeImageIndex.value ?: return
        val item = mediaListAdapter.getItem(index) ?: return
        val uri = item.identifiableUri ?: return
        if (!binding.imageLayout.isVisible || binding.imageLayout.width <= 0 || index != 0) return
        isCoverImageReady = false
        viewModel?.saveFileManager?.saveCoverImage(uri, object : SaveCoverImageListener {
            override fun getCoverImageBitmap(): Bitmap {
                return binding.imageLayout.getBitmap()
            }

            override fun onSaved() {
                isCoverImageReady = true
            }
        })
    }

    /**
     * For the cover, a content change saves both the debounced primary image and the cover, an
     * overlay-only change saves just the cover, and with both false nothing is saved. Any other
     * position always gets a debounced image save, whatever the flags say.
     */
    internal fun saveImageFile(position: Int, didUpdate: Boolean, isUpdatedOverlay: Boolean) {
        if (position == 0) {
            if (didUpdate) {
                savePrimaryImageWithDebounce()
                saveCoverImage()
            } else if (isUpdatedOverlay) {
                saveCoverImage()
            }
        } else saveImageWithDebounce()
    }

    /**
     * Removal cancels that item's pending saves, rebuilds the slots from the remaining items,
     * moves focus, refreshes drag limits and finally tells the view model. If no media is left,
     * the list returns to the default empty slots.
     */
    override fun onRemoveMediaThumb(adapterPosition: Int) {
        if (!::mediaListAdapter.isInitialized) return
        val item = mediaListAdapter.deleteItemAt(adapterPosition) ?: return
        if (adapterPosition == 0) viewModel?.saveFileManager?.cancelJob(SaveFileManager.SaveFileJobType.PRIMARY_IMAGE)
        if (item.isVideo()) clearOldVideoStuff()
        viewModel?.saveFileManager?.cancelJob(SaveFileManager.SaveFileJobType.IMAGE, item.identifiableUri)
        if (!mediaListAdapter.hasAnyMediaData()) {
            clearMediaItems()
        } else {
            // Rebuilding from the non-empty items recomputes the number of empty slots and the
            // video slot for the new counts.
            val actualItems = mediaListAdapter.items.filter { !it.isEmpty() }
            mediaListAdapter.setItems(generateMediaItems(actualItems))
            var hasBeenHandledInLoop = false
            // After the cover is removed, the new first item is refocused: a video is only reset,
            // an image is also saved as primary and cover. When a first item exists, the fallback
            // below is skipped, even if that item is an empty slot.
            if (adapterPosition == 0) {
                val firstVideoIndex = mediaListAdapter.getItem(0)
                if (firstVideoIndex != null) {
                    hasBeenHandledInLoop = true
                    if (firstVideoIndex.isVideo() && !firstVideoIndex.isEmpty()) {
                        updateFocusedMedia(0, object : UpdateMediaItemCallbacks() {
                            override fun shouldResetItem(): Boolean = true
                        })
                    } else if (firstVideoIndex.rawImageUri != null) {
                        updateFocusedMedia(0, object : UpdateMediaItemCallbacks() {
                            override fun shouldSavePrimaryImage(): Boolean = true
                            override fun shouldSaveCoverImage(): Boolean = true
                            override fun shouldResetItem(): Boolean = true
                        })
                    }
                }
            }
            // Walks back from the old active index to the nearest item that has an image URI.
            // Example: active index 2 looks at 2, then 1, then 0. If that lands on a non-square
            // cover image, the image is made square and re-saved as primary and cover.
            if (!hasBeenHandledInLoop) {
                activeImageIndex.value?.let { index ->
                    var newIndex = index
                    var isExecuted = false
                    while (newIndex >= 0 && !isExecuted) {
                        mediaListAdapter.getItem(newIndex)?.let {
                            if (it.rawImageUri != null) {
                                var shouldUpdateCoverImage = false
                                if (newIndex == 0 && it.isImage() && it.cropShape != AdMediaItem.CROP_SHAPE_SQUARE) {
                                    shouldUpdateCoverImage = true
                                    it.cropShape = AdMediaItem.CROP_SHAPE_SQUARE
                                    mediaListAdapter.replaceItemAt(0, it, false)
                                }
                                updateFocusedMedia(newIndex, object : UpdateMediaItemCallbacks() {
                                    override fun shouldSavePrimaryImage(): Boolean = shouldUpdateCoverImage
                                    override fun shouldSaveCoverImage(): Boolean = shouldUpdateCoverImage
                                    override fun shouldResetItem(): Boolean = true
                                })
                                isExecuted = true
                            }
                        }
                        newIndex--
                    }
                }
            }
            updateDisabledDragPosition()
        }
        // The view model receives the removed item before reset is called on it.
        viewModel?.onMediaItemRemoved(item)
        item.reset(context)
    }

    /**
     * Restores the three photo slots and the video slot, reports an empty list, sets focus to -1,
     * hides the preview and stops any playback.
     */
    private fun clearMediaItems() {
        mediaListAdapter.setItems(getDefaultMediaItems())
        viewModel?.onMediaListUpdated(emptyList())
        activeImageIndex.value = -1
        binding.imageView.setImageDrawable(null)
        binding.mediaLayout.isVisible = false
        releasePlayer()
    }

    /**
     * Any alignment other than "left" or "right", including null, centres the text.
     */
    private fun getGravity(textAlignment: String?) = when (textAlignment) {
        "left" -> Gravity.START
        "right" -> Gravity.END
        else -> Gravity.CENTER_HORIZONTAL
    }

    /**
     * The logo is hidden while its layout params change and shown again on the next frame. A y
     * above 50 (percent of the frame) pins it to the bottom. Example: "left" with y 80 gives START
     * | BOTTOM, and y 30 gives START alone.
     */
    private fun updateLogoOverlay(overlaySpec: Overlay.Spec) {
        binding.logoOverlay.isInvisible = true

        val textAlignmentGravity = getGravity(overlaySpec.textAlignment)

        val yGravity = when {
            overlaySpec.getY() > 50f -> Gravity.BOTTOM
            else -> 0
        }
        val gravity = textAlignmentGravity or yGravity
        binding.logoOverlay.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT,
            gravity
        )
        binding.logoOverlay.post { binding.logoOverlay.isVisible = true }
    }

    interface OverlayUpdateCompletionCallback {
        fun onUpdated()
    }

    /**
     * Positions one overlay text in percent of imageLayout's width on both axes, so the cover is
     * assumed square. Example: width 984, maxWidth 80 and x 50 give a 787 px box whose left edge
     * is 492 − 393.5 = 98.5. Text auto-sizes to fill the box, and the view shows again only after
     * two posted layout passes; onUpdated runs once at the end.
     */
    private fun updateTextViewOverlay(
        textView: TextView,
        overlaySpec: Overlay.Spec,
        overlaySet: OverlaySet,
        fontFamily: String,
        type: String,
        onUpdated: OverlayUpdateCompletionCallback? = null
    ) {
        textView.isInvisible = true
        val textAlignmentGravity = getGravity(overlaySpec.textAlignment)

        // Upper-casing rewrites the view's text itself, so the change stays until new text is set.
        if (overlaySpec.isUpperCase()) textView.text = "${textView.text}".uppercase()

        // Font families starting with "tf-" use icomoon.ttf; others are looked up, with
        // Roboto-regular.ttf as the fallback.
        var finalTypefacePath = "fonts/"
        finalTypefacePath += if (fontFamily.matches("(tf-).*".toRegex())) "icomoon.ttf"
        else AdOverlayDataManager.getFontRes(fontFamily) ?: "Roboto-regular.ttf"

        // For the title, Pacifico-Regular gets a trailing space added and every other font has a
        // single trailing space dropped, so switching fonts does not pile up spaces.
        if (type == "title") {
            val titleText = textView.text.toString()
            if (fontFamily == "Pacifico-Regular") {
                if (!titleText.endsWith(' ')) textView.append(" ")
            } else if (titleText.endsWith(' ')) textView.text = titleText.dropLast(1)
        }

        textView.typeface = Typeface.createFromAsset(resources.assets, finalTypefacePath)
        val bitmapWidth = binding.imageLayout.width
        val boxWidth = ((overlaySpec.getMaxWidth() / 100f) * bitmapWidth).roundToInt()
        val boxHeight = ((overlaySpec.getMaxHeight() / 100f) * bitmapWidth).roundToInt()
        textView.layoutParams = FrameLayout.LayoutParams(boxWidth, boxHeight)
        textView.maxWidth = boxWidth
        textView.maxHeight = boxHeight

        // Padding comes from percentages of the frame width and is capped at _6sdp; fillable specs
        // get no vertical padding for certain fonts and always for price and subtitle.
        val paddingMax = context.resources.getDimensionPixelSize(R.dimen._6sdp)
        val paddingH = ((overlaySpec.getHorizontalPadding() / 100f) * bitmapWidth).roundToInt().coerceAtMost(paddingMax)
        var paddingV = ((overlaySpec.getVerticalPadding() / 100f) * bitmapWidth).roundToInt().coerceAtMost(paddingMax)

        if (overlaySpec.isFillable() && AdOverlayDataManager.shouldHaveNoVerticalPadding(fontFamily)) paddingV = 0

        if (overlaySpec.isFillable() && (type == "price" || type == "subtitle")) {
            paddingV = 0
        }

        textView.setPadding(paddingH, paddingV, paddingH, paddingV)
        // Uniform auto-size from 8 to 500 sp in 1 sp steps makes the text as large as the fixed
        // box allows.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
            textView,
            8,
            500,
            1,
            TypedValue.COMPLEX_UNIT_SP
        )

        val x = ((overlaySpec.getX() / 100f) * bitmapWidth) - boxWidth / 2f
        val y = ((overlaySpec.getY() / 100f) * bitmapWidth) - boxHeight / 2f
        textView.x = x
        textView.y = y

        // First pass: the text auto-sizes in the full box and its size is captured for the shadow.
        // The width then becomes WRAP_CONTENT. After that layout the view is realigned inside the
        // original box. Example: box 787, measured 400, centred: x = 98.5 + 193.5 = 292.
        textView.post {
            val textSize = textView.textSize
            textView.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, boxHeight)
            textView.post {
                textView.x = when (textAlignmentGravity) {
                    Gravity.END -> x + (boxWidth - textView.measuredWidth)
                    Gravity.CENTER_HORIZONTAL -> x + ((boxWidth - textView.measuredWidth) / 2f)
                    else -> x
                }

                // Only a fillable spec in a set that is not shadable gets flat text; every other
                // case gets 0.05 letter spacing and a black shadow at alpha 153 (60 %) with radius
                // textSize / 6, for example 10 px for 60 px text.
                if (!overlaySet.shadable && overlaySpec.isFillable()) {
                    textView.letterSpacing = .0f
                    textView.setShadowLayer(0f, 0f, 0f, Color.TRANSPARENT)
                } else {
                    textView.letterSpacing = .05f
                    textView.setShadowLayer(textSize / 6, 0f, 0f, Color.argb(153, 0, 0, 0))
                }

                textView.setTextColor(
                    if (overlaySpec.isFillable()) overlaySet.foregroundColor
                    else Color.WHITE
                )
                textView.setBackgroundColor(
                    if (overlaySpec.isFillable()) overlaySet.backgroundColor
                    else Color.TRANSPARENT
                )

                // Blank text leaves the view invisible, but completion is still reported so
                // counters waiting on it can finish.
                val text = textView.text.trim()
                if (text.isNotEmpty()) {
                    textView.isVisible = true
                }
                onUpdated?.onUpdated()
            }
        }
        // Marks the view as laid out at least once; updateOverlayText relayouts only views
        // carrying this tag.
        textView.tag = true
    }

    /**
     * Lays out logo, title, detail and price for a new overlay set. The shared callback counts the
     * three text completions; at the third, isOverlaysReady is set again and the cover is re-saved
     * with the new overlays. Later calls to the same callback do nothing.
     */
    internal fun updateOverlay(overlaySet: OverlaySet) {
        isOverlaysReady = false
        binding.overlayView.isInvisible = true
        updateLogoOverlay(overlaySet.overlay.logoIcon)
        binding.titleOverlay.text = viewModel?.getAdData()?.title
        val callback = object : OverlayUpdateCompletionCallback {
            private var counter = 0
            override fun onUpdated() {
                if (++counter == 3) {
                    isOverlaysReady = true
                    saveImageFile(0, false, true)
                }
            }
        }
        updateTextViewOverlay(
            binding.titleOverlay,
            overlaySet.overlay.title,
            overlaySet,
            overlaySet.titleFont,
            "title",
            callback
        )

        binding.detailOverlay.text = viewModel?.getAdData()?.detail
        updateTextViewOverlay(
            binding.detailOverlay,
            overlaySet.overlay.detail,
            overlaySet,
            overlaySet.detailFont,
            "subtitle",
            callback
        )

        binding.priceOverlay.text = viewModel?.getPriceOverlayText()
        updateTextViewOverlay(
            binding.priceOverlay,
            overlaySet.overlay.price,
            overlaySet,
            overlaySet.priceFont,
            "price",
            callback
        )
        binding.overlayView.isVisible = true
        binding.promptMembershipPurchase.isVisible = viewModel?.requiresMembershipForOverlay() == true
    }

    /**
     * Updates the item only when its handle visibility actually changes.
     */
    private fun updateHandlerVisibilityForFirstItem(showHandler: Boolean) {
        val firstItem = mediaListAdapter.getItem(0)
        if (firstItem == null || firstItem.showHandler == showHandler) return
        firstItem.showHandler = showHandler
        mediaListAdapter.updateItem(firstItem)
    }

    /**
     * Forces a reload of the target; primary and cover images are re-saved only when the target is
     * the cover.
     */
    private fun decideFocusAndCoverImage(position: Int) = updateFocusedMedia(position, object : UpdateMediaItemCallbacks() {
        override fun shouldSavePrimaryImage(): Boolean = position == 0
        override fun shouldSaveCoverImage(): Boolean = position == 0
        override fun shouldResetItem(): Boolean = true
    })

    /**
     * Called when a drag starts. Dragging a video that is not at 0 hides the cover's handle. The
     * dragged item becomes the active-looking item and the previous one is dimmed, although
     * activeImageIndex itself is not changed here.
     */
    override fun onItemSelected(position: Int) {
        positionOfItemBeingDragged = position
        Timber.i("onItemSelected: $position")
        val newItem = mediaListAdapter.getItem(position) ?: return
        if (newItem.isVideo() && position > 0) updateHandlerVisibilityForFirstItem(false)
        if (activeImageIndex.value != position) {
            newItem.state = AdMediaItem.STATE_ACTIVE
            val currentActivePos = activeImageIndex.value ?: -1
            val curActiveItem = mediaListAdapter.getItem(currentActivePos)
            if (curActiveItem != null) {
                curActiveItem.state = AdMediaItem.STATE_NOT_ACTIVE
                mediaListAdapter.updateItem(curActiveItem)
            }
        }
        newItem.isDragging = true
        mediaListAdapter.updateItem(newItem)
    }

    /**
     * Called on drop. If the cover was dragged away, position 0 is refocused and its images
     * re-saved. Any drag involving position 0 also re-saves the non-cover item recorded by
     * onItemMoved.
     */
    override fun onItemReleased(position: Int) {
        Timber.i("onItemReleased: $position")
        updateHandlerVisibilityForFirstItem(true)
        mediaListAdapter.getItem(position)?.run {
            isDragging = false
            mediaListAdapter.updateItem(this)
        }
        val previousIndex = positionOfItemBeingDragged
        if (previousIndex == 0 && position > 0) decideFocusAndCoverImage(0)
        if (previousIndex == 0 || position == 0)
            reSaveAndUploadImageInBackground(lastMovedNonCoverPosition)
        positionOfItemBeingDragged = -1
        lastMovedNonCoverPosition = -1
    }

    /**
     * Restores the unedited image of an item that left the cover slot. A local image with a stored
     * primaryImageUri gets that URI back directly. Otherwise the image is reloaded at preview size
     * with Glide and saved under its URI, but only if it is still past index 0. Returning true
     * means the Glide target is not notified.
     */
    private fun reSaveAndUploadImageInBackground(nonCoverPos: Int) {
        val item = mediaListAdapter.getItem(nonCoverPos) ?: return
        if (!item.isImage()) return
        val uri = item.rawImageUri ?: return
        if (!URLUtil.isNetworkUrl(uri.toString()) && item.primaryImageUri != null) {
            item.setImageUri(context, item.primaryImageUri)
            item.primaryImageUri = null
            mediaListAdapter.replaceItemAt(nonCoverPos, item, false)
            return
        }
        glideRequestManager?.asBitmap()
            ?.centerCrop()
            ?.load(uri.toString())
            ?.format(DecodeFormat.PREFER_RGB_565)
            ?.override(binding.imageView.width, binding.imageView.height)
            ?.listener(object : RequestListener<Bitmap> {
                override fun onResourceReady(
                    resource: Bitmap,
                    model: Any,
                    target: Target<Bitmap>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    if (mediaListAdapter.getIndexOf(uri) > 0 && resource != null) {
                        Timber.i("onResourceReady: nonCover $nonCoverPos")
                        viewModel?.saveFileManager?.saveImage(resource, uri)
                    }
                    return true
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>,
                    isFirstResource: Boolean
                ): Boolean = false
            })
            ?.submit()
    }

    /**
     * A move into or out of position 0 resets the item now at 0 to a square shape with no image
     * URIs or matrix. The item at the larger position gets its primaryImageUri back as its image.
     * Example: a move from 0 to 2 treats position 2 as the non-cover one and focuses 0.
     */
    override fun onItemMoved(fromPosition: Int, toPosition: Int) {
        val newActivePosition: Int
        if (toPosition == 0 || fromPosition == 0) {
            val nonCoverPosition = max(toPosition, fromPosition)
            mediaListAdapter.getItem(0)?.apply {
                cropShape = AdMediaItem.CROP_SHAPE_SQUARE
                setImageUri(context, null)
                setPrimaryImageUri(context, null)
                matrixValues = null
                mediaListAdapter.replaceItemAt(0, this, false)
            }
            mediaListAdapter.getItem(nonCoverPosition)?.let {
                it.setImageUri(context, it.primaryImageUri)
                it.primaryImageUri = null
                mediaListAdapter.replaceItemAt(nonCoverPosition, it, false)
            }
            newActivePosition = 0
            lastMovedNonCoverPosition = nonCoverPosition
        } else {
            newActivePosition = toPosition
            lastMovedNonCoverPosition = toPosition
        }
        Timber.i("onItemMoved: from: $fromPosition, to: $toPosition, newActivePos: $newActivePosition")
        // Every item is rebound because states, URIs and handles may have changed anywhere in the
        // list.
        mediaListAdapter.notifyItemRangeChanged(0, mediaListAdapter.itemCount)
        decideFocusAndCoverImage(newActivePosition)
        viewModel?.onMediaListUpdated(mediaListAdapter.items)
        updateDisabledDragPosition()
    }

    private fun playVideo(mediaSource: MediaSource) {
        mExoPlayer?.setMediaSource(mediaSource)
        mExoPlayer?.prepare()
        binding.playerView.player = mExoPlayer
    }

    /**
     * Builds a muted player that starts at once and loops, preferring the trimmed source. Both
     * callers in this class release the previous player first.
     */
    fun initPlayer() {
        mExoPlayer = ExoPlayer.Builder(context).build()
        mExoPlayer?.run {
            volume = 0f
            playWhenReady = true
            repeatMode = Player.REPEAT_MODE_ALL
            val source = clippingMediaSource ?: videoMediaSource
            if (source != null) playVideo(source)
        }
    }

    fun releasePlayer() {
        mExoPlayer?.run {
            release()
            mExoPlayer = null
        }
    }

    /**
     * Item references are taken before clear so their bitmaps can be recycled after the adapter no
     * longer shows them.
     */
    private fun clearOldVideoStuff() {
        viewModel?.saveFileManager?.cancelJob(SaveFileManager.SaveFileJobType.VIDEO)
        val adapterItems = thumbnailsAdapter.items
        thumbnailsAdapter.clear()
        adapterItems?.forEach {
            if (it is VideoThumbnail) {
                it.bitmap?.recycle()
            }
        }
        releasePlayer()
    }

    /**
     * Does nothing when the new item has the same video URI as the old one. A different URI clears
     * the old video, reads the duration, builds the full source, sets up the trimmer and requests
     * thumbnailsCount frames. With no new URI the old video is only cleared; the let returns Unit,
     * so cleared is null only in that case.
     */
    private fun updateVideoUI(oldVideoItem: AdMediaItem?, newItem: AdMediaItem?) {
        val uri = newItem?.rawVideoUri
        val cleared = uri?.let { uri ->
            if (uri != oldVideoItem?.rawVideoUri) {
                clearOldVideoStuff()
                mediaMetadataRetriever.setDataSourceByNetworkCheck(uri, context)
                mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                    ?.toInt()
                    ?.let { durationMs ->
                        videoMediaSource = ProgressiveMediaSource.Factory(DefaultDataSource.Factory(context))
                            .createMediaSource(MediaItem.fromUri(uri))
                        binding.videoTrimmer.initWith(durationMs, this)
                        viewModel?.videoThumbnailsGenerator?.getThumbnails(uri, thumbnailsCount)
                    }
            }
            Unit
        }
        if (cleared == null) clearOldVideoStuff()
    }

    /**
     * Ignored for network videos. The trim range is converted from milliseconds to the
     * microseconds ClippingMediaSource expects, for example 1500 ms → 1,500,000. If the item
     * already has an uploaded video and the call is not from the user, the upload is kept.
     * Otherwise a new cover thumbnail is made at the start and the trimmed clip is saved.
     */
    override fun onSelectedVideoRangeChanged(startMS: Int, endMS: Int, byUserAction: Boolean) {
        val videoItem = mediaListAdapter.getVideoItem() ?: return
        if (URLUtil.isNetworkUrl(videoItem.identifiableUri.toString())) return
        releasePlayer()
        val localUri = videoItem.rawVideoUri ?: return
        val videoChosen = videoItem.videoUri != null &&
                URLUtil.isNetworkUrl(videoItem.videoUri.toString()) && !byUserAction
        if (!videoChosen) viewModel?.videoThumbnailsGenerator?.getCoverThumbnail(localUri, startMS)
        videoMediaSource?.let { mediaSource ->
            clippingMediaSource = ClippingMediaSource(
                mediaSource,
                startMS.toLong() * 1000,
                endMS.toLong() * 1000
            )
            initPlayer()
            if (!videoChosen) {
                viewModel?.saveFileManager?.saveVideo(localUri, startMS, endMS)
                videoItem.setVideoUri(context, null)
            }
            mediaListAdapter.updateItem(videoItem)
        }
    }

    /**
     * Orders items as images, then empty photo slots, then a video slot. Examples: 2 images and no
     * video give 2 images, 1 empty slot and a video slot; 5 images and a video give the 6 items
     * plus 1 empty slot; 8 images give no empty slot; only a video gives 3 empty slots followed by
     * the video.
     */
    private fun generateMediaItems(actualItems: List<AdMediaItem>): MutableList<AdMediaItem> {
        val items = mutableListOf<AdMediaItem>()

        val numberOfImages = actualItems.count { it.isImage() }

        val numberOfVideos = actualItems.size - numberOfImages

        if (numberOfImages > 0) {
            items.addAll(actualItems)
        }

        if (numberOfImages < 8) {
            val numberOfEmptyItems = if (numberOfImages >= 3) 1 else 3 - numberOfImages
            repeat(numberOfEmptyItems) {
                items.add(
                    AdMediaItem(
                        hasMemberBadge = (viewModel?.showMemberBadge == true) && numberOfImages >= 4
                    )
                )
            }
        }

        if (numberOfImages == 0) {
            items.addAll(actualItems)
        }

        if (numberOfVideos == 0) {
            items.add(AdMediaItem(mediaType = AdMediaItem.TYPE_VIDEO))
        }

        return items
    }

    fun disableMediaContainerReadyState() {
        isMediaContainerReadyAfterSet = false
    }

    /**
     * Replaces the whole list. The one-second settle timer restarts and blocks clicks meanwhile. A
     * leading video is moved behind the images, the first item becomes a square cover with
     * primaryImageUri defaulting to imageUri, and the video UI is updated.
     */
    fun setMediaItems(pickedItems: List<AdMediaItem>) {
        isMediaContainerReadyAfterSet = false
        saveImageDebounceHandler.removeCallbacks(mediaContainerReadyDebounce)
        saveImageDebounceHandler.postDelayed(mediaContainerReadyDebounce, DEBOUNCE_AFTER_SETTING_MEDIA_ITEMS)
        val mediaItems = ArrayList(pickedItems)
        val videoItem: AdMediaItem? = pickedItems.firstOrNull()
            ?.takeIf { it.isVideo() }
            ?.let { item ->
                mediaItems.clear()
                mediaItems.addAll(
                    pickedItems.filter { it.isImage() }
                )
                mediaItems.add(item)
                item
            }

        // If the first item is not a video, the first item with a raw video URI drives the player
        // and trimmer.
        val metaVideoItem: AdMediaItem? = videoItem
            ?: pickedItems.firstOrNull { item -> item.rawVideoUri != null }

        updateVideoUI(mediaListAdapter.getVideoItem(), metaVideoItem)


        val oldCoverPhoto = mediaListAdapter.getItem(0)
        val newCoverPhoto = mediaItems.firstOrNull()

        newCoverPhoto?.apply {
            if (primaryImageUri == null) primaryImageUri = imageUri
            if (cropShape != AdMediaItem.CROP_SHAPE_SQUARE) cropShape = AdMediaItem.CROP_SHAPE_SQUARE
            mediaItems[0] = this
        }

        viewModel?.onMediaListUpdated(mediaItems)

        if (mediaItems.isEmpty()) {
            clearMediaItems()
            return
        }

        mediaListAdapter.setItems(generateMediaItems(mediaItems))
        // The previous active index is kept, with -1 treated as 0. Storing -1 first means focusing
        // the same position is not seen as unchanged.
        var newActivePosition = (activeImageIndex.value ?: 0).coerceAtLeast(0)
        activeImageIndex.value = -1

        if (mediaListAdapter.hasAnyMediaData()) {
            // If the cover's URIs or matrix changed and any image exists, the cover is focused
            // with overlays redrawn and both saves requested. Otherwise focus stays on the old
            // position if it holds media, or else moves to the first non-empty item. The Ref
            // holder lets the anonymous callbacks read the decision.
            val forceDisplayFirstAsCover = Ref.BooleanRef()
            if ((oldCoverPhoto?.primaryImageUri != newCoverPhoto?.primaryImageUri ||
                        oldCoverPhoto?.imageUri != newCoverPhoto?.imageUri ||
                        !Arrays.equals(oldCoverPhoto?.matrixValues, newCoverPhoto?.matrixValues)) &&
                mediaListAdapter.hasAnyImage()
            ) {
                forceDisplayFirstAsCover.element = true
                newActivePosition = 0
            } else {
                val currentActive = mediaListAdapter.getItem(newActivePosition)
                if (currentActive?.isEmpty() != false) {
                    newActivePosition = -1
                    for ((id, it) in mediaListAdapter.items.withIndex()) {
                        if (!it.isEmpty()) {
                            newActivePosition = id
                            break
                        }
                    }
                }
            }
            updateFocusedMedia(newActivePosition, object : UpdateMediaItemCallbacks() {
                override fun shouldUpdateOverlay(): Boolean = forceDisplayFirstAsCover.element
                override fun shouldSavePrimaryImage(): Boolean = forceDisplayFirstAsCover.element
                override fun shouldSaveCoverImage(): Boolean = forceDisplayFirstAsCover.element
                override fun shouldResetItem(): Boolean = true
            })
        }
        updateDisabledDragPosition()
    }

    /**
     * Rebuilds drag limits after any reorder or rebuild. Empty slots are not draggable. The pairs
     * registered are (video position, 0) and, when a video sits at 1, (0, 1); both involve a video
     * and the cover slot.
     */
    private fun updateDisabledDragPosition() {
        itemTouchCallback.clearDisabledItemPositions()
        mediaListAdapter.items.forEachIndexed { position, item ->
            if (item.isEmpty()) itemTouchCallback.addItemPositionAsDisabled(position)
            if (item.isVideo()) itemTouchCallback.addTargetDisabledPosition(position, 0)
        }
        if (mediaListAdapter.itemCount > 1) {
            val secondItem = mediaListAdapter.getItem(1)
            if (secondItem != null && secondItem.isVideo()) {
                itemTouchCallback.addTargetDisabledPosition(0, 1)
            }
        }
    }

    override fun onStartDrag(viewHolder: RecyclerView.ViewHolder) {
        itemTouchHelper?.startDrag(viewHolder)
    }

    /**
     * If the cover is not focused, it is focused first and the cover is saved after its image
     * loads; otherwise only the cover is saved again.
     */
    private fun updateCoverImageWithUpdatedOverlay() {
        if (!::mediaListAdapter.isInitialized) return
        if (!mediaListAdapter.hasAnyMediaData()) return
        val activePosition = activeImageIndex.value
        if (activePosition == null || activePosition != 0) updateFocusedMedia(0, object : UpdateMediaItemCallbacks() {
            override fun shouldSaveCoverImage(): Boolean = true
            override fun shouldResetItem(): Boolean = true
        })
        else saveImageFile(0, false, true)
    }

    fun removeMemberBadge() {
        mediaListAdapter.items.forEachIndexed { index, item ->
            if (item.hasMemberBadge) {
                item.hasMemberBadge = false
                mediaListAdapter.replaceItemAt(index, item)
            }
        }
        binding.promptMembershipPurchase.isVisible = false
    }

    /**
     * Non-empty text is relaid out only if the overlay is showing and the view has been laid out
     * before; the cover is re-saved after that layout. Empty text hides the view and re-saves the
     * cover at once.
     */
    private fun updateOverlayText(overlayTextView: TextView, text: CharSequence?) {
        overlayTextView.text = text
        if (text.notNullOrEmpty()) {
            if (binding.overlayView.isVisible && overlayTextView.tag == true) {
                viewModel?.currentOverlaySet?.value?.let { overlaySet ->
                    val (type, overlaySpec, fontFamily) = when (overlayTextView) {
                        binding.priceOverlay -> Triple(
                            "price",
                            overlaySet.overlay.price,
                            overlaySet.priceFont
                        )
                        binding.titleOverlay -> Triple(
                            "title",
                            overlaySet.overlay.title,
                            overlaySet.titleFont
                        )
                        else -> Triple(
                            "subtitle",
                            overlaySet.overlay.detail,
                            overlaySet.detailFont
                        )
                    }
                    updateTextViewOverlay(
                        overlayTextView,
                        overlaySpec,
                        overlaySet,
                        fontFamily, type,
                        object : OverlayUpdateCompletionCallback {
                            override fun onUpdated() {
                                updateCoverImageWithUpdatedOverlay()
                            }
                        }
                    )
                }
            }
        } else {
            if (binding.overlayView.isVisible && overlayTextView.isInvisible.not()) overlayTextView.isInvisible = true
            updateCoverImageWithUpdatedOverlay()
        }
    }

    /**
     * Routes view-model events to this view and registers the save and thumbnail observers, which
     * onDetachedFromWindow unregisters.
     */
    override fun readyToObserve(lifecycleOwner: LifecycleOwner) {
        viewModel?.apply {
            event.observe(lifecycleOwner) { event ->
                when (event) {
                    is UpdateOverlayTitle -> updateOverlayText(binding.titleOverlay, event.title)
                    is UpdateOverlayDetails -> updateOverlayText(binding.detailOverlay, event.details)
                    is UpdateOverlayPriceText -> updateOverlayText(binding.priceOverlay, event.priceText)
                    is ErrorState -> if (event.field == AdvertField.MEDIA) toggleErrorState(event.show)
                    is UpdateMediaItems -> setMediaItems(event.mediaItems)
                    is ClearVideoStuff -> clearOldVideoStuff()
                    is SwitchToPrimaryImage -> {
                        val index = activeImageIndex.value
                        // Switches to the cover only when it is not already focused.
                        if (index == null || index != 0) updateFocusedMedia(0)
                    }
                    else -> {}
                }
            }
            currentOverlaySet.observe(lifecycleOwner) { overlaySet ->
                if (overlaySet != null) updateOverlay(overlaySet)
            }
            addPhotosTip.observe(lifecycleOwner) { tip ->
                if (tip != null) showTip(tip) else clearTip()
            }
            saveFileManager.registerObserver(saveFileObserver)
            videoThumbnailsGenerator.registerObserver(thumbnailsObserver)
        }
    }

    /**
     * Undoes what readyToObserve and initView registered, then frees the retriever, thumbnails and
     * player before the view leaves the window.
     */
    override fun onDetachedFromWindow() {
        activeImageIndex.removeObserver(activeImageIndexObserver)
        viewModel?.saveFileManager?.unregisterObserver(saveFileObserver)
        viewModel?.videoThumbnailsGenerator?.unregisterObserver(thumbnailsObserver)
        mediaMetadataRetriever.release()
        clearOldVideoStuff()
        super.onDetachedFromWindow()
    }

    fun setOnMediaListReadyListener(callback: () -> Unit) {
        onMediaListReadyListener = callback
        // Registering after the list is ready runs the callback at once, but only if no earlier
        // listener was already notified.
        if (isMediaListReady && !wasMediaListReadyNotified) {
            onMediaListReadyListener?.invoke()
            wasMediaListReadyNotified = true
        }
    }

    fun setOnPhotoGuideClickedListener(callback: () -> Unit) {
        onPhotoGuideClickedListener = callback
    }

    private fun showTip(tip: String) {
        // ViewStub.inflate calls the inflate listener before it returns, so tipsLayout is set by
        // the time run is reached.
        if (tipsLayout == null) {
            binding.viewstubAddPhotosTips.inflate()
        }
        tipsLayout?.run {
            isVisible = true
            setTipText(tip)
        }
    }

    private fun clearTip() {
        tipsLayout?.run {
            setTipText(null)
            isVisible = false
        }
    }

    /**
     * Showing marks only empty slots not already in error, and the error text appears only if at
     * least one slot is marked. Hiding clears the text and every marked slot.
     */
    private fun toggleErrorState(show: Boolean) {
        val items = mediaListAdapter.items
        if (show) {
            items.forEachIndexed { id, item ->
                if (item.isEmpty() && !item.isInErrorState) {
                    item.isInErrorState = true
                    binding.errorText.isVisible = true
                    mediaListAdapter.replaceItemAt(id, item, true)
                }
            }
        } else {
            binding.errorText.isVisible = false
            items.forEachIndexed { id, item ->
                if (item.isInErrorState) {
                    item.isInErrorState = false
                    mediaListAdapter.replaceItemAt(id, item, true)
                }
            }
        }
    }

    companion object {
        const val TAG = "CreateMediaContainer"
        /**
         * Delays in milliseconds: 50 for the image-save debounce, 1000 for the settle window after
         * setMediaItems.
         */
        const val DEBOUNCE_PERIOD_SAVE_IMAGE = 50L
        const val DEBOUNCE_AFTER_SETTING_MEDIA_ITEMS = 1000L
    }

}
