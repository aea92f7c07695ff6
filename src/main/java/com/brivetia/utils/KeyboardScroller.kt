/*
 * Moves a NestedScrollView so the focused EditText stays above the on-screen keyboard. A builder
 * collects per-EditText or global pixel offsets, and build registers a keyboard listener at once.
 * Each height change either scrolls, also shifting the first child up when scroll room runs out,
 * or at height 0 animates that child back and clears focus.
 */
package com.brivetia.utils

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.EditText
import androidx.core.view.get
import androidx.core.widget.NestedScrollView

class KeyboardScroller(
    val activity: Activity,
    val scrollView: NestedScrollView,
    val options: ScrollerBuilder
){
    class ScrollerBuilder(
        val activity: Activity, val scrollView: NestedScrollView
    ){
        /**
         * Created on the first withOffset call; a repeated EditText replaces its earlier offset.
         */
        var editTextOffsets:MutableMap<EditText,Int>? = null
        var offset : Int?=0
        fun withOffset(editText: EditText,offset: Int): ScrollerBuilder {
            if (editTextOffsets==null) editTextOffsets= LinkedHashMap()
            editTextOffsets?.put(editText,offset)
            return this
        }
        fun build():KeyboardScroller{
            return KeyboardScroller(activity,scrollView,this).start2()
        }
    }
    companion object{
        fun newBuilder(activity: Activity,scrollView: NestedScrollView):ScrollerBuilder{
            return ScrollerBuilder(activity,scrollView)
        }
    }

    fun getFocusedBottom(): Int {
        val focusedEditText = findFocusedEditText(scrollView)
        if (focusedEditText != null) {
            val location = IntArray(2)
            focusedEditText
                .getLocationOnScreen(location)
            // Bottom edge in screen pixels: a top at 1500 and height 100 give 1600. A per-EditText
            // offset of 50 makes it 1650, and then the global offset is skipped.
            var bottom = location[1] + focusedEditText.measuredHeight

            // 1. 优先检查EditText特定的偏移量
            val editTextOffset = options.editTextOffsets?.get(focusedEditText)
            if (editTextOffset != null) {
                bottom += editTextOffset
            }
            // 2. 应用全局偏移量
            else if (options.offset != null) {
                bottom += options.offset?:0
            }

            return bottom
        }
        // With nothing focused the result is 0, which leaves scrollDistance negative whenever the
        // keyboard top is on screen.
        return 0
    }

    fun scrollForKeyboard(keyboardHeight: Int) {
        val editBottom=getFocusedBottom()
        val screenHeight= ScreenUtils.getScreenHeight()
        val keyboardTop = screenHeight - keyboardHeight
        // Positive when the field would sit under the keyboard: screen 2400 and keyboard 900 put
        // its top at 1500, so a bottom of 1650 needs 150 pixels.
        val scrollDistance = editBottom - keyboardTop
        if (scrollDistance > 0) {
            val contentHeight: Int = scrollView.getChildAt(0).measuredHeight
            val scrollBottom: Int = scrollView.getMeasuredHeight() + scrollView.getScrollY()
            // Scroll room left below the viewport: content 3000 minus height 1000 and scrollY 1900
            // leaves 100.
            val maxScrollDistance = contentHeight - scrollBottom
            if (maxScrollDistance > scrollDistance) {
                scrollView.smoothScrollBy(0, scrollDistance)
            } else {
                // Scrolls the remaining 100 and translates the child by 100 - 150 = -50 so the
                // field still clears the keyboard; equal values also land here with zero
                // translation.
                scrollView.smoothScrollBy(0, maxScrollDistance)
                scrollView.get(0).animate()
                    .translationY((maxScrollDistance - scrollDistance).toFloat()).setDuration(200)
                    .setInterpolator(OvershootInterpolator(0f)).start()
            }
        }
    }

    private fun collectEditTexts(list: ArrayList<EditText>, root: ViewGroup) {
        val childCount = root.childCount
        for (i in 0 until childCount) {
            val childAt = root.getChildAt(i)
            // Only visible EditTexts are collected; other ViewGroups are searched recursively,
            // depth first in child order.
            if (childAt is EditText && childAt.getVisibility() == View.VISIBLE) {
                list.add(childAt)
            } else if (childAt is ViewGroup) {
                collectEditTexts(list, childAt)
            }
        }
    }

    fun findFocusedEditText(root: ViewGroup): EditText? {
        val editTexts = ArrayList<EditText>()
        collectEditTexts(editTexts, root)
        for (editText in editTexts) {
            if (editText.isFocused()) {
                return editText
            }
        }
        return null
    }

    private var keyboardListener: KeyboardInsetListener.Listener? = null

    /** Called as the screen's view is destroyed: releases the listener that start2 registered. */
    fun listenKeyboard() {
        keyboardListener?.let { KeyboardInsetListener.unregister(it) }
    }

    fun start2():KeyboardScroller {
        KeyboardInsetListener.register(this.activity, object : KeyboardInsetListener.Listener {
            override fun onKeyboardHeightChanged(height: Int) {
                // Height 0 reverses any translation from scrollForKeyboard and clears focus; any
                // other height recomputes the scroll from the current focus.
                if (height == 0) {
                    scrollView.get(0).animate()
                        .translationY(0f).setDuration(200)
                        .setInterpolator(OvershootInterpolator(0f)).start()
                    val findFocusedEditText = findFocusedEditText(scrollView)
                    if (findFocusedEditText != null) {
                        findFocusedEditText.clearFocus()
                    }
                } else {
                    scrollForKeyboard(height)
                }
            }
        }.also { keyboardListener = it })
        return this
    }

}
