/*
 * Shows a list of Work submissions in a RecyclerView. Each row gets its cover image, the creator's
 * avatar and name, the like count and like icon, a description and award badges. ListAdapter
 * compares each new list with SubmissionDiffCallback. It matches rows by id and rebinds a row only
 * when its content, liked state or like count changes. onBindViewHolder first fills the holder
 * through bind, then sets interval click listeners that pass the bound Work to the two constructor
 * callbacks: one for the whole row and one for the like count. Award texts are drawn with vertical
 * LinearGradient shaders set on each TextView's paint.
 */
package com.brivetia.activities.ui.submissions

import android.graphics.LinearGradient
import android.graphics.Shader
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.toColorInt
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.brivetia.activities.R
import com.brivetia.activities.databinding.ItemSubmissionBinding
import com.brivetia.model.Work
import com.brivetia.utils.NumberFormatter
import app.image.loadUrl as loadImage
import com.brivetia.utils.extension.setIntervalClickListener

class SubmissionsAdapter(
    private val onItemClick: (Work) -> Unit,
    private val onItemLikeClick: (Work) -> Unit,
) : ListAdapter<Work, SubmissionsAdapter.SubmissionViewHolder>(SubmissionDiffCallback()) {

    /**
     * The click lambdas capture the Work fetched here, so they are set again on every bind, after
     * bind(), to follow whichever item a recycled holder now shows.
     */
    override fun onBindViewHolder(holder: SubmissionViewHolder, position: Int) {
        val submission = getItem(position)
        holder.bind(submission)

        holder.itemView.setIntervalClickListener {
            onItemClick(submission)
        }
        holder.binding.tvLikes.setIntervalClickListener {
            onItemLikeClick(submission)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SubmissionViewHolder {
        val binding = ItemSubmissionBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return SubmissionViewHolder(binding)
    }

    /**
     * Rows count as the same item when their ids match. Contents are compared with equals and also
     * with liked and likeNum, so a change in either field forces a rebind even if Work's equals
     * ignores it.
     */
    class SubmissionDiffCallback : DiffUtil.ItemCallback<Work>() {
        override fun areItemsTheSame(
            oldItem: Work,
            newItem: Work
        ): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: Work,
            newItem: Work
        ): Boolean {
            return oldItem == newItem && oldItem.liked == newItem.liked && oldItem.likeNum == newItem.likeNum
        }
    }

    class SubmissionViewHolder(
        internal val binding: ItemSubmissionBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        private fun bindAwardLevel(work: Work, view: TextView) {
            // Only the level strings "1", "2" and "3" get a label and a gradient. Any other value,
            // including null, hides the view, so a non-empty level such as "4" is first made
            // VISIBLE by bind and then hidden here.
            when (work.award?.level) {
                "1" -> setAwardLevelTextWithGradient(
                    view,
                    R.string.prize_1,
                    intArrayOf("#FFD8B1".toColorInt(), "#FF6044".toColorInt())
                )

                "2" -> setAwardLevelTextWithGradient(
                    view,
                    R.string.prize_2,
                    intArrayOf(
                        "#E5DCFF".toColorInt(),
                        "#8559FF".toColorInt()
                    )
                )

                "3" -> setAwardLevelTextWithGradient(
                    view,
                    R.string.prize_3,
                    intArrayOf("#9FE5FF".toColorInt(), "#1B85FF".toColorInt())
                )

                else -> {
                    view.visibility = View.GONE
                }
            }
        }

        private fun setAwardLevelTextWithGradient(
            view: TextView,
            @StringRes textRes: Int,
            colors: IntArray
        ) {
            view.setText(textRes)
            setTextGradient(view, colors)
        }

        /**
         * The gradient runs from y=0 down to one text-size height, and CLAMP holds the end color
         * past that point. For example, at textSize 42px the two colors blend over pixels 0 to 42.
         * Because the shader is set on the paint, it colors the glyphs, not the background.
         */
        private fun setTextGradient(view: TextView, colors: IntArray) {
            val shader = LinearGradient(
                0f, 0f, 0f, view.textSize,
                colors,
                null,
                Shader.TileMode.CLAMP
            )
            view.paint.shader = shader
        }

        fun bind(work: Work) {

            work.creation.let {

                if (it != null) {
                    // A missing width or height defaults to 0. The ratio is applied only when both
                    // are positive, so a 1080x1920 cover gives "H,1080:1920", and the image height
                    // is derived from its width.
                    val w = it.size?.width ?: 0
                    val h = it.size?.height ?: 0
                    if (w > 0 && h > 0) {
                        binding.ivSubmission.layoutParams =
                            (binding.ivSubmission.layoutParams as ConstraintLayout.LayoutParams).also { lp ->
                                lp.dimensionRatio = "H,$w:$h"
                            }
                    }
                    // When creation is null the image is cleared, though a recycled holder may
                    // keep the previous ratio.
                    Glide.with(binding.ivSubmission)
                        .load(it.coverUri)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .override(w, h)
                        .centerCrop()
                        .into(binding.ivSubmission)
                } else {
                    Glide.with(binding.ivSubmission).clear(binding.ivSubmission)
                }

            }

            // 设置头像
            if (work.creator?.avatar.isNullOrEmpty()) {
                binding.ivAvatar.setImageResource(com.brivetia.activities.R.drawable.icsvg_user_default)
            } else {
                // A non-empty avatar URL goes to loadImage, which is also passed the default
                // drawable.
                binding.ivAvatar.loadImage(
                    work.creator?.avatar,
                    com.brivetia.activities.R.drawable.icsvg_user_default
                )
            }

            // 设置用户名
            binding.tvUsername.text = work.creator?.nickName ?: ""

            // 设置点赞数
            binding.tvLikes.text = NumberFormatter.formatCount(work.likeNum)

            // 设置描述内容和标题
            binding.tvTitle.text = work.detail
            // The title is GONE when detail is null or empty, so it takes no space in the row.
            binding.tvTitle.visibility = if (work.detail.isNullOrEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }

            // 设置点赞状态图标
            binding.tvLikes.setCompoundDrawablesWithIntrinsicBounds(
                if (work.liked) com.brivetia.activities.R.drawable.icsvg_liked else com.brivetia.activities.R.drawable.icsvg_unlike,
                0,
                0,
                0
            )

            // 设置奖项信息
            val hasName = !work.award?.name.isNullOrEmpty()
            // The award container shows when either a name or a level is present, and each child
            // view is then shown according to its own flag.
            val hasLevel = !work.award?.level.isNullOrEmpty()

            binding.awardContainer.visibility =
                if (hasName || hasLevel) View.VISIBLE else View.GONE

            // 设置奖项信息
            binding.tvAward.visibility =
                if (hasName) View.VISIBLE else View.GONE
            binding.tvAward.text = work.award?.name
            // The award name always gets the same fixed gradient, whatever the level.
            setTextGradient(
                binding.tvAward,
                intArrayOf("#FFEDB3".toColorInt(), "#EE9C0D".toColorInt())
            )
            // This visibility is set before bindAwardLevel runs, which may change it back to GONE.
            binding.tvAwardLevel.visibility =
                if (hasLevel) View.VISIBLE else View.GONE

            // 根据等级设置不同的文字和渐变色
            bindAwardLevel(work, binding.tvAwardLevel)
        }
    }
}
