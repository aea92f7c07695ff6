/*
 * Defines task settings that can be sent as JSON through kotlinx.serialization, with snake_case
 * keys for several fields, and through an Android Parcel. writeToParcel writes fields in a fixed
 * order and Creator.createFromParcel reads them back in that same order, so both must change
 * together. Nullable Int and enum fields get a 0/1 presence flag before their value.
 */
package com.brivetia.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 任务设置数据模型
 *
 * 添加 Parcelable 和显式 Creator 以确保 R8 混淆后正常工作
 */
@Serializable
data class TaskSettings(
    val style: String? = null,
    val duration: Int? = null,
    @SerialName("aspect_ratio")
    val aspectRatio: String? = null,
    val model: String? = null,
    @SerialName("model_version")
    val modelVersion: String? = null,  // 模型版本
    val resolution: String? = null,
    @SerialName("movement_amplitude")
    val movementAmplitude: String? = null,
    @SerialName("schedule_mode")
    val scheduleMode: ScheduleMode? = null,
    @SerialName("sample_count")
    val sampleCount: Int? = null,  // 单图/多图生成数量
    @SerialName("use_trial")
    val useTrial: Boolean = false  // 是否使用试用
) : Parcelable {

    // Parcelable implementation
    override fun describeContents(): Int = 0

    /**
     * Strings are written directly because writeString accepts null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(style)
        // 可空值先写入 0/1 标记
        if (duration == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // For example, duration 5 writes 1 then 5, while null writes only 0, so the reader
            // reads a second int only after a 1.
            dest.writeInt(duration)
        }
        dest.writeString(aspectRatio)
        dest.writeString(model)
        dest.writeString(modelVersion)
        dest.writeString(resolution)
        dest.writeString(movementAmplitude)
        if (scheduleMode == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The enum is stored by its constant name, and the reader rebuilds it with valueOf,
            // which throws if the name matches no constant.
            dest.writeString(scheduleMode.name)  // Enum -> String
        }
        if (sampleCount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(sampleCount)
        }
        // The reader treats any nonzero value as true.
        dest.writeInt(if (useTrial) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TaskSettings> = Creator()
    }

    class Creator : Parcelable.Creator<TaskSettings> {
        override fun createFromParcel(parcel: Parcel): TaskSettings {
            // Kotlin evaluates named arguments in the order they are written, so this order is the
            // parcel read order and must mirror writeToParcel.
            return TaskSettings(
                style = parcel.readString(),
                duration = if (parcel.readInt() == 0) null else parcel.readInt(),
                aspectRatio = parcel.readString(),
                model = parcel.readString(),
                modelVersion = parcel.readString(),
                resolution = parcel.readString(),
                movementAmplitude = parcel.readString(),
                scheduleMode = if (parcel.readInt() == 0) null else ScheduleMode.valueOf(parcel.readString()!!),  // String -> Enum
                sampleCount = if (parcel.readInt() != 0) parcel.readInt() else null,
                useTrial = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<TaskSettings?> {
            return arrayOfNulls(size)
        }
    }
}
