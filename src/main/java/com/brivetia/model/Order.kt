/*
 * Serializable order holding order_id, redirect_url and params_str, each a required string in
 * JSON.
 */
package com.brivetia.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Order(

    @SerialName(value = "order_id")
    val orderId: String,

    @SerialName(value = "redirect_url")
    val redirectUrl: String,

    @SerialName(value = "params_str")
    val paramsStr: String
)
