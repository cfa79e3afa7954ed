/*
 * AdapterView notifies its listener only when the selection changes. This override calls
 * onItemSelected itself when the requested position equals the current one.
 */
package com.misarel.mahleforum.view.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSpinner;

/**
 * A spinner that reports a selection even when the chosen item is the one already selected.
 */
public class MySpinner extends AppCompatSpinner {

    public MySpinner(Context context) {
        super(context);
    }

    public MySpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MySpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setSelection(int position) {
        // This must be checked before super.setSelection, because afterwards the positions always
        // match.
        boolean sameSelected = position == getSelectedItemPosition();
        super.setSelection(position);
        // For a new position the base class already notifies, so the listener is not called twice;
        // only the one-argument setSelection gets this behaviour.
        if (sameSelected && getOnItemSelectedListener() != null) {
            getOnItemSelectedListener().onItemSelected(this, getSelectedView(), position, getSelectedItemId());
        }
    }
}
