/*
 * Forwards every argument unchanged to loadAndCompressImage from a suspending ImageUtil extension
 * and returns its nullable result.
 */
package com.brivetia.utils

import android.content.Context
import android.net.Uri

suspend fun ImageUtil.ImageUtilLoadAndCompressImageAsync2(
    context: Context,
    uri: Uri,
    width: Int,
    height: Int,
    flag: Boolean
): String? {
    return loadAndCompressImage(context, uri, width, height, flag)
}
