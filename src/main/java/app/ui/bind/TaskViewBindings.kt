/*
 * Binding functions copy a task's state, type, prompts and settings onto single Android views.
 * Each one sets visibility first and returns early when the view ends up hidden. Three resolver
 * functions decide the image views by counting prompts that have non-null content against a
 * threshold of three. For a character task that is not upscaled, the image list shows at three or
 * fewer image/material prompts and the cover above three. startProgressAnimation drives a
 * 60-second view animator whose frames go to onProgressAnimationUpdate. The functions are
 * top-level and are exposed to Java under the TaskViewBindings class name.
 */
@file:JvmName("TaskViewBindings")

package app.ui.bind

import android.animation.ValueAnimator
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import listener.ClickCallback
import app.ids.ColorIds
import app.image.loadDrawableRes
import app.image.loadImage
import app.image.loadImageFull

import com.brivetia.base.ui.view.ClickURLSpan
import com.brivetia.creatortool.DrawableRes
import com.brivetia.creatortool.StringRes
import com.brivetia.creatortool.adapter.ImgsAdapter
import com.brivetia.creatortool.util.ImageDecoration
import com.brivetia.model.Creation
import com.brivetia.model.ModelBean
import com.brivetia.model.ModelVersion
import com.brivetia.model.PlanType
import com.brivetia.model.PromptType
import com.brivetia.model.ScheduleMode
import com.brivetia.model.Task
import com.brivetia.model.TaskState
import com.brivetia.model.TaskType
import com.brivetia.utils.PackageUtils

// 仅在任务成功且标识含 "512" 时显示并可用
fun bindDownloadButton(
    view: Button,
    state: TaskState?,
    type: TaskType?,
    modelVersion: String?
) {
    // 增强任务不展示
    if (type == TaskType.UPSCALE) {
        view.visibility = View.GONE
        return
    }
    if (state == TaskState.CANCELED) {
        view.visibility = View.GONE
        return
    }
    if (state != TaskState.SUCCESS) {
        view.visibility = View.GONE
        return
    }
    // A null version falls through and shows the button; only a non-null version lacking "512"
    // hides it. For example, "x512" stays visible and "x1080" is hidden.
    if (modelVersion != null && !modelVersion.contains("512")) {
        view.visibility = View.GONE
        return
    }
    view.visibility = View.VISIBLE
    // Only the visible path touches isEnabled; every hidden return leaves the previous enabled
    // state as it was.
    view.isEnabled = true
}

// 首张图片（或图像提示词）作为封面加载
fun loadFirstImagePrompt(view: ImageView, task: Task?) {
    // The return inside run exits the whole function, so a null task only hides the view.
    val t = task ?: run {
        view.visibility = View.GONE
        return
    }
    // Cover visibility copies resolveUpscaleVisibility, so the cover appears only for character
    // tasks that are upscaled or have more than three image/material prompts.
    view.visibility = if(resolveUpscaleVisibility(t) == View.VISIBLE){
        View.VISIBLE
    } else{
        View.GONE
    }
    if (view.visibility == View.GONE)return

    // Takes the first image or material prompt whose content is non-null; the result is null when
    // none exists and is still passed to loadImage.
    val firstImg = t.input?.prompts
        ?.filter { it.type == PromptType.IMAGE || it.type == PromptType.MATERIAL }
        ?.firstNotNullOfOrNull {
            it.content
        }
    // The corner is 4 dp rounded half up: at density 2.75, 11.0 + 0.5 truncates to 11 px.
    view.loadImage(firstImg) {
        setCenterCrop(true)
        setRounded(true)
        // 将逻辑像素转换为实际像素
        setCornerRadius((4 * PackageUtils.application.resources.displayMetrics.density + 0.5f).toInt())
        setSizeMultiplier(0.5f)
    }
}

// 动画更新时推进进度条（起点偏移 10）
fun onProgressAnimationUpdate(pb: ProgressBar, anim: ValueAnimator) {
    // Frames that arrive after the bar has left the window are ignored.
    if (pb.isAttachedToWindow) {
        // The value is scaled by max - 15 and shifted by 10. With max 100, a value of 0 gives 10
        // and a value of 1 gives 95, so the bar never reads empty or full.
        val value = (anim.animatedValue as Float * (pb.max - 15)).toInt() + 10
        pb.progress = value
    }
}

