// Stands in for the TDDiag SDK's interceptor.TimeoutInterceptor (absent from the tree): applies a
// per-request connect/read/write timeout, in seconds, to the call it intercepts.
package interceptor

import okhttp3.Interceptor
import okhttp3.Response
import java.util.concurrent.TimeUnit

class TimeoutInterceptor(private val timeoutSeconds: Int) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        return chain
            .withConnectTimeout(timeoutSeconds, TimeUnit.SECONDS)
            .withReadTimeout(timeoutSeconds, TimeUnit.SECONDS)
            .withWriteTimeout(timeoutSeconds, TimeUnit.SECONDS)
            .proceed(chain.request())
    }
}
