/*
 * Shows a paged feed of media items in a two-column staggered grid, with pull-to-refresh,
 * load-more and like toggling. loadData asks ExploreViewModel for a page using a cursor. The feed
 * observer maps each response into the shared items list, which the adapter reads directly, and
 * then updates the cursor and paging flags. While the first page loads, a skeleton adapter fills
 * the list. When the first page fails or comes back empty, the real adapter puts a full-width
 * error or empty cell at position 0 and the list switches to a single column. Like and unlike go
 * through the view model, and the vote observers patch the item whose id was remembered when it
 * was tapped.
 */
package com.brivetia.inspiration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.ids.DrawableIds
import app.image.loadUrl
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle
import com.brivetia.base.ui.mvvm.BaseMVVMFragment
import com.brivetia.base.ui.mvvm.BaseMVVMViewModel
import com.brivetia.base.ui.weiget.CommonViewEmpty
import com.brivetia.base.ui.weiget.CommonViewError
import com.brivetia.inspiration.databinding.FragmentInspirationListBinding
import com.brivetia.inspiration.databinding.ItemInspirationInspirationBinding
import com.brivetia.inspiration.model.InspirationItem
import com.brivetia.model.ObjectType
import com.brivetia.model.Vote
import com.brivetia.model.explore.MediaAssetItem
import com.brivetia.navigation.navController
import com.brivetia.network.viewmodel.ExploreViewModel
import com.brivetia.utils.AppPreferences
import kotlin.random.Random
import unnamed.ItemSpaceDecoration

/**
 * Hosts the feed screen and owns the page cursor, the loading flags and the item list; the nested
 * adapters call back into its private members.
 */
