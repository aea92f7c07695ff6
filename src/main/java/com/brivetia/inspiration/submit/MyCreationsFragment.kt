/*
 * Hosts a two-page ViewPager2 of MyCreationsListFragment pages that share one activityId, and
 * keeps two tab labels in step with the pager. A tab click restyles both tabs and moves the pager
 * without animation. A swipe calls performClick on the matching tab, so both paths run the same
 * click handler. The adapter is created in initView against the view lifecycle and detached in
 * onDestroyView.
 */
package com.brivetia.inspiration.submit

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.ids.ColorIds as ResourceIds
import com.lihang.ShadowLayout
import com.brivetia.base.ui.BaseFrameFragment2
import com.brivetia.inspiration.databinding.FragmentMyCreationsBinding
import com.brivetia.navigation.navController
import com.brivetia.utils.ColorResolver
import com.brivetia.utils.extension.setGradientColors
import com.brivetia.utils.extension.setIntervalClickListener as setThrottledClick

class MyCreationsFragment : BaseFrameFragment2<FragmentMyCreationsBinding>() {
    
    /**
     * Read once, on first use, from the fragment arguments. It is null when there are no arguments
     * or no such key, and it is passed to both pages as is.
     */
    private val activityId: String? by lazy {
        arguments?.getString("activityId")
    }
    
    // ViewPager2适配器引用
    private var viewPager2Adapter: ViewPager2Adapter? = null

    override fun initView() {
        setScreenPadding(true)
        viewPager2Adapter = ViewPager2Adapter(childFragmentManager, viewLifecycleOwner.lifecycle)
        mBinding.vp2Creations.adapter = viewPager2Adapter
    }

    /**
     * Stable item ids, one per page and equal to its position: getItemId(1) gives 1 and
     * containsItem(1) is true, so FragmentStateAdapter can match saved child fragments to pages.
     * The list must keep as many entries as getItemCount() returns, or getItemId throws for the
     * missing index.
     */
    private val itemIds: MutableList<Long> = mutableListOf(0, 1)
    inner class ViewPager2Adapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(fragmentManager, lifecycle) {
        override fun containsItem(itemId: Long): Boolean {
            return itemIds.contains(itemId)
        }

        override fun createFragment(position: Int): Fragment {
            return when (position) {
                // Both pages use the same list fragment and differ only in the flag: false on page
                // 0 (tvAll) and true on page 1 (tvFavorite).
                0 -> MyCreationsListFragment.newInstance(activityId, false)
                else -> MyCreationsListFragment.newInstance(activityId, true)
            }
        }

        override fun getItemCount(): Int {
            return 2
        }

        override fun getItemId(position: Int): Long {
            return itemIds[position]
        }
    }

    override fun initData() {
        // Selects the first tab through its click handler, so the tab styling and the pager
        // position start out matching.
        mBinding.tvAll.performClick()
    }

    override fun initListener() {
        mBinding.ivBack.setThrottledClick {
            navController().goBack()
        }
        
        // ViewPager2页面切换监听
        mBinding.vp2Creations.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                when (position) {
                    // Routes swipes through the tab handlers. The handler then calls
                    // setCurrentItem for the page already shown, which ViewPager2 ignores, so this
                    // does not loop.
                    0 -> mBinding.tvAll.performClick()
                    else -> mBinding.tvFavorite.performClick()
                }
            }
        })
        
        // Tab标签点击监听
        mBinding.tvAll.setThrottledClick {
            // Highlighted state: gradient shadow, translucent background and gradient text. The
            // other tab gets the flat dark colour, and its paint shader is cleared so its plain
            // text colour shows.
            mBinding.slAll.setGradientColor(ColorResolver.getColor(ResourceIds.gradient_start), ColorResolver.getColor(ResourceIds.gradient_end))
            mBinding.tvAll.setBackgroundResource(ResourceIds.trans10)
            mBinding.tvAll.setGradientColors(
                ColorResolver.getColor(ResourceIds.gradient_start),
                ColorResolver.getColor(ResourceIds.gradient_end)
            )
            mBinding.slFavorite.setGradientColor(ColorResolver.getColor(ResourceIds.c_ff191d25), ColorResolver.getColor(ResourceIds.c_ff191d25))
            mBinding.tvFavorite.setBackgroundResource(ResourceIds.c_ff191d25)
            mBinding.tvFavorite.setTextColor(ColorResolver.getColor(ResourceIds.c_ffc3cbc5))
            mBinding.tvFavorite.paint.setShader(null)

            // Passing false jumps to the page without a scroll animation.
            mBinding.vp2Creations.setCurrentItem(0, false)

        }
        // Mirror of the tvAll handler with the roles swapped, so any style change must be made in
        // both.
        mBinding.tvFavorite.setThrottledClick {
            mBinding.slFavorite.setGradientColor(ColorResolver.getColor(ResourceIds.gradient_start), ColorResolver.getColor(ResourceIds.gradient_end))
            mBinding.tvFavorite.setBackgroundResource(ResourceIds.trans10)
            mBinding.tvFavorite.setGradientColors(
                ColorResolver.getColor(ResourceIds.gradient_start),
                ColorResolver.getColor(ResourceIds.gradient_end)
            )
            mBinding.slAll.setGradientColor(ColorResolver.getColor(ResourceIds.c_ff191d25), ColorResolver.getColor(ResourceIds.c_ff191d25))
            mBinding.tvAll.setBackgroundResource(ResourceIds.c_ff191d25)
            mBinding.tvAll.setTextColor(ColorResolver.getColor(ResourceIds.c_ffc3cbc5))
            mBinding.tvAll.paint.setShader(null)
            
            mBinding.vp2Creations.setCurrentItem(1, false)
        }
    }

    override fun initObserver() {
    }

    override fun onDestroyView() {
        // The adapter is bound to viewLifecycleOwner.lifecycle, so it is detached and dropped with
        // the view. initView builds a new one when the view is recreated.
        mBinding.vp2Creations.adapter = null
        viewPager2Adapter = null
        super.onDestroyView()
    }
}
