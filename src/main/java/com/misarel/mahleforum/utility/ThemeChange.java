/*
 * Picks the app theme from stored preferences and offers helpers that read theme attributes and
 * set the status bar color. changeTheme changes only themes applied after it runs, so it has to be
 * called before the views it should affect are inflated.
 */
package com.misarel.mahleforum.utility;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.misarel.mahleforum.R;
import com.misarel.mahleforum.objects.UniversalPreferences;

public class ThemeChange {
    public static void changeTheme(Context myContext ) {

        try {
            // "FCA" gives AppTheme and "CBA" gives CBAAppTheme to this context. In both cases the
            // application context gets AppTheme. Any other domain value leaves the theme
            // unchanged.
            if (UniversalPreferences.getInstance().get("_SharedDomain","").equals("FCA")){
                myContext.setTheme(R.style.AppTheme);
                myContext.getApplicationContext().setTheme(R.style.AppTheme);
            }else if (UniversalPreferences.getInstance().get("_SharedDomain","").equals("CBA")){
                myContext.setTheme(R.style.CBAAppTheme);
                myContext.getApplicationContext().setTheme(R.style.AppTheme);

            }
            // This check runs after the domain check, so a domain type of "2" overrides what the
            // domain chose: display type "2" gives CBAAppTheme and any other display type gives
            // AppTheme.
            if(UniversalPreferences.getInstance().get("SharedPref_Domain_Type","").equals("2")){
                if(UniversalPreferences.getInstance().get("SharedPref_Display_Type","").equals("2")){
                    myContext.setTheme(R.style.CBAAppTheme);
                    myContext.getApplicationContext().setTheme(R.style.AppTheme);
                }else {
                    myContext.setTheme(R.style.AppTheme);
                    myContext.getApplicationContext().setTheme(R.style.AppTheme);
                }

            }
        }catch (Exception ex){

        }

}


    public static int getAccentColor(Context mContext){
        TypedValue typedValue = new TypedValue();
        TypedArray a = mContext.obtainStyledAttributes(typedValue.data, new int[] { R.attr.colorAccent });
        // A default of 0 means an unresolved accent attribute comes back as 0, which is a fully
        // transparent color.
        int color = a.getColor(0, 0);

        // A TypedArray must be recycled once its value has been read, and must not be used after
        // that.
        a.recycle();

        return color;
    }
    public static void changeStatusBarColor(Context mContext, int color){
        // The cast makes an Activity context required here; any other Context type throws
        // ClassCastException.
        Window window = ((Activity) mContext).getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

// finally change the color
        window.setStatusBarColor(ContextCompat.getColor(mContext, color));

    }

    /**
     * resolveAttribute follows references, so this returns the final resource id. If the attribute
     * is missing, the fresh TypedValue keeps its resourceId of 0.
     */
    public static int getResourceFromAttr(Context mContext, int attr){
        TypedValue typedValue = new TypedValue();

        mContext.getTheme().resolveAttribute(attr,typedValue, true);

        return typedValue.resourceId;
    }


    /**
     * Returns the resolved raw data rather than a resource id; for a color attribute this is the
     * color int itself.
     */
    public static int getDataFromAttr(Context mContext, int attr){
        TypedValue typedValue = new TypedValue();

        mContext.getTheme().resolveAttribute(attr,typedValue, true);

        return typedValue.data;
    }
}
