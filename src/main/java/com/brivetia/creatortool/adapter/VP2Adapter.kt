/*
 * Feeds a ViewPager2 three fragment pages, creating each fragment on demand while
 * FragmentStateAdapter saves page state through the given FragmentManager and Lifecycle.
 */
package com.brivetia.creatortool.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.brivetia.creatortool.ImgVideoFragment
import com.brivetia.creatortool.RefVideoFragment
import com.brivetia.creatortool.TxtVideoFragment

class VP2Adapter(fm: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(fm, lifecycle) {
    override fun getItemCount(): Int = 3

    /**
     * Every position above 1 yields TxtVideoFragment.
     */
    override fun createFragment(position: Int): Fragment =
        when (position) {
            0 -> RefVideoFragment()
            1 -> ImgVideoFragment()
            else -> TxtVideoFragment()
        }

}
