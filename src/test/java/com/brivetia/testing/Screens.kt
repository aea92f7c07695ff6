/*
 * Builds an intent that carries the destination id and the arguments as NavHostTestActivity's
 * START and ARGS extras. It then runs the activity through Robolectric's setup, so the activity is
 * created, started and resumed before it is returned.
 */
package com.brivetia.testing

import android.content.Intent
import android.os.Bundle
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** Opens the app's navigation graph at destination (with its arguments) in [NavHostTestActivity]. */
fun openAt(destination: Int, args: Bundle? = null): NavHostTestActivity {
    val intent = Intent(RuntimeEnvironment.getApplication(), NavHostTestActivity::class.java)
        .putExtra(NavHostTestActivity.START, destination)
        .putExtra(NavHostTestActivity.ARGS, args)
    return Robolectric.buildActivity(NavHostTestActivity::class.java, intent).setup().get()
}
