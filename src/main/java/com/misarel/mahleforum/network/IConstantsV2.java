/*
 * Holds the absolute base address of a remote web service and, as separate string constants, the
 * relative path of each service operation it offers, grouped by a leading segment such as
 * accounts, forum, vehicle, search, resources, Gts, sib, parts or push. Every field is implicitly
 * public, static and final because it belongs to an interface, so the lines that omit those
 * modifiers behave exactly like the ones that spell them out. Each value is a compile-time
 * constant, so a class that reads one gets the string copied into its own bytecode when compiled,
 * and a changed value reaches that class only after it is recompiled. The interface declares no
 * methods and holds no mutable state, and only END_POINTS carries a scheme and host.
 */
package com.misarel.mahleforum.network;

/*
* Always update End Points and All related Constants from here*/
public interface IConstantsV2 {

    /**
     * Scheme and host only, with no path and no trailing slash. Every other constant here is
     * relative, so this single string decides which server all of them address. Because it ends
     * without a slash, plain concatenation with a path that also lacks a leading slash, such as
     * "accounts/login", gives no separator between host and path, while a path written as
     * "/forum/dashboardusersAPI" gives exactly one.
     */
    public static final String END_POINTS = "https://api-v2.service-host.example";

    /**
     * GetMake and Get_Make_General differ only by the "_mobile" suffix on the last segment, so
     * they name two distinct operations even though the names look alike.
     */
    public static final String GetMake = "vehicle/getmake_mobile";
    String Get_Make_General = "vehicle/getmake";
    public static final String GetModel = "vehicle/getmodel";
    public static final String GetModelNetwork = "vehicle/getmodelnetwork";
    public static final String GetSubModel = "vehicle/getsubmodel";
    String ResetPasswrod = "accounts/resetpassword/accounts/resetpassword";
    /**
     * Login and LoginApi address separate operations. In several pairs here, a field name ending
     * in Api matches a path ending in API, e.g. GetTechData is "resources/resourceList" and
     * GetTechDataApi is "resources/resourceListAPI", so picking the wrong member of a pair
     * silently targets the other operation.
     */
    public static final String Login = "accounts/login";
    public static final String LoginApi = "accounts/loginApi";
    public static final String Singup = "accounts/bussinessregister";
    /**
     * UpdateProfileImage and UploadImage hold the same path, so both names reach one operation,
     * and editing either value leaves the other unchanged.
     */
    public static final String UpdateProfileImage = "accounts/profilephoto";
    public static final String UploadImage = "accounts/profilephoto";
    String Get_Roles_Results = "forum/getroleslist";
    String ProfileDemo = "accounts/appsplashSlideshow";
    String ValidateSubDomain = "accounts/Validatesubdomain";
    public static final String Get_Business_Values = "accounts/GetBussinessdomains";
    String Get_Intro_Response = "accounts/getaccounts";
    String UpdateStageName = "accounts/checkstagename";
    public static final String GetMakeFilter = "vehicle/getmake_filter";
    public static final String GetTechData = "resources/resourceList";
    public static final String GetTechDataApi = "resources/resourceListAPI";
    /**
     * A single bare segment with no group prefix, unlike most paths here. The Mss variant below is
     * the same segment with the query "client=mss" already attached.
     */
    public static final String GetThreadListSolr = "list";
    /**
     * This value already contains "?", so any further parameter must be joined with "&": adding a
     * parameter x=1 gives "list?client=mss&x=1", whereas the plain GetThreadListSolr would take
     * "?" first, as in "list?x=1".
     */
    public static final String GetThreadListSolrMss = "list?client=mss";
    public static final String GetThreadDetailsNew = "forum/GetthreadDetailsios";
    public static final String POSTFilterByApiValue = "search/getusersettingsfilter";
    public static final String GetTagsLists = "resources/gettagslists";
    public static final String GetAllTechInfoTagsLists = "resources/GetAllTechInfoTagsLists";
    public static final String GetSearchHistory = "search/threadwithfilter_temp";
    public static final String GetTechDetailData = "resources/getcontentDetails";
    public static final String GetTechDetailDataApi = "resources/getcontentDetailsAPI";
    public static final String GetAllThreadNew = "search/threadwithWorkstreams";
    public static final String GetAllThread = "search/threadwithfilter";
    public static final String GetAllThreadApiV2 = "search/threadwithfilterAPIV2";
    public static final String GetAllThreadApi = "search/threadwithfilterAPI";
    /**
     * Uses the capitalised segment "Forum" where most forum paths use "forum". The string is used
     * as written, so its case is part of the path. GetPostListAPINew near the end holds the
     * identical value.
     */
    public static final String postListAPI = "Forum/PostListAPI";
    /**
     * Begins with a slash, unlike most paths in this interface. With END_POINTS lacking a trailing
     * slash, plain concatenation gives one separator for this form and none for the unslashed
     * form, so the two kinds of path yield equivalent addresses only if the joining code adds or
     * trims a slash.
     */
    public static final String GetWorkstreamsSettingsApi = "/forum/GetWorkstreamsSettingsAPI";
    public static final String showDashboardUsers = "/forum/dashboardusersAPI";
    public static final String UpdateNotificationSettingsWorkstreamsApi = "/forum/UpdateNotificationSettingsWorkstreamsAPI";
    /**
     * createThreadPage and PostCreateThread carry the same value, so the difference between the
     * names does not change which operation a request reaches.
     */
    public static final String createThreadPage = "forum/createthread";
    public static final String GetUserSelectedThreadFilterValues = "search/getuserthreadfilter";
    public static final String GetUserSelectedMakeFilter = "search/getusersettingsfilteronstatus";
    public static final String Get_Vehiles_Year = "vehicle/getyear";
    public static final String PostInsertThreadFilterValues = "search/inertuserthreadfilter";
    public static final String PostInsertMakeSettingFilter = "search/inertusermakefilter";
    public static final String PostCreateThread = "forum/createthread";
    public static final String GetUniqueThreadDetails = "forum/getthreaddetails";
    public static final String GetUniqueThreadDetailsApi = "forum/getthreaddetailsAPI";
    public static final String GetUniquePostThreadDetails = "forum/post";
    public static final String GetUniquePostThreadDetailsApi = "forum/postAPI";
    public static final String GetReplyListApi = "forum/replyListAPI";
    public static final String ReplyPost = "forum/replypost";
    public static final String ReplyPostApi = "Forum/ReplyPostApi";
    public static final String GetTechDataFolderSolr = "folders";
    public static final String GetTechDataFolderSolrMss = "folders?client=mss";
    String PostUpdateThread = "forum/UpdateThread";
    /**
     * Same value as GetMakeFilter. Changing one leaves the other pointing at the original path.
     */
    public static final String PostThreadFilter = "vehicle/getmake_filter";
    public static final String CloseThreadPost = "forum/CloseThread";
    public static final String PostBulbStatusUpdate = "forum/solutionstatus";
    public static final String PostEmailNotification = "user/profile_settings";
    public static final String PostErrorCode = "forum/getdiagnosticsforimageandprint";
    public static final String GetProbingQuestions = "Probing/GetProbingQuestionsUpdated";
    /**
     * The same path as PostErrorCode with a trailing slash added. Text appended to it therefore
     * lands as a further path segment: appending "42" gives
     * "forum/getdiagnosticsforimageandprint/42", whereas appending "42" to PostErrorCode would run
     * into its last segment.
     */
    public static final String GetDiagnostics = "forum/getdiagnosticsforimageandprint/";
    public static final String PostPinLikeStatus = "forum/addlikepin";
    public static final String PostAppNotification = "forum/updatenotificationsettings";
    public static final String GetSettingValue = "forum/getusernotificationsettings";
    public static final String GetThreadId = "forum/getdescthreadpost";
    public static final String PostChangePassword = "accounts/changepasswordapp";
    public static final String PostFileUpload = "threadpost/threadupload_new";
    public static final String PostUploadThread = "threadpost/threadupdateupload_new";
    public static final String PostUpdatePost = "forum/updatePost";
    public static final String PostDeleteAttachment = "threadpost/threadupdatedeletestatus";
    public static final String PostGetMetricUpdate = "forum/getmetricsupdate_mobile";
    public static final String GetThreadCategoryImage = "forum/showthreadbase";
    String GetProfileFollowers = "accounts/selectSocialLinks";
    String GetProfileFollow = "forum/userfollows";
    public static final String GetVinCode = "vehicle/Gettruckdetailfromdb_mobile";
    public static final String GetProfileLandingPage = "user/getuserdetails";
    public static final String GetProfileDetails = "accounts/SelectUserprofile";
    public static final String getThreadCategory = "forum/GetThreadCategory";
    public static final String GetProdListMaping = "forum/getProdListMaping";
    public static final String GetHelpType = "forum/GetHelpType";
    public static final String GetIndustryCategories = "forum/GetIndustryCategories";
    public static final String GetIndustrySubcategories = "forum/GetIndustrySubcategories";
    public static final String GetIndustrySubcateg = "forum/GetIndustrySubcateg";
    /**
     * GetMakeModelSolr and its Mss variant follow the same pattern as the list and folders pairs:
     * a single bare segment, then the same segment carrying "client=mss" as a query.
     */
    public static final String GetMakeModelSolr = "filters";
    public static final String GetMakeModelSolrMss = "filters?client=mss";
    public static final String ResetPasswordApp = "accounts/ResetpasswordApp";
    public static final String GETREPLAY = "forum/postlist";
    public static final String getKnowledgeArticlesCategory = "softwaredl/GetKnowledgeArticlesByCategory";
    public static final String getKnowledgeArticlesList = "softwaredl/getKnowledgeArticlesList";
    public static final String getKnowledgeArticlesDetails = "softwaredl/getKnowledgeArticlesDetails";

