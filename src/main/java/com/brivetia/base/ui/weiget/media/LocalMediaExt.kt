/*
 * Turns a LocalMedia's availablePath into a Uri: content and http paths are parsed as they are,
 * and anything else is treated as a local file path.
 */
package com.brivetia.base.ui.weiget.media

import android.net.Uri
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import java.io.File

/** The Uri of the file to use for a picked item: cropped, else compressed, else the original (absent from the first commit). */
fun LocalMedia.getUri(): Uri {
    val path = availablePath
    return if (PictureMimeType.isContent(path) || PictureMimeType.isHasHttp(path)) Uri.parse(path)
    else Uri.fromFile(File(path))
}
