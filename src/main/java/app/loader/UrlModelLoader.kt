/*
 * Plugs an OkHttp call factory into Glide. The factory hands its one client to each loader it
 * builds, and each loader turns a GlideUrl into load data fetched by UrlDataFetcher.
 */
package app.loader

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import okhttp3.Call.Factory as HttpClient

class UrlModelLoader(private val httpClient: HttpClient) : ModelLoader<GlideUrl, Any> {


    override fun buildLoadData(
        model: GlideUrl,
        width: Int,
        height: Int,
        options: Options,
    ): ModelLoader.LoadData<Any> {
        // The GlideUrl itself is the source key, and width, height and options play no part in the
        // request.
        return ModelLoader.LoadData(model, UrlDataFetcher(httpClient, model))
    }

    /**
     * Claims every GlideUrl without inspecting it.
     */
    override fun handles(model: GlideUrl): Boolean = true

    class UrlModelLoaderFactory(private val client: HttpClient) :
        ModelLoaderFactory<GlideUrl, Any> {
        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<GlideUrl, Any> {
            return UrlModelLoader(client)
        }

        override fun teardown() = Unit

        companion object
    }

}
