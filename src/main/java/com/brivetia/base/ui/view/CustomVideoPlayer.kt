/*
 * A Media3 ExoPlayer view with its own controls overlay, error panel and aspect-ratio sizing. The
 * player exists only while the view is attached: onAttachedToWindow builds it, replays any stored
 * item and starts a 500 ms progress loop, and releasePlayer stores the current item and position
 * and frees the player on detach. Taps, seeks and the player listener update the overlay, with a
 * 2-second auto-hide timer. The host gets fullscreen, back, size and error events through
 * PlayerCallback and reports the real fullscreen state back through setFullscreen.
 */
package com.brivetia.base.ui.view

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import com.brivetia.base.R
import com.brivetia.log.VLog

class CustomVideoPlayer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Supplies one icon for the right-hand bar; onButtonClicked receives the button's position in
     * the list given to setRightButtons.
     */
    interface ControlButton {
        fun getIconRes(): Int
        fun onButtonClicked(index: Int)
    }

    /**
     * Host-side events; onVideoSizeChanged has an empty default body, and the listener calls it
     * only when both dimensions are non-zero.
     */
    interface PlayerCallback {
        fun onFullscreenRequested(toFullscreen: Boolean)
        fun onVideoSizeChanged(width: Int, height: Int) {}
        fun onBackRequested()
        fun onErrorOccurred(error: String)
    }

    /**
     * When true, onMeasure derives the height from referenceWidth and referenceHeight;
     * disableAspectRatio turns it off and measures again.
     */
    var adjustAspectRatio: Boolean = true

    /**
     * Only the ratio of these two values is used, so 375 by 220 gives a height of about 0.587
     * times the width.
     */
    var referenceWidth: Float = 375f
    var referenceHeight: Float = 220f

    private var callback: PlayerCallback? = null
    private var player: ExoPlayer? = null
    /**
     * Holds an item while no player exists; restorePlayback plays it on the next attach and then
     * clears it.
     */
    private var mediaItem: MediaItem? = null
    /**
     * -1 means no position to restore; releasePlayer sets it and restorePlayback seeks to it only
     * when it is positive.
     */
    private var resumePosition = -1L
    /**
     * Written by handlePlayerError and read by retryPlayback, so a retry starts where the error
     * happened.
     */
    var savedPosition = 0L

    /**
     * The two handlers are kept apart so cancelAutoHide can remove the hide task without stopping
     * the progress loop, and the other way round.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private val hideHandler = Handler(Looper.getMainLooper())
    private val hideRunnable = Runnable { hideControls() }
    private var isFullscreen = false

    // UI组件
    private val playerView: PlayerView
    private val controlsOverlay: View
    private val topControlsBar: LinearLayout
    private val bottomControlsBar: LinearLayout
    private val backButton: ImageButton
    private val rightButtonsContainer: LinearLayout
    private val playPauseButton: ImageView
    private val currentTimeText: TextView
    private val totalTimeText: TextView
    private val seekBar: SeekBar
    private val fullscreenButton: ImageView

    // 错误时显示的容器
    private val errorContainer: View
    private val errorIcon: ImageView
    private val errorText: TextView
    private val retryButton: ImageButton
    private val loadingText: TextView
    private val centerPlayPause: ImageView

    /**
     * Time of the last tap on the video; two taps under 300 ms apart count as a double tap.
     */
    private var lastClickTime = 0L

    /**
     * Counts automatic transitions reported by the player, which include each loop under
     * REPEAT_MODE_ALL.
     */
    private var playbackCompletedCount = 0

    // 更新进度的Runnable
    private val progressRunnable = object : Runnable {
        // Re-posts itself every 500 ms, so the loop runs until releasePlayer removes it; a second
        // post would start a second loop.
        override fun run() {
            updateProgress()
            mainHandler.postDelayed(this, 500)
        }
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.custom_video_player, this, true)

        playerView = requireViewById(R.id.player_view)
        controlsOverlay = requireViewById(R.id.controls_overlay)
        topControlsBar = requireViewById(R.id.top_controls_bar)
        bottomControlsBar = requireViewById(R.id.bottom_controls_bar)
        // The bars start visible; post defers the 2-second hide timer until the view's message
        // queue runs it.
        topControlsBar.visibility = View.VISIBLE
        bottomControlsBar.visibility = View.VISIBLE
        post {
            showControlsAndScheduleHide()
        }
        backButton = requireViewById(R.id.back_button)
        rightButtonsContainer = requireViewById(R.id.right_buttons_container)
        playPauseButton = requireViewById(R.id.play_pause_button)
        currentTimeText = requireViewById(R.id.current_time_text)
        totalTimeText = requireViewById(R.id.total_time_text)
        seekBar = requireViewById(R.id.seek_bar)
        fullscreenButton = requireViewById(R.id.fullscreen_button)

        // 初始化错误容器和重试按钮
        errorContainer = requireViewById(R.id.error_container)
        errorIcon = requireViewById(R.id.error_icon)
        errorText = requireViewById(R.id.error_text)
        retryButton = requireViewById(R.id.retry_button)
        loadingText = requireViewById(R.id.loading_text)
        centerPlayPause = requireViewById(R.id.center_play_pause)

        playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
        // Keeps the last frame on screen when the player is reset, such as when a new player is
        // built on reattach.
        playerView.setKeepContentOnPlayerReset(true)

        setupSeekBar()
        setupClickListeners()
    }

    /**
     * REPEAT_MODE_ALL makes the single item loop instead of stopping at the end.
     */
    private fun initPlayer() {
        val p = ExoPlayer.Builder(context).build()
        p.repeatMode = Player.REPEAT_MODE_ALL

        player = p
        playerView.player = p
    }

    /**
     * With no player yet, the item is only stored for restorePlayback; with a player it replaces
     * the current item and starts at once.
     */
    fun setMediaSource(url: String) {
        val mi = MediaItem.fromUri(url)
        if (player == null) mediaItem = mi
        player?.apply {
            setMediaItem(mi)
            prepare()
            play()
        }
    }

    /**
     * Same as the String overload, for a Uri.
     */
    fun setMediaSource(url: Uri) {
        val mi = MediaItem.fromUri(url)
        if (player == null) mediaItem = mi
        player?.apply {
            setMediaItem(mi)
            prepare()
            play()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A fresh ExoPlayer is built on every attach and released on every detach, so
        // setMediaSource plays at once while the view is attached; before attach the item is
        // stored and played by restorePlayback.
        initPlayer()
        restorePlayback()
        mainHandler.post(progressRunnable)
        player?.addListener(playerListener)
        showControls()
        showControlsAndScheduleHide()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        releasePlayer()
    }

    /**
     * The item and position must be read before release(), because the player is nulled right
     * after and they would be lost; the next attach resumes from them.
     */
    private fun releasePlayer() {
        mainHandler.removeCallbacks(progressRunnable)
        cancelAutoHide()
        mediaItem = player?.currentMediaItem
        resumePosition = player?.currentPosition ?: -1L
        player?.release()
        player = null
    }

    /**
     * Plays the stored item, then seeks when a position was saved; resumePosition and mediaItem
     * are cleared so a later attach does not replay them.
     */
    private fun restorePlayback() {
        mediaItem?.let {
            player?.apply {
                setMediaItem(it)
                prepare()
                play()
                if (resumePosition > 0) {
                    seekTo(resumePosition)
                    resumePosition = -1L
                }
            }
            mediaItem = null
        }
    }

    /**
     * Progress is a percentage: position 30,000 ms of 120,000 ms gives 25; an unknown or
     * non-positive duration gives 0, and formatTime shows "00:00" for a negative one.
     */
    private fun updateProgress() {
        player?.let {
            val position = it.currentPosition
            val duration = it.duration
            seekBar.progress = if (duration > 0) ((position * 100 / duration).toInt()) else 0
            currentTimeText.text = formatTime(position)
            totalTimeText.text = formatTime(duration)
        }
    }

    /**
     * Rounds to the nearest second and adds hours only when needed: 3,725,400 ms gives 3725 s,
     * shown as "01:02:05"; 59,600 ms rounds to 60 s, shown as "01:00".
     */
    private fun formatTime(millis: Long): String {
        if (millis < 0) return "00:00"
        val seconds = (millis + 500) / 1000 // 四舍五入到秒
        val hours = seconds / 3600
        val remainder = seconds % 3600
        val minutes = remainder / 60
        val secs = remainder % 60
        return if (hours > 0) {
            String.format("%02d:%02d:%02d", hours, minutes, secs)
        } else {
            String.format("%02d:%02d", minutes, secs)
        }
    }

    /**
     * Pauses through playWhenReady while the thumb is dragged and sets it back to true on release;
     * the hide timer stays off during the drag and restarts afterwards.
     */
    private fun setupSeekBar() {
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    player?.let {
                        // Treats progress as a percentage, matching updateProgress: 25 of a
                        // 120,000 ms duration seeks to 30,000 ms.
                        val newPosition = (it.duration * progress / 100)
                        it.seekTo(newPosition)
                        currentTimeText.text = formatTime(newPosition)
                    }
                    cancelAutoHide()
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                player?.playWhenReady = false
                cancelAutoHide()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                player?.playWhenReady = true
                showControlsAndScheduleHide()
            }
        })
    }

    private fun setupClickListeners() {
        // 播放视图点击：切换控制条
        playerView.setOnClickListener {
            val clickTime = System.currentTimeMillis()
            // lastClickTime is updated on every tap, so a third quick tap also counts as a double
            // tap and toggles again.
            if (clickTime - lastClickTime < 300) {
                // 双击：切换播放/暂停
                togglePlayPause()
                // 显示中心播放/暂停动画
                showCenterPlayPauseAnimation()
            } else {
                // 单击：显示/隐藏控制条
                if (bottomControlsBar.visibility == View.VISIBLE) {
                    hideControls()
                } else {
                    showControls()
                    showControlsAndScheduleHide()
                }
            }
            lastClickTime = clickTime
        }

        // 播放/暂停按钮
        playPauseButton.setOnClickListener {
            togglePlayPause()
        }

        // Only asks the host; isFullscreen and the icons change only when setFullscreen is called.
        fullscreenButton.setOnClickListener {
            callback?.onFullscreenRequested(!isFullscreen)
        }


        // In fullscreen, back asks the host to leave fullscreen; otherwise it forwards a plain
        // back request.
        backButton.setOnClickListener {
            if (isFullscreen) {
                callback?.onFullscreenRequested(!isFullscreen)
            } else {
                callback?.onBackRequested()
            }
        }

        retryButton.setOnClickListener { retryPlayback() }
    }

    // 播放器事件监听
    private val playerListener = object : Player.Listener {
        override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {
            super.onDeviceVolumeChanged(volume, muted)
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            when (playbackState) {
                Player.STATE_IDLE -> loadingText.visibility = View.GONE
                // Both buffering and ready call showPlayer, so a prepare after an error hides the
                // error panel again.
                Player.STATE_BUFFERING -> {
                    loadingText.visibility = View.VISIBLE
                    showPlayer()
                }

                Player.STATE_READY -> {
                    showPlayer()
                    loadingText.visibility = View.GONE
                    updatePlayPauseIcon()
                }

                //视频循环播放
                Player.STATE_ENDED -> {
                    player?.seekTo(0)
                    player?.play()
                    updatePlayPauseIcon()
                }
            }
        }

        // Logs the code and message, then shows the error panel.
        override fun onPlayerError(error: PlaybackException) {
            VLog.i("${TAG}_TAG", "Player error ${error.errorCode} ${error.message}")
            handlePlayerError(error)
        }

        override fun onPositionDiscontinuity(
            oldPosition: Player.PositionInfo,
            newPosition: Player.PositionInfo,
            reason: Int
        ) {
            // Counts only automatic moves to the next item or loop, not seeks.
            if (reason == Player.DISCONTINUITY_REASON_AUTO_TRANSITION) {
                playbackCompletedCount++
            }

        }

        override fun onVideoSizeChanged(videoSize: VideoSize) {
            val w = videoSize.width
            val h = videoSize.height
            // A 0 width or height is skipped, so the host receives only real dimensions.
            if (w != 0 && h != 0) {
                callback?.onVideoSizeChanged(w, h)
            }
        }

        override fun onVolumeChanged(volume: Float) {
            super.onVolumeChanged(volume)
        }
    }


    fun disableAspectRatio() {
        adjustAspectRatio = false
        requestLayout() // 触发重新测量
    }


    /**
     * Example: an EXACTLY width of 750 px with 375 by 220 gives 750 × 0.5867, so an EXACTLY height
     * of 440 px, whatever height the parent offered.
     */
    override fun onMeasure(
        widthMeasureSpec: Int, heightMeasureSpec: Int
    ) {
        // 如果不需要强制比例逻辑，完全交给系统
        if (!adjustAspectRatio) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }

        // 获取 MeasureSpec 信息
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)

        // 确定最终宽度（考虑父布局约束）
        val finalWidth = when (widthMode) {
            // With UNSPECIFIED the width falls back to suggestedMinimumWidth, and the height
            // follows it through the same ratio.
            MeasureSpec.EXACTLY, MeasureSpec.AT_MOST -> widthSize
            else -> suggestedMinimumWidth // UNSPECIFIED 使用建议最小值
        }

        // 基于引用宽高比计算目标高度
        val ratio = referenceHeight / referenceWidth
        val targetHeight = (finalWidth * ratio).toInt()

        // 设置根容器固定高度（首先获得高度）
        val heightSpec = MeasureSpec.makeMeasureSpec(
            targetHeight, MeasureSpec.EXACTLY
        )

        // 调用父类测量（自动处理 PlayerView 等子视图）
        super.onMeasure(widthMeasureSpec, heightSpec)
    }

    /**
     * The inline button and the center overlay share one icon based on isPlaying; an absent player
     * shows the play icon.
     */
    private fun updatePlayPauseIcon() {
        val icon = if (player?.isPlaying == true) R.drawable.player_ic_pause else R.drawable.player_ic_play
        playPauseButton.setImageResource(icon)
        centerPlayPause.setImageResource(icon)
    }

    private fun togglePlayPause() {
        player?.let {
            if (it.isPlaying) {
                it.pause()
            } else {
                it.play()
            }
            updatePlayPauseIcon()
        }
    }

    /**
     * The position is saved before the error panel appears; the on-screen text is localized, while
     * the host gets the raw message or "Unknown error".
     */
    private fun handlePlayerError(error: PlaybackException) {
        savedPosition = player?.currentPosition ?: 0L
        val errorMessage = getErrorMessage(error)
        showError(errorMessage)
        callback?.onErrorOccurred(error.message ?: "Unknown error")
    }

    /**
     * Only these three codes get their own text; every other code maps to the generic string.
     */
    private fun getErrorMessage(error: PlaybackException): String {
        return when (error.errorCode) {
            PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND -> context.getString(R.string.error_file_not_found)
            PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED -> context.getString(R.string.error_network)
            PlaybackException.ERROR_CODE_DECODER_INIT_FAILED -> context.getString(R.string.error_decoder_failed)
            else -> context.getString(R.string.error_unknown)
        }
    }

    private fun showError(message: String) {
        playerView.visibility = View.GONE
        errorContainer.visibility = View.VISIBLE
        errorText.text = message
    }


    private fun showPlayer() {
        playerView.visibility = View.VISIBLE
        errorContainer.visibility = View.GONE
    }

    /**
     * Seeks to the saved position and prepares again; the buffering state that follows calls
     * showPlayer, which hides the error panel.
     */
    private fun retryPlayback() {
        player?.apply {
            seekTo(savedPosition)
            prepare()
            play()
        }
    }

    /**
     * Shows the center icon at 0.8 alpha and fades it to 0 over 500 ms, then sets it GONE so it
     * does not block taps.
     */
    private fun showCenterPlayPauseAnimation() {
        val iconView = centerPlayPause
        iconView.alpha = 0.8f
        iconView.visibility = View.VISIBLE
        iconView?.animate()?.alpha(0f)?.setDuration(500)?.withEndAction {
            iconView.visibility = View.GONE
        }?.start()
    }

    /**
     * The right buttons fade in only outside fullscreen, the back button is always shown, and the
     * bottom bar fades in from 0 alpha.
     */
    fun showControls() {
        // 显示返回按钮
        backButton.visibility = View.VISIBLE
        backButton.alpha = 1f
        // 全屏模式隐藏右侧按钮，非全屏模式显示
        if (!isFullscreen) {
            rightButtonsContainer.visibility = View.VISIBLE
            rightButtonsContainer.alpha = 0f
            rightButtonsContainer.animate().alpha(1f).setDuration(500).start()
        }else{
            rightButtonsContainer.visibility = View.GONE
            rightButtonsContainer.alpha = 0f
            backButton.visibility = View.VISIBLE
            backButton.alpha = 1f
        }

        // 显示底部控制栏
        bottomControlsBar.visibility = View.VISIBLE
        bottomControlsBar.alpha = 0f
        bottomControlsBar.animate().alpha(1f).setDuration(500).start()

        // 显示整个控件组
        controlsOverlay.visibility = View.VISIBLE
    }

    /**
     * The back button is left visible in both modes; the overlay is set GONE at once while the 500
     * ms fades on the bars are still running.
     */
    fun hideControls() {
        // 返回按钮不参与动画，始终保持可见
        backButton.visibility = View.VISIBLE
        backButton.alpha = 1f

        // 右侧按钮容器：先动画后隐藏
        rightButtonsContainer.animate().alpha(0f).setDuration(500).withEndAction {
            rightButtonsContainer.visibility = View.GONE
        }.start()

        // 底部控制栏：先动画后隐藏
        bottomControlsBar.animate().alpha(0f).setDuration(500).withEndAction {
            bottomControlsBar.visibility = View.GONE
        }.start()

        // 关键逻辑：确保非全屏模式下一直显示返回按钮
        if (!isFullscreen) {
            rightButtonsContainer.animate().alpha(0f).setDuration(500).withEndAction {
                rightButtonsContainer.visibility = View.GONE
                backButton.visibility = View.VISIBLE
                backButton.alpha = 1f
            }.start()
        } else {
            rightButtonsContainer.animate().alpha(0f).setDuration(500).withEndAction {
                rightButtonsContainer.visibility = View.GONE
                backButton.visibility = View.VISIBLE
                backButton.alpha = 1f
            }.start()
        }

        // 最后隐藏整个覆盖层
        controlsOverlay.visibility = View.GONE
    }

    /**
     * Only restarts the 2-second hide timer; callers call showControls when the controls must
     * appear.
     */
    private fun showControlsAndScheduleHide() {
        cancelAutoHide()
        hideHandler.postDelayed(hideRunnable, 2000)
    }

    private fun cancelAutoHide() {
        hideHandler.removeCallbacks(hideRunnable)
    }

    /**
     * A repeated value is ignored; isFullscreen changes only after the bars and icon have been
     * updated.
     */
    fun setFullscreen(fullscreen: Boolean) {
        if (fullscreen == isFullscreen) return

        if (fullscreen) {
            fullscreenButton.setImageResource(R.drawable.player_ic_reduce)
            rightButtonsContainer.visibility = View.GONE
            backButton.visibility = View.VISIBLE
            bottomControlsBar.visibility = View.VISIBLE
            bottomControlsBar.alpha = 1f
        } else {
            fullscreenButton.setImageResource(R.drawable.player_ic_expand)

            // 恢复右侧按钮容器
            rightButtonsContainer.visibility = View.VISIBLE

            // 恢复底部控制栏
            bottomControlsBar.visibility = View.VISIBLE

            backButton.visibility = View.VISIBLE
        }

        // 重置自动隐藏定时器
        showControlsAndScheduleHide()

        isFullscreen = fullscreen
    }

    // 获取当前播放位置（毫秒）
    fun getCurrentPosition(): Long {
        return player?.currentPosition ?: 0L
    }

    // 获取播放完成次数
    fun getPlaybackCompletedCount(): Int {
        return playbackCompletedCount
    }

    // 获取是否全屏状态
    fun isFullscreen(): Boolean {
        return isFullscreen
    }

    fun pausePlayback() {
        player?.pause()
    }

    fun resumePlayback() {
        player?.play()
    }

    /**
     * The surface is rotated directly; at 90 or 270 degrees FIXED_WIDTH is used instead of FIT.
     */
    fun setVideoRotation(degrees: Int) {
        playerView.videoSurfaceView?.rotation = degrees.toFloat()
        when (degrees) {
            90, 270 -> playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
            else -> playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
        }
    }

    /**
     * 设置回调监听
     * @param listener 全屏/返回事件的监听器
     */
    fun setCallback(listener: PlayerCallback) {
        this.callback = listener
    }

    /**
     * Replaces all existing buttons; each one is 32 dp square with a 4 dp start margin and reports
     * its list index when clicked.
     */
    fun setRightButtons(buttons: List<ControlButton>) {
        rightButtonsContainer.removeAllViews()
        buttons.forEachIndexed { index, button ->
            ImageButton(context).apply {
                setImageResource(button.getIconRes())
                layoutParams = LinearLayout.LayoutParams(dpToPx(32), dpToPx(32)).apply {
                    marginStart = dpToPx(4)
                }
                background = ContextCompat.getDrawable(context, R.drawable.ripple_background)
                setOnClickListener {
                    button.onButtonClicked(index)
                }
            }.also { rightButtonsContainer.addView(it) }
        }
    }

    /**
     * Truncates: 32 dp at a density of 2.75 gives 88 px.
     */
    private fun dpToPx(dp: Int): Int {
        return (dp * resources.displayMetrics.density).toInt()
    }

    companion object {
        private const val TAG = "CustomVideoPlayer"
    }
}
