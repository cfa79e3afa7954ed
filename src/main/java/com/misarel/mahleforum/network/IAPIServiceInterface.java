package com.misarel.mahleforum.network;

import com.misarel.collabtic.model.response.dashboard.DashboardResponse;
import com.misarel.mahleforum.model.response.CategoriesImage;
import com.misarel.mahleforum.model.response.ChangePasswordResponse;
import com.misarel.mahleforum.model.response.Country;
import com.misarel.mahleforum.model.response.Escalation.EscalateThreadResponse;
import com.misarel.mahleforum.model.response.Escalation.EscalationResponse;
import com.misarel.mahleforum.model.response.FoldersAndDocuments.FoldersAndDocumentsResponse;
import com.misarel.mahleforum.model.response.GetMyStuff.MyStuffResponse;
import com.misarel.mahleforum.model.response.InformBackendAboutNewThreadCreation;
import com.misarel.mahleforum.model.response.MyThreads.ThreadChartResponse;
import com.misarel.mahleforum.model.response.New_Thread_Category.TagListResponse;
import com.misarel.mahleforum.model.response.New_Thread_Category.TechnicianListResponse;
import com.misarel.mahleforum.model.response.PostWorkstream.WorkstreamResponse;
import com.misarel.mahleforum.model.response.TechDataSearch.TechDataSearchResponse;
import com.misarel.mahleforum.model.response.ThreadDetail.GetAllUsersAccountResponse;
import com.misarel.mahleforum.model.response.ThreadInterfaceProgOsResponse;
import com.misarel.mahleforum.model.response.ThreadList.ThreadResponse;
import com.misarel.mahleforum.model.response.User_Roles.Roles_Response;
import com.misarel.mahleforum.model.response.Vin_Bar_Code.Vin_Bar_Code_Response;
import com.misarel.mahleforum.model.response.appFeaturesPopup.AppFeaturesPopupResponse;
import com.misarel.mahleforum.model.response.chat.AddWorkStreamChatResponse;
import com.misarel.mahleforum.model.response.chat.ChatFileUploadResponseDataModel;
import com.misarel.mahleforum.model.response.chat.DeleteWorkStreamChatResponse;
import com.misarel.mahleforum.model.response.chat.GetChatCountResponse;
import com.misarel.mahleforum.model.response.chat.GetWorkStreamChatResponse;
import com.misarel.mahleforum.model.response.chat.ResetChatCountResponse;
import com.misarel.mahleforum.model.response.common.CommonApiResponse;
import com.misarel.mahleforum.model.response.groupChat.GetAlldomainUsersAPIResponse;
import com.misarel.mahleforum.model.response.groupChat.GetChatListingResponse;
import com.misarel.mahleforum.model.response.directoryWorkstreamUserParticipants.DirectoryWorkstreamUsersResponse;
import com.misarel.mahleforum.model.response.enhanced_search.EnhancedSearchResponse;
import com.misarel.mahleforum.model.response.filter.FilterBaseResponse;
import com.misarel.mahleforum.model.response.filter.FilterByOptionsResponseDataModel;
import com.misarel.mahleforum.model.response.filter.FilterWidgetsResponse;
import com.misarel.mahleforum.model.response.filter.ProductMakeResponse;
import com.misarel.mahleforum.model.response.filter.ProductModelResponse;
import com.misarel.mahleforum.model.response.filter.SaveProductMatrixResponse;
import com.misarel.mahleforum.model.response.filter.ThreadUserSelectedFilterResponse;
import com.misarel.mahleforum.model.response.gts.FindGTSProcedureResponse;
import com.misarel.mahleforum.model.response.gts.GTSProdCategoryAndTypeResponse;
import com.misarel.mahleforum.model.response.gts.GTSUpdateUserInputCheckActionsResponse;
import com.misarel.mahleforum.model.response.gts.GTSUserInputAttachmentResponse;
import com.misarel.mahleforum.model.response.gts.GtsDetailResponse;
import com.misarel.mahleforum.model.response.gts.GtsListResponse;
import com.misarel.mahleforum.model.response.gts.GtsRecentFrameNoSelectionResponse;
import com.misarel.mahleforum.model.response.gts.GtsResponse;
import com.misarel.mahleforum.model.response.gts.GtsUpdateCheckActionsResponse;
import com.misarel.mahleforum.model.response.home.HomeWidgetsResponse;
import com.misarel.mahleforum.model.response.knowledge.GetArticleDetailResponse;
import com.misarel.mahleforum.model.response.knowledge.GetKnowledgeListResponse;
import com.misarel.mahleforum.model.response.knowledge.KnowledgeCategoryResponse;
import com.misarel.mahleforum.model.response.language.LanguageInfoResponse;
import com.misarel.mahleforum.model.response.login.CheckAccountInfoResponse;
import com.misarel.mahleforum.model.response.login.DealerEmployeeInfoResponse;
import com.misarel.mahleforum.model.response.login.DealerInfoResponse;
import com.misarel.mahleforum.model.response.login.LoginSSOResponse;
import com.misarel.mahleforum.model.response.login.ValidateSubDomainResponse;
import com.misarel.mahleforum.model.response.make_response.Make_Response;
import com.misarel.mahleforum.model.response.new_thread.AccountConfigV3Response;
import com.misarel.mahleforum.model.response.new_thread.ErrorCodeResponse;
import com.misarel.mahleforum.model.response.new_thread.GetRecentVinResponse;
import com.misarel.mahleforum.model.response.new_thread_diagnostic.NewThreadDiagnosticResponse;
import com.misarel.mahleforum.model.response.new_thread_v2.IndustryCategoryResponse;
import com.misarel.mahleforum.model.response.new_thread_v2.MakeFilterResponse;
import com.misarel.mahleforum.model.response.new_thread_v2.ModelResponse;
import com.misarel.mahleforum.model.response.new_thread_v2.ProdListResponse;
import com.misarel.mahleforum.model.response.new_thread_v2.ProdRegionsResponse;
import com.misarel.mahleforum.model.response.notific_Count.Notification_Count_Response;
import com.misarel.mahleforum.model.response.parts.GetPartsDetailsResponse;
import com.misarel.mahleforum.model.response.parts.GetPartsListingResponse;
import com.misarel.mahleforum.model.response.probing_questions.GetProbingQuestionsResponse;
import com.misarel.mahleforum.model.response.product_components.PCCountry;
import com.misarel.mahleforum.model.response.profile.GetUserProfileResponse;
import com.misarel.mahleforum.model.response.profile.ProfileDetailResponse;
import com.misarel.mahleforum.model.response.profile.ProfileFollowerResponse;
import com.misarel.mahleforum.model.response.profile.ProfileGetThreadIdResponse;
import com.misarel.mahleforum.model.response.profile.ProfileImageResponse;
import com.misarel.mahleforum.model.response.profile.ProfileLandingPage;
import com.misarel.mahleforum.model.response.profile.ProfileResponse;
import com.misarel.mahleforum.model.response.profile.StageNameUpdateResponse;
import com.misarel.mahleforum.model.response.replyPostEdit.ReplyPostResponse;
import com.misarel.mahleforum.model.response.replyThread.ReplyResponse;
import com.misarel.mahleforum.model.response.searchResponse.HistorySearchBaseResponse;
import com.misarel.mahleforum.model.response.searchResponse.QuickSearchResponse;
import com.misarel.mahleforum.model.response.searchResponse.SearchUserResponse;
import com.misarel.mahleforum.model.response.setting.SettingResponse;
import com.misarel.mahleforum.model.response.setting.SettingUserSelectedMakeResponse;
import com.misarel.mahleforum.model.response.setting.Setting_App_Notification_Response;
import com.misarel.mahleforum.model.response.setting.Setting_Email_Notification_Response;
import com.misarel.mahleforum.model.response.setting.Setting_Make_Response;
import com.misarel.mahleforum.model.response.setting.SettingsWsResponse;
import com.misarel.mahleforum.model.response.sib.SIBDetailsbyFrameNoResponse;
import com.misarel.mahleforum.model.response.softwareTracker.GetRecentSoftwareTrackerInfoResponse;
import com.misarel.mahleforum.model.response.softwareTracker.SoftwareTrackerByFrameNoResponse;
import com.misarel.mahleforum.model.response.speakerList.DismissDocumentResponse;
import com.misarel.mahleforum.model.response.speakerList.SpeakerListResponse;
import com.misarel.mahleforum.model.response.threadSortBy.ThreadSortBy;
import com.misarel.mahleforum.model.response.thread_detail.PostListResponse;
import com.misarel.mahleforum.model.response.thread_detail.RecommendationsResponse;
import com.misarel.mahleforum.model.response.thread_detail.ThreadDetailResponse;
import com.misarel.mahleforum.model.response.thread_post.ThreadPostResponse;
import com.misarel.mahleforum.model.response.trim.Trim;
import com.misarel.mahleforum.model.response.upgrade.ManagerListResponse;
import com.misarel.mahleforum.model.response.upgrade.UpgradeResponse;
import com.misarel.mahleforum.model.response.upgrade.VerificationResponse;

import java.util.Map;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import org.json.JSONArray;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import com.misarel.mahleforum.model.response.ChangePasswordResponseNew;

/**
 * The app's server API, one method for each call the app makes. Paths come from IConstantsV2;
 * plain values go as form fields, uploads as multipart parts, maps as form or query maps.
 */
public interface IAPIServiceInterface {

    // ThreadDetailsFragment
    @FormUrlEncoded
    @POST(IConstantsV2.GetReplyListApi)
    Call<ResponseBody> GetReplyListApi(
            @Field("apiKey") String apiKey,
            @Field("threadId") String threadId,
            @Field("loginedUserId") String loginedUserId,
            @Field("domainId") String domainId,
            @Field("countryId") String countryId);

    // ReplyPostActivity
    @FormUrlEncoded
    @POST(IConstantsV2.PostUpdatePost)
    Call<ReplyResponse> PostUpdatePost(
            @Field("apiKey") String apiKey,
            @Field("threadId") String threadId,
            @Field("postId") String postId,
            @Field("userId") String userId,
            @Field("domainId") String domainId,
            @Field("content") String content,
            @Field("postType") String postType,
            @Field("param7") String param7,
            @Field("jarray") JSONArray jarray,
            @Field("fixStatus") String fixStatus,
            @Field("deleteMediaId") String deleteMediaId,
            @Field("fileProperties") String fileProperties,
            @Field("versionCode") String versionCode,
            @Field("deviceVersion") String deviceVersion,
            @Field("countryId") String countryId);

    // SibPresenter
    @GET(IConstantsV2.SIBDetailsbyFrameNo)
    Call<SIBDetailsbyFrameNoResponse> SIBDetailsbyFrameNo(@QueryMap Map<String, String> queryMap);

    // SibPresenter
    @GET(IConstantsV2.SIBStatusbyStep)
    Call<ResponseBody> SIBStatusByStep(@QueryMap Map<String, String> queryMap);

    // NewThreadPresenter
    @FormUrlEncoded
    @POST(IConstantsV2.accountConfigUpdatedV3)
    Call<AccountConfigV3Response> accountConfigUpdatedV3(
            @Field("apiKey") String apiKey,
            @Field("userId") String userId,
            @Field("accountId") String accountId,
            @Field("flag") int flag,
            @Field("projectId") int projectId,
            @Field("wsId") int wsId,
            @Field("orderBy") String orderBy,
            @Field("fields") String fields,
            @Field("ext") String ext,
            @Field("languageId") String languageId,
            @Field("clientDeviceServiceToken") String clientDeviceServiceToken,
            @Field("projectStageId") int projectStageId,
            @Field("languageRefId") int languageRefId);

    // WorkStreamGroupChatFragment
    @FormUrlEncoded
    @POST(IConstantsV2.addWorkStreamChatApi)
    Call<AddWorkStreamChatResponse> addWorkStreamChat(
            @Field("apiKey") String apiKey,
            @Field("userId") String userId,
            @Field("domainId") String domainId,
            @Field("workstreamId") String workstreamId,
            @Field("htmlContent") String htmlContent,
            @Field("chatGroupId") int chatGroupId,
            @Field("chatType") int chatType,
            @Field("mentionContent") String mentionContent,
            @Field("mentionUserList") String mentionUserList,
            @Field("shareType") int shareType,
            @Field("shareData") String shareData,
            @Field("forwardChatId") String forwardChatId,
            @Field("sendpush") String sendpush,
            @Field("replyChatId") String replyChatId,
            @Field("replyMessageType") int replyMessageType,
            @Field("initialMessageId") String initialMessageId,
            @Field("param16") int param16,
            @Field("param17") int param17,
            @Field("countryId") String countryId);

    // NewFeatureFragment
    @FormUrlEncoded
    @POST(IConstantsV2.appFeaturesPopup)
    Call<AppFeaturesPopupResponse> appFeaturesPopup(
            @Field("apiKey") String apiKey,
            @Field("userId") String userId,
            @Field("domainId") String domainId,
            @Field("action") String action,
            @Field("param4") String param4,
            @Field("countryId") String countryId);

    // LikePinPresenter
    @FormUrlEncoded
    @POST(IConstantsV2.articleLikePinStatus)
    Call<ResponseBody> articleLikePinStatus(
            @Field("apiKey") String apiKey,
            @Field("platformId") String platformId,
            @Field("techId") String techId,
            @Field("tpLikeId") String tpLikeId,
            @Field("tpUserId") String tpUserId,
            @Field("rateType") String rateType,
            @Field("locationCode") String locationCode,
            @Field("plantCode") String plantCode);

