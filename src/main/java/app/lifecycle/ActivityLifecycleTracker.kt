/*
 * Lifecycle callback that adds and removes activities in ActivityStack as they are created and
 * destroyed. It counts started activities to find out when the app moves between foreground and
 * background. Each change sets ActivityStack.isAppForeground and calls every action in
 * ActivityStack.activityList with the new state. Every callback is also logged.
 */
package app.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log

import com.brivetia.utils.ActivityStack

class ActivityLifecycleTracker : Application.ActivityLifecycleCallbacks {

    // Number of activities currently started; 0 means the app is in the background
    @JvmField
    var startedCount = 0
    @JvmField
    val tag = "ActivityLifecycle"

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        ActivityStack.pushActivity(activity)
        Log.e(tag, activity.javaClass.simpleName + " --> onActivityCreated")
    }

    override fun onActivityDestroyed(activity: Activity) {
        ActivityStack.removeActivity(activity)
        Log.e(tag, activity.javaClass.simpleName + " --> onActivityDestroyed")
    }

    override fun onActivityPaused(activity: Activity) {
        Log.e(tag, activity.javaClass.simpleName + " --> onActivityPaused")
    }

    override fun onActivityResumed(activity: Activity) {
        Log.e(tag, activity.javaClass.simpleName + " --> onActivityResumed")
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        Log.e(tag, activity.javaClass.simpleName + " --> onActivitySaveInstanceState")
    }

    override fun onActivityStarted(activity: Activity) {
        // The count goes up before it is checked, so only a move from 0 to 1 reports the
        // foreground state.
        startedCount++
        if (startedCount == 1) {
            ActivityStack.isAppForeground = true
            for (action in ActivityStack.activityList) {
                action(true)
            }
        }
        Log.e(tag, activity.javaClass.simpleName + " --> onActivityStarted")
    }

    override fun onActivityStopped(activity: Activity) {
        // The pre-decrement compares the new count, so only the last stopped activity reports
        // false.
        if (--startedCount == 0) {
            ActivityStack.isAppForeground = false
            for (action in ActivityStack.activityList) {
                action(false)
            }
        }
        Log.e(tag, activity.javaClass.simpleName + " --> onActivityStopped")
    }

}
