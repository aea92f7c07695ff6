/*
 * Renders the work-detail panel of the video player from the work id in the fragment's arguments.
 * observeWorkDetail hides the recreate, submit and HD buttons, starts a fetch on the
 * activity-scoped ActivitiesViewModel, and observes its state. Each state first clears the
 * fragment's content container and then inflates its own layout: a shimmer skeleton, an error view
 * whose retry refetches, or a bound work. A loaded work is bound by one of two binders, chosen by
 * its type. Each binder sets up the player menu, creator info and the favourite button, which gets
 * the response's trace header.
 */
package com.brivetia.videoplayer.contents

import android.view.View
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.flexbox.FlexboxLayout
import com.brivetia.base.ui.view.AvatarView
import com.brivetia.model.PromptType
import com.brivetia.model.Task
import com.brivetia.model.Work
import com.brivetia.model.WorkDetailResponse
import com.brivetia.utils.mvvm.livedata.StateLiveData
import com.brivetia.videoplayer.LayoutIds
import com.brivetia.videoplayer.VideoPlayerFragment
import com.brivetia.videoplayer.VideoPlayerViewIds
import com.brivetia.videoplayer.util.VideoPlayerFunctionViewManager
import com.brivetia.videoplayer.util.createIconView
import com.brivetia.videoplayer.util.createInfoView
import com.brivetia.videoplayer.util.getTags
import com.brivetia.videoplayer.viewModel.ActivitiesViewModel
import com.brivetia.network.ApiResponse
import rallaLia.PlayerMoreMenu
import app.resources.ViewIds

fun observeWorkDetail(functionView: View, fragment: VideoPlayerFragment) {
    // Without a workId nothing is fetched or observed, and the panel stays as it was.
    val workId = fragment.arguments?.getString("workId") ?: return
    val functionViewManager = VideoPlayerFunctionViewManager(functionView)
    functionViewManager.setRecreateButtonVisible(false)
    functionViewManager.setSubmitButtonVisible(false)
    functionViewManager.setHd360ButtonVisible(false)
    functionViewManager.setFavouriteButtonVisible(true)
    // The ViewModel is scoped to the activity, so the binders below get this same instance back
    // from ViewModelProvider.
    val viewModel: ActivitiesViewModel = ViewModelProvider(fragment.requireActivity()).get(ActivitiesViewModel::class.java)
    // The fetch starts before the observer is attached, and the observer is tied to the view
    // lifecycle rather than the fragment's.
    viewModel.getWorkDetail(workId)
    // Loading shows a skeleton, success binds the work, failure shows a retry view
    viewModel.workDetailLiveData.observe(fragment.viewLifecycleOwner, {
        showSkeleton(fragment)
    }, { apiResponse ->
        handleWorkDetail(functionViewManager, fragment, apiResponse)
    }, {
        showErrorState(functionView, fragment, viewModel, workId, it)
    })
}

private fun showSkeleton(fragment: VideoPlayerFragment) {
    // Each state clears the container first, so a loading, error or success layout never stacks on
    // the previous one.
    fragment.mBinding.content.removeAllViews()
    val rootLayout = fragment.layoutInflater.inflate(
        LayoutIds.video_player_content_view_inspiration_fragment_skeleton,
        fragment.mBinding.content,
        true
    )
    // With attachToRoot true, inflate returns the container itself, so the id lookups search all
    // that was just added.
    rootLayout?.let {
        listOf(
            VideoPlayerViewIds.shimmer_user_info,
            VideoPlayerViewIds.shimmer_description,
            VideoPlayerViewIds.shimmer_original_image,
            VideoPlayerViewIds.shimmer_prompt,
            VideoPlayerViewIds.shimmer_parameters,
            VideoPlayerViewIds.shimmer_date
        ).forEach { id ->
            val shimmer = rootLayout.findViewById<ShimmerFrameLayout?>(id)
            // An id missing from the skeleton layout is skipped, not an error.
            shimmer?.startShimmer()
        }
    }
}

private fun showErrorState(
    functionView: View,
    fragment: VideoPlayerFragment,
    viewModel: ActivitiesViewModel,
    workId: String,
    errorResponse: StateLiveData.ErrorResponse
) {
    // A second manager over the same function view, so it acts on the same buttons that
    // observeWorkDetail set up.
    val functionViewManager = VideoPlayerFunctionViewManager(functionView)
    functionViewManager.setRecreateButtonVisible(false)
    functionViewManager.setSubmitButtonVisible(false)
    functionViewManager.setHd360ButtonVisible(false)
    // In the error state every action button is hidden, including favourite, which a loaded work
    // shows again.
    functionViewManager.setFavouriteButtonVisible(false)
    fragment.mBinding.content.removeAllViews()
    val rootLayout = fragment.layoutInflater.inflate(
        app.resources.LayoutIds.layout_view_error,
        fragment.mBinding.content,
        true
    )
    // Retry calls getWorkDetail again, which drives the observer from observeWorkDetail back
    // through loading and then success or error.
    rootLayout?.findViewById<View>(ViewIds.tvRetry)?.setOnClickListener {
        viewModel.getWorkDetail(workId)
    }
}

