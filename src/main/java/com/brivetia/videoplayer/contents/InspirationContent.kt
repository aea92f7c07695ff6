/*
 * Shows the inspiration detail panel of the video player. setupInspirationContent reads the "id"
 * argument, sets up the function buttons, observes the explore view model's inspiration detail
 * state and then requests the detail. Each state replaces the whole content container: a
 * shimmering skeleton while loading, the bound detail on success, or an error layout whose retry
 * repeats the same request. Binding fills in the original images, the text prompt, the parameter
 * tags, the recreate action, the creator info and the favourite button, whose login hook is
 * requireLogin.
 */
package com.brivetia.videoplayer.contents

import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.brivetia.network.ApiResponse
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.flexbox.FlexboxLayout
import com.brivetia.base.ui.view.AvatarView
import com.brivetia.model.ObjectType
import com.brivetia.model.PromptType
import com.brivetia.model.TaskType
import com.brivetia.model.explore.InspirationDetailResponse
import com.brivetia.navigation.navController
import com.brivetia.network.viewmodel.ExploreViewModel
import com.brivetia.utils.AppPreferences
import com.brivetia.utils.mvvm.livedata.StateLiveData
import com.brivetia.videoplayer.VideoPlayerFragment
import com.brivetia.videoplayer.VideoPlayerLayoutIds
import com.brivetia.videoplayer.VideoPlayerViewIds
import com.brivetia.videoplayer.util.VideoPlayerFunctionViewManager
import com.brivetia.videoplayer.util.VoteButton
import com.brivetia.videoplayer.util.createIconView
import com.brivetia.videoplayer.util.createInfoView
import com.brivetia.videoplayer.util.getTags
import rallaLia.PlayerMoreMenu
import app.resources.LayoutIds
import app.resources.ViewIds
import tracking.trackEvent

fun setupInspirationContent(functionView: View, fragment: VideoPlayerFragment) {
    // Without an "id" argument nothing is configured, observed or requested.
    val id = fragment.arguments?.getString("id") ?: return
    val viewManager = VideoPlayerFunctionViewManager(functionView).apply {
        setRecreateButtonVisible(true)
        setSubmitButtonVisible(false)
        setHd360ButtonVisible(false)
        setFavouriteButtonVisible(true)
    }
    val favouriteButton = viewManager.getFavouriteButton()
    // The view model is scoped to the activity, so its detail state is shared with anything else
    // that obtains it from the same activity.
    val model = ViewModelProvider(fragment.requireActivity()).get(ExploreViewModel::class.java)
    // loading shows the skeleton, success binds the detail, error shows a retry view
    model.inspirationDetailLiveData.observe(
        fragment.viewLifecycleOwner,
        { fragment.showSkeleton() },
        { fragment.bindInspirationDetail(viewManager, favouriteButton, it) },
        { fragment.showErrorView(functionView, model, id, it) },
    )
    // The observer is registered before the request, so the states this request produces reach it.
    model.getInspirationDetail(id)
}

fun VideoPlayerFragment.showSkeleton() {
    // Clearing first means the skeleton, error and detail layouts never stack in the container.
    mBinding.content.removeAllViews()
    val skeletonView =
        layoutInflater.inflate(
            VideoPlayerLayoutIds.video_player_content_view_inspiration_fragment_skeleton,
            mBinding.content,
            true,
        )

    skeletonView?.run {
        val shimmerViewIds =
            listOf(
                VideoPlayerViewIds.shimmer_user_info,
                VideoPlayerViewIds.shimmer_description,
                VideoPlayerViewIds.shimmer_original_image,
                VideoPlayerViewIds.shimmer_prompt,
                VideoPlayerViewIds.shimmer_parameters,
                VideoPlayerViewIds.shimmer_date,
            )
        shimmerViewIds.forEach {
            // The null-safe lookup skips any id that the skeleton layout does not contain.
            findViewById<ShimmerFrameLayout>(it)?.startShimmer()
        }
    }
}

fun VideoPlayerFragment.showErrorView(
    functionsView: View,
    viewModel: ExploreViewModel,
    id: String,
    err: StateLiveData.ErrorResponse,
) {
    mBinding.content.removeAllViews()
    // 隐藏所有功能按钮
    VideoPlayerFunctionViewManager(functionsView).apply {
        setRecreateButtonVisible(false)
        setSubmitButtonVisible(false)
        setHd360ButtonVisible(false)
        setFavouriteButtonVisible(false)
    }
    val errorView =
        layoutInflater.inflate(
            LayoutIds.layout_view_error,
            mBinding.content,
            true,
        )
    // Retry reuses the observer registered in setupInspirationContent, so only the request is
    // repeated.
    errorView?.findViewById<View>(ViewIds.tvRetry)?.setOnClickListener {
        viewModel.getInspirationDetail(id)
    }
}

