/*
 * Maps a VisibleStyle to the matching TemplateView built with the given context; any style with no
 * mapping gives null, so callers must check the result.
 */
package com.brivetia.templatetool

import android.content.Context
import com.brivetia.model.VisibleStyle
import com.brivetia.templatetool.view.TemplateMorePhotoView
import com.brivetia.templatetool.view.TemplateSinglePhotoView
import com.brivetia.templatetool.view.TemplateStepView

object TemplateViewFactory {

    fun createView(context: Context, visibleStyle: VisibleStyle): TemplateView? {
        // Each call builds a fresh view instance; nothing is cached.
        return when (visibleStyle) {
            VisibleStyle.STEP_SINGLE_IMAGE -> TemplateSinglePhotoView(context)
            VisibleStyle.STEP_MERGE_IMAGE -> TemplateMorePhotoView(context)
            VisibleStyle.MULTI_STEP -> TemplateStepView(context)
            else -> null
        }
    }
}