@SensorsDataFragmentTitle(title = "explore_tab_inspiration")
class InspirationFragment :
    BaseMVVMFragment<FragmentInspirationListBinding, BaseMVVMViewModel>() {
    /**
     * Shared backing list that mAdapter holds as the same instance, so every add, clear or
     * in-place edit here must be followed by a notify call on mAdapter before the screen shows it.
     */
    private val items = ArrayList<InspirationItem>()
    /**
     * Cursor for the next page. While it is null, the next response is treated as a first page and
     * replaces the list, which is why loadData(isRefresh = true) resets it before requesting.
     */
    private var nextPageToken: String? = null
    /**
     * Id of the item whose like or unlike request is in flight. Only one id is remembered, and
     * each vote result looks it up and then clears it.
     */
    private var pendingVoteItemId: String? = null
    /**
     * Stops loadData from starting overlapping requests. It is set before each request and cleared
     * on success, on an empty result and on error.
     */
    private var isLoading = false
    /**
     * True only when the last response carried a non-empty next-page token; the load-more listener
     * checks it.
     */
    private var hasMoreData = false
    private val pageSize = 20

    private val mAdapter by lazy { InspirationAdapter(items, this) }

    /**
     * Created once per fragment instance on first access; its LiveData fields carry the feed and
     * vote results that setupObservers listens to.
     */
    private val mInspirationViewModel by lazy { ExploreViewModel() }

    private val mSkeletonAdapter by lazy { InspirationSkeletonAdapter() }

    /**
     * Placeholder adapter shown while the first page loads; it holds no data and always reports
     * ten cells.
     */
    class InspirationSkeletonAdapter : RecyclerView.Adapter<InspirationSkeletonAdapter.ViewHolder>() {
        class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val imageView: View = view.findViewById<View>(ViewIds.imageView)!!
        }

        private val random = Random.Default

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(LayoutIds.item_inspiration_inspiration_skeleton, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // Posted so the cell has been measured first; before layout its width reads 0, which
            // would make the image height 0.
            holder.itemView.post {
                val containerWidth = holder.itemView.width
                // Each bind picks a short or a tall shape at random to imitate the staggered grid.
                // For example, a 500 px wide cell gets 350 px or 750 px of image height.
                val heightMultiplier = if (random.nextDouble() < 0.5) 0.7 else 1.5
                holder.imageView.apply {
                    layoutParams = layoutParams.apply {
                        height = (containerWidth * heightMultiplier).toInt()
                    }
                }
            }
        }

        override fun getItemCount() = 10
    }

    /**
     * Real feed adapter; it reads the fragment's items list and can put one error or empty
     * placeholder cell ahead of the items.
     */
    class InspirationAdapter(
        private val items: List<InspirationItem>,
        private val fragment: InspirationFragment
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        companion object {
            private const val VIEW_TYPE_ITEM = 0
            private const val VIEW_TYPE_ERROR = 1
            private const val VIEW_TYPE_EMPTY = 2
        }

        /**
         * showEmpty clears showErrorView, but showError leaves showEmptyView as it was; when both
         * are set, getItemViewType checks the error flag first.
         */
        var showErrorView = false
            private set
        var showEmptyView = false
            private set
        /**
         * Retry action for the error cell. It starts as a refresh, is replaced by showError, and
         * is set to null by hideError and showEmpty.
         */
        private var onRetry: (() -> Unit)? = { fragment.loadData(true) }

        inner class ViewHolder(
            val binding: ItemInspirationInspirationBinding,
            private val fragment: InspirationFragment
        ) : RecyclerView.ViewHolder(binding.root) {
            /**
             * The throttle state belongs to the holder, so it carries over to whichever items the
             * holder is later rebound to.
             */
            private var lastClickTime: Long = 0
            private val CLICK_THROTTLE_INTERVAL = 800L

            /**
             * Sets every view and replaces both click listeners on each call, because recycled
             * holders still carry the previous item's state.
             */
            fun bind(item: InspirationItem) {
                // 设置标题
                binding.tvInspirationTitle.apply {
                    if (!item.title.isNullOrEmpty()) {
                        visibility = View.VISIBLE
                        text = item.title
                    } else {
                        visibility = View.GONE
                    }
                }

                // 设置作者名称
                binding.tvInspirationAuthor.text = item.userName

                // 设置点赞数
                binding.tvInspirationLikeCount.text = "${item.likeNum}"

                // 设置点赞图标状态
                if (item.voted) {
                    binding.ivInspirationLike.setImageResource(DrawableIds.ic_like_filled)
                } else {
                    binding.ivInspirationLike.setImageResource(DrawableIds.ic_like_lined_grey)
                }

                // 点赞图标点击事件
                binding.ivInspirationLike.setOnClickListener {
                    // 检查是否已登录
                    if (!AppPreferences.isLoggedIn()) {
                        // 未登录，跳转到登录页面
                        fragment.navController().navigateToLoginFromMain()
                        SensorsDataAutoTrackHelper.trackViewOnClick(it)
                        return@setOnClickListener
                    }
                    // 已登录，执行点赞逻辑
                    fragment.pendingVoteItemId = item.id
                    // The request is chosen from item.voted as it is now. The item itself only
                    // changes when the matching result reaches the observers in setupObservers, so
                    // the icon stays unchanged until then.
                    if (item.voted) {
                        // 取消点赞
                        fragment.mInspirationViewModel.unvote(ObjectType.MEDIA_ASSET, item.id, Vote.LIKE)
                    } else {
                        // 点赞
                        fragment.mInspirationViewModel.vote(ObjectType.MEDIA_ASSET, item.id, Vote.LIKE)
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }

                // 设置头像
                binding.avatar.avatarUrl = item.avatar

                // 设置图片比例
                val rowData = item.rowData as MediaAssetItem
                // Missing sizes fall back to 1, which gives a square image. A reported size of 0
                // or less skips the ratio, so the view keeps whatever ratio its previous binding
                // set.
                val width = rowData.creation?.size?.width ?: 1
                val height = item.rowData.creation?.size?.height ?: 1
                if (width > 0 && height > 0) {
                    binding.ivPicture.layoutParams = (binding.ivPicture.layoutParams as ConstraintLayout.LayoutParams).apply {
                        // The "H,w:h" form makes ConstraintLayout derive the height from the
                        // width. For example, a 1080 by 1920 asset in a 300 px column gets 300 ×
                        // 1920 / 1080 ≈ 533 px.
                        dimensionRatio = "H,${width}:${height}"
                    }
                }

                // 预览图
                binding.ivPicture.loadUrl(url = item.imageUrl)

                // 视频点击
                binding.ivPicture.setOnClickListener {
                    val currentTime = System.currentTimeMillis()
                    // Clicks within 800 ms of the last accepted one are ignored. If a click was
                    // accepted at t=1000, a click at 1500 is dropped and one at 1900 goes through.
                    // The first click passes because lastClickTime starts at 0.
                    if (currentTime - lastClickTime > CLICK_THROTTLE_INTERVAL) {
                        lastClickTime = currentTime
                        val data = item.rowData
                        // Opens the player for the asset behind this card; a missing uri is passed
                        // as an empty string.
                        fragment.navController().navigateToVideoPlayer(
                            videoUrl = data.creation?.uri ?: "",
                            id = data.id,
                            source = "INSPIRATION_FRAGMENT",
                            null,
                            null,
                        )
                    }
                    // Tracking runs for every click, including the throttled ones.
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
            }
        }

        /**
         * Placeholder cells get MATCH_PARENT params so that they fill the list under the
         * single-column manager that showError and showEmpty switch to.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                VIEW_TYPE_ERROR -> {
                    val errorView = CommonViewError(parent.context)
                    errorView.setVerticalCenter()
                    // This listener uses onRetry as it was when the cell was created;
                    // ErrorViewHolder.bind replaces it with the current value on every bind.
                    errorView.setOnRetryListener {
                        onRetry?.invoke()
                        SensorsDataAutoTrackHelper.trackViewOnClick(it)
                    }
                    errorView.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    ErrorViewHolder(errorView)
                }

                VIEW_TYPE_EMPTY -> {
                    val emptyView = CommonViewEmpty(parent.context)
                    emptyView.setVerticalCenter()
                    emptyView.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    EmptyViewHolder(emptyView)
                }

                else -> {
                    val binding = ItemInspirationInspirationBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                    ViewHolder(binding, fragment)
                }
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder) {
                is ErrorViewHolder -> holder.bind(onRetry)
                is EmptyViewHolder -> holder.bind()
                is ViewHolder -> {
                    // With a placeholder at position 0, items shift down by one, so adapter
                    // position 3 shows items[2].
                    val actualPosition = if (showErrorView || showEmptyView) position - 1 else position
                    // A position outside the list leaves the holder with its previous content
                    // instead of throwing.
                    if (items.isNotEmpty() && actualPosition >= 0 && actualPosition < items.size) {
                        val item = items[actualPosition]
                        holder.bind(item)
                    }
                }
            }
        }

        override fun getItemCount(): Int = when {
            // The placeholder adds one cell. The fragment clears the list before showing the error
            // or empty cell, so the count is normally 1 in those states.
            showErrorView || showEmptyView -> items.size + 1
            else -> items.size
        }

        override fun getItemViewType(position: Int): Int =
            when {
                showErrorView && position == 0 -> VIEW_TYPE_ERROR
                showEmptyView && position == 0 -> VIEW_TYPE_EMPTY
                else -> VIEW_TYPE_ITEM
            }

        /**
         * updateLayoutManager runs before the notify so the placeholder is laid out at full width.
         */
        fun showError(retry: () -> Unit) {
            showErrorView = true
            onRetry = retry
            fragment.updateLayoutManager(true)
            notifyDataSetChanged()
        }

        /**
         * Returns the list to the two-column grid and drops the retry action.
         */
        fun hideError() {
            showErrorView = false
            onRetry = null
            fragment.updateLayoutManager(false)
            notifyDataSetChanged()
        }

        fun showEmpty() {
            showEmptyView = true
            showErrorView = false
            onRetry = null
            fragment.updateLayoutManager(true)
            notifyDataSetChanged()
        }

        /**
         * Unlike the other three, this leaves the layout manager as it is. hideLoading calls it
         * right after hideError, which has already restored the grid.
         */
        fun hideEmpty() {
            showEmptyView = false
            notifyDataSetChanged()
        }

        // 错误状态 ViewHolder
        class ErrorViewHolder(
            private val errorView: CommonViewError,
        ) : RecyclerView.ViewHolder(errorView) {
            /**
             * Each rebind copies the adapter's current onRetry, so after hideError a recycled
             * error cell does nothing when retry is tapped.
             */
            fun bind(retry: (() -> Unit)?) {
                errorView.setOnRetryListener {
                    retry?.invoke()
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
            }
        }

        // 空数据状态 ViewHolder
        class EmptyViewHolder(
            private val emptyView: CommonViewEmpty,
        ) : RecyclerView.ViewHolder(emptyView) {
            fun bind() {
                // 空状态已在初始化时设置，无需额外绑定
            }
        }
    }

    /**
     * Both the success and error paths of the feed observer call this before nextPageToken is
     * updated, so a null token here means the response was for a first page.
     */
    private fun hideLoading() {
        mBinding.swipeRefresh.finishRefresh()
        // On a first-page response, any placeholder is removed and mAdapter is detached and
        // reattached. This replaces the skeleton adapter and makes the list rebind from the top.
        if (nextPageToken == null && (items.isNotEmpty() || mAdapter.showErrorView || mAdapter.showEmptyView)) {
            mAdapter.hideError()
            mAdapter.hideEmpty()
            mBinding.rvInspirationList.adapter = null
            mBinding.rvInspirationList.adapter = mAdapter
        }
    }

    /**
     * Order matters: the layout manager and the observers must be in place before loadData,
     * because the feed result uses both.
     */
    override fun initView() {
        setupSwipeRefresh()
        setupRecyclerView()
        setupObservers()
        loadData(isRefresh = true)
    }

    private fun setupSwipeRefresh() {
        // 设置下拉刷新监听器
        mBinding.swipeRefresh.setOnRefreshListener {
            loadData(isRefresh = true)
        }
    }

    private fun setupRecyclerView() {
        mBinding.rvInspirationList.setHasFixedSize(true)
        // Starts in the grid with the skeleton attached, so the first frame shows placeholder
        // cells before any response arrives.
        updateLayoutManager(false)
        mBinding.rvInspirationList.adapter = mSkeletonAdapter
        // 添加间距装饰
        mBinding.rvInspirationList.addItemDecoration(
            ItemSpaceDecoration(mContext)
        )
        // Load-more is ignored while a request is running or after the last page reported no
        // further token.
        mBinding.swipeRefresh.setOnLoadMoreListener {
            if (!isLoading && hasMoreData) {
                loadData(isRefresh = false)
            }
        }
    }

    /**
     * Switches between a single-column list for the error and empty cells and the two-column grid
     * used for items, keeping whichever adapter is currently attached.
     */
    private fun updateLayoutManager(isSingleColumn: Boolean) {
        val adapter = mBinding.rvInspirationList.adapter
        // The adapter is detached and reattached around the swap so the new layout manager lays it
        // out from scratch.
        mBinding.rvInspirationList.adapter = null
        mBinding.rvInspirationList.layoutManager = if (isSingleColumn) {
            LinearLayoutManager(requireContext())
        } else {
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL).apply {
                // GAP_HANDLING_NONE stops the grid from moving items between columns on its own;
                // the scroll listener below does that only near the top.
                gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
            }
        }
        // Item animations are turned off under both managers.
        mBinding.rvInspirationList.itemAnimator = null
        mBinding.rvInspirationList.adapter = adapter

        if (isSingleColumn) {
            // Removes every scroll listener on the list, including grid listeners added by earlier
            // calls; each grid-mode call adds one more.
            mBinding.rvInspirationList.clearOnScrollListeners()
            return
        }

        mBinding.rvInspirationList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val layoutManager = recyclerView.layoutManager as? StaggeredGridLayoutManager ?: return
                val positions = IntArray(2)
                layoutManager.findFirstCompletelyVisibleItemPositions(positions)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // When scrolling stops with position 1 as the first fully visible cell of
                    // either column, the span assignments are recomputed so the two columns
                    // realign near the top, and the decorations are redrawn to match.
                    if (positions[0] == 1 || positions[1] == 1) {
                        layoutManager.invalidateSpanAssignments()
                        recyclerView.invalidateItemDecorations()
                    }
                }
            }
        })
    }

    /** The view lifecycle whose observers are registered. */
    private var observedOwner: LifecycleOwner? = null

    private fun setupObservers() {
        // Remembers which view lifecycle holds these observers; onResume compares against it to
        // avoid registering twice.
        observedOwner = viewLifecycleOwner
        // On success, the item matched by pendingVoteItemId is marked liked and its count goes up
        // by one in place, without reloading the page. If no item with that id is in the list,
        // nothing changes.
        mInspirationViewModel.voteLiveData.observe(viewLifecycleOwner, onSuccess = {
            val index = items.indexOfFirst { it.id == pendingVoteItemId }
            pendingVoteItemId = null
            if (index != -1) {
                items[index].voted = true
                items[index].likeNum += 1
                mAdapter.notifyItemChanged(index)
            }
        })
        mInspirationViewModel.unvoteLiveData.observe(viewLifecycleOwner, onSuccess = {
            val index = items.indexOfFirst { it.id == pendingVoteItemId }
            pendingVoteItemId = null
            if (index != -1) {
                items[index].voted = false
                // Mirrors the vote result: clears the liked state and lowers the count by one.
                items[index].likeNum -= 1
                mAdapter.notifyItemChanged(index)
            }
        })

        // The skeleton appears only for a first-page load into an empty list; a refresh with items
        // already on screen keeps them visible.
        mInspirationViewModel.mediaAssetFeedLiveData.observe(viewLifecycleOwner, onLoading = {
            if (nextPageToken == null && items.isEmpty()) {
                updateLayoutManager(false)
                showLoading()
            }
        }, onSuccess = {

            val currentSize = items.size
            val newItems = it?.mediaAssets?.map { item ->
                InspirationItem(
                    id = item.id ?: "",
                    title = item.detail ?: "",
                    imageUrl = item.creation?.coverUri ?: "",
                    userName = item.creator?.nickName ?: "",
                    avatar = item.creator?.avatar ?: "",
                    likeNum = item.reactInfo?.voteCount ?: 0,
                    imageWidth = item.creation?.size?.width ?: 0,
                    imageHeight = item.creation?.size?.height ?: 0,
                    voted = item.reactInfo?.voted ?: false,
                    rowData = item,
                )
            } ?: emptyList()
            if (newItems.isEmpty() && nextPageToken == null) {
                // An empty first page shows the empty cell instead of the skeleton and ends the
                // refresh here, leaving hasMoreData and nextPageToken unchanged.
                items.clear()
                mAdapter.showEmpty()
                mBinding.rvInspirationList.adapter = mAdapter
                mBinding.rvInspirationList.visibility = View.VISIBLE
                mBinding.swipeRefresh.finishRefresh()
                isLoading = false
                return@observe
            }
            mBinding.rvInspirationList.visibility = View.VISIBLE

            if (nextPageToken == null) {
                // First-page results replace the old list; later pages are appended to it.
                items.clear()
            }

            items.addAll(newItems)

            hideLoading()
            isLoading = false

            nextPageToken = it?.nextPageToken
            hasMoreData = !it?.nextPageToken.isNullOrEmpty()

            if (!nextPageToken.isNullOrEmpty()) {
                // More pages remain, so only the new range is inserted. For example, 20 existing
                // items plus 20 new ones notifies positions 20 to 39.
                mAdapter.notifyItemRangeInserted(currentSize, newItems.size)
                mBinding.swipeRefresh.finishLoadMore()
            } else {
                // Last page: the list is fully rebound, the layout animation runs, and the footer
                // is switched to show no more data.
                mAdapter.notifyDataSetChanged()
                mBinding.rvInspirationList.scheduleLayoutAnimation()
                mBinding.swipeRefresh.finishLoadMoreWithNoMoreData()
            }

        }, onError = {
            hideLoading()
            showError()
            mBinding.swipeRefresh.finishLoadMore()
            isLoading = false
        })
    }

    override fun onResume() {
        super.onResume()
        // A resume of the same view keeps the observers from initView; a recreated view gets new ones.
        if (observedOwner !== viewLifecycleOwner) setupObservers()
        // Rebinds every cell from the current items list.
        mAdapter.notifyDataSetChanged()
    }

    private fun loadData(isRefresh: Boolean) {
        // A call made while a request is running is dropped, so a refresh during a load-more does
        // not reset the cursor.
        if (isLoading) return

        if (isRefresh) {
            nextPageToken = null
        }

        isLoading = true

        mInspirationViewModel.getMediaAssetFeed(
            cursor = nextPageToken,
            pageSize = pageSize
        )
    }

    private fun showLoading() {
        // The skeleton replaces the adapter only for a first page; later pages keep the loaded
        // items on screen.
        if (nextPageToken == null) {
            mBinding.rvInspirationList.adapter = mSkeletonAdapter
            mBinding.rvInspirationList.visibility = View.VISIBLE
        }
    }

    private fun showError() {
        isLoading = false
        // A failed first page replaces the list with the error cell, whose retry does a full
        // refresh. A failed later page keeps the loaded items, and the observer only ends the
        // load-more footer.
        if (nextPageToken == null) {
            items.clear()
            updateLayoutManager(true)
            mAdapter.showError {
                loadData(isRefresh = true)
            }
            mBinding.rvInspirationList.adapter = mAdapter
            mBinding.rvInspirationList.visibility = View.VISIBLE
        }
    }

    companion object {
        private const val TAG = "InspirationFragment_TAG"
        /**
         * Creates the fragment with an empty arguments bundle.
         */
        fun newInstance() = InspirationFragment().apply { arguments = Bundle() }
    }
}
