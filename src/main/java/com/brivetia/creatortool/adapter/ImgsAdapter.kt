/*
 * Displays each image path string in the row's ImageView through loadImage with animation, centre
 * crop, rounded corners and full disk caching; the initial list comes from the constructor.
 */
package com.brivetia.creatortool.adapter

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.DataBindingHolder
import com.brivetia.creatortool.LayoutIds
import com.brivetia.creatortool.databinding.ImgItemBinding
import com.brivetia.utils.PackageUtils
import app.image.loadImage
import com.brivetia.image.core.ImageOptions

class ImgsAdapter(list: List<String>) : BaseQuickAdapter<String, DataBindingHolder<ImgItemBinding>>(list) {
    override fun onBindViewHolder(
        holder: DataBindingHolder<ImgItemBinding>,
        position: Int,
        item: String?
    ) {
        holder.binding.ivImg.run {
            loadImage(item) {
                setAnimate(true)
                setCenterCrop(true)
                // 4dp converted to pixels
                setRounded(true)
                // Adding 0.5 before truncating rounds to the nearest pixel; at density 2.75 this
                // gives 4 * 2.75 + 0.5 = 11.5, truncated to 11 px.
                setCornerRadius((4 * PackageUtils.application.resources.displayMetrics.density + 0.5f).toInt())
                setDiskCacheStrategy(ImageOptions.DiskCache.ALL)
            }
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): DataBindingHolder<ImgItemBinding> {
        return DataBindingHolder(LayoutIds.img_item, parent)
    }
}
