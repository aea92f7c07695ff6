/*
 * Models a kotlinx-serialized payload holding a nullable list of short films, read from the
 * "short_films" key, and a required list of templates.
 */
package com.brivetia.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class HomeTemplates(
    @SerialName("short_films")
    val shortFilms: List<ShortFilm>?,
    val templates: List<Template>
) {
    /**
     * Unlike Template, a short film's creation may be null.
     */
    @Serializable
    data class ShortFilm(
        val creation: Creation?,
        val description: String,
        val id: String,
        val tag: String
    )

    @Serializable
    data class Template(
        val creation: Creation,
        val description: String,
        val id: String,
        val tag: String,
        // Optional in the serialized form; omitted when absent
        val scene: String? = null
    )
}
