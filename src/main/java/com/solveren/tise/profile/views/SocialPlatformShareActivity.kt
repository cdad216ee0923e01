/*
 * Builds a shareable picture from a background image and an overlaid text block, lets the user
 * swap the image or toggle between a regular and a story size, and then saves it or shares it to
 * Facebook, Instagram or any app. The view model drives the screen: it is seeded from the intent
 * extras and the card's first measured size, and it answers through the event and random-image
 * LiveData that observeData turns into view changes. Images come from the picker and photo editor,
 * from a random-image request, or from the intent, and are loaded with Glide. Every save or share
 * first draws the whole imageLayout into a bitmap, so the text and author line are part of the
 * output.
 */
package com.solveren.tise.profile.views

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.facebook.CallbackManager
import com.facebook.share.widget.ShareDialog
import com.solveren.tise.R
import com.solveren.tise.commons.notNullOrEmpty
import com.solveren.tise.components.SocialShareDelegate
import com.solveren.tise.components.permission.MultiplePermissionRequest
import com.solveren.tise.components.permission.PermissionManagerActivity
import com.solveren.tise.contracts.ContractMediaPicker
import com.solveren.tise.contracts.ContractPhotoEditor
import com.solveren.tise.contracts.MediaPickerLaunchRequest
import com.solveren.tise.databinding.ActivitySocialShareBinding
import com.solveren.tise.domain.model.miscellaneous.RandomImage
import com.solveren.tise.kotlinext.bitmap
import com.solveren.tise.kotlinext.showErrorMessageBar
import com.solveren.tise.profile.viewmodel.SocialShareViewModel
import com.solveren.tise.utils.GlideWrapper
import com.solveren.tise.utils.IconMessage
import com.solveren.tise.widgets.AnimationListenerAdapter
import com.solveren.tise.widgets.MessageBar
import dagger.hilt.android.AndroidEntryPoint
import jp.wasabeef.blurry.Blurry
import com.solveren.tise.utils.ResizeAnimation
import kotlin.math.ceil
import kotlin.math.sqrt

@AndroidEntryPoint(PermissionManagerActivity::class)
class SocialPlatformShareActivity : Hilt_SocialPlatformShareActivity() {

    /**
     * Scoped to this activity through the viewModels delegate, so it keeps state such as the
     * chosen size and image across configuration changes.
     */
    private val viewModel: SocialShareViewModel by viewModels()

    /**
     * Created on first use, by which time the activity is attached and the injected userPrefHelper
     * is usable.
     */
    private val socialShareDelegate by lazy {
        SocialShareDelegate(this, userPrefHelper)
    }

    /**
     * Handed to the Facebook share paths together with a new ShareDialog on each tap.
     */
    private val fbCallbackManager: CallbackManager by lazy {
        CallbackManager.Factory.create()
    }

    companion object {
        /**
         * Durations in milliseconds: the card resize, and each fade of the share text.
         */
        private const val SHARE_IMAGE_SCALE_ANIM_DURATION = 300L
        private const val SHARE_TEXT_ALPHA_ANIM_DURATION = 150L
    }

    /**
     * Makes the first size event skip the fade-out of the share text; the fade-in at the end of
     * the resize still runs every time.
     */
    private var isFirstTimeResizing = true

