/*
 * Manages a player for a feed video cell and remembers the last URI, so playback resumes when the
 * player is recreated. initExoPlayer builds a looping, muted player, attaches it to the view,
 * reports it to the reference tracker and replays any stored URI. releaseExoPlayer releases the
 * player and clears it from the view. setVideoUri stores the URI and, when a player exists, loads
 * it through a cache-backed HTTP source. setVideoUri and initExoPlayer may be called in either
 * order; whichever comes second starts playback.
 */
package com.solveren.tise.adapters.delegates.advert.grid2

import android.net.Uri
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.solveren.tise.utils.ExoPlayerCacheProvider
import com.solveren.tise.utils.ExoPlayerReferenceTracker

class FeedVideoViewHelper(
    val playerView: StyledPlayerView,
    private val exoPlayerReferenceTracker: ExoPlayerReferenceTracker
) {
    /**
     * Survives releaseExoPlayer so the next initExoPlayer can resume. Only setVideoUri(null)
     * clears it.
     */
    private var currentVideoUri: Uri? = null

    init {
        // No playback controls are shown, automatically or otherwise.
        playerView.setUseController(false)
        playerView.setControllerAutoShow(false)
    }

    fun initExoPlayer() {
        val player = ExoPlayer.Builder(playerView.context).build().apply {
            // The video loops forever with the sound muted.
            repeatMode = Player.REPEAT_MODE_ALL
            volume = 0f
        }
        playerView.player = player

        exoPlayerReferenceTracker.newPlayerCreated(player)

        // The local copy lets the null check smart-cast the mutable property.
        val currentVideoUri = this.currentVideoUri
        if (currentVideoUri != null)
            playVideo(currentVideoUri)
    }

    fun releaseExoPlayer() {
        // The safe call makes release a no-op when no player is attached, so calling it twice does
        // nothing.
        val currentPlayer = playerView.player
        currentPlayer?.release()
        playerView.player = null
    }

    fun setVideoUri(videoUri: Uri?) {
        if (videoUri != null)
            playVideo(videoUri)
        else
            currentVideoUri = null
    }

    private fun playVideo(uri: Uri) {
        currentVideoUri = uri
        val player = playerView.player
        if (player != null) {
            // setMediaSource belongs to ExoPlayer, not to Player, and the player set by
            // initExoPlayer is an ExoPlayer.
            player as ExoPlayer
            player.playWhenReady = true
            // Reads go through the cache from ExoPlayerCacheProvider. Misses go to HTTP with
            // cross-protocol redirects allowed, for example http to https.
            val mediaSource = ProgressiveMediaSource.Factory(
                CacheDataSource.Factory().apply {
                    setCache(ExoPlayerCacheProvider.getExoPlayerCache(playerView.context))
                    val dataSourceFactory: DataSource.Factory = DefaultHttpDataSource.Factory()
                        .setAllowCrossProtocolRedirects(true)
                    setUpstreamDataSourceFactory(dataSourceFactory)
                }
            ).createMediaSource(MediaItem.fromUri(uri))
            player.setMediaSource(mediaSource)
            // prepare starts loading, and with playWhenReady set, playback begins as soon as
            // enough data is buffered.
            player.prepare()
        } else {
            // No player yet; played once initExoPlayer creates one
            currentVideoUri = uri
        }
    }
}
