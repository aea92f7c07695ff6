/*
 * Exception that carries a ViduExceptionCode and an optional message.
 */
package com.brivetia.creatortool.bean

class ViduException(val code: ViduExceptionCode, message: String? = null) : Exception(message) {
}