    /**
     * Second step of the own-image flow: receives the edited image from the photo editor, or null
     * when nothing came back, in which case the view is left unchanged.
     */
    private val resultCropImage = registerForActivityResult(ContractPhotoEditor()) { mediaUri ->

        if (mediaUri == null) return@registerForActivityResult

        showProgressBar(true)

        GlideWrapper
            .with(this)
            ?.load(mediaUri)
            ?.listener(object : RequestListener<Drawable> {

                // Returning false lets Glide run its default failure handling on the target; only
                // the progress state is reset here.
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    showProgressBar(false)
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // The author credit is only filled by showRandomImage, so it is hidden once
                    // the user's own image replaces a random one.
                    showProgressBar(false)
                    binding.authorName.visibility = View.GONE
                    return false
                }
            })
            ?.into(binding.imageView)
    }

    /**
     * First step of the own-image flow: the picker gives a list, and only its first entry goes on
     * to the editor.
     */
    private val resultImagePick =
        registerForActivityResult(ContractMediaPicker()) { mediaUri ->

            if (mediaUri.isNullOrEmpty()) return@registerForActivityResult

            // Crop ratio comes from the view model, so the crop matches the size currently
            // selected, regular or story.
            val userImageAspectRatio = viewModel.getActiveAspectRatio()

            resultCropImage.launch(
                ContractPhotoEditor.EditRequest(
                    uri = mediaUri.first(),
                    shape = ContractPhotoEditor.CropShape.SQUARE,
                    aspectX = userImageAspectRatio.first,
                    aspectY = userImageAspectRatio.second
                )
            )
        }

    private lateinit var binding: ActivitySocialShareBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySocialShareBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Observers and click listeners are wired before the view model receives its inputs below.
        observeData()
        setupUI()

        // Missing extra or missing intent gives false or null; the view model decides which
        // context event to emit from this flag and the image Uri.
        viewModel.setFollowMe(intent?.getBooleanExtra("_follow_me", false))

        // API 33 and above use the typed getParcelableExtra; older versions use the untyped call,
        // where any non-Uri parcelable becomes null through the safe cast.
        val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent?.getParcelableExtra("_image_uri", Uri::class.java)
        } else {
            intent?.getParcelableExtra<Parcelable>("_image_uri") as? Uri
        }

        viewModel.setImageUri(uri)

        // Waits for the first layout pass in which the card has a width, removes itself so it runs
        // once, then gives the view model the root width and card height as its starting bounds.
        binding.cardView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (binding.cardView.width > 0) {
                    binding.cardView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    viewModel.setInitialBound(binding.rootLayout.width, binding.cardView.height)
                }
            }
        })
    }

    private fun setupUI() {
        // Saving starts with a storage permission request; the capture itself happens in
        // onPermissionsGranted.
        binding.btnDownload.setOnClickListener {
            val multiplePermissionRequest = MultiplePermissionRequest.Builder().addWriteExternalStoragePermission(
                R.string.permission_storage_followme,
                R.string.permission_storage_followme
            ).build()
            permissionManager.requestPermissions(multiplePermissionRequest)
        }
        binding.btnRandomImage.setOnClickListener {
            viewModel.onRandomImageClick()
        }
        binding.btnChangeImageSize.setOnClickListener {
            viewModel.onToggleImageSize()
        }
        binding.btnOwnImage.setOnClickListener {
            resultImagePick.launch(
                MediaPickerLaunchRequest()
            )
        }
        binding.btnCancel.setOnClickListener {
            finish()
        }
        binding.btnShareOnFacebook.setOnClickListener {
            // Posting defers the capture until pending layout and drawing have run, so the bitmap
            // shows the current image and text.
            binding.imageLayout.post {
                val bitmap = binding.imageLayout.bitmap
                // The Facebook path waits for the saved image's Uri in a callback and picks the
                // story or feed share from the current size.
                viewModel.saveImageToGallery(bitmap) { uri ->
                    if (viewModel.isStorySize) {
                        socialShareDelegate.shareToFacebookStories(
                            uri,
                            findViewById(android.R.id.content),
                            ShareDialog(this),
                            fbCallbackManager
                        )
                    } else {
                        socialShareDelegate.shareImageWithFacebook(
                            uri,
                            findViewById(android.R.id.content),
                            ShareDialog(this),
                            fbCallbackManager
                        )
                    }
                }
            }
        }
        binding.btnShareOnInstagram.setOnClickListener {
            binding.imageLayout.post {
                val bitmap = binding.imageLayout.bitmap
                // Instagram uses a Uri returned directly; a null Uri means nothing is shared and
                // there is no feedback.
                val uri = viewModel.getShareableImageUri(this, bitmap)
                uri?.let {
                    if (viewModel.isStorySize) {
                        socialShareDelegate.shareToInstagramStories(
                            uri,
                            findViewById(android.R.id.content)
                        )
                    } else {
                        socialShareDelegate.shareToInstagram(
                            uri,
                            findViewById(android.R.id.content)
                        )
                    }
                }
            }
        }
        binding.btnShareOther.setOnClickListener {
            binding.imageLayout.post {
                val bitmap = binding.imageLayout.bitmap
                // Generic share sheet, same capture and null handling as Instagram, and it does
                // not depend on the size.
                val uri = viewModel.getShareableImageUri(this, bitmap)
                uri?.let {
                    socialShareDelegate.shareImageWith(
                        uri,
                        getString(R.string.title_share_image)
                    )
                }
            }
        }
    }

    private fun observeData() {

        viewModel.event.observe(this) { event ->

            when (event) {
                is SocialShareViewModel.Event.ContextFollowMe -> {
                    // Follow-me context puts the username into the share text.
                    binding.shareText.text = getString(R.string.share_follow_me, event.username)
                }

                is SocialShareViewModel.Event.ContextGenericShare -> {
                    // Generic share hides the image controls, the text and the credit, and shows
                    // the intent image blurred, scaled to fit within the view bounds.
                    binding.btnOwnImage.visibility = View.GONE
                    binding.btnRandomImage.visibility = View.GONE
                    binding.shareText.visibility = View.GONE
                    binding.authorName.visibility = View.GONE
                    binding.imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                    binding.imageView.adjustViewBounds = true
                    showImage(event.imageUri)
                }

                is SocialShareViewModel.Event.ToggleImageSize -> {
                    resizeImage(event)
                }

                is SocialShareViewModel.Event.ImageSaved -> {
                    MessageBar(this).show(
                        IconMessage(
                            message = getString(R.string.image_saved),
                            type = IconMessage.Type.SUCCESS
                        ),
                        findViewById(android.R.id.content)
                    )
                }
                is SocialShareViewModel.Event.Error -> {
                    // Errors carry a string resource id; the random-image stream below carries raw
                    // message text instead.
                    showErrorMessageBar(getString(event.messageRes))
                }
            }
        }

        // Each emission may show loading, deliver an image and report an error at once; all three
        // are applied independently.
        viewModel.activeRandomImage.observe(this) {
            showProgressBar(it.loading)
            it.data?.let { randomImage -> showRandomImage(randomImage) }
            it.message.notNullOrEmpty { errorMessage -> showErrorMessageBar(errorMessage) }
        }
    }

    /**
     * Returns (size-toggle label, Instagram label, Facebook label). In story size the toggle
     * offers the regular size and the share buttons name stories; otherwise the reverse.
     */
    private fun getButtonTexts(isStorySize: Boolean): Triple<Int, Int, Int> {

        return if (isStorySize) {
            Triple(
                R.string.regular_size,
                R.string.share_on_instagram_story,
                R.string.share_on_facebook_story
            )
        } else {
            Triple(
                R.string.story_size,
                R.string.share_on_instagram,
                R.string.share_on_facebook
            )
        }
    }

    private fun resizeImage(event: SocialShareViewModel.Event.ToggleImageSize) {

        // A known target size animates the card to it; when getSize gives null the ratio from the
        // event is applied at once, with no animation.
        viewModel.getSize()?.let {
            val widthAnimation = ResizeAnimation(binding.cardView, it.width, it.height).apply {
                duration = SHARE_IMAGE_SCALE_ANIM_DURATION
                setAnimationListener(object : AnimationListenerAdapter() {
                    // After the card settles, padding is recomputed from the new text width and
                    // the text fades back in.
                    override fun onAnimationEnd(animation: Animation) {
                        adjustTextPadding()
                        ViewCompat.animate(binding.shareText).alpha(1f)
                            .setDuration(SHARE_TEXT_ALPHA_ANIM_DURATION)
                            .start()
                    }
                })
            }

            // Sets the aspect ratio to -1, -1 before animating, so the ratio set in the null-size
            // branch does not compete with the explicit size; skipped if aspectRatioX already
            // holds -1.
            if (binding.cardView.aspectRatioX != -1) {
                binding.cardView.setAspectRatio(-1, -1)
            }
            binding.cardView.startAnimation(widthAnimation)

            // Later toggles fade the text out while the card resizes; the first skips that fade.
            if (isFirstTimeResizing) {
                isFirstTimeResizing = false
            } else {
                ViewCompat.animate(binding.shareText).alpha(0f)
                    .setDuration(SHARE_TEXT_ALPHA_ANIM_DURATION)
                    .start()
            }
        } ?: run {
            binding.cardView.setAspectRatio(event.aspectX, event.aspectY)
            adjustTextPadding()
        }

        // Button labels follow the event's size in both branches.
        val buttonTexts = getButtonTexts(event.isStorySize)
        binding.btnChangeImageSize.setText(buttonTexts.first)
        binding.btnShareOnInstagram.setText(buttonTexts.second)
        binding.btnShareOnFacebook.setText(buttonTexts.third)
    }

    /**
     * Posted so the width is read after layout. With a width of 400: 400 / √2 = 282.84, rounded up
     * to 283; inset = (400 − 283) / 2 = 58 in integer division; side padding = 58 × 3 / 5 = 34;
     * top and bottom = 400 / 4 = 100.
     */
    private fun adjustTextPadding() {
        binding.shareText.post {
            val textWidth = binding.shareText.width
            val textHeight = ceil(textWidth / sqrt(2.0)).toInt()
            val inset = (textWidth - textHeight) / 2

            binding.shareText.setPadding(
                (inset * 3) / 5,
                textWidth / 4,
                (inset * 3) / 5,
                textWidth / 4
            )
        }
    }

    /**
     * Loads the generic-share image as a bitmap with the same placeholder for loading, error and
     * null model, and shows the loading state from the target's callbacks.
     */
    private fun showImage(uri: Uri) {
        GlideWrapper
            .with(this)
            ?.asBitmap()
            ?.load(uri.toString())
            ?.placeholder(R.drawable.bg_placeholder_tise)
            ?.error(R.drawable.bg_placeholder_tise)
            ?.fallback(R.drawable.bg_placeholder_tise)
            ?.transition(BitmapTransitionOptions.withCrossFade())
            ?.into(object : CustomTarget<Bitmap>() {
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    showProgressBar(false)
                }

                override fun onLoadStarted(placeholder: Drawable?) {
                    super.onLoadStarted(placeholder)
                    showProgressBar(true)
                }

                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    // The bitmap is not set directly: Blurry downsamples it by a factor of 8,
                    // blurs it off the main thread and fades the result into imageView.
                    Blurry.with(this@SocialPlatformShareActivity)
                        .sampling(8)
                        .async()
                        .animate()
                        .from(resource)
                        .into(binding.imageView)
                    showProgressBar(false)
                }

                // The blurred copy now lives in the ImageView and this target keeps no reference,
                // so there is nothing to clear.
                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
    }

    /**
     * Progress is turned on here as well as by the LiveData loading flag, and stays on until Glide
     * reports success or failure.
     */
    private fun showRandomImage(randomImage: RandomImage) {
        showProgressBar(true)

        GlideWrapper
            .with(this)
            ?.load(randomImage.imageUrl)
            ?.listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    showProgressBar(false)
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // The credit is shown only after the image has loaded, so it never appears
                    // next to a previous picture.
                    with(binding.authorName) {
                        visibility = View.VISIBLE
                        text = getString(R.string.share_screen_image_author_name, randomImage.author.name)
                    }
                    showProgressBar(false)
                    return false
                }
            })
            ?.into(binding.imageView)
    }

    /**
     * Glide and LiveData callbacks can arrive after the activity starts finishing, so views are
     * only touched while it is alive. INVISIBLE keeps the bar's layout space. Every action button
     * except cancel is disabled while loading.
     */
    private fun showProgressBar(isVisible: Boolean) {
        if (!isDestroyed && !isFinishing) {
            binding.progressBar.visibility = if (!isVisible) View.INVISIBLE else View.VISIBLE
            binding.btnRandomImage.isEnabled = !isVisible
            binding.btnShareOther.isEnabled = !isVisible
            binding.btnShareOnInstagram.isEnabled = !isVisible
            binding.btnShareOnFacebook.isEnabled = !isVisible
            binding.btnChangeImageSize.isEnabled = !isVisible
            binding.btnOwnImage.isEnabled = !isVisible
            binding.btnDownload.isEnabled = !isVisible
        }
    }

    /**
     * Called when the storage permission request succeeds; captures the composed layout after
     * pending drawing and hands it to the view model, which reports success through the ImageSaved
     * event.
     */
    override fun onPermissionsGranted() {
        binding.imageLayout.post {
            val bitmap = binding.imageLayout.bitmap
            viewModel.onSaveImage(bitmap)
        }
    }

    override fun onPermissionsCancelled() {
        //nothing
    }

    /**
     * Replaces the default exit transition: 0 gives no enter animation for the screen beneath, and
     * this screen leaves with exit_from_top.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.exit_from_top)
    }
}
