/*
 * Drives the action row under the video player, made of the recreate, submit, favourite and HD
 * buttons that are looked up once from rootView. Showing or hiding recreate or submit restyles the
 * submit button and recomputes the favourite button's width, so favourite stretches to fill the
 * row only when both are gone. The recreate click checks login, logs an interaction event and, by
 * task type, shows a dialog or navigates to a creation tool. The HD click checks login, logs, then
 * runs a coroutine in the fragment's view lifecycle scope and records a create_video_click event
 * whatever the outcome. Callers must set each listener and visibility after construction, because
 * init only styles the buttons from the layout's starting visibility.
 */
package com.brivetia.videoplayer.util

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.brivetia.base.ui.dialog.CustomDialogFactory
import com.brivetia.base.ui.view.IconTextButton
import com.brivetia.model.Task
import com.brivetia.model.TaskType
import com.brivetia.navigation.navController
import com.brivetia.network.ViduApi
import com.brivetia.utils.AppPreferences
import com.brivetia.videoplayer.VideoPlayerDrawableIds
import com.brivetia.videoplayer.VideoPlayerFragment
import com.brivetia.videoplayer.VideoPlayerViewIds
import tracker.TrackerProvider
import app.ids.DrawableIds
import app.ids.StringRes
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch
import tracking.trackEvent
import app.tracking.SensorsAnalytics

/**
 * All four views are fetched with requireViewById when the object is built, which throws if an id
 * is absent, so rootView must already hold the inflated layout.
 */
class VideoPlayerFunctionViewManager(private val rootView: View) {
    private val recreateButton: IconTextButton =
        rootView.requireViewById(VideoPlayerViewIds.recreateButton)
    private val submitButton: IconTextButton =
        rootView.requireViewById(VideoPlayerViewIds.submitButton)
    private val favouriteButton: VoteButton =
        rootView.requireViewById(VideoPlayerViewIds.favouriteButton)
    private val hd360Button: ImageView = rootView.requireViewById(VideoPlayerViewIds.hd360Button)

    /**
     * Both calls read the visibility the layout declares, so the first styling matches the XML
     * until a setter changes it.
     */
    init {
        setupFavouriteButtonBackground()
        updateButtonBackgrounds()
    }

    /**
     * Height is 48dp turned into pixels and truncated by toInt, for example 48 × 2.75 = 132 px.
     */
    private fun setupFavouriteButtonBackground() {
        val context = rootView.context

        // 设置收藏按钮的高度为48dp
        favouriteButton.layoutParams.height = (48 * context.resources.displayMetrics.density).toInt()

        // 根据Recreate按钮和Submit按钮的可见性设置宽度
        updateFavouriteButtonWidth()

        // 设置文字颜色为白色
        favouriteButton.setTextColor(android.R.color.white)

        // 设置背景样式
        val favBg = context.resources.getDrawable(
            VideoPlayerDrawableIds.fav_bg, null
        )
        favouriteButton.background = favBg
    }


    /**
     * The submit button's look depends only on whether recreate is visible, not on its own
     * visibility: with recreate shown it gets submit_bg and the white icon, otherwise it takes
     * recreate_bg and the dark icon.
     */
    private fun updateButtonBackgrounds() {
        val context = rootView.context

        // 根据Recreate按钮的可见性决定其他按钮的样式
        if (recreateButton.visibility == View.VISIBLE) {
            // Recreate按钮显示时
            recreateButton.background = context.resources.getDrawable(
                VideoPlayerDrawableIds.recreate_bg, null
            )

            submitButton.background = context.resources.getDrawable(
                VideoPlayerDrawableIds.submit_bg, null
            )
            submitButton.setTextColor(android.R.color.white)
            submitButton.setIcon(DrawableIds.ic_videoplayer_submit_white)
        } else {
            // Recreate按钮隐藏时，Submit按钮使用recreate_bg背景
            submitButton.background = context.resources.getDrawable(
                VideoPlayerDrawableIds.recreate_bg, null
            )
            submitButton.setTextColor(android.R.color.black)
            submitButton.setIcon(DrawableIds.ic_videoplayer_submit)
        }

        // Every visibility change routed through this method also resizes the favourite button.
        updateFavouriteButtonWidth()
    }

    /**
     * 更新收藏按钮的宽度
     * 当Recreate按钮和Submit按钮都隐藏时，favouriteButton自适应（权重为1）
     * 当按钮显示时，favouriteButton的宽度改为固定宽度114dp
     */
    private fun updateFavouriteButtonWidth() {
        val context = rootView.context
        // The cast needs the favourite button's parent to be a LinearLayout; any other parent
        // throws ClassCastException.
        val params = favouriteButton.layoutParams as LinearLayout.LayoutParams

        // 如果Recreate或Submit按钮显示，设置为固定宽度，否则自适应
        if (recreateButton.visibility == View.VISIBLE || submitButton.visibility == View.VISIBLE) {
            // Weight 0 makes the LinearLayout use this fixed size, for example 114 × 3.0 = 342 px.
            params.width = (114 * context.resources.displayMetrics.density).toInt()
            params.weight = 0f
        } else {
            // Width 0 with weight 1 gives favourite all the space the row has left once recreate
            // and submit are both gone.
            params.width = 0
            params.weight = 1f
        }

        // Assigning layoutParams again asks for a new layout pass, so the new size is applied.
        favouriteButton.layoutParams = params
    }

