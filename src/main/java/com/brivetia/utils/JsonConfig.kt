/*
 * One shared Json that skips unknown keys, accepts lenient input, coerces invalid values and
 * writes defaults.
 */
package com.brivetia.utils

import kotlinx.serialization.json.Json

object JsonConfig {
val json = Json {
    ignoreUnknownKeys = true
    isLenient = true
    coerceInputValues = true
    encodeDefaults = true
}
}
