/*
 * Adds the WAF token from BaseInfo to each request's Cookie header, either inserting the
 * aws-waf-token entry or updating it. Until a token first appears, the calling thread blocks,
 * polling every 100 ms for up to 3 s. The shared wafTokenReady flag then lets later requests skip
 * the wait.
 */
package com.brivetia.network

import base.BaseInfo
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.Interceptor
import okhttp3.Response

class WafCookieInterceptor : Interceptor {
  companion object {
    // 等待 WAF Token 结束后置为 true，之后的请求不再阻塞等待
    private val wafTokenReady = AtomicBoolean(false)
  }

  override fun intercept(chain: Interceptor.Chain): Response {
    val originalRequest = chain.request()
    var cookieValue = BaseInfo.wafToken()
    // Threads arriving before the flag is set each run their own poll.
    if (cookieValue == null && !wafTokenReady.get()) {
      runBlocking {
        cookieValue = try {
          withTimeout(3000) {
            while (cookieValue == null) {
              cookieValue = BaseInfo.wafToken()
              if (cookieValue == null) {
                delay(100)
              }
            }
            wafTokenReady.set(true)
            cookieValue
          }
        } catch (e: Exception) {
          // A timeout also sets the flag, so later requests go out without the cookie unless a
          // token has appeared by then.
          wafTokenReady.set(true)
          null
        }
      }
    }

    cookieValue?.let { tokenValue ->
      // 获取现有的 Cookie 请求头
      val existingCookie = originalRequest.header("Cookie") ?: ""

      // 构建新的 Cookie 字符串
      val cookieRegex = Regex("aws-waf-token=([^;]+)")
      val match = cookieRegex.find(existingCookie)
      val newCookie = if (match != null) {
        // 如果已存在 aws-waf-token，替换其值
        val oldToken = match.groupValues[1]

        // 如果 token 没有改变，保留原 Cookie
        if (oldToken == tokenValue) {
          existingCookie
        } else {
          // For example, "a=1; aws-waf-token=old" with token "new" becomes "a=1;
          // aws-waf-token=new".
          existingCookie.replace(oldToken, tokenValue)
        }
      } else {
        // 如果不存在，添加到 Cookie 中
        if (existingCookie.isEmpty()) {
          "aws-waf-token=$tokenValue"
        } else {
          "$existingCookie; aws-waf-token=$tokenValue"
        }
      }

      // 构建新请求，替换 Cookie 头
      val newRequest = originalRequest.newBuilder()
        .header("Cookie", newCookie)
        .build()

      return chain.proceed(newRequest)
    }

    // 如果没有 WAF Token，执行原始请求
    return chain.proceed(originalRequest)
  }
}
