/*
 * Contract with one method through which an object reports an int type.
 */
package com.brisaria.kzb.mch.common.bean;

public interface MultiItemEntity {
    int getItemType();
}
