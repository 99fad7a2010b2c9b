/*
 * Wraps the agency application request. The constructor obtains a service from
 * EncryptRetrofitServiceManager. applyAgency passes the applicant's details after a fixed leading
 * "1", wraps the call with observe, maps the response with DataLoad and retries according to
 * AutoLoginLoad.
 */
package com.brisaria.kzb.mch.mine.model.loader;

import com.brisaria.kzb.mch.common.http.AutoLoginLoad;
import com.brisaria.kzb.mch.common.http.DataLoad;
import com.brisaria.kzb.mch.common.http.EncryptRetrofitServiceManager;
import com.brisaria.kzb.mch.common.http.ObjectLoader;
import com.brisaria.kzb.mch.mine.model.service.AgencyService;

import io.reactivex.Observable;

public class AgencyLoader extends ObjectLoader {

    private AgencyService agencyService;

    public AgencyLoader() {
        agencyService = EncryptRetrofitServiceManager.getInstance().create(AgencyService.class);
    }

    public Observable<String> applyAgency(String applName,
                                   String applCompany, String applProvinceCode, String applProvinceName,
                                   String applCityCode, String applCityName, String applMobile, String applWechat) {
        // The arguments go to the service in the same order they are received.
        return observe(agencyService.applyAgency("1", applName, applCompany, applProvinceCode,
                applProvinceName, applCityCode, applCityName, applMobile, applWechat))
                .map(new DataLoad<>()).retryWhen(new AutoLoginLoad());
    }
}
