/*
 * Shows the home screen: an activity banner, a template list, a credits badge and three creation
 * shortcuts. initData puts a skeleton over the template list and asks HomeViewmodel for templates
 * and activities. The observers set up in initObserver then fill both adapters, hide the skeleton
 * and end pull-to-refresh. Clicks on shortcuts, templates and banner pages send an analytics
 * event, then open either login or the matching tool. onDestroyView saves the banner position and
 * a no-more-data flag into the view models, and initView and initObserver read them back when the
 * view is rebuilt.
 */
package com.brivetia.home

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.adapter.click.addItemChildClickListener
import app.adapter.click.setItemClickListener
import app.ids.ColorIds
import resources.LayoutRes
import resources.MainViewIds
import app.resources.LayoutIds
import app.resources.ViewIds
import app.tracker.Tracker
import tracking.trackEvent
import com.chad.library.adapter4.BaseQuickAdapter
import com.ethanhua.skeleton.Skeleton
import com.lihang.ShadowLayout
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle
import com.brivetia.base.ui.AppViewmodel
import com.brivetia.base.ui.BaseFrameFragment2
import com.brivetia.main.databinding.FragmentHomeRootBinding
import com.brivetia.main.databinding.ItemHomeTemplateListBinding
import com.brivetia.model.HomeActivities
import com.brivetia.model.HomeTemplates
import com.brivetia.navigation.navController
import com.brivetia.network.viewmodel.HomeViewmodel
import com.brivetia.network.viewmodel.UserViewmodel
import com.brivetia.utils.AppPreferences
import com.brivetia.utils.ColorResolver
import com.brivetia.utils.ToastUtils
import app.image.loadImage
import com.brivetia.utils.extension.setGradientColors
import com.brivetia.utils.extension.setThrottledClickListener
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.listener.OnBannerListener

@SensorsDataFragmentTitle(title = "home")
class HomeRootFragment : BaseFrameFragment2<FragmentHomeRootBinding>() {
    /**
     * Both of these are scoped to the fragment, while mAppViewmodel below is scoped to the
     * activity, so its LiveData is shared beyond this fragment.
     */
    private val mHomeViewModel by viewModels<HomeViewmodel>()
    private val mUserViewModel by viewModels<UserViewmodel>()
    private val mAppViewmodel by activityViewModels<AppViewmodel>()
    /**
     * Lazy and held by the fragment, not the view, so it outlives view recreation; initView
     * attaches it to the RecyclerView and onDestroyView detaches it.
     */
    private val mTemplateListAdapter by lazy { TemplateListAdapter() }
    /**
     * Created in initView and cleared in onDestroyView, so it is null whenever no view exists.
     */
    private var mActivitiesBannerImageAdapter: HomeBannerAdapter? = null
    /**
     * Becomes the adapter's state view when a template load fails and the list is empty.
     */
    private var errorDataView: View? = null
    /**
     * Set to null once hidden, so later hide calls through ?. do nothing.
     */
    private var skeletonScreen: com.ethanhua.skeleton.SkeletonScreen? = null

    // Ids already reported as exposed, so each item is tracked only once
    private val templateTrackEventList by lazy {
        mutableListOf<String?>()
    }
    /**
     * Same rule for banner pages, keyed by activity id; a null id counts as one entry, so only the
     * first null-id page is reported.
     */
    private val bannerTrackEventList by lazy {
        mutableListOf<String?>()
    }

    /**
     * Latest activities; the initial empty list is what initView hands to the banner adapter.
     */
    private var bannerData: List<HomeActivities.Activity> = mutableListOf()

