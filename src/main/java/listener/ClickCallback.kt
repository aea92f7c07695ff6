/*
 * A fun interface, so a Kotlin lambda can implement it. The creation may be null.
 */
package listener

import com.brivetia.model.Creation

/** A click on one creation slot of a task row. */
fun interface ClickCallback {
    fun onClick(creation: Creation?)
}
