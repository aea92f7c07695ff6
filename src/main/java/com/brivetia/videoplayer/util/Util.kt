/*
 * Helpers for the video player screen: they toggle a like through a shared view model and update a
 * button from its result LiveData, reformat server timestamps, map source keys to position
 * strings, and build tag, info and icon views for a FlexboxLayout. The HD path runs inside a
 * coroutine: hd asks for credits through getHDTaskCredits, suspends on the confirm dialog from
 * showAlertBeforeHd, and only after confirmation submits an upscale task through createTask.
 * Closing the dialog cancels the coroutine, so no task is created then. Failures reach the caller
 * as thrown exceptions.
 */
package com.brivetia.videoplayer.util

import app.ids.DrawableIds
import app.ids.StringRes
import app.resources.DimenIds
import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.bumptech.glide.Glide
import com.google.android.flexbox.FlexboxLayout
import com.brivetia.base.ui.dialog.CustomDialogFactory
import com.brivetia.base.ui.view.MarginImageSpan as ArrayConverter
import com.brivetia.base.ui.view.IconTextButton
import com.brivetia.model.ObjectType
import com.brivetia.model.PlanType
import com.brivetia.model.Task
import com.brivetia.model.TaskCredits
import com.brivetia.model.TaskHDRequest
import com.brivetia.model.TaskInput
import com.brivetia.model.TaskSettings
import com.brivetia.model.TaskType
import com.brivetia.model.Vote
import com.brivetia.network.ViduApi
import com.brivetia.network.viewmodel.ExploreViewModel
import com.brivetia.navigation.navController
import com.brivetia.utils.AppPreferences
import com.brivetia.utils.extension.dp2px as dpToPx
import com.brivetia.videoplayer.R
import com.brivetia.videoplayer.VideoPlayerFragment
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.suspendCancellableCoroutine

internal fun vote(
    hasUpVoted: Boolean,
    id: String,
    type: ObjectType,
    button: IconTextButton,
    voteCount: Int,
    mInspirationViewModel: ExploreViewModel,
    viewLifecycleOwner: LifecycleOwner
) {
    // The button stays disabled until one of the handlers below fires, so repeated taps cannot
    // send a second request while one is pending.
    button.setEanbled(false)
    if (hasUpVoted) {
        mInspirationViewModel.unvote(type, id, Vote.LIKE)
    } else {
        mInspirationViewModel.vote(type, id, Vote.LIKE)
    }
    // Each tap observes afresh, so the observers of an earlier tap, with its count and button, are
    // removed first.
    mInspirationViewModel.voteLiveData.removeObservers(viewLifecycleOwner)
    // Both result LiveData are observed whichever call was made. The shown count is derived from
    // the voteCount passed in, not from the response: with voteCount 10, a like shows 11 and an
    // unlike shows 9.
    mInspirationViewModel.voteLiveData
        .observe(
            viewLifecycleOwner,
            { },
            { response ->
                button.setEanbled(true)
                button.setIcon(DrawableIds.ic_like_filled)
                button.setText("${voteCount + 1}")
            },
            {
                // The last handler only re-enables the button, leaving its icon and count
                // unchanged.
                button.setEanbled(true)
            }
        )
    // As with voteLiveData, observers left from earlier taps are removed so only this tap's count
    // and button get updated.
    mInspirationViewModel.unvoteLiveData.removeObservers(viewLifecycleOwner)
    mInspirationViewModel.unvoteLiveData.observe(
        viewLifecycleOwner,
        { },
        { response ->
            button.setEanbled(true)
            button.setIcon(DrawableIds.ic_like_lined)
            button.setText("${voteCount - 1}")
        },
        {
            button.setEanbled(true)
        }
    )
}

/**
 * SimpleDateFormat reads the S field as a count of milliseconds, so a six-digit fraction such as
 * .123456 would be read as 123456 ms and shift the time. The regex cuts any longer fraction to
 * three digits (.123) before parsing. Input that does not match the pattern makes parse throw
 * ParseException instead of returning an empty string.
 */
internal fun formatDateLegacy(input: String): String {
    val inputFormat = SimpleDateFormat(
        "yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'",
        Locale.US
    )
    // The trailing 'Z' is a quoted literal, so the zone has to be set here. The output formatter
    // keeps the device's default zone, so the result is local time.
    inputFormat.timeZone = TimeZone.getTimeZone("UTC")

    val date = inputFormat.parse(input.replace(Regex("(\\.\\d{3})\\d+"), "\$1")) ?: return ""

    val outputFormat = SimpleDateFormat(
        "yyyy.MM.dd HH:mm",
        Locale.US
    )

    return outputFormat.format(date)
}


/**
 * ACTIVE_FRAGMENT and any unknown source both map to an empty string.
 */
