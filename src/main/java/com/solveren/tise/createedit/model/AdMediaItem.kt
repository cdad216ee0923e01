/*
 * Models one photo or video in an ad being created or edited. It holds the raw picked uris, the
 * derived image, primary image and video uris, a crop shape, a stored transform matrix and some UI
 * flags. Derived uris change through setters that may delete the replaced local file and its
 * stored upload id, and reset clears the item through those same setters. Identity is the media
 * type plus the raw uri of that type, so lists can match items while crops and derived files
 * change. The item is parcelled field by field, and the Creator reads the fields back in the same
 * order.
 */
package com.solveren.tise.createedit.model

import android.content.Context
import android.graphics.Matrix
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.webkit.URLUtil
import androidx.annotation.IntDef
import com.solveren.tise.create.helper.DraftHelper
import com.solveren.tise.utils.ImageUtils
import java.util.Arrays

/**
 * Equality and identity rest only on mediaType and the raw uri picked by identifiableUri. The
 * derived uris, crop and state can change without making it a different item.
 */
data class AdMediaItem constructor(
    var rawImageUri: Uri? = null,
    var rawVideoUri: Uri? = null,
    var imageUri: Uri? = null,
    var primaryImageUri: Uri? = null,
    var videoUri: Uri? = null,
    @AdMediaType
    val mediaType: Int = TYPE_IMAGE,
    @AdMediaCropShape
    var cropShape: Int = CROP_SHAPE_SQUARE,
    @AdMediaState
    var state: Int = STATE_NEUTRAL,
    var hasMemberBadge: Boolean = false,
    var isInErrorState: Boolean = false,
    var matrixValues: FloatArray? = null,
    var showHandler: Boolean = true,
    var isDragging: Boolean = false,
) : Parcelable {

    /**
     * Uri that identifies the underlying media: the raw video uri for videos,
     * the raw image uri otherwise.
     */
    val identifiableUri: Uri?
        get() = if (isVideo()) rawVideoUri else rawImageUri

    /**
     * Source-retained, so it only guides lint checks on the annotated Int and has no effect at
     * runtime.
     */
    @IntDef
    @Retention(AnnotationRetention.SOURCE)
    annotation class AdMediaType

    @IntDef
    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.PROPERTY, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.TYPE)
    annotation class AdMediaCropShape

    @IntDef
    @Retention(AnnotationRetention.SOURCE)
    annotation class AdMediaState

    /**
     * Overridden so matrixValues prints its contents through Arrays.toString instead of an array
     * reference.
     */
    override fun toString(): String {
        return "AdMediaItem(rawImageUri=$rawImageUri, rawVideoUri=$rawVideoUri, imageUri=$imageUri, primaryImageUri=$primaryImageUri, videoUri=$videoUri, mediaType=$mediaType, cropShape=$cropShape, state=$state, hasMemberBadge=$hasMemberBadge, isInErrorState=$isInErrorState, matrixValues=${Arrays.toString(matrixValues)}, showHandler=$showHandler, isDragging=$isDragging)"
    }

    /**
     * Derived uris are cleared first, through the setters, while the raw uris are still set. A
     * derived uri equal to a raw uri is therefore kept, and the raw uris are then nulled without
     * any file deletion. mediaType, state, hasMemberBadge, showHandler and isDragging are left as
     * they are, and the item is returned for chaining.
     */
    fun reset(context: Context): AdMediaItem {
        setImageUri(context, null)
        setPrimaryImageUri(context, null)
        setVideoUri(context, null)
        rawImageUri = null
        rawVideoUri = null
        cropShape = CROP_SHAPE_SQUARE
        matrixValues = null
        isInErrorState = false
        return this
    }

    /**
     * Deletes the file behind [uri] if it is a file url, together with its stored upload id.
     */
    private fun deleteFile(context: Context, uri: Uri?) {
        val encodedPath = uri?.encodedPath
        // Only file-url paths are removed. A null uri, any uri that is not a file url, or a uri
        // that the item still holds leaves storage and prefs untouched.
        if (encodedPath != null && URLUtil.isFileUrl(uri.toString()) && uri !in arrayOf(rawImageUri, rawVideoUri, imageUri, primaryImageUri, videoUri)) {
            ImageUtils.deleteMedia(context, encodedPath)
            // Also delete the stored upload id
            deleteUploadedIdFromSharedPrefs(context, encodedPath)
        }
    }

    /**
     * Removes the entry under DraftHelper.getPrefKey for this path from the private draft
     * preferences. apply writes the change asynchronously.
     */
    private fun deleteUploadedIdFromSharedPrefs(context: Context, filePath: String) {
        context.getSharedPreferences("com.solveren.tise.DRAFT", Context.MODE_PRIVATE).edit()
            .remove(DraftHelper.getPrefKey(filePath))
            .apply()
    }

    /**
     * The previous file is deleted once the new value is stored, unless the item still holds it,
     * as when the same uri is set again.
     */
    fun setImageUri(context: Context, value: Uri?) {
        val old = imageUri
        imageUri = value
        deleteFile(context, old)
    }

    /**
     * Follows the same store-then-delete order as setImageUri.
     */
    fun setPrimaryImageUri(context: Context, value: Uri?) {
        val old = primaryImageUri
        primaryImageUri = value
        deleteFile(context, old)
    }

    /**
     * Follows the same store-then-delete order as setImageUri.
     */
    fun setVideoUri(context: Context, value: Uri?) {
        val old = videoUri
        videoUri = value
        deleteFile(context, old)
    }

    /**
     * Matrix.getValues copies nine values, so index 9 of this array stays 0f.
     */
    fun setMatrix(matrix: Matrix) {
        val values = FloatArray(10)
        matrix.getValues(values)
        matrixValues = values
    }

    /**
     * For example, two image items with the same rawImageUri but different cropShape or imageUri
     * compare equal, while an image and a video never do.
     */
    override fun equals(other: Any?): Boolean {
        other as AdMediaItem
        return if (this.mediaType == other.mediaType) {
            if (isVideo()) this.rawVideoUri == other.rawVideoUri else this.rawImageUri == other.rawImageUri
        } else {
            false
        }
    }

    /**
     * Consistent with equals because it uses the same two inputs. A null uri contributes 0, so an
     * empty video item hashes to 31 * 0 + 1 = 1.
     */
    override fun hashCode(): Int {
        var result = identifiableUri?.hashCode() ?: 0
        result = 31 * result + mediaType
        return result
    }

    /**
     * Only the raw uris count, so an item holding only derived uris is still reported as empty.
     */
    fun isEmpty(): Boolean = rawImageUri == null && rawVideoUri == null

    fun isVideo(): Boolean = mediaType == TYPE_VIDEO

    /**
     * A mediaType other than TYPE_IMAGE or TYPE_VIDEO makes both isImage and isVideo false.
     */
    fun isImage(): Boolean = mediaType == TYPE_IMAGE

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Booleans are written as 1 or 0. The write order must match the positional reads in
     * Creator.createFromParcel, or every later field is read into the wrong slot.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(this.rawImageUri, flags)
        out.writeParcelable(this.rawVideoUri, flags)
        out.writeParcelable(this.imageUri, flags)
        out.writeParcelable(this.primaryImageUri, flags)
        out.writeParcelable(this.videoUri, flags)
        out.writeInt(this.mediaType)
        out.writeInt(this.cropShape)
        out.writeInt(this.state)
        out.writeInt(if (this.hasMemberBadge) 1 else 0)
        out.writeInt(if (this.isInErrorState) 1 else 0)
        out.writeFloatArray(this.matrixValues)
        out.writeInt(if (this.showHandler) 1 else 0)
        out.writeInt(if (this.isDragging) 1 else 0)
    }

    /**
     * Passes the values in the constructor's parameter order, which is the order writeToParcel
     * wrote them. Any non-zero int reads back as true.
     */
    class Creator : Parcelable.Creator<AdMediaItem> {
        override fun createFromParcel(parcel: Parcel): AdMediaItem {
            return AdMediaItem(
                parcel.readParcelable(AdMediaItem::class.java.classLoader),
                parcel.readParcelable(AdMediaItem::class.java.classLoader),
                parcel.readParcelable(AdMediaItem::class.java.classLoader),
                parcel.readParcelable(AdMediaItem::class.java.classLoader),
                parcel.readParcelable(AdMediaItem::class.java.classLoader),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.createFloatArray(),
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<AdMediaItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        const val TYPE_IMAGE = 0
        const val TYPE_VIDEO = 1
        const val CROP_SHAPE_UNDEFINED = -1
        const val CROP_SHAPE_SQUARE = 0
        const val CROP_SHAPE_TALL = 1
        const val CROP_SHAPE_WIDE = 2
        const val STATE_NEUTRAL = 0
        const val STATE_ACTIVE = 1
        const val STATE_NOT_ACTIVE = 2

        /**
         * JvmField exposes this as a static field, which is where Android looks for a Parcelable's
         * CREATOR.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AdMediaItem> = Creator()
    }
}
