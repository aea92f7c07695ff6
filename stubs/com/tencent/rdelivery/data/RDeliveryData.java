/*
 * Stand-in for Tencent RDelivery's RDeliveryData (com.tencent.rdelivery.data), which no registry
 * serves: the remote-config value a result listener is handed. The tree only passes it on.
 */
package com.tencent.rdelivery.data;

public class RDeliveryData {
}