fun VideoPlayerFragment.bindInspirationDetail(
    viewManager: VideoPlayerFunctionViewManager,
    favouriteButton: VoteButton,
    it: ApiResponse<InspirationDetailResponse>,
) {
    // A success state must carry data; null data throws here.
    val response = it.data!!
    // A missing trace header becomes an empty string, which is passed to the menu and to the
    // recreate listener.
    val traceId = it.headers["x-md-trace-id"] ?: ""

    mBinding.content.removeAllViews()
    // The favourite button is shown again because showErrorView hides it.
    viewManager.setFavouriteButtonVisible(true)
    val inspirationDetailView =
        layoutInflater.inflate(
            VideoPlayerLayoutIds.video_player_content_view_inspiration_fragment,
            mBinding.content,
            true,
        )
    // Width divided by height as a float, e.g. 1920x1080 gives about 1.78; a missing inspiration,
    // creation or size gives -1.
    val videoRatio = response.inspiration?.creation?.size?.let {
        1f * it.width / it.height
    } ?: -1f
    Log.e(VideoPlayerFragment.TAG, "videoRatio " + videoRatio)
    PlayerMoreMenu.setupPlayerMenu(mBinding.videoPlayer, this, "media_asset", response.inspiration.id ?: "", videoRatio, traceId)

    response.task?.let { task ->
        inspirationDetailView.run {
            requireViewById<FlexboxLayout>(VideoPlayerViewIds.view_original_image).apply {
                // Joins the srcImgs of every IMAGE prompt in order, treating missing lists as
                // empty, e.g. image prompts with 2 and 1 images yield 3 icons.
                val srcImgs = task.input?.prompts
                    ?.filter { it?.type == PromptType.IMAGE }
                    ?.flatMap { it.srcImgs ?: emptyList() }
                if (srcImgs.isNullOrEmpty()) {
                    visibility = View.GONE
                    return@apply
                }

                visibility = View.VISIBLE
                srcImgs.forEach { srcImg ->
                    addView(createIconView(srcImg, requireContext()))
                }
            }

            // Only the first TEXT prompt is shown, and the title and content are hidden together
            // when it is null or empty.
            val promptContent = task.input?.prompts?.filter { it?.type == PromptType.TEXT }?.firstOrNull()?.content
            requireViewById<TextView>(VideoPlayerViewIds.tv_prompt_content).apply {
                val promptTitle = this@run.requireViewById<TextView>(VideoPlayerViewIds.tv_prompt_title)

                if (promptContent.isNullOrEmpty()) {
                    visibility = View.GONE
                    promptTitle.visibility = View.GONE
                } else {
                    text = promptContent
                    visibility = View.VISIBLE
                    promptTitle.visibility = View.VISIBLE
                }
            }

            requireViewById<FlexboxLayout>(VideoPlayerViewIds.view_task_parameters).apply {
                // Tags come from getTags; a null or empty result hides the whole parameter row.
                val tags = task.getTags(requireContext())

                if (tags.isNullOrEmpty()) {
                    visibility = View.GONE
                } else {
                    visibility = View.VISIBLE
                    tags.forEach { str ->
                        addView(createInfoView(str, requireContext()))
                    }
                }
            }

            // The first creation's id, or an empty string, is handed to the recreate listener
            // together with the task and trace id.
            val id = task.creations?.firstOrNull()?.id ?: ""
            viewManager.setOnRecreateButtonClickListener(
                this@bindInspirationDetail,
                task,
                id,
                traceId,
            )
            // Recreate stays hidden for upscale tasks and is shown for every other type; with no
            // task it keeps the visibility set in setupInspirationContent.
            viewManager.setRecreateButtonVisible(task.type != TaskType.UPSCALE)
        }
    }

    // user info
    response.inspiration?.let { inspiration ->
        mBinding.content.requireViewById<AvatarView>(VideoPlayerViewIds.iv_user_avatar_container).apply {
            avatarUrl = inspiration.creator?.avatar
        }

        inspirationDetailView.findViewById<TextView>(VideoPlayerViewIds.tv_user_nickname)?.let { view ->
            val nickName = inspiration.creator?.nickName ?: "-"
            view.text = nickName
        }
        inspirationDetailView.findViewById<TextView>(VideoPlayerViewIds.tv_inspiration_description)?.let { view ->
            val description = inspiration.description?.get("brief")
            view.isVisible = !description.isNullOrEmpty()
            view.text = description
        }

        favouriteButton.run {
            // The button is initialised with the view model and lifecycle owner before its target
            // and state are set.
            init(mInspirationViewModel, viewLifecycleOwner)
            setVoteTarget(
                inspiration.id ?: "",
                ObjectType.MEDIA_ASSET,
            )
            // Missing reactInfo shows the button as not voted with a count of 0.
            setVoted(inspiration.reactInfo?.voted == true)
            setVoteCount(inspiration.reactInfo?.voteCount ?: 0)
            setLoginHooker { requireLogin() }
        }
    }
}

fun VideoPlayerFragment.requireLogin(): Boolean {
    // Returns true when logged in; otherwise it tracks a login page exposure event with its refer
    // element, navigates to login and returns false.
    if (!AppPreferences.isLoggedIn()) {
        trackEvent("login_page_exposure") {
            put("refer_element", "explore_detial_like")
        }
        navController().navigateToLogin()
        return false
    }
    return true
}
