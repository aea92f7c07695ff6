/*
 * Builds its whole view tree in init: a horizontal row of codeLength cells, then an EditText laid
 * over that row. The EditText is added last, so it sits on top and receives the taps. Every text
 * change goes through afterTextChanged, which redraws the cells with showCode and then tells the
 * listener about completion or emptying, so clear and keyboard input share one path.
 */
package com.brivetia.login.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A row of one-digit cells for the login verification code. Typing goes into one transparent
 * EditText over the cells, so the keyboard, paste and delete all work as in a plain field; the
 * cells only show the digits. The listener hears when every cell is filled and when the input is
 * emptied.
 */
class VerificationCodeInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface OnInputListener {
        fun onInputCompleted(code: String)

        fun onInputCleared()
    }

    /**
     * Sets both the number of cells and the LengthFilter limit, so the two always agree.
     */
    private val codeLength = 6
    private val cells = ArrayList<TextView>()
    private val editText: EditText
    private var listener: OnInputListener? = null

    init {
        val row = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        val gap = dp(8f)
        for (i in 0 until codeLength) {
            val cell = TextView(context).apply {
                gravity = Gravity.CENTER
                setTextColor(Color.WHITE)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f)
                background = GradientDrawable().apply {
                    cornerRadius = dp(8f).toFloat()
                    setStroke(dp(1f), Color.GRAY)
                }
            }
            // Zero width with weight 1 gives the six cells equal shares of the row, after the five
            // 8dp gaps before cells 1 to 5 are taken out.
            val lp = LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
            if (i > 0) lp.marginStart = gap
            row.addView(cell, lp)
            cells.add(cell)
        }
        addView(row, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))

        editText = EditText(context).apply {
            background = null
            setTextColor(Color.TRANSPARENT)
            isCursorVisible = false
            isLongClickable = false
            inputType = InputType.TYPE_CLASS_NUMBER
            filters = arrayOf(InputFilter.LengthFilter(codeLength))
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    val code = s?.toString().orEmpty()
                    showCode(code)
                    // Fires each time the text reaches full length, including after a delete and
                    // retype; lengths 1 to 5 notify nothing.
                    if (code.length == codeLength) {
                        listener?.onInputCompleted(code)
                    } else if (code.isEmpty()) {
                        listener?.onInputCleared()
                    }
                }
            })
        }
        addView(editText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        showCode("")
    }

    fun setOnInputListener(listener: OnInputListener?) {
        this.listener = listener
    }

    /** Empties every cell, so a new code can be typed after a resend. */
    fun clear() {
        // setText passes through the TextWatcher, so the cells redraw and the listener hears
        // onInputCleared.
        editText.setText("")
    }

    /**
     * Focus goes to the hidden EditText, because that field, not the cells, receives the keyboard
     * input.
     */
    override fun requestFocus(direction: Int, previouslyFocusedRect: android.graphics.Rect?): Boolean {
        return editText.requestFocus(direction, previouslyFocusedRect)
    }

    private fun showCode(code: String) {
        for (i in cells.indices) {
            val cell = cells[i]
            // The highlighted cell is the next one to fill, capped at the last. With 3 digits,
            // cell index 3 gets the white stroke; with all 6, the cap keeps it on index 5.
            cell.text = if (i < code.length) code[i].toString() else ""
            (cell.background as? GradientDrawable)?.setStroke(
                dp(1f),
                if (i == code.length.coerceAtMost(codeLength - 1)) Color.WHITE else Color.GRAY
            )
        }
    }

    /**
     * toInt truncates, so 1dp at density 1.5 becomes 1px and 8dp at density 2.625 becomes 21px.
     */
    private fun dp(value: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics).toInt()
}
