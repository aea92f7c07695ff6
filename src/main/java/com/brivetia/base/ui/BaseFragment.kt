/*
 * Base Fragment that inflates the data-binding layout given by layoutId, ties the binding to the
 * view lifecycle, logs every lifecycle callback with the subclass name, and pads the root view by
 * system-bar insets on the sides chosen by the four constructor flags. The binding exists only
 * between onCreateView and onDestroyView; outside that window _binding is null and binding throws.
 */
package com.brivetia.base.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.brivetia.log.VLog

open class BaseFragment<T : ViewDataBinding>(
    private val layoutId: Int,
    private val paddingLeft: Boolean = false,
    private val paddingTop: Boolean = false,
    private val paddingRight: Boolean = false,
    private val paddingBottom: Boolean = false
) : Fragment() {
    /**
     * Nullable backing value: null before onCreateView and after onDestroyView.
     */
    var _binding: T? = null
    /**
     * checkNotNull throws IllegalStateException when the view is not created yet or already
     * destroyed.
     */
    val binding: T
        get() = checkNotNull(_binding)

    /**
     * True once added to a host and not detached; it says nothing about whether the view or
     * binding exists.
     */
    fun isViewAttached(): Boolean = isAdded && !isDetached

    override fun onAttach(context: Context) {
        super.onAttach(context)
        logLifecycle("onAttach")
    }

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logLifecycle("onCreate")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        logLifecycle("onCreateView")
        _binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        // Using viewLifecycleOwner rather than the fragment lets LiveData in layout bindings stop
        // observing when the view is destroyed, even while the fragment itself stays on the back
        // stack.
        _binding?.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        
        logLifecycle("onStart")
    }


    override fun onResume() {
        super.onResume()
        
        logLifecycle("onResume")
    }

    override fun onPause() {
        super.onPause()
        
        logLifecycle("onPause")
    }

    override fun onStop() {
        super.onStop()
        logLifecycle("onStop")

    }

    override fun onDestroyView() {
        // Cleared before super so the binding, which references the whole view tree, is not held
        // after the view is gone.
        _binding = null
        super.onDestroyView()
        logLifecycle("onDestroyView")
    }

    override fun onDestroy() {
        super.onDestroy()
        logLifecycle("onDestroy")
    }

    override fun onDetach() {
        super.onDetach()
        logLifecycle("onDetach")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        logLifecycle("onViewCreated")
        // Sides whose flag is false get 0, which overwrites any padding set in the layout; e.g.
        // with only paddingTop and a 24px status bar, padding becomes (0, 24, 0, 0). Returning
        // insets unchanged lets child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.updatePadding(
                left = if (paddingLeft) bars.left else 0,
                top = if (paddingTop) bars.top else 0,
                right = if (paddingRight) bars.right else 0,
                bottom = if (paddingBottom) bars.bottom else 0
            )
            insets
        }
    }

    private fun logLifecycle(stage: String) {
        VLog.d(TAG, "${javaClass.simpleName}: $stage")
    }

    companion object {
        private const val TAG = "BaseFragment"
    }
}
