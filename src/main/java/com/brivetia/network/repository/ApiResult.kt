/*
 * Holds a deferred request; block and onFailure are internal, so only code in this module touches
 * them.
 */
package com.brivetia.network.repository

/**
 * A request that has not run yet: collectSafely runs it, and an error goes to the handler that
 * failure registered instead of being thrown (see com.brivetia.network.request).
 */
class ApiResult<out T>(internal val block: suspend () -> T) {
    /**
     * Null until failure() sets it; collectSafely then logs the error instead.
     */
    internal var onFailure: (com.brivetia.network.ResponseException.(com.brivetia.network.ResponseException) -> Unit)? = null
}
