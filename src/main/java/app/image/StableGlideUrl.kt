/*
 * A Glide URL whose cache key keeps only protocol, host, port and path.
 */
package app.image

import com.bumptech.glide.load.model.GlideUrl
import java.net.MalformedURLException
import java.net.URL

class StableGlideUrl(url: String) : GlideUrl(url) {

    // 缓存 key 去掉查询参数，签名变化时仍命中同一缓存
    override fun getCacheKey(): String {
        val urlString = toStringUrl()
        try {
            val url = URL(urlString)
            return URL(url.protocol, url.host, url.port, url.path).toString()
        } catch (e: MalformedURLException) {
            e.printStackTrace()
        }
        // A malformed URL falls back to the whole string as its key.
        return urlString
    }
}
