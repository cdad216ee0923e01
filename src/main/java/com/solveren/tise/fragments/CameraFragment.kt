/*
 * Runs a camera preview that takes one photo for a numbered slot and hands the saved image to the
 * host activity. The slot index from newInstance picks the layout. Slot 0 gets a square layout
 * with no frame switcher, and every other slot gets a tall layout with a frame-shape button. The
 * camera opens in onResume, closes in onPause and is destroyed in onDestroy. A capture goes from
 * the capture button through takePicture to the listener, which decodes the bitmap, saves it to
 * the cache directory and reports its Uri with mFrameIndex, the frame state that changeFrame
 * cycles.
 */
package com.solveren.tise.fragments

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.controls.Flash
import com.otaliastudios.cameraview.gesture.Gesture
import com.otaliastudios.cameraview.gesture.GestureAction
import com.otaliastudios.cameraview.size.SizeSelectors
import com.solveren.tise.R
import com.solveren.tise.kotlinext.getDefaultDisplay
import com.solveren.tise.kotlinext.getSafeInsetTop
import com.solveren.tise.utils.IconMessage
import com.solveren.tise.utils.ImageUtils
import com.solveren.tise.utils.ResizeAnimation
import com.solveren.tise.widgets.MessageBar

class CameraFragment : Fragment(), View.OnClickListener {
    interface CaptureCallbacks {
        /**
         * frameIndex is the value of mFrameIndex when the bitmap was saved, so it is 0, 1 or 2. It
         * stays 0 for the cover slot, whose layout never wires the change-frame button.
         */
        fun onImageCaptured(imageUri: Uri, frameIndex: Int)
    }

