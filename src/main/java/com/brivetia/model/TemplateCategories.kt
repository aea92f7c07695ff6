/*
 * Serializable list of template categories whose id and name may be absent, defaulting to null.
 */
package com.brivetia.model

import kotlinx.serialization.Serializable

@Serializable
public data class TemplateCategories(
    val categories: List<Category>,
) {
    @Serializable
    public data class Category(
        val id: String? = null,
        val name: String? = null,
    )
}
