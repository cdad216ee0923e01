/*
 * Shows a RecyclerView list of media store buckets. onCreateViewHolder inflates one row binding,
 * and onBindViewHolder passes buckets[position] to ViewHolder.bind. The click listener is set once
 * in each holder's init and finds its bucket again when tapped. The adapter only reads buckets and
 * never changes them, so item count, binding and click lookups all index the same list.
 */
package com.solveren.tise.create.view.mediapicker

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.DecodeFormat
import com.solveren.tise.R
import com.solveren.tise.databinding.ListItemMediaBucketSelectionBinding
import com.solveren.tise.domain.model.mediastore.MediaStoreBucket
import com.solveren.tise.utils.GlideWrapper

/**
 * The device's photo and video folders, each with a thumbnail, its name and how many items it
 * holds. A tap on a folder is passed to [Callbacks.onItemClick].
 */
class MediaBucketSelectionListAdapter(
    private val context: Context,
    private val callbacks: Callbacks,
    private val buckets: List<MediaStoreBucket>,
) : RecyclerView.Adapter<MediaBucketSelectionListAdapter.ViewHolder>() {

    interface Callbacks {
        fun onItemClick(bucket: MediaStoreBucket)
    }

    /**
     * Built on the first bind and then shared by every holder. Its calls are chained with ?., so a
     * null wrapper means thumbnails are skipped rather than a crash.
     */
    private val glideRequestManager by lazy { GlideWrapper.with(context) }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        ListItemMediaBucketSelectionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(buckets[position])
    }

    override fun getItemCount() = buckets.size

    inner class ViewHolder(private val binding: ListItemMediaBucketSelectionBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {
                // The position is read at tap time rather than bind time, so it follows moves.
                // getOrNull ignores taps while the position is NO_POSITION (-1), such as during a
                // removal.
                buckets.getOrNull(bindingAdapterPosition)?.let { callbacks.onItemClick(it) }
            }
        }

        fun bind(bucket: MediaStoreBucket) {
            binding.tvName.text = bucket.bucketPath
            binding.tvCount.text = bucket.itemCount.toString()
            // The placeholder shows both while loading and on failure. PREFER_RGB_565 uses 2 bytes
            // per pixel instead of 4, which matters for a long list of thumbnails.
            glideRequestManager
                ?.load(bucket.uri)
                ?.placeholder(R.drawable.bg_placeholder)
                ?.error(R.drawable.bg_placeholder)
                ?.format(DecodeFormat.PREFER_RGB_565)
                ?.into(binding.ivItem)
        }
    }
}
