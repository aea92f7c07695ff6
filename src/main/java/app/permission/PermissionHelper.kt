/*
 * Requests Android runtime permissions through XXPermissions and may show a prompt popup while the
 * system request is pending. The storage and camera requests build localized title and body text,
 * then go through showPromptAndRequest. That method shows the popup only in the domestic case and
 * dismisses it from the result callback. Each request path returns true at once when the
 * permissions are already granted.
 */
package app.permission

import android.Manifest
import com.lxj.xpopup.XPopup as PopupBuilder
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.brivetia.utils.ActivityStack
import com.brivetia.utils.AppInitializer
import com.brivetia.utils.PackageUtils
import com.brivetia.utils.permission.PermissionPromptDialog
import androidx.fragment.app.FragmentActivity

internal object PermissionHelper {
    fun requestStoragePermission(callBack: (Boolean) -> Unit) {
        val title = PackageUtils.application.getString(com.brivetia.R.string.video_player_write_permission_title)
        val content = PackageUtils.application.getString(com.brivetia.R.string.video_player_write_permission_content)
        showPromptAndRequest(
            title = title,
            content = content,
            list = listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
            callBack = callBack
        )
    }

    fun requestCameraPermission(callBack: (Boolean) -> Unit) {
        // The camera title is formatted with the app name.
        val title = PackageUtils.application.getString(
            com.brivetia.R.string.permission_camera_title,
            PackageUtils.getAppName()
        )
        val content = PackageUtils.application.getString(com.brivetia.R.string.permission_camera_desc)
        showPromptAndRequest(
            title = title,
            content = content,
            list = listOf(Manifest.permission.CAMERA),
            callBack = callBack
        )
    }

    fun showPromptAndRequest(
        title: String,
        content: String,
        list: List<String>,
        callBack: (Boolean) -> Unit
    ) {
        // Already granted: report true at once and show no popup.
        if (hasPermissions(list)) {
            callBack.invoke(true)
            return
        }

        val topActivity = ActivityStack.topActivity
        var view: BasePopupView? = null
        // The prompt appears only when AppInitializer reports a domestic setup; otherwise view
        // stays null and only the system request runs.
        if (AppInitializer.getIsDomestic()) {
            view = PopupBuilder.Builder(topActivity)
                .setShadowBg(false)
                .setAnimation(PopupAnimation.TranslateFromTop)
                .setDismissOnBack(true)
                .asCustom(PermissionPromptDialog(topActivity!!, title, content))
                .show()
        }

        requestPermissions(list) {
            callBack.invoke(it)
            // Dismissal comes after the callback, and view?.dismiss does nothing when no popup was
            // shown.
            view?.dismiss()
        }
    }

    fun requestPermissions(list: List<String>, callBack: (Boolean) -> Unit) {
        // 已授予则直接回调
        if (hasPermissions(list)) {
            callBack.invoke(true)
            return
        }

        XXPermissions.with(ActivityStack.topActivity as FragmentActivity)
            .permission(list)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    // allGranted is false when only some of the requested permissions were
                    // granted, so a partial grant reports false.
                    callBack.invoke(allGranted)
                }

                override fun onDenied(
                    permissions: MutableList<String>,
                    doNotAskAgain: Boolean
                ) {
                    // Any denial reports false, including when doNotAskAgain is set.
                    callBack.invoke(false)
                }
            })
    }

    /**
     * Checks against the application context, so no activity is needed.
     */
    fun hasPermissions(permissions: List<String>): Boolean {
        return XXPermissions.isGranted(
            PackageUtils.application,
            permissions
        )
    }

}
