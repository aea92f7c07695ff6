/*
 * Gives repositories a three-step call style: request() wraps a service call, failure() attaches a
 * handler, and collectSafely() runs the call and routes its result.
 */
package com.brivetia.network

import com.brivetia.log.VLog
import com.brivetia.network.repository.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.cancellation.CancellationException

/** Wraps a service call; nothing is sent until the result is collected. */
fun <T> request(block: suspend () -> T): ApiResult<T> = ApiResult(block)

/** Registers what to do when the request fails, with the failure mapped by ExceptionMapper. */
fun <T> ApiResult<T>.failure(action: ResponseException.(ResponseException) -> Unit): ApiResult<T> {
    // Overwrites any earlier handler, so only the last failure() call counts.
    onFailure = action
    return this
}

/**
 * Runs the request off the main thread and hands its answer to doOnSuccess; a failure goes to the
 * failure handler (or the log) and is never thrown to the caller.
 */
suspend fun <T> ApiResult<T>.collectSafely(doOnSuccess: suspend (T) -> Unit) {
    val value = try {
        // Each collectSafely runs block anew, so collecting the same ApiResult twice sends two
        // requests.
        withContext(Dispatchers.IO) { block() }
    } catch (e: CancellationException) {
        // Rethrown so that cancelling the coroutine stops it instead of being reported as a failed
        // request.
        throw e
    } catch (e: Throwable) {
        val error = ExceptionMapper.toResponseException(e)
        onFailure?.invoke(error, error) ?: VLog.e("request", "unhandled failure: ${error.code} ${error.msg}")
        return
    }
    // Runs in the caller's context after the switch back from IO. It sits outside the try, so an
    // exception from doOnSuccess reaches the caller.
    doOnSuccess(value)
}
