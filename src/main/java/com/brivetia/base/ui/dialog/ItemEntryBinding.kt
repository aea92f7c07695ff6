/*
 * Holds typed references to the icon and text views inside a given root view; requireViewById
 * throws during construction if either id is missing.
 */
package com.brivetia.base.ui.dialog

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.resources.ViewIds

class ItemEntryBinding private constructor(private val rootView: View) : ViewBinding {
    val ivIcon: ImageView = rootView.requireViewById(ViewIds.ivIcon)
    val tvText: TextView = rootView.requireViewById(ViewIds.tvText)

    override fun getRoot(): View {
        return rootView
    }

    companion object
}