// 副标题状态（队列等）
fun bindStateSubtitle(
    view: TextView,
    state: TaskState?,
    callback: ClickCallback?,
    planType: PlanType?
) {
    // Shown for the waiting states, failed and canceled; hidden for processing, success and a null
    // state.
    val subtitleVisible = when (state) {
        TaskState.PREPARATION, TaskState.CREATED, TaskState.QUEUEING, TaskState.SCHEDULING, TaskState.FAILED,TaskState.CANCELED -> true
        else -> false
    }
    view.visibility = if (subtitleVisible) View.VISIBLE else View.GONE
    // 使文本中的链接可点击
    view.highlightColor = android.graphics.Color.TRANSPARENT
    view.movementMethod = LinkMovementMethod.getInstance()

    val text = when (state) {
        TaskState.PREPARATION, TaskState.CREATED, TaskState.QUEUEING, TaskState.SCHEDULING -> {
            // Only the free plan gets the clickable upgrade prefix; any other plan, including a
            // null planType, gets plain text.
            if(planType== PlanType.FREE) {
                // 构建可点击的StringBuilder
                val spannableStringBuilder = SpannableStringBuilder()

                // 创建链接部分
                val text1 = ClickURLSpan(
                    "",
                    ContextCompat.getColor(view.context, ColorIds.blue)
                ) {onUpgradeLinkClicked(callback,it)}

                spannableStringBuilder.apply {
                    // 添加链接部分
                    val start = length
                    append(ContextCompat.getString(view.context, StringRes.c_state_upgrade1))
                    // The span runs from the old length to the new one, so only the first appended
                    // string is clickable and the trailing text is not.
                    setSpan(
                        text1,
                        start,
                        length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )

                    // 添加其余文本
                    append(ContextCompat.getString(view.context, StringRes.c_state_queue_free_upgrade))
                }
                // 创建最终的SpannedString
                SpannedString(spannableStringBuilder)
            }else{
                ContextCompat.getString(view.context, StringRes.c_state_queue_vip_upgrade)
            }
        }

        TaskState.FAILED-> {
            // 失败
            ContextCompat.getString(view.context, StringRes.c_state_failed_desc)
        }
        TaskState.CANCELED-> {
            // 已取消
            ContextCompat.getString(view.context, StringRes.c_state_canceled_subtitle)
        }
        else -> ""
    }
    // States with no subtitle set an empty string, so a reused view keeps no old text.
    view.text=text
}

/**
 * The tap goes to the callback with a null argument; nothing happens when the callback is null.
 */
private fun onUpgradeLinkClicked(callback: ClickCallback?, url: String) {
    callback?.onClick(null)
}

// 视频数量展示（多视频任务）
fun bindVideoCount(view: TextView, state: TaskState?, videoCounts: Int?) {
    val show = when (state) {
        // Needs more than one video in a shown state; a null count is treated as 0 and hides the
        // view.
        TaskState.PREPARATION, TaskState.CREATED, TaskState.QUEUEING, TaskState.SCHEDULING, TaskState.PROCESSING,TaskState.FAILED,TaskState.CANCELED -> (videoCounts?:0) > 1
        else -> false
    }
    view.visibility = if (show) View.VISIBLE else View.GONE
    if (!show) return
    val tip = ContextCompat.getString(view.context, StringRes.c_state_videos)
    // The template's format specifier receives videoCounts. It is only reached when the count is
    // above 1.
    val text = String.format(tip, videoCounts)
    view.text=text
}

// 角色任务图片超过 3 张时显示
fun updateImageVisibility(v: ImageView, task: Task?) {
    val t = task ?: run {
        v.visibility = View.GONE
        return
    }
    // Uses the image-only rule, which can differ from the cover's image-plus-material rule.
    v.visibility = resolveCharacterVisibility(t)
}

