/*
 * Creation is an Android data model that kotlinx.serialization fills from JSON, with @SerialName
 * mapping snake_case keys to properties. It also implements Parcelable by hand so it can be passed
 * between Android components. writeToParcel and Creator.createFromParcel must handle the same
 * fields in the same order, because a parcel holds only values and no field names. Strings are
 * written as they are. Every other nullable value is preceded by a presence flag. Enums travel by
 * name, and nested Parcelables write and read their own fields.
 */
package com.brivetia.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.LinkedHashMap

@Serializable
data class Creation(
    val id: String? = null,
    @SerialName("task_id") val taskId: String? = null,
    val type: CreationType? = null,
    val grade: Grade? = null,
    val uri: String? = null,
    @SerialName("download_uri") val downloadUri: String? = null,
    @SerialName("cover_uri") val coverUri: String? = null,
    val resolution: Resolution? = null,
    val size: Size? = null,
    val vote: Vote? = null,
    @SerialName("is_favor") val isFavor: Boolean? = null,
    @SerialName("src_video_duration") val srcVideoDuration: Int? = null,
    @SerialName("creator_id") val creatorId: String? = null,
    val video: Video? = null,
    @SerialName("is_deleted") val isDeleted: Boolean? = null,
    @SerialName("err_code") val errCode: String? = null,
    @SerialName("created_at") val createdAt: String? = null,
    @SerialName("origin_task_type") val originTaskType: TaskType? = null,
    val style: String? = null,
    val duration: Float? = null,
    @SerialName("has_audio") val hasAudio: Boolean? = null,
    @SerialName("uris") val uris: Map<String, String>? = null,
    @SerialName("is_asset") val isAsset: Boolean? = false,
    @SerialName("is_work") val isWork: Boolean? = false,
    @SerialName("asset_selected") val isAssetSeelcted: Boolean? = false
) : Parcelable {

    /**
     * Returns the value stored under the "low" key of uris. It is null when uris is null or has no
     * such key.
     */
    val coverGif: String?
        get() {
            return uris?.get("low")
        }

    /**
     * Returning 0 declares that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    // Nullable values are preceded by a presence flag (0 = null, 1 = value follows).
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Strings need no presence flag, because Parcel.writeString accepts null and readString
        // returns it.
        dest.writeString(id)
        dest.writeString(taskId)
        // A null type writes a single 0 and nothing else. The reader sees 0 and skips readString,
        // so the two sides stay in step.
        type?.let {
            dest.writeInt(1)
            dest.writeString(type.name)
        } ?: run {
            dest.writeInt(0)
        }
        grade?.let {
            dest.writeInt(1)
            dest.writeString(grade.name)
        } ?: run {
            dest.writeInt(0)
        }
        dest.writeString(uri)
        dest.writeString(downloadUri)
        dest.writeString(coverUri)
        resolution?.let {
            dest.writeInt(1)
            // The nested object writes its own fields right after the flag. The reader must
            // consume exactly those fields before it reads the next flag.
            it.writeToParcel(dest, flags)
        } ?: run {
            dest.writeInt(0)
        }
        size?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: run {
            dest.writeInt(0)
        }
        // Enums are sent by constant name. The reader rebuilds them with valueOf, which throws
        // IllegalArgumentException if the name matches no constant.
        vote?.let {
            dest.writeInt(1)
            dest.writeString(it.name)
        } ?: run {
            dest.writeInt(0)
        }
        // A Boolean takes two ints. For example, false writes 1 then 0, true writes 1 then 1, and
        // null writes only 0.
        isFavor?.let {
            dest.writeInt(1)
            dest.writeInt(if (it) 1 else 0)
        } ?: run {
            dest.writeInt(0)
        }
        srcVideoDuration?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: run {
            dest.writeInt(0)
        }
        dest.writeString(creatorId)
        video?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: run {
            dest.writeInt(0)
        }
        isDeleted?.let {
            dest.writeInt(1)
            dest.writeInt(if (it) 1 else 0)
        } ?: run {
            dest.writeInt(0)
        }
        dest.writeString(errCode)
        dest.writeString(createdAt)
        originTaskType?.let {
            dest.writeInt(1)
            dest.writeString(originTaskType.name)
        } ?: run {
            dest.writeInt(0)
        }
        dest.writeString(style)
        // The float follows its flag directly. The reader uses readFloat at the same position.
        duration?.let {
            dest.writeInt(1)
            dest.writeFloat(it)
        } ?: run {
            dest.writeInt(0)
        }
        hasAudio?.let {
            dest.writeInt(1)
            dest.writeInt(if (it) 1 else 0)
        } ?: run {
            dest.writeInt(0)
        }
        // The map is written as flag, entry count, then key/value string pairs in iteration order.
        // For example, {"low" to "a"} writes 1, 1, "low", "a", and an empty map writes 1, 0.
        uris?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            for ((k, v) in it) {
                dest.writeString(k)
                dest.writeString(v)
            }
        } ?: run {
            dest.writeInt(0)
        }
        // The constructor defaults isAsset to false, but an explicit null is still parceled and
        // restored as null.
        isAsset?.let {
            dest.writeInt(1)
            dest.writeInt(if (it) 1 else 0)
        } ?: run {
            dest.writeInt(0)
        }
        isWork?.let {
            dest.writeInt(1)
            dest.writeInt(if (it) 1 else 0)
        } ?: run {
            dest.writeInt(0)
        }
        isAssetSeelcted?.let {
            dest.writeInt(1)
            dest.writeInt(if (it) 1 else 0)
        } ?: run {
            dest.writeInt(0)
        }
    }

    /**
     * Each read must match a write in writeToParcel, in the same order and with the same type.
     * Reordering either side shifts every later value.
     */
    class Creator : Parcelable.Creator<Creation> {
        override fun createFromParcel(parcel: Parcel): Creation {
            val id = parcel.readString()
            val taskId = parcel.readString()
            val type = if (parcel.readInt() != 0) {
                // If readString returns null, the fallback "" is passed to valueOf, and valueOf
                // rejects it with an exception.
                CreationType.valueOf(parcel.readString() ?: "")
            } else null
            val grade = if (parcel.readInt() != 0) {
                Grade.valueOf(parcel.readString() ?: "")
            } else null
            val uri = parcel.readString()
            val downloadUri = parcel.readString()
            val coverUri = parcel.readString()
            val resolution = if (parcel.readInt() != 0) {
                parcelableCreator<Resolution>().createFromParcel(parcel)
            } else null
            val size = if (parcel.readInt() != 0) {
                parcelableCreator<Size>().createFromParcel(parcel)
            } else null
            val vote = if (parcel.readInt() != 0) {
                Vote.valueOf(parcel.readString() ?: "")
            } else null
            val isFavor = if (parcel.readInt() != 0) {
                parcel.readInt() != 0
            } else null
            val srcVideoDuration = if (parcel.readInt() != 0) {
                parcel.readInt()
            } else null
            val creatorId = parcel.readString()
            val video = if (parcel.readInt() != 0) {
                parcelableCreator<Video>().createFromParcel(parcel)
            } else null
            val isDeleted = if (parcel.readInt() != 0) {
                parcel.readInt() != 0
            } else null
            val errCode = parcel.readString()
            val createdAt = parcel.readString()
            val originTaskType = if (parcel.readInt() != 0) {
                TaskType.valueOf(parcel.readString() ?: "")
            } else null
            val style = parcel.readString()
            val duration = if (parcel.readInt() != 0) {
                parcel.readFloat()
            } else null
            val hasAudio = if (parcel.readInt() != 0) {
                parcel.readInt() != 0
            } else null
            val uris = if (parcel.readInt() != 0) {
                val n = parcel.readInt()
                // LinkedHashMap keeps the entries in the order they were written, and n only sets
                // its initial capacity.
                val mutableMap = LinkedHashMap<String, String>(n)
                for (i in 0 until n) {
                    // Null keys or values read back become empty strings. If the same key arrives
                    // twice, the later value overwrites the earlier one.
                    val key = parcel.readString() ?: ""
                    val value = parcel.readString() ?: ""
                    mutableMap[key] = value
                }
                mutableMap
            } else null
            val isAsset = if (parcel.readInt() != 0) {
                parcel.readInt() != 0
            } else null
            val isWork = if (parcel.readInt() != 0) {
                parcel.readInt() != 0
            } else null
            val isAssetSelected = if (parcel.readInt() != 0) {
                parcel.readInt() != 0
            } else null
            // The arguments are positional, so they must follow the constructor's parameter order.
            // The local isAssetSelected fills the isAssetSeelcted property.
            return Creation(id, taskId, type, grade, uri, downloadUri, coverUri, resolution, size, vote,
                isFavor, srcVideoDuration, creatorId, video, isDeleted, errCode, createdAt, originTaskType, style,
                duration, hasAudio, uris, isAsset, isWork, isAssetSelected)
        }

        /**
         * Android calls this to allocate arrays when it unparcels arrays of Creation. The slots
         * start as null.
         */
        override fun newArray(size: Int): Array<Creation?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Creation> = Creator()
    }
}
