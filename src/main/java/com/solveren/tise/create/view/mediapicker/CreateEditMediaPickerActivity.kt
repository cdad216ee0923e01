/*
 * Runs a media picker screen that lists device photos and videos in a four-column grid, previews
 * the focused item above it, and returns the chosen items to the caller. The view model owns all
 * state: the activity observes its bucket, list, focused item, UI state and one-off events, and
 * forwards clicks, scroll-to-end, crop changes and permission outcomes back to it. Folder choice
 * and camera capture run in separate activities whose results are passed to the view model. A
 * muted, looping ExoPlayer exists only between onResume and onPause and plays the focused video.
 */
package com.solveren.tise.create.view.mediapicker

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.TIRAMISU
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.annotation.IntDef
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout.RESIZE_MODE_ZOOM
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.solveren.tise.R
import com.solveren.tise.adapters.AnyListAdapter
import com.solveren.tise.components.MixpanelTracker
import com.solveren.tise.components.permission.MultiplePermissionRequest
import com.solveren.tise.components.permission.PermissionManagerActivity
import com.solveren.tise.create.view.delegate.CreateEditMediaPickerAdapterDelegate
import com.solveren.tise.create.view.delegate.CreateEditMediaPickerAddPhotoAdapterDelegate
import com.solveren.tise.create.view.model.CreateEditMediaPickerBaseListItem
import com.solveren.tise.create.view.model.CreateEditMediaPickerListItemPhoto
import com.solveren.tise.create.view.model.CreateEditMediaPickerListItemVideo
import com.solveren.tise.create.viewmodel.CreateEditMediaPickerViewModel
import com.solveren.tise.createedit.model.AdMediaItem
import com.solveren.tise.createedit.view.containers.CreateEditToolbar
import com.solveren.tise.databinding.ActivityCreateEditMediaPickerBinding
import com.solveren.tise.domain.model.mediastore.MediaStoreBucket
import com.solveren.tise.kotlinext.fetchScreenWidth
import com.solveren.tise.utils.GlideWrapper
import com.solveren.tise.utils.IconMessage
import com.solveren.tise.utils.Message
import com.solveren.tise.widgets.ExpandableTipLayout
import com.solveren.tise.widgets.MessageBar
import com.solveren.tise.widgets.SpacesItemDecoration
import dagger.hilt.android.AndroidEntryPoint
import java.io.Serializable
import javax.inject.Inject
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@AndroidEntryPoint(PermissionManagerActivity::class)
class CreateEditMediaPickerActivity : Hilt_CreateEditMediaPickerActivity(), CreateEditToolbar.Delegate {

    /**
     * EXTRA_MEDIA_ITEMS is read from the launching intent as the pre-selection and is also the key
     * under which the final selection is returned.
     */
    companion object {
        const val EXTRA_MEDIA_ITEMS = "extra_media_items"
        const val EXTRA_TIP_TITLE = "extra_tip_title"
        const val EXTRA_TIP_DESC = "extra_tip_desc"

        /**
         * Values handed to switchToTheUiState; COVER_PHOTO differs from PHOTO only in hiding the
         * resize-frame button.
         */
        const val UI_STATE_NO_PERMISSION = 0
        const val UI_STATE_CONTENT = 1
        const val UI_STATE_CONTENT_COVER_PHOTO = 2
        const val UI_STATE_CONTENT_PHOTO = 3
        const val UI_STATE_CONTENT_VIDEO = 4

        private const val MESSAGE_BAR_DURATION_MS = 3000L
        /**
         * Shared by the GridLayoutManager and SpacesItemDecoration so the spacing matches the
         * number of columns.
         */
        private const val SPAN_COUNT = 4
    }

