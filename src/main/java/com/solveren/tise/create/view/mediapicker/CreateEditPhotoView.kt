/*
 * Shows one media item in a zoomable PhotoView, resizes the whole view to a square, portrait or
 * landscape crop frame with an animation, and reports the user's pans and zooms through a
 * Callback. The host must call initViewWith first, because the callback and the width used for
 * frame sizes and image decoding are set there. showImage detaches the matrix listener and asks
 * the callback to change the crop shape. If the shape doesn't change, it loads the image at once;
 * otherwise onCropShapeChanged loads it after the resize. After a load, a stored matrix is
 * restored or the visible image is saved, and then the listener is re-attached.
 */
package com.solveren.tise.create.view.mediapicker

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import coil.EventListener
import coil.ImageLoader
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.bumptech.glide.RequestManager
import com.github.chrisbanes.photoview.OnMatrixChangedListener
import com.github.chrisbanes.photoview.PhotoView
import com.otaliastudios.cameraview.CameraView
import com.solveren.tise.R
import com.solveren.tise.createedit.model.AdMediaItem
import com.solveren.tise.kotlinext.getBitmap
import com.solveren.tise.kotlinext.isVisible
import com.solveren.tise.utils.ResizeAnimation
import com.solveren.tise.widgets.AnimationListenerAdapter

