/*
 * Attaches a ThreadSearchFragment to the views of its search screen. The constructor finds each
 * required view by ID, casts it to its declared type, stores it on the fragment, and then routes
 * input to three fragment methods. Eight clickable views feed onClick: five search-type labels
 * plus the clear, search and up-down icons. The clear-history row feeds onClickHistory, and the
 * search field forwards raw touch events to onTouch. unbind clears every view field and removes
 * the ten listeners, and it may run only once, after construction.
 */
package com.misarel.mahleforum.view.fragment;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misarel.mahleforum.R;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular;

public class ThreadSearchFragment_ViewBinding implements Unbinder {
  /**
   * Bound fragment. It stays non-null until unbind, which sets it to null to mark the binding as
   * cleared.
   */
  private ThreadSearchFragment target;

  /**
   * Each view given a listener is kept in one of these ten fields. This lets unbind still detach
   * the listener after the fragment's own fields have been nulled.
   */
  private View userThreadClick;

  private View allClick;

  private View threadIdClick;

  private View vinClick;

  private View techNameClick;

  private View editTextTouch;

  private View clearClick;

  private View searchIconClick;

  private View clearHistoryClick;

  private View upDownClick;

  /**
   * Views are bound in a fixed order. If a required lookup throws partway, fields bound earlier
   * stay set on the fragment and no binding object is returned, so unbind can never clear them.
   */
  public ThreadSearchFragment_ViewBinding(final ThreadSearchFragment target, View source) {
    this.target = target;

    View view;
    // All five search-type labels share onClick, so the fragment must tell them apart by the view
    // it receives. If a view is missing or of another type, the quoted description appears in the
    // exception message.
    view = Utils.findRequiredView(source, R.id.textViewSearchUserThread, "field 'textView_roboto_regular' and method 'onClick'");
    target.textView_roboto_regular = Utils.castView(view, R.id.textViewSearchUserThread, "field 'textView_roboto_regular'", MyTextView_Roboto_Regular.class);
    userThreadClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // castParam here requires a MyTextView_Roboto_Regular, while the icon listeners below
        // require only ImageView. Both reach the same onClick, so onClick must accept both, either
        // through a shared supertype or through overloads.
        target.onClick(Utils.castParam(clickedView, "doClick", 0, "onClick", 0, MyTextView_Roboto_Regular.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.textViewSearch_All, "field 'textView_All' and method 'onClick'");
    target.textView_All = Utils.castView(view, R.id.textViewSearch_All, "field 'textView_All'", MyTextView_Roboto_Regular.class);
    allClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(Utils.castParam(clickedView, "doClick", 0, "onClick", 0, MyTextView_Roboto_Regular.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.textViewSearch_Thread_Id, "field 'textView_Thread_Id' and method 'onClick'");
    target.textView_Thread_Id = Utils.castView(view, R.id.textViewSearch_Thread_Id, "field 'textView_Thread_Id'", MyTextView_Roboto_Regular.class);
    threadIdClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(Utils.castParam(clickedView, "doClick", 0, "onClick", 0, MyTextView_Roboto_Regular.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.textViewSearch_Vin, "field 'textView_Vin_Number' and method 'onClick'");
    target.textView_Vin_Number = Utils.castView(view, R.id.textViewSearch_Vin, "field 'textView_Vin_Number'", MyTextView_Roboto_Regular.class);
    vinClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(Utils.castParam(clickedView, "doClick", 0, "onClick", 0, MyTextView_Roboto_Regular.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.textViewSearch_Tech_Name, "field 'textView_Tech_Name' and method 'onClick'");
    target.textView_Tech_Name = Utils.castView(view, R.id.textViewSearch_Tech_Name, "field 'textView_Tech_Name'", MyTextView_Roboto_Regular.class);
    techNameClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(Utils.castParam(clickedView, "doClick", 0, "onClick", 0, MyTextView_Roboto_Regular.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.editTextThreadPageSearch, "field 'editTextSearch' and method 'onTouch'");
    target.editTextSearch = Utils.castView(view, R.id.editTextThreadPageSearch, "field 'editTextSearch'", EditText.class);
    editTextTouch = view;
    // Unlike the other bindings, this one is a plain touch listener, not a debounced one, so every
    // MotionEvent reaches onTouch. Its boolean result tells the EditText whether the event was
    // consumed. Returning true skips the field's own touch handling, such as placing the cursor.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View touchedView, MotionEvent event) {
        return target.onTouch(touchedView, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageViewThreadSearchClear, "field 'imageViewClear' and method 'onClick'");
    target.imageViewClear = Utils.castView(view, R.id.imageViewThreadSearchClear, "field 'imageViewClear'", ImageView.class);
    clearClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clear icon shares onClick with the labels; only the ImageView cast differs.
        target.onClick(Utils.castParam(clickedView, "doClick", 0, "onClick", 0, ImageView.class));
      }
    });
    target.myTextView_roboto_regularNoSearchResult = Utils.findRequiredViewAsType(source, R.id.textViewNoSearchResult, "field 'myTextView_roboto_regularNoSearchResult'", MyTextView_Roboto_Regular.class);
    view = Utils.findRequiredView(source, R.id.imageViewThreadSearchIcon, "field 'imageViewSearchIcon' and method 'onClick'");
    target.imageViewSearchIcon = Utils.castView(view, R.id.imageViewThreadSearchIcon, "field 'imageViewSearchIcon'", ImageView.class);
    searchIconClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(Utils.castParam(clickedView, "doClick", 0, "onClick", 0, ImageView.class));
      }
    });
    target.textView_Error_Message = Utils.findRequiredViewAsType(source, R.id.textViewEnterValidSearch, "field 'textView_Error_Message'", MyTextView_Roboto_Regular.class);
    target.relativeLayoutSearchHistoryView = Utils.findRequiredViewAsType(source, R.id.relativeLayoutSearch, "field 'relativeLayoutSearchHistoryView'", RelativeLayout.class);
    // The clear-history row is the only view sent to onClickHistory, and it is passed as a
    // LinearLayout.
    view = Utils.findRequiredView(source, R.id.linearLayoutClearHistory, "field 'linearLayoutClearHistory' and method 'onClickHistory'");
    target.linearLayoutClearHistory = Utils.castView(view, R.id.linearLayoutClearHistory, "field 'linearLayoutClearHistory'", LinearLayout.class);
    clearHistoryClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickHistory(Utils.castParam(clickedView, "doClick", 0, "onClickHistory", 0, LinearLayout.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.imageViewSearchUpDown, "field 'imageViewSearchUpDown' and method 'onClick'");
    target.imageViewSearchUpDown = Utils.castView(view, R.id.imageViewSearchUpDown, "field 'imageViewSearchUpDown'", ImageView.class);
    upDownClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(Utils.castParam(clickedView, "doClick", 0, "onClick", 0, ImageView.class));
      }
    });
    // The three lists, the spinner and the progress bar get no listener from this binding. unbind
    // only has to null their fields.
    target.listViewSearchHistory = Utils.findRequiredViewAsType(source, R.id.listViewSearchHistory, "field 'listViewSearchHistory'", ListView.class);
    target.listViewSearchResult = Utils.findRequiredViewAsType(source, R.id.listViewSearchResult, "field 'listViewSearchResult'", ListView.class);
    target.listViewUserSearchResult = Utils.findRequiredViewAsType(source, R.id.listViewSearchUser, "field 'listViewUserSearchResult'", ListView.class);
    target.spinner_User_Types = Utils.findRequiredViewAsType(source, R.id.spinner_Search_Types, "field 'spinner_User_Types'", Spinner.class);
    target.linearLayout_Thread_Search_User = Utils.findRequiredViewAsType(source, R.id.linearLayout_Search_By_User, "field 'linearLayout_Thread_Search_User'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBarSearch, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ThreadSearchFragment target = this.target;
    // The target field doubles as the bound flag, where null means unbind already ran. It is
    // cleared before the null-outs, so a repeat call always fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, any fragment code that reads these fields sees null.
    target.textView_roboto_regular = null;
    target.textView_All = null;
    target.textView_Thread_Id = null;
    target.textView_Vin_Number = null;
    target.textView_Tech_Name = null;
    target.editTextSearch = null;
    target.imageViewClear = null;
    target.myTextView_roboto_regularNoSearchResult = null;
    target.imageViewSearchIcon = null;
    target.textView_Error_Message = null;
    target.relativeLayoutSearchHistoryView = null;
    target.linearLayoutClearHistory = null;
    target.imageViewSearchUpDown = null;
    target.listViewSearchHistory = null;
    target.listViewSearchResult = null;
    target.listViewUserSearchResult = null;
    target.spinner_User_Types = null;
    target.linearLayout_Thread_Search_User = null;
    target.progressBar = null;

    userThreadClick.setOnClickListener(null);
    userThreadClick = null;
    allClick.setOnClickListener(null);
    allClick = null;
    threadIdClick.setOnClickListener(null);
    threadIdClick = null;
    vinClick.setOnClickListener(null);
    vinClick = null;
    techNameClick.setOnClickListener(null);
    techNameClick = null;
    // The touch listener is removed with setOnTouchListener, matching how it was set. Clearing
    // only click listeners would leave the EditText holding the fragment.
    editTextTouch.setOnTouchListener(null);
    editTextTouch = null;
    clearClick.setOnClickListener(null);
    clearClick = null;
    searchIconClick.setOnClickListener(null);
    searchIconClick = null;
    clearHistoryClick.setOnClickListener(null);
    clearHistoryClick = null;
    upDownClick.setOnClickListener(null);
    upDownClick = null;
  }
}
