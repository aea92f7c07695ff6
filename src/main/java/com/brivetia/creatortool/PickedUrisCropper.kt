package com.brivetia.creatortool

import android.net.Uri
import com.brivetia.log.VLog

suspend fun cropPickedUris(fragment: ImgVideoFragment, res: List<Uri>?) {
    // Precondition: res is non-null. An empty list skips cropping and is only logged.
    if (res!!.isNotEmpty()) {
        // only the first two picked images are cropped
        fragment.cropImages(*res.take(2).toTypedArray())
    } else {
        VLog.d("ImgVideoFragment", "no media picked")
    }
}