    /**
     * Each of these like and pin constants ends in the segment "AddLikePins" under a different
     * first segment (softwaredl, sib, parts, and GTS below, with forum in likePinStatusNew). Only
     * the prefix tells them apart, so the choice of constant alone selects the content area the
     * action applies to.
     */
    public static final String articleLikePinStatus = "softwaredl/AddLikePins";
    public static final String sibLikePinStatus = "sib/AddLikePins";
    public static final String partsLikePinStatus = "parts/AddLikePins";

    public static final String gtsAddLikePins = "GTS/AddLikePins";

    public static final String postResetPassword="accounts/changepassword";

    /**
     * Two segments plus a query. threadDetailSolrMss near the end uses the single segment "detail"
     * with the same query, so the two address different operations.
     */
    public static final String commentFixSolrMss = "detail/new?client=mss";
    public static final String threadsCharts = "dashboard/threadsCharts";
    public static final String enhancedSearchSolrAPI = "search";
    public static final String enhancedSearchSolrAPIMss = "search?client=mss";
    /**
     * Ends in a bare "?", so parameters are appended directly: "suggest?" followed by "q=abc"
     * gives "suggest?q=abc". The Mss form already carries client=mss, so it needs "&q=abc"
     * instead, and adding another "?" to either form would put a second question mark into the
     * query.
     */
    public static final String quickSearchSolrAPI = "suggest?";
    public static final String quickSearchSolrAPIMss = "suggest?client=mss";

