/*
 * Falls back to path when availablePath is null. Any string containing a scheme separator is
 * parsed, and any other string becomes a file URI.
 */
package com.brivetia.base.ui.weiget.media

import android.net.Uri
import com.luck.picture.lib.entity.LocalMedia
import java.io.File

/** The picked or captured item as a uri: a content/file uri as given, a plain path as a file uri. */
val LocalMedia.uri: Uri
    get() {
        val path = availablePath ?: path
        return if (path.contains("://")) Uri.parse(path) else Uri.fromFile(File(path))
    }
