/*
 * Hosts a two-page welcome guide, a video page followed by an image page, in a ViewPager2 that
 * only the advance button can move. The button first moves forward to the second page; on that
 * page it records that the welcome was shown and navigates to the main screen.
 */
package com.brivetia.onboarding

import androidx.fragment.app.Fragment
import com.brivetia.base.ui.adapter.ViewPager2Adapter
import com.brivetia.base.ui.mvvm.BaseMVVMFragment
import com.brivetia.base.ui.mvvm.BaseMVVMViewModel
import com.brivetia.navigation.navController
import com.brivetia.onboarding.databinding.FragmentWelcomeGuideBinding
import com.brivetia.utils.AppPreferences
import com.brivetia.utils.extension.setIntervalClickListener

class WelcomeGuideFragment : BaseMVVMFragment<FragmentWelcomeGuideBinding, BaseMVVMViewModel>() {
    private val mFragment: ArrayList<Fragment> by lazy {
        arrayListOf(
            WelcomeVideoFragment(),
            WelcomeImageFragment()
        )
    }
    private val mAdapter: ViewPager2Adapter by lazy {
        ViewPager2Adapter(childFragmentManager, lifecycle, mFragment)
    }

    override fun isImmersiveStatusBar(): Boolean? = true

    override fun initListener() {
        mBinding.icWelcomeAdvance.setIntervalClickListener {
            // Page 0 is the video page, and any other index is treated as the final page.
            if (mBinding.vp2Welcome.currentItem == 0) {
                mBinding.vp2Welcome.setCurrentItem(1, true)
            } else {
                AppPreferences.markWelcomeShown()
                navController().navigateToMainFromOnboarding()
            }
        }
    }

    override fun initView() {
        // Swiping is disabled, so pages change only through the advance button.
        mBinding.vp2Welcome.isUserInputEnabled = false
        mBinding.vp2Welcome.adapter = mAdapter
    }
}
