/*
 * Produces random hexadecimal IDs by hashing the current time joined with a random UUID. The first
 * ID is kept and reused for the rest of the process.
 */
package com.brivetia.utils

import java.security.MessageDigest
import java.util.UUID

object HashUtils {

    /**
     * 基于时间戳 + UUID 的唯一 ID
     */
    private var cachedUuid = ""

    /**
     * 获取缓存的唯一 ID，首次调用时生成
     */
    fun getUniqueId(): String {
        if (cachedUuid.isEmpty()) {
            cachedUuid = generateId()
        }
        return cachedUuid
    }

    /**
     * 生成无缓存的唯一 ID（时间戳+UUID+SHA256）
     */
    fun generateId(): String {
        val time = System.currentTimeMillis()
        val uuid = UUID.randomUUID().toString()
        return sha256Hex("$time-$uuid")
    }

    /**
     * 使用 SHA-256 对输入字符串进行哈希，并把每个字节格式化后拼接
     */
    fun sha256Hex(input: String): String {
        val digest = MessageDigest.getInstance("SHA-256")
        val hash = digest.digest(input.toByteArray(Charsets.UTF_8))
        // Each of the 32 digest bytes becomes two lowercase hex digits, so the result is always 64
        // characters.
        return hash.joinToString("") { "%02x".format(it) }
    }
}
