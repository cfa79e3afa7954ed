/*
 * Loads the privacy policy from the server and renders it as HTML in a themed layout. onCreateView
 * inflates the layout with a themed inflater, binds views, injects the API service and reads the
 * domain, user and country ids from UniversalPreferences. When online it sends the request with a
 * progress dialog that the callback closes. Only the 'content' field of the JSON reply is
 * displayed. onResume hides MainActivity's bottom bar for as long as this screen is shown.
 */
package com.misarel.mahleforum.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.misarel.mahleforum.R;
import com.misarel.mahleforum.constants.Constants;
import com.misarel.mahleforum.network.IAPIServiceInterface;
import com.misarel.mahleforum.objects.UniversalPreferences;
import com.misarel.mahleforum.root.MahleApplication;
import com.misarel.mahleforum.view.activity.MainActivity;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the privacy policy HTML fetched from the server, in the privacy theme, with a close
 * button (opened from TermPolicies_Fragment).
 */
public class Privacy_Fragment extends Fragment {
    View view;
    Unbinder unbinder;
    Context context;
    @Inject
    IAPIServiceInterface iapiServiceInterface;
    MyTextView_Roboto_Regular textView_PrivacyPolicy;
    LinearLayout linearLayoutClose;

    public static Privacy_Fragment newInstance() {
        return new Privacy_Fragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Cloning the inflater with a ContextThemeWrapper applies AppThemePrivacy to this layout
        // alone and leaves the activity's theme unchanged.
        LayoutInflater localInflater = inflater.cloneInContext(new ContextThemeWrapper(getActivity(), R.style.AppThemePrivacy));
        view = localInflater.inflate(R.layout.fragment_privacy_, container, false);
        // The binding is released in onDestroyView through this unbinder.
        unbinder = ButterKnife.bind(this, view);
        context = getActivity();
        ((MahleApplication) getActivity().getApplication()).getComponent().inject(this);

        // Each id falls back to an empty string when it is not stored, and it is sent to the
        // server as it is.
        String domainId = (String) UniversalPreferences.getInstance().get("_SharedPref_domainId", "");
        String userId = (String) UniversalPreferences.getInstance().get("_SharedUserId", "");
        String countryId = (String) UniversalPreferences.getInstance().get("SharedPref_CountryId", "");
        if (MahleApplication.isNetworkConnected(context)) {
            MahleApplication.showProgress(context);
            iapiServiceInterface.getPrivacyPolicy("dG9wZml4MTIz", domainId, userId, countryId).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        // The progress dialog is closed before parsing, so it also goes away when
                        // the body turns out to be malformed.
                        MahleApplication.closeProgress();
                        if (response.isSuccessful()) {
                            JSONObject jsonObject = new JSONObject(response.body().string());
                            // A reply without 'content' leaves the text view empty with no
                            // message. A body that is not JSON throws and is only printed.
                            if (jsonObject.has("content")) {
                                textView_PrivacyPolicy.setText(HtmlCompat.fromHtml(jsonObject.getString("content"), HtmlCompat.FROM_HTML_MODE_LEGACY));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    MahleApplication.closeProgress();
                    t.printStackTrace();
                }
            });
        } else {
            // With no connection nothing is requested and the screen stays empty, but the close
            // button below is still wired.
            Toast.makeText(context, "" + Constants.InternetNotConnected, Toast.LENGTH_SHORT).show();
        }
        // Close goes through the activity's back handling, so it acts the same as the system back
        // key.
        linearLayoutClose.setOnClickListener(v -> getActivity().onBackPressed());
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // getActivity() is null once the fragment is detached. The cast expects MainActivity as
        // the host.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).bottombar.setVisibility(View.GONE);
        }
    }
}
