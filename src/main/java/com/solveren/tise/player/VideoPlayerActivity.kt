/*
 * Plays one video from a Uri passed in the intent and shows a progress bar while it buffers.
 * onCreate reads the Uri and an optional start position, then builds a progressive media source
 * once. onResume builds an ExoPlayer on that source, and onPause releases it after storing the
 * position it reached. currentPlaybackPosition carries that position between these steps, and -1
 * means no position is known.
 */
package com.solveren.tise.player

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.solveren.tise.activities.BaseAppCompatActivity
import com.solveren.tise.databinding.ActivityVideoPlayerBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseAppCompatActivity::class)
class VideoPlayerActivity : Hilt_VideoPlayerActivity() {

    private lateinit var binding: ActivityVideoPlayerBinding
    private var exoPlayer: ExoPlayer? = null
    private var mediaSource: MediaSource? = null
    /**
     * A value of -1 means start from the beginning, and initPlayer seeks only when the value
     * differs from it.
     */
    private var currentPlaybackPosition: Long = -1L

    private val eventListener = object : Player.Listener {
        override fun onPlaybackStateChanged(state: Int) {
            binding.progressBar.run {
                // Every state other than buffering hides the bar, including ready, ended and idle.
                if (Player.STATE_BUFFERING == state) visibility = View.VISIBLE else visibility = View.GONE
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVideoPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val extras = intent.extras
        val videoUri = if (extras != null && extras.containsKey(EXTRA_VIDEO_URI)) {
            // The typed getParcelable overload only exists from API 33 on
            val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                extras.getParcelable(EXTRA_VIDEO_URI, Uri::class.java)
            } else {
                @Suppress("DEPRECATION")
                extras.getParcelable<Parcelable>(EXTRA_VIDEO_URI) as? Uri
            }
            // The position is read only when the Uri key is present, and a missing position key
            // leaves it at -1.
            currentPlaybackPosition = extras.getLong(EXTRA_CURRENT_PLAY_BACK_POSITION, -1)
            uri
        } else {
            null
        }

        videoUri?.let {
            mediaSource = ProgressiveMediaSource.Factory(DefaultDataSource.Factory(this))
                .createMediaSource(MediaItem.fromUri(it))
        }
    }

    override fun shouldShowPayoutStatus() = false

    private fun releasePlayer() {
        exoPlayer?.run {
            // The position is saved before release so the next initPlayer resumes from it. For
            // example, a pause at 12000 ms makes the next resume seek to 12000.
            currentPlaybackPosition = currentPosition
            removeListener(eventListener)
            release()
            exoPlayer = null
        }
    }

    private fun initPlayer() {
        exoPlayer = ExoPlayer.Builder(applicationContext).build().apply {
            playWhenReady = true
            if (currentPlaybackPosition != -1L) {
                seekTo(currentPlaybackPosition)
            }
            addListener(eventListener)
            // The second argument resets the position only when none was saved. Otherwise it is
            // false, so the seek above is kept.
            setMediaSource(mediaSource!!, currentPlaybackPosition == -1L)
            prepare()
            binding.player.setPlayer(this)
        }
    }

    /**
     * The player exists only between onResume and onPause, so each resume builds a new one and
     * seeks to the position saved at the last pause, or else the one from the intent.
     */
    override fun onPause() {
        super.onPause()
        releasePlayer()
    }

    override fun onResume() {
        super.onResume()
        initPlayer()
    }

    companion object {
        /**
         * Callers must use these keys when they put the video Uri and the start position, in
         * milliseconds, into the intent.
         */
        const val EXTRA_VIDEO_URI = "_video_uri"
        const val EXTRA_CURRENT_PLAY_BACK_POSITION = "_current_playback_position"
    }
}
