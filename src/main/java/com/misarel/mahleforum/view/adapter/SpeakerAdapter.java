/*
 * Binds a list of Speaker_Thread records to RecyclerView rows built from one item layout. Each row
 * shows HTML title and description, author, time, ID, availability icon, like and view counts,
 * profile and badge images, an urgency marker, a share action and up to two attachment previews.
 * onBindViewHolder reads the record at its position plus stored preference values, then sets tap
 * handlers that report the holder's current adapter position to the OnClickListener the host
 * registers. The like handler sends a request through the fragment's service interface and, on a
 * successful reply, updates the record and, while the holder still shows that record, its views.
 * Row removal goes through isRemovable and removeItem, and the holder exposes its content
 * container as the foreground view for an item touch helper.
 */
package com.misarel.mahleforum.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.misarel.mahleforum.R;
import com.misarel.mahleforum.model.response.speakerList.Speaker_Thread;
import com.misarel.mahleforum.model.response.techData.ImageSpeaker;
import com.misarel.mahleforum.objects.UniversalPreferences;
import com.misarel.mahleforum.presenter.TechDataLikePinPresenter;
import com.misarel.mahleforum.presenter.listener.LikePinListener;
import com.misarel.mahleforum.utility.DeviceUtil;
import com.misarel.mahleforum.utility.RoundedCornersTransformation;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular;
import com.misarel.mahleforum.view.customview.CircleTransform;
import com.misarel.mahleforum.view.customview.CustomRecyclerItemTouchHelper;
import com.misarel.mahleforum.view.fragment.ThreadFragment;
import com.squareup.picasso.Picasso;

import org.json.JSONObject;

import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Keeps no per-row state of its own: row data lives in the Speaker_Thread records and in the
 * recycled holders, apart from the shared status string and the scratch images field, which each
 * bind overwrites.
 */
public class SpeakerAdapter extends  RecyclerView.Adapter<SpeakerAdapter.UserViewHolder> {
    /**
     * The constructor stores the caller's list reference rather than a copy. removeItem changes it
     * in place, and getItemCount and onBindViewHolder read it directly, so any outside change to
     * the list must be followed by a matching notify call.
     */
    List<Speaker_Thread> speaker_threads;
    /**
     * Only its iapiServiceInterface member is read, when the like tap handler builds a presenter.
     */
    ThreadFragment fragment;
    /**
     * Public flag that setLoaded resets to false; nothing in this class reads it.
     */
    public boolean isLoading;

    /**
     * Holds the last like action sent, "Liked" or "Disliked". It is shared by every row, so the
     * success callback relies on its own captured requestStatus instead of this field.
     */
    String status="";
    /**
     * Used to read resources and colours, to start Glide requests and to launch the share chooser.
     */
    private Context context;
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    /**
     * Receives item and profile taps. The tap lambdas read this field when they run, not when they
     * are created.
     */
    private OnClickListener onClickListener;

    /**
     * Stores the three references as given; no view work happens until RecyclerView asks for
     * holders.
     */
    public SpeakerAdapter(Context context, List<Speaker_Thread> speaker_threads, ThreadFragment fragment) {

        this.context = context;
        this.speaker_threads = speaker_threads;
        this.fragment = fragment;
    }

    /**
     * Returns null instead of throwing for an index outside the list, including
     * RecyclerView.NO_POSITION (-1). The like callback depends on this to compare the record now
     * at the holder's position with the record it was bound to.
     */
    public Speaker_Thread getSpeakerThread(int index) {
        if (index >= 0 && index < speaker_threads.size()) {
            return speaker_threads.get(index);
        }
        return null;
    }

    /**
     * A row counts as removable when its read status is null or merely contains "1". For
     * example, "1", "10" and "21" all pass. Positions outside the list return false.
     */
    public boolean isRemovable(int position) {
        if (position >= 0 && position < speaker_threads.size()) {
            String readStatus = speaker_threads.get(position).getReadStatus();
            if (readStatus == null || readStatus.contains("1")) return true;
        }
        return false;
    }

    /**
     * Applies the same read-status rule as isRemovable. A null status, or one containing "1",
     * removes the record and animates the removal; any other status, for example "0", keeps the
     * record and rebinds the row through notifyItemChanged so its views are redrawn from the
     * unchanged record. Positions outside the list do nothing.
     */
    public void removeItem(int position) {
        if (position >= 0 && position < speaker_threads.size()) {
            String readStatus = speaker_threads.get(position).getReadStatus();
            if (readStatus == null || readStatus.contains("1")) {
                // The list shrinks before the notify call so getItemCount already matches the
                // removal RecyclerView is told about.
                speaker_threads.remove(position);
                notifyItemRemoved(position);
            }else
                notifyItemChanged(position);
        }
    }