    // GtsActivity, NewAnnouncementFragment, NewThreadActivity, ReplyPostActivity, ThreadContentFragment, ThreadDetailsFragmentKot
    @Multipart
    @POST(IConstantsV2.attachmentUpload)
    Call<ResponseBody> attachmentUpload(
            @Part("apiKey") String apiKey,
            @Part("userId") String userId,
            @Part("domainId") String domainId,
            @Part("postIdValue") String postIdValue,
            @Part("threadMediaAll") int threadMediaAll,
            @Part("param5") String param5,
            @Part("type") String type,
            @Part("captionName") String captionName,
            @Part("uploadType") String uploadType,
            @Part("uploadIndex") int uploadIndex,
            @Part("linkUrl") String linkUrl,
            @Part("flag") int flag,
            @Part("flag2") int flag2,
            @Part("mediaId") String mediaId,
            @Part MultipartBody.Part param14,
            @Part("threadId") String threadId,
            @Part("boolValue") int boolValue,
            @Part("param17") String param17,
            @Part("postType") String postType,
            @Part("postStatus") String postStatus,
            @Part("countryId") String countryId,
            @Part("flagType") int flagType,
            @Part("fileDuration") String fileDuration,
            @Part("param23") String param23,
            @Part("workstreamId") String workstreamId,
            @Part("gtsId") String gtsId,
            @Part("procedureId") String procedureId,
            @Part("processId") String processId,
            @Part("contentId") String contentId,
            @Part("userInputId") String userInputId,
            @Part("compressType") int compressType);

    // ReplyPostActivity
    @FormUrlEncoded
    @POST(IConstantsV2.attachmentUpload)
    Call<ResponseBody> attachmentUploadEdit(
            @Field("apiKey") String apiKey,
            @Field("userId") String userId,
            @Field("domainId") String domainId,
            @Field("postId") String postId,
            @Field("threadMediaAll") int threadMediaAll,
            @Field("param5") String param5,
            @Field("flagvalue") String flagvalue,
            @Field("description") String description,
            @Field("param8") String param8,
            @Field("uploadIndex") int uploadIndex,
            @Field("linkThreadId") String linkThreadId,
            @Field("param11") int param11,
            @Field("param12") int param12,
            @Field("mediaId") String mediaId,
            @Field("param14") String param14,
            @Field("param15") int param15,
            @Field("param16") String param16,
            @Field("param17") String param17,
            @Field("countryId") String countryId,
            @Field("param19") int param19,
            @Field("param20") String param20,
            @Field("param21") String param21,
            @Field("param22") String param22,
            @Field("param23") String param23,
            @Field("param24") String param24,
            @Field("param25") String param25,
            @Field("param26") String param26,
            @Field("param27") String param27,
            @Field("compressType") int compressType);

    // SpeakerPresenter
    @FormUrlEncoded
    @POST(IConstantsV2.GetTechData)
    Call<SpeakerListResponse> callGerSpeakerData(
            @Field("apiKey") String apiKey,
            @Field("userId") String userId,
            @Field("domainId") String domainId,
            @Field("countryId") String countryId,
            @Field("languageId") String languageId);

    // SpeakerPresenter
    @FormUrlEncoded
    @POST(IConstantsV2.GetTechDataApi)
    Call<SpeakerListResponse> callGetSpeakerDataApi(
            @Field("apiKey") String apiKey,
            @Field("userId") String userId,
            @Field("domainId") String domainId,
            @Field("countryId") String countryId,
            @Field("searchText") String searchText,
            @Field("search") int search,
            @Field("languageId") String languageId);

    // SpeakerPresenter
    @FormUrlEncoded
    @POST(IConstantsV2.GetTechDetailData)
    Call<ResponseBody> callGetSpeakerDataDetail(
            @Field("apiKey") String apiKey,
            @Field("resourceId") String resourceId,
            @Field("userId") String userId,
            @Field("domainId") String domainId,
            @Field("resourceType") String resourceType,
            @Field("countryId") String countryId);

    // SpeakerPresenter
    @FormUrlEncoded
    @POST(IConstantsV2.GetTechDetailDataApi)
    Call<ResponseBody> callGetSpeakerDataDetailApi(
            @Field("apiKey") String apiKey,
            @Field("resourceId") String resourceId,
            @Field("userId") String userId,
            @Field("domainId") String domainId,
            @Field("resourceType") String resourceType,
            @Field("countryId") String countryId);

    // SoftwareTrackerPresenter
    @GET(IConstantsV2.softwareTrackerByFrameNo)
    Call<SoftwareTrackerByFrameNoResponse> callSoftwareTrackerByFrameNo(@QueryMap Map<String, String> queryMap);

    // UploadChatFileService
    @Multipart
    @POST(IConstantsV2.chatFileUploadApi)
    Call<ChatFileUploadResponseDataModel> chatFileUpload(
            @Part("apiKey") String apiKey,
            @Part("userId") String userId,
            @Part("domainId") String domainId,
            @Part("orgatWorkStreamId") String orgatWorkStreamId,
            @Part MultipartBody.Part file1,
            @Part("attachmentMimeType") String attachmentMimeType,
            @Part("captionName") String captionName,
            @Part("chatGroupId") int chatGroupId,
            @Part("chatType") int chatType,
            @Part("messageIdApi") String messageIdApi,
            @Part("messageTypeApi") int messageTypeApi,
            @Part("initialMessageId") String initialMessageId,
            @Part("param12") int param12,
            @Part("bResend") int bResend,
            @Part("countryId") String countryId);

    // LoginPresenter
    @FormUrlEncoded
    @POST(IConstantsV2.checkAccountInfo)
    Call<CheckAccountInfoResponse> checkAccountInfo(
            @Field("apiKey") String apiKey,
            @Field("domainId") String domainId,
            @Field("userId") String userId,
            @Field("email") String email,
            @Field("platform") String platform,
            @Field("param5") String param5,
            @Field("deviceId") String deviceId,
            @Field("appVersion") String appVersion);

    // SplashActivity
    @FormUrlEncoded
    @POST(IConstantsV2.Login)
    Call<ResponseBody> checkLogin(
            @Field("apiKey") String apiKey,
            @Field("domainId") String domainId,
            @Field("email") String email,
            @Field("password") String password,
            @Field("username") String username,
            @Field("countryId") String countryId);

    // RegistrationStepOneFragment
    @FormUrlEncoded
    @POST(IConstantsV2.checkValidUser)
    Call<ResponseBody> checkValidUser(
            @Field("apiKey") String apiKey,
            @Field("email") String email,
            @Field("psw") String psw,
            @Field("firstName") String firstName,
            @Field("lastName") String lastName,
            @Field("imageUrlFromServer") String imageUrlFromServer,
            @Field("phoneNumber") String phoneNumber,
            @Field("subDomainName") String subDomainName,
            @Field("subDomainId") String subDomainId,
            @Field("param9") String param9,
            @Field("param10") String param10,
            @Field("employeeId") String employeeId,
            @Field("designationTitle") String designationTitle,
            @Field("countryName") String countryName,
            @Field("countryCode") String countryCode,
            @Field("countryDialCode") String countryDialCode,
            @Field("countryId") String countryId);

    // SearchPresenter
    @FormUrlEncoded
    @POST(IConstantsV2.postClearSearch)
    Call<ResponseBody> clearSearch(@Field("apiKey") String apiKey, @Field("userId") String userId, @Field("domainId") String domainId, @Field("countryId") String countryId);

    // CreateThreadPresenter
    @FormUrlEncoded
    @POST(IConstantsV2.PostCreateThread)
    Call<ResponseBody> createThreadResponse(@FieldMap Map<String, String> createThreadRequest);

    // NewThreadActivity
    @FormUrlEncoded
    @POST(IConstantsV2.createThreadV2)
    Call<ResponseBody> createThreadV2(@FieldMap Map<String, String> params);

    // ResetPasswordPresenter
    @FormUrlEncoded
    @POST(IConstantsV2.DecodeUserID)
    Call<ResponseBody> decodeUserID(
            @Field("apiKey") String apiKey,
            @Field("domainId") String domainId,
            @Field("u") String u,
            @Field("v") String v,
            @Field("source") String source);

    // GtsPresenter
    @FormUrlEncoded
    @POST(IConstantsV2.deleteAttachmentInfo)
    Call<ResponseBody> deleteAttachmentInfo(@FieldMap Map<String, String> map);

    // ReplyPostActivity, ThreadDetailValuePresenter
    @FormUrlEncoded
    @POST(IConstantsV2.PostDeleteAttachment)
    Call<ResponseBody> deleteAttachments(
            @Field("apiKey") String apiKey,
            @Field("threadId") String threadId,
            @Field("postId") String postId,
            @Field("domainId") String domainId,
            @Field("countryId") String countryId);

    // ThreadDetailValuePresenter
    @FormUrlEncoded
    @POST(IConstantsV2.deleteMediaInfo)
    Call<ResponseBody> deleteMediaInfo(
            @Field("apiKey") String apiKey,
            @Field("userId") String userId,
            @Field("domainId") String domainId,
            @Field("postId") String postId,
            @Field("value") String value,
            @Field("keyValue") String keyValue,
            @Field("countryId") String countryId);

    // ThreadContentFragment, ThreadDetailsFragment, ThreadDetailsFragmentKot
    @FormUrlEncoded
    @POST(IConstantsV2.deleteThreadApi)
    Call<ResponseBody> deleteThread(
            @Field("apiKey") String apiKey,
            @Field("domainId") String domainId,
            @Field("userId") String userId,
            @Field("threadId") String threadId,
            @Field("postId") String postId,
            @Field("countryId") String countryId);

    // WorkStreamGroupChatFragment
    @FormUrlEncoded
    @POST(IConstantsV2.DeleteWorkStreamChat)
    Call<DeleteWorkStreamChatResponse> deleteWorkStreamChat(
            @Field("apiKey") String apiKey,
            @Field("userId") String userId,
            @Field("domainId") String domainId,
            @Field("workstreamId") String workstreamId,
            @Field("dataId") String dataId,
            @Field("chatGroupId") int chatGroupId,
            @Field("chatType") int chatType,
            @Field("isGroup") int isGroup,
            @Field("countryId") String countryId);

    // SpeakerDetailFragment, ThreadFragment
    @FormUrlEncoded
    @POST(IConstantsV2.postDismissDocumentApi)
    Call<DismissDocumentResponse> dismissDocument(
            @Field("apiKey") String apiKey,
            @Field("userId") String userId,
            @Field("resourceID") String resourceID,
            @Field("domainId") String domainId,
            @Field("contentType") String contentType,
            @Field("countryId") String countryId);

    // UserVerificationPresenter
    @FormUrlEncoded
    @POST(IConstantsV2.emailVerificationStatus)
    Call<ResponseBody> emailVerificationStatus(
            @Field("apiKey") String apiKey,
            @Field("action") String action,
            @Field("secretKey") String secretKey,
            @Field("email") String email,
            @Field("id") String id,
            @Field("verificationStatus") String verificationStatus);

    // SearchPresenter
    @FormUrlEncoded
    @POST(IConstantsV2.enhancedSearchAPI)
    Call<EnhancedSearchResponse> enhancedSearchAPI(
            @Field("apiKey") String apiKey,
            @Field("userID") String userID,
            @Field("keyword") String keyword,
            @Field("offset") int offset,
            @Field("limit") int limit,
            @Field("searchBy") String searchBy,
            @Field("userId") String userId,
            @Field("searchType") String searchType,
            @Field("searchKw") String searchKw,
            @Field("base64") JSONArray base64,
            @Field("roleId") String roleId,
            @Field("keywordIdNumeric") int keywordIdNumeric,
            @Field("listingKeywordType") int listingKeywordType,
            @Field("mahleModmask") String mahleModmask);

    // NewThreadPresenter
    @FormUrlEncoded
    @POST(IConstantsV2.errorCodes)
    Call<ErrorCodeResponse> errorCodes(
            @Field("apiKey") String apiKey,
            @Field("userId") String userId,
            @Field("fields") String fields,
            @Field("appId") int appId,
            @Field("pageNo") int pageNo,
            @Field("filter") String filter,
            @Field("pageSize") int pageSize);

    // FilterActivity
    @FormUrlEncoded
    @POST(IConstantsV2.FilterByOptionsApi)
    Call<FilterByOptionsResponseDataModel> filterByOptionsApi(@Field("apiKey") String apiKey, @Field("userId") String userId, @Field("domainId") String domainId, @Field("countryId") String countryId);

    // FilterFragment
    @FormUrlEncoded
    @POST(IConstantsV2.FilterWidgets)
    Call<FilterWidgetsResponse> filterWidgets(
            @Field("apiKey") String apiKey,
            @Field("userId") String userId,
            @Field("domainId") String domainId,
            @Field("filterTool") String filterTool,
            @Field("forumName") String forumName,
            @Field("noResultWidget") String noResultWidget,
            @Field("action") String action,
            @Field("param7") int param7);

    // ThreadDetailValuePresenter
    @FormUrlEncoded
    @POST(IConstantsV2.findDuplicateThreads)
    Call<ResponseBody> findDuplicateThreads(
            @Field("apiKey") String apiKey,
            @Field("accessToken") String accessToken,
            @Field("domainId") String domainId,
            @Field("userId") String userId,
            @Field("title") String title,
            @Field("description") String description,
            @Field("country") String country);

    // GtsAccessActivity
    @FormUrlEncoded
    @POST(IConstantsV2.findGTSProcedure)
    Call<FindGTSProcedureResponse> findGTSProcedure(
            @Field("apiKey") String apiKey,
            @Field("frameNo") String frameNo,
            @Field("dtcCode") String dtcCode,
            @Field("moduleManufacturer") String moduleManufacturer,
            @Field("moduleType") String moduleType,
            @Field("dtcDesc") String dtcDesc,
            @Field("emissionType") String emissionType,
            @Field("protocol") String protocol,
            @Field("param8") int param8);

    // FilterPresenter
    @FormUrlEncoded
    @POST(IConstantsV2.getAdditionalInfo)
    Call<CommonApiResponse> getAdditionalInfo(
            @Field("apiKey") String apiKey,
            @Field("categoryId") String categoryId,
            @Field("productId") String productId,
            @Field("filterByParent") String filterByParent,
            @Field("logToFirebase") int logToFirebase,
            @Field("parentId") int parentId,
            @Field("aaid") String aaid,
            @Field("internalFilter") String internalFilter,
            @Field("productFilter") String productFilter,
            @Field("numericFilter") int numericFilter);

    // ThreadFragment
    @FormUrlEncoded
    @POST(IConstantsV2.getAdditionalThreadFilter)
    Call<ThreadSortBy> getAdditionalThreadFilter(@Field("apiKey") String apiKey, @Field("domainId") String domainId, @Field("userId") String userId, @Field("countryId") String countryId);

