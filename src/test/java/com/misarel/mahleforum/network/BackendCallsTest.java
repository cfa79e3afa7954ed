/*
 * Exercises account checks, login and paged thread listing through the app's Retrofit service
 * against a server started by BackendStandIn. Class setup starts that server once and stores its
 * address in AppConfig.END_POINTS before any test builds a service. Presenter calls deliver their
 * result on the main looper, so each helper passes a listener that fills an AtomicReference and
 * then drives the looper through await. Login instead runs its call synchronously with execute.
 * The failure callbacks are empty, so a failed presenter call shows up as await returning null
 * after its timeout.
 */
package com.misarel.mahleforum.network;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.misarel.backend.BackendStandIn;
import com.misarel.mahleforum.model.response.ThreadList.Thread;
import com.misarel.mahleforum.model.response.ThreadList.ThreadResponse;
import com.misarel.mahleforum.model.response.login.CheckAccountInfoResponse;
import com.misarel.mahleforum.presenter.LoginPresenter;
import com.misarel.mahleforum.presenter.ThreadPresenter;
import com.misarel.mahleforum.presenter.listener.CheckAccountListener;
import com.misarel.mahleforum.presenter.listener.ThreadListener;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import retrofit2.Response;

/** The presenters and the app's Retrofit against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BackendCallsTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // The setting points AppConfig at the stand-in when AppConfig is first read; END_POINTS
        // (the server the app is on) covers a run where another test read it first.
        AppConfig.END_POINTS = BackendStandIn.startForTests();
    }

    /** Runs the main looper (where Retrofit calls back) until the value arrives. */
    private static <T> T await(AtomicReference<T> value) throws InterruptedException {
        // Ten-second deadline; on timeout the method returns null, so the caller's next
        // dereference fails instead of the test hanging.
        long end = System.currentTimeMillis() + 10_000;
        while (value.get() == null && System.currentTimeMillis() < end) {
            // Under Robolectric the main looper does not run by itself; idle runs the callbacks
            // posted so far, including the listener's success.
            shadowOf(Looper.getMainLooper()).idle();
            // The short sleep gives the network thread time to finish the response between passes
            // of the looper.
            java.lang.Thread.sleep(10);
        }
        return value.get();
    }

    private static CheckAccountInfoResponse checkAccount(String email) throws InterruptedException {
        AtomicReference<CheckAccountInfoResponse> body = new AtomicReference<>();
        // Each call gets a new service and presenter, and the listener keeps only the parsed body.
        new LoginPresenter(ApiModuleService.provideApiService(), new CheckAccountListener() {
            @Override
            public void success(Response<CheckAccountInfoResponse> listResponse) {
                body.set(listResponse.body());
            }

            @Override
            public void failure(Throwable t) {
            }
        }).checkAccountInfo("", "", email, "2", "", "device-1", "1");
        // Blocks the test thread until the success callback has run on the looper or the deadline
        // has passed.
        return await(body);
    }

    private static JSONObject login(String email, String password) throws Exception {
        // execute runs the call on the test thread, so no looper pumping is needed; the raw body
        // is parsed with org.json, so the tests check the server's own field names (status,
        // Userid, domain_id) rather than a model class.
        return new JSONObject(ApiModuleService.provideApiService()
                .checkLogin("", "", email, password, email, "").execute().body().string());
    }

    private static List<Integer> threadPage(int pageIndex) throws InterruptedException {
        AtomicReference<ThreadResponse> page = new AtomicReference<>();
        // pageIndex is passed as an item offset with a page size of 3, and the remaining arguments
        // are empty or zero; theThreadListComesInPages shows the offset is counted in items, not
        // pages.
        new ThreadPresenter(ApiModuleService.provideApiService(), new ThreadListener() {
            @Override
            public void success(ThreadResponse response) {
                page.set(response);
            }

            @Override
            public void failure(Throwable error) {
            }
        }).getAllThreadNew("101", "1", pageIndex, 3, "", "", "", "", "", 0, "0", 0, 0,
                new JSONArray(), new JSONArray(), "");
        List<Integer> ids = new ArrayList<>();
        // Every page must report the same total of 6 whatever the offset; the call to await also
        // makes sure the page has arrived before the loop reads it.
        assertEquals(6, (int) await(page).getData().getTotal());
        for (Thread thread : page.get().getData().getThread()) {
            ids.add(thread.getThreadId());
        }
        return ids;
    }

    @Test
    public void checkingAnAccountListsItsDomains() throws Exception {
        CheckAccountInfoResponse account = checkAccount("ada@northgarage.test");
        assertEquals("Success", account.getStatus());
        assertEquals(2, account.getDataInfo().size());
        assertEquals("northgarage", account.getDataInfo().get(0).getSubDomain());
    }

    @Test
    public void anUnknownAccountIsRefused() throws Exception {
        // The refusal arrives through the success callback as a body with status Failure; the
        // failure callback would leave await returning null.
        CheckAccountInfoResponse account = checkAccount("nobody@northgarage.test");
        assertEquals("Failure", account.getStatus());
        assertEquals("No account was found for nobody@northgarage.test.", account.getMessage());
    }

    @Test
    public void loggingInGivesTheUserAndDomain() throws Exception {
        JSONObject answer = login("ben@northgarage.test", "socket7");
        assertEquals("Success", answer.getString("status"));
        assertEquals("102", answer.getString("Userid"));
        assertEquals("1", answer.getString("domain_id"));
    }

    @Test
    public void aWrongPasswordIsRefused() throws Exception {
        // A wrong password still answers with a readable body, whose status and message carry the
        // refusal.
        JSONObject answer = login("ben@northgarage.test", "socket8");
        assertEquals("Failure", answer.getString("status"));
        assertEquals("The password is incorrect.", answer.getString("message"));
    }

    @Test
    public void theThreadListComesInPages() throws Exception {
        // Six threads come newest id first, and the ids jump from 4 to 2. Offset 0 gives the first
        // three and offset 3 the next three, so two pages cover the total of 6.
        assertEquals(List.of(7, 6, 5), threadPage(0));
        assertEquals(List.of(4, 2, 1), threadPage(3));
    }
}
