/*
 * Gathers the constants for building thread forms and acting on threads: integer template and
 * content-type codes, string identifiers for form fields and their widget types, endpoint paths,
 * argument keys, selection modes, per-item action names for threads, comments and replies, and
 * help-request values. All members are public static final compile-time constants, so they can
 * serve as switch case labels. Nothing here holds state or runs logic; behaviour depends on code
 * that compares incoming strings and ints against these values.
 */
package com.misarel.mahleforum.constants;

public class ThreadConstants {
    /**
     * Each TEMPLATE_n equals n, and declaration order does not matter, so TEMPLATE_9 appearing
     * before TEMPLATE_8 changes nothing. These values overlap with CONTENT_TYPE_1 to 5, so an int
     * alone cannot say which set it came from.
     */
    public static final int TEMPLATE_1 = 1;
    public static final int TEMPLATE_2 = 2;
    public static final int TEMPLATE_3 = 3;
    public static final int TEMPLATE_4 = 4;
    public static final int TEMPLATE_5 = 5;
    public static final int TEMPLATE_6 = 6;
    public static final int TEMPLATE_7 = 7;
    public static final int TEMPLATE_9 = 9;
    public static final int TEMPLATE_8 = 8;

    /**
     * These hold key names, not data; a caller storing a value under KEY_API_NAME and a reader
     * looking it up must both use the same constant.
     */
    public static final String KEY_IS_ACTIVITY = "KEY_IS_ACTIVITY";
    public static final String KEY_API_NAME = "KEY_API_NAME";
    public static final String KEY_HashMap = "KEY_HashMap";
    public static final String KEY_DIALOG_TYPE = "KEY_DIALOG_TYPE";
    public static final String KEY_WORKSTREAM = "KEY_WORKSTREAM";
    public static final String DIALOG_NAME_OBJECT = "DIALOG_NAME_OBJECT";


    /**
     * Field names mix casing, for example "location" and "partNumber" against "Description", and
     * String equality is case-sensitive, so values must match the incoming field names exactly.
     */
    public static final String KEY_FieldName = "fieldName";
    public static final String FIELD_NAME_ThreadCategory = "ThreadCategory";
    public static final String FIELD_NAME_MinutesSection = "MinutesSection";
    public static final String FIELD_NAME_SystemSelection = "SystemSelection";
    public static final String FIELD_NAME_UsageNumber = "UsageNumber";
    public static final String FIELD_NAME_AssetTag = "AssetTag";
    public static final String FIELD_NAME_EquipmentNumber = "EquipmentNumber";
    public static final String FIELD_NAME_DifficultyLevel = "DifficultyLevel";
    public static final String FIELD_NAME_CategoryId = "CategoryId";
    public static final String FIELD_NAME_SubcategoryId = "SubcategoryId";
    public static final String FIELD_NAME_Description = "Description";
    public static final String FIELD_NAME_Notes = "Notes";
    public static final String FIELD_NAME_Location = "location";
    public static final String FIELD_NAME_WorkOrder = "WorkOrder";
    public static final String FIELD_NAME_PartNumber = "partNumber";
    public static final String FIELD_NAME_UploadContents = "uploadContents";
    public static final String FIELD_NAME_MAKE = "makeItems";
    public static final String FIELD_NAME_MODEL = "modelItems";
    public static final String FIELD_NAME_TAGS = "tags";
    public static final String FIELD_NAME_YEAR = "year";
    public static final String FIELD_NAME_WORKSTREAM = "workstreams";

    public static final String FIELD_NAME_HELP_TYPE = "helpType";
    public static final String FIELD_NAME_SERIAL = "serial";
    public static final String FIELD_NAME_THREAD_TYPE = "threadType";
    public static final String FIELD_NAME_STATUS = "status";

    /**
     * A second spelling of make and model: "make" and "model" here versus "makeItems" and
     * "modelItems" above, so a check meant to accept both must test both constants.
     */
    public static final String FIELD_NAME_MAKE_V1 = "make";
    public static final String FIELD_NAME_MODEL_V1 = "model";

