package com.brivetia.template

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.ids.ColorIds
import app.ids.StringRes
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter as AbsPageAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator as PageChangeListener
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView as PageScrollListener
import tracking.trackEvent
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle
import com.brivetia.base.ui.BaseFrameFragment2
import com.brivetia.base.ui.view.LinePagerIndicator
import com.brivetia.base.ui.weiget.CommonViewEmpty
import com.brivetia.base.ui.weiget.CommonViewError
import com.brivetia.model.TemplateCategories
import com.brivetia.network.viewmodel.TemplateViewmodel
import com.brivetia.template.databinding.FragmentTemplateRootBinding
import com.brivetia.utils.ColorResolver
import com.brivetia.utils.MultiPageControlManager
import com.brivetia.utils.ToastUtils
import com.brivetia.utils.extension.bindMagicIndicator
import com.brivetia.utils.extension.dp2px
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

@SensorsDataFragmentTitle(title = "templates")
class TemplateRootFragment : BaseFrameFragment2<FragmentTemplateRootBinding>() {

    private val mTemplateViewmodel by viewModels<TemplateViewmodel>()

    private val mCategoryData = mutableListOf<TemplateCategories.Category>()

    private var mViewPager2Adapter: ViewPager2Adapter?=null

    private var mCommonNavigator: CommonNavigator? = null

    private var errorDataView: CommonViewError? = null

    private var emptyDataView: CommonViewEmpty? = null

    private var mMultiPageControlManager: MultiPageControlManager? = null

    private fun commonNavigator(): CommonNavigator = CommonNavigator(mContext).apply {
        leftPadding = 10.dp2px()
        rightPadding = 10.dp2px()
        adapter = object : AbsPageAdapter() {

            override fun getTitleView(context: Context, position: Int): PageScrollListener {
                return ColorTransitionPagerTitleView(context).apply {
                    text = mCategoryData[position].name
                    textSize = 14f
                    setTypeface(null, Typeface.BOLD)
                    normalColor =
                        ColorResolver.getColor(ColorIds.trans50)
                    selectedColor =
                        ColorResolver.getColor(ColorIds.c_white)
                    setOnClickListener { view ->
                        mBinding.vp2Template.setCurrentItem(position, false)
                        SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    }
                }
            }

            override fun getCount(): Int {
                return mCategoryData.size
            }

            override fun getIndicator(context: Context): PageChangeListener {
                return LinePagerIndicator(context).apply {
                    setLineHeight(3.dp2px())
                    setRoundRadius(3.dp2px())
                    setColors(
                        ColorResolver.getColor(ColorIds.gradient_start),
                        ColorResolver.getColor(ColorIds.gradient_end)
                    )
                    mode = 1
                }
            }
        }
    }.also {
        // Attaching the navigator and binding the pager here means commonNavigator() needs
        // mBinding to exist, so it only runs from initView.
        mBinding.tbTemplateTobIndicator.navigator = it
        mBinding.vp2Template.bindMagicIndicator(mBinding.tbTemplateTobIndicator)
    }

    override fun initData() {
        mTemplateViewmodel.getTemplateCategories()
    }

    override fun initListener() {
        mBinding.vp2Template.registerOnPageChangeCallback(onPageChangeCallback)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initObserver() {
        mTemplateViewmodel.templateCategoriesLiveData.observe(viewLifecycleOwner, {

        }, {
            // The list is rebuilt in full on every result: position 0 is always the local "all"
            // entry with a null id, so server categories start at position 1.
            mCategoryData.run {
                clear()
                add(
                    TemplateCategories.Category(
                        null,
                        getString(StringRes.template_all)
                    )
                )
                addAll(it?.categories.orEmpty())
            }
            // The tab strip and the pager both read mCategoryData, so both are notified after the
            // list is replaced.
            mMultiPageControlManager?.showContent()
            mCommonNavigator?.apply {
                notifyDataSetChanged()
            }
            mViewPager2Adapter?.notifyDataSetChanged()
        }) {
            // Failure keeps the previous categories and shows the retry view, whose listener calls
            // initData again.
            mMultiPageControlManager?.showRetry()
            ToastUtils.show(it.msg)
        }
    }

    override fun initView() {
        errorDataView = CommonViewError(mContext).apply {
            seMarginTop(180.dp2px())
            setOnRetryListener {
                initData()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
        emptyDataView = CommonViewEmpty(mContext).apply {
            seMarginTop(180.dp2px())
        }
        mMultiPageControlManager =
            MultiPageControlManager().attach(
                viewLifecycleOwner,
                viewGroup = mBinding.flTemplateContent,
                loadingId = null,
                retryId = errorDataView!!,
                emptyId = emptyDataView!!
            )
        // The adapter uses the child manager and the view lifecycle, so page fragments follow this
        // fragment's view rather than the fragment itself.
        mViewPager2Adapter = ViewPager2Adapter(childFragmentManager, viewLifecycleOwner.lifecycle)
        mCommonNavigator = commonNavigator()
        mBinding.vp2Template.adapter = mViewPager2Adapter
    }

    override fun onDestroyView() {
        // Both are released before super so the pager holds no callback or adapter from the
        // destroyed view.
        mBinding.vp2Template.apply {
            unregisterOnPageChangeCallback(onPageChangeCallback)
            adapter = null
        }
        mViewPager2Adapter = null
        mCommonNavigator = null
        errorDataView = null
        emptyDataView = null
        mMultiPageControlManager = null
        super.onDestroyView()
    }

    private val onPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {

        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int,
        ) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            trackEvent("templates_element_click") {
                // Position 0 reports the "all" tab under its localized name.
                put("element_name", "tab_${mCategoryData[position].name}")
            }
        }
    }

    inner class ViewPager2Adapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
        FragmentStateAdapter(fragmentManager, lifecycle) {
        override fun containsItem(itemId: Long): Boolean {
            // With no categories loaded, no saved page fragment is treated as current.
            if (mCategoryData.isEmpty()) return false
            for (item in mCategoryData) {
                // Item ids come from Category.hashCode(), so two categories with equal hash codes
                // share an id; this check must use the same derivation as getItemId or
                // FragmentStateAdapter keeps or drops the wrong page fragments after
                // notifyDataSetChanged.
                if (item.hashCode().toLong() == itemId) {
                    return true
                }
            }
            return false
        }

        /**
         * The "all" entry passes a null id to the list page.
         */
        override fun createFragment(position: Int): Fragment =
            TemplateListFragment.newInstance(mCategoryData[position].id)

        override fun getItemCount(): Int = mCategoryData.size

        /**
         * Must match containsItem above; a position's id changes whenever its category's hash code
         * changes.
         */
        override fun getItemId(position: Int): Long {
            return mCategoryData[position].hashCode().toLong()
        }
    }

}
