/*
 * Serializable payload carrying a single integer, written and read under the JSON key product_id.
 */
package com.brivetia.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OrderRequest(

    @SerialName(value = "product_id")
    val productId: Int
)
