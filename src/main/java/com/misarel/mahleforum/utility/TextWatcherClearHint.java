/*
 * Clears a text view's hint while the watched text is non-empty and shows "Required" when it is
 * empty; only onTextChanged does any work.
 */
package com.misarel.mahleforum.utility;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

public class TextWatcherClearHint implements TextWatcher {

    private TextView view;


    public TextWatcherClearHint(TextView view) {
        this.view = view;

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The hint follows the length after each edit, so deleting the last character brings
        // "Required" back straight away.
        if (s.length() > 0) {
            view.setHint("");
        } else {
            view.setHint("Required");
        }


    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
