/*
 * Passes results back between destinations through the caller's back-stack SavedStateHandle, keyed
 * by a destination id turned into a string. navigateWithResult observes that key on the current
 * entry and then navigates. popWithResult writes the key on the previous entry and then goes up. A
 * result arrives only when resId equals the id of the destination that later pops. Two shared
 * NavOptions provide horizontal and vertical slide animations.
 */
package com.brivetia.navigation

import android.os.Bundle
import android.util.Log
import androidx.annotation.IdRes
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavController
import androidx.navigation.NavOptions

@JvmField
val slideHorizontalOptions =
    NavOptions.Builder()
        .setEnterAnim(AnimRes.slide_in_right)
        .setExitAnim(AnimRes.slide_out_left)
        .setPopEnterAnim(AnimRes.slide_in_left)
        .setPopExitAnim(AnimRes.slide_out_right)
        .build()

@JvmField
val slideVerticalOptions =
    NavOptions.Builder()
        .setEnterAnim(AnimRes.slide_in_up)
        .setExitAnim(AnimRes.slide_out_down)
        .setPopEnterAnim(AnimRes.slide_in_down)
        .setPopExitAnim(AnimRes.slide_out_up)
        .build()

fun NavController.navigateWithResult(
    @IdRes resId: Int,
    args: Bundle? = null,
    navOptions: NavOptions = slideHorizontalOptions,
    callback: (Any?) -> Unit
) {
    var stateHandle: SavedStateHandle? = null

    //注册回调
    stateHandle = currentBackStackEntry?.savedStateHandle
    stateHandle?.run {
        // A LiveData left by an earlier call whose screen returned no result goes with its
        // observer; after a result, remove below drops this one with its observer too.
        remove<Any>("$resId")
        // observeForever is not bound to a lifecycle, so this observer lives until the key is
        // removed after a result arrives.
        getLiveData<Any>("$resId").observeForever {
            callback.invoke(it)
            // 回调后移除结果
            stateHandle?.remove<Any>("$resId")
            stateHandle = null
        }
    }

    navigate(resId, args, navOptions, null)
}

fun NavController.popWithResult(result: Any?) {
    try {
        // The key is the popped screen's id, or the text "null" when there is no current
        // destination.
        previousBackStackEntry?.savedStateHandle?.set("${currentDestination?.id}", result)
        navigateUp()
    } catch (e: Exception) {
        Log.e("NavController", "pop: ", e)
    }
}
