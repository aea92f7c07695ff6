/*
 * Feeds a list of fragments to a ViewPager2 and uses each fragment's hashCode as its item id, so
 * that after setFragments swaps the list the pager can tell through containsItem which kept
 * fragments are still present.
 */
package com.brivetia.base.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class ViewPager2Adapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private var fragments: List<Fragment>
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun createFragment(position: Int): Fragment = fragments[position]

    override fun getItemCount(): Int = fragments.size

    override fun getItemId(position: Int): Long = fragments[position].hashCode().toLong()

    override fun containsItem(itemId: Long): Boolean {
        return fragments.isNotEmpty() && fragments.any { it.hashCode().toLong() == itemId }
    }

    fun setFragments(fragments: List<Fragment>) {
        this.fragments = fragments
        // Triggers a full rebind of all pages.
        notifyDataSetChanged()
    }
}
