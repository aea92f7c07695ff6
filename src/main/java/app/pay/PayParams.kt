/*
 * Holds product, user and order identifiers plus an order string, immutably.
 */
package app.pay

data class PayParams(
    val productId:String,
    val uid:String,
    val orderId:String,
    val orderStr:String
)
