/*
 * Connects TechDataSearchFragment's view fields to views in an inflated layout and routes the
 * search icon's clicks to techDataSearchImageView. The constructor looks up each view by id and
 * throws an exception naming the field when a view is missing or of the wrong type. unbind nulls
 * every field and removes the click listener. It may run once per binding, since a second call
 * finds target already cleared and throws IllegalStateException.
 */
package com.misarel.mahleforum.view.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misarel.mahleforum.R;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular;

public class TechDataSearchFragment_ViewBinding implements Unbinder {
  private TechDataSearchFragment target;

  /**
   * Kept so unbind can detach the listener from the same view it was attached to.
   */
  private View viewSearchIcon;

  public TechDataSearchFragment_ViewBinding(final TechDataSearchFragment target, View source) {
    this.target = target;

    View view;
    target.editTextSearch = Utils.findRequiredViewAsType(source, R.id.editTextSearchTechData, "field 'editTextSearch'", EditText.class);
    target.imageViewClear = Utils.findRequiredViewAsType(source, R.id.imageViewSearchClearTechData, "field 'imageViewClear'", ImageView.class);
    // Fetched as a plain View first because the same object both fills the field and takes the
    // click listener; the description names the field and the method for the error message.
    view = Utils.findRequiredView(source, R.id.imageViewTechDataSearchIcon, "field 'imageViewSearchIcon' and method 'techDataSearchImageView'");
    target.imageViewSearchIcon = Utils.castView(view, R.id.imageViewTechDataSearchIcon, "field 'imageViewSearchIcon'", ImageView.class);
    viewSearchIcon = view;
    // A debouncing listener, so a quick repeat of a click is dropped instead of calling the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // castParam checks that the clicked view is an ImageView before it is handed to the
        // fragment's handler.
        target.techDataSearchImageView(Utils.castParam(clicked, "doClick", 0, "techDataSearchImageView", 0, ImageView.class));
      }
    });
    target.listViewSearchResultShow = Utils.findRequiredViewAsType(source, R.id.listViewTechDataSearch, "field 'listViewSearchResultShow'", ListView.class);
    target.listViewSearchHistory = Utils.findRequiredViewAsType(source, R.id.listViewTechDataHistory, "field 'listViewSearchHistory'", ListView.class);
    target.textView_ErrorMessage = Utils.findRequiredViewAsType(source, R.id.textViewEnterValid_Tech_Data_Search, "field 'textView_ErrorMessage'", MyTextView_Roboto_Regular.class);
    target.myTextView_roboto_regularNoSearchResult = Utils.findRequiredViewAsType(source, R.id.textViewTechDataNoSearchResult, "field 'myTextView_roboto_regularNoSearchResult'", MyTextView_Roboto_Regular.class);
    target.relativeLayoutSearchHistoryView = Utils.findRequiredViewAsType(source, R.id.relativeLayoutTechDataSearch, "field 'relativeLayoutSearchHistoryView'", RelativeLayout.class);
    target.linearLayoutTechDataClearHistory = Utils.findRequiredViewAsType(source, R.id.linearLayoutTechDataClearHistory, "field 'linearLayoutTechDataClearHistory'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TechDataSearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail fast at the check above.
    this.target = null;

    target.editTextSearch = null;
    target.imageViewClear = null;
    target.imageViewSearchIcon = null;
    target.listViewSearchResultShow = null;
    target.listViewSearchHistory = null;
    target.textView_ErrorMessage = null;
    target.myTextView_roboto_regularNoSearchResult = null;
    target.relativeLayoutSearchHistoryView = null;
    target.linearLayoutTechDataClearHistory = null;

    // Removing the listener drops the anonymous class's reference to the fragment, which would
    // otherwise outlive the unbinding.
    viewSearchIcon.setOnClickListener(null);
    viewSearchIcon = null;
  }
}
