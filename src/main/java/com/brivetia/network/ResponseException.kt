/*
 * Carries a request failure to the handler that failure() registers. msg and isNetworkErrorFlag
 * are other names for message and isMock, and cause keeps the original exception.
 */
package com.brivetia.network

/**
 * A failed request: the server's code, message and reason, or, with isMock, an error made on the
 * client (no network, timeout, unreadable answer) whose message is the generic network error.
 */
class ResponseException(
    val code: Int,
    override val message: String?,
    val reason: String? = null,
    val isMock: Boolean = false,
    cause: Throwable? = null
) : Exception(message, cause) {
    val msg: String? get() = message

    /** Errors made on the client carry no server reason to localize. */
    val isNetworkErrorFlag: Boolean get() = isMock
}
