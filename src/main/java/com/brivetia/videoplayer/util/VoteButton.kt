/*
 * A like button that switches between voted and not voted through one of two view models, then
 * shows the result. In the explore mode it votes or unvotes an object id and type through
 * ExploreViewModel. In the work mode it votes or cancels a vote on a work inside an activity
 * through ActivitiesViewModel. One init overload must run before any click, since it binds the
 * lifecycle owner, click listener and result observers, and setVoteTarget supplies the ids. A
 * click passes the login hook, sets voting to drop repeat taps, fires the request and a tracking
 * event, and the observers later flip the icon, move the count by one and clear voting.
 */
package com.brivetia.videoplayer.util

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.LifecycleOwner
import app.ids.DrawableIds
import app.tracking.EventTracker
import com.brivetia.base.ui.view.IconTextButton
import com.brivetia.model.ObjectType
import com.brivetia.model.Vote
import com.brivetia.network.viewmodel.ExploreViewModel
import com.brivetia.videoplayer.viewModel.ActivitiesViewModel

class VoteButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : IconTextButton(context, attrs, defStyleAttr) {

    companion object {
        const val TAG = "TAG_VoteButton"
    }

    // 通用VM
    private lateinit var exploreViewModel: ExploreViewModel
    /**
     * Only the view model handed to the called init is assigned, and reading the other one throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var activitiesViewModel: ActivitiesViewModel
    private var objectId: String = ""
    private var objectType: ObjectType = ObjectType.UNSPECIFIED

    private var activityPosition: String = ""
    private var workId: String = ""
    private var activityId: String = ""
    private var traceId: String = ""
    private lateinit var lifecycleOwner: LifecycleOwner
    private var voteCount: Int = 0
    private var voted: Boolean = false
    private var voting: Boolean = false
    /**
     * Both init overloads and both setVoteTarget overloads overwrite this, so the latest of those
     * calls picks the click branch, while the observers stay as the init call set them up.
     */
    private var isWorkMode: Boolean = false
    /**
     * The default returns true, so clicks go ahead when no hook is set; a hook returning false
     * makes the click send no request and no tracking event.
     */
    private var loginHooker: () -> Boolean = { true }

    fun init(
        viewModel: ExploreViewModel,
        lifecycleOwner: LifecycleOwner
    ) {
        this.exploreViewModel = viewModel
        this.lifecycleOwner = lifecycleOwner
        isWorkMode = false
        setupClickListener()
        setupObservable()
    }

    fun setVoteTarget(id: String, type: ObjectType) {
        this.objectId = id
        this.objectType = type
        isWorkMode = false
    }

    fun setVoteTarget(
        activityId: String,
        workId: String,
        position: String
    ) {
        this.activityId = activityId
        this.workId = workId
        isWorkMode = true
        this.activityPosition = position
    }

    fun init(
        viewModel: ActivitiesViewModel,
        lifecycleOwner: LifecycleOwner
    ) {
        this.activitiesViewModel = viewModel
        this.lifecycleOwner = lifecycleOwner
        isWorkMode = true
        setupClickListener()
        setupObservable()
    }

