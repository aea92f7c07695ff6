package app.media.picker

import android.net.Uri
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.brivetia.utils.extension.jump.ActivityMediaFragment

/**
 * Adds a headless [ActivityMediaFragment] to the child fragment manager when it is not
 * there yet, then launches the media picker through it.
 */
fun Fragment.pickMedia(
    type: ActivityResultContracts.PickVisualMedia.VisualMediaType,
    clickAction: (Uri) -> Unit
) {
    // The tag lookup reuses a picker fragment that is already attached, so repeated calls keep
    // only one per host fragment.
    var mediaFragment =
        childFragmentManager.findFragmentByTag(ActivityMediaFragment::class.java.simpleName)
    if (mediaFragment == null) {
        mediaFragment = ActivityMediaFragment()
        childFragmentManager.beginTransaction()
            .add(mediaFragment, ActivityMediaFragment::class.java.simpleName)
            .commitAllowingStateLoss()
        // Runs the add now instead of later, so the fragment is attached before launchMedia is
        // called on it.
        childFragmentManager.executePendingTransactions()
    }
    (mediaFragment as ActivityMediaFragment).launchMedia(type, clickAction)
}

/** Opens the system photo picker from a fragment; onResult gets the picked item's uri. */
object MediaPickerLauncher {
    fun pickMedia(
        fragment: Fragment,
        mediaType: ActivityResultContracts.PickVisualMedia.VisualMediaType,
        onResult: (Uri) -> Unit
    ) = fragment.pickMedia(mediaType, onResult)
}
