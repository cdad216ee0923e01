/*
 * Lists the device's media folders in a spinner and shows the images or videos of the chosen
 * folder in a three-column grid. When the view is created, the fragment reads the gallery type and
 * the multi-select flag from its arguments, wires up the spinner and grid adapters, then starts an
 * asynchronous MediaStore query for folder names. That result fills bucketList and selects
 * "Camera" or the first entry, and the spinner listener then queries that folder's items, newest
 * first, which replace the grid contents. Every query result arrives through the single
 * queryCallback, keyed by token, and each handler holds it weakly. Taps go to the host activity
 * through Callback; in multi-select mode they also toggle selection and update a count that drives
 * the send button.
 */
package com.solveren.tise.fragments

import android.content.AsyncQueryHandler
import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.os.Bundle
import android.provider.MediaStore
import android.provider.MediaStore.Video.VideoColumns
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.solveren.tise.R
import com.solveren.tise.adapters.AnyListAdapter
import com.solveren.tise.adapters.delegates.CameraRollAdapterDelegate
import com.solveren.tise.databinding.FragmentCameraRollBinding
import com.solveren.tise.domain.model.miscellaneous.CameraRollImage
import com.solveren.tise.domain.model.miscellaneous.CameraRollVideo
import com.solveren.tise.utils.GlideWrapper
import com.solveren.tise.utils.binding.FragmentViewBindingDelegate
import com.solveren.tise.widgets.SpacesItemDecoration
import java.lang.ref.WeakReference

/**
 * The host activity must implement Callback; otherwise callback stays null and every tap or send
 * is silently dropped.
 */
class CameraRollFragment : Fragment(R.layout.fragment_camera_roll) {

    /**
     * Implemented by the host activity, which onAttach casts to this type. In single-select mode
     * the selected argument is always true.
     */
    interface Callback {
        fun onToggleImageSelected(cameraRollImage: CameraRollImage?, selected: Boolean)
        fun onToggleVideoSelected(cameraRollVideo: CameraRollVideo?, selected: Boolean)

        fun onSendClick()
    }

    /**
     * Null when the activity does not implement Callback; every call goes through ?. so a null
     * callback just skips the notification.
     */
    private var callback: Callback? = null

