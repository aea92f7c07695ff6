/*
 * Declares one callback carrying an app id and two RDeliveryData values, result and local.
 */
package listener;

import com.tencent.rdelivery.data.RDeliveryData;

public interface ResultListener {

    /**
     * 结果回调
     */
    void onResult(String appId, RDeliveryData result, RDeliveryData local);
}
