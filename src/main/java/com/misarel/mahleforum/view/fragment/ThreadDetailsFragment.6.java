package com.misarel.mahleforum.view.fragment;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.misarel.mahleforum.R;
import com.misarel.mahleforum.constants.Constants;
import com.misarel.mahleforum.model.pojo.ItemList;
import com.misarel.mahleforum.model.response.New_Thread_Category.Technician;
import com.misarel.mahleforum.model.response.PostWorkstream.WorkstreamDatum;
import com.misarel.mahleforum.model.response.Thread_Detail_Page_Call;
import com.misarel.mahleforum.model.response.display_Notification.HistoricDtc;
import com.misarel.mahleforum.model.response.thread.Assignee;
import com.misarel.mahleforum.model.response.thread.CurrentDtc;
import com.misarel.mahleforum.network.IAPIServiceInterface;
import com.misarel.mahleforum.presenter.ThreadDetailValuePresenter;
import com.misarel.mahleforum.presenter.listener.ThreadDetailValueListener;
import com.misarel.mahleforum.root.MahleApplication;
import com.misarel.mahleforum.utility.DeviceUtil;
import com.misarel.mahleforum.utility.OnKeyboardVisibilityListener;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular;
import com.misarel.mahleforum.view.gallaryview.ProgressRequestBody;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import okhttp3.ResponseBody;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;
import retrofit2.Response;

/**
 * Fragment that shows one forum thread. A sticky Thread_Detail_Page_Call event starts the load,
 * and the parsed "thread" array becomes sections of a SectionedRecyclerViewAdapter in a two-column
 * grid. It also receives upload progress callbacks and keyboard visibility changes.
 */
public class ThreadDetailsFragment extends Fragment implements ProgressRequestBody.UploadCallbacks, OnKeyboardVisibilityListener {