private fun handleWorkDetail(
    functionViewManager: VideoPlayerFunctionViewManager,
    fragment: VideoPlayerFragment,
    apiResponse: ApiResponse<WorkDetailResponse>
) {
    val data = apiResponse.data!!
    // A retry after an error gets back the favourite button that the error state hid.
    functionViewManager.setFavouriteButtonVisible(true)
    // With no trace header the empty string is passed on to the menu, recreate and favourite
    // calls.
    val traceId = apiResponse.headers
        .get("x-md-trace-id") ?: ""
    // Only the exact type "media_asset" gets the inspiration layout with task details; any other
    // type, including an unknown one, is shown as a short film, which ignores the task.
    if (data.work.type == "media_asset") {
        bindInspirationWork(
            data.work,
            data.task, functionViewManager, fragment,
            traceId
        )
    } else {
        bindShortFilmWork(data.work, functionViewManager, fragment, traceId)
    }
}

private fun bindInspirationWork(
    work: Work,
    task: Task?,
    functionViewManager: VideoPlayerFunctionViewManager,
    fragment: VideoPlayerFragment,
    traceId: String
) {
    val creator = work.creator
    fragment.mBinding.content.removeAllViews()
    // Only inspiration works show recreate, which is bound to the task (possibly null), the work
    // id and the trace id.
    functionViewManager.setRecreateButtonVisible(true)
    functionViewManager.setOnRecreateButtonClickListener(
        fragment,
        task, work.id, traceId
    )
    val favouriteButton = functionViewManager.getFavouriteButton()
    val rootLayout = fragment.layoutInflater.inflate(
        LayoutIds.video_player_content_view_inspiration_fragment,
        fragment.mBinding.content,
        true
    )
    // -1 when the work has no known size
    val aspectRatio = work.creation
        ?.size
        ?.let { size ->
            size.width.toFloat() / size.height
        } ?: -1.0f
    // For example, a 1080 by 1920 size gives 1080f / 1920 = 0.5625 as the aspect ratio passed
    // here.
    PlayerMoreMenu.setupPlayerMenu(
        fragment.mBinding.videoPlayer,
        fragment,
        "work",
        work.id,
        aspectRatio,
        traceId
    )
    // requireViewById throws if the layout lacks this id, unlike the findViewById lookups used for
    // the nickname and description.
    val originalImageView =
        rootLayout.requireViewById<FlexboxLayout>(VideoPlayerViewIds.view_original_image)
    // Image sources of every IMAGE prompt are merged in prompt order; two image prompts with two
    // and one images give three icon views.
    val images = task?.input?.prompts
        ?.filter { prompt -> prompt?.type == PromptType.IMAGE }
        ?.flatMap { prompt -> prompt.srcImgs.orEmpty() }
    // A null task, no image prompts, or image prompts with no sources all hide the row.
    if (images?.isNotEmpty() == true) {
        originalImageView.isVisible = true
        images.forEach { image ->
            originalImageView.addView(
                createIconView(
                    image, fragment.requireContext()
                )
            )
        }
    } else {
        originalImageView.isGone = true
    }
    // Only the first TEXT prompt's content is shown; later text prompts are ignored.
    val promptString = task?.input
        ?.prompts?.filter { prompt -> prompt?.type == PromptType.TEXT }
        ?.firstOrNull()?.content
    val promptContent = rootLayout.requireViewById<TextView>(
        VideoPlayerViewIds.tv_prompt_content
    )
    val tvPromptTitle = rootLayout.requireViewById<TextView>(
        VideoPlayerViewIds.tv_prompt_title
    )
    // Title and content are hidden or shown together, so an empty prompt leaves no stray heading.
    if (promptString.isNullOrEmpty()) {
        promptContent.isGone = true
        tvPromptTitle.isGone = true
    } else {
        promptContent.text = promptString
        promptContent.isVisible = true
        tvPromptTitle.isVisible = true
    }

    val parametersLayout = rootLayout.requireViewById<FlexboxLayout>(
        VideoPlayerViewIds.view_task_parameters
    )
    // A null task gives null here, which hides the parameter row the same way an empty tag list
    // does.
    val parameters = task?.getTags(fragment.requireContext())
    if (parameters?.isNotEmpty() == true) {
        parametersLayout.isVisible = true
        parameters.forEach { parameter ->
            VideoPlayerFragment.Companion.trackTags()
            parametersLayout.addView(
                createInfoView(parameter, fragment.requireContext())
            )
        }
    } else {
        parametersLayout.isGone = true
    }


    // The avatar is found through the content container, which is the same view as rootLayout
    // because inflate attached to it.
    val nicknameView = fragment.mBinding.content.requireViewById<AvatarView>(
        VideoPlayerViewIds.iv_user_avatar_container
    )
    nicknameView.avatarUrl = creator?.avatar

    val textView = rootLayout.findViewById<TextView?>(
        VideoPlayerViewIds.tv_user_nickname
    )
    // A missing creator or nickname shows "-" instead of an empty name.
    textView?.text = creator?.nickName ?: "-"
    val tvInspirationDescription = rootLayout.findViewById<TextView?>(
        VideoPlayerViewIds.tv_inspiration_description
    )
    val description = work.description
    // Visibility follows the description, and the text is set even when it is hidden.
    tvInspirationDescription?.isGone = description.isNullOrEmpty()
    tvInspirationDescription?.text = description
    val viewModel: ActivitiesViewModel = ViewModelProvider(fragment.requireActivity()).get(
        ActivitiesViewModel::class.java
    )
    // The favourite button uses the shared ViewModel and the view lifecycle, and starts from the
    // server's liked flag and like count.
    favouriteButton.init(viewModel, fragment.viewLifecycleOwner)
    favouriteButton.setVoteTarget(
        fragment.arguments?.getString("activityId") ?: "",
        work.id,
        "activity_detail_inspiration"
    )
    favouriteButton.setVoted(work.liked)
    favouriteButton.setVoteCount(work.likeNum)
    favouriteButton.setTraceId(traceId)
}