    /**
     * Field types describe the widget kind, while field names identify a particular field; a field
     * can be compared against either set.
     */
    public static final String FIELD_TYPE_DROPDOWN = "dropdown";
    public static final String FIELD_TYPE_Attachments = "attachments";
    public static final String FIELD_TYPE_BannerAttributes = "CommonBannerWithImageandAttibutes";
    /**
     * API_NAME values are endpoint paths of the form segment/segment. Their casing differs, as in
     * "Productmatrix" versus "productmatrix", and is kept as written.
     */
    public static final String API_NAME_ThreadCategory = "forum/GetThreadCategory";
    public static final String API_NAME_SystemSelections = "forum/SystemSelections";
    public static final String API_NAME_CommonAttributeValues = "forum/CommonAttributeValues";
    public static final String API_NAME_Make = "Productmatrix/getproductmakeList";
    public static final String API_NAME_Model = "productmatrix/getproductmatrixModelsbyMake";
    public static final String API_NAME_SaveModel ="productmatrix/SaveproductMatrix";
    public static final String API_NAME_GetTagsLists = "resources/gettagslists";
    public static final String API_NAME_SaveTags = "parts/SaveprodTags";
    public static final String API_NAME_GetworkstreamsList="forum/GetworkstreamsList";
    public static final String FIELD_NAME_WAREHOUSE="Warehouse";
    public static final String API_VALUE_SHARE = "share";
    public static final String API_NAME_GetRecentVin = "vehicle/GetRecentVin";

    /**
     * Three generic argument keys, numbered 1 to 3, for passing extra inputs by key.
     */
    public static final String KEY_InputParam1="inputParam1";
    public static final String KEY_InputParam2="inputParam2";
    public static final String KEY_InputParam3="inputParam3";

    /**
     * Action names follow the target-action pattern, such as "comment-edit"; P_COMMENT and P_REPLY
     * carry just the target.
     */
    public static final String P_C_EDIT = "comment-edit";
    public static final String P_C_DELETE = "comment-delete";
    public static final String P_C_POST_STATUS = "comment-poststatus";
    public static final String P_C_LIKE = "comment-like";
    public static final String P_COMMENT = "comment";

    public static final String P_R_EDIT = "reply-edit";
    public static final String P_R_DELETE = "reply-delete";
    public static final String P_R_POST_STATUS = "reply-poststatus";
    public static final String P_R_LIKE = "reply-like";
    public static final String P_REPLY = "reply";

    public static final String P_T_EDIT = "thread-edit";
    public static final String P_T_DELETE = "thread-delete";
    public static final String P_T_PIN = "thread-pin";
    public static final String P_T_LIKE = "thread-like";
    public static final String P_T_PLUSONE = "thread-plusOne";
    /**
     * Unlike the other thread actions, close and reopen have no "thread-" prefix.
     */
    public static final String P_T_CLOSE = "close";
    public static final String P_T_REOPEN = "reopen";

    public static final String FIELD_TYPE_ThreadTypeSelect = "ThreadTypeSelect";
    public static final String API_VALUE_THREAD = "thread";
    public static final String FIELD_NAME_bannerImage = "bannerImage";

    public static final String API_NAME_saveErrorCode= "parts/saveErrorCode";

    /**
     * Selection-mode value; its counterpart SELECTION_Multiple, along with the SELECTION_ON and
     * SELECTION_OFF flags, sits further down the class.
     */
    public static final String SELECTION_Single="single";

    public static final String API_NAME_ErrorCodes="forum/ErrorCodes";
    public static final String ApiFieldKey_partsUsedParts="partsUsedParts";
    public static final String ApiFieldKey_specialToolsUsed="specialToolsUsed";
    public static final String ApiFieldKey_specialToolsPart="specialToolsPart";
    public static final String ApiFieldKey_miles="miles";
    public static final String FIELD_NAME_threadTitle="threadTitle";
    public static final String API_NAME_AdditionalInfo="vehicle/GetAdditionalInfo";
    public static final String ApiFieldKey_partUserDesc="partUserDesc";

