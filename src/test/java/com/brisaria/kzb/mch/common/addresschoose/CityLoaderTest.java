/*
 * Checks the city-list call against the test MerchantServer in a logged-in session. The request
 * must go out with isept "false" and a sign. The answer must list the store's provinces not marked
 * hide, in order, each with its cities.
 */
package com.brisaria.kzb.mch.common.addresschoose;

import static com.brisaria.kzb.mch.common.http.AutoLoginLoadTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.brisaria.kzb.mch.common.bean.City;
import com.brisaria.kzb.mch.server.MerchantServer;
import com.brisaria.kzb.mch.server.Store;
import com.brisaria.kzb.mch.testing.Start;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The city list goes out in the plain, signed mode (isept 2) and comes back as the server's
 * visible provinces with their cities.
 */
@RunWith(RobolectricTestRunner.class)
public class CityLoaderTest {

    @Test
    public void plainSignedRequestGetsTheVisibleProvinces() throws Exception {
        MerchantServer server = MerchantServer.start();
        Start.session("zhangsan", "123456");

        // The first value emitted is the province list.
        List<City> provinces = await(new CityLoader().getCityList()).values().get(0);

        assertEquals("false", server.lastRequest.get("isept"));
        assertNotNull(server.lastRequest.get("sign"));
        assertEquals(server.store.provinces.stream().filter(p -> !p.has("hide")).map(p -> Store.s(p, "name")).collect(Collectors.toList()),
                provinces.stream().map(City::getName).collect(Collectors.toList()));
        // The sixth province's second city must carry code "440300" from the store data.
        assertEquals("440300", provinces.get(5).getCityList().get(1).getCode());
        server.stop();
    }
}
