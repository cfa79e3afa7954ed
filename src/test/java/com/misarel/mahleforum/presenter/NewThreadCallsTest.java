/*
 * Checks the VIN decode call that Vin_Presenter sends to the server started by BackendStandIn.
 * lookUpVin passes the VIN with fixed decode and json arguments, waits on the main looper for the
 * body delivered to the success callback, and returns its truck data. A known VIN yields make,
 * model and year, while an unrecognised VIN still yields truck data but with no make.
 */
package com.misarel.mahleforum.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.misarel.backend.BackendStandIn;
import com.misarel.mahleforum.model.response.Vin_Bar_Code.Truckdata;
import com.misarel.mahleforum.model.response.Vin_Bar_Code.Vin_Bar_Code_Response;
import com.misarel.mahleforum.network.ApiModuleService;
import com.misarel.mahleforum.presenter.listener.Vin_Listener;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

import retrofit2.Response;

/** The vehicle step's VIN lookup against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NewThreadCallsTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // Unlike the classes that assign AppConfig.END_POINTS, this one only starts the server and
        // relies on the setting being picked up when AppConfig is first read.
        BackendStandIn.startForTests();
    }

    private static <T> T await(AtomicReference<T> value) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (value.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            java.lang.Thread.sleep(10);
        }
        return value.get();
    }

    private static Truckdata lookUpVin(String vin) throws InterruptedException {
        AtomicReference<Vin_Bar_Code_Response> body = new AtomicReference<>();
        new Vin_Presenter(ApiModuleService.provideApiService(), new Vin_Listener() {
            @Override
            public void success(Response<Vin_Bar_Code_Response> response) {
                body.set(response.body());
            }

            @Override
            public void failure(Throwable t) {
            }
        }).SendVinCode("decode", "json", "1", vin);
        // The chain has no null checks, so even an unrecognised VIN must come back with a truck
        // object, whose make is then null.
        return await(body).getVin_Bar_Code_Data().getTruckdata();
    }

    @Test
    public void aKnownVinGivesTheVehicleAndAnUnknownOneNoMake() throws Exception {
        Truckdata truck = lookUpVin("1FTBW2CM5GKA12345");
        assertEquals("Ford", truck.getModelMakeId());
        assertEquals("Transit", truck.getModelName());
        assertEquals("2016", truck.getModelYear());
        assertNull(lookUpVin("00000000000000000").getModelMakeId());
    }
}
