/*
 * Builds and shows a DialogX custom dialog from the settings held in a CustomDialogBuilder. A
 * caller fills the builder's fields, then calls showWith, which creates a factory and passes the
 * builder to showDialog. showDialog shows the layout and registers an onBind callback that reads
 * the builder to set text, hide empty parts, apply gradient and text colours and wire the three
 * clicks. Each click handler dismisses the dialog, then runs the builder's callback, then reports
 * the click to the Sensors Data tracker. After show returns, showDialog applies cancelable, width
 * and mask colour, and runs the caller's block last.
 */
package com.brivetia.base.ui.dialog

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import app.resources.LayoutIds
import app.resources.ViewIds
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.lihang.ShadowLayout
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.brivetia.utils.ColorResolver
import com.brivetia.utils.ScreenUtils
import com.brivetia.utils.extension.setGradientColors
import app.ids.ColorIds

class CustomDialogFactory {
    companion object

    /**
     * block receives the dialog after the builder's cancelable, width and mask colour are set, so
     * anything it sets on those same properties wins.
     */
    fun showDialog(builder: CustomDialogBuilder, block: CustomDialog.() -> Unit): CustomDialog {
        val dialog = CustomDialog.show(object : OnBindView<CustomDialog>(LayoutIds.layout_custom_dialog){
            override fun onBind(dialog: CustomDialog, v: View) {

                val rootLayout  = v.requireViewById<ShadowLayout>(ViewIds.rootContainer)
                val tvTitle = v.requireViewById<TextView>(ViewIds.tv_dialog_title)
                val tvMessage = v.requireViewById<TextView>(ViewIds.tv_dialog_message)

                val leftLayout = v.requireViewById<ShadowLayout>(ViewIds.btn_dialog_left)
                val tvLeft = v.requireViewById<TextView>(ViewIds.tv_dialog_left)

                val rightLayout = v.requireViewById<ShadowLayout>(ViewIds.btn_dialog_right)
                val tvRight = v.requireViewById<TextView>(ViewIds.tv_dialog_right)

                val ivClose  = v.requireViewById<ImageView>(ViewIds.ivDialogClose)

                tvTitle.text = builder.title
                tvMessage.text = builder.message
                tvLeft.text = builder.leftText
                tvRight.text = builder.rightText

                // A null or empty string hides its view, so a dialog with only rightText set shows
                // a single button. The close icon appears only when closeCallback is set.
                tvTitle.isVisible = !builder.title.isNullOrEmpty()
                tvMessage.isVisible = !builder.message.isNullOrEmpty()
                leftLayout.isVisible = !builder.leftText.isNullOrEmpty()
                rightLayout.isVisible = !builder.rightText.isNullOrEmpty()
                ivClose.isVisible = builder.closeCallback != null
                // Without messageGravity the layout's own gravity is kept.
                builder.messageGravity?.let {
                    tvMessage.gravity = it
                }

                // The colour list is handled by size. One colour is passed twice and two are
                // passed as given. Three or more use only the first three with the fixed 45
                // argument, so [a, b, c, d] drops d. A null or empty list leaves the layout as it
                // is. Both buttons below follow the same rule.
                builder.rootCorners?.let { list ->
                    val l = list.takeIf { it.isNotEmpty() } ?: return@let
                    when (l.size) {
                        1 -> rootLayout.setGradientColor(l[0],l[0])
                        2 -> rootLayout.setGradientColor(l[0],l[1])
                        else -> {
                            rootLayout.setGradientColor(45,l[0],l[1],l[2])
                        }
                    }
                }

                builder.leftButtonCorners?.let { list ->
                    val l = list.takeIf { it.isNotEmpty() } ?: return@let
                    when (l.size) {
                        1 -> leftLayout.setGradientColor(l[0],l[0])
                        2 -> leftLayout.setGradientColor(l[0],l[1])
                        else -> {
                            leftLayout.setGradientColor(45,l[0],l[1],l[2])
                        }
                    }
                }

                builder.rightButtonCorners?.let { list ->
                    val l = list.takeIf { it.isNotEmpty() } ?: return@let
                    when (l.size) {
                        1 -> rightLayout.setGradientColor(l[0],l[0])
                        2 -> rightLayout.setGradientColor(l[0],l[1])
                        else -> {
                            rightLayout.setGradientColor(45,l[0],l[1],l[2])
                        }
                    }
                }



                // Clicks are set on the text views, not on the ShadowLayout containers around
                // them.
                tvLeft.setOnClickListener {
                    onLeftClicked(dialog,builder,it)
                }

                tvRight.setOnClickListener {
                    onRightClicked(dialog,builder,it)
                }

                ivClose.setOnClickListener {
                    onCloseClicked(dialog,builder,it)
                }


                // A single colour sets a plain text colour. Two or more are passed whole to
                // setGradientColors.
                builder.rightTextColors?.let {
                    list ->
                    val colors = list.takeIf { it.isNotEmpty() } ?: return@let
                    if (colors.size == 1){
                        tvRight.setTextColor(colors[0])
                    }else{
                        tvRight.setGradientColors(colors)
                    }
                }

                // A null or empty leftTextColors returns from onBind here, so anything placed
                // after these lines would be skipped in that case.
                val leftTextColors = builder.leftTextColors?.takeIf { it.isNotEmpty() } ?: return
                if (leftTextColors.size == 1){
                    tvLeft.setTextColor(leftTextColors[0])
                }else{
                    tvLeft.setGradientColors(leftTextColors)
                }
            }

            // The callback is read before dismissing and then run with the clicked view, and the
            // tracking call comes last. The left and right handlers follow the same order.
            private fun onCloseClicked(dialog: CustomDialog,builder: CustomDialogBuilder,view: View){
                val callback = builder.closeCallback
                dialog.dismiss()
                callback?.invoke(view)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }

            private fun onLeftClicked(dialog: CustomDialog,builder: CustomDialogBuilder,view: View){
                val callback = builder.leftCallback
                dialog.dismiss()
                callback?.invoke(view)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }

            private fun onRightClicked(dialog: CustomDialog,builder: CustomDialogBuilder,view: View){
                val callback = builder.rightCallback
                dialog.dismiss()
                callback?.invoke(view)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }

        })

        // These settings go on the dialog returned by show, after onBind was registered.
        dialog.setCancelable(builder.cancelable)
        dialog.setBkgInterceptTouch(true)
        dialog.setWidth(builder.width)
        dialog.setMaskColor(builder.maskColor)
        block.invoke(dialog)

        return dialog
    }