    // NotificationPresenter, ThreadFilterPresenter
    @FormUrlEncoded
    @POST(IConstantsV2.GetAllThread)
    Call<ResponseBody> getAllThread(
            @Field("apiKey") String apiKey,
            @Field("userId") String userId,
            @Field("filter") String filter,
            @Field("status") String status,
            @Field("sortColumn") String sortColumn,
            @Field("type") JSONArray type,
            @Field("searchText") String searchText,
            @Field("siteProfileId") String siteProfileId,
            @Field("a") String a,
            @Field("jSONArray") JSONArray jSONArray,
            @Field("region") String region,
            @Field("orderBy") String orderBy);

    // NotificationPresenter, ThreadFilterPresenter
    @Multipart
    @POST(IConstantsV2.GetAllThreadApi)
    Call<ResponseBody> getAllThreadApi(
            @Part("apiKey") String apiKey,
            @Part("userId") String userId,
            @Part("filter") String filter,
            @Part("status") String status,
            @Part("sortColumn") String sortColumn,
            @Part("languageId") String languageId,
            @Part("jsonArray1") JSONArray jsonArray1,
            @Part("clientDeviceServiceToken") String clientDeviceServiceToken,
            @Part("siteProfileId") String siteProfileId,
            @Part("postActionBody1") RequestBody postActionBody1,
            @Part("forumId") String forumId,
            @Part("multipartBodyNon") RequestBody multipartBodyNon,
            @Part("pageNo") int pageNo,
            @Part("pageLimit") int pageLimit,
            @Part("tagId") String tagId,
            @Part("selectedSchemeId") int selectedSchemeId,
            @Part("communityRole") int communityRole,
            @Part("orderBy") String orderBy);

    // ThreadPresenter
    @FormUrlEncoded
    @POST(IConstantsV2.GetAllThreadNew)
    Call<ThreadResponse> getAllThreadNew(
            @Field("apiKey") String apiKey,
            @Field("userId") String userId,
            @Field("domainId") String domainId,
            @Field("pageIndex") int pageIndex,
            @Field("pageSize") int pageSize,
            @Field("fromDate") String fromDate,
            @Field("catIds") String catIds,
            @Field("sortType") String sortType,
            @Field("sortColumn") String sortColumn,
            @Field("countryId") String countryId,
            @Field("forumId") int forumId,
            @Field("forumKey") String forumKey,
            @Field("start") int start,
            @Field("end") int end,
            @Field("filter") JSONArray filter,
            @Field("fields") JSONArray fields,
            @Field("param16") int param16,
            @Field("param17") int param17,
            @Field("region") String region);

    // ThreadDetailValuePresenter
    @FormUrlEncoded
    @POST(IConstantsV2.GetAllUsersAccount)
    Call<GetAllUsersAccountResponse> getAllUsersAccount(
            @Field("apiKey") String apiKey,
            @Field("accountId") String accountId,
            @Field("searchBy") String searchBy,
            @Field("durationType") String durationType,
            @Field("viewType") String viewType,
            @Field("accessToken") String accessToken);

    // KnowledgeArticleFragment
    @FormUrlEncoded
    @POST(IConstantsV2.getKnowledgeArticlesCategory)
    Call<KnowledgeCategoryResponse> getArticlesCategory(
            @Field("apiKey") String apiKey,
            @Field("userId") String userId,
            @Field("domainId") String domainId,
            @Field("offset") int offset,
            @Field("limit") int limit,
            @Field("pinnedType") String pinnedType,
            @Field("param6") String param6,
            @Field("param7") String param7,
            @Field("groups") JSONArray groups,
            @Field("recentHistory") String recentHistory,
            @Field("param10") String param10,
            @Field("commonFilterApply") JSONArray commonFilterApply);

    // KADetailActivity
    @FormUrlEncoded
    @POST(IConstantsV2.getKnowledgeArticlesDetails)
    Call<GetArticleDetailResponse> getArticlesDetails(
            @Field("apiKey") String apiKey,
            @Field("userId") String userId,
            @Field("domainId") String domainId,
            @Field("threadId") String threadId,
            @Field("contentTypeId") String contentTypeId,
            @Field("param5") String param5);

    // KnowledgeArticleFragment
    @FormUrlEncoded
    @POST(IConstantsV2.getKnowledgeArticlesList)
    Call<GetKnowledgeListResponse> getArticlesList(
            @Field("apiKey") String apiKey,
            @Field("userId") String userId,
            @Field("domainId") String domainId,
            @Field("offset") int offset,
            @Field("limit") int limit,
            @Field("pinnedType") String pinnedType,
            @Field("recentHistory") String recentHistory,
            @Field("param7") String param7,
            @Field("param8") String param8,
            @Field("param9") String param9,
            @Field("groups") JSONArray groups,
            @Field("articleIdViewed") String articleIdViewed,
            @Field("param12") int param12,
            @Field("param13") String param13,
            @Field("commonFilterApply") JSONArray commonFilterApply,
            @Field("categoryId") int categoryId);

    // ThreadDetailValuePresenter, UploadChatFileService
    @FormUrlEncoded
    @POST(IConstantsV2.getAwsVideoJobStatus)
    Call<ResponseBody> getAwsVideoJobStatus(
            @Field("apiKey") String apiKey,
            @Field("domainId") String domainId,
            @Field("userId") String userId,
            @Field("jobId") String jobId,
            @Field("countryId") String countryId);

    // WorkStreamGroupChatFragment
    @FormUrlEncoded
    @POST(IConstantsV2.GetChatCountApi)
    Call<GetChatCountResponse> getChatCount(
            @Field("apiKey") String apiKey,
            @Field("userId") String userId,
            @Field("domainId") String domainId,
            @Field("workstreamId") String workstreamId,
            @Field("chatGroupId") int chatGroupId,
            @Field("chatType") int chatType,
            @Field("countryId") String countryId);

    // NotificationCountPresenter
    @FormUrlEncoded
    @POST(IConstantsV2.getChatUnreadCount)
    Call<ResponseBody> getChatUnreadCount(@Field("apiKey") String apiKey, @Field("userId") String userId, @Field("token") String token, @Field("language") String language);

    // DisplayNotificationPresenter
    @FormUrlEncoded
    @POST(IConstantsV2.getClearNotification)
    Call<ResponseBody> getClearNotification(
            @Field("apiKey") String apiKey,
            @Field("userId") String userId,
            @Field("sessionId") String sessionId,
            @Field("language") String language,
            @Field("filterString") String filterString);

    // NewThreadPresenter
    @FormUrlEncoded
    @POST(IConstantsV2.getCommonAttributeValues)
    Call<CommonApiResponse> getCommonAttributeValues(
            @Field("apiKey") String apiKey,
            @Field("userId") String userId,
            @Field("fields") String fields,
            @Field("appId") int appId,
            @Field("ndx") int ndx,
            @Field("fileId") String fileId,
            @Field("filter") String filter,
            @Field("pageNo") int pageNo);

    // NotificationCountPresenter
    @FormUrlEncoded
    @POST(IConstantsV2.getNotificationCountDisplay)
    Call<Notification_Count_Response> getCount(@Field("apiKey") String apiKey, @Field("userId") String userId, @Field("token") String token, @Field("value") String value);

    // GetCountryFromMakePresenter
    @FormUrlEncoded
    @POST(IConstantsV2.getCountryFromMake)
    Call<Country> getCountryFromMake(
            @Field("apiKey") String apiKey,
            @Field("forumId") String forumId,
            @Field("categoryId") String categoryId,
            @Field("title") String title,
            @Field("description") String description);

    // DialogApiFragment
    @FormUrlEncoded
    @POST(IConstantsV2.GetDealerEmployeeInfo)
    Call<DealerEmployeeInfoResponse> getDealerEmployeeInfo(
            @Field("apiKey") String apiKey,
            @Field("inputParam1") String inputParam1,
            @Field("inputParam2") String inputParam2,
            @Field("inputParam3") String inputParam3,
            @Field("inputParam4") String inputParam4,
            @Field("offset") int offset,
            @Field("limit") int limit,
            @Field("searchText") String searchText,
            @Field("unlockedUserStatus") int unlockedUserStatus,
            @Field("inputParam5") String inputParam5);

    // LoginDealerSSO
    @FormUrlEncoded
    @POST(IConstantsV2.GetDealerInfo)
    Call<DealerInfoResponse> getDealerInfo(@Field("apiKey") String apiKey, @Field("dealerCode") String dealerCode);

    // CreateThreadDiagnosticPresenter
    @FormUrlEncoded
    @POST(IConstantsV2.getGetDiagnostics)
    Call<NewThreadDiagnosticResponse> getDiagnosticData(
            @Field("apiKey") String apiKey,
            @Field("forumId") String forumId,
            @Field("page") int page,
            @Field("pageSize") int pageSize,
            @Field("categoryId") String categoryId,
            @Field("title") String title,
            @Field("description") String description,
            @Field("internalFilterString") String internalFilterString,
            @Field("sessionFilterString") String sessionFilterString,
            @Field("filterByParent") String filterByParent);

    // WorkStreamGroupChatFragment
    @FormUrlEncoded
    @POST(IConstantsV2.getDirectoryWorkstreamUsersApi)
    Call<DirectoryWorkstreamUsersResponse> getDirectoryWorkstreamResponse(
            @Field("apiKey") String apiKey,
            @Field("workstreamId") String workstreamId,
            @Field("domainId") String domainId,
            @Field("userId") String userId,
            @Field("param4") int param4,
            @Field("param5") int param5,
            @Field("searchText") String searchText,
            @Field("param7") int param7,
            @Field("countryId") String countryId);

    // DisplayNotificationPresenter
    @FormUrlEncoded
    @POST(IConstantsV2.getDisplayNotification)
    Call<ResponseBody> getDisplayNotification(
            @Field("apiKey") String apiKey,
            @Field("userId") String userId,
            @Field("sessionId") String sessionId,
            @Field("page") int page,
            @Field("pageSize") int pageSize,
            @Field("language") String language);

    // DisplayNotificationPresenter
    @FormUrlEncoded
    @POST(IConstantsV2.getDisplayNotificationAPI)
    Call<ResponseBody> getDisplayNotificationAPI(
            @Field("apiKey") String apiKey,
            @Field("userId") String userId,
            @Field("sessionId") String sessionId,
            @Field("page") int page,
            @Field("pageSize") int pageSize,
            @Field("language") String language);

    // SettingPresenter
    @FormUrlEncoded
    @POST(IConstantsV2.PostEmailNotification)
    Call<Setting_Email_Notification_Response> getEmailNotificationResponse(
            @Field("apiKey") String apiKey,
            @Field("param1") String param1,
            @Field("userId") String userId,
            @Field("notificationType") String notificationType,
            @Field("notificationValue") String notificationValue,
            @Field("domainId") String domainId,
            @Field("countryId") String countryId);

    // EscalationFragment
    @FormUrlEncoded
    @POST(IConstantsV2.GetEscalationsByLevels)
    Call<EscalateThreadResponse> getEscalationsByLevels(
            @Field("apiKey") String apiKey,
            @Field("userId") String userId,
            @Field("domainId") String domainId,
            @Field("limit") int limit,
            @Field("offset") int offset,
            @Field("escLevel") String escLevel,
            @Field("myEsc") String myEsc,
            @Field("param7") String param7,
            @Field("countryId") String countryId);

    // EscalationFormActivity
    @FormUrlEncoded
    @POST(IConstantsV2.createEcsFormApi)
    Call<ResponseBody> createEscalation(
            @Field("apiKey") String apiKey,
            @Field("userId") String userId,
            @Field("domainId") String domainId,
            @Field("threadId") String threadId,
            @Field("postId") String postId,
            @Field("escaltionNotes") String escaltionNotes,
            @Field("countryId") String countryId);

    // EscalationDetailActivity
    @FormUrlEncoded
    @POST(IConstantsV2.getEscalateThreadDetailsApi)
    Call<EscalationResponse> getEscalateThreadDetails(
            @Field("apiKey") String apiKey,
            @Field("userId") String userId,
            @Field("domainId") String domainId,
            @Field("threadId") String threadId,
            @Field("countryId") String countryId);

    // TechDataPresenter
    @FormUrlEncoded
    @POST(IConstantsV2.GetFoldersAndDocuments)
    Call<FoldersAndDocumentsResponse> getFoldersAndDocuments(
            @Field("apiKey") String apiKey,
            @Field("userId") String userId,
            @Field("domainId") String domainId,
            @Field("groupIds") JSONArray groupIds,
            @Field("start") int start,
            @Field("rows") int rows,
            @Field("query") String query,
            @Field("filterType") String filterType,
            @Field("sort") String sort,
            @Field("order") String order,
            @Field("level") int level,
            @Field("folderId") String folderId,
            @Field("fieldsId") JSONArray fieldsId,
            @Field("viewType") int viewType,
            @Field("param14") String param14,
            @Field("country") String country);

    // TechDataPresenter
    @FormUrlEncoded
    @POST(IConstantsV2.GetFoldersAndDocumentsV1)
    Call<FoldersAndDocumentsResponse> getFoldersAndDocumentsv1(@FieldMap Map<String, String> map);

    // GtsPresenter
    @FormUrlEncoded
    @POST(IConstantsV2.GtsFrameDecode)
    Call<ResponseBody> getFrameDecode(@FieldMap Map<String, String> map);

    // GtsPresenter
    @FormUrlEncoded
    @POST(IConstantsV2.GetGTSProcedureDetails)
    Call<GtsDetailResponse> getGTSProcedureDetails(@FieldMap Map<String, String> map);

    // GtsPresenter
    @FormUrlEncoded
    @POST(IConstantsV2.GetGTSProcedureListing)
    Call<GtsListResponse> getGTSProcedureListing(@FieldMap Map<String, String> map);

    // GtsPresenter
    @FormUrlEncoded
    @POST(IConstantsV2.GetGTSProdCategoryAndType)
    Call<GTSProdCategoryAndTypeResponse> getGTSProdCategoryAndType(@FieldMap Map<String, String> map);

