/*
 * Binds the dashboard fragment's back-arrow image by id and clears it again on unbind; unbind may
 * be called only once.
 */
package com.misarel.mahleforum.view.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misarel.mahleforum.R;

public class DashBoardFragment_ViewBinding implements Unbinder {
    private DashBoardFragment target;

    public DashBoardFragment_ViewBinding(DashBoardFragment target, View source) {
        this.target = target;

        // Throws when the id is missing or the view is not an ImageView, naming the field in the
        // message.
        target.imageViewBackicon = Utils.findRequiredViewAsType(source, R.id.dashBoardBackButton, "field 'imageViewBackicon'", ImageView.class);
    }

    @Override
    public void unbind() {
        DashBoardFragment target = this.target;
        // Nulling target before clearing the field makes a repeated unbind throw instead of
        // running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageViewBackicon = null;
    }
}
