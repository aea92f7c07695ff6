/*
 * Holds a region given by two Points, serialized with snake_case keys and passed between Android
 * components as a Parcelable. Parceling writes topLeft then bottomRight, and Creator reads them
 * back in that order through Point.CREATOR.
 */
package com.brivetia.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SelectedRegion(
    @SerialName("top_left") val topLeft: Point,
    @SerialName("bottom_right") val bottomRight: Point
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // createFromParcel reads the first Point as topLeft, so swapping these two writes would
        // swap the corners.
        topLeft.writeToParcel(parcel, flags)
        bottomRight.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable mechanism looks
         * up by name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SelectedRegion> = Creator()
    }

    class Creator : Parcelable.Creator<SelectedRegion> {
        override fun createFromParcel(parcel: Parcel): SelectedRegion {
            return SelectedRegion(
                Point.CREATOR.createFromParcel(parcel),
                Point.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<SelectedRegion?> {
            return arrayOfNulls(size)
        }
    }
}
