/*
 * Shows a title and an image from the fragment arguments in a zoomable PhotoView loaded by Glide,
 * with a close icon that pops the back stack.
 */
package com.misarel.mahleforum.view.fragment2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.misarel.mahleforum.R;

import uk.co.senab.photoview.PhotoView;

/**
 * One image of a search result, full screen and zoomable: the image at "EXTRA_IMAGE_URL" under the
 * title "EXTRA_TITLE"; the close icon goes back.
 */
public class SubSamplingScaleImageViewFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_zoom, container, false);
        // Without arguments an empty Bundle is used, so the title is "" and Glide is given a null
        // URL.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        ((TextView) view.findViewById(R.id.frag_image_zoom_tv_title)).setText(args.getString("EXTRA_TITLE", ""));
        // Glide.with(this) ties the load to this fragment's lifecycle.
        Glide.with(this).load(args.getString("EXTRA_IMAGE_URL")).into((PhotoView) view.findViewById(R.id.frag_image_zoom_photo_view));
        // popBackStack is queued rather than run at once, unlike the popBackStackImmediate calls
        // on the other screens.
        view.findViewById(R.id.frag_image_zoom_iv_close).setOnClickListener(v -> requireActivity().getSupportFragmentManager().popBackStack());
        return view;
    }
}
