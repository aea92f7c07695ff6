/*
 * Builds the creation detail panel that the video player fragment shows for one of the user's own
 * creations. bindViewModels reads the creation id from the fragment arguments and subscribes to
 * five StateLiveData streams from two activity-scoped view models. It then requests the creation
 * detail. The detail stream drives the content area: a loading state shows a shimmering skeleton,
 * success fills the function buttons, menu, tags, prompt, icons and date, and an error shows an
 * empty or retry view. Vote and favourite results trigger a new detail request, so the panel is
 * rebuilt from fresh data; each state clears binding.content before inflating its layout, so only
 * one state is visible at a time.
 */
package com.brivetia.videoplayer.contents

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.flexbox.FlexboxLayout
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.brivetia.model.Creation
import com.brivetia.model.CreationDetailResponse
import com.brivetia.model.PromptType
import com.brivetia.model.Task
import com.brivetia.model.TaskType
import com.brivetia.model.Vote
import com.brivetia.model.VoteResponse
import com.brivetia.navigation.navController
import com.brivetia.network.viewmodel.ExploreViewModel
import com.brivetia.network.viewmodel.UserViewmodel
import com.brivetia.utils.mvvm.livedata.StateLiveData
import com.brivetia.videoplayer.LayoutIds
import com.brivetia.videoplayer.VideoPlayerFragment
import com.brivetia.videoplayer.VideoPlayerViewIds
import com.brivetia.videoplayer.databinding.FragmentVideoPlayerBinding
import com.brivetia.videoplayer.util.VideoPlayerFunctionViewManager
import com.brivetia.videoplayer.util.createIconView
import com.brivetia.videoplayer.util.createInfoView
import com.brivetia.videoplayer.util.createTopTagView
import com.brivetia.videoplayer.util.formatDateLegacy
import com.brivetia.videoplayer.util.getTags
import app.resources.LayoutIds as CommonLayoutIds
import app.resources.ViewIds
import com.brivetia.network.ApiResponse
import app.ids.StringRes
import org.json.JSONObject
import rallaLia.CreationMenu
import tracking.trackEvent

internal fun bindViewModels(functionView: View, fragment: VideoPlayerFragment) {
    val binding = fragment.mBinding
    val inflater = fragment.layoutInflater

    // Without an "id" argument nothing is observed or requested, and the content area keeps
    // whatever it already holds.
    val creationId = fragment.arguments?.getString("id") ?: return

    // Both models are scoped to the activity, so these are the same instances other fragments of
    // that activity use; the observers, however, end with this fragment's view lifecycle.
    val exploreModel = ViewModelProvider(fragment.requireActivity())[ExploreViewModel::class.java]
    val userModel = ViewModelProvider(fragment.requireActivity())[UserViewmodel::class.java]

    exploreModel.voteLiveData.observe(
        fragment.viewLifecycleOwner,
        onLoading = { onVoteSuccess() },
        onSuccess = { result ->
            refreshOnVoteResult(creationId, exploreModel, result)
        },
        onError = { err ->
            showVoteError(fragment, err)
        }
    )

    exploreModel.unvoteLiveData.observe(
        fragment.viewLifecycleOwner,
        onLoading = { onUnvoteSuccess() },
        onSuccess = { result ->
            refreshAfterVote(exploreModel, creationId, result)
        },
        onError = { err ->
            showUnvoteError(fragment, err)
        }
    )

    userModel.favoriteLiveData.observe(
        fragment.viewLifecycleOwner,
        onLoading = { onFavoriteSuccess() },
        onSuccess = { result ->
            refreshOnFavoriteResult(creationId, exploreModel, result)
        },
        onError = { err ->
            showFavoriteError(fragment, err)
        }
    )

    userModel.removeFavoriteLiveData.observe(
        fragment.viewLifecycleOwner,
        onLoading = { onRemoveFavoriteSuccess() },
        onSuccess = { result ->
            refreshOnRemoveFavoriteResult(creationId, exploreModel, result)
        },
        onError = { err ->
            showRemoveFavoriteError(fragment, err)
        }
    )

    exploreModel.creationDetailLiveData.observe(
        fragment.viewLifecycleOwner,
        onLoading = { showLoadingSkeleton(binding, inflater) },
        onSuccess = { response -> onCreationDetailLoaded(functionView, fragment, response) },
        onError = { err ->
            showDetailError(functionView, binding, inflater, exploreModel, creationId, err)
        }
    )

    // The request is issued only after every observer is attached, so its loading, success and
    // error states all reach the handlers above.
    exploreModel.getCreationDetail(creationId)
}