internal fun getPositionBySource(source: String): String {
    return when (source) {
        "INSPIRATION_FRAGMENT" -> "explore_detail_inspiration"
        "TUTORIAL_FRAGMENT" -> "explore_detail_tutorial"
        "SHORT_FILM_FRAGMENT" -> "explore_detail_shorfilm"
        "MINE_FRAGMENT" -> "detail_mycreation"
        "MY_SHORT_FILM_FRAGMENT" -> "detail_shortfilm"
        "ACTIVE_FRAGMENT" -> ""
        else -> {
            ""
        }
    }
}


/**
 * The layout params are FlexboxLayout.LayoutParams, so the view must be added to a FlexboxLayout.
 * The fixed height and the end and bottom margins let tags wrap into evenly spaced rows.
 */
internal fun createTopTagView(text: String, context: Context): TextView {
    val topTagView = TextView(context)
    topTagView.apply {
        layoutParams = FlexboxLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            resources.getDimensionPixelSize(R.dimen.height_24)
        ).apply {
            marginEnd = resources.getDimensionPixelSize(R.dimen.spacing_8)
            bottomMargin = resources.getDimensionPixelSize(R.dimen.spacing_8)
        }
        gravity = Gravity.CENTER_VERTICAL
        setPadding(
            resources.getDimensionPixelSize(R.dimen.spacing_12),
            0,
            resources.getDimensionPixelSize(R.dimen.spacing_12),
            0
        )
        setText(text)
        setBackgroundResource(R.drawable.bg_video_top_tag)
        // 0xcc alpha is 204 of 255, which is white at about 80% opacity.
        setTextColor(0xccffffff.toInt())
        textSize = 12f
        typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)
    }
    return topTagView
}

/**
 * Uses the same sizing and margins as createTopTagView, but with secondary text color, centred
 * text and no typeface override.
 */
internal fun createInfoView(text: String, context: Context): TextView {
    val infoView = TextView(context)
    infoView.apply {
        setText(text)
        setTextColor(resources.getColor(R.color.text_secondary, null))
        textSize = 12f
        gravity = Gravity.CENTER
        setBackgroundResource(R.drawable.bg_video_info)
        layoutParams = FlexboxLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            resources.getDimensionPixelSize(R.dimen.height_24)
        ).apply {
            marginEnd = resources.getDimensionPixelSize(R.dimen.spacing_8)
            bottomMargin = resources.getDimensionPixelSize(R.dimen.spacing_8)
        }
        setPadding(
            resources.getDimensionPixelSize(R.dimen.spacing_12),
            0,
            resources.getDimensionPixelSize(R.dimen.spacing_12),
            0
        )
    }
    return infoView
}

/**
 * The fixed square card has rounded corners and no elevation, and it clips the image. Glide loads
 * the URL asynchronously, and Glide.with(view) ties the request to that view.
 */
internal fun createIconView(iconUrl: String, context: Context): View {
    val androidCardView = CardView(context)
    androidCardView.apply {
        layoutParams = FlexboxLayout.LayoutParams(
            resources.getDimensionPixelSize(R.dimen.size_32),
            resources.getDimensionPixelSize(R.dimen.size_32)
        ).apply {
            marginEnd = resources.getDimensionPixelSize(R.dimen.spacing_8)
        }
        radius = resources.getDimension(DimenIds.dp_6)
        cardElevation = 0f
    }

    val iconImageView = android.widget.ImageView(context)
    iconImageView.apply {
        layoutParams = android.view.ViewGroup.LayoutParams(
            android.view.ViewGroup.LayoutParams.MATCH_PARENT,
            android.view.ViewGroup.LayoutParams.MATCH_PARENT
        )
        setBackgroundResource(R.drawable.bg_video_icon)
        scaleType = android.widget.ImageView.ScaleType.CENTER_CROP
    }
    Glide.with(iconImageView)
        .load(iconUrl)
        .into(iconImageView)
    androidCardView.addView(iconImageView)
    return androidCardView
}


/**
 * Both image-to-video types give 1, text-to-video gives 2, and every other type or a null task
 * gives 0.
 */
internal fun getTaskType(task: Task?): Int {
    return when (task?.type) {
        TaskType.IMG2VIDEO, TaskType.HEADTAILIMG2VIDEO -> 1
        TaskType.TEXT2VIDEO -> 2
        else -> 0
    }
}


