/*
 * Holds a creator's id, nickname and avatar, decoded from JSON with nickName read from the
 * nick_name key, and parcelled as three strings in a fixed order.
 */
package com.brivetia.model.explore

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Creator(val id: String, @SerialName("nick_name") val nickName: String, val avatar: String) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(nickName)
        parcel.writeString(avatar)
    }

    companion object CREATOR : Parcelable.Creator<Creator> {
        /**
         * Reads the strings in the order writeToParcel wrote them; !! throws if any read returns
         * null.
         */
        override fun createFromParcel(parcel: Parcel) = Creator(
            parcel.readString()!!, parcel.readString()!!, parcel.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<Creator>(size)
    }
}
