/*
 * Defines the contract that a template-tool view implements: it reports the chosen photo URLs,
 * takes photo updates by index, and hands out listeners for photo picking and for enabling
 * creation. The step navigation and tips methods have default bodies that act as a single step and
 * do nothing, so a one-step view overrides only what it needs. loadImage is shared by every
 * implementation and runs Glide straight into the given ImageView.
 */
package com.brivetia.templatetool

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.brivetia.model.Size
import com.brivetia.model.StepSetting
import com.brivetia.network.viewmodel.TemplateToolViewModel

interface TemplateView {

    fun getPhotoResult(): Array<TemplateToolViewModel.PhotoUrl>?

    fun isSingleStep(): Boolean = true
    /**
     * Empty defaults pair with isSingleStep and isLastStep both returning true, so a caller sees a
     * view with no further steps.
     */
    fun previousStep() {
    }
    fun nextStep() {
    }
    fun isLastStep(): Boolean = true
    fun updateTips(stepSettings: List<StepSetting>?) {
    }
    fun updatePhoto(idx: Int, url: String)
    fun updateTips(tips: String, tipsImg: String, size: Size?) {
    }
    fun setOnPickPhotoClickListener(listener: ((Int) -> Unit)?)
    fun setOnCreateEnableListener(listener: ((Boolean) -> Unit)?)

    // Loads the url into the view; the callbacks are posted to the view once the load ends.
    fun loadImage(
        url: String,
        imageView: ImageView,
        onSuccess: () -> Unit,
        onFailed: () -> Unit
    ) {
        Glide.with(imageView.context)
            .load(url)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    imageView.post { onFailed() }
                    // Returning false means the listener has not consumed the event, so Glide
                    // still sets the drawable or applies its failure handling to the ImageView.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    imageView.post { onSuccess() }
                    return false
                }
            })
            .into(imageView)
    }
}
