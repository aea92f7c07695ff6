/*
 * Error codes made on the client. UNKNOWN's -1 is also the code that an ErrorResponse body without
 * a code decodes to.
 */
package com.brivetia.network

/** Codes of errors made on the client, kept apart from the server's codes by being negative. */
enum class CodeEnum(val value: Int) {
    UNKNOWN(-1),
    NO_NET_ERROR(-1001),
    TIME_OUT_ERROR(-1002),
    CONNECT_ERROR(-1003),
    SSL_ERROR(-1004),
    SYSTEM_ERROR(-1005)
}
