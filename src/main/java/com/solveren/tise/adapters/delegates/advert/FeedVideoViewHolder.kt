/*
 * Base RecyclerView holder that plays a muted, looping video with the player controls turned off.
 * initExoPlayer attaches a player and releaseExoPlayer drops it. A URI given while no player
 * exists is kept in currentVideoUri and started by the next initExoPlayer. Local file URIs play
 * directly, and any other URI is read through a shared ExoPlayer cache backed by HTTP. Taps on the
 * item report the adapter position and the playback position through Callback.
 */
package com.solveren.tise.adapters.delegates.advert

import android.net.Uri
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.solveren.tise.R
import com.solveren.tise.kotlinext.inflate
import com.solveren.tise.utils.ExoPlayerCacheProvider
import com.solveren.tise.utils.ExoPlayerReferenceTracker

/**
 *  Feed video view holder template that can be used to handle video playback
 *  Inheriting classes must initialize the exoplayer (call initExoPlayer).
 *  The layout must contain a StyledPlayerView with id videoView,
 *  otherwise the app will crash.
 */
open class FeedVideoViewHolder(
    parent: ViewGroup,
    @LayoutRes layoutResId: Int,
    callback: Callback,
    private val exoPlayerReferenceTracker: ExoPlayerReferenceTracker
) : RecyclerView.ViewHolder(parent.inflate(layoutResId)) {

    /**
     * Pending URI: bind sets it, playVideo sets it when no player exists, and setVideoUri(null)
     * clears it.
     */
    private var currentVideoUri: Uri? = null

    /**
     * Resolved on first use, which happens in init below.
     */
    val playerView: StyledPlayerView by lazy {
        itemView.findViewById(R.id.videoView)
    }

    init {
        itemView.setOnClickListener {
            // This is null when no player is attached, and the callback receives that null.
            val playbackPosition = playerView.player?.currentPosition
            callback.onClickVideo(bindingAdapterPosition, playbackPosition)
        }

        playerView.apply {
            useController = false
            controllerAutoShow = false
        }
    }

    fun initExoPlayer() {
        playerView.apply {
            // Each call builds a new player, loops it with volume 0 and registers it with the
            // tracker.
            val player = ExoPlayer.Builder(itemView.context).build()
            player.repeatMode = Player.REPEAT_MODE_ALL
            player.volume = 0f
            this.player = player
            exoPlayerReferenceTracker.newPlayerCreated(player)
        }

        // Starts a URI that arrived while no player was attached, such as one from bind before
        // this call.
        currentVideoUri?.let {
            playVideo(it)
        }
    }

    fun releaseExoPlayer() {
        playerView.run {
            // With no player left, togglePlayback and seekTo do nothing, and playVideo only stores
            // the URI.
            player?.release()
            player = null
        }

    }

    /**
     * A null URI clears the pending URI but leaves an attached player's current media as it is.
     */
    fun setVideoUri(videoUri: Uri?) {
        videoUri?.let {
            playVideo(videoUri)
        } ?: kotlin.run {
            currentVideoUri = null
        }
    }

    private fun playVideo(uri: Uri) {
        playerView.player?.run {
            // setMediaSource belongs to ExoPlayer, not to Player, hence the cast.
            this as ExoPlayer
            playWhenReady = true

            // Check if the URI is a local file (source video)
            if (uri.scheme == "file") {
                // Play locally without using the cache system
                setMediaSource(
                    ProgressiveMediaSource.Factory(
                        DefaultDataSource.Factory(itemView.context)
                    ).createMediaSource(MediaItem.fromUri(uri))
                )
            } else {
                // Use the cache system for network videos
                setMediaSource(
                    ProgressiveMediaSource.Factory(
                        CacheDataSource.Factory().apply {
                            setCache(ExoPlayerCacheProvider.getExoPlayerCache(itemView.context))
                            // Cache misses are fetched over HTTP, and redirects between http and
                            // https are followed.
                            setUpstreamDataSourceFactory(
                                DefaultHttpDataSource.Factory().apply {
                                    setAllowCrossProtocolRedirects(true)
                                }
                            )
                        }
                    ).createMediaSource(MediaItem.fromUri(uri))
                )
            }
            prepare()
        } ?: run {
            // Stored so that initExoPlayer can play it later.
            currentVideoUri = uri
        }
    }


    fun togglePlayback(play: Boolean) {
        playerView.player?.playWhenReady = play
    }

    fun seekTo(playbackPosition: Long?) {
        playerView.player?.let { player ->
            if (player.playbackState == Player.STATE_READY && playbackPosition != null && playbackPosition != -1L) {
                playerView.player?.seekTo(playbackPosition)
            }
        }
    }

    fun interface Callback {
        fun onClickVideo(adapterPosition: Int, playbackPosition: Long?)
    }

    /**
     * Only records the URI; playback starts through setVideoUri or initExoPlayer.
     */
    open fun bind(videoUri: Uri?) {
        currentVideoUri = videoUri
    }

}