    /**
     * Source-retained, so only lint checks these values; at runtime the state is a plain Int, and
     * any other value is not matched by the focus branch in switchToTheUiState.
     */
    @IntDef(
        UI_STATE_NO_PERMISSION,
        UI_STATE_CONTENT,
        UI_STATE_CONTENT_COVER_PHOTO,
        UI_STATE_CONTENT_PHOTO,
        UI_STATE_CONTENT_VIDEO,
    )
    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.TYPE)
    annotation class UIState

    /**
     * Assigned first thing in onCreate; every helper and observer reads it, so none may run before
     * that.
     */
    private lateinit var binding: ActivityCreateEditMediaPickerBinding
    /**
     * Null outside the resumed window; every use goes through ?.let, so calls made while paused
     * leave the player untouched.
     */
    private var mExoPlayer: ExoPlayer? = null

    @Inject
    lateinit var mixpanelTracker: MixpanelTracker

    private val viewModel: CreateEditMediaPickerViewModel by viewModels()
    /**
     * Both this and delegatesManager are lazy, so declaration order does not matter; the adapter
     * is attached in preInitiateUI before the delegates are added, but still within the same call
     * and before any list data is set.
     */
    private val adapter by lazy { AnyListAdapter(delegatesManager) }
    private val delegatesManager: AdapterDelegatesManager<List<Any>> by lazy { AdapterDelegatesManager() }
    private val glideWrapper: RequestManager? by lazy { GlideWrapper.with(this) }

    /**
     * Launchers must be registered before the activity is started, which field initialisation
     * guarantees; a cancelled result, missing data or an extra of another type is silently
     * ignored.
     */
    private val resultMediaPickerActivity: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // API 33 added the typed getParcelableExtra; older versions use the untyped call
                // with a safe cast so a wrong type yields null instead of throwing.
                result.data?.let { data ->
                    if (SDK_INT >= TIRAMISU) {
                        data.getParcelableExtra(
                            "selected_bucket",
                            MediaStoreBucket::class.java
                        )
                    } else {
                        data.getParcelableExtra<Parcelable>("selected_bucket") as? MediaStoreBucket
                    }?.let { bucket ->
                        viewModel.onBucketSelected(bucket)
                    }
                }
            }
        }

    /**
     * Same pattern as the folder launcher, but the captured item is added to the selection through
     * the view model.
     */
    private val resultCameraActivity: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                it.data?.let { data ->
                    if (SDK_INT >= TIRAMISU) {
                        data.getParcelableExtra(
                            "extra_captured_item",
                            AdMediaItem::class.java
                        )
                    } else {
                        data.getParcelableExtra<Parcelable>("extra_captured_item") as? AdMediaItem
                    }?.let { mediaItem ->
                        viewModel.onNewMediaItemFromCamera(mediaItem)
                    }
                }
            }
        }

    /**
     * Bridges the photo preview to the view model: matrix, bitmap and crop-shape requests go to
     * it, and getCurrentItem returns null when the focused item is a video or not a photo.
     */
    private val photoViewCallback = object : CreateEditPhotoView.Callback {
        override fun notifyMatrixChanged(matrix: Matrix) {
            viewModel.onMatrixChanged(matrix)
        }

        override fun saveFocusedImage(bitmap: Bitmap) {
            viewModel.saveFocusedImage(bitmap)
        }

        override fun changeCropShapeTo(cropShape: Int): Boolean = viewModel.changeCropShapeTo(cropShape)
        override fun getCurrentItem(): AdMediaItem? {
            val item = viewModel.focusedItem.value
            return (item as? CreateEditMediaPickerListItemPhoto)?.mediaItem
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityCreateEditMediaPickerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.vToolbar.updateWith(CreateEditToolbar.TOOLBAR_TYPE_MEDIA, this)

        // UI and delegates are built before observers are attached; LiveData delivers values only
        // once the activity is started, so the adapter is ready when the first list arrives.
        preInitiateUI()
        prepareObservables()

        // The extra may be absent, in which case null is handed to the view model.
        viewModel.setPreSelectedMediaItems(
            if (SDK_INT >= TIRAMISU) {
                intent.getParcelableArrayListExtra(EXTRA_MEDIA_ITEMS, AdMediaItem::class.java)
            } else {
                intent.getParcelableArrayListExtra(EXTRA_MEDIA_ITEMS)
            }
        )

        // Requested last; the outcome comes back through onPermissionsGranted or
        // onPermissionsCancelled.
        requestPermissions()
    }

    private fun preInitiateUI() {
        prepareUiConstraints()
        initTipLayout()

        // No item animator, so the per-position notifyItemChanged calls used for selection updates
        // redraw without change animations.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.layoutManager = GridLayoutManager(this, SPAN_COUNT)
        binding.recyclerView.addItemDecoration(
            SpacesItemDecoration(
                SPAN_COUNT,
                resources.getDimensionPixelSize(R.dimen.multi_span_item_space_1dp),
                false
            )
        )
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Only downward scrolls count; with 40 items and position 39 fully visible, 39 + 1
                // == 40 triggers the load-more call, and it repeats on each further downward
                // scroll event while the end stays visible.
                if (dy > 0) {
                    val layoutManager = binding.recyclerView.layoutManager as GridLayoutManager
                    if (layoutManager.findLastCompletelyVisibleItemPosition() + 1 == layoutManager.itemCount) {
                        viewModel.onListScrolledToEnd()
                    }
                }
            }
        })
        binding.recyclerView.adapter = adapter

        val displayWidth = fetchScreenWidth(windowManager)
        binding.cPhotoView.initViewWith(
            glideWrapper,
            photoViewCallback,
            displayWidth
        )
        // Lets the preview be panned with one finger.
        binding.cPhotoView.photoView.setSingleTouchDragEnabled(true)

        binding.btnResizeFrame.setOnClickListener { viewModel.onChangeCropShapeClicked() }
        binding.btnOpenSettings.setOnClickListener { showAppSettingsForPermissions() }
        binding.btnTakePhoto.setOnClickListener {
            navigateToAddNewPhoto()
        }

        // Media tiles report clicks by adapter position and ask the view model for each tile's
        // selection value by uri; duration errors are only displayed here, as a plain message bar.
        delegatesManager.addDelegate(
            CreateEditMediaPickerAdapterDelegate(
                glideWrapper,
                object : CreateEditMediaPickerAdapterDelegate.Callback {
                    override fun onItemClicked(adapterPosition: Int) {
                        viewModel.onMediaItemClicked(adapterPosition)
                    }

                    override fun getSelectionForItem(uri: Uri?): Int = viewModel.getSelectionForItem(uri)

                    override fun showVideoDurationTooLongError() {
                        showMessageBar(
                            IconMessage(
                                getString(R.string.error_max_video_size),
                                IconMessage.Type.PLAIN
                            )
                        )
                    }

                    override fun showVideoDurationTooShortError() {
                        showMessageBar(
                            IconMessage(
                                getString(R.string.error_min_video_size),
                                IconMessage.Type.PLAIN
                            )
                        )
                    }
                })
        )
        // The add-photo tile opens the same camera flow as the take-photo button.
        delegatesManager.addDelegate(
            CreateEditMediaPickerAddPhotoAdapterDelegate(
                object : CreateEditMediaPickerAddPhotoAdapterDelegate.Callback {
                    override fun onAddPhotoClicked() {
                        navigateToAddNewPhoto()
                    }
                })
        )

        // Sends the view model's current bucket list to the folder chooser; the chosen bucket
        // returns through resultMediaPickerActivity.
        binding.llFolders.setOnClickListener {
            val intent = Intent(this, MediaBucketSelectionActivity::class.java)
            intent.putParcelableArrayListExtra(
                "bucket_list", viewModel.buckets
            )
            resultMediaPickerActivity.launch(intent)
            overridePendingTransition(R.anim.enter_from_bottom, R.anim.nothing)
        }
    }

    private fun initTipLayout() {
        val title = intent.getStringExtra(EXTRA_TIP_TITLE)
        val html = intent.getStringExtra(EXTRA_TIP_DESC)
        // The tip is configured only when both the title and the HTML are present and non-empty;
        // otherwise vTip keeps the visibility set in the layout.
        if (!title.isNullOrEmpty() && !html.isNullOrEmpty()) {
            binding.vTip.setIsExpanded(viewModel.shouldExpandPhotoTips())
            binding.vTip.visibility = View.VISIBLE
            binding.vTip.setTipTitle(title)
            binding.vTip.setTipsHtml(html)
            binding.vTip.setOnToggleStateChangedListener(object : ExpandableTipLayout.OnToggleStateChangedListener {
                override fun onStateChanged(isExpanded: Boolean) {
                    // Only expanding is tracked; collapsing sends nothing.
                    if (isExpanded) {
                        mixpanelTracker.trackEvent("Opened Photo Tips")
                    }
                }
            })
        }
    }

    private fun prepareObservables() {
        viewModel.selectedBucket.observe(this) { bucket ->
            binding.tvSelectedFolder.text = bucket.bucketPath
        }
        viewModel.recyclerViewData.observe(this) { items ->
            adapter.overrideItems(items)
        }
        viewModel.focusedItem.observe(this) { item ->
            showFocusedItem(item)
        }
        viewModel.event.observe(this) { event ->
            when (event) {
                is CreateEditMediaPickerViewModel.Event.NotifyItemsChanged -> {
                    // Each listed position is refreshed individually rather than rebinding the
                    // whole list.
                    event.positions.forEach { position ->
                        adapter.notifyItemChanged(position)
                    }
                }

                is CreateEditMediaPickerViewModel.Event.NotifyDataChanged -> {
                    adapter.notifyDataSetChanged()
                }

                is CreateEditMediaPickerViewModel.Event.ResultPicker -> {
                    // Routes through the same path as the toolbar's Next button, ending in
                    // viewModel.onDoneClicked.
                    onNextAction()
                }

                is CreateEditMediaPickerViewModel.Event.DisplayBannerWith -> {
                    val textResource = event.textResource
                    val message = IconMessage(getText(textResource), IconMessage.Type.PLAIN)
                    showMessageBar(message, event.onClick)
                }

                is CreateEditMediaPickerViewModel.Event.ShowMembershipPurchase -> {
                    startMembershipPurchase()
                }

                is CreateEditMediaPickerViewModel.Event.ResultWithData -> {
                    val resultIntent = Intent()
                    // The selection is returned under the same key used for the incoming
                    // pre-selection; finish then plays the exit animation.
                    resultIntent.putExtra(
                        EXTRA_MEDIA_ITEMS,
                        viewModel.getSelectedMediaItems() as Serializable
                    )
                    setResult(Activity.RESULT_OK, resultIntent)
                    finish()
                }

                is CreateEditMediaPickerViewModel.Event.CropShapeChanged -> {
                    // byUser is passed through so the preview can tell user-initiated shape
                    // changes from programmatic ones.
                    binding.cPhotoView.onCropShapeChanged(
                        event.shape,
                        event.byUser
                    )
                }
            }
        }
        viewModel.uiState.observe(this) { state ->
            switchToTheUiState(state)
        }
    }

    /**
     * post defers the measurements until after layout, when heights are known; the sizes are
     * computed once and not updated on later size changes.
     */
    private fun prepareUiConstraints() {
        binding.llNoPermission.post {
            // The no-permission panel stretches from its own top to the container's bottom, e.g.
            // container 1800 px and top 600 px gives 1200 px.
            val neededHeight = binding.rlContainer.height - binding.llNoPermission.top
            binding.llNoPermission.let {
                val layoutParams = it.layoutParams
                layoutParams.height = neededHeight
                it.layoutParams = layoutParams
            }
        }
        binding.vToolbar.post {
            // The grid takes the container height minus the toolbar, e.g. 1800 px - 150 px = 1650
            // px.
            val neededHeight = binding.rlContainer.height - binding.vToolbar.height
            binding.recyclerView.let {
                val layoutParams = it.layoutParams
                layoutParams.height = neededHeight
                it.layoutParams = layoutParams
            }
        }
    }

    /**
     * Builds a muted, auto-playing, endlessly looping player with zoom cropping; it is attached to
     * playerView only when playVideo runs.
     */
    private fun initPlayer() {
        mExoPlayer = ExoPlayer.Builder(applicationContext).build()
        mExoPlayer?.let { player ->
            player.volume = 0.0f
            binding.playerView.resizeMode = RESIZE_MODE_ZOOM
            player.playWhenReady = true
            player.repeatMode = Player.REPEAT_MODE_ALL
        }
    }

    /**
     * Detaches the view before releasing and then clears the field, so later playVideo calls do
     * nothing to a released player.
     */
    private fun releasePlayer() {
        mExoPlayer?.let { player ->
            binding.playerView.player = null
            player.release()
            mExoPlayer = null
        }
    }

    /**
     * Both resources passed to addReadMediaPermissions are the same string.
     */
    private fun generatePermissionRequest(): MultiplePermissionRequest =
        MultiplePermissionRequest.Builder()
            .addReadMediaPermissions(
                R.string.permission_camera_storage_chat,
                R.string.permission_camera_storage_chat
            )
            .build()

    private fun requestPermissions() {
        permissionManager.requestPermissions(generatePermissionRequest())
    }

    private fun showAppSettingsForPermissions() {
        permissionManager.navigateToAppSettingsFor(generatePermissionRequest())
    }

    override fun onPermissionsGranted() {
        viewModel.onPermissionsGranted()
    }

    override fun onPermissionsCancelled() {
        viewModel.onPermissionsCancelled()
    }

    /**
     * Two independent steps: the first toggles the folder bar, grid and no-permission panel, and
     * the second chooses what fills the preview area.
     */
    private fun switchToTheUiState(state: @UIState Int) {
        // folders
        if (state == UI_STATE_NO_PERMISSION) {
            // INVISIBLE keeps the folder bar's space in the layout while hiding it.
            binding.llFolders.visibility = View.INVISIBLE
            binding.recyclerView.visibility = View.GONE
            binding.llNoPermission.visibility = View.VISIBLE
        } else {
            binding.llFolders.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.VISIBLE
            binding.llNoPermission.visibility = View.GONE
        }

        // focus
        when (state) {
            UI_STATE_NO_PERMISSION -> {
                binding.emptyState.visibility = View.VISIBLE
                binding.cPhotoView.visibility = View.GONE
                binding.playerView.visibility = View.GONE
                binding.btnResizeFrame.visibility = View.GONE
            }

            UI_STATE_CONTENT -> {
                binding.emptyState.visibility = View.VISIBLE
                // Clears the last photo so it cannot flash back the next time the photo view is
                // shown.
                binding.cPhotoView.photoView.setImageDrawable(null)
                binding.cPhotoView.visibility = View.GONE
                binding.playerView.visibility = View.GONE
                binding.btnResizeFrame.visibility = View.GONE
            }

            UI_STATE_CONTENT_PHOTO, UI_STATE_CONTENT_COVER_PHOTO -> {
                binding.emptyState.visibility = View.GONE
                binding.cPhotoView.visibility = View.VISIBLE
                binding.playerView.visibility = View.GONE
                // The resize-frame button is shown for ordinary photos and hidden for the cover
                // photo.
                binding.btnResizeFrame.visibility =
                    if (state == UI_STATE_CONTENT_COVER_PHOTO) View.GONE else View.VISIBLE
            }

            UI_STATE_CONTENT_VIDEO -> {
                binding.emptyState.visibility = View.GONE
                binding.cPhotoView.visibility = View.GONE
                binding.playerView.visibility = View.VISIBLE
                binding.btnResizeFrame.visibility = View.GONE
            }
        }
    }

    private fun navigateToAddNewPhoto() {
        val intent = Intent(this, CreateEditCameraActivity::class.java)
        // the first captured photo becomes the cover when nothing is selected yet
        intent.putExtra("extra_is_cover", viewModel.selectedMediaItemCount() == 0)
        resultCameraActivity.launch(intent)
    }

    // Implements CreateEditToolbar.Delegate
    override fun onCancel() {
        // The cancelled result carries no data.
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    override fun onNextAction() {
        viewModel.onDoneClicked()
    }

    /**
     * Every exit path, including cancel and the data result, goes through here and plays the same
     * exit animation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.nothing, R.anim.exit_from_top)
    }

    override fun onResume() {
        super.onResume()
        // The player was released in onPause, so a new one is built and a focused video is
        // restarted; a focused photo needs no action.
        initPlayer()
        (viewModel.focusedItem.value as? CreateEditMediaPickerListItemVideo)?.let { playVideo(it.uri) }
    }

    override fun onPause() {
        super.onPause()
        releasePlayer()
    }

    /**
     * Only loads content; which view is visible is left to the uiState observer, and item types
     * other than photo or video are ignored.
     */
    private fun showFocusedItem(focusedItem: CreateEditMediaPickerBaseListItem) {
        when (focusedItem) {
            is CreateEditMediaPickerListItemPhoto -> {
                binding.cPhotoView.showImage(focusedItem.mediaItem)
            }

            is CreateEditMediaPickerListItemVideo -> {
                playVideo(focusedItem.uri)
            }

            else -> {}
        }
    }

    private fun playVideo(uri: Uri?) {
        // A null uri does nothing; while paused the media source is still built but not prepared,
        // and playerView receives a null player.
        uri?.let {
            val mediaSource = ProgressiveMediaSource.Factory(
                DefaultDataSource.Factory(this@CreateEditMediaPickerActivity)
            )
                .createMediaSource(MediaItem.fromUri(uri))
            mExoPlayer?.let { player ->
                player.setMediaSource(mediaSource)
                player.prepare()
            }

            binding.playerView.player = mExoPlayer
        }
    }

    /**
     * Each call creates a new MessageBar attached to the activity's content root for three
     * seconds, with an optional button action.
     */
    private fun showMessageBar(message: Message, buttonAction: (() -> Unit)? = null) {
        val messageBar = MessageBar(this)
        messageBar.show(
            message,
            findViewById<ViewGroup>(android.R.id.content),
            MESSAGE_BAR_DURATION_MS,
            buttonAction
        )
    }
}
