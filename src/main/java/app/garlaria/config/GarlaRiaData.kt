/*
 * Holds one keyed configuration result: a switch flag, a config value with its type, the raw
 * response JSON, business content and debug details. Every field except key is mutable and starts
 * as null or at a default.
 */
package app.garlaria.config

import com.tencent.rdelivery.net.BaseProto
import org.json.JSONObject

class GarlaRiaData(val key: String) {
    var responseJsonString: String? = null
    var switchValue: Boolean? = null
    var configValue: String? = null
    var configValueType: BaseProto.ValueType? = null
    var debugInfo = ""
    /**
     * This starts as the string "0", not null.
     */
    var hitSubTaskID = "0"
    var bizContent: JSONObject? = null

    fun getConfigValueText(): String? {
        return configValue
    }

    override fun toString(): String {
        return "GarlaRiaData(key='$key', " +
                "responseJsonString=$responseJsonString, " +
                "switchValue=$switchValue, " +
                "configValue=$configValue, " +
                "configValueType=$configValueType, " +
                "debugInfo='$debugInfo', " +
                "hitSubTaskID='$hitSubTaskID', " +
                "bizContent='$bizContent')"
    }

    companion object {

    }
}
