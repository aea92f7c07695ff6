/*
 * Builds ViewBindings and ViewModels by reflection from the generic type arguments declared on the
 * caller's direct superclass. A binding class is found by its type argument and created through
 * its static inflate(LayoutInflater) method. A ViewModel class is handed to a ViewModelProvider
 * that is scoped to the activity, the fragment, or the fragment's host activity. Every method
 * requires the runtime class to extend a parameterized superclass directly, with a concrete class
 * at the requested position.
 */
package com.brivetia.utils.mvvm.v

import android.view.LayoutInflater
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType

object ViewModelUtils {

    /**
     * Inflates the ViewBinding declared as the generic argument at [position] of the activity's superclass.
     * Returns null if reflection fails.
     */
    fun <VB : ViewBinding> createViewBinding(activity: ComponentActivity, position: Int): VB? =
        try {
            // Only the direct superclass is read. For example, in `class Main : Base<MainBinding,
            // MainVM>`, position 0 yields MainBinding. A deeper subclass, or a type variable at
            // that position, fails the cast, and this method returns null.
            val method = ((activity.javaClass
                .genericSuperclass as ParameterizedType)
                .actualTypeArguments[position] as Class<*>).getMethod(
                "inflate",
                LayoutInflater::class.java
            )
            // inflate is static, so the receiver passed to invoke is null.
            method.invoke(null, activity.layoutInflater) as VB
        } catch (t: Exception) {
            t.printStackTrace()
            null
        }

    fun <VM : ViewModel> createViewModel(activity: ComponentActivity, position: Int): VM {
        // Unlike the binding methods, a failed cast here is not caught and throws to the caller.
        val vmClass =
        (activity.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[position] as Class<VM>
        // An activity-scoped provider returns the same instance for this class across
        // configuration changes.
        val vm = ViewModelProvider(activity)[vmClass]
        return vm
    }


    fun <VM : ViewModel> createViewModel(fragment: Fragment, position: Int): VM {
        val vmClass =
            (fragment.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[position] as Class<VM>
        val vm = ViewModelProvider(fragment)[vmClass]
        return vm
    }

    fun <VB : ViewBinding> createViewBinding(fragment: Fragment, position: Int): VB? =
        try {
            val type =
                (fragment.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[position] as Class<*>
            // getDeclaredMethod finds only methods declared on this class itself. getMethod, used
            // for activities, also finds inherited public ones.
            val method: Method = type.getDeclaredMethod("inflate", LayoutInflater::class.java)
            method.invoke(null, fragment.layoutInflater) as VB
        } catch (t: Exception) {
            t.printStackTrace()
            null
        }


    fun <VM : ViewModel> createActivityViewModel(fragment: Fragment, position: Int): VM {
        val vmClass =
        (fragment.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[position] as Class<VM>
        // requireActivity throws if the fragment is not attached. The model is shared with the
        // activity and with any fragment that asks for the same class there.
        val vm = fragment.requireActivity()
            .run { ViewModelProvider(this)[vmClass] }

        return vm
    }

    fun <T> getClass(t: Any): Class<T> {
        // Always reads the first type argument.
        return (t.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<T>
    }
}
