/*
 * An EditText that shows a clear icon at its end edge while it is focused and holds text, and
 * empties the text when that icon is tapped. A text watcher refreshes the icon on every change. A
 * touch listener checks each finger-up against the icon's area before anything else runs. init
 * loads the icon first, so the watcher and the touch check always see its final value.
 */
package com.brivetia.base.ui.weiget

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import app.ids.DrawableIds

/**
 * 带清除按钮的输入框
 */
class ClearAbleEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    /**
     * Null when the drawable cannot be loaded; then updates do nothing and every touch falls
     * through to performClick.
     */
    private var clearIcon: Drawable? = null

    init {
        setupClearIcon()
        setupTextWatcher()
        setupTouchListener()
    }

    private fun setupClearIcon() {
        // mutate gives this instance its own drawable state, so setVisible here does not affect
        // other users of the same resource.
        ContextCompat.getDrawable(context,DrawableIds.common_ic_close2)?.mutate()?.let { drawable ->
            // 使用兼容版本的 DrawableCompat
            clearIcon = DrawableCompat.wrap(drawable).apply {
                setBounds(0, 0, intrinsicWidth, intrinsicHeight)
            }
            // Runs during init, before the view can be focused, so the icon starts hidden.
            updateClearIcon()
        }
    }

    private fun setupTextWatcher() {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Fires for every edit, including the clear() from a tap, so clearing hides the icon
            // at once.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateClearIcon()
            }
            override fun afterTextChanged(editable: Editable?) {}
        })
    }

    private fun setupTouchListener() {
        // Returning true consumes the event and skips the EditText's own touch handling. That
        // handling runs only when the icon was not hit and performClick returns false.
        setOnTouchListener { _, event ->
            handleClearIconClick(event) || performClick()
        }
    }

    private fun updateClearIcon() {
        clearIcon?.let { drawable ->
            val shouldShowIcon = isFocused && !text.isNullOrEmpty()
            drawable.setVisible(shouldShowIcon, true)
            // The start, top and bottom slots are set to null on every update, so drawables placed
            // there in XML are removed.
            setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                null,
                if (shouldShowIcon) drawable else null,
                null
            )
        }
    }

    /**
     * Hit test on release only, and only while the icon is visible. With width 600, paddingEnd 30
     * and a 48-pixel icon, any x above 522 counts as a hit.
     */
    private fun handleClearIconClick(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP &&
            clearIcon?.takeIf { it.isVisible }?.let { drawable ->
                event.x.toInt() > (width - paddingEnd - drawable.intrinsicWidth)
            } == true) {
            // Clearing triggers the watcher, which hides the icon, and returning true keeps this
            // release from moving the cursor.
            text?.clear()
            return true
        }
        return false
    }
}
