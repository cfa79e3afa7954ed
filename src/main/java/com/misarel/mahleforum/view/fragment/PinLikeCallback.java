/*
 * Handles the server's reply to a pin request on a thread. On an HTTP success whose JSON "status"
 * is "Success", it sets the thread's pin status and footer icon from the fragment's own status
 * field. It then shows the pin count taken from the reply's "data" object. When the fragment's
 * status reads "Pined", it also sends a push-notification request with the stored user, domain and
 * country ids. Any exception while reading or parsing the body is caught and printed.
 */
package com.misarel.mahleforum.view.fragment;

import android.view.View;

import com.misarel.mahleforum.R;
import com.misarel.mahleforum.presenter.PushNotificationPresenter;
import com.misarel.mahleforum.presenter.listener.LikePinListener;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Response;

class PinLikeCallback implements LikePinListener
{
    /**
     * Gives access to both the owning fragment (status, API service, country id) and the thread
     * whose pin status is updated.
     */
    final ThreadDetailsFragment.MovieSection section;
    final String mUserId;
    final String mDomainId;
    /**
     * Footer row whose pin icon and pin-count text this callback rewrites.
     */
    final ThreadDetailsFragment.FooterViewHolder footerHolder;
    PinLikeCallback(ThreadDetailsFragment.MovieSection section, String mUserId,
                    String mDomainId, ThreadDetailsFragment.FooterViewHolder footerHolder)
    {
        this.section = section;
        this.mUserId = mUserId;
        this.mDomainId = mDomainId;
        this.footerHolder = footerHolder;

    }

    @Override
    public void success(Response<ResponseBody> response)
    {
        try
        {
            if (response.isSuccessful())
            {
                JSONObject jsonObject = new JSONObject(response.body().string());
                // Compared ignoring case, so "success" also passes; any other status leaves the
                // thread and footer unchanged.
                if (jsonObject.getString("status").equalsIgnoreCase("Success"))
                {
                    // The fragment's status, not the reply, chooses between pinned and unpinned:
                    // "Pined" in any case gives pin status 1 and the selected icon, anything else
                    // gives 0 and the unselected icon.
                    if (section.fragment.status.equalsIgnoreCase("Pined"))
                    {
                        new PushNotificationPresenter(section.fragment.iapiServiceInterface, new PushNotificationCallback(this)).PushNotificationFilters(mUserId, mDomainId, "pushmessage", section.fragment.countryId);
                        section.thread.setPinStatus(1);
                        footerHolder.pin_image.setImageResource(R.drawable.ic_thread_pin_select_svg);
                    }
                    else
                    {
                        section.thread.setPinStatus(0);
                        footerHolder.pin_image.setImageResource(R.drawable.ic_thread_pin_unselect_svg);
                    }
                    // A missing "data", "thread_like" or "thread_pin" key throws JSONException,
                    // caught below, after the pin status and icon have already changed.
                    JSONObject dataObject = jsonObject.getJSONObject("data");
                    dataObject.getString("thread_like");
                    String threadPin = dataObject.getString("thread_pin");
                    // The count is compared as text: "0" hides it, "1" shows "1 Pin", and "5"
                    // shows "5 Pins"; "01" would also take the plural branch.
                    if (threadPin.equalsIgnoreCase("0")) {
                        footerHolder.pin_count.setVisibility(View.GONE);
                    } else if (threadPin.equalsIgnoreCase("1")) {
                        footerHolder.pin_count.setVisibility(View.VISIBLE);
                        footerHolder.pin_count.setText((new StringBuilder()).append(threadPin).append(" Pin").toString());
                    } else {
                        footerHolder.pin_count.setVisibility(View.VISIBLE);
                        footerHolder.pin_count.setText((new StringBuilder()).append(threadPin).append(" Pins").toString());
                    }

                }
            }
        }
        catch (Exception e)
        {

            e.printStackTrace();
        }
    }

    @Override
    public void failure(Throwable throwable)
    {

        // Network failure only prints the error, so the thread and footer keep their previous
        // state.
        throwable.printStackTrace();

    }
}
