/*
 * Outcome of a network call: success with data, error with code and message, or loading.
 */
package com.brivetia.network

sealed class ApiResult {
    data class Success(val data: Any?) : ApiResult()
    data class Error(val code: Int, val message: String) : ApiResult()
    class Loading : ApiResult()

    companion object
}