    public static final String GetQuickSearchResult = "search/threadsearchwithfilter";
    /**
     * The Api form is not the plain path with a suffix. Its last segment is "threadsearchAPI",
     * while GetQuickSearchResult ends in "threadsearchwithfilter", so the two cannot be derived
     * from each other.
     */
    public static final String GetQuickSearchResultApi = "search/threadsearchAPI";

    public static final String GTSUpdateUserInputCheckActions = "Gts/GTSUpdateUserInputCheckActions";

    public static final String GetGTSUserInputAttachment = "Gts/GetGTSUserInputAttachment";
    public static final String GetGTSProcedureDetails = "Gts/GetGTSProcedureDetails";
    public static final String getLoginStatus = "accounts/loginactivity";
    public static final String getLogoutStatus = "accounts/logout";
    public static final String updateSearchKeyword = "search/UpdateSearchKeyword";

    /**
     * Most GTS operations use the prefix "Gts", while gtsAddLikePins uses "GTS" and
     * findGTSProcedure uses "gts". Each value is kept exactly as written, and nothing in this
     * interface makes the three spellings equivalent.
     */
    public static final String GtsFrameDecode = "Gts/FrameDecode";
    public static final String GtsUpdateCheckActions = "Gts/GTSUpdateCheckActions";
    public static final String GetGtsProcedures = "Gts/GetGtsProcedures";
    public static final String GtsUpdateExitStatus = "Gts/GTSUpdateExitStatus";
    public static final String GtsGetRecentFrameNoSelection = "Gts/GetRecentFrameNoSelection";
    public static final String GetGTSProdCategoryAndType = "Gts/GetGTSProdCategoryandTypev2";
    public static final String GetGTSProcedureListing="Gts/GetGTSProcedureListing";

