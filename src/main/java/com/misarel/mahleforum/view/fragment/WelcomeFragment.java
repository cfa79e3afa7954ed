/*
 * Declares a fragment with an injectable API service field, two view fields that are not assigned
 * here, and an onButtonClicked hook that always returns false.
 */
package com.misarel.mahleforum.view.fragment;

import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.misarel.mahleforum.network.IAPIServiceInterface;

import javax.inject.Inject;

public class WelcomeFragment extends Fragment {

    @Inject
    IAPIServiceInterface iapiServiceInterface;

    RecyclerView recyclerView_Intro_Page;
    LinearLayout llDomains;

    boolean onButtonClicked() {
        return false;
    }
}
