package com.brivetia.creatortool.adapter

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.DataBindingHolder
import com.brivetia.creatortool.LayoutRes
import com.brivetia.creatortool.databinding.ImgItemBinding
import com.brivetia.utils.AppContextHolder
import imageloader.load

class ImgsAdapter(list: List<String>) : BaseQuickAdapter<String, DataBindingHolder<ImgItemBinding>>(list) {
    override fun onBindViewHolder(
        holder: DataBindingHolder<ImgItemBinding>,
        position: Int,
        item: String?
    ) {
        holder.binding.ivImg.run {
            load(item) {
                crossfade(true)
                centerCrop(true)
                // 4dp converted to pixels
                roundedCorners((4 * AppContextHolder.getContext().resources.displayMetrics.density + 0.5f).toInt())
                // Images are cached on disk, so scrolling back to a row does not fetch the image
                // again.
                cacheOnDisk(true)
            }
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): DataBindingHolder<ImgItemBinding> {
        return DataBindingHolder(LayoutRes.img_item, parent)
    }
}