    // GtsPresenter
    @FormUrlEncoded
    @POST(IConstantsV2.GTSUpdateUserInputCheckActions)
    Call<GTSUpdateUserInputCheckActionsResponse> getGTSUpdateUserInputCheckActions(@FieldMap Map<String, String> map);

    // GtsPresenter
    @FormUrlEncoded
    @POST(IConstantsV2.GetGTSUserInputAttachment)
    Call<GTSUserInputAttachmentResponse> getGTSUserInputAttachment(@FieldMap Map<String, String> map);

    // GtsPresenter
    @FormUrlEncoded
    @POST(IConstantsV2.GetGtsProcedures)
    Call<GtsResponse> getGtsProcedures(@FieldMap Map<String, String> map);

    // New_Thread_Step1_Activity
    @FormUrlEncoded
    @POST(IConstantsV2.GetHelpType)
    Call<ResponseBody> getHelpType(
            @Field("apiKey") String apiKey,
            @Field("userId") String userId,
            @Field("domainId") String domainId,
            @Field("param3") String param3,
            @Field("countryId") String countryId);

    // HomeApiService
    @FormUrlEncoded
    @POST(IConstantsV2.getHomePageWidgets)
    Call<HomeWidgetsResponse> getHomePageWidgets(
            @Field("apiKey") String apiKey,
            @Field("param1") String param1,
            @Field("param2") String param2,
            @Field("param3") String param3,
            @Field("contentTypeId") String contentTypeId,
            @Field("widgetTypeApi") String widgetTypeApi,
            @Field("param6") String param6);

    // NewThreadPresenter
    @FormUrlEncoded
    @POST(IConstantsV2.GetIndustryCategories)
    Call<IndustryCategoryResponse> getIndustryCategories(
            @Field("apiKey") String apiKey,
            @Field("param1") String param1,
            @Field("param2") String param2,
            @Field("param3") String param3,
            @Field("param4") String param4,
            @Field("iDList") String iDList,
            @Field("language") String language,
            @Field("filterFlags") String filterFlags);

    // NewThreadPresenter
    @FormUrlEncoded
    @POST(IConstantsV2.GetIndustrySubcategories)
    Call<IndustryCategoryResponse> getIndustrySubCategories(
            @Field("apiKey") String apiKey,
            @Field("param1") String param1,
            @Field("param2") String param2,
            @Field("param3") String param3,
            @Field("param4") String param4,
            @Field("iDList") String iDList,
            @Field("language") String language,
            @Field("searchText") String searchText,
            @Field("threadIds") String threadIds,
            @Field("filterFlags") String filterFlags);

    // ThreadDetailValuePresenter
    @FormUrlEncoded
    @POST(IConstantsV2.getInterfaceDevice)
    Call<ThreadInterfaceProgOsResponse> getInterfaceDevice(@Field("apiKey") String apiKey, @Field("userId") String userId, @Field("domainId") String domainId, @Field("countryId") String countryId);

    // DialogLanguageFragment
    @FormUrlEncoded
    @POST(IConstantsV2.getLanguageInfoAPI)
    Call<LanguageInfoResponse> getLanguageInfoAPI(
            @Field("apiKey") String apiKey,
            @Field("userId") String userId,
            @Field("subDomainId") String subDomainId,
            @Field("offset") int offset,
            @Field("limit") int limit,
            @Field("searchText") String searchText,
            @Field("updateType") int updateType,
            @Field("userLanguage") int userLanguage,
            @Field("param8") int param8,
            @Field("countryId") String countryId);

    // LikePinPresenter
    @FormUrlEncoded
    @POST(IConstantsV2.PostPinLikeStatus)
    Call<ResponseBody> getLikePinStatus(
            @Field("apiKey") String apiKey,
            @Field("platformId") String platformId,
            @Field("techId") String techId,
            @Field("tpLikeId") String tpLikeId,
            @Field("tpUserId") String tpUserId,
            @Field("rateType") String rateType,
            @Field("locationCode") int locationCode,
            @Field("plantCode") String plantCode,
            @Field("isFrom") String isFrom);

    // LikePinPresenter
    @FormUrlEncoded
    @POST(IConstantsV2.likePinStatusNew)
    Call<ResponseBody> getLikePinStatusNew(
            @Field("apiKey") String apiKey,
            @Field("platformId") String platformId,
            @Field("techId") String techId,
            @Field("tpLikeId") String tpLikeId,
            @Field("tpUserId") String tpUserId,
            @Field("rateType") String rateType,
            @Field("locationCode") String locationCode,
            @Field("plantCode") String plantCode,
            @Field("isFrom") String isFrom);

    // TechDataLikePinPresenter
    @FormUrlEncoded
    @POST(IConstantsV2.postLikePinTechData)
    Call<ResponseBody> getLikePinStatusTechData(
            @Field("apiKey") String apiKey,
            @Field("notification") String notification,
            @Field("userId") String userId,
            @Field("countryId") String countryId,
            @Field("pageId") String pageId,
            @Field("pinId") String pinId,
            @Field("domainId") String domainId,
            @Field("parentDomainId") String parentDomainId);

    // OnlineUserStatusPresenter
    @FormUrlEncoded
    @POST(IConstantsV2.getLoginStatus)
    Call<ResponseBody> getLoginStatus(
            @Field("apiKey") String apiKey,
            @Field("userId") String userId,
            @Field("token") String token,
            @Field("pageNo") int pageNo,
            @Field("pageSize") int pageSize,
            @Field("filter") int filter,
            @Field("isReset") int isReset,
            @Field("timespan") long timespan,
            @Field("sitelist") String sitelist,
            @Field("param9") int param9,
            @Field("pageNumber") String pageNumber,
            @Field("pageSize2") String pageSize2,
            @Field("gmtTimeZone") String gmtTimeZone);

    // OnlineUserStatusPresenter
    @FormUrlEncoded
    @POST(IConstantsV2.getLogoutStatus)
    Call<ResponseBody> getLogoutStatus(
            @Field("apiKey") String apiKey,
            @Field("userId") String userId,
            @Field("token") String token,
            @Field("component") String component,
            @Field("deviceId") String deviceId,
            @Field("appId") String appId);

    // NewThreadPresenter
    @FormUrlEncoded
    @POST(IConstantsV2.GetMakeFilter)
    Call<MakeFilterResponse> getMakeFilter(
            @Field("apiKey") String apiKey,
            @Field("param1") String param1,
            @Field("param2") String param2,
            @Field("param3") String param3,
            @Field("threadCategories") String threadCategories,
            @Field("fromCustomerId") String fromCustomerId,
            @Field("toCustomerId") String toCustomerId,
            @Field("param7") String param7,
            @Field("param8") String param8,
            @Field("userIds") String userIds);

    // Make_Result_Presenter
    @FormUrlEncoded
    @POST(IConstantsV2.GetMake)
    Call<Make_Response> getMakeResult(
            @Field("apiKey") String apiKey,
            @Field("param1") String param1,
            @Field("param2") String param2,
            @Field("tpUserId") String tpUserId,
            @Field("tpUserName") String tpUserName,
            @Field("userEmail") String userEmail,
            @Field("locationCode") String locationCode,
            @Field("param7") String param7,
            @Field("param8") String param8,
            @Field("plantCode") String plantCode);

    // UserVerificationPresenter
    @FormUrlEncoded
    @POST(IConstantsV2.getManagerList)
    Call<ManagerListResponse> getManagerList(@Field("apiKey") String apiKey, @Field("clientId") String clientId, @Field("secretKey") String secretKey, @Field("actionKeyResend") String actionKeyResend);

    // NewThreadPresenter
    @FormUrlEncoded
    @POST(IConstantsV2.GetModelNetwork)
    Call<ModelResponse> getModelNetwork(
            @Field("apiKey") String apiKey,
            @Field("fromCustomerId") String fromCustomerId,
            @Field("param2") String param2,
            @Field("param3") String param3,
            @Field("userIds") String userIds,
            @Field("dealerGroups") String dealerGroups,
            @Field("toCustomerId") String toCustomerId,
            @Field("threadCategories") String threadCategories,
            @Field("searchText") String searchText,
            @Field("productIds") String productIds,
            @Field("productAreas") String productAreas,
            @Field("programNames") String programNames);

    // MyStuffDataViewModel
    @FormUrlEncoded
    @POST(IConstantsV2.getMyStuffApi)
    Call<MyStuffResponse> getMyStuff(@Field("apiKey") String apiKey, @Field("userId") String userId, @Field("domainId") String domainId, @Field("countryId") String countryId);

    // AnnouncementCountPresenter
    @FormUrlEncoded
    @POST(IConstantsV2.getAnnouncementCount)
    Call<ResponseBody> getAnnouncementCount(@Field("apiKey") String apiKey, @Field("userId") String userId, @Field("domainId") String domainId, @Field("countryId") String countryId);

    // HomeFragment
    @FormUrlEncoded
    @POST(IConstantsV2.getLandingPageWidgets)
    Call<ResponseBody> getLandingPageWidgets(@Field("apiKey") String apiKey, @Field("userId") String userId, @Field("domainId") String domainId, @Field("countryId") String countryId);

    // AnnouncementDashboardFragment: the users behind one announcement's counts
    @FormUrlEncoded
    @POST(IConstantsV2.getAnnouncementDashboard)
    Call<ResponseBody> getAnnouncementDashboard(@Field("apiKey") String apiKey, @Field("userId") String userId, @Field("domainId") String domainId, @Field("countryId") String countryId, @Field("resourceId") String resourceId);

    // SpeakerPresenter
    @FormUrlEncoded
    @POST(IConstantsV2.GetTechData)
    Call<SpeakerListResponse> getOldAnnouncements(
            @Field("apiKey") String apiKey,
            @Field("userId") String userId,
            @Field("domainId") String domainId,
            @Field("countryId") String countryId,
            @Field("param4") String param4,
            @Field("languageId") String languageId);

    // PartsDetailFragment
    @FormUrlEncoded
    @POST(IConstantsV2.getPartsDetails)
    Call<GetPartsDetailsResponse> getPartsDetails(
            @Field("apiKey") String apiKey,
            @Field("userId") String userId,
            @Field("domainId") String domainId,
            @Field("partsId") String partsId,
            @Field("countryId") String countryId);

    // LikePinPresenter
    @FormUrlEncoded
    @POST(IConstantsV2.partsLikePinStatus)
    Call<ResponseBody> getPartsLikePinStatus(
            @Field("apiKey") String apiKey,
            @Field("platformId") String platformId,
            @Field("techId") String techId,
            @Field("tpLikeId") String tpLikeId,
            @Field("tpUserId") String tpUserId,
            @Field("rateType") String rateType,
            @Field("locationCode") String locationCode,
            @Field("plantCode") String plantCode,
            @Field("isFrom") String isFrom);

    // PartsFragment
    @FormUrlEncoded
    @POST(IConstantsV2.getPartsListing)
    Call<GetPartsListingResponse> getPartsListing(
            @Field("apiKey") String apiKey,
            @Field("userId") String userId,
            @Field("domainId") String domainId,
            @Field("offset") int offset,
            @Field("limit") int limit,
            @Field("pinnedType") String pinnedType,
            @Field("recentHistory") String recentHistory,
            @Field("searchText") String searchText,
            @Field("groups") JSONArray groups,
            @Field("partIdViewed") String partIdViewed,
            @Field("param10") int param10,
            @Field("id") int id,
            @Field("countryId") String countryId);

    // ThreadPresenter
    @FormUrlEncoded
    @POST(IConstantsV2.GetPostListAPINew)
    Call<PostListResponse> getPostListAPINew(
            @Field("apiKey") String apiKey,
            @Field("userId") String userId,
            @Field("threadId") String threadId,
            @Field("topicKey") String topicKey,
            @Field("keyValue") String keyValue,
            @Field("pageIndex") int pageIndex,
            @Field("sortType") String sortType,
            @Field("pageSize") int pageSize,
            @Field("param8") String param8,
            @Field("param9") int param9,
            @Field("forumId") int forumId);

    // ProbingQuestionsPresenter
    @FormUrlEncoded
    @POST(IConstantsV2.GetProbingQuestions)
    Call<GetProbingQuestionsResponse> getProbingQuestions(@FieldMap Map<String, String> map);

    // NewThreadPresenter
    @FormUrlEncoded
    @POST(IConstantsV2.GetProdListMaping)
    Call<ProdListResponse> getProdListMaping(
            @Field("apiKey") String apiKey,
            @Field("param1") String param1,
            @Field("param2") String param2,
            @Field("searchTagValue") String searchTagValue,
            @Field("param4") String param4,
            @Field("threadCategories") String threadCategories,
            @Field("searchText") String searchText,
            @Field("toCustsemerIds") String toCustsemerIds,
            @Field("costumerStreams") String costumerStreams,
            @Field("param9") String param9,
            @Field("param10") String param10,
            @Field("userIds") String userIds,
            @Field("vINNumbers") String vINNumbers);

    // ProductComponentsPresenter
    @FormUrlEncoded
    @POST(IConstantsV2.getForumComponents)
    Call<PCCountry> getProductComponents(
            @Field("apiKey") String apiKey,
            @Field("domainId") String domainId,
            @Field("userId") String userId,
            @Field("roleId") String roleId,
            @Field("categoryId") String categoryId,
            @Field("componentId") String componentId,
            @Field("sort") String sort,
            @Field("offset") String offset,
            @Field("pageSize") String pageSize,
            @Field("keyword") String keyword);

    // FilterPresenter
    @FormUrlEncoded
    @POST(IConstantsV2.getProductMakeList)
    Call<ProductMakeResponse> getProductMakeList(@FieldMap Map<String, String> postProductMake);

    // FilterPresenter
    @FormUrlEncoded
    @POST(IConstantsV2.getProductModelsbyMake)
    Call<ProductModelResponse> getProductModelsByMake(@FieldMap Map<String, String> productModel);

    // UserVerificationPresenter
    @FormUrlEncoded
    @POST(IConstantsV2.getProfanityFilterData)
    Call<ResponseBody> getProfanityFilterData(
            @Field("apiKey") String apiKey,
            @Field("action") String action,
            @Field("secretKey") String secretKey,
            @Field("threadCategoryId") int threadCategoryId,
            @Field("version") int version,
            @Field("platform") String platform);

