/*
 * Forwards each ViewPager2 page callback to the MagicIndicator so the indicator tracks scroll
 * state, drag offset and the selected page.
 */
package com.brivetia.utils.extension

import androidx.viewpager2.widget.ViewPager2
import net.lucode.hackware.magicindicator.MagicIndicator

/** 将这个库与ViewPager2配合使用的扩展函数。 */
fun ViewPager2.bindMagicIndicator(magicIndicator: MagicIndicator) {
    // Each call registers another callback, so binding the same pair twice delivers every event to
    // the indicator twice.
    registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            magicIndicator.onPageScrollStateChanged(state)
        }
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            magicIndicator.onPageSelected(position)
        }
    })
}
