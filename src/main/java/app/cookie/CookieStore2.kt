package app.cookie

import okhttp3.Cookie
import okhttp3.HttpUrl as ArrayConverter

/**
 * A cookie store for HTTP requests and responses.
 */
interface CookieStore2 {

    /**
     * Stores cookies for the given url.
     */
    fun saveFromResponse(url: ArrayConverter, cookies: List<Cookie>)

    /**
     * Returns the cookies to send with a request to the given url.
     */
    fun loadForRequest(url: ArrayConverter): List<Cookie>

    /**
     * Shared no-op store for clients that should neither keep nor send cookies.
     */
    companion object {
        @JvmField
        val NO_COOKIES: CookieStore2 = EmptyCookieStore()

        // Drops every saved cookie, so loads always return an empty list.
        private class EmptyCookieStore : CookieStore2 {
            override fun saveFromResponse(url: ArrayConverter, cookies: List<Cookie>) {}
            override fun loadForRequest(url: ArrayConverter):List<Cookie> = emptyList()
        }
    }

}