fun resolveCharacterVisibility(
    task: Task
): Int {
    if(task.state== TaskState.FAILED){
        return View.GONE
    }
    // Only character tasks qualify, and failed tasks are hidden first.
    if (TaskType.CHARACTER2VIDEO != task.originTaskType) return View.GONE
    // 增强任务不展示
    if (TaskType.UPSCALE == task.type) {
        return  View.GONE
    } else {
        // 非增强任务：图片超过 3 张时展示
        val imgCount = task.input?.prompts
            ?.filter { it.type == PromptType.IMAGE }
            ?.mapNotNull { it.content }?.size?:0
        return if (imgCount > 3) View.VISIBLE else View.GONE
    }
}

fun resolveUpscaleVisibility(
    task: Task
): Int {
    if (task.state == TaskState.FAILED) return View.GONE
    // Unlike resolveCharacterVisibility, an upscale task is shown here and material prompts count
    // toward the threshold.
    if (task.originTaskType != TaskType.CHARACTER2VIDEO) return View.GONE
    // 角色任务中的增强任务始终展示
    if (TaskType.UPSCALE == task.type) return View.VISIBLE

    val imgCount = task.input?.prompts
        ?.filter { it.type == PromptType.IMAGE || it.type == PromptType.MATERIAL }
        ?.mapNotNull { it.content }?.size ?: 0
    // Strictly more than three: 4 prompts show the view, 3 hide it.
    return if (imgCount > 3) View.VISIBLE else View.GONE
}

// 图片提示词列表（角色/首尾帧/图生视频：最多 3 张）
fun bindImageList(recyclerView: RecyclerView, task: Task?) {
    val t = task ?: run {
        recyclerView.visibility = View.GONE
        return
    }
    recyclerView.visibility = resolveListVisibility(t)
    if (recyclerView.visibility == View.GONE) return

    val imgUrls = t.input?.prompts
        ?.filter { it.type == PromptType.IMAGE || it.type == PromptType.MATERIAL }
        ?.mapNotNull { it.content }

    // The divider depends on originTaskType; the !! throws if the drawable lookup returns null.
    val drawableRes = ContextCompat.getDrawable(
        recyclerView.context,
        if (TaskType.CHARACTER2VIDEO == t.originTaskType) DrawableRes.ic_divider_ref else DrawableRes.ic_divider_img
    )!!
    val decoration = ImageDecoration(drawableRes)
    // Removing index 0 before adding keeps one decoration across rebinds, assuming that slot holds
    // the previously added one.
    if (recyclerView.itemDecorationCount > 0) {
        recyclerView.removeItemDecorationAt(0)
    }
    recyclerView.addItemDecoration(decoration)

    // The list is null when input or prompts are missing. The cast expects the adapter set below
    // to be an ImgsAdapter.
    if (imgUrls == null) {
        if (recyclerView.adapter != null) {
            (recyclerView.adapter as ImgsAdapter).submitList(null)
        }
        return
    }

    // The first bind creates the adapter with the list; later binds reuse it through submitList.
    if (recyclerView.adapter == null) {
        recyclerView.adapter = ImgsAdapter(imgUrls)
    } else {
        (recyclerView.adapter as ImgsAdapter).submitList(imgUrls)
    }
}

fun resolveListVisibility(
    task: Task
): Int {
    // 失败的任务不展示
    if (task.state == TaskState.FAILED) return View.GONE
    // 增强任务不展示
    if (TaskType.UPSCALE == task.type) return View.GONE
    // 仅展示角色/首尾帧/图生视频
    if (TaskType.CHARACTER2VIDEO != task.originTaskType && TaskType.IMG2VIDEO != task.originTaskType && TaskType.HEADTAILIMG2VIDEO != task.originTaskType) return View.GONE

    val imgCount = task.input?.prompts
        ?.filter { it.type == PromptType.IMAGE  || it.type==PromptType.MATERIAL}
        ?.mapNotNull { it.content }?.size?:0
    // This is the reverse of resolveUpscaleVisibility's threshold, so for a non-upscale character
    // task exactly one of the list and the cover is visible. Zero prompts still show an empty
    // list.
    return if (imgCount > 3) View.GONE else View.VISIBLE
}

