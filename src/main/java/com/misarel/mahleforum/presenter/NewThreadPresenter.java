/*
 * Wraps the new-thread and filter endpoints of IAPIServiceInterface. Each public method builds one
 * Retrofit Call, places the caller's values among fixed positional arguments, enqueues it and
 * reports the asynchronous outcome to one listener field. Each constructor stores the service plus
 * a single listener of a specific type and leaves the other listener fields null, so an instance
 * can only serve the methods that report to that listener; for example, one built with a
 * MakeFilterListener serves getMakeFilter. The fields are only set in constructors, so the request
 * methods keep no state between calls.
 */
package com.misarel.mahleforum.presenter;

import android.util.Log;

import com.misarel.mahleforum.model.response.common.CommonApiResponse;
import com.misarel.mahleforum.model.response.filter.SaveProductMatrixResponse;
import com.misarel.mahleforum.model.response.new_thread.AccountConfigV3Response;
import com.misarel.mahleforum.model.response.new_thread.ErrorCodeResponse;
import com.misarel.mahleforum.model.response.new_thread.GetRecentVinResponse;
import com.misarel.mahleforum.model.response.new_thread_v2.IndustryCategoryResponse;
import com.misarel.mahleforum.model.response.new_thread_v2.MakeFilterResponse;
import com.misarel.mahleforum.model.response.new_thread_v2.ModelResponse;
import com.misarel.mahleforum.model.response.new_thread_v2.ProdListResponse;
import com.misarel.mahleforum.model.response.new_thread_v2.ProdRegionsResponse;
import com.misarel.mahleforum.network.IAPIServiceInterface;
import com.misarel.mahleforum.presenter.listener.AccountConfigListener;
import com.misarel.mahleforum.presenter.listener.CommonApiListener;
import com.misarel.mahleforum.presenter.listener.CommonListener;
import com.misarel.mahleforum.presenter.listener.ErrorCodeListener;
import com.misarel.mahleforum.presenter.listener.MakeFilterListener;
import com.misarel.mahleforum.presenter.listener.ModelNetworkListener;
import com.misarel.mahleforum.presenter.listener.ModelSaveListener;
import com.misarel.mahleforum.presenter.listener.NewThreadCategoryListener;
import com.misarel.mahleforum.presenter.listener.ProdListMapingListener;
import com.misarel.mahleforum.presenter.listener.ProdRegionsListener;
import com.misarel.mahleforum.presenter.listener.RecentVinListener;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewThreadPresenter {

    /**
     * Set by every constructor and used by every request method to create its Call.
     */
    private IAPIServiceInterface iapiServiceInterface;
    /**
     * Receives results of both getCategory and getSubCategory, which share the
     * IndustryCategoryResponse type.
     */
    private NewThreadCategoryListener listener;
    private ProdListMapingListener prodListMapinglistener;
    private ProdRegionsListener prodRegionsListener;
    private MakeFilterListener makeFilterListener;
    private ModelNetworkListener modelNetworkListener;
    /**
     * From here on the listener fields have package-private access, unlike the private ones above;
     * each is still set only by its matching constructor.
     */
    CommonApiListener commonApiListener;
    RecentVinListener recentVinListener;
    AccountConfigListener accountConfigListener;
     /**
      * Shared by saveTagData and saveErrorCode, which both return a raw ResponseBody.
      */
     CommonListener commonListener;
    ErrorCodeListener errorCodeListener;
    /**
     * Receives the parsed reply of saveModelData.
     */
    ModelSaveListener modelSaveListener;


    /**
     * The constructors differ only in listener type, so the static type of the argument selects
     * which overload runs and therefore which single listener field is filled.
     */
    public NewThreadPresenter(IAPIServiceInterface iapiServiceInterface, NewThreadCategoryListener listener) {
        this.iapiServiceInterface = iapiServiceInterface;
        this.listener = listener;
    }

    public NewThreadPresenter(IAPIServiceInterface iapiServiceInterface, ProdListMapingListener listener) {
        this.iapiServiceInterface = iapiServiceInterface;
        this.prodListMapinglistener = listener;
    }

    public NewThreadPresenter(IAPIServiceInterface iapiServiceInterface, ProdRegionsListener listener) {
        this.iapiServiceInterface = iapiServiceInterface;
        this.prodRegionsListener = listener;
    }

    public NewThreadPresenter(IAPIServiceInterface iapiServiceInterface, MakeFilterListener listener) {
        this.iapiServiceInterface = iapiServiceInterface;
        this.makeFilterListener = listener;
    }

    public NewThreadPresenter(IAPIServiceInterface iapiServiceInterface, ModelNetworkListener listener) {
        this.iapiServiceInterface = iapiServiceInterface;
        this.modelNetworkListener = listener;
    }

    public NewThreadPresenter(IAPIServiceInterface iapiServiceInterface, AccountConfigListener listener) {
        this.iapiServiceInterface = iapiServiceInterface;
        this.accountConfigListener = listener;
    }

    public NewThreadPresenter(IAPIServiceInterface iapiServiceInterface, CommonApiListener listener) {
        this.iapiServiceInterface = iapiServiceInterface;
        this.commonApiListener = listener;
    }

    public NewThreadPresenter(IAPIServiceInterface iapiServiceInterface,  CommonListener listener) {
        this.iapiServiceInterface = iapiServiceInterface;
        this.commonListener = listener;
    }

    public NewThreadPresenter(IAPIServiceInterface iapiServiceInterface, RecentVinListener listener) {
        this.iapiServiceInterface = iapiServiceInterface;
        this.recentVinListener = listener;
    }

    public NewThreadPresenter(IAPIServiceInterface iapiServiceInterface, ErrorCodeListener listener) {
        this.iapiServiceInterface = iapiServiceInterface;
        this.errorCodeListener = listener;
    }

    public NewThreadPresenter(IAPIServiceInterface iapiServiceInterface, ModelSaveListener listener) {
        this.iapiServiceInterface = iapiServiceInterface;
        this.modelSaveListener = listener;
    }


    //getIndustryCategories
    public void getCategory(String IDList, String Language, String FilterFlags) {

        // Arguments are matched to the interface method's parameters by position alone. The
        // constant string, the blank strings and "25" in fifth place must therefore stay in their
        // slots, and the caller's IDList, Language and FilterFlags fill the last three.
        Call<IndustryCategoryResponse> call = iapiServiceInterface.getIndustryCategories(
                "dG9wZml4MTIz",
                "",
                "",
                "",
                "25",
                IDList,
                Language,
                FilterFlags);
        // enqueue returns at once and the request runs asynchronously, so this method finishes
        // before the listener is called.
        call.enqueue(new Callback<IndustryCategoryResponse>() {
            @Override
            public void onResponse(Call<IndustryCategoryResponse> call, Response<IndustryCategoryResponse> response) {
                // onResponse runs for every HTTP reply, including error statuses, so the whole
                // Response is forwarded and the listener must check isSuccessful and a possibly
                // null body itself. Exceptions thrown by the listener are caught and only printed.
                try {
                    listener.success(response);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<IndustryCategoryResponse> call, Throwable t) {
                // onFailure covers transport errors and exceptions while creating the request or
                // processing the response. It is not wrapped in try/catch, unlike onResponse.
                listener.failure(t);
            }
        });
    }

    public void getSubCategory(String IDList, String Language, String SearchText, String ThreadIds, String FilterFlags) {

        // Uses the same fixed slots as getCategory except that the third is "0" instead of blank.
        // SearchText and ThreadIds are inserted between Language and FilterFlags.
        Call<IndustryCategoryResponse> call = iapiServiceInterface.getIndustrySubCategories(
                "dG9wZml4MTIz",
                "",
                "0",
                "",
                "25",
                IDList,
                Language,
                SearchText,
                ThreadIds,
                FilterFlags);
        // Results go to the same listener as getCategory's, with the same handling of exceptions
        // thrown by the listener.
        call.enqueue(new Callback<IndustryCategoryResponse>() {
            @Override
            public void onResponse(Call<IndustryCategoryResponse> call, Response<IndustryCategoryResponse> response) {
                try {

                    listener.success(response);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<IndustryCategoryResponse> call, Throwable t) {
                listener.failure(t);
            }
        });

    }

    public void getProdListMaping(String costumerStreams, String threadCategories, String searchText, String toCustsemerIds, String userIds, String VINNumbers, String searchTagValue) {
        // The caller's values are reordered for the service call. searchTagValue takes the fourth
        // slot ahead of the fixed "25", followed by threadCategories, searchText, toCustsemerIds,
        // costumerStreams, two blank strings, userIds and VINNumbers.
        Call<ProdListResponse> call = iapiServiceInterface.getProdListMaping(
                "dG9wZml4MTIz",
                "",
                "0",
                searchTagValue,
                "25",
                threadCategories,
                searchText,
                toCustsemerIds,
                costumerStreams,
                "",
                "",
                userIds,
                VINNumbers);
        // Same callback pattern as getCategory, but reporting the raw Response to
        // prodListMapinglistener.
        call.enqueue(new Callback<ProdListResponse>() {
            @Override
            public void onResponse(Call<ProdListResponse> call, Response<ProdListResponse> response) {
                try {
                    prodListMapinglistener.success(response);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ProdListResponse> call, Throwable t) {
                prodListMapinglistener.failure(t);

            }
        });

    }


    public void prodRegions(String customerStreams, String threadCategories, String productIds, String productAreas, String fromCustomerIds) {
        // productAreas is sent first among the caller's values, then customerStreams, productIds
        // and threadCategories, which differs from this method's parameter order. Two blank
        // strings precede fromCustomerIds at the end.
        Call<ProdRegionsResponse> call = iapiServiceInterface.prodRegions(
                "dG9wZml4MTIz",
                "",
                "0",
                "",
                "25",
                productAreas,
                customerStreams,
                productIds,
                threadCategories,
                "",
                "",
                fromCustomerIds);
        // Any HTTP reply goes to prodRegionsListener as a whole Response, and exceptions thrown by
        // the listener are printed rather than propagated.
        call.enqueue(new Callback<ProdRegionsResponse>() {
            @Override
            public void onResponse(Call<ProdRegionsResponse> call, Response<ProdRegionsResponse> response) {
                try {
                    prodRegionsListener.success(response);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ProdRegionsResponse> call, Throwable t) {
                prodRegionsListener.failure(t);
            }
        });

    }


    public void getMakeFilter(String fromCustomerId, String toCustomerId, String threadCategories, String userIds) {
        // There is no "25" slot in this call. Three blank strings follow the constant, then
        // threadCategories, fromCustomerId and toCustomerId, two more blanks and userIds.
        Call<MakeFilterResponse> call = iapiServiceInterface.getMakeFilter(
                "dG9wZml4MTIz",
                "",
                "",
                "",
                threadCategories,
                fromCustomerId,
                toCustomerId,
                "",
                "",
                userIds);

        // Reports to makeFilterListener with the raw Response for any status.
        call.enqueue(new Callback<MakeFilterResponse>() {
            @Override
            public void onResponse(Call<MakeFilterResponse> call, Response<MakeFilterResponse> response) {
                try {
                    makeFilterListener.success(response);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<MakeFilterResponse> call, Throwable t) {
                makeFilterListener.failure(t);

            }
        });
    }

    public void getModelNetwork(String fromCustomerId, String toCustomerId, String threadCategories, String dealerGroups, String searchText, String productIds, String productAreas, String programNames, String userIds) {
        // fromCustomerId is the second argument and userIds the fifth, ahead of dealerGroups. The
        // caller's nine values are interleaved with the constant and two blank strings, so any
        // change in order must match the interface declaration.
        Call<ModelResponse> call = iapiServiceInterface.getModelNetwork(
                "dG9wZml4MTIz",
                fromCustomerId,
                "",
                "",
                userIds,
                dealerGroups,
                toCustomerId,
                threadCategories,
                searchText,
                productIds,
                productAreas,
                programNames
        );
        call.enqueue(new Callback<ModelResponse>() {
            @Override
            public void onResponse(Call<ModelResponse> call, Response<ModelResponse> response) {
                try {
                    // Exceptions thrown by the listener are printed and swallowed, as in the
                    // methods above.
                    modelNetworkListener.success(response);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<ModelResponse> call, Throwable t) {
                modelNetworkListener.failure(t);

            }
        });

    }

    // New Thread API's
    public void getAccountConfigUpdatedV3(String userId, String accountId, int flag, int projectId, int wsId, String orderBy, String fields, String ext, String languageId, String ClientDeviceServiceToken, int projectStageId, int languageRefId) {
        // Every caller value, including the int ones, is passed straight through in this method's
        // parameter order after the constant.
        Call<AccountConfigV3Response> call = iapiServiceInterface.accountConfigUpdatedV3(
                "dG9wZml4MTIz",
                userId,
                accountId,
                flag,
                projectId,
                wsId,
                orderBy,
                fields,
                ext,
                languageId,
                ClientDeviceServiceToken,
                projectStageId,
                languageRefId
        );
        call.enqueue(new Callback<AccountConfigV3Response>() {
            @Override
            public void onResponse(Call<AccountConfigV3Response> call, Response<AccountConfigV3Response> response) {
                // Only the body is forwarded, so for a non-2xx reply the listener receives null
                // and never sees the status. There is no try/catch here, so an exception thrown by
                // the listener is not caught in this callback.
                accountConfigListener.success(response.body());

            }

            @Override
            public void onFailure(Call<AccountConfigV3Response> call, Throwable t) {
                accountConfigListener.failure(t);

            }
        });

    }

    /**
     * Chooses one of four service methods by comparing ApiName case-insensitively with fixed
     * paths, so "FORUM/GETTHREADCATEGORY" also selects getThreadCategory. All four paths return
     * CommonApiResponse to commonApiListener. A null ApiName throws at the first comparison, and
     * the outer catch logs it.
     */
    public void getCommonApiData(String ApiName, String UserId, String Fields, int AppId, int ndx, String FileId, String filter, int pageNo) {
        try {
            // Stays null when no branch matches. The null check below then skips the request, and
            // no listener method is called.
            Call<CommonApiResponse> call=null;
            if(ApiName.equalsIgnoreCase("forum/GetworkstreamsList")){
                call = iapiServiceInterface.getWorkstreamsList(
                        "dG9wZml4MTIz",
                        UserId,
                        Fields,
                        AppId,
                        ndx,
                        FileId,
                        pageNo
                );
            }
            else if(ApiName.equalsIgnoreCase("forum/GetThreadCategory")){
                // Of the four branches, only this one and CommonAttributeValues send filter. Here
                // it comes after pageNo, while CommonAttributeValues places it between FileId and
                // pageNo.
                call = iapiServiceInterface.getThreadCategory(
                        "dG9wZml4MTIz",
                        UserId,
                        Fields,
                        AppId,
                        ndx,
                        FileId,
                        pageNo,
                        filter
                );
            }
            else if(ApiName.equalsIgnoreCase("forum/SystemSelections")){
                call = iapiServiceInterface.systemSelections(
                        "dG9wZml4MTIz",
                        UserId,
                        Fields,
                        AppId,
                        ndx,
                        FileId,
                        pageNo
                );
            }
            else if(ApiName.equalsIgnoreCase("forum/CommonAttributeValues")){
                call = iapiServiceInterface.getCommonAttributeValues(
                        "dG9wZml4MTIz",
                        UserId,
                        Fields,
                        AppId,
                        ndx,
                        FileId,filter,
                        pageNo
                );
            }
            // Unknown API names are ignored
            if (call != null) {
                call.enqueue(new Callback<CommonApiResponse>() {
                    @Override
                    public void onResponse(Call<CommonApiResponse> call, Response<CommonApiResponse> response) {
                        // The body is forwarded without checking isSuccessful, so the listener can
                        // receive null for an error reply.
                        commonApiListener.success(response.body());
                    }

                    @Override
                    public void onFailure(Call<CommonApiResponse> call, Throwable t) {
                        commonApiListener.failure(t);

                    }
                });
            }
        } catch (Exception ex) {
            // Catches exceptions raised while choosing, building or enqueuing the call and logs
            // them under the ForumApp tag. Listener exceptions happen later in the callback and
            // are outside this try.
            ex.printStackTrace();
            Log.e("ForumApp", "getCommonApiData Exception "+ex);
        }
    }

    public void saveTagData(String tagId, String customerIds, String threadId, String UserId, String Fields, String filter, String RefId) {
        // All seven caller values pass through in order after the constant.
        Call<ResponseBody> call = iapiServiceInterface.saveProdTags(
                "dG9wZml4MTIz",
                tagId,
                customerIds,
                threadId,
                UserId,
                Fields,
                filter,
                RefId
        );

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Only 2xx replies reach success. Another status calls neither success nor
                // failure, so the caller gets no callback for it.
                if(response.isSuccessful()){
                    commonListener.success(response);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // CommonListener.failure takes no argument, so the Throwable is not passed on.
                commonListener.failure();
            }
        });
    }

    public void saveModelData(String productId, String productArea, String UserId, String Fields, String filter) {
        // Apart from the constant, fixed values fill the fourth to sixth slots (a blank string, 0
        // and 10) and the last slot (1). The caller supplies productId, productArea, UserId,
        // Fields and filter in between.
        Call<SaveProductMatrixResponse> call = iapiServiceInterface.saveProductMatrixModel(
                "dG9wZml4MTIz",
                productId,
                productArea,
                "",
                0,
                10,
                UserId,
                Fields,
                filter,
                1
        );

        call.enqueue(new Callback<SaveProductMatrixResponse>() {
            @Override
            public void onResponse(Call<SaveProductMatrixResponse> call, Response<SaveProductMatrixResponse> response) {
                // As in saveTagData, a non-2xx reply produces no callback. A 2xx reply forwards
                // its parsed body.
                if(response.isSuccessful()){
                    modelSaveListener.success(response.body());
                }
            }

            @Override
            public void onFailure(Call<SaveProductMatrixResponse> call, Throwable t) {
                modelSaveListener.failure(t);
            }
        });
    }

    public void getRecentVin(String ApiName, String UserId, String Fields, int AppId, int ndx, String FileId, int pageNo) {
        try {
            Call<GetRecentVinResponse> call=null;
            // The caller's values follow the constant in parameter order.
            call = iapiServiceInterface.getRecentVin(
                    "dG9wZml4MTIz",
                    UserId,
                    Fields,
                    AppId,
                    ndx,
                    FileId,
                    pageNo
            );
            call.enqueue(new Callback<GetRecentVinResponse>() {
                @Override
                public void onResponse(Call<GetRecentVinResponse> call, Response<GetRecentVinResponse> response) {
                    // The body, which may be null on an error status, is forwarded without a
                    // status check.
                    recentVinListener.success(response.body());
                }

                @Override
                public void onFailure(Call<GetRecentVinResponse> call, Throwable t) {
                    recentVinListener.failure(t);

                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
            Log.e("ForumApp", "getCommonApiData Exception "+ex);
        }
    }

    public void getErrorCodes(String apiName, String userId, String fields, int appId, int pageNo, String filter, int pageSize ) {
        try {
            Call<ErrorCodeResponse> call=null;
            // pageNo comes before filter and pageSize in this call.
            call = iapiServiceInterface.errorCodes(
                    "dG9wZml4MTIz",
                    userId,
                    fields,
                    appId,
                    pageNo,
                    filter,
                    pageSize

            );
            call.enqueue(new Callback<ErrorCodeResponse>() {
                @Override
                public void onResponse(Call<ErrorCodeResponse> call, Response<ErrorCodeResponse> response) {
                    // As in getRecentVin, the listener receives the body for any status and must
                    // handle null.
                    errorCodeListener.success(response.body());
                }

                @Override
                public void onFailure(Call<ErrorCodeResponse> call, Throwable t) {
                    errorCodeListener.failure(t);

                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
            Log.e("ForumApp", "getCommonApiData Exception "+ex);
        }
    }

    public void saveErrorCode(String productId, String description, String userId, String fields, String filter) {
        // A fixed 1 is appended after the caller's five values.
        Call<ResponseBody> call = iapiServiceInterface.saveErrorCode (
                "dG9wZml4MTIz",
                productId,
                description,
                userId,
                fields,
                filter,
                1
        );

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Like saveTagData, this reports to commonListener and makes no callback for a
                // non-2xx reply.
                if(response.isSuccessful()){
                    commonListener.success(response);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                commonListener.failure();
            }
        });
    }

    public void getCommonApiData2(Map<String, String> postParamMap) {
        Call<CommonApiResponse> call=null;

        // Uses a getThreadCategory overload that takes the caller's map, so the entries of
        // postParamMap replace the positional arguments and the constant used by the other calls.
        call = iapiServiceInterface.getThreadCategory(postParamMap);
        call.enqueue(new Callback<CommonApiResponse>() {
            @Override
            public void onResponse(Call<CommonApiResponse> call, Response<CommonApiResponse> response) {
                // Unlike getCommonApiData, a non-2xx reply is dropped here rather than forwarded
                // as a null body.
                if(response.isSuccessful()){
                    commonApiListener.success(response.body());
                }

            }

            @Override
            public void onFailure(Call<CommonApiResponse> call, Throwable t) {
                commonApiListener.failure(t);

            }
        });

    }
}
