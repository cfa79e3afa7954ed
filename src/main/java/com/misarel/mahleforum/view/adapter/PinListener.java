/*
 * Handles the server's reply to a pin toggle on one row of the paginated thread list. It records
 * the adapter's status string when constructed. On a "Success" reply it sets the thread's pin flag
 * and pin icon, requesting a push notification only when a pin was applied. It then passes the
 * like, pin and plus-one counts from the reply's data object to the adapter, which writes them
 * into the row's count views. Errors are logged and otherwise ignored.
 */
package com.misarel.mahleforum.view.adapter;

import android.util.Log;
import android.view.View;

import com.misarel.mahleforum.R;
import com.misarel.mahleforum.presenter.PushNotificationPresenter;
import com.misarel.mahleforum.presenter.listener.LikePinListener;
import com.misarel.mahleforum.presenter.listener.PushNotificationListener;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Response;

class PinListener implements LikePinListener {
    final String userId;
    final String domainId;
    final String countryId;
    final PaginationAdapterLoading.UserViewHolder holder;
    final PaginationAdapterLoading adapter;
    final int position;
    final String status;

    PinListener(PaginationAdapterLoading paginationAdapterLoading, String userId, String domainId, String countryId, int position, PaginationAdapterLoading.UserViewHolder holder) {
        this.adapter = paginationAdapterLoading;
        this.userId = userId;
        this.domainId = domainId;
        this.countryId = countryId;
        this.position = position;
        // Recorded at construction, so a request started before another toggle still keeps its own
        // direction when its reply arrives.
        this.status = paginationAdapterLoading.status;
        this.holder = holder;

    }

    @Override
    public void success(Response<ResponseBody> response) {

        try {
            if (response.isSuccessful()) {
                // Reading the body consumes it. A null body or invalid JSON throws, and the catch
                // below leaves the row unchanged.
                JSONObject jsonObject = new JSONObject(response.body().string());

                // Any other status, or a non-2xx response, leaves the flag, the icon and the
                // counts as they were.
                if (jsonObject.getString("status").equalsIgnoreCase("Success")) {

                    // The direction follows the status captured when this request started ("Pined"
                    // means a pin was just applied).
                    if (status.equalsIgnoreCase("Pined")) {
                         // The notification result is not used; both of its callbacks do nothing.
                         new PushNotificationPresenter(adapter.threadFragment.iapiServiceInterface, new PushNotificationListener() {
                            @Override
                            public void scuccess() {

                            }

                            @Override
                            public void failure() {

                            }
                        }).PushNotificationFilters(userId, domainId, "pushmessage", countryId);
                        // The row index comes from when the request was made, so it must still
                        // match the same thread in adapter.threads.
                        adapter.threads.get(position).setPin_status(1);
                        holder.pin_image.setBackgroundResource(R.drawable.ic_thread_pin_select_svg);


                    } else {
                        adapter.threads.get(position).setPin_status(0);
                        holder.pin_image.setBackgroundResource(R.drawable.ic_thread_pin_unselect_svg);
                    }


                    // If the data object or any of the three keys is missing, the flag and icon
                    // are already updated but the counts and separator line are not.
                    JSONObject data_Object = jsonObject.getJSONObject("data");

                    String thread_like = data_Object.getString("thread_like");
                    String thread_pin = data_Object.getString("thread_pin");
                    String thread_plus_one = data_Object.getString("threadPlusOne");

                    // Logs the three count strings as received, before they are displayed.
                    Log.d("ForumApp", "pin like12 " + thread_like + " pin12 " + thread_pin+" threadPlusOne "+thread_plus_one);

                    holder.linearLayoutLikePinAboveLine.setVisibility(View.VISIBLE);

                    adapter.update_Like_Pin(thread_like, thread_pin, thread_plus_one, holder.like_count, holder.pin_count, holder.tvPlusOneCount);

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("ForumApp", "pin Exception " + e);

        }

    }

    @Override
    public void failure(Throwable t) {
        t.printStackTrace();
    }
}