    // ProfileFragment, SettingsFragment
    @FormUrlEncoded
    @POST(IConstantsV2.GetProfileFollowers)
    Call<ProfileFollowerResponse> getProfileFollewerResponse(
            @Field("apiKey") String apiKey,
            @Field("userId") String userId,
            @Field("userId2") String userId2,
            @Field("domainId") String domainId,
            @Field("countryId") String countryId);

    // ProfileFollowPresenter
    @FormUrlEncoded
    @POST(IConstantsV2.GetProfileFollow)
    Call<ResponseBody> getProfileFollowAction(
            @Field("apiKey") String apiKey,
            @Field("userId") String userId,
            @Field("domainId") String domainId,
            @Field("threadId") String threadId,
            @Field("postId") String postId,
            @Field("followerId") String followerId,
            @Field("action") String action,
            @Field("roleId") String roleId);

    // MainActivity, New_Thread_Step1_Activity, NotificationFragment
    @FormUrlEncoded
    @POST(IConstantsV2.GetProfileLandingPage)
    Call<ProfileLandingPage> getProfilePageLand(
            @Field("apiKey") String apiKey,
            @Field("userId") String userId,
            @Field("domainId") String domainId,
            @Field("platform") String platform,
            @Field("deviceId") String deviceId,
            @Field("appVersion") String appVersion,
            @Field("countryId") String countryId);

    // ProfileFragment
    @FormUrlEncoded
    @POST(IConstantsV2.GetProfileDetails)
    Call<ProfileResponse> getProfileResponse(
            @Field("apiKey") String apiKey,
            @Field("userId") String userId,
            @Field("domainId") String domainId,
            @Field("technicianId") String technicianId,
            @Field("countryId") String countryId);

    // SearchPresenter
    @FormUrlEncoded
    @POST(IConstantsV2.GetQuickSearchResult)
    Call<QuickSearchResponse> getQuickSearchResult(
            @Field("apiKey") String apiKey,
            @Field("userID") String userID,
            @Field("param2") String param2,
            @Field("param3") String param3,
            @Field("filterArray") JSONArray filterArray,
            @Field("keyword") String keyword,
            @Field("domainId") String domainId,
            @Field("param7") String param7,
            @Field("offset") int offset,
            @Field("limit") int limit,
            @Field("array") JSONArray array,
            @Field("countryId") String countryId);

    // SearchPresenter
    @Multipart
    @POST(IConstantsV2.GetQuickSearchResultApi)
    Call<QuickSearchResponse> getQuickSearchResultApi(
            @Part("apiKey") String apiKey,
            @Part("userID") String userID,
            @Part("param2") String param2,
            @Part("param3") String param3,
            @Part("filterArray") JSONArray filterArray,
            @Part("keyword") String keyword,
            @Part("domainId") String domainId,
            @Part("param7") String param7,
            @Part("offset") int offset,
            @Part("limit") int limit,
            @Part("modmask") String modmask,
            @Part("array") JSONArray array,
            @Part("filterArrayApply") RequestBody filterArrayApply,
            @Part("countryId") String countryId);

    // GtsPresenter
    @FormUrlEncoded
    @POST(IConstantsV2.GtsGetRecentFrameNoSelection)
    Call<GtsRecentFrameNoSelectionResponse> getRecentFrameNoSelection(@FieldMap Map<String, String> map);

    // SoftwareTrackerPresenter
    @GET(IConstantsV2.getRecentSoftwareTrackerInfo)
    Call<GetRecentSoftwareTrackerInfoResponse> getRecentSoftwareTrackerInfo(@QueryMap Map<String, String> queryMap);

    // NewThreadPresenter
    @FormUrlEncoded
    @POST(IConstantsV2.getRecentVin)
    Call<GetRecentVinResponse> getRecentVin(
            @Field("apiKey") String apiKey,
            @Field("userId") String userId,
            @Field("fields") String fields,
            @Field("appId") int appId,
            @Field("ndx") int ndx,
            @Field("fileId") String fileId,
            @Field("pageNo") int pageNo);

    // RecommendationFragment
    @FormUrlEncoded
    @POST(IConstantsV2.getRecommendations)
    Call<RecommendationsResponse> getRecommendations(
            @Field("apiKey") String apiKey,
            @Field("userId") String userId,
            @Field("domainId") String domainId,
            @Field("threadId") String threadId,
            @Field("postId") String postId,
            @Field("countryId") String countryId);

    // ThreadDetailsFragment
    @FormUrlEncoded
    @POST(IConstantsV2.GETREPLAY)
    Call<ResponseBody> getReplay(
            @Field("apiKey") String apiKey,
            @Field("threadId") String threadId,
            @Field("loginedUserId") String loginedUserId,
            @Field("domainId") String domainId,
            @Field("countryId") String countryId);

    // RolePresenter
    @FormUrlEncoded
    @POST(IConstantsV2.Get_Roles_Results)
    Call<Roles_Response> getRolesResults(@Field("apiKey") String apiKey, @Field("domainId") String domainId, @Field("userId") String userId, @Field("roleId") String roleId);

    // SearchPresenter
    @Multipart
    @POST(IConstantsV2.GetSearchHistory)
    Call<HistorySearchBaseResponse> getSearchHistory(
            @Part("apiKey") String apiKey,
            @Part("userID") String userID,
            @Part("param2") String param2,
            @Part("param3") String param3,
            @Part("keyword") String keyword,
            @Part("domainId") String domainId,
            @Part("history") String history,
            @Part("param7") String param7,
            @Part("param8") String param8,
            @Part("filterArrayApply") RequestBody filterArrayApply,
            @Part("countryId") String countryId);

    // SettingPresenter
    @FormUrlEncoded
    @POST(IConstantsV2.GetSettingValue)
    Call<SettingResponse> getSettingObject(@Field("apiKey") String apiKey, @Field("userId") String userId, @Field("domainId") String domainId, @Field("countryId") String countryId);

    // LikePinPresenter
    @FormUrlEncoded
    @POST(IConstantsV2.sibLikePinStatus)
    Call<ResponseBody> getSibLikePinStatus(
            @Field("apiKey") String apiKey,
            @Field("platformId") String platformId,
            @Field("techId") String techId,
            @Field("tpLikeId") String tpLikeId,
            @Field("tpUserId") String tpUserId,
            @Field("rateType") String rateType,
            @Field("locationCode") String locationCode,
            @Field("plantCode") String plantCode,
            @Field("isFrom") String isFrom);

    // ThreadDetailValuePresenter
    @FormUrlEncoded
    @POST(IConstantsV2.getSimilarThreadCount)
    Call<ResponseBody> getSimilarThreadCount(
            @Field("apiKey") String apiKey,
            @Field("accessToken") String accessToken,
            @Field("domainId") String domainId,
            @Field("title") String title,
            @Field("country") String country,
            @Field("description") String description);

    // GetSystemValuesPresenter
    @FormUrlEncoded
    @POST(IConstantsV2.getSystemValuestoShow)
    Call<ResponseBody> getSystemValues(@Field("apiKey") String apiKey, @Field("categoryId") String categoryId, @Field("productId") String productId, @Field("parentId") String parentId);

    // FilterPresenter
    @FormUrlEncoded
    @POST(IConstantsV2.GetTagsLists)
    Call<TagListResponse> getTagsLists(
            @Field("apiKey") String apiKey,
            @Field("forumId") String forumId,
            @Field("categoryId") String categoryId,
            @Field("title") String title,
            @Field("description") String description,
            @Field("page") int page,
            @Field("pageSize") int pageSize,
            @Field("internalFilterString") String internalFilterString);

    // TechDataSearchPresenter
    @FormUrlEncoded
    @POST(IConstantsV2.GetSearchHistory)
    Call<HistorySearchBaseResponse> getTechDataSearchHistory(
            @Field("apiKey") String apiKey,
            @Field("userId") String userId,
            @Field("param2") String param2,
            @Field("param3") String param3,
            @Field("model") String model,
            @Field("domainId") String domainId,
            @Field("param6") String param6,
            @Field("history") String history,
            @Field("param8") String param8,
            @Field("param9") String param9,
            @Field("folderIds") JSONArray folderIds,
            @Field("countryId") String countryId);

    // TechDataDetailsZoomPage
    @FormUrlEncoded
    @POST(IConstantsV2.GetTechDetailData)
    Call<ResponseBody> getTechDetailData(
            @Field("apiKey") String apiKey,
            @Field("userId") String userId,
            @Field("resourceId") String resourceId,
            @Field("domainStr") String domainStr,
            @Field("countryId") String countryId);

    // TechDataDetailsZoomPage
    @FormUrlEncoded
    @POST(IConstantsV2.GetTechDetailDataApi)
    Call<ResponseBody> getTechDetailDataApi(
            @Field("apiKey") String apiKey,
            @Field("userId") String userId,
            @Field("resourceId") String resourceId,
            @Field("domainStr") String domainStr,
            @Field("countryId") String countryId);

    // TechnicianListFragment
    @FormUrlEncoded
    @POST(IConstantsV2.getTechnicianList)
    Call<TechnicianListResponse> getTechnicianList(
            @Field("apiKey") String apiKey,
            @Field("userId") String userId,
            @Field("domainId") String domainId,
            @Field("workstreamId") String workstreamId,
            @Field("searchText") String searchText,
            @Field("offset") int offset,
            @Field("limit") int limit,
            @Field("dealerCode") String dealerCode,
            @Field("countryId") String countryId,
            @Field("branchId") String branchId,
            @Field("employeeId") String employeeId);

    // TermsAndCondition_Fragment
    @FormUrlEncoded
    @POST(IConstantsV2.getTermsAndConditionValues)
    Call<ResponseBody> getTermsConditions(@Field("apiKey") String apiKey, @Field("domainId") String domainId, @Field("userId") String userId, @Field("countryId") String countryId);

    // NewThreadPresenter
    @FormUrlEncoded
    @POST(IConstantsV2.getThreadCategory)
    Call<CommonApiResponse> getThreadCategory(@FieldMap Map<String, String> postParamMap);

    // NewThreadPresenter
    @FormUrlEncoded
    @POST(IConstantsV2.getThreadCategory)
    Call<CommonApiResponse> getThreadCategory(
            @Field("apiKey") String apiKey,
            @Field("userId") String userId,
            @Field("fields") String fields,
            @Field("appId") int appId,
            @Field("ndx") int ndx,
            @Field("fileId") String fileId,
            @Field("pageNo") int pageNo,
            @Field("filter") String filter);

    // ThreadDetailValuePresenter
    @FormUrlEncoded
    @POST(IConstantsV2.threadsCharts)
    Call<ThreadChartResponse> getThreadCharts(
            @Field("apiKey") String apiKey,
            @Field("accessToken") String accessToken,
            @Field("domainId") String domainId,
            @Field("threadDetailType") int threadDetailType,
            @Field("userId") String userId);

    // ThreadPresenter
    @FormUrlEncoded
    @POST(IConstantsV2.GetThreadDetailsNew)
    Call<ThreadDetailResponse> getThreadDetailsNew(
            @Field("apiKey") String apiKey,
            @Field("userId") String userId,
            @Field("threadId") String threadId,
            @Field("topicKey") String topicKey,
            @Field("userType") String userType,
            @Field("param5") String param5);

    // ProfileFollowPresenter
    @FormUrlEncoded
    @POST(IConstantsV2.GetThreadId)
    Call<ProfileGetThreadIdResponse> getThreadId(@Field("apiKey") String apiKey, @Field("domainId") String domainId, @Field("userId") String userId, @Field("roleId") String roleId);

    // ThreadPresenter
    @FormUrlEncoded
    @POST(IConstantsV2.GetUniquePostThreadDetailsApi)
    Call<ThreadPostResponse> getThreadPostDetail(
            @Field("apiKey") String apiKey,
            @Field("userId") String userId,
            @Field("param2") int param2,
            @Field("param3") int param3,
            @Field("param4") int param4,
            @Field("param5") int param5,
            @Field("threadKey") String threadKey,
            @Field("localeId") int localeId);

    // GetTransmissionPresenter
    @FormUrlEncoded
    @POST(IConstantsV2.getTransmissionData)
    Call<ResponseBody> getTransmissionData(
            @Field("apiKey") String apiKey,
            @Field("categoryId") String categoryId,
            @Field("productId") String productId,
            @Field("param3") String param3,
            @Field("param4") String param4,
            @Field("param5") String param5,
            @Field("internalFilter") String internalFilter);

    // EditPostPresenter, ThreadDetailsImageZoomFragment
    @FormUrlEncoded
    @POST(IConstantsV2.GetUniquePostThreadDetails)
    Call<ResponseBody> getUniquePostThreadDetails(
            @Field("apiKey") String apiKey,
            @Field("threadId") String threadId,
            @Field("userId") String userId,
            @Field("domainId") String domainId,
            @Field("postId") String postId,
            @Field("countryId") String countryId);

    // ThreadDetailValuePresenter, ThreadDetailsImageZoomFragment
    @FormUrlEncoded
    @POST(IConstantsV2.GetUniqueThreadDetails)
    Call<ResponseBody> getUniqueThreadDetails(
            @Field("apiKey") String apiKey,
            @Field("userId") String userId,
            @Field("domainId") String domainId,
            @Field("postId") String postId,
            @Field("countryId") String countryId);

    // ThreadDetailValuePresenter, ThreadDetailsImageZoomFragment
    @FormUrlEncoded
    @POST(IConstantsV2.GetUniqueThreadDetailsApi)
    Call<ResponseBody> getUniqueThreadDetailsApi(
            @Field("apiKey") String apiKey,
            @Field("userId") String userId,
            @Field("domainId") String domainId,
            @Field("postId") String postId,
            @Field("countryId") String countryId);

    // UpgraderPresenter
    @FormUrlEncoded
    @POST(IConstantsV2.getUpgradePopuop)
    Call<UpgradeResponse> getUpgradeValues(@Field("apiKey") String apiKey, @Field("trimVisibleBy") String trimVisibleBy, @Field("forumId") String forumId, @Field("lang") String lang);

