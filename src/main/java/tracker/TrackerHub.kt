/*
 * Both accessors return one CreatorEventTracks created with the object. It is a different instance
 * from the one in the tracking package.
 */
package tracker

import com.brivetia.analytics.tracks.CreatorEventTracks

/** The creator tool's task-list trackers (recreate, list tabs). */
object TrackerHub {
    private val events = CreatorEventTracks()
    fun instance(): TrackerHub = this
    fun recreateTracker(): CreatorEventTracks = events
    fun tabTracker(): CreatorEventTracks = events
}
