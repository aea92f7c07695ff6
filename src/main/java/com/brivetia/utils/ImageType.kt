package com.brivetia.utils

/** An image file's format; [suffix] is its MIME subtype (image/<suffix>). */
enum class ImageType(val suffix: String) {
    PNG("png"),
    JPEG("jpeg"),
    GIF("gif"),
    BMP("bmp"),
    WEBP("webp"),
    TIFF("tiff"),
    UNKNOWN("")
}
