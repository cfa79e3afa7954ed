/*
 * Sends thread-filter requests through the Retrofit service interface and hands the results back
 * through listener callbacks. Each constructor stores the service plus one of three listener types
 * and leaves the other two null. An instance therefore serves only the methods that report to that
 * listener: getFilterValues reports to ThreadFilterListener, getUserSelectedFilterThread to
 * ThreadFilterUserSelectedListener, and getAllThreadWithFilter to ThreadWithFilterListener. The
 * two insert methods report to no listener. Every request is started with enqueue, so results
 * arrive later through the callback and nothing is returned to the caller.
 */
package com.misarel.mahleforum.presenter;

import com.misarel.mahleforum.model.response.filter.FilterBaseResponse;
import com.misarel.mahleforum.model.response.filter.ThreadUserSelectedFilterResponse;
import com.misarel.mahleforum.network.IAPIServiceInterface;
import com.misarel.mahleforum.presenter.listener.ThreadFilterListener;
import com.misarel.mahleforum.presenter.listener.ThreadFilterUserSelectedListener;
import com.misarel.mahleforum.presenter.listener.ThreadWithFilterListener;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ThreadFilterPresenter {

    /**
     * Only one of these three listeners is non-null in a given instance, and the constructor that
     * was used decides which one.
     */
    ThreadFilterListener listener;
    ThreadFilterUserSelectedListener userSelectedListener;
    ThreadWithFilterListener threadWithFilterListener;

    private IAPIServiceInterface iapiServiceInterface;
    public ThreadFilterPresenter(IAPIServiceInterface iapiServiceInterface, ThreadFilterListener listener){
        this.iapiServiceInterface = iapiServiceInterface;
        this.listener = listener;
    }

    public ThreadFilterPresenter(IAPIServiceInterface iapiServiceInterface, ThreadFilterUserSelectedListener userSelectedListener){
        this.iapiServiceInterface = iapiServiceInterface;
        this.userSelectedListener = userSelectedListener;
    }


    public ThreadFilterPresenter(IAPIServiceInterface iapiServiceInterface, ThreadWithFilterListener threadWithFilterListener){
        this.iapiServiceInterface = iapiServiceInterface;
        this.threadWithFilterListener = threadWithFilterListener;
    }

    /**
     * Fetches the filter options; the three empty strings are fixed positional arguments of
     * postFilterResponse. A successful HTTP status passes the parsed body to listener.success, and
     * a transport failure passes the Throwable to listener.failure.
     */
    public void getFilterValues(String userId,String forumId,String categoryId) {
        iapiServiceInterface.postFilterResponse("dG9wZml4MTIz",userId,forumId,"","","",categoryId).enqueue(new Callback<FilterBaseResponse>() {

            @Override
            public void onResponse(Call<FilterBaseResponse> call, Response<FilterBaseResponse> response) {
                if (response.isSuccessful()) {
                    listener.success(response.body());
                } else {
                    response.errorBody();
                }
            }

            @Override
            public void onFailure(Call<FilterBaseResponse> call, Throwable t) {
                listener.failure(t);
            }
        });
    }


    /**
     * A successful status delivers the parsed body to userSelectedListener, so this method needs
     * the ThreadFilterUserSelectedListener constructor.
     */
    public void getUserSelectedFilterThread(String userId, String forumId, String categoryId) {
        iapiServiceInterface.getUserSelectedItems("dG9wZml4MTIz",userId, forumId,categoryId).enqueue(new Callback<ThreadUserSelectedFilterResponse>() {

            @Override
            public void onResponse(Call<ThreadUserSelectedFilterResponse> call, Response<ThreadUserSelectedFilterResponse> response) {
                if (response.isSuccessful()) {
                    userSelectedListener.success(response.body());

                }
            }

            @Override
            public void onFailure(Call<ThreadUserSelectedFilterResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Chooses the endpoint by the first filter entry. JSONArray.isNull(0) is true both for an
     * empty array and for a JSON null at index 0, so [] sends the literal "clear" and no forumId,
     * while ["5"] sends the whole array together with forumId. A null filter throws before any
     * request is made.
     */
    public void postInsertThreadFilter(String userId, JSONArray filter, String forumId,String categoryId,String fromCatArray,String threadPinCount) {
        if(filter.isNull(0)) {
            iapiServiceInterface.postInsertValueResponseWithoutfilter("dG9wZml4MTIz",userId, "clear", categoryId,fromCatArray,threadPinCount).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    response.isSuccessful();
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {

                }
            });
        }else{
            iapiServiceInterface.postInsertValueResponse("dG9wZml4MTIz",userId, filter, forumId,categoryId,fromCatArray,threadPinCount).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    response.isSuccessful();
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {

                }
            });
        }


    }

    /**
     * Posts the insert with no filter argument at all, unlike postInsertThreadFilter, and does not
     * inspect the reply.
     */
    public void postInsertThreadFilterNull(String userId, String forumId, String categoryId, String fromCatArray) {
        iapiServiceInterface.postInsertValueResponseNull("dG9wZml4MTIz",userId, forumId,categoryId,fromCatArray).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                response.isSuccessful();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });

    }

    /**
     * Builds the default getAllThread call first, then replaces it with getAllThreadApi when
     * forumAsThread is 2 or selfGroup is "3" or "4" (ignoring case). Only the chosen call is
     * enqueued, because a Retrofit Call sends nothing until it is executed. Example:
     * forumAsThread=1 and selfGroup="4" take getAllThreadApi, which uses from_date, forumId, both
     * request bodies, the paging values and the tag, scheme and role values. The default path uses
     * countryId and region instead.
     */
    public void getAllThreadWithFilter(String userId, String pageIndex, String pageSize, String key, String from_date, JSONArray filter, String cat_ids, String sortType, String sortColumn, JSONArray countryId, String forumId,String region,RequestBody multipartBodyMulti,RequestBody multipartBodyNon,int forumAsThread,String selfGroup,int pageNo,int page_limit,String tag_id,int selected_scheme_id,int communityRole,String thread_ids) {

        Call<ResponseBody> call=iapiServiceInterface.getAllThread("dG9wZml4MTIz",userId,pageIndex,pageSize,key, filter,cat_ids,sortType,sortColumn,countryId,region,thread_ids);

        // The || short-circuits: when forumAsThread is 2, selfGroup is never read. In every other
        // case a null selfGroup throws a NullPointerException.
        if(forumAsThread==2||selfGroup.equalsIgnoreCase("3")||selfGroup.equalsIgnoreCase("4")) {
             call=iapiServiceInterface.getAllThreadApi("dG9wZml4MTIz",userId,pageIndex,pageSize,key, from_date, filter,cat_ids,sortType,multipartBodyMulti,forumId,multipartBodyNon,pageNo,page_limit,tag_id,selected_scheme_id,communityRole,thread_ids);
        }

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The raw Response is passed on whatever its status code, so the listener must
                // check isSuccessful itself before reading the body.
                threadWithFilterListener.success(response);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                threadWithFilterListener.failure(t);
            }
        });
    }
}
