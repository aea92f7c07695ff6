/*
 * Shows a positioned popup with a permission title and message, spanning the full screen width.
 * The library inflates the layout from getImplLayoutId, and onCreate then fills the text views
 * through a lazily bound binding.
 */
package com.brivetia.utils.permission

import android.annotation.SuppressLint
import android.content.Context
import com.lxj.xpopup.core.PositionPopupView
import com.brivetia.utils.LayoutIds
import com.brivetia.utils.ScreenUtils
import com.brivetia.utils.databinding.DialogPermissionPromptBinding

@SuppressLint("ViewConstructor")
class PermissionPromptDialog(
    context: Context,
    val title: String,
    val content: String
) : PositionPopupView(context) {

    /**
     * Binding is deferred until first access in onCreate, after popupImplView has been inflated.
     */
    private val mBinding: DialogPermissionPromptBinding by lazy {
        DialogPermissionPromptBinding.bind(popupImplView)
    }

    private fun initView() {
        mBinding.tvTitle.text = title
        mBinding.tvMessage.text = content
    }

    override fun getImplLayoutId(): Int = LayoutIds.dialog_permission_prompt

    override fun getPopupWidth(): Int = ScreenUtils.getScreenWidth()

    override fun onCreate() {
        super.onCreate()
        initView()
    }

    companion object
}
