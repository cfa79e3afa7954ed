/*
 * Collects the first registration step (first and last name, designation, country, an optional
 * phone number and an optional cropped profile photo) and submits it to the server. The root view
 * is cached in `view`, so a return to the fragment re-binds and re-injects the existing layout
 * instead of inflating it, and sets a flag that makes onCreateAnimation skip the transition.
 * Choosing a photo opens the cropper. onActivityResult then previews the photo and uploads it, and
 * keeps the returned URL in imageUrlFromServer, which checkSingup later sends along with the form
 * fields. When the server reports success, checkSingup stores the returned user and domain values
 * in UniversalPreferences, registers the push token through TokenKeyPresenter and restarts the app
 * at MainActivity with a cleared task.
 */
package com.misarel.mahleforum.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.canhub.cropper.CropImage;
import com.canhub.cropper.CropImageView;
import com.misarel.mahleforum.R;
import com.misarel.mahleforum.constants.Constants;
import com.misarel.mahleforum.network.IAPIServiceInterface;
import com.misarel.mahleforum.objects.UniversalPreferences;
import com.misarel.mahleforum.presenter.TokenKeyPresenter;
import com.misarel.mahleforum.presenter.listener.TokenListener;
import com.misarel.mahleforum.root.MahleApplication;
import com.misarel.mahleforum.utility.DeviceUtil;
import com.misarel.mahleforum.utility.FragmentUtil;
import com.misarel.mahleforum.view.activity.MainActivity;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular;
import com.misarel.mahleforum.view.customview.CircleTransform;
import com.google.firebase.messaging.FirebaseMessaging;
import com.squareup.picasso.Picasso;
import com.ybs.countrypicker.CountryPicker;
import com.ybs.countrypicker.CountryPickerListener;

