/*
 * Carries a media item's URI, cover URI, optional size and duration. kotlinx.serialization decodes
 * it from JSON, reading coverUri from the cover_uri key, and it passes between Android components
 * as a Parcelable. writeToParcel and createFromParcel must handle fields in the same order: uri,
 * coverUri, size marker and fields, then duration.
 */
package com.brivetia.model.explore

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BriefCreation(
    val uri: String,
    @SerialName("cover_uri")
    val coverUri: String,
    val size: Size?,
    val duration: Float,
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uri)
        parcel.writeString(coverUri)
        // A null size writes only a 0 marker; otherwise a 1 marker is followed by the Size's own
        // fields.
        if (size == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            size.writeToParcel(parcel, flags)
        }
        parcel.writeFloat(duration)
    }

    companion object CREATOR : Parcelable.Creator<BriefCreation> {
        override fun createFromParcel(parcel: Parcel): BriefCreation {
            return BriefCreation(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt().let {
                    // Marker 0 yields null without reading further, so duration is still read from
                    // the right place.
                    if (it == 0) null else parcelableCreator<Size>().createFromParcel(parcel)
                },
                parcel.readFloat()
            )
        }

        override fun newArray(size: Int): Array<BriefCreation?> = arrayOfNulls(size)
    }
}
