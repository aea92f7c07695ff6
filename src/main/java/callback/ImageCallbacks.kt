package callback

import com.brivetia.image.core.ImageOptions

/** Last changes to an image request, run on its options just before it loads (app/image/ImageLoader.kt). */
typealias ClickAction = ImageOptions.() -> Unit

/** Turns a request's model into the model Glide loads (for example a list of candidate URLs into one). */
typealias ArrayConverter = (Any?) -> Any?