    @BindView(R.id.thread_details_tv_similar_threads_count)
    MyTextView_Roboto_Regular tvSimilarThreadCount;
    @BindView(R.id.thread_details_ProgressBar_similar_thread)
    ProgressBar progressBarSimilarCount;
    @BindView(R.id.thread_details_rl_similar_threads)
    RelativeLayout rlSimilarThreadCount;
    /**
     * Set when the event opens the thread for a reply (display_type "reply"). onEvent has already
     * shown the progress dialog in that case, so this flag stops it being shown a second time.
     */
    boolean isPostIconClicked = false;
    /**
     * Consumed once by onEvent: it shows progress plus the overlap layout, then resets to false.
     * The overlap stays visible until a successful parse hides it.
     */
    boolean isEditIconIcClicked = false;
    @Inject
    IAPIServiceInterface iapiServiceInterface;
    /**
     * Copied from the thread's "comment" count before loadFirstPage runs, and only when that count
     * is above zero.
     */
    int totalPost = 0;
    /**
     * Sent as-is with the detail request; stays empty unless set elsewhere.
     */
    String countryId = "";
    /**
     * Sent as the domain type on every detail request.
     */
    String domainType = "1";
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_backarrow_escalation_label)
    TextView escalationLabelTextView;
    @BindView(R.id.toolbar_header)
    TextView textViewTitleView;
    @BindView(R.id.layoutThreadDetail_Overlap)
    LinearLayout linearLayoutOverLap;
    Context context;
    ThreadDetailValuePresenter threadDetailPresenter;
    Thread_Detail_Page_Call detailPageCall;
    @BindView(R.id.thread_details_tv_similar_threads)
    MyTextView_Roboto_Regular tvSimilarThreads;
    RecyclerView recyclerView;
    GridLayoutManager glm;
    private SectionedRecyclerViewAdapter sectionAdapter;
    com.misarel.mahleforum.model.response.thread.Thread threadDetail;
    String threadId;
    String postId;
    String thread_Id;
    String thread_close_status, thread_Close_Date;
    String sectionThreadUserId;
    String mLoginedUserId, mDomainId;
    /**
     * The escalation fields below keep these defaults until a response item passes the
     * escalate_status key check. After that they take whatever the response holds, and a missing
     * colour key becomes "".
     */
    String escalateStatus = "";
    String escalatedDate = "";
    String escalateStatusLand = "";
    String createdOnNew = "";
    String escalateTextColor = "#FFFFFF";
    String escalateBackgroundColor = "#636363";
    int viewPPFR = 0;
    String viewPPFRLink = null;
    /**
     * Used by onEvent as an in-flight guard: while true, further events are ignored. It is cleared
     * when a successful response body is read, when parsing throws, or when the request fails.
     */
    boolean isAttachmentClicked = false;
    int i = 0;
    /**
     * Rebuilt for each response and collects workstream names across every item in it. Being a
     * set, a repeated name is stored once.
     */
    private Set<String> mWorkStreamDataModelSet = new HashSet<>();
    /**
     * Cleared for each thread item, so after the loop it holds only the last item's workstreams.
     */
    ArrayList<WorkstreamDatum> selectedWorkstreamList = new ArrayList<>();
    /**
     * Carried over between items and events. A later item without "newthreadtypeselect" reuses the
     * previous item's value.
     */
    String sharedFix_Type;
    /**
     * Only 0 lets the similar-thread block appear for threads that are not summit fixes.
     */
    int similarThreadType = 0;
    boolean isThreadLoaded = false;
    boolean isAttached = false;

    /**
     * Sticky delivery means the last posted event reaches this subscriber even if it was posted
     * before registration. MAIN is required because the handler touches views directly.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(Thread_Detail_Page_Call s) {
        // The local copy is the incoming event. The field this.detailPageCall is what the title
        // and the request thread id are read from.
        Thread_Detail_Page_Call detailPageCall = s;
        try
        {
            // Re-entry guard. A second event that arrives before the first response is handled
            // returns here without sending another request.
            if (!isAttachmentClicked) {
                isAttachmentClicked = true;
            } else {
                return;
            }

            // The status type must be non-null. A null value throws here, and the outer catch ends
            // the handler.
            boolean isSearch = detailPageCall.getStatusCurrentThreadType().equalsIgnoreCase("Search");

            glm = new GridLayoutManager(getContext(), 2);

            // The stored event is replaced only when there is none yet or its thread id is empty.
            // Otherwise the first event with an id keeps deciding which thread is loaded.
            if (this.detailPageCall != null) {
                if (DeviceUtil.isEmptyString(this.detailPageCall.getThread_Id()))
                    this.detailPageCall = detailPageCall;
            } else {
                this.detailPageCall = detailPageCall;
            }

            readDraft();

            // The four list-origin types get their progress from the block further down. Any other
            // origin that opens as a reply shows progress now and sets isPostIconClicked so that
            // block skips it.
            if (detailPageCall.getStatusCurrentThreadType().equalsIgnoreCase("recentthread") ||
                    detailPageCall.getStatusCurrentThreadType().equalsIgnoreCase("ownthread") ||
                    detailPageCall.getStatusCurrentThreadType().equalsIgnoreCase("recentactivity") ||
                    detailPageCall.getStatusCurrentThreadType().equalsIgnoreCase("popularthread")) {

            } else {
                if (detailPageCall.getDisplay_type() != null && detailPageCall.getDisplay_type().equalsIgnoreCase("reply")) {
                    MahleApplication.showProgress(context);
                    isPostIconClicked = true;
                }
            }

            toolbarTitle.setText("");
            // Built from the stored event, not the incoming one, so it matches the threadId sent
            // in the request.
            textViewTitleView.setText("Thread  ID# " + this.detailPageCall.getThread_Id());
            // A fresh adapter for each event, so sections from an earlier load are not shown
            // again.
            sectionAdapter = new SectionedRecyclerViewAdapter();
            threadId = this.detailPageCall.getThread_Id();

            if (s != null) {
                if (!isPostIconClicked)
                    MahleApplication.showProgress(context);

                // Edit flow: the overlap layout covers the screen until the parsed thread is
                // bound. It is hidden again after a successful parse.
                if (isEditIconIcClicked) {
                    isEditIconIcClicked = false;
                    MahleApplication.showProgress(context);
                    linearLayoutOverLap.setVisibility(View.VISIBLE);
                }

                ThreadDetailValueListener detailPageCalllistener = new ThreadDetailValueListener() {
                    @Override
                    public void success(Response<ResponseBody> response) {
                        try {
                            if (response.isSuccessful()) {
                                String responseJson = "";
                                // Cleared before the body is parsed, so a parse failure further
                                // down does not leave later events blocked.
                                isAttachmentClicked = false;
                                // An OkHttp response body can be read only once, so the JSON text
                                // is taken into a string first.
                                responseJson = response.body().string();
                                JSONObject jsonObject = new JSONObject(responseJson);
                                // Only a "status" of "Success" (any case) is parsed. Any other
                                // status leaves the screen as it was.
                                if (jsonObject.has("status") && jsonObject.getString("status").equalsIgnoreCase("Success")) {
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    JSONArray thread_array = data.getJSONArray("thread");
                                    // New set for each response, so names from a previous load do
                                    // not carry over.
                                    mWorkStreamDataModelSet = new HashSet<>();
                                    for (int i = 0; i < thread_array.length(); i++) {
                                        JSONObject item = thread_array.getJSONObject(i);
                                        com.misarel.mahleforum.model.response.thread.Thread thread = new com.misarel.mahleforum.model.response.thread.Thread();

                                        // A null result, such as a missing "productcoordinator",
                                        // leaves the coordinator unset. A parsed one has its
                                        // designation blanked before it is stored.
                                        Assignee assigneeProductCordinator = parseAssigneeJson(Assignee.class, item, "productcoordinator");
                                        if (assigneeProductCordinator != null) {
                                            assigneeProductCordinator.setDesignation("");
                                            thread.setProductCoordinator(assigneeProductCordinator);
                                        }

                                        Assignee assigneeTerritoryManager = parseAssigneeJson(Assignee.class, item, "tm_manager");
                                        if (assigneeTerritoryManager != null) {
                                            assigneeTerritoryManager.setDesignation("");
                                            thread.setTerritoryManager(assigneeTerritoryManager);
                                        }

                                        List supportFeedbackListList = parseSupportFeedbackListJson(item, "supportFeedbackList");
                                        if (supportFeedbackListList != null)
                                            thread.setSupportFeedbackList(supportFeedbackListList);

                                        // Reset for each item. The list ends up holding only the
                                        // last item's workstreams, while the name set keeps all of
                                        // them.
                                        selectedWorkstreamList.clear();
                                        if (MahleApplication.checkJsonKey(item, "WorkstreamsList")) {
                                            JSONArray WorkstreamsList = item.getJSONArray("WorkstreamsList");
                                            for (int j = 0; j < WorkstreamsList.length(); j++) {
                                                JSONObject workStreamObject = WorkstreamsList.getJSONObject(j);
                                                // optString gives "" for a missing name, so a
                                                // nameless workstream still adds "" to the set.
                                                mWorkStreamDataModelSet.add(workStreamObject.optString("name"));
                                                WorkstreamDatum workstreamDatum = new WorkstreamDatum();
                                                if (workStreamObject.has("id"))
                                                    workstreamDatum.setWorkstreamId(workStreamObject.getString("id"));
                                                if (workStreamObject.has("name"))
                                                    workstreamDatum.setWorkstreamName(workStreamObject.getString("name"));
                                                if (workStreamObject.has("imgName"))
                                                    workstreamDatum.setImgName(workStreamObject.getString("imgName"));
                                                if (workStreamObject.has("imgNameWhite"))
                                                    workstreamDatum.setImgNameWhite(workStreamObject.getString("imgNameWhite"));
                                                selectedWorkstreamList.add(workstreamDatum);
                                            }
                                        }

                                        thread.setTag("thread");
                                        if (item.has("profile_image")) {
                                            thread.setProfileImage(item.getString("profile_image"));
                                        }
                                        if (item.has("badge_image")) {
                                            thread.setBadgeImage(item.getString("badge_image"));
                                        }
                                        if (item.has("badgestatus")) {
                                            thread.setBadgeStatus(item.getString("badgestatus"));
                                        }
                                        if (item.has("created_on_new")) {
                                            thread.setCreatedOnNew(item.getString("created_on_new"));
                                        }
                                        if (item.has("content")) {
                                            // The content is wrapped in a body element with zero
                                            // margin and padding, so the HTML starts at the edge
                                            // of its view. Its first letter is capitalised first.
                                            thread.setContent("<body style=\"margin: 0; padding: 0\">" + DeviceUtil.capitalizeFirstLetter(item.getString("content")) + "</body>");
                                        }
                                        // Defaults to "" so content strips are never left null for
                                        // the view.
                                        if (item.has("content_strips")) {
                                            thread.setContentStrips(item.getString("content_strips"));
                                        } else {
                                            thread.setContentStrips("");
                                        }
                                        if (item.has("user_name")) {
                                            thread.setUserName(item.getString("user_name"));
                                        }
                                        if (item.has("model_make")) {
                                            thread.setModelMake(item.getString("model_make"));
                                        }
                                        if (item.has("model_name")) {
                                            thread.setModelName(item.getString("model_name"));
                                        }
                                        if (item.has("model_year")) {
                                            thread.setModelYear(item.getString("model_year"));
                                        }
                                        // Trim is set only for a non-empty array. An empty array
                                        // leaves the thread's trim untouched.
                                        if (item.has("trim")) {
                                            JSONArray trims = item.getJSONArray("trim");
                                            List<String> trimList = new ArrayList<>();
                                            if (trims.length() > 0) {
                                                for (int j = 0; j < trims.length(); j++) {
                                                    trimList.add(trims.getString(j));
                                                }
                                                thread.setTrim(trimList);
                                            }
                                        }
                                        if (item.has("thread_title")) {
                                            thread.setThreadTitle(item.getString("thread_title"));
                                        }
                                        if (item.has("like_count")) {
                                            thread.setLikeCount(item.getInt("like_count"));
                                        }
                                        if (item.has("pin_count")) {
                                            thread.setPinCount(item.getInt("pin_count"));
                                        }
                                        if (item.has("plusOneCount")) {
                                            thread.setPlusOneCount(item.getInt("plusOneCount"));
                                        }
                                        if (item.has("comment")) {
                                            thread.setComment(item.getInt("comment"));
                                        }
                                        // A JSON null reads back as the string "null" here. It is
                                        // skipped because getInt would throw on it.
                                        if (item.has("view") && !item.getString("view").equalsIgnoreCase("null")) {
                                            thread.setView(item.getInt("view"));
                                        }
                                        // The fields filled below (user id, thread id, post id,
                                        // close status) keep the value from the last item in the
                                        // array.
                                        if (item.has(Constants.user_id)) {
                                            thread.setUserId(item.getString(Constants.user_id));
                                            sectionThreadUserId = item.getString(Constants.user_id);
                                        }
                                        if (item.has(Constants.thread_id)) {
                                            thread.setThreadId(item.getString(Constants.thread_id));
                                            thread_Id = item.getString(Constants.thread_id);
                                        }
                                        if (item.has(Constants.domain_id)) {
                                            thread.setDomainId(item.getString(Constants.domain_id));
                                        }
                                        if (item.has(Constants.post_id)) {
                                            thread.setPostId(item.getString(Constants.post_id));
                                            postId = item.getString(Constants.post_id);
                                        }
                                        if (item.has(Constants.like_status)) {
                                            // optInt turns a non-numeric like_status into 0, while
                                            // the pin and flag statuses below use getInt and throw
                                            // on one.
                                            thread.setLikeStatus(item.optInt(Constants.like_status));
                                        }
                                        if (item.has(Constants.pin_status)) {
                                            thread.setPinStatus(item.getInt(Constants.pin_status));
                                        }
                                        if (item.has(Constants.flag_status)) {
                                            thread.setFlagStatus(item.getInt(Constants.flag_status));
                                        }
                                        if (item.has("plusOneStatus")) {
                                            thread.setPlusOneStatus(item.getInt("plusOneStatus"));
                                        }
                                        if (item.has("odometer")) {
                                            thread.setOdometer(item.getString("odometer"));
                                        }
                                        if (item.has("miles")) {
                                            thread.setMiles(item.getString("miles"));
                                        }
                                        if (item.has("vehiclecarimage")) {
                                            thread.setVehiclecarimage(item.getString("vehiclecarimage"));
                                        }
                                        if (item.has("close_status")) {
                                            thread.setCloseStatus(item.getString("close_status"));
                                            thread_close_status = item.getString("close_status");
                                        }
                                        if (item.has("close_date_new")) {
                                            thread.setClose_date_new(item.getString("close_date_new"));
                                        }
                                        if (item.has("fix_status")) {
                                            thread.setFixStatus(item.getString("fix_status"));
                                        }
                                        if (item.has("fix_post_status")) {
                                            thread.setFixPostStatus(item.getString("fix_post_status"));
                                        }
                                        if (item.has(Constants.owner)) {
                                            thread.setOwner(item.getString(Constants.owner));
                                        }
                                        if (item.has("edit_updated_on_flag")) {
                                            thread.setEditUpdatedOnFlag(item.getString("edit_updated_on_flag"));
                                        }
                                        if (item.has("availability")) {
                                            thread.setAvailability(item.getString("availability"));
                                        }
                                        if (item.has("newthreadtypeselect")) {
                                            sharedFix_Type = item.getString("newthreadtypeselect");
                                        }
                                        // Needs "newthreadtypeselect" to have been seen at least
                                        // once. If it was never set, this call throws and parsing
                                        // stops in the catch below. Only "share" threads get the
                                        // fix description, parts, tools, time and difficulty
                                        // fields.
                                        if (sharedFix_Type.equalsIgnoreCase("share")) {
                                            if (item.has("thread_desc_fix")) {
                                                // The fix description gets the same zero-margin body
                                                // wrapper as the content, but without
                                                // capitalisation.
                                                thread.setThreadDescFix("<body style=\"margin: 0; padding: 0\">" + item.getString("thread_desc_fix") + "</body>");
                                            }
                                            if (item.has("part_user_part")) {
                                                thread.setPartUserPart(item.getString("part_user_part"));
                                            }
                                            if (item.has("part_user_desc")) {
                                                thread.setPartUserDesc(item.getString("part_user_desc"));
                                            }
                                            if (item.has("special_tools_part")) {
                                                thread.setSpecialToolsPart(item.getString("special_tools_part"));
                                            }
                                            if (item.has("special_tools_desc")) {
                                                thread.setSpecialToolsDesc(item.getString("special_tools_desc"));
                                            }
                                            if (item.has("min_select_thread")) {
                                                thread.setMinSelectThread(item.getString("min_select_thread"));
                                            }
                                            if (item.has("hour_select_thread")) {
                                                thread.setHourSelectThread(item.getString("hour_select_thread"));
                                            }
                                            if (item.has("difficulty_level")) {
                                                thread.setDifficultyLevel(item.getString("difficulty_level"));
                                            }
                                        }
                                        // The escalation state goes both to the thread and to
                                        // fragment fields. The fields feed setEscalationView after
                                        // the item is bound.
                                        if (MahleApplication.checkJsonKey(item, "escalate_status")) {
                                            if (item.has("escalate_status")) {
                                                thread.setEscalateStatus(item.getString("escalate_status"));
                                                escalateStatus = item.getString("escalate_status");
                                            }
                                            if (item.has("escalated_date")) {
                                                thread.setEscalatedDate(item.getString("escalated_date"));
                                                escalatedDate = item.getString("escalated_date");
                                            }
                                            escalateStatusLand = item.optString("escalate_status_land");
                                            createdOnNew = item.optString("created_on_new");
                                            escalateTextColor = item.optString("esc_color_codesvalue");
                                            escalateBackgroundColor = item.optString("esc_color_codes");
                                            // optInt gives 0 for a missing or non-numeric
                                            // "viewppfr".
                                            viewPPFR = item.optInt("viewppfr");
                                            viewPPFRLink = item.optString("viewppfrlink");
                                        }
                                        if (item.has("newthreadtypeselect")) {
                                            thread.setNewthreadtypeselect(item.getString("newthreadtypeselect"));
                                        }
                                        if (MahleApplication.checkJsonKey(item, "help_type")) {
                                            thread.setHelpType(item.getString("help_type"));
                                        }
                                        if (item.has("ProdTypesId")) {
                                            thread.setProdTypesId(item.getString("ProdTypesId"));
                                        }
                                        if (item.has("repair_order")) {
                                            thread.setRepairOrder(item.getString("repair_order"));
                                        }
                                        if (item.has("tag_no")) {
                                            thread.setTagNo(item.getString("tag_no"));
                                        }
                                        if (item.has("vin_no")) {
                                            thread.setVinNo(item.getString("vin_no"));
                                        }
                                        if (item.has("thread_type")) {
                                            thread.setThreadType(item.getString("thread_type"));
                                        }
                                        if (item.has("cb_help_type")) {
                                            thread.setCbHelpType(item.getString("cb_help_type"));
                                        }
                                        if (item.has("cba_production_month")) {
                                            thread.setCbaProductionMonth(item.getString("cba_production_month"));
                                        }
                                        if (item.has("cb_engine")) {
                                            thread.setCbEngine(item.getString("cb_engine"));
                                        }
                                        if (item.has("cb_aspiration")) {
                                            thread.setCbAspiration(item.getString("cb_aspiration"));
                                        }
                                        if (item.has("system_predictability")) {
                                            thread.setSystemPredictability(item.getString("system_predictability"));
                                        }
                                        if (item.has("country_make")) {
                                            thread.setCountryMake(item.getString("country_make"));
                                        }
                                        if (item.has("cb_help_text1")) {
                                            thread.setCbHelpText1(item.getString("cb_help_text1"));
                                        }
                                        if (item.has("cb_help_text2")) {
                                            thread.setCb_help_text2(item.getString("cb_help_text2"));
                                        }
                                        if (item.has("cb_help_text3")) {
                                            thread.setCb_help_text3(item.getString("cb_help_text3"));
                                        }
                                        if (item.has("cb_system")) {
                                            thread.setCbSystem(item.getString("cb_system"));
                                        }
                                        if (item.has("cb_powertrain")) {
                                            thread.setCbPowertrain(item.getString("cb_powertrain"));
                                        }
                                        if (item.has("cb_transmission_family_type")) {
                                            thread.setCbTransmissionFamilyType(item.getString("cb_transmission_family_type"));
                                        }
                                        if (item.has("system_dtc_check")) {
                                            thread.setSystem_dtc_check(item.getString("system_dtc_check"));
                                        }
                                        if (item.has("customer_concern")) {
                                            thread.setCustomer_concern(item.getString("customer_concern"));
                                        }
                                        if (item.has("installed_elec")) {
                                            thread.setInstalled_elec(item.getString("installed_elec"));
                                        }
                                        if (item.has("autoland_scanner")) {
                                            thread.setAutoland_scanner(item.getString("autoland_scanner"));
                                        }
                                        if (item.has("scanner_sw_version")) {
                                            thread.setScanner_sw_version(item.getString("scanner_sw_version"));
                                        }
                                        if (item.has("iscan_sn")) {
                                            thread.setIscan_sn(item.getString("iscan_sn"));
                                        }
                                        if (item.has("ecu_name")) {
                                            thread.setEcu_name(item.getString("ecu_name"));
                                        }
                                        if (item.has("calibration_id_pn")) {
                                            thread.setCalibration_id_pn(item.getString("calibration_id_pn"));
                                        }
                                        if (item.has("prg_volts")) {
                                            thread.setPrg_volts(item.getString("prg_volts"));
                                        }
                                        if (item.has("procedure_attempt")) {
                                            thread.setProcedure_attempt(item.getString("procedure_attempt"));
                                        }
                                        if (item.has("ecu_supplier")) {
                                            thread.setEcu_supplier(item.getString("ecu_supplier"));
                                        }
                                        if (item.has("ecu_mfg_date")) {
                                            thread.setEcu_mfg_date(item.getString("ecu_mfg_date"));
                                        }
                                        if (item.has("coding_index_version")) {
                                            thread.setCoding_index_version(item.getString("coding_index_version"));
                                        }
                                        if (item.has("ecu_programming_date")) {
                                            thread.setEcu_programming_date(item.getString("ecu_programming_date"));
                                        }
                                        if (item.has("workshop_code")) {
                                            thread.setWorkshop_code(item.getString("workshop_code"));
                                        }
                                        if (item.has("software")) {
                                            thread.setSoftware(item.getString("software"));
                                        }
                                        if (item.has("hardware")) {
                                            thread.setHardware(item.getString("hardware"));
                                        }
                                        // The close date is kept only in the fragment field, not
                                        // on the thread object.
                                        if (item.has(Constants.close_date)) {
                                            thread_Close_Date = item.getString(Constants.close_date);
                                        }
                                        if (item.has("use_interface_device")) {
                                            thread.setUseInterfaceDevice(item.getString("use_interface_device"));
                                        }
                                        if (item.has("use_program_sw")) {
                                            thread.setUseProgramSw(item.getString("use_program_sw"));
                                        }
                                        if (item.has("enter_software_version")) {
                                            thread.setEnterSoftwareVersion(item.getString("enter_software_version"));
                                        }
                                        if (item.has("laptop_os")) {
                                            thread.setLaptopOs(item.getString("laptop_os"));
                                        }
                                        if (item.has("factory_vci")) {
                                            thread.setFactoryVci(item.getString("factory_vci"));
                                        }
                                        if (item.has("fam_tool")) {
                                            thread.setFamTool(item.getString("fam_tool"));
                                        }
                                        if (item.has("serial_no")) {
                                            thread.setSerialNo(item.getString("serial_no"));
                                        }
                                        if (item.has("repair_history")) {
                                            thread.setRepairHistory(item.getString("repair_history"));
                                        }
                                        // The thread section is always marked as not the last
                                        // post.
                                        thread.setLastPost("0");
                                        if (item.has("assigneeFirstLastName"))
                                            thread.setAssigneeFirstLastName(item.getString("assigneeFirstLastName"));
                                        if (item.has("assigneeUserId"))
                                            thread.setAssigneeUserId(item.getString("assigneeUserId"));
                                        if (item.has("assigneeProfileImage"))
                                            thread.setAssigneeProfileImage(item.getString("assigneeProfileImage"));

                                        // The DTC lists are always set, and are empty when the key
                                        // is absent. Each entry needs both "code" and
                                        // "description", or getString throws and parsing stops.
                                        List<CurrentDtc> currentDtcList = new ArrayList<>();
                                        if (item.has("current_dtc")) {
                                            JSONArray currentDtcArr = item.getJSONArray("current_dtc");
                                            for (int z = 0; z < currentDtcArr.length(); z++) {
                                                String code = currentDtcArr.getJSONObject(z).getString("code");
                                                String description = currentDtcArr.getJSONObject(z).getString("description");
                                                CurrentDtc currentDtc = new CurrentDtc();
                                                currentDtc.setCode(code);
                                                currentDtc.setDescription(description);
                                                currentDtcList.add(currentDtc);
                                            }
                                        }
                                        thread.setCurrentDtc(currentDtcList);

                                        List<HistoricDtc> historicDtcList = new ArrayList<>();
                                        if (item.has("historic_dtc")) {
                                            JSONArray historicDtcArr = item.getJSONArray("historic_dtc");
                                            for (int z = 0; z < historicDtcArr.length(); z++) {
                                                String code = historicDtcArr.getJSONObject(z).getString("code");
                                                String description = historicDtcArr.getJSONObject(z).getString("description");
                                                HistoricDtc historicDtc = new HistoricDtc();
                                                historicDtc.setCode(code);
                                                historicDtc.setDescription(description);
                                                historicDtcList.add(historicDtc);
                                            }
                                        }
                                        thread.setHistoricDtc(historicDtcList);

                                        // Defaults to "1" when the key is absent.
                                        String shareOptionVisible = "1";
                                        if (item.has("shareOptionVisible")) {
                                            shareOptionVisible = item.getString("shareOptionVisible");
                                        }
                                        thread.setShareOptionVisible(shareOptionVisible);

                                        int similarThreadCount = 0;
                                        if (item.has("similarThreadCount")) {
                                            similarThreadCount = item.getInt("similarThreadCount");
                                        }
                                        thread.setSimilarThreadCount(similarThreadCount);

                                        // optBoolean gives false when the key is absent, which
                                        // hides the similar-thread block below.
                                        boolean showSimilarThread = item.optBoolean("showSimilarThread");
                                        thread.setShowSimilarThread(showSimilarThread);

                                        // These two values were set above only when the key was
                                        // present. Setting them again here gives 0 when
                                        // "plusOneCount" or "plusOneStatus" is missing.
                                        int plusOneCount = 0;
                                        if (item.has("plusOneCount")) {
                                            plusOneCount = item.getInt("plusOneCount");
                                        }
                                        thread.setPlusOneCount(plusOneCount);

                                        int plusOneStatus = 0;
                                        if (item.has("plusOneStatus")) {
                                            plusOneStatus = item.getInt("plusOneStatus");
                                        }
                                        thread.setPlusOneStatus(plusOneStatus);

                                        String postedFrom = "";
                                        if (item.has("postedFrom")) {
                                            postedFrom = item.getString("postedFrom");
                                        }
                                        thread.setPostedFrom(postedFrom);

                                        thread.setIsDealer(item.optInt("isDealer"));
                                        thread.setWorkOrder(item.optString("workOrder"));

                                        // Failures here are logged and contained, so a malformed
                                        // technician or tag list does not stop the thread from
                                        // being shown. tagList stays empty if Gson never runs or
                                        // throws.
                                        Technician technician = new Technician();
                                        List<com.misarel.mahleforum.model.response.New_Thread_Category.Tags> tagList = new ArrayList<>();
                                        try {
                                            technician = parseAssigneeJson(Technician.class, item, "technicianInfo");
                                            if (MahleApplication.checkJsonKey(item, "tags")) {
                                                JSONArray tagJsonArray = item.optJSONArray("tags");
                                                Type myType = new TypeToken<ArrayList<com.misarel.mahleforum.model.response.New_Thread_Category.Tags>>() {
                                                }.getType();
                                                tagList = new Gson().fromJson(tagJsonArray.toString(), myType);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            Log.e("Mahle", "onEvent tagList Exception " + e);
                                        }
                                        thread.setTechnician(technician);
                                        thread.setTagList(tagList);

                                        String dealerName = item.has("dealer_name") ? item.optString("dealer_name") : "";
                                        String threadStatus = item.has("threadStatus") ? item.optString("threadStatus") : "";
                                        String threadStatusBgColor = item.has("threadStatusBgColor") ? item.optString("threadStatusBgColor") : "";
                                        String threadStatusColorValue = item.has("threadStatusColorValue") ? item.optString("threadStatusColorValue") : "";
                                        // summitFix and scorePoint default to 0. A summitFix of 1
                                        // switches the similar-thread area into a status badge
                                        // below.
                                        int summitFix = item.has("summitFix") ? item.optInt("summitFix") : 0;
                                        int scorePoint = item.has("scorePoint") ? item.optInt("scorePoint") : 0;
                                        String summitFixWorkstream = item.has("summitFixWorkstream") ? item.optString("summitFixWorkstream") : "";

                                        thread.setDealerName(dealerName);
                                        thread.setThreadStatus(threadStatus);
                                        thread.setThreadStatusBgColor(threadStatusBgColor);
                                        thread.setThreadStatusColorValue(threadStatusColorValue);
                                        thread.setSummitFix(summitFix);
                                        thread.setScorePoint(scorePoint);
                                        thread.setSummitFixWorkstream(summitFixWorkstream);

                                        // Links are added first, then attachments, all into one
                                        // list passed to the section.
                                        List<ItemList> itemList = new ArrayList<>();

                                        if (item.has("links")) {
                                            JSONArray links = item.getJSONArray("links");
                                            for (int k = 0; k < links.length(); k++) {
                                                // Each link becomes an ItemList with empty poster
                                                // and thumb values. flag_id defaults to 0 and
                                                // caption and URL default to "".
                                                int flag_id = links.getJSONObject(k).has("flag_id") ? links.getJSONObject(k).getInt("flag_id") : 0;
                                                String link_url = links.getJSONObject(k).has(Constants.link_url) ? links.getJSONObject(k).getString(Constants.link_url) : "";
                                                String link_caption = links.getJSONObject(k).has(Constants.link_caption) ? links.getJSONObject(k).getString(Constants.link_caption) : "";
                                                itemList.add(new ItemList(flag_id, link_url, link_caption, "", ""));

                                            }
                                        }

                                        if (item.has("image")) {
                                            JSONArray imageFile = item.getJSONArray("image");
                                            for (int k = 0; k < imageFile.length(); k++) {
                                                int flag_id = imageFile.getJSONObject(k).has("flag_id") ? imageFile.getJSONObject(k).getInt("flag_id") : 0;
                                                String fileCaption = imageFile.getJSONObject(k).has("file_caption") ? imageFile.getJSONObject(k).getString("file_caption"):"";
                                                String posterImage = imageFile.getJSONObject(k).has("poster_image") ? imageFile.getJSONObject(k).getString("poster_image"):"";
                                                String filePath = imageFile.getJSONObject(k).has("file_path") ? imageFile.getJSONObject(k).getString("file_path"):"";
                                                // Without a "thumb_file_path" the full file path is
                                                // used as the thumbnail.
                                                String thumbPath = imageFile.getJSONObject(k).has("thumb_file_path") ? imageFile.getJSONObject(k).getString("thumb_file_path"):filePath;
                                                String fileId = imageFile.getJSONObject(k).has("file_id") ? imageFile.getJSONObject(k).getString("file_id"):"";
                                                String fileSize = imageFile.getJSONObject(k).has("file_size") ? imageFile.getJSONObject(k).getString("file_size"):"";
                                                String fileOriginalName = imageFile.getJSONObject(k).has("original_file_name") ? imageFile.getJSONObject(k).getString("original_file_name"):"";

                                                itemList.add(new ItemList(flag_id,"",fileCaption,posterImage,thumbPath,filePath,fileId,fileSize,fileOriginalName));
                                            }

                                        }

                                        // For a summit fix, the similar-thread area becomes a
                                        // status badge. The status background colour tints its
                                        // background, and the text reads status, " - ", then
                                        // score: threadStatus "Closed" with scorePoint 40 shows
                                        // "Closed - 40". Color.parseColor throws on a malformed
                                        // colour string, which ends the parse in the outer catch.
                                        if (thread.getSummitFix() == 1) {
                                            rlSimilarThreadCount.setVisibility(View.VISIBLE);
                                            if (!DeviceUtil.isEmptyString(thread.getThreadStatusBgColor())) {
                                                rlSimilarThreadCount.getBackground().setColorFilter(
                                                        Color.parseColor(thread.getThreadStatusBgColor()),
                                                        PorterDuff.Mode.SRC_ATOP);
                                            }

                                            String summitText = threadStatus + " - " + thread.getScorePoint();
                                            tvSimilarThreads.setText(summitText);
                                            // Removes any drawables the similar-thread label had,
                                            // so the badge shows text only, and hides the count
                                            // and its spinner.
                                            tvSimilarThreads.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                                            tvSimilarThreads.setTextColor(ContextCompat.getColor(context, R.color.white_color));
                                            tvSimilarThreadCount.setVisibility(View.GONE);
                                            progressBarSimilarCount.setVisibility(View.GONE);

                                        } else if (similarThreadType == 0) {
                                            // The count from this response is shown straight away,
                                            // then refreshed by a separate call.
                                            if (thread.getShowSimilarThread()) {
                                                updateSimilarThreadCount(thread.getSimilarThreadCount());
                                                rlSimilarThreadCount.setVisibility(View.VISIBLE);
                                                getSimilarThreadCount(thread.getThreadId(), thread.getPostId());
                                            } else {
                                                rlSimilarThreadCount.setVisibility(View.GONE);
                                            }
                                        } else {
                                            rlSimilarThreadCount.setVisibility(View.GONE);
                                        }

                                        // One section is added for each item in the "thread"
                                        // array. threadDetail ends up pointing at the last one.
                                        sectionAdapter.addSection(new MovieSection("Thread", thread, itemList));
                                        threadDetail = thread;
                                        int noOfColumns;
                                        noOfColumns = itemList.size();
                                        try {
                                            // With two grid columns, a span of 2 gives every row
                                            // the full width.
                                            glm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                                                @Override
                                                public int getSpanSize(int position) {
                                                    // every entry takes the full width of the grid
                                                    int spanCount = 2;
                                                    try
                                                    {
                                                        sectionAdapter.getSectionItemViewType(position);
                                                    } catch (Exception e) {
                                                        Log.e("Mahle", "onEvent switch Exception " + e);
                                                        return position;
                                                    }
                                                    return spanCount;
                                                }
                                            });
                                        } catch (Exception e) {
                                            Log.e("Mahle", "onEvent glm.setSpanSizeLookup Exception " + e);
                                        }

                                        // Layout manager and adapter are attached inside the item
                                        // loop, so they are set again for each item.
                                        recyclerView.setLayoutManager(glm);
                                        recyclerView.setAdapter(sectionAdapter);

                                        // The menu, reply state and vehicle image are refreshed
                                        // only after threadDetail is set, then progress and the
                                        // overlay are cleared.
                                        updateMenu();

                                        updateReply();
                                        callVehicleImageApi();
                                        MahleApplication.closeProgress();
                                        linearLayoutOverLap.setVisibility(View.GONE);
                                        // Posts are paged in only when the thread has comments and
                                        // is not a summit fix. totalPost takes that comment count
                                        // first.
                                        if (threadDetail.getComment() > 0 && thread.getSummitFix() != 1) {
                                            totalPost = threadDetail.getComment();
                                            loadFirstPage();
                                        }

                                        // Uses the escalate_status_land value kept from the last
                                        // item that passed the escalation check.
                                        setEscalationView(escalationLabelTextView, escalateStatusLand);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Clears the guard so the next event can try again, and closes any
                            // progress shown for this load.
                            isAttachmentClicked = false;
                            e.printStackTrace();
                            MahleApplication.closeProgress();
                            Log.e("Mahle", "onEvent Exception " + e);
                        }

                    }

                    @Override
                    public void failure(Throwable t) {
                        // Clears the guard so a later event can send the request again.
                        isAttachmentClicked = false;
                        t.printStackTrace();

                    }
                };

                // A new presenter for each event, bound to this event's listener, so the response
                // is parsed against the adapter created above.
                threadDetailPresenter = new ThreadDetailValuePresenter(iapiServiceInterface, detailPageCalllistener);
                // The request is sent only when a network is available. Otherwise a toast is shown
                // and nothing is requested.
                if (MahleApplication.isNetworkConnected(context)) {
                    // Reset before each request. The thread counts as not loaded until this
                    // response is handled.
                    isThreadLoaded = false;
                    threadDetailPresenter.getThreadDetailValue(threadId, mLoginedUserId, mDomainId, MahleApplication.appVersion, domainType, countryId);
                } else {
                    Toast.makeText(context, "Please check your internet connection!", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
