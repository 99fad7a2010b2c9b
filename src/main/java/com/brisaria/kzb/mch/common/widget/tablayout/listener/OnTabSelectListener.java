/*
 * Callbacks that receive a tab position on selection and on reselection.
 */
package com.brisaria.kzb.mch.common.widget.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