    public static final String GetFolderValues = "resources/getalltechinfocategoryfolders_mobile";
    /**
     * The Api variant appends "API" after the "_mobile" suffix of GetFolderValues, giving
     * "getalltechinfocategoryfolders_mobileAPI".
     */
    public static final String GetFolderValuesApi = "resources/getalltechinfocategoryfolders_mobileAPI";
    public static final String GetFolderMakeValues = "resources/resourceMakeList_mobile";
    public static final String getSearchUser = "search/getusersearch";
    public static final String GetFoldersAndDocuments = "resources/GetFoldersAndDocuments";
    public static final String postPushToken = "push/registerdevice";
    public static final String pushMobileDeviceRegister = "push/MobileDeviceRegister";
    public static final String sendPushToUser = "push/sendpushtousers";
    public static final String sendBulkPushAnnouncement = "push/SendbulkPushAnnouncement";
    public static final String updateTechnicianInfo = "forum/updateTechnicianInfo";
    public static final String getTechnicianList = "forum/getTechnicianList";
    /**
     * Differs from GetFoldersAndDocuments by a lowercase "f" in "folders" and a trailing "v1", so
     * it is a separate string and a separate target.
     */
    public static final String GetFoldersAndDocumentsV1 = "resources/GetfoldersandDocumentsv1";
    public static final String getChatListing = "forum/GetChatListing";
    public static final String validateCloseThread = "/forum/ValidateCloseThread";
    public static final String getEscalateThreadDetailsApi = "forum/getescalatethreaddetailsAPI";
    public static final String getEscalateThreadRepliesApi = "forum/getescalatethreadrepliesAPI";
    public static final String attachmentUpload = "threadpost/Attachmentupload";
    /**
     * getCountryFromMake and getForumMakeCategory below hold the same path, so both names reach
     * one operation.
     */
    public static final String getCountryFromMake = "forum/checkmakecategory";
    public static final String TVSLoginSSO = "accounts/TVSLoginSSO";
    public static final String TVSIBPrivacyPolicy = "accounts/TVSIBPrivacyPolicy";
    public static final String TVSDealerSSO = "accounts/TVSDealerSSO";
    public static final String SIBStatusbyStep = "sib/SIBStatusbyStep";
    public static final String SIBDetailsbyFrameNo = "sib/SIBDetailsbyFrameNo";
    public static final String GetDealerEmployeeInfo = "accounts/GetDealerEmployeeInfo";
    public static final String GetDealerInfo = "accounts/GetDealerInfo";
    public static final String saveProductMatrix = "productmatrix/SaveproductMatrix";

    public static final String saveProdTags = "parts/SaveprodTags";
    public static final String saveErrorCode = "parts/saveErrorCode";

    public static final String getForumComponents = "vehicle/Gettrim_mobile";
    public static final String getInterfaceDevice = "forum/getinterfacedevice";
    public static final String getForumMakeCategory = "forum/checkmakecategory";
    public static final String getProductModelsbyMake = "Productmatrix/getproductmatrixModelsbyMake";
    public static final String getProductMakeList = "Productmatrix/getproductmakeList";
    public static final String prodRegions = "vehicle/ProdRegions";
    public static final String getAdditionalInfo = "vehicle/GetAdditionalInfo";
    public static final String saveCaptureData = "forum/SaveCaptureData";
    public static final String getGetDiagnostics = "forum/getdiagnostics";
    public static final String getTermsAndConditionValues = "accounts/termsandconditions";
    public static final String getPrivacyPolicyValues = "accounts/privacypolicy";
    /**
     * getDisplayNotification and PushNotificationFilterText near the end share this value. The API
     * variant on the next line differs only by the "API" suffix.
     */
    public static final String getDisplayNotification = "forumnewversion/getnotification_display_mobile";
    public static final String getDisplayNotificationAPI = "forumnewversion/getnotification_display_mobileAPI";