    // ProfileFragmentKot
    @FormUrlEncoded
    @POST(IConstantsV2.getUserProfile)
    Call<GetUserProfileResponse> getUserProfile(
            @Field("apiKey") String apiKey,
            @Field("userId") String userId,
            @Field("domainId") String domainId,
            @Field("platform") String platform,
            @Field("userIdProfile") String userIdProfile);

    // DialogProfileShortcut
    @FormUrlEncoded
    @POST(IConstantsV2.getUserProfileDetails)
    Call<ProfileDetailResponse> getUserProfileDetails(
            @Field("apiKey") String apiKey,
            @Field("userId") String userId,
            @Field("domainId") String domainId,
            @Field("param3") int param3,
            @Field("userProfileId") String userProfileId);

    // SearchPresenter
    @Multipart
    @POST(IConstantsV2.getSearchUser)
    Call<SearchUserResponse> getUserSearch(
            @Part("apiKey") String apiKey,
            @Part("keyword") String keyword,
            @Part("userId") String userId,
            @Part("domainId") String domainId,
            @Part("offset") int offset,
            @Part("limit") int limit,
            @Part("requestBody") RequestBody requestBody,
            @Part("countryId") String countryId);

    // ThreadFilterPresenter
    @FormUrlEncoded
    @POST(IConstantsV2.GetUserSelectedThreadFilterValues)
    Call<ThreadUserSelectedFilterResponse> getUserSelectedItems(@Field("apiKey") String apiKey, @Field("userId") String userId, @Field("forumId") String forumId, @Field("categoryId") String categoryId);

    // SettingPresenter
    @FormUrlEncoded
    @POST(IConstantsV2.GetUserSelectedMakeFilter)
    Call<SettingUserSelectedMakeResponse> getUserSelectedMakeResponse(@Field("apiKey") String apiKey, @Field("userType") String userType, @Field("userId") String userId, @Field("globalDomainId") String globalDomainId);

    // ThreadDetailValuePresenter
    @FormUrlEncoded
    @POST(IConstantsV2.getVehicleImages)
    Call<ResponseBody> getVehicleImages(
            @Field("apiKey") String apiKey,
            @Field("device") String device,
            @Field("domainId") String domainId,
            @Field("userId") String userId,
            @Field("postId") String postId,
            @Field("vehicleType") String vehicleType,
            @Field("voilationID") String voilationID,
            @Field("countryId") String countryId);

    // Get_Vehicle_Year_Presenter
    @FormUrlEncoded
    @POST(IConstantsV2.Get_Vehiles_Year)
    Call<ResponseBody> getVehicleYear(@FieldMap Map<String, String> vehicleYear);

    // Vin_Presenter
    @FormUrlEncoded
    @POST(IConstantsV2.GetVinCode)
    Call<Vin_Bar_Code_Response> getVinBarCode(
            @Field("apiKey") String apiKey,
            @Field("action") String action,
            @Field("mode") String mode,
            @Field("domainId") String domainId,
            @Field("vin") String vin);

    // WorkStreamGroupChatFragment
    @FormUrlEncoded
    @POST(IConstantsV2.getWorkStreamChatApi)
    Call<GetWorkStreamChatResponse> getWorkStreamChat(
            @Field("apiKey") String apiKey,
            @Field("userId") String userId,
            @Field("domainId") String domainId,
            @Field("workstreamId") String workstreamId,
            @Field("lastReply") String lastReply,
            @Field("limitTemp") int limitTemp,
            @Field("offsetTemp") int offsetTemp,
            @Field("chatGroupId") int chatGroupId,
            @Field("chatType") int chatType,
            @Field("chatMessageId") String chatMessageId,
            @Field("countryId") String countryId);

    // NewThreadPresenter
    @FormUrlEncoded
    @POST(IConstantsV2.getWorkstreamsList)
    Call<CommonApiResponse> getWorkstreamsList(
            @Field("apiKey") String apiKey,
            @Field("userId") String userId,
            @Field("fields") String fields,
            @Field("appId") int appId,
            @Field("ndx") int ndx,
            @Field("fileId") String fileId,
            @Field("pageNo") int pageNo);

    // SettingPresenter
    @FormUrlEncoded
    @POST(IConstantsV2.GetWorkstreamsSettingsApi)
    Call<SettingsWsResponse> getWorkstreamsSettingsApi(
            @Field("apiKey") String apiKey,
            @Field("userId") String userId,
            @Field("globalDomainId") String globalDomainId,
            @Field("countryId") String countryId,
            @Field("languageId") String languageId);

    // SettingPresenter
    @FormUrlEncoded
    @POST(IConstantsV2.PostAppNotification)
    Call<Setting_App_Notification_Response> gettingAppNotificationResult(
            @Field("apiKey") String apiKey,
            @Field("notificationType") String notificationType,
            @Field("userId") String userId,
            @Field("notificationValue") String notificationValue,
            @Field("domainId") String domainId,
            @Field("countryId") String countryId);

    // LikePinPresenter
    @FormUrlEncoded
    @POST(IConstantsV2.gtsAddLikePins)
    Call<ResponseBody> gtsAddLikePins(
            @Field("apiKey") String apiKey,
            @Field("techId") String techId,
            @Field("tpUserId") String tpUserId,
            @Field("param3") String param3,
            @Field("tpLikeId") String tpLikeId,
            @Field("locationCode") String locationCode,
            @Field("plantCode") String plantCode,
            @Field("isFrom") String isFrom,
            @Field("isEdited") String isEdited);

    // GtsPresenter
    @FormUrlEncoded
    @POST(IConstantsV2.GtsUpdateCheckActions)
    Call<GtsUpdateCheckActionsResponse> gtsUpdateCheckActions(@FieldMap Map<String, String> map);

    // GtsPresenter
    @FormUrlEncoded
    @POST(IConstantsV2.GtsUpdateExitStatus)
    Call<ResponseBody> gtsUpdateExitStatus(@FieldMap Map<String, String> map);

    // InformBackendAboutNewThreadCreationPresenter
    @FormUrlEncoded
    @POST(IConstantsV2.informBackendAboutNewThreadCreation)
    Call<InformBackendAboutNewThreadCreation> informBackendAboutNewThreadCreation(@Field("forumId") String forumId, @Field("folderId") String folderId, @Field("threadTitle") String threadTitle, @Field("userName") String userName);

    // SettingPresenter
    @FormUrlEncoded
    @POST(IConstantsV2.PostInsertMakeSettingFilter)
    Call<ResponseBody> posetInsertMakeFilter(
            @Field("apiKey") String apiKey,
            @Field("makeType") String makeType,
            @Field("userId") String userId,
            @Field("paramObject") JSONArray paramObject,
            @Field("countryId") String countryId);

    // SettingPresenter
    @FormUrlEncoded
    @POST(IConstantsV2.PostInsertMakeSettingFilter)
    Call<ResponseBody> posetInsertMakeFilterNull(
            @Field("apiKey") String apiKey,
            @Field("userId") String userId,
            @Field("domainId") String domainId,
            @Field("countryId") String countryId,
            @Field("makeType") String makeType);

    // ThreadDetailAdapter2, ThreadDetailsFragment
    @FormUrlEncoded
    @POST(IConstantsV2.PostBulbStatusUpdate)
    Call<ResponseBody> postBulbStatusUpdate(
            @Field("apiKey") String apiKey,
            @Field("loginedUserId") String loginedUserId,
            @Field("processStatusName") String processStatusName,
            @Field("i") String i,
            @Field("domainId") String domainId,
            @Field("countryId") String countryId);

    // ThreadDetailsFragment, ThreadDetailsFragmentKot
    @FormUrlEncoded
    @POST(IConstantsV2.GetThreadCategoryImage)
    Call<CategoriesImage> postCategoriesSingleImage(
            @Field("apiKey") String apiKey,
            @Field("modelMake") String modelMake,
            @Field("modelName") String modelName,
            @Field("modelYear") String modelYear,
            @Field("param4") String param4,
            @Field("threadType") String threadType,
            @Field("domainId") String domainId,
            @Field("countryId") String countryId);

    // ThreadDetailsFragment
    @Multipart
    @POST(IConstantsV2.PostFileUpload)
    Call<ResponseBody> postFileUpload(
            @Part("apiKey") String apiKey,
            @Part("threadMedia") int threadMedia,
            @Part("postId") int postId,
            @Part("param3") String param3,
            @Part("type") String type,
            @Part("description") String description,
            @Part MultipartBody.Part multiPartFile,
            @Part("param7") String param7,
            @Part("loginedUserId") String loginedUserId,
            @Part("domainId") String domainId,
            @Part("param10") int param10,
            @Part("param11") int param11,
            @Part("param12") String param12,
            @Part("param13") String param13,
            @Part("param14") int param14,
            @Part("param15") String param15,
            @Part("param16") String param16,
            @Part("countryId") String countryId);

    // ThreadFilterPresenter
    @FormUrlEncoded
    @POST(IConstantsV2.POSTFilterByApiValue)
    Call<FilterBaseResponse> postFilterResponse(
            @Field("apiKey") String apiKey,
            @Field("userId") String userId,
            @Field("forumId") String forumId,
            @Field("param3") String param3,
            @Field("param4") String param4,
            @Field("param5") String param5,
            @Field("categoryId") String categoryId);

    // RegistrationStepOneFragment
    @Multipart
    @POST(IConstantsV2.UploadImage)
    Call<ResponseBody> postImage(
            @Part MultipartBody.Part part,
            @Part("reqPostStyleId") RequestBody reqPostStyleId,
            @Part("subDomainId") String subDomainId,
            @Part("param3") String param3,
            @Part("countryId") String countryId);

    // ThreadFilterPresenter
    @FormUrlEncoded
    @POST(IConstantsV2.PostInsertThreadFilterValues)
    Call<ResponseBody> postInsertValueResponse(
            @Field("apiKey") String apiKey,
            @Field("userId") String userId,
            @Field("filter") JSONArray filter,
            @Field("forumId") String forumId,
            @Field("categoryId") String categoryId,
            @Field("fromCatArray") String fromCatArray,
            @Field("threadPinCount") String threadPinCount);

    // ThreadFilterPresenter
    @FormUrlEncoded
    @POST(IConstantsV2.PostInsertThreadFilterValues)
    Call<ResponseBody> postInsertValueResponseNull(
            @Field("apiKey") String apiKey,
            @Field("userId") String userId,
            @Field("forumId") String forumId,
            @Field("categoryId") String categoryId,
            @Field("fromCatArray") String fromCatArray);

    // ThreadFilterPresenter
    @FormUrlEncoded
    @POST(IConstantsV2.PostInsertThreadFilterValues)
    Call<ResponseBody> postInsertValueResponseWithoutfilter(
            @Field("apiKey") String apiKey,
            @Field("userId") String userId,
            @Field("param2") String param2,
            @Field("categoryId") String categoryId,
            @Field("fromCatArray") String fromCatArray,
            @Field("threadPinCount") String threadPinCount);

    // SettingPresenter
    @FormUrlEncoded
    @POST(IConstantsV2.Get_Make_General)
    Call<Setting_Make_Response> postMakeApiCall(@Field("apiKey") String apiKey, @Field("filterId") String filterId, @Field("userId") String userId, @Field("domainId") String domainId);

    // NewAnnouncementFragment
    @FormUrlEncoded
    @POST(IConstantsV2.postNewAnnouncementApi)
    Call<ResponseBody> postNewAnnouncement(
            @Field("apiKey") String apiKey,
            @Field("userId") String userId,
            @Field("edTitle") String edTitle,
            @Field("edDescription") String edDescription,
            @Field("param4") String param4,
            @Field("jsonarray") JSONArray jsonarray,
            @Field("domainId") String domainId,
            @Field("param7") String param7,
            @Field("param8") String param8,
            @Field("param9") String param9,
            @Field("workstreamIds") JSONArray workstreamIds,
            @Field("postType") String postType,
            @Field("expirationDate") String expirationDate,
            @Field("param13") String param13,
            @Field("param14") String param14,
            @Field("countryId") String countryId);

    // DisplayNotificationPresenter
    @FormUrlEncoded
    @POST(IConstantsV2.getNotificationReadStatus)
    Call<ResponseBody> postReadNotificationStatus(
            @Field("apiKey") String apiKey,
            @Field("userId") String userId,
            @Field("sessionId") String sessionId,
            @Field("forumId") String forumId,
            @Field("threadId") String threadId,
            @Field("forumTitle") String forumTitle,
            @Field("brand") String brand,
            @Field("make") String make,
            @Field("imageUrl") String imageUrl,
            @Field("param9") String param9,
            @Field("notificationId") String notificationId,
            @Field("notificationType") String notificationType,
            @Field("notificationTitle") String notificationTitle,
            @Field("model") String model,
            @Field("language") String language);

    // ThreadDetailsFragment
    @FormUrlEncoded
    @POST(IConstantsV2.ReplyPost)
    Call<ResponseBody> postReplyPost(
            @Field("apiKey") String apiKey,
            @Field("loginedUserId") String loginedUserId,
            @Field("threadId") String threadId,
            @Field("replyPost") String replyPost,
            @Field("replyType") String replyType,
            @Field("param5") String param5,
            @Field("category") String category,
            @Field("noMedia") String noMedia,
            @Field("linkJSON") JSONArray linkJSON,
            @Field("domainId") String domainId,
            @Field("param10") String param10,
            @Field("tagUserEmail") JSONArray tagUserEmail,
            @Field("fileProperties") String fileProperties,
            @Field("versionCode") String versionCode,
            @Field("deviceVersion") String deviceVersion,
            @Field("countryId") String countryId);

