/*
 * Collects a 17-character frame number through a dialog of 17 entry boxes, checks it with a server
 * lookup, and hands it back to the calling activity as a result. onCreate reads the user, domain,
 * country and display type from shared preferences and the workstream id from the launching
 * intent, then opens the dialog at once. The OK button joins the boxes, rejects anything that is
 * not 17 characters long, and calls the presenter. A "Success" status returns the number and
 * finishes; other outcomes show an error popup over the entry dialog, which stays open. Closing
 * the dialog returns RESULT_OK with an empty number.
 */
package com.misarel.mahleforum.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.misarel.mahleforum.R;
import com.misarel.mahleforum.model.response.softwareTracker.SoftwareTrackerByFrameNoResponse;
import com.misarel.mahleforum.network.IAPIServiceInterface;
import com.misarel.mahleforum.objects.UniversalPreferences;
import com.misarel.mahleforum.presenter.SoftwareTrackerPresenter;
import com.misarel.mahleforum.presenter.listener.SoftwareTrackerByFrameNoListener;
import com.misarel.mahleforum.root.MahleApplication;
import com.misarel.mahleforum.utility.DeviceUtil;
import com.misarel.mahleforum.utility.TextWatcherTwoView;
import com.misarel.mahleforum.view.customfonts.EditText_Roboto_Regular;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Bold;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Medium;

import java.util.HashMap;

import javax.inject.Inject;

public class ScanFrameNoActivity extends AppCompatActivity {
    /**
     * Log tag used by every Log call in this class.
     */
    private String TAG = "Mahle";

    /**
     * Set to this activity in onCreate. Dialogs, toasts, the input method service and the progress
     * indicator all use it, so it must be set before init runs.
     */
    Context mContext;
    /**
     * Holds the most recent entry dialog, and each frameNoDialog call replaces it. onDestroy and a
     * successful lookup dismiss whichever dialog it holds at that moment.
     */
    Dialog diaFrameNo = null;

    /**
     * countryId, mDomainId and mUserId are read from shared preferences in onCreate, with an empty
     * string passed as the default, and are sent as request parameters with each lookup.
     */
    String countryId = "";
    String domainType = "2";
    String mDomainId, mUserId;
    /**
     * Sent as the workstreamId parameter with each lookup.
     */
    String mWorkstreamId = "";
    /**
     * Only the value "4", in any letter case, changes the dialog title; any other value keeps the
     * layout's title.
     */
    String display_Type = "";

