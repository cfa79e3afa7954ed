/*
 * Looks up each of the notification fragment's widgets in an inflated layout by resource id,
 * stores it in the matching field of the fragment, and attaches debounced click listeners to four
 * of them, all of which call the fragment's single onClick. The constructor does all the binding
 * at once. unbind later reverses it by nulling every field and detaching those four listeners. A
 * binding instance can be unbound only once; a second call throws.
 */
package com.misarel.mahleforum.view.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misarel.mahleforum.R;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Bold;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Medium;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class NotificationFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind call is detected.
   */
  private NotificationFragment target;

  /**
   * Kept only so unbind can remove the click listener from the ivPlus view after the fragment's
   * field is cleared; the next three fields serve the same purpose for their views.
   */
  private View ivPlusView;

  private View editTextSearchView;

  private View filterView;

  private View plusDrawerView;

  /**
   * Precondition: source must contain every id looked up below, each of the stated type. A missing
   * id or a wrong type makes the Butter Knife lookup throw, with the quoted field description in
   * the message, and the fields assigned before that point stay set.
   */
  public NotificationFragment_ViewBinding(final NotificationFragment target, View source) {
    this.target = target;

    // Reused for the four views that need both a typed field and a listener.
    View view;
    target.header1 = Utils.findRequiredView(source, R.id.header1, "field 'header1'");
    target.header2 = Utils.findRequiredView(source, R.id.header2, "field 'header2'");
    target.tvTitle = Utils.findRequiredViewAsType(source, com.collabtic.mahleforum.R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvTitleLeft = Utils.findRequiredViewAsType(source, R.id.notify_tvTitleLeft, "field 'tvTitleLeft'", TextView.class);
    target.ivNotifyMute = Utils.findRequiredViewAsType(source, R.id.notify_iv_mute, "field 'ivNotifyMute'", ImageView.class);
    target.ivNotifyClear = Utils.findRequiredViewAsType(source, R.id.notify_ivClear, "field 'ivNotifyClear'", ImageView.class);
    // Fetched first as a plain View because the same object is both cast into the typed field and
    // kept in ivPlusView for later listener removal.
    view = Utils.findRequiredView(source, com.collabtic.mahleforum.R.id.ivPlus, "field 'ivPlus' and method 'onClick'");
    target.ivPlus = Utils.castView(view, com.collabtic.mahleforum.R.id.ivPlus, "field 'ivPlus'", ImageView.class);
    ivPlusView = view;
    // The debouncing listener drops further clicks, on this or any other debounced view, until the
    // re-enable step it posts after this click has run on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // castParam checks that the clicked view is an ImageView before passing it on. All four
        // listeners share target.onClick, so that method must tell the clicks apart by the view it
        // receives.
        target.onClick(Utils.castParam(v, "doClick", 0, "onClick", 0, ImageView.class));
      }
    });
    target.ivChartShortcut = Utils.findRequiredViewAsType(source, R.id.ivAnnounceSettings, "field 'ivChartShortcut'", ImageView.class);
    target.ivToolSearch = Utils.findRequiredViewAsType(source, R.id.toolbar_header2_ivSearch, "field 'ivToolSearch'", ImageView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, com.collabtic.mahleforum.R.id.edSearch_container, "field 'llSearch'", LinearLayout.class);
    // The search box is bound for clicks here, not for text changes, so tapping it reaches the
    // same onClick handler as the image buttons.
    view = Utils.findRequiredView(source, R.id.editTextNotificationSearch, "field 'editTextNotificationSearch' and method 'onClick'");
    target.editTextNotificationSearch = Utils.castView(view, R.id.editTextNotificationSearch, "field 'editTextNotificationSearch'", EditText.class);
    editTextSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(Utils.castParam(v, "doClick", 0, "onClick", 0, EditText.class));
      }
    });
    target.imageViewProfile = Utils.findRequiredViewAsType(source, R.id.imageView_Notification_ProfileLand, "field 'imageViewProfile'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.imageViewNotificationFilter, "field 'imageViewFilterNotification' and method 'onClick'");
    target.imageViewFilterNotification = Utils.castView(view, R.id.imageViewNotificationFilter, "field 'imageViewFilterNotification'", ImageView.class);
    filterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(Utils.castParam(v, "doClick", 0, "onClick", 0, ImageView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.imageViewPlusDrawer, "field 'imageViewPlus' and method 'onClick'");
    target.imageViewPlus = Utils.castView(view, R.id.imageViewPlusDrawer, "field 'imageViewPlus'", ImageView.class);
    plusDrawerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(Utils.castParam(v, "doClick", 0, "onClick", 0, ImageView.class));
      }
    });
    // These lookups require the custom font TextView subclasses, so a plain TextView at these ids
    // would fail the type check.
    target.textView_UserName = Utils.findRequiredViewAsType(source, R.id.textView_Notification_UserName, "field 'textView_UserName'", MyTextView_Roboto_Medium.class);
    target.textView_Domain_Name = Utils.findRequiredViewAsType(source, R.id.textViewDomain, "field 'textView_Domain_Name'", MyTextView_Roboto_Bold.class);
    target.tvCountry = Utils.findRequiredViewAsType(source, R.id.frag_notify_tv_country, "field 'tvCountry'", MyTextView_Roboto_Medium.class);
    target.recyclerViewItems = Utils.findRequiredViewAsType(source, R.id.recyclerview_Item_Notification, "field 'recyclerViewItems'", RecyclerView.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollViewNotification, "field 'nestedScrollView'", NestedScrollView.class);
    target.recyclerViewNotification = Utils.findRequiredViewAsType(source, R.id.recyclerview_Display_Notification, "field 'recyclerViewNotification'", RecyclerView.class);
    target.swipeRefreshLayoutNotification = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout_Notification, "field 'swipeRefreshLayoutNotification'", SwipeRefreshLayout.class);
    // The type check here is against RelativeLayout, so the view at this id must be one.
    target.linearLayoutDisplayNotification = Utils.findRequiredViewAsType(source, R.id.linearLayoutDisplayNotification, "field 'linearLayoutDisplayNotification'", RelativeLayout.class);
    target.linearLayoutNoThreads = Utils.findRequiredViewAsType(source, R.id.linearLayoutNoThreads_Notification, "field 'linearLayoutNoThreads'", RelativeLayout.class);
    target.clDefaultView = Utils.findRequiredViewAsType(source, R.id.clDefaultView, "field 'clDefaultView'", CoordinatorLayout.class);
    target.rlNewNotification = Utils.findRequiredViewAsType(source, R.id.frag_notification_rl_new_notification, "field 'rlNewNotification'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is cleared first, so a second call sees null
    // and throws instead of nulling fields again.
    NotificationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference in the fragment, so the fragment no longer holds the old view
    // hierarchy.
    target.header1 = null;
    target.header2 = null;
    target.tvTitle = null;
    target.tvTitleLeft = null;
    target.ivNotifyMute = null;
    target.ivNotifyClear = null;
    target.ivPlus = null;
    target.ivChartShortcut = null;
    target.ivToolSearch = null;
    target.llSearch = null;
    target.editTextNotificationSearch = null;
    target.imageViewProfile = null;
    target.imageViewFilterNotification = null;
    target.imageViewPlus = null;
    target.textView_UserName = null;
    target.textView_Domain_Name = null;
    target.tvCountry = null;
    target.recyclerViewItems = null;
    target.collapsingToolbarLayout = null;
    target.nestedScrollView = null;
    target.recyclerViewNotification = null;
    target.swipeRefreshLayoutNotification = null;
    target.linearLayoutDisplayNotification = null;
    target.linearLayoutNoThreads = null;
    target.clDefaultView = null;
    target.rlNewNotification = null;

    // The anonymous listeners capture the fragment, so removing them from the saved views breaks
    // that link as well.
    ivPlusView.setOnClickListener(null);
    ivPlusView = null;
    editTextSearchView.setOnClickListener(null);
    editTextSearchView = null;
    filterView.setOnClickListener(null);
    filterView = null;
    plusDrawerView.setOnClickListener(null);
    plusDrawerView = null;
  }
}
