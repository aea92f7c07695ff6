/*
 * Switches a container between its own children, a loading view, a retry view and an empty view by
 * setting their visibility. attach binds the container, records its existing children as content,
 * adds the three state views hidden, then shows the content. Each state view is inflated from a
 * layout id or taken as a View. Views and the context are held only through WeakReference, and a
 * lifecycle observer clears them on ON_DESTROY. Default layout ids from setDefaults are shared by
 * every instance.
 */
package com.brivetia.utils

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import java.lang.ref.WeakReference

class MultiPageControlManager {
    var contextRef: WeakReference<Context>? = null
    var childRefs: MutableList<WeakReference<View>>? = null
    var groupRef: WeakReference<ViewGroup>? = null
    var loadingRef: WeakReference<View>? = null

    var emptyRef: WeakReference<View>? = null

    var retryRef: WeakReference<View>? = null

    companion object {
        /**
         * Zero means no default, and the setters skip zero, so attach adds no view of that kind
         * until setDefaults supplies an id.
         */
        private var defaultLoadingId = 0
        private var defaultRetryId = 0
        private var defaultEmptyId = 0
        /**
         * The third argument becomes the empty-view default, and the values apply only to attach
         * calls made afterwards.
         */
        fun setDefaults(loadingRes: Int, retryRes: Int, errorRes: Int) {
            defaultLoadingId = loadingRes
            defaultRetryId = retryRes
            defaultEmptyId = errorRes
        }
    }

    /**
     * The arguments apply in order to the content children, loading, retry and empty views;
     * cleared references are skipped.
     */
    fun updateVisibility(
        visibility1: Int,
        visibility2: Int,
        visibility3: Int,
        visibility4: Int
    ) {
        childRefs?.forEach { ref -> ref.get()?.visibility = visibility1 }
        loadingRef?.get()?.visibility = visibility2
        retryRef?.get()?.visibility = visibility3
        emptyRef?.get()?.visibility = visibility4
    }

    fun showRetry() {
        // Throws only if no retry view was ever stored; a cleared reference does not throw.
        if (retryRef == null) throw IllegalArgumentException("Retry is not initialized  ")
        updateVisibility(View.GONE, View.GONE, View.VISIBLE, View.GONE)
    }

    fun showContent() {
        updateVisibility(View.VISIBLE, View.GONE, View.GONE, View.GONE)
    }

    fun setRetryView(retryId: Any) {
        // A View argument never equals 0, so it always passes; an id of 0 keeps the current retry
        // view.
        if (retryId != 0) {
            groupRef?.get()?.removeView(retryRef?.get())

            // Inflating with attachToRoot false gets the group's layout params without adding the
            // view, which is added below. Any argument that is not an Int must be a View, or the
            // cast throws.
            retryRef = when (retryId) {
                is Int -> WeakReference(
                    LayoutInflater.from(contextRef?.get())
                        .inflate(retryId, groupRef?.get(), false)
                )

                else -> WeakReference(retryId as View)
            }
            retryRef?.get()?.visibility = View.GONE
            groupRef?.get()?.addView(retryRef?.get())
        }
    }

    fun setEmptyView(emptyId: Any) {
        if (emptyId != 0) {
            groupRef?.get()?.removeView(emptyRef?.get())
            emptyRef = when (emptyId) {
                is Int -> WeakReference(
                    LayoutInflater.from(contextRef?.get())
                        .inflate(emptyId, groupRef?.get(), false)
                )
                else -> WeakReference(emptyId as View)
            }
            emptyRef?.get()?.visibility = View.GONE
            groupRef?.get()?.addView(emptyRef?.get())
        }
    }

    fun bindViewGroup(viewGroup: ViewGroup?) {
        if (viewGroup == null) throw IllegalArgumentException("ViewGroup cannot be null")
        groupRef = WeakReference(viewGroup)
        contextRef = WeakReference(viewGroup.context)
        (0 until viewGroup.childCount).forEach { index ->
            viewGroup.getChildAt(index)?.let {
                // The list is created at the first child, and binding again appends the same
                // children instead of replacing them.
                childRefs = childRefs ?: mutableListOf()
                childRefs?.add(WeakReference(it))
            }
        }
    }

    fun setLoadingView(loadingId: Any?) {
        // This setter also accepts null and treats it like 0.
        if (loadingId != 0 && loadingId != null) {
            groupRef?.get()?.removeView(loadingRef?.get())
            loadingRef = when (loadingId) {
                is Int -> WeakReference(
                    LayoutInflater.from(contextRef?.get())
                        .inflate(loadingId, groupRef?.get(), false)
                )

                else -> WeakReference(loadingId as View)
            }
            loadingRef?.get()?.visibility = View.GONE
            groupRef?.get()?.addView(loadingRef?.get())
        }
    }

    fun attach(
        lifecycle: LifecycleOwner,
        viewGroup: ViewGroup?,
        loadingId: Any? = defaultLoadingId,
        retryId: Any = defaultRetryId,
        emptyId: Any = defaultEmptyId
    ): MultiPageControlManager {
        if (viewGroup == null) throw IllegalArgumentException("viewGroup is not initialized")
        lifecycle.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                release()
            }
        })
        // Binding comes first so that the content list holds only the children present before the
        // state views are added.
        bindViewGroup(viewGroup)
        setLoadingView(loadingId)
        setRetryView(retryId)
        setEmptyView(emptyId)
        showContent()
        return this@MultiPageControlManager
    }

    fun release() {
        contextRef?.clear()
        childRefs?.clear()
        groupRef?.clear()
        loadingRef?.clear()
        retryRef?.clear()
        emptyRef?.clear()
    }
}