    override fun initViewBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): FragmentHomeRootBinding = FragmentHomeRootBinding.inflate(inflater, container, false)

    override fun initData() {
        // Shows ten placeholder rows of the template item layout until the first templates
        // response hides them.
        skeletonScreen = Skeleton.bind(mBinding.rvTemplateList)
            .adapter(mTemplateListAdapter).load(LayoutRes.item_home_template_list).count(10)
            .show()
        mHomeViewModel.homeTemplates()
        mHomeViewModel.homeActivities()
    }

    override fun initListener() {
        // Pull-to-refresh reloads both home lists every time, but reloads user info and credits
        // only for a logged-in user.
        mBinding.srlRefreshRoot.setOnRefreshListener {
            if (AppPreferences.isLoggedIn()) {
                mUserViewModel.getUserinfo()
                mUserViewModel.queryCredits()
            }
            mHomeViewModel.homeTemplates()
            mHomeViewModel.homeActivities()
        }
        mBinding.ivMoreTemplate.setThrottledClickListener {
            trackEvent("home_element_click") {
                put("element_name", "template_viewmore")
            }
            // Posts tab index 2 to whoever observes tabSwitchLiveData, instead of navigating from
            // here.
            mAppViewmodel.tabSwitchLiveData.postSuccess(2)

        }
        mBinding.rlIntegral.setThrottledClickListener {
            trackEvent("home_element_click") {
                put("element_name", "credits")
            }
            Tracker.instance.onCreditsEntry()
            navController().navigateToProductsFromMineRoot()
        }
        // Each of the three shortcuts follows the same gate: a logged-out user gets a login
        // exposure event and the login screen, otherwise the creator tool opens with index 0, 1 or
        // 2.
        mBinding.slReferenceVideoGenerate.setThrottledClickListener {
            if (!AppPreferences.isLoggedIn()) {
                trackEvent("login_page_exposure") {
                    put("refer_element", "home_character2video")
                }
                navController().navigateToLoginFromMain()
                return@setThrottledClickListener
            }
            trackEvent("home_element_click") {
                put("element_name", "home_character2video")
            }
            navController().navigateToCreatorTool(0)
        }

        mBinding.slReferenceImageGenerate.setThrottledClickListener {
            if (!AppPreferences.isLoggedIn()) {
                trackEvent("login_page_exposure") {
                    put("refer_element", "home_img2video")
                }
                navController().navigateToLoginFromMain()
                return@setThrottledClickListener
            }
            trackEvent("home_element_click") {
                put("element_name", "home_img2video")
            }
            navController().navigateToCreatorTool(1)
        }
        mBinding.slReferenceTextGenerate.setThrottledClickListener {
            if (!AppPreferences.isLoggedIn()) {
                trackEvent("login_page_exposure") {
                    put("refer_element", "home_text2video")
                }
                navController().navigateToLoginFromMain()
                return@setThrottledClickListener
            }
            trackEvent("home_element_click") {
                put("element_name", "home_text2video")
            }
            navController().navigateToCreatorTool(2)
        }

        // Registers only if initView has already built the adapter; otherwise the null-safe call
        // does nothing.
        mActivitiesBannerImageAdapter?.setOnBannerListener { data, position ->
            if (data != null) {
                // Pages whose activity id is empty ignore clicks and send no event.
                if (data.id.isNotEmpty()) {
                    trackEvent("home_element_click") {
                        put("element_name", "activity_${data.title}")
                    }
                    navController().navigateToActivities(data.id)
                }
            }
        }

        // Taps on the whole item and on its shadowLayout child both go through itemClick.
        mTemplateListAdapter.setItemClickListener { adapter, _, position ->
            itemClick(position)
        }
        mTemplateListAdapter.addItemChildClickListener(MainViewIds.shadowLayout) { _, _, position ->
            itemClick(position)
        }


    }

    /**
     * Does nothing when getItem gives null; a null scene is passed on as an empty string.
     */
    private fun itemClick(position: Int) {
        mTemplateListAdapter.getItem(position)?.let { item ->
            if (!AppPreferences.isLoggedIn()) {
                trackEvent("login_page_exposure") {
                    put("refer_element", "template_${item.description}")
                }
                navController().navigateToLoginFromMain()
            } else {
                trackEvent("home_element_click") {
                    put("element_name", "template_${item.description}")
                }
                navController().navigateToTemplateTool(item.id, item.scene ?: "", item.description)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initObserver() {
        // Restores the flag that onDestroyView saves, so a rebuilt view starts with no more data.
        if (mHomeViewModel.getState<Boolean>("NoMoreData") == true) {
            mBinding.srlRefreshRoot.setNoMoreData(true)
        }

        // The second block handles delivered templates and the third handles a result carrying a
        // msg; both stop the refresh spinner and remove the skeleton.
        mHomeViewModel.homeTemplatesLiveData.observe(viewLifecycleOwner, {}, {
            mTemplateListAdapter.submitList(it?.templates)
            skeletonScreen?.hide()
            skeletonScreen = null
            mBinding.srlRefreshRoot.finishRefresh()
            // All templates arrive in one response, so loading more is switched off after each
            // one.
            mBinding.srlRefreshRoot.setNoMoreData(true)
        }, {
            ToastUtils.show(it.msg)
            mBinding.srlRefreshRoot.finishRefresh()
            mBinding.srlRefreshRoot.setNoMoreData(true)
            skeletonScreen?.hide()
            skeletonScreen = null
            // The error view replaces the list only when nothing is shown yet; a failed refresh
            // keeps existing items.
            if (mTemplateListAdapter.itemCount == 0) {
                mTemplateListAdapter.stateView = errorDataView
            }
        })

        mUserViewModel.queryCreditsLiveData.observe(viewLifecycleOwner, {}, {
            mBinding.tvIntegral.text = "${it?.credits}"
            mBinding.tvIntegral.setGradientColors(
                intArrayOf(
                    ColorResolver.getColor(ColorIds.c_gradient_blue_start),
                    ColorResolver.getColor(ColorIds.c_gradient_blue_end)
                )

            )
        }, {})

        // Any new score value causes a credits re-query; the value itself is not read.
        mAppViewmodel.scoreLiveData.observe(viewLifecycleOwner) {
            mUserViewModel.queryCredits()
        }

        mHomeViewModel.homeActivitiesLiveData.observe(viewLifecycleOwner, {}, {
            // A null response or an empty list hides both the activity title and the banner card.
            if (it?.activities.isNullOrEmpty()) {
                mBinding.tvActivityTitle.visibility = View.GONE
                mBinding.slActivity.visibility = View.GONE
                return@observe
            }
            // The null and empty cases returned above, so it is non-null here.
            bannerData = it!!.activities
            mBinding.tvActivityTitle.visibility = View.VISIBLE
            mBinding.slActivity.visibility = View.VISIBLE
            // setDatas replaces the banner's list, which began as the empty bannerData, and
            // start() sets the banner turning.
            mBinding.brActivity.setDatas(bannerData).start()
        }, {
            ToastUtils.show(it.msg)
        })

        mUserViewModel.userinfoLiveData.observe(viewLifecycleOwner, {}, {
            // Uses the string resource that the subscription plan maps to.
            mBinding.tvLevel.text = ContextCompat.getString(requireContext(), it!!.subsPlan.planStringRes())
            mBinding.tvLevel.setGradientColors(
                intArrayOf(
                    ColorResolver.getColor(ColorIds.c_gradient_blue_start),
                    ColorResolver.getColor(ColorIds.c_gradient_blue_end)
                )
            )
        }, {})

    }

    override fun initView() {
        // The throwaway FrameLayout only supplies layout params; with attachToRoot false the view
        // is not added to it.
        val view = LayoutInflater.from(context)
            .inflate(LayoutIds.layout_view_error, FrameLayout(mContext), false)
        // Retry reruns initData: the skeleton reappears and both home requests are sent again.
        view.findViewById<View>(ViewIds.tvRetry)?.setThrottledClickListener {
            initData()
        }
        errorDataView = view

        // Falls back to position 1 when no position was saved before.
        val currentItem = mUserViewModel.getState<Int>("BannerCurrentItem") ?: 1

        mActivitiesBannerImageAdapter = HomeBannerAdapter(bannerData)
        mBinding.brActivity.addBannerLifecycleObserver(viewLifecycleOwner).setIndicator(
            RectangleScaleIndicator(
                mContext
            )
        ).setStartPosition(currentItem).setAdapter(mActivitiesBannerImageAdapter).setIntercept(false)

        // Required for the stateView assigned in the templates error handler to be displayed.
        mTemplateListAdapter.isStateViewEnable = true

        // Decided once per view creation; onResume refreshes the data but not this visibility.
        mBinding.rlIntegral.visibility = if (AppPreferences.isLoggedIn()) View.VISIBLE else View.GONE

        mBinding.rvTemplateList.adapter = mTemplateListAdapter
    }

    override fun onDestroyView() {
        // Read before destroy() so the position survives into the next view.
        mUserViewModel.saveState("BannerCurrentItem", mBinding.brActivity.currentItem)
        mBinding.brActivity.destroy()
        skeletonScreen = null
        mActivitiesBannerImageAdapter = null
        errorDataView = null
        // The adapter belongs to the fragment, so it is unhooked from the RecyclerView that is
        // going away.
        mBinding.rvTemplateList.adapter = null
        // Always stores true, whatever the refresh layout's current state.
        mHomeViewModel.saveState("NoMoreData", true)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Each resume re-fetches user info and credits for a logged-in user, updating tvLevel and
        // tvIntegral through the observers.
        if (AppPreferences.isLoggedIn()) {
            mUserViewModel.getUserinfo()
            mUserViewModel.queryCredits()
        }

    }

    /**
     * Binds templates to ItemHomeTemplateListBinding and reports each template's exposure on first
     * bind only.
     */
    inner class TemplateListAdapter : BaseQuickAdapter<HomeTemplates.Template, TemplateListAdapter.VH>() {
        override fun onBindViewHolder(holder: VH, position: Int, item: HomeTemplates.Template?) {
            if (!templateTrackEventList.contains(item?.id)) {
                templateTrackEventList.add(item?.id)
                trackEvent("home_element_exposure") {
                    put("element_name", "template_${item?.description}")
                }
            }

            // Missing sizes count as 0; for example 1920x1080 gives CENTER_CROP, while 1080x1920,
            // a square or an unknown size gives CENTER_INSIDE.
            val width = item?.creation?.size?.width ?: 0
            val height = item?.creation?.size?.height ?: 0
            if (width > height) {
                holder.binding.ivHomeTemplateImage.scaleType = ImageView.ScaleType.CENTER_CROP
            } else {
                holder.binding.ivHomeTemplateImage.scaleType = ImageView.ScaleType.CENTER_INSIDE
            }
            holder.binding.ivHomeTemplateImage.loadImage(item?.creation?.coverGif)
            holder.binding.tvHomeTemplateTitle.text = item?.description
            holder.binding.ivHomeTemplateTag.loadImage(item?.tag)
        }

        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
            return VH(parent)
        }

        /**
         * The binding defaults to a fresh inflation against the parent, so onCreateViewHolder
         * passes only the parent.
         */
        inner class VH(parent: ViewGroup, val binding: ItemHomeTemplateListBinding = ItemHomeTemplateListBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )) : RecyclerView.ViewHolder(binding.root)
    }

    inner class HomeBannerAdapter(bannerData: List<HomeActivities.Activity>) : BannerAdapter<HomeActivities.Activity, HomeBannerAdapter.BannerViewHolder>(bannerData) {

        /**
         * Views are looked up lazily, on the first access during binding.
         */
        inner class BannerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val imageView by lazy {
                view.findViewById<ImageView>(MainViewIds.ivHomeImage)
            }
            val tvActivityContentTitle by lazy {
                view.findViewById<TextView>(MainViewIds.tvActivityContentTitle)
            }

            val shadowLayout by lazy {
                view.findViewById<ShadowLayout>(MainViewIds.shadowLayout)
            }
        }

        /**
         * Kept here because the override below stores the listener locally and onBindView calls it
         * directly.
         */
        private var mOnBannerListener: OnBannerListener<HomeActivities.Activity>? = null

        override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(
                LayoutRes.item_activity_banner, parent, false
            )
            return BannerViewHolder(view)
        }

        @SuppressLint("ClickableViewAccessibility", "CheckResult")
        override fun onBindView(
            holder: BannerViewHolder?, data: HomeActivities.Activity?,
            position: Int, size: Int
        ) {
            // Reports a page's exposure only the first time its activity id is bound, even though
            // the banner rebinds pages as it turns.
            if (!bannerTrackEventList.contains(data?.id)) {
                bannerTrackEventList.add(data?.id)
                trackEvent("home_element_exposure") {
                    put("element_name", "activity_${data?.title}")
                }
            }

            holder?.imageView?.loadImage(data?.coverUri)
            holder?.tvActivityContentTitle?.text = data?.title

            // The image and the shadow layout both forward the bound activity and position to the
            // registered listener.
            holder?.imageView?.setThrottledClickListener {
                mOnBannerListener?.OnBannerClick(data, position)
            }
            holder?.shadowLayout?.setThrottledClickListener {
                mOnBannerListener?.OnBannerClick(data, position)
            }
        }

        override fun setOnBannerListener(listener: OnBannerListener<HomeActivities.Activity>?) {
            this.mOnBannerListener = listener
        }
    }
}
