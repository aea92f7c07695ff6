/*
 * Hosts three child list fragments in a ViewPager2 under a tab strip, and offers a submit button
 * that opens an anchored dialog with two submission paths. mTitle and mFragments are matched by
 * index: the navigator adapter builds one title per entry in mTitle, and tapping title i switches
 * the pager to page i. The submit path first requires login. One branch navigates straight to my
 * creations. The other picks a video, checks its MIME type, size and duration, and only then
 * navigates with the chosen Uri.
 */
package com.brivetia.inspiration

import android.content.Context
import android.graphics.Typeface
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import app.media.picker.pickMedia
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator as PageChangeListener
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter as PagerAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView as PageScrollListener
import app.ids.ColorIds
import com.brivetia.R.string as StringRes
import tracking.trackEvent
import dimens.dp
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.brivetia.base.ui.adapter.ViewPager2Adapter
import com.brivetia.base.ui.mvvm.BaseMVVMFragment
import com.brivetia.base.ui.mvvm.BaseMVVMViewModel
import com.brivetia.base.ui.view.LinePagerIndicator
import com.brivetia.inspiration.databinding.FragmentInspirationListBinding
import com.brivetia.inspiration.databinding.FragmentInspirationRootBinding
import com.brivetia.navigation.navController
import com.brivetia.utils.AppPreferences
import com.brivetia.utils.ColorResolver
import com.brivetia.utils.ToastUtils
import com.brivetia.utils.VideoUtils
import com.brivetia.utils.extension.MimeUtils
import com.brivetia.utils.extension.bindMagicIndicator
import com.brivetia.utils.extension.setIntervalClickListener
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

class InspirationRootFragment : BaseMVVMFragment<FragmentInspirationRootBinding, BaseMVVMViewModel>() {

    /**
     * Order must match mFragments, since title i selects page i. It is lazy because getString
     * needs the fragment attached to a context.
     */
    private val mTitle: List<String> by lazy {
        listOf(
            getString(StringRes.inspiration_tab_inspiration),
            getString(StringRes.inspiration_tab_short_film),
            getString(StringRes.inspiration_tab_tutorials)
        )
    }
    /**
     * Pages in the same index order as mTitle; the count of this list and of mTitle should stay
     * equal.
     */
    private val mFragments: List<BaseMVVMFragment<FragmentInspirationListBinding, BaseMVVMViewModel>> by lazy {
        listOf(
            InspirationFragment.newInstance(),
            ShortFilmFragment.newInstance(),
            TutorialsFragment.newInstance()
        )
    }
    /**
     * Built on childFragmentManager and this fragment's lifecycle, so the page fragments are owned
     * by and live within this fragment.
     */
    private val vp2Adapter by lazy {
        ViewPager2Adapter(
            childFragmentManager,
            lifecycle,
            mFragments
        )
    }

    override fun initView() {
        commonNavigator()
        mBinding.vp2Inspiration.adapter = vp2Adapter
        // Turns off ViewPager2's own saved-state handling, so the current page and the adapter's
        // saved fragment state are not restored on recreation.
        mBinding.vp2Inspiration.isSaveEnabled = false
    }

    override fun initObserver() {

    }

    /**
     * Builds the tab navigator, installs it on the indicator view, then binds the pager so swipes
     * move the selected title and the line indicator.
     */
    private fun commonNavigator(): CommonNavigator {
        val commonNavigator = CommonNavigator(mContext)
        commonNavigator.setLeftPadding(10.dp)
        commonNavigator.setRightPadding(10.dp)
        commonNavigator.adapter = object : PagerAdapter() {
            override fun getCount(): Int = mTitle.size

            override fun getTitleView(context: Context, i: Int): PageScrollListener {
                val simplePagerTitleView = ColorTransitionPagerTitleView(context)
                simplePagerTitleView.text = mTitle[i]
                simplePagerTitleView.textSize = 14f
                simplePagerTitleView.setTypeface(null, Typeface.BOLD)
                simplePagerTitleView.normalColor = ColorResolver.getColor(ColorIds.trans50)
                simplePagerTitleView.selectedColor = ColorResolver.getColor(ColorIds.c_white)
                // Jumps directly to the matching page with no smooth-scroll animation.
                simplePagerTitleView.setOnClickListener { mBinding.vp2Inspiration.setCurrentItem(i, false) }

                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): PageChangeListener {
                return LinePagerIndicator(context).apply {
                    lineHeight = 3.dp
                    roundRadius = 3.dp
                    setColors(ColorResolver.getColor(ColorIds.gradient_start), ColorResolver.getColor(ColorIds.gradient_end))
                    mode = 1
                }
            }

        }
        // The navigator must be set on the indicator before the pager is bound to it.
        mBinding.tbTemplateTobIndicator.navigator = commonNavigator
        mBinding.vp2Inspiration.bindMagicIndicator(mBinding.tbTemplateTobIndicator)
        return commonNavigator
    }

