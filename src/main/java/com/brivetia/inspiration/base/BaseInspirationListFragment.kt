/*
 * Shows a pageable, refreshable list of inspiration items with like buttons, for subclasses that
 * fetch the pages themselves. A refresh or load-more goes through loadData, which calls the
 * subclass's requestData. The subclass then reports back through handleResponse, showEmpty or
 * showError. Those methods rewrite the shared items list, which the adapter reads directly, and
 * use nextPageToken being null to tell a first page from a later one. Like clicks store
 * pendingVoteItemId before calling the view model, and the observers match the result back to a
 * row by that id.
 */
package com.brivetia.inspiration.base

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.facebook.shimmer.ShimmerFrameLayout
import com.brivetia.base.ui.mvvm.BaseMVVMFragment
import com.brivetia.base.ui.mvvm.BaseMVVMViewModel
import com.brivetia.base.ui.weiget.CommonViewEmpty
import com.brivetia.base.ui.weiget.CommonViewError
import com.brivetia.inspiration.ViewIds
import com.brivetia.inspiration.databinding.FragmentInspirationListBinding
import com.brivetia.inspiration.databinding.ItemInspirationShortFilmBinding
import com.brivetia.inspiration.databinding.ItemInspirationShortFilmSkeletonBinding
import com.brivetia.inspiration.model.InspirationListItem
import com.brivetia.model.ObjectType
import com.brivetia.model.Vote
import com.brivetia.model.explore.ShortFilmItem
import com.brivetia.navigation.navController
import com.brivetia.network.viewmodel.ExploreViewModel
import app.ids.DrawableIds
import unnamed.BottomSpaceDecoration

/**
 * T is the concrete item type stored in items; the placeholder rows are also put into the same
 * list through an unchecked cast to T.
 */
