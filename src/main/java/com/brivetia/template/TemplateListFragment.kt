/*
 * Shows a paged, pull-to-refresh list of templates for one category, loading pages through a view
 * model and drawing them with an inner adapter. initData shows a ten-row skeleton and requests the
 * first page, while refresh and load-more gestures request a reset or the next page. The observer
 * replaces or appends items, hides the skeleton and settles the refresh layout. It also saves
 * whether more data exists in the view model's state, so initView can restore that flag when the
 * view is rebuilt. Row and shadow-layout clicks record an event, then open login or the template
 * tool.
 */
package com.brivetia.template

import app.adapter.click.addItemChildClickListener as addOnDebouncedChildClick
import app.adapter.click.setItemClickListener as setOnDebouncedItemClick
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import com.brivetia.base.ui.BaseFrameFragment2
import com.brivetia.base.ui.weiget.CommonViewEmpty
import com.brivetia.base.ui.weiget.CommonViewError
import com.brivetia.model.TemplateList
import com.brivetia.navigation.navController
import com.brivetia.network.viewmodel.TemplateViewmodel
import com.brivetia.template.databinding.FragmentTemplateListBinding
import com.brivetia.template.databinding.ItemTemplateBinding
import com.brivetia.utils.AppPreferences
import com.brivetia.utils.PackageUtils
import com.brivetia.utils.ToastUtils
import app.image.loadImage
import tracking.trackEvent

@SensorsDataIgnoreTrackAppViewScreen
class TemplateListFragment : BaseFrameFragment2<FragmentTemplateListBinding>() {