// 状态展示（除成功外）
fun bindStateText(view: TextView, state: TaskState?) {
    // Success and null states hide the view but still set c_empty below.
    val show = when (state) {
        TaskState.PREPARATION, TaskState.CREATED, TaskState.QUEUEING, TaskState.SCHEDULING,TaskState.PROCESSING,TaskState.FAILED,TaskState.CANCELED -> true
        else -> false
    }
    view.visibility = if (show) View.VISIBLE else View.GONE
    val text = when (state) {
        TaskState.PREPARATION, TaskState.CREATED, TaskState.QUEUEING, TaskState.SCHEDULING -> {
            StringRes.c_state_queue
        }
        TaskState.PROCESSING -> {
            StringRes.c_state_processing
        }
        TaskState.FAILED-> {
            StringRes.c_state_failed
        }
        TaskState.CANCELED-> {
            StringRes.c_state_canceled
        }
        else -> StringRes.c_empty
    }
    // setText receives a string resource id, not a literal.
    view.setText(text)
}

// 错峰模式标签
fun bindNoPeakVisibility(tv: TextView, task: Task?) {
    // A null task, settings or mode all give false and hide the tag.
    val isNoPeak = task?.settings?.scheduleMode == ScheduleMode.NOPEAK
    tv.visibility = if (isNoPeak) View.VISIBLE else View.GONE
}

// 图片张数（角色任务）
fun bindImageCount(
    view: TextView,
    task: Task?
) {
    val t = task ?: run {
        view.visibility = View.GONE
        return
    }
    // Visibility follows the image-only count, but the text below counts images plus materials: 4
    // images and 1 material display "5".
    view.visibility = resolveCharacterVisibility(t)

    if (view.visibility == View.GONE)return

    val imgUrls = t.input?.prompts
        ?.filter { it.type == PromptType.IMAGE ||  it.type==PromptType.MATERIAL }
        ?.mapNotNull { it.content }

    // The view is only visible when more than three image prompts exist, so prompts are non-null
    // and size is not null here.
    val text = imgUrls?.size.toString()
    view.text=text
}

// 模型版本展示
fun bindModelVersion(view: TextView, modelBean: ModelBean?) {
    view.setText(
        when (modelBean?.modelVersion) {
            ModelVersion.V1_5 -> StringRes.c_model_15
            ModelVersion.V2_0 -> StringRes.c_model_20
            else -> StringRes.c_model_30
        }
    )
}

// 任务类型展示（文本/图片/参考）
fun bindTaskType(view: TextView, task: Task?) {
    view.setText(
        when (task?.originTaskType) {
            TaskType.TEXT2VIDEO -> StringRes.c_type_txt
            TaskType.HEADTAILIMG2VIDEO, TaskType.IMG2VIDEO -> StringRes.c_type_img
            else -> StringRes.c_type_ref
        }
    )
}

// 按钮仅在排队阶段显示
fun bindButtonVisibility(btn: Button, state: TaskState?) {
    btn.visibility = when (state) {
        // Visible only for the four waiting states; processing, terminal and null states hide it.
        TaskState.PREPARATION, TaskState.CREATED, TaskState.QUEUEING, TaskState.SCHEDULING -> View.VISIBLE
        else -> View.GONE
    }
}

// 按钮可见性与可用性
fun bindButtonEnabled(
    btn: Button,
    state: TaskState?,
    type: TaskType?
) {
    if (type == TaskType.UPSCALE) {
        btn.visibility = View.GONE
        return
    }
    btn.visibility = View.VISIBLE
    // An upscale task hides the button; otherwise it stays visible but is disabled while waiting
    // or processing. It is enabled for success, failed, canceled and null.
    btn.isEnabled = when (state) {
        TaskState.PREPARATION, TaskState.CREATED, TaskState.QUEUEING, TaskState.SCHEDULING, TaskState.PROCESSING -> false
        else -> true
    }
}

// Logo 图标
fun bindLogoImage(imageView: ImageView, task: Task?) {
    // Uses the same origin-type grouping as bindTaskType so the logo and the label agree.
    val res = when (task?.originTaskType) {
        TaskType.TEXT2VIDEO ->  DrawableRes.ic_logo_txt
        TaskType.HEADTAILIMG2VIDEO, TaskType.IMG2VIDEO -> DrawableRes.ic_logo_img
        else ->  DrawableRes.ic_logo_ref
    }
    imageView.setImageResource(res)
}

