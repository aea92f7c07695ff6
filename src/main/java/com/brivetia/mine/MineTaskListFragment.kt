/*
 * Shows one page of task categories: a button group of tabs, each tab backed by its own
 * three-column RecyclerView and MineTaskListAdapter, all stacked in one container with only the
 * selected tab's list visible. Loading is driven by the parent MineRootFragment: initData asks it
 * to load every category, and it answers through onTasksLoaded or onTasksError with the category
 * index. The maps keyed by that index hold each list's view, adapter, loading flag and has-more
 * flag, and currentTypeIndex picks which list the UI updates and scroll paging act on. newInstance
 * must be used so onCreate can read the string-array resource id that names the categories.
 */
package com.brivetia.mine

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import com.brivetia.base.ui.mvvm.BaseMVVMFragment
import com.brivetia.base.ui.mvvm.BaseMVVMViewModel
import com.brivetia.mine.adapter.GridSpacingItemDecoration
import com.brivetia.mine.adapter.MineTaskListAdapter
import com.brivetia.mine.databinding.FragmentMineTaskListBinding
import com.brivetia.mine.model.MineTaskListItem
import dimens.dp
import com.brivetia.mine.MineLayoutIds as LayoutIds
import app.ids.StringRes
import ids.TaskTypeIds
import org.json.JSONException
import org.json.JSONObject
import unnamed.BottomSpaceDecoration

/**
 * 我的-任务列表Pager Fragment
 */
