/*
 * Lets the user pick one media-store bucket from a vertical list passed in through
 * EXTRA_BUCKET_LIST and returns it with RESULT_OK under EXTRA_SELECTED_BUCKET. Cancelling from the
 * toolbar finishes without setting a result.
 */
package com.solveren.tise.create.view.mediapicker

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solveren.tise.R
import com.solveren.tise.createedit.view.containers.CreateEditToolbar
import com.solveren.tise.databinding.ActivityMediaBucketSelectionBinding
import com.solveren.tise.domain.model.mediastore.MediaStoreBucket

class MediaBucketSelectionActivity :
    AppCompatActivity(),
    MediaBucketSelectionListAdapter.Callbacks,
    CreateEditToolbar.Delegate {

    private lateinit var binding: ActivityMediaBucketSelectionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMediaBucketSelectionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // If the extra is missing, no adapter is set and the list stays empty, but the toolbar
        // still allows cancelling.
        intent.getParcelableArrayListExtra<MediaStoreBucket>(EXTRA_BUCKET_LIST)?.let {
            initRecyclerView(it)
        }
        binding.vToolbar.updateWith(CreateEditToolbar.TOOLBAR_TYPE_BUCKET, this)
    }

    private fun initRecyclerView(list: ArrayList<MediaStoreBucket>) {
        binding.recyclerView.layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter =
            MediaBucketSelectionListAdapter(this, this, list)
    }

    override fun onItemClick(bucket: MediaStoreBucket) {
        val intent = Intent().apply {
            putExtra(EXTRA_SELECTED_BUCKET, bucket)
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Overridden so that every exit, both selection and cancel, plays the same exit-from-top
     * transition.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.nothing, R.anim.exit_from_top)
    }

    /**
     * A bucket is chosen by tapping a row, so the toolbar's next action has nothing to do.
     */
    override fun onNextAction() {
        // no-op
    }

    override fun onCancel() {
        finish()
    }


    companion object {
        const val EXTRA_BUCKET_LIST = "bucket_list"
        const val EXTRA_SELECTED_BUCKET = "selected_bucket"
    }
}
