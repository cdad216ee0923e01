/*
 * Shows prompt pages in a horizontal list, each page with an optional looping video, an image, a
 * heading and body text. Video players are built lazily when a page's view is attached, paused
 * when it is detached and released when the view is recycled. A page bound before its player
 * exists stores its video URI, which is played once the player is created. Mute state is shared
 * through the adapter's volume, which each attached page applies to its own player.
 */
package com.solveren.tise.prompts.view

import android.net.Uri
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.solveren.tise.R
import com.solveren.tise.adapters.BaseHorizontalListAdapter
import com.solveren.tise.commons.notNullOrEmpty
import com.solveren.tise.domain.model.prompts.Prompt
import com.solveren.tise.kotlinext.inflate
import com.solveren.tise.utils.GlideWrapper

/**
 * The adapter passes the pages to the base list adapter and binds each one into a
 * PromptPageViewHolder.
 */
class PromptPagesAdapter(pages: List<Prompt.Page>) :
    BaseHorizontalListAdapter<Prompt.Page, RecyclerView.ViewHolder>(pages, null) {

    /**
     * Holds the volume last chosen on any page. Because it starts at 0, every page attached before
     * the first toggle plays muted.
     */
    private var currentVolume: Float = 0f

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PromptPageViewHolder = PromptPageViewHolder(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A position with no matching item leaves the holder as it was.
        val item = items.getOrNull(position) ?: return
        (holder as? PromptPageViewHolder)?.bind(item)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {

        val playerHolder = (holder as? PromptPageViewHolder)

        if (playerHolder != null) {
            // The player is null on first attach and again after onViewRecycled releases it, so a
            // reused view gets a fresh player here.
            if (playerHolder.exoPlayer == null) {
                // Lazily create ExoPlayer instance only on window attached
                playerHolder.initExoPlayer()
                // Volume isn't restored based on our previous selection once playback is released from the player
                // so preserving our own copy of the volume
                playerHolder.currentVolume = playerHolder.exoPlayer?.volume ?: 0f
            }
            // This runs on every attach, so a page scrolled back into view picks up the mute state
            // chosen on another page.
            playerHolder.exoPlayer?.volume = currentVolume
            playerHolder.setVolumeIcon()
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        // Pause video playback when item is detached from window.
        val playerHolder = (holder as? PromptPageViewHolder)
        // Only pauses playback. The player and its media stay in place until the view is recycled.
        playerHolder?.togglePlayback(false)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // Release the player when the view is recycled.
        val playerHolder = (holder as? PromptPageViewHolder)
        // The player is released before the base class recycles the view, so a recycled holder
        // never carries a live player.
        playerHolder?.releaseExoPlayer()
        super.onViewRecycled(holder)
    }

    inner class PromptPageViewHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(parent.inflate(R.layout.list_item_fullscreen_prompt)) {
        private val imageView by lazy { itemView.findViewById<AppCompatImageView>(R.id.image_view) }
        internal val videoPlayerView by lazy { itemView.findViewById<StyledPlayerView>(R.id.video_player_view) }
        internal val audioToggleBtn by lazy { itemView.findViewById<ImageButton>(R.id.ic_audio_toggle) }
        private val heading by lazy { itemView.findViewById<AppCompatTextView>(R.id.heading) }
        private val textView by lazy { itemView.findViewById<AppCompatTextView>(R.id.text) }
        // hold reference to deferred video uri if we try to set uri from binding before exo player is initiated
        private var deferredPlaybackUri: Uri? = null
        /**
         * The volume to return to when unmuting this page. It is captured from the player before
         * the player is muted.
         */
        var currentVolume: Float = 0f
        var exoPlayer: ExoPlayer? = null

        init {
            videoPlayerView.controllerAutoShow = false
            videoPlayerView.useController = false
            videoPlayerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
            audioToggleBtn.setOnClickListener { toggleMute() }
        }

        /**
         * Example: with the player at 1 and this field at 0, a tap saves 1 here and sets the
         * player to 0. The next tap finds 0 and restores 1.
         */
        fun toggleMute() {
            if (exoPlayer?.volume == 0f) {
                exoPlayer?.volume = currentVolume
            } else {
                currentVolume = exoPlayer?.volume ?: 0f
                exoPlayer?.volume = 0f
            }
            // Copying the result to the adapter makes pages attached later start at the same
            // volume.
            this@PromptPagesAdapter.currentVolume = exoPlayer?.volume ?: 0f
            setVolumeIcon()
        }

        /**
         * While muted, the button shows ic_unmute. Otherwise it shows ic_mute.
         */
        fun setVolumeIcon() {
            if (exoPlayer?.volume == 0f) {
                audioToggleBtn.setImageDrawable(
                    ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.ic_unmute
                    )
                )
            } else {
                audioToggleBtn.setImageDrawable(
                    ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.ic_mute
                    )
                )
            }
        }

        /**
         * Videos loop, and the player's state drives whether the video view and the mute button
         * are visible.
         */
        fun initExoPlayer() {
            val player = ExoPlayer.Builder(itemView.context).build().apply {
                repeatMode = Player.REPEAT_MODE_ALL
                addListener(object : Player.Listener {
                    override fun onPlaybackStateChanged(playbackState: Int) {
                        when (playbackState) {
                            Player.STATE_READY -> {
                                // Player is ready for playback
                                videoPlayerView.isVisible = true
                                audioToggleBtn.isVisible = true
                            }

                            // The video and the mute button are hidden until the player reaches
                            // STATE_READY again.
                            Player.STATE_ENDED, Player.STATE_IDLE -> {
                                // Hide the video when playback has ended or the player is idle
                                videoPlayerView.isVisible = false
                                audioToggleBtn.isVisible = false
                            }
                        }
                    }
                })
            }
            videoPlayerView.player = player
            exoPlayer = player
            // A URI stored by a bind that happened before the player existed is loaded now with
            // autoplay on, then cleared so it is not loaded twice.
            deferredPlaybackUri?.let { uri ->
                player.playWhenReady = true
                setVideoUri(uri)
                deferredPlaybackUri = null
            }
        }

        /**
         * Setting the reference to null is what makes onViewAttachedToWindow build a new player on
         * the next attach.
         */
        fun releaseExoPlayer() {
            exoPlayer?.release()
            exoPlayer = null
        }

        fun togglePlayback(play: Boolean) {
            exoPlayer?.playWhenReady = play
        }

        fun setVideoUri(videoUri: Uri) {
            // Without a player, the URI is kept in deferredPlaybackUri for initExoPlayer.
            exoPlayer?.let {
                val dataSourceFactory = DefaultDataSource.Factory(itemView.context)
                val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(MediaItem.fromUri(videoUri))
                it.setMediaSource(mediaSource)
                it.prepare()
            } ?: { deferredPlaybackUri = videoUri }.invoke()
        }

        val isPlaying: Boolean
            get() = exoPlayer?.isPlaying ?: false

        /**
         * Bind normally runs before attach, so the video URI is usually deferred rather than
         * loaded straight away.
         */
        fun bind(item: Prompt.Page) {
            val videoUrl = item.video?.default
            // These views are shown only for pages with a video. The player listener later hides
            // them on idle or end and shows them on ready.
            videoPlayerView.isVisible = videoUrl != null
            audioToggleBtn.isVisible = videoUrl != null
            videoUrl?.let {
                setVideoUri(Uri.parse(it))
            }
            displayImage(item.image?.default.toString(), imageView)
            heading.apply {
                text = item.heading
                isVisible = item.heading.notNullOrEmpty()
            }
            textView.apply {
                text = item.text
                isVisible = item.text.notNullOrEmpty()
            }
        }

        private fun displayImage(url: String, view: ImageView) {
            GlideWrapper.with(view.context)?.load(url)
                ?.transition(DrawableTransitionOptions.withCrossFade())
                ?.downsample(DownsampleStrategy.AT_MOST)
                ?.into(view)
        }
    }
}
