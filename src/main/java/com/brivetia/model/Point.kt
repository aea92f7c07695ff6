/*
 * Holds a pair of integer coordinates that kotlinx.serialization can serialize and Android can
 * pass between components as a Parcelable.
 */
package com.brivetia.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class Point(val x: Int, val y: Int) : Parcelable {
    override fun describeContents(): Int {
        return  0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(x)
        dest.writeInt(y)
    }

    class Creator : Parcelable.Creator<Point> {
        override fun createFromParcel(parcel: Parcel): Point {
            // Reads x and then y, in the same order writeToParcel writes them; changing either
            // order would swap the coordinates.
            return Point(parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<Point?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Point> = Creator()
    }
}
