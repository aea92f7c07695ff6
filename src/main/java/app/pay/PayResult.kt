/*
 * Payment outcome: success with a message, or failure with reason and code.
 */
package app.pay

sealed class PayResult{
    data class Success(val message:String): PayResult()
    data class Failed(val reason:String, val code:String): PayResult()
}
