/*
 * Data for one tab: an icon resource id, a title and a VIP flag.
 */
package com.brivetia.templatetool.widget

data class TabItemModel(var icon: Int = 0, var title: String, var isNeedVip: Boolean = false)
