package com.brivetia.utils

import android.graphics.Color
import android.graphics.Shader
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.CharacterStyle
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UpdateAppearance
import android.view.View
import android.widget.TextView

/**
 * Builds styled text for a TextView piece by piece: [append] starts a piece, and the calls after it
 * (colour, shader, click) style that piece; [create] puts the text on the view and makes the click
 * pieces tappable.
 */
class SpanUtils private constructor(private val textView: TextView?) {

    private val builder = SpannableStringBuilder()
    private var start = 0
    private var hasClick = false

    fun append(text: CharSequence): SpanUtils {
        start = builder.length
        builder.append(text)
        return this
    }

    fun foregroundColor(color: Int): SpanUtils = span(ForegroundColorSpan(color))

    /** Paints the piece with [shader] (a gradient, for instance) instead of a plain colour. */
    fun setShader(shader: Shader): SpanUtils = span(ShaderSpan(shader))

    /**
     * Runs [onClick] when the piece is tapped. The piece keeps its colour unless [color] is given,
     * and is underlined only when [underline] is true.
     */
    fun clickSpan(color: Int? = null, underline: Boolean = false, onClick: () -> Unit): SpanUtils {
        hasClick = true
        return span(object : ClickableSpan() {
            override fun onClick(widget: View) = onClick()

            override fun updateDrawState(ds: TextPaint) {
                if (color != null) ds.color = color
                ds.isUnderlineText = underline
            }
        })
    }

    fun create(): SpannableStringBuilder {
        val view = textView ?: return builder
        view.text = builder
        if (hasClick) {
            view.movementMethod = LinkMovementMethod.getInstance()
            view.highlightColor = Color.TRANSPARENT
        }
        return builder
    }

    private fun span(what: Any): SpanUtils {
        builder.setSpan(what, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }

    private class ShaderSpan(private val shader: Shader) : CharacterStyle(), UpdateAppearance {
        override fun updateDrawState(tp: TextPaint) {
            tp.shader = shader
        }
    }

    companion object {
        @JvmStatic
        fun of(textView: TextView?): SpanUtils = SpanUtils(textView)
    }
}
