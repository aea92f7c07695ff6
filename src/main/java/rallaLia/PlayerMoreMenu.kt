/*
 * Sets up the player's right-side controls for a general video and then applies the original
 * aspect ratio. There is at most one "more" button, and its dialog lists report entries built for
 * the given object type.
 */
package rallaLia

import app.ids.DrawableIds
import app.ids.StringRes
import com.brivetia.base.ui.dialog.EntriesDialog
import com.brivetia.base.ui.view.CustomVideoPlayer
import com.brivetia.utils.AppInitializer
import com.brivetia.videoplayer.VideoPlayerFragment
import com.brivetia.videoplayer.contents.more.MoreFeedbackMenu

/**
 * Handles the setup for the more menu on the player.
 */
object PlayerMoreMenu {
    /**
     * Sets up "More" menu button and aspect ratio.
     */
    @JvmStatic
    fun setupPlayerMenu(
        player: CustomVideoPlayer,
        fragment: VideoPlayerFragment,
        objType: String,
        creationId: String,
        ogRatio: Float,
        traceId: String
    ) {
        val moreControlButton = object: CustomVideoPlayer.ControlButton {
            override fun getIconRes(): Int {
                return DrawableIds.ic_more
            }

            override fun onButtonClicked(buttonIndex: Int) {
                // The context is taken when the button is clicked, not at setup. requireContext
                // throws if the fragment is no longer attached by then.
                val context = fragment.requireContext()
                val title = context.getString(StringRes.video_player_more)
                val entries = MoreFeedbackMenu.createReportEntries(
                    context = context,
                    videoPlayerFragment = fragment,
                    objType = objType,
                    creationId = creationId,
                    traceId = traceId
                )
                EntriesDialog(context, title, entries).show()
            }
        }

        // more button visibility
        val shouldShowMore = AppInitializer.isDomestic()
        // When isDomestic is false, the player gets an empty list, so no button appears and the
        // dialog cannot open. The ratio below is applied in both cases.
        player.setRightButtons(if (shouldShowMore) listOf(moreControlButton) else emptyList())
        fragment.setVideoRatio(ogRatio)
    }
}
