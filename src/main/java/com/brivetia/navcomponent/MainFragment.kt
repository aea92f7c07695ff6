/*
 * Hosts the bottom navigation bar and swaps four lazily created root fragments into the
 * flMainContent container through FragmentSwitcher, starting with the home root. The item-selected
 * listener records a tracking event. It then either shows the matching root or, for entries that
 * need a login or open another destination, navigates away and returns false so the highlighted
 * tab stays unchanged. The activity-scoped AppViewmodel can also drive the bar: logout and
 * tab-switch events set selectedItemId, which runs the same listener. onResume shows the daily
 * credit popup for logged-in users.
 */
package com.brivetia.navcomponent

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.activityViewModels
import com.google.android.material.R
import com.google.android.material.navigation.NavigationBarItemView
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import com.brivetia.base.ui.AppViewmodel
import com.brivetia.base.ui.BaseFrameFragment2
import com.brivetia.home.HomeRootFragment
import com.brivetia.home.feature.everydaycredit.EveryDayCreditHolder
import com.brivetia.inspiration.InspirationRootFragment
import com.brivetia.log.VLog
import com.brivetia.mine.MineRootFragment
import com.brivetia.navcomponent.R.id.flMainContent
import com.brivetia.navcomponent.R.id.inspirationFragment
import com.brivetia.navcomponent.R.id.mainFragment
import com.brivetia.navcomponent.R.id.mineFragment
import com.brivetia.navcomponent.R.id.templateFragment
import com.brivetia.navcomponent.databinding.FragmentMainBinding
import com.brivetia.navigation.navController
import com.brivetia.template.TemplateRootFragment
import com.brivetia.utils.AppPreferences
import com.brivetia.utils.PackageUtils
import fragments.FragmentSwitcher
import tracking.AppSensorsData

/**
 * The annotation opts this fragment out of automatic page-view tracking; tab clicks are tracked by
 * hand in the listener below.
 */
@SensorsDataIgnoreTrackAppViewScreen
class MainFragment : BaseFrameFragment2<FragmentMainBinding>() {

    companion object {
        private const val TAG = "HomeFragment"
    }

    /**
     * Each root is built on first use and then reused, so switching back to a tab hands
     * FragmentSwitcher the same instance.
     */
    private val mHomeRootFragment by lazy { HomeRootFragment() }
    private val mInspirationRootFragment by lazy { InspirationRootFragment() }
    private val mTemplateRootFragment by lazy { TemplateRootFragment() }
    private val mMineRootFragment by lazy { MineRootFragment() }

    /**
     * Scoped to the activity, so events posted by other fragments of the same activity reach this
     * observer.
     */
    private val mAppViewmodel: AppViewmodel by activityViewModels()

    override fun initData() {
        FragmentSwitcher.show(
            this,
            mHomeRootFragment,
            flMainContent
        )
    }

    override fun initObserver() {
        // Setting selectedItemId goes through the item-selected listener, so a logout both shows
        // the home root and records a navigation_home click.
        mAppViewmodel.logoutLiveData.observe(this, onSuccess = {
            mBinding.navi.selectedItemId = mainFragment
        })
        mAppViewmodel.tabSwitchLiveData.observe(this, onSuccess = {
            when (it) {
                0 -> mBinding.navi.selectedItemId = mainFragment
                1 -> mBinding.navi.selectedItemId = inspirationFragment
                2 -> mBinding.navi.selectedItemId = templateFragment
                3 -> mBinding.navi.selectedItemId = mineFragment
            }
        })
    }

