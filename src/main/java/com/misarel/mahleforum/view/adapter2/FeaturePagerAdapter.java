/*
 * Supplies pages to a ViewPager for an app-features popup. When maintenanceFlag is 1 it shows a
 * single page built from the CommonInfo title, content and image URL; otherwise it shows one page
 * per Feature in the list. Each page is inflated in instantiateItem, added to the container and
 * returned as its own key. isViewFromObject matches that key by identity, and destroyItem removes
 * it again. Titles and descriptions are rendered as HTML, and images load through Picasso with a
 * fallback drawable.
 */
package com.misarel.mahleforum.view.adapter2;

import android.content.Context;
import android.graphics.text.LineBreaker;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.misarel.mahleforum.R;
import com.misarel.mahleforum.model.response.appFeaturesPopup.Feature;
import com.misarel.mahleforum.model.response.common.CommonInfo;
import com.misarel.mahleforum.utility.DeviceUtil;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Bold;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular;
import com.squareup.picasso.Picasso;

import java.util.List;

public class FeaturePagerAdapter extends PagerAdapter {
    Context context;
    List<Feature> data;
    /**
     * Starts as an empty CommonInfo, but the constructor replaces it with the argument.
     */
    CommonInfo commonInfo = new CommonInfo("", "", "", "");
    /**
     * 1 switches to the single maintenance page; any other value uses the feature list.
     */
    int maintenanceFlag = 0;

    LayoutInflater inflater;
    FrameLayout profileImageFrame;

    public FeaturePagerAdapter(Context context, List<Feature> data, CommonInfo commonInfo, int maintenanceFlag) {
        this.context = context;

        this.data = data;
        this.commonInfo = commonInfo;
        this.maintenanceFlag = maintenanceFlag;
    }

    @Override
    public int getCount() {
        // With the flag at 1, data is never read here or in instantiateItem, so it may be null
        // then; otherwise it must not be.
        if (maintenanceFlag == 1)
            return 1;
        else
            return data.size();

    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // instantiateItem returns the page view itself as the key, so an identity comparison is
        // enough.
        return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int pos) {
        // The inflater is fetched again on every page creation and kept in the field.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.item_feature, container, false);
        ImageView ivFeature = (ImageView) view.findViewById(R.id.item_feature_iv);

        MyTextView_Roboto_Bold tvTitle = (MyTextView_Roboto_Bold) view.findViewById(R.id.item_feature_tv_title);
        MyTextView_Roboto_Regular tvDesc = (MyTextView_Roboto_Regular) view.findViewById(R.id.item_feature_tv_desc);
        String featureTitle = "";
        String featureDescription = "";
        String featureImgUrl = "";

        if (maintenanceFlag == 1) {
            featureTitle = commonInfo.getTitle();
            featureDescription = commonInfo.getContent();
            featureImgUrl = commonInfo.getImageUrl();
        } else {
            featureTitle = data.get(pos).getTitle();
            featureDescription = data.get(pos).getDescription();
            featureImgUrl = data.get(pos).getImgUrl();
        }
        updateHtmlTextContentBold(tvTitle, featureTitle);
        updateHtmlTextContent(tvDesc, featureDescription);
        // Inter-word justification exists only from API 26, so older devices keep the default
        // alignment.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            tvDesc.setJustificationMode(LineBreaker.JUSTIFICATION_MODE_INTER_WORD);
        }
        // An empty URL, or an exception thrown while starting the load, shows the bundled default
        // image; while the image loads, the animated placeholder is shown.
        if (!DeviceUtil.isEmptyString(featureImgUrl)) {
            try {
                Picasso.get()
                        .load(featureImgUrl)
                        .placeholder(R.drawable.progress_animation)
                        .fit()
                        .noFade()
                        .into(ivFeature);
            } catch (Exception e) {
                e.printStackTrace();
                setDefaultImage(ivFeature);
            }

        } else {
            setDefaultImage(ivFeature);
        }

        // The pager expects instantiateItem to add the page to the container itself.
        container.addView(view);
        return view;
    }

    public void setDefaultImage(ImageView ivFeature) {
        ivFeature.setImageResource(R.drawable.login_bg_480_800);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        // Removes the page view that instantiateItem added, once the pager no longer keeps it.
        container.removeView((LinearLayout) object);

    }

    /**
     * update html text content of any supported tag
     *
     * @param content
     * @param value
     */
    private void updateHtmlTextContentBold(MyTextView_Roboto_Bold content, String value) {
        // Empty values leave the text view as inflated rather than clearing it; pages are inflated
        // fresh each time, so nothing stale carries over.
        if (!DeviceUtil.isEmptyString(value)) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                content.setText(Html.fromHtml(value, Html.FROM_HTML_MODE_LEGACY));
            } else {
                content.setText(Html.fromHtml(value));
            }
        }

    }

    /**
     * update html text content of any supported tag
     *
     * @param content
     * @param value
     */
    private void updateHtmlTextContent(MyTextView_Roboto_Regular content, String value) {
        // Same HTML handling as the bold variant, applied to the description view.
        if (!DeviceUtil.isEmptyString(value)) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                content.setText(Html.fromHtml(value, Html.FROM_HTML_MODE_LEGACY));
            } else {
                content.setText(Html.fromHtml(value));
            }
        }

    }

}
