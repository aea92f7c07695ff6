/*
 * Sets up two dialog libraries once at app start through androidx App Startup: it gives the popup
 * mask a translucent black, initializes DialogX and turns its debug mode on only in debuggable
 * builds. It then makes Material style, light theme and cancelable dialogs the global defaults.
 */
package com.brivetia.utils.startup

import android.content.Context
import android.content.pm.ApplicationInfo
import androidx.core.content.ContextCompat
import androidx.startup.Initializer
import com.kongzue.dialogx.DialogX
import com.kongzue.dialogx.style.MaterialStyle
import app.ids.ColorIds
import com.lxj.xpopup.XPopup as PopupBuilder

class DialogXStartup : Initializer<Unit> {
    companion object {
        const val TAG = "DialogXStartup"
    }

    override fun create(context: Context) {
        // 设置 PopupBuilder 使用的颜色
        PopupBuilder.setMaskColor(
            ContextCompat.getColor(context, ColorIds.trans80Black)
        )

        DialogX.init(context)
        // Any exception while reading the flags leaves debug mode off.
        DialogX.DEBUGMODE = try {
            (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        } catch (_: Exception) {
            false
        }

        DialogX.globalStyle = MaterialStyle.style()
        DialogX.globalTheme = DialogX.THEME.LIGHT
        DialogX.cancelable = true
    }

    /**
     * No dependencies, so App Startup may run this before or after other initializers.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = listOf()
}