    override fun initView() {
        // A null tint list keeps each icon drawn in its own colors instead of the
        // selected/unselected tint.
        mBinding.navi.itemIconTintList = null
        // 放大第三个 item 的图标并隐藏其标签
        setupCreateItem()

        mBinding.navi.setOnItemSelectedListener {
            when (it.itemId) {
                mainFragment -> {
                    AppSensorsData.track("home_element_click") {
                        put("element_name", "navigation_home")
                    }
                    FragmentSwitcher.show(
                        this@MainFragment,
                        mHomeRootFragment,
                        flMainContent
                    )
                }

                inspirationFragment -> {
                    AppSensorsData.track("home_element_click") {
                        put("element_name", "navigation_explore")
                    }
                    FragmentSwitcher.show(
                        this@MainFragment,
                        mInspirationRootFragment,
                        flMainContent
                    )
                }

                templateFragment -> {
                    AppSensorsData.track("home_element_click") {
                        put("element_name", "navigation_template")
                    }
                    FragmentSwitcher.show(
                        this@MainFragment,
                        mTemplateRootFragment,
                        flMainContent
                    )
                }

                mineFragment -> {
                    // The mine tab opens only for a logged-in user. Otherwise the login screen is
                    // opened and false is returned, so the previous tab stays selected.
                    if (AppPreferences.isLoggedIn()) {
                        AppSensorsData.track("home_element_click") {
                            put("element_name", "navigation_me")
                        }
                        FragmentSwitcher.show(
                            this@MainFragment,
                            mMineRootFragment,
                            flMainContent
                        )
                    } else {
                        AppSensorsData.track("login_page_exposure") {
                            put("refer_element", "navigation_me")
                        }
                        navController().navigateToLoginFromMain()
                        return@setOnItemSelectedListener false
                    }

                }

                else -> {
                    // Any item id not matched above lands here and is tracked as the create entry.
                    // It opens my creations or the login screen and always returns false, so this
                    // item never becomes the selected tab.
                    if (AppPreferences.isLoggedIn()) {
                        AppSensorsData.track("home_element_click") {
                            put("element_name", "navigation_create")
                        }
                        navController().navigateToMyCreations()
                    } else {
                        AppSensorsData.track("login_page_exposure") {
                            put("refer_element", "navigation_create")
                        }
                        navController().navigateToLoginFromMain()
                    }
                    return@setOnItemSelectedListener false
                }
            }
            // Returning true accepts the selection and highlights the tapped item.
            true
        }
    }

    private fun setupCreateItem() {
        val menu: Menu = mBinding.navi.menu
        // Picked by position, so this is the third item whatever its id is; getItem throws if the
        // menu has fewer than three items.
        val item: MenuItem = menu.getItem(2)
        // Relies on the bar's item view carrying its menu item's id; the !! throws if no such view
        // exists.
        val view: NavigationBarItemView = mBinding.navi.findViewById(item.itemId)!!
        // Turning off clipping lets the enlarged icon, raised by the negative top margin, draw
        // outside the item's bounds.
        view.clipToPadding = false
        view.clipToOutline = false
        view.clipChildren = false
        // These ids come from the Material library's R, which names the internal icon and label
        // views of a navigation item.
        val mIconView = view.findViewById<View>(R.id.navigation_bar_item_icon_view)!!
        view.findViewById<View>(R.id.navigation_bar_item_small_label_view)!!.visibility = View.GONE
        view.findViewById<View>(R.id.navigation_bar_item_large_label_view)!!.visibility = View.GONE
        // 转换为 FrameLayout.LayoutParams
        val layoutParams = mIconView.layoutParams as FrameLayout.LayoutParams
        // 设置宽度、高度和上边距
        val width = 48
        val height = 48
        val offset = 3
        // Converts dp to px with +0.5 rounding: at density 3, 48 × 3 + 0.5 = 144.5, which gives
        // 144.
        layoutParams.width =
            (width * PackageUtils.application.resources.displayMetrics.density + 0.5f).toInt()
        layoutParams.height =
            (height * PackageUtils.application.resources.displayMetrics.density + 0.5f).toInt()
        // toInt truncates toward zero, so at density 3, -9 + 0.5 = -8.5 gives -8 rather than -9.
        layoutParams.topMargin =
            (-offset * PackageUtils.application.resources.displayMetrics.density + 0.5f).toInt()
        // Assigning the params back requests a new layout so the new size and margin take effect.
        mIconView.layoutParams =
            layoutParams
    }

    override fun onPause() {
        super.onPause()
        VLog.d(TAG, "onPause")
    }

    override fun onResume() {
        super.onResume()
        VLog.d(TAG, "onResume")
        // Runs on every resume, so the daily credit check repeats each time this screen returns to
        // the foreground.
        if (AppPreferences.isLoggedIn()) EveryDayCreditHolder.show(this, mAppViewmodel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Pads for the system bars on the left, top and right but not the bottom, and returns
            // the insets unconsumed so child views still receive them.
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, 0)
            insets
        }
    }

}
