/*
 * Joins a tag and an optional suffix with an underscore; a null suffix leaves the tag unchanged.
 */
package tag

fun String.getFinalTag(suffix: String?): String =
    if (suffix != null) this + "_$suffix" else this
