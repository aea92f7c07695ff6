/*
 * Creates the Google Pay service and supplies product lists; subscription products are read as
 * JSON text from ConfigStore and decoded with one shared, tolerant Json setup.
 */
package app.pay

import androidx.appcompat.app.AppCompatActivity
import com.brivetia.googlepay.GooglePay
import com.brivetia.log.VLog
import com.brivetia.model.SubscriptionProduct
import config.ConfigStore
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

object PayFactory {

    /**
     * Unknown keys are skipped, and invalid or null values fall back to property defaults.
     */
    val json: Json = Json {
        ignoreUnknownKeys = true
        isLenient = true
        coerceInputValues = true
        encodeDefaults = true
    }

    fun createGooglePay(activity: AppCompatActivity, listener: PayListener):PayService{
        return GooglePay(activity = activity, listener = listener)
    }

    fun getGoogleProducts():List<String> {
        return listOf("google")
    }

    /**
     * 获取订阅产品列表
     */
    fun getSubscriptionProducts(): List<SubscriptionProduct> {
        return try {
            // The same key is read first as an on/off flag; when false, no products are offered.
            val sub = ConfigStore.getBoolean("google_review", false, true)
            VLog.d("PayFactory", "google_review: $sub")
            if(!sub){
                return emptyList()
            }
            val remote = ConfigStore.getString("google_review", null, true)
            remote?: return emptyList()
            VLog.d("PayFactory", "==+> $remote")
            json.decodeFromString<List<SubscriptionProduct>>(remote)
        } catch (e: Exception) {
            // Any failure, such as malformed JSON, is logged and returned as an empty list.
            VLog.e("PayFactory", "get list error: $e")
            return emptyList()
        }
    }
}
