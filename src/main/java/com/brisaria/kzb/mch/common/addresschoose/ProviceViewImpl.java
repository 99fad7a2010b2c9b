/*
 * Receives the province and city City objects chosen in ProviceSelectView.
 */
package com.brisaria.kzb.mch.common.addresschoose;

import com.brisaria.kzb.mch.common.bean.City;

public interface ProviceViewImpl {
    void setAddress(City province,City city);
}