    /**
     * Toolbar icons bound by ButterKnife.bind in onCreate; they are null until that call.
     */
    @BindView(R.id.toolbar_scan_iv_close)
    ImageView ivClose;
    @BindView(R.id.toolbar_scan_iv_brightness)
    ImageView ivBrightness;
    @BindView(R.id.toolbar_scan_iv_barcode)
    ImageView ivBarcode;
    @BindView(R.id.toolbar_scan_iv_ocr)
    ImageView ivOcr;
    @BindView(R.id.toolbar_scan_iv_keyboard)
    ImageView ivKeyboard;
    /**
     * Filled by the application component's inject call in onCreate and passed to a new presenter
     * for each lookup. The injector assigns this field directly, so it must stay non-private.
     */
    @Inject
    public IAPIServiceInterface iapiServiceInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_frame_no);
        // getStringExtra gives null when the launching intent carries no EXTRA_WORKSTREAM_ID.
        mWorkstreamId = getIntent().getStringExtra("EXTRA_WORKSTREAM_ID");
        ((MahleApplication) getApplication()).getComponent().inject(this);

        // Each cast assumes that the stored preference holds a String.
        mUserId = (String) UniversalPreferences.getInstance().get("_SharedUserId", "");
        mDomainId = (String) UniversalPreferences.getInstance().get("_SharedPref_domainId", "");
        countryId = (String) UniversalPreferences.getInstance().get("SharedPref_CountryId", "");
        display_Type = (String) UniversalPreferences.getInstance().get("SharedPref_Display_Type", "");

        // bind and mContext must come before init(), because init hides bound icons and builds a
        // dialog on mContext.
        ButterKnife.bind(this);
        mContext = this;

        init();
        listeners();
    }

    private void listeners() {

    }

    @Override
    protected void onDestroy() {
        // Dismissing a showing dialog before the activity is torn down keeps the dialog's window
        // from outliving the activity.
        if (diaFrameNo != null && diaFrameNo.isShowing())
            diaFrameNo.dismiss();
        super.onDestroy();
    }

    private void init() {
        // Only the close and keyboard icons stay visible, which matches the two cases handled in
        // onClick. The entry dialog then opens straight away with an empty prefill.
        ivBrightness.setVisibility(View.GONE);
        ivBarcode.setVisibility(View.GONE);
        ivOcr.setVisibility(View.GONE);

        frameNoDialog("");
    }


    /**
     * The keyboard icon reopens entry by building a fresh dialog into diaFrameNo. The close icon
     * ends the activity without calling setResult, so the caller gets RESULT_CANCELED unless a
     * result was already set.
     */
    @OnClick({R.id.toolbar_scan_iv_close, R.id.toolbar_scan_iv_keyboard, R.id.toolbar_scan_iv_barcode, R.id.toolbar_scan_iv_brightness, R.id.toolbar_scan_iv_ocr})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_scan_iv_close:
                finish();
                break;
            case R.id.toolbar_scan_iv_keyboard:
                frameNoDialog("");
                break;
        }
    }

    /**
     * Reports the number to the caller under KEY_FRAME_NO with RESULT_OK, then finishes. The
     * dialog's close icon calls this with "", so callers must check the value as well as the
     * result code.
     */
    private void setFrameNoResult(String frameNo) {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("KEY_FRAME_NO", frameNo);
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }


    /**
     * Builds and shows a new entry dialog; a non-empty frameNo prefills one character per box.
     * Back presses and outside taps can't cancel the dialog, so it leaves only through its close
     * icon or a successful lookup. Any exception thrown while building is printed, and the dialog
     * may then not appear.
     */
    public void frameNoDialog(String frameNo) {

        try {

            diaFrameNo = new Dialog(mContext, R.style.Dialog);
            diaFrameNo.requestWindowFeature(Window.FEATURE_NO_TITLE);
            diaFrameNo.setContentView(R.layout.dialog_frame_no);
            diaFrameNo.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            diaFrameNo.setCancelable(false);

            RelativeLayout rlFrameNo = (RelativeLayout) diaFrameNo.findViewById(R.id.dialog_frame_no_rl);

            MyTextView_Roboto_Bold tvTitle = (MyTextView_Roboto_Bold) diaFrameNo.findViewById(R.id.dialog_frame_no_tv_title);
            TextView tvOk = (TextView) diaFrameNo.findViewById(R.id.dialog_frame_no_tv_ok);
            ImageView ivClose = (ImageView) diaFrameNo.findViewById(R.id.dialog_frame_no_iv_close);
            // While the dialog is up, its own close icon replaces the toolbar one, and the
            // dialog's close handler makes the toolbar icon visible again. The local ivClose
            // shadows the field, which is why the toolbar icon is reached as this.ivClose.
            ivClose.setVisibility(View.VISIBLE);
            this.ivClose.setVisibility(View.GONE);

            EditText_Roboto_Regular editText_roboto_regular_frame1 = (EditText_Roboto_Regular) diaFrameNo.findViewById(R.id.dialog_frame_no_et_1);
            EditText_Roboto_Regular editText_roboto_regular_frame2 = (EditText_Roboto_Regular) diaFrameNo.findViewById(R.id.dialog_frame_no_et_2);
            EditText_Roboto_Regular editText_roboto_regular_frame3 = (EditText_Roboto_Regular) diaFrameNo.findViewById(R.id.dialog_frame_no_et_3);
            EditText_Roboto_Regular editText_roboto_regular_frame4 = (EditText_Roboto_Regular) diaFrameNo.findViewById(R.id.dialog_frame_no_et_4);
            EditText_Roboto_Regular editText_roboto_regular_frame5 = (EditText_Roboto_Regular) diaFrameNo.findViewById(R.id.dialog_frame_no_et_5);
            EditText_Roboto_Regular editText_roboto_regular_frame6 = (EditText_Roboto_Regular) diaFrameNo.findViewById(R.id.dialog_frame_no_et_6);
            EditText_Roboto_Regular editText_roboto_regular_frame7 = (EditText_Roboto_Regular) diaFrameNo.findViewById(R.id.dialog_frame_no_et_7);
            EditText_Roboto_Regular editText_roboto_regular_frame8 = (EditText_Roboto_Regular) diaFrameNo.findViewById(R.id.dialog_frame_no_et_8);
            EditText_Roboto_Regular editText_roboto_regular_frame9 = (EditText_Roboto_Regular) diaFrameNo.findViewById(R.id.dialog_frame_no_et_9);
            EditText_Roboto_Regular editText_roboto_regular_frame10 = (EditText_Roboto_Regular) diaFrameNo.findViewById(R.id.dialog_frame_no_et_10);
            EditText_Roboto_Regular editText_roboto_regular_frame11 = (EditText_Roboto_Regular) diaFrameNo.findViewById(R.id.dialog_frame_no_et_11);
            EditText_Roboto_Regular editText_roboto_regular_frame12 = (EditText_Roboto_Regular) diaFrameNo.findViewById(R.id.dialog_frame_no_et_12);
            EditText_Roboto_Regular editText_roboto_regular_frame13 = (EditText_Roboto_Regular) diaFrameNo.findViewById(R.id.dialog_frame_no_et_13);
            EditText_Roboto_Regular editText_roboto_regular_frame14 = (EditText_Roboto_Regular) diaFrameNo.findViewById(R.id.dialog_frame_no_et_14);
            EditText_Roboto_Regular editText_roboto_regular_frame15 = (EditText_Roboto_Regular) diaFrameNo.findViewById(R.id.dialog_frame_no_et_15);
            EditText_Roboto_Regular editText_roboto_regular_frame16 = (EditText_Roboto_Regular) diaFrameNo.findViewById(R.id.dialog_frame_no_et_16);
            EditText_Roboto_Regular editText_roboto_regular_frame17 = (EditText_Roboto_Regular) diaFrameNo.findViewById(R.id.dialog_frame_no_et_17);
            // Forces the soft keyboard open so typing can start in the first box, which gets focus
            // and a cursor at position 0 below.
            InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

            editText_roboto_regular_frame1.setCursorVisible(true);
            editText_roboto_regular_frame1.requestFocus();
            editText_roboto_regular_frame1.setSelection(0);

            // For display type 4 the same 17 boxes and the same length check are used; only the
            // title text differs.
            if (display_Type.equalsIgnoreCase("4")) {
                tvTitle.setText("Enter Serial Number");
            }
            // Prefill runs before the watchers are attached, so setting the boxes' text here
            // triggers no TextWatcherTwoView.
            updateAllFrameValues(editText_roboto_regular_frame1,
                    editText_roboto_regular_frame2,
                    editText_roboto_regular_frame3,
                    editText_roboto_regular_frame4,
                    editText_roboto_regular_frame5,
                    editText_roboto_regular_frame6,
                    editText_roboto_regular_frame7,
                    editText_roboto_regular_frame8,
                    editText_roboto_regular_frame9,
                    editText_roboto_regular_frame10,
                    editText_roboto_regular_frame11,
                    editText_roboto_regular_frame12,
                    editText_roboto_regular_frame13,
                    editText_roboto_regular_frame14,
                    editText_roboto_regular_frame15,
                    editText_roboto_regular_frame16,
                    editText_roboto_regular_frame17,
                    frameNo);
            // Moves each box's cursor to the end of its text, so further typing goes after any
            // prefilled character.
            editText_roboto_regular_frame1.setSelection(editText_roboto_regular_frame1.getText().length());
            editText_roboto_regular_frame2.setSelection(editText_roboto_regular_frame2.getText().length());
            editText_roboto_regular_frame3.setSelection(editText_roboto_regular_frame3.getText().length());
            editText_roboto_regular_frame4.setSelection(editText_roboto_regular_frame4.getText().length());
            editText_roboto_regular_frame5.setSelection(editText_roboto_regular_frame5.getText().length());
            editText_roboto_regular_frame6.setSelection(editText_roboto_regular_frame6.getText().length());
            editText_roboto_regular_frame7.setSelection(editText_roboto_regular_frame7.getText().length());
            editText_roboto_regular_frame8.setSelection(editText_roboto_regular_frame8.getText().length());
            editText_roboto_regular_frame9.setSelection(editText_roboto_regular_frame9.getText().length());
            editText_roboto_regular_frame10.setSelection(editText_roboto_regular_frame10.getText().length());
            editText_roboto_regular_frame11.setSelection(editText_roboto_regular_frame11.getText().length());
            editText_roboto_regular_frame12.setSelection(editText_roboto_regular_frame12.getText().length());
            editText_roboto_regular_frame13.setSelection(editText_roboto_regular_frame13.getText().length());
            editText_roboto_regular_frame14.setSelection(editText_roboto_regular_frame14.getText().length());
            editText_roboto_regular_frame15.setSelection(editText_roboto_regular_frame15.getText().length());
            editText_roboto_regular_frame16.setSelection(editText_roboto_regular_frame16.getText().length());
            editText_roboto_regular_frame17.setSelection(editText_roboto_regular_frame17.getText().length());
            // Final copies, which the OK and close lambdas and the watcher setup capture.
            final EditText_Roboto_Regular editText_Roboto_Regular1 = editText_roboto_regular_frame1;
            final EditText_Roboto_Regular editText_Roboto_Regular2 = editText_roboto_regular_frame2;
            final EditText_Roboto_Regular editText_Roboto_Regular3 = editText_roboto_regular_frame3;
            final EditText_Roboto_Regular editText_Roboto_Regular4 = editText_roboto_regular_frame4;
            final EditText_Roboto_Regular editText_Roboto_Regular5 = editText_roboto_regular_frame5;
            final EditText_Roboto_Regular editText_Roboto_Regular6 = editText_roboto_regular_frame6;
            final EditText_Roboto_Regular editText_Roboto_Regular7 = editText_roboto_regular_frame7;
            final EditText_Roboto_Regular editText_Roboto_Regular8 = editText_roboto_regular_frame8;
            final EditText_Roboto_Regular editText_Roboto_Regular9 = editText_roboto_regular_frame9;
            final EditText_Roboto_Regular editText_Roboto_Regular10 = editText_roboto_regular_frame10;
            final EditText_Roboto_Regular editText_Roboto_Regular11 = editText_roboto_regular_frame11;
            final EditText_Roboto_Regular editText_Roboto_Regular12 = editText_roboto_regular_frame12;
            final EditText_Roboto_Regular editText_Roboto_Regular13 = editText_roboto_regular_frame13;
            final EditText_Roboto_Regular editText_Roboto_Regular14 = editText_roboto_regular_frame14;
            final EditText_Roboto_Regular editText_Roboto_Regular15 = editText_roboto_regular_frame15;
            final EditText_Roboto_Regular editText_Roboto_Regular16 = editText_roboto_regular_frame16;
            final EditText_Roboto_Regular editText_Roboto_Regular17 = editText_roboto_regular_frame17;
            // Each box's watcher is given that box and the next one in order. Box 17 has no next
            // box, so it is paired with itself.
            editText_Roboto_Regular1.addTextChangedListener(new TextWatcherTwoView(editText_Roboto_Regular1, editText_Roboto_Regular2));
            editText_Roboto_Regular2.addTextChangedListener(new TextWatcherTwoView(editText_Roboto_Regular2, editText_Roboto_Regular3));
            editText_Roboto_Regular3.addTextChangedListener(new TextWatcherTwoView(editText_Roboto_Regular3, editText_Roboto_Regular4));
            editText_Roboto_Regular4.addTextChangedListener(new TextWatcherTwoView(editText_Roboto_Regular4, editText_Roboto_Regular5));
            editText_Roboto_Regular5.addTextChangedListener(new TextWatcherTwoView(editText_Roboto_Regular5, editText_Roboto_Regular6));
            editText_Roboto_Regular6.addTextChangedListener(new TextWatcherTwoView(editText_Roboto_Regular6, editText_Roboto_Regular7));
            editText_Roboto_Regular7.addTextChangedListener(new TextWatcherTwoView(editText_Roboto_Regular7, editText_Roboto_Regular8));
            editText_Roboto_Regular8.addTextChangedListener(new TextWatcherTwoView(editText_Roboto_Regular8, editText_Roboto_Regular9));
            editText_Roboto_Regular9.addTextChangedListener(new TextWatcherTwoView(editText_Roboto_Regular9, editText_Roboto_Regular10));
            editText_Roboto_Regular10.addTextChangedListener(new TextWatcherTwoView(editText_Roboto_Regular10, editText_Roboto_Regular11));
            editText_Roboto_Regular11.addTextChangedListener(new TextWatcherTwoView(editText_Roboto_Regular11, editText_Roboto_Regular12));
            editText_Roboto_Regular12.addTextChangedListener(new TextWatcherTwoView(editText_Roboto_Regular12, editText_Roboto_Regular13));
            editText_Roboto_Regular13.addTextChangedListener(new TextWatcherTwoView(editText_Roboto_Regular13, editText_Roboto_Regular14));
            editText_Roboto_Regular14.addTextChangedListener(new TextWatcherTwoView(editText_Roboto_Regular14, editText_Roboto_Regular15));
            editText_Roboto_Regular15.addTextChangedListener(new TextWatcherTwoView(editText_Roboto_Regular15, editText_Roboto_Regular16));
            editText_Roboto_Regular16.addTextChangedListener(new TextWatcherTwoView(editText_Roboto_Regular16, editText_Roboto_Regular17));
            editText_Roboto_Regular17.addTextChangedListener(new TextWatcherTwoView(editText_Roboto_Regular17, editText_Roboto_Regular17));
            // OK joins the boxes in order and demands exactly 17 characters. If 16 boxes are
            // filled and one is blank, the joined string has 16 characters, so only the toast
            // appears and the dialog stays open for correction.
            tvOk.setOnClickListener(view -> {
                MahleApplication.hideKeyboardFromDialog(mContext, rlFrameNo);
                String mFrameNo = getAllFrameValues(editText_Roboto_Regular1, editText_Roboto_Regular2, editText_Roboto_Regular3, editText_Roboto_Regular4, editText_Roboto_Regular5, editText_Roboto_Regular6, editText_Roboto_Regular7, editText_Roboto_Regular8, editText_Roboto_Regular9, editText_Roboto_Regular10, editText_Roboto_Regular11, editText_Roboto_Regular12, editText_Roboto_Regular13, editText_Roboto_Regular14, editText_Roboto_Regular15, editText_Roboto_Regular16, editText_Roboto_Regular17);
                if (DeviceUtil.isEmptyString(mFrameNo) || mFrameNo.length() != 17) {
                    Toast.makeText(mContext, "Enter valid frame number", Toast.LENGTH_SHORT).show();
                } else {
                    // The dialog stays open during the lookup; the success callback dismisses it
                    // only when the status is "Success".
                    callSoftwareTrackerByFrameNo(mFrameNo);
                }
            });
            // Closing restores the toolbar close icon, hides the keyboard and returns RESULT_OK
            // with an empty number. setFrameNoResult has already called finish() by the time the
            // dismiss runs.
            ivClose.setOnClickListener(view -> {
                ScanFrameNoActivity.this.ivClose.setVisibility(View.VISIBLE);
                MahleApplication.hideKeyboardFromDialog(mContext, rlFrameNo);
                setFrameNoResult("");
                diaFrameNo.dismiss();
            });
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the dialog spans the screen width, and
            // its height fits its content.
            diaFrameNo.getWindow().setLayout(-1, -2);
            diaFrameNo.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Concatenates boxes 1 to 17 in order. A box whose text can't be read adds "", so the result
     * is only shorter, and the OK handler's length check then rejects it. If the joining itself
     * throws, "" is returned.
     */
    private String getAllFrameValues(EditText_Roboto_Regular editText_roboto_regular_frame1, EditText_Roboto_Regular editText_roboto_regular_frame2, EditText_Roboto_Regular editText_roboto_regular_frame3, EditText_Roboto_Regular editText_roboto_regular_frame4, EditText_Roboto_Regular editText_roboto_regular_frame5, EditText_Roboto_Regular editText_roboto_regular_frame6, EditText_Roboto_Regular editText_roboto_regular_frame7, EditText_Roboto_Regular editText_roboto_regular_frame8, EditText_Roboto_Regular editText_roboto_regular_frame9, EditText_Roboto_Regular editText_roboto_regular_frame10, EditText_Roboto_Regular editText_roboto_regular_frame11, EditText_Roboto_Regular editText_roboto_regular_frame12, EditText_Roboto_Regular editText_roboto_regular_frame13, EditText_Roboto_Regular editText_roboto_regular_frame14, EditText_Roboto_Regular editText_roboto_regular_frame15, EditText_Roboto_Regular editText_roboto_regular_frame16, EditText_Roboto_Regular editText_roboto_regular_frame17) {
        String frameNo = "";
        try {
            frameNo = getFrameValue(editText_roboto_regular_frame1) +
                    getFrameValue(editText_roboto_regular_frame2) +
                    getFrameValue(editText_roboto_regular_frame3) +
                    getFrameValue(editText_roboto_regular_frame4) +
                    getFrameValue(editText_roboto_regular_frame5) +
                    getFrameValue(editText_roboto_regular_frame6) +
                    getFrameValue(editText_roboto_regular_frame7) +
                    getFrameValue(editText_roboto_regular_frame8) +
                    getFrameValue(editText_roboto_regular_frame9) +
                    getFrameValue(editText_roboto_regular_frame10) +
                    getFrameValue(editText_roboto_regular_frame11) +
                    getFrameValue(editText_roboto_regular_frame12) +
                    getFrameValue(editText_roboto_regular_frame13) +
                    getFrameValue(editText_roboto_regular_frame14) +
                    getFrameValue(editText_roboto_regular_frame15) +
                    getFrameValue(editText_roboto_regular_frame16) +
                    getFrameValue(editText_roboto_regular_frame17);
        } catch (Exception ex) {
            Log.e(TAG, "updateAllFrameValues " + ex);
        }
        return frameNo;
    }

    /**
     * Returns the box's text, or "" when reading it throws, for example when the box is null.
     */
    private String getFrameValue(EditText_Roboto_Regular editText_roboto_regular_frame1) {
        String frameNo = "";
        try {
            frameNo = editText_roboto_regular_frame1.getText().toString();
        } catch (Exception ex) {
            Log.e(TAG, "updateAllFrameValues " + ex);
        }
        return frameNo;
    }


    /**
     * Copies prefill character i into box i+1, for i from 0 to 16, unless DeviceUtil reports the
     * prefill as empty. With "ABC", boxes 1 to 3 get A, B and C, and boxes 4 to 17 keep their
     * current text, because updateFrameValue skips positions past the end.
     */
    private void updateAllFrameValues(EditText_Roboto_Regular editText_roboto_regular_frame1, EditText_Roboto_Regular editText_roboto_regular_frame2, EditText_Roboto_Regular editText_roboto_regular_frame3, EditText_Roboto_Regular editText_roboto_regular_frame4, EditText_Roboto_Regular editText_roboto_regular_frame5, EditText_Roboto_Regular editText_roboto_regular_frame6, EditText_Roboto_Regular editText_roboto_regular_frame7, EditText_Roboto_Regular editText_roboto_regular_frame8, EditText_Roboto_Regular editText_roboto_regular_frame9, EditText_Roboto_Regular editText_roboto_regular_frame10, EditText_Roboto_Regular editText_roboto_regular_frame11, EditText_Roboto_Regular editText_roboto_regular_frame12, EditText_Roboto_Regular editText_roboto_regular_frame13, EditText_Roboto_Regular editText_roboto_regular_frame14, EditText_Roboto_Regular editText_roboto_regular_frame15, EditText_Roboto_Regular editText_roboto_regular_frame16, EditText_Roboto_Regular editText_roboto_regular_frame17, String frameNo) {
        try {
            if (!DeviceUtil.isEmptyString(frameNo)) {
                updateFrameValue(editText_roboto_regular_frame1, frameNo, 0);
                updateFrameValue(editText_roboto_regular_frame2, frameNo, 1);
                updateFrameValue(editText_roboto_regular_frame3, frameNo, 2);
                updateFrameValue(editText_roboto_regular_frame4, frameNo, 3);
                updateFrameValue(editText_roboto_regular_frame5, frameNo, 4);
                updateFrameValue(editText_roboto_regular_frame6, frameNo, 5);
                updateFrameValue(editText_roboto_regular_frame7, frameNo, 6);
                updateFrameValue(editText_roboto_regular_frame8, frameNo, 7);
                updateFrameValue(editText_roboto_regular_frame9, frameNo, 8);
                updateFrameValue(editText_roboto_regular_frame10, frameNo, 9);
                updateFrameValue(editText_roboto_regular_frame11, frameNo, 10);
                updateFrameValue(editText_roboto_regular_frame12, frameNo, 11);
                updateFrameValue(editText_roboto_regular_frame13, frameNo, 12);
                updateFrameValue(editText_roboto_regular_frame14, frameNo, 13);
                updateFrameValue(editText_roboto_regular_frame15, frameNo, 14);
                updateFrameValue(editText_roboto_regular_frame16, frameNo, 15);
                updateFrameValue(editText_roboto_regular_frame17, frameNo, 16);
            }
        } catch (Exception ex) {
            Log.e(TAG, "updateAllFrameValues " + ex);
        }
    }

    /**
     * Writes the character at position only when the string reaches it, so position 16 needs a
     * length of at least 17. Characters after index 16 are never read, so an 18-character prefill
     * drops its last character. A character that DeviceUtil reports as empty clears the box
     * instead of being written.
     */
    private void updateFrameValue(EditText_Roboto_Regular frameNo1, String frameNo, int position) {
        try {
            if (!DeviceUtil.isEmptyString(frameNo) && frameNo.length() >= position + 1) {
                if (DeviceUtil.isEmptyString(frameNo.charAt(position) + ""))
                    frameNo1.setText("");
                else
                    frameNo1.setText(frameNo.charAt(position) + "");
            }
        } catch (Exception ex) {
            Log.e(TAG, "updateFrameValue " + ex);
        }
    }

    /**
     * Progress is shown before the call, and both callbacks close it. A "Success" status
     * (case-insensitive) returns the number and finishes the activity. Any other status shows the
     * server message, and a null response shows "Invalid Frame No". A transport failure closes
     * the progress and shows a short message.
     */
    private void callSoftwareTrackerByFrameNo(String mFrameNo) {
        // A new presenter and listener are made for each lookup. The listener captures this call's
        // mFrameNo, so the number returned to the caller is the one the server checked.
        SoftwareTrackerPresenter presenter = new SoftwareTrackerPresenter(iapiServiceInterface, new SoftwareTrackerByFrameNoListener() {
            @Override
            public void success(SoftwareTrackerByFrameNoResponse response) {
                MahleApplication.closeProgress();
                if (response != null) {
                    // setFrameNoResult finishes the activity first, and the entry dialog is then
                    // dismissed explicitly.
                    if (response.getStatus().equalsIgnoreCase("Success")) {
                        setFrameNoResult(mFrameNo);
                        if (diaFrameNo != null)
                            diaFrameNo.dismiss();
                    } else {
                        // The error popup opens above the entry dialog, which stays open so the
                        // user can correct the number and press OK again.
                        scanErrorPopup(response.getMessage());
                    }
                } else {
                    scanErrorPopup("Invalid Frame No");
                }
            }

            @Override
            public void failure(Throwable error) {
                MahleApplication.closeProgress();
                Log.e(TAG, "callSoftwareTrackerByFrameNo " + error);
                Toast.makeText(mContext, "Unable to check frame number, please try again", Toast.LENGTH_SHORT).show();
            }
        });
        // These parameters go to the presenter as they are. userId, domainId and countryId come
        // from preferences, and workstreamId comes from the intent.
        HashMap<String, String> params = new HashMap<>();
        params.put("apiKey", "YOUR_API_KEY");
        params.put("userId", mUserId);
        params.put("domainId", mDomainId);
        params.put("frameNo", mFrameNo);
        params.put("workstreamId", mWorkstreamId);
        params.put("countryId", countryId);
        // the API key is left out of the logged parameters
        HashMap<String, String> logParams = new HashMap<>(params);
        logParams.remove("apiKey");
        Log.d(TAG, "callSoftwareTrackerByFrameNo params " + logParams);
        MahleApplication.showProgress(mContext);
        presenter.callSoftwareTrackerByFrameNo(params);
    }

    /**
     * Shows scanValue in a new popup that can't be cancelled, so only its OK button dismisses it.
     * Each call creates another popup, so repeated failed lookups stack one popup above another.
     */
    public void scanErrorPopup(String scanValue) {
        try {
            final Dialog dialogScanError = new Dialog(mContext, R.style.Dialog);
            dialogScanError.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogScanError.setContentView(R.layout.dialog_scan_error);
            dialogScanError.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogScanError.setCancelable(false);
            dialogScanError.getWindow().setGravity(Gravity.CENTER);

            MyTextView_Roboto_Bold tvMsg = (MyTextView_Roboto_Bold) dialogScanError.findViewById(R.id.dialog_scan_error_tv_msg);
            MyTextView_Roboto_Medium tvOk = (MyTextView_Roboto_Medium) dialogScanError.findViewById(R.id.dialog_scan_error_tv_ok);

            tvMsg.setText(scanValue);

            tvOk.setOnClickListener(view -> dialogScanError.dismiss());

            // Sizes the popup to 80% of the screen width and 60% of its height, truncated to whole
            // pixels. On a 1080x2340 screen that gives 864x1404.
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(dialogScanError.getWindow().getAttributes());
            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            int dialogWindowWidth = (int) (screenWidth * 0.8);
            int screenHeight = getResources().getDisplayMetrics().heightPixels;
            int dialogWindowHeight = (int) (screenHeight * 0.6);
            lp.width = dialogWindowWidth;
            lp.height = dialogWindowHeight;

            // The size attributes are set on the window after the first show() call, and show() is
            // then called again on the already showing dialog.
            dialogScanError.show();
            dialogScanError.getWindow().setAttributes(lp);
            dialogScanError.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
