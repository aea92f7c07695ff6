// Stands in for the TDDiag SDK's internal digest helpers (package diag, absent from the tree): MD5,
// SHA-1, HMAC-SHA1, hex and base64 as the COS request signing and the config requests use them.
package diag

import android.util.Base64
import java.io.File
import java.security.MessageDigest
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

fun ByteArray.md5(): ByteArray = MessageDigest.getInstance("MD5").digest(this)

fun String.md5(): ByteArray = toByteArray(Charsets.UTF_8).md5()

fun File.md5(): ByteArray {
    val digest = MessageDigest.getInstance("MD5")
    inputStream().use { input ->
        val buf = ByteArray(8192)
        while (true) {
            val n = input.read(buf)
            if (n < 0) break
            digest.update(buf, 0, n)
        }
    }
    return digest.digest()
}

fun ByteArray.sha1(): ByteArray = MessageDigest.getInstance("SHA-1").digest(this)

fun String.sha1(): ByteArray = toByteArray(Charsets.UTF_8).sha1()

fun String.hmacSha1(key: String): ByteArray {
    val mac = Mac.getInstance("HmacSHA1")
    mac.init(SecretKeySpec(key.toByteArray(Charsets.UTF_8), "HmacSHA1"))
    return mac.doFinal(toByteArray(Charsets.UTF_8))
}

fun ByteArray.hex(): String {
    val sb = StringBuilder(size * 2)
    for (b in this) {
        val v = b.toInt() and 0xff
        sb.append(HEX[v ushr 4]).append(HEX[v and 0x0f])
    }
    return sb.toString()
}

fun ByteArray.base64(): String = Base64.encodeToString(this, Base64.NO_WRAP)

private val HEX = "0123456789abcdef".toCharArray()
