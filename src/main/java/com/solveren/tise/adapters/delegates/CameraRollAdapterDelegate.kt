/*
 * Binds CameraRollImage and CameraRollVideo items from a mixed list into one view holder. The
 * holder shows a Glide-loaded thumbnail, a duration label for videos and an optional selection
 * check mark. onCreateViewHolder sends tile clicks to the callback with the holder's adapter
 * position. bind resets every reused view before filling it, and it cancels any image load still
 * queued from an earlier bind. Videos load at once, and the callback decides on each bind whether
 * the check mark appears.
 */
package com.solveren.tise.adapters.delegates

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DecodeFormat
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.solveren.tise.R
import com.solveren.tise.domain.model.miscellaneous.CameraRollImage
import com.solveren.tise.domain.model.miscellaneous.CameraRollVideo
import com.solveren.tise.kotlinext.inflate

class CameraRollAdapterDelegate(private val glideRequestManager: RequestManager?, private val callback: Callback) :
    AdapterDelegate<List<Any>>() {

    /**
     * Both types are claimed here, so onBindViewHolder and bind must handle either one.
     */
    override fun isForViewType(items: List<Any>, position: Int): Boolean = items[position] is CameraRollImage
            || items[position] is CameraRollVideo

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        // The cast holds because onCreateViewHolder of this delegate returns only ImageViewHolder.
        holder as ImageViewHolder
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ImageViewHolder(parent).run {
            itemView.setOnClickListener {
                // The position is read when the click happens, so it follows moves made after
                // binding.
                callback.onClickImage(adapterPosition)
            }
            // run returns this, so the holder itself is returned with its listener attached.
            this
        }
    }

    inner class ImageViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        parent.inflate(R.layout.list_item_camera_roll, false)
    ) {
        val imageView: ImageView = itemView.findViewById(R.id.camera_roll_image)
        val duration: AppCompatTextView = itemView.findViewById(R.id.duration)
        val checkView: ImageView = itemView.findViewById(R.id.ic_check)
        /**
         * Holds the image load that is still queued on imageView, so a rebind can remove it before
         * it runs for an item the holder no longer shows.
         */
        private var pendingLoad: Runnable? = null

        fun bind(cameraRollItem: Any) {
            // Holders are recycled, so a tile that last showed a video would otherwise keep its
            // duration label on an image.
            duration.visibility = View.GONE
            pendingLoad?.let { imageView.removeCallbacks(it) }
            pendingLoad = null

            when (cameraRollItem) {
                is CameraRollImage -> {
                    val load = Runnable {
                        // Cleared before loading so that a later bind finds nothing left to
                        // remove.
                        pendingLoad = null
                        displayImage(cameraRollItem.dataUri?.toString(), imageView)
                    }
                    pendingLoad = load
                    // post defers the Glide call to a later message on the view's handler, and
                    // that message is cancelled if the holder is rebound first.
                    imageView.post(load)
                }
                is CameraRollVideo -> {
                    // Videos load at once, with no pending runnable to track.
                    displayImage(cameraRollItem.dataUri?.toString(), imageView)
                    duration.text = cameraRollItem.getDurationString()
                    duration.visibility = View.VISIBLE
                }
            }

            // Hidden first so that it stays hidden whenever the callback turns marks off.
            checkView.visibility = View.GONE
            if (!callback.shouldShowMarkedIcon()) return

            // The selected flag is taken from whichever of the two types the item is, and any
            // other item counts as unselected.
            var isFileSelected = (cameraRollItem as? CameraRollImage)?.isSelected ?: false
            isFileSelected = isFileSelected || (cameraRollItem as? CameraRollVideo)?.isSelected ?: false

            checkView.setImageResource(
                if (isFileSelected) {
                    R.drawable.ic_check_white_bg
                } else {
                    R.drawable.ic_uncheck
                }
            )

            checkView.visibility = View.VISIBLE
        }

        private fun displayImage(url: String?, imageView: ImageView) {
            // With a null request manager, nothing loads and the view keeps its previous drawable.
            // The placeholder covers the loading, error and null-URI cases. RGB_565 uses 2 bytes
            // per pixel instead of 4.
            glideRequestManager
                ?.load(url)
                ?.placeholder(R.drawable.bg_placeholder)
                ?.error(R.drawable.bg_placeholder)
                ?.fallback(R.drawable.bg_placeholder)
                ?.format(DecodeFormat.PREFER_RGB_565)
                ?.into(imageView)
        }
    }

    interface Callback {
        fun shouldShowMarkedIcon(): Boolean
        fun onClickImage(adapterPosition: Int)
    }
}
