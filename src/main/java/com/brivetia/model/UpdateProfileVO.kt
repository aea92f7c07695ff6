/*
 * Serializable body pairing an optional Profile with an optional mask string; fields default to
 * null.
 */
package com.brivetia.model

import kotlinx.serialization.Serializable

@Serializable
data class UpdateProfileVO(
    val profile: Profile? = null,
    val mask: String? = null
){
    /**
     * Each constant's string equals one Profile property name.
     */
    enum class MaskEnum(val mask: String) {
        NICKNAME("nickname"),
        AVATAR("avatar"),
        BIOGRAPHY("biography");
    }
    @Serializable
    data class Profile(
        val nickname: String? = null,
        val avatar: String? = null,
        val biography: String? = null
    )
}
