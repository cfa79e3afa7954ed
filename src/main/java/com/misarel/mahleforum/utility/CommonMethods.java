/*
 * Builds display text for a diagnostic trouble code by joining its code and optional description,
 * then colours only the code part with a colour picked from userIT.
 */
package com.misarel.mahleforum.utility;

import android.content.Context;
import android.text.Spannable;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.misarel.mahleforum.R;
import com.misarel.mahleforum.model.response.common.CurrentDtc;

public class CommonMethods {

    public static Spannable formatErrorCode(Context mContext, CurrentDtc currentDtc, int userIT) {
        Spannable coloredFaultCode = new SpannableString("");
        try {
            String faultCode = currentDtc.getCode();
            String faultDescription = currentDtc.getDescription();
            // With code X1 and description Foo the text is "X1 - Foo"; an empty description leaves
            // just "X1".
            String text = faultCode + (!DeviceUtil.isEmptyString(faultDescription) ? (" - " + faultDescription) : "");
            coloredFaultCode = new SpannableString(text);
            int color = mContext.getResources().getColor(R.color.yellow3);
            // A userIT of 2 swaps in c_prof1_5; any other value keeps yellow3.
            if (userIT == 2) {
                color = mContext.getResources().getColor(R.color.c_prof1_5);
            }
            // Setting color for Error Code
            coloredFaultCode.setSpan(new ForegroundColorSpan(color), text.indexOf(faultCode), text.indexOf(faultCode) + faultCode.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            // On any failure the stack trace is printed and the empty or still-uncoloured span is
            // returned instead of throwing.
            e.printStackTrace();
        }

        return coloredFaultCode;
    }

}