    override fun initListener() {
        // Logged-out users are tracked and sent to login instead of seeing the dialog; submit runs
        // only when logged in.
        mBinding.slSubmit.setIntervalClickListener {
            if (!AppPreferences.isLoggedIn()) {
                "login_page_exposure".trackEvent { put("refer_element", "explore_submit") }
                navController().navigateToLogin()
                return@setIntervalClickListener
            }
            submit()
        }
    }

    private fun submit() {
        // 埋点
        "submit_click".trackEvent { put("submit_position", "explore_submit") }

        // The dialog layout's two text views are looked up on bind. Each click records its own
        // confirm type, runs its action and dismisses the dialog. The dialog is aligned to
        // dialogAncher at bottom-left.
        CustomDialog.show(object : OnBindView<CustomDialog>(LayoutIds.dialog_inspiration_submit) {
            private var submitInspirationView: TextView? = null
            private var submitShortFilmView: TextView? = null

            override fun onBind(dialog: CustomDialog?, view: View?) {
                submitInspirationView = view?.findViewById(ViewIds.tvSubmitInspiration)
                submitShortFilmView = view?.findViewById(ViewIds.tvSubmitShortFilm)
                submitInspirationView?.setOnClickListener {
                    // 埋点
                    "submit_confirm_click".trackEvent { put("submit_confirm_type", "submit_inspiration") }
                    submitInspiration()
                    dialog?.dismiss()
                }
                submitShortFilmView?.setOnClickListener {
                    // 埋点
                    "submit_confirm_click".trackEvent { put("submit_confirm_type", "submit_shortfilm") }
                    submitShortFilm()
                    dialog?.dismiss()
                }
            }
        }).setAlignBaseViewGravity(mBinding.dialogAncher, Gravity.BOTTOM or Gravity.LEFT)
    }

    private fun submitInspiration() {
        navController().navigateToMyCreations()
    }

    private fun submitShortFilm() {
        // The callback receives the picked video's Uri and hands it to the validation chain.
        pickMedia(ActivityResultContracts.PickVisualMedia.VideoOnly) { uri ->
            handleShortFilmUri(uri)
        }
    }

    /**
     * Checks run in order: format, then size, then duration. The first failure shows its toast and
     * returns, so navigation happens only when every check passes.
     */
    private fun handleShortFilmUri(uri: Uri) {
        // 格式限制不对
        MimeUtils.getMimeType(uri)?.let { mimeType ->
            if (!arrayOf("video/mp4").contains(mimeType)) {
                ToastUtils.showText(getString(StringRes.inspiration_submitted_failed_video_format))
                return
            }
        }
        // 大小限制不对
        if (VideoUtils.getFileSize(uri) / (1024 * 1024.0) > 50.0) {
            ToastUtils.showText(getString(StringRes.inspiration_submitted_failed_video_size))
            return
        }
        // 时长限制不对
        if ((VideoUtils.getVideoDuration(uri) ?: 0f) > 600000) {
            ToastUtils.showText(getString(StringRes.inspiration_submitted_failed_video_duration))
            return
        }
        // Reached only after format, size and duration all pass.
        navController().navigateToSubmitInspirationUri(uri)
    }
}