private fun onCreationDetailLoaded(
    functionView: View,
    fragment: VideoPlayerFragment,
    response: ApiResponse<CreationDetailResponse>
) {
    // Requires data, creation and task to be non-null; a null in any of them throws
    // NullPointerException inside the observer. A missing trace header becomes an empty string
    // that is passed on to the buttons, menu and analytics.
    val detailResponse = response.data!!
    val traceId = response.headers["x-md-trace-id"] ?: ""
    // A new manager is made on each successful load, wrapping the same functionView, so listeners
    // set below replace those from the previous load.
    val creationFunctionViewManager = VideoPlayerFunctionViewManager(functionView)
    populateCreationDetail(
        detailResponse.creation!!,
        detailResponse.task!!,
        creationFunctionViewManager,
        fragment,
        traceId
    )
}

private fun populateCreationDetail(
    creation: Creation,
    task: Task,
    creationFunctionViewManager: VideoPlayerFunctionViewManager,
    fragment: VideoPlayerFragment,
    traceId: String
) {
    // Recreate is hidden for UPSCALE tasks, and submit is hidden only when isAsset is exactly true
    // (null shows it). The HD button needs resolution "512" and a non-UPSCALE task; with null
    // settings the comparison is null == "512", which is false, so the button is hidden.
    creationFunctionViewManager.setRecreateButtonVisible(task.type != TaskType.UPSCALE)
    creationFunctionViewManager.setSubmitButtonVisible(!(creation.isAsset == true))
    creationFunctionViewManager.setHd360ButtonVisible(task.settings?.resolution == "512" && task.type != TaskType.UPSCALE)
    creationFunctionViewManager.setFavouriteButtonVisible(false)

    creationFunctionViewManager.setOnSubmitButtonClickListener { view ->
        onSubmitClick(fragment, creation, traceId, creationFunctionViewManager, view)
    }

    creationFunctionViewManager.setOnRecreateButtonClickListener(
        fragment = fragment,
        task = task,
        creationId = creation.id ?: "",
        traceId = traceId
    )

    creationFunctionViewManager.setupHd360ButtonClickListener(
        fragment = fragment,
        task = task,
        creationId = creation.id ?: "",
        api = fragment.viduApi,
        traceId = traceId
    )

    // Width over height is computed in Float, e.g. 1280x720 gives about 1.778; -1 marks an unknown
    // resolution. A zero height yields an infinite value rather than an exception.
    val resolution = creation.resolution
    val aspectRatio: Float = if (resolution != null) {
        resolution.width.toFloat() / resolution.height
    } else {
        -1F
    }

    // Null fields fall back to defaults: vote UNSPECIFIED, not favourite, and an empty download
    // URL and id.
    CreationMenu.setupCreationMenu(
        player = fragment.mBinding.videoPlayer,
        fragment = fragment,
        creationId = creation.id ?: "",
        vote = creation.vote ?: Vote.UNSPECIFIED,
        isFave = creation.isFavor ?: false,
        downloadUrl = creation.downloadUri ?: "",
        originalAspectRatio = aspectRatio,
        traceId = traceId
    )

    val binding = fragment.mBinding
    val inflater = fragment.layoutInflater

    // Clears the skeleton or the previous detail view; because votes and favourites re-run this
    // function, skipping the clear would stack duplicate content views.
    binding.content.removeAllViews()
    val mineFragmentInspirationFragmentContentView = inflater.inflate(
        LayoutIds.video_player_content_view_mine_fragment,
        binding.content,
        true
    )

    val tagContainer =
        mineFragmentInspirationFragmentContentView.requireViewById<FlexboxLayout>(VideoPlayerViewIds.tag_container)

    // isAssetSeelcted is checked first, so a creation that is both selected and an asset shows
    // only the selected tag. Because the layout is freshly inflated each time, the tag is never
    // added twice.
    if (creation.isAssetSeelcted == true) {
        tagContainer.visibility = View.VISIBLE
        tagContainer.addView(
            createTopTagView(
                fragment.requireContext().getString(StringRes.mine_tag_selected),
                fragment.requireContext()
            )
        )
    } else if (creation.isAsset == true) {
        tagContainer.visibility = View.VISIBLE
        tagContainer.addView(
            createTopTagView(
                fragment.requireContext().getString(StringRes.video_player_tag_submitted),
                fragment.requireContext()
            )
        )
    } else {
        tagContainer.visibility = View.GONE
    }

    val infoContainer =
        mineFragmentInspirationFragmentContentView.requireViewById<FlexboxLayout>(VideoPlayerViewIds.info_container)

    infoContainer.let { container ->
        val tags = task.getTags(fragment.requireContext())
        // Each tag from getTags becomes its own info view; an empty list hides the container
        // entirely.
        if (tags.isNotEmpty()) {
            container.visibility = View.VISIBLE
            for (text in tags) {
                container.addView(createInfoView(text, fragment.requireActivity()))
            }
        } else {
            container.visibility = View.GONE
        }
    }

    val tvPromptTitle =
        mineFragmentInspirationFragmentContentView.requireViewById<TextView>(VideoPlayerViewIds.tv_prompt_title)
    val tvDesc = mineFragmentInspirationFragmentContentView.requireViewById<TextView>(VideoPlayerViewIds.tv_desc)

    // Only the first prompt of type TEXT is shown; prompts of other types are ignored. A null or
    // empty text hides both the title and the description.
    val promptText = task.input?.prompts?.filter { it.type == PromptType.TEXT }?.firstOrNull()?.content

    if (!promptText.isNullOrEmpty()) {
        tvPromptTitle.visibility = View.VISIBLE
        tvDesc.visibility = View.VISIBLE
        tvDesc.text = promptText
    } else {
        tvPromptTitle.visibility = View.GONE
        tvDesc.visibility = View.GONE
    }

    // findViewById with a safe call tolerates a layout without tv_id; a null creation id is
    // rendered as "ID: null".
    mineFragmentInspirationFragmentContentView.findViewById<TextView>(VideoPlayerViewIds.tv_id)?.let { textView ->
        textView.text = "ID: ${creation.id}"
    }

    val iconContainer =
        mineFragmentInspirationFragmentContentView.requireViewById<FlexboxLayout>(VideoPlayerViewIds.icon_container)
    // Each prompt contributes at most one icon, its first source image. The container is only ever
    // set VISIBLE here, so with no images it keeps the visibility set in the layout.
    task.input?.prompts?.forEach { prompt ->
        prompt.srcImgs?.firstOrNull()?.let { srcImg ->
            iconContainer.visibility = View.VISIBLE
            iconContainer.addView(createIconView(srcImg, fragment.requireActivity()))
        }
    }

    val tvDate = mineFragmentInspirationFragmentContentView.requireViewById<TextView>(VideoPlayerViewIds.tv_date)

    // With no createdAt the date view keeps its layout text.
    task.createdAt?.let {
        tvDate.text = formatDateLegacy(it)
    }
}

