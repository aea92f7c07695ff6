/*
 * Holds a user profile decoded from JSON, with snake_case keys mapped to camelCase properties, and
 * passes it between Android components as a Parcelable. writeToParcel and createFromParcel must
 * handle fields in the same order, so any added or moved field must change both.
 */
package com.brivetia.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserInfo(
    val avatar: String,
    @SerialName("created_at") val createdAt: String,
    val email: String,
    val gender: String,
    val id: String,
    @SerialName("last_login_at") val lastLoginAt: String?,
    val nickname: String,
    val phone: String,
    val role: String,
    val status: String,
    @SerialName("subs_plan") val subsPlan: PlanType,
    val tags: List<String>,
    val biography: String? = null,
    @SerialName("is_first_login")
    val isFirstLogin: Boolean = false
) : Parcelable {

    /**
     * Only lastLoginAt and biography may be null, because createFromParcel asserts non-null on
     * every other string and on the tag list.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(avatar)
        dest.writeString(createdAt)
        dest.writeString(email)
        dest.writeString(gender)
        dest.writeString(id)
        dest.writeString(lastLoginAt)
        dest.writeString(nickname)
        dest.writeString(phone)
        dest.writeString(role)
        dest.writeString(status)
        // The plan is written as its constant name, and valueOf restores it but throws for an
        // unknown name.
        dest.writeString(subsPlan.name)
        dest.writeStringList(tags)
        dest.writeString(biography)
        // Written as 1 for true and 0 for false; any nonzero value reads back as true.
        dest.writeInt(if (isFirstLogin) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        /**
         * JvmField exposes CREATOR as the static field that Android's Parcelable lookup expects.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<UserInfo> = Creator()
    }

    class Creator : Parcelable.Creator<UserInfo> {
        override fun createFromParcel(parcel: Parcel): UserInfo = UserInfo(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            PlanType.valueOf(parcel.readString()!!),
            parcel.createStringArrayList()!!,
            parcel.readString(),
            parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<UserInfo?> = arrayOfNulls(size)
    }
}
