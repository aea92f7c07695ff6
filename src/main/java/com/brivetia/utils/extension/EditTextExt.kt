/*
 * Adds input filters to an EditText: one rejects characters in emoji ranges, and another rejects a
 * lone space or newline. Each filter is appended to the existing ones, so earlier filters still
 * run. A third helper moves the caret to the end.
 */
package com.brivetia.utils.extension

import android.text.InputFilter
import android.text.Spanned
import android.widget.EditText
import java.util.ArrayList
import java.util.regex.Pattern

fun EditText.addEmojiFilter() {
    //表情过滤器
    val emojiFilter =
        InputFilter { source: CharSequence, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int ->

            val patternEmoji =
                Pattern.compile(
                    "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]"
                )
            // The whole inserted text is scanned, so one matching character discards an entire
            // pasted string. Returning null keeps the input unchanged.
            val emojiMatcher = patternEmoji.matcher(source.toString())
            if (emojiMatcher.find()) {
                return@InputFilter ""
            }
            null
        }
    //取出已有过滤器
    val filterList = filters.toMutableList()
    //添加自己的
    filterList.add(emojiFilter)
    //重新赋值
    filters = filterList.toTypedArray()
}

fun EditText.addSpaceAndNewlineFilter() {
    //空格和换行过滤器
    val newFilter =
        InputFilter { source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int ->
            // Compared by content, so a styled single character from the keyboard is caught too.
            val typed = source?.subSequence(start, end)?.toString()
            // Only an insertion that is exactly one space or one newline is dropped, so pasted
            // text such as "a b" passes through.
            if (typed == " " || typed == "\n") {
                return@InputFilter ""
            }
            null
        }

    val filterList = ArrayList<InputFilter>()
    filterList.addAll(filters)
    filterList.add(newFilter)
    //重新赋值
    filters = filterList.toTypedArray()
}

fun EditText.moveCursorToEnd() {
    setSelection(text.length)
}
