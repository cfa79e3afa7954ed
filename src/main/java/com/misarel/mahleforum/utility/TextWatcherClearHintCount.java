/*
 * Watches an input, swaps its hint between empty and "Required", and writes a character counter
 * into a second view after every edit. A limit of 0 turns the "n/limit" form off.
 */
package com.misarel.mahleforum.utility;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

public class TextWatcherClearHintCount implements TextWatcher {

    private TextView view;

    private TextView viewCount;
    int descriptionLength = 0;


    public TextWatcherClearHintCount(TextView view, TextView viewCount, int descriptionLength) {
        this.view = view;
        this.viewCount = viewCount;
        this.descriptionLength = descriptionLength;

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Default counter text, used when no branch below replaces it.
        String textCount = 0 +"/"+ descriptionLength;

        if (s.length() > 0) {
            view.setHint("");
            // Within a non-zero limit the counter is "n/limit", e.g. 3 characters with limit 100
            // gives "3/100". Past the limit, or with limit 0, only the count is shown: 120
            // characters with limit 100 gives "120".
            if(s.length()<=descriptionLength && descriptionLength != 0){
                textCount = s.length() +"/"+ descriptionLength;
            }else {
                textCount = s.length() + "";
            }
        } else {
            view.setHint("Required");
            // Empty text with limit 0 clears the counter, while empty text with limit 100 shows
            // "0/100".
            if(s.length() == 0 && descriptionLength == 0){
                textCount = "" ;
            }else {
                textCount = 0 +"/"+ descriptionLength;
            }
        }
        viewCount.setText(textCount+"");


    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