    /**
     * Holds the mutable settings that showDialog reads. A field left null either hides the part it
     * describes or leaves it unchanged.
     */
    class CustomDialogBuilder{

        var title : CharSequence? = null
        var message : CharSequence? = null


        var rootCorners : IntArray? = null

        // 按钮装饰
        var leftButtonCorners : IntArray? = null
        var rightButtonCorners : IntArray? = null

        // 按钮文案
        var leftText : CharSequence? = null
        var rightText : CharSequence? = null


        // 按钮点击回调
        var leftCallback : ((View) -> Unit)? = null
        var rightCallback : ((View) -> Unit)? = null
        var closeCallback : ((View) -> Unit)? = null

        // 按钮文字渐变色
        var leftTextColors : IntArray? = null
        var rightTextColors : IntArray? = null


        // 消息文案居中方式
        var messageGravity : Int? = null

        /**
         * This is taken once, when the builder is created. On a 1080-pixel-wide screen it is 1080
         * × 0.75 = 810.
         */
        var width:Int = (ScreenUtils.getScreenWidth() * 0.75f).toInt()
        var cancelable : Boolean = true

        // 遮罩颜色
        var maskColor : Int = ColorResolver.getColor(ColorIds.trans80Black)

        /**
         * Each with-function returns the same builder, so calls can be chained before showWith.
         */
        fun withLeftCallback(block: (View) -> Unit) = apply {
            leftCallback = block
        }

        fun withCloseCallback(block: (View) -> Unit) = apply {
            closeCallback = block
        }


        fun withRightCallback(block: (View) -> Unit) = apply {
            rightCallback = block
        }

        /**
         * A new factory is created on every call, and the default block changes nothing.
         */
        fun showWith(block: CustomDialog.() -> Unit = {}) = CustomDialogFactory().showDialog(this,block)
    }
}
