/*
 * Callback contract that hands a listener the integer position of the clicked item.
 */
package com.brisaria.kzb.mch.home.view.listener;

public interface OnSkuItemCliclLitener {
    public void skuItemOnClick(int position);
}
