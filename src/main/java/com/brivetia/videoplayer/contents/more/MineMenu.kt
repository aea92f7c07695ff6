/*
 * Builds the "more" menu for a creation in the video player and runs each of its entries: like and
 * dislike votes, feedback, download and delete. Every action records an analytics event whose JSON
 * payload comes from a put*Trace helper holding the creation id, interaction type, position and
 * trace id. Votes and deletes go through activity-scoped view models, so their state outlives the
 * fragment's view. Deleting is staged: a confirm dialog, then onConfirmDelete, which tracks the
 * event, requests the delete and makes sure this view observes the result once.
 */
package com.brivetia.videoplayer.contents.more

import android.content.Context
import android.os.Build
import android.util.Log
import android.view.View
import android.view.ViewGroup.LayoutParams
import android.widget.TextView
import android.widget.Toast
import androidx.core.net.toUri
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import app.ids.DrawableIds
import app.ids.StringRes
import app.permission.PermissionHelper
import tracking.trackEvent
import com.brivetia.base.ui.dialog.EntriesAdapter
import com.brivetia.base.ui.dialog.EntriesDialog
import com.brivetia.base.ui.dialog.showCustomDialog
import com.brivetia.model.ObjectType
import com.brivetia.model.Vote
import com.brivetia.navigation.navController
import com.brivetia.network.viewmodel.ExploreViewModel
import com.brivetia.network.viewmodel.UserViewmodel
import com.brivetia.utils.AppInitializer
import com.brivetia.utils.HttpUrlChecker
import com.brivetia.utils.ToastUtils
import com.brivetia.utils.mvvm.livedata.StateLiveData
import com.brivetia.videoplayer.LayoutIds
import com.brivetia.videoplayer.VideoPlayerFragment
import com.brivetia.videoplayer.VideoPlayerViewIds
import com.brivetia.videoplayer.util.downloadVideo
import com.brivetia.videoplayer.util.getPositionBySource
import org.json.JSONObject
import java.util.WeakHashMap

/**
 * Chains because JSONObject.put returns the same object; in org.json a null value removes the key,
 * so a null creationId leaves "creation_id" out of the event.
 */
fun putDownloadTrace(creationId: String?, traceId: String?, trackEvent: JSONObject) =
    trackEvent.put("creation_id", creationId)
        .put("interaction_type", "download")
        .put("interaction_position", "detail_mycreation")
        .put("trace_id", traceId)

/**
 * With a null creationId nothing runs and the dialog stays open. Otherwise the steps run in this
 * order: track, request the delete, register the result observer, then dismiss.
 */
fun onConfirmDelete(fragment: VideoPlayerFragment, creationId: String?, dismiss: () -> Unit, traceId: String, it: View) {
        val viewModel = ViewModelProvider(fragment.requireActivity())[UserViewmodel::class.java]
        creationId?.let { id ->
            trackEvent("interaction") {
                putDeleteTrace(id, traceId, this)
            }
            viewModel.deleteCreation(id)
            deleteCreation(fragment, id)
            dismiss()
        }
    }

/**
 * Every error code gets the same generic unknown-error toast; only the log keeps the code and
 * message.
 */
fun showDeleteError(fragment: VideoPlayerFragment, err: StateLiveData.ErrorResponse) {
        Log.e("MineContent", "Failed to delete creation: ${err.code}, ${err.msg}")
        Toast.makeText(fragment.requireActivity(), fragment.getString(
                StringRes.error_unknown
            ), Toast.LENGTH_SHORT).show()
    }

/**
 * Same payload shape as the download trace, with the interaction type set to "delete".
 */
fun putDeleteTrace(creationId: String?, traceId: String?, trackEvent: JSONObject) =
    trackEvent.put("creation_id", creationId)
        .put("interaction_type", "delete")
        .put("interaction_position", "detail_mycreation")
        .put("trace_id", traceId)

/**
 * Cancelling only closes the dialog and records no event.
 */
fun onCancelDelete(dismiss: () -> Unit, it: View) {
        dismiss()
    }

/** View lifecycles that already observe the delete result; weak, so a destroyed view's entry goes. */
private val deleteObservedOwners = WeakHashMap<LifecycleOwner, Boolean>()

