/*
 * Holds one optional token provider; wafToken asks it anew on each call and returns null while
 * none is set.
 */
package base

/**
 * The app's source of the WAF token that WafCookieInterceptor puts into each request's cookie.
 * The WAF client registers itself as the provider once it is set up; until then there is no token.
 */
object BaseInfo {
    @Volatile
    var tokenProvider: (() -> String?)? = null

    fun wafToken(): String? = tokenProvider?.invoke()
}
