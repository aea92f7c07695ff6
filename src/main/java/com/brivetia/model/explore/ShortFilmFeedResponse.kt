/*
 * Represents one page of a feed decoded from JSON, along with the token for the next page, and
 * carries it between Android components as a Parcelable. writeToParcel and CREATOR must stay
 * mirrored: count, token, list size, then each item, so a change on one side needs the same change
 * on the other.
 */
package com.brivetia.model.explore

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ShortFilmFeedResponse(
    @SerialName("count")
    val count: Int,
    @SerialName("next_page_token")
    val nextPageToken: String?,
    @SerialName("short_films")
    val shortFilms: List<ShortFilmItem>,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(count)
        // A null token is written and read back as null.
        dest.writeString(nextPageToken)
        // The size prefix tells the reader how many items follow; an empty list writes 0 and reads
        // back as an empty list.
        dest.writeInt(shortFilms.size)
        for (item in shortFilms) {
            item.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShortFilmFeedResponse> = object : Parcelable.Creator<ShortFilmFeedResponse> {
            override fun createFromParcel(parcel: Parcel): ShortFilmFeedResponse {
                val count = parcel.readInt()
                val nextPageToken = parcel.readString()
                val size = parcel.readInt()
                val shortFilms = ArrayList<ShortFilmItem>(size)
                repeat(size) {
                    shortFilms.add(parcelableCreator<ShortFilmItem>().createFromParcel(parcel))
                }
                return ShortFilmFeedResponse(
                    count = count,
                    nextPageToken = nextPageToken,
                    shortFilms = shortFilms,
                )
            }

            override fun newArray(size: Int): Array<ShortFilmFeedResponse?> = arrayOfNulls(size)
        }
    }
}
