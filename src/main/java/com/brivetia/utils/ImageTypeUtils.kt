/*
 * Works out a file's image format, trusting the extension of the file name first. It reads the
 * first 12 bytes only when the extension is not recognised. Header checks compare fixed byte
 * signatures in order, and the first match wins. A missing file, a short file or an IOException
 * yields UNKNOWN.
 */
package com.brivetia.utils

import java.io.File
import java.io.FileInputStream
import java.io.IOException

/**
 * 获取文件对应的 ImageType，先尝试根据扩展名判断，失败则根据文件头判断。
 */
fun File?.getImageType(): ImageType {
    if (this == null) return ImageType.UNKNOWN
    val byExt = getTypeFromExtension(name)
    // A recognised extension wins even if the content differs, so a JPEG named "a.png" reports
    // PNG.
    return if (byExt != ImageType.UNKNOWN) byExt else detectImageType(this)
}

/** 根据文件扩展名获取 ImageType */
fun getTypeFromExtension(fileName: String): ImageType {
    // Takes the text after the last dot and lowercases it, so "photo.JPEG" gives "jpeg". A name
    // without a dot falls through to UNKNOWN.
    val ext = fileName.substringAfterLast('.', "").lowercase()
    return when (ext) {
        "png" -> ImageType.PNG
        "jpg", "jpeg" -> ImageType.JPEG
        "gif" -> ImageType.GIF
        "bmp" -> ImageType.BMP
        "webp" -> ImageType.WEBP
        "tif", "tiff" -> ImageType.TIFF
        else -> ImageType.UNKNOWN
    }
}

/** 根据文件头魔数判断图片类型 */
fun detectImageType(file: File): ImageType {
    // Twelve bytes are needed because the WebP test reads bytes 8 to 11.
    if (!file.exists() || file.length() < 12) return ImageType.UNKNOWN
    return try {
        FileInputStream(file).use { stream ->
            val header = ByteArray(12)
            // A single read may return fewer bytes than asked. This return leaves the whole
            // function, and use still closes the stream.
            if (stream.read(header) < 12) return ImageType.UNKNOWN

            when {
                // PNG
                header.sliceArray(0..7).contentEquals(byteArrayOf(0x89.toByte(), 0x50, 0x4E, 0x47, 0x0D, 0x0A, 0x1A, 0x0A)) -> ImageType.PNG

                // JPEG
                header.startsWith(byteArrayOf(0xFF.toByte(), 0xD8.toByte(), 0xFF.toByte())) -> ImageType.JPEG

                // GIF
                header.sliceArray(0..5).contentEquals("GIF87a".toByteArray()) -> ImageType.GIF
                header.sliceArray(0..5).contentEquals("GIF89a".toByteArray()) -> ImageType.GIF

                // WebP：前4字节 RIFF，再比较 8-11 字节
                header.sliceArray(0..3).contentEquals("RIFF".toByteArray()) &&
                        header.sliceArray(8..11).contentEquals("WEBP".toByteArray()) -> ImageType.WEBP

                // BMP
                header.sliceArray(0..1).contentEquals("BM".toByteArray()) -> ImageType.BMP

                // TIFF：小端或大端
                header.sliceArray(0..3).contentEquals(byteArrayOf(0x49, 0x49, 0x2A, 0x00)) ||
                        header.sliceArray(0..3).contentEquals(byteArrayOf(0x4D, 0x4D, 0x00, 0x2A)) -> ImageType.TIFF

                else -> ImageType.UNKNOWN
            }
        }
    } catch (e: IOException) {
        ImageType.UNKNOWN
    }
}

/** 扩展函数：判断字节数组是否以指定前缀开头 */
fun ByteArray.startsWith(prefix: ByteArray): Boolean {
    if (prefix.size > size) return false
    // An empty prefix matches any array.
    return prefix.indices.all { this[it] == prefix[it] }
}
