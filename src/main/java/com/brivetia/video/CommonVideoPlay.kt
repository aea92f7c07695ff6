/*
 * A PlayerView that owns one lazily built ExoPlayer, attaches it on a posted message after
 * construction and releases it when the view leaves the window. Both play overloads replace the
 * current media item and prepare it.
 */
package com.brivetia.video

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView

class CommonVideoPlay @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)  : PlayerView(context, attrs, defStyleAttr) {
    private val exoPlayer: ExoPlayer by lazy { ExoPlayer.Builder(context).build() }

    init {
        // Deferring with post keeps the player from being built and attached while the constructor
        // is still running.
        post {
            setPlayer(exoPlayer)
        }
    }

    fun play(url: String) {
        // Setting this before prepare makes playback start on its own once enough media is
        // buffered.
        exoPlayer.playWhenReady = true
        exoPlayer.setMediaItem(MediaItem.fromUri(url))
        exoPlayer.prepare()
    }

    fun play(url: Uri) {
        exoPlayer.playWhenReady = true
        exoPlayer.setMediaItem(MediaItem.fromUri(url))
        exoPlayer.prepare()
    }

    fun disabledUseController() {
        useController = false
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        exoPlayer.release()
    }

    /**
     * Forwards to the same player, using ExoPlayer's repeat mode constants.
     */
    fun setRepeatMode(repeatMode: Int) = exoPlayer.setRepeatMode(repeatMode)
}