    // ThreadContentFragment, ThreadDetailsFragmentKot
    @FormUrlEncoded
    @POST(IConstantsV2.ReplyPostApi)
    Call<ReplyPostResponse> postReplyPostNew(
            @Field("apiKey") String apiKey,
            @Field("userId") String userId,
            @Field("domainId") String domainId,
            @Field("threadId") String threadId,
            @Field("param4") String param4,
            @Field("isUploadOver") String isUploadOver,
            @Field("postTitle") String postTitle,
            @Field("postType") String postType,
            @Field("postStatus") String postStatus,
            @Field("param9") String param9,
            @Field("oArr") JSONArray oArr,
            @Field("sTagArr") JSONArray sTagArr,
            @Field("fileProperties") String fileProperties,
            @Field("versionCode") String versionCode,
            @Field("deviceVersion") String deviceVersion,
            @Field("countryId") String countryId);

    // ResetPasswordPresenter
    @FormUrlEncoded
    @POST(IConstantsV2.postResetPassword)
    Call<ChangePasswordResponse> postResetPassword(
            @Field("apiKey") String apiKey,
            @Field("domainId") String domainId,
            @Field("token") String token,
            @Field("pwd") String pwd,
            @Field("cpwd") String cpwd,
            @Field("param5") String param5,
            @Field("source") String source);

    // TechDataSearchPresenter
    @FormUrlEncoded
    @POST(IConstantsV2.getTechDataSearch)
    Call<TechDataSearchResponse> postTechDataSearch(
            @Field("apiKey") String apiKey,
            @Field("userId") String userId,
            @Field("domainId") String domainId,
            @Field("techData") String techData,
            @Field("model") String model,
            @Field("param5") String param5,
            @Field("year") String year,
            @Field("type") String type,
            @Field("param8") String param8,
            @Field("offset") int offset,
            @Field("size2") int size2,
            @Field("folderIds") JSONArray folderIds,
            @Field("countryId") String countryId);

    // TrimPresenter
    @FormUrlEncoded
    @POST(IConstantsV2.postTrim)
    Call<Trim> postTrimLevel(
            @Field("apiKey") String apiKey,
            @Field("trimVisibleBy") String trimVisibleBy,
            @Field("forumId") String forumId,
            @Field("categoryId") String categoryId,
            @Field("threadKey") String threadKey,
            @Field("param5") String param5,
            @Field("param6") String param6,
            @Field("param7") String param7,
            @Field("allowTrim") String allowTrim,
            @Field("param9") String param9,
            @Field("lang") String lang);

    // UserVerificationPresenter
    @FormUrlEncoded
    @POST(IConstantsV2.postVerification)
    Call<VerificationResponse> postVerification(@Field("apiKey") String apiKey, @Field("clientId") String clientId, @Field("secretKey") String secretKey, @Field("actionKeyVerify") String actionKeyVerify);

    // UserVerificationPresenter
    @FormUrlEncoded
    @POST(IConstantsV2.postVerificationResend)
    Call<ResponseBody> postVerificationResend(@Field("apiKey") String apiKey, @Field("clientId") String clientId, @Field("secretKey") String secretKey, @Field("actionKeyResend") String actionKeyResend);

    // NewAnnouncementFragment, New_Thread_Step1_Activity, TechDataFragmentKot, ThreadFragment, WorkStreamGroupChatFragment, WorkStreamViewModel, WorkstreamFragment
    @FormUrlEncoded
    @POST(IConstantsV2.postWorkstreamsApi)
    Call<WorkstreamResponse> postWorkstreamResponse(
            @Field("apiKey") String apiKey,
            @Field("userId") String userId,
            @Field("domainId") String domainId,
            @Field("workstreamId") String workstreamId,
            @Field("isGroupChat") String isGroupChat,
            @Field("platform") String platform,
            @Field("contentTypeId") String contentTypeId,
            @Field("param7") int param7,
            @Field("countryId") String countryId);

    // NewThreadPresenter
    @FormUrlEncoded
    @POST(IConstantsV2.prodRegions)
    Call<ProdRegionsResponse> prodRegions(
            @Field("apiKey") String apiKey,
            @Field("param1") String param1,
            @Field("param2") String param2,
            @Field("param3") String param3,
            @Field("param4") String param4,
            @Field("productAreas") String productAreas,
            @Field("customerStreams") String customerStreams,
            @Field("productIds") String productIds,
            @Field("threadCategories") String threadCategories,
            @Field("param9") String param9,
            @Field("param10") String param10,
            @Field("fromCustomerIds") String fromCustomerIds);

    // ProfileImagePresenter
    @Multipart
    @POST(IConstantsV2.UpdateProfileImage)
    Call<ProfileImageResponse> profileImageUpdate(
            @Part MultipartBody.Part avatar,
            @Part("domainId") RequestBody domainId,
            @Part("apiKey") String apiKey,
            @Part("mahleModmask") String mahleModmask,
            @Part("userId") String userId,
            @Part("roleId") String roleId,
            @Part("source") String source);

    // TokenKeyPresenter
    @FormUrlEncoded
    @POST(IConstantsV2.pushMobileDeviceRegister)
    Call<ResponseBody> pushMobileDeviceRegister(@FieldMap Map<String, String> params);

    // DisplayNotificationPresenter
    @FormUrlEncoded
    @POST(IConstantsV2.readAndDeleteNotificationAPI)
    Call<ResponseBody> readAndDeleteNotificationAPI(
            @Field("apiKey") String apiKey,
            @Field("userId") String userId,
            @Field("sessionId") String sessionId,
            @Field("notificationTypes") String notificationTypes,
            @Field("sortOrder") String sortOrder,
            @Field("language") String language,
            @Field("clear") String clear,
            @Field("index") int index,
            @Field("pageSize") int pageSize,
            @Field("type") int type,
            @Field("notificationSubTypes") String notificationSubTypes,
            @Field("ciid") String ciid,
            @Field("iids") String iids);

    // ThreadContentFragment, ThreadDetailsFragment, ThreadDetailsFragmentKot
    @FormUrlEncoded
    @POST(IConstantsV2.reopenThreadApi)
    Call<ResponseBody> reopenThread(
            @Field("apiKey") String apiKey,
            @Field("threadId") String threadId,
            @Field("userId") String userId,
            @Field("domainId") String domainId,
            @Field("notify") int notify,
            @Field("countryId") String countryId);

    // UserVerificationPresenter
    @FormUrlEncoded
    @POST(IConstantsV2.resendVerificationEmail)
    Call<ResponseBody> resendVerificationEmail(@Field("apiKey") String apiKey, @Field("action") String action, @Field("secretKey") String secretKey, @Field("email") String email);

    // WorkStreamGroupChatFragment
    @FormUrlEncoded
    @POST(IConstantsV2.resetChatCount)
    Call<ResetChatCountResponse> resetChatCount(
            @Field("apiKey") String apiKey,
            @Field("userId") String userId,
            @Field("domainId") String domainId,
            @Field("workstreamId") String workstreamId,
            @Field("countryId") String countryId);

    // ForgotFragment
    @FormUrlEncoded
    @POST(IConstantsV2.ResetPasswordApp)
    Call<ResponseBody> resetPasswordApp(
            @Field("action") String action,
            @Field("subDomainId") String subDomainId,
            @Field("param2") String param2,
            @Field("email") String email,
            @Field("param4") String param4);

    // NewThreadPresenter
    @FormUrlEncoded
    @POST(IConstantsV2.saveErrorCode)
    Call<ResponseBody> saveErrorCode(
            @Field("apiKey") String apiKey,
            @Field("productId") String productId,
            @Field("description") String description,
            @Field("userId") String userId,
            @Field("fields") String fields,
            @Field("filter") String filter,
            @Field("param6") int param6);

    // DialogApiFragmentNew, NewThreadPresenter
    @FormUrlEncoded
    @POST(IConstantsV2.saveProdTags)
    Call<ResponseBody> saveProdTags(
            @Field("apiKey") String apiKey,
            @Field("tagId") String tagId,
            @Field("customerIds") String customerIds,
            @Field("threadId") String threadId,
            @Field("userId") String userId,
            @Field("fields") String fields,
            @Field("filter") String filter,
            @Field("refId") String refId);

    // NewThreadPresenter
    @FormUrlEncoded
    @POST(IConstantsV2.saveProductMatrix)
    Call<SaveProductMatrixResponse> saveProductMatrixModel(
            @Field("apiKey") String apiKey,
            @Field("productId") String productId,
            @Field("productArea") String productArea,
            @Field("param3") String param3,
            @Field("param4") int param4,
            @Field("param5") int param5,
            @Field("userId") String userId,
            @Field("fields") String fields,
            @Field("filter") String filter,
            @Field("param9") int param9);

    // ThreadDetailValuePresenter
    @FormUrlEncoded
    @POST(IConstantsV2.sendBulkPushFromApp)
    Call<ResponseBody> sendBulkPushFromApp(
            @Field("apiKey") String apiKey,
            @Field("accountId") String accountId,
            @Field("searchBy") String searchBy,
            @Field("threadID") String threadID,
            @Field("groupID") String groupID,
            @Field("type") int type,
            @Field("domainId") String domainId);

    // UploadChatFileService, WorkStreamGroupChatFragment
    @FormUrlEncoded
    @POST(IConstantsV2.sendChatPushNotificationApi)
    Call<ResponseBody> sendChatPushNotification(
            @Field("apiKey") String apiKey,
            @Field("userId") String userId,
            @Field("domainId") String domainId,
            @Field("param3") String param3,
            @Field("param4") String param4,
            @Field("param5") String param5,
            @Field("dataId") String dataId,
            @Field("chatType") int chatType,
            @Field("workStreamId") String workStreamId,
            @Field("draftChatGroupId") int draftChatGroupId,
            @Field("isAttachment") String isAttachment,
            @Field("notifyUsers") String notifyUsers,
            @Field("replyUserIdTemp") String replyUserIdTemp,
            @Field("mentionContent") String mentionContent,
            @Field("mentionUserList") String mentionUserList,
            @Field("param15") int param15,
            @Field("countryId") String countryId);

    // NotificationCountPresenter
    @FormUrlEncoded
    @POST(IConstantsV2.setNotificationCountReset)
    Call<Notification_Count_Response> setCountReset(@Field("apiKey") String apiKey, @Field("apiKey2") String apiKey2, @Field("userId") String userId, @Field("param3") String param3);

    // ThreadDashboardFragment
    @FormUrlEncoded
    @POST(IConstantsV2.showDashboardUsers)
    Call<DashboardResponse> showDashboardUsers(
            @Field("apiKey") String apiKey,
            @Field("threadId") String threadId,
            @Field("userId") String userId,
            @Field("domainId") String domainId,
            @Field("isMain") String isMain,
            @Field("postId") String postId,
            @Field("countryId") String countryId);

    // ThreadDetailValuePresenter
    @FormUrlEncoded
    @POST(IConstantsV2.showThreadBase)
    Call<ResponseBody> showThreadBase(
            @Field("apiKey") String apiKey,
            @Field("device") String device,
            @Field("domainId") String domainId,
            @Field("userId") String userId,
            @Field("postId") String postId,
            @Field("vehicleType") String vehicleType,
            @Field("voilationID") String voilationID,
            @Field("appVersion") String appVersion,
            @Field("countryId") String countryId);

    // LoginUserTypeFragment
    @FormUrlEncoded
    @POST(IConstantsV2.showTutorialVideo)
    Call<ResponseBody> showTutorialVideo(
            @Field("apiKey") String apiKey,
            @Field("domainId") String domainId,
            @Field("userId") String userId,
            @Field("subDomain") String subDomain,
            @Field("platform") String platform,
            @Field("param5") String param5,
            @Field("deviceId") String deviceId,
            @Field("appVersion") String appVersion);

    // SsoLoginPresenter
    @FormUrlEncoded
    @POST(IConstantsV2.ssoLogin)
    Call<ResponseBody> ssoLogin(
            @Field("apiKey") String apiKey,
            @Field("ref") String ref,
            @Field("pushtype") String pushtype,
            @Field("userId") String userId,
            @Field("globalDomainId") String globalDomainId,
            @Field("countryId") String countryId);

    // NewThreadPresenter
    @FormUrlEncoded
    @POST(IConstantsV2.systemSelections)
    Call<CommonApiResponse> systemSelections(
            @Field("apiKey") String apiKey,
            @Field("userId") String userId,
            @Field("fields") String fields,
            @Field("appId") int appId,
            @Field("ndx") int ndx,
            @Field("fileId") String fileId,
            @Field("pageNo") int pageNo);

    // TechDataSearchPresenter
    @FormUrlEncoded
    @POST(IConstantsV2.postClearSearch)
    Call<ResponseBody> techdataClearSearch(
            @Field("apiKey") String apiKey,
            @Field("userId") String userId,
            @Field("domainId") String domainId,
            @Field("param3") String param3,
            @Field("countryId") String countryId);

    // LoginDealerSSO
    @FormUrlEncoded
    @POST(IConstantsV2.TVSDealerSSO)
    Call<LoginSSOResponse> tvsDealerSSO(@FieldMap Map<String, String> params);

    // LoginUserTypeFragment
    @FormUrlEncoded
    @POST(IConstantsV2.TVSLoginSSO)
    Call<ResponseBody> tvsLoginSSO(@FieldMap Map<String, String> params);

    // ReplyPostActivity
    @Multipart
    @POST(IConstantsV2.PostUploadThread)
    Call<ResponseBody> updateEdittedThread(
            @Part("apiKey") String apiKey,
            @Part("threadMedia") int threadMedia,
            @Part("postId") int postId,
            @Part("updateNew") String updateNew,
            @Part("filePath") String filePath,
            @Part("param5") String param5,
            @Part("flagvalue") String flagvalue,
            @Part("description") String description,
            @Part MultipartBody.Part param8,
            @Part("fileContentId") String fileContentId,
            @Part("param10") String param10,
            @Part("mediaId") String mediaId,
            @Part("userId") String userId,
            @Part("domainId") String domainId,
            @Part("param14") int param14,
            @Part("param15") int param15,
            @Part("countryId") String countryId);

    // SettingPresenter
    @FormUrlEncoded
    @POST(IConstantsV2.UpdateNotificationSettingsWorkstreamsApi)
    Call<ResponseBody> updateNotificationSettingsWorkstreamsApi(
            @Field("apiKey") String apiKey,
            @Field("userId") String userId,
            @Field("globalDomainId") String globalDomainId,
            @Field("countryId") String countryId,
            @Field("languageId") String languageId,
            @Field("workstreamId") String workstreamId,
            @Field("perId") String perId,
            @Field("status") int status);

