/*
 * Wraps the main service's thread calls: loading a thread, its vehicle images, charts, user lists
 * and interface/program/OS choices, updating a thread, deleting attachments and media, and
 * duplicate checks. Each of the six constructors stores the service plus one listener type and
 * leaves the other listener fields null, so an instance may only run methods that report to the
 * listener it was built with. Requests are enqueued, and results come back on Retrofit callbacks.
 * Several methods share the ThreadDetailValueListener, and updateThread chains into deleteThread
 * once the server returns the new post id.
 */
package com.misarel.mahleforum.presenter;

import com.misarel.mahleforum.model.response.MyThreads.ThreadChartResponse;
import com.misarel.mahleforum.model.response.ThreadDetail.GetAllUsersAccountResponse;
import com.misarel.mahleforum.model.response.ThreadInterfaceProgOsResponse;
import com.misarel.mahleforum.model.response.createThread.Data;
import com.misarel.mahleforum.network.IAPIServiceInterface;
import com.misarel.mahleforum.presenter.listener.CommonListener;
import com.misarel.mahleforum.presenter.listener.ThreadChartListener;
import com.misarel.mahleforum.presenter.listener.ThreadDetailUserListListener;
import com.misarel.mahleforum.presenter.listener.ThreadDetailValueListener;
import com.misarel.mahleforum.presenter.listener.ThreadInterfaceProgOsListener;
import com.misarel.mahleforum.presenter.listener.ThreadUpdateListner;

