/*
 * Lists the user's creations from UserViewmodel in a refreshable, pageable RecyclerView and opens
 * the submit screen for a chosen item. initView attaches the adapter, initData shows a skeleton
 * and requests the first page, and the refresh layout's listeners request either a fresh page or
 * the next one. The observer merges each result into the adapter, ends the refresh or load-more
 * state and removes the skeleton. A failure shows an error view only when the list is empty.
 * Whether an item is masked and unclickable depends on activityId: isAsset is checked when it is
 * null, isWork otherwise.
 */
package com.brivetia.inspiration.submit

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.adapter.click.setItemClickListener
import com.chad.library.adapter4.BaseQuickAdapter
import com.ethanhua.skeleton.SkeletonScreen
import com.ethanhua.skeleton.Skeleton
import com.brivetia.base.ui.BaseFrameFragment2
import com.brivetia.base.ui.weiget.CommonViewEmpty
import com.brivetia.base.ui.weiget.CommonViewError
import com.brivetia.inspiration.LayoutIds
import com.brivetia.inspiration.databinding.FragmentMyCreationsListBinding
import com.brivetia.inspiration.databinding.ItemMyCreationsBinding
import com.brivetia.model.Creation
import com.brivetia.navigation.navController
import com.brivetia.network.viewmodel.UserViewmodel
import com.brivetia.utils.PackageUtils
import com.brivetia.utils.ToastUtils
import app.image.loadImage

class MyCreationsListFragment : BaseFrameFragment2<FragmentMyCreationsListBinding>() {

    companion object {
        /**
         * Both values go into the arguments bundle, which survives recreation, and the lazy
         * properties below read them back. isFavor falls back to false when there are no
         * arguments.
         */
        fun newInstance(activityId: String?, isFavor: Boolean) = MyCreationsListFragment().apply {
            arguments = bundleOf("activityId" to activityId, "isFavor" to isFavor)
        }
    }

    private var skeletonScreen: SkeletonScreen? = null
    private val mUserViewModel by viewModels<UserViewmodel>()
    private val mCreationsAllAdapter by lazy {
        CreationsAllAdapter()
    }
    private val activityId: String? by lazy { arguments?.getString("activityId") }
    private val isFavor: Boolean by lazy { arguments?.getBoolean("isFavor") ?: false }

    private val errorDataView by lazy {
        CommonViewError(mContext).apply {
            // Converts 160 dp to pixels with rounding: a density of 2.0 gives 320.5, truncated to
            // 320.
            seMarginTop((160 * PackageUtils.application.resources.displayMetrics.density + 0.5f).toInt())
            setOnRetryListener {
                initData()
            }
        }
    }

    private val emptyDataView by lazy {
        CommonViewEmpty(mContext).apply {
            seMarginTop((160 * PackageUtils.application.resources.displayMetrics.density + 0.5f).toInt())
        }
    }

    override fun initData() {

        // Sixteen placeholder rows of the item layout cover the list until the first success or
        // error hides the skeleton.
        skeletonScreen =
            Skeleton.bind(mBinding.rvList).adapter(mCreationsAllAdapter).load(LayoutIds.item_my_creations).count(16)
                .show()

        mUserViewModel.getMyCreationsFavor(true, isFavor, this.activityId)
    }


    override fun initListener() {

        mBinding.srlRefresh.setOnRefreshListener {
            // True is passed here and on first load, false on load more, and the observer uses
            // myCreationsFavorPage to tell which kind of page arrived.
            mUserViewModel.getMyCreationsFavor(true, isFavor, this.activityId)
        }

        mBinding.srlRefresh.setOnLoadMoreListener {
            mUserViewModel.getMyCreationsFavor(false, isFavor, this.activityId)
        }

        mCreationsAllAdapter.setItemClickListener { _, _, position ->
            val item = mCreationsAllAdapter.getItem(position)

            val isSupport = if (this.activityId == null) {
                item?.isAsset
            } else {
                item?.isWork
            }

            // Items drawn with the mask do not navigate, because the same flag choice as in
            // onBindViewHolder decides both.
            if (item == null || isSupport == true) {
                return@setItemClickListener
            }

            navController().navigateToSubmitInspirationFromMyCreations(
                this.activityId,
                item.taskId,
                item.id,
                item.coverUri,
                item.uri
            )


        }

    }

    override fun initObserver() {
        mUserViewModel.myCreationsLiveData.observe(this, {

        }, { data ->

            if (mUserViewModel.myCreationsFavorPage == 0) {
                // A first page replaces the whole list, and an empty result installs the empty
                // view as the adapter's state view.
                mCreationsAllAdapter.submitList(data.creations)
                if (mCreationsAllAdapter.itemCount == 0) {
                    mCreationsAllAdapter.stateView = emptyDataView
                }
            } else {
                mCreationsAllAdapter.addAll(data.creations)
            }

            // Stops further load-more once everything is loaded, for example a total of 20 with 20
            // items shown. An empty list with a total of 0 also stops here.
            if (data.total == mCreationsAllAdapter.itemCount) {
                mBinding.srlRefresh.finishLoadMoreWithNoMoreData()
            }

            mBinding.srlRefresh.finishRefresh()
            mBinding.srlRefresh.finishLoadMore()

            skeletonScreen?.hide()
            // Nulled so that later loads do not try to hide the skeleton again.
            skeletonScreen = null

        }, {

            // A failed load-more keeps the items already shown and only toasts the message.
            if (mCreationsAllAdapter.itemCount == 0) {
                mCreationsAllAdapter.stateView = errorDataView
            }

            ToastUtils.showText(it.msg)

            skeletonScreen?.hide()
            skeletonScreen = null
            mBinding.srlRefresh.finishRefresh()
            mBinding.srlRefresh.finishLoadMore()
        })

    }

    override fun initView() {
        mBinding.rvList.adapter = mCreationsAllAdapter
        mCreationsAllAdapter.isStateViewEnable = true
    }

    override fun onDestroyView() {
        // The adapter lives as long as the fragment, so it is detached here to keep the destroyed
        // view's RecyclerView from staying reachable through it.
        mBinding.rvList.adapter = null
        super.onDestroyView()
    }

    inner class CreationsAllAdapter : BaseQuickAdapter<Creation, CreationsAllAdapter.VH>() {
        override fun onBindViewHolder(holder: VH, position: Int, item: Creation?) {
            holder.binding.ivIcon.loadImage(item?.coverUri)

            val isSupport = if (this@MyCreationsListFragment.activityId == null) {
                item?.isAsset
            } else {
                item?.isWork
            }

            if (isSupport == true) {
                holder.binding.vMask.isVisible = true
                holder.binding.tvStatus.isVisible = true
            } else {
                holder.binding.vMask.isVisible = false
                holder.binding.tvStatus.isVisible = false
            }

        }

        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int) = VH(parent)

        inner class VH(parent: ViewGroup, val binding: ItemMyCreationsBinding = ItemMyCreationsBinding.inflate(LayoutInflater.from(parent.context), parent, false)) :
            RecyclerView.ViewHolder(binding.root)
    }

}