    companion object {
        /**
         * Stores the category id under "categoriesId", the key the lazy categoriesId property
         * reads back; a null id is stored as null.
         */
        fun newInstance(categoriesId: String?): TemplateListFragment {
            val args = Bundle()
            args.putString("categoriesId", categoriesId)
            val fragment = TemplateListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private val mTemplateViewmodel: TemplateViewmodel by viewModels()

    // 模板分类ID
    private val categoriesId: String? by lazy {
        arguments?.getString("categoriesId")
    }

    private val mTemplateAdapter: TemplateAdapter by lazy {
        TemplateAdapter()
    }

    private var skeletonScreen: SkeletonScreen? = null

    /**
     * Template ids already reported as exposed, kept for the fragment's lifetime rather than the
     * view's. Items with a null id all share one null entry, so only the first of them is
     * reported.
     */
    private val mTemplateTrackEventList: MutableList<String?> by lazy { mutableListOf() }

    /**
     * 错误页提示
     */
    private val errorDataView by lazy {
        CommonViewError(mContext).apply {
            // Converts 160 dp to pixels with rounding; at density 1.5 this is (240 + 0.5).toInt()
            // = 240.
            seMarginTop((160 * PackageUtils.application.resources.displayMetrics.density + 0.5f).toInt())
            // Retry reruns initData, which shows the skeleton again and requests the list from the
            // start.
            setOnRetryListener {
                initData()
            }
        }
    }

    /**
     * 空缺页提示
     */
    private val emptyDataView by lazy {
        CommonViewEmpty(mContext).apply {
            seMarginTop((160 * PackageUtils.application.resources.displayMetrics.density + 0.5f).toInt())
        }
    }

    override fun initData() {
        // The skeleton shows ten placeholder rows from item_template until the first success or
        // failure in initObserver hides it.
        skeletonScreen = Skeleton.bind(mBinding.rvTemplateList)
                .adapter(mTemplateAdapter)
                .load(R.layout.item_template)
                .count(10)
                .show()
        // 获取模板列表
        mTemplateViewmodel.getTemplatesList(categoriesId, true)
    }

    override fun initListener() {
        mBinding.srlTemplateRefresh.setOnRefreshListener {
            // Refresh passes true and load-more passes false; the observer then uses
            // templatesListPage == 0 to decide between replacing and appending.
            mTemplateViewmodel.getTemplatesList(categoriesId, true)
        }
        mBinding.srlTemplateRefresh.setOnLoadMoreListener {
            mTemplateViewmodel.getTemplatesList(categoriesId, false)
        }
        // 列表点击事件
        mTemplateAdapter.setOnDebouncedItemClick { _, _, position ->
            mTemplateAdapter.getItem(position)?.let {
                trackEvent("templates_element_click") {
                    put("element_name", "template_${it.scene_name}")
                }
                // The click is tracked before the login check, so logged-out taps are still
                // recorded.
                if (!AppPreferences.isLoggedIn()){
                    navController().navigateToLoginFromMain()
                    return@setOnDebouncedItemClick
                }
                // Missing id, scene or name fields are passed as empty strings.
                navController().navigateToTemplateTool(it.id ?: "",it.scene ?: "",it.scene_name ?: "")
            }
        }

        // shadowLayout点击事件
        mTemplateAdapter.addOnDebouncedChildClick(R.id.shadowLayout) { _, _, position ->
            mTemplateAdapter.getItem(position)?.let {
                // Same handling as the row click, so a tap on the shadow layout acts like a tap on
                // the row.
                trackEvent("templates_element_click") {
                    put("element_name", "template_${it.scene_name}")
                }
                if (!AppPreferences.isLoggedIn()){
                    navController().navigateToLoginFromMain()
                    return@addOnDebouncedChildClick
                }
                navController().navigateToTemplateTool(it.id ?: "",it.scene ?: "",it.scene_name ?: "")
            }

        }
    }

    override fun initObserver() {
        // The second lambda handles a successful response and the third a failure; the first is
        // left empty.
        mTemplateViewmodel.templatesListLiveData.observe(
            viewLifecycleOwner,
            { },
            {
                // Page 0 replaces the list, and an empty first page shows the empty view.
                if (mTemplateViewmodel.templatesListPage == 0) {
                    mTemplateAdapter.submitList(it?.templates)
                    if (mTemplateAdapter.itemCount == 0){
                        mTemplateAdapter.stateView = emptyDataView
                    }
                } else {
                    mTemplateAdapter.addAll(it?.templates.orEmpty())
                }
                // With 20 items shown and a total of 20, loading stops. A null total counts as 0,
                // so any item count ends paging.
                if (mTemplateAdapter.itemCount >= (it?.total ?: 0)) {
                    // Saved in the view model so initView can reapply the no-more-data flag after
                    // the view is recreated.
                    mTemplateViewmodel.saveState("isNoMoreData", true)
                    mBinding.srlTemplateRefresh.finishLoadMoreWithNoMoreData()
                } else {
                    mTemplateViewmodel.saveState("isNoMoreData", false)
                }
                // Nulling the skeleton after hiding it means later responses do not hide it again.
                skeletonScreen?.hide()
                skeletonScreen = null
                mBinding.srlTemplateRefresh.finishRefresh()
                mBinding.srlTemplateRefresh.finishLoadMore()
            },
            {
                // The error view replaces the list only when nothing is shown; if items are
                // already loaded they stay, and only the toast appears.
                if (mTemplateAdapter.itemCount == 0) {
                    mTemplateAdapter.stateView = errorDataView
                }
                skeletonScreen?.hide()
                skeletonScreen = null
                ToastUtils.show(it.msg)
                mBinding.srlTemplateRefresh.finishRefresh()
                mBinding.srlTemplateRefresh.finishLoadMore()
            }
        )
    }

    override fun initView() {
        // 恢复 SmartRefreshLayout 的 setNoMoreData 状态
        val isNoMoreData = mTemplateViewmodel.getState<Boolean>("isNoMoreData")
        if (isNoMoreData == true) {
            // Posting defers setNoMoreData until after the current layout pass; the check inside
            // skips it if the view has already gone.
            mBinding.srlTemplateRefresh.post {
                // Fragment 可能已经销毁或正在被销毁，跳过这次调用
                if (!isViewAttached() || view == null) return@post
                mBinding.srlTemplateRefresh.setNoMoreData(true)
            }
        }

        mBinding.rvTemplateList.adapter = mTemplateAdapter
        // Needed for the empty and error views set in initObserver to be displayed.
        mTemplateAdapter.isStateViewEnable = true
    }

    /**
     * 模板列表适配
     */
    inner class TemplateAdapter :
        BaseQuickAdapter<TemplateList.Template, TemplateAdapter.VH>() {
        /**
         * By default the holder inflates its item binding into parent without attaching it.
         */
        inner class VH(parent: ViewGroup, val binding: ItemTemplateBinding = ItemTemplateBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
            return VH(parent)
        }

        /**
         * Exposure is tracked on bind, so items are reported as they scroll into view. An 800x600
         * cover gets CENTER_CROP, while a 600x800 cover, or a missing size (0 versus 0), gets
         * CENTER_INSIDE.
         */
        override fun onBindViewHolder(holder: VH, position: Int, item: TemplateList.Template?) {
            // 模板曝光
            if (item?.id !in mTemplateTrackEventList) {
                mTemplateTrackEventList.add(item?.id)
                trackEvent("templates_element_exposure") {
                    put("element_name", "template_${item?.scene_name}")
                }
            }

            // 宽＞高,图片 centerCrop 铺满，否则 centerInside
            when {
                (item?.creation?.size?.width ?: 0) > (item?.creation?.size?.height ?: 0) -> holder.binding.ivTemplateImage.scaleType =
                    ImageView.ScaleType.CENTER_CROP
                else -> holder.binding.ivTemplateImage.scaleType = ImageView.ScaleType.CENTER_INSIDE
            }
            // 模板图片
            holder.binding.ivTemplateImage.loadImage(item?.creation?.coverGif)
            // 模板名称
            holder.binding.tvTemplateName.text = item?.scene_name
            // 模板标签
            holder.binding.ivTemplateTag.loadImage(item?.tag)
        }
    }

    override fun onDestroyView() {
        // The adapter is lazy on the fragment and outlives the view; initView attaches it again
        // when the view is rebuilt.
        mBinding.rvTemplateList.adapter = null // 释放 adapter 引用
        // The skeleton is bound to the destroyed RecyclerView, so it is dropped here and initData
        // creates a new one.
        skeletonScreen = null
        super.onDestroyView()
    }
}
