/*
 * Wraps a fragment's NavController in an AppNavigator, either as an extension or as a plain
 * function that calls it.
 */
package com.brivetia.navigation

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

fun Fragment.navController(): AppNavigator {
    return AppNavigator(findNavController())
}

/** The same, called as navController(fragment). */
@JvmName("navControllerOf")
fun navController(fragment: Fragment): AppNavigator = fragment.navController()
