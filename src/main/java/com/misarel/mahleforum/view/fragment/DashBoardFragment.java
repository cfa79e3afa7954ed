/*
 * Shows a dashboard screen whose only wired control is a back arrow that triggers the host
 * activity's back handling. onCreateView inflates the layout, binds views, and, when attached to
 * an activity, sets up the back arrow and requests dependency injection through the application's
 * component. onResume hides the host's bottom bar. onCreateAnimation can skip the transition once,
 * through a flag shared with FragmentUtil. onDestroyView releases the bindings and empties the
 * parent container.
 */
package com.misarel.mahleforum.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.misarel.mahleforum.R;
import com.misarel.mahleforum.network.IAPIServiceInterface;
import com.misarel.mahleforum.root.MahleApplication;
import com.misarel.mahleforum.utility.DeviceUtil;
import com.misarel.mahleforum.utility.FragmentUtil;
import com.misarel.mahleforum.view.activity.MainActivity;

import javax.inject.Inject;

public class DashBoardFragment extends Fragment {
    private View view;
    Context mContext;
    @BindView(R.id.dashBoardBackButton)
    ImageView imageViewBackicon;

    @Inject
    IAPIServiceInterface iapiServiceInterface;

    /**
     * Butter knife unbinder variable
     **/
    Unbinder unbinder;

    /**
     * DisableFragmentAnimations variable
     **/
    boolean sDisableFragmentAnimations;


    /**
     * Creates the fragment without an arguments bundle, so it has no arguments to read.
     */
    public static DashBoardFragment newInstance() {
        return new DashBoardFragment();
    }

    /**
     * Inflates the dashboard layout, binds its views and injects dependencies.
     *
     * @param inflater           inflater for the layout.
     * @param container          parent view group.
     * @param savedInstanceState saved state.
     * @return the inflated view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.view = inflater.inflate(R.layout.fragment_dashboard, container, false);
        unbinder = ButterKnife.bind(this, view);
        mContext = this.getActivity();
        // The click setup and the injection run only when an activity is attached; otherwise
        // mContext stays null and the service field is left unset.
        if (getActivity() != null) {
            init();
            ((MahleApplication) getActivity().getApplication()).getComponent().inject(this);
        }
        return this.view;
    }

    /**
     * The back arrow does not pop anything itself; it calls the activity's onBackPressed, which
     * decides what going back means.
     */
    private void init() {

        imageViewBackicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }

            }
        });
    }


    /**
     * Unbinds the views and detaches the fragment's view from its parent.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; the unbinder is the one stored in onCreateView, so this relies
        // on that method having run.
        unbinder.unbind();
        if (this.view != null) {
            ViewGroup parent = (ViewGroup) this.view.getParent();
            if (parent != null) {
                // Removes every child of the parent container, not just this fragment's view.
                parent.removeAllViews();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cast requires the host to be MainActivity; any other host activity throws
        // ClassCastException here.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).bottombar.setVisibility(View.GONE);
        }

    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // When neither this fragment's flag nor the shared FragmentUtil flag is set, the default
        // transition is used.
        if (!this.sDisableFragmentAnimations && !FragmentUtil.sDisableFragmentAnimations) {
            return super.onCreateAnimation(transit, enter, nextAnim);
        } else {
            // Only the shared flag is reset, so it skips one transition and then turns itself off;
            // this fragment's own flag stays as it is.
            FragmentUtil.sDisableFragmentAnimations = false;
            Animation animation = new Animation() {
            };
            // A zero-length empty animation makes the transition finish at once with no visible
            // motion.
            animation.setDuration(0L);
            return animation;
        }
    }

    /**
     * override method {@link Fragment}
     * <p>
     * This method hides the keyboard when the screen opens
     *
     * @param savedInstanceState saved state.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        DeviceUtil.hideKeyboard1(this.getActivity());
    }
}
