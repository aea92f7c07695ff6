/*
 * Sets up the player controls for a creation's detail screen and then applies the creation's
 * aspect ratio to the fragment. There is a favorite toggle and a "more" button that opens a dialog
 * of entries. Every value the buttons use is captured when setup runs, so a click never sees newer
 * state.
 */
package rallaLia

import androidx.lifecycle.ViewModelProvider
import app.ids.DrawableIds
import app.ids.StringRes
import tracking.trackEvent
import com.brivetia.base.ui.dialog.EntriesDialog
import com.brivetia.base.ui.view.CustomVideoPlayer
import com.brivetia.model.Vote
import com.brivetia.network.viewmodel.UserViewmodel
import com.brivetia.videoplayer.VideoPlayerFragment
import com.brivetia.videoplayer.contents.more.buildMoreEntries

object CreationMenu {
    @JvmStatic
    fun setupCreationMenu(
        player: CustomVideoPlayer,
        fragment: VideoPlayerFragment,
        creationId: String,
        vote: Vote,
        isFave: Boolean,
        downloadUrl: String,
        originalAspectRatio: Float,
        traceId: String
    ) {
        player.setRightButtons(listOf(object : CustomVideoPlayer.ControlButton {
            override fun getIconRes(): Int {
                // isFave is fixed at setup. The icon and the add-or-remove choice stay the same
                // until setupCreationMenu runs again with a new value.
                return if (isFave) {
                    DrawableIds.ic_collect_fill
                } else {
                    DrawableIds.ic_collect
                }
            }

            override fun onButtonClicked(buttonIndex: Int) {
                // The view model is scoped to the hosting activity, so the favorite change goes
                // through the UserViewmodel instance shared within that activity.
                val viewModel = ViewModelProvider(fragment.requireActivity())[UserViewmodel::class.java]
                if (isFave) {
                    viewModel.removeFavorite("creation", creationId)
                } else {
                    viewModel.setFavorite("creation", creationId)
                }
                // Both branches send interaction_type favorite, so the event does not show whether
                // the favorite was added or removed.
                trackEvent("operation") {
                    put("creation_id", creationId)
                    put("interaction_type", "favorite")
                    put("interaction_position", "detail_mycreation")
                    put("trace_id", traceId)
                }
            }
        }, object : CustomVideoPlayer.ControlButton {
            override fun getIconRes(): Int {
                return DrawableIds.ic_more
            }

            override fun onButtonClicked(buttonIndex: Int) {
                val context = fragment.requireContext()
                val title = context.getString(StringRes.video_player_more)
                val entries = buildMoreEntries(
                    context = context,
                    fragment = fragment,
                    creationId = creationId,
                    downloadUrl = downloadUrl,
                    vote = vote,
                    traceId = traceId
                )
                EntriesDialog(context, title, entries).show()
            }
        }))
        fragment.setVideoRatio(originalAspectRatio)
    }
}
