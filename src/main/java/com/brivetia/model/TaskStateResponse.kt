/*
 * Holds a task's state as decoded from JSON and lets it travel through Android Parcels.
 * writeToParcel and CREATOR must handle fields in the same order: state name, remaining time,
 * error code, then a presence flag followed by the queue wait time's own fields.
 */
package com.brivetia.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TaskStateResponse(
    val state: TaskState,

    @SerialName("estimated_time_left")
    val estimatedTimeLeft: Int,

    @SerialName("err_code")
    val errorCode: String?,

    @SerialName("queue_wait_time")
    val queueWaitTime: QueueWaitTime?,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The state is written as the uppercase constant name, unlike the lowercase JSON form, so
        // valueOf on read matches it exactly.
        dest.writeString(this.state.name)
        dest.writeInt(this.estimatedTimeLeft)
        dest.writeString(this.errorCode)
        // A flag of 1 means QueueWaitTime's fields follow and 0 means null; the read side checks
        // this flag.
        this.queueWaitTime?.apply {
            dest.writeInt(1)
            writeToParcel(dest, flags)
        } ?: run {
            dest.writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TaskStateResponse> {
            override fun createFromParcel(parcel: Parcel) = TaskStateResponse(
                state = TaskState.valueOf(parcel.readString()!!),
                estimatedTimeLeft = parcel.readInt(),
                errorCode = parcel.readString(),
                queueWaitTime = if (parcel.readInt() == 0) {
                    null
                } else {
                    QueueWaitTime.CREATOR.createFromParcel(parcel)
                },
            )

            override fun newArray(size: Int): Array<TaskStateResponse?> = arrayOfNulls(size)
        }
    }
}