private fun bindShortFilmWork(
    work: Work,
    functionViewManager: VideoPlayerFunctionViewManager,
    fragment: VideoPlayerFragment,
    traceId: String
) {
    val creator = work.creator
    // removeAllViews returns Unit; let only orders the clear before the inflate, whose result, the
    // container, becomes rootLayout.
    val rootLayout = fragment.mBinding.content.removeAllViews().let {
        fragment.layoutInflater.inflate(
            LayoutIds.video_player_content_view_shortfilm_fragment,
            fragment.mBinding.content,
            true
        )
    }
    // -1 when the work has no known size
    val aspectRatio = work.creation
        ?.size
        ?.let { size ->
            size.width.toFloat() / size.height
        } ?: -1.0f
    PlayerMoreMenu.setupPlayerMenu(
        fragment.mBinding.videoPlayer,
        fragment,
        "work",
        work.id,
        aspectRatio,
        traceId
    )
    val descriptionText = work.description
    val description = rootLayout.findViewById<TextView?>(VideoPlayerViewIds.tv_description)
    // Description and title are each hidden on null or empty, so a film with neither shows only
    // creator info.
    if (descriptionText.isNullOrEmpty()) {
        description?.isGone = true
    } else {
        description?.text = descriptionText
        description?.isVisible = true
    }
    val title = work.title
    val titleTextView = rootLayout.findViewById<TextView?>(VideoPlayerViewIds.tv_title)
    if (title.isNullOrEmpty()) {
        titleTextView?.isGone = true
    } else {
        titleTextView?.text = title
        titleTextView?.isVisible = true
    }
    val nicknameView = fragment.mBinding.content.requireViewById<AvatarView>(
        VideoPlayerViewIds.iv_user_avatar_container
    )
    // As in the inspiration binder, a null creator leaves avatarUrl null.
    nicknameView.avatarUrl = creator?.avatar
    val textView = rootLayout.findViewById<TextView?>(VideoPlayerViewIds.tv_user_nickname)
    textView?.text = creator?.nickName ?: "-"

    // The short-film binder leaves recreate hidden as observeWorkDetail set it, and only wires the
    // favourite button.
    val favouriteButton = functionViewManager.getFavouriteButton()
    val viewModel: ActivitiesViewModel = ViewModelProvider(fragment.requireActivity()).get(
        ActivitiesViewModel::class.java
    )
    favouriteButton.init(viewModel, fragment.viewLifecycleOwner)
    favouriteButton.setVoteTarget(
        fragment.arguments?.getString("activityId") ?: "",
        work.id,
        "activity_detail_shorfilm"
    )
    favouriteButton.setVoted(work.liked)
    favouriteButton.setVoteCount(work.likeNum)
    favouriteButton.setTraceId(traceId)
}