internal suspend fun hd(task: Task, source: String, viduApi: ViduApi, fragment: VideoPlayerFragment) {
    // A task without settings is priced at a duration of 4. getHDTaskCredits already returns null
    // when canSubmit is not true, so this check covers both a failed request and a refusal.
    val data = getHDTaskCredits(task.settings?.duration ?: 4, viduApi)
    if (true != data?.canSubmit) {
        throw Exception("Not enough credits")
    }
    // Show alert dialog
    suspendCancellableCoroutine<Unit> {
        fragment.showAlertBeforeHd(data.costCredits, {
            it.resume(Unit, null)
        }, {
            it.cancel()
        })
    }
    // The source is sent as the creationId, and the Task that comes back is not used.
    createTask(
        viduApi,
        TaskHDRequest(
            input = TaskInput(
                creationId = source,
            ),
            settings = TaskSettings(
                duration = task.settings?.duration,
                aspectRatio = task.settings?.aspectRatio,
                resolution = "stable"
            ),
            type = TaskType.UPSCALE,
        )
    )
}

/**
 * The right button reads as the confirm text, followed by a credit icon and then the credit
 * amount. The dialog is shown right away, and the callbacks run later, from its buttons.
 */
internal fun VideoPlayerFragment.showAlertBeforeHd(
    credit: Int,
    onConfirm: () -> Unit,
    onCancel: () -> Unit
) {
    val dialog = CustomDialogFactory.CustomDialogBuilder()
    dialog.title = ContextCompat.getString(requireContext(), StringRes.c_hd_upscale_title)
    dialog.message = ContextCompat.getString(requireContext(), StringRes.c_hd_upscale_content)

    val spannableBuilder = SpannableStringBuilder()
    spannableBuilder.append(ContextCompat.getString(requireContext(), StringRes.confirm))
    val length = spannableBuilder.length
    spannableBuilder.append("<img/>") // 用字符占位
    val creditEmbedIcon: Drawable? = ContextCompat.getDrawable(requireContext(), DrawableIds.c_ic_vlalue)
    // The icon bounds are a 14dp square. The !! below throws if the drawable cannot be loaded.
    creditEmbedIcon?.setBounds(
        0.dpToPx(), 0, 14.dpToPx(), 14.dpToPx()
    )
    // The span covers exactly the placeholder characters appended above, from the earlier length
    // to the current end, so the icon is drawn in their place.
    spannableBuilder.setSpan(
        ArrayConverter(
            creditEmbedIcon!!,
            8.dpToPx(),
            4.dpToPx()
        ),
        length,
        spannableBuilder.length,
        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
    )
    spannableBuilder.append("$credit")
    dialog.rightText = SpannedString(spannableBuilder)
    // The dialog takes 75% of the screen width, for example 810 px on a 1080 px screen.
    dialog.width = (resources.displayMetrics.widthPixels * 0.75f).toInt()
    dialog.withRightCallback {
        onConfirm.invoke()
    }
    dialog.withCloseCallback {
        onCancel.invoke()
    }
    dialog.showWith()
}


/**
 * Returns the credits only when the request succeeded and canSubmit is true. Otherwise it returns
 * null, so callers cannot tell a failed request from insufficient credits.
 */
internal suspend fun getHDTaskCredits(duration: Int, viduApi: ViduApi): TaskCredits? {
    val resp = viduApi.taskHDCredits(TaskType.UPSCALE.typeName, duration, "stable")

    if (!resp.isSuccess) {
        return null
    }
    return if (true == (resp.data as TaskCredits?)?.canSubmit) {
        resp.data as TaskCredits?
    } else {
        null
    }

}

/**
 * A failed response throws "Network error", and a successful one without data throws "Server
 * error".
 */
private suspend fun createTask(viduApi: ViduApi, taskHDRequest: TaskHDRequest): Task {
    val resp = viduApi.createTask(taskHDRequest)
    if (!resp.isSuccess) {
        throw Exception("Network error")
    }
    return resp.data ?: throw Exception("Server error")
}


fun VideoPlayerFragment.showCreditInsufficientDialog() {
    val userInfo = AppPreferences.getUserInfo()

    // A null user info is treated like a paid plan and gets the single-button dialog.
    if (userInfo?.subsPlan == PlanType.FREE) {
        val dialog = CustomDialogFactory.CustomDialogBuilder()
        dialog.message = getString(StringRes.out_of_credit_msg_free)
        dialog.leftText = getString(StringRes.dialog_btn_got_it)
        dialog.rightText = getString(StringRes.dialog_btn_upgrade)
        // The upgrade button calls goBack on the fragment's navController.
        dialog.withRightCallback {
            navController(this).goBack()
        }
        dialog.showWith()
    } else {
        val dialog = CustomDialogFactory.CustomDialogBuilder()
        dialog.title = getString(StringRes.out_of_credit)
        dialog.message = getString(StringRes.out_of_credit_pay)
        dialog.rightText = getString(StringRes.dialog_btn_got_it)
        dialog.showWith()
    }

}