    public static final String postClearSearch = "search/clearsearchhistory";
    public static final String getClearNotification = "forumnewversion/dismissallnotifications";
    public static final String getNotificationCountDisplay = "forumnewversion/getnotification_count_display";
    public static final String getAnnouncementCount = "forumnewversion/getnotification_count_announce_display";
    public static final String getNotificationReadStatus = "forumnewversion/notificationpostclickofuser";
    public static final String appFeaturesPopup = "accounts/appFeaturesPopup";
    public static final String postTrim = "vehicle/GetMahleSubModel";
    public static final String getVehicleImages = "vehicle/getvehicleinfo_images";
    public static final String postLikePinTechData = "resources/addlikepin";
    public static final String getRecentVin = "vehicle/GetRecentVin";
    public static final String likePinStatusNew = "forum/AddLikePins";
    public static final String GetAllUsersAccount = "Dashboard/GetAllUsersAccount";
    /**
     * The chat constants mix the two path forms: GetChatCountApi, addWorkStreamChatApi,
     * DeleteWorkStreamChat and chatFileUploadApi begin with "/", while resetChatCount and
     * getWorkStreamChatApi do not. Moving a constant between the forms changes the concatenated
     * address.
     */
    public static final String GetChatCountApi = "/forum/GetchatcountAPI";
    public static final String resetChatCount = "forum/resetChatCount";
    public static final String getWorkStreamChatApi = "forum/GetworkstramschatAPI";
    public static final String addWorkStreamChatApi = "/forum/addworkstreamchatAPI";
    public static final String DeleteWorkStreamChat = "/forum/DeleteworkstreamchatAPI";
    public static final String chatFileUploadApi = "/threadpost/ChatFileUploadAPI";
    public static final String postNewAnnouncementApi = "resources/createdocumentAPI";
    public static final String getAwsVideoJobStatus = "forum/getawsvideojobstatus";
    public static final String informBackendAboutNewThreadCreation = "forum/createzdticket";
    public static final String getSibDetailsAPI = "sib/SIBDetailsAPI";
    public static final String sendChatPushNotificationApi = "forumnewversion/pushnotificationGroupmessageAPI";
    public static final String updateThreadV2 = "forum/UpdateThreadV2";
    public static final String errorCodes = "forum/ErrorCodes";
    public static final String getCompleteEscalationApi = "forum/complete_escalationAPI";
    public static final String getCommonAttributeValues = "forum/CommonAttributeValues";
    public static final String updateUserSignupInfo = "accounts/updateUerSignupInfo";
    public static final String getRecommendations = "forum/GetRecommendations";
    public static final String setNotificationCountReset = "forumnewversion/getnotification_count_reset_display";
    public static final String getDirectoryWorkstreamUsersApi = "forum/GetworkstramsusersparticipantsAPI";
    public static final String addMembersToChat = "forum/AddMembersToChat";
    public static final String emailVerificationStatus = "accounts/EmailVerificationStatus";
    /**
     * Begins with a slash, and the operation it names sits under "forum". Its value, not its field
     * name, is what a request uses.
     */
    public static final String reopenThreadApi = "/forum/updateclosethreadsAPI";
    public static final String getChatUnreadCount = "forum/GetChatUnreadCount";
    public static final String getLanguageInfoAPI = "resources/LanguageInfoAPI";
    public static final String getWorkstreamsList = "forum/GetworkstreamsList";
    public static final String postWorkstreamsApi = "forum/GetworkstreamsAPI";
    public static final String getKaizenCategory = "accounts/GetKaizenCategory";
    public static final String getUpgradePopuop = "forum/getupgradeversion";
    public static final String getTransmissionData = "vehicle/transmissionfromthread";
    public static final String enhancedSearchAPI = "search/EnhancedsearchAPIV2";
    public static final String findDuplicateThreads = "forum/FindDuplicateThreads";
    public static final String getSimilarThreadCount = "forum/GetSimilarThreadCount";
    public static final String getSystemValuestoShow = "vehicle/getsystemselection";
    public static final String systemSelections = "forum/SystemSelections";
    public static final String resendVerificationEmail = "accounts/resendEmail";
    public static final String getPartsDetails = "parts/GetPartsDetails";
    public static final String getPartsListing = "parts/GetPartsListing";
    public static final String getSibListing = "sib/SIBListing";
    public static final String readAndDeleteNotificationAPI = "forumnewversion/ReadandDeleteNotificationAPI";

    public static final String getAlldomainUsersAPI = "forum/GetAlldomainUsersAPI";
    public static final String getAdditionalThreadFilter = "forum/additionalthreadfilterapi";
    public static final String checkValidUser = "accounts/checkValidUser";
    public static final String getManagerList = "accounts/getManagerList";
    public static final String getRecentSoftwareTrackerInfo = "forum/GetRecentSoftwareTrackerInfo";
    public static final String softwareTrackerByFrameNo = "forum/SoftwareTrackerByFrameNo";
    public static final String updateChatConfigSettings = "forum/UpdateChatConfigSettings";