private fun onVoteSuccess() {
}

private fun refreshOnVoteResult(
    creationId: String,
    exploreModel: ExploreViewModel,
    result: VoteResponse
) {
    // The vote stream lives in an activity-scoped model, so results for other creations can arrive
    // here; only a matching objId triggers a reload.
    if (result.objId == creationId) {
        exploreModel.getCreationDetail(creationId)
    }
}

private fun showVoteError(fragment: VideoPlayerFragment, err: StateLiveData.ErrorResponse) {
    Log.e("MineContent", "Vote operation failed: ${err.code}, ${err.msg}")
    val message = fragment.getString(StringRes.error_unknown)
    Toast.makeText(fragment.requireActivity(), message, Toast.LENGTH_SHORT).show()
}

private fun onUnvoteSuccess() {
}

private fun refreshAfterVote(
    exploreModel: ExploreViewModel,
    creationId: String,
    result: VoteResponse
) {
    // Unlike the vote handler, this reloads the detail for any unvote result without comparing
    // ids.
    exploreModel.getCreationDetail(creationId)
}

private fun showUnvoteError(fragment: VideoPlayerFragment, err: StateLiveData.ErrorResponse) {
    Log.e("MineContent", "Unvote operation failed: ${err.code}, ${err.msg}")
    val message = fragment.getString(StringRes.error_unknown)
    Toast.makeText(fragment.requireActivity(), message, Toast.LENGTH_SHORT).show()
}

private fun onFavoriteSuccess() {
}

private fun refreshOnFavoriteResult(
    creationId: String,
    exploreModel: ExploreViewModel,
    result: String
) {
    // The favourite stream delivers the affected creation id as a plain string, so the reload
    // happens only when it equals this creation.
    if (result == creationId) {
        exploreModel.getCreationDetail(creationId)
    }
}

private fun showFavoriteError(fragment: VideoPlayerFragment, err: StateLiveData.ErrorResponse) {
    Log.e("MineContent", "Favorite operation failed: ${err.code}, ${err.msg}")
    val message = fragment.getString(StringRes.error_unknown)
    Toast.makeText(fragment.requireActivity(), message, Toast.LENGTH_SHORT).show()
}

private fun onRemoveFavoriteSuccess() {
}

private fun refreshOnRemoveFavoriteResult(
    creationId: String,
    exploreModel: ExploreViewModel,
    result: String
) {
    if (result == creationId) {
        exploreModel.getCreationDetail(creationId)
    }
}

