/*
 * Builds pager pages from SubData entries, one card per entry showing its caption and an image.
 * instantiateItem inflates the card and either loads the image URL with Picasso or sets the
 * bundled default. It then adds the page to the container and returns the page view itself as the
 * page key. isViewFromObject compares by identity, and destroyItem removes that same view.
 */
package com.misarel.mahleforum.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.misarel.mahleforum.R;
import com.misarel.mahleforum.model.response.SubData;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {

    List<SubData> data;
    Context context;
    LayoutInflater inflater;
    FrameLayout profileImageFrame;

    public ViewPagerAdapter(Context context, List<SubData> mList) {
        this.context = context;
        data = mList;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated without attaching; the page is added to the container explicitly further down,
        // which must happen before the view is returned to the pager.
        View itemView = inflater.inflate(R.layout.intro_city_card2_child,
                container, false);

        ImageView imgflag = (ImageView) itemView.findViewById(R.id.flag);
        TextView textView = (TextView) itemView
                .findViewById(R.id.title_txt);

        textView.setText(data.get(position).getCaption());

        // Failed loads fall back to the bundled background image. A null or empty url
        // falls back to it as well.
        if (data.get(position).getImgUrl() == null || "".equals(data.get(position).getImgUrl())) {
            setDefaultImage(imgflag);
        } else {
            // Only exceptions thrown while the request is being built reach this catch. Picasso
            // reports a failed download asynchronously, so that case does not pass through
            // setDefaultImage.
            try {
                Picasso.get()
                        .load(data.get(position).getImgUrl())
                        .placeholder(R.drawable.progress_animation).fit()
                        .centerCrop().noFade().into(imgflag);
            } catch (Exception ex) {
                ex.printStackTrace();
                setDefaultImage(imgflag);
            }
        }
        // Add the page view to the pager
        container.addView(itemView);
        return itemView;

    }

    public void setDefaultImage(ImageView imgMarker) {
        imgMarker.setImageResource(R.drawable.login_bg_480_800);
    }

    /**
     * object is the view returned by instantiateItem, so removing it undoes the addView made
     * there.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Remove the page view from the pager
        container.removeView((LinearLayout) object);
    }
}