import java.io.File;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegistrationStepOneFragment extends Fragment {
    /**
     * Set by the members injector from onCreateView. It stays null until then, so uploads and
     * signup calls only work after onCreateView has run.
     */
    @Inject
    IAPIServiceInterface iapiServiceInterface;
    @BindView(R.id.linearLayoutLevelOne)
    LinearLayout drawerImage;
    @BindView(R.id.btn_login)
    AppCompatButton btnLogin;
    @BindView(R.id.frag_reg_step_employee_id)
    MyTextView_Roboto_Regular tvEmployeeId;
    @BindView(R.id.frag_reg_step_email)
    MyTextView_Roboto_Regular tvEmail;
    @BindView(R.id.input_first_name )
    EditText inputFirstName;
    @BindView(R.id.input_last_name)
    EditText inputLastName;
    @BindView(R.id.frag_reg_et_designation)
    EditText etDesignation;
    @BindView(R.id.input_phone_number )
    EditText inputPhoneNumber;
    @BindView(R.id.frag_reg_tv_country_code)
    MyTextView_Roboto_Regular inputCountryCode;
    @BindView(R.id.imageCityCard)
    ImageView imageCityCard;
    @BindView(R.id.frag_register_iv_edit)
    ImageView ivEdit;
    /**
     * Root view kept after onDestroyView. When it is non-null on the next onCreateView, the same
     * widgets are reused along with whatever the user already typed.
     */
    private View view;
    Context mContext;
    /**
     * Set to true only when the cached view is reused and never reset, so after the first return
     * every later transition of this instance is skipped.
     */
    boolean sDisableFragmentAnimations;
    private String firstName;
    private String LastName;
    /**
     * Null until an upload reports success, and reset to null by onImageUploadFailed. checkSingup
     * sends it as it is, so a signup without a photo passes null.
     */
    private String imageUrlFromServer = null;
    Unbinder unbinder;
    String domainId = "";
    String mEmail = "";
    String tokenKey = "";
    /**
     * Empty on every new instance, which makes checkSingup fetch a Firebase token. Once filled,
     * later signups send the stored token directly.
     */
    String tokenKeyNew = "";
    String mLastChar = " ";
    private String mPhoneNumber = "";
    private String mEmployeeId = "";
    private String mDesignationTitle = "";
    String mSubDomainName = "";
    String mSubDomainId = "";
    String countryId = "";
    /**
     * Stays empty until the country picker fills it. validate treats an empty value as "no country
     * selected", whatever text the label shows.
     */
    String countryCode = "";
    String countryName = "";
    String countryDialCode = "";


    /**
     * Returns a fragment with no arguments. Sub-domain and employee ID then keep their empty
     * defaults unless the caller sets arguments before the fragment is added.
     */
    public static RegistrationStepOneFragment newInstance() {
        return new RegistrationStepOneFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Reuse path. The cached view can still be attached to its old container, and adding a
        // view that already has a parent throws IllegalStateException, so it is detached first.
        if (view != null) {
            sDisableFragmentAnimations = true;
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            // A new binding is needed because onDestroyView unbound the previous one and nulled
            // every bound field.
            unbinder = ButterKnife.bind(this, view);
            mContext = getActivity();
            if (getActivity() != null) {
                MahleApplication application = (MahleApplication) getActivity().getApplication();
                application.getComponent().inject(this);
            }
        } else {
            view = inflater.inflate(R.layout.fragment_registration_step1, container, false);
            unbinder = ButterKnife.bind(this, view);

            mContext = getActivity();
            if (getActivity() != null) {
                MahleApplication application = (MahleApplication) getActivity().getApplication();
                application.getComponent().inject(this);
            }
            // Bundle.getString returns null for an absent key, so a bundle without these keys
            // replaces the empty defaults with null.
            Bundle bundle = getArguments();
            if (bundle != null){
                mSubDomainName = bundle.getString("KEY_SUB_DOMAIN_NAME");
                mSubDomainId = bundle.getString("KEY_SUB_DOMAIN_ID");
                mEmployeeId = bundle.getString("KEY_EMPLOYEE_ID");


            }
        }
        // Both paths run init and listeners, so the header labels are rebuilt and the listeners
        // are attached again to the reused widgets.
        init();
        listeners();
        return view;
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Either this instance's reuse flag or the shared FragmentUtil flag suppresses the
        // transition. The shared flag is cleared here so it affects a single animation, while the
        // local flag stays set.
        if (sDisableFragmentAnimations || FragmentUtil.sDisableFragmentAnimations) {
            FragmentUtil.sDisableFragmentAnimations = false;
            // An anonymous Animation with zero duration applies no transformation and ends at
            // once, which replaces the animation the transaction asked for.
            Animation a = new Animation() {
            };
            a.setDuration(0);
            return a;
        }
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every ButterKnife field. The view itself is kept in `view` for reuse.
        unbinder.unbind();
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                // Removes all children of the parent container, not only this fragment's view.
                parent.removeAllViews();

            }
        }

    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        DeviceUtil.hideKeyboard1(getActivity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the cropper's result is handled. Any other request code is ignored.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                // The cropped image's content URI is turned into a file path because the upload
                // builds a java.io.File from it.
                Uri resultUri = result.getUriContent();
                if (getActivity() != null) {
                    try {
                        String imgPath = MahleApplication.getFilePathFromUri(mContext, resultUri);
                        // This progress dialog is closed only by upload success, by
                        // onImageUploadFailed or by the outer catch below.
                        MahleApplication.showProgress(mContext);
                        try {
                            // The preview appears before the server has accepted the file. A
                            // failed load shows the placeholder drawable instead.
                            Picasso.get().load("file://" + imgPath)
                                    .fit().centerInside().noFade().error(R.drawable.profilegroup2x1)
                                    .transform(new CircleTransform())
                                    .into(imageCityCard);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        File file = new File(imgPath);
                        RequestBody fileReqBody = RequestBody.create(MediaType.parse("image/*"), file);
                        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), fileReqBody);
                        RequestBody req_post_style_id =
                                RequestBody.create(
                                        MediaType.parse("text/plain"), "upload_test");
                        iapiServiceInterface.postImage(part,req_post_style_id,mSubDomainId,"",countryId).enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                try {
                                    if (response.isSuccessful()){
                                        String res = response.body().string();
                                        JSONObject jsonObject = new JSONObject(res);
                                        // Only a status equal to "Success", in any letter case,
                                        // counts as success. For example,
                                        // {"status":"SUCCESS","data":"x"} stores "x" as the image
                                        // URL, while {"status":"fail"} goes to
                                        // onImageUploadFailed.
                                        if (jsonObject.has("status") && jsonObject.getString("status").equalsIgnoreCase("Success")){
                                          imageUrlFromServer = jsonObject.getString("data");
                                          MahleApplication.closeProgress();
                                        } else {
                                          onImageUploadFailed();
                                        }
                                    } else {
                                        onImageUploadFailed();
                                    }
                                } catch (Exception e) {
                                    // A null body, invalid JSON or a missing "data" key all end up
                                    // here.
                                    onImageUploadFailed();
                                }
                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {
                                onImageUploadFailed();
                                t.printStackTrace();
                            }
                        });
                    } catch (Exception e) {
                        MahleApplication.closeProgress();
                        e.printStackTrace();
                    }
                }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                result.getError();

            }
        }
    }

    /**
     * Clears the upload state so checkSingup cannot send a stale URL. Any preview load still
     * pending is cancelled so it cannot overwrite the placeholder that is set next.
     */
    private void onImageUploadFailed() {
        MahleApplication.closeProgress();
        imageUrlFromServer = null;
        if (imageCityCard != null) {
            Picasso.get().cancelRequest(imageCityCard);
            imageCityCard.setImageResource(R.drawable.profilegroup2x1);
        }
        if (getActivity() != null) {
            Toast.makeText(getActivity(), "Image upload failed, please try again", Toast.LENGTH_SHORT).show();
        }
    }

    private String getRealPathFromURIPath(Uri contentURI, Activity activity) {
        Cursor cursor = getActivity().getContentResolver().query(contentURI, null, null, null, null);
        if (cursor == null) {
            return contentURI.getPath();
        } else {
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            return cursor.getString(idx);
        }
    }

    @OnClick(R.id.imageCityCard)
    public void getImage() {
        if (getContext() != null) {
            CropImage.activity()
                    .setGuidelines(CropImageView.Guidelines.ON)
                    .start(getContext(), this);
        }
    }


    /**
     * Copies all four inputs into fields that checkSingup reads afterwards, even when validation
     * fails. Every check runs, so all errors show at once, but only the first-name field asks for
     * focus.
     */
    public boolean validate() {
        boolean valid = true;
        firstName = inputFirstName.getText().toString();
        LastName = inputLastName.getText().toString();
        mPhoneNumber = inputPhoneNumber.getText().toString();
        mDesignationTitle = etDesignation.getText().toString();
        if (firstName.isEmpty()) {
            inputFirstName.requestFocus();
            (inputFirstName).setError("Enter first name");
            valid = false;
        } else {
            (inputFirstName).setError(null);
        }

        if ((LastName.isEmpty())) {
            (inputLastName).setError("Enter last name");
            valid = false;
        } else {
            (inputLastName).setError(null);
        }
        // Checks the picker-set countryCode, not the label's text, so the label's error is set
        // even if the label shows something.
        if ((countryCode.isEmpty())) {
            (inputCountryCode).setError("Select Country");
            valid = false;
        } else {
            (inputCountryCode).setError(null);
        }
        if ((mDesignationTitle.isEmpty())) {
            (etDesignation).setError("Enter Designation/Title");
            valid = false;
        } else {
            (etDesignation).setError(null);
        }

        // The phone number is optional, and an empty field clears its error. A non-empty value is
        // measured as displayed, separators included, so a field reading 555-1234 has 8 characters
        // and fails.
        if((mPhoneNumber.isEmpty())){
            (inputPhoneNumber).setError(null);
        }else if (mPhoneNumber.length() < 10) {
            (inputPhoneNumber).setError("Enter valid phone number");
            valid = false;
        }
        return valid;
    }

    /**
     * Reads the stored domain ID and email and builds HTML labels with each value inside a colored
     * font span. The employee ID shown here comes from the fragment arguments.
     */
    private void init() {
        mContext = getActivity();
        domainId = (String) UniversalPreferences.getInstance().get("_SharedPref_domainId", "");
        mEmail = (String) UniversalPreferences.getInstance().get("_SharedPref_email", "");
        String employeeIDUnderline= "Employee ID: "+"<font color=#ffb338>"+mEmployeeId+"</font> ";
        String emailUnderline= "Email: "+"<font color=#ffb338>"+mEmail+"</font> ";
        updateHtmlContent(tvEmployeeId,employeeIDUnderline);
        updateHtmlContent(tvEmail,emailUnderline);
    }

    private void listeners() {
        // The header container works as a back button through the activity's back handling.
        drawerImage.setOnClickListener(view -> {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        });
        // Opens the same crop flow as tapping the image, so both routes end in onActivityResult.
        ivEdit.setOnClickListener(view -> {
                if (getContext() != null) {
                    CropImage.activity()
                            .setGuidelines(CropImageView.Guidelines.ON)
                            .start(getContext(), this);
                }
        });
        // Formats what the user types using US numbering conventions, whichever country is
        // selected.
        inputPhoneNumber.addTextChangedListener(new PhoneNumberFormattingTextWatcher("US"));
        // Each tap opens a new picker dialog. The chosen name, code and dial code are stored for
        // signup, and the label shows the code and the dial code separated by a space.
        inputCountryCode.setOnClickListener(view -> {
            CountryPicker picker = CountryPicker.newInstance("Select Country");
            picker.setListener(new CountryPickerListener(){
                @Override
                public void onSelectCountry(String name, String code, String dialCode, int flagDrawableResID) {
                    countryName = name;
                    countryCode = code;
                    countryDialCode = dialCode;
                    String countryCodeandDial = countryCode +" "+countryDialCode;
                    inputCountryCode.setText(countryCodeandDial);
                    picker.dismiss();
                }
            });
            // Needs the hosting activity to be attached, since getActivity() is dereferenced
            // directly.
            picker.show(getActivity().getSupportFragmentManager(), "COUNTRY_PICKER");

        });

        btnLogin.setOnClickListener(view -> checkSingup());
    }


    /**
     * Checks for a connection first, then runs validate, then re-reads the email and password that
     * earlier screens stored in preferences. Only after those steps does it send the signup with
     * the form fields and the uploaded image URL.
     */
    public void checkSingup() {
        if (MahleApplication.isNetworkConnected(mContext)) {
            if (validate()) {
                MahleApplication.showProgress(mContext);
                mEmail = (String) UniversalPreferences.getInstance().get("_SharedPref_email", "");
                String psw = (String) UniversalPreferences.getInstance().get("_SharedPref_password", "");

              // The first string argument and "3" are fixed values sent with every signup. The
              // empty string and countryId come from this fragment's fields, not from user input.
              iapiServiceInterface.checkValidUser("dG9wZml4MTIz",mEmail,psw,firstName,LastName,imageUrlFromServer,mPhoneNumber,mSubDomainName,
                      mSubDomainId,"","3",mEmployeeId,mDesignationTitle,countryName,countryCode,countryDialCode,countryId).enqueue(new Callback<ResponseBody>() {
                  @Override
                  public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                      try {
                          // Closed before anything else, so every path through onResponse
                          // dismisses the dialog, including exceptions thrown later.
                          MahleApplication.closeProgress();
                          if (response.isSuccessful()){
                              String strs = response.body().string();
                              JSONObject jsonObject = new JSONObject(strs);
                              if (jsonObject.has("status")) {
                                   String loginStatus = jsonObject.getString("status");
                                   // Accepts either the text "Success", in any letter case, or
                                   // "1". Any other status, or an HTTP error, only closes the
                                   // progress dialog.
                                   if (loginStatus.equalsIgnoreCase("Success")
                                           || loginStatus.equalsIgnoreCase("1")) {


                                       // getString makes "Userid" and "domain_id" required, so a
                                       // missing key throws and shows the failure toast. The other
                                       // keys are optional and default to "" or 0.
                                       String userId = jsonObject.getString("Userid");
                                       String responseDomainId = jsonObject.getString("domain_id");
                                       String domainType = jsonObject.optString("domainType");
                                       int displayType = jsonObject.optInt("displayType");
                                       int domainVersion = jsonObject.optInt("domainVersion");
                                       String roleid = jsonObject.optString("roleid");

                                       if (jsonObject.has("business_name")) {
                                           String businessName = jsonObject.getString("business_name");
                                           UniversalPreferences.getInstance().put("SharedPref_business_Name", businessName);
                                       }
                                       UniversalPreferences.getInstance().put("_SharedUserId", userId);
                                       UniversalPreferences.getInstance().put("_SharedPref_domainId", responseDomainId);
                                       UniversalPreferences.getInstance().put("SharedPref_Domain_Type", domainType);
                                       // Numbers are stored as strings. For example, a displayType
                                       // of 2 is stored as "2", and a missing one as "0".
                                       UniversalPreferences.getInstance().put("SharedPref_Display_Type", displayType + "");
                                       UniversalPreferences.getInstance().put("SharedPref_roleId", roleid);
                                       UniversalPreferences.getInstance().put("SharedPref_Domain_Version",
                                               domainVersion + "");

                                       // Clears any stored country ID and name from a previous
                                       // session.
                                       UniversalPreferences.getInstance().put("SharedPref_CountryId", "");
                                       UniversalPreferences.getInstance().put("SharedPref_CountryName", "");

                                       try {
                                           TokenKeyPresenter presenter = new TokenKeyPresenter(iapiServiceInterface, new TokenListener() {
                                               @Override
                                               public void success() {

                                               }

                                               @Override
                                               public void failure() {

                                               }
                                           });
                                           // Device model, version and device ID are sent with the
                                           // push token so the server can tie the token to this
                                           // device.
                                           String mDeviceModel = Build.MANUFACTURER + " " + Build.MODEL;
                                           String mAppversion = DeviceUtil.
                                                   getCurrentVersionName(mContext);
                                           String mDeviceVersion = DeviceUtil.getCurrentVersionCode(mContext);
                                           String mUuid = DeviceUtil.getDeviceId(mContext);

                                           if (DeviceUtil.isEmptyString(tokenKeyNew)) {
                                               try {
                                                   // getToken returns a Task. The listener runs later,
                                                   // and on failure it logs and returns without sending
                                                   // anything to the server.
                                                   if (FirebaseMessaging.getInstance().getToken() != null) {
                                                       FirebaseMessaging.getInstance().getToken()
                                                               .addOnCompleteListener(task -> {
                                                                   try {
                                                                       if (!task.isSuccessful()) {
                                                                           Log.d("ForumApp", "onComplete Fetching FCM registration token failed", task.getException());
                                                                           return;
                                                                       }
                                                                       // Get new FCM registration token
                                                                       tokenKey = task.getResult();
                                                                       tokenKeyNew = tokenKey;
                                                                       // The same token is stored under two preference keys
                                                                       // and in both fields, so later signups in this
                                                                       // instance skip the fetch.
                                                                       UniversalPreferences.getInstance().put("shared_token_Id", tokenKey);
                                                                       UniversalPreferences.getInstance().put("Shared_Pref_Token_id", tokenKeyNew);
                                                                       presenter.sendTokentoServer(tokenKeyNew, userId, mDeviceModel, mDeviceVersion, mUuid, responseDomainId, 1,countryId);

                                                                   } catch (Exception e) {
                                                                       e.printStackTrace();
                                                                       Log.e("ForumApp", "FirebaseMessaging onComplete Exception " + task.getException());
                                                                   }
                                                               });

                                                   }
                                               } catch (Exception e) {
                                                   e.printStackTrace();
                                               }

                                           } else {
                                               presenter.sendTokentoServer(tokenKeyNew, userId, mDeviceModel, mDeviceVersion, mUuid, responseDomainId, 1,countryId);
                                           }
                                       }catch (Exception e){

                                       }
                                       // Runs right after the token step starts, without waiting
                                       // for the token to be sent. NEW_TASK together with
                                       // CLEAR_TASK removes the registration screens from the back
                                       // stack.
                                       if (getActivity() != null) {
                                           Intent intent = new Intent(getActivity(), MainActivity.class);
                                           intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                                   Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                                   Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                           getActivity().startActivity(intent);
                                       }
                                   }
                              }

                          }
                      }catch (Exception ex){
                          ex.printStackTrace();
                          if (getActivity() != null) {
                              Toast.makeText(getActivity(), "Signup failed, please try again", Toast.LENGTH_SHORT).show();
                          }
                      }


                  }

                  @Override
                  public void onFailure(Call<ResponseBody> call, Throwable t) {
                      // On a network or transport failure the dialog is closed and the stack trace
                      // is printed, but no message is shown.
                      MahleApplication.closeProgress();
                      t.printStackTrace();
                  }
              });
            }
        } else {
            Toast.makeText(mContext, "" + Constants.InternetNotConnected, Toast.LENGTH_SHORT).show();
        }
    }

    private void updateFieldStyle(int pBox_id, boolean pEmpty) {
    }

    private void updateHtmlContent(MyTextView_Roboto_Regular txtView, String content) {
        // The condition is strictly greater than N, so API 24 itself uses the one-argument call.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            txtView.setText(Html.fromHtml(content, Html.FROM_HTML_MODE_COMPACT));
        } else {
            txtView.setText(Html.fromHtml(content));
        }
    }
}
