/*
 * Crops a single picked image through the fragment, or logs when nothing was picked.
 */
package com.brivetia.creatortool

import android.net.Uri
import com.brivetia.log.VLog

suspend fun cropPickedUri(fragment: ImgVideoFragment, pic: Uri?) {
    if (null != pic) {
        fragment.cropImages(pic)
    } else {
        VLog.d("ImgVideoFragment", "no media picked")
    }
}