private fun showRemoveFavoriteError(fragment: VideoPlayerFragment, err: StateLiveData.ErrorResponse) {
    Log.e("MineContent", "Remove favorite operation failed: ${err.code}, ${err.msg}")
    val message = fragment.getString(StringRes.error_unknown)
    Toast.makeText(fragment.requireActivity(), message, Toast.LENGTH_SHORT).show()
}

/**
 * Clears the content area and inflates the skeleton layout into it, replacing any detail or error
 * view.
 */
private fun showLoadingSkeleton(binding: FragmentVideoPlayerBinding, inflater: LayoutInflater) {
    binding.content.removeAllViews()
    val contentView = inflater.inflate(
        LayoutIds.video_player_content_view_inspiration_fragment_skeleton,
        binding.content,
        true
    )
    // Shimmer is started on each listed placeholder that exists in the skeleton layout; ids the
    // layout lacks are skipped through the safe call.
    contentView?.let { view ->
        listOf(
            VideoPlayerViewIds.shimmer_user_info,
            VideoPlayerViewIds.shimmer_description,
            VideoPlayerViewIds.shimmer_original_image,
            VideoPlayerViewIds.shimmer_prompt,
            VideoPlayerViewIds.shimmer_parameters,
            VideoPlayerViewIds.shimmer_date
        ).forEach { id ->
            view.findViewById<ShimmerFrameLayout>(id)?.startShimmer()
        }
    }
}

private fun showDetailError(
    functionView: View,
    binding: FragmentVideoPlayerBinding,
    inflater: LayoutInflater,
    exploreModel: ExploreViewModel,
    creationId: String,
    err: StateLiveData.ErrorResponse
) {
    // All function buttons are hidden so no action can run against a creation that failed to load.
    val manager = VideoPlayerFunctionViewManager(functionView)
    manager.setRecreateButtonVisible(false)
    manager.setSubmitButtonVisible(false)
    manager.setHd360ButtonVisible(false)
    manager.setFavouriteButtonVisible(false)

    binding.content.removeAllViews()
    // A 404 shows the empty view with the deleted message and offers no retry. Any other code
    // shows the error view, whose retry calls getCreationDetail again, which passes through the
    // loading skeleton before success or error.
    if (err.code == 404) {
        val contentView = inflater.inflate(
            CommonLayoutIds.layout_view_empty,
            binding.content,
            true
        )
        contentView?.findViewById<TextView>(ViewIds.tvHint)?.apply {
            setText(StringRes.video_player_subit_deleted)
        }
    } else {
        val contentView = inflater.inflate(
            CommonLayoutIds.layout_view_error,
            binding.content,
            true
        )
        contentView?.findViewById<View>(ViewIds.tvRetry)?.setOnClickListener {
            exploreModel.getCreationDetail(creationId)
        }
    }
}

private fun onSubmitClick(
    fragment: VideoPlayerFragment,
    creation: Creation,
    traceId: String,
    manager: VideoPlayerFunctionViewManager,
    view: View
) {
    // Two analytics events are sent before navigation: the generic interaction event with creation
    // id and trace id, then the submit-specific event.
    trackEvent("interaction") {
        addInteractionProps(creation, traceId, this)
    }
    trackEvent("submit_click") {
        addSubmitPosition(this)
    }
    // Listens for the "SUBMIT_RESULT" value returned through the nav controller from the submit
    // screen; the safe call skips observing when no result LiveData is available.
    fragment.navController().getResultLiveData<String>("SUBMIT_RESULT")?.observe(fragment) { result ->
        onSubmitResult(manager, result)
    }
    // Missing id, cover or video URIs are passed as empty strings.
    fragment.navController().navigateToSubmitInspirationVideo(
        creationId = creation.id ?: "",
        coverUri = creation.coverUri ?: "",
        videoUri = creation.uri ?: ""
    )
    // The platform click tracking call comes after navigation, once the tracked events have been
    // sent.
    SensorsDataAutoTrackHelper.trackViewOnClick(view)
}

/**
 * JSONObject.put returns the same object, so the chain fills and returns the json passed in by
 * trackEvent.
 */
private fun addInteractionProps(creation: Creation, traceId: String, json: JSONObject): JSONObject {
    return json.put("creation_id", creation.id)
        .put("interaction_type", "submit")
        .put("interaction_position", "detail_mycreation")
        .put("trace_id", traceId)
}

private fun addSubmitPosition(json: JSONObject): JSONObject {
    return json.put("submit_position", "details_submit")
}

/**
 * Only the exact string "success" hides the submit button; any other result leaves it as it was.
 */
private fun onSubmitResult(manager: VideoPlayerFunctionViewManager, result: String) {
    if (result == "success") {
        manager.setSubmitButtonVisible(false)
    }
}
