/*
 * Picks camera captures or gallery media and returns the chosen URIs to the caller as the activity
 * result. onCreate reads the launch request from the intent and asks for permissions. Once they
 * are granted, prepareLayout builds a pager of camera and gallery fragments, and a cancel simply
 * finishes. The fragments report back through the capture and selection callbacks. A single pick
 * finishes at once, while multi-select picks collect in mediaResults until onSendClick resizes
 * them all and finishes after the last decode completes.
 */
package com.solveren.tise.activities

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.otaliastudios.cameraview.CameraUtils
import com.solveren.tise.R
import com.solveren.tise.adapters.AbsFragmentPagerAdapter
import com.solveren.tise.components.permission.MultiplePermissionRequest
import com.solveren.tise.components.permission.Permission
import com.solveren.tise.components.permission.PermissionManagerActivity
import com.solveren.tise.contracts.MediaPickerLaunchRequest
import com.solveren.tise.databinding.ActivityMediaPickerBinding
import com.solveren.tise.domain.model.miscellaneous.CameraRollImage
import com.solveren.tise.domain.model.miscellaneous.CameraRollVideo
import com.solveren.tise.fragments.CameraFragment
import com.solveren.tise.fragments.CameraRollFragment
import com.solveren.tise.kotlinext.animatePageTransition
import com.solveren.tise.kotlinext.safeInsetTop
import com.solveren.tise.utils.Commons
import com.solveren.tise.utils.IconMessage
import com.solveren.tise.utils.ImageUtils
import com.solveren.tise.widgets.MessageBar
import dagger.hilt.android.AndroidEntryPoint
import java.io.IOException
import java.io.Serializable

