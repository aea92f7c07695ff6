package com.brivetia.utils.mvvm.v

import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * Creates a screen's ViewModel and ViewBinding from the type arguments its class gives
 * BaseFrameFragment, looking up the class hierarchy for the first argument of each kind.
 */
object BindingReflex {

    private fun <T> typeArgument(clazz: Class<*>, kind: Class<T>): Class<out T> {
        var current: Class<*>? = clazz
        while (current != null) {
            (current.genericSuperclass as? ParameterizedType)?.actualTypeArguments?.forEach { arg ->
                val raw = (arg as? Class<*>) ?: ((arg as? ParameterizedType)?.rawType as? Class<*>)
                if (raw != null && kind.isAssignableFrom(raw)) {
                    @Suppress("UNCHECKED_CAST")
                    return raw as Class<out T>
                }
            }
            current = current.superclass
        }
        throw IllegalArgumentException("${clazz.name} declares no ${kind.simpleName} type argument")
    }

    /** The fragment's own ViewModel. */
    fun <VM : ViewModel> reflexViewModel(clazz: Class<*>, fragment: Fragment): VM {
        @Suppress("UNCHECKED_CAST")
        return ViewModelProvider(fragment)[typeArgument(clazz, ViewModel::class.java)] as VM
    }

    /** The ViewModel shared with the fragment's activity. */
    fun <VM : ViewModel> reflexViewModelShared(clazz: Class<*>, fragment: Fragment): VM {
        @Suppress("UNCHECKED_CAST")
        return ViewModelProvider(fragment.requireActivity())[typeArgument(clazz, ViewModel::class.java)] as VM
    }

    /** Inflates the binding through its static inflate(LayoutInflater). */
    fun <VB : ViewBinding> reflexViewBinding(clazz: Class<*>, inflater: LayoutInflater): VB {
        val bindingClass = typeArgument(clazz, ViewBinding::class.java)
        @Suppress("UNCHECKED_CAST")
        return bindingClass.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater) as VB
    }
}
