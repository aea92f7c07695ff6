/*
 * pay takes its PayParams and returns nothing; getPrice suspends, so it must be called from a
 * coroutine.
 */
package app.pay

/**
 * One payment channel (Google Play Billing here): starts payments, looks up the store's price of
 * a product and releases its connection.
 */
interface PayService {

    fun pay(params: PayParams)

    fun destroy()

    /** The store's formatted price of productId, or null when the store has none. */
    suspend fun getPrice(productId: String): String?
}