    public static final String DIALOG_ITEM_LIST = "DIALOG_ITEM_LIST";
    public static final String DIALOG_ITEM_SELECTED = "DIALOG_ITEM_SELECTED";
    public static final String KEY_ACTION_TYPE="KEY_ACTION_TYPE";
    public static final String KEY_ACTION_API_NAME="KEY_ACTION_API_NAME";

    public static final String FIELD_NAME_regions="regions";

    /**
     * CONTENT_TYPE_n equals n for n from 1 to 5.
     */
    public static final int CONTENT_TYPE_1=1;
    public static final int CONTENT_TYPE_2=2;
    public static final int CONTENT_TYPE_3=3;
    public static final int CONTENT_TYPE_4=4;
    public static final int CONTENT_TYPE_5=5;

    /**
     * TYPE_Banner and FIELD_TYPE_Banner share the value "banner", as do
     * FIELD_TYPE_BannerAttributes and FIELD_NAME_bannerAttributes. Equal strings cannot both be
     * case labels in one switch, so only one of each pair can appear there.
     */
    public static final String TYPE_Banner="banner";
    public static final String FIELD_TYPE_Banner="banner";
    public static final String FIELD_NAME_bannerAttributes="CommonBannerWithImageandAttibutes";
    public static final String FIELD_NAME_content="content";
    public static final String CELL_TYPE_AdditionalModelinfo = "AdditionalModelinfo";

    /**
     * Widget types for text-like inputs; odo-input and vin-input are separate values from plain
     * input, so a check for input does not match them.
     */
    public static final String FIELD_TYPE_Input="input";
    public static final String FIELD_TYPE_OdoInput="odo-input";
    public static final String FIELD_TYPE_VinInput="vin-input";
    public static final String FIELD_TYPE_TextArea="textarea";
    public static final String FIELD_TYPE_InputBox="inputbox";
    public static final String FIELD_TYPE_POPUP="popup";
    public static final String FIELD_TYPE_twoinputs = "twoinputs";
    public static final String FIELD_NAME_vinNo="vinNo";
    public static final String FIELD_NAME_hoursSection="hoursSection";
    public static final String FIELD_NAME_productType="productType";
    public static final String FIELD_NAME_partInformation="partInformation";
    public static final String FIELD_NAME_specialToolsInformation="specialToolsInformation";
    public static final String FIELD_NAME_fixContent="fixcontent";
    public static final String FIELD_NAME_additionalInfo="additionalInfo";

    public static final String SELECTION_Multiple = "multiple";
    public static final String SELECTION_ON = "on";
    public static final String SELECTION_OFF = "off";

    public static final String FIELD_TYPE_toggle = "toggle";
    public static final String FIELD_NAME_dtcToggle = "dtcToggle";
    public static final String FIELD_NAME_dtcErrorCode = "dtcErrorCode";

    public static final String FIELD_TYPE_slider = "slider";

    /**
     * additionalInfo1 to additionalInfo5 are distinct from additionalInfo above, so exact matching
     * against one never picks up the others.
     */
    public static final String FIELD_NAME_errorCode = "errorCode";
    public static final String FIELD_NAME_additionalInfo1 = "additionalInfo1";
    public static final String FIELD_NAME_additionalInfo2 = "additionalInfo2";
    public static final String FIELD_NAME_additionalInfo3 = "additionalInfo3";
    public static final String FIELD_NAME_additionalInfo4 = "additionalInfo4";
    public static final String FIELD_NAME_additionalInfo5 = "additionalInfo5";
    /**
     * These help-type values are readable phrases with spaces. Matching against them is exact and
     * case-sensitive, so the text must stay character for character as written.
     */
    public static final String API_VALUE_HELP_INFORMATION = "Information request";
    public static final String API_VALUE_HELP_ASSISTANCE = "Assitance request";
    public static final String API_VALUE_HELP_URGENT = "Urgent request";
    public static final String FIELD_TYPE_helpTypeCollectionCell = "helpTypeCollectionCell";
}
