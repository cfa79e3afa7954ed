package com.misarel.mahleforum.view.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import butterknife.OnClick;
import butterknife.Optional;
import com.misarel.mahleforum.R;
import com.misarel.mahleforum.model.request.Addfiles;
import com.misarel.mahleforum.model.response.thread.SupportFeedbackList;
import com.misarel.mahleforum.root.MahleApplication;
import com.misarel.mahleforum.utility.OnKeyboardVisibilityListener;
import com.misarel.mahleforum.view.gallaryview.ProgressRequestBody;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reply screen fragment that starts the audio and video pickers, takes back their results, and
 * parses support feedback and assignee JSON.
 */
public class ThreadDetailsFragment extends Fragment implements ProgressRequestBody.UploadCallbacks, OnKeyboardVisibilityListener {

    /**
     * Request codes sent to startActivityForResult; onActivityResult tells the flows apart by
     * them, so the three values must stay distinct.
     */
    public static int VIDEO_PICKER_SELECT = 1;
    public static int AUDIO_PICKER_SELECT = 2;
    public static int ATTACHMENT_CODE = 3;
    Context context;

    List<Addfiles> threadImages;
    private View view;
    private final Gson mGson = new Gson();
    boolean isAttachmentClicked = false;
    int i = 0;
    String mFileProperties = "";
    boolean isAttached = false;

