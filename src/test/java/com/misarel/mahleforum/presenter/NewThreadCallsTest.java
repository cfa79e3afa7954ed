package com.misarel.mahleforum.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.misarel.backend.BackendStandIn;
import com.misarel.mahleforum.model.response.ThreadList.Thread;
import com.misarel.mahleforum.model.response.ThreadList.ThreadResponse;
import com.misarel.mahleforum.model.response.Vin_Bar_Code.Truckdata;
import com.misarel.mahleforum.model.response.Vin_Bar_Code.Vin_Bar_Code_Response;
import com.misarel.mahleforum.model.response.filter.ProductModelData;
import com.misarel.mahleforum.model.response.filter.ProductModelResponse;
import com.misarel.mahleforum.network.ApiModuleService;
import com.misarel.mahleforum.presenter.listener.CreateThreadListener;
import com.misarel.mahleforum.presenter.listener.FilterModelListener;
import com.misarel.mahleforum.presenter.listener.ThreadListener;
import com.misarel.mahleforum.presenter.listener.Vin_Listener;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.ResponseBody;
import retrofit2.Response;

/** The new thread steps' calls (vehicle lookups, posting the thread) against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NewThreadCallsTest {

    @BeforeClass
    public static void startBackend() throws Exception {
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

    @Test
    public void theModelListHoldsThePickedMakesModels() throws Exception {
        AtomicReference<ProductModelResponse> body = new AtomicReference<>();
        HashMap<String, String> params = new HashMap<>();
        params.put("makeItems", "31");
        params.put("searchKey", "");
        new FilterPresenter(ApiModuleService.provideApiService(), new FilterModelListener() {
            @Override
            public void success(ProductModelResponse productModelResponse) {
                body.set(productModelResponse);
            }

            @Override
            public void failure(Throwable t) {
            }
        }).getProductModelsByMake(params);
        List<String> names = new ArrayList<>();
        for (ProductModelData model : await(body).getData()) {
            names.add(model.getModelName());
        }
        assertEquals(List.of("Transit", "Focus"), names);
    }

    @Test
    public void aPostedThreadOpensTheDomainsThreadList() throws Exception {
        AtomicReference<String> answer = new AtomicReference<>();
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", "201");
        params.put("domainId", "7");
        params.put("thread_title", "Turbo whistle at 2000 rpm");
        params.put("content", "Whistle under load only.");
        params.put("model_make", "Volvo");
        new CreateThreadPresenter(ApiModuleService.provideApiService(), new CreateThreadListener() {
            @Override
            public void success(Response<ResponseBody> responseBodyResponse) {
                try {
                    answer.set(responseBodyResponse.body().string());
                } catch (Exception e) {
                    answer.set(e.toString());
                }
            }

            @Override
            public void failure(Throwable t) {
                answer.set(t.toString());
            }
        }).createThread(params);
        JSONObject created = new JSONObject(await(answer));
        assertEquals("Success", created.getString("status"));
        int threadId = created.getJSONObject("data").getInt("threadId");

        AtomicReference<ThreadResponse> page = new AtomicReference<>();
        new ThreadPresenter(ApiModuleService.provideApiService(), new ThreadListener() {
            @Override
            public void success(ThreadResponse response) {
                page.set(response);
            }

            @Override
            public void failure(Throwable error) {
            }
        }).getAllThreadNew("201", "7", 0, 10, "", "", "", "", "", 0, "0", 0, 0,
                new JSONArray(), new JSONArray(), "");
        Thread first = await(page).getData().getThread().get(0);
        assertEquals(threadId, (int) first.getThreadId());
        assertTrue(first.getThreadTitle().startsWith("Turbo whistle"));
    }
}
