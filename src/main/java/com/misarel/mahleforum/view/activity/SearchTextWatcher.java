/*
 * Debounces search input for New_Thread_Step2_Activity. Each edit cancels the activity's pending
 * input_finish_checker and posts it again after activity.delay milliseconds, so the checker runs
 * only once typing pauses for that long.
 */
package com.misarel.mahleforum.view.activity;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher
    {
        final New_Thread_Step2_Activity activity;

        SearchTextWatcher(New_Thread_Step2_Activity activity)
        {
            this.activity = activity;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            activity.searchTextMake = s.toString();
            // Cancelling here and reposting in afterTextChanged restarts the wait on every edit.
            // For example, with a delay of 1000, edits at 0 ms and 600 ms make the checker fire
            // once, at 1600 ms.
            activity.handler.removeCallbacks(activity.input_finish_checker);
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Records the time of this edit on the activity before the repost.
            activity.last_text_edit = System.currentTimeMillis();
            activity.handler.postDelayed(activity.input_finish_checker, activity.delay);
        }
    }
