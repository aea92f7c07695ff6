/*
 * Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no registry serves: one tab of a
 * CommonNavigator. It is told when it becomes selected or deselected and, while the pager scrolls,
 * how far it is entering or leaving (0 to 1).
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