// 加载状态图标与动画
fun bindLoadingIcon(view: ImageView, state: TaskState?) {
    view.visibility = when (state) {
        // Processing, success and null states hide the icon, so no spinner runs for them.
        TaskState.PREPARATION, TaskState.CREATED, TaskState.QUEUEING, TaskState.SCHEDULING,TaskState.FAILED -> View.VISIBLE
        else -> View.GONE
    }
    if (view.visibility == View.GONE) return

    // 清除上一次动画
    view.clearAnimation()

    // The failed case returns after clearAnimation, so the failure icon never spins.
    if(state==TaskState.FAILED){
        view.loadDrawableRes(DrawableRes.ic_task_failed)
        return
    }

    view.loadDrawableRes(DrawableRes.ic_task_loading)

    // Rotates 0 to 359 degrees about the view's centre. Stopping short of 360 avoids a repeated
    // frame when each one-second linear turn restarts forever.
    val rotate = RotateAnimation(
        0f, 359f,
        Animation.RELATIVE_TO_SELF, 0.5f,
        Animation.RELATIVE_TO_SELF, 0.5f
    ).apply {
        duration = 1000
        repeatCount = Animation.INFINITE
        interpolator = LinearInterpolator()
    }
    view.startAnimation(rotate)
}

// 封面图
fun bindCoverImage(iv: ImageView, creation: Creation?, state: TaskState?) {
    // Both branches use 16 dp corners, blur radius 25, sampling 8 and the same placeholder/error
    // shape. Waiting and processing states use the builder loader; every other state, including
    // null, uses loadImageFull.
    val cover = creation?.coverUri
    when (state) {
        TaskState.PREPARATION, TaskState.CREATED, TaskState.QUEUEING, TaskState.SCHEDULING, TaskState.PROCESSING -> {
            // 进行中：圆角 + 模糊加载
            iv.loadImage(cover) {
                setRounded(true)
                setCornerRadius((16 * PackageUtils.application.resources.displayMetrics.density + 0.5f).toInt())
                setUseBlur(true)
                setRadius(25)
                setSampling(8)
                setPlaceholder(DrawableRes.shape_c16_sbg2)
                setErrorResourceId(DrawableRes.shape_c16_sbg2)
            }
        }
        else -> {
            // 终态：带圆角+模糊变换
            val context = iv.context
            // At density 3, 48 + 0.5 truncates to 48 px. It becomes a float and is turned back to
            // an int when passed.
            val radius = (16 * PackageUtils.application.resources.displayMetrics.density + 0.5f).toInt().toFloat()
            // This value is the blur strength and is passed as the radius argument; the corner
            // size goes through cornerRadius.
            val blur=25
            iv.loadImageFull(
                cover,
                placeholderResourceId = DrawableRes.shape_c16_sbg2,
                errorResourceId = DrawableRes.shape_c16_sbg2,
                radius = blur,
                sampling = 8,
                useBlur = true,
                cornerRadius = radius.toInt()
            )
        }
    }
}

// 文本提示词
fun bindTextPrompt(view: TextView, task: Task?, type: TaskType?) {
    // The first TEXT prompt's content, which is null when there is no task, no input or no text
    // prompt.
    val text = task?.input?.prompts?.firstOrNull { it.type == PromptType.TEXT }?.content
    view.text=text

    val isEmpty = text.isNullOrEmpty()
    // 增强任务不显示文本
    view.visibility = if (type == TaskType.UPSCALE || isEmpty) View.GONE else View.VISIBLE
}

// 进度条（处理中动画）
fun startProgressAnimation(pb: ProgressBar, state: TaskState?) {
    // 仅在处理中显示
    pb.animate().cancel()
    // Cancelling first stops an earlier run from a rebind; any state other than processing leaves
    // the bar hidden.
    pb.visibility = if (state == TaskState.PROCESSING) View.VISIBLE else View.GONE
    if (pb.visibility == View.GONE) return

    // One linear 60-second pass. The progress is set only through the update listener, not by the
    // animator's own properties.
    pb.animate()
        .setDuration(60_000)              // 60 秒
        .setInterpolator(LinearInterpolator())
        .setUpdateListener {
            // Each frame is routed through onProgressAnimationUpdate, which applies the 10-point
            // offset and the attachment check.
            onProgressAnimationUpdate(pb,it)
        }
        .start()
}
