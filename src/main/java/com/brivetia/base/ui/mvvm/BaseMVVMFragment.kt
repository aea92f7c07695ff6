/*
 * Base fragment that logs its lifecycle callbacks on top of BaseFrameFragment, passing the binding
 * and ViewModel types through to it. Each override calls the superclass and writes one debug line
 * naming the callback, so every subclass gets the trace without extra code.
 */
package com.brivetia.base.ui.mvvm

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import com.brivetia.log.VLog
import com.brivetia.utils.mvvm.v.BaseFrameFragment

/**
 * The type parameters are declared binding first but handed to BaseFrameFragment ViewModel first,
 * so keep that swap when adding parameters.
 */
open class BaseMVVMFragment<VB: ViewBinding, VM: ViewModel>: BaseFrameFragment<VM, VB>() {
    companion object {
        private const val TAG: String = "BaseMVVMFragment"
    }

    private fun logLifecycle(msg: String) {
        // javaClass resolves to the runtime subclass, so each line names the concrete fragment
        // under the shared tag.
        VLog.d(TAG, "${javaClass.simpleName}: $msg")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        logLifecycle("onAttach")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logLifecycle("onCreate")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This one logs before calling super, unlike the other callbacks, so its line appears
        // before the view is created.
        logLifecycle("onCreateView")
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        logLifecycle("onDestroy")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        logLifecycle("onDestroyView")
    }

    override fun onPause() {
        super.onPause()
        logLifecycle("onPause")
    }

    override fun onResume() {
        super.onResume()
        logLifecycle("onResume")
    }

    override fun onStop() {
        super.onStop()
        logLifecycle("onStop")
    }

}