class CreateEditPhotoView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Stays null until initViewWith; every use is null-safe, so events before then are dropped.
     */
    private var callback: Callback? = null

    lateinit var photoView: PhotoView
        private set
    var cameraView: CameraView? = null
        private set

    private var glideRequestManager: RequestManager? = null
    private var cropMatrix: Matrix? = null
    private var imageMatrix: Matrix? = null
    /**
     * Both the handler and the runnable are single instances, so removeCallbacks can cancel the
     * pending save before a new one is posted.
     */
    private val saveImageDebounceHandler = Handler(Looper.getMainLooper())
    private val saveImageDebounceRunnable = Runnable { saveImage() }
    /**
     * Defaults to MATCH_PARENT (-1) until initViewWith supplies the real parent width; frame sizes
     * and decode size are derived from it.
     */
    private var matchedWidth: Int = ViewGroup.LayoutParams.MATCH_PARENT

    private val onMatrixChangeListener = OnMatrixChangedListener {
        if (photoView.visibility == View.VISIBLE && photoView.width > 0) {
            // called every time images pan or zoom in the photoView
            if (cropMatrix == null && imageMatrix == null) {
                // image panned or zoomed by user
                val matrix = Matrix()
                // Fills the matrix with the attacher's supplementary matrix, the pan and zoom
                // applied on top of the base fit.
                photoView.attacher.getSuppMatrix(matrix)
                callback?.notifyMatrixChanged(matrix)
                // Each gesture event restarts the 50 ms timer, so the bitmap is saved once, only
                // after movement pauses for 50 ms.
                registerToSaveImageWithDebounce()
            }
        }
    }

    init {
        val ta = context.theme.obtainStyledAttributes(attrs, R.styleable.CreateEditPhotoView, 0, 0)
        val layoutId = try {
            // The photoViewLayoutType attribute picks the layout: 0 inflates the editor layout, any
            // other value the camera-screen layout.
            val layoutType = ta.getInt(R.styleable.CreateEditPhotoView_photoViewLayoutType, 0)
            if (layoutType == 0) {
                R.layout.layout_create_edit_photo
            } else {
                R.layout.layout_create_edit_photo_for_camera_screen
            }
        } finally {
            ta.recycle()
        }
        // Inflating with this as root attaches the layout's children here, which lets the
        // findViewById calls below resolve; cameraView is nullable since findViewById returns null
        // when the chosen layout lacks that id.
        View.inflate(context, layoutId, this)

        cameraView = findViewById(R.id.camera_view)
        photoView = findViewById(R.id.photo_view)
        photoView.scaleType = ImageView.ScaleType.CENTER_CROP

        // Posting defers attaching the listener until after construction, so setup-time matrix
        // changes aren't reported as user edits.
        post {
            photoView.setOnMatrixChangeListener(onMatrixChangeListener)
        }
    }

    private fun saveImage() {
        // Skips the save while the view is hidden or not yet laid out.
        if (photoView.isVisible() && photoView.width > 0) {
            callback?.saveFocusedImage(photoView.getBitmap())
        }
    }

    private fun registerToSaveImageWithDebounce() {
        saveImageDebounceHandler.apply {
            removeCallbacks(saveImageDebounceRunnable)
            postDelayed(saveImageDebounceRunnable, DEBOUNCE_TIME)
        }
    }

    fun initViewWith(
        glideRequestManager: RequestManager?,
        callback: Callback,
        parentWidth: Int,
    ) {
        this.glideRequestManager = glideRequestManager
        this.callback = callback
        this.matchedWidth = parentWidth
    }

    /**
     * byUser true means the image is already shown, so only a debounced re-save is needed;
     * otherwise the callback's current item is loaded once the resize animation ends.
     */
    fun onCropShapeChanged(
        shape: Int,
        byUser: Boolean,
    ) {
        updateImageFrame(shape) {
            if (byUser) {
                registerToSaveImageWithDebounce()
            } else {
                callback?.getCurrentItem()?.let { loadImage(it) }
            }
        }
    }

    /**
     * A new ImageLoader with hardware bitmaps disabled is built for every call; the image is
     * requested at matchedWidth by matchedWidth.
     */
    private fun loadImage(mediaItem: AdMediaItem) {
        val imageView = photoView

        val listener = object : EventListener {
            override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                super.onSuccess(request, result)
                // Deferred to the view's queue so it runs after the current success dispatch
                // rather than inside it.
                imageView.post {
                    val matrixValues = mediaItem.matrixValues
                    if (matrixValues != null) {
                        // Restored while the listener is still detached, so this programmatic
                        // matrix isn't reported back as a user change.
                        photoView.attacher.setDisplayMatrix(
                            Matrix().apply { setValues(matrixValues) }
                        )
                    } else {
                        // With no stored matrix, the default centre-crop view is saved as the
                        // item's image.
                        saveImage()
                    }
                    photoView.setOnMatrixChangeListener(onMatrixChangeListener)
                }
            }
        }

        val imageLoader = ImageLoader.Builder(context)
            .also { builder ->
                builder.allowHardware(false)
                builder.placeholder(R.drawable.bg_placeholder)
                builder.error(R.drawable.bg_placeholder)
                builder.allowRgb565(true)
            }
            .eventListener(listener)
            .build()

        val request = ImageRequest.Builder(imageView.context)
            .also {
                it.data(mediaItem.rawImageUri)
                it.target(imageView)
                it.size(matchedWidth, matchedWidth)
            }
            .build()

        imageLoader.enqueue(request)
    }


    /**
     * Does nothing before initViewWith. A false return from changeCropShapeTo means the shape
     * stays the same, so the image loads now; on true, loading is left to the resize path.
     */
    fun showImage(mediaItem: AdMediaItem) {
        // load image
        callback?.let {
            photoView.setOnMatrixChangeListener(null)
            if (!it.changeCropShapeTo(mediaItem.cropShape)) {
                loadImage(mediaItem)
            }
        }
    }

    interface Callback {
        fun changeCropShapeTo(shape: Int): Boolean
        fun notifyMatrixChanged(matrix: Matrix)
        fun saveFocusedImage(bitmap: Bitmap)
        fun getCurrentItem(): AdMediaItem?
    }

    /**
     * With matchedWidth 1080: shape 0 gives 1080x1080, shape 1 gives 810x1080, any other value
     * gives 1080x810; onDone runs only if photoView is still visible when the 300 ms animation
     * ends.
     */
    private fun updateImageFrame(cropShape: Int, onDone: () -> Unit) {
        post {
            // 0: square, 1: 3:4 portrait, otherwise 4:3 landscape
            val (width, height) = when (cropShape) {
                0 -> {
                    matchedWidth to matchedWidth
                }
                1 -> {
                    val w = (matchedWidth * 3F / 4F).toInt()
                    w to matchedWidth
                }
                else -> {
                    val h = (matchedWidth * 3F / 4F).toInt()
                    matchedWidth to h
                }
            }
            val animation = ResizeAnimation(this, width, height)
            animation.duration = 300L
            animation.setAnimationListener(object : AnimationListenerAdapter() {
                override fun onAnimationEnd(animation: Animation) {
                    if (photoView.visibility == View.VISIBLE) {
                        onDone()
                    }
                }
            })
            startAnimation(animation)
        }
    }

    companion object {
        private const val DEBOUNCE_TIME = 50L
    }
}
