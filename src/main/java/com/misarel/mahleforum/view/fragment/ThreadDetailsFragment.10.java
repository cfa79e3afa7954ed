package com.misarel.mahleforum.view.fragment;

import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.misarel.mahleforum.R;
import com.misarel.mahleforum.network.IAPIServiceInterface;
import com.misarel.mahleforum.presenter.ThreadDetailValuePresenter;
import com.misarel.mahleforum.presenter.listener.ThreadDetailValueListener;
import com.misarel.mahleforum.utility.OnKeyboardVisibilityListener;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular;
import com.misarel.mahleforum.view.customview.MySpinner;
import com.misarel.mahleforum.view.gallaryview.ProgressRequestBody;

import javax.inject.Inject;
import okhttp3.ResponseBody;
import org.json.JSONObject;
import retrofit2.Response;

public class ThreadDetailsFragment extends Fragment implements ProgressRequestBody.UploadCallbacks, OnKeyboardVisibilityListener {
    /**
     * Filled in by dependency injection. It is null until injection has run, so
     * getSimilarThreadCount must not be called before that.
     */
    @Inject
    IAPIServiceInterface iapiServiceInterface;
    /**
     * Initialised to an empty string so the presenter never receives null for the country.
     */
    String countryId = "";
    String mDomainId;
    String mLoginedUserId;
    int i = 0;

    /**
     * Asks the presenter for the number of threads similar to the given type and user, and pushes
     * the result to updateSimilarThreadCount. The fragment's own login, domain and country values
     * are sent alongside the arguments.
     */
    public void getSimilarThreadCount(String threadType, String userId) {
        ThreadDetailValuePresenter threadDetailValuePresenter = new ThreadDetailValuePresenter(iapiServiceInterface, new ThreadDetailValueListener() {
            @Override
            public void success(Response<ResponseBody> responseCount) {

                try {
                    // ResponseBody.string() reads and closes the body, so it can be consumed only
                    // once; keep the parsed JSONObject rather than reading the body again.
                    JSONObject jsonObject = new JSONObject(responseCount.body().string());
                    Log.d("Mahle", "getSimilarThreadCount success response " + jsonObject);
                    // Starts at zero so that a reply whose status is not "Success" still updates
                    // the view, and shows 0 instead of a stale count.
                    int totalCount = 0;
                    // The status match ignores case, so "success" and "SUCCESS" are both accepted.
                    if (jsonObject.getString("status").equalsIgnoreCase("Success"))
                        totalCount = jsonObject.optInt("totalCount");
                    updateSimilarThreadCount(totalCount);
                } catch (Exception e) {
                    Log.e("Mahle", "getSimilarThreadCount Exception " + e);
                }
            }

            @Override
            public void failure(Throwable errorCount) {

                // A transport failure is only logged. No update is made, so the previously shown
                // count stays on screen.
                Log.d("Mahle", "getSimilarThreadCount failure " + errorCount.getMessage());
                errorCount.printStackTrace();
            }
        });
        // countryId is an empty string by default, while mDomainId and mLoginedUserId have no
        // initial value. Those two are therefore null unless they are assigned before this call.
        threadDetailValuePresenter.getSimilarThreadCount(threadType, userId, mLoginedUserId, mDomainId, countryId);
    }

    private void ShowEscOrDetail(Menu menu) {

    }

    private void hideEscAndDetail(Menu menu) {
    }

    @Override
    public void onError() {

    }

    @Override
    public void onFinish() {

    }

    /**
     * Looks up every footer view once, when the holder is created, so binding a recycled row does
     * not repeat findViewById.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {
        private final View rootView;
        private final MyTextView_Roboto_Regular like_count, comment_count, view_count;
        final MyTextView_Roboto_Regular pin_count;
        private final MyTextView_Roboto_Regular tvPlusCount;
        private final ImageView like_image;
        final ImageView pin_image;
        private final ImageView imageViewFlag;
        private final ImageView ivPlusOne;
        private TextView textViewCloseStatus;
        Space spacePin, spaceshare, spaceFlag, spacePlusOne, spaceBulb;
        View viewThread;
        private final ImageView share_image, img_close_thread, sharedFix_Bulb, img_bulb_status, image_view_bulb_status;
        private MySpinner img_white_bulb_image;
        private LinearLayout linearLayoutThreadClose, llLikeViewPinView;


        /**
         * itemView must be inflated from a layout that contains all of these ids. findViewById
         * returns null for an id that is absent, and a cast throws ClassCastException if the view
         * has a different type.
         */
        FooterViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            like_count = (MyTextView_Roboto_Regular) itemView.findViewById(R.id.det_like_list);
            pin_count = (MyTextView_Roboto_Regular) itemView.findViewById(R.id.det_pin_count);
            comment_count = (MyTextView_Roboto_Regular) itemView.findViewById(R.id.det_comment);
            view_count = (MyTextView_Roboto_Regular) itemView.findViewById(R.id.det_view);
            tvPlusCount = (MyTextView_Roboto_Regular) itemView.findViewById(R.id.detail_footer_tv_plusOne);
            like_image = (ImageView) itemView.findViewById(R.id.like_image);
            pin_image = (ImageView) itemView.findViewById(R.id.pin_image);
            share_image = (ImageView) itemView.findViewById(R.id.share_image);
            ivPlusOne = (ImageView) itemView.findViewById(R.id.detail_footer_iv_plusOne);
            img_close_thread = (ImageView) itemView.findViewById(R.id.img_thread_detail_close_thread);
            sharedFix_Bulb = (ImageView) itemView.findViewById(R.id.img_thread_detail_sharedFix);

