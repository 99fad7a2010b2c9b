/*
 * One page of a paged result: the page number, the total row count across all pages, and the rows
 * of this page.
 */
package com.brisaria.kzb.mch.common.bean;

import java.util.List;

/**
 * 分页数据：当前页、总条数、本页列表
 */
public class ListData<T> {
    private int pageNo;
    /**
     * 总条数
     */
    private int rowsCount;
    private List<T> list;

    public int getPageNo() {
        return pageNo;
    }

    public int getRowsCount() {
        return rowsCount;
    }

    public List<T> getList() {
        return list;
    }
}
