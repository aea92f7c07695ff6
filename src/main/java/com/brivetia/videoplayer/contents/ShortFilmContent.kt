/*
 * Drives the short-film detail screen around an activity-scoped ExploreViewModel.
 * setupFunctionView sets up the function buttons, observes the model's detail LiveData, and then
 * requests the detail for the fragment's "id" argument. While loading, the content area shows a
 * shimmering skeleton. On success it shows the short-film or my-short-film layout and fills the
 * player menu, creator, texts and vote button. On error it shows a retry layout whose button
 * requests the detail again. Every one of these three paths clears binding.content first, so only
 * one of skeleton, detail or error is on screen at a time.
 */
package com.brivetia.videoplayer.contents

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.facebook.shimmer.ShimmerFrameLayout
import com.brivetia.base.ui.view.AvatarView
import com.brivetia.model.ObjectType
import com.brivetia.navigation.navController
import com.brivetia.network.viewmodel.ExploreViewModel
import com.brivetia.utils.AppPreferences
import com.brivetia.utils.mvvm.livedata.StateLiveData
import com.brivetia.videoplayer.LayoutIds
import com.brivetia.videoplayer.VideoPlayerFragment
import com.brivetia.videoplayer.VideoPlayerViewIds
import com.brivetia.videoplayer.databinding.FragmentVideoPlayerBinding
import com.brivetia.videoplayer.util.VideoPlayerFunctionViewManager
import app.resources.LayoutIds as CommonLayoutIds
import app.resources.ViewIds
import rallaLia.PlayerMoreMenu
import tracking.trackEvent
import org.json.JSONObject

/**
 * JSONObject.put returns the same object, so the result is the passed event itself with
 * refer_element added.
 */
internal fun addReferElement(event: JSONObject): JSONObject = event.put("refer_element", "explore_detial_like")

/**
 * Replaces whatever the content area holds with the skeleton layout and starts the shimmer on each
 * listed placeholder.
 */
private fun showSkeleton(binding: FragmentVideoPlayerBinding, inflater: LayoutInflater) {
    binding.content.removeAllViews()

    val view = inflater.inflate(
        LayoutIds.video_player_content_view_inspiration_fragment_skeleton,
        binding.content,
        true
    )

    if (view != null) {
        // Shimmer placeholders of the skeleton
        val shimmerIds = listOf(
            VideoPlayerViewIds.shimmer_user_info,
            VideoPlayerViewIds.shimmer_description,
            VideoPlayerViewIds.shimmer_original_image,
            VideoPlayerViewIds.shimmer_prompt,
            VideoPlayerViewIds.shimmer_parameters,
            VideoPlayerViewIds.shimmer_date
        )

        for (shimmerId in shimmerIds) {
            // The safe call skips any placeholder id that the skeleton layout lacks instead of
            // failing.
            view.findViewById<ShimmerFrameLayout>(shimmerId)?.startShimmer()
        }
    }
}

private fun retryLoadDetail(
    model: ExploreViewModel,
    id: String,
    view: View
) {
    // The new result reaches the observer registered in setupFunctionView, which redraws the
    // content for the loading, success or error state.
    model.getInspirationDetail(id)
}

/**
 * Show error layout with API retry
 */
private fun showError(
    view: View,
    binding: FragmentVideoPlayerBinding,
    inflater: LayoutInflater,
    model: ExploreViewModel,
    id: String,
    err: StateLiveData.ErrorResponse
) {
    // Use VideoPlayerFunctionViewManager to handle button visibility
    val functionViewManager = VideoPlayerFunctionViewManager(view)
    // All four function buttons are hidden while the error is shown; a later success turns the
    // favourite button back on.
    functionViewManager.setRecreateButtonVisible(false)
    functionViewManager.setSubmitButtonVisible(false)
    functionViewManager.setHd360ButtonVisible(false)
    functionViewManager.setFavouriteButtonVisible(false)
    binding.content.removeAllViews()

    // Show error view with retry button
    val errorView = inflater.inflate(
        CommonLayoutIds.layout_view_error,
        binding.content,
        true
    )

    // The retry listener is attached only when the error layout contains the tvRetry view.
    if (errorView != null) {
        // Find retry button and set click listener
        errorView.findViewById<View>(ViewIds.tvRetry)?.setOnClickListener {
            retryLoadDetail(model, id, it)
        }
    }
}

/**
 * Check if user is logged in, if not navigate to login
 * @return true if logged in, false otherwise
 */
private fun requireLogin(fragment: VideoPlayerFragment): Boolean {
    // Comparing with true sends both a false and a null result down the login path.
    if (AppPreferences.isLoggedIn() == true) {
        return true
    }

    // Track login page exposure
    trackEvent("login_page_exposure") {
        // The login-page exposure event is sent, tagged with refer_element, before navigating to
        // login.
        addReferElement(this)
    }

    // User not logged in, navigate to login
    fragment.navController().navigateToLogin()

    // The value is returned from the login hook lambda given to the vote button in
    // setupFunctionView.
    return false
}

