package com.misarel.mahleforum.presenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.misarel.backend.BackendStandIn;
import com.misarel.mahleforum.model.response.common.CommonApiResponse;
import com.misarel.mahleforum.model.response.upgrade.ManagerListResponse;
import com.misarel.mahleforum.network.ApiModuleService;
import com.misarel.mahleforum.presenter.listener.CommonApiListener;
import com.misarel.mahleforum.presenter.listener.CommonListener;
import com.misarel.mahleforum.presenter.listener.ManagerListListener;
import com.misarel.mahleforum.presenter.listener.SsoLoginListener;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

import okhttp3.ResponseBody;
import retrofit2.Response;

/** Email verification and approval, the SSO refresh and the dealer dialog's searched list, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AccountJobsTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendStandIn.startForTests();
    }

    private static <T> T await(AtomicReference<T> value) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (value.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return value.get();
    }

    /** Keeps the JSON of a reply in the reference. */
    private static CommonListener into(AtomicReference<JSONObject> answer) {
        return new CommonListener() {
            @Override
            public void success(Response<ResponseBody> response) {
                try {
                    answer.set(new JSONObject(response.body().string()));
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            }

            @Override
            public void failure() {
            }
        };
    }

    private static JSONObject resend(String userId) throws Exception {
        AtomicReference<JSONObject> answer = new AtomicReference<>();
        new UserVerificationPresenter(ApiModuleService.provideApiService(), into(answer)).resendVerificationEmail(userId, "1", "");
        return await(answer);
    }

    private static JSONObject verificationStatus(String userId, String code) throws Exception {
        AtomicReference<JSONObject> answer = new AtomicReference<>();
        new UserVerificationPresenter(ApiModuleService.provideApiService(), into(answer)).emailVerificationStatus(userId, code, "1", "", "");
        return await(answer);
    }

    @Test
    public void theMailedCodeVerifiesTheAddressAndTheAccountWaitsForAManager() throws Exception {
        JSONObject sent = resend("103");
        assertEquals(0, sent.getInt("isVerified"));
        assertEquals("Failure", verificationStatus("103", "not-the-code").getString("status"));

        JSONObject verified = verificationStatus("103", sent.getString("verificationCode"));
        assertEquals("Success", verified.getString("status"));
        assertEquals(1, verified.getInt("waitingforApproval"));
        assertEquals(1, resend("103").getInt("isVerified"));

        AtomicReference<ManagerListResponse> managers = new AtomicReference<>();
        new UserVerificationPresenter(ApiModuleService.provideApiService(), new ManagerListListener() {
            @Override
            public void success(Response<ManagerListResponse> listResponse) {
                managers.set(listResponse.body());
            }

            @Override
            public void failure() {
            }
        }).getManagerList("103", "1", "");
        assertEquals("Ada Mills", await(managers).getData().get(0).getUserName());
    }

    @Test
    public void kaizenCategoriesAreSearchedAndPaged() throws Exception {
        AtomicReference<CommonApiResponse> page = new AtomicReference<>();
        CommonApiListener listener = new CommonApiListener() {
            @Override
            public void success(CommonApiResponse commonApiResponse) {
                page.set(commonApiResponse);
            }

            @Override
            public void failure(Throwable t) {
            }
        };
        new CommonApiPresenter(ApiModuleService.provideApiService(), listener).getKaizenCategory("101", "1", 1, 2, "", "");
        assertEquals(4, (int) await(page).getTotal());
        assertEquals("Quality", page.get().getItems().get(0).getName());
        assertEquals(2, page.get().getItems().size());

        page.set(null);
        new CommonApiPresenter(ApiModuleService.provideApiService(), listener).getKaizenCategory("101", "1", 0, 20, "lay", "");
        assertEquals("Workshop layout", await(page).getItems().get(0).getName());
        page.set(null);
        new CommonApiPresenter(ApiModuleService.provideApiService(), listener).getKaizenCategory("101", "1", 0, 20, "paint", "");
        assertEquals("Failure", await(page).getStatus());
    }
    private static JSONObject ssoLogin(String userId) throws Exception {
        AtomicReference<JSONObject> answer = new AtomicReference<>();
        CommonListener listener = into(answer);
        new SsoLoginPresenter(ApiModuleService.provideApiService(), new SsoLoginListener() {
            @Override
            public void success(Response<ResponseBody> response) {
                listener.success(response);
            }

            @Override
            public void failure(Throwable t) {
            }
        }).ssoLogin("", "", userId, "", "");
        return await(answer);
    }

    @Test
    public void theSsoRefreshRenewsOnlyAnSsoDomainsSession() throws Exception {
        JSONObject renewed = ssoLogin("501");
        assertEquals("Success", renewed.getString("status"));
        assertEquals("5", renewed.getString("domain_id"));
        assertEquals("Partner Hub", renewed.getString("business_name"));
        assertEquals("Failure", ssoLogin("101").getString("status"));
    }
}
