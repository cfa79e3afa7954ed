package com.misarel.mahleforum.presenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import com.misarel.backend.BackendStandIn;
import com.misarel.mahleforum.model.response.ChangePasswordResponse;
import com.misarel.mahleforum.model.response.ChangePasswordResponseNew;
import com.misarel.mahleforum.network.ApiModuleService;
import com.misarel.mahleforum.network.IAPIServiceInterface;
import com.misarel.mahleforum.presenter.listener.ChangePasswordListener;
import com.misarel.mahleforum.presenter.listener.ResetDecodeUserIdListener;
import com.misarel.mahleforum.presenter.listener.ResetPasswordListener;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

import okhttp3.ResponseBody;
import retrofit2.Response;

/** Forgot, reset and change password through the presenters, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PasswordJobsTest {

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

    private static IAPIServiceInterface api() {
        return ApiModuleService.provideApiService();
    }

    private static String loginStatus(String email, String password) throws Exception {
        return new JSONObject(api().checkLogin("", "", email, password, email, "").execute().body().string())
                .getString("status");
    }

    private static ChangePasswordResponseNew change(String userId, String oldPassword, String newPassword) throws Exception {
        AtomicReference<ChangePasswordResponseNew> answer = new AtomicReference<>();
        new ChangePasswordPresenter(api(), new ChangePasswordListener() {
            @Override
            public void success(ChangePasswordResponseNew body) {
                answer.set(body);
            }

            @Override
            public void failure(Throwable t) {
            }
        }).postChangePassword(userId, "52", oldPassword, newPassword, "");
        return await(answer);
    }

    private static String reset(String linkId, String pwd, String cpwd) throws Exception {
        AtomicReference<ChangePasswordResponse> answer = new AtomicReference<>();
        new ResetPasswordPresenter(api(), new ResetPasswordListener() {
            @Override
            public void success(ChangePasswordResponse response) {
                answer.set(response);
            }

            @Override
            public void failure() {
            }
        }).postResetPassword(linkId, "1", pwd, cpwd, "");
        return await(answer).getMessage();
    }

    @Test
    public void changePasswordRefusesAWrongOldAWeakOrTheSamePassword() throws Exception {
        assertEquals("Password mismatch", change("5201", "spanner89", "longerpass1").getMessage());
        assertEquals("The new password must have at least 8 characters.", change("5201", "spanner88", "short1").getMessage());
        ChangePasswordResponseNew same = change("5201", "spanner88", "spanner88");
        assertEquals(0, (int) same.getStatus());
        assertEquals("New password cannot be same as old password", same.getMessage());
        assertEquals("Success", loginStatus("cara@dealernet.test", "spanner88"));
    }

    @Test
    public void aChangedPasswordReplacesTheOldOne() throws Exception {
        ChangePasswordResponseNew done = change("5201", "spanner88", "lug-nut-2026");
        assertEquals(1, (int) done.getStatus());
        assertEquals("Failure", loginStatus("cara@dealernet.test", "spanner88"));
        assertEquals("Success", loginStatus("cara@dealernet.test", "lug-nut-2026"));
        change("5201", "lug-nut-2026", "spanner88");
    }

    @Test
    public void aResetLinkIsDecodedAndItsNewPasswordPostedOnce() throws Exception {
        JSONObject forgot = new JSONObject(api().resetPasswordApp("", "1", "", "eli@northgarage.test", "").execute().body().string());
        assertEquals("Success", forgot.getString("status"));
        String linkId = Uri.parse(forgot.getString("resetLink")).getQueryParameter("userid");

        AtomicReference<Response<ResponseBody>> decoded = new AtomicReference<>();
        new ResetPasswordPresenter(api(), new ResetDecodeUserIdListener() {
            @Override
            public void success(Response<ResponseBody> response) {
                decoded.set(response);
            }

            @Override
            public void failure() {
            }
        }).decodeUserID(linkId, "1", "", "");
        assertEquals("103", new JSONObject(await(decoded).body().string()).getString("userId"));

        assertEquals("Password mismatch", reset(linkId, "brake-pad-9", "brake-pad-8"));
        assertEquals("Success! Your password has been reset.", reset(linkId, "brake-pad-9", "brake-pad-9"));
        assertEquals("Success", loginStatus("eli@northgarage.test", "brake-pad-9"));
        assertEquals("This link is no longer valid.", reset(linkId, "other-pass-1", "other-pass-1"));
    }

    @Test
    public void forgotPasswordRefusesAnUnknownAddress() throws Exception {
        JSONObject forgot = new JSONObject(api().resetPasswordApp("", "1", "", "nobody@northgarage.test", "").execute().body().string());
        assertEquals("Failure", forgot.getString("status"));
        assertEquals("No account was found for nobody@northgarage.test.", forgot.getString("result2"));
    }
}
