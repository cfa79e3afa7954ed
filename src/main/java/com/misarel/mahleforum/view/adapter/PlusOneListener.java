/*
 * Handles the server's reply to a plus-one toggle on one row of the paginated thread list. It
 * follows the same steps as the like and pin handlers, with its own status value and icons: it
 * checks for a "Success" reply, sets the thread's plus-one flag and icon, and sends a push
 * notification only when plus-one was applied. It then passes the like, pin and plus-one counts
 * from the reply to the adapter's shared count-updating method. Exceptions are only printed.
 */
package com.misarel.mahleforum.view.adapter;

import android.view.View;

import com.misarel.mahleforum.R;
import com.misarel.mahleforum.model.response.ThreadModel;
import com.misarel.mahleforum.presenter.PushNotificationPresenter;
import com.misarel.mahleforum.presenter.listener.LikePinListener;
import com.misarel.mahleforum.presenter.listener.PushNotificationListener;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Response;

class PlusOneListener implements LikePinListener {
    final String userId;
    final String domainId;
    final String countryId;
    final PaginationAdapterLoading.UserViewHolder holder;
    final PaginationAdapterLoading adapter;
    final int position;
    final String status;

    PlusOneListener(PaginationAdapterLoading paginationAdapterLoading, String userId, String domainId, String countryId, int position, PaginationAdapterLoading.UserViewHolder holder) {
        this.adapter = paginationAdapterLoading;
        this.userId = userId;
        this.domainId = domainId;
        this.countryId = countryId;
        this.position = position;
        this.holder = holder;
        // The status is read once, here, so a later toggle elsewhere in the list cannot change the
        // direction this reply is handled in.
        this.status = paginationAdapterLoading.status;

    }

    @Override
    public void success(Response<ResponseBody> response) {
        try {
            if (response.isSuccessful()) {

                // The body can be consumed only once. A null body or malformed JSON ends in the
                // catch block with nothing in the row changed.
                JSONObject jsonObject = new JSONObject(response.body().string());

                // Only a "Success" status, in any letter case, changes the flag, the icon and the
                // counts.
                if (jsonObject.getString("status").equalsIgnoreCase("Success")) {


                    // status (taken from adapter.status at request time) "Yes" means plus-one was just applied: send a push
                    // notification and set the status to 1. Any other value clears it to 0.
                    if (status.equalsIgnoreCase("Yes")) {

                        // The notification callbacks are left empty, so a failed notification
                        // leaves the plus-one state shown as set.
                        new PushNotificationPresenter(adapter.threadFragment.iapiServiceInterface, new PushNotificationListener() {
                            @Override
                            public void scuccess() {

                            }

                            @Override
                            public void failure() {

                            }
                        }).PushNotificationFilters(userId, domainId, "pushmessage", countryId);
                        // Example: with position 2, the thread at index 2 of adapter.threads gets
                        // plus-one status 1, and this row's icon switches to the selected
                        // drawable.
                        ThreadModel threadModel = adapter.threads.get(position);
                        threadModel.setPlusOneStatus(1);
                        holder.ivPlusOne.setBackgroundResource(R.drawable.ic_thread_plusone_select_svg);

                    } else {

                        adapter.threads.get(position).setPlusOneStatus(0);

                        holder.ivPlusOne.setBackgroundResource(R.drawable.ic_thread_plusone_unselect_svg);
                    }


                    // All three counts are refreshed, not only plus-one, because the reply carries
                    // the current totals for like, pin and plus-one.
                    JSONObject data_Object = jsonObject.getJSONObject("data");

                    String thread_like = data_Object.getString("thread_like");
                    String thread_pin = data_Object.getString("thread_pin");
                    String thread_plus_one = data_Object.getString("threadPlusOne");
                    holder.linearLayoutLikePinAboveLine.setVisibility(View.VISIBLE);
                    adapter.update_Like_Pin(thread_like,thread_pin,thread_plus_one,holder.like_count, holder.pin_count, holder.tvPlusOneCount);

                }
            }
        } catch (Exception e) {
            // Exceptions are only printed and nothing is logged under the app tag, so a failed
            // update here leaves no ForumApp log entry.
            e.printStackTrace();
        }

    }

    @Override
    public void failure(Throwable t) {
        t.printStackTrace();
    }
}
