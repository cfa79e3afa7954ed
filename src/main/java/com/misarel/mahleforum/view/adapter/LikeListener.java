/*
 * Handles the server's reply to a like toggle on one row of the paginated thread list. The
 * constructor records the adapter's status string, the row position and that row's view holder. On
 * a "Success" reply, success sets the thread's like flag and icon, sends a push notification
 * request when the action was a like, and then passes the refreshed like, pin and plus-one counts
 * to the adapter for display. Any exception on the way, such as a missing key or non-JSON text, is
 * only logged.
 */
package com.misarel.mahleforum.view.adapter;

import android.util.Log;
import android.view.View;

import com.misarel.mahleforum.R;
import com.misarel.mahleforum.model.response.ThreadModel;
import com.misarel.mahleforum.presenter.PushNotificationPresenter;
import com.misarel.mahleforum.presenter.listener.LikePinListener;
import com.misarel.mahleforum.presenter.listener.PushNotificationListener;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Response;

class LikeListener implements LikePinListener {
    final String userId;
    final String domainId;
    final String countryId;
    final PaginationAdapterLoading.UserViewHolder holder;
    final PaginationAdapterLoading adapter;
    final int position;
    final String status;

    LikeListener(PaginationAdapterLoading paginationAdapterLoading, String userId, String domainId, String countryId, int position, PaginationAdapterLoading.UserViewHolder holder) {
        this.adapter = paginationAdapterLoading;
        this.userId = userId;
        this.domainId = domainId;
        this.countryId = countryId;
        this.position = position;
        // The status is read once, here, so a later change to the adapter's shared status field
        // does not change how this reply is handled.
        this.status = paginationAdapterLoading.status;
        this.holder = holder;

    }

    @Override
    public void success(Response<ResponseBody> response) {
        try {
            if (response.isSuccessful()) {

                // A body can be read only once. A null body or text that is not JSON throws into
                // the catch below and leaves the row as it was.
                JSONObject jsonObject = new JSONObject(response.body().string());


                // Only a "Success" status, in any letter case, changes the row. Other statuses are
                // dropped without a log entry.
                if (jsonObject.getString("status").equalsIgnoreCase("Success")) {


                    // The direction comes from the status captured when this request started, not
                    // from the reply. "Liked" sends a push notification and sets like_status to 1;
                    // any other value sets it to 0.
                    if (status.equalsIgnoreCase("Liked")) {
                        // Both notification callbacks are empty, so whether the notification
                        // succeeds has no effect on this row.
                        new PushNotificationPresenter(adapter.threadFragment.iapiServiceInterface, new PushNotificationListener() {
                            @Override
                            public void scuccess() {

                            }

                            @Override
                            public void failure() {

                            }
                        }).PushNotificationFilters(userId, domainId, "pushmessage", countryId);
                        // position is the index recorded when the request started. It must still
                        // point at the same thread in adapter.threads when the reply arrives.
                        ThreadModel threadModel = adapter.threads.get(position);
                        threadModel.setLike_status(1);
                        holder.like_image.setBackgroundResource(R.drawable.ic_thread_like_select_svg);


                    } else {
                        adapter.threads.get(position).setLike_status(0);
                        holder.like_image.setBackgroundResource(R.drawable.ic_thread_like_unselect_svg);
                    }


                    // The counts are read after the flag and icon are set. If a key is missing
                    // here, the new flag stays but the separator line and counts are not updated.
                    JSONObject data_Object = jsonObject.getJSONObject("data");

                    String thread_like = data_Object.getString("thread_like");
                    String thread_pin = data_Object.getString("thread_pin");
                    String thread_plus_one = data_Object.getString("threadPlusOne");
                    holder.linearLayoutLikePinAboveLine.setVisibility(View.VISIBLE);
                    adapter.update_Like_Pin(thread_like,thread_pin,thread_plus_one,holder.like_count, holder.pin_count, holder.tvPlusOneCount);

                }
            }
        } catch (Exception e) {
            Log.d("ForumApp", "like Exception " +e );
            e.printStackTrace();
        }

    }

    @Override
    public void failure(Throwable t) {
        t.printStackTrace();
    }
}
