/*
 * Requests like and pin status for several kinds of content through the Retrofit service. Every
 * method passes the same fixed string literal as the first service argument. All methods report to
 * the single listener, so replies from requests running at the same time cannot be told apart from
 * the callback alone. Each request hands the raw ResponseBody Response of any HTTP status to
 * success, and parsing it is left to the listener.
 */
package com.misarel.mahleforum.presenter;

import com.misarel.mahleforum.network.IAPIServiceInterface;
import com.misarel.mahleforum.presenter.listener.LikePinListener;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LikePinPresenter {

    private IAPIServiceInterface iapiServiceInterface;
    private LikePinListener listener;


    public LikePinPresenter(    IAPIServiceInterface iapiServiceInterface, LikePinListener listener) {
        this.iapiServiceInterface = iapiServiceInterface;
        this.listener = listener;

    }

    /**
     * locationCode is an int here and is passed to the service as an int. The methods further down
     * take it as a String.
     */
    public void getLikeStatus(String platformId, String techId, String tpLikeId, String tpUserId, String rateType,
                              int locationCode, String plantCode, String isFrom){
        iapiServiceInterface.getLikePinStatus("dG9wZml4MTIz",platformId, techId, tpLikeId,
                tpUserId, rateType, locationCode, plantCode, isFrom).enqueue(new Callback<ResponseBody>() {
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

    /**
     * Builds exactly the same service call, with the same arguments, as getLikeStatus. Success is
     * reported the same way.
     */
    public void getPinStatus(String platformId, String techId, String tpLikeId, String tpUserId, String rateType,
                              int locationCode, String plantCode, String isFrom){
        iapiServiceInterface.getLikePinStatus("dG9wZml4MTIz",platformId, techId, tpLikeId,
                tpUserId, rateType, locationCode, plantCode, isFrom).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                listener.success(response);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    /**
     * tpUserId arrives as an int and is turned into its decimal text by concatenation before the
     * call. For example, 42 is sent as "42".
     */
    public void getLikePinStatusNew(String platformId, String techId, String tpLikeId, int tpUserId, String rateType,
                              String locationCode, String plantCode, String isFrom){
        iapiServiceInterface.getLikePinStatusNew("dG9wZml4MTIz",platformId, techId, tpLikeId,
                tpUserId+"", rateType, locationCode, plantCode, isFrom).enqueue(new Callback<ResponseBody>() {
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

    /**
     * Same int-to-text conversion of tpUserId as getLikePinStatusNew, but it goes to the parts
     * endpoint.
     */
    public void getPartsLikePinStatus(String platformId, String techId, String tpLikeId, int tpUserId, String rateType,
                                    String locationCode, String plantCode, String isFrom){
        iapiServiceInterface.getPartsLikePinStatus("dG9wZml4MTIz",platformId, techId, tpLikeId,
                tpUserId+"", rateType, locationCode, plantCode, isFrom).enqueue(new Callback<ResponseBody>() {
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

    /**
     * tpUserId is already a String here. Concatenating it with "" leaves it unchanged, except that
     * a null reference becomes the text "null".
     */
    public void getSibLikePinStatus(String platformId, String techId, String tpLikeId, String tpUserId, String rateType,
                                    String locationCode, String plantCode, String isFrom){
        iapiServiceInterface.getSibLikePinStatus("dG9wZml4MTIz",platformId, techId, tpLikeId,
                tpUserId+"", rateType, locationCode, plantCode, isFrom).enqueue(new Callback<ResponseBody>() {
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

    /**
     * This endpoint takes no isFrom argument. tpUserId is sent as decimal text, as in
     * getLikePinStatusNew.
     */
    public void articleLikePinStatus(String platformId, String techId, String tpLikeId, int tpUserId, String rateType,
                                    String locationCode, String plantCode){
        iapiServiceInterface.articleLikePinStatus("dG9wZml4MTIz",platformId, techId, tpLikeId,
                tpUserId+"", rateType, locationCode, plantCode).enqueue(new Callback<ResponseBody>() {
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
    /**
     * The argument order differs from the other methods. techId comes before tpUserId, and a fixed
     * "1" is inserted between tpUserId and tpLikeId. isEdited is forwarded as given.
     */
    public void gtsAddLikePins(String techId,String tpUserId,String tpLikeId,String locationCode, String plantCode, String isFrom, String isEdited) {
        iapiServiceInterface.gtsAddLikePins("dG9wZml4MTIz",techId, tpUserId, "1", tpLikeId, locationCode,
                plantCode, isFrom, isEdited).enqueue(new Callback<ResponseBody>() {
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


}
