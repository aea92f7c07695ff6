/*
 * Both extensions pass their argument to the same loadImage call, one with a nullable Uri and one
 * with a resource id.
 */
package app.image

import android.net.Uri
import android.widget.ImageView

/** Loads a content, file or web Uri (a null Uri shows the fallback). */
fun ImageView.loadImageUri(uri: Uri?) {
    loadImage(uri)
}

/** Loads a drawable resource through the same engine, so it replaces any request still pending on the view. */
fun ImageView.loadDrawableRes(resId: Int) {
    loadImage(resId)
}