abstract class BaseInspirationListFragment<T : InspirationListItem> :
    BaseMVVMFragment<FragmentInspirationListBinding, BaseMVVMViewModel>() {

    val mInspViewModel: ExploreViewModel by lazy { ExploreViewModel() }

    /**
     * Passed on as the source when a thumbnail opens the video player; subclasses may override it.
     */
    open val sourceType: String
        get() = "SHORT_FILM_FRAGMENT"

    /**
     * Sent with every vote and unvote request made from a row's like button.
     */
    abstract val objectType: ObjectType

    /**
     * The adapter holds this same list instance rather than a copy, so every change here must be
     * followed by a matching notify call.
     */
    val items = mutableListOf<T>()
    /**
     * A null token means the next response is treated as a first page: handleResponse then clears
     * items and rebinds the whole list.
     */
    var nextPageToken: String? = null
    val pageSize = 20
    /**
     * Set by loadData and cleared by handleResponse or showError; while it is true, further
     * loadData calls are ignored.
     */
    var isLoading = false
    var hasMoreData = false
    /**
     * Set by a like click and cleared by whichever vote or unvote result comes next, so only one
     * vote can be tracked at a time.
     */
    var pendingVoteItemId: String? = null

    companion object {
        private const val VIEW_TYPE_NORMAL = 0
        private const val VIEW_TYPE_EMPTY = 1
        private const val VIEW_TYPE_ERROR = 2
    }

    /**
     * Gives the placeholder rows blank content so they satisfy InspirationListItem; hideLoading
     * removes every item of this type before new data is merged.
     */
    abstract class BaseInspirationItem : InspirationListItem {
        override val title: String = ""
        override val detail: String = ""
        override val imageUrl: String = ""
        override val imageWidth: Int = 0
        override val imageHeight: Int = 0
        override var likeNum: Int = 0
        override var voted: Boolean = false
        override val userName: String = ""
        override val avatar: String = ""
        override val rawData: Any? = null
    }

    class EmptyViewItem : BaseInspirationItem() {
        override val id: String = "empty_view"
    }

    class ErrorViewItem : BaseInspirationItem() {
        override val id: String = "error_view"
    }

    /**
     * Maps placeholder items to the empty and error view types, and every other item to the normal
     * card.
     */
    open val mAdapter: BaseInspirationAdapter by lazy {
        BaseInspirationAdapter(
            items,
            this
        ) { item ->
            when (item) {
                is EmptyViewItem -> VIEW_TYPE_EMPTY
                is ErrorViewItem -> VIEW_TYPE_ERROR
                else -> VIEW_TYPE_NORMAL
            }
        }
    }

    /**
     * Shown only while a first page loads, in place of mAdapter.
     */
    val mSkeletonAdapter by lazy { SkeletonAdapter() }

    /**
     * Wires the listeners and observers before the first refresh, so the first response already
     * has a bound view to update.
     */
    override fun initView() {
        setupSwipeRefresh()
        setupRecyclerView()
        setupObservers()

        // 初始加载
        loadData(isRefresh = true)
    }

    /** The view lifecycle whose observers are registered; a recreated view registers afresh. */
    private var observedOwner: LifecycleOwner? = null

    /**
     * Identity comparison with viewLifecycleOwner, so a new view lifecycle always registers
     * observers again.
     */
    override fun onResume() {
        super.onResume()
        // A resume of the same view keeps the observers from initView; a recreated view gets new ones.
        if (observedOwner !== viewLifecycleOwner) setupObservers()
    }

    /**
     * Must end with handleResponse or showError, because those are the only places that reset
     * isLoading.
     */
    abstract fun requestData()

    open fun setupObservers() {
        // Recorded first so that onResume can tell these observers belong to the current view.
        observedOwner = viewLifecycleOwner
        setupVoteObservers()

        // 观察点赞事件
        mInspViewModel.voteLiveData.observe(viewLifecycleOwner, onSuccess = {
            val position = items.indexOfFirst { it.id == pendingVoteItemId }
            pendingVoteItemId = null

            if (position != -1) {
                // A successful vote marks the pending row as liked and adds one to its count; if
                // the row has left the list meanwhile, only the pending id is cleared.
                items[position].voted = true
                items[position].likeNum += 1
                mAdapter.notifyItemChanged(position)
            }
        })

        // 观察取消点赞事件
        mInspViewModel.unvoteLiveData.observe(viewLifecycleOwner, onSuccess = {
            val position = items.indexOfFirst { it.id == pendingVoteItemId }
            pendingVoteItemId = null

            if (position != -1) {
                items[position].voted = false
                items[position].likeNum -= 1
                mAdapter.notifyItemChanged(position)
            }
        })
    }

    private fun setupRecyclerView() {
        // Sets up the list itself; pull-to-refresh is wired separately in setupSwipeRefresh.
        mBinding.rvInspirationList.setHasFixedSize(true)
        mBinding.rvInspirationList.layoutManager = LinearLayoutManager(context)
        mBinding.rvInspirationList.adapter = mAdapter
        mBinding.rvInspirationList.addItemDecoration(
            BottomSpaceDecoration(
                mContext,
                0
            )
        )

        // A load-more gesture on the refresh layout requests the next page using the stored token.
        mBinding.swipeRefresh.setOnLoadMoreListener {
            loadData(isRefresh = false)
        }
    }

    private fun setupSwipeRefresh() {
        mBinding.swipeRefresh.setOnRefreshListener {
            loadData(isRefresh = true)
        }
    }

    private fun setupVoteObservers() {
        // 观察点赞事件
        mInspViewModel.voteLiveData.observe(viewLifecycleOwner, onSuccess = {
            val position = items.indexOfFirst { it.id == pendingVoteItemId }
            pendingVoteItemId = null

            if (position != -1) {
                items[position].voted = true
                items[position].likeNum += 1
                mAdapter.notifyItemChanged(position)
            }
        })

        // 观察取消点赞事件
        mInspViewModel.unvoteLiveData.observe(viewLifecycleOwner, onSuccess = {
            val position = items.indexOfFirst { it.id == pendingVoteItemId }
            pendingVoteItemId = null

            if (position != -1) {
                items[position].voted = false
                items[position].likeNum -= 1
                mAdapter.notifyItemChanged(position)
            }
        })
    }

    /**
     * Refuses to start while a request is running. A load-more with no token only closes the
     * footer. A refresh nulls the token, so the response replaces the list instead of extending
     * it.
     */
    fun loadData(isRefresh: Boolean) {
        if (isLoading) return
        if (!isRefresh && nextPageToken == null) {
            mBinding.swipeRefresh.finishLoadMore()
            return
        }
        if (isRefresh) {
            nextPageToken = null
        }

        isLoading = true
        requestData()
    }

    /**
     * Merges one page. Example: after a 20-item first page with a non-null token, the next page of
     * 20 arrives while nextPageToken is still non-null, so startPosition is 20 and rows 20 to 39
     * are inserted. The new token is stored only at the end, because every earlier check must
     * still see the token of the request that was answered.
     */
    fun handleResponse(newItems: List<T>, pageToken: String?) {
        // Swaps the skeleton out and removes any empty or error placeholder before items is
        // inspected.
        hideLoading()
        if (nextPageToken == null) {
            items.clear()
        }
        // A non-null but empty token closes the footer with no more data; a null or non-empty
        // token just ends the load.
        if (pageToken != null && pageToken.isEmpty()) {
            mBinding.swipeRefresh.finishLoadMoreWithNoMoreData()
        } else {
            mBinding.swipeRefresh.finishLoadMore()
        }
        // An empty first page becomes the empty placeholder; an empty later page leaves the list
        // unchanged.
        if (newItems.isEmpty() && items.isEmpty()) {
            showEmpty()
        } else {
            val startPosition = items.size
            items.addAll(newItems)
            if (nextPageToken == null) {
                mAdapter.notifyDataSetChanged()
                mBinding.rvInspirationList.scheduleLayoutAnimation()
            } else {
                mAdapter.notifyItemRangeInserted(startPosition, newItems.size)
            }
        }
        nextPageToken = pageToken
        // True only for a non-empty token.
        hasMoreData = !pageToken.isNullOrEmpty()
        isLoading = false
    }

    /**
     * Used only when nextPageToken is null; a later-page load keeps the current rows on screen.
     */
    fun showLoading() {
        if (nextPageToken == null) {
            mBinding.rvInspirationList.adapter = mSkeletonAdapter
            mSkeletonAdapter.notifyDataSetChanged()
        }
    }

    fun hideLoading() {
        if (mBinding.rvInspirationList.adapter == mSkeletonAdapter) {
            mBinding.rvInspirationList.adapter = mAdapter
        }
        mBinding.swipeRefresh.finishRefresh()
        // Removes placeholders without a notify call; handleResponse sends one afterwards.
        items.removeAll { it is BaseInspirationItem }
    }

    /**
     * Only replaces the list on a first page, so an empty later page cannot wipe rows already
     * shown.
     */
    fun showEmpty() {
        if (nextPageToken == null) {
            items.clear()
            items.add(EmptyViewItem() as T)
            mAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Resets isLoading so that a retry can start. A failed later page leaves the rows visible,
     * while a failed first page shows the error row, whose retry button triggers a refresh.
     */
    fun showError() {
        isLoading = false
        mBinding.swipeRefresh.finishLoadMore()
        // 显示错误页面 ui 组件
        if (nextPageToken == null) {
            items.clear()
            items.add(ErrorViewItem() as T)
            mAdapter.notifyDataSetChanged()
        }
    }

    class SkeletonAdapter : RecyclerView.Adapter<SkeletonAdapter.ViewHolder>() {
        class ViewHolder(val binding: ItemInspirationShortFilmSkeletonBinding) :
            RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding = ItemInspirationShortFilmSkeletonBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return ViewHolder(binding)
        }

        /**
         * A fixed number of placeholder rows, independent of pageSize.
         */
        override fun getItemCount(): Int {
            // 显示6个骨架屏
            return 6
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // 按 343:193 的比例动态调整骨架屏图片的高度
            val skeletonImage = holder.binding.root.findViewById<android.view.View>(
                ViewIds.skeleton_image
            )
            // Posted so the width is read after layout. Example: a width of 686 gives 686 × 193 /
            // 343 = 386.
            skeletonImage?.post {
                val imageWidth = skeletonImage.width
                val imageHeight = (imageWidth * 193f / 343).toInt()
                val skeletonLayoutParams = skeletonImage.layoutParams
                skeletonLayoutParams.height = imageHeight
                skeletonImage.layoutParams = skeletonLayoutParams
            }

            // 骨架屏闪烁布局
            val shimmer = holder.binding.root.findViewById<ShimmerFrameLayout>(
                ViewIds.shimmer_layout
            )
            shimmer?.startShimmer()
        }
    }

    /**
     * Reads the fragment's items list and writes the fragment's pendingVoteItemId, so it is tied
     * to one fragment instance.
     */
    open class BaseInspirationAdapter(
        private val items: List<InspirationListItem>,
        private val fragment: BaseInspirationListFragment<*>,
        private val viewTypeProvider: (InspirationListItem) -> Int = { 0 }
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        inner class ViewHolder(val binding: ItemInspirationShortFilmBinding) :
            RecyclerView.ViewHolder(binding.root)

        override fun getItemCount(): Int = items.size

        override fun getItemViewType(position: Int): Int {
            return viewTypeProvider(items[position])
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            // Empty and error rows are built by the fragment's StateViewHolder; every other view
            // type inflates the short-film card.
            return when (viewType) {
                VIEW_TYPE_EMPTY -> {
                    fragment.StateViewHolder(parent, isError = false)
                }

                VIEW_TYPE_ERROR -> {
                    fragment.StateViewHolder(parent, isError = true) { fragment.loadData(true) }
                }

                else -> {
                    val binding = ItemInspirationShortFilmBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                    ViewHolder(binding)
                }
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Placeholder holders have no binding and are skipped, and so is a position that is
            // out of range.
            if (holder !is ViewHolder || position !in items.indices) return

            val item = items[position]
            val binding = holder.binding

            // 设置基础内容
            binding.tvShortFilmTitle.text = item.title
            binding.tvInspirationAuthor.text = item.userName
            binding.tvShortFilmContent.text = item.detail
            binding.tvInspirationLikeCount.text = item.likeNum.toString()

            if (item.voted) {
                binding.ivInspirationLike.setImageResource(DrawableIds.ic_like_filled)
            } else {
                binding.ivInspirationLike.setImageResource(DrawableIds.heart_disable)
            }

            // The click reads item.voted as it stands, so a row that is already liked sends an
            // unvote. The row only changes when the matching observer receives the result.
            binding.ivInspirationLike.setOnClickListener {
                fragment.pendingVoteItemId = item.id
                if (item.voted) {
                    fragment.mInspViewModel.unvote(fragment.objectType, item.id, Vote.LIKE)
                } else {
                    fragment.mInspViewModel.vote(fragment.objectType, item.id, Vote.LIKE)
                }
            }

            // The same 343:193 sizing as the skeleton rows, done after layout, when the width is
            // known.
            binding.ivShortFilmImage.post {
                // 按 343:193 的比例调整图片高度
                val targetWidth = binding.ivShortFilmImage.width
                val targetHeight = (targetWidth * 193f / 343).toInt()

                val layoutParams = binding.ivShortFilmImage.layoutParams
                layoutParams.height = targetHeight
                binding.ivShortFilmImage.layoutParams = layoutParams
            }

            // Treats rawData as a ShortFilmItem to get the video id and creation uri for
            // navigation.
            binding.ivShortFilmImage.setOnClickListener {
                // 处理图片点击事件
                val videoItem = item.rawData as ShortFilmItem
                fragment.navController().navigateToVideoPlayer(
                    videoItem.creation?.uri ?: "",
                    videoItem.id,
                    fragment.sourceType,
                    null,
                    null
                )
            }

            // 图片加载
            Glide.with(holder.itemView)
                .load(item.imageUrl)
                .into(binding.ivShortFilmImage)

            binding.ivInspirationAuthorIcon.avatarUrl = item.avatar
        }
    }

    /**
     * Fills the RecyclerView's visible area with an empty or error view. The retry callback is
     * used only by the error view.
     */
    inner class StateViewHolder(
        parent: ViewGroup,
        isError: Boolean,
        private val onRetryClick: (() -> Unit)? = null
    ) : RecyclerView.ViewHolder(
        (if (isError) {
            CommonViewError(parent.context).apply {
                setVerticalCenter()
                setOnRetryListener {
                    onRetryClick?.invoke()
                }
            }
        } else {
            CommonViewEmpty(parent.context).apply {
                setVerticalCenter()
            }
        }).also { v ->
            // 设置 layoutParams（标记为 item 使用）
            v.layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // 使用 post 来确保在父容器布局后正确计算高度
            v.post {
                // Assumes the parent is the RecyclerView. Example: a height of 1000 with top and
                // bottom padding of 40 and 60 gives 900 pixels for the view.
                val rv = parent as RecyclerView
                val availableHeight = rv.height - rv.paddingTop - rv.paddingBottom
                val lp = v.layoutParams
                lp.height = availableHeight
                v.layoutParams = lp
            }
        }
    )
}