    /**
     * Single receiver for all four query kinds, dispatched by token. Folder results rebuild the
     * spinner list and item results replace the grid contents. Each branch closes the cursor
     * before its isAdded check, so the cursor is closed even when the fragment has gone. A null
     * cursor is ignored.
     */
    private val queryCallback: AsyncQueryCallback = object: AsyncQueryCallback {
        override fun onQueryComplete(token: Int, cookie: Any?, cursor: Cursor?) {
            when(token) {
                TOKEN_IMAGE_BUCKETS -> {
                    if (cursor != null) {
                        // A folder query returns one row per media file, so 200 photos in "Camera"
                        // give 200 rows but one set entry. A HashSet keeps no order, so the
                        // spinner order follows the set's iteration order, not the query order.
                        val buckets = hashSetOf<String>()
                        while (cursor.moveToNext()) {
                            // A missing column or an unusable cursor throws per row; the row is
                            // skipped and the loop continues.
                            try {
                                val bucket = cursor.getString(
                                    cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME)
                                )
                                buckets.add(bucket)
                            } catch (e: IllegalArgumentException) {
                                e.printStackTrace()
                            } catch (e: IllegalStateException) {
                                e.printStackTrace()
                            }
                        }
                        cursor.close()

                        // The names replace the list before the isAdded check, so the list is
                        // updated even when the view is gone. The set has already removed
                        // duplicate names within this cursor.
                        bucketList.clear()
                        bucketList.addAll(buckets)

                        if (!isAdded) {
                            return
                        }

                        (binding.spinnerImageFolders.adapter as ArrayAdapter<*>).notifyDataSetChanged()

                        // indexOfFirst gives -1 when no folder is named exactly "Camera". That
                        // value fails takeIf and falls back to 0, the first folder, as it also
                        // does for an empty list.
                        val cameraPosition = bucketList.indexOfFirst {
                            it == "Camera"
                        }.takeIf {
                            it in bucketList.indices
                        } ?: 0

                        binding.spinnerImageFolders.setSelection(cameraPosition)
                    }
                }
                TOKEN_IMAGE_BUCKET_ITEMS -> {
                    if (cursor != null) {
                        val images = arrayListOf<CameraRollImage>()
                        while (cursor.moveToNext()) {
                            // Rows without an _ID column are skipped. The URI is the media content
                            // URI with the id appended, for example id 42 becomes the collection
                            // URI plus "/42".
                            val idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID)
                            if (idx >= 0) {
                                val imageId = cursor.getLong(idx)
                                val uri = ContentUris
                                    .withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageId)
                                images.add(CameraRollImage(uri))
                            }
                        }
                        cursor.close()

                        if (!isAdded) {
                            return
                        }

                        // Clearing before adding replaces the whole grid, so switching folders
                        // shows only the new folder's images.
                        adapter.clear()
                        adapter.addItems(images)
                    }
                }
                TOKEN_VIDEO_BUCKETS -> {
                    if (cursor != null) {
                        val buckets = hashSetOf<String>()
                        while (cursor.moveToNext()) {
                            try {
                                val bucket = cursor.getString(
                                    cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME)
                                )
                                buckets.add(bucket)
                            } catch (e: IllegalArgumentException) {
                                e.printStackTrace()
                            } catch (e: IllegalStateException) {
                                e.printStackTrace()
                            }
                        }
                        cursor.close()

                        // Images and videos share bucketList and the spinner, so this branch
                        // rebuilds the list exactly as the image branch does.
                        bucketList.clear()
                        bucketList.addAll(buckets)

                        if (!isAdded) {
                            return
                        }

                        (binding.spinnerImageFolders.adapter as ArrayAdapter<*>).notifyDataSetChanged()

                        val cameraPosition = bucketList.indexOfFirst {
                            it == "Camera"
                        }.takeIf {
                            it in bucketList.indices
                        } ?: 0

                        binding.spinnerImageFolders.setSelection(cameraPosition)
                    }
                }
                TOKEN_VIDEO_BUCKET_ITEMS -> {
                    if (cursor != null) {
                        val videos = arrayListOf<CameraRollVideo>()
                        while (cursor.moveToNext()) {
                            // The duration column is looked up by the Images.Media.DURATION
                            // constant. When the column is missing or its value is null, the
                            // string "0" is used.
                            val indexColumnDuration = cursor.getColumnIndex(
                                MediaStore.Images.Media.DURATION
                            )
                            val duration = if (indexColumnDuration >= 0) {
                                cursor.getString(indexColumnDuration) ?: DURATION_DEFAULT
                            } else DURATION_DEFAULT

                            val idx = cursor.getColumnIndex(VideoColumns._ID)
                            if (idx >= 0) {
                                val videoId = cursor.getLong(idx)
                                val uri = ContentUris
                                    .withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videoId)
                                videos.add(CameraRollVideo(duration, uri))
                            }
                        }
                        cursor.close()

                        if (!isAdded) {
                            return
                        }

                        adapter.clear()
                        adapter.addItems(videos)
                    }
                }
            }
        }
    }

    /**
     * Chooses which queries run, both at start and in the spinner listener. A value other than
     * TYPE_IMAGE or TYPE_VIDEO matches no branch, so nothing is queried.
     */
    private var galleryType: String = TYPE_IMAGE

    private var allowMultiple = false

    /**
     * The same list instance backs the spinner's ArrayAdapter, so changing it and calling
     * notifyDataSetChanged refreshes the spinner.
     */
    private val bucketList: ArrayList<String> by lazy {
        arrayListOf()
    }

    private val delegatesManager: AdapterDelegatesManager<List<Any>> by lazy {
        AdapterDelegatesManager()
    }

    /**
     * The grid adapter. Its delegate is registered in onViewCreated after it has been attached to
     * the RecyclerView.
     */
    private val adapter: AnyListAdapter by lazy {
        AnyListAdapter(
            delegatesManager
        )
    }

    /**
     * View binding supplied by the delegate. The query callbacks check isAdded before touching it.
     */
    private val binding: FragmentCameraRollBinding by FragmentViewBindingDelegate(
        FragmentCameraRollBinding::class.java,
        this
    )

    /**
     * A ClassCastException from the cast is caught and printed, which leaves callback null.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            callback = activity as Callback
        } catch (e: ClassCastException) {
            e.printStackTrace()
        }
    }

    /**
     * Number of items currently marked in multi-select mode. The decrement is guarded, so the
     * count never goes below zero; it decides whether the send button shows.
     */
    private var selectedItemCount = 0

    /**
     * With a count of 3 the button shows R.string.send_images formatted with 3 and becomes
     * visible; with 0 it is hidden with GONE.
     */
    private fun updateButton() {
        if (selectedItemCount > 0) {
            binding.btnSend.text = getString(R.string.send_images, selectedItemCount)
            binding.btnSend.visibility = View.VISIBLE
        } else {
            binding.btnSend.visibility = View.GONE
        }
    }

    private var selectedAdapterPosition = RecyclerView.NO_POSITION

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The grid and its spacing decoration both use SPAN_COUNT, so the spacing matches the
        // three columns.
        binding.cameraRollImages.layoutManager = GridLayoutManager(context, SPAN_COUNT)
        binding.cameraRollImages.addItemDecoration(
            SpacesItemDecoration(
                SPAN_COUNT,
                resources.getDimensionPixelSize(R.dimen.multi_span_item_space_1dp),
                false
            )
        )

        // Maps the spinner position to a folder name. getOrNull ignores a position past the end of
        // the list, which can happen after the list has been replaced.
        binding.spinnerImageFolders.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    val bucket = bucketList.getOrNull(position) ?: return
                    when (galleryType) {
                        TYPE_IMAGE -> queryImagesFromBucket(bucket)
                        TYPE_VIDEO -> queryVideosFromBucket(bucket)
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }

        // Read before any query starts, so galleryType and allowMultiple are set by the time
        // results or spinner events arrive.
        arguments?.let {
            allowMultiple = it.getBoolean(ARG_ALLOW_MULTIPLE, false)
            galleryType = it.getString(ARG_TYPE) ?: TYPE_IMAGE
        }

        // Backed directly by bucketList. getItem returns an empty string in place of null.
        binding.spinnerImageFolders.adapter = object: ArrayAdapter<String>(
            requireContext(),
            R.layout.simple_spinner_item,
            bucketList
        ) {
            override fun getItem(position: Int): String? {
                return super.getItem(position) ?: ""
            }
        }.apply {
            setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        }

        binding.cameraRollImages.adapter = adapter

        // Registered before the queries start at the end of this method, so the delegate is in
        // place before any items are added.
        delegatesManager.addDelegate(
            CameraRollAdapterDelegate(GlideWrapper.with(this), object : CameraRollAdapterDelegate.Callback {
                override fun shouldShowMarkedIcon(): Boolean {
                    return allowMultiple
                }

                // In multi-select mode a tap flips the item's flag, adjusts the count, notifies
                // the host and redraws that cell through replaceItemAt. For example, with a count
                // of 2, tapping an unmarked image sets it selected, makes the count 3, sends
                // (item, true) and shows the button with 3. In single-select mode each tap reports
                // the item as selected and keeps no state.
                override fun onClickImage(adapterPosition: Int) {
                    when (val item = adapter.getItem(adapterPosition)) {
                        is CameraRollImage -> {
                            if (allowMultiple) {
                                item.isSelected = !item.isSelected
                                if (item.isSelected) {
                                    selectedItemCount++
                                } else {
                                    if (selectedItemCount > 0) {
                                        selectedItemCount--
                                    }
                                }

                                callback?.onToggleImageSelected(item, item.isSelected)

                                updateButton()
                                adapter.replaceItemAt(adapterPosition, item)
                            } else {
                                callback?.onToggleImageSelected(item, true)
                            }
                        }
                        is CameraRollVideo -> {
                            if (allowMultiple) {
                                item.isSelected = !item.isSelected
                                if (item.isSelected) {
                                    selectedItemCount++
                                } else {
                                    if (selectedItemCount > 0) {
                                        selectedItemCount--
                                    }
                                }

                                callback?.onToggleVideoSelected(item, item.isSelected)

                                updateButton()
                                adapter.replaceItemAt(adapterPosition, item)
                            } else {
                                callback?.onToggleVideoSelected(item, true)
                            }
                        }
                    }

                    selectedAdapterPosition = adapterPosition
                }
            })
        )

        // Shows the progress indicator and hands the send to the host; nothing here hides the
        // indicator again.
        binding.btnSend.setOnClickListener {
            binding.processImageProgress.visibility = View.VISIBLE
            callback?.onSendClick()
        }

        // The starting query fetches only folder names, one row per media file. The duplicates are
        // removed in queryCallback.
        context?.contentResolver?.let {
            when (galleryType) {
                TYPE_IMAGE -> {
                    MediaStoreQueryHandler(
                        it,
                        queryCallback
                    ).startQuery(
                        TOKEN_IMAGE_BUCKETS,
                        null,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        arrayOf(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME),
                        null,
                        null,
                        null
                    )
                }
                TYPE_VIDEO -> {
                    MediaStoreQueryHandler(
                        it,
                        queryCallback
                    ).startQuery(
                        TOKEN_VIDEO_BUCKETS,
                        null,
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        arrayOf(
                            VideoColumns.BUCKET_DISPLAY_NAME,
                            MediaStore.Images.Media.DURATION
                        ),
                        null,
                        null,
                        null
                    )
                }
            }
        }
    }

    /**
     * Filters by folder display name with a bound parameter and sorts by DATE_ADDED descending, so
     * the newest images come first. The folder name is passed as the cookie, which queryCallback
     * does not read.
     */
    private fun queryImagesFromBucket(bucketPath: String) {
        context?.contentResolver?.let {
            MediaStoreQueryHandler(
                it,
                queryCallback
            ).startQuery(
                TOKEN_IMAGE_BUCKET_ITEMS,
                bucketPath,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                arrayOf(MediaStore.Images.ImageColumns._ID),
                MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME + "=?",
                arrayOf(bucketPath),
                MediaStore.Images.ImageColumns.DATE_ADDED + " DESC"
            )
        }
    }

    /**
     * Same as the image query, but it also fetches the duration column that the video branch
     * reads.
     */
    private fun queryVideosFromBucket(bucketPath: String) {
        context?.contentResolver?.let {
            MediaStoreQueryHandler(
                it,
                queryCallback
            ).startQuery(
                TOKEN_VIDEO_BUCKET_ITEMS,
                bucketPath,
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                arrayOf(
                    VideoColumns._ID,
                    MediaStore.Images.Media.DURATION
                ),
                VideoColumns.BUCKET_DISPLAY_NAME + "=?",
                arrayOf(bucketPath),
                VideoColumns.DATE_ADDED + " DESC"
            )
        }
    }

    /**
     * Lets MediaStoreQueryHandler call back into the fragment's field without depending on the
     * fragment type itself.
     */
    private interface AsyncQueryCallback {
        fun onQueryComplete(token: Int, cookie: Any?, cursor: Cursor?)
    }

    // Holds the callback weakly so a pending query does not keep the fragment reachable.
    private class MediaStoreQueryHandler(
        contentResolver: ContentResolver,
        callback: AsyncQueryCallback
    ): AsyncQueryHandler(contentResolver) {
        /**
         * queryCallback is a field of the fragment, so the reference can clear only once the
         * fragment itself is unreachable; after that, results are dropped.
         */
        private val ref = WeakReference(
            callback
        )
        /**
         * AsyncQueryHandler delivers this on the thread that created the handler, the main thread
         * here, so the callback can touch views.
         */
        override fun onQueryComplete(token: Int, cookie: Any?, cursor: Cursor?) {
            ref.get()?.let {
                it.onQueryComplete(token, cookie, cursor)
            }
        }
    }

    /**
     * The TYPE_ values and ARG_ keys are shared by newInstance and onViewCreated. The four tokens
     * tell queryCallback which query a result belongs to.
     */
    companion object {
        const val TAG = "CameraRollFragment"
        const val TYPE_IMAGE = "_image"
        const val TYPE_VIDEO = "_video"
        const val ARG_TYPE = "_gallery_type"
        const val ARG_ALLOW_MULTIPLE = "_allow_multiple"
        private const val SPAN_COUNT = 3
        private const val DURATION_DEFAULT = "0"


        private const val TOKEN_IMAGE_BUCKETS = 1
        private const val TOKEN_IMAGE_BUCKET_ITEMS = 2
        private const val TOKEN_VIDEO_BUCKETS = 3
        private const val TOKEN_VIDEO_BUCKET_ITEMS = 4

        /**
         * With no arguments given, this creates an image gallery in single-select mode.
         */
        fun newInstance(galleryType: String = TYPE_IMAGE, allowMultiple: Boolean = false): CameraRollFragment {
            return CameraRollFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_TYPE, galleryType)
                    putBoolean(ARG_ALLOW_MULTIPLE, allowMultiple)
                }
            }
        }
    }
}