    // ProfileFragmentKot
    @FormUrlEncoded
    @POST(IConstantsV2.updateprofileUserV2)
    Call<ResponseBody> updateProfileUserV2Business(
            @Field("apiKey") String apiKey,
            @Field("userId") String userId,
            @Field("domainId") String domainId,
            @Field("param3") String param3,
            @Field("userIdProfile") String userIdProfile,
            @Field("profileUpdateType") String profileUpdateType,
            @Field("oreq1") String oreq1,
            @Field("oreq2") String oreq2,
            @Field("oreq3") String oreq3,
            @Field("oreq4") String oreq4,
            @Field("oreq5") String oreq5,
            @Field("oreq6") String oreq6,
            @Field("oreq7") String oreq7,
            @Field("oreq8") String oreq8,
            @Field("oreq9") String oreq9,
            @Field("oreq10") String oreq10,
            @Field("oreq11") String oreq11,
            @Field("oreq12") String oreq12,
            @Field("oreq13") String oreq13,
            @Field("oreq14") String oreq14,
            @Field("oreq15") String oreq15,
            @Field("oreq16") String oreq16,
            @Field("oreq17") String oreq17,
            @Field("oreq18") String oreq18,
            @Field("oreq19") String oreq19);

    // ProfileFragmentKot
    @FormUrlEncoded
    @POST(IConstantsV2.updateprofileUserV2)
    Call<ResponseBody> updateProfileUserV2Profile(
            @Field("apiKey") String apiKey,
            @Field("userId") String userId,
            @Field("domainId") String domainId,
            @Field("param3") String param3,
            @Field("userIdProfile") String userIdProfile,
            @Field("profileUpdateType") String profileUpdateType,
            @Field("oreq21") String oreq21,
            @Field("oreq22") String oreq22,
            @Field("oreq23") String oreq23,
            @Field("oreq24") String oreq24,
            @Field("oreq25") String oreq25,
            @Field("oreq26") String oreq26,
            @Field("oreq27") String oreq27,
            @Field("countryName") String countryName,
            @Field("countryCode") String countryCode,
            @Field("dialCode") String dialCode);

    // SearchPresenter
    @FormUrlEncoded
    @POST(IConstantsV2.updateSearchKeyword)
    Call<ResponseBody> updateSearchKeyword(@Field("apiKey") String apiKey, @Field("userId") String userId, @Field("searchType") String searchType, @Field("keyword") String keyword);

    // ProfileStageNameUpdatePresenter
    @FormUrlEncoded
    @POST(IConstantsV2.UpdateStageName)
    Call<StageNameUpdateResponse> updateStageName(
            @Field("apiKey") String apiKey,
            @Field("domainId") String domainId,
            @Field("userId") String userId,
            @Field("roleId") String roleId,
            @Field("name") String name);

    // TechnicianListFragment
    @FormUrlEncoded
    @POST(IConstantsV2.updateTechnicianInfo)
    Call<ResponseBody> updateTechnicianInfo(
            @Field("apiKey") String apiKey,
            @Field("userId") String userId,
            @Field("domainId") String domainId,
            @Field("id") String id,
            @Field("name") String name,
            @Field("phoneNo") String phoneNo,
            @Field("dealerCode") String dealerCode,
            @Field("countryId") String countryId);

    // ThreadDetailValuePresenter
    @FormUrlEncoded
    @POST(IConstantsV2.PostUpdateThread)
    Call<ResponseBody> updateThreadResponse(@FieldMap Map<String, String> map);

    // NewThreadActivity
    @FormUrlEncoded
    @POST(IConstantsV2.updateThreadV2)
    Call<ResponseBody> updateThreadV2(@FieldMap Map<String, String> params);

    // UserVerificationPresenter
    @FormUrlEncoded
    @POST(IConstantsV2.updateUserSignupInfo)
    Call<ResponseBody> updateUserSignupInfo(
            @Field("apiKey") String apiKey,
            @Field("act") String act,
            @Field("firstName") String firstName,
            @Field("secondName") String secondName,
            @Field("email") String email,
            @Field("id") String id,
            @Field("managerId") String managerId);

    // ThreadDetailsFragmentKot
    @FormUrlEncoded
    @POST(IConstantsV2.validateCloseThread)
    Call<ResponseBody> validateCloseThread(
            @Field("apiKey") String apiKey,
            @Field("domainId") String domainId,
            @Field("userId") String userId,
            @Field("param3") String param3,
            @Field("threadId") String threadId,
            @Field("dealerCode") String dealerCode);

    // MainActivity, MyThreadsActivity
    @FormUrlEncoded
    @POST(IConstantsV2.validateNewThreadOption)
    Call<ResponseBody> validateNewThreadOption(
            @Field("apiKey") String apiKey,
            @Field("userId") String userId,
            @Field("domainId") String domainId,
            @Field("countryId") String countryId,
            @Field("dealerCode") String dealerCode);

    // BusinessLoginFragment
    @FormUrlEncoded
    @POST(IConstantsV2.ValidateSubDomain)
    Call<ValidateSubDomainResponse> validateSubDomain(
            @Field("apiKey") String apiKey,
            @Field("domainId") String domainId,
            @Field("userId") String userId,
            @Field("subDomain") String subDomain,
            @Field("platform") String platform,
            @Field("param5") String param5,
            @Field("deviceId") String deviceId,
            @Field("appVersion") String appVersion);

    // ChatPresenter
    @FormUrlEncoded
    @POST(IConstantsV2.getChatListing)
    Call<GetChatListingResponse> getChatListing(
            @Field("apiKey") String apiKey,
            @Field("userId") String userId,
            @Field("domainId") String domainId,
            @Field("offset") int offset,
            @Field("limit") int limit,
            @Field("searchText") String searchText,
            @Field("type") int type,
            @Field("countryId") String countryId);

    // ChatPresenter
    @FormUrlEncoded
    @POST(IConstantsV2.getAlldomainUsersAPI)
    Call<GetAlldomainUsersAPIResponse> getAllDomainUsersAPI(
            @Field("apiKey") String apiKey,
            @Field("userId") String userId,
            @Field("domainId") String domainId,
            @Field("offset") int offset,
            @Field("limit") int limit,
            @Field("searchText") String searchText,
            @Field("workstreamId") String workstreamId,
            @Field("mappingId") int mappingId,
            @Field("selectedUsers") String selectedUsers,
            @Field("countryId") String countryId,
            @Field("techSupport") int techSupport,
            @Field("teamId") String teamId);

    // ChatPresenter
    @FormUrlEncoded
    @POST(IConstantsV2.addMembersToChat)
    Call<ResponseBody> addMembersToChat(
            @Field("apiKey") String apiKey,
            @Field("userId") String userId,
            @Field("domainId") String domainId,
            @Field("chatType") int chatType,
            @Field("newMembers") String newMembers,
            @Field("removeMembers") String removeMembers,
            @Field("groupName") String groupName,
            @Field("chatGroupId") int chatGroupId,
            @Field("hasDefaultIcon") int hasDefaultIcon,
            @Field("oldGroupName") String oldGroupName,
            @Field("countryId") String countryId);

    // ChatPresenter
    @Multipart
    @POST(IConstantsV2.addMembersToChat)
    Call<ResponseBody> addMembersToChatFile(
            @Part("apiKey") String apiKey,
            @Part("userId") String userId,
            @Part("domainId") String domainId,
            @Part("chatType") int chatType,
            @Part("newMembers") String newMembers,
            @Part("removeMembers") String removeMembers,
            @Part("groupName") String groupName,
            @Part("chatGroupId") int chatGroupId,
            @Part("hasDefaultIcon") int hasDefaultIcon,
            @Part("oldGroupName") String oldGroupName,
            @Part MultipartBody.Part file,
            @Part("countryId") String countryId);

    // ChatPresenter
    @FormUrlEncoded
    @POST(IConstantsV2.updateChatConfigSettings)
    Call<ResponseBody> updateChatConfigSettings(
            @Field("apiKey") String apiKey,
            @Field("userId") String userId,
            @Field("domainId") String domainId,
            @Field("workstreamId") String workstreamId,
            @Field("chatGroupId") int chatGroupId,
            @Field("chatType") int chatType,
            @Field("configType") String configType,
            @Field("configValue") int configValue,
            @Field("countryId") String countryId);


    // ChangePasswordPresenter
    @FormUrlEncoded
    @POST(IConstantsV2.PostChangePassword)
    Call<ChangePasswordResponseNew> postChangePassword(
            @Field("apiKey") String apiKey,
            @Field("userId") String userId,
            @Field("domainId") String domainId,
            @Field("oldPassword") String oldPassword,
            @Field("newPassword") String newPassword,
            @Field("countryId") String countryId);

    // CommonApiPresenter
    @FormUrlEncoded
    @POST(IConstantsV2.getKaizenCategory)
    Call<CommonApiResponse> getKaizenCategory(
            @Field("apiKey") String apiKey,
            @Field("userId") String userId,
            @Field("domainId") String domainId,
            @Field("offset") int offset,
            @Field("limit") int limit,
            @Field("searchText") String searchText,
            @Field("countryId") String countryId);

    // Privacy_Fragment
    @FormUrlEncoded
    @POST(IConstantsV2.getPrivacyPolicyValues)
    Call<ResponseBody> getPrivacyPolicy(@Field("apiKey") String apiKey, @Field("domainId") String domainId, @Field("userId") String userId, @Field("countryId") String countryId);

    // CloseThreadPresenter
    @FormUrlEncoded
    @POST(IConstantsV2.CloseThreadPost)
    Call<ResponseBody> closeThread(
            @Field("apiKey") String apiKey,
            @Field("userId") String userId,
            @Field("threadId") String threadId,
            @Field("domainId") String domainId,
            @Field("feedbackId") String feedbackId,
            @Field("countryId") String countryId);

    // ContentDetailPresenter
    @FormUrlEncoded
    @POST(IConstantsV2.viewContentDetails)
    Call<com.misarel.mahleforum.model.response.content_detail.ContentDetailResponse> viewContentDetails(
            @Field("apiKey") String apiKey,
            @Field("userId") String userId,
            @Field("domainId") String domainId,
            @Field("threadId") String threadId,
            @Field("platform") int platform,
            @Field("version") int version);

    // ContentDetailPresenter
    @FormUrlEncoded
    @POST(IConstantsV2.postListAPI)
    Call<com.misarel.mahleforum.model.response.replyThread.PostListAPIResponse> postListAPI(
            @Field("apiKey") String apiKey,
            @Field("userId") String userId,
            @Field("domainId") String domainId,
            @Field("threadId") String threadId,
            @Field("postId") String postId);

    // ThreadDetailsFragment2
    @FormUrlEncoded
    @POST(IConstantsV2.deleteReply)
    Call<com.misarel.mahleforum.model.response.thread_detail.DeleteReplyResponse> deleteReply(
            @Field("apiKey") String apiKey,
            @Field("userId") String userId,
            @Field("domainId") String domainId,
            @Field("threadId") String threadId,
            @Field("postId") String postId,
            @Field("countryId") String countryId);

    // PushNotificationPresenter (ThreadAdapterKot, LikeListener, ReplyPostActivity …): sends the push for new content
    @FormUrlEncoded
    @POST(IConstantsV2.sendPushtoMobile)
    Call<ResponseBody> sendPushtoMobile(
            @Field("apiKey") String apiKey,
            @Field("userId") String userId,
            @Field("domainId") String domainId,
            @Field("type") String type,
            @Field("countryId") String countryId);

    // PushNotificationPresenter (NewAnnouncementFragment): pushes a newly posted announcement
    @FormUrlEncoded
    @POST(IConstantsV2.sendBulkPushAnnouncement)
    Call<ResponseBody> sendBulkPushAnnouncement(
            @Field("apiKey") String apiKey,
            @Field("userId") String userId,
            @Field("domainId") String domainId,
            @Field("resourceId") String resourceId,
            @Field("countryId") String countryId);

    // PushNotificationPresenter (ThreadAdapterKot, ThreadDetailsFragment …): re-indexes a changed thread
    @FormUrlEncoded
    @POST(IConstantsV2.updateDateToSolr)
    Call<ResponseBody> updateDateToSolr(
            @Field("apiKey") String apiKey,
            @Field("userId") String userId,
            @Field("domainId") String domainId,
            @Field("threadId") String threadId,
            @Field("action") String action,
            @Field("commentId") String commentId,
            @Field("replyId") String replyId);

    // Category_Presenter (ThreadFragment, New_Thread_Step1_Activity): general repair and the specialties
    @FormUrlEncoded
    @POST(IConstantsV2.getThreadCategory)
    Call<com.misarel.mahleforum.model.response.New_Thread_Category.New_Thread_Type_Data> getThreadCategory(
            @Field("apiKey") String apiKey,
            @Field("userId") String userId,
            @Field("domainId") String domainId,
            @Field("countryId") String countryId);

    // SibFragment: the SIB list of a workstream or of the SIBs similar to a thread
    @FormUrlEncoded
    @POST(IConstantsV2.getSibListing)
    Call<ResponseBody> getSibListing(@FieldMap Map<String, String> map);

    // SibDetailFragment
    @FormUrlEncoded
    @POST(IConstantsV2.getSibDetailsAPI)
    Call<ResponseBody> getSibDetails(@FieldMap Map<String, String> map);

    // PushNotificationPresenter.sendPushToMobile (ReplyPostActivity, ThreadDetailAdapter, ThreadDetailAdapter2,
    // ThreadDetailsFragment2): the push for a reply or a like, on the same path as sendPushtoMobile
    @FormUrlEncoded
    @POST(IConstantsV2.sendPushtoMobile)
    Call<ResponseBody> sendPushToMobile(
            @Field("apiKey") String apiKey,
            @Field("userId") String userId,
            @Field("domainId") String domainId,
            @Field("threadId") String threadId,
            @Field("parentPostId") String parentPostId,
            @Field("postId") String postId,
            @Field("type") String type,
            @Field("status") String status,
            @Field("observers") String observers);
}
