/*
 * Supplies one tab's title and the icon resource ints for its selected and unselected states.
 */
package com.brisaria.kzb.mch.common.widget.tablayout.listener;

public interface CustomTabEntity {
    /**
     * title
     */
    String getTabTitle();

    /**
     * 选中状态图标
     */
    int getTabSelectedIcon();

    /**
     * 未选中状态图标
     */
    int getTabUnselectedIcon();

}