    public static final String deleteMediaInfo = "media/DeleteMediaInfo";
    public static final String validateNewThreadOption = "forum/ValidateNewThreadOption";
    public static final String showTutorialVideo = "accounts/ShowTutorialVideo";

    public static final String getVehicleImagesApi_notused = "vehicle/getvehicleinfo_imagesAPI";
    public static final String getHomePageWidgets = "forum/GetHomePageWidgetsV2";
    public static final String checkAccountInfo = "accounts/checkAccountInfo";
    public static final String accountConfigUpdatedV3 = "accounts/accountConfigUpdatedV3";
    public static final String updateDateToSolr = "forum/UpdateDatetoSolr";
    public static final String ssoLogin = "accounts/ssologin";
    public static final String findGTSProcedure = "gts/FindGTSProcedure";
    public static final String getLandingPageWidgets = "Landingpage/GetLandingPagewidgets";
    public static final String updateThreadTechSupport = "forum/UpdateThreadTechSupport";
    public static final String captureScanImage = "forum/CaptureScanImg";
    /**
     * Combines a leading slash with a capitalised last segment, so both the separator and the case
     * are part of what is sent.
     */
    public static final String updateprofileUserV2 = "/accounts/UpdateprofileUserV2";
    public static final String getUserProfile = "accounts/GetUserprofile";
    public static final String getAnnouncementDashboard = "forum/LoadAnnounceDashboard";
    public static final String getUserProfileDetails = "user/getUserProfileDetails";
    public static final String sendPushtoMobile = "forumnewversion/sendPushtoMobile";
    public static final String getProfanityFilterData = "forum/GetProfanityFilterData";
    public static final String createEcsFormApi = "forum/createescformAPI";
    public static final String postVerification = "accounts/getverified";
    public static final String postVerificationResend = "accounts/resend";
    public static final String getTechDataSearch = "resources/techinfoSearch";
    /**
     * Uses "Resources" with a capital letter and a leading slash, whereas every other resources
     * path here is lowercase and unslashed.
     */
    public static final String postDismissDocumentApi = "/Resources/dismissDocumentAPI";
    /**
     * Same value as GetThreadCategoryImage, so both names reach one operation.
     */
    public static final String showThreadBase = "forum/showthreadbase";

    /**
     * deleteReply and deleteThreadApi share the "/threadpost/" prefix and leading slash, and
     * differ only by the "API" suffix on the last segment.
     */
    public static final String deleteReply = "/threadpost/threadpostupdatedeletestatus";
    public static final String deleteThreadApi = "/threadpost/threadpostupdatedeletestatusAPI";

    public static final String API_KEY = "dG9wZml4MTIz";
    public static final String DecodeUserID = "accounts/decodeUserID";
    /**
     * FilterByOptionsApi and FilterWidgets both begin with "/" and so follow the slashed form
     * described for the other prefixed paths.
     */
    public static final String FilterByOptionsApi = "/forum/FilterByoptionsAPI";
    public static final String FilterWidgets = "/accounts/FilterWidgets";
    public static final String GetEscalationsByLevels = "forum/GetEscalationsByLevels";
    /**
     * Identical to postListAPI, including the capitalised "Forum" segment.
     */
    public static final String GetPostListAPINew = "Forum/PostListAPI";
    /**
     * Holds the same path as getDisplayNotification, not a separate filter operation.
     */
    public static final String PushNotificationFilterText = "forumnewversion/getnotification_display_mobile";
    public static final String createThreadV2 = "forum/CreateThreadV2";
    public static final String deleteAttachmentInfo = "Gts/DeleteAttachmentInfo";
    public static final String getMyStuffApi = "forum/GetmyStuffAPI";
    public static final String postReplyToEscalationApi = "forum/replytoescAPI";
    public static final String sendBulkPushFromApp = "push/SendbulkPushFromApp";
    /**
     * Like the other Mss paths, it carries "client=mss" as a query already, so extra parameters
     * must follow with "&".
     */
    public static final String threadDetailSolrMss = "detail?client=mss";
    /**
     * Despite the Solr in its name, this is a two-segment "search/" path with no query, unlike the
     * bare single-segment Solr constants.
     */
    public static final String threadListingforSolr = "search/threadListingforSolr";
    public static final String viewContentDetails = "forum/ViewContentDetails";
}
