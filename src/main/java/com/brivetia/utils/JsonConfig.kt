package com.brivetia.utils

import O0888.`〇Ooo`

/**
 * Built once at top level and shared by every user in the package.
 */
val json = `〇Ooo` {
    `〇oO`(true)
    `〇O8`(true)
    `〇o0〇o0`(true)
    Oo0(true)
}
