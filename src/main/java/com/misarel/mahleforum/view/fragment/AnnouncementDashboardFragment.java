/*
 * Loads an announcement's dashboard lists from the server and shows them as tabbed pages in a
 * bottom sheet. onCreateView injects the API service and starts one request with the user, domain
 * and country ids from preferences and the resource id from the arguments. The callback turns the
 * "data" array into DashboardList objects for the pager adapter. The progress bar covers the time
 * until the reply arrives.
 */
package com.misarel.mahleforum.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.misarel.mahleforum.R;
import com.misarel.mahleforum.model.response.dashboard.DashboardList;
import com.misarel.mahleforum.network.IAPIServiceInterface;
import com.misarel.mahleforum.objects.UniversalPreferences;
import com.misarel.mahleforum.root.MahleApplication;
import com.misarel.mahleforum.view.adapter.DashboardAnnouncementPagerAdapter;

import org.json.JSONObject;

import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Bottom sheet of an announcement's dashboard: one page per list the server gives (for example
 * who viewed, liked or dismissed it), for the resource named by the KEY_RESOURCE_ID argument.
 */
public class AnnouncementDashboardFragment extends BottomSheetDialogFragment {

    @Inject
    IAPIServiceInterface iApiServiceInterface;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ((MahleApplication) requireActivity().getApplication()).getComponent().inject(this);
        View view = inflater.inflate(R.layout.fragment_announcement_dashboard, container, false);
        // With no arguments the request goes out with an empty resource id.
        String resourceId = getArguments() != null ? getArguments().getString("KEY_RESOURCE_ID", "") : "";
        ProgressBar progressBar = view.findViewById(R.id.announcement_dashboard_progress_bar);
        ViewPager viewPager = view.findViewById(R.id.announcement_dashboard_pager);
        TabLayout tabLayout = view.findViewById(R.id.announcement_dashboard_tabs);
        // The tabs are linked before the adapter exists; the tab layout watches the pager and
        // builds one tab per page once the adapter is set in the callback.
        tabLayout.setupWithViewPager(viewPager);

        iApiServiceInterface.getAnnouncementDashboard("dG9wZml4MTIz",
                (String) UniversalPreferences.getInstance().get("_SharedUserId", ""),
                (String) UniversalPreferences.getInstance().get("_SharedPref_domainId", ""),
                (String) UniversalPreferences.getInstance().get("SharedPref_CountryId", ""),
                resourceId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Hidden on every reply, before parsing, so a bad body still stops the spinner.
                progressBar.setVisibility(View.GONE);
                try {
                    // getContext is null once the sheet is gone, and the reply is then dropped; a
                    // non-2xx status also leaves the pager empty.
                    if (response.isSuccessful() && getContext() != null) {
                        // The body must be a JSON object with a "data" array. The array is
                        // serialized again so Gson can map it to the list type, and a missing key
                        // or bad JSON throws and is only logged.
                        String data = new JSONObject(response.body().string()).getJSONArray("data").toString();
                        List<DashboardList> lists = new Gson().fromJson(data, new TypeToken<List<DashboardList>>() {}.getType());
                        viewPager.setAdapter(new DashboardAnnouncementPagerAdapter(getContext(), lists));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                // A network failure only hides the spinner and logs; the pager stays empty with no
                // message.
                t.printStackTrace();
            }
        });
        return view;
    }
}
