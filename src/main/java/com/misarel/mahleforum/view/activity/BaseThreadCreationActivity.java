/*
 * Base for the thread-creation screens that sets up a three-step StateProgressBar whenever a
 * subclass sets its layout. The first step label depends on the stored domain id: "4" (compared
 * ignoring case) gives Equipment, and any other value gives Category; Info and Problem follow.
 */
package com.misarel.mahleforum.view.activity;

import androidx.appcompat.app.AppCompatActivity;

import com.misarel.mahleforum.R;
import com.misarel.mahleforum.objects.UniversalPreferences;
import com.kofigyan.stateprogressbar.StateProgressBar;

import java.util.ArrayList;

public abstract class BaseThreadCreationActivity extends AppCompatActivity {

    protected StateProgressBar stateprogressbar;
    protected ArrayList<String> descriptionData = new ArrayList<>();

    /**
     * Labels are appended, not replaced, so each call adds three more. Any layout passed here
     * needs a view with id usage_stateprogressbar, or injectCommonViews dereferences null.
     */
    @Override
    public void setContentView(int layoutId) {
        super.setContentView(layoutId);

        // The stored preference is cast to String, so a non-string value under this key throws
        // ClassCastException.
        if(((String) UniversalPreferences.getInstance().get("_SharedPref_domainId","")).equalsIgnoreCase("4")) {
            descriptionData.add("Equipment");
        } else {
            descriptionData.add("Category");
        }
        descriptionData.add("Info");
        descriptionData.add("Problem");

        injectCommonViews();
    }

    protected void injectCommonViews() {

        stateprogressbar = findViewById(R.id.usage_stateprogressbar);

        stateprogressbar.setStateSize(35);

        stateprogressbar.setStateNumberTextSize(17);
        stateprogressbar.setStateLineThickness(4);
        stateprogressbar.setDescriptionTopSpaceIncrementer(10);
        stateprogressbar.setStateDescriptionSize(10);
        stateprogressbar.layout(0,0,0,0);
        stateprogressbar.setStateDescriptionData(descriptionData);

    }
}