    @Optional
    @OnClick({R.id.linearLayout_Reply_Video, R.id.linearLayout_Reply_Audio, R.id.linearLayout_Reply_Image, R.id.linearLayout_Reply_Attachment})
    public void onClickLinearLayout(LinearLayout view) {
        switch (view.getId()) {
            case R.id.linearLayout_Reply_Audio:
                // Set as soon as the button is tapped, so it stays true even if the dialog is
                // closed without a choice.
                isAttachmentClicked = true;

                try {
                    final Dialog dialog = new Dialog(context, R.style.Dialog);
                    // Must come before setContentView, since window features cannot be requested
                    // after content is set.
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.item_audio_popup);
                    // A transparent window background lets the popup layout's own shape show
                    // instead of the default dialog frame.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

                    dialog.setCancelable(true);
                    // Initialize a new window manager layout parameters
                    android.view.WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                    // Starts from the window's current attributes, so only width and height are
                    // overridden below.
                    layoutParams.copyFrom(dialog.getWindow().getAttributes());
                    LinearLayout linearLayoutAudioRecord = dialog.findViewById(R.id.linearLayoutAudioRecord);
                    LinearLayout LinearLayoutAudioGallary = dialog.findViewById(R.id.linearLayoutAudioGallery);
                    ImageView image_Dimiss = dialog.findViewById(R.id.imageViewCloseView);
                    image_Dimiss.setOnClickListener(view1 -> dialog.dismiss());
                    linearLayoutAudioRecord.setOnClickListener(view12 -> {
                        dialog.dismiss();
                        try {
                            Intent intent = new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
                            startActivityForResult(intent, AUDIO_PICKER_SELECT);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });

                    LinearLayoutAudioGallary.setOnClickListener(view13 -> {
                        dialog.dismiss();
                        try {
                            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(intent, AUDIO_PICKER_SELECT);


                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    });
                    // The dialog is sized to 80% of the screen width and 30% of its height. On a
                    // 1080x1920 screen that is 864x576 px.
                    int DialogWidth = (int) (getResources().getDisplayMetrics().widthPixels * 0.80);
                    int dialogHeight = (int) (getResources().getDisplayMetrics().heightPixels * 0.3);
                    layoutParams.width = DialogWidth;
                    layoutParams.height = dialogHeight;

                    // Applied before show() so the dialog opens at the chosen size.
                    dialog.getWindow().setAttributes(layoutParams);
                    // Display the dialog
                    dialog.show();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.linearLayout_Reply_Image:
                isAttachmentClicked = true;
                getContext();

                break;
            case R.id.linearLayout_Reply_Video:
                isAttachmentClicked = true;

                try {
                    final Dialog dialog = new Dialog(context, R.style.Dialog);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.item_video_popup);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

                    dialog.setCancelable(true);
                    LinearLayout CameraButton = dialog.findViewById(R.id.linearLayoutCamera);
                    LinearLayout GallaryButton = dialog.findViewById(R.id.linearLayoutGallery);
                    ImageView image_Dimiss = dialog.findViewById(R.id.imageViewCloseView);
                    image_Dimiss.setOnClickListener(view12 -> dialog.dismiss());

                    GallaryButton.setOnClickListener(view1 -> {
                        dialog.dismiss();
                        try {
                            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                            intent.setType("video/*");
                            startActivityForResult(intent, VIDEO_PICKER_SELECT);


                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    });

                    CameraButton.setOnClickListener(view1 -> {
                        dialog.dismiss();
                        try {
                            Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                            // The camera app is asked to stop recording after 30 seconds.
                            intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 30);
                            startActivityForResult(intent, VIDEO_PICKER_SELECT);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    });

                    // Initialize a new window manager layout parameters
                    WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                    layoutParams.copyFrom(dialog.getWindow().getAttributes());


                    int DialogWidth = (int) (getResources().getDisplayMetrics().widthPixels * 0.80);

                    int dialogHeight = (int) (getResources().getDisplayMetrics().heightPixels * 0.3);


                    layoutParams.width = DialogWidth;
                    layoutParams.height = dialogHeight;


                    dialog.getWindow().setAttributes(layoutParams);
                    // Display the dialog
                    dialog.show();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == VIDEO_PICKER_SELECT) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    // A null data makes data.getData() throw. The catch absorbs it, so
                    // isAttachmentClicked is left unchanged.
                    MahleApplication.getRealPathFromURIPath(data.getData(), (Activity) context);
                    isAttachmentClicked = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == AUDIO_PICKER_SELECT) {

            if (resultCode == Activity.RESULT_OK) {
                try {
                    MahleApplication.getRealPathFromURIPath(data.getData(), (Activity) context);
                    isAttachmentClicked = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Any result other than RESULT_OK lands here, including a user cancelling the
                // recorder or the picker.
                Toast.makeText(context, "Looks like Audio recorder is not available for this Android version.", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == ATTACHMENT_CODE) {
            // Set for every attachment result, even a cancelled one or one with null data. The
            // indicator is refreshed only when data is non-null.
            isAttached = true;
            if (data != null) {
                if (data.getExtras() != null) {
                    // Only reached when extras exist. Without extras, the earlier threadImages and
                    // mFileProperties are kept.
                    threadImages = (List<Addfiles>) data.getSerializableExtra("ThreadImages");
                    mFileProperties = data.getStringExtra("fileProperties");

                }
                manageAttachmentIndicatorVisibility();

            }
        }
    }

    @Override
    public void onDestroy() {
        // Both onStop and onDestroy unregister, so the check turns the second call into a no-op.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();

    }

    @Override
    public void onStop() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onStop();
    }

    /**
     * Gson-parses the first element of the array under key. Returns null when the key is missing,
     * the value is not an array, the array is empty, or the first element is empty. Malformed JSON
     * in that element is thrown by Gson and is not caught here.
     */
    private <T> T parseAssigneeJson(Class<T> typeOfT, JSONObject jsonObject, String key) {
        if (jsonObject.has(key)) {
            JSONArray jsonArray = jsonObject.optJSONArray(key);
            if (jsonArray != null) {
                if (jsonArray.length() > 0) {
                    String jo = jsonArray.optString(0);
                    if (!TextUtils.isEmpty(jo)) {
                        T t = mGson.fromJson(jo, typeOfT);
                        return t;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Never returns null. A missing key gives an empty list, and so does a non-array value,
     * because the resulting exception is caught below.
     */
    private List<SupportFeedbackList> parseSupportFeedbackListJson(JSONObject jsonObject, String key) {
        List<SupportFeedbackList> supportFeedbackList = new ArrayList<>();
        try {
            if (jsonObject.has(key)) {

                JSONArray jsonArray = jsonObject.optJSONArray(key);
                for (int i = 0; i < jsonArray.length(); i++) {
                    // A bad element is logged and skipped, and the rest of the array is still
                    // read. A missing "id" becomes 0 and a missing string becomes "".
                    try {
                        SupportFeedbackList supportFeedbackLists = new SupportFeedbackList();
                        JSONObject jo = jsonArray.getJSONObject(i);

                        supportFeedbackLists.setId(jo.optInt("id"));
                        supportFeedbackLists.setBgColor(jo.optString("bgColor"));
                        supportFeedbackLists.setName(jo.optString("name"));
                        supportFeedbackList.add(supportFeedbackLists);
                    } catch (Exception e) {
                        Log.e("Mahle", "parseSupportFeedbackListJson for Exception " + e);
                    }
                }


            }
        } catch (Exception e) {
            Log.e("Mahle", "parseSupportFeedbackListJson Exception " + e);
        }
        return supportFeedbackList;
    }
}
