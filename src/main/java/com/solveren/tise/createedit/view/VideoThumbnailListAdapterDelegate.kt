/*
 * Renders VideoThumbnail entries of a mixed List<Any> as image rows of a fixed width.
 * isForViewType claims only positions that hold a VideoThumbnail; binding casts both the item and
 * the holder and does nothing if either does not match.
 */
package com.solveren.tise.createedit.view

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.solveren.tise.R
import com.solveren.tise.domain.model.videothumbnail.VideoThumbnail
import com.solveren.tise.kotlinext.inflate

/**
 * itemWidth is applied in pixels as the width of every holder's image.
 */
class VideoThumbnailListAdapterDelegate(private val itemWidth: Int): AdapterDelegate<List<Any>>() {

    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        return items.getOrNull(position) is VideoThumbnail
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ThumbnailViewHolder(parent)
    }

    override fun onBindViewHolder(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        (items.getOrNull(position) as? VideoThumbnail)?.let { data ->
            (holder as? ThumbnailViewHolder)?.let {
                it.bind(data)
            }
        }
    }


    inner class ThumbnailViewHolder(parent: ViewGroup):
        RecyclerView.ViewHolder(parent.inflate(R.layout.list_item_create_edit_video_thumbnail)) {

        private val imageView: ImageView = itemView.findViewById(R.id.imageView)

        init {
            // Set once per holder after it is laid out; only the width changes and the height
            // stays as the layout defines it.
            imageView.post {
                imageView.layoutParams.run {
                    width = itemWidth
                    imageView.requestLayout()
                }
            }
        }

        fun bind(thumbnail: VideoThumbnail) {
            // The bitmap is shown exactly as given, without loading or scaling code here.
            imageView.setImageBitmap(thumbnail.bitmap)
        }
    }

}