    private fun setupClickListener() {
        setOnButtonClickListener {
            if (loginHooker()) {
                // 防抖处理：如果正在请求中，直接返回
                if (voting) {
                    return@setOnButtonClickListener
                }
                // Set before the request is issued and cleared only in an observer's success or
                // error callback, so a request whose LiveData never emits leaves the button
                // ignoring clicks.
                voting = true

                val creationId: String
                val interactionType: String
                val interactionPosition: String
                if (isWorkMode) {
                    creationId = workId
                    interactionPosition = activityPosition
                    // The current voted state picks the direction: voted true sends a cancel
                    // tagged "dislike", false sends a vote tagged "like".
                    if (voted) {
                        interactionType = "dislike"
                        activitiesViewModel.cancelVoteWork(workId, activityId)
                    } else {
                        interactionType = "like"
                        activitiesViewModel.voteWork(workId, activityId)
                    }
                } else {
                    creationId = objectId
                    // Any type other than MEDIA_ASSET and SHORT_FILM, including UNSPECIFIED, is
                    // reported as "explore_tab_tutorial".
                    interactionPosition = when (objectType) {
                        ObjectType.MEDIA_ASSET -> "explore_tab_inspiration"
                        ObjectType.SHORT_FILM -> "explore_tab_shortfilm"
                        else -> "explore_tab_tutorial"
                    }
                    if (voted) {
                        interactionType = "dislike"
                        exploreViewModel.unvote(objectType, objectId, Vote.LIKE)
                    } else {
                        interactionType = "like"
                        exploreViewModel.vote(objectType, objectId, Vote.LIKE)
                    }
                }

                // Sent as soon as the request is issued, before its result, so failed requests are
                // tracked too; trace_id stays empty unless setTraceId was called.
                EventTracker.track("operation") {
                    it.put("creation_id", creationId)
                    it.put("interaction_type", interactionType)
                    it.put("interaction_position", interactionPosition)
                    it.put("trace_id", traceId)
                }
            }
        }
    }

    private fun setupObservable() {
        if (isWorkMode) {
            setupWorkObservable()
        } else {
            setupRegularObservable()
        }
    }

    private fun setupRegularObservable() {
        // Removing this owner's observers first keeps a repeated init from stacking callbacks,
        // which would apply each result and count change more than once.
        exploreViewModel.voteLiveData.removeObservers(lifecycleOwner)
        exploreViewModel.voteLiveData.observe(
            owner = lifecycleOwner,
            onSuccess = { result ->
                setVoted(true)
                setVoteCount(voteCount + 1)
                // 请求完成，重置状态
                voting = false
            },
            onError = {
                // 请求失败，重置状态
                voting = false
            }
        )

        exploreViewModel.unvoteLiveData.removeObservers(lifecycleOwner)
        exploreViewModel.unvoteLiveData.observe(
            owner = lifecycleOwner,
            onSuccess = { result ->
                setVoted(false)
                setVoteCount(voteCount - 1)
                // 请求完成，重置状态
                voting = false
            },
            onError = {
                // 请求失败，重置状态
                voting = false
            }
        )
    }

    private fun setupWorkObservable() {
        activitiesViewModel.workDetailVoteLiveData.removeObservers(lifecycleOwner)
        // Mirrors the explore observers, but for the work vote and cancel results from
        // ActivitiesViewModel.
        activitiesViewModel.workDetailVoteLiveData.observe(
            owner = lifecycleOwner,
            onSuccess = {
                setVoted(true)
                setVoteCount(voteCount + 1)
                // 请求完成，重置状态
                voting = false
            },
            onError = {
                // 请求失败，重置状态
                voting = false
            }
        )

        activitiesViewModel.workDetailCancelVoteLiveData.removeObservers(lifecycleOwner)
        activitiesViewModel.workDetailCancelVoteLiveData.observe(
            owner = lifecycleOwner,
            onSuccess = {
                setVoted(false)
                setVoteCount(voteCount - 1)
                // 请求完成，重置状态
                voting = false
            },
            onError = {
                // 请求失败，重置状态
                voting = false
            }
        )
    }

    /**
     * Voted shows the filled icon, not voted the white outline, so this must follow every change
     * to voted.
     */
    private fun updateVoteIcon() {
        val iconRes = if (voted) {
            DrawableIds.ic_like_filled
        } else {
            DrawableIds.ic_like_lined_white
        }

        setIcon(iconRes)
    }

    fun setLoginHooker(hooker: () -> Boolean) {
        loginHooker = hooker
    }

    fun setTraceId(traceId: String) {
        this.traceId = traceId
    }

    /**
     * Also the path the observers use for the plus or minus one, so the label always shows the
     * stored count, e.g. 12 as "12".
     */
    fun setVoteCount(voteCount: Int) {
        this.voteCount = voteCount
        this.setText(voteCount.toString())
    }

    /**
     * Only updates the state and icon and sends no request, so callers can use it to show the
     * initial state.
     */
    fun setVoted(voted: Boolean) {
        this.voted = voted
        updateVoteIcon()
    }
}