@SensorsDataIgnoreTrackAppViewScreen
class MineTaskListFragment
    : BaseMVVMFragment<FragmentMineTaskListBinding, BaseMVVMViewModel>(), ScreenAutoTracker {

    companion object {
        private const val ARG_TASK_TYPES = "arg_task_types"
        private const val TAG = "MineTaskList_TAG"

        /**
         * The id is a string-array resource id, stored in arguments so onCreate can read it back
         * after the fragment is recreated.
         */
        fun newInstance(taskTypesIds: Int): MineTaskListFragment {
            val args = Bundle().apply {
                putInt(ARG_TASK_TYPES, taskTypesIds)
            }
            return MineTaskListFragment().apply {
                arguments = args
            }
        }
    }

    // Besides loading the tab labels, this id is compared with TaskTypeIds to choose empty hints
    // and the page title; it stays 0 if no arguments were set.
    private var taskTypeId: Int = 0
    // Tab labels; a label's position is the type index used as the key in every map below.
    private var taskTypes: List<String> = emptyList()

    // 以 taskType 对应的 MineTaskListAdapter 为数据base，记录当前使用哪个adapter
    private var currentTypeIndex = 0

    // 使用Map来管理多个adapter和recyclerView
    private val adapters = mutableMapOf<Int, MineTaskListAdapter>()
    private val recyclerViews = mutableMapOf<Int, RecyclerView>()

    // 是否正在加载更多
    private val loadMoreMap: MutableMap<Int, Boolean> = mutableMapOf<Int, Boolean>()
    // 是否有更多
    private val hasMoreMap: MutableMap<Int, Boolean> = mutableMapOf<Int, Boolean>()
    // 请求出错
    private var hasError = false

    // 请求过的页面
    private val loadedTaskTypes: MutableSet<Int> = mutableSetOf()
    private var pendingLoadingState = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            taskTypeId = it.getInt(ARG_TASK_TYPES)
            taskTypes = taskTypeId.run {
                // The run receiver is not used inside the block; the labels come straight from the
                // array resource.
                resources.getStringArray(taskTypeId).toList()
            }
        }
    }


    // A missing entry counts as false, so a category cannot page until a successful load has
    // reported a non-empty page.
    private fun isHasMore(typeIndex: Int): Boolean {
        return hasMoreMap[typeIndex] == true
    }

    private fun isLoadingMore(typeIndex: Int): Boolean {
        return loadMoreMap[typeIndex] == true
    }

    /**
     * 加载更多
     */
    private fun loadMore() {
        if (isLoadingMore(currentTypeIndex)) return
        // The parent's return value becomes the loading flag; without a MineRootFragment parent,
        // or if it returns false, the flag stays false and a later scroll may ask again.
        loadMoreMap[currentTypeIndex] =
            (parentFragment as? MineRootFragment)?.onLoadMore(this, currentTypeIndex) ?: false
    }


    /**
     * 处理任务列表加载成功
     * @param typeIndex 从当前Fragment请求的，列表的索引，不是当前显示的列表的索引
     */
    fun onTasksLoaded(tasks: List<MineTaskListItem>, typeIndex: Int, isLoadMore: Boolean = false) {
        // Results can arrive after the fragment is detached; returning here keeps the binding and
        // resources untouched.
        if (!isAdded) return

        loadedTaskTypes.add(typeIndex)
        // Has-more is inferred from the page itself: the first empty page returned for a category
        // stops further paging for it.
        hasMoreMap[typeIndex] = tasks.isEmpty().not()
        // A single flag for all categories, cleared by any successful load.
        hasError = false

        if (tasks.isEmpty()) {
            if (!isLoadMore) {
                // An empty load-more page leaves the shown items as they are; only an empty first
                // or refresh load swaps in the empty placeholder.
                showEmpty(typeIndex)
            }
        }else {
            if (isLoadMore) {
                // If no adapter is registered for this index yet, the method returns here without
                // touching the UI or the loading flag.
                adapters[typeIndex]?.let { adapter ->
                    val list = adapter.currentList.toMutableList()
                    // Items whose id is already listed are dropped before appending, e.g. current
                    // ids a, b plus page b, c appends only c.
                    val mappedList = tasks.filterNot { task -> list.any { it.id == task.id } }
                    list.addAll(mappedList)
                    adapter.submitList(list)
                } ?: return
            }else {
                // 去除相同id的item
                val filteredList = tasks.distinctBy { it.id }
                // A refresh replaces the whole list; distinctBy keeps the first item for each
                // repeated id.
                adapters[typeIndex]?.submitList(filteredList)
            }

            // 当前tabIndex是当前页面显示的，需要刷新UI
            // 否则，展示数据，等页面切换时直接展示
            if (typeIndex == currentTypeIndex) {
                // Lists of hidden tabs are filled silently; switching tabs in initData only
                // toggles visibility, so the data is already in place.
                showContent(isLoadMore)
            }
        }
        // Cleared after both empty and non-empty results so the scroll listener may request again.
        loadMoreMap[typeIndex] = false
    }

    /**
     * 处理任务列表加载失败
     */
    fun onTasksError(typeIndex: Int) {
        if (!isAdded) return

        hasError = true
        // Forgetting the category makes startLoading show the shimmer again for it on the next
        // first-load request.
        loadedTaskTypes.remove(typeIndex)
        showError(typeIndex)
        loadMoreMap[typeIndex] = false
    }


    /**
     * 加载过后，显示列表内容
     */
    private fun showContent(isLoadMore: Boolean = false) {
        mBinding.run {
            recyclerViewContainer.visibility = View.VISIBLE
            shimmerLayout.visibility = View.GONE
            // 加载更多时，返回的只是一页，只显示当前页的列表就可以
            // 刷新列表时，只更新列表的数据即可，RecyclerView不显示已经有展示过数据了
            recyclerViews[currentTypeIndex]?.visibility = View.VISIBLE
            // Forces a full rebind of the shown list on top of the diffing done by submitList.
            adapters[currentTypeIndex]?.notifyDataSetChanged()
            shimmerLayout.stopShimmer()
            if (isLoadMore.not()) {// 刷新时，显示顶部
                // Posted so the scroll runs after the list has taken the new data; done only on
                // refresh, so appended pages keep the user's position.
                recyclerViews[currentTypeIndex]?.post {
                    val layoutManager = recyclerViews[currentTypeIndex]?.layoutManager as? GridLayoutManager
                    layoutManager?.scrollToPositionWithOffset(0, 0)
                }
            }
        }
    }

    /**
     * 加载过后，显示空视图
     */
    private fun showEmpty(typeIndex: Int) {
        // The placeholder item takes a full row, because the span lookup in initData gives the
        // empty layout all 3 columns.
        adapters[typeIndex]?.submitList(listOf(MineTaskListItem.EmptyState))
        if (isAdded && typeIndex == currentTypeIndex) {
            mBinding.run {
                shimmerLayout.visibility = View.GONE
                recyclerViewContainer.visibility = View.VISIBLE
                recyclerViews[currentTypeIndex]?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 加载过后，显示错误
     */
    private fun showError(typeIndex: Int) {
        // Same flow as showEmpty, with the error placeholder, which also spans all 3 columns.
        adapters[typeIndex]?.submitList(listOf(MineTaskListItem.ErrorState))
        if (isAdded && typeIndex == currentTypeIndex) {
            mBinding.run {
                shimmerLayout.visibility = View.GONE
                recyclerViewContainer.visibility = View.VISIBLE
                recyclerViews[currentTypeIndex]?.visibility = View.VISIBLE
            }
        }
    }


    /**
     * 展示加载中，只针对第一次进入此页面的请求
     */
    private fun showLoading() {
        // Hiding the container hides every category's list until showContent, showEmpty or
        // showError makes it visible again.
        mBinding.run {
            recyclerViewContainer.visibility = View.GONE
            shimmerLayout.visibility = View.VISIBLE
            shimmerLayout.startShimmer()
        }
    }

    // Replaces the placeholder items of one task in the first category's list (index 0, whatever
    // tab is shown): every item whose id contains "<taskId>_creating_" is removed and creations
    // are inserted where the first one stood, e.g. x, t1_creating_0, t1_creating_1, y with taskId
    // t1 and creations c1 becomes x, c1, y; with no match nothing is submitted.
    fun onStateUpdated(creations: List<MineTaskListItem>, taskId: String) {
        val creationsAdapter = adapters[0]?: return
        val list = creationsAdapter.currentList.toMutableList()
        val startStr = "${taskId}_creating_"
        val removedIndex = list.indexOfFirst { item ->
            item.id?.contains(startStr) == true
        }

        if (removedIndex != -1) {
            list.removeAll { item ->
                item.id?.contains(startStr) == true
            }
            list.addAll(removedIndex, creations)
            creationsAdapter.submitList(list)
        }
    }

    override fun initData() {
        mBinding.buttonGroup.apply {
            // Tab 0 is selected first, matching the initial currentTypeIndex; the callback swaps
            // list visibility before telling the parent the tab changed.
            setItems(taskTypes, 0) { tabIndex, _ ->
                val oldTabIndex = currentTypeIndex
                currentTypeIndex = tabIndex
                // 隐藏旧的RecyclerView
                recyclerViews[oldTabIndex]?.visibility = View.GONE
                // 显示新的RecyclerView
                recyclerViews[currentTypeIndex]?.visibility = View.VISIBLE
                (parentFragment as? MineRootFragment)?.onTaskTypeChanged(this@MineTaskListFragment, tabIndex)
            }
        }
        val defaultPadding = 8.dp()
        val horizontalPadding = 13.dp()

        // 为每个任务类别创建一个RecyclerView和Adapter
        taskTypes.forEachIndexed { typeIndex, taskName ->
            val recyclerView = RecyclerView(requireContext()).apply {
                layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                ).apply {
                    setMarginStart(13.dp())
                    setMarginEnd(13.dp())
                    topMargin = 6.dp()
                    bottomMargin = 6.dp()
                }
                // grid layout
                layoutManager = GridLayoutManager(context, 3).apply {
                    // The adapter is looked up in the map by typeIndex because it is created later
                    // in this block; error and empty rows span all 3 columns, task items take one
                    // cell.
                    spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int {
                            val adapter = adapters[typeIndex] ?: return 1
                            return when(adapter.getItemViewType(position)) {
                                LayoutIds.layout_mine_view_error,
                                LayoutIds.layout_mine_view_empty -> 3
                                else -> 1
                            }
                        }
                    }
                }
                // item 的bottom的space
                addItemDecoration(BottomSpaceDecoration(mContext, 0))
                // Grid add spacing
                addItemDecoration(GridSpacingItemDecoration(3, 4.dp()))
                // For submit arrays every tab gets the submit hint and action text; for creation
                // arrays the hint is chosen by matching the tab label and the action value is 0
                // for the first tab and -1 for the others; any other array gets 0 for both.
                adapter = MineTaskListAdapter(
                    typeIndex,
                    when (taskTypeId) {
                        TaskTypeIds.mine_submit_array -> StringRes.mine_submit_empty_hint
                        TaskTypeIds.mine_creation_array -> {
                            when {
                                // 我的创作tab时，第一个tab空态的提示文字
                                taskName == getString(StringRes.mine_my_all) -> {
                                    StringRes.mine_creation_empty_hint
                                }
                                // 我的创作tab时，第二个tab空态的提示文字
                                taskName == getString(StringRes.mine_my_creation_collect) -> {
                                    StringRes.mine_favourite_empty_hint
                                }
                                else -> 0
                            }
                        }
                        else -> 0
                    },
                    when (taskTypeId) {
                        TaskTypeIds.mine_submit_array -> StringRes.mine_submit_empty_action_text
                        TaskTypeIds.mine_creation_array ->
                            if (typeIndex == 0)
                                0
                            else
                                -1
                        else -> 0
                    }
                    , {item, index ->
                        (parentFragment as? MineRootFragment)?.onTaskClicked(item)
                    }, { index ->
                        (parentFragment as? MineRootFragment)?.onTaskTypeEmptyClicked(
                            this@MineTaskListFragment, index
                        )
                    }, {index ->
                        (parentFragment as? MineRootFragment)?.onTaskTypeRetry(
                            this@MineTaskListFragment, index
                        )
                    }
                )
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(
                        recyclerView: RecyclerView,
                        newState: Int
                    ) {
                        super.onScrollStateChanged(recyclerView, newState)
                        // 滚动结束时刷新列表
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            // Once scrolling stops, a full rebind of this list is posted to run
                            // after the current frame.
                            recyclerView.post {
                                val adapter = recyclerView.adapter
                                if (adapter is MineTaskListAdapter) {
                                    adapter.notifyDataSetChanged()
                                }
                            }
                        }
                    }

                    override fun onScrolled(
                        recyclerView: RecyclerView,
                        dx: Int,
                        dy: Int
                    ) {
                        super.onScrolled(recyclerView, dx, dy)

                        val layoutManager = recyclerView.layoutManager as GridLayoutManager
                        val count = layoutManager.childCount
                        val totalItemCount = layoutManager.itemCount
                        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                        // 不是正在网络请求，向下滚动，有项目position超过了阈值，请求列表更多
                        if (isLoadingMore(currentTypeIndex).not() && dy > 0
                            && isHasMore(currentTypeIndex)
                            && ((count + 3) + firstVisibleItemPosition >= totalItemCount)
                        ) {
                            // Fires when scrolling down near the end, e.g. 9 attached children,
                            // first visible position 12 and 24 items give 9 + 3 + 12 = 24 >= 24;
                            // currentTypeIndex works here because only the shown tab's list is
                            // visible to scroll.
                            loadMore()
                        }
                    }
                })
                // 默认只显示当前tab
                visibility = if (typeIndex == currentTypeIndex) View.VISIBLE else View.GONE
            }
            // 保存RecyclerView和Adapter的引用
            recyclerViews[typeIndex] = recyclerView
            // Both maps are filled before the parent is asked to load this category, so its
            // results can find the adapter by index.
            adapters[typeIndex] = recyclerView.adapter as MineTaskListAdapter
            // 将RecyclerView添加到容器中
            mBinding.recyclerViewContainer.addView(recyclerView)
            // 加载任务列表
            (parentFragment as? MineRootFragment)?.onTaskTypeRetry(this, typeIndex)
        }
        if (pendingLoadingState) {
            showLoading()
            pendingLoadingState = false
        }
    }


    /**
     * 只在第一次进入时触发
     */
    fun startLoading(tabIndex: Int) {
        // Only the shown category reacts, and the shimmer appears only while that category has no
        // successful load recorded.
        if (currentTypeIndex != tabIndex) return
        if (isAdded && !loadedTaskTypes.contains(currentTypeIndex)) {
            showLoading()
        }
    }

    // 神策统计screen url
    override fun getScreenUrl(): String {
        // The screen url for tracking is the same value as the title property below.
        return pageTitle
    }

    @Throws(JSONException::class)
    override fun getTrackProperties(): JSONObject {
        return JSONObject().put("title", pageTitle)
    }

    // Recomputed on every read so it follows the current tab: for creation arrays tab 0 gives
    // "me_page" and any other tab "my_favourites_page"; any other array gives an empty string.
    private val pageTitle: String get() = when(taskTypeId) {
        TaskTypeIds.mine_creation_array -> {
            if (currentTypeIndex == 0) {
                "me_page"
            }else {
                "my_favourites_page"
            }
        }
        else -> ""
    }


}
