/*
 * Sends an image Uri with crop settings to PhotoEditorActivity and returns the edited image Uri,
 * which comes back under the same "_image_uri" key.
 */
package com.solveren.tise.contracts

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract
import com.solveren.tise.activities.PhotoEditorActivity

class ContractPhotoEditor : ActivityResultContract<ContractPhotoEditor.EditRequest, Uri?>() {
    override fun createIntent(context: Context, input: EditRequest): Intent {
        val intent = Intent(context, PhotoEditorActivity::class.java)
        intent.putExtra("_image_uri", input.uri)
        // Any shape other than OVAL maps to the square constant; for example, CropShape.SQUARE and
        // a null shape both send SHAPE_SQUARE.
        intent.putExtra(
            "_crop_shape",
            if (input.shape === CropShape.OVAL) PhotoEditorActivity.SHAPE_OVAL else PhotoEditorActivity.SHAPE_SQUARE
        )
        intent.putExtra("_aspect_x", input.aspectX)
        intent.putExtra("_aspect_y", input.aspectY)
        return intent
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
        val resultUri = intent?.getParcelableExtra<Uri>("_image_uri")
        // Null when the editor was cancelled or no Uri came back.
        return if (resultCode == Activity.RESULT_OK && resultUri != null) resultUri else null
    }

    /**
     * The defaults give an oval crop with a 1:1 aspect ratio.
     */
    data class EditRequest(
        val uri: Uri,
        val shape: CropShape? = CropShape.OVAL,
        val aspectX: Int = 1,
        val aspectY: Int = 1
    )

    enum class CropShape {
        OVAL,
        SQUARE
    }
}
