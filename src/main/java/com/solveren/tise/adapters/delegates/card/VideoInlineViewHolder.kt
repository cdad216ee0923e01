/*
 * Plays a card's video inline in a RecyclerView item with a looping ExoPlayer that reads media
 * through a disk cache over HTTP. The player is not built in the constructor: initExoPlayer
 * creates it and releaseExoPlayer frees it. A URI given to setVideoUri while no player exists is
 * stored and played on the next initExoPlayer. A player listener shows or hides the video view by
 * playback state and reports start and loop or end events, with the bound adapter position, to
 * PlaybackEventCallbacks. Mute state is kept across player lifetimes through audioDisabled and
 * currentVolume.
 */
package com.solveren.tise.adapters.delegates.card

import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.solveren.tise.R
import com.solveren.tise.adapters.delegates.AbsSectionItemAdapterDelegate
import com.solveren.tise.domain.model.cards.Card
import com.solveren.tise.utils.ExoPlayerCacheProvider
import com.solveren.tise.utils.ExoPlayerReferenceTracker
import com.solveren.tise.utils.GlideWrapper

open class VideoInlineViewHolder(
    val context: Context,
    parent: ViewGroup,
    layoutResId: Int,
    itemClickCallback: AbsSectionItemAdapterDelegate.ItemClickCallback?,
    private val playbackEventCallbacks: PlaybackEventCallbacks?,
    private val exoPlayerReferenceTracker: ExoPlayerReferenceTracker
) : FullWidthAdapterDelegate.FullWidthViewHolder(
    GlideWrapper.with(context),
    context.resources, parent, layoutResId, itemClickCallback
) {

    private val videoPlayerView by lazy { itemView.findViewById<StyledPlayerView>(R.id.video_player_view) }
    private val fullScreenPlayBtn by lazy { itemView.findViewById<ImageButton>(R.id.ic_play_fullscreen) }
    val audioToggleBtn by lazy { itemView.findViewById<ImageButton>(R.id.ic_audio_toggle) }

    // Uri set before the player existed; played once initExoPlayer runs
    private var deferredPlaybackUri: Uri? = null
    /**
     * Guards onStartPlayback so it fires once per bind. It is set in the READY branch of the
     * listener and cleared in bind.
     */
    private var impressionTracked: Boolean = false
    /**
     * Copied from the card in bind so that a player created later by initExoPlayer starts muted
     * too.
     */
    private var audioDisabled: Boolean = false

    /**
     * Last non-zero player volume, which unMute restores; mute only overwrites it when the player
     * is audible.
     */
    var currentVolume: Float = 0F

    init {
        videoPlayerView.setControllerAutoShow(false)
        videoPlayerView.useController = false // Hide default controller

        // Forwards to the item's own click so fullscreen uses the same item click handling.
        fullScreenPlayBtn.setOnClickListener {
            itemView.performClick()
        }
        audioToggleBtn.setOnClickListener {
            toggleMute()
        }
    }

    /**
     * The replaced volume is saved so that unMute can restore it. A second mute in a row keeps the saved volume.
     */
    private fun mute() {
        // With no player the volume reads as 0, so the saved volume is left unchanged.
        val volume = videoPlayerView.player?.volume ?: 0F
        if (volume != 0F) currentVolume = volume
        videoPlayerView.player?.volume = 0F
    }

    private fun unMute() {
        videoPlayerView.player?.volume = currentVolume
    }

    open fun toggleMute() {
        val curVolume = videoPlayerView.player?.volume
        // With no player curVolume is null, not 0F, so the mute branch runs and changes nothing on
        // the player.
        if (curVolume == 0F) {
            unMute()
        } else {
            mute()
        }
        setVolumeIcon()
    }

    fun setVolumeIcon() {
        // A null player compares unequal to 0F, so the mute icon is shown when no player exists.
        if (videoPlayerView.player?.volume == 0F) {
            audioToggleBtn.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_unmute
                )
            )
        } else audioToggleBtn.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                R.drawable.ic_mute
            )
        )
    }

    fun updateVolume(volume: Float) {
        videoPlayerView.player?.volume = volume
    }

    fun getVolume(): Float {
        return videoPlayerView.player?.volume ?: 0F
    }

    fun initExoPlayer() {
        // Repeat calls reuse the attached player; only the deferred URI below is handled again.
        if (null == videoPlayerView.player) {
            val player = ExoPlayer.Builder(context).build()
            // Looping means each finished pass shows up as an auto-transition discontinuity,
            // handled in onPositionDiscontinuity, instead of STATE_ENDED.
            player.repeatMode = Player.REPEAT_MODE_ALL

            // Add a listener to manage visibility based on playback state
            player.addListener(object : Player.Listener {
                override fun onPlaybackStateChanged(playbackState: Int) {
                    when (playbackState) {
                        Player.STATE_IDLE, Player.STATE_ENDED -> {
                            videoPlayerView.visibility = View.GONE
                            // NO_POSITION means the holder is not bound to an adapter item, so no
                            // position can be reported.
                            if (Player.STATE_ENDED == playbackState && RecyclerView.NO_POSITION != bindingAdapterPosition) {
                                playbackEventCallbacks?.onPlaybackEnded(bindingAdapterPosition)
                            }
                        }

                        Player.STATE_BUFFERING -> {}
                        Player.STATE_READY -> {
                            videoPlayerView.visibility = View.VISIBLE
                            // impressionTracked is reset on bind, so onStartPlayback fires at
                            // most once per bound card, even across loops.
                            if (!impressionTracked && RecyclerView.NO_POSITION != bindingAdapterPosition) {
                                playbackEventCallbacks?.onStartPlayback(bindingAdapterPosition)
                                impressionTracked = true
                            }
                        }
                    }
                }

                override fun onPositionDiscontinuity(
                    oldPosition: Player.PositionInfo,
                    newPosition: Player.PositionInfo,
                    reason: Int
                ) {
                    // Fires on every loop wrap, so onPlaybackEnded can be called many times for
                    // one bound card.
                    if (reason == Player.DISCONTINUITY_REASON_AUTO_TRANSITION) {
                        if (RecyclerView.NO_POSITION != bindingAdapterPosition) {
                            playbackEventCallbacks?.onPlaybackEnded(bindingAdapterPosition)
                        }
                    }
                }
            })

            // Attach the player to the StyledPlayerView
            videoPlayerView.player = player
            // The tracker is told about each newly created player.
            exoPlayerReferenceTracker.newPlayerCreated(player)
            // Captures the new player's starting volume so unMute has a non-zero value to restore
            // after a mute.
            currentVolume = videoPlayerView.player?.volume ?: 0F
            // bind may have run before this player existed, so the card's mute setting is applied
            // here.
            if (audioDisabled) mute()
        }
        if (deferredPlaybackUri != null) {
            // Play-when-ready is set before the media is prepared so the deferred video starts as
            // soon as it is ready.
            videoPlayerView.player?.playWhenReady = true
            setVideoUri(deferredPlaybackUri!!)
            deferredPlaybackUri = null
        }
    }

    fun releaseExoPlayer() {
        // After release the field is nulled so a later initExoPlayer builds a fresh player instead
        // of reusing the released one.
        videoPlayerView.player?.release()
        videoPlayerView.player = null
    }

    fun togglePlayback(startPlayback: Boolean) {
        videoPlayerView.player?.playWhenReady = startPlayback
    }

    fun setVideoUri(videoUri: Uri) {
        // Without a player the URI is stored and playback waits; if this is called several times
        // first, only the last URI is kept.
        val player = videoPlayerView.player as ExoPlayer? ?: run {
            deferredPlaybackUri = videoUri
            return
        }
        // Cross-protocol redirects let a link that redirects, for example from http to https,
        // still load.
        val httpDataSourceFactory = DefaultHttpDataSource.Factory()
            .setAllowCrossProtocolRedirects(true)
        val cacheDataSourceFactory = CacheDataSource.Factory()
            .setCache((ExoPlayerCacheProvider.getExoPlayerCache(itemView.context)))
            .setUpstreamDataSourceFactory(httpDataSourceFactory)
        // Create a MediaSource with the video URI, read through the cache
        val mediaSource = ProgressiveMediaSource.Factory(cacheDataSourceFactory)
            .createMediaSource(MediaItem.fromUri(videoUri))
        // Setting a new source replaces whatever media the player held; prepare then starts
        // loading it.
        player.setMediaSource(mediaSource)
        player.prepare()
    }

    fun isPlaying(): Boolean {
        return videoPlayerView.player?.isPlaying ?: false
    }

    override fun bind(card: Card) {

        // Only cards with a video go through super.bind; other cards go to
        // handleCardVisibilityStatus instead.
        card.video?.let { video ->
            super.bind(card)
            // Resetting here lets the next READY state report one start for this card.
            impressionTracked = false
            audioDisabled = video.disableAudio
            if (video.disableAudio) {
                // Mute before unMute or setVolumeIcon so the icon and volume reflect the card's
                // setting; with no player only the saved state matters.
                mute()
                audioToggleBtn.visibility = View.GONE
            } else {
                unMute()
                setVolumeIcon()
                audioToggleBtn.visibility = View.VISIBLE
            }

            fullScreenPlayBtn.visibility = if (video.allowFullscreen) View.VISIBLE else View.GONE

            // Play-when-ready is set before the URI so playback begins once the source is
            // prepared, now or after a deferred initExoPlayer.
            if (video.autoPlay) {
                togglePlayback(true)
                video.url?.let { setVideoUri(it) }
            } else {
                // The view stays hidden until the listener sees STATE_READY and makes it visible.
                videoPlayerView.visibility = View.GONE
                togglePlayback(false)
            }
        } ?: run {
            handleCardVisibilityStatus(card)
        }
    }

    /**
     * Both hooks default to no-ops, so a subclass overrides only the events it needs.
     */
    abstract class PlaybackEventCallbacks {
        open fun onStartPlayback(adapterPosition: Int) {}

        open fun onPlaybackEnded(adapterPosition: Int) {}
    }
}
