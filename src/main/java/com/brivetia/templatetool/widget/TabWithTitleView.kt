/*
 * A vertical layout with a title above a row of tabs built from TabItemModel arrays.
 * updateTabAndTitle rebuilds the row and gives each tab a click handler. The handler moves the
 * selection highlight through updateSelection, then reports the tab index to the listener stored
 * by setOnTabSelectedListener. VIP tabs still report clicks but never take the selection.
 */
package com.brivetia.templatetool.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import app.ids.ColorIds

import com.brivetia.templatetool.DrawableIds
import com.brivetia.templatetool.LayoutIds
import com.brivetia.templatetool.databinding.ItemTabBinding
import com.brivetia.templatetool.databinding.LayoutTabWithTitleBinding
import com.brivetia.utils.extension.setTrackedClickListener

import com.brivetia.utils.DimenUtils

class TabWithTitleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Inflating with this view as parent attaches the layout's children directly to it.
     */
    private val mBinding: LayoutTabWithTitleBinding =
        LayoutTabWithTitleBinding.inflate(LayoutInflater.from(context), this)
    private var mTabSelectionListener: ((Int) -> Unit)? = null

    init {
        orientation = VERTICAL
    }

    fun setOnTabSelectedListener(listener: (Int) -> Unit){
        mTabSelectionListener = listener
    }

    /**
     * Only the child at index is marked selected; an index outside the row clears every tab.
     */
    fun updateSelection(index: Int) {
        mBinding.llItemTab.apply {
            for (i in 0..<this.childCount) {
                this.getChildAt(i).isSelected = i == index
            }
        }
    }

    fun updateTabAndTitle(tab: Array<TabItemModel>, title: String) {
        mBinding.llItemTab.apply {
            // Clearing first keeps repeated calls from stacking duplicate tabs; no tab is selected
            // after a rebuild until updateSelection runs.
            removeAllViews()
            mBinding.tvItemTitle.text = title
            tab.forEachIndexed { index, model ->
                val view = LayoutInflater.from(context)
                    .inflate(LayoutIds.item_tab, this, false)
                val tabBinding = ItemTabBinding.bind(view)
                tabBinding.text.text = model.title
                // An icon of 0, the default, means no drawable; otherwise it is placed at the
                // start of the text.
                if (model.icon > 0) {
                    tabBinding.text.setCompoundDrawablesWithIntrinsicBounds(model.icon, 0, 0, 0)
                }
                // Zero width with weight 1 splits the row width equally among the tabs.
                val params=LayoutParams(0,LayoutParams.MATCH_PARENT,1F)
                if (model.isNeedVip){
                    tabBinding.text.setTextColor(resources.getColor(ColorIds.c_vip_fg))
                    tabBinding.root.setBackgroundResource(DrawableIds.selector_option_vip_bg)
                }
                // Only the last tab has no end margin, so tabs are spaced 8dp apart with no
                // trailing gap.
                if (index==tab.size-1){
                    params.marginEnd=0
                }else{
                    params.marginEnd=DimenUtils.dpToPx(8f)
                }
                view.layoutParams=params
                view.setTrackedClickListener() {
                    // VIP tabs keep the current highlight, but the listener is still called with
                    // their index.
                    if (!model.isNeedVip){
                        updateSelection(index)
                    }
                    mTabSelectionListener?.invoke(index)
                }
                addView(view)
            }
        }
    }
}
