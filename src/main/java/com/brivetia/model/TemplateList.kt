/*
 * Holds one page of template records decoded with kotlinx.serialization: the templates, a token
 * for the next page and a total count, plus nested types for each template and a height-width
 * pair.
 */
package com.brivetia.model

import kotlinx.serialization.Serializable

/**
 * These three fields have no defaults, so decoding fails if any key is absent.
 */
@Serializable
data class TemplateList(
    val next_page_token: String,
    val templates: List<Template>,
    val total: Int
) {
    @Serializable
    data class Size(
        val height: Int,
        val width: Int
    )

    /**
     * Every field defaults to null, so JSON missing any of these keys still decodes.
     */
    @Serializable
    data class Template(
        val created_at: String? = null,
        val creation: Creation? = null,
        val creation_resolution: String? = null,
        val description: String? = null,
        val id: String? = null,
        val prompt: String? = null,
        val scene: String? = null,
        val scene_name: String? = null,
        val task_type: String? = null,
        val tag: String? = null
    )
}
