/*
 * Lets the user crop an image passed in by URI, then returns the URI of the cropped file to the
 * caller. onCreate reads the source URI and the aspect-ratio and shape extras, sets up the
 * CropImageView and starts loading the image in the background. The Done button starts a
 * background crop that writes to a file in the app's external pictures directory. Listeners are
 * attached in onStart and removed in onStop, so load and crop results only arrive while the
 * activity is started. Failures show an error bar, and tapping it finishes the activity.
 */
package com.solveren.tise.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import com.canhub.cropper.CropImageView
import com.solveren.tise.R
import com.solveren.tise.databinding.ActivityPhotoEditorBinding
import com.solveren.tise.kotlinext.getSafeInsetTop
import com.solveren.tise.utils.IconMessage
import com.solveren.tise.utils.ImageUtils
import com.solveren.tise.widgets.MessageBar
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseAppCompatActivity::class)
class PhotoEditorActivity : Hilt_PhotoEditorActivity(), CropImageView.OnCropImageCompleteListener, CropImageView.OnSetImageUriCompleteListener {
    private lateinit var binding:ActivityPhotoEditorBinding

    companion object {
        const val EXTRA_IMAGE_URI = "_image_uri"
        const val EXTRA_ASPECT_X = "_aspect_x"
        const val EXTRA_ASPECT_Y = "_aspect_y"
        const val EXTRA_CROP_SHAPE = "_crop_shape"
        const val SHAPE_OVAL = 0
        const val SHAPE_SQUARE = 1
    }

    override fun shouldShowPayoutStatus(): Boolean  = false

    private var imageUri: Uri = Uri.EMPTY
    /**
     * Lazy, so the output file is created only when Done is first tapped, not when the screen
     * opens.
     */
    private val outputUri: Uri by lazy {
        Uri.fromFile(
            ImageUtils.createImageFile(
                getExternalFilesDir(
                    Environment.DIRECTORY_PICTURES
                )
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPhotoEditorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // If the extra is missing, imageUri stays Uri.EMPTY and an error bar is shown.
        intent?.getParcelableExtra<Uri>(EXTRA_IMAGE_URI)?.let { imageUri = it }
            ?: showErrorSnack(getString(R.string.problem_loading_image), onClick = { finish() })

        setSupportActionBar(binding.toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
        title = ""

        // A 1:1 ratio is the default, and it is replaced only when both aspect extras are present.
        // For example, X=4 and Y=3 give a 4:3 crop frame.
        binding.imageView.setAspectRatio(1, 1)

        if (intent?.extras?.containsKey(EXTRA_ASPECT_X) == true) {
            if (intent?.extras?.containsKey(EXTRA_ASPECT_Y) == true) {
                val ratioX = intent?.getIntExtra(EXTRA_ASPECT_X, 1) ?: 1
                val ratioY = intent?.getIntExtra(EXTRA_ASPECT_Y, 1) ?: 1

                binding.imageView.setAspectRatio(ratioX, ratioY)
            }
        }
        // Locks the crop frame to the chosen ratio so the user cannot stretch it freely.
        binding.imageView.setFixedAspectRatio(true)
        binding.imageView.cropShape =
            if (intent?.getIntExtra(EXTRA_CROP_SHAPE, SHAPE_OVAL) == SHAPE_SQUARE) {
                CropImageView.CropShape.RECTANGLE
            } else CropImageView.CropShape.OVAL
        binding.imageView.scaleType = CropImageView.ScaleType.CENTER_CROP
        binding.imageView.isAutoZoomEnabled = true

        // The spinner stays visible until onSetImageUriComplete hides it.
        binding.progressBar.visibility = View.VISIBLE
        binding.imageView.setImageUriAsync(imageUri)
        binding.btnDone.setOnClickListener {
            binding.progressBar.visibility = View.VISIBLE
            // The result arrives in onCropImageComplete, which ends the activity on success.
            binding.imageView.croppedImageAsync(customOutputUri = outputUri)
        }
    }

    override fun onStart() {
        super.onStart()
        binding.imageView.setOnSetImageUriCompleteListener(this)
        binding.imageView.setOnCropImageCompleteListener(this)
    }

    override fun onStop() {
        super.onStop()
        binding.imageView.setOnSetImageUriCompleteListener(null)
        binding.imageView.setOnCropImageCompleteListener(null)
    }

    override fun onSetImageUriComplete(view: CropImageView, uri: Uri, error: Exception?) {
        binding.progressBar.visibility = View.GONE
        if (error != null) {
            showErrorSnack(getString(R.string.problem_loading_image), onClick = { finish() })
        }
    }

    override fun onCropImageComplete(view: CropImageView, result: CropImageView.CropResult) {
        val resultSaveData = result.uriContent
        // A null uriContent counts as a failed crop, so the activity stays open with an error bar.
        if (resultSaveData != null) {
            val intent = Intent()
            // The result is returned under the same key that carried the input URI.
            intent.putExtra(EXTRA_IMAGE_URI, resultSaveData)
            setResult(RESULT_OK, intent)
            finish()
        } else {
            binding.progressBar.visibility = View.GONE
            showErrorSnack(getString(R.string.problem_loading_image), onClick = { finish() })
        }
    }

    private fun showErrorSnack(message: CharSequence, onClick: (() -> Unit)? = null) {
        // The bar is offset by the top safe inset and anchored to the root content view.
        val bar = MessageBar(this, getSafeInsetTop())
        bar.show(
            message = IconMessage(message, IconMessage.Type.ERROR),
            anchor = findViewById<View>(android.R.id.content) as ViewGroup,
            onClick = onClick
        )
    }
}