@AndroidEntryPoint(PermissionManagerActivity::class)
class MediaPickerActivity : Hilt_MediaPickerActivity(), CameraFragment.CaptureCallbacks,
    CameraRollFragment.Callback {
    private lateinit var binding: ActivityMediaPickerBinding
    /**
     * Default request used when the intent carries none; onCreate replaces it before permissions
     * are requested, so pageCount and prepareLayout always see the final value.
     */
    private var mediaRequest: MediaPickerLaunchRequest = MediaPickerLaunchRequest()
    /**
     * URIs gathered in multi-select mode; onSendClick later overwrites each entry in place with
     * its resized URI.
     */
    private val mediaResults: ArrayList<Uri> by lazy { arrayListOf() }

    override fun shouldShowPayoutStatus(): Boolean {
        return false
    }

    // Media type 0 shows camera and image gallery, 1 shows the video gallery only
    private val pageCount: Int
        get() = when (mediaRequest.mediaType) {
            0 -> 2
            1 -> 1
            else -> 0
        }

    private fun prepareLayout() {
        setContentView(binding.root)
        // The adapter's page count comes from pageCount. Every mediaType other than 1 takes the
        // camera plus image gallery branch below.
        val adapter = MediaPickerPagerAdapter(supportFragmentManager, pageCount)
        if (mediaRequest.mediaType != 1) {
            adapter.add(
                fragment = CameraFragment.newInstance(
                    mediaRequest.mediaIndex
                )
            )
            adapter.add(
                fragment = CameraRollFragment.newInstance(
                    galleryType = "_image",
                    allowMultiple = mediaRequest.allowMultiple
                )
            )

            // Tabs must be wired after the adapter is set, because setupWithViewPager builds its
            // tabs from the adapter. getTabAt returns null when a tab is absent, hence the safe
            // calls.
            binding.viewPager.adapter = adapter
            binding.mediaOptionTabLayout.setupWithViewPager(binding.viewPager)

            binding.mediaOptionTabLayout.getTabAt(0)?.setIcon(R.drawable.ic_camera)
            binding.mediaOptionTabLayout.getTabAt(1)?.setIcon(R.drawable.ic_gallery)
        } else {
            adapter.add(
                fragment = CameraRollFragment.newInstance(
                    galleryType = "_video"
                )
            )
            binding.viewPager.adapter = adapter
            binding.mediaOptionTabLayout.setupWithViewPager(binding.viewPager)
            binding.mediaOptionTabLayout.getTabAt(0)?.setIcon(R.drawable.ic_gallery)
        }
    }

    /**
     * ArrayList is Serializable, so the whole list travels as one extra under
     * RESULT_SELECTED_MEDIA, and the activity finishes straight away.
     */
    private fun setResult(imageUris: ArrayList<Uri>) {
        Intent().apply {
            putExtra(RESULT_SELECTED_MEDIA, imageUris as Serializable)
            setResult(RESULT_OK, this)
            finish()
        }
    }

    /**
     * A capture ends the picker immediately with a one-element list; frameIndex is not used.
     */
    override fun onImageCaptured(imageUri: Uri, frameIndex: Int) {
        setResult(imageUris = arrayListOf(imageUri))
    }

    override fun onToggleImageSelected(cameraRollImage: CameraRollImage?, selected: Boolean) {
        // Deselection removes only the first entry equal to the item's URI and stops. An unknown
        // URI leaves the list unchanged.
        if (!selected) {
            val iterator = mediaResults.iterator()
            while (iterator.hasNext()) {
                if (iterator.next() == cameraRollImage?.dataUri) {
                    iterator.remove()
                    return
                }
            }
            return
        }
        cameraRollImage?.apply {
            dataUri?.apply {
                try {
                    // In multi mode the raw URI is only recorded here; resizing is deferred to
                    // onSendClick.
                    if (mediaRequest.allowMultiple) {
                        mediaResults.add(this)
                    } else {
                        // In single mode the file bytes are decoded asynchronously, resized to the
                        // display, and returned as the only result.
                        CameraUtils.decodeBitmap(Commons.readFileBytes(contentResolver, this)) { bitmap ->
                            if (null == bitmap) {
                                // A null bitmap shows an error bar and leaves the picker open for
                                // another choice.
                                MessageBar(this@MediaPickerActivity, safeInsetTop).show(
                                    IconMessage(
                                        message = getString(R.string.item_not_found),
                                        type = IconMessage.Type.ERROR
                                    ),
                                    findViewById<ViewGroup>(android.R.id.content)
                                )
                                return@decodeBitmap
                            }
                            val resizedUri = ImageUtils.resizeBitmapToDisplay(
                                this@MediaPickerActivity,
                                bitmap,
                                windowManager.defaultDisplay
                            )
                            setResult(arrayListOf(resizedUri))
                        }
                    }
                } catch (e: IOException) {
                    // A read failure is only logged, so the picker stays open and no result is
                    // set.
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onToggleVideoSelected(cameraRollVideo: CameraRollVideo?, selected: Boolean) {
        if (!selected) {
            val iterator = mediaResults.iterator()
            while (iterator.hasNext()) {
                if (iterator.next() == cameraRollVideo?.dataUri) {
                    iterator.remove()
                    return
                }
            }
            return
        }
        cameraRollVideo?.apply {
            dataUri?.apply {
                // Videos are returned as picked, without decoding or resizing, and selecting one
                // always finishes the picker.
                setResult(arrayListOf(this))
            }
        }
    }

    override fun onSendClick() {
        mediaResults.apply {
            // pending counts the decodes still outstanding, and each callback decrements it. For
            // example, with three URIs, pending goes 3, 2, 1, 0, and only the third callback
            // returns the list. An empty list returns an empty result at once, and the loop then
            // does nothing.
            var pending = size
            if (pending == 0) {
                setResult(mediaResults)
            }
            // Writing by index keeps the original selection order, whatever order the decode
            // callbacks arrive in.
            forEachIndexed { index, uri ->
                CameraUtils.decodeBitmap(Commons.readFileBytes(contentResolver, uri)) { bitmap ->
                    val resizedUri = ImageUtils.resizeBitmapToDisplay(
                        this@MediaPickerActivity,
                        bitmap,
                        windowManager.defaultDisplay
                    )
                    set(index, resizedUri)
                    pending--
                    if (pending == 0) {
                        setResult(mediaResults)
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is inflated here, but the view is attached only in prepareLayout, after
        // permissions are granted.
        binding = ActivityMediaPickerBinding.inflate(
            layoutInflater
        )
        intent?.also {
            val tempRequest = it.getParcelableExtra<MediaPickerLaunchRequest>(EXTRA_MEDIA_REQUEST)
            if (null != tempRequest) {
                mediaRequest = tempRequest
            }
        }
        requestPermissions()
    }

    private fun requestPermissions() {
        // Camera and media-read permissions are requested together and share the same rationale
        // and required messages.
        val permissionRequest = MultiplePermissionRequest.Builder()
            .addPermission(
                permission = Permission(
                    name = Manifest.permission.CAMERA,
                    rationaleMessageRes = R.string.permission_camera_storage_chat,
                    requiredMessageRes = R.string.permission_camera_storage_chat
                )
            )
            .addReadMediaPermissions(
                rationaleMessageRes = R.string.permission_camera_storage_chat,
                requiredMessageRes = R.string.permission_camera_storage_chat
            )
            .build()

        permissionManager.requestPermissions(permissionsRequest = permissionRequest)
    }

    /**
     * The layout is built only after permission is granted, so no page fragment exists before
     * then.
     */
    override fun onPermissionsGranted() {
        prepareLayout()
    }

    /**
     * Finishing without calling setResult leaves the caller with a cancelled result and no data.
     */
    override fun onPermissionsCancelled() {
        finish()
    }

    override fun onBackPressed() {
        // On the last page of a multi-page picker, back steps one page backward instead of
        // closing; otherwise it closes the activity.
        if (pageCount > 1 && binding.viewPager.currentItem == (pageCount - 1)) {
            binding.viewPager.animatePageTransition(isForward = false)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Fragments are stored in the order they are added, and getItem indexes that list, so pager
     * positions follow the add order. The page count comes from numPages in the base class. A
     * position beyond the added fragments would fail in getItem.
     */
    class MediaPickerPagerAdapter(
        fm: FragmentManager,
        numPages: Int
    ) : AbsFragmentPagerAdapter(fm, numPages) {
        private val fragments = arrayListOf<Fragment>()

        fun add(fragment: Fragment) {
            fragments.add(fragment)
        }

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        /**
         * Null titles leave the tabs showing only the icons set in prepareLayout.
         */
        override fun getPageTitle(position: Int): CharSequence? {
            return null
        }
    }

    companion object {
        /**
         * These keys are the intent extra that carries the launch request and the result extra
         * that holds the URI list.
         */
        const val EXTRA_MEDIA_REQUEST = "_media_request"
        const val RESULT_SELECTED_MEDIA = "media_result"
    }
}
