/*
 * A ViewPager adapter base in which pages with a video share one ExoPlayer, built and replaced by
 * toggleVideoPlayback and released by destroyItem. Subclasses say which pages have a video through
 * getVideoUri and handle taps through onClickVideo. The player and the page's StyledPlayerView are
 * linked at whichever comes second: if the player is built first, needsImmediatePlayback makes
 * instantiateItem attach it when the view is inflated. Pages without a video get a plain object
 * that is never added to the container.
 */
package com.solveren.tise.adapters

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.solveren.tise.databinding.PagerItemVideoBinding

abstract class BaseVideoPagerAdapter(protected val context: Context) : PagerAdapter() {
    /**
     * Holds only the view of the most recently instantiated video page, so a new player is
     * attached to that page's view.
     */
    private var playerView: StyledPlayerView? = null
    /**
     * Set when a player was built before any video view existed; instantiateItem clears it after
     * attaching the player.
     */
    private var needsImmediatePlayback = false

    /**
     * Do not manually initialize an [ExoPlayer]. It is created by [toggleVideoPlayback].
     */
    internal var exoPlayer: ExoPlayer? = null
        private set

    abstract fun onClickVideo(position: Int, playbackPosition: Long?)

    /**
     * Returns the video [Uri] for the page at [position], or null if that page has no video.
     */
    abstract fun getVideoUri(position: Int): Uri?

    private fun releaseExoPlayer() {
        exoPlayer?.release()
        exoPlayer = null
    }

    /**
     * Resumes a player that is already ready, otherwise builds a new muted, looping player for the
     * page's video, and pauses a ready player when the page has no video.
     */
    fun toggleVideoPlayback(position: Int, playbackPosition: Long?) {
        getVideoUri(position)?.let { videoUri ->
            if (exoPlayer?.playbackState == Player.STATE_READY) {
                exoPlayer?.playWhenReady = true
                return
            }

            val dataSourceFactory = DefaultDataSource.Factory(context)
            val videoSource = ProgressiveMediaSource.Factory(dataSourceFactory)
                .createMediaSource(MediaItem.fromUri(videoUri))

            // Initialize a new ExoPlayer instance
            releaseExoPlayer()
            exoPlayer = ExoPlayer.Builder(context).build()

            val player = exoPlayer ?: return
            player.playWhenReady = true
            player.repeatMode = Player.REPEAT_MODE_ALL

            player.volume = 0f
            // A one-shot listener: it seeks on the first STATE_READY and then removes itself, so
            // later returns to ready after buffering do not jump back; -1 means no saved position.
            player.addListener(object : Player.Listener {
                override fun onPlaybackStateChanged(state: Int) {
                    if (state == Player.STATE_READY) {
                        playbackPosition?.let {
                            if (it != -1L) {
                                exoPlayer?.seekTo(it)
                            }
                        }
                        exoPlayer?.removeListener(this)
                    }
                }
            })

            player.setMediaSource(videoSource, false)
            player.prepare()
            // With no inflated view yet, the flag defers attaching to instantiateItem.
            playerView?.let { it.player = player } ?: run { needsImmediatePlayback = true }
        } ?: run {
            if (exoPlayer?.playbackState == Player.STATE_READY) {
                exoPlayer?.playWhenReady = false
            }
        }
    }

    fun getPlaybackPosition() = exoPlayer?.currentPosition

    /**
     * The returned object is the page key ViewPager passes back to destroyItem; only video pages
     * add a View to the container.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        if (getVideoUri(position) != null) {
            val binding = PagerItemVideoBinding.inflate(LayoutInflater.from(context), container, false)
            playerView = binding.feedVideoView
            playerView?.useController = false
            playerView?.setControllerAutoShow(false)
            playerView?.run {
                if (needsImmediatePlayback) {
                    player = exoPlayer
                    needsImmediatePlayback = false
                }
            }

            binding.root.setOnClickListener {
                onClickVideo(position, exoPlayer?.currentPosition)
            }

            container.addView(binding.root)

            return binding.root
        } else {
            // Page without video
            return Any()
        }
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // Destroying any video page releases the shared player, even if it was playing another
        // page's video.
        if (getVideoUri(position) != null) {
            releaseExoPlayer()
        }
        if (obj is View) container.removeView(obj)
    }
}