            img_bulb_status = (ImageView) itemView.findViewById(R.id.img_thread_details_bulb_status);

            linearLayoutThreadClose = (LinearLayout) itemView.findViewById(R.id.linearLayoutCloseThread);

            img_white_bulb_image = (MySpinner) itemView.findViewById(R.id.img_white_bulb_image);
            textViewCloseStatus = (TextView) itemView.findViewById(R.id.textViewCloseThread);
            viewThread = itemView.findViewById(R.id.viewThreadItem);
            imageViewFlag = (ImageView) itemView.findViewById(R.id.image_flag);

            image_view_bulb_status = (ImageView) itemView.findViewById(R.id.image_bulb_status);

            spacePin = (Space) itemView.findViewById(R.id.spacePin);
            spaceshare = (Space) itemView.findViewById(R.id.spaceShare);
            spaceFlag = (Space) itemView.findViewById(R.id.spaceFlag);
            spacePlusOne = (Space) itemView.findViewById(R.id.detail_footer_space_plusOne);
            spaceBulb = (Space) itemView.findViewById(R.id.spaceBulb);
            llLikeViewPinView = (LinearLayout) itemView.findViewById(R.id.detail_footer_ll_likeViewPinView);
        }
    }

    /**
     * Holds the views of one asset row: image or video preview, file details, and link preview.
     */
    private class ItemViewHolder extends RecyclerView.ViewHolder {
        private final ImageView image1, image_vedio_play1;
        private final View rootView;

        private final MyTextView_Roboto_Regular textItem;
        TextView textViewThreadName, textViewThreadSize, textViewThreadCreatedDate, textViewCaptionName;
        RelativeLayout relativeLayout_Thread_Details, relativeLayoutFileView;
        ImageView imageViewDoc;
        ProgressBar progBarLink;
        LinearLayout llLinkContent;
        ImageView ivLinkThumbnail;
        RelativeLayout rlLinkContent;
        TextView tvLinkCaptionName;

        /**
         * The same layout precondition applies here as for the footer. Every id below must be
         * present with the expected view type.
         */
        ItemViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            image1 = (ImageView) itemView.findViewById(com.collabtic.mahleforum.R.id.image1);
            image_vedio_play1 = (ImageView) itemView.findViewById(com.collabtic.mahleforum.R.id.image_vedio_play1);
            textItem = (MyTextView_Roboto_Regular) itemView.findViewById(com.collabtic.mahleforum.R.id.text1);
            relativeLayout_Thread_Details = (RelativeLayout) itemView.findViewById(R.id.relativeLayout_Thread_Details);
            relativeLayoutFileView = (RelativeLayout) itemView.findViewById(R.id.relativeLayoutThreadDetails);
            textViewThreadName = (TextView) itemView.findViewById(R.id.textViewThreadFileName);
            textViewThreadSize = (TextView) itemView.findViewById(R.id.textViewThreadFileSize);
            textViewThreadCreatedDate = (TextView) itemView.findViewById(R.id.textViewThreadFileCreationDate);
            textViewCaptionName = (TextView) itemView.findViewById(R.id.textViewThreadCaptionName);
            imageViewDoc = (ImageView) itemView.findViewById(R.id.imageViewThreadDoc);
            // These lookups need no cast, because findViewById is generic and infers the target
            // type from the field.
            ivLinkThumbnail = itemView.findViewById(R.id.thread_details_row_iv_thumbnail);
            rlLinkContent = itemView.findViewById(R.id.thread_detail_assetrow_rl_link);
            llLinkContent = itemView.findViewById(R.id.thread_detail_assetrow_ll_link_content);
            progBarLink = itemView.findViewById(R.id.thread_detail_assetrow_progressBar_link_content);
            tvLinkCaptionName = itemView.findViewById(R.id.thread_detail_assetrow_tv_link_caption);
        }
    }

    /**
     * Field container for the thread header row, covering vehicle, scan-tool, ECU, fix and
     * help-request details.
     */
    private class HeaderViewHolder extends RecyclerView.ViewHolder {

        public TextView tvPostedFrom, content, textViewProblem, textView_Problem_fix;
        TextView textView_Thread_detail_edited, escalationDaysTextView;
        private LinearLayout linearLayoutCurrentDTC, linearLayout_History_DTC, llRepairHistory;
        LinearLayout llLinkContent;
        ProgressBar progBarLink;
        private LinearLayout header_ll;
        private RelativeLayout model_parent;
        private MyTextView_Roboto_Regular userName;
        private MyTextView_Roboto_Regular badgestatus;
        private MyTextView_Roboto_Regular data_time, model_make, model_name, model_year, tvAdditionalData, thread_title;
        private ImageView image, badge_image, model_make_image, model_name_image, header_image;
        TextView tvRepairHistory;
        LinearLayout linearLayout_Scantool_Info, linearLayout_European_2, linearLayout_European_3,
                linearLayout_ECU_Supplier, linearLayout_ECU_MFG_Date, linearLayout_Coding_Indexing,
                linearLayout_ECU_Programming, linearLayout_WorkShop_Code, linearLayout_Software, linearLayout_HardWare, llProgrammingSoftware, llProgrammingSoftwareVersion, llInterfaceDevice, llLaptopOs, llVciSerialNo, llFamiliarTool;
        MyTextView_Roboto_Regular textView_HardWare, textView_Software, textView_WorkShop_Code, textView_ECU_Programming, textView_Coding_Indexing, textView_ECU_MFG_Date, textview_ECU_Supplier, tvInterfaceDevice, tvProgrammingSoftware, tvProgrammingSoftwareVersion, tvLaptopOs, tvVciSerialNo, tvFamiliarTool;
        LinearLayout linearLayout_ECU_Name, linearLayout_Calibration_Id, linearLayout_ProgrammingVoltage, linearLayout_Procedure_Attempt;
        MyTextView_Roboto_Regular textView_ECU_Name, textView_Calibration_Id, textView_Programming_Voltage, textView_Procedure_Attempt;
        LinearLayout linearLayout_Scan_Tool1, linearLayout_Scan_Tool2, linearLayout_Scan_Tool3;
        MyTextView_Roboto_Regular textView_Auto_Land_Scanner, textView_Scanner_Sw_Version, textView_Is_Scan;
        LinearLayout linearLayout_Field1, linearLayout_Field2, linearLayout_Field3, linearLayout_Field4;
        MyTextView_Roboto_Regular textView_Field_1, textView_Field_2, textView_Field_3, textView_Field_4,
                textViewDiagnosticQuestion, textView_DiagnosticValue;
        MyTextView_Roboto_Regular textView_Customer_Template;
        MyTextView_Roboto_Regular textViewCustomer_Concern;
        LinearLayout llHelpType, llTechnician, llSupportTeam, llProductCoordinator, llTerritoryManager;
        RelativeLayout rlWorkOrder, rlTechnicianPhone;
        MyTextView_Roboto_Regular textView_Help_Type, tvWorkOrder, tvTechnicianName, tvTechnicianPhone;
        LinearLayout llVehicleInfo, llAdditionalInfo2,llProductSupportSerialNo;
        LinearLayout linearLayout_VinNo, linearLayout_ProductionMonth, linearLayout_Odometer, linearLayoutEngine_Variant,
                linearLayout_AspirationVariant, linearLayout_FinalDrive, linearLayout_Additional_Info, linearLayout_TransmissionFamilyType,
                linearLayoutSystemTypes, linearLayoutSystemPredictabiliy;
        MyTextView_Roboto_Regular textView_VinNumberLabel, textView_VinNumber, textView_ProductionMonthLabel,
                textView_ProductionMonth, textViewEngine, textView_Aspiration, textView_FinalDrive,
                tvAdditionalInfoLabel, textView_AdditionalInfo, tvAdditionalInfo2,tvProductSupportSerialNo, textViewSystemType, textView_System_PredictabilityLabel;
        TextView textView_System_Predictability, tvOdoMeterLabel, tvRo, tvRoTag;
        EditText textView_ODO_Meter, editTextMiles;
        LinearLayout linearLayout_FCA_Details, linearLayout_Vehile_Info, llRo, llRoTag;
        MyTextView_Roboto_Regular textView_TransmissionFamilyType;
        LinearLayout linearLayoutFix, linearLayoutPartsUsed, linearLayoutSpecialToolsUsed, linearLayoutTimeToFix,
                linearLayoutDifficultyLevel;
        MyTextView_Roboto_Regular textView_Parts_Used, textView_SpecialToolsUsed, textView_TimeToFix,
                textViewThreadDetailDifficultyLevel;
        private LinearLayout linearLayoutSharedFix;
        ImageView imageViewEditThread, imageViewOnlineStatusUpdate;
        LinearLayout llProductComponents;
        View view_ProductComponents;
        TextView tvProductComponents;
        LinearLayout llTags;
        RecyclerView rvTags;

        HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }
}
