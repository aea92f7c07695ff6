/*
 * Builds the report entry for the video player's more menu and sends its click to the feedback
 * screen. createReportEntries returns a one-item list whose click lambda captures the fragment,
 * object type, creation id and trace id. The entry's visibility follows
 * AppInitializer.isDomestic(). On tap, sendFeedback reads the fragment's source and id arguments,
 * packs them with the trace id into a JSON payload, and navigates.
 */
package com.brivetia.videoplayer.contents.more

import android.content.Context
import app.ids.DrawableIds
import app.ids.StringRes
import com.brivetia.base.ui.dialog.EntriesAdapter
import com.brivetia.base.ui.dialog.EntriesDialog
import com.brivetia.navigation.navController
import com.brivetia.utils.AppInitializer
import com.brivetia.videoplayer.VideoPlayerFragment
import com.brivetia.videoplayer.util.getPositionBySource
import org.json.JSONObject

object MoreFeedbackMenu {

    // Opens the feedback screen, passing the creation and its interaction context along
    private fun sendFeedback(fragment: VideoPlayerFragment, objType: String, creationId: String, traceId: String, dialog: EntriesDialog) {
        // A missing source argument becomes an empty string before the position lookup.
        val from = fragment.arguments?.getString("source") ?: ""
        val taskId = fragment.arguments?.getString("id")
        val appNavigator = fragment.navController()
        val param = JSONObject().apply {
            // creation_id comes from the fragment's id argument, not from the creationId
            // parameter, which is passed to navigateToFeedback separately.
            put("creation_id", taskId)
            put("interaction_type", "feedback")
            put("interaction_position", getPositionBySource(from))
            put("trace_id", traceId)
        }
        appNavigator.navigateToFeedback(objType, creationId, 1, param)
    }

    fun createReportEntries(
        context: Context,
        videoPlayerFragment: VideoPlayerFragment,
        objType: String,
        creationId: String,
        traceId: String
    ): List<EntriesAdapter.EntryItem> {
        val reportEntries = listOf(
            EntriesAdapter.EntryItem(
                DrawableIds.ic_more_feedback,
                context.getString(StringRes.video_player_more_report),
                onClick = { dialog -> sendFeedback(videoPlayerFragment, objType, creationId, traceId, dialog) },
                visible = AppInitializer.isDomestic()
            )
        )
        return reportEntries
    }
}
