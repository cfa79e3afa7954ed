package com.misarel.mahleforum.view.fragment;

import android.text.SpannedString;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.misarel.mahleforum.R;
import com.misarel.mahleforum.utility.OnKeyboardVisibilityListener;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular;
import com.misarel.mahleforum.view.gallaryview.ProgressRequestBody;

/**
 * Receives upload progress through ProgressRequestBody.UploadCallbacks and keyboard show or hide
 * events through OnKeyboardVisibilityListener.
 */
public class ThreadDetailsFragment extends Fragment implements ProgressRequestBody.UploadCallbacks,
        OnKeyboardVisibilityListener {

    /**
     * Inner class (not static), so each holder keeps a reference to the enclosing fragment. The
     * title listener relies on that reference through ThreadDetailsFragment.this. It looks up
     * every header view once, so binding does not repeat findViewById.
     */
    private class HeaderViewHolder extends RecyclerView.ViewHolder {
        LinearLayout linearLayout_Scantool_Info;
        LinearLayout linearLayout_European_2;
        LinearLayout linearLayout_European_3;
        LinearLayout linearLayout_ECU_Supplier;
        LinearLayout linearLayout_ECU_MFG_Date;
        LinearLayout linearLayout_Coding_Indexing;
        LinearLayout linearLayout_ECU_Programming;
        LinearLayout linearLayout_WorkShop_Code;
        LinearLayout linearLayout_Software;
        LinearLayout linearLayout_HardWare;
        LinearLayout llInterfaceDevice;
        LinearLayout llProgrammingSoftware;
        LinearLayout llProgrammingSoftwareVersion;
        LinearLayout llLaptopOs;
        LinearLayout llVciSerialNo;
        LinearLayout llFamiliarTool;
        MyTextView_Roboto_Regular textView_HardWare;
        MyTextView_Roboto_Regular textView_Software;
        MyTextView_Roboto_Regular textView_WorkShop_Code;
        MyTextView_Roboto_Regular textView_ECU_Programming;
        MyTextView_Roboto_Regular textView_Coding_Indexing;
        MyTextView_Roboto_Regular textView_ECU_MFG_Date;
        MyTextView_Roboto_Regular textview_ECU_Supplier;
        MyTextView_Roboto_Regular tvInterfaceDevice;
        MyTextView_Roboto_Regular tvProgrammingSoftware;
        MyTextView_Roboto_Regular tvProgrammingSoftwareVersion;
        MyTextView_Roboto_Regular tvLaptopOs;
        MyTextView_Roboto_Regular tvVciSerialNo;
        MyTextView_Roboto_Regular tvFamiliarTool;
        LinearLayout linearLayout_ECU_Name;
        LinearLayout linearLayout_Calibration_Id;
        LinearLayout linearLayout_ProgrammingVoltage;
        LinearLayout linearLayout_Procedure_Attempt;
        MyTextView_Roboto_Regular textView_ECU_Name;
        MyTextView_Roboto_Regular textView_Calibration_Id;
        MyTextView_Roboto_Regular textView_Programming_Voltage;
        MyTextView_Roboto_Regular textView_Procedure_Attempt;
        LinearLayout linearLayout_Scan_Tool1;
        LinearLayout linearLayout_Scan_Tool2;
        LinearLayout linearLayout_Scan_Tool3;
        MyTextView_Roboto_Regular textView_Auto_Land_Scanner;
        MyTextView_Roboto_Regular textView_Scanner_Sw_Version;
        MyTextView_Roboto_Regular textView_Is_Scan;
        LinearLayout linearLayout_Field1;
        LinearLayout linearLayout_Field2;
        LinearLayout linearLayout_Field3;
        LinearLayout linearLayout_Field4;
        MyTextView_Roboto_Regular textView_Field_1;
        MyTextView_Roboto_Regular textView_Field_2;
        MyTextView_Roboto_Regular textView_Field_3;
        MyTextView_Roboto_Regular textView_Field_4;
        MyTextView_Roboto_Regular textViewDiagnosticQuestion;
        MyTextView_Roboto_Regular textView_DiagnosticValue;
        MyTextView_Roboto_Regular textView_Customer_Template;
        MyTextView_Roboto_Regular textViewCustomer_Concern;
        LinearLayout llHelpType;
        RelativeLayout rlWorkOrder;
        LinearLayout llTechnician;
        RelativeLayout rlTechnicianPhone;
        LinearLayout llSupportTeam;
        LinearLayout llProductCoordinator;
        LinearLayout llTerritoryManager;
        MyTextView_Roboto_Regular textView_Help_Type;
        MyTextView_Roboto_Regular tvWorkOrder;
        MyTextView_Roboto_Regular tvTechnicianName;
        MyTextView_Roboto_Regular tvTechnicianPhone;
        LinearLayout llVehicleInfo;
        LinearLayout linearLayout_VinNo;
        LinearLayout linearLayout_ProductionMonth;
        LinearLayout linearLayout_Odometer;
        LinearLayout linearLayoutEngine_Variant;
        LinearLayout linearLayout_AspirationVariant;
        LinearLayout linearLayout_FinalDrive;
        LinearLayout linearLayout_Additional_Info;
        LinearLayout llAdditionalInfo2;
        LinearLayout llProductSupportSerialNo;
        LinearLayout linearLayout_TransmissionFamilyType;
        LinearLayout linearLayoutSystemTypes;
        LinearLayout linearLayoutSystemPredictabiliy;
        LinearLayout llRo;
        LinearLayout llRoTag;
        LinearLayout linearLayout_FCA_Details;
        MyTextView_Roboto_Regular textView_VinNumberLabel;
        MyTextView_Roboto_Regular textView_VinNumber;
        MyTextView_Roboto_Regular textView_ProductionMonthLabel;
        MyTextView_Roboto_Regular textView_ProductionMonth;
        /**
         * Plain TextView rather than MyTextView_Roboto_Regular. The field type only needs to be a
         * superclass of the laid-out view.
         */
        TextView tvOdoMeterLabel;
        /**
         * Declared as EditText, so the header holds an editable miles field rather than a
         * read-only value.
         */
        EditText editTextMiles;

        /**
         * All lookups run against the passed view, so it must be inflated from the layout that
         * declares these ids. An id that is absent yields null, and that field stays null until
         * first use. A view whose class differs from its cast throws ClassCastException here, at
         * holder creation.
         */
        HeaderViewHolder(View view) {
            super(view);
            linearLayout_Scantool_Info = (LinearLayout) view.findViewById(R.ViewIds.linearLayout_Scantool_Info);
            linearLayout_European_2 = (LinearLayout) view.findViewById(R.ViewIds.linearLayout_European_2);
            linearLayout_European_3 = (LinearLayout) view.findViewById(R.ViewIds.linearLayout_European_3);
            linearLayout_ECU_Supplier = (LinearLayout) view.findViewById(R.ViewIds.linearLayout_ECU_Supplier);
            linearLayout_ECU_MFG_Date = (LinearLayout) view.findViewById(R.ViewIds.linearLayout_ECU_MFG_Date);
            linearLayout_Coding_Indexing = (LinearLayout) view.findViewById(R.ViewIds.linearLayout_Coding_Indexing);
            linearLayout_ECU_Programming = (LinearLayout) view.findViewById(R.ViewIds.linearLayout_ECU_Programming);
            linearLayout_WorkShop_Code = (LinearLayout) view.findViewById(R.ViewIds.linearLayout_WorkShop_Code);
            linearLayout_Software = (LinearLayout) view.findViewById(R.ViewIds.linearLayout_Software);
            linearLayout_HardWare = (LinearLayout) view.findViewById(R.ViewIds.linearLayout_HardWare);
            llInterfaceDevice = (LinearLayout) view.findViewById(R.ViewIds.llInterfaceDevice);
            llProgrammingSoftware = (LinearLayout) view.findViewById(R.ViewIds.llProgrammingSoftware);
            llProgrammingSoftwareVersion = (LinearLayout) view.findViewById(R.ViewIds.llProgrammingSoftwareVersion);
            llLaptopOs = (LinearLayout) view.findViewById(R.ViewIds.llLaptopOs);
            llVciSerialNo = (LinearLayout) view.findViewById(R.ViewIds.llVciSerialNo);
            llFamiliarTool = (LinearLayout) view.findViewById(R.ViewIds.llFamiliarTool);
            textView_HardWare = (MyTextView_Roboto_Regular) view.findViewById(R.ViewIds.textView_HardWare);
            textView_Software = (MyTextView_Roboto_Regular) view.findViewById(R.ViewIds.textView_Software);
            textView_WorkShop_Code = (MyTextView_Roboto_Regular) view.findViewById(R.ViewIds.textView_WorkShop_Code);
            textView_ECU_Programming = (MyTextView_Roboto_Regular) view.findViewById(R.ViewIds.textView_ECU_Programming);
            textView_Coding_Indexing = (MyTextView_Roboto_Regular) view.findViewById(R.ViewIds.textView_Coding_Indexing);
            textView_ECU_MFG_Date = (MyTextView_Roboto_Regular) view.findViewById(R.ViewIds.textView_ECU_MFG_Date);
            textview_ECU_Supplier = (MyTextView_Roboto_Regular) view.findViewById(R.ViewIds.textview_ECU_Supplier);
            tvInterfaceDevice = (MyTextView_Roboto_Regular) view.findViewById(R.ViewIds.tvInterfaceDevice);
            tvProgrammingSoftware = (MyTextView_Roboto_Regular) view.findViewById(R.ViewIds.tvProgrammingSoftware);
            tvProgrammingSoftwareVersion = (MyTextView_Roboto_Regular) view.findViewById(R.ViewIds.tvProgrammingSoftwareVersion);
            tvLaptopOs = (MyTextView_Roboto_Regular) view.findViewById(R.ViewIds.tvLaptopOs);
            tvVciSerialNo = (MyTextView_Roboto_Regular) view.findViewById(R.ViewIds.tvVciSerialNo);
            tvFamiliarTool = (MyTextView_Roboto_Regular) view.findViewById(R.ViewIds.tvFamiliarTool);
            linearLayout_ECU_Name = (LinearLayout) view.findViewById(R.ViewIds.linearLayout_ECU_Name);
            linearLayout_Calibration_Id = (LinearLayout) view.findViewById(R.ViewIds.linearLayout_Calibration_Id);
            linearLayout_ProgrammingVoltage = (LinearLayout) view.findViewById(R.ViewIds.linearLayout_ProgrammingVoltage);
            linearLayout_Procedure_Attempt = (LinearLayout) view.findViewById(R.ViewIds.linearLayout_Procedure_Attempt);
            textView_ECU_Name = (MyTextView_Roboto_Regular) view.findViewById(R.ViewIds.textView_ECU_Name);
            textView_Calibration_Id = (MyTextView_Roboto_Regular) view.findViewById(R.ViewIds.textView_Calibration_Id);
            // The resource id is spelled textView_Programmaing_Voltage and does not match the
            // field name. Search by the id when tracing this view in the layout.
            textView_Programming_Voltage = (MyTextView_Roboto_Regular) view.findViewById(R.ViewIds.textView_Programmaing_Voltage);
            textView_Procedure_Attempt = (MyTextView_Roboto_Regular) view.findViewById(R.ViewIds.textView_Procedure_Attempt);
            // Two ids use "_Scan_Tool_1"/"_Scan_Tool_2" and the third "Scan_Tool3". Each must be
            // written exactly as declared.
            linearLayout_Scan_Tool1 = (LinearLayout) view.findViewById(R.ViewIds.linearLayout_Scan_Tool_1);
            linearLayout_Scan_Tool2 = (LinearLayout) view.findViewById(R.ViewIds.linearLayout_Scan_Tool_2);
            linearLayout_Scan_Tool3 = (LinearLayout) view.findViewById(R.ViewIds.linearLayout_Scan_Tool3);
            // This field is bound to textView_Type_Of_Scanner, and the two fields below to
            // differently named ids. Match by the ids, not by the field names.
            textView_Auto_Land_Scanner = (MyTextView_Roboto_Regular) view.findViewById(R.ViewIds.textView_Type_Of_Scanner);
            textView_Scanner_Sw_Version = (MyTextView_Roboto_Regular) view.findViewById(R.ViewIds.textView_Scanner_Version);
            textView_Is_Scan = (MyTextView_Roboto_Regular) view.findViewById(R.ViewIds.textView_ISCAN_View);
            // The Field1 to Field4 layouts and text views are bound to the "Extra" ids.
            linearLayout_Field1 = (LinearLayout) view.findViewById(R.ViewIds.linearLayout_Extra_1);
            linearLayout_Field2 = (LinearLayout) view.findViewById(R.ViewIds.linearLayout_Extra_2);
            linearLayout_Field3 = (LinearLayout) view.findViewById(R.ViewIds.linearLayout_Extra_3);
            linearLayout_Field4 = (LinearLayout) view.findViewById(R.ViewIds.linearLayout_Extra_4);
            textView_Field_1 = (MyTextView_Roboto_Regular) view.findViewById(R.ViewIds.textView_Extra_Field1);
            textView_Field_2 = (MyTextView_Roboto_Regular) view.findViewById(R.ViewIds.textView_Extra_Field2);
            textView_Field_3 = (MyTextView_Roboto_Regular) view.findViewById(R.ViewIds.textView_Extra_Field3);
            textView_Field_4 = (MyTextView_Roboto_Regular) view.findViewById(R.ViewIds.textView_Extra_Field4);
            textViewDiagnosticQuestion = (MyTextView_Roboto_Regular) view.findViewById(R.ViewIds.textView_Diagnostic_Question);
            // Field and id names disagree (textView vs editText_). The cast decides, so the view
            // under editText_Diagnostic_Value must be a MyTextView_Roboto_Regular.
            textView_DiagnosticValue = (MyTextView_Roboto_Regular) view.findViewById(R.ViewIds.editText_Diagnostic_Value);
            textView_Customer_Template = (MyTextView_Roboto_Regular) view.findViewById(R.ViewIds.textView_Customer_Template);
            // Same as the diagnostic value: the view under editText_Customer_Concern must be a
            // MyTextView_Roboto_Regular, despite its id name.
            textViewCustomer_Concern = (MyTextView_Roboto_Regular) view.findViewById(R.ViewIds.editText_Customer_Concern);
            llHelpType = (LinearLayout) view.findViewById(R.ViewIds.llHelpType);
            rlWorkOrder = (RelativeLayout) view.findViewById(R.ViewIds.thread_detail_header_rl_workOrder);
            llTechnician = (LinearLayout) view.findViewById(R.ViewIds.thread_detail_header_ll_technician);
            rlTechnicianPhone = (RelativeLayout) view.findViewById(R.ViewIds.thread_detail_header_rl_technicianPhone);
            llSupportTeam = (LinearLayout) view.findViewById(R.ViewIds.llSupportTeam);
            llProductCoordinator = (LinearLayout) view.findViewById(R.ViewIds.llProductCoordinator);
            llTerritoryManager = (LinearLayout) view.findViewById(R.ViewIds.llTerritoryManager);
            textView_Help_Type = (MyTextView_Roboto_Regular) view.findViewById(R.ViewIds.textView_Help_Type);
            tvWorkOrder = (MyTextView_Roboto_Regular) view.findViewById(R.ViewIds.thread_detail_header_tv_workOrder);
            tvTechnicianName = (MyTextView_Roboto_Regular) view.findViewById(R.ViewIds.thread_detail_header_tv_technicianName);
            tvTechnicianPhone = (MyTextView_Roboto_Regular) view.findViewById(R.ViewIds.thread_detail_header_tv_technicianPhone);
            llVehicleInfo = (LinearLayout) view.findViewById(R.ViewIds.llVehicleInfo);
            linearLayout_VinNo = (LinearLayout) view.findViewById(R.ViewIds.linearLayout_VinNo);
            // The id uses "linearLayoutProduction_Month", unlike the field name.
            linearLayout_ProductionMonth = (LinearLayout) view.findViewById(R.ViewIds.linearLayoutProduction_Month);
            linearLayout_Odometer = (LinearLayout) view.findViewById(R.ViewIds.linearLayout_Odometer);
            linearLayoutEngine_Variant = (LinearLayout) view.findViewById(R.ViewIds.linearLayout_Engine_Variant);
            linearLayout_AspirationVariant = (LinearLayout) view.findViewById(R.ViewIds.linearLayout_Aspiration_Variant);
            linearLayout_FinalDrive = (LinearLayout) view.findViewById(R.ViewIds.linearLayout_Final_Drive);
            linearLayout_Additional_Info = (LinearLayout) view.findViewById(R.ViewIds.linearLayout_Additional_Info);
            llAdditionalInfo2 = (LinearLayout) view.findViewById(R.ViewIds.llAdditionalInfo2);
            llProductSupportSerialNo = (LinearLayout) view.findViewById(R.ViewIds.llProductSupportSerialNo);
            linearLayout_TransmissionFamilyType = (LinearLayout) view.findViewById(R.ViewIds.linearLayout_TransmissionFamilyType);
            linearLayoutSystemTypes = (LinearLayout) view.findViewById(R.ViewIds.linearLayout_System_Types);
            linearLayoutSystemPredictabiliy = (LinearLayout) view.findViewById(R.ViewIds.linearLayout_System_Predictability);
            // The short field names llRo and llRoTag are bound to linearLayout_ro and
            // linearLayout_ro_tag. The text views follow the same pairing in tvRo and tvRoTag.
            llRo = (LinearLayout) view.findViewById(R.ViewIds.linearLayout_ro);
            llRoTag = (LinearLayout) view.findViewById(R.ViewIds.linearLayout_ro_tag);
            linearLayout_FCA_Details = (LinearLayout) view.findViewById(R.ViewIds.linearLayout_FCA_Details);
            textView_VinNumberLabel = (MyTextView_Roboto_Regular) view.findViewById(R.ViewIds.textView_Vin_Number_label);
            textView_VinNumber = (MyTextView_Roboto_Regular) view.findViewById(R.ViewIds.textView_Vin_Number);
            textView_ProductionMonthLabel = (MyTextView_Roboto_Regular) view.findViewById(R.ViewIds.textView_ProductionMonth_label);
            textView_ProductionMonth = (MyTextView_Roboto_Regular) view.findViewById(R.ViewIds.textView_ProductionMonth);
            tvOdoMeterLabel = (TextView) view.findViewById(R.ViewIds.tvOdoMeterLabel);
            // Cast to EditText, so this odometer view must be an EditText in the layout, not a
            // text view.
            textView_ODO_Meter = (EditText) view.findViewById(R.ViewIds.textViewODO_Meter);
            editTextMiles = (EditText) view.findViewById(R.ViewIds.editText_Miles);
            textViewEngine = (MyTextView_Roboto_Regular) view.findViewById(R.ViewIds.textViewEngine);
            textView_Aspiration = (MyTextView_Roboto_Regular) view.findViewById(R.ViewIds.textViewAspiration);
            textView_FinalDrive = (MyTextView_Roboto_Regular) view.findViewById(R.ViewIds.textView_FinalDrive);
            tvAdditionalInfoLabel = (MyTextView_Roboto_Regular) view.findViewById(R.ViewIds.tvAdditionalInfoLabel);
            textView_AdditionalInfo = (MyTextView_Roboto_Regular) view.findViewById(R.ViewIds.textView_Additional_information);
            tvAdditionalInfo2 = (MyTextView_Roboto_Regular) view.findViewById(R.ViewIds.tvAdditionalInfo2);
            tvProductSupportSerialNo = (MyTextView_Roboto_Regular) view.findViewById(R.ViewIds.tvProductSupportSerialNo);
            textViewSystemType = (MyTextView_Roboto_Regular) view.findViewById(R.ViewIds.textView_SystemTypes);
            textView_System_PredictabilityLabel = (MyTextView_Roboto_Regular) view.findViewById(R.ViewIds.textView_System_Predictability_label);
            // The label is cast to MyTextView_Roboto_Regular, but the value only to TextView. The
            // two views in the layout may be of different classes.
            textView_System_Predictability = (TextView) view.findViewById(R.ViewIds.textView_System_Predictability);
            tvRo = (TextView) view.findViewById(R.ViewIds.textView_ro);
            tvRoTag = (TextView) view.findViewById(R.ViewIds.textView_ro_tag);
            linearLayout_Vehile_Info = (LinearLayout) view.findViewById(R.ViewIds.linearLayout_Vehile_Info);
            textView_TransmissionFamilyType = (MyTextView_Roboto_Regular) view.findViewById(R.ViewIds.textView_TransmissionFamilyType);
            linearLayoutFix = (LinearLayout) view.findViewById(R.ViewIds.linearLayout_Shared_Fix);
            linearLayoutPartsUsed = (LinearLayout) view.findViewById(R.ViewIds.linearLayoutPartsUsed);
            linearLayoutSpecialToolsUsed = (LinearLayout) view.findViewById(R.ViewIds.linearLayoutSpecialToolsUsed);
            linearLayoutTimeToFix = (LinearLayout) view.findViewById(R.ViewIds.linearLayoutTimetoFix);
            linearLayoutDifficultyLevel = (LinearLayout) view.findViewById(R.ViewIds.linearLayoutDifficultyLevel);
            // linearLayoutFix is bound to linearLayout_Shared_Fix, while linearLayoutSharedFix is
            // bound to layoutSharedFixItem. The names cross over, so the two are easy to swap.
            linearLayoutSharedFix = (LinearLayout) view.findViewById(R.ViewIds.layoutSharedFixItem);
            textViewProblem = (TextView) view.findViewById(R.ViewIds.textViewProblem);
            textView_Problem_fix = (TextView) view.findViewById(R.ViewIds.textViewProblemFix);
            textView_Parts_Used = (MyTextView_Roboto_Regular) view.findViewById(R.ViewIds.textViewPartsUsed);
            textView_SpecialToolsUsed = (MyTextView_Roboto_Regular) view.findViewById(R.ViewIds.textViewSpecialToolsUsed);
            textView_TimeToFix = (MyTextView_Roboto_Regular) view.findViewById(R.ViewIds.textViewTimeToFix);
            textViewThreadDetailDifficultyLevel = (MyTextView_Roboto_Regular) view.findViewById(R.ViewIds.textViewThreadDetailDifficultyLevel);
            image = (ImageView) view.findViewById(R.ViewIds.image);
            badge_image = (ImageView) view.findViewById(R.ViewIds.badge_image);
            model_make_image = (ImageView) view.findViewById(R.ViewIds.model_make_image);
            model_name_image = (ImageView) view.findViewById(R.ViewIds.model_name_image);
            header_image = (ImageView) view.findViewById(R.ViewIds.header_image);
            userName = (MyTextView_Roboto_Regular) view.findViewById(R.ViewIds.user_name);
            badgestatus = (MyTextView_Roboto_Regular) view.findViewById(R.ViewIds.badgestatus);
            tvPostedFrom = (TextView) view.findViewById(R.ViewIds.item_thread_detail_tv_postedFrom);
            data_time = (MyTextView_Roboto_Regular) view.findViewById(R.ViewIds.data_time);
            model_make = (MyTextView_Roboto_Regular) view.findViewById(R.ViewIds.model_make);
            model_name = (MyTextView_Roboto_Regular) view.findViewById(R.ViewIds.model_name);
            model_year = (MyTextView_Roboto_Regular) view.findViewById(R.ViewIds.model_year);
            tvAdditionalData = (MyTextView_Roboto_Regular) view.findViewById(R.ViewIds.item_thread_detail_header_tv_additional_data);
            // thread_title must be assigned before the listener below is attached. The lambda
            // reads the field when pressed, not when it is created.
            thread_title = (MyTextView_Roboto_Regular) view.findViewById(R.ViewIds.thread_title);
            // A long press on the title offers to copy its text
            thread_title.setOnLongClickListener(view1 -> {
                // The SpannedString copies the title's text and spans at the moment of the press.
                // The menu gets that snapshot, not a live reference to the view's text.
                ThreadDetailsFragment.this.showCopyMenu(thread_title, new SpannedString(thread_title.getText()));
                // Returning true consumes the long press, so no regular click is delivered after
                // it.
                return true;
            });
            // The id says web view, but the cast is to TextView, so the view under
            // content_web_view in the header layout must be a TextView. A WebView there would
            // throw ClassCastException when the holder is built.
            content = (TextView) view.findViewById(R.ViewIds.content_web_view);
            header_ll = (LinearLayout) view.findViewById(R.ViewIds.header_ll);
            model_parent = (RelativeLayout) view.findViewById(R.ViewIds.model_parent);
            linearLayoutCurrentDTC = (LinearLayout) view.findViewById(R.ViewIds.linearLayoutCurrentDTC);
            linearLayout_History_DTC = (LinearLayout) view.findViewById(R.ViewIds.linearLayoutHistoryDTC);
            llRepairHistory = (LinearLayout) view.findViewById(R.ViewIds.llRepairHistory);
            tvRepairHistory = (TextView) view.findViewById(R.ViewIds.tvRepairHistory);
            imageViewEditThread = (ImageView) view.findViewById(R.ViewIds.imageViewEditThread);
            textView_Thread_detail_edited = (TextView) view.findViewById(R.ViewIds.textViewEditTextThreadDetailEditted);
            escalationDaysTextView = (TextView) view.findViewById(R.ViewIds.escalation_days);
            imageViewOnlineStatusUpdate = (ImageView) view.findViewById(R.ViewIds.imageViewOnlineStatusUpdate);
            llProductComponents = (LinearLayout) view.findViewById(R.ViewIds.llProductComponents);
            // Kept as a plain View with no cast, so any view class is accepted under this id.
            view_ProductComponents = view.findViewById(R.ViewIds.view_ProductComponents);
            tvProductComponents = (TextView) view.findViewById(R.ViewIds.tvProductComponents);
            llTags = (LinearLayout) view.findViewById(R.ViewIds.thread_detail_header_ll_tags);
            // A RecyclerView nested inside the header row of the outer list.
            rvTags = (RecyclerView) view.findViewById(R.ViewIds.thread_detail_header_rv_tags);
            llLinkContent = (LinearLayout) view.findViewById(R.ViewIds.thread_detail_header_ll_link_content);
            progBarLink = (ProgressBar) view.findViewById(R.ViewIds.thread_detail_progressBar_link_content);
        }
    }
}
