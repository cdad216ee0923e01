/*
 * Shows photo and video entries of the media picker list in one shared row layout and sends taps
 * to the Callback. The delegate claims a position when its item is a photo or video model, and
 * each ViewHolder looks up its child views once. bind stores the item and draws it, and the click
 * listener reads that stored item, so a tap does nothing until the row has been bound. Selection
 * state is asked from the callback on every bind. Thumbnails load through the optional Glide
 * RequestManager, and nothing loads when it is null.
 */
package com.solveren.tise.create.view.delegate

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DecodeFormat
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.solveren.tise.R
import com.solveren.tise.create.view.model.CreateEditMediaPickerListItemPhoto
import com.solveren.tise.create.view.model.CreateEditMediaPickerListItemVideo
import com.solveren.tise.kotlinext.inflate

/**
 * Delegate for creating and binding photo, image or video.
 */
class CreateEditMediaPickerAdapterDelegate(
    private val glideRequestManager: RequestManager?,
    private val callback: CreateEditMediaPickerAdapterDelegate.Callback
) : AdapterDelegate<List<Any>>() {

    /**
     * getSelectionForItem returns the selection value for a uri: any value above 0 marks a photo
     * selected and is shown as its number, while a video counts as selected only when the value is
     * 1.
     */
    interface Callback {
        fun getSelectionForItem(uri: Uri?): Int
        fun onItemClicked(adapterPosition: Int)
        fun showVideoDurationTooLongError()
        fun showVideoDurationTooShortError()
    }

    /**
     * Both model types map to one view type, so a single ViewHolder layout serves photos and
     * videos.
     */
    override fun isForViewType(items: List<Any>, position: Int): Boolean =
        items[position] is CreateEditMediaPickerListItemPhoto || items[position] is CreateEditMediaPickerListItemVideo

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ViewHolder(parent)

    /**
     * Payloads are ignored, so every bind redraws the whole row.
     */
    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (holder as ViewHolder).bind(items[position])
    }

    inner class ViewHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(
            parent.inflate(R.layout.list_item_create_edit_media_picker)
        ) {

        val imageView: ImageView
        val duration: AppCompatTextView
        val vSelected: FrameLayout
        val ivVideoSelected: ImageView
        val tvImageSelection: TextView
        /**
         * Stays null until the first bind, and a click on a row in that state is ignored.
         */
        private var itemData: Any? = null

        init {
            imageView = itemView.findViewById(R.id.iv_image)
            duration = itemView.findViewById(R.id.tv_duration)
            vSelected = itemView.findViewById(R.id.v_selected)
            ivVideoSelected = itemView.findViewById(R.id.iv_video_selected)
            tvImageSelection = itemView.findViewById(R.id.tv_image_selection)
            // Videos are checked against the duration limits before the click is forwarded: 150000
            // reports too long, 2000 reports too short, and 60000 forwards bindingAdapterPosition.
            // Exactly 120000 or 3000 passes because both comparisons are strict.
            itemView.setOnClickListener {
                itemData?.run {
                    if (this is CreateEditMediaPickerListItemVideo) {
                        val videoDuration = this.getDurationLong()
                        if (videoDuration > VIDEO_MAX_ALLOWED_DURATION)
                            callback.showVideoDurationTooLongError()
                        else if (videoDuration < VIDEO_MIN_ALLOWED_DURATION)
                            callback.showVideoDurationTooShortError()
                        else
                            callback.onItemClicked(bindingAdapterPosition)
                    } else {
                        callback.onItemClicked(bindingAdapterPosition)
                    }
                }
            }
        }

        /**
         * An item of any other type only replaces itemData and leaves the views as they were.
         */
        fun bind(itemData: Any) {
            this.itemData = itemData
            if (itemData is CreateEditMediaPickerListItemPhoto) {
                bindPhotoView(itemData)
            } else if (itemData is CreateEditMediaPickerListItemVideo) {
                bindVideoView(itemData)
            }
        }

        private fun bindPhotoView(itemData: CreateEditMediaPickerListItemPhoto) =
            with(itemView) {
                val photoUriString = itemData.getUri()?.toString()
                displayImage(photoUriString, imageView)
                // Rows are recycled between photos and videos, so each bind sets the visibility of
                // every view again.
                duration.visibility = View.GONE
                // Focused items are drawn half transparent.
                imageView.alpha = if (itemData.isFocused) 0.5f else 1f
                val selection = callback.getSelectionForItem(itemData.getUri())
                ivVideoSelected.visibility = View.GONE
                // For example, a selection of 3 gives the selected background and the label "3",
                // while 0 or a negative value gives the unselected background and hides the label.
                if (selection > 0) {
                    vSelected.setBackgroundResource(R.drawable.bg_media_picker_selected)
                    tvImageSelection.visibility = View.VISIBLE
                    tvImageSelection.text = selection.toString()
                } else {
                    vSelected.setBackgroundResource(R.drawable.bg_media_picker_unselected)
                    tvImageSelection.visibility = View.GONE
                }
            }

        private fun bindVideoView(itemData: CreateEditMediaPickerListItemVideo) =
            with(itemView) {
                val photoUriString = itemData.getUri()?.toString()
                displayImage(photoUriString, imageView)
                duration.visibility = View.VISIBLE
                duration.text = itemData.getDurationString()
                imageView.alpha = if (itemData.isFocused) 0.5f else 1f
                tvImageSelection.visibility = View.GONE
                val selection = callback.getSelectionForItem(itemData.getUri())
                // Any value other than 1, including 2, draws the video as unselected.
                if (selection == 1) {
                    vSelected.setBackgroundResource(R.drawable.bg_media_picker_selected)
                    ivVideoSelected.visibility = View.VISIBLE
                } else {
                    vSelected.setBackgroundResource(R.drawable.bg_media_picker_unselected)
                    ivVideoSelected.visibility = View.GONE
                }
            }

        /**
         * Glide shows the placeholder while loading, on error, and as the fallback for a null url.
         * RGB_565 decodes without alpha and uses less memory than ARGB_8888. When
         * glideRequestManager is null, the view keeps whatever image it showed before.
         */
        private fun displayImage(url: String?, imageView: ImageView) {
            glideRequestManager
                ?.load(url)
                ?.placeholder(R.drawable.bg_placeholder)
                ?.error(R.drawable.bg_placeholder)
                ?.fallback(R.drawable.bg_placeholder)
                ?.format(DecodeFormat.PREFER_RGB_565)
                ?.into(imageView)
        }
    }


    /**
     * These limits are compared with getDurationLong in the same units; the comments below give
     * them as 2 minutes and 3 seconds.
     */
    companion object {
        //2 minutes
        private const val VIDEO_MAX_ALLOWED_DURATION = 120_000

        // 3 seconds
        private const val VIDEO_MIN_ALLOWED_DURATION = 3000
    }
}