fun deleteCreation(fragment: VideoPlayerFragment, id: String) {
    // Observes the activity-scoped view model, so the same live data outlives this fragment's
    // view. StateLiveData.observe adds a value and a status observer that can't be replaced later,
    // so the pair is added once per view and serves every later confirm.
    val owner = fragment.viewLifecycleOwner
    // WeakHashMap.put returns the previous value. On a view's first confirm it returns null and
    // registration goes ahead; on a second confirm it returns true and this returns early.
    if (deleteObservedOwners.put(owner, true) != null) return
    ViewModelProvider(fragment.requireActivity())[UserViewmodel::class.java]
        .deleteCreationLiveData
        .observe(owner, {
            // Status updates are ignored; only the success and error callbacks act.
            emptyAction()
        }, { result: String ->
            // 删除的是当前项时，回传删除结果
            if (result == id) {
                // Sends a result to the previous destination only when the emitted deleted id
                // equals the id captured when this view registered.
                fragment.navController().popBackStackWithResult(
                    "CreateToolArgs_delete_task",
                    ""
                )
            }
        }, { err ->
            showDeleteError(fragment, err)
        })
}

/**
 * Shows a wrap-content dialog from the delete-confirm layout, fills its title, body and both
 * buttons, and hands each button the dialog's dismiss callback.
 */
fun VideoPlayerFragment.showDeleteConfirm(creationId: String?, traceId: String, dialog: EntriesDialog) {
            showCustomDialog(
                LayoutParams.WRAP_CONTENT,
                LayoutIds.dialog_delete_confirm,
                { view, dismiss ->
                    view.requireViewById<TextView>(VideoPlayerViewIds.dialog_delete_title)
                        .setText(StringRes.delete_confirm_title)
                    view.requireViewById<TextView>(VideoPlayerViewIds.dialog_delete_content)
                        .setText(StringRes.delete_confirm_content)
                    view.requireViewById<TextView>(VideoPlayerViewIds.dialog_delete_confirm_btn)
                        .apply {
                            setText(StringRes.confirm)
                            setOnClickListener {
                               // The label is needed because inside apply `this` is the TextView,
                               // not the fragment.
                               onConfirmDelete(this@showDeleteConfirm, creationId, dismiss, traceId, it)
                            }
                        }
                    view.requireViewById<TextView>(VideoPlayerViewIds.dialog_delete_cancel_btn)
                        .apply {
                            setText(StringRes.cancel)
                            setOnClickListener {
                                onCancelDelete(dismiss, it)
                            }
                        }
                },
                { alwaysTrue() }
            )
        }

/**
 * Tracks the tap before validating, so a download rejected below is still recorded. The result id
 * goes to the fragment's downloadId.
 */
fun VideoPlayerFragment.startDownload(
    url: String,
    traceId: String,
    dialog: EntriesDialog,
) {
    val id = arguments?.getString("id")
    trackEvent("interaction") {
        putDownloadTrace(id, traceId, this)
    }
    val uri = url.toUri()
    // Anything that HttpUrlChecker does not accept as an HTTP URL gets a failure toast, and no
    // download starts.
    if (!HttpUrlChecker.isHttpUrl(uri)) {
        ToastUtils.show(StringRes.download_failed)
        return
    }
    // The content disposition is read from the URL's own "response-content-disposition" query
    // parameter and falls back to an empty string when that parameter is absent.
    val disposition = uri.getQueryParameter("response-content-disposition") ?: ""
    // Below Android Q (API 29) the storage permission must be granted first. From Q on, the
    // download starts straight away.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
        PermissionHelper.requestStoragePermission {
            downloadIfConfirmed(url, disposition, it)
        }
    } else {
        downloadId = downloadVideo(url, "", disposition, "video/mp4", requireContext())
    }
}

/**
 * Called with the permission result; a denial starts nothing and shows nothing.
 */
fun VideoPlayerFragment.downloadIfConfirmed(url: String, disposition: String, it: Boolean) {
            if (it) {
                downloadId = downloadVideo(url, "", disposition, "video/mp4", requireContext())
            }
        }

/**
 * vote is the creation's current vote. LIKE removes the like; DISLIKE switches it to LIKE; any
 * other value adds a new like. The event is always tracked as "like", even when removing one.
 */
fun toggleLikeVote(fragment: VideoPlayerFragment, vote: Vote, creationId: String, traceId: String, dialog: EntriesDialog) {
    val model = ViewModelProvider(fragment.requireActivity())[ExploreViewModel::class.java]
    when (vote) {
        Vote.LIKE -> model.unvote(ObjectType.CREATION, creationId, Vote.LIKE)
        Vote.DISLIKE -> model.switchVote(ObjectType.CREATION, creationId, Vote.DISLIKE, Vote.LIKE)
        else -> model.vote(ObjectType.CREATION, creationId, Vote.LIKE)
    }
    // Votes are tracked under "operation", while download and delete use "interaction".
    trackEvent("operation") {
        putLikeTrace(creationId, traceId, this)
    }
}