    companion object {
        const val TAG = "CameraFragment"
        const val ARG_IMAGE_NUMBER = "_image_number"
        const val COVER_PHOTO_INDEX = 0
        fun newInstance(index: Int): CameraFragment {
            val bundle = Bundle()
            bundle.putInt(ARG_IMAGE_NUMBER, index)
            val fragment = CameraFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Read lazily from the arguments. If the arguments are missing, it falls back to 0, which
     * selects the cover-photo layout.
     */
    private val mImageIndex by lazy {
        arguments?.getInt(ARG_IMAGE_NUMBER) ?: 0
    }
    private lateinit var root: View
    private var callbacks: CaptureCallbacks? = null
    private var mCameraView: CameraView? = null
    private var mCameraPreviewLayout : FrameLayout? = null
    private var mBtnChangeFrame: ImageView? = null
    private var mFrameLayout: FrameLayout? = null
    /**
     * Index into mFrameIcons and the shape chosen in changeFrame: 0 is square, 1 is wider than
     * tall, and 2 is taller than wide.
     */
    private var mFrameIndex : Int = 0
    private val mFrameIcons = arrayOf(R.drawable.ic_camera_resize_square, R.drawable.ic_camera_resize_wide, R.drawable.ic_camera_resize_long)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Stays null if the activity does not implement CaptureCallbacks. Pictures are then still
        // saved, but no one is notified.
        callbacks = activity as? CaptureCallbacks
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val resId = when (mImageIndex) {
            COVER_PHOTO_INDEX -> R.layout.fragment_camera_square
            else -> R.layout.fragment_camera_tall
        }
        root = inflater.inflate(resId, container, false)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mCameraView = root.findViewById(R.id.cameraView)
        mCameraView?.apply {
            mapGesture(Gesture.PINCH, GestureAction.ZOOM) // Pinch to zoom
            mapGesture(Gesture.TAP, GestureAction.AUTO_FOCUS) // Tap to focus
        }
        // Limits the picture size to the display's width and height, so no capture is larger than
        // the screen in either axis.
        val displayPoint = ImageUtils.getDisplayDimension(activity?.getDefaultDisplay())
        val widthSelector = SizeSelectors.maxWidth(displayPoint[0])
        val heightSelector = SizeSelectors.maxHeight(displayPoint[1])
        val pictureSizeSelector = SizeSelectors.and(widthSelector, heightSelector)
        mCameraView?.setPictureSize(pictureSizeSelector)
        mCameraView?.addCameraListener(object : CameraListener() {
            override fun onPictureTaken(result: PictureResult) {
                super.onPictureTaken(result)
                // isAdded is checked here and again inside the asynchronous decode, because the
                // fragment can be detached while decoding runs. Without the second check,
                // requireContext would throw.
                if(!isAdded) return
                result.toBitmap { bitmap ->
                    if(!isAdded || bitmap==null) return@toBitmap
                    val path = ImageUtils.savePicture(context, bitmap, requireContext().cacheDir)
                    callbacks?.onImageCaptured(path, mFrameIndex)
                }
            }
        })
        root.findViewById<View>(R.id.btn_capture_photo).setOnClickListener(this)
        root.findViewById<View>(R.id.btn_flip_camera_face).setOnClickListener(this)
        root.findViewById<View>(R.id.btn_toggle_flash_mode).setOnClickListener(this)
        // Only non-cover layouts have the frame views. For the cover slot these fields stay null,
        // and the safe calls in changeFrame then touch no views.
        if(mImageIndex != COVER_PHOTO_INDEX) {
            mBtnChangeFrame = root.findViewById(R.id.change_frame)
            mBtnChangeFrame?.setOnClickListener(this)
            mFrameLayout = root.findViewById(R.id.frame_layout)
        }
        mCameraPreviewLayout = root.findViewById(R.id.camera_preview_layout)
        root.findViewById<AppCompatImageView>(R.id.btn_back).setOnClickListener {
            activity?.onBackPressed()
        }
    }

    override fun onResume() {
        // If opening fails, the exception message appears in a MessageBar for 2000 ms instead of
        // crashing. super.onResume still runs.
        try {
            mCameraView?.open()
        } catch (e: Exception) {
            activity?.let {
                val messageBar = MessageBar(it, safeInsetTop = it.getSafeInsetTop())
                val message = IconMessage(e.message.toString(), IconMessage.Type.ERROR)
                messageBar.show(message, it.findViewById<View>(android.R.id.content) as ViewGroup, 2000L, null, null)
            }
        }
        super.onResume()
    }

    override fun onPause() {
        mCameraView?.close()
        super.onPause()
    }

    override fun onDestroy() {
        mCameraView?.destroy()
        super.onDestroy()
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.btn_capture_photo -> mCameraView?.takePicture()
            R.id.btn_flip_camera_face -> mCameraView?.toggleFacing()
            // OFF switches to ON, and any other flash mode switches to OFF.
            R.id.btn_toggle_flash_mode -> mCameraView?.also { cameraView ->
                if(Flash.OFF == cameraView.flash) {
                    cameraView.flash = Flash.ON
                } else {
                    cameraView.flash = Flash.OFF
                }
            }
            R.id.change_frame -> changeFrame()
        }
    }

    private fun changeFrame() {
        // Cycles the index 0 → 1 → 2 → 0, wrapping at the icon count.
        mFrameIndex++
        if (mFrameIndex >= mFrameIcons.size) {
            mFrameIndex = 0
        }
        // post defers the work until layout has run, so the frame's width has been measured. If
        // the width is still 0, both target sizes are 0.
        mFrameLayout?.post {
            var newWidth : Int = mFrameLayout?.width ?: 0
            var newHeight : Int
            if(newWidth==0) {
                newHeight = newWidth
            } else {
                // For a frame 800 px wide, index 1 gives 800×600, index 2 swaps to 600×800, and
                // index 0 gives 800×800.
                when(mFrameIndex) {
                    1 -> {
                        newHeight = (newWidth.toDouble() * 3/4).toInt()
                    }
                    2 -> {
                        newHeight = newWidth
                        newWidth = (newWidth.toDouble() * 3/4).toInt()
                    }
                    else -> newHeight = newWidth
                }
            }
            // Animates the preview container over 300 ms rather than the frame itself, so the
            // preview shape follows the chosen frame.
            val animation = ResizeAnimation(mCameraPreviewLayout, newWidth, newHeight)
            animation.duration = 300
            mCameraPreviewLayout?.startAnimation(animation)
            mBtnChangeFrame?.setImageResource(mFrameIcons[mFrameIndex])
        }
    }
}
