/*
 * Holds typed references to the title text, close icon and content container inside a given root
 * view; requireViewById throws during construction if any of these ids is missing.
 */
package com.brivetia.base.ui.dialog

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.resources.ViewIds

class DialogEntriesBinding private constructor(private val rootView: View) : ViewBinding {
    val tvTitle: TextView = rootView.requireViewById(ViewIds.tvTitle)
    val ivClose: ImageView = rootView.requireViewById(ViewIds.ivClose)
    val content: LinearLayout = rootView.requireViewById(ViewIds.content)

    override fun getRoot(): View {
        return rootView
    }

    companion object
}
