/*
 * Holds a vote flag, a vote count and a play count decoded from JSON by kotlinx.serialization
 * under snake_case keys, and passes them between Android components through a hand-written
 * Parcelable.
 */
package com.brivetia.model.explore

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ReactInfo(
    @SerialName("voted")
    val voted: Boolean,
    @SerialName("vote_count")
    val voteCount: Int,
    @SerialName("play_count")
    val playCount: String,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The Boolean is stored as an Int, 1 or 0, and createFromParcel turns any nonzero back
        // into true, so the three fields must be read in exactly this order.
        dest.writeInt(if (voted) 1 else 0)
        dest.writeInt(voteCount)
        dest.writeString(playCount)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReactInfo> = object : Parcelable.Creator<ReactInfo> {
            override fun createFromParcel(parcel: Parcel): ReactInfo = ReactInfo(
                voted = parcel.readInt() != 0,
                voteCount = parcel.readInt(),
                playCount = parcel.readString()!!,
            )

            override fun newArray(size: Int): Array<ReactInfo?> = arrayOfNulls(size)
        }
    }
}
