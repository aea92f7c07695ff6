/*
 * Holds one prompt entry that kotlinx.serialization maps to JSON, using snake_case names for
 * several fields, and that Android can pass between components as a Parcelable. writeToParcel
 * writes the fields in a fixed order and Creator.createFromParcel reads them back in that same
 * order, so adding, removing or reordering a field means changing both.
 */
package com.brivetia.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Prompt(
    val type: PromptType,
    val content: String? = null,
    val negative: Boolean? = null,
    val enhance: Boolean? = null,
    val recaption: String? = null,
    @SerialName("selected_region") val selectedRegion: SelectedRegion? = null,
    @SerialName("src_img") val srcImg: String? = null,
    @SerialName("src_imgs") val srcImgs: List<String>? = null,
    val preset: Boolean? = null,
    @SerialName("src_content") val srcContent: String? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The enum travels by its name, so valueOf on the reading side needs a constant with that
        // exact name.
        parcel.writeString(type.name)
        parcel.writeString(content)
        // Nullable values are written as a presence flag followed by the value
        if (negative == null) {
            parcel.writeInt(0)
        } else {
            // For example, negative = false writes 1 then 0, while null writes only 0, so the
            // reader consumes one or two ints.
            parcel.writeInt(1)
            parcel.writeInt(if (negative) 1 else 0)
        }
        if (enhance == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (enhance) 1 else 0)
        }
        parcel.writeString(recaption)
        if (selectedRegion == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The region's own fields follow its flag inline and are read back by
            // SelectedRegion.CREATOR.
            selectedRegion.writeToParcel(parcel, flags)
        }
        parcel.writeString(srcImg)
        parcel.writeStringList(srcImgs)
        if (preset == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (preset) 1 else 0)
        }
        parcel.writeString(srcContent)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Prompt> = Creator()
    }

    class Creator : Parcelable.Creator<Prompt> {
        override fun createFromParcel(parcel: Parcel) = Prompt(
            type = PromptType.valueOf(parcel.readString()!!),
            content = parcel.readString(),
            negative = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            enhance = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            recaption = parcel.readString(),
            selectedRegion = if (parcel.readInt() == 0) null else SelectedRegion.CREATOR.createFromParcel(parcel),
            srcImg = parcel.readString(),
            srcImgs = parcel.createStringArrayList(),
            preset = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
            srcContent = parcel.readString(),
        )

        override fun newArray(size: Int): Array<Prompt?> = arrayOfNulls(size)
    }
}