    /**
     * Callers use this to attach their own state and listeners to the favourite button.
     */
    fun getFavouriteButton(): VoteButton = favouriteButton


    /**
     * Unlike the recreate and submit setters, this one does not restyle or resize anything.
     */
    fun setFavouriteButtonVisible(visible: Boolean) {
        favouriteButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setHd360ButtonVisible(visible: Boolean) {
        hd360Button.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * The task may be null; a null task matches neither typed branch and falls through to the
     * final creator-tool navigation.
     */
    fun setOnRecreateButtonClickListener(
        fragment: VideoPlayerFragment,
        task: Task?,
        creationId: String,
        traceId: String
    ) {
        recreateButton.setOnButtonClickListener(View.OnClickListener {
            if (AppPreferences.isLoggedIn()) {
                // A missing "source" argument becomes an empty string before it is mapped to a
                // position.
                val source = fragment.arguments?.getString("source") ?: ""
                // 1. interaction_type: 固定为“recreate”
                // 2. interaction_position: 根据 source 映射
                // 3. creation_id: 当前视频的 creation_id
                // 记录 interaction 事件（recreate）
                trackEvent("interaction") {
                    put("creation_id", creationId)
                    put("interaction_type", "recreate")
                    put("interaction_position", getPositionBySource(source))
                    put("trace_id", traceId)
                }

                // The order of the checks decides the route: MATERIAL shows a dialog, SCENE and
                // SCENE2 open the template tool, and every other type opens the creator tool.
                if (task?.type == TaskType.MATERIAL) {
                    // 使用CustomDialogFactory创建一个CustomDialogBuilder实例
                    val customDialogBuilder =
                        CustomDialogFactory.CustomDialogBuilder().apply {
                            title = null
                            message =
                                fragment.requireContext().getString(StringRes.video_player_material_info)
                            rightText = fragment.requireContext().getString(StringRes.video_player_material_button)
                            leftText = null
                            // The dialog cannot be cancelled and has no left button, so the only
                            // way out is the right button, which navigates.
                            cancelable = false
                            withRightCallback {
                                fragment.navController().navigateToCreatorToolWithTask(
                                    getTaskType(task), task
                                )
                            }
                        }


                    // 显示自定义对话框
                    customDialogBuilder.showWith()

                } else if (task?.type == TaskType.SCENE || task?.type == TaskType.SCENE2) {
                    // 获取来源参数，默认为空字符串
                    val source = fragment.arguments?.getString("source") ?: ""
                    // Defaults to 1. For example, a subscriber coming from MINE_FRAGMENT whose
                    // task has sampleCount 4 sends 4, while the same user coming from any other
                    // source sends 1.
                    var sampleCount: Int = 1

                    // 当来源是"MINE_FRAGMENT"或"MY_SHORT_FILM_FRAGMENT"且用户为订阅用户时，使用任务设置中的sampleCount
                    if ((source == "MINE_FRAGMENT" || source == "MY_SHORT_FILM_FRAGMENT") && AppPreferences.isSubscribed()) {
                        // Reaching this branch means task.type matched, so task is non-null here
                        // and its settings are read directly.
                        sampleCount = task.settings?.sampleCount ?: 1
                    }

                    // 如果是场景任务，直接从视频播放器启动模板工具页面，传递creationId和sampleCount
                    fragment.navController().navigateToTemplateToolFromVideo(
                        task.scene ?: "",
                        task.input?.prompts,
                        task.settings?.aspectRatio,
                        creationId, // 传递creationId
                        sampleCount // 传递sampleCount参数
                    )
                } else {
                    fragment.navController()
                        .navigateToCreatorToolWithTask(getTaskType(task), task)
                }
            } else {
                // A logged-out user gets only this exposure event and the login screen; no
                // interaction event is recorded.
                trackEvent("login_page_exposure") {
                    put("refer_element", "explore_detail_recreate")
                }
                fragment.navController().navigateToLoginFromVideoPlayer()
            }
            // Runs after either branch, once the handler's own work is done.
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        })
    }

    fun setOnSubmitButtonClickListener(listener: View.OnClickListener) {
        // A later call replaces the earlier listener.
        submitButton.setOnButtonClickListener(listener)
    }

    fun setRecreateButtonVisible(visible: Boolean) {
        // Visibility has to be set first, because updateButtonBackgrounds reads it to choose the
        // styles.
        recreateButton.visibility = if (visible) View.VISIBLE else View.GONE

        // 使用updateButtonBackgrounds方法来更新两个按钮的背景样式
        updateButtonBackgrounds()
        updateFavouriteButtonWidth()
    }


    // Submit按钮可见性控制
    fun setSubmitButtonVisible(visible: Boolean) {
        // Changing submit's visibility changes the favourite width, but not submit's own style,
        // which follows recreate's visibility.
        submitButton.visibility = if (visible) View.VISIBLE else View.GONE

        // 使用updateButtonBackgrounds方法来更新两个按钮的背景样式
        updateButtonBackgrounds()
        updateFavouriteButtonWidth()
    }

    /**
     * Unlike the recreate handler, this one takes a non-null task and uses the plain
     * setOnClickListener.
     */
    fun setupHd360ButtonClickListener(
        fragment: VideoPlayerFragment,
        task: Task,
        creationId: String,
        api: ViduApi,
        traceId: String
    ) {
        // The login check runs on each click; a logged-out user is sent to login instead.
        hd360Button.setOnClickListener(View.OnClickListener {
            // Logged-out clicks return before any tracking, including the auto-track call at the
            // end.
            if (!AppPreferences.isLoggedIn()) {
                fragment.navController().navigateToLoginFromVideoPlayer()
                return@OnClickListener
            }
            val source = fragment.arguments?.getString("source") ?: ""
            // 调用 DeeplinkTracker.track 方法
            TrackerProvider.getInstance().getDeeplinkTracker().track(task.id, creationId)
            // 1. interaction_type: 固定为“hd”
            // 2. interaction_position: 根据 source 映射
            // 3. creation_id: 当前视频的 creation_id
            // 记录 interaction 事件（hd）
            trackEvent("interaction") {
                put("creation_id", creationId)
                put("interaction_type", "hd")
                put("interaction_position", getPositionBySource(source))
                put("trace_id", traceId)
            }
            // The coroutine is tied to the fragment's view lifecycle, so destroying the view
            // cancels it, and that cancellation lands in the CancellationException catch below.
            fragment.viewLifecycleOwner.lifecycleScope.launch {
                var isSuccess = false
                var failReason = ""
                try {
                    // 直接传参 creationId
                    hd(task, creationId, api, fragment)
                    // Set only if hd returns without throwing.
                    isSuccess = true
                    fragment.navController().navigateToCreatorToolWithTask()
                } catch (e: CancellationException) {
                    // 用户取消操作，不需要显示错误提示
                    failReason = "用户取消"
                } catch (e: Exception) {
                    // Credit shortage is recognised only by this exact message text; any other
                    // message, or a null one, leads to the generic toast.
                    if (e.message == "Not enough credits") {
                        failReason = "没积分"
                        fragment.showCreditInsufficientDialog()
                    } else {
                        // fail_reason records the exception message, or "unknown" when it has
                        // none.
                        failReason = e.message ?: "unknown"
                        e.toString()
                        Toast.makeText(
                            rootView.context, StringRes.error_unknown, Toast.LENGTH_SHORT
                        ).show()
                    }
                }
                // 获取追踪器实例
                val tracker = SensorsAnalytics
                // 构建create_video_click埋点数据
                val properties = org.json.JSONObject()
                // Most of these properties are fixed values that mark the event as an upscale
                // click; the rest come from the task.
                properties.put("click_page", "upscale")
                properties.put("non_peak_mode", false)
                properties.put("sample_count", 1)
                // image_count counts the source images of the first IMAGE prompt and is 0 when
                // there are no prompts or no image prompt.
                val firstPrompt = task.input?.prompts?.filter { it.type == com.brivetia.model.PromptType.IMAGE  }?.firstOrNull()
                properties.put("image_count", firstPrompt?.srcImgs?.size ?: 0)
                // org.json drops a key whose value is null, so task settings that are unset leave
                // their property out.
                properties.put("style", task.settings?.style)
                properties.put(
                    "movement_amplitude", task.settings?.movementAmplitude
                )
                properties.put("aspect_ratio", task.settings?.aspectRatio)
                properties.put("duration", task.settings?.duration)
                properties.put("resolution", task.settings?.resolution)
                properties.put("model_version", task.settings?.modelVersion)
                properties.put("limited_trial", false)
                // Uses the content of the first TEXT prompt, which may be null.
                properties.put(
                    "prompt", task.input?.prompts?.filter { it.type == com.brivetia.model.PromptType.TEXT }?.firstOrNull()?.content
                )
                properties.put("is_enhance_prompt", false)
                properties.put("is_inspire_me", false)
                // This runs after the try/catch, so the event is sent on success, on cancellation
                // and on failure alike.
                properties.put("is_success", isSuccess)
                properties.put("fail_reason", failReason)
                properties.put("task_id", task.id)
                properties.put("task_type", "upscale")
                properties.put("inspriation_id", "")
                // 记录事件
                tracker.trackEventWithProperties("create_video_click", properties)
            }
            // Called right after launch, before the coroutine has finished.
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        })
    }

}
