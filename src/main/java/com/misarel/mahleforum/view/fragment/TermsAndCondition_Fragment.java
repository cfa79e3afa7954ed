/*
 * Fetches the terms and conditions text from the API and shows it as HTML in a layout styled with
 * a dedicated theme. onCreateView inflates and binds the views and injects the API service. It
 * then reads the domain, user and country ids from UniversalPreferences. With a network connection
 * it shows a progress indicator and enqueues getTermsConditions, and the callback closes the
 * indicator and fills the text view from the reply's "content" field. Without a connection it
 * shows a toast instead. onResume hides the activity's bottom bar.
 */
package com.misarel.mahleforum.view.fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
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

public class TermsAndCondition_Fragment extends Fragment {
    View view;

    Unbinder unbinder;
    Context context;
    @BindView(R.id.layoutcloseIconTermsConditions)
    LinearLayout layoutClose;
    /**
     * Filled during onCreateView by the application component's inject call; the request below
     * needs it set.
     */
    @Inject
    IAPIServiceInterface iapiServiceInterface;
    /**
     * Overwritten from UniversalPreferences on every onCreateView before the request is sent.
     */
    String domainId = "", userId = "", countryId = "";
    @BindView(R.id.textViewTermsAndConditions)
    MyTextView_Roboto_Regular textView_TermsAndConditions;
    public TermsAndCondition_Fragment() {
        // Required empty public constructor
    }
    public static TermsAndCondition_Fragment newInstance() {
        return new TermsAndCondition_Fragment();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment with the privacy theme
        LayoutInflater localInflater = inflater.cloneInContext(new ContextThemeWrapper(getActivity(), R.style.AppThemePrivacy));

        view = localInflater.inflate(R.layout.fragment_terms_and_condition_, container, false);
        // Binding, context and injection are set up only with an activity attached; the request
        // and click handler below rely on all three.
        if (getActivity() != null) {
            unbinder = ButterKnife.bind(this, view);
            context = getActivity();
            ((MahleApplication) getActivity().getApplication()).getComponent().inject(TermsAndCondition_Fragment.this);

        }
        // Preference values come back untyped and are cast to String, so a stored value of another
        // type would throw ClassCastException here.
        domainId = (String) UniversalPreferences.getInstance().get("_SharedPref_domainId", "");
        userId = (String) UniversalPreferences.getInstance().get("_SharedUserId", "");
        countryId = (String) UniversalPreferences.getInstance().get("SharedPref_CountryId", "");

        if (MahleApplication.isNetworkConnected(context)) {
            MahleApplication.showProgress(context);
            // The call is asynchronous: onCreateView returns the view at once and the text is
            // filled in later by the callback.
            iapiServiceInterface.getTermsConditions("dG9wZml4MTIz", domainId, userId, countryId).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        // The progress indicator is closed before parsing, so it is dismissed even
                        // when reading the body throws.
                        MahleApplication.closeProgress();
                        if (response.isSuccessful()) {
                            JSONObject jsonObject = new JSONObject(response.body().string());
                            // A reply without "content" leaves the text view as the layout defined
                            // it.
                            if (jsonObject.has("content")) {
                                // From API 24 (N) Html.fromHtml takes a flags argument;
                                // FROM_HTML_MODE_LEGACY keeps the single-argument behaviour used
                                // on older versions.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    textView_TermsAndConditions.setText(Html.fromHtml(jsonObject.getString("content"), Html.FROM_HTML_MODE_LEGACY));
                                } else {
                                    textView_TermsAndConditions.setText(Html.fromHtml(jsonObject.getString("content")));
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // On failure the indicator is closed and the error printed; the text view is
                    // left unchanged.
                    MahleApplication.closeProgress();
                    t.printStackTrace();
                }
            });
        } else {
            // Prefixing "" turns the constant into the String that Toast expects.
            Toast.makeText(context, "" + Constants.InternetNotConnected, Toast.LENGTH_SHORT).show();
        }

        // Close delegates to the activity's back handling.
        layoutClose.setOnClickListener(v -> getActivity().onBackPressed());
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is null when no activity was attached at inflation, so unbinding is skipped
        // then.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the bottom bar each time this screen becomes visible again.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).bottombar.setVisibility(View.GONE);
        }
    }
}
