/*
 * Adds chainable setters to CustomDialogBuilder. Each one assigns a builder field inside apply and
 * returns the same builder, so calls can be strung together and ended with show. The short names
 * title, message, leftText, rightText and width forward to the set functions, and the click
 * setters forward to withLeftCallback and withRightCallback.
 */
package com.brivetia.creatortool

import android.view.View
import com.brivetia.base.ui.dialog.CustomDialogFactory.CustomDialogBuilder

/*
 * The create pages fill the shared dialog builder through chained setters; each sets the
 * builder field of the same name and returns the builder.
 */

internal fun CustomDialogBuilder.setTitle(title: CharSequence?) = apply { this.title = title }

internal fun CustomDialogBuilder.setMessage(message: CharSequence?) = apply { this.message = message }

internal fun CustomDialogBuilder.setLeftText(text: CharSequence?) = apply { leftText = text }

internal fun CustomDialogBuilder.setRightText(text: CharSequence?) = apply { rightText = text }

internal fun CustomDialogBuilder.setWidth(width: Int) = apply { this.width = width }

/**
 * setLeftCallback and onLeftClick both pass the block straight to withLeftCallback, and their
 * return type is whatever that function returns.
 */
internal fun CustomDialogBuilder.setLeftCallback(block: (View) -> Unit) = withLeftCallback(block)

internal fun CustomDialogBuilder.setRightCallback(block: (View) -> Unit) = withRightCallback(block)

/** Builds and shows the dialog from the builder's fields. */
internal fun CustomDialogBuilder.show() = showWith()

internal fun CustomDialogBuilder.title(title: CharSequence?) = setTitle(title)

internal fun CustomDialogBuilder.message(message: CharSequence?) = setMessage(message)

internal fun CustomDialogBuilder.leftText(text: CharSequence?) = setLeftText(text)

internal fun CustomDialogBuilder.rightText(text: CharSequence?) = setRightText(text)

internal fun CustomDialogBuilder.width(width: Int) = setWidth(width)

internal fun CustomDialogBuilder.onLeftClick(block: (View) -> Unit) = withLeftCallback(block)

internal fun CustomDialogBuilder.onRightClick(block: (View) -> Unit) = withRightCallback(block)
