/*
 * Fills a list with escalation replies, one row per EscalateReplies entry, showing the author's
 * picture, name, date and HTML-formatted content. getView reuses rows handed back by the list. It
 * keeps their child views in a ViewHolder stored as the row's tag, so every field must be
 * rewritten on each call. The reply list is held by reference and must not be null, since getCount
 * reads its size directly.
 */
package com.misarel.mahleforum.view.adapter2;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.misarel.mahleforum.R;
import com.misarel.mahleforum.model.response.Escalation.EscalateReplies;
import com.misarel.mahleforum.utility.DeviceUtil;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular;
import com.misarel.mahleforum.view.customview.CircleTransform;
import com.squareup.picasso.Picasso;

import java.util.List;

public class EscalateReplyAdapter extends BaseAdapter {

    private Context mContext;
    LayoutInflater inflater;
    List<EscalateReplies> escalateRepliesList;

    public EscalateReplyAdapter(Context context, List<EscalateReplies> escalateRepliesList) {
        this.mContext = context;
        this.escalateRepliesList = escalateRepliesList;
        // The inflater is fetched once from the context and reused for every new row.
        inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * method getcount
     * return escalateRepliesList list size
     */
    @Override
    public int getCount() {
        return escalateRepliesList.size();
    }

    /**
     * method getItem
     * returns null
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    /**
     * method getItemid
     *
     * @return 0
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * method getview
     * purpose- set data in model class to its particular view
     *
     * @param position
     * @param view
     * @param parent
     * @return
     */
    @Override
    public View getView(int position, View view, ViewGroup parent) {

        final ViewHolder holder;

        // A null view means no row is available for reuse: inflate one, look up its children once
        // and store them as the tag. Otherwise the tag gives back the same holder.
        if (view == null) {

            holder = new ViewHolder();
            view = inflater.inflate(R.layout.item_escalate_reply, parent, false);
            holder.ivProfile = view.findViewById(R.id.escalate_reply_iv_profile);
            holder.tvUsername = view.findViewById(R.id.escalate_reply_tv_username);
            holder.tvCreatedOn = view.findViewById(R.id.escalate_reply_tv_created_on_date);
            holder.tvContent = view.findViewById(R.id.escalate_reply_tv_content);
            holder.viewLine = view.findViewById(R.id.escalate_reply_view_line);
            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();
        }

        // position comes from the list within 0..getCount()-1, so get stays in range while the
        // list is unchanged.
        EscalateReplies escalateRepliesobj = escalateRepliesList.get(position);
        // Empty fields are cleared so a recycled row does not keep the previous reply's content,
        // date, name or picture.
        if (!DeviceUtil.isEmptyString(escalateRepliesobj.getContent())) {
            holder.tvContent.setText(parseHtml(escalateRepliesobj.getContent()));
        } else {
            holder.tvContent.setText("");
        }
        if (!DeviceUtil.isEmptyString(escalateRepliesobj.getCreatedOn())) {
            holder.tvCreatedOn.setText(DeviceUtil.convertToCurrentTimeZone2(escalateRepliesobj.getCreatedOn()));
        } else {
            holder.tvCreatedOn.setText("");
        }

        if (!DeviceUtil.isEmptyString(escalateRepliesobj.getUsername())) {

            holder.tvUsername.setText(escalateRepliesobj.getUsername());
        } else {
            holder.tvUsername.setText("");
        }

        if (!DeviceUtil.isEmptyString(escalateRepliesobj.getProfileImg())) {
            try {
                // Picasso loads the URL asynchronously, scales it to the view, centre-crops it and
                // makes it circular with CircleTransform, without a fade.
                Picasso.get()
                        .load(escalateRepliesobj.getProfileImg())
                        .fit()
                        .centerCrop()
                        .noFade()
                        .transform(new CircleTransform())
                        .into(holder.ivProfile);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Cancelling matters for reused rows: a load still pending from an earlier reply would
            // otherwise land in this view after it was cleared.
            Picasso.get().cancelRequest(holder.ivProfile);
            holder.ivProfile.setImageDrawable(null);
        }


        // The divider is hidden only under the last reply.
        if (position == escalateRepliesList.size() - 1) {
            holder.viewLine.setVisibility(View.GONE);
        } else {
            holder.viewLine.setVisibility(View.VISIBLE);
        }

        return view;
    }

    /**
     * Parses HTML into styled text, using FROM_HTML_MODE_LEGACY on API 24+ and the one-argument
     * form before that.
     */
    private Spanned parseHtml(String contentText) {
        Spanned parsed;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            parsed = Html.fromHtml(contentText, Html.FROM_HTML_MODE_LEGACY);
        } else {
            parsed = Html.fromHtml(contentText);
        }
        return parsed;
    }

    /**
     * class viewholder
     * purpose - used to set the findviewbyid
     */
    class ViewHolder {
        /**
         * Child views found once when a row is inflated and read back through the row's tag on
         * reuse.
         */
        ImageView ivProfile;
        MyTextView_Roboto_Regular tvUsername;
        MyTextView_Roboto_Regular tvCreatedOn;
        MyTextView_Roboto_Regular tvContent;
        View viewLine;
    }
}
