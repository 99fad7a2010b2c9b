/*
 * Holds a code and a name; for a province, cityList holds the cities under it, each another City.
 */
package com.brisaria.kzb.mch.common.bean;

import java.util.List;

/**
 * 省市：省带有其下的市列表
 */
public class City {
    private String code;
    private String name;
    private List<City> cityList;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public List<City> getCityList() {
        return cityList;
    }
}