import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ThreadDetailValuePresenter {

    private IAPIServiceInterface iapiServiceInterface;

    /**
     * Shared by getThreadDetailValue, getVehicleImage, getAwsVideoJobStatus, sendBulkPushFromApp,
     * getSimilarThreadCount and findDuplicateThreads, which all deliver the raw Response through
     * the same success method.
     */
    private ThreadDetailValueListener listener;

    private ThreadChartListener threadChartListener;

    /**
     * Set by the constructor taking a CommonListener; only deleteMediaInfo reports here.
     */
    private CommonListener commonListener;

    private ThreadDetailUserListListener threadDetailUserListListener;

    private ThreadUpdateListner threadUpdateListner;

    private ThreadInterfaceProgOsListener threadInterfaceProgOsListener;

    public ThreadDetailValuePresenter(IAPIServiceInterface iapiServiceInterface, ThreadDetailValueListener listener) {
        this.iapiServiceInterface = iapiServiceInterface;
        this.listener = listener;
    }

    public ThreadDetailValuePresenter(IAPIServiceInterface iapiServiceInterface, ThreadUpdateListner threadUpdateListner) {
        this.iapiServiceInterface = iapiServiceInterface;
        this.threadUpdateListner = threadUpdateListner;
    }

    public ThreadDetailValuePresenter(IAPIServiceInterface iapiServiceInterface, ThreadInterfaceProgOsListener threadInterfaceProgOsListener) {
        this.iapiServiceInterface = iapiServiceInterface;
        this.threadInterfaceProgOsListener = threadInterfaceProgOsListener;
    }

    public ThreadDetailValuePresenter(IAPIServiceInterface iapiServiceInterface, ThreadDetailUserListListener threadDetailUserListListener) {
        this.iapiServiceInterface = iapiServiceInterface;
        this.threadDetailUserListListener = threadDetailUserListListener;
    }

    public ThreadDetailValuePresenter(IAPIServiceInterface iapiServiceInterface, ThreadChartListener threadChartListener) {
        this.iapiServiceInterface = iapiServiceInterface;
        this.threadChartListener = threadChartListener;
    }

    public ThreadDetailValuePresenter(IAPIServiceInterface iapiServiceInterface, CommonListener commonListener) {
        this.iapiServiceInterface = iapiServiceInterface;
        this.commonListener = commonListener;
    }

    public void getThreadDetailValue(String userId, String domainId, String postId, int installedVersion, String editRequest,String countryId) {

        // Building a Retrofit Call sends nothing until enqueue, so this default call costs no
        // request when it is replaced below.
        Call<ResponseBody> call = iapiServiceInterface.getUniqueThreadDetails("dG9wZml4MTIz",userId, domainId, postId,countryId);
        // editRequest is read only when installedVersion is not 2, and it must then be non-null.
        // Either condition switches to getUniqueThreadDetailsApi: version 2 with "1", or version 1
        // with "2", both take it, while version 1 with "0" keeps the default.
        if (installedVersion == 2 || editRequest.equalsIgnoreCase("2")) {
            call = iapiServiceInterface.getUniqueThreadDetailsApi("dG9wZml4MTIz",userId, domainId, postId,countryId);
        }
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The whole Response is passed on without a status check, so the listener must
                // inspect the code and read the body itself.
                listener.success(response);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                listener.failure(t);
            }
        });
    }

    public void deleteThread(String threadId, String domainId,String postId,String countryId){
        // Arguments are forwarded as threadId, postId, domainId, which is not the order of this
        // method's own parameters. Both callbacks are empty, so neither the outcome nor a failure
        // is reported.
        iapiServiceInterface.deleteAttachments("dG9wZml4MTIz",threadId, postId, domainId,countryId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    public void deleteMediaInfo(String userId, String domainId,String postId,String key,String countryId,List<String> checkImageSource){
        // Collects the image sources into one JSON array string: a list of "a.jpg" and "b.jpg"
        // becomes ["a.jpg","b.jpg"], and an empty list becomes [].
        JSONArray jsonArray = new JSONArray();
        for(int i=0;i<checkImageSource.size();i++){
            jsonArray.put(checkImageSource.get(i));
        }
        String value = jsonArray.toString();
        iapiServiceInterface.deleteMediaInfo("dG9wZml4MTIz",userId, domainId,postId,value,key,countryId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // This is called for any HTTP status. failure takes no argument, so the cause of a
                // transport error is not passed on.
                commonListener.success(response);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                commonListener.failure();
            }
        });
    }

    public void getVehicleImage(String postId, String domainId, String userId, String vehicleModel,String vehicleType,int vehicleCategory,String voilationID,String appVersion,String countryId) {
        Call<ResponseBody> call;
        // For type "5", the fixed device string fills the slot that otherwise holds postId, and
        // postId moves into the slot that otherwise holds vehicleModel, so vehicleModel is not
        // sent. Example: type "5" with category 2 calls showThreadBase with the device string and
        // postId; type "3" with category 1 calls getVehicleImages with postId and vehicleModel.
        if (vehicleType.equalsIgnoreCase("5")) {
            String device = "TVS";
            call = iapiServiceInterface.getVehicleImages("dG9wZml4MTIz",device, domainId, userId, postId, vehicleType,voilationID,countryId);
            // Category 2 swaps to showThreadBase, which also takes appVersion; any other category
            // keeps getVehicleImages.
            if (vehicleCategory == 2) {
                call = iapiServiceInterface.showThreadBase("dG9wZml4MTIz",device, domainId, userId, postId, vehicleType,voilationID,appVersion,countryId);
            }
        } else {
            call = iapiServiceInterface.getVehicleImages("dG9wZml4MTIz",postId, domainId, userId, vehicleModel, vehicleType,voilationID,countryId);
            if (vehicleCategory == 2) {
                call = iapiServiceInterface.showThreadBase("dG9wZml4MTIz",postId, domainId, userId, vehicleModel, vehicleType,voilationID,appVersion,countryId);
            }
        }
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                listener.success(response);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                listener.failure(t);
            }
        });
    }

    public void updateThread(HashMap<String, String> map,String threadId,String domainId,String countryId) {
        // The map is the whole request. threadId, domainId and countryId are not sent with it and
        // serve only the follow-up deleteThread call.
        iapiServiceInterface.updateThreadResponse(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Non-2xx answers are dropped here: neither success nor failure of
                        // threadUpdateListner is called.
                        if (response.isSuccessful()) {

                            try {
                                // Expects a JSON body with data.post_id. A parse error or missing
                                // key is printed and then reported to threadUpdateListner.failure.
                                JSONObject response1 = new JSONObject(response.body().string());
                                JSONObject jsonObject = response1.getJSONObject("data");
                                Data createThreadResponse = new Data();
                                createThreadResponse.setPostId(jsonObject.getString("post_id"));
                                // Uses the post id just returned, not one from the caller, as
                                // deleteThread's postId. That request is only enqueued, so success
                                // below is reported without waiting for it and whatever its
                                // outcome.
                                deleteThread(threadId,domainId,createThreadResponse.getPostId(),countryId);

                                threadUpdateListner.success(createThreadResponse.getPostId());

                            } catch (Exception e) {
                                e.printStackTrace();
                                threadUpdateListner.failure(e);
                            }

                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        threadUpdateListner.failure(t);
                    }
                });
    }

    // Does nothing.
    public void updateThreadValues(String accessToken, String domainId, String year, String model, String title, JSONArray groupId, String version, JSONArray jsonArrayMedia, String threadAudience, String vehicleType, String vehicleNumber, String vehicleYear, JSONArray tagArray, String vehicleModel, String vehicleBrand, String description, String userId, String postId, String countryId, String interfaceId, String programId, String osId, String deviceId, String appVersion){

    }

    public void getInterfaceDevice(String userId, String domainId,String countryId){
        iapiServiceInterface.getInterfaceDevice("dG9wZml4MTIz",userId,domainId,countryId).enqueue(new Callback<ThreadInterfaceProgOsResponse>() {
            @Override
            public void onResponse(Call<ThreadInterfaceProgOsResponse> call, Response<ThreadInterfaceProgOsResponse> response) {
                // Only 2xx bodies reach success; any other status produces no callback.
                if(response.isSuccessful()){
                    threadInterfaceProgOsListener.success(response.body());
                }
            }

            @Override
            public void onFailure(Call<ThreadInterfaceProgOsResponse> call, Throwable t) {
                threadInterfaceProgOsListener.failure(t);
            }
        });
    }

    public void getAllUsersAccount(String accountId, String searchBy, String durationType, String viewType,String accessToken) {
        // accessToken is sent last, after the fixed string and the four filters. The result goes
        // to threadDetailUserListListener, which only the constructor taking that listener sets.
        iapiServiceInterface.getAllUsersAccount("dG9wZml4MTIz",accountId, searchBy, durationType, viewType, accessToken)
                .enqueue(new Callback<GetAllUsersAccountResponse>() {
                    @Override
                    public void onResponse(Call<GetAllUsersAccountResponse> call, Response<GetAllUsersAccountResponse> response) {
                        if (response.isSuccessful()) {
                            threadDetailUserListListener.success(response.body());
                        }
                    }

                    @Override
                    public void onFailure(Call<GetAllUsersAccountResponse> call, Throwable t) {
                        threadDetailUserListListener.failure(t);
                    }
                });

    }

    /**
     * Reports a 2xx answer to listener's success, and any other status to its failure.
     */
    public void getAwsVideoJobStatus(String accountId, String searchBy,String threadID,String groupID) {
        iapiServiceInterface.getAwsVideoJobStatus("dG9wZml4MTIz",accountId, searchBy,threadID,groupID)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response.isSuccessful()) {
                            listener.success(response);
                        } else {
                            // A 404 answer with message "Not Found", for example, is reported as
                            // an Exception whose message is "HTTP 404 Not Found".
                            listener.failure(new Exception("HTTP " + response.code() + " " + response.message()));
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        listener.failure(t);
                    }
                });
    }

    public void sendBulkPushFromApp(String accountId, String searchBy,String threadID,String groupID,int type,String domainId) {
        iapiServiceInterface.sendBulkPushFromApp("dG9wZml4MTIz",accountId, searchBy,threadID,groupID,type,domainId)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Unlike getAwsVideoJobStatus, a non-2xx answer here is dropped rather
                        // than turned into a failure.
                        if (response.isSuccessful()) {
                            listener.success(response);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        listener.failure(t);
                    }
                });
    }

    public void getThreadCharts(String accessToken, String domainId, int threadDetailType, String userId) {
        iapiServiceInterface.getThreadCharts("dG9wZml4MTIz",accessToken, domainId, threadDetailType, userId)
                .enqueue(new Callback<ThreadChartResponse>() {
                    @Override
                    public void onResponse(Call<ThreadChartResponse> call, Response<ThreadChartResponse> response) {
                        if (response.isSuccessful()) {
                            threadChartListener.success(response.body());
                        }
                    }

                    @Override
                    public void onFailure(Call<ThreadChartResponse> call, Throwable t) {
                        // failure takes no argument, so the Throwable t is not passed on.
                        threadChartListener.failure();
                    }
                });
    }

    public void getSimilarThreadCount(String accessToken, String domainId, String title,String country ,String description) {
        iapiServiceInterface.getSimilarThreadCount("dG9wZml4MTIz",accessToken, domainId, title,country,description)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // This result arrives as a raw Response on the same success method used by
                        // getThreadDetailValue and findDuplicateThreads, with nothing in the
                        // callback marking which request it answers.
                        if (response.isSuccessful()) {
                            listener.success(response);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        listener.failure(t);
                    }
                });
    }

    public void findDuplicateThreads(String accessToken, String domainId, String mUserId, String mTitle, String mDescription,String mCountry) {
        // Caller values are forwarded in order after the fixed string; as in sendBulkPushFromApp,
        // a non-2xx answer is dropped.
        iapiServiceInterface.findDuplicateThreads("dG9wZml4MTIz",accessToken, domainId, mUserId, mTitle, mDescription,mCountry)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response.isSuccessful()) {
                            listener.success(response);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        listener.failure(t);
                    }
                });
    }

}
