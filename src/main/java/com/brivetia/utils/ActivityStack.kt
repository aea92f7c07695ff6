/*
 * Holds a process-wide stack of activities, a list of Boolean callbacks and a foreground flag.
 * Each collection is created on first access through its lazy holder.
 */
package com.brivetia.utils

import android.app.Activity

import java.util.Stack

object ActivityStack {
    private val activityStackLazy = lazy { 
        Stack<Activity>() 
    }
    
    private val activityListLazy = lazy { 
        mutableListOf<(Boolean) -> Unit>() 
    }
    
    var isAppForeground = false

    val activityList: MutableList<(Boolean) -> Unit>
        get() = activityListLazy.value

    fun pushActivity(activity: Activity) {
        activityStack.push(activity)
    }

    val activityStack: Stack<Activity>
        get() = activityStackLazy.value

    /**
     * The last element is the most recently pushed activity. An empty stack gives null.
     */
    val topActivity: Activity?
        get() = if (activityStack.isNotEmpty()) activityStack.lastElement() else null

    fun removeActivity(activity: Activity) {
        if (activityStack.isNotEmpty() && activityStack.contains(activity)) {
            activityStack.remove(activity)
        }
    }
}
