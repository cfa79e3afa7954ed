/*
 * Shows the users of the stored domain in a list built in code, loading limit users per request
 * through getAllDomainUsersAPI and opening ProfileFragmentKot for a tapped user. onAttach injects
 * the API before onCreateView builds the RecyclerView and calls getUsers. The scroll listener
 * calls getUsers again while fewer users show than totalUsers. profileList, offset, totalUsers and
 * loading are shared between the scroll listener and the request callback, and newInstance puts
 * the workstream id into the arguments.
 */
package com.misarel.mahleforum.view.fragment2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.misarel.mahleforum.model.response.groupChat.DataInfo;
import com.misarel.mahleforum.model.response.groupChat.GetAlldomainUsersAPIResponse;
import com.misarel.mahleforum.network.IAPIServiceInterface;
import com.misarel.mahleforum.objects.UniversalPreferences;
import com.misarel.mahleforum.root.MahleApplication;
import com.misarel.mahleforum.view.activity.MainActivity;
import com.misarel.mahleforum.view.adapter2.ChatProfileAdapter;
import com.misarel.mahleforum.view.fragment.ProfileFragmentKot;

import java.util.ArrayList;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The users tile: the domain's users, a page at a time as the list scrolls to its end. A tap opens
 * the user's profile.
 */
public class ProfileListFragment extends Fragment implements ChatProfileAdapter.ProfileClickListener {

    @Inject
    IAPIServiceInterface apiServiceInterface;

    private final ArrayList<DataInfo> profileList = new ArrayList<>();
    private ChatProfileAdapter adapter;
    /**
     * Set to profileList.size() after each reply, so each request starts after the users already
     * shown.
     */
    private int offset = 0;
    private final int limit = 20;
    /**
     * Stays 0 until the first reply, so scrolling loads nothing before then; a missing total also
     * counts as 0.
     */
    private int totalUsers = 0;
    /**
     * Set when a request goes out and cleared on either callback, so the scroll listener sends no
     * second request while one is pending.
     */
    private boolean loading = false;

    /**
     * getUsers reads the workstream id back with requireArguments, so a fragment built without
     * arguments throws there.
     */
    public static ProfileListFragment newInstance(String workstreamId) {
        ProfileListFragment fragment = new ProfileListFragment();
        Bundle args = new Bundle();
        args.putString("workstreamId", workstreamId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        ((MahleApplication) requireActivity().getApplication()).getComponent().inject(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(requireContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ChatProfileAdapter(requireContext(), 2, profileList, new ArrayList<>(), 0, false, false, false);
        adapter.setProfileClickListener(this);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                // With 45 users and a limit of 20: 20 shown and row 19 visible asks for offset 20,
                // then 40 shown asks for offset 40, and once 45 show, the count equals totalUsers
                // and loading stops.
                if (!loading && profileList.size() < totalUsers
                        && layoutManager.findLastVisibleItemPosition() >= profileList.size() - 1) {
                    getUsers();
                }
            }
        });
        getUsers();
        return recyclerView;
    }

    private void getUsers() {
        loading = true;
        String userId = (String) UniversalPreferences.getInstance().get("_SharedUserId", "");
        String domainId = (String) UniversalPreferences.getInstance().get("_SharedPref_domainId", "");
        // The remaining string and number arguments are sent empty or as zero.
        apiServiceInterface.getAllDomainUsersAPI("dG9wZml4MTIz", userId, domainId, offset, limit, "",
                requireArguments().getString("workstreamId", ""), 0, "", "", 0, "").enqueue(new Callback<GetAlldomainUsersAPIResponse>() {
            @Override
            public void onResponse(@NonNull Call<GetAlldomainUsersAPIResponse> call, @NonNull Response<GetAlldomainUsersAPIResponse> response) {
                loading = false;
                GetAlldomainUsersAPIResponse body = response.body();
                // A missing body, a missing user list or a fragment no longer added drops the
                // reply; loading is already cleared, so a later scroll asks again.
                if (body == null || body.getDataInfo() == null || !isAdded()) return;
                totalUsers = body.getTotalUsers() == null ? 0 : body.getTotalUsers();
                // Users are only appended, so the list grows by one page per reply.
                profileList.addAll(body.getDataInfo());
                offset = profileList.size();
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(@NonNull Call<GetAlldomainUsersAPIResponse> call, @NonNull Throwable t) {
                // A failure only clears loading; the next scroll asks for the same offset again.
                loading = false;
            }
        });
    }

    @Override
    public void onProfileClickListener(@NonNull DataInfo dataInfo, boolean bMoreUsers, boolean isDialog, boolean bShowCheckBox) {
        ((MainActivity) requireActivity()).switchFragment(ProfileFragmentKot.newInstance(dataInfo.getUserId()), true, true);
    }
}
