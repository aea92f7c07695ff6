/*
 * Holds one picked image: its source Uri, the cropped file path and three rectangles. It writes
 * these to a Parcel by hand and rebuilds them from one.
 */
package com.brivetia.navigation

import android.graphics.RectF
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class PickImage(
    @JvmField var originUri: Uri? = null, @JvmField var cropFilePath: String? = null,
    @JvmField var cropRect: RectF? = null, @JvmField var ratioRect: RectF? = null,
    @JvmField var region: RectF? = null) : Parcelable {
    override fun describeContents(): Int { return 0 }
    /**
     * Fields are written in constructor order, and createFromParcel reads them back in that exact
     * order. Adding or reordering a field means changing both methods. A null field round-trips as
     * null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(originUri, flags)
        dest.writeString(cropFilePath)
        dest.writeParcelable(cropRect, flags)
        dest.writeParcelable(ratioRect, flags)
        dest.writeParcelable(region, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PickImage> = object : Parcelable.Creator<PickImage> {
            override fun createFromParcel(source: Parcel): PickImage {
                return PickImage(
                    source.readParcelable(PickImage::class.java.classLoader),
                    source.readString(),
                    source.readParcelable(PickImage::class.java.classLoader),
                    source.readParcelable(PickImage::class.java.classLoader),
                    source.readParcelable(PickImage::class.java.classLoader),
                )
            }

            override fun newArray(size: Int): Array<PickImage?> {
                return arrayOfNulls(size)
            }
        }
    }
}
