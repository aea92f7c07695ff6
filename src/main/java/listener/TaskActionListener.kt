/*
 * A fun interface taking a row position plus a nullable task and creation, so either of those may
 * be absent.
 */
package listener

import com.brivetia.model.Creation
import com.brivetia.model.Task

/** An action on a task row: the row position, its task and the creation slot clicked. */
fun interface TaskActionListener {
    fun onAction(position: Int, task: Task?, creation: Creation?)
}
