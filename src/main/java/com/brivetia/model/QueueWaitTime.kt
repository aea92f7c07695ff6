/*
 * Holds lists of minimum and maximum wait estimates and passes them through Android Parcels by
 * hand, as well as through kotlinx serialization. writeToParcel writes each list as a count
 * followed by its ints, min first. Creator reads the same layout back in the same order, so both
 * sides must change together.
 */
package com.brivetia.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

/**
 * 用于表示排队等待时长的估计值。
 */
@Serializable
data class QueueWaitTime(
    /**
     * 最小值
     */
    val min: MutableList<Int>,
    /**
     * 最大值
     */
    val max: MutableList<Int>,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The size prefix tells the reader how many ints belong to min before max begins. For
        // example, min [3,5] and max [9] write 2,3,5,1,9.
        dest.writeInt(min.size)
        min.forEach {
            dest.writeInt(it)
        }
        dest.writeInt(max.size)
        max.forEach {
            dest.writeInt(it)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QueueWaitTime> = Creator()
    }

    class Creator : Parcelable.Creator<QueueWaitTime> {
        override fun createFromParcel(parcel: Parcel): QueueWaitTime {
            val minSize = parcel.readInt()
            // The lambda runs once per index in order, consuming exactly minSize ints from the
            // parcel.
            val min: MutableList<Int> = MutableList(minSize) {
                parcel.readInt()
            }
            // Read only after all min values, matching the write order.
            val maxSize = parcel.readInt()
            val max: MutableList<Int> = MutableList(maxSize) {
                parcel.readInt()
            }
            return QueueWaitTime(min, max)
        }

        override fun newArray(size: Int): Array<QueueWaitTime?> {
            return arrayOfNulls(size)
        }
    }
}
