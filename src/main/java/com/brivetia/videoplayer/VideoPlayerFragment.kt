package com.brivetia.videoplayer

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnAttach
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.brivetia.base.ui.view.CustomVideoPlayer
import com.brivetia.navigation.navController
import com.brivetia.network.RetrofitClient
import com.brivetia.network.ViduApi
import com.brivetia.network.viewmodel.ExploreViewModel
import com.brivetia.videoplayer.contents.bindContent
import com.brivetia.videoplayer.contents.bindViewModels
import com.brivetia.videoplayer.contents.observeWorkDetail
import com.brivetia.videoplayer.contents.setupFunctionView
import com.brivetia.videoplayer.contents.setupInspirationContent
import com.brivetia.videoplayer.databinding.FragmentVideoPlayerBinding

/**
 * The player screen. Plays the "videoUrl" argument through the media3 player in the binding and
 * fills the area under it with the content binder that the "source" argument names.
 */
class VideoPlayerFragment : Fragment() {

    lateinit var mBinding: FragmentVideoPlayerBinding

    /** Activity-scoped, so votes made here reach the feed that opened the player. */
    val mInspirationViewModel: ExploreViewModel by lazy {
        ViewModelProvider(requireActivity())[ExploreViewModel::class.java]
    }

    val viduApi: ViduApi by lazy { RetrofitClient.getFileApi() }

    /** The DownloadManager id of the last download started from the More menu. */
    var downloadId = 0L

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = FragmentVideoPlayerBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = arguments ?: Bundle()
        val player = mBinding.videoPlayer
        player.setCallback(object : CustomVideoPlayer.PlayerCallback {
            override fun onFullscreenRequested(toFullscreen: Boolean) {
                player.setFullscreen(toFullscreen)
            }

            override fun onBackRequested() {
                navController().goBack()
            }

            override fun onErrorOccurred(error: String) {
                Log.e(TAG, "play error $error")
            }
        })
        // The player builds its ExoPlayer on attach, so the source is set once the view is attached.
        val videoUrl = args.getString("videoUrl")
        if (!videoUrl.isNullOrEmpty()) {
            player.doOnAttach { player.setMediaSource(videoUrl) }
        }

        // The content binder under the player follows the "source" the route passed; each one
        // that has actions gets the action row inflated into the bottom container.
        when (args.getString("source")) {
            "MINE_FRAGMENT" -> bindViewModels(functionView(), this)
            "INSPIRATION_FRAGMENT" -> setupInspirationContent(functionView(), this)
            "SHORT_FILM_FRAGMENT", "TUTORIAL_FRAGMENT" -> setupFunctionView(functionView(), this)
            "MY_SHORT_FILM_FRAGMENT" -> setupFunctionView(functionView(), this, isMyShortFilm = true)
            "ACTIVE_FRAGMENT" -> observeWorkDetail(functionView(), this)
            else -> {
                mBinding.bottomContainer.visibility = View.GONE
                bindContent(args, layoutInflater, mBinding, requireContext())
            }
        }
    }

    private fun functionView(): View = layoutInflater.inflate(
        VideoPlayerLayoutIds.video_player_function_view, mBinding.bottomContainer, true
    )

    /** A ratio of width over height; zero or less leaves the player at the size its parent gives. */
    fun setVideoRatio(ratio: Float) {
        val player = mBinding.videoPlayer
        if (ratio > 0f) {
            player.adjustAspectRatio = true
            player.referenceWidth = ratio
            player.referenceHeight = 1f
            player.requestLayout()
        } else {
            player.disableAspectRatio()
        }
    }

    override fun onPause() {
        super.onPause()
        mBinding.videoPlayer.pausePlayback()
    }

    override fun onResume() {
        super.onResume()
        mBinding.videoPlayer.resumePlayback()
    }

    companion object {
        const val TAG = "VideoPlayerFragment"

        fun trackTags() {
            Log.d(TAG, "task parameter tag shown")
        }
    }
}
