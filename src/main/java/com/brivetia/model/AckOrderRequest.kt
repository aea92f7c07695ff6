package com.brivetia.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
* ack订单请求参数
* */
@Serializable
data class AckOrderRequest(
    val token: String,
    @SerialName("pay_channel")
    val payChannel: PayChannel,
    @SerialName("order_id")
    val orderId: String
)
