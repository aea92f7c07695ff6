/*
 * Holds one PictureSelectorStyle, built on first access and shared by every picker opened
 * afterwards.
 */
package com.brivetia.base.ui.weiget.media

import com.luck.picture.lib.style.PictureSelectorStyle

/** The look of the media picker (absent from the first commit): PictureSelector's own style. */
object ThemeStyle {
    val selectorStyle: PictureSelectorStyle by lazy { PictureSelectorStyle() }
}
