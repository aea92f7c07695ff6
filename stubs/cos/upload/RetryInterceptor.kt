// Stands in for the TDDiag SDK's cos.upload.RetryInterceptor (absent from the tree): retries a COS
// request up to maxRetry more times when it fails with an IOException or a 5xx answer.
package cos.upload

import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class RetryInterceptor(private val maxRetry: Int) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var attempt = 0
        while (true) {
            try {
                val response = chain.proceed(request)
                if (response.code < 500 || attempt >= maxRetry) {
                    return response
                }
                response.close()
            } catch (e: IOException) {
                if (attempt >= maxRetry) throw e
            }
            attempt++
        }
    }
}
