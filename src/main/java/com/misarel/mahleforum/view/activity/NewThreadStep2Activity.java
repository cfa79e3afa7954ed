package com.misarel.mahleforum.view.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.misarel.mahleforum.network.IAPIServiceInterface;

import javax.inject.Inject;

/**
 * Adds only the views and handlers its binding sets and the service its injector sets; all
 * other behaviour comes from BaseThreadCreationActivity.
 */
public class NewThreadStep2Activity extends BaseThreadCreationActivity {

    @Inject
    IAPIServiceInterface iapiServiceInterface;

    Toolbar toolbar;
    TextView toolbarHeader;
    EditText editTextMakeSpinner;
    EditText editTextModelSpinner;
    EditText editTextYearManufacture;
    EditText editTextAdditionalModelInfoSpinner;
    EditText editTextAdditionalModelInfo;
    EditText editTextSerialNo;
    EditText editTextTotalUse;
    EditText editTextPages;
    Button btnContinue;
    LinearLayout linearLayoutBack;
    EditText editTextothermodel;
    TextView textViewSubTitle;
    ImageView imageViewBack;
    LinearLayout linearLayoutCloseIcon;

    void onClick(EditText editText) {
    }

    /** Leaves the touch to the field itself. */
    boolean onTouchEdit(EditText editText) {
        return false;
    }

    void onButtonClick() {
    }
}
