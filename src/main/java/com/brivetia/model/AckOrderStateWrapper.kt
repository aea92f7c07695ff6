package com.brivetia.model

import kotlinx.serialization.Serializable

/**
 * ack订单响应信息
 * */
@Serializable
data class AckOrderStateWrapper(
    val state: OrderState
)
