/*
 * Builds a clickable button from an inflated layout binding with a container, an icon and a text
 * view. At construction it reads the background, icon and text attributes, and it hides the icon
 * when none is given. Backgrounds, the enabled state and clicks all go to the inner container
 * rather than this layout. The text and icon setters write straight to the child views.
 */
package com.brivetia.base.ui.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.brivetia.base.ui.databinding.ViewIconTextButtonBinding
import app.resources.Styleables

open class IconTextButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * attachToParent is true, so the inflated views become children of this ConstraintLayout. The
     * field is assigned only after the superclass constructor has run.
     */
    private val binding = ViewIconTextButtonBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    init {
        // With null attrs nothing is read, and the icon keeps the visibility set in the layout.
        attrs?.let {
            context.obtainStyledAttributes(
                it,
                Styleables.IconTextButton
            ).apply {
                try {
                    val background = getDrawable(Styleables.IconTextButton_buttonBackground)
                    val icon = getDrawable(Styleables.IconTextButton_buttonIcon)
                    val text = getString(Styleables.IconTextButton_buttonText)

                    background?.let { setBackground(it) }
                    icon?.let { setIcon(it) }
                    text?.let { setText(it) }
                    // A later setIcon call does not change this visibility. setIconVisible has to
                    // be called to show the icon again.
                    if (icon == null) {
                        binding.icon.visibility = View.GONE
                    } else {
                        binding.icon.visibility = View.VISIBLE
                    }
                } finally {
                    recycle()
                }
            }
        }
    }

    fun setIcon(iconResId: Int) {
        binding.icon.setImageResource(iconResId)
    }

    fun setIcon(icon: Drawable) {
        binding.icon.setImageDrawable(icon)
    }

    override fun setBackground(background: Drawable) {
        // The parent constructor applies a layout background before the binding exists.
        @Suppress("SENSELESS_COMPARISON")
        if (binding == null) {
            super.setBackground(background)
            return
        }
        // Once the binding exists, backgrounds go to the inner container, and this layout keeps
        // the background it already had.
        binding.container.background = background
    }

    /**
     * Only the container's enabled state changes. This layout and the text and icon views are
     * untouched.
     */
    fun setEanbled(enabled: Boolean) {
        binding.container.isEnabled = enabled
    }

    fun setIconVisible(visible: Boolean) {
        binding.icon.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setOnButtonClickListener(listener: OnClickListener) {
        // The wrapper passes this button, not the container, to the listener.
        binding.container.setOnClickListener {
            listener.onClick(this)
        }
    }

    fun setText(text: String) {
        binding.text.text = text
    }

    fun setTextColor(color: Int) {
        // The argument is a color resource id resolved through the context. setTextColorInt below
        // takes a color value instead.
        binding.text.setTextColor(ContextCompat.getColor(context,color))
    }

    fun setTextColorInt(color: Int) {
        binding.text.setTextColor(color)
    }


}
