/*
 * Builds the WAF TokenManager during application onCreate from a configured URL. It then publishes
 * a lambda that reads the manager's latest token into BaseInfo. onAttach does nothing.
 */
package base

import android.app.Application
import android.util.Log
import app.lifecycle.BaseInfo as StartupModule
import com.amazonaws.waf.mobilesdk.token.WAFConfiguration
import com.amazonaws.waf.mobilesdk.tokenmanager.TokenManager
import java.net.URL

/**
 * Start-up module (found by AppInitializer through ServiceLoader) that sets up the AWS WAF client
 * and makes it BaseInfo's token provider, so WafCookieInterceptor can send its token.
 *
 * The application integration URL comes from the system property brivetia.waf.url; there is no
 * default host, so without the setting no TokenManager is made and there is no token.
 */
internal class WafTokenModule : StartupModule {
    override fun onAttach(application: Application) {
    }

    override fun onCreate(application: Application) {
        val url = System.getProperty(URL_PROPERTY)?.trim()
        // Trimming first means a whitespace-only value also counts as missing.
        if (url.isNullOrEmpty()) return
        val manager = try {
            val configuration = WAFConfiguration.builder()
                .applicationIntegrationURL(url)
                .domainName(URL(url).host)
                // WafCookieInterceptor puts the token into each request's cookie itself.
                .setTokenCookie(false)
                .build()
            TokenManager(application, configuration)
        } catch (e: Throwable) {
            Log.w(TAG, "AWS WAF client not set up; requests go without a WAF token", e)
            return
        }
        // tokenResult is read on every call, so a refreshed token is picked up. An absent or
        // not-valid result yields null instead of a token.
        BaseInfo.tokenProvider = {
            manager.tokenResult?.takeIf { it.isValid }?.token?.value
        }
    }

    private companion object {
        const val TAG = "WafTokenModule"
        const val URL_PROPERTY = "brivetia.waf.url"
    }
}
