/*
 * Shows user search results as list rows. Each row holds the username, the first and last name
 * joined by a space, the badge name, and circular profile and badge images. The adapter keeps the
 * list reference it was given and reads from it by position. getView inflates a row only when no
 * recycled view is offered, keeps its five views in a Viewholder tag, and then binds the current
 * entry. Picasso fetches the images asynchronously, crops them to fill each ImageView and cuts
 * them to a circle with CircleTransform.
 */
package com.misarel.mahleforum.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.misarel.mahleforum.R;
import com.misarel.mahleforum.model.response.searchResponse.SearchUserThreadResponse;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular;
import com.misarel.mahleforum.view.customview.CircleTransform;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SearchUserAdapter extends BaseAdapter {
    private Context context;
    List<SearchUserThreadResponse> threadResponses;
    LayoutInflater inflater;
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;


    public SearchUserAdapter(Context context, List<SearchUserThreadResponse> threadResponses) {
        this.context = context;
        this.threadResponses = threadResponses;
        // The system inflater service is fetched once per adapter and reused for every row.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    class Viewholder {
        MyTextView_Roboto_Regular textView_StageName;
        MyTextView_Roboto_Regular textView_UserName;
        MyTextView_Roboto_Regular textView_BadgeName;
        ImageView imageViewProfile;
        ImageView imageViewBadgeStatus;
    }

    @Override
    public int getCount() {
        return threadResponses.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }


    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Viewholder holder;
        if (convertView == null) {
            // A new row is inflated with parent as root but not attached. Its XML layout params
            // therefore apply, while the list still adds the view itself. The five views are
            // looked up once and kept in the holder.
            holder = new Viewholder();

            // Get the layout
            convertView = inflater.inflate(R.layout.item_search_user, parent, false);
            holder.textView_StageName = (MyTextView_Roboto_Regular) convertView.findViewById(R.id.textViewSearchStageName);
            holder.textView_UserName = (MyTextView_Roboto_Regular) convertView.findViewById(R.id.textViewSearchUserName);
            holder.textView_BadgeName = (MyTextView_Roboto_Regular) convertView.findViewById(R.id.textViewSearchBadgeName);
            holder.imageViewProfile = (ImageView) convertView.findViewById(R.id.imageViewSearchUser);
            holder.imageViewBadgeStatus = (ImageView) convertView.findViewById(R.id.imageViewSearchBadgeStatus);
            convertView.setTag(holder);
        } else {
            // Get the Holder from Cache
            holder = (Viewholder) convertView.getTag();
        }


        SearchUserThreadResponse item = threadResponses.get(position);
        if (item != null) {
            holder.textView_StageName.setText(item.getUsername());
            // For example, first name A and last name B display as "A B".
            holder.textView_UserName.setText(item.getFirstName() + " " + item.getLastName());
            holder.textView_BadgeName.setText(item.getBadge());

            try {

                // A null or blank URL is passed to Picasso as null. Picasso throws on an empty
                // path, while a null path cancels any earlier request for that ImageView and
                // clears it. This way a recycled row does not later receive another entry's image.
                String profileImage = item.getUserProfileImage();
                String badgeImage = item.getBadgeImage();
                // fit() waits until the ImageView has been measured and resizes the image to its
                // bounds. The error drawable appears when a non-null URL fails to load.
                Picasso.get()
                        .load(profileImage == null || profileImage.trim().isEmpty() ? null : profileImage)
                        .fit()
                        .centerCrop()
                        .noFade()
                        .error(R.drawable.ic_commercial_air_company)
                        .transform(new CircleTransform())
                        .into(holder.imageViewProfile);


                // The badge image goes through the same chain, so the same null-or-blank rule and
                // fallback drawable apply.
                Picasso.get()
                        .load(badgeImage == null || badgeImage.trim().isEmpty() ? null : badgeImage)
                        .fit()
                        .centerCrop()
                        .noFade()
                        .error(R.drawable.ic_commercial_air_company)
                        .transform(new CircleTransform())
                        .into(holder.imageViewBadgeStatus);

            } catch (Exception e) {
                // Only exceptions thrown while building or starting a request land here. Download
                // failures happen later and are handled by error().
                e.printStackTrace();
            }
        }
        return convertView;
    }

}
