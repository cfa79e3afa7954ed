/*
 * Screen with a single logout action. logout reads the stored user, domain and country ids and,
 * when a user id is present and the device is online, tells the server the user went offline. It
 * then clears UniversalPreferences, empties the cached tables on the database thread, and restarts
 * MainActivity as the only activity in a fresh task. The server call is fire-and-forget: success
 * is ignored and failures are only printed, so logout goes ahead offline or on error.
 */
package com.misarel.mahleforum.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.misarel.mahleforum.R;
import com.misarel.mahleforum.database.AppDatabase;
import com.misarel.mahleforum.database.DatabaseRunner;
import com.misarel.mahleforum.network.IAPIServiceInterface;
import com.misarel.mahleforum.objects.UniversalPreferences;
import com.misarel.mahleforum.presenter.OnlineUserStatusPresenter;
import com.misarel.mahleforum.presenter.listener.OnlineUserStatusListener;
import com.misarel.mahleforum.root.MahleApplication;
import com.misarel.mahleforum.utility.DeviceUtil;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * Opened in place of the app (MainActivity, BusinessLoginFragment) for a domain that is no longer
 * served here (domain id 0 or 2): it says so and logs the user out, which clears the stored
 * session, and starts over at the login.
 */
public class CbaActivity extends AppCompatActivity {

    @Inject
    IAPIServiceInterface iapiServiceInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cba);
        ((MahleApplication) getApplication()).getComponent().inject(this);
        TextView tvLogout = findViewById(R.id.activity_cba_tv_logout);
        tvLogout.setOnClickListener(v -> logout());
    }

    private void logout() {
        // Read before the clear below, so the status call still carries the ids.
        String userId = (String) UniversalPreferences.getInstance().get("_SharedUserId", "");
        String domainId = (String) UniversalPreferences.getInstance().get("_SharedPref_domainId", "");
        String countryId = (String) UniversalPreferences.getInstance().get("SharedPref_CountryId", "");
        // With no user id or no network the server is not told, but local data is still wiped.
        if (!DeviceUtil.isEmptyString(userId) && MahleApplication.isNetworkConnected(this)) {
            new OnlineUserStatusPresenter(iapiServiceInterface, new OnlineUserStatusListener() {
                @Override
                public void success(Response<ResponseBody> response) {
                }

                @Override
                public void failure(Throwable t) {
                    t.printStackTrace();
                }
            }).logoutStatus(userId, domainId, DeviceUtil.getDeviceId(this), DeviceUtil.getCurrentVersionCode(this), countryId);
        }
        // The session is cleared right away, while the table wipes below run later on the database
        // thread.
        UniversalPreferences.getInstance().clear();
        DatabaseRunner.INSTANCE.post(() -> {
            AppDatabase database = AppDatabase.Companion.getInstance();
            database.getWorkStreamDao().deleteAll();
            database.getMyStuffDataDao().deleteAll();
            database.getThreadReplyDao().deleteAll();
            database.getWorkStreamChatDao().deleteAll();
            database.getNewThreadDraftDao().deleteAll();
            database.getGroupMessageDao().deleteAll();
            database.getGroupMessageListDao().deleteAll();
            database.getHomePageDao().deleteAll();
            database.getProfanityDao().deleteAll();
        });
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TASK with NEW_TASK removes every activity of the task, so back cannot return to
        // screens of the old session.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