/**
 * Favourite is the only function button shown; its button object is fetched once and reused by
 * every success callback. If the fragment has no arguments or no id, the buttons stay configured,
 * but no observer is attached and no request is made.
 */
fun setupFunctionView(functionView: View, fragment: VideoPlayerFragment, isMyShortFilm: Boolean = false) {
    val binding = fragment.mBinding
    val inflater = fragment.layoutInflater
    val functionViewManager = VideoPlayerFunctionViewManager(functionView)
    functionViewManager.setRecreateButtonVisible(false)
    functionViewManager.setSubmitButtonVisible(false)
    functionViewManager.setHd360ButtonVisible(false)
    functionViewManager.setFavouriteButtonVisible(true)

    // Setup vote button
    val voteButton = functionViewManager.getFavouriteButton()

    // Get data from arguments
    val arguments = fragment.arguments ?: return
    val id = arguments.getString("id") ?: return

    // Obtain the activity-scoped ExploreViewModel and fetch detail
    val mInspirationViewModel = ViewModelProvider(fragment.requireActivity()).get(ExploreViewModel::class.java)

    // On success, response.data!! throws if a success carries no data, and a missing trace header
    // becomes "". The aspect ratio is width divided by height as a float, for example 1080 and
    // 1920 give 0.5625. A missing size gives -1.
    mInspirationViewModel.inspirationDetailLiveData.observe(
        fragment.viewLifecycleOwner,
        onLoading = {
            // Show skeleton loading view
            showSkeleton(binding, inflater)
        },
        onSuccess = { response ->
            val inspirationDetail = response.data!!
            val x3mdTraceId = response.headers["x-md-trace-id"] ?: ""

            binding.content.removeAllViews()
            functionViewManager.setFavouriteButtonVisible(true)

            val view = inflater.inflate(
                if (isMyShortFilm) LayoutIds.video_player_content_view_my_shortfilm_fragment
                else LayoutIds.video_player_content_view_shortfilm_fragment,
                binding.content,
                true
            )

            // Set up the video player
            val aspectRatio = inspirationDetail.inspiration?.creation?.size?.let { size ->
                (size.width / size.height.toFloat())
            } ?: -1F

            PlayerMoreMenu.setupPlayerMenu(
                fragment.mBinding.videoPlayer,
                fragment,
                objType = "short_film",
                creationId = inspirationDetail.inspiration?.id ?: "",
                ogRatio = aspectRatio,
                traceId = x3mdTraceId
            )
            inspirationDetail.inspiration?.let { inspiration ->

                // user info
                fragment.mBinding.content.findViewById<AvatarView>(VideoPlayerViewIds.iv_user_avatar_container)
                    ?.let { avatarView ->
                        avatarView.avatarUrl = inspiration.creator?.avatar
                    }

                // The nickname falls back to "-" when either the creator or its nickname is
                // missing.
                view.findViewById<TextView>(VideoPlayerViewIds.tv_user_nickname)?.let { nicknameView ->
                    nicknameView.text = inspiration.creator?.nickName ?: "-"
                }

                // Description
                view.findViewById<TextView>(VideoPlayerViewIds.tv_description)?.let { descriptionView ->
                    val description = inspiration.description?.get("detail")
                    // An empty or missing "detail" entry hides the view with GONE, so it takes no
                    // space in the layout.
                    if (description.isNullOrEmpty()) {
                        descriptionView.visibility = View.GONE
                    } else {
                        descriptionView.text = description
                        descriptionView.visibility = View.VISIBLE
                    }
                }
                // Title
                view.findViewById<TextView>(VideoPlayerViewIds.tv_title)?.let { titleView ->
                    val title = inspiration.description?.get("title")
                    // The title follows the same rule as the description, using the "title" entry
                    // of the same map.
                    if (title.isNullOrEmpty()) {
                        titleView.visibility = View.GONE
                    } else {
                        titleView.text = title
                        titleView.visibility = View.VISIBLE
                    }
                }

                // Setup vote button
                voteButton.init(fragment.mInspirationViewModel, fragment.viewLifecycleOwner)
                // The type is SHORT_FILM only for the exact string "short_film"; any other value,
                // null included, becomes TUTORIAL.
                voteButton.setVoteTarget(
                    id = inspiration.id ?: "",
                    type = if (inspiration.type == "short_film") ObjectType.SHORT_FILM else ObjectType.TUTORIAL
                )
                // A null voted flag counts as not voted, and a missing count is shown as 0.
                voteButton.setVoted(inspiration.reactInfo?.voted == true)
                voteButton.setVoteCount(inspiration.reactInfo?.voteCount ?: 0)
                // The hook yields true when the user is logged in. Otherwise it tracks the
                // exposure event, navigates to login and yields false.
                voteButton.setLoginHooker {
                    requireLogin(fragment)
                }
            }
        },
        onError = { err ->
            showError(functionView, binding, inflater, mInspirationViewModel, id, err)
        }
    )

    // The request is issued after the observer is attached, once for each call to
    // setupFunctionView.
    mInspirationViewModel.getInspirationDetail(id)
}
