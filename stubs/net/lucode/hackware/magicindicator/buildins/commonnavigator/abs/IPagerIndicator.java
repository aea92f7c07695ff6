/*
 * Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no registry serves: the mark under the tabs
 * of a CommonNavigator. It gets the tabs' positions once they are laid out, and the pager's events.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onPositionDataProvide(List<PositionData> dataList);
}
