package com.brivetia.utils.extension

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf

/** Starts activity class T with the pairs as string/primitive extras. */
inline fun <reified T : Activity> Context.startActivityWith(vararg extras: Pair<String, Any?>) {
    startActivityWithExtras(T::class.java, *extras)
}

/** Same as [startActivityWith]; the name some callers use. */
inline fun <reified T : Activity> Context.startActivity(vararg extras: Pair<String, Any?>) {
    startActivityWithExtras(T::class.java, *extras)
}

/** Starts activityClass with the pairs as extras. */
fun Context.startActivityWithExtras(activityClass: Class<out Activity>, vararg extras: Pair<String, Any?>) {
    val intent = Intent(this, activityClass).putExtras(bundleOf(*extras))
    if (this !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
}
