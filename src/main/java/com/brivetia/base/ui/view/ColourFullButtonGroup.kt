/*
 * Horizontal row of ColourFullButtons, one per label, with single selection. setItems rebuilds all
 * children and selects the given index. A click on an unselected button moves the selection and
 * reports its index and label; a click on the selected one only records analytics.
 */
package com.brivetia.base.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.children
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

internal class ColourFullButtonGroup @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var items = listOf<String>()
    private var selectedIndex = -1
    private var activeChangedListener: ((Int, String) -> Unit)? = null

    init {
        orientation = HORIZONTAL
    }

    fun setItems(list: List<String>, index: Int, listener: (Int, String) -> Unit) {
        items = list
        activeChangedListener = listener
        removeAllViews()

        // Each button's index i is captured in its click handler, so child order must match item
        // order for setSelectedIndex to pair them.
        list.forEachIndexed { i, it ->
            val button = ColourFullButton(context).apply {
                text = it
                setSelected(i == index)
                setFontWeight(600)
                val params = LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT
                ).apply {
                    if (i > 0) {
                        // Only buttons after the first get an 8dp left gap, so the row has no
                        // leading margin.
                        leftMargin = 8.dp2px()
                    }
                }
                layoutParams = params
                setOnClickListener {
                    handleButtonClick(i, listener, it)
                }
            }
            addView(button)
        }
        setSelectedIndex(index)
    }

    private fun handleButtonClick(
        index: Int, listener: (Int, String) -> Unit, it: View
    ) {
        if (selectedIndex != index) {
            setSelectedIndex(index)
            listener.invoke(index, items[index])
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }

    private fun setSelectedIndex(index: Int) {
        // An out-of-range index, such as -1, is ignored: no button changes and selectedIndex keeps
        // its previous value.
        if (index < 0 || index >= items.size) {
            return
        }

        children.forEachIndexed { i, view ->
            when (view) {
                is ColourFullButton -> {
                    view.setSelected(i == index)
                }
            }
        }
        selectedIndex = index
    }

    private fun Int.dp2px(): Int {
        return (this * context.resources.displayMetrics.density + 0.5f).toInt()
    }
}