    /**
     * Replaces any earlier listener. Rows that are already bound use the new one on their next
     * tap, because their lambdas read the field at tap time.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Delegates to the base class, which returns 0 for every position, so all rows share one view
     * type and onCreateViewHolder ignores viewType.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Inflates the row layout with the parent so its root layout params resolve against the
     * RecyclerView, and with attachToRoot false because RecyclerView attaches the view itself.
     */
    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_speaker, parent, false);

        holder = new UserViewHolder(v);

        // holder is declared as the base type, so the cast is needed; it always succeeds because a
        // UserViewHolder was just created.
        return (UserViewHolder) holder;
    }

    /**
     * Uses the base implementation, which returns RecyclerView.NO_ID while stable ids are off.
     */
    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    /**
     * Looks up every view the binder touches once, at creation, so binding never calls
     * findViewById. Holders are reused across records, so any view a bind path leaves untouched
     * keeps what the previous record set.
     */
    public static class UserViewHolder extends  RecyclerView.ViewHolder implements CustomRecyclerItemTouchHelper.CustomForegroundViewHolderCallback{
        ImageView image,share_image,imageViewOnlineStatusUpdate,view_item_more_image,image2,image1,image1_land,like_image,image_vedio_play1,image_vedio_play2,badge_image;
        LinearLayout linearlayout_like,linearlayout_share,speakerItemclick,media_item1,media_item2, linearLayoutLikePinAboveLine;
        RelativeLayout layoutProfileRedirect,rlImage1,rlImage2,relativeLayoutThreadSingleThread;
        MyTextView_Roboto_Regular user_name,data_time,thread_title,content,like_count,badgestatus,view,tvId,text1,text2;
        ImageView ivUrgent;
        ProgressBar progressBar1 , progressBar2;
        TextView dismissAnnouncementLabelTv;

        public UserViewHolder(View itemView) {
            super(itemView);
            image = (ImageView)  itemView.findViewById(R.id.image_Speaker_Profile);
            share_image = (ImageView)  itemView.findViewById(R.id.share_image_Speaker);
            like_image = (ImageView)  itemView.findViewById(R.id.like_image_Speaker);
            badge_image = (ImageView)  itemView.findViewById(R.id.badge_image_Speaker);
            image1 = (ImageView)  itemView.findViewById(R.id.image1);
            image1_land = (ImageView)  itemView.findViewById(R.id.image1_landscape);
            image2 = (ImageView)  itemView.findViewById(R.id.image2);
            image_vedio_play1 = (ImageView)  itemView.findViewById(R.id.image_vedio_play1);
            image_vedio_play2= (ImageView)  itemView.findViewById(R.id.image_vedio_play2);
            view_item_more_image= (ImageView)  itemView.findViewById(R.id.view_item_more_image_Speaker);
            imageViewOnlineStatusUpdate=(ImageView)  itemView.findViewById(R.id.imageViewOnlineStatusSpeaker);
            user_name = (MyTextView_Roboto_Regular) itemView.findViewById(R.id.user_name_Speaker);
            badgestatus = (MyTextView_Roboto_Regular) itemView.findViewById(R.id.badgestatus_Speaker);
            data_time = (MyTextView_Roboto_Regular) itemView.findViewById(R.id.data_time_Speaker);
            tvId = (MyTextView_Roboto_Regular) itemView.findViewById(R.id.item_speaker_tv_id);
            // The generic findViewById returns the declared type directly, so these lookups need
            // no cast.
            ivUrgent = itemView.findViewById(R.id.ivUrgent);
            text1= (MyTextView_Roboto_Regular) itemView.findViewById(R.id.text1);
            text2=(MyTextView_Roboto_Regular) itemView.findViewById(R.id.text2);
            thread_title = (MyTextView_Roboto_Regular) itemView.findViewById(R.id.title_Speaker);
            dismissAnnouncementLabelTv = itemView.findViewById(R.id.dismiss_announcement_label_tv);
            content = (MyTextView_Roboto_Regular) itemView.findViewById(R.id.content_Speaker);
            like_count = (MyTextView_Roboto_Regular) itemView.findViewById(R.id.like_count_Speaker);
            view = (MyTextView_Roboto_Regular) itemView.findViewById(R.id.view_Speaker);
            linearlayout_like = (LinearLayout)  itemView.findViewById(R.id.linearlayout_like_Speaker);
            linearlayout_share = (LinearLayout)  itemView.findViewById(R.id.linearlayout_share_Speaker);
            speakerItemclick = (LinearLayout)  itemView.findViewById(R.id.SpeakerItemClick);
            linearLayoutLikePinAboveLine = (LinearLayout)  itemView.findViewById(R.id.linearLayoutLineSpeaker);
            media_item1 = (LinearLayout)  itemView.findViewById(R.id.media_item1_Speaker);
            media_item2 = (LinearLayout)  itemView.findViewById(R.id.media_item2_Speaker);
            rlImage1 = itemView.findViewById(R.id.rl_image1);
            rlImage2 = itemView.findViewById(R.id.rl_image2);
            layoutProfileRedirect = itemView.findViewById(R.id.layoutProfileClick);
            relativeLayoutThreadSingleThread = itemView.findViewById(R.id.relativeLayoutThreadSingleThread);
            progressBar1 = itemView.findViewById(R.id.progressbarThreadImageDetail);
            progressBar2 = itemView.findViewById(R.id.progressbarThreadImageDetail2);
        }
        /**
         * Returns the clickable content container, the same view whose background onBindViewHolder
         * uses to mark read and unread rows.
         */
        @Override
        public View getForegroundViewHolder() {
            return speakerItemclick;
        }
    }

    /**
     * Sets text, icons, visibility and handlers for the record at position. Several paths leave a
     * view unchanged when the record's value is blank, so on a reused holder such views keep the
     * previous record's state. The handlers capture this call's record and holder, and read the
     * current adapter position when tapped.
     */
    @Override
    public void onBindViewHolder(final UserViewHolder holder, final int position) {

        // position is valid only during this call; the tap handlers below call getAdapterPosition
        // at tap time instead of capturing it.
        Speaker_Thread speaker_thread = speaker_threads.get(position);
        // Read once per bind and captured by the like handler, so a user id stored after binding
        // only takes effect on the next bind. The stored value is cast to String, so any other
        // type stored under this key would throw here.
        String contributorId = (String) UniversalPreferences.getInstance().get("_SharedUserId", "");

        // updateHtmlTextContent skips blank input, so a blank title or description leaves the text
        // the holder already had.
        updateHtmlTextContent(holder.thread_title, speaker_thread.getTitle());
        updateHtmlTextContent(holder.content, speaker_thread.getDescription());

        // "0", "1" and "2" choose the offline, online and inactive icons. A blank value or any
        // other value leaves the icon as the holder last had it.
        if (speaker_thread.getAvailability()!=null&&!speaker_thread.getAvailability().equalsIgnoreCase("")) {
            String availability = speaker_thread.getAvailability();
            if (availability.equalsIgnoreCase("0")) {
                holder.imageViewOnlineStatusUpdate.setImageResource(R.drawable.user_status_offline);
            } else if (availability.equalsIgnoreCase("1")) {
                holder.imageViewOnlineStatusUpdate.setImageResource(R.drawable.user_status_online);
            } else if (availability.equalsIgnoreCase("2")) {
                holder.imageViewOnlineStatusUpdate.setImageResource(R.drawable.user_status_inactive);
            }
        }

        // equalsIgnoreCase returns false when the record's contributor id is null, so such records
        // take the second branch. For the signed-in user's own record the disabled icon is set as
        // the image content. For other records the image content is cleared and the liked or
        // unliked state goes into the background instead, so the two branches use different layers
        // of the same ImageView.
        if (contributorId.equalsIgnoreCase(speaker_thread.getContributerid())) {
            holder.linearlayout_like.setClickable(false);
            holder.like_image.setImageResource(R.drawable.ic_thread_like_disable_svg);
        } else {
            holder.like_image.setImageDrawable(null);
            // Only a like status of exactly 1 counts as liked; any other value shows the
            // unselected icon.
            if (speaker_thread.getLikeStatus() == 1) {
                holder.like_image.setBackgroundResource(R.drawable.ic_thread_like_select_svg);
            } else {
                holder.like_image.setBackgroundResource(R.drawable.ic_thread_like_unselect_svg);
            }
        }
        // Null or "1" in any case marks the row as read: the rectangle background and the dismiss
        // label with its dismiss icon above the text. Any other value, for example "0", gives the
        // unread tint and the cannot-dismiss label with a warning icon.
        if (speaker_thread.getReadStatus() == null ||  speaker_thread.getReadStatus().equalsIgnoreCase("1")) {
            holder.speakerItemclick.setBackground(context.getResources().getDrawable(R.drawable.retangle));
            holder.dismissAnnouncementLabelTv.setText(R.string.dismiss_read_announcement);
            holder.dismissAnnouncementLabelTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.notification_dismiss, 0, 0);
        } else {
            holder.dismissAnnouncementLabelTv.setText(R.string.cannot_dismiss_unread_announcement);
            holder.dismissAnnouncementLabelTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_warning_black_24dp, 0, 0);
            holder.speakerItemclick.setBackgroundColor(context.getResources().getColor(R.color.partial_read_color_fca));
        }
        // Formats the bound like count with the same helper that the like callback later uses with
        // the count the server returns.
        update_Like_Pin(String.valueOf(speaker_thread.getLikeCount()),holder.like_count);

        // The text "0" or "null" hides both the view counter and the divider line above the like
        // row. Any other value shows them, with "1" giving "1 view" and, for example, "12" giving
        // "12 views".
        String viewCount = String.valueOf(speaker_thread.getViewCount());
        if (viewCount!=null&&!viewCount.equalsIgnoreCase("")) {
            if (viewCount.isEmpty() || viewCount.equals("null") || viewCount.equals("0")) {
                holder.linearLayoutLikePinAboveLine.setVisibility(View.GONE);
                holder.view.setVisibility(View.GONE);
            }else{
                holder.linearLayoutLikePinAboveLine.setVisibility(View.VISIBLE);
                holder.view.setVisibility(View.VISIBLE);
                if (viewCount.equalsIgnoreCase("1")) {
                    holder.view.setText(viewCount + " view");
                } else {
                    holder.view.setText(viewCount + " views");
                }
            }
        }

        holder.user_name.setText(speaker_thread.getContributername());

        holder.data_time.setText(DeviceUtil.convertToCurrentTimeZone(speaker_thread.getCreatedOnMobile()));
        // The ID label adds the fixed "ID# " prefix, so a resource id of 42 shows as "ID# 42".
        holder.tvId.setText("ID# "+speaker_thread.getResourceID());

        // loading profile image using Picasso
        if(speaker_thread.getProfileImage() !=null && !"".equals(speaker_thread.getProfileImage())) {
            // fit resizes to the view's measured bounds, and CircleTransform makes the image
            // round. A failed download shows the same drawable setDefaultImage uses. The catch
            // only covers exceptions thrown while the request is built or started, because
            // download failures arrive later through error().
            try {
                Picasso.get()
                        .load(speaker_thread.getProfileImage())
                        .fit()
                        .centerCrop()
                        .noFade()
                        .error(R.drawable.ic_commercial_air_company)
                        .transform(new CircleTransform())
                        .into(holder.image);
            } catch (Exception e) {
                e.printStackTrace();
                setDefaultImage(holder.image);
            }
        }
        else{
            // A null or empty path shows the default drawable at once, without a network request.
            setDefaultImage(holder.image);
        }


        // A row without a badge clears whatever badge this holder last displayed.
        if( speaker_thread.getBadgeImage() !=null && !"".equals(speaker_thread.getBadgeImage())) {
            try {
                Picasso.get().load(speaker_thread.getBadgeImage())
                        .fit()
                        .centerCrop()
                        .noFade()
                        .into(holder.badge_image);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else {
            // Cancelling first stops a request started for the holder's previous record from
            // filling the view after it has been cleared.
            Picasso.get().cancelRequest(holder.badge_image);
            holder.badge_image.setImageDrawable(null);
        }

        // Only urgency level "2" shows the urgent marker. Blank values and every other level hide
        // it.
        if( DeviceUtil.isEmptyString(speaker_thread.getUrgencyLevel()))
            holder.ivUrgent.setVisibility(View.GONE);
        else {
            if (speaker_thread.getUrgencyLevel().equalsIgnoreCase("2"))
                holder.ivUrgent.setVisibility(View.VISIBLE);
            else
                holder.ivUrgent.setVisibility(View.GONE);
        }

        // "0" hides the share action and any other non-blank value shows it. A blank value keeps
        // the visibility the reused holder already had.
        if (!DeviceUtil.isEmptyString(speaker_thread.getShareOptionVisible())) {
            if (speaker_thread.getShareOptionVisible().equalsIgnoreCase("0")) {
                holder.linearlayout_share.setVisibility(View.GONE);
            } else {
                holder.linearlayout_share.setVisibility(View.VISIBLE);
            }
        }

        // The click listener must be set before the first tap; these lambdas call it without a
        // null check and pass the holder's current adapter position.
        holder.layoutProfileRedirect.setOnClickListener(view1 -> {
                // getAdapterPosition returns NO_POSITION while the row is being removed or its
                // data is pending a layout, so taps in that window are ignored.
                int currentPosition = holder.getAdapterPosition();
                if (currentPosition != RecyclerView.NO_POSITION)
                    onClickListener.onProfileClickSpeaker(currentPosition);
        });

        holder.speakerItemclick.setOnClickListener(view13 -> {
            int currentPosition = holder.getAdapterPosition();
            if (currentPosition != RecyclerView.NO_POSITION)
                onClickListener.onItemClickSpeaker(currentPosition);

        });

        // Builds a plain-text message from this bind's record, not from the record at the current
        // position, and opens the system chooser. Domain ids "2", "4", "5" and "8" each pick a
        // base address, with "5" and "8" sharing one. Any other id leaves the base empty, so the
        // message starts at "/announcement-view". A null domain id makes the String switch throw
        // NullPointerException.
        holder.linearlayout_share.setOnClickListener(view -> {
                String message ;
                String domain_url="";
                switch (speaker_thread.getDomainId()){

                    case "2":
                        domain_url="https://tac.partner.example";
                        break;
                    case "4":
                        domain_url="https://productsupport.forum.example";
                        break;
                    case "5":
                    case "8":
                        domain_url="https://forum.example";
                        break;
                }
                // Example: domain "4" with resource id 17 gives that domain's base followed by
                // "/announcement-view?announcement_id=17&domain_id=4".
                message = domain_url+ "/announcement-view?announcement_id="+speaker_thread.getResourceID() + "&domain_id="+speaker_thread.getDomainId();

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);

                sendIntent.putExtra(Intent.EXTRA_TEXT, message);
                sendIntent.setType("text/plain");
                // The chooser title comes from the send_to string resource.
                context.startActivity(Intent.createChooser(sendIntent, context.getResources().getText(R.string.send_to)));
        });

        // images is a field rather than a local. It is overwritten on every bind and read only
        // during this call.
        images = speaker_thread.getImages();

        // A null list and an empty list both hide every media slot. An empty caption shows none.
        holder.text1.setText("");
        holder.text2.setText("");
        // Three layouts follow: no previews, one centred preview whose view and size depend on the
        // attachment type, or two side-by-side previews. Every caption check calls
        // equalsIgnoreCase on getFileCaption directly, so a non-null caption is a precondition on
        // each path that reaches one.
        if(images!=null) {
            if (images.size() == 0) {
                holder.media_item1.setVisibility(View.GONE);
                holder.media_item2.setVisibility(View.GONE);
                holder.view_item_more_image.setVisibility(View.GONE);
            } else if (images.size() == 1) {
                holder.media_item1.setVisibility(View.VISIBLE);
                holder.media_item2.setVisibility(View.GONE);
                holder.view_item_more_image.setVisibility(View.GONE);
                // Centre gravity on the first media container places the single preview in the
                // middle of the row.
                holder.media_item1.setGravity(Gravity.CENTER);

                // The list has exactly one element here, so this loop body runs once.
                for (ImageSpeaker image : images) {
                    // Flags 1 and 2 switch to the wide image1_land view and clear the grey rounded
                    // border. Every other flag, including values outside 1 to 6, keeps the square
                    // image1 view with the border. Flags outside 1 to 6 then match none of the
                    // blocks below, so nothing is loaded and the view keeps its earlier content.
                    boolean isLandscape = true;
                    switch (image.getFlagId()) {
                        case 1: // Picture
                        case 2: // Video
                            holder.image1_land.setVisibility(View.VISIBLE);
                            holder.image1.setVisibility(View.GONE);
                            isLandscape = false;
                            break;
                        default:
                            holder.image1_land.setVisibility(View.GONE);
                            holder.image1.setVisibility(View.VISIBLE);
                    }

                    updateAttachmentBorder(holder.rlImage1, isLandscape);
                    // For flag 1 the file path itself is the preview. It loads into image1_land
                    // through loadImageUrl type 1, which overrides the size to 800x380 and rounds
                    // corners by 20. An empty path shows the image_thumb drawable instead.
                    if (image.getFlagId() == 1) {
                        String videoThumbnailUrl = image.getFilePath();
                        if (!DeviceUtil.isEmptyString(videoThumbnailUrl)) {
                            holder.image_vedio_play1.setVisibility(View.GONE);

                            if (!image.getFileCaption().equalsIgnoreCase(""))
                                holder.text1.setText(image.getFileCaption());

                            loadImageUrl(context, videoThumbnailUrl, holder.progressBar1, holder.image1_land, 1);
                            // requestLayout only schedules a layout pass, and the width written
                            // into the same LayoutParams object right after it is applied by that
                            // pass.
                            holder.relativeLayoutThreadSingleThread.requestLayout();
                            holder.relativeLayoutThreadSingleThread.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                        } else {
                            try {
                                holder.image1_land.setImageResource(R.drawable.image_thumb);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            holder.image_vedio_play1.setVisibility(View.GONE);

                            if (!image.getFileCaption().equalsIgnoreCase(""))
                                holder.text1.setText(image.getFileCaption());

                            holder.relativeLayoutThreadSingleThread.requestLayout();
                            holder.relativeLayoutThreadSingleThread.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                        }
                    }
                    // Video previews use the poster image rather than the file path and keep the
                    // play overlay visible. Without a poster the video_thumb drawable is shown and
                    // the overlay stays visible.
                    if (image.getFlagId() == 2) // Video
                    {
                        holder.progressBar1.setVisibility(View.GONE);
                        String videoThumbnailUrl = image.getPosterImage();
                        if (!DeviceUtil.isEmptyString(videoThumbnailUrl)) {
                            try {
                                holder.image_vedio_play1.setVisibility(View.VISIBLE);
                                holder.image_vedio_play1.setBackgroundResource(R.drawable.ic_video_108);

                                if (!image.getFileCaption().equalsIgnoreCase(""))
                                    holder.text1.setText(image.getFileCaption());

                                loadImageUrl(context, videoThumbnailUrl, holder.progressBar1, holder.image1_land, 1);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            holder.relativeLayoutThreadSingleThread.requestLayout();
                            holder.relativeLayoutThreadSingleThread.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                        } else {
                            try {
                                holder.image1_land.setImageResource(R.drawable.video_thumb);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            holder.image_vedio_play1.setVisibility(View.VISIBLE);

                            if (!image.getFileCaption().equalsIgnoreCase(""))
                                holder.text1.setText(image.getFileCaption());

                            holder.relativeLayoutThreadSingleThread.requestLayout();
                            holder.relativeLayoutThreadSingleThread.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                        }
                    }
                    // Audio loads its poster, or else the bundled audio drawable, into the square
                    // image1 view. The view is sized to 55% of the screen width and height: on a
                    // 1080x2400 display that is 594x1320 pixels.
                    if (image.getFlagId() == 3) // Audio
                    {
                        holder.progressBar1.setVisibility(View.GONE);
                        String videoThumbnailUrl = image.getPosterImage();
                        if (!DeviceUtil.isEmptyString(videoThumbnailUrl)) {
                            try {
                                holder.image_vedio_play1.setVisibility(View.GONE);
                                holder.image_vedio_play1.setBackgroundResource(R.drawable.ic_audio_108);

                                if (!image.getFileCaption().equalsIgnoreCase(""))
                                    holder.text1.setText(image.getFileCaption());

                                Picasso.get().load(videoThumbnailUrl)
                                        .fit()
                                        .placeholder(R.drawable.audio)
                                        .noFade()
                                        .into(holder.image1);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            holder.relativeLayoutThreadSingleThread.requestLayout();
                            holder.relativeLayoutThreadSingleThread.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                            holder.image1.requestLayout();
                            holder.image1.getLayoutParams().width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.55);
                            holder.image1.getLayoutParams().height = (int) (context.getResources().getDisplayMetrics().heightPixels * 0.55);
                        } else {
                            try {
                                Picasso.get().load(R.drawable.audio)
                                        .fit()
                                        .noFade()
                                        .into(holder.image1);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            holder.image_vedio_play1.setVisibility(View.GONE);

                            if (!image.getFileCaption().equalsIgnoreCase(""))
                                holder.text1.setText(image.getFileCaption());

                            holder.relativeLayoutThreadSingleThread.requestLayout();
                            holder.relativeLayoutThreadSingleThread.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                            holder.image1.requestLayout();
                            holder.image1.getLayoutParams().width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.55);
                            holder.image1.getLayoutParams().height = (int) (context.getResources().getDisplayMetrics().heightPixels * 0.55);
                        }
                    }
                    // Flag 4 gets its icon from the file extension through updateDocumentIcon,
                    // whether or not a poster exists, and the poster only decides which branch
                    // sets the caption. The view is 18% of screen width and height, for example
                    // 194x432 on 1080x2400, because the int cast truncates 194.4.
                    if (image.getFlagId() == 4)    // Doc
                    {
                        holder.progressBar1.setVisibility(View.GONE);
                        String videoThumbnailUrl = image.getPosterImage();
                        holder.image_vedio_play1.setVisibility(View.GONE);
                        updateDocumentIcon(holder.image1, image.getFileName());
                        holder.image1.requestLayout();

                        holder.image1.getLayoutParams().width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.18);
                        holder.image1.getLayoutParams().height = (int) (context.getResources().getDisplayMetrics().heightPixels * 0.18);

                        if (!DeviceUtil.isEmptyString(videoThumbnailUrl)) {
                            try {
                                if (!image.getFileCaption().equalsIgnoreCase(""))
                                    holder.text1.setText(image.getFileCaption());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            holder.image_vedio_play1.setVisibility(View.GONE);

                            if (!image.getFileCaption().equalsIgnoreCase(""))
                                holder.text1.setText(image.getFileCaption());
                        }
                    }
                    // Drawn like flag 4 with the same 18% size, but the caption is set only when
                    // the poster path is blank.
                    if (image.getFlagId() == 5)
                    {
                        holder.progressBar1.setVisibility(View.GONE);
                        String videoThumbnailUrl = image.getPosterImage();
                        holder.image_vedio_play1.setVisibility(View.GONE);
                        updateDocumentIcon(holder.image1, image.getFileName());
                        holder.image1.requestLayout();

                        holder.image1.getLayoutParams().width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.18);
                        holder.image1.getLayoutParams().height = (int) (context.getResources().getDisplayMetrics().heightPixels * 0.18);

                        if (DeviceUtil.isEmptyString(videoThumbnailUrl)) {
                            holder.image_vedio_play1.setVisibility(View.GONE);

                            if (!image.getFileCaption().equalsIgnoreCase(""))
                                holder.text1.setText(image.getFileCaption());
                        }
                    }
                    // Link previews load the poster with the link icon as placeholder, or the link
                    // icon alone. The caption is set only when there is no poster, and the view
                    // keeps whatever size a previous bind gave it.
                    if (image.getFlagId() == 6) // Link
                    {
                        holder.progressBar1.setVisibility(View.GONE);
                        String videoThumbnailUrl = image.getPosterImage();
                        if (!DeviceUtil.isEmptyString(videoThumbnailUrl)) {
                            holder.image_vedio_play1.setVisibility(View.GONE);
                            try {
                                Picasso.get().load(videoThumbnailUrl)
                                        .fit()
                                        .placeholder(R.drawable.ic_link_108)
                                        .noFade()
                                        .into(holder.image1);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                Picasso.get().load(R.drawable.ic_link_108)
                                        .fit()
                                        .noFade()
                                        .into(holder.image1);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            holder.image_vedio_play1.setVisibility(View.GONE);

                            if (!image.getFileCaption().equalsIgnoreCase(""))
                                holder.text1.setText(image.getFileCaption());
                        }
                    }
                }
            } else if (images.size() >= 2) {
                // Both slots are filled from the first two entries; later entries only matter to
                // the more-images indicator, which shows for three or more. The loop visits every
                // index but acts only on indexes 0 and 1.
                holder.media_item1.setVisibility(View.VISIBLE);
                holder.media_item2.setVisibility(View.VISIBLE);

                if(images.size() == 2)
                    holder.view_item_more_image.setVisibility(View.GONE);
                else
                    holder.view_item_more_image.setVisibility(View.VISIBLE);

                for (int i = 0; i < images.size(); i++) {
                    // The first slot always uses the square image1 view and hides image1_land,
                    // unlike the single-attachment layout. Pictures load through loadImageUrl type
                    // 2, which rounds corners by 30 with no size override.
                    if (i == 0) {
                        boolean isLandscape = true;
                        switch (images.get(i).getFlagId()) {
                            case 1: // Picture
                            case 2: // Video
                                isLandscape = false;
                        }
                        holder.image1.setVisibility(View.VISIBLE);
                        holder.image1_land.setVisibility(View.GONE);

                        updateAttachmentBorder(holder.rlImage1, isLandscape);
                        if (images.get(i).getFlagId() == 1) {
                            String videoThumbnailUrl = images.get(i).getFilePath();
                            if (!DeviceUtil.isEmptyString(videoThumbnailUrl)) {
                                holder.image_vedio_play1.setVisibility(View.GONE);

                                if (!images.get(i).getFileCaption().equalsIgnoreCase(""))
                                    holder.text1.setText(images.get(i).getFileCaption());

                                loadImageUrl(context, videoThumbnailUrl, holder.progressBar1, holder.image1, 2);

                            } else {
                                holder.image1.setImageResource(R.drawable.image_thumb);
                                holder.image_vedio_play1.setVisibility(View.GONE);

                                if (!images.get(i).getFileCaption().equalsIgnoreCase(""))
                                    holder.text1.setText(images.get(i).getFileCaption());
                            }
                        }

                        // With a poster the play overlay is shown over the loaded thumbnail.
                        // Without one the video_thumb drawable is shown and the overlay is hidden.
                        if (images.get(i).getFlagId() == 2) // Video
                        {
                            holder.progressBar1.setVisibility(View.GONE);
                            String videoThumbnailUrl = images.get(i).getPosterImage();
                            if (!DeviceUtil.isEmptyString(videoThumbnailUrl)) {
                                try {
                                    holder.progressBar1.setVisibility(View.GONE);
                                    holder.image_vedio_play1.setVisibility(View.VISIBLE);
                                    holder.image_vedio_play1.setBackgroundResource(R.drawable.ic_video_108);

                                    if (!images.get(i).getFileCaption().equalsIgnoreCase(""))
                                        holder.text1.setText(images.get(i).getFileCaption());

                                    loadImageUrl(context, videoThumbnailUrl, holder.progressBar1, holder.image1, 2);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            } else {
                                try {
                                    holder.image1.setImageResource(R.drawable.video_thumb);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                holder.image_vedio_play1.setVisibility(View.GONE);

                                if (!images.get(i).getFileCaption().equalsIgnoreCase(""))
                                    holder.text1.setText(images.get(i).getFileCaption());
                            }
                        }
                        // The audio drawable serves as both placeholder and error image here, and
                        // this slot keeps its existing size rather than the 55% used for a single
                        // attachment.
                        if (images.get(i).getFlagId() == 3) // Audio
                        {
                            holder.progressBar1.setVisibility(View.GONE);
                            String videoThumbnailUrl = images.get(i).getPosterImage();
                            if (!DeviceUtil.isEmptyString(videoThumbnailUrl)) {
                                try {
                                    holder.image_vedio_play1.setVisibility(View.GONE);
                                    holder.image_vedio_play1.setBackgroundResource(R.drawable.ic_audio_108);

                                    if (!images.get(i).getFileCaption().equalsIgnoreCase(""))
                                        holder.text1.setText(images.get(i).getFileCaption());

                                    Picasso.get().load(videoThumbnailUrl)
                                            .fit()
                                            .placeholder(R.drawable.audio)
                                            .error(R.drawable.audio)
                                            .noFade()
                                            .into(holder.image1);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                try {
                                    Picasso.get().load(R.drawable.audio)
                                            .fit()
                                            .noFade()
                                            .into(holder.image1);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                holder.image_vedio_play1.setVisibility(View.GONE);

                                if (!images.get(i).getFileCaption().equalsIgnoreCase(""))
                                    holder.text1.setText(images.get(i).getFileCaption());
                            }
                        }
                        // Document icons in the first slot are 18% of screen width and height, and
                        // the caption is set whether or not a poster exists.
                        if (images.get(i).getFlagId() == 4)    // Doc
                        {
                            holder.progressBar1.setVisibility(View.GONE);
                            String videoThumbnailUrl = images.get(i).getPosterImage();

                            updateDocumentIcon(holder.image1, images.get(i).getFileName());

                            holder.image1.requestLayout();
                            holder.image1.getLayoutParams().width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.18);
                            holder.image1.getLayoutParams().height = (int) (context.getResources().getDisplayMetrics().heightPixels * 0.18);

                            if (!DeviceUtil.isEmptyString(videoThumbnailUrl)) {
                                try {
                                    holder.image_vedio_play1.setVisibility(View.GONE);

                                    if (!images.get(i).getFileCaption().equalsIgnoreCase(""))
                                        holder.text1.setText(images.get(i).getFileCaption());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                holder.image_vedio_play1.setVisibility(View.GONE);

                                if (!images.get(i).getFileCaption().equalsIgnoreCase(""))
                                    holder.text1.setText(images.get(i).getFileCaption());
                            }
                        }
                        // Same icon and size as flag 4 in this slot, and here the caption is set
                        // in both branches.
                        if (images.get(i).getFlagId() == 5)
                        {
                            holder.progressBar1.setVisibility(View.GONE);
                            String videoThumbnailUrl = images.get(i).getPosterImage();
                            holder.image_vedio_play1.setVisibility(View.GONE);
                            updateDocumentIcon(holder.image1, images.get(i).getFileName());
                            holder.image1.requestLayout();

                            holder.image1.getLayoutParams().width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.18);
                            holder.image1.getLayoutParams().height = (int) (context.getResources().getDisplayMetrics().heightPixels * 0.18);
                            if (!DeviceUtil.isEmptyString(videoThumbnailUrl)) {


                                if (!images.get(i).getFileCaption().equalsIgnoreCase(""))
                                    holder.text1.setText(images.get(i).getFileCaption());
                            } else {
                                holder.image_vedio_play1.setVisibility(View.GONE);

                                if (!images.get(i).getFileCaption().equalsIgnoreCase(""))
                                    holder.text1.setText(images.get(i).getFileCaption());
                            }
                        }
                        // Link thumbnails use the link icon as placeholder and error image, and
                        // the caption is set in both branches.
                        if (images.get(i).getFlagId() == 6) // Link
                        {
                            holder.progressBar1.setVisibility(View.GONE);
                            String videoThumbnailUrl = images.get(i).getPosterImage();
                            if (!DeviceUtil.isEmptyString(videoThumbnailUrl)) {
                                holder.image_vedio_play1.setVisibility(View.GONE);

                                if (!images.get(i).getFileCaption().equalsIgnoreCase(""))
                                    holder.text1.setText(images.get(i).getFileCaption());
                                try {
                                    Picasso.get().load(videoThumbnailUrl)
                                            .fit()
                                            .placeholder(R.drawable.ic_link_108)
                                            .error(R.drawable.ic_link_108)
                                            .noFade()
                                            .into(holder.image1);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                try {
                                    Picasso.get().load(R.drawable.ic_link_108)
                                            .fit()
                                            .noFade()
                                            .into(holder.image1);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                holder.image_vedio_play1.setVisibility(View.GONE);

                                if (!images.get(i).getFileCaption().equalsIgnoreCase(""))
                                    holder.text1.setText(images.get(i).getFileCaption());
                            }
                        }
                    }

                    // The second slot repeats the first-slot logic with image2, progressBar2,
                    // image_vedio_play2, text2 and rlImage2. Pictures use loadImageUrl type 3,
                    // which takes the same 30-corner branch as type 2.
                    if (i == 1) {
                        boolean isLandscape = true;
                        switch (images.get(i).getFlagId()) {
                            case 1: // Picture
                            case 2: // Video
                                isLandscape = false;
                        }
                        updateAttachmentBorder(holder.rlImage2, isLandscape);
                        if (images.get(i).getFlagId() == 1) {
                            String videoThumbnailUrl = images.get(i).getFilePath();
                            if (!DeviceUtil.isEmptyString(videoThumbnailUrl)) {
                                holder.image_vedio_play2.setVisibility(View.GONE);
                                if (!images.get(i).getFileCaption().equalsIgnoreCase(""))
                                    holder.text2.setText(images.get(i).getFileCaption());

                                loadImageUrl(context, videoThumbnailUrl, holder.progressBar2, holder.image2, 3);

                            } else {
                                try {
                                    holder.image2.setImageResource(R.drawable.image_thumb);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                holder.image_vedio_play2.setVisibility(View.GONE);

                                if (!images.get(i).getFileCaption().equalsIgnoreCase(""))
                                    holder.text2.setText(images.get(i).getFileCaption());
                            }
                        }
                        // Unlike the first slot, a missing poster leaves the play overlay visible
                        // over the video_thumb drawable.
                        if (images.get(i).getFlagId() == 2) // Video
                        {
                            holder.progressBar2.setVisibility(View.GONE);
                            String videoThumbnailUrl = images.get(i).getPosterImage();
                            if (!DeviceUtil.isEmptyString(videoThumbnailUrl)) {
                                try {
                                    holder.image_vedio_play2.setVisibility(View.VISIBLE);
                                    holder.image_vedio_play2.setBackgroundResource(R.drawable.ic_video_108);

                                    if (!images.get(i).getFileCaption().equalsIgnoreCase(""))
                                        holder.text2.setText(images.get(i).getFileCaption());

                                    loadImageUrl(context, videoThumbnailUrl, holder.progressBar2, holder.image2, 3);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            } else {
                                try {
                                    holder.image2.setImageResource(R.drawable.video_thumb);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                holder.image_vedio_play2.setVisibility(View.VISIBLE);

                                if (!images.get(i).getFileCaption().equalsIgnoreCase(""))
                                    holder.text2.setText(images.get(i).getFileCaption());
                            }
                        }
                        if (images.get(i).getFlagId() == 3) // Audio
                        {
                            holder.progressBar2.setVisibility(View.GONE);
                            String videoThumbnailUrl = images.get(i).getPosterImage();
                            if (!DeviceUtil.isEmptyString(videoThumbnailUrl)) {
                                try {
                                    holder.image_vedio_play2.setVisibility(View.GONE);
                                    if (!images.get(i).getFileCaption().equalsIgnoreCase(""))
                                        holder.text2.setText(images.get(i).getFileCaption());

                                    Picasso.get().load(videoThumbnailUrl)
                                            .fit()
                                            .placeholder(R.drawable.audio)
                                            .error(R.drawable.audio)
                                            .noFade()
                                            .into(holder.image2);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                try {
                                    Picasso.get().load(R.drawable.audio)
                                            .fit()
                                            .noFade()
                                            .into(holder.image2);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                holder.image_vedio_play2.setVisibility(View.GONE);

                                if (!images.get(i).getFileCaption().equalsIgnoreCase(""))
                                    holder.text2.setText(images.get(i).getFileCaption());
                            }
                        }
                        // Documents in the second slot are 40% of screen width and height, for
                        // example 432x960 on a 1080x2400 display. With a poster the overlay gets
                        // the ic_book background but stays hidden, because it was set to GONE just
                        // above.
                        if (images.get(i).getFlagId() == 4)    // Doc
                        {
                            holder.progressBar2.setVisibility(View.GONE);
                            String videoThumbnailUrl = images.get(i).getPosterImage();
                            holder.image_vedio_play2.setVisibility(View.GONE);
                            updateDocumentIcon(holder.image2, images.get(i).getFileName());
                            holder.image2.requestLayout();

                            holder.image2.getLayoutParams().width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.4);
                            holder.image2.getLayoutParams().height = (int) (context.getResources().getDisplayMetrics().heightPixels * 0.4);

                            if (!DeviceUtil.isEmptyString(videoThumbnailUrl)) {
                                holder.image_vedio_play2.setBackgroundResource(R.drawable.ic_book);

                                if (!images.get(i).getFileCaption().equalsIgnoreCase(""))
                                    holder.text2.setText(images.get(i).getFileCaption());
                            } else {
                                holder.image_vedio_play2.setVisibility(View.GONE);

                                if (!images.get(i).getFileCaption().equalsIgnoreCase(""))
                                    holder.text2.setText(images.get(i).getFileCaption());
                            }
                        }
                        // Same icon and 40% size as flag 4 in this slot; the caption is set in
                        // both branches.
                        if (images.get(i).getFlagId() == 5)
                        {
                            holder.progressBar2.setVisibility(View.GONE);
                            String videoThumbnailUrl = images.get(i).getPosterImage();
                            holder.image_vedio_play2.setVisibility(View.GONE);
                            updateDocumentIcon(holder.image2, images.get(i).getFileName());
                            holder.image2.requestLayout();

                            holder.image2.getLayoutParams().width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.4);
                            holder.image2.getLayoutParams().height = (int) (context.getResources().getDisplayMetrics().heightPixels * 0.4);

                            if (!DeviceUtil.isEmptyString(videoThumbnailUrl)) {
                                try {
                                    if (!images.get(i).getFileCaption().equalsIgnoreCase(""))
                                        holder.text2.setText(images.get(i).getFileCaption());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                holder.image_vedio_play2.setVisibility(View.GONE);

                                if (!images.get(i).getFileCaption().equalsIgnoreCase(""))
                                    holder.text2.setText(images.get(i).getFileCaption());
                            }
                        }
                        // centerInside together with fit scales the whole link image into the
                        // second slot without cropping.
                        if (images.get(i).getFlagId() == 6) // Link
                        {
                            holder.progressBar2.setVisibility(View.GONE);
                            String videoThumbnailUrl = images.get(i).getPosterImage();
                            if (!DeviceUtil.isEmptyString(videoThumbnailUrl)) {
                                holder.image_vedio_play2.setVisibility(View.GONE);
                                if (!images.get(i).getFileCaption().equalsIgnoreCase(""))
                                    holder.text2.setText(images.get(i).getFileCaption());
                                try {
                                    Picasso.get().load(videoThumbnailUrl)
                                            .fit()
                                            .centerInside()
                                            .placeholder(R.drawable.ic_link_108)
                                            .error(R.drawable.ic_link_108)
                                            .noFade()
                                            .into(holder.image2);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                try {
                                    Picasso.get().load(R.drawable.ic_link_108)
                                            .centerInside()
                                            .fit()
                                            .noFade()
                                            .into(holder.image2);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                holder.image_vedio_play2.setVisibility(View.GONE);

                                if (!images.get(i).getFileCaption().equalsIgnoreCase(""))
                                    holder.text2.setText(images.get(i).getFileCaption());
                            }
                        }
                    }
                }

            }
        }
        else{
            holder.media_item1.setVisibility(View.GONE);
            holder.media_item2.setVisibility(View.GONE);
            holder.view_item_more_image.setVisibility(View.GONE);
        }

        // Runs after the image branches, so whenever the count check passes it decides the
        // more-images indicator instead of images.size(). As in the two-image branch, it shows
        // only for more than two attachments.
        if( !DeviceUtil.isEmptyString(speaker_thread.getAttachmentCount()+"") ) {
            // Example: an attachment count of 3 shows the indicator and 2 hides it, whatever the
            // size of the images list bound above.
            if(speaker_thread.getAttachmentCount() > 2)
                holder.view_item_more_image.setVisibility(View.VISIBLE);
            else
                holder.view_item_more_image.setVisibility(View.GONE);
        }

        // Reads user, domain and country ids from preferences at tap time, while the own-thread
        // check uses the contributorId read at bind. A tap on the user's own record sends no
        // request.
        holder.linearlayout_like.setOnClickListener(view -> {

            String userId =    (String) UniversalPreferences.getInstance().get("_SharedUserId", "");
            String domainId =  (String) UniversalPreferences.getInstance().get("_SharedPref_domainId", "");
            String countryId = (String) UniversalPreferences.getInstance().get("SharedPref_CountryId", "");
            if (!contributorId.equalsIgnoreCase(speaker_thread.getContributerid())){
                // The direction is fixed from the like status at tap time. Because the status only
                // changes in the success callback, a second tap before the reply arrives sends the
                // same direction again.
                String requestStatus = speaker_thread.getLikeStatus() == 1 ? "Disliked" : "Liked";
                // A new presenter and listener are built for each tap. The listener captures
                // holder, speaker_thread and requestStatus.
                TechDataLikePinPresenter techDataLikePinPresenter = new TechDataLikePinPresenter(this.fragment.iapiServiceInterface,
                        new LikePinListener() {
                            @Override
                            public void success(Response<ResponseBody> response) {
                                // The body is read once with string(). The whole callback is
                                // inside one try, so a null body, text that is not JSON, or a
                                // missing "status" or "data" key is printed and otherwise ignored.
                                try {
                                    if (response.isSuccessful()) {
                                        JSONObject jsonObject = new JSONObject(response.body().string());
                                        if (jsonObject.getString("status").equalsIgnoreCase("Success")) {
                                            // true only while the holder still shows this record.
                                            // After reuse or removal getSpeakerThread returns
                                            // another record or null, so the model is updated but
                                            // the views are left alone. The check compares
                                            // references with ==, so an equal but distinct object
                                            // does not count.
                                            boolean bound = getSpeakerThread(holder.getAdapterPosition()) == speaker_thread;
                                            if (requestStatus.equalsIgnoreCase("Liked")) {
                                                speaker_thread.setLikeStatus(1);
                                                if (bound)
                                                    holder.like_image.setBackgroundResource(R.drawable.ic_thread_like_select_svg);
                                            } else {
                                                speaker_thread.setLikeStatus(0);
                                                if (bound)
                                                    holder.like_image.setBackgroundResource(R.drawable.ic_thread_like_unselect_svg);
                                            }
                                            // thread_like and thread_pin must both be present in
                                            // data. A missing key throws after the like status has
                                            // already changed, which skips the counter update.
                                            JSONObject dataJsonObject = jsonObject.getJSONObject("data");
                                            String thread_like= dataJsonObject.getString("thread_like");
                                            String thread_pin= dataJsonObject.getString("thread_pin");

                                            Log.d("pin",thread_pin);
                                            if (bound) {
                                                // The divider is shown again even when the returned
                                                // count is "0"; in that case update_Like_Pin hides
                                                // only the counter.
                                                holder.linearLayoutLikePinAboveLine.setVisibility(View.VISIBLE);
                                                update_Like_Pin(thread_like,holder.like_count);
                                            }

                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void failure(Throwable t) {
                                t.printStackTrace();
                            }
                        });

                if (speaker_thread.getLikeStatus() == 1) {
                    // The success callback reads requestStatus, chosen by the same rule for this
                    // click alone. A current like status of 1 sends "Disliked"; any other value
                    // sends "Liked".
                    status = "Disliked";
                    techDataLikePinPresenter.getLikeStatus(speaker_thread.getResourceID(), userId, domainId, status,"like", "1", countryId);
                } else {
                    status = "Liked";
                    techDataLikePinPresenter.getLikeStatus(speaker_thread.getResourceID(), userId, domainId, status,"like", "1", countryId);
                }
            }
        });
    }

    /**
     * Reassigned on every bind, it holds the attachment list of the most recently bound row.
     */
    private List<ImageSpeaker> images;

    /**
     * The host implements this. The index passed is the adapter position read at tap time and is
     * never NO_POSITION.
     */
    public interface OnClickListener {
        void  onItemClickSpeaker (int index);
        void  onProfileClickSpeaker (int index);
    }

    /**
     * Only clears isLoading; it sends no notify call and redraws nothing.
     */
    public void setLoaded() {
        isLoading = false;
    }

    /**
     * Replaces the view's layout params with new RelativeLayout params that match the parent in
     * both directions, so any width or height set earlier on this view is discarded; the view's
     * parent is expected to be a RelativeLayout. Type 1 forces an 800x380 size and 20-pixel
     * rounded corners, and every other type uses 30-pixel corners without an override. Every type
     * uses image_thumb as both placeholder and error image.
     */
    private void loadImageUrl(Context context, String url, ProgressBar progressBar, ImageView imageView, int type)
    {
        try
        {
            imageView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setVisibility(View.VISIBLE);
            imageView.setPadding(0, 0, 0, 0);

            // override and transforms are called without reassigning because a newly created,
            // unlocked RequestOptions is changed in place by those calls.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.image_thumb)
                    .error(R.drawable.image_thumb);

            if(type == 1)
            {
                options.override(800, 380);
                // CenterCrop runs before the rounding, so the corners are cut from the already
                // cropped image.
                options.transforms(new CenterCrop(), new RoundedCornersTransformation(20,0, RoundedCornersTransformation.CornerType.ALL));
            }
            else
                options.transforms(new CenterCrop(), new RoundedCornersTransformation(30, 0, RoundedCornersTransformation.CornerType.ALL));

            // Glide ties the request to the context's lifecycle and clears any earlier Glide
            // request on the same view before starting this one.
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(imageView);
        }
        catch (Exception e)
        {
        }
    }

    /**
     * true sets the grey rounded-rectangle background and false removes any background. The binder
     * passes false only for attachment flags 1 and 2.
     */
    private void updateAttachmentBorder(RelativeLayout item, boolean isLandscape)
    {
        try
        {
            if (isLandscape)
            {
                item.setBackgroundResource(R.drawable.round_rect_grey36_trans_10);
            }
            else
            {
                item.setBackground(null);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }
    /**
     * Sets the default profile drawable at once. The binder uses it when the profile path is blank
     * or the Picasso request throws while it is being built.
     */
    public void setDefaultImage(ImageView imageView)
    {
        imageView.setImageResource(R.drawable.ic_commercial_air_company);
    }

    /**
     * Blank input leaves the view's text unchanged. From API 24 the two flags are combined with
     * OR, and because FROM_HTML_MODE_LEGACY is 0 the result equals FROM_HTML_MODE_COMPACT alone.
     * Older releases use the single-argument fromHtml.
     */
    private void updateHtmlTextContent(TextView textView, String htmlContent){
        if(!DeviceUtil.isEmptyString(htmlContent)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                textView.setText(Html.fromHtml(htmlContent, Html.FROM_HTML_MODE_LEGACY | Html.FROM_HTML_MODE_COMPACT));
            else
                textView.setText(Html.fromHtml(htmlContent));
        }
    }

    /**
     * A blank name, or any type code from DeviceUtil.getFileExtensionType other than 1 to 5, shows
     * the generic preview; codes 1 to 5 each have their own preview drawable. Every drawable is
     * fitted with centerInside, so the whole icon stays visible.
     */
    private void updateDocumentIcon(ImageView imageView, String fileName)
    {
        try {
            if(DeviceUtil.isEmptyString(fileName)) {
                Picasso.get().load(R.drawable.res_others_preview).fit().centerInside().noFade().into(imageView);
                return;
            }

            // Takes the text after the last dot, so "report.v2.pdf" gives "pdf". A name without a
            // dot yields the whole name, because lastIndexOf returns -1 and substring then starts
            // at 0.
            String extension = fileName.substring(fileName.lastIndexOf(".") + 1);
            int fileType = DeviceUtil.getFileExtensionType(extension);
            if (fileType == 1)
            {
                Picasso.get().load(R.drawable.res_doc_preview).fit().centerInside().noFade().into(imageView);
            }
            else if (fileType == 2)
            {
                Picasso.get().load(R.drawable.res_xls_preview).fit().centerInside().noFade().into(imageView);
            }
            else if (fileType == 3)
            {
                Picasso.get().load(R.drawable.res_ppt_preview).fit().centerInside().noFade().into(imageView);
            }
            else if (fileType == 4)
            {
                Picasso.get().load(R.drawable.res_pdf_preview).fit().centerInside().noFade().into(imageView);
            }
            else if (fileType == 5)
            {
                Picasso.get().load(R.drawable.ic_tiff_preview).fit().centerInside().noFade().into(imageView);
            }
            else
            {
                Picasso.get().load(R.drawable.res_others_preview).fit().centerInside().noFade().into(imageView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Returns the list size; no extra row is added for a loading footer.
     */
    @Override
    public int getItemCount() {
        return speaker_threads.size();
    }

    /**
     * Null or empty text leaves the label untouched. "0" hides it, "1" shows "1 Like", and any
     * other value shows the plural form, for example "7" gives "7 Likes". The trailing spaces are
     * part of the displayed text.
     */
    public void update_Like_Pin(String likecount,MyTextView_Roboto_Regular likeCountTV){
        if(likecount!=null&&!likecount.equalsIgnoreCase("")) {
            if (likecount.equalsIgnoreCase("0")) {
                likeCountTV.setVisibility(View.GONE);
            } else if (likecount.equalsIgnoreCase("1")) {
                likeCountTV.setVisibility(View.VISIBLE);
                likeCountTV.setText(likecount + " Like   ");
            } else {
                likeCountTV.setVisibility(View.VISIBLE);
                likeCountTV.setText(likecount + " Likes   ");
            }
        }
    }
}
