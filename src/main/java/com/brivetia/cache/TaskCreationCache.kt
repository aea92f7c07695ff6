/*
 * Holds a single shared store of tasks and creations, keeping one entry per id, and records which
 * ids arrived under each trace id. Callers get the instance from getInstance and feed it with
 * addTasks or addCreations. Both replace any earlier entry that has the same id.
 */
package com.brivetia.cache

import com.brivetia.model.Creation
import com.brivetia.model.Task

class TaskCreationCache private constructor() {

    private val tasks = mutableListOf<Task>()
    private val creations = mutableListOf<Creation>()

    private val traceIndex = mutableMapOf<String, Any>()
    private val taskIdsByTrace = mutableMapOf<String, MutableSet<String>>()
    private val creationIdsByTrace = mutableMapOf<String, MutableSet<String>>()



    fun addTasks(tasks: List<Task>, traceId: String) {
        tasks.forEach { task ->
            addTask(task)
            // Because this is a set, a task that is added again under the same trace is recorded
            // only once.
            taskIdsByTrace.getOrPut(traceId) { mutableSetOf() }.add(task.id)
            task.creations.forEach { creation ->
                addCreation(creation)
                // A creation with a null id is recorded under the trace as an empty string.
                creationIdsByTrace.getOrPut(traceId) { mutableSetOf() }.add(creation.id ?: "")
            }
        }
    }

    fun addCreations(creations: List<Creation>, traceId: String) {
        creations.forEach { creation ->
            addCreation(creation)
            creationIdsByTrace.getOrPut(traceId) { mutableSetOf() }.add(creation.id ?: "")
        }
    }

    // Replaces any cached creation with the same id
    private fun addCreation(creation: Creation): Boolean {
        // A replaced entry moves to the end of the list. Creations with null ids all match one
        // another, so only the latest one is kept.
        creations.removeAll { it.id == creation.id }
        creations.add(creation)
        return true
    }

    // Replaces any cached task with the same id
    private fun addTask(task: Task): Boolean {
        tasks.removeAll { it.id == task.id }
        tasks.add(task)
        return true
    }

    companion object {
        @Volatile
        private var instance: TaskCreationCache? = null

        fun getInstance(): TaskCreationCache {
            // The first check skips the lock once the instance exists. The second check inside the
            // lock stops two threads that both saw null from each creating an instance.
            return instance ?: synchronized(this) {
                instance ?: TaskCreationCache().also { instance = it }
            }
        }
    }
}
