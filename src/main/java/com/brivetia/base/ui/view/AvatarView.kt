/*
 * Circular avatar view that shows an image loaded by Glide from avatarUrl. When the URL is null or
 * empty, or the load fails, it shows a coloured text placeholder instead. Setting avatarUrl or
 * avatarType calls loadAvatar, which switches between the image and text children so only one is
 * shown. Sizing is separate: after the first post and on every size change, updateLayoutSize makes
 * the shadow container a square of the smaller side, gives it a corner radius of half that side
 * and rescales the placeholder text.
 */
package com.brivetia.base.ui.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.brivetia.base.ui.databinding.AvatarViewBinding
import app.resources.Styleables

internal class AvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * This list holds one colour, so the random pick in showPlaceholderAvatar always yields
         * index 0; adding entries makes the pick vary.
         */
        private val avatarColors = listOf("#3C679B")
    }

    private val binding: AvatarViewBinding =
        AvatarViewBinding.inflate(LayoutInflater.from(context), this, true)

    var avatarUrl: String? = null
        set(value) {
            field = value
            loadAvatar()
        }

    // 从布局属性读取初始类型，不触发加载
    var avatarType: Int = attrs?.let {
        val typedArray =
            context.obtainStyledAttributes(it, Styleables.AvatarView)
        val type = typedArray.getInt(Styleables.AvatarView_avatarType, 0)
        // The TypedArray must be recycled after reading; a missing attribute gives 0, and null
        // attrs also gives 0.
        typedArray.recycle()
        type
    } ?: 0
        set(value) {
            field = value
            loadAvatar()
        }

    init {
        // Width and height are 0 during construction, so sizing waits until the view has been laid
        // out.
        post { updateLayoutSize() }
    }

    private fun updateTextSize(size: Int) {
        if (size > 0) {
            // Text size is 40% of the side in pixels, divided by density because the textSize
            // setter takes scaled units; for example, a 100 px side at density 2 gives 40 px,
            // which is set as 20.
            val textSize = size * 0.4f
            binding.tvMineUserHead.textSize = textSize / resources.displayMetrics.density

            val text = binding.tvMineUserHead.text?.toString()
            if (!text.isNullOrEmpty() && text.length > 1) {
                // Text of two or more characters is divided by 0.7 plus 0.1 per character: two
                // characters give 0.9 (slightly larger), three give 1.0 and four give 1.1
                // (smaller); for example, 40 px with "ABCD" becomes about 36.4 px.
                val reductionFactor = 0.7f + (text.length * 0.1f)
                val adjustedTextSize = textSize / reductionFactor

                binding.tvMineUserHead.textSize = adjustedTextSize / resources.displayMetrics.density
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateLayoutSize()
    }

    private fun loadAvatar() {
        if (avatarUrl.isNullOrEmpty()) {
            showPlaceholderAvatar()
            return
        }

        Glide.with(context)
            .load(avatarUrl)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    Log.e("AvatarView_LOGTAG", "FAILED " + e?.message)
                    showPlaceholderAvatar()
                    // Returning true tells Glide the failure is handled, so it does not pass an
                    // error to the target and the placeholder stays shown.
                    return true
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    Log.e("AvatarView_LOGTAG", "SUCCESS ${dataSource.name}")
                    binding.ivMineUserHead.isVisible = true
                    binding.tvMineUserHead.isGone = true
                    // Returning false lets Glide put the drawable into ivMineUserHead as usual.
                    return false
                }

            })
            .into(binding.ivMineUserHead)
    }

    private fun updateLayoutSize() {
        val targetSize = kotlin.math.min(width, height)
        if (targetSize <= 0) return

        val shadowLayoutParams = binding.shadowLayout.layoutParams
        shadowLayoutParams.width = targetSize
        shadowLayoutParams.height = targetSize
        binding.shadowLayout.layoutParams = shadowLayoutParams
        binding.shadowLayout.cornerRadius = (targetSize / 2).toFloat()
        updateTextSize(targetSize)
    }

    private fun showPlaceholderAvatar() {
        binding.tvMineUserHead.isVisible = true
        binding.ivMineUserHead.isInvisible = true

        val randomColor = avatarColors.indices.random()
        binding.tvMineUserHead.setBackgroundColor(Color.parseColor(avatarColors[randomColor]))

        // Before layout the smaller side is 0, so updateTextSize does nothing; updateLayoutSize
        // applies the text size once the view has a size.
        val targetSize = kotlin.math.min(width, height)
        updateTextSize(targetSize)
    }
}
