/*
 * A single-method interface that a Kotlin lambda can implement directly.
 */
package listener

/** Told the item count each time a list changes. */
fun interface CountListener {
    fun onCountChanged(count: Int)
}
