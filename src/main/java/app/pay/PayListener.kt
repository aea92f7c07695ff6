package app.pay

import com.brivetia.model.PayChannel

/**
 * What a payment channel reports back to the screen that started it: whether the channel could
 * start, purchases it found that the server must check, and the outcome of one payment.
 */
interface PayListener {

    /** The channel's connection is up (true) or could not be set up (false). */
    fun onPayInit(success: Boolean)

    /** A purchase the store already holds; the server checks it against its order. */
    suspend fun onCheckOrder(clientOrderId: String, orderId: String, channel: PayChannel)

    /** The outcome of the payment started for orderId. */
    fun onPayResult(billResult: PayResult, orderId: String, payChannel: PayChannel)
}
