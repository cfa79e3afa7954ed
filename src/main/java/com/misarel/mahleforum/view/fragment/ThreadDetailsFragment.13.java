package com.misarel.mahleforum.view.fragment;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.misarel.mahleforum.R;
import com.misarel.mahleforum.model.response.CategoriesImage;
import com.misarel.mahleforum.model.response.New_Thread_Category.Technician;
import com.misarel.mahleforum.network.IAPIServiceInterface;
import com.misarel.mahleforum.objects.UniversalPreferences;
import com.misarel.mahleforum.presenter.ThreadDetailValuePresenter;
import com.misarel.mahleforum.presenter.listener.ThreadDetailValueListener;
import com.misarel.mahleforum.root.MahleApplication;
import com.misarel.mahleforum.utility.DeviceUtil;
import com.misarel.mahleforum.utility.OnKeyboardVisibilityListener;
import com.misarel.mahleforum.view.activity.MainActivity;
import com.misarel.mahleforum.view.activity.ReplyPostActivity;
import com.misarel.mahleforum.view.customview.CircleTransform;
import com.misarel.mahleforum.view.gallaryview.ProgressRequestBody;
import com.squareup.picasso.Picasso;
import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection;

import javax.inject.Inject;
import okhttp3.ResponseBody;

import org.apache.commons.lang3.StringEscapeUtils;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ThreadDetailsFragment extends Fragment implements ProgressRequestBody.UploadCallbacks, OnKeyboardVisibilityListener {

    private View view;
    Context context;
    String mLoginedUserId;
    com.misarel.mahleforum.model.response.thread.Thread threadDetail;
    String sharedFix_Type;
    @Inject IAPIServiceInterface iapiServiceInterface;
    ThreadDetailValuePresenter threadDetailValuePresenterVehicle;


    /**
     * The flags below are set by the tap handlers in the header and are read outside this section.
     */
    boolean isThreadDetailImageZoom = false;
    boolean isProfileClicked = false;
    String replyPostIdReceived = "";
    boolean isPostIconClicked = false;
    boolean isEditIconIcClicked = false;
    String countryId = "";
    /**
     * Domain type "2" switches field labels and shows work order, technician and tags; the default
     * is "1".
     */
    String domainType = "1";
    String displayType = "";
    String mTechnicianId = "";
    /**
     * This caches the vehicle image path for the whole fragment. An empty value means it has not
     * been fetched yet.
     */
    String mVehicleImagePath = "";
    int i = 0;
    /**
     * When true, the thread header's detail block has already been filled and is skipped on later
     * binds.
     */
    boolean isThreadLoaded = false;


    /**
     * The header shows either the thread itself or one reply, chosen by the thread's tag. The
     * thread and domainId fields must be set before binding, since both are read unguarded.
     */
    class MovieSection extends StatelessSection {

        com.misarel.mahleforum.model.response.thread.Thread thread;
        String domainId;

        @Override
        public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {

            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            String userName = thread.getUserName();
            String profileUrl = thread.getProfileImage();
            String threadBadgeStatus = thread.getBadgeStatus();
            try {
                // For a summit fix, the dealer name replaces the badge text. The technician's name
                // and image replace the poster's only when a technician with a non-empty id is
                // present. Without one, the poster's name and image stay but the badge still
                // changes.
                if (thread.getSummitFix() != null && thread.getSummitFix() == 1) {
                    threadBadgeStatus = thread.getDealerName();
                    Technician technician = thread.getTechnician();
                    if (technician != null && !DeviceUtil.isEmptyString(technician.getId())) {
                        // Cached here so the profile tap handler can pass the technician id. It
                        // keeps the last value set by any summit-fix bind.
                        mTechnicianId = technician.getId();
                        userName = technician.getName();
                        profileUrl = technician.getProfileImg();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Availability "0", "1" and "2" map to offline, online and inactive. An empty or other
            // value leaves the icon set by an earlier bind of this holder.
            String availability = thread.getAvailability();
            if (!DeviceUtil.isEmptyString(availability)) {
                if (availability.equalsIgnoreCase("0")) {
                    headerViewHolder.imageViewOnlineStatusUpdate.setImageResource(R.drawable.user_status_offline);
                } else if (availability.equalsIgnoreCase("1")) {
                    headerViewHolder.imageViewOnlineStatusUpdate.setImageResource(R.drawable.user_status_online);
                } else if (availability.equalsIgnoreCase("2")) {
                    headerViewHolder.imageViewOnlineStatusUpdate.setImageResource(R.drawable.user_status_inactive);
                }
            }
            // The profile image is loaded only for a non-empty URL; otherwise the image view keeps
            // its earlier content. Picasso errors are only printed.
            if (!DeviceUtil.isEmptyString(profileUrl)) {
                try {
                    Picasso.get().load(profileUrl).fit().centerCrop().noFade().transform(new CircleTransform()).into(headerViewHolder.image);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            headerViewHolder.userName.setText(userName);
            // This is cleared explicitly so a reused holder does not show another post's origin.
            if (!DeviceUtil.isEmptyString(thread.getPostedFrom())) {
                headerViewHolder.tvPostedFrom.setText(thread.getPostedFrom());
            } else {
                headerViewHolder.tvPostedFrom.setText("");
            }
            headerViewHolder.data_time.setText(DeviceUtil.convertToCurrentTimeZone(thread.getCreatedOnNew()));
            headerViewHolder.badgestatus.setText(threadBadgeStatus);
            // Domain "5" hides the badge text and image. Nothing in this method makes them visible
            // again.
            if (domainId.equalsIgnoreCase("5")) {
                headerViewHolder.badgestatus.setVisibility(View.GONE);
                headerViewHolder.badge_image.setVisibility(View.GONE);
            }
            // An edit flag of "1" marks the post as edited.
            if (thread.getEditUpdatedOnFlag().equalsIgnoreCase("1"))
                headerViewHolder.textView_Thread_detail_edited.setVisibility(View.VISIBLE);
            else headerViewHolder.textView_Thread_detail_edited.setVisibility(View.GONE);
            // Only the viewer's own posts get the domain-coloured header. A stored domain of "CBA"
            // picks the CBA colour; any other value, including the empty default, picks the FCA
            // colour. Everyone else's posts use the contributor colour.
            if (thread.getUserId().equalsIgnoreCase(mLoginedUserId)) {
                String user_Status = UniversalPreferences.getInstance().get("_SharedDomain", "");
                int color;
                if (user_Status.equals("CBA"))
                    color = R.color.color_cba_header;
                else
                    color = R.color.color_fca_header;
                headerViewHolder.header_ll.setBackgroundColor(context.getResources().getColor(color));
            } else {
                headerViewHolder.header_ll.setBackgroundColor(context.getResources().getColor(R.color.contributor_color_code));
            }

            // The content is Java-unescaped before HTML rendering. For example, a backslash
            // followed by n in the stored text becomes a real line break.
            String content = StringEscapeUtils.unescapeJava(thread.getContent());
            updateHtmlTextContent(headerViewHolder.content, content);
            // Tags are hidden by default; only the domain type 2 thread branch shows them again.
            headerViewHolder.llTags.setVisibility(View.GONE);

            // Headers tagged "thread" get the full detail layout, and "replay" headers get the
            // reply layout. Any other tag skips both, so the layout stays as an earlier bind left
            // it.
            if (thread.getTag().equalsIgnoreCase("thread")) {
                // The vehicle image path is fetched once and then cached in mVehicleImagePath.
                // Every later thread-header bind reuses it without a network call.
                if (!DeviceUtil.isEmptyString(mVehicleImagePath)) {
                    updateHeaderImage(headerViewHolder.header_image, mVehicleImagePath);
                } else {
                    // Domain "4" asks the service interface directly and stores the body's getRes
                    // value. An unsuccessful response or a failure leaves the cache empty, so the
                    // next bind asks again.
                    if (domainId.equalsIgnoreCase("4")) {
                        iapiServiceInterface.postCategoriesSingleImage("dG9wZml4MTIz", thread.getModelMake(), thread.getModelName(), thread.getModelYear(), "", thread.getThreadType(), domainId, countryId).enqueue(new Callback<CategoriesImage>() {
                            @Override
                            public void onResponse(Call<CategoriesImage> call, Response<CategoriesImage> response) {
                                if (response.isSuccessful()) {
                                    String img_vehicle = response.body().getRes();
                                    mVehicleImagePath = img_vehicle;
                                    updateHeaderImage(headerViewHolder.header_image, mVehicleImagePath);
                                }
                            }

                            @Override
                            public void onFailure(Call<CategoriesImage> call, Throwable t) {
                                t.printStackTrace();
                            }
                        });
                    } else {
                        // Other domains go through the presenter. The response must have status
                        // "Success" (any case) for the path to be cached. App version 2 reads
                        // "res"; any other version reads data.carimage.
                        threadDetailValuePresenterVehicle = new ThreadDetailValuePresenter(iapiServiceInterface, new ThreadDetailValueListener() {
                            @Override
                            public void success(Response<ResponseBody> postsListDTOResponse) {
                                try {
                                    if (postsListDTOResponse.isSuccessful()) {
                                        JSONObject vehicleImagePathJsonOBJ = new JSONObject(postsListDTOResponse.body().string());
                                        String status = vehicleImagePathJsonOBJ.getString("status");
                                        if (status.equalsIgnoreCase("Success")) {
                                            String imgVehicle;
                                            if (MahleApplication.appVersion == 2) {
                                                imgVehicle = vehicleImagePathJsonOBJ.getString("res");
                                            } else {
                                                imgVehicle = vehicleImagePathJsonOBJ.getJSONObject("data").getString("carimage");
                                            }
                                            mVehicleImagePath = imgVehicle;
                                        }
                                    }
                                    // The header image is updated even when the status is not
                                    // "Success", using whatever path is cached, which may be
                                    // empty. Parse errors are only logged.
                                    updateHeaderImage(headerViewHolder.header_image, mVehicleImagePath);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Log.e("Mahle", "onBindHeaderViewHolder Exception " + e);
                                }
                            }

                            @Override
                            public void failure(Throwable t) {
                                t.printStackTrace();
                            }
                        });
                        // Domain "52" sends the product type id in place of the thread type.
                        String prodTypesId = thread.getThreadType();
                        if (domainId.equalsIgnoreCase("52")) {
                            prodTypesId = thread.getProdTypesId();
                        }
                        if (DeviceUtil.isEmptyString(mVehicleImagePath))
                            threadDetailValuePresenterVehicle.getVehicleImage(thread.getModelMake(), thread.getModelName(), thread.getModelYear(), prodTypesId, domainId, MahleApplication.appVersion, mLoginedUserId, threadDetail.getProdTypesId(), countryId);
                    }
                }
                // The whole detail block runs only once per fragment instance, because
                // isThreadLoaded is set at its end. Later binds of the thread header skip it, so
                // these views keep what the first bind put there. The edit icon is hidden only
                // here, so a reply bind on the same holder can turn it on again.
                if (!isThreadLoaded) {
                    headerViewHolder.imageViewEditThread.setVisibility(View.GONE);
                    // Open threads count days from creation; closed threads count from their close
                    // date. For example, a thread closed 3 days ago shows "CLOSED 3 Days", a
                    // closed one at 0 shows "CLOSED SAME DAY", and an open one at 1 shows "OPEN 1
                    // Day". A negative count sets no text at all.
                    int differenceDays = DeviceUtil.getDaysSinceToday(thread.getCreatedOnNew());
                    String status = "OPEN";
                    if (thread.getCloseStatus().equalsIgnoreCase("1")) {
                        status = "CLOSED";
                        differenceDays = DeviceUtil.getDaysSinceToday(thread.getClose_date_new());
                    }
                    if (differenceDays == 0) {
                        if (thread.getCloseStatus().equalsIgnoreCase("1")) {
                            setEscalationView(headerViewHolder.escalationDaysTextView, status + " SAME DAY");
                        } else {
                            setEscalationView(headerViewHolder.escalationDaysTextView, status + " TODAY");
                        }
                    } else if (differenceDays == 1) {
                        setEscalationView(headerViewHolder.escalationDaysTextView, status + " 1 Day");
                    } else if (differenceDays > 1) {
                        setEscalationView(headerViewHolder.escalationDaysTextView, status + " " + differenceDays + " Days");
                    }
                    String headerTitle = StringEscapeUtils.unescapeJava(thread.getThreadTitle());
                    updateHtmlTextContent(headerViewHolder.thread_title, DeviceUtil.capitalizeFirstLetter(headerTitle));
                    headerViewHolder.thread_title.setVisibility(View.VISIBLE);
                    headerViewHolder.llLinkContent.setVisibility(View.GONE);

                    // Alternate field labels for domain type 2
                    if (domainType.equalsIgnoreCase("2")) {
                        headerViewHolder.textView_System_PredictabilityLabel.setText("Symptom/Failure mode");
                        headerViewHolder.textView_ProductionMonthLabel.setText("Date of Sale");
                        headerViewHolder.textView_VinNumberLabel.setText("Frame Number");
                    }
                    headerViewHolder.textView_Help_Type.setText(thread.getCbHelpType());

                    // Work order, technician and tags appear only for domain type 2. The
                    // technician row needs a technician with a non-empty id, and the phone row
                    // also needs a phone number.
                    if (domainType.equalsIgnoreCase("2")) {
                        if (!DeviceUtil.isEmptyString(thread.getWorkOrder())) {
                            headerViewHolder.tvWorkOrder.setText(thread.getWorkOrder());
                            headerViewHolder.rlWorkOrder.setVisibility(View.VISIBLE);
                        } else {
                            headerViewHolder.rlWorkOrder.setVisibility(View.GONE);
                        }

                        Technician technician = thread.getTechnician();
                        if (technician != null && !DeviceUtil.isEmptyString(technician.getId())) {
                            headerViewHolder.llTechnician.setVisibility(View.VISIBLE);
                            headerViewHolder.tvTechnicianName.setText(technician.getName());
                            if (!DeviceUtil.isEmptyString(technician.getPhoneNo())) {
                                headerViewHolder.rlTechnicianPhone.setVisibility(View.VISIBLE);
                                headerViewHolder.tvTechnicianPhone.setText(technician.getPhoneNo());
                            } else {
                                headerViewHolder.rlTechnicianPhone.setVisibility(View.GONE);
                            }

                        } else {
                            headerViewHolder.llTechnician.setVisibility(View.GONE);
                        }

                        if (thread.getTagList() != null && thread.getTagList().size() > 0) {
                            headerViewHolder.llTags.setVisibility(View.VISIBLE);
                            populateTags(headerViewHolder.rvTags, thread.getTagList());
                        } else {
                            headerViewHolder.llTags.setVisibility(View.GONE);
                        }
                    } else {
                        headerViewHolder.rlWorkOrder.setVisibility(View.GONE);
                        headerViewHolder.llTechnician.setVisibility(View.GONE);
                        headerViewHolder.llTags.setVisibility(View.GONE);
                    }

                    if (!DeviceUtil.isEmptyString(thread.getVinNo())) {
                        headerViewHolder.textView_VinNumber.setText(thread.getVinNo());
                        headerViewHolder.linearLayout_VinNo.setVisibility(View.VISIBLE);
                    } else {
                        headerViewHolder.linearLayout_VinNo.setVisibility(View.GONE);
                    }
                    // The odometer row also fills the miles field and replaces its label with
                    // "Total Use".
                    if (!DeviceUtil.isEmptyString(thread.getOdometer())) {
                        headerViewHolder.linearLayout_Odometer.setVisibility(View.VISIBLE);
                        headerViewHolder.textView_ODO_Meter.setText(thread.getOdometer());
                        headerViewHolder.editTextMiles.setText(thread.getMiles());
                        headerViewHolder.tvOdoMeterLabel.setText("Total Use");
                    } else {
                        headerViewHolder.linearLayout_Odometer.setVisibility(View.GONE);
                    }
                    if (!DeviceUtil.isEmptyString(thread.getSystemPredictability())) {
                        headerViewHolder.linearLayoutSystemPredictabiliy.setVisibility(View.VISIBLE);
                        headerViewHolder.textView_System_Predictability.setText(thread.getSystemPredictability());
                    } else {
                        headerViewHolder.linearLayoutSystemPredictabiliy.setVisibility(View.GONE);
                    }
                    if (!DeviceUtil.isEmptyString(thread.getRepairOrder())) {
                        headerViewHolder.llRo.setVisibility(View.VISIBLE);
                        headerViewHolder.tvRo.setText(thread.getRepairOrder());
                    } else {
                        headerViewHolder.llRo.setVisibility(View.GONE);
                    }
                    if (!DeviceUtil.isEmptyString(thread.getTagNo())) {
                        headerViewHolder.llRoTag.setVisibility(View.VISIBLE);
                        headerViewHolder.tvRoTag.setText(thread.getTagNo());
                    } else {
                        headerViewHolder.llRoTag.setVisibility(View.GONE);
                    }
                    headerViewHolder.linearLayout_Vehile_Info.setVisibility(View.VISIBLE);
                    headerViewHolder.model_parent.setVisibility(View.VISIBLE);
                    headerViewHolder.linearLayout_Additional_Info.setVisibility(View.VISIBLE);
                    headerViewHolder.thread_title.setVisibility(View.VISIBLE);

                    // Display type "4" shows the product type id in the make slot.
                    String modelMake = thread.getModelMake();
                    if (displayType.equalsIgnoreCase("4")) {
                        modelMake = thread.getProdTypesId();
                    }
                    // A model year of "0" counts as no year.
                    if (!DeviceUtil.isEmptyString(thread.getModelYear()) && !thread.getModelYear().equalsIgnoreCase("0")) {
                        headerViewHolder.model_year.setText(thread.getModelYear());
                        headerViewHolder.model_name_image.setVisibility(View.VISIBLE);
                    } else {
                        headerViewHolder.model_name_image.setVisibility(View.GONE);
                    }
                    // An empty model name hides the make image even when a make exists.
                    if (thread.getModelName().equalsIgnoreCase("")) {
                        headerViewHolder.model_make_image.setVisibility(View.GONE);
                    } else {
                        headerViewHolder.model_name.setText(thread.getModelName());

                        if (!DeviceUtil.isEmptyString(modelMake)) {
                            headerViewHolder.model_make_image.setVisibility(View.VISIBLE);
                        } else {
                            headerViewHolder.model_make_image.setVisibility(View.GONE);
                        }
                    }
                    // Make text is set only when non-empty, so an empty make leaves the earlier
                    // text.
                    if (!DeviceUtil.isEmptyString(modelMake)) {
                        String capitalizeString = DeviceUtil.capitalizeFirstLetter(modelMake);
                        headerViewHolder.model_make.setText(capitalizeString);
                    }
                    // The first trim entry always fills the first row. The second row is filled
                    // when a second entry exists and hidden otherwise.
                    if (thread.getTrim() == null || thread.getTrim().size() == 0) {
                        headerViewHolder.linearLayout_Additional_Info.setVisibility(View.GONE);
                    } else {
                        headerViewHolder.linearLayout_Additional_Info.setVisibility(View.VISIBLE);
                        headerViewHolder.textView_AdditionalInfo.setText(thread.getTrim().get(0));
                        if (thread.getTrim().size() > 1) {
                            headerViewHolder.tvAdditionalInfo2.setText(thread.getTrim().get(1));
                        } else headerViewHolder.llAdditionalInfo2.setVisibility(View.GONE);
                    }

                    // Current and historic DTC rows

                    if (headerViewHolder.linearLayoutCurrentDTC.getChildCount() == 0 && thread.getCurrentDtc().size() > 0) {
                        // Rows are built only when the container has no children yet. A second
                        // bind of the same holder therefore does not append duplicate code rows.
                        for (int i = 0; i < thread.getCurrentDtc().size(); i++) {
                            LinearLayout linearLayout = new LinearLayout(context);
                            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                            linearLayout.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                            ImageView image = new ImageView(context);
                            TextView textView = new TextView(context);
                            // These sizes and margins are raw pixels, not density-independent
                            // units.
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(70, 70);
                            image.setLayoutParams(params);

                            // The padded alert icon is used for domain type 2 with display type
                            // "4", and for domain "4" in other types. Everything else uses the
                            // current-code icon.
                            if (domainType.equalsIgnoreCase("2")) {
                                if (displayType.equalsIgnoreCase("4")) {
                                    image.setPadding(10, 10, 10, 10);
                                    image.setImageDrawable(getResources().getDrawable(R.drawable.error_alert_icon));
                                } else {
                                    image.setImageDrawable(getResources().getDrawable(R.drawable.ic_current_code_icon));
                                }
                            } else {
                                if (domainId.equalsIgnoreCase("4")) {
                                     image.setPadding(10, 10, 10, 10);
                                    image.setImageDrawable(getResources().getDrawable(R.drawable.error_alert_icon));
                                } else {
                                    image.setImageDrawable(getResources().getDrawable(R.drawable.ic_current_code_icon));
                                }
                            }
                            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            params1.setMargins(40, 10, 10, 10);
                            textView.setLayoutParams(params1);
                            String code = thread.getCurrentDtc().get(i).getCode();
                            String text = code + " - " + thread.getCurrentDtc().get(i).getDescription();
                            Spannable spannable = new SpannableString(text);
                            String user_Status = UniversalPreferences.getInstance().get("_SharedDomain", "");
                            int color;
                            if (user_Status.equals("CBA"))
                                color = R.color.selected_txt_cba;
                            else
                                color = R.color.selected_txt_fca;

                            // The code is the start of the text, so the span covers the code only.
                            // For example, code "P0300" and description "Misfire" give "P0300 -
                            // Misfire" with the colour on 0..5.
                            spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(color)), text.indexOf(code), text.indexOf(code) + code.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            textView.setText(spannable);
                            linearLayout.addView(image);
                            linearLayout.addView(textView);
                            headerViewHolder.linearLayoutCurrentDTC.addView(linearLayout);
                            // The container is made visible only once at least one row is added.
                            headerViewHolder.linearLayoutCurrentDTC.setVisibility(View.VISIBLE);
                        }
                    }
                    // Historic rows follow the same once-only rule but always use the history
                    // icon.
                    if (headerViewHolder.linearLayout_History_DTC.getChildCount() == 0 && thread.getHistoricDtc().size() > 0) {
                        for (int i = 0; i < thread.getHistoricDtc().size(); i++) {
                            LinearLayout linearLayout = new LinearLayout(context);
                            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                            linearLayout.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                            ImageView image = new ImageView(context);
                            TextView textView = new TextView(context);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(70, 70);
                            image.setLayoutParams(params);
                            image.setImageDrawable(getResources().getDrawable(R.drawable.ic_history_code_icon));

                            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            params1.setMargins(40, 10, 10, 10);
                            textView.setLayoutParams(params1);
                            String code = thread.getHistoricDtc().get(i).getCode();
                            String text = code + " - " + thread.getHistoricDtc().get(i).getDescription();
                            Spannable spannable = new SpannableString(text);
                            String user_Status = UniversalPreferences.getInstance().get("_SharedDomain", "");
                            int color;
                            if (user_Status.equals("CBA"))
                                color = R.color.selected_txt_cba;
                            else
                                color = R.color.selected_txt_fca;
                            spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(color)), text.indexOf(code), text.indexOf(code) + code.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            textView.setText(spannable);
                            linearLayout.addView(image);
                            linearLayout.addView(textView);
                            headerViewHolder.linearLayout_History_DTC.addView(linearLayout);
                            headerViewHolder.linearLayout_History_DTC.setVisibility(View.VISIBLE);
                        }
                    }
                    // Shared Fix Details

                    if (thread.getNewthreadtypeselect() != null && thread.getNewthreadtypeselect().equalsIgnoreCase("share")) {
                        // The shared-fix section depends on the thread's own type being "share".
                        // This differs from the sharedFix_Type test further down.
                        headerViewHolder.linearLayoutSharedFix.setVisibility(View.VISIBLE);
                    } else {
                        headerViewHolder.linearLayoutSharedFix.setVisibility(View.GONE);
                    }
                    // FCA details show only for domain "2". Each optional row appears only when
                    // its value is non-null and non-empty.
                    if (domainId.equalsIgnoreCase("2")) {    // Fca Forum
                        headerViewHolder.linearLayout_FCA_Details.setVisibility(View.VISIBLE);
                        if (thread.getSystem_dtc_check() != null && !thread.getSystem_dtc_check().equalsIgnoreCase("")) {
                            headerViewHolder.textViewDiagnosticQuestion.setVisibility(View.VISIBLE);
                            headerViewHolder.textView_DiagnosticValue.setVisibility(View.VISIBLE);
                            headerViewHolder.textView_DiagnosticValue.setText(thread.getSystem_dtc_check());
                        } else {
                            headerViewHolder.textViewDiagnosticQuestion.setVisibility(View.GONE);
                            headerViewHolder.textView_DiagnosticValue.setVisibility(View.GONE);
                        }
                        if (thread.getCustomer_concern() != null && !thread.getCustomer_concern().equalsIgnoreCase("")) {
                            headerViewHolder.textView_Customer_Template.setVisibility(View.VISIBLE);
                            headerViewHolder.textViewCustomer_Concern.setVisibility(View.VISIBLE);
                            headerViewHolder.textViewCustomer_Concern.setText(thread.getCustomer_concern());
                        } else {
                            headerViewHolder.textView_Customer_Template.setVisibility(View.GONE);
                            headerViewHolder.textViewCustomer_Concern.setVisibility(View.GONE);
                        }
                        // Scan-tool and ECU rows apply only to a "european" country make. For
                        // other makes, only the three group containers are hidden and the inner
                        // rows are left as they were.
                        if (thread.getCountryMake() != null && thread.getCountryMake().equalsIgnoreCase("european")) {
                            headerViewHolder.linearLayout_European_3.setVisibility(View.VISIBLE);
                            headerViewHolder.linearLayout_European_2.setVisibility(View.VISIBLE);
                            headerViewHolder.linearLayout_Scantool_Info.setVisibility(View.VISIBLE);
                            if (thread.getAutoland_scanner() != null && !thread.getAutoland_scanner().equalsIgnoreCase("")) {
                                headerViewHolder.linearLayout_Scan_Tool1.setVisibility(View.VISIBLE);
                                headerViewHolder.textView_Auto_Land_Scanner.setText(thread.getAutoland_scanner());
                            } else {
                                headerViewHolder.linearLayout_Scan_Tool1.setVisibility(View.GONE);
                            }
                            if (thread.getScanner_sw_version() != null && !thread.getScanner_sw_version().equalsIgnoreCase("")) {
                                headerViewHolder.linearLayout_Scan_Tool2.setVisibility(View.VISIBLE);
                                headerViewHolder.textView_Scanner_Sw_Version.setText(thread.getScanner_sw_version());
                            } else {
                                headerViewHolder.linearLayout_Scan_Tool2.setVisibility(View.GONE);
                            }
                            if (thread.getIscan_sn() != null && !thread.getIscan_sn().equalsIgnoreCase("")) {
                                headerViewHolder.linearLayout_Scan_Tool3.setVisibility(View.VISIBLE);
                                headerViewHolder.textView_Is_Scan.setText(thread.getIscan_sn());
                            } else {
                                headerViewHolder.linearLayout_Scan_Tool3.setVisibility(View.GONE);
                            }

                            if (thread.getEcu_name() != null && !thread.getEcu_name().equalsIgnoreCase("")) {
                                headerViewHolder.linearLayout_ECU_Name.setVisibility(View.VISIBLE);
                                headerViewHolder.textView_ECU_Name.setText(thread.getEcu_name());
                            } else {
                                headerViewHolder.linearLayout_ECU_Name.setVisibility(View.GONE);
                            }
                            if (thread.getCalibration_id_pn() != null && !thread.getCalibration_id_pn().equalsIgnoreCase("")) {
                                headerViewHolder.linearLayout_Calibration_Id.setVisibility(View.VISIBLE);
                                headerViewHolder.textView_Calibration_Id.setText(thread.getCalibration_id_pn());
                            } else {
                                headerViewHolder.linearLayout_Calibration_Id.setVisibility(View.GONE);
                            }

                            if (thread.getPrg_volts() != null && !thread.getPrg_volts().equalsIgnoreCase("")) {
                                headerViewHolder.linearLayout_ProgrammingVoltage.setVisibility(View.VISIBLE);
                                headerViewHolder.textView_Programming_Voltage.setText(thread.getPrg_volts());
                            } else {
                                headerViewHolder.linearLayout_ProgrammingVoltage.setVisibility(View.GONE);
                            }
                            if (thread.getProcedure_attempt() != null && !thread.getProcedure_attempt().equalsIgnoreCase("")) {
                                headerViewHolder.linearLayout_Procedure_Attempt.setVisibility(View.VISIBLE);
                                headerViewHolder.textView_Procedure_Attempt.setText(thread.getProcedure_attempt());
                            } else {
                                headerViewHolder.linearLayout_Procedure_Attempt.setVisibility(View.GONE);
                            }
                            if (thread.getEcu_supplier() != null && !thread.getEcu_supplier().equalsIgnoreCase("")) {
                                headerViewHolder.linearLayout_ECU_Supplier.setVisibility(View.VISIBLE);
                                headerViewHolder.textview_ECU_Supplier.setText(thread.getEcu_supplier());
                            } else {
                                headerViewHolder.linearLayout_ECU_Supplier.setVisibility(View.GONE);
                            }
                            if (thread.getEcu_mfg_date() != null && !thread.getEcu_mfg_date().equalsIgnoreCase("")) {
                                headerViewHolder.linearLayout_ECU_MFG_Date.setVisibility(View.VISIBLE);
                                headerViewHolder.textView_ECU_MFG_Date.setText(thread.getEcu_mfg_date());
                            } else {
                                headerViewHolder.linearLayout_ECU_MFG_Date.setVisibility(View.GONE);
                            }

                            if (thread.getCoding_index_version() != null && !thread.getCoding_index_version().equalsIgnoreCase("")) {
                                headerViewHolder.linearLayout_Coding_Indexing.setVisibility(View.VISIBLE);
                                headerViewHolder.textView_Coding_Indexing.setText(thread.getCoding_index_version());
                            } else {
                                headerViewHolder.linearLayout_Coding_Indexing.setVisibility(View.GONE);
                            }

                            if (thread.getEcu_programming_date() != null && !thread.getEcu_programming_date().equalsIgnoreCase("")) {
                                headerViewHolder.linearLayout_ECU_Programming.setVisibility(View.VISIBLE);
                                headerViewHolder.textView_ECU_Programming.setText(thread.getEcu_programming_date());
                            } else {
                                headerViewHolder.linearLayout_ECU_Programming.setVisibility(View.GONE);
                            }

                            if (thread.getWorkshop_code() != null && !thread.getWorkshop_code().equalsIgnoreCase("")) {
                                headerViewHolder.linearLayout_WorkShop_Code.setVisibility(View.VISIBLE);
                                headerViewHolder.textView_WorkShop_Code.setText(thread.getWorkshop_code());
                            } else {
                                headerViewHolder.linearLayout_WorkShop_Code.setVisibility(View.GONE);
                            }

                            if (thread.getSoftware() != null && !thread.getSoftware().equalsIgnoreCase("")) {
                                headerViewHolder.linearLayout_Software.setVisibility(View.VISIBLE);
                                headerViewHolder.textView_Software.setText(thread.getSoftware());
                            } else {
                                headerViewHolder.linearLayout_Software.setVisibility(View.GONE);
                            }

                            if (thread.getHardware() != null && !thread.getHardware().equalsIgnoreCase("")) {
                                headerViewHolder.linearLayout_HardWare.setVisibility(View.VISIBLE);
                                headerViewHolder.textView_HardWare.setText(thread.getHardware());
                            } else {
                                headerViewHolder.linearLayout_HardWare.setVisibility(View.GONE);
                            }
                        } else {
                            headerViewHolder.linearLayout_European_3.setVisibility(View.GONE);
                            headerViewHolder.linearLayout_European_2.setVisibility(View.GONE);
                            headerViewHolder.linearLayout_Scantool_Info.setVisibility(View.GONE);
                        }
                        // Field 1 is always hidden here. Fields 2 and 3 show only when a country
                        // make is set; they are converted, then rendered as HTML with legacy mode
                        // on Android N and later, and with the single-argument call before N.
                        if (thread.getCountryMake() != null && !thread.getCountryMake().equalsIgnoreCase("")) {
                            headerViewHolder.linearLayout_Field1.setVisibility(View.GONE);
                            if (thread.getCb_help_text2() != null && !thread.getCb_help_text2().equalsIgnoreCase("")) {
                                headerViewHolder.linearLayout_Field2.setVisibility(View.VISIBLE);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    headerViewHolder.textView_Field_2.setText(Html.fromHtml(convertHtmlToText(thread.getCb_help_text2()), Html.FROM_HTML_MODE_LEGACY));
                                } else {
                                    headerViewHolder.textView_Field_2.setText(Html.fromHtml(convertHtmlToText(thread.getCb_help_text2())));
                                }
                            } else {
                                headerViewHolder.linearLayout_Field2.setVisibility(View.GONE);
                            }
                            if (thread.getCb_help_text3() != null && !thread.getCb_help_text3().equalsIgnoreCase("")) {
                                headerViewHolder.linearLayout_Field3.setVisibility(View.VISIBLE);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    headerViewHolder.textView_Field_3.setText(Html.fromHtml(convertHtmlToText(thread.getCb_help_text3()), Html.FROM_HTML_MODE_LEGACY));
                                } else {
                                    headerViewHolder.textView_Field_3.setText(Html.fromHtml(convertHtmlToText(thread.getCb_help_text3())));
                                }
                            } else {
                                headerViewHolder.linearLayout_Field3.setVisibility(View.GONE);
                            }
                        } else {
                            headerViewHolder.linearLayout_Field1.setVisibility(View.GONE);
                            headerViewHolder.linearLayout_Field2.setVisibility(View.GONE);
                            headerViewHolder.linearLayout_Field3.setVisibility(View.GONE);
                        }
                        // The programming-tool rows apply only to thread type "25".
                        if (thread.getThreadType() != null && thread.getThreadType().equalsIgnoreCase("25")) {
                            if (thread.getUseInterfaceDevice() != null && !thread.getUseInterfaceDevice().equalsIgnoreCase("")) {
                                headerViewHolder.llInterfaceDevice.setVisibility(View.VISIBLE);
                                headerViewHolder.tvInterfaceDevice.setText(thread.getUseInterfaceDevice());
                            } else {
                                headerViewHolder.llInterfaceDevice.setVisibility(View.GONE);
                            }
                            if (thread.getUseProgramSw() != null && !thread.getUseProgramSw().equalsIgnoreCase("")) {
                                headerViewHolder.llProgrammingSoftware.setVisibility(View.VISIBLE);
                                headerViewHolder.tvProgrammingSoftware.setText(thread.getUseProgramSw());
                            } else {
                                headerViewHolder.llProgrammingSoftware.setVisibility(View.GONE);
                            }
                            if (thread.getEnterSoftwareVersion() != null && !thread.getEnterSoftwareVersion().equalsIgnoreCase("")) {
                                headerViewHolder.llProgrammingSoftwareVersion.setVisibility(View.VISIBLE);
                                headerViewHolder.tvProgrammingSoftwareVersion.setText(thread.getEnterSoftwareVersion());
                            } else {
                                headerViewHolder.llProgrammingSoftwareVersion.setVisibility(View.GONE);
                            }
                            if (thread.getLaptopOs() != null && !thread.getLaptopOs().equalsIgnoreCase("")) {
                                headerViewHolder.llLaptopOs.setVisibility(View.VISIBLE);
                                headerViewHolder.tvLaptopOs.setText(thread.getLaptopOs());
                            } else {
                                headerViewHolder.llLaptopOs.setVisibility(View.GONE);
                            }
                            if (thread.getFactoryVci() != null && !thread.getFactoryVci().equalsIgnoreCase("")) {
                                headerViewHolder.llVciSerialNo.setVisibility(View.VISIBLE);
                                headerViewHolder.tvVciSerialNo.setText(thread.getFactoryVci());
                            } else {
                                headerViewHolder.llVciSerialNo.setVisibility(View.GONE);
                            }
                            if (thread.getFamTool() != null && !thread.getFamTool().equalsIgnoreCase("")) {
                                headerViewHolder.llFamiliarTool.setVisibility(View.VISIBLE);
                                headerViewHolder.tvFamiliarTool.setText(thread.getFamTool());
                            } else {
                                headerViewHolder.llFamiliarTool.setVisibility(View.GONE);
                            }
                        } else {
                            headerViewHolder.llInterfaceDevice.setVisibility(View.GONE);
                            headerViewHolder.llProgrammingSoftware.setVisibility(View.GONE);
                            headerViewHolder.llProgrammingSoftwareVersion.setVisibility(View.GONE);
                            headerViewHolder.llLaptopOs.setVisibility(View.GONE);
                            headerViewHolder.llVciSerialNo.setVisibility(View.GONE);
                            headerViewHolder.llFamiliarTool.setVisibility(View.GONE);
                        }
                        // Field 4 is rendered as HTML without the convertHtmlToText step used for
                        // fields 2 and 3.
                        if (!DeviceUtil.isEmptyString(thread.getInstalled_elec())) {
                            headerViewHolder.linearLayout_Field4.setVisibility(View.VISIBLE);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                headerViewHolder.textView_Field_4.setText(Html.fromHtml(thread.getInstalled_elec(), Html.FROM_HTML_MODE_LEGACY));
                            } else {
                                headerViewHolder.textView_Field_4.setText(Html.fromHtml(thread.getInstalled_elec()));
                            }
                        } else {
                            headerViewHolder.linearLayout_Field4.setVisibility(View.GONE);
                        }

                        if (!DeviceUtil.isEmptyString(thread.getCbaProductionMonth())) {
                            headerViewHolder.linearLayout_ProductionMonth.setVisibility(View.VISIBLE);
                            headerViewHolder.textView_ProductionMonth.setText(thread.getCbaProductionMonth());
                        } else {
                            headerViewHolder.linearLayout_ProductionMonth.setVisibility(View.GONE);
                        }
                        if (!DeviceUtil.isEmptyString(thread.getCbEngine())) {
                            headerViewHolder.linearLayoutEngine_Variant.setVisibility(View.VISIBLE);
                            headerViewHolder.textViewEngine.setText(thread.getCbEngine());
                        } else {
                            headerViewHolder.linearLayoutEngine_Variant.setVisibility(View.GONE);
                        }
                        if (!DeviceUtil.isEmptyString(thread.getCbAspiration())) {
                            headerViewHolder.linearLayout_AspirationVariant.setVisibility(View.VISIBLE);
                            headerViewHolder.textView_Aspiration.setText(thread.getCbAspiration());
                        } else {
                            headerViewHolder.linearLayout_AspirationVariant.setVisibility(View.GONE);
                        }
                        if (!DeviceUtil.isEmptyString(thread.getCbPowertrain())) {
                            headerViewHolder.linearLayout_FinalDrive.setVisibility(View.VISIBLE);
                            headerViewHolder.textView_FinalDrive.setText(thread.getCbPowertrain());
                        } else {
                            headerViewHolder.linearLayout_FinalDrive.setVisibility(View.GONE);
                        }
                        if (!DeviceUtil.isEmptyString(thread.getCbSystem())) {
                            headerViewHolder.linearLayoutSystemTypes.setVisibility(View.VISIBLE);
                            headerViewHolder.textViewSystemType.setText(thread.getCbSystem());
                        } else {
                            headerViewHolder.linearLayoutSystemTypes.setVisibility(View.GONE);
                        }
                        if (!DeviceUtil.isEmptyString(thread.getCbTransmissionFamilyType())) {
                            headerViewHolder.linearLayout_TransmissionFamilyType.setVisibility(View.VISIBLE);
                            headerViewHolder.textView_TransmissionFamilyType.setText(thread.getCbTransmissionFamilyType());
                        } else {
                            headerViewHolder.linearLayout_TransmissionFamilyType.setVisibility(View.GONE);
                        }
                        if (thread.getRepairHistory() != null && !thread.getRepairHistory().equalsIgnoreCase("")) {
                            headerViewHolder.llRepairHistory.setVisibility(View.VISIBLE);
                            String text = DeviceUtil.capitalizeFirstLetter(thread.getRepairHistory());
                            headerViewHolder.tvRepairHistory.setText(text);
                        } else {
                            headerViewHolder.llRepairHistory.setVisibility(View.GONE);
                        }

                    } else {
                        // Every domain other than "2" hides all FCA-specific rows, so a reused
                        // holder shows none of them.
                        headerViewHolder.linearLayout_FCA_Details.setVisibility(View.GONE);
                        headerViewHolder.linearLayout_European_3.setVisibility(View.GONE);
                        headerViewHolder.linearLayout_European_2.setVisibility(View.GONE);
                        headerViewHolder.linearLayout_Scantool_Info.setVisibility(View.GONE);
                        headerViewHolder.linearLayout_Field1.setVisibility(View.GONE);
                        headerViewHolder.linearLayout_Field2.setVisibility(View.GONE);
                        headerViewHolder.linearLayout_Field3.setVisibility(View.GONE);
                        headerViewHolder.llInterfaceDevice.setVisibility(View.GONE);
                        headerViewHolder.llProgrammingSoftware.setVisibility(View.GONE);
                        headerViewHolder.llProgrammingSoftwareVersion.setVisibility(View.GONE);
                        headerViewHolder.llLaptopOs.setVisibility(View.GONE);
                        headerViewHolder.llVciSerialNo.setVisibility(View.GONE);
                        headerViewHolder.llFamiliarTool.setVisibility(View.GONE);
                        headerViewHolder.linearLayout_Field4.setVisibility(View.GONE);
                        headerViewHolder.linearLayout_ProductionMonth.setVisibility(View.GONE);
                        headerViewHolder.linearLayoutEngine_Variant.setVisibility(View.GONE);
                        headerViewHolder.linearLayout_AspirationVariant.setVisibility(View.GONE);
                        headerViewHolder.linearLayout_FinalDrive.setVisibility(View.GONE);
                        headerViewHolder.linearLayoutSystemTypes.setVisibility(View.GONE);
                        headerViewHolder.linearLayout_TransmissionFamilyType.setVisibility(View.GONE);
                        headerViewHolder.llRepairHistory.setVisibility(View.GONE);
                    }

                    if (domainId.equalsIgnoreCase("52")
                            && thread.getSummitFix() != 1) {
                        populateAssignee(headerViewHolder.llSupportTeam, headerViewHolder.llProductCoordinator, thread.getProductCoordinator());
                        populateAssignee(headerViewHolder.llSupportTeam, headerViewHolder.llTerritoryManager, thread.getTerritoryManager());
                    } else {
                        // This runs after the trim block above, so additional info ends up hidden
                        // for every domain except "52" non-summit threads, whatever the trim list
                        // held.
                        headerViewHolder.linearLayout_Additional_Info.setVisibility(View.GONE);
                    }
                    // Domain "4" hides help type and vehicle info, and hides the serial row when
                    // the serial is empty. Display type "4" also hides the odometer and fills the
                    // extra product data.
                    if (domainId.equalsIgnoreCase("4")) {
                        headerViewHolder.llHelpType.setVisibility(View.GONE);
                        headerViewHolder.llVehicleInfo.setVisibility(View.GONE);
                        if (thread.getSerialNo().equalsIgnoreCase("")) {
                            headerViewHolder.llProductSupportSerialNo.setVisibility(View.GONE);
                        } else {
                            headerViewHolder.tvProductSupportSerialNo.setText(thread.getSerialNo());
                        }
                        if (displayType.equalsIgnoreCase("4")) {
                            headerViewHolder.linearLayout_Odometer.setVisibility(View.GONE);
                            headerViewHolder.llVehicleInfo.setVisibility(View.GONE);
                            updateAdditionalData_ProductSupport(headerViewHolder.tvAdditionalData);
                        }
                    } else {
                        // Other domains hide the second info line, product components and serial
                        // number.
                        headerViewHolder.llAdditionalInfo2.setVisibility(View.GONE);
                        headerViewHolder.llProductComponents.setVisibility(View.GONE);
                        headerViewHolder.llProductSupportSerialNo.setVisibility(View.GONE);
                    }

                    // This reads the fragment's sharedFix_Type, not the thread's own type. It is
                    // true only when that field is non-null and equals "share" ignoring case; null
                    // or any other value takes the else branch and shows the plain content.
                    if (!(sharedFix_Type == null || !sharedFix_Type.equalsIgnoreCase("share"))) {
                        headerViewHolder.content.setVisibility(View.GONE);
                        String sharedFixProblem = StringEscapeUtils.unescapeJava(thread.getContent());
                        updateHtmlTextContent(headerViewHolder.textViewProblem, sharedFixProblem);
                        // These texts are overwritten below in the "Part  #" form when the part
                        // fields are present; otherwise their rows are hidden.
                        headerViewHolder.textView_Parts_Used.setText("Part" + thread.getPartUserPart() + " - " + thread.getPartUserDesc());
                        headerViewHolder.textView_SpecialToolsUsed.setText("Part" + thread.getSpecialToolsPart() + "-" + thread.getSpecialToolsDesc());

                        // Fix time is hour only, minute only, or "hour-minute"; for example "2"
                        // and "30" give "2-30". It stays empty when both values are empty.
                        String fixtime = "";
                        if (DeviceUtil.isEmptyString(thread.getHourSelectThread()) && DeviceUtil.isEmptyString(thread.getMinSelectThread())) {
                            headerViewHolder.linearLayoutTimeToFix.setVisibility(View.GONE);
                        } else {
                            headerViewHolder.linearLayoutTimeToFix.setVisibility(View.VISIBLE);
                            if (DeviceUtil.isEmptyString(thread.getMinSelectThread()) && !DeviceUtil.isEmptyString(thread.getHourSelectThread())) {
                                fixtime = thread.getHourSelectThread();
                            } else if (DeviceUtil.isEmptyString(thread.getHourSelectThread()) && !DeviceUtil.isEmptyString(thread.getMinSelectThread())) {
                                fixtime = thread.getMinSelectThread();
                            } else if (!DeviceUtil.isEmptyString(thread.getHourSelectThread()) && !DeviceUtil.isEmptyString(thread.getMinSelectThread())) {
                                fixtime = thread.getHourSelectThread() + "-" + thread.getMinSelectThread();
                            }
                        }
                        headerViewHolder.textView_TimeToFix.setText(fixtime);
                        headerViewHolder.textViewThreadDetailDifficultyLevel.setText(DeviceUtil.capitalizeFirstLetter(thread.getDifficultyLevel()));

                        if (thread.getThreadDescFix() == null || thread.getThreadDescFix().equalsIgnoreCase("")) {
                            headerViewHolder.linearLayoutFix.setVisibility(View.GONE);
                        } else {
                            String threadDescFix = StringEscapeUtils.unescapeJava(thread.getThreadDescFix());
                            updateHtmlTextContent(headerViewHolder.textView_Problem_fix, threadDescFix);
                            headerViewHolder.linearLayoutFix.setVisibility(View.VISIBLE);
                        }
                        if (thread.getPartUserPart() == null || thread.getPartUserPart().equalsIgnoreCase("")) {
                            headerViewHolder.linearLayoutPartsUsed.setVisibility(View.GONE);
                        } else {
                            headerViewHolder.textView_Parts_Used.setText("Part  #" + thread.getPartUserPart() + " - " + thread.getPartUserDesc());
                            headerViewHolder.linearLayoutPartsUsed.setVisibility(View.VISIBLE);
                        }
                        if (thread.getSpecialToolsPart() == null || thread.getSpecialToolsPart().equalsIgnoreCase("")) {
                            headerViewHolder.linearLayoutSpecialToolsUsed.setVisibility(View.GONE);
                        } else {
                            headerViewHolder.textView_SpecialToolsUsed.setText("Part  #" + thread.getSpecialToolsPart() + " - " + thread.getSpecialToolsDesc());
                            headerViewHolder.linearLayoutSpecialToolsUsed.setVisibility(View.VISIBLE);
                        }
                        if (thread.getDifficultyLevel() == null || thread.getDifficultyLevel().equalsIgnoreCase("")) {
                            headerViewHolder.linearLayoutDifficultyLevel.setVisibility(View.GONE);
                        } else {
                            headerViewHolder.linearLayoutDifficultyLevel.setVisibility(View.VISIBLE);
                            headerViewHolder.textViewThreadDetailDifficultyLevel.setText(DeviceUtil.capitalizeFirstLetter(thread.getDifficultyLevel()));
                        }
                        if (thread.getNewthreadtypeselect() != null && thread.getNewthreadtypeselect().equalsIgnoreCase("share")) {
                            headerViewHolder.llHelpType.setVisibility(View.GONE);
                        }
                    } else {
                        headerViewHolder.content.setVisibility(View.VISIBLE);
                    }
                    // This is set only after every view above is filled, which is what makes later
                    // binds skip the block.
                    isThreadLoaded = true;
                }
            } else if (thread.getTag().equalsIgnoreCase("replay")) {
                // Reply headers hide every thread-only section so a holder reused from the thread
                // header shows none of its details.
                headerViewHolder.rlWorkOrder.setVisibility(View.GONE);
                headerViewHolder.llTechnician.setVisibility(View.GONE);
                headerViewHolder.llTags.setVisibility(View.GONE);
                // The edit icon shows only on the viewer's own reply while the thread is not
                // closed.
                if (mLoginedUserId.equalsIgnoreCase(thread.getUserId()) && !thread.getCloseStatus().equalsIgnoreCase("1")) {
                    headerViewHolder.imageViewEditThread.setVisibility(View.VISIBLE);
                } else {
                    headerViewHolder.imageViewEditThread.setVisibility(View.GONE);
                }
                headerViewHolder.thread_title.setVisibility(View.GONE);
                headerViewHolder.content.setVisibility(View.VISIBLE);


                // A link preview is offered when the stripped content contains "http". It is
                // requested only while the container holds exactly one child.
                if (thread.getContentStrips().contains("http")) {
                    headerViewHolder.llLinkContent.setVisibility(View.VISIBLE);
                    String url = DeviceUtil.extractUrls(thread.getContentStrips());
                    if (headerViewHolder.llLinkContent.getChildCount() == 1)
                        updateLinkContent(headerViewHolder.llLinkContent, headerViewHolder.progBarLink, url);
                } else {
                    headerViewHolder.llLinkContent.setVisibility(View.GONE);
                }
                headerViewHolder.model_parent.setVisibility(View.GONE);
                headerViewHolder.linearLayout_Additional_Info.setVisibility(View.GONE);
                headerViewHolder.thread_title.setVisibility(View.GONE);
                headerViewHolder.linearLayout_Vehile_Info.setVisibility(View.GONE);

                headerViewHolder.linearLayoutSharedFix.setVisibility(View.GONE);

                headerViewHolder.linearLayout_VinNo.setVisibility(View.GONE);
                headerViewHolder.linearLayout_Odometer.setVisibility(View.GONE);
                headerViewHolder.linearLayoutSystemPredictabiliy.setVisibility(View.GONE);

                headerViewHolder.llRo.setVisibility(View.GONE);
                headerViewHolder.llRoTag.setVisibility(View.GONE);

                headerViewHolder.linearLayout_FCA_Details.setVisibility(View.GONE);
                headerViewHolder.linearLayout_European_3.setVisibility(View.GONE);
                headerViewHolder.linearLayout_European_2.setVisibility(View.GONE);
                headerViewHolder.linearLayout_Scantool_Info.setVisibility(View.GONE);
                headerViewHolder.linearLayout_Field1.setVisibility(View.GONE);
                headerViewHolder.linearLayout_Field2.setVisibility(View.GONE);
                headerViewHolder.linearLayout_Field3.setVisibility(View.GONE);
                headerViewHolder.llInterfaceDevice.setVisibility(View.GONE);
                headerViewHolder.llProgrammingSoftware.setVisibility(View.GONE);
                headerViewHolder.llProgrammingSoftwareVersion.setVisibility(View.GONE);
                headerViewHolder.llLaptopOs.setVisibility(View.GONE);
                headerViewHolder.llVciSerialNo.setVisibility(View.GONE);
                headerViewHolder.llFamiliarTool.setVisibility(View.GONE);
                headerViewHolder.linearLayout_Field4.setVisibility(View.GONE);
                headerViewHolder.linearLayout_ProductionMonth.setVisibility(View.GONE);
                headerViewHolder.linearLayoutEngine_Variant.setVisibility(View.GONE);
                headerViewHolder.linearLayout_AspirationVariant.setVisibility(View.GONE);
                headerViewHolder.linearLayout_FinalDrive.setVisibility(View.GONE);
                headerViewHolder.linearLayoutSystemTypes.setVisibility(View.GONE);
                headerViewHolder.linearLayout_TransmissionFamilyType.setVisibility(View.GONE);
                headerViewHolder.llRepairHistory.setVisibility(View.GONE);
            }

            // Tapping the avatar sets both flags and opens the profile. For a summit fix it passes
            // the cached technician id, and otherwise an empty id. It requires the host context to
            // be a MainActivity and does nothing when context is null.
            headerViewHolder.image.setOnClickListener(v -> {
                isProfileClicked = true;
                isThreadDetailImageZoom = true;
                String techId = "";
                if (context != null) {
                    try {
                        if (thread.getSummitFix() != null && thread.getSummitFix() == 1) {
                            techId = mTechnicianId;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ((MainActivity) context).isProfileCancelbutton = true;
                    ((MainActivity) context).switchFragment(ProfileFragment.newInstanceProfileTechnician(thread.getUserId(), techId), true, true);
                }
            });

            // Only replies react to the edit tap. The post id and both flags are recorded before
            // ReplyPostActivity opens with the thread and post ids.
            headerViewHolder.imageViewEditThread.setOnClickListener(v -> {
                if (thread.getTag().equalsIgnoreCase("replay")) {
                    replyPostIdReceived = thread.getPostId();
                    isEditIconIcClicked = true;
                    isPostIconClicked = true;
                    Intent replyPostIntent = new Intent(context, ReplyPostActivity.class);
                    replyPostIntent.putExtra("reply_thread_id", thread.getThreadId());
                    replyPostIntent.putExtra("reply_post_id", thread.getPostId());
                    startActivity(replyPostIntent);
                }
            });

            // Dialling applies only to thread headers with a technician phone. ACTION_DIAL opens
            // the dialer with the number filled in and places no call. Any exception, such as no
            // dialer being installed, is only printed.
            headerViewHolder.tvTechnicianPhone.setOnClickListener(v -> {
                try {
                    if (thread.getTag().equalsIgnoreCase("thread")
                            && thread.getTechnician() != null
                            && !DeviceUtil.isEmptyString(thread.getTechnician().getPhoneNo())) {
                        Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                        dialIntent.setData(Uri.parse("tel:" + thread.getTechnician().getPhoneNo()));
                        startActivity(dialIntent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

            String strShareByUserId = UniversalPreferences.getInstance().get("_SharedUserId", "");
            String deepLinkUrl = UniversalPreferences.getInstance().get("Shared_Pref_Deep_Link_Url", "");
        }
    }
}
