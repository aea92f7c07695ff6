/*
 * Holds one business-report event as private fields and converts it to and from org.json objects.
 * fromJson builds an instance through the public setters, toJson writes the fields back under the
 * same snake_case keys, and the secondary constructor copies another instance field by field. Only
 * eventName, eventUuid and retryCount have getters, so the other fields leave the object only
 * through toJson.
 */
package com.tencent.garlaria.businessreport

import org.json.JSONObject

class EventMsg() {
    private var eventName: String = ""
    private var errCode: Int = 0 //异常码
    private var cost: Long = 0 //耗时
    /**
     * This default of 1, like netType's -1, holds only for instances built directly; fromJson
     * replaces both with 0 when the key is missing, because optInt falls back to 0.
     */
    private var sampling: Int = 1
    private var configKey: String = ""
    private var subTaskId: String = ""
    private var systemId: String = ""
    private var sysVerRaw: String = ""
    /**
     * Both sysVerRaw and sysVer are filled from the same sys_ver key in fromJson, but toJson
     * writes only sysVer.
     */
    private var sysVer: String = ""
    private var sdkVer: String = ""
    private var netType: Int = -1
    private var eventTime: Long = 0
    private var retryCount: Int = 0
    private var eventUuid: String = ""
    /**
     * Values may be of any type here, yet after a toJson and fromJson round trip they come back as
     * strings.
     */
    private var extInfo = mutableMapOf<String, Any>()

    companion object {
        fun fromJson(jsonObject: JSONObject): EventMsg {
            val ret = EventMsg()
            ret.setEventName(jsonObject.optString("event_name", ""))
            ret.setErrCode(jsonObject.optInt("err_code"))
            ret.setCost(jsonObject.optLong("cost"))
            ret.setSampling(jsonObject.optInt("sampling"))
            ret.setConfigKey(jsonObject.optString("config_key"))
            ret.setSubTaskId(jsonObject.optString("sub_task_id"))
            ret.setSystemId(jsonObject.optString("system_id", ""))
            ret.setSysVerRaw(jsonObject.optString("sys_ver", ""))
            ret.setSysVer(jsonObject.optString("sys_ver", ""))
            ret.setSdkVer(jsonObject.optString("sdk_ver", ""))
            ret.setNetType(jsonObject.optInt("net_type"))
            ret.setEventTime(jsonObject.optLong("event_time"))
            ret.setRetryCount(jsonObject.optInt("retry_count"))
            ret.setEventUuid(jsonObject.optString("event_uuid"))
            // ext_info values are read back as strings
            val extInfo: MutableMap<String, Any> = jsonObject.optJSONObject("ext_info")?.let { jsonObj ->
                jsonObj.keys().asSequence()
                    .map { it to jsonObj.getString(it) as Any }
                    .toMap()
                    .toMutableMap()
            } ?: mutableMapOf()
            ret.setExtInfo(extInfo)
            return ret
        }
    }

    constructor(eventMsg: EventMsg) : this() {
        eventName = eventMsg.eventName
        errCode = eventMsg.errCode //异常码
        cost = eventMsg.cost //耗时
        sampling = eventMsg.sampling
        configKey = eventMsg.configKey
        subTaskId = eventMsg.subTaskId
        systemId = eventMsg.systemId
        sysVerRaw = eventMsg.sysVerRaw
        sysVer = eventMsg.sysVer
        sdkVer = eventMsg.sdkVer
        netType = eventMsg.netType
        eventTime = eventMsg.eventTime
        retryCount = eventMsg.retryCount
        eventUuid = eventMsg.eventUuid
        // The map is copied, so adding or removing ext_info entries on the copy leaves the source
        // untouched; the values themselves are still shared.
        extInfo = eventMsg.extInfo.toMutableMap()
    }

    fun toJson(): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.putOpt("event_name", eventName)
        jsonObject.putOpt("err_code", errCode)
        jsonObject.putOpt("cost", cost)
        jsonObject.putOpt("sampling", sampling)
        // config_key and sub_task_id are left out entirely when empty, and fromJson on the result
        // reads them back as empty strings through optString's default.
        if (configKey.isNotEmpty()) {
            jsonObject.putOpt("config_key", configKey)
        }
        if (subTaskId.isNotEmpty()) {
            jsonObject.putOpt("sub_task_id", subTaskId)
        }
        jsonObject.putOpt("system_id", systemId)
        jsonObject.putOpt("sys_ver", sysVer)
        jsonObject.putOpt("sdk_ver", sdkVer)
        jsonObject.putOpt("net_type", netType)
        jsonObject.putOpt("event_time", eventTime)
        jsonObject.putOpt("retry_count", retryCount)
        jsonObject.putOpt("event_uuid", eventUuid)
        // An empty map becomes null, and putOpt skips a null value, so the ext_info key is absent
        // rather than an empty object; fromJson then yields an empty map again.
        val putOpt = if (extInfo.isNotEmpty()) {
            JSONObject(extInfo.toMap())
        } else null
        jsonObject.putOpt("ext_info", putOpt)
        return jsonObject
    }

    fun setEventName(value: String) {
        eventName = value
    }

    fun setErrCode(value: Int) {
        errCode = value
    }

    fun setCost(value: Long) {
        cost = value
    }

    fun setSampling(value: Int) {
        sampling = value
    }

    fun setConfigKey(value: String) {
        configKey = value
    }

    fun setSubTaskId(value: String) {
        subTaskId = value
    }

    fun setSystemId(value: String) {
        systemId = value
    }

    fun setSysVerRaw(value: String) {
        sysVerRaw = value
    }

    fun setSysVer(value: String) {
        sysVer = value
    }

    fun setSdkVer(value: String) {
        sdkVer = value
    }

    fun setNetType(value: Int) {
        netType = value
    }

    fun setEventTime(value: Long) {
        eventTime = value
    }

    fun setRetryCount(value: Int) {
        retryCount = value
    }

    fun setEventUuid(value: String) {
        eventUuid = value
    }

    /**
     * Stores the caller's map itself rather than a copy, so later changes the caller makes to that
     * map show up in this event.
     */
    fun setExtInfo(value: MutableMap<String, Any>) {
        extInfo = value
    }

    fun getEventName(): String {
        return eventName
    }

    fun getEventUuid(): String {
        return eventUuid
    }

    fun getRetryCount(): Int {
        return retryCount
    }
}
