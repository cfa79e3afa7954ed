/*
 * Supplies the rows of a list of related part threads, each showing a make/model/year line, a
 * title and the thread id. getView builds and binds a row for the thread at that position. It then
 * wires the row's main layout to the listener given through setOnClickListener, which receives the
 * position and the id as text. The make line is written as HTML with chevron images between its
 * parts, and an ImageGetter resolves each image from drawable resources by name. The click handler
 * calls the listener directly, so setOnClickListener must run before any row is tapped.
 */
package com.misarel.mahleforum.view.adapter2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.misarel.mahleforum.R;
import com.misarel.mahleforum.utility.DeviceUtil;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Medium;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular;

import java.util.List;

public class PartsThreadsAdapter extends BaseAdapter {

    OnClickListener onClickListener;
    Context context;
    /**
     * Kept by reference as passed in, so getCount and getItem read the caller's list as it
     * currently is.
     */
    List<com.misarel.mahleforum.model.response.parts.Thread> related_threads;

    public PartsThreadsAdapter(Context context, List<com.misarel.mahleforum.model.response.parts.Thread> related_threads) {
        this.context = context;
        this.related_threads = related_threads;
    }

    @Override
    public int getCount() {
        return this.related_threads.size();
    }

    @Override
    public Object getItem(int position) {
        return related_threads.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so ids stay stable only while the list order does
        // not change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The recycled convertView is overwritten, so every call inflates and binds a new row
        // view.
        convertView = inflater.inflate(R.layout.item_parts_thread, null);
        RelativeLayout rlMain = (RelativeLayout) convertView.findViewById(R.id.item_parts_thread_rl_main);
        MyTextView_Roboto_Regular tvMake = (MyTextView_Roboto_Regular) convertView.findViewById(R.id.item_parts_thread_tv_make);
        MyTextView_Roboto_Medium tvTitle = (MyTextView_Roboto_Medium) convertView.findViewById(R.id.item_parts_thread_tv_title);
        MyTextView_Roboto_Regular tvId = (MyTextView_Roboto_Regular) convertView.findViewById(R.id.item_parts_thread_tv_id);
        updateHtmlTextContentImage(tvMake, related_threads.get(position));
        tvTitle.setText(related_threads.get(position).getTitle());
        // Prefixing an empty string turns the numeric id into text, e.g. 42 becomes "42".
        tvId.setText("" + related_threads.get(position).getThreadId());

        // The lambda captures the bind-time position, so a tap reports that row's index and its
        // thread id as a string.
        rlMain.setOnClickListener(v -> {
            onClickListener.onItemClickThread(position, ""+related_threads.get(position).getThreadId());
        });

        return convertView;
    }

    /**
     * Builds the make, model and year line by appending each non-empty part, with an img tag
     * naming a drawable before the model and before the year. For example, make "VW", model "Golf"
     * and an empty year give "VW <img ...> Golf". If the make is empty, the line starts with a
     * chevron. If all three parts are empty, nothing is set and the view keeps its inflated text.
     * Any exception is printed and swallowed.
     */
    private void updateHtmlTextContentImage(TextView tvTextDetail, com.misarel.mahleforum.model.response.parts.Thread thread) {
        try {
            String textContent = "";

            if (!DeviceUtil.isEmptyString(thread.getMake())) {
                textContent = thread.getMake();
            }

            if (!DeviceUtil.isEmptyString(thread.getModel())) {
                textContent = (textContent + " <img src='ic_chevron_right_yellow_19dp' style=\"vertical-align: middle;\"> " + thread.getModel());
            }

            if (!DeviceUtil.isEmptyString(thread.getYear())) {
                textContent = (textContent + " <img src='ic_chevron_right_yellow_19dp' style=\"vertical-align: middle;\"> " + thread.getYear());
            }

            if (!DeviceUtil.isEmptyString(textContent)) {
                // API 24 and later use the flags overload (compact mode, with div separators
                // becoming line breaks); older versions use the legacy overload with an identical
                // image getter.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    tvTextDetail.setText(Html.fromHtml(textContent, Html.FROM_HTML_MODE_COMPACT | Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV, new Html.ImageGetter() {
                        @Override
                        public Drawable getDrawable(String source) {
                            // The img src is looked up as a drawable name in this app's package;
                            // an unknown name yields id 0, whose lookup throws during fromHtml and
                            // lands in the catch below.
                            int id = context.getResources().getIdentifier(source, "drawable", context.getPackageName());
                            Drawable drawable = context.getApplicationContext().getResources().getDrawable(id);
                            // The image span sizes the picture from the drawable's bounds, so they
                            // are set to its intrinsic width and height.
                            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                            return drawable;
                        }
                    }, null));
                } else {
                    tvTextDetail.setText(Html.fromHtml(textContent, new Html.ImageGetter() {
                        @Override
                        public Drawable getDrawable(String source) {
                            int id = context.getResources().getIdentifier(source, "drawable", context.getPackageName());
                            Drawable drawable = context.getApplicationContext().getResources().getDrawable(id);
                            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                            return drawable;
                        }
                    }, null));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Row tap callback, carrying the list position and the thread id as text.
     */
    public interface OnClickListener {
        void onItemClickThread(int position, String threadID);
    }


}
