/*
 * Shows the outcome of email verification and the next step. onCreate reads the manager option and
 * the waiting flag from the arguments, and onCreateView picks the text and the button action from
 * them. Only when the account waits and the manager option is 1 does loadManagers ask the server
 * for managers through UserVerificationPresenter and fill the list with their names. In every
 * other case the list stays hidden. onResume hides the activity's bottom bar.
 */
package com.misarel.mahleforum.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.misarel.mahleforum.R;
import com.misarel.mahleforum.model.response.upgrade.ManagerList;
import com.misarel.mahleforum.model.response.upgrade.ManagerListResponse;
import com.misarel.mahleforum.network.IAPIServiceInterface;
import com.misarel.mahleforum.objects.UniversalPreferences;
import com.misarel.mahleforum.presenter.UserVerificationPresenter;
import com.misarel.mahleforum.presenter.listener.ManagerListListener;
import com.misarel.mahleforum.root.MahleApplication;
import com.misarel.mahleforum.view.activity.MainActivity;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Response;

/**
 * Shown once the email is verified (NotificationFragment). KEY_WAITING_APPROVAL: the account still
 * waits for a manager's approval, and with KEY_MANAGER_OPTION 1 the managers who can approve it
 * are listed; otherwise the account is ready and the button goes on to HomeFragment.
 */
public class AccountVerifiedFragment extends Fragment {

    @Inject
    IAPIServiceInterface mApiServiceInterface;

    Context mContext;
    /**
     * Read from KEY_MANAGER_OPTION; only the value 1 loads the manager list, and 0 is the default
     * when no arguments are given.
     */
    int managerOption = 0;
    boolean bWaitingApproval = false;

    /**
     * Without arguments both fields keep their defaults, so the screen shows the ready message and
     * the Continue button.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            managerOption = getArguments().getInt("KEY_MANAGER_OPTION", 0);
            bWaitingApproval = getArguments().getBoolean("KEY_WAITING_APPROVAL", false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account_verified, container, false);
        // mContext and the injection below both come from getActivity, so the fragment must be
        // attached when the view is built; loadManagers later uses mContext.
        mContext = getActivity();
        ((MahleApplication) getActivity().getApplication()).getComponent().inject(this);

        MyTextView_Roboto_Regular tvTitle = view.findViewById(R.id.frag_account_verified_tv_title);
        MyTextView_Roboto_Regular tvMessage = view.findViewById(R.id.frag_account_verified_tv_message);
        ListView lvManagers = view.findViewById(R.id.frag_account_verified_lv_managers);
        MyTextView_Roboto_Regular tvContinue = view.findViewById(R.id.frag_account_verified_tv_continue);

        tvTitle.setText("Your email address is verified");
        // The list starts hidden and is shown only after a successful load that returns at least
        // one name.
        lvManagers.setVisibility(View.GONE);
        if (bWaitingApproval) {
            tvMessage.setText("Your account is waiting for approval. You can use it as soon as it is approved.");
            tvContinue.setText("OK");
            // OK just goes back, the same as the back key.
            tvContinue.setOnClickListener(v -> getActivity().onBackPressed());
            if (managerOption == 1) {
                loadManagers(lvManagers);
            }
        } else {
            tvMessage.setText("Your account is ready.");
            tvContinue.setText("Continue");
            // The cast assumes the host activity is MainActivity.
            tvContinue.setOnClickListener(v -> ((MainActivity) getActivity()).switchFragment(HomeFragment.newInstance(), true, false));
        }
        return view;
    }

    private void loadManagers(ListView lvManagers) {
        // When offline, no request is made and the list stays hidden with no message.
        if (!MahleApplication.isNetworkConnected(mContext)) {
            return;
        }
        String userId = (String) UniversalPreferences.getInstance().get("_SharedUserId", "");
        String domainId = (String) UniversalPreferences.getInstance().get("_SharedPref_domainId", "");
        String countryId = (String) UniversalPreferences.getInstance().get("SharedPref_CountryId", "");
        new UserVerificationPresenter(mApiServiceInterface, new ManagerListListener() {
            @Override
            public void success(Response<ManagerListResponse> listResponse) {
                ManagerListResponse body = listResponse.body();
                // The reply may arrive after the user has left; a null activity, body or data list
                // ends here and leaves the list hidden.
                if (body == null || body.getData() == null || getActivity() == null) {
                    return;
                }
                List<String> names = new ArrayList<>();
                // Names keep the server's order, one per manager, duplicates included.
                for (ManagerList manager : body.getData()) {
                    names.add(manager.getUserName());
                }
                lvManagers.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, names));
                lvManagers.setVisibility(names.isEmpty() ? View.GONE : View.VISIBLE);
            }

            // A failed request leaves the list hidden and tells the user nothing.
            @Override
            public void failure() {
            }
        }).getManagerList(userId, domainId, countryId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the bottom bar is hidden again whenever this screen comes back
        // to the front.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).bottombar.setVisibility(View.GONE);
        }
    }
}