fun putLikeTrace(creationId: String?, traceId: String?, trackEvent: JSONObject) =
    trackEvent.put("creation_id", creationId)
        .put("interaction_type", "like")
        .put("interaction_position", "detail_mycreation")
        .put("trace_id", traceId)

/**
 * Mirror of toggleLikeVote: LIKE switches to DISLIKE, DISLIKE removes it, any other value adds a
 * dislike.
 */
fun toggleDislikeVote(fragment: VideoPlayerFragment, vote: Vote, creationId: String, traceId: String, dialog: EntriesDialog) {
    val model = ViewModelProvider(fragment.requireActivity())[ExploreViewModel::class.java]
    when (vote) {
        Vote.LIKE -> model.switchVote(ObjectType.CREATION, creationId, Vote.LIKE, Vote.DISLIKE)
        Vote.DISLIKE -> model.unvote(ObjectType.CREATION, creationId, Vote.DISLIKE)
        else -> model.vote(ObjectType.CREATION, creationId, Vote.DISLIKE)
    }
    trackEvent("operation") {
        putDislikeTrace(creationId, traceId, this)
    }
}

fun putDislikeTrace(creationId: String?, traceId: String?, trackEvent: JSONObject) =
    trackEvent.put("creation_id", creationId)
        .put("interaction_type", "dislike")
        .put("interaction_position", "detail_mycreation")
        .put("trace_id", traceId)

/**
 * The feedback screen targets the creationId parameter, but the tracked creation_id comes from the
 * fragment's "id" argument.
 */
fun VideoPlayerFragment.submitFeedback(creationId: String, traceId: String, dialog: EntriesDialog) {
    val source = arguments?.getString("source") ?: ""
    val id = arguments?.getString("id")
    navController().navigateToFeedback(
        "creation",
        creationId,
        2,
        JSONObject().apply {
            put("creation_id", id)
            put("interaction_type", "feedback")
            // Unlike the other traces, the position here comes from the navigation source rather
            // than the fixed "detail_mycreation".
            put("interaction_position", getPositionBySource(source))
            put("trace_id", traceId)
        }
    )
}

/**
 * Returns five entries in this order: like, dislike, report, download, delete. Each click lambda
 * captures vote as it was when the list was built, so the list must be rebuilt for a later tap to
 * act on a changed vote.
 */
fun buildMoreEntries(
    context: Context,
    fragment: VideoPlayerFragment,
    creationId: String,
    downloadUrl: String,
    vote: Vote,
    traceId: String
) =
    listOf(
        EntriesAdapter.EntryItem(
            iconResId = if (vote == Vote.LIKE)
                DrawableIds.ic_more_thumbup_fill else
                DrawableIds.ic_more_thumbup,
            text = context.getString(StringRes.video_player_more_thumbsup),
            onClick = { dialog ->
                toggleLikeVote(fragment, vote, creationId, traceId, dialog)
            },
        ),
        EntriesAdapter.EntryItem(
            iconResId = if (vote == Vote.DISLIKE)
                DrawableIds.ic_more_thumbdown_fill else
                DrawableIds.ic_more_thumbdown,
            text = context.getString(StringRes.video_player_more_thumbsdown),
            onClick = { dialog ->
                toggleDislikeVote(fragment, vote, creationId, traceId, dialog)
            }),
        EntriesAdapter.EntryItem(
            iconResId = DrawableIds.ic_more_feedback,
            text = context.getString(StringRes.video_player_more_report),
            onClick = { fragment.submitFeedback(creationId, traceId, it) },
            visible = AppInitializer.isDomestic()
        ),
        EntriesAdapter.EntryItem(
            iconResId = DrawableIds.ic_more_download,
            text = context.getString(StringRes.video_player_more_download),
            onClick = { fragment.startDownload(downloadUrl, traceId, it) },
        ),
        EntriesAdapter.EntryItem(
            iconResId = DrawableIds.ic_more_delete,
            text = context.getString(StringRes.video_player_more_delete),
            onClick = { fragment.showDeleteConfirm(creationId, traceId, it) }
        ),
    )

/**
 * Used as the ignored status callback of the delete observer.
 */
fun emptyAction() = Unit

/**
 * Passed as the last argument of the delete-confirm dialog.
 */
fun alwaysTrue() = true
