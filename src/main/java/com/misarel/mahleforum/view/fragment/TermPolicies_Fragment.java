/*
 * Shows a menu with two rows that open the privacy policy or the terms and conditions screen
 * through MainActivity.switchFragment, plus a header layout that acts as a back button. Views are
 * bound with ButterKnife in onCreateView and released in onDestroyView. onResume hides the
 * activity's bottom bar whenever this screen becomes visible. The host is cast to MainActivity in
 * several places, so the fragment only works inside that activity.
 */
package com.misarel.mahleforum.view.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.misarel.mahleforum.R;
import com.misarel.mahleforum.view.activity.MainActivity;

public class TermPolicies_Fragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    View view;

    /**
     * Set only when onCreateView ran with an activity attached; it stays null otherwise, which
     * onDestroyView checks.
     */
    Unbinder unbinder;
    Context mContext;
    @BindView(R.id.layoutTermsPolices)
    LinearLayout imageViewTermsPolicies;

    @BindView(R.id.relativeLayoutTermsandConditions)
    RelativeLayout relativeLayoutTermsAndConditions;

    @BindView(R.id.relativeLayoutPrivacyPolicy)
    RelativeLayout relativeLayoutPrivacyPolicy;

    public TermPolicies_Fragment() {
        // Required empty public constructor
    }
    public static TermPolicies_Fragment newInstance() {
        return new TermPolicies_Fragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, for instance when coming back from the privacy or terms screen, so
        // the bottom bar stays hidden here.
        if (getActivity()!=null){
            ((MainActivity)getActivity()).bottombar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_term_policies_, container, false);
        if (getActivity() != null) {

            // Binding happens only with an activity attached; without it the view fields stay
            // null.
            unbinder = ButterKnife.bind(this, view);
            mContext = getActivity();
            // Tapping the header delegates to the activity's back handling instead of replacing
            // this fragment.
            imageViewTermsPolicies.setOnClickListener(v->getActivity().onBackPressed());

        }
        return view;
    }


    /**
     * One handler serves both rows; the clicked view's id picks the screen to open.
     */
    @OnClick({R.id.relativeLayoutPrivacyPolicy, R.id.relativeLayoutTermsandConditions})
    public void itemClick(RelativeLayout r) {

        int id = r.getId();

        if (id == R.id.relativeLayoutPrivacyPolicy) {
            if (getActivity()!=null){
                ((MainActivity)getActivity()).switchFragment(Privacy_Fragment.newInstance(),true,true);

            }
        } else if (id == R.id.relativeLayoutTermsandConditions) {
            if (getActivity()!=null){
                ((MainActivity)getActivity()).switchFragment(TermsAndCondition_Fragment.newInstance(),true,true);
            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the reference after unbinding means a repeated onDestroyView cannot call unbind
        // again, which would throw IllegalStateException.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        view = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
